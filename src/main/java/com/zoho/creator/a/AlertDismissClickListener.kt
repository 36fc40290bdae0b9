/*
 * Click listener that dismisses the alert dialog it was built with, whatever view was clicked.
 */
package com.zoho.creator.a

import android.view.View

import androidx.appcompat.app.AlertDialog

internal class AlertDismissClickListener(private val alertDialog: AlertDialog) : View.OnClickListener{
    override fun onClick(view: View?) {
        alertDialog.dismiss()
    }
}
