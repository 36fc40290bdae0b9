/*
 * Bottom sheet fragment that notifies ZCBaseUtil's pending callback on each start; overrides must
 * call super to keep that.
 */
package com.zoho.creator.ui.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ZCSecureBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onStart() {
        super.onStart()
        ZCBaseUtil.pendingCallback?.onSecureDialogStart()
    }
}
