/*
 * Click listener that runs the helper's task with the exception as payload. Only on success does
 * it hide the report button and set the layout's network error message to the reported text. On
 * failure the view stays unchanged, so the button can be pressed again.
 */
package com.zoho.creator.ui.base

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.framework.exception.ZCException
import unnamed.AsyncCallback

class ReportErrorClickListener(private val helper: UIProjectHelper, private val invoker: ZCTaskInvoker, private val payload: ZCException, private val button: Button, private val layout: RelativeLayout) : View.OnClickListener {

    override fun onClick(v: View?) {
        helper.runTaskWithCallback(invoker, payload, object : AsyncCallback {

            override fun onFailure() {

            }

            override fun onSuccess() {
                button.visibility = View.GONE
                val messageView = layout.findViewById<TextView>(R.id.networkerrormessage)
                // The !! requires the layout to contain a view with id networkerrormessage.
                messageView!!.setText(R.string.feedback_message_reported)
            }
        })
    }
}
