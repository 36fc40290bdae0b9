/*
 * Dismisses the connection auth-params fragment once its bottom sheet reaches the hidden state,
 * and ignores every other state and all slide movement.
 */
package com.zoho.creator.ui.base.connection

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

class BottomSheetStateCallback(val fragment: ConnectionAuthParamsBottomSheetFragment) :
    BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            // Expanded is matched only to do nothing, and unlisted states fall through the same
            // way.
            BottomSheetBehavior.STATE_EXPANDED -> {}
            BottomSheetBehavior.STATE_HIDDEN -> fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
