/*
 * Keeps the multi-select bottom sheet's inner layouts in step with dragging and dismisses the
 * fragment once the sheet is hidden. The placeholder and progress layouts stretch from
 * defaultHeight toward contentMaxht as the sheet expands. The count and select-all bars slide in
 * from hiddenHt above.
 */
package com.zoho.creator.ui.form

import android.view.View
import android.widget.RelativeLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior

class MultiSelectBottomSheetCallback(private val fragment: MultiSelectBottomSheetFragment,
                                     private val defaultHeight: Int, private val contentMaxht: Int,
                                     private val hiddenHt: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if(newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.dismiss()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset runs from 0 when collapsed to 1 when expanded. Example: default 400, max
        // 1000, offset 0.5 gives 700.
        if(slideOffset > 0) {
            val tempSlideOffset = slideOffset
            val heightOfok = defaultHeight + (contentMaxht - defaultHeight )* tempSlideOffset
            fragment.noChoiceAvailableLayout!!.layoutParams =
                RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightOfok.toInt())
            fragment.progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightOfok.toInt())

            // Example: hiddenHt 200 at offset 0.25 gives translationY -150, reaching 0 when fully
            // expanded.
            var heightDiff = hiddenHt - hiddenHt * slideOffset
            heightDiff = -heightDiff
            fragment.selectedChoicesCountLayout!!.translationY = heightDiff
            fragment.selectAllChoicesFrameLayout?.translationY = heightDiff

        } else {
            // Between collapsed and hidden the heights return to the default, and the translations
            // are left as they were.
            fragment.noChoiceAvailableLayout!!.layoutParams =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight)
            fragment.progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight)
        }
    }

}
