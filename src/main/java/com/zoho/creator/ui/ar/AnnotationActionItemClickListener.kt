/*
 * Handles a tap on an annotation action menu row by hiding the bottom sheet and then telling the
 * listener which action was picked for this annotation. The tap registers a one-shot sheet
 * callback, and only after that does it request the hidden state. The callback waits for the
 * hidden state before it delivers anything.
 */
package com.zoho.creator.ui.ar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.ar.interfaces.AnnotationActionSelectListener
import com.zoho.creator.ui.base.CustomBottomSheetBehavior

class AnnotationActionItemClickListener(
    private val behavior: CustomBottomSheetBehavior<View>,
    private val listener: AnnotationActionSelectListener,
    private val annotation: ARModelAnnotation,
    private val adapter: AnnotationActionsMenuAdapter
): RecyclerItemViewClickListener {

    override fun onItemClick(view: View, position: Int, layoutPosition: Int, holder: RecyclerView.ViewHolder) {
        // The selected action is delivered only once the sheet has finished hiding
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    // Removing itself before delivering keeps this callback from firing again on a
                    // later hide and re-sending the same action.
                    behavior.removeBottomSheetCallback(this)
                    // The position was captured when the row was tapped, and it indexes straight
                    // into the adapter's action list.
                    listener.onAnnotationActionSelected(annotation, adapter.getItem(position))
                }
            }
        })

        // The hide is requested only after the callback is registered, so the transition to hidden
        // reaches it.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
    }
}
