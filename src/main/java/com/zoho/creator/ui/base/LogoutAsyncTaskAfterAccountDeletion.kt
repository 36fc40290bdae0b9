/*
 * Clears stored preferences on a worker thread, waiting on the suspending call through
 * runBlocking. It then calls logout with no dialog, since none is shown.
 */
package com.zoho.creator.ui.base

import android.os.AsyncTask
import com.zoho.creator.app.LogoutHelper
import kotlinx.coroutines.runBlocking

internal class LogoutAsyncTaskAfterAccountDeletion(
    private val callback: LogoutHelper
) : AsyncTask<Any, Any, Any>() {

    override fun doInBackground(vararg values: Any?): Any? {
        runBlocking {
            callback.clearPreferences()
        }
        return null
    }

    override fun onPostExecute(result: Any?) {
        callback.logout(null)
    }
}
