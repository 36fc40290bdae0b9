/*
 * Parses a notification payload and shows it either as a popup dialog or inside a caller's
 * WebView, choosing by banner type. Both paths size the WebView from percentage strings, expose a
 * WebAppInterface to the page as "App", load the HTML and send feedback code "2". The popup path
 * does this through MicsDialogFragments, reached through a shared ViewModel.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.content.res.Resources
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.zoho.accounts.zohoaccounts.MicsHandler
import com.zoho.accounts.zohoaccounts.UserData

import org.json.JSONObject

class MicsPayLoadData(response: JSONObject, private val userData: UserData) {
    private val zuid = response.optString("ZUID")
    private val promotionId = response.optString("PromotionId")
    private val timeout = response.optString("Timeout")
    private val aboutToExpireIn = response.optString("AboutToExpireIn")
    /**
     * NotificationDetails holds JSON as a string, so it is parsed again here. The JSONObject
     * constructor throws JSONException if that text is not a JSON object.
     */
    private val micsHTMLData = MicsHTMLData(JSONObject(response.optString("NotificationDetails")))


    fun getPromotionId() : String{
        return promotionId
    }

    fun getMicsHTMLData(): MicsHTMLData{
        return micsHTMLData
    }


    fun getUserData(): UserData{
        return userData
    }

    /**
     * A banner type other than "Popup" or "Inline", or "Inline" without a WebView, shows nothing
     * and sends no feedback.
     */
    fun show(activity: AppCompatActivity, webView: WebView? = null, listener: ButtonCallback? = null) {
        if (micsHTMLData.getBannerType() == "Popup") {
            showDialog(activity)
        } else if (micsHTMLData.getBannerType() == "Inline" && webView != null) {
            showInlineBanner(webView,activity,listener)
        }
    }

    private fun showDialog(activity: AppCompatActivity) {
        val micsDialogFragments = MicsDialogFragments()
        val micsViewModel = ViewModelProvider(activity).get(MicsViewModel::class.java)
        // This must happen before show so that the fragment finds the payload when its view is
        // created.
        micsViewModel.setMicsPayLoadData(this)
        micsDialogFragments.show(activity.supportFragmentManager, "")

        MicsHandler.getInstance(activity).sendFeedbackForNotification(activity, "2", promotionId, userData)
    }

    private fun showInlineBanner(webView: WebView, activity: AppCompatActivity, listener: ButtonCallback?) {
        setWebView(webView, activity, listener)
        MicsHandler.getInstance(activity).sendFeedbackForNotification(activity, "2", promotionId, userData)
    }

    private fun setWebView(webView: WebView, activity: AppCompatActivity, listener: ButtonCallback?) {
        setLayoutParamsForWebView(webView,activity.resources)
        webView.addJavascriptInterface(WebAppInterface(this,activity, buttonCallback =  listener), "App")
        webView.loadDataWithBaseURL(null, micsHTMLData.getHtmlContent(),
            "text/html", "UTF-8", null)
    }

    fun setLayoutParamsForWebView(webView: WebView, res: Resources){
        val width = res.displayMetrics.widthPixels
        val height = res.displayMetrics.heightPixels
        // Height and width are percentages of the screen. With height "50" on a display 2000
        // pixels tall, heightPer is 0.5 and the WebView gets 1000 pixels.
        val heightPer = micsHTMLData.getHeight().toFloat() / 100
        val widthPer = micsHTMLData.getWidth().toFloat() / 100
        webView.layoutParams.height = (height * heightPer).toInt()
        webView.layoutParams.width = (width * widthPer).toInt()
        webView.settings.textSize = WebSettings.TextSize.SMALLER
        // JavaScript must be enabled for the page to call the App interface that callers add
        // afterwards.
        webView.settings.javaScriptEnabled = true
    }

}
