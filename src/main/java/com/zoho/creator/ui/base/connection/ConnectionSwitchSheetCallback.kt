/*
 * Ties the sheet's drag events to the fragment: hiding the sheet dismisses it, and any upward
 * slide resets the link row to wrap its content.
 */
package com.zoho.creator.ui.base.connection

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ConnectionSwitchSheetCallback(
    private val fragment: ConnectionSwitchFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_EXPANDED -> {
                // Do nothing for expanded state
            }
            BottomSheetBehavior.STATE_HIDDEN -> {
                fragment.dismiss()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Positive offsets lie between collapsed and expanded; dragging toward hidden gives
        // negative values and leaves the row alone.
        if(slideOffset > 0){
            fragment.linkNewAccountParentLayout.layoutParams.apply {
                this.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }.also {
                fragment.linkNewAccountParentLayout.layoutParams = it
            }

        }
    }


}
