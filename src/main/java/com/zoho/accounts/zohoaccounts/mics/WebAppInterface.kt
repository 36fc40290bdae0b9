/*
 * Connects button clicks in the notification page to native actions. The page calls openUrl with a
 * JSON string, which is parsed and handed to CtaActionData together with a callback for closing,
 * opening a web URL or opening a deep link. Each of these sends feedback and then calls
 * closeAlert. closeAlert dismisses the popup dialog if one was given and passes the close on to
 * the host's callback.
 */
package com.zoho.accounts.zohoaccounts.mics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface

import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl
import com.zoho.accounts.zohoaccounts.Log
import com.zoho.accounts.zohoaccounts.MicsHandler

import org.json.JSONException
import org.json.JSONObject

class WebAppInterface (private val micsPayLoadData: MicsPayLoadData, activity: Activity, private var dialog: MicsDialogFragments? = null,
                       private var buttonCallback: ButtonCallback? = null ) {

    private var mContext: Context = activity

    fun getMContext(): Context{
        return mContext
    }

    fun getMicsPayLoadData(): MicsPayLoadData{
        return micsPayLoadData
    }

    /**
     * This method is exposed to page JavaScript under the name given at registration. Text that is
     * not a JSON object is logged and ignored.
     */
    @JavascriptInterface
    fun openUrl(data : String) {
        try {
            processData(JSONObject(data))
        }catch ( e : JSONException){
            Log.d(e.message)
        }
    }

    private fun processData(data : JSONObject){
        CtaActionData(data).processData(object : ButtonCallback{
            override fun close() {
                MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext,"4"
                    ,micsPayLoadData.getPromotionId(),micsPayLoadData.getUserData())
                closeAlert()
            }
            override fun openUrl(urlData: String) {
                try {
                    IAMOAuth2SDKImpl.getInstance(mContext).startChromeTabActivity(urlData, -1, false)
                    // Feedback "3" is sent only if the tab launched without throwing. closeAlert
                    // below runs either way.
                    MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext,"3"
                    ,micsPayLoadData.getPromotionId(),micsPayLoadData.getUserData())
                }catch (e: Exception){
                    Log.d(e.message)
                }
                closeAlert()
            }
            override fun openDeepLink(deepLinkData: String) {
                try{
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    // If no activity can handle the link, startActivity throws. The exception is
                    // then logged and no feedback is sent.
                    intent.data = Uri.parse(deepLinkData)
                    mContext.startActivity(intent)
                    MicsHandler.getInstance(mContext).sendFeedbackForNotification(mContext,"3",micsPayLoadData.getPromotionId(),micsPayLoadData.getUserData())
                }catch (e:Exception){
                    Log.d(e.message)
                }
                closeAlert()
            }
        })
    }

    private fun closeAlert(){
        this.dialog?.dismiss()
        // In the paths shown, the popup passes a dialog and no callback, and the inline banner
        // passes the reverse, so only one of these two steps acts.
        if (buttonCallback!= null){
            buttonCallback!!.close()
        }
    }
}
