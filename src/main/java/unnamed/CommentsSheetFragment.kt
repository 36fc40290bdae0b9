/*
 * Shows a record's comments in a bottom sheet whose content is a RecordCommentsFragment built from
 * the sheet's arguments. onViewCreated stores the root view, which onSheetCreated then uses for
 * the IME inset animation and for a window insets listener. When the sheet is dismissed, it pops
 * its container with the request code taken from the arguments, unless the fragment manager has
 * already saved state. registerConsumer keeps only the most recently registered insets consumer.
 */
package unnamed

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import com.zoho.creator.ui.base.windowinsets.WindowInsetsConsumer
import com.zoho.creator.ui.base.windowinsets.WindowInsetsProvider
import com.zoho.creator.ui.base.windowinsets.WindowInsetsUtil
import com.zoho.creator.ui.report.base.R

class CommentsSheetFragment : BasicActionBottomSheetFragment(), WindowInsetsProvider {
    lateinit var rootContentView: View
    var insetsConsumer: WindowInsetsConsumer? = null

    /**
     * Fixed 400 dp converted to pixels for the current density, e.g. 800 px at density 2.
     */
    override val preferredHeight: Int
        get() = ZCBaseUtil.dpToPxInt(requireContext(), 400)

    override fun onSheetCreated(layout: FrameLayout) {
        val bottomSheetBehavior = BottomSheetBehavior.from(layout)

        // The callback receives both the behavior and this fragment.
        bottomSheetBehavior.addBottomSheetCallback(SheetCallback(bottomSheetBehavior, this))
        bottomSheetBehavior.H1 = true
        // If the dialog or its window is null, no inset handling is set up.
        dialog?.let { dialog ->
            dialog.window?.let { window ->
                WindowInsetsUtil.configureBasicImeInsetAnimation(
                    window, dialog.findViewById<View>(android.R.id.content)!!, rootContentView)

                val onApplyWindowInsetsListener =
                    MultiTaskHandler(window, SwitchDispatchLambda(this, 11), rootContentView, 13)
                ViewCompat.setOnApplyWindowInsetsListener(rootContentView, onApplyWindowInsetsListener)
                // Requesting insets right away makes the new listener run with the current insets
                // instead of waiting for the next insets change.
                rootContentView.requestApplyInsets()
            }
        }
    }

    override fun setUpActions() {
        getFragmentContainerHelper().setTitle(resources.getString(R.string.recordsummary_comment_commentslabel))
        getFragmentContainerHelper().setActionVisibility(2, View.GONE)
    }

    override fun createContentFragment(args: Bundle?): Fragment {
        return RecordCommentsFragment().apply {
            arguments = args
        }
    }

    /**
     * Gives -1 when the arguments carry no request code; throws if there are no arguments at all.
     */
    override val resultRequestCode: Int
        get() = requireArguments().getInt("request_code", -1)

    override val usesEdgeToEdge: Boolean
        get() = true

    /**
     * Returns false for every fragment, so the back press is reported as not handled here.
     */
    override fun handleBackPress(fragment: Fragment): Boolean {
        return false
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Changing the back stack after state is saved is not allowed, so in that case the pop is
        // skipped and no result is delivered.
        if(!parentFragmentManager.isStateSaved) {
            getFragmentContainerHelper().popWithIntent(null, null, resultRequestCode)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // rootContentView is lateinit, so any read of it before this assignment, as in
        // onSheetCreated, throws.
        rootContentView = view
    }

    override fun registerConsumer(windowInsetsConsumer: WindowInsetsConsumer) {
        insetsConsumer = windowInsetsConsumer
    }
}
