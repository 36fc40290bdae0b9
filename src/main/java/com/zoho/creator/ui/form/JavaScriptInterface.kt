/*
 * Exposes methods to a form field's WebView script, and each method posts its work to the UI
 * thread. One opens a URL in a new window through the app's URL opener and flags the field for
 * rebuild. The other sends the URL to any browsable activity.
 */
package com.zoho.creator.ui.form

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.ui.base.ZCBaseUtil

class JavaScriptInterface(private val fragment: FormFragment, private val zcField: ZCField, private var mContext: Context?,
                          private var mActivity: AppCompatActivity?) {

    @JavascriptInterface
    @Suppress("unused")
    fun loadUrl(url: String) {
        // A null activity throws here before anything is posted.
        mActivity!!.runOnUiThread {
            zcField.rebuildRequired = true
            ZCBaseUtil.openUrl(url, fragment.activity as AppCompatActivity, fragment.ZOHOUser, ZCOpenUrl.WindowType.NEW_WINDOW, "",
                    38, false, null, false, fragment, null, false)
        }
    }

    @JavascriptInterface
    @Suppress("unused")
    fun handleClickToOptions(url: String) {
        mActivity!!.runOnUiThread(Runnable {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // With component and selector cleared, only the action, the data and the browsable
                // category choose the handling activity. If nothing matches, the error is only
                // printed.
                intent.component = null
                intent.selector = null
                mActivity!!.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        })
    }
}
