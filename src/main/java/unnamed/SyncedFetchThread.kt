/*
 * Runs one form field submission on its own thread and reports completion through state shared
 * with a waiting side. Each thread blocks in run until execute finishes. Execute either updates an
 * existing modified record or submits a new entry, and then works on the SyncStatus lock,
 * condition and pendingRequests map. The first ApiException marks the sync failed, stores the
 * error, empties the pending map and wakes all waiters at once. Otherwise the thread removes its
 * own key and wakes waiters when the map is empty. setKey must be called before start with the key
 * under which this request sits in pendingRequests.
 */
package unnamed

import java.util.HashMap
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.Lock
import kotlinx.coroutines.runBlocking

class SyncedFetchThread(
    private val syncState: SyncStatus,
    private val request: FormField,
    private val target: FormTemplate?
) :
    Thread() {
    private var key: String? = ""

    fun setKey(key: String?) {
        this.key = key
    }

    override fun run() {
        runBlocking {
            execute(this@SyncedFetchThread)
        }
    }

    companion object {
        suspend fun execute(thread: SyncedFetchThread) {
            val context = thread.syncState
            val field = thread.request
            try {
                // Other exceptions, including a NullPointerException from recordTemplate!!, are
                // only printed, and the thread still goes on to remove its key.
                val apiClient = CreatorApiClient.apiClientHolder.getClient()
                apiClient.prepareField(field)
                if (field.isExistingRecord) {
                    val tempList = field.recordTemplate
                    // Existing records are only sent again when they were modified
                    if (field.isModified) {
                        apiClient.dispatchUpdate(field, tempList!!, true, false, false)
                    }
                } else {
                    apiClient.submitEntry(field, thread.target, true)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
                context.failed = true
                // The error is stored before the waiters are signalled, so a woken waiter finds it set.
                context.error = e
                // The lock and condition are held as Lazy values, so the first thread to reach
                // them creates them and every thread then uses the same instances.
                val lock = (context.lock as Lazy<*>).value as Lock
                lock.lock()
                try {
                    (context.pendingRequests as HashMap<*, *>).clear()
                    val condition = (context.condition as Lazy<*>).value as Condition
                    condition.signalAll()
                } finally {
                    lock.unlock()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This also skips removal when another thread already marked the sync failed, since
            // that thread emptied the map.
            if (!context.failed) {
                val map = context.pendingRequests as HashMap<String, *>
                val lock = (context.lock as Lazy<*>).value as Lock
                lock.lock()
                try {
                    // Removing a key that is absent changes nothing. With three pending keys a, b
                    // and c, the waiters are woken only after the third removal.
                    map.remove(thread.key!!)
                    // Wake up the waiting side once every pending request is done
                    if (map.isEmpty()) {
                        val condition = (context.condition as Lazy<*>).value as Condition
                        condition.signalAll()
                    }
                } finally {
                    lock.unlock()
                }
            }
        }
    }
}
