/*
 * Runs one JS widget request off the main thread and delivers the result on the main thread. The
 * companion factory builds the task and starts it at once; doInBackground blocks its worker thread
 * until the suspend fetch returns, and onPostExecute hands the response, together with the task
 * itself, to the callback.
 */
package com.zoho.creator.ui.page

import android.os.AsyncTask
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.page.ZCJSWidgetRequest
import com.zoho.creator.framework.model.components.page.ZCJSWidgetResponse
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import kotlinx.coroutines.runBlocking

class JSWidgetRequestTask private constructor(private val pageComponent: ZCComponent, private val request: ZCJSWidgetRequest, private val callback: JSWidgetRequestCallback) : AsyncTask<Any, Any, ZCJSWidgetResponse>() {

    companion object {
        fun getResponseForJSWidgetRequest(
            pageComponent: ZCComponent,
            request: ZCJSWidgetRequest,
            callback: JSWidgetRequestCallback
        ): JSWidgetRequestTask {
            val task = JSWidgetRequestTask(pageComponent, request, callback)
            task.execute()
            return task
        }
    }

    /**
     * Any exception is swallowed and replaced by a fixed fallback response, so onPostExecute and
     * the callback still run once for every task.
     */
    override fun doInBackground(vararg objects: Any?): ZCJSWidgetResponse {
        return try {
            runBlocking {
                ZOHOCreatorPageUtil.getResponseForJSWidgetRequest(pageComponent, request)
            }
        } catch (e: Exception) {
            ZCJSWidgetResponse("", 0)
        }
    }

    override fun onPostExecute(response: ZCJSWidgetResponse) {
        callback.onRequestCompleted(this, response)
    }

    interface JSWidgetRequestCallback {
        fun onRequestCompleted(task: JSWidgetRequestTask, response: ZCJSWidgetResponse)
    }

}
