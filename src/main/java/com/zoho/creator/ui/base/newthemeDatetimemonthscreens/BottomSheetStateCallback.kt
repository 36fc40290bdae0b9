/*
 * Dismisses the owning DateTimeBottomSheetFragment once its bottom sheet reaches STATE_HIDDEN,
 * after unregistering itself from that fragment's behavior; slide events are ignored.
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetStateCallback(private val fragment: DateTimeBottomSheetFragment) :
    BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // Removing the callback before dismissing means it gets no further state events while
            // the dialog closes.
            fragment.bottomSheetBehavior!!.removeBottomSheetCallback(this)
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
