/*
 * A callback for an issue report. On success it hides the report button and replaces the network
 * error message with a reported notice; on failure it changes nothing.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.creator.ui.base.R
import unnamed.AsyncCallback

class ErrorReportCallback(
    val buttonView: Button,
    val layout: RelativeLayout,
) : AsyncCallback {
    override fun onFailure() {
    }

    override fun onSuccess() {
        buttonView.visibility = View.GONE
       (layout.findViewById<View>(R.id.networkerrormessage) as TextView).setText( R.string.feedback_message_reported)
    }
}
