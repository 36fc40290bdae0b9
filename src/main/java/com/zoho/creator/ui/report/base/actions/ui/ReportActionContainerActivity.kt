package com.zoho.creator.ui.report.base.actions.ui

import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportToolbarHelper
import unnamed.ActionClickListener7
import unnamed.ActionType
import unnamed.BaseThemedActivity
import unnamed.FilterCriteriaFragment
import unnamed.FragmentTransactions
import unnamed.HistoryView
import unnamed.ScreenContentState
import unnamed.SearchClickListener
import unnamed.SearchConditionFragment
import unnamed.SearchFragment
import unnamed.SearchHistoryDetailFragment
import unnamed.SearchHistoryFragment
import unnamed.SortGroupFragment

/**
 * Hosts one report action screen (sort, filter, search, group-by or a search-history view), picked
 * from the "REPORT_ACTION_SCREEN" intent extra and shown in a single fragment slot.
 */
class ReportActionContainerActivity : BaseThemedActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var presenter: ReportToolbarHelper? = null
    lateinit var toolbar: Toolbar

    override fun onApplyTheme(lightTheme: Boolean, immersive: Boolean) {
        val logger = ZCBaseUtil.getCroutonConfiguration()
        val titleConfig = CustomToolBarUtil.getTitleBarThemeConfig(this)
        CustomToolBarUtil.applyStatusBarColor(this, toolbar, lightTheme, -1, titleConfig = titleConfig);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
        // When restartApp reports true, setup stops here, so the toolbar, listeners and presenter
        // are never set and onApplyTheme must not run later on this instance.
        if (ZCBaseUtil.restartApp(this)){
            return;
        }

        val themeConfig = getThemeConfig()
        ZCBaseUtil.applyThemeToActivity(themeConfig?.category ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,
            R.layout.activity_report_action_container, false, 28));
        toolbar = findViewById<Toolbar>(R.id.activityToolBar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 3, "", -1)

        // Both views must exist in the toolbar layout; a missing id gives null and the
        // click-listener call throws.
        var doneView = toolbar!!.findViewById<View>(R.id.doneActionLayout)
        var closeView = toolbar!!.findViewById<View>(R.id.backCancelActionLayout)
        doneView.setOnClickListener(ActionClickListener7(25, doneView, this))
        closeView.setOnClickListener(SearchClickListener(this, 15))

        // The presenter is created before initContent so that fragments attached during content
        // setup can receive it in onAttachFragment.
        presenter = ReportToolbarHelper(this)
        initContent()
    }
    override fun onSetupContent(bundle: ScreenContentState?){
        bundle?.let {
            it.config?.let {nullSafeValue->
                if (nullSafeValue.themeEnabled) {
                    setupTheme(nullSafeValue.themeEnabled, ZCBaseUtil.isOnlineMode(this))
                }

                var fragmentPlace=findViewById<FrameLayout>(R.id.fragment_place)
                // With no screen id, fragment stays null and nothing is added to the slot.
                val screenId = intent.getStringExtra("REPORT_ACTION_SCREEN")
                val actionType: ActionType
                var fragment: Fragment? = null
                if (screenId != null) {
                    when (screenId) {
                        "REPORT_ACTION_APPLY_CRITERIA" -> {
                            // The cast throws if "actionType" is absent or not an ActionType
                            // whenever the screen id asks for criteria.
                            actionType = intent.getSerializableExtra("actionType") as ActionType
                            when (actionType) {
                                ActionType.SORT -> {
                                    // SORT and GROUP_BY share SortGroupFragment; it tells them
                                    // apart from the "actionType" extra it receives in its
                                    // arguments.
                                    fragment = SortGroupFragment()
                                }
                                ActionType.FILTER -> {
                                    fragment = FilterCriteriaFragment()
                                }
                                ActionType.SEARCH -> {
                                    fragment = SearchFragment()
                                }
                                ActionType.GROUP_BY -> {
                                    fragment = SortGroupFragment()
                                }
                                else ->{

                                }
                            }
                        }
                        "SEARCH_HISTORY_DETAIL" -> {
                            fragment = SearchHistoryDetailFragment()
                        }
                        "SELECT_SEARCH_CONDITION" -> {
                            fragment = SearchConditionFragment()
                        }
                        "SEARCH_HISTORY" -> {
                            fragment = SearchHistoryFragment()
                        }
                    }
                    if(fragment != null)
                        // Every intent extra is passed through unchanged, so each fragment reads
                        // its own keys from the same bundle.
                        fragment.arguments = intent.extras
                }
                if (fragment != null) {
                    val fragmentManager = supportFragmentManager
                    val transaction = FragmentTransactions.begin(fragmentManager, fragmentManager)
                    // The fixed tag lets the hosted fragment be looked up later by name.
                    transaction.f(fragmentPlace.id, fragment, "report_action_container_main_fragment")
                    transaction.k(true, true)
                }
            }
        }

    }
    override fun onResume(){
        super.onResume()
        ZCBaseUtil.updateConfiguration(this)
    }

    /**
     * Only HistoryView fragments get the toolbar helper; if the presenter is still null, none is
     * handed over.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        var view = fragment
        if (view is HistoryView) {
            val toolbarHelper = presenter
            if (toolbarHelper != null) {
                view.setToolbarHelper(toolbarHelper)
            }
        }
    }


}
