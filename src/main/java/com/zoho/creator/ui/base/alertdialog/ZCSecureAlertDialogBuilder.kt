package com.zoho.creator.ui.base.alertdialog

import android.content.Context
import com.zoho.creator.ui.base.ZCBaseUtil
import unnamed.AlertDialogHolder
import unnamed.BaseAlertDialogBuilder

class ZCSecureAlertDialogBuilder: BaseAlertDialogBuilder {

    constructor(context: Context) : super(context)

    /**
     * The pending callback is flushed after the dialog is built, so it runs before the dialog is
     * shown; with none set, nothing happens.
     */
    override fun create(): AlertDialogHolder {
        val dialog = super.create()
        ZCBaseUtil.pendingCallback?.flush()
        return dialog
    }

}
