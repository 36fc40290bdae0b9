/*
 * Hosts a Compose bottom sheet with a search field and reports "success" through resultCallback
 * when its Next action is tapped or when an activity result with request code 7 comes back OK.
 * Setup runs in lifecycle order: onCreate applies the sheet theme, onCreateDialog keeps the
 * dialog, onCreateView builds the Compose tree, and onViewCreated stores the display density.
 * computeLayoutMetrics derives heights from the container, the search view and a 500 dp cap, and
 * applySheetOffset and adjustForKeyboard pass those heights to bottomSheetBehavior. The behaviour
 * and list fields are nullable and reached through safe calls, so a null one makes those steps do
 * nothing.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.BottomSheetContent
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.report.base.R
import kotlin.math.max

class BulkEditBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment() {
    lateinit var pageConfig: FormPopupIntentBuilder
    lateinit var bulkEditController: FormTemplate
    var selectionState: SelectionState? = null
    var recyclerView: RecyclerView? = null
    var headerView: View? = null
    var bottomSheetDialog: ExpandableBottomSheetDialog? = null
    var containerLayout: FrameLayout? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Stays 0 until onViewCreated runs, and until then computeLayoutMetrics computes a target
     * height of 0.
     */
    var density: Float = 0f
    /**
     * Starts false and is recomputed by updateSelectionState from the selection flags.
     */
    val hasSelection = createMutableState(false)
    /**
     * Height cap in dp, turned into pixels in computeLayoutMetrics using density.
     */
    val maxHeightDp = 500
    var resultCallback: MultiModeCallback? = null

    /**
     * The Next action runs handleDoneClicked and the close action dismisses the sheet; neither
     * shows a loading state.
     */
    @Composable
    fun SheetContent() {
        BottomSheetContent(
            title = getString(R.string.recordlisting_bulkedit_label_selectfieldstoedit),
            actionLabel = "Next",
            isLoading = false,
            onActionClick = ::handleDoneClicked,
            onClose = ::dismiss,
            content = {
                UpdateBannerContent()
            }
        )
    }

    @Composable
    fun UpdateBannerContent() {
        // Keyed on the fragment, so the same callback object is kept across recompositions of this
        // fragment.
        val onSearchChange = remember(this) { BulkEditCallback(this, 1) }
        BulkSearchField(onSearchChange, RootModifier.fillWidth(1.0f).withFieldStyle())
        Gap(RootModifier.heightOf(5.0f))
    }

    /**
     * Returns without touching the sheet if the metrics cannot be computed; any failure while
     * applying heights is ignored too.
     */
    fun applySheetOffset(container: FrameLayout, offsetTopPx: Int, showFullHeight: Boolean) {
        val dims = try {
            computeLayoutMetrics(container)
        } catch (e: Exception) {
            return
        }

        try {
            if (showFullHeight) {
                bottomSheetBehavior?.x(BottomSheetBehavior.STATE_EXPANDED)
                // Clamped at zero, so an offset larger than the sheet height never produces a
                // negative size.
                bottomSheetBehavior?.w(max(0, dims.sheetHeight - offsetTopPx))
                // Both branches set the same list padding, so only the behaviour calls differ
                // between them.
                setRecyclerPadding(offsetTopPx)
            } else {
                bottomSheetBehavior?.w(dims.peekHeight)
                setRecyclerPadding(offsetTopPx)
            }
        } catch (e: Exception) {
        }
    }

    fun setRecyclerPadding(offsetTopPx: Int) {
        val rv = recyclerView ?: return
        // Adds the offset as bottom padding, keeping the other three sides as they are.
        rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, offsetTopPx)
        // Lets rows draw inside the padding, so the last rows can scroll up past the offset
        // instead of being cut off.
        rv.clipToPadding = false
    }

    fun computeLayoutMetrics(container: FrameLayout): BottomSheetDimensions {
        val searchBox = container.findViewWithTag<View>("bulk_search_view")
        val recyclerContainer = container.findViewWithTag<View>("bulk_list_container")

        // Falls back to the measured height when the container has not been laid out yet and
        // reports a height of 0.
        val screenH = container.height.takeIf { it > 0 } ?: container.measuredHeight
        val targetH = (maxHeightDp * density).toInt()

        val searchH = searchBox?.height ?: 0
        
        // A missing list container is treated as filling all the space below the search view.
        val recyclerContentH = recyclerContainer?.height ?: (screenH - searchH)
        
        val visibleWindowTargetH = screenH - searchH
        // The content height is never less than the space below the search view: with screenH
        // 1800, searchH 100 and a 500 px list it becomes 1700.
        val contentH = if (recyclerContentH < visibleWindowTargetH) visibleWindowTargetH else recyclerContentH

        val rawGap = screenH - targetH
        // With density 2.0 the target is 1000 px; a 1800 px screen gives a gap of 800, and a 900
        // px screen gives a raw gap of -100 clamped to 0.
        val topGap = max(0, rawGap)

        return BottomSheetDimensions(screenH, targetH, contentH, topGap, topGap, rawGap)
    }

    private fun handleDoneClicked() {
        resultCallback?.invoke("success")
        dismiss()
    }

    fun adjustForKeyboard(container: FrameLayout) {
        val decor = requireActivity().window.decorView
        val visibleFrame = Rect()
        decor.getWindowVisibleDisplayFrame(visibleFrame)
        val screen = decor.height
        // The keyboard height is the part of the decor view outside the visible frame: a 2000 px
        // window with a 1200 px visible frame gives 800.
        val kb = screen - visibleFrame.height()

        try {
            // Treat the keyboard as shown when it covers more than 15% of the window.
            val isKb = kb > screen * 0.15
            val dims = computeLayoutMetrics(container)
            if (isKb) {
                bottomSheetBehavior?.x(BottomSheetBehavior.STATE_EXPANDED)
                // Continuing that example, the sheet height minus 800 is passed on, and it is
                // floored at zero.
                bottomSheetBehavior?.w(max(0, dims.sheetHeight - kb))
            } else {
                bottomSheetBehavior?.w(dims.peekHeight)
            }
        } catch (e: Exception) {
        }
    }
    
    fun updateSelectionState() {
        // Counts the true flags; a null state or list counts as 0 and so clears hasSelection.
        val hasAny = selectionState?.selected?.count { it } ?: 0
        hasSelection.value = hasAny > 0
    }

    fun applyItemBackground(view: View, isSelected: Boolean) {
        val themeDetails = requireContext().getThemeDetails()
        val cs = themeDetails.colors
        // Selected rows use the base scheme's border colour and unselected rows use the accent
        // stroke colour, over the same surface background.
        val strokeColor = if (isSelected) {
            themeDetails.baseColors.scheme.borderColor
        } else {
            cs.accentPalette.strokeColor
        }
        val bgColor = cs.surfacePalette.backgroundColor
        val radiusPx = dpToPx(12)
        val strokePx = dpToPx(1)
        val drawable = DrawableUtils.newGradientDrawable(0)
        // dpToPx truncates, so on a screen with density 0.75 a 1 dp stroke becomes 0 px and no
        // stroke is drawn.
        if (strokePx > 0) {
            drawable.setStroke(strokePx, strokeColor)
        }
        drawable.setCornerRadius(radiusPx.toFloat())
        drawable.setColor(bgColor)
        drawable.mutate()
        view.background = drawable
    }

    companion object {
        fun dpToPx(dp: Int): Int {
            // Uses the system display density rather than the fragment's density field, truncating
            // toward zero: 12 dp at density 2.625 is 31 px.
            return (dp * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws if the base class returns a dialog of any other type.
        val dialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        bottomSheetDialog = dialog

        dialog.setOnShowListener(DialogShowListener(this, 4))
        return dialog
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes the same way as the Next action: the callback gets "success" and then the sheet
        // is dismissed.
        if (resultCode == Activity.RESULT_OK && requestCode == 7) {
            resultCallback?.invoke("success")
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val appDetails =
            (ZCBaseUtilKt.findActivity(requireContext()) as ZCAppBasedContainerHelper).getAppDetails()

        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(CompositionStrategies.disposeStrategy)
            setContent {
                AppTheme(appDetails) {
                    SheetContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Returns early if the fragment is no longer attached, leaving density at its last value.
        val activity = activity ?: return
        Settings.System.getFloat(activity.contentResolver, Settings.System.FONT_SCALE, 1.0f)
        density = activity.resources.displayMetrics.density
    }
}
