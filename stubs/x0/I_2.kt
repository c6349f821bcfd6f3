// Stand-in for room-runtime's invalidation refresh lambda (launched by refreshAsync), read by the copy in app/migration/ConnectionTransaction.kt.
package x0

class I_2(
    @JvmField val implementation: v_2.Implementation,
    @JvmField val onRefreshed: Any?,
    @JvmField val completion: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? = Unit
}
