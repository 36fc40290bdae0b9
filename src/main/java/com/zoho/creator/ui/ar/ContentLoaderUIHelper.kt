/*
 * Switches one container view between a loading state and an error state, or hides it. The loader
 * and error sub-layouts are looked up once when the helper is built. Each show method makes one
 * sub-layout visible, hides the other and then shows the container, so whichever call ran last
 * decides what is on screen. The exception-based showError turns an error into a message, and for
 * type 1 into a retry button, then hands off to the string-based overload.
 */
package com.zoho.creator.ui.ar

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
     * Both sub-layouts are fetched once and reused by every later call, so the given layout must
     * contain both ids.
     */
    private val loadingView: View = contentLoaderLayout.findViewById(R.id.loader_layout)
    private val errorLayout: View = contentLoaderLayout.findViewById(R.id.error_layout)

    fun showLoader(message: String?) {
        val progressbar: View = loadingView.findViewById(R.id.progressbar)
        val messageTextView: TextView = loadingView.findViewById(R.id.msg_textview)
        // A null, empty or whitespace-only message hides the text view and leaves only the
        // spinner; "  " takes the else branch.
        if (message != null && message.isNotBlank()) {
            messageTextView.text = message
            messageTextView.visibility = View.VISIBLE
            progressbar.visibility = View.VISIBLE
        } else {
            messageTextView.visibility = View.GONE
            progressbar.visibility = View.VISIBLE
        }
        loadingView.visibility = View.VISIBLE
        errorLayout.visibility = View.GONE
        contentLoaderLayout.visibility = View.VISIBLE
    }

    fun hideLoader() {
        // Only the outer container is hidden; the sub-layouts keep their last visibility until the
        // next show call resets them.
        contentLoaderLayout.visibility = View.GONE
    }

    fun showError(message: String, buttonText: String? = null, buttonAction: (() -> Unit)? = null) {
        val errorTextView: TextView = contentLoaderLayout.findViewById(R.id.error_msg_textview)
        val button: TextView = contentLoaderLayout.findViewById(R.id.action_button)
        errorTextView.text = message
        // With no button text the button is hidden and buttonAction is not wired; a listener set
        // by an earlier call stays on the hidden button.
        if (buttonText.isNullOrBlank()) {
            button.visibility = View.GONE
        } else {
            val textColor = ZCBaseUtilKt.getThemeTextColor(context)
            button.setTextColor(textColor)
            (button.background as? GradientDrawable)?.setStroke(ZCBaseUtil.dp2px(1, context), textColor)
            button.visibility = View.VISIBLE
            button.text = buttonText
            button.setOnClickListener { buttonAction?.invoke() }
        }
        loadingView.visibility = View.GONE
        errorLayout.visibility = View.VISIBLE
        contentLoaderLayout.visibility = View.VISIBLE
    }

    /**
     * A null error shows the generic message, type 1 goes to the retry path, and every other type
     * shows the error's own message or the generic one. For type 1 without retryFun no call is
     * made, so the container keeps whatever state it had.
     */
    fun showError(asyncProperties: AsyncProperties, error: ZCException?) {
        if (error == null) {
            showError(context.getString(R.string.commonerror_erroroccured))
        } else if (error.type == 1) {
            // Network errors are only shown when a retry action is available
            if (asyncProperties.retryFun != null) {
                // The error's own message wins over the no-network text, and the retry label is
                // upper-cased with the default locale.
                showError(error.message ?: context.getString(R.string.commonerror_nonetwork), context.getString(R.string.Retry)
                        .uppercase(Locale.getDefault()), asyncProperties.retryFun)
            }
        } else {
            showError(error.message ?: context.getString(R.string.commonerror_erroroccured))
        }
    }
}
