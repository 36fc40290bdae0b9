package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.connection.ConnectionUtil
import unnamed.ConnectionErrorDetails

/**
 * The "manage integrations" button of an integration error dialog: opens the app's integrations,
 * on the integration that needs setting up when the error named one.
 */
class ManageIntegrationsClickListener(
    val dialog: AlertDialog,
    val context: Context,
    val details: ConnectionErrorDetails,
    val fragment: Fragment?,
    val properties: AsyncProperties,
    val integration: String?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        ConnectionUtil.startIntegrationActivity(context, details.appInfo, integration, fragment, null, false)
    }
}
