// Stand-in for the CoroutineName context element of room-runtime's refreshAsync, read by the copy in app/migration/ConnectionTransaction.kt.
package H2

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class u_2 : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<u_2>
}
