package com.zoho.creator.ui.base.compose.common.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.ui.base.connection.ConnectionUtil
import unnamed.ConnectionErrorDetails

/**
 * The action button of a payment error dialog (checkout to configure, gateway to add, access to
 * allow): closes the dialog and opens the app's integrations on its payment gateways.
 */
class ConfigureActionClickListener(
    val dialog: AlertDialog,
    val fragment: Fragment?,
    val exception: ZCException
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        val details = exception.details as? ConnectionErrorDetails ?: return
        ConnectionUtil.startIntegrationActivity(
            dialog.context, details.appInfo, null, fragment, null, false, showPaymentGateways = true
        )
    }
}
