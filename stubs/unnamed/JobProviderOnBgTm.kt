// Stand-in for the chat framework's background job provider (not in the tree): runs the screen's
// work off the main thread in the scope of the screen that made it.
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JobProviderOnBgTm(private val scope: CoroutineScope) {

    /** Runs [block] on the IO dispatcher; it ends with the scope. */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    /** Runs [block] on the main thread from a background job. */
    suspend fun <T> onMain(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.Main, block)
}
