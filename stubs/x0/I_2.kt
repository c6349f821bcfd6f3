// Stand-in for room-runtime's invalidation refresh lambda (launched by refreshAsync), read by the copy in app/migration/ConnectionTransaction.kt.
package x0

import kotlinx.coroutines.CoroutineScope

class I_2(
    @JvmField val implementation: v_2.Implementation,
    @JvmField val onRefreshed: Any?,
    @JvmField val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Empty; Room's version performs the refresh.
     */
    override suspend fun invoke(scope: CoroutineScope) {}
}
