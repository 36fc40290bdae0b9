/*
 * Click listener that starts a new ZCAsyncTask only when the device has a connected network. The
 * task shows progress, hides it on failure, waits 700 and reuses this listener's invoker. Without
 * a connection the click has no effect.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.ZCAsyncTask
import unnamed.HostActivity

class RetryClickListener(private val invoker: ZCTaskInvoker, private val asyncTask: ZCAsyncTask<*>?): View.OnClickListener {

    override fun onClick(v: View?) {
        // The cast requires the invoker's context to be a HostActivity, or it throws
        // ClassCastException.
        val connectivityManager = (invoker.context as HostActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no network, which the check below treats as
        // offline.
        val activeNetwork = connectivityManager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected) {

            // Re-run the task under the id of the failed one
            val previousTaskId = asyncTask?.taskId ?: 0
            ZCAsyncTask<Any>().apply {
                showProgress = true
                hideProgressOnFailure = true
                delay = 700
                wasVisible = false
                this.invoker = this@RetryClickListener.invoker
                // With no earlier task, the id falls back to 0.
                taskId = previousTaskId
                startTask()
            }
        }
    }
}
