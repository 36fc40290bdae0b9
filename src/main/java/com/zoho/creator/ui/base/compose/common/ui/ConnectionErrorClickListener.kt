/*
 * Click handler for a connection-error dialog: it closes the dialog, then opens the integration
 * activity for the app in the error details.
 */
package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.connection.ConnectionUtil
import androidx.appcompat.app.AlertDialog
import unnamed.ConnectionErrorDetails

class ConnectionErrorClickListener(
    val dialog: AlertDialog,
    val context: Context,
    val request: ConnectionErrorDetails,
    val fragment: Fragment?,
    val properties: AsyncProperties
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()

        // Only appInfo and the fragment come from this listener; the other arguments are fixed as
        // null, null and false.
        ConnectionUtil.startIntegrationActivity(
            context,
            request.appInfo,
            null,
            fragment,
            null,
            false
        )
    }

}
