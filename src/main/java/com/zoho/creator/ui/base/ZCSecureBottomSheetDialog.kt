/*
 * Bottom sheet dialog whose final onStart notifies ZCBaseUtil's pending callback, if one is set,
 * so subclasses cannot skip it.
 */
package com.zoho.creator.ui.base

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetDialog

open class ZCSecureBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {

    final override fun onStart() {
        super.onStart()
        ZCBaseUtil.pendingCallback?.onSecureDialogStart()
    }
}
