/*
 * Base bottom sheet dialog fragment that subclasses shape through overridable hooks: theme, layout
 * tweaks, peek height, initial state, extra callbacks and behavior settings. onCreate applies the
 * theme style and caches the host activity. onCreateDialog applies the remaining hooks in a show
 * listener, once the sheet view exists. onBehaviourViewAttached lets a given view slide in step
 * with the sheet. onDismiss forwards to an optional listener, and onStart tags the window with a
 * theme-specific test id.
 */
package com.zoho.creator.ui.base.views

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.R
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.viewutil.BottomSheetBehaviourParent
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.math.max

abstract class ZCBottomSheetFragment : ZCSecureBottomSheetDialogFragment(),
    BottomSheetBehaviourParent {

    open fun configureLayout(mainLayout: FrameLayout) {}

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: FragmentActivity
    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Unlike requireActivity, this reads the cached field and does not check whether the fragment
     * is still attached.
     */
    fun requireHostActivity(): Activity {
        return mActivity
    }

    open fun getInitialSheetState(): Int = BottomSheetBehavior.STATE_COLLAPSED
    open fun configureBehavior(behavior: BottomSheetBehavior<*>) {}
    open fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Becomes the sheet's peek height in the show listener; 500 dp unless overridden.
     */
    open fun getDefaultHeight(): Int = ZCBaseUtil.dpToPxInt(requireContext(), 500)

    open fun getBottomSheetTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Height in pixels of the activity's default display, taken from its display metrics.
     */
    open fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        this.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }



    /**
     * Shifts the given view up by the part of the sheet hidden below the peek line, shrinking to
     * nothing as the sheet expands. Example: a sheet of 900 px with a peek of 500 px gives -400 at
     * offset 0 and 0 at offset 1. Negative offsets, while hiding, count as 0. Returns early when
     * there is no dialog or sheet view yet.
     */
    final override fun onBehaviourViewAttached(view: View) {
        val dialog = dialog ?: return
        val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
        behaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slopeOffset: Float) {
                val viewHeight = bottomSheet.measuredHeight
                val peekHeight = behaviour.peekHeight
                var translation = 0f
                // A sheet shorter than its peek height gets no shift.
                if(viewHeight - peekHeight >= 0) {
                    translation = -(viewHeight.toFloat() - peekHeight.toFloat()) * (1 - max(0f, slopeOffset))
                }

                view.translationY = translation
            }
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // DialogFragment needs setStyle before the dialog is created, which is why it runs here
        // rather than later.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            getBottomSheetTheme()
        )
        mActivity = requireActivity()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.setOnShowListener {
                // Sizes and configures the sheet once it is shown, through the subclass hooks.
                val sheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return@setOnShowListener
                configureLayout(sheet)
                val behavior = BottomSheetBehavior.from(sheet)
                // These run after configureLayout, so any layout changes made there are already in
                // place. configureBehavior runs last and can override the peek height, state and
                // callbacks set here.
                behavior.peekHeight = getDefaultHeight()
                behavior.state = getInitialSheetState()
                getBottomSheetCallback()?.let { behavior.addBottomSheetCallback(it) }
                configureBehavior(behavior)
            }
        }
    }

    /**
     * The listener hears about the dismissal before the superclass handles it.
     */
    override fun onDismiss(di: DialogInterface) {
        dismissListener?.onDismiss(di)
        super.onDismiss(di)
    }

    final override fun onStart() {
        super.onStart()
        // The test id tells the new theme apart from the classic theme.
        val testIdType = if (requireContext().findThemeDetails() != null) BaseModuleTestToken.NEW_THEME else BaseModuleTestToken.CLASSIC_THEME
        dialog?.window?.decorView?.setAutomationTestId( BaseModuleTestIdProvider.createTestId(testIdType))
    }
}
