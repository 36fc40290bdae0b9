package com.zoho.creator.ui.base.connection

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback

class BottomSheetStateCallback(val fragment: ConnectionAuthParamsBottomSheetFragment) :
    BottomSheetCallback() {
    /**
     * Only the hidden state matters here, because it means the user swiped the sheet away.
     */
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            3 -> {} // expanded
            5 -> fragment.dismiss() // hidden
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
