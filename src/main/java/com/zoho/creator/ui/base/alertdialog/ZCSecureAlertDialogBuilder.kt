/*
 * AlertDialog builder whose create() builds the dialog through super.create() and then flushes
 * ZCBaseUtil.pendingCallback, when one is set, before returning the dialog.
 */
package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import com.zoho.creator.ui.base.ZCBaseUtil
import androidx.appcompat.app.AlertDialog as AlertDialogHolder

class ZCSecureAlertDialogBuilder: AlertDialogHolder.Builder {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun create(): AlertDialogHolder {
        val dialog = super.create()
        ZCBaseUtil.pendingCallback?.flush()
        return dialog
    }

}
