/*
 * Finishes a kanban drag-and-drop when run as a Runnable and picks one of three outcomes. A
 * cancelled drag is handed back to the report fragment. A drop into another column with no network
 * shows an alert and reverts the target column once the alert is confirmed. Any other drop updates
 * the column fragments' lists and hides the drag bitmap. Only a drop into another column then
 * sends the record to the server through the report fragment with an updating loader, while a drop
 * inside one column just ends the drag state.
 */
package com.zoho.creator.ui.report.kanban

import android.content.DialogInterface
import android.view.View

import com.zoho.creator.ui.base.ZCBaseUtil

/**
 * Every outcome is decided from values captured when the runnable is built, and
 * finalRecordPositionToInsert is passed unchanged to each column update.
 */
class AnimateListForDropRunnable(private val isCancelledDrag : Boolean, private val reportFragment : KanbanReportFragment, private val selectedViewForDrag: View, private val dragBitmapParent: KanbanView, private val isFromToColumnsSame : Boolean, private val toFragment: KanbanColumnFragment, private val fromFragment: KanbanColumnFragment, private val finalRecordPositionToInsert: Int) : Runnable {



    override fun run() {
        if (isCancelledDrag) {
            reportFragment.onFinishOfDragEventCancelled(
                selectedViewForDrag,
                dragBitmapParent
            )
        } else if (!ZCBaseUtil.isNetworkAvailable(reportFragment.fragmentContext) && !isFromToColumnsSame) {
            // Without network, a drop into a different column is reverted once the alert is acknowledged
            val dialog =
                ZCBaseUtil.showAlertDialog(reportFragment.fragmentContext, reportFragment.fragmentContext.resources.getString(
                    R.string.commonerror_nonetwork
                ), "")
            // The positive button gets its own click listener, so the dialog is dismissed from
            // inside it only after the target column is reset, the dragged view is shown again and
            // the stored drag state is cleared.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener {
                    toFragment.resetTranslation()
                    toFragment.refreshListview()
                    selectedViewForDrag.visibility =
                        View.VISIBLE
                    dragBitmapParent.hideDragBitmap()
                    dragBitmapParent.clearObjects()
                    reportFragment.clearStoredDragAndDropState()
                    dialog.dismiss()
                    reportFragment.kanbanView.dragState =
                        KanbanView.DragState.DRAG_ENDED
                }
        } else {

            // fromFragment is the column in which the record was initially present
            if (!isFromToColumnsSame) {
                // Both calls read the record from the source fragment's current selection and
                // differ only in the receiving fragment and the first flag.
                toFragment.updateRecordOnDrop(
                    false,
                    false,
                    fromFragment.getSelectedRecordForDrag(),
                    finalRecordPositionToInsert
                )

                fromFragment.updateRecordOnDrop(
                    true,
                    false,
                    fromFragment.getSelectedRecordForDrag(),
                    finalRecordPositionToInsert
                )
            } else {

                //When the drop is between same columns then we need to update only the from fragment
                fromFragment.updateRecordOnDrop(
                    true,
                    true,
                    fromFragment.getSelectedRecordForDrag(),
                    finalRecordPositionToInsert
                )
            }
            selectedViewForDrag.visibility =
                View.VISIBLE
            dragBitmapParent.hideDragBitmap()
            dragBitmapParent.clearObjects()
            // dragState becomes DRAG_ENDED in both branches, but only a drop into another column
            // also sets isDragRecordUpdating before the server update.
            if (!isFromToColumnsSame) {
                reportFragment.kanbanView.dragState =
                    KanbanView.DragState.DRAG_ENDED
                reportFragment.kanbanView.isDragRecordUpdating = true
                // If the source holds no dragged record, the method returns with the drag already
                // marked ended and isDragRecordUpdating left true, and no server call is made.
                val zcRecord = fromFragment.getDraggedRecord() ?: return
                // The stored record is cleared right after it is read, so a later drop cannot pick
                // it up again.
                fromFragment.setDraggedRecord(null)

                val fromZCKanbanColumn = fromFragment.zcKanbanColumn
                val toZCKanbanColumn = toFragment.zcKanbanColumn
                val asyncProperties = reportFragment.getDefaultAsyncProperties()
                // The loader settings and the error alert are set on the properties from
                // getDefaultAsyncProperties before they are passed to the report fragment's
                // update.
                asyncProperties.loaderType = 999
                asyncProperties.loaderText = reportFragment.fragmentContext.resources.getString(
                    R.string.form_label_updating
                )
                asyncProperties.showAlertDialogForErrorOccurredCase = true

                reportFragment.updateRecordOnDrop(
                    fromZCKanbanColumn,
                    toZCKanbanColumn,
                    zcRecord,
                    asyncProperties
                )
            } else {
                reportFragment.kanbanView.dragState =
                    KanbanView.DragState.DRAG_ENDED
            }
        }
    }
}
