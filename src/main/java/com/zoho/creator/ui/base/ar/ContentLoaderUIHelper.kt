/*
 * Switches a single container view between a loading state and an error state, with an optional
 * retry button in the error state. The loader and error sub-layouts are looked up once at
 * construction, and each show call sets both of them so that only one is visible. The second
 * showError turns an AsyncProperties and a ZCException into a message, and a retry action when one
 * applies, then calls the three-argument showError.
 */
package com.zoho.creator.ui.base.ar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt

import java.util.Locale

class ContentLoaderUIHelper(private val context: Context, private val contentLoaderLayout: View) {
    /**
     * Both sub-layouts are found once here, so contentLoaderLayout must already contain
     * loader_layout and error_layout when the helper is built.
     */
    private val loadingView = contentLoaderLayout.findViewById<View>(R.id.loader_layout)
    private val errorLayout = contentLoaderLayout.findViewById<View>(R.id.error_layout)

    public fun showLoader(message: String?) {
        val progressBar = loadingView.findViewById<View>(R.id.progressbar)
        val messageTextView = loadingView.findViewById<TextView>(R.id.msg_textview)
        // The progress bar is shown in both branches; a null or blank message only hides the text
        // view.
        if(message.isNullOrBlank()) {
            messageTextView.visibility = View.GONE
            progressBar.visibility = View.VISIBLE
        } else {
            messageTextView.text = message
            messageTextView.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
        }
        // The error layout is hidden here and the loader is hidden in showError, so only one inner
        // state is visible whenever the container is shown.
        loadingView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        contentLoaderLayout.visibility = View.VISIBLE
    }

    public fun hideLoader() {
        // Only the outer container is hidden, and the inner visibilities are left as they were;
        // the next showLoader or showError sets them again.
        contentLoaderLayout.visibility = View.GONE
    }

    public fun showError(message: String, retryMsg: String? = null, retryFun: (()->Unit)? = null) {
        val errorMessageTextView = contentLoaderLayout.findViewById<TextView>(R.id.error_msg_textview)
        val actionButton = contentLoaderLayout.findViewById<TextView>(R.id.action_button)

        errorMessageTextView.text = message
        // The button appears only for a non-blank retryMsg; if retryFun is null, the visible
        // button does nothing when tapped.
        if(retryMsg.isNullOrBlank()) {
            actionButton.visibility = View.GONE
        } else {
            val textColor = ZCBaseUtilKt.getThemeTextColor(context)
            actionButton.setTextColor(textColor)
            val background = actionButton.background
            // The outline is recolored only for a GradientDrawable background, using a 1 dp stroke
            // converted to pixels by dp2px.
            if(background is GradientDrawable) {
                background.setStroke(ZCBaseUtil.dp2px(1, context), textColor)
            }
            actionButton.visibility = View.VISIBLE
            actionButton.text = retryMsg
            // Setting the listener replaces the one from any earlier call, so only the latest
            // retryFun runs.
            actionButton.setOnClickListener {
                retryFun?.invoke()
            }
        }

        loadingView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        contentLoaderLayout.visibility = View.VISIBLE
    }

    /**
     * For example, a type 1 exception with a null message and a non-null retryFun shows the
     * no-network string with an uppercased Retry label. A type 2 exception with a null message
     * shows the generic error string without a button.
     */
    public fun showError(asyncProperties: AsyncProperties, exception: ZCException?) {
        if(exception == null) {
            val msg = context.getString(R.string.commonerror_erroroccured)
            showError(msg)
        } else {
            // Type 1 errors offer a retry action when a retry function is available
            if(exception.type == 1) {
                val retryFun = asyncProperties.retryFun
                if(retryFun != null) {
                    showError(exception.message?:context.getString(R.string.commonerror_nonetwork),
                        context.getString(R.string.Retry).uppercase(Locale.getDefault()), retryFun)
                } else {
                    showError(exception.message?:context.getString(R.string.commonerror_nonetwork))
                }
            } else {
                showError(exception.message?:context.getString(R.string.commonerror_erroroccured))
            }
        }
    }
}
