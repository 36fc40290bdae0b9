/*
 * Dialog fragment that notifies ZCBaseUtil's pending callback, if set, whenever it starts.
 */
package com.zoho.creator.ui.base

import androidx.fragment.app.DialogFragment

open class ZCSecureDialogFragment : DialogFragment() {

    override fun onStart() {
        super.onStart()
        ZCBaseUtil.pendingCallback?.onSecureDialogStart()
    }
}
