/*
 * Defers an annotation action until the bottom sheet menu has finished hiding. A tap on a menu row
 * registers a state callback on the sheet behavior and then asks the sheet to hide. When the
 * hidden state arrives, the callback detaches itself and passes the annotation and the tapped
 * action to the listener.
 */
package com.zoho.creator.ui.base.ar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.framework.model.ar.ARModelAnnotation
import com.zoho.creator.ui.base.CustomBottomSheetBehavior
import com.zoho.creator.ui.base.ar.interfaces.AnnotationActionSelectListener

class AnnotationActionItemClickListener(
    private val behavior: CustomBottomSheetBehavior<View>,
    private val listener: AnnotationActionSelectListener,
    private val annotation: ARModelAnnotation,
    private val adapter : AnnotationActionsMenuAdapter
) : RecyclerItemViewClickListener {
    override fun onItemClick(
        itemView: View,
        adapterPosition: Int,
        layoutPosition: Int,
        viewHolder: RecyclerView.ViewHolder
    ) {
        // The callback captures adapterPosition from the tap, so the action reported is the
        // adapter item at that position once hiding completes.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Detaching first means a later hide of the same sheet does not report
                        // this selection a second time.
                        behavior.removeBottomSheetCallback(this)
                        listener.onAnnotationActionSelected(
                            annotation,
                            adapter.getItem(adapterPosition)
                        )
                    }
                }
            }
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //Do nothing
            }
        }

        // Registered before the state change so the callback is already attached when the hidden
        // transition is dispatched.
        behavior.addBottomSheetCallback(bottomSheetCallback)

        behavior.state =  BottomSheetBehavior.STATE_HIDDEN
    }
}
