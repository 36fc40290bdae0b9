package com.zoho.creator.ui.base.permissions

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Pressing back is consumed by the key handler; every other key falls through
 * unhandled.
 */
class CreateAlertDialogBuilderOnKeyListener : DialogInterface.OnKeyListener{
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true
        }
        return false
    }
}
