/*
 * Keeps ChoiceLookupBottomSheet's empty, progress and network-error layouts sized to follow the
 * sheet while it is dragged, and dismisses the fragment once the sheet is hidden.
 */
package com.zoho.creator.ui.form

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class SingleSelectBottomSheetCallback(private val fragment: ChoiceLookupBottomSheet, private val defaultHeight: Int, private val contentMaxht: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

    /**
     * A positive offset (above collapsed) interpolates the height linearly: with defaultHeight
     * 400, contentMaxht 1000 and offset 0.5, the height is 600 × 0.5 + 400 = 700. Offsets of zero
     * or below, between collapsed and hidden, pin all three layouts to defaultHeight. Each call
     * assigns new LayoutParams, so the three layouts must be non-null.
     */
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        if (slideOffset > 0) {

            val heightVariation =
                (contentMaxht - defaultHeight).toFloat() * slideOffset + defaultHeight.toFloat()
            fragment.noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightVariation.toInt())
            fragment.progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightVariation.toInt())
            fragment.networkErrorLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightVariation.toInt())
        }
        else{
            fragment.noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight)
            fragment.progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight)
            fragment.networkErrorLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight)
        }
    }
}
