/*
 * Bottom-sheet dialog fragment that shows a CustomRecyclerFragment and forwards toolbar and header
 * lookups to an injected LayoutHost. setRecordListContainer must be called before
 * toolbarController or getHeaderController are read; until then both log a warning and return
 * null. Refresh requests fan out to child fragments that implement RefreshableFragment. Window
 * setup uses the dialog's window, and the content background color comes from the context's theme.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.viewutil.BasicActionBottomSheetFragment
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl
import com.zoho.creator.ui.base.windowinsets.WindowInsetsUtil
import com.zoho.creator.ui.report.base.R

open class BasicRecordListBottomSheetFragment : BasicActionBottomSheetFragment(), LayoutHost, RefreshableFragment {
    /**
     * Set only through setRecordListContainer; while null, the toolbar and header lookups return
     * null.
     */
    @JvmField
    var recordListContainer: LayoutHost? = null

    override final val resultRequestCode: Int
        get() = -1

    override fun setUpActions() {
    }

    override final fun notifyChildFragments() {
        // Only direct children are visited; deeper levels are reached only if a child passes the
        // call on itself.
        for (fragment in childFragmentManager.fragments) {
            if (fragment is RefreshableFragment) {
                fragment.notifyChildFragments()
            }
        }
    }

    override final val toolbarController: RecordListenerInterface?
        get() {
            val recordListContainer: LayoutHost? = recordListContainer
            if (recordListContainer != null) {
                return recordListContainer.toolbarController
            }
            Logger8.warn("RecordListFragmentContainer is not configured in BasicRecordListBottomSheetFragment")
            return null
        }

    override final fun configureWindow(layout: FrameLayout?) {
        // Does nothing when the dialog or its window is not available yet, so no input mode or
        // insets listener is set in that case.
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            val window: Window? = dialog.getWindow()
            if (window != null) {
                window.setSoftInputMode(48)
                var view: View =
                    dialog.findViewById(R.id.basic_action_bottom_sheet_content_layout)
                WindowInsetsUtil.setupInsetsListener(window, view, 8)
            }
        }
    }

    /**
     * Always returns false, so this sheet never consumes a back press itself.
     */
    override final fun handleBackPress(fragment: Fragment?): Boolean {
        return false
    }

    override final fun setRecordListContainer(recordListContainer: LayoutHost?) {
        this.recordListContainer = recordListContainer
    }

    override final fun getHeaderController(): ListViewModelProvider? {
        var recordListContainer: LayoutHost? = recordListContainer
        if (recordListContainer != null) {
            return recordListContainer.getHeaderController()
        }
        Logger8.warn("RecordListFragmentContainer is not configured in BasicRecordListBottomSheetFragment")
        return null
    }

    /**
     * A new fragment is built on each call, and the bundle, possibly null, becomes its arguments
     * unchanged.
     */
    override final fun createContentFragment(bundle: Bundle?): Fragment {
        var customRecyclerFragment: CustomRecyclerFragment = CustomRecyclerFragment()
        customRecyclerFragment.setArguments(bundle)
        return customRecyclerFragment
    }

    override fun bindLayoutView(layout: FrameLayout, view: View, formatter: FieldFormatter) {
        var context: Context? = context
        // No background color is set when there is no context or the theme has no details.
        if (context != null) {
            var themeHolder: ThemeHolder? = context.findThemeDetails()
            if (themeHolder != null) {
                val fragmentContainerHelperImpl: BasicActionFragmentToBottomSheetDefaultImpl =
                    getFragmentContainerHelper()
                var palettePair: BaiPalette = themeHolder.colors
                // useAlternate picks the accent of the light palette; otherwise the background of
                // the dark palette is used.
                var color: Int = if (formatter.useAlternate) {
                    (palettePair.light as ThemeColors).accent
                } else {
                    (palettePair.dark as ThemeColors).background
                }
                fragmentContainerHelperImpl.setContentBackgroundColor(color)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the listener is in place before child fragments attach to this
        // fragment.
        getChildFragmentManager().addFragmentOnAttachListener(FragmentAttachListener(this, 1))
    }

    override fun getTheme(): Int {
        return R.style.NewThemeDefaultBottomSheetDialogTheme
    }
}
