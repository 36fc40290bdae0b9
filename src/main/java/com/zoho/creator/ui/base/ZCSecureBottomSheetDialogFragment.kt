package com.zoho.creator.ui.base

import unnamed.CustomDialogFragment

open class ZCSecureBottomSheetDialogFragment : CustomDialogFragment() {

    /**
     * Signals the pending callback, if any, each time the fragment starts.
     */
    override fun onStart() {
        super.onStart()
        ZCBaseUtil.pendingCallback?.onSecureDialogStart()
    }
}
