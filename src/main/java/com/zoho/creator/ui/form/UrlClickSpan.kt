package com.zoho.creator.ui.form

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Stands in for a URLSpan of form text: a tap opens [url] in the app that handles it, and a
 * device with no such app shows the "no app to complete this action" message instead of failing.
 */
class UrlClickSpan(private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        val context = widget.context
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ZCBaseUtil.showAlertDialog(context, context.getString(R.string.form_message_noactionstoperform), "")
        }
    }
}
