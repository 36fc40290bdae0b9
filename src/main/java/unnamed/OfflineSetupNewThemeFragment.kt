/*
 * Shows the offline setup screen in the themed layout. It shares OfflineDataViewModel with its
 * host activity, colours and styles the auto-sync card from the current theme's palettes and
 * fonts, and hands the switch and views to OfflineSetupUiUtil. onCreate must run before
 * onViewCreated, because it sets the lateinit viewModel, mActivity and uiUtil that the view setup
 * reads. Resource updates from the view model are observed for the view's lifetime, and a
 * child-fragment attach listener is registered again each time the view is created.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.app.R
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.bindOfflineSetup
import com.zoho.creator.ui.base.theme.getCreatorThemeHolder

class OfflineSetupNewThemeFragment : FinishOnBackFragment() {
    private lateinit var viewModel : OfflineDataViewModel
    private lateinit var mActivity : ZCBaseActivity
    private lateinit var uiUtil: OfflineSetupUiUtil
    override fun initialize() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so other fragments in that activity get the
        // same instance and its data.
        viewModel = ViewModelProvider(requireActivity())[OfflineDataViewModel::class.java]
        // This cast throws if the host activity is not a ZCBaseActivity.
        mActivity = requireActivity() as ZCBaseActivity
        // The callback ignores both the session and the access info it receives.
        uiUtil = OfflineSetupUiUtil(mActivity, viewModel) { appUserSession, creatorAppAccessInfo -> }

    }

    /**
     * rootView stays null until onViewCreated, so getAnchorView returns null before then.
     */
    private var rootView: View? = null
    private lateinit var mainContentView: View
    private lateinit var loadedContentView: View
    private var offlineSetupHandler: OfflineSetupHandler? = null
    private var attachListener: FragmentAttachListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_for_offline_setup_fragment_new_theme, container, false)
    }

    private var isSetupDone = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        val creatorThemeHolder = requireContext().getCreatorThemeHolder()
        mainContentView = view.findViewById(R.id.offline_setup_new_theme_main_content)
        loadedContentView = view.findViewById(R.id.offline_setup_new_theme_loaded_content)

        val childFragmentContainerView = view.findViewById<FrameLayout>(R.id.offline_setup_new_theme_child_fragment_container)
        val colorPalettes = creatorThemeHolder.colorPalettes
        val toolBarColorPalette = colorPalettes.toolBarColorPalette as ColorPalette2
        val surfaceColorPalette = colorPalettes.surfaceColorPalette as ColorPalette2
        view.setBackgroundColor(surfaceColorPalette.surfaceContainerLowest)
        val switch = (view.findViewById<SwitchCompat>(R.id.offline_setup_new_theme_auto_sync_switch))
        // The switch is bound before the card and text styling below; uiUtil.bindViews later
        // receives the whole view.
        uiUtil.bindAutoSyncSwitch(switch)

        view.findViewById<LinearLayout>(R.id.offline_setup_new_theme_auto_sync_card).setBackgroundColor(surfaceColorPalette.surface)
        val fontTheme = creatorThemeHolder.zohoFontTheme
        view.findViewById<ZCCustomTextView>(R.id.offline_setup_new_theme_auto_sync_title).apply {
            setTextColor(toolBarColorPalette.onSurface)
            setTextStyleForNewTheme((fontTheme.bodyTextStyles as ThemeTextStyles).getBodyLargeWithSucceedPathNewApply())
        }
        view.findViewById<ZCCustomTextView>(R.id.offline_setup_new_theme_auto_sync_desc).apply {
            setTextColor(toolBarColorPalette.onMutedSurface)
            setTextStyleForNewTheme((fontTheme.labelTextStyles as ThemeTextStyles).getLabelSmallWithSucceedPathNewApply())
        }

        bindOfflineSetup(mActivity, this, viewModel, view, null)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, even while
        // the fragment itself lives on.
        viewModel.resourceLiveData.observe(viewLifecycleOwner, ObserverAdapter2(26, FormFieldRenderer(this, 10)))

        uiUtil.bindViews(view)
        // childFragmentManager outlives the view, so the previous listener is removed first.
        // Otherwise each view recreation would add another listener.
        attachListener?.let { childFragmentManager.removeFragmentOnAttachListener(it) }
        attachListener = FragmentAttachListener(this, 6).also { childFragmentManager.addFragmentOnAttachListener(it) }

    }

    override fun getAnchorView(): View? = rootView


}
