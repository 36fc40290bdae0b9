package com.zoho.creator.ui.base.compose.common.ui

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.connection.ConnectionUtil
import unnamed.DataSourceErrorDetails

/** The "manage data source" button of a data source error dialog: opens the data source. */
class ManageDataSourceClickListener(
    val dialog: AlertDialog,
    val context: Context,
    val details: DataSourceErrorDetails,
    val fragment: Fragment?
) : View.OnClickListener {

    override fun onClick(view: View?) {
        dialog.dismiss()
        ConnectionUtil.openDataSourceView(context, details, fragment)
    }
}
