package com.zoho.creator.ui.form

import android.text.Html
import android.view.View
import com.zoho.creator.ui.base.ZCCustomTextView

/**
 * Shows and hides the error line under a form field (its mandatoryAlertView with the
 * mandatoryAlertTextView inside), as the field layouts do when a value fails a check.
 */
object MandatoryCheckUtil {

    /** [warningText] may carry HTML (the callers colour it with a font tag). */
    @JvmStatic
    fun showErrorAlertForField(fieldLayout: View, warningText: String) {
        val alertView = fieldLayout.findViewById<View>(R.id.mandatoryAlertView) ?: return
        alertView.visibility = View.VISIBLE
        val alertTextView = fieldLayout.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
        if (alertTextView != null) {
            alertTextView.visibility = View.VISIBLE
            alertTextView.text = Html.fromHtml(warningText, Html.FROM_HTML_MODE_LEGACY)
        }
    }

    @JvmStatic
    fun hideErrorAlertForField(fieldLayout: View) {
        fieldLayout.findViewById<View>(R.id.mandatoryAlertView)?.visibility = View.GONE
        val alertTextView = fieldLayout.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
        if (alertTextView != null) {
            alertTextView.visibility = View.GONE
            alertTextView.text = ""
        }
    }
}
