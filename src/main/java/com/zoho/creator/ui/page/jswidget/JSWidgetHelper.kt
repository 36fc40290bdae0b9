package com.zoho.creator.ui.page.jswidget

import androidx.lifecycle.lifecycleScope
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.ZCOpenUrl.WindowType
import com.zoho.creator.framework.model.components.page.ZCJSWidgetRequest
import com.zoho.creator.framework.model.components.page.ZCJSWidgetResponse
import com.zoho.creator.framework.model.components.page.jswidget.ZCJSWidgetRequestTask
import com.zoho.creator.framework.utils.ZOHOCreatorPageUtil
import com.zoho.creator.ui.base.OpenUrlUtil
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.page.ZMLPageFragment
import com.zoho.creator.zml.android.util.CustomWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves the JS widgets of a page: the requests a widget asks the app to make for it (zcprotocol://
 * URLs its web view loads) and the tasks it posts through window.zcMobileWidget.
 */
class JSWidgetHelper(
    private val activity: ZCBaseActivity,
    private val pageFragment: ZMLPageFragment?,
    private val pageComponent: ZCComponent
) {

    /**
     * A zcprotocol:// URL is a widget request: it is made in the background and its answer handed
     * back to the widget page under the request's id. Any other URL is left to the web view.
     */
    fun handleJsWidgetRequest(webView: CustomWebView, url: String): Boolean {
        val request = ZCJSWidgetRequest.getInstance(url) ?: return false
        val requestType = when (request.operationType.lowercase()) {
            "upload" -> ZCJSWidgetRequestTask.RequestType.UPLOAD
            "download" -> ZCJSWidgetRequestTask.RequestType.DOWNLOAD
            else -> ZCJSWidgetRequestTask.RequestType.DATA
        }
        val task = ZCJSWidgetRequestTask(requestType, request.host, request.path, request.params, null, request.method, request.requestBody)
        task.fileInputStream = request.fileInputStream
        task.fileName = request.fileName
        val scope = pageFragment?.lifecycleScope ?: activity.lifecycleScope
        scope.launch {
            val response = try {
                withContext(Dispatchers.IO) { ZOHOCreatorPageUtil.getResponseForJsWidgetRequest(pageComponent, task) }
                    .let { ZCJSWidgetResponse(it.responseBody, it.statusCode) }
            } catch (e: Exception) {
                ZCJSWidgetResponse("", 0)
            }
            // The answer and the error description go back Base64 encoded, so they can be written
            // into the script as plain string literals.
            val script = RESPONSE_CALLBACK + "(" + JSONObject.quote(request.requestId) + "," +
                    JSONObject.quote(response.getWidgetResponse()) + "," +
                    JSONObject.quote(response.getErrorDescription(true)) + ");"
            webView.evaluateJavascript(script, null)
        }
        return true
    }

    /**
     * A task posted by the widget: {"task":"navigation","navigation_configuration":{...}} reloads
     * or leaves the page, closes its dialogs or opens a URL in the window named by "window".
     * Returns whether the task was one the app handles.
     */
    fun handleJsWidgetTask(webView: CustomWebView, task: String): Boolean {
        val url: String
        var windowType = WindowType.SAME_WINDOW
        try {
            val taskObject = JSONObject(task)
            if (taskObject.optString("task") != "navigation") {
                return false
            }
            val configuration = taskObject.optJSONObject("navigation_configuration") ?: return false
            when (configuration.optString("action")) {
                "reload" -> url = "#Script:page.reload"
                "back" -> url = "#Script:page.back"
                "close" -> url = "#Script:dialog.close"
                "closeAll" -> url = "#Script:dialog.closeAll"
                "open" -> {
                    url = configuration.optString("url")
                    // An unrecognised or missing window, and "new", open in a new window.
                    windowType = when (configuration.optString("window")) {
                        "iframe" -> WindowType.IFRAME
                        "parent" -> WindowType.PARENT_WINDOW
                        "same" -> WindowType.SAME_WINDOW
                        "popup" -> WindowType.POPUP_WINDOW
                        else -> WindowType.NEW_WINDOW
                    }
                }
                else -> return false
            }
        } catch (e: JSONException) {
            return false
        }
        // Tasks arrive on the web view's JavaScript thread; the URL is opened on the UI thread.
        activity.runOnUiThread {
            OpenUrlUtil.openUrl(activity, pageFragment, url, windowType, "", null, 2701, null, false, false)
        }
        return true
    }

    companion object {
        /** The function the widget page defines to receive the answers to its requests. */
        private const val RESPONSE_CALLBACK = "window.zcWidgetResponseHandler && window.zcWidgetResponseHandler"
    }
}
