/*
 * Shows a bottom sheet built from qz_consent_details_bottom_sheet_layout in its own dialog theme.
 * onCreate stores the host activity and sets the style before the dialog exists, and onCreateView
 * supplies the content. onCreateDialog adds a show listener that makes the sheet draggable and
 * dismisses the fragment once the sheet reaches the hidden state. getInstance only constructs a
 * new instance with no arguments.
 */
package com.zoho.quartz.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.quartz.R

@Suppress("EmptyMethod", "unused", "DEPRECATION")
internal class ConsentDetailsBottomSheet : BottomSheetDialogFragment() {

    private lateinit var mActivity: Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        mActivity = requireActivity()
        // setStyle takes effect only if called before the dialog is created, and onCreate runs
        // before onCreateDialog.
        setStyle(STYLE_NORMAL,
                R.style.QuartzConsentDetailsBottomSheetDialogTheme
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.qz_consent_details_bottom_sheet_layout, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val sheet = this
        // The sheet's internal view is looked up only on show, after the dialog has installed its
        // content.
        dialog.setOnShowListener { _ ->
            val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // If the dialog has no view with that id, the sheet keeps its default behaviour and
            // gets no dismiss callback.
            if (bottomSheetInternal != null) {
                val behaviour: BottomSheetBehavior<*> =
                    BottomSheetBehavior.from(bottomSheetInternal)
                behaviour.setDraggable(true)
                behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(
                        view: View,
                        newState: Int,
                    ) {
                        when (newState) {
                            // Dragging the sheet fully away dismisses the fragment instead of
                            // leaving a hidden dialog attached; other states are ignored.
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                sheet.dismiss()
                            }
                        }
                    }

                    // onSlide is abstract in BottomSheetCallback, so it needs a body even though
                    // slide progress is not used.
                    override fun onSlide(
                        v: View,
                        slideOffset: Float,
                    ) {
                    }
                })
            }
        }
        return dialog
    }

    companion object {
        fun getInstance(): ConsentDetailsBottomSheet {
            return ConsentDetailsBottomSheet()
        }
    }

}
