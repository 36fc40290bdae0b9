/*
 * Hosts the month-year picker in a Material bottom-sheet dialog. onCreate picks the dialog style,
 * onCreateDialog sets up expansion and swipe-away dismissal once the sheet is shown, and
 * onCreateView reads month, year and the today flag from the arguments and renders
 * MonthYearPickerBottomSheet in a ComposeView. Results leave through the two public callbacks,
 * which the caller sets before showing the fragment; each action in the compose sheet ends in
 * dismiss().
 */
package com.zoho.creator.ui.base.newthemeDatetimemonthscreens

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.updateLayoutParams
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import androidx.fragment.app.DialogFragment
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment

class MonthYearPickerBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment() {
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var containerLayout: FrameLayout? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Receives (month, year) on confirm, or (-1, -1) when the today button is pressed.
     */
    var onMonthYearSelected: ((Pair<Int, Int>) -> Unit)? = null
    /**
     * Called only from the sheet's close action; a swipe that hides the sheet dismisses without
     * calling it.
     */
    var onDismissCallback: (() -> Unit)? = null
    private val expandRatio = 3f
    private val animationDuration = 700

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created; a theme found on the context
        // selects the new-theme bottom-sheet style.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (requireContext().findThemeDetails() != null) R.style.NewCustomBottomSheetDialogTheme else R.style.DefaultCustomBottomSheetDialogTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            val bottomSheet = bottomSheetDialog?.findViewById<FrameLayout>(com.zoho.creator.ui.base.R.id.design_bottom_sheet)
            // Forcing the expanded state and skipping collapsed means a downward swipe goes
            // straight from expanded to hidden.
            bottomSheet?.let { sheet ->
                bottomSheetBehavior = BottomSheetBehavior.from(sheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
                // Dismiss the fragment once the sheet has been swiped away
                bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // The callback is removed before dismiss so a later state change
                            // cannot trigger a second dismiss.
                            bottomSheetBehavior!!.removeBottomSheetCallback(this)
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
                // WRAP_CONTENT lets the sheet take the height of the compose content instead of a
                // fixed size.
                sheet.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // getInt returns 0 for a missing key, so -1 appears only when there is no arguments bundle
        // at all; a bundle without "month" yields 0, which is January.
        val initialMonth = arguments?.getInt("month") ?: -1
        val initialYear = arguments?.getInt("year") ?: -1
        val showToday = arguments?.getBoolean("showTodayView") ?: false
        // The cast throws ClassCastException if the host activity does not implement
        // ZCAppBasedContainerHelper.
        val appDetails = (ZCBaseUtilKt.findActivity(requireContext()) as ZCAppBasedContainerHelper).getZCApplication()
        return ComposeView(requireContext()).apply {
            setContent {
              ZCComposeTheme.Provide(requireContext()) {
                MonthYearPickerBottomSheet(initialMonth, initialYear, {month, year ->
                        onMonthYearSelected?.invoke(Pair(month, year))
                        dismiss()
                }, {
                    onDismissCallback?.invoke()
                    dismiss()
                }, showToday, {
                        onMonthYearSelected?.invoke(Pair(-1, -1))
                        dismiss()
                })
              }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Set in onStart, after the dialog exists, so the sheet opens fully expanded and
            // cannot be dragged; the show listener keeps this expanded state.
            state = BottomSheetBehavior.STATE_EXPANDED     // Start expanded immediately
            skipCollapsed = true               // Prevent slight drag down effect
            isDraggable = false                // Disable dragging so it doesn't move
        }
    }
}
