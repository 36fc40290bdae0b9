/*
 * Hosts one report-action screen, picked by the "REPORT_ACTION_SCREEN" intent extra: applying
 * sort, filter, search or group-by criteria, the search history, one history entry, or choosing a
 * search condition. onCreate builds the toolbar and the fragment helper, then waits for the report
 * to load into the container before onSetupContent adds the chosen fragment under a fixed tag. The
 * toolbar's Done and back/cancel buttons go through onContainerButtonClick to whichever fragment
 * is on top of the helper's stack. onAttachFragment hands that same helper to each listener
 * fragment, so the helper must exist before the first fragment is added.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportActionFragmentToActivityContainerDefaultImpl
import com.zoho.creator.ui.report.base.android.ReportContainerActivity

class ReportActionContainerActivity : ReportContainerActivity() {
    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Asks whether the criteria applied with actionType (search, filter, sort or group by)
         * should be cleared; onClear runs only when the user confirms. The container styles the
         * dialog through setConfigToDialog.
         */
        fun showDialogOnClearCriteria(
            activity: ZCBaseActivity,
            containerHelper: ReportActionFragmentContainerHelper?,
            actionType: ZCActionType,
            onClear: () -> Unit
        ) {
            // FILTER and any action type not listed here get the filter message; for example,
            // SEARCH shows reportaction_alert_clear_search and FILTER shows
            // reportaction_alert_clear_filter.
            val messageId = when (actionType) {
                ZCActionType.SEARCH -> R.string.reportaction_alert_clear_search
                ZCActionType.SORT -> R.string.reportaction_alert_clear_sort
                ZCActionType.GROUP_BY -> R.string.reportaction_alert_clear_group
                else -> R.string.reportaction_alert_clear_filter
            }
            val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                activity, "", activity.getString(messageId),
                activity.getString(R.string.ui_label_clear)
            )
            containerHelper?.setConfigToDialog(dialog)
            // Setting the button's own listener replaces the dialog's default click handling, so
            // the dialog is dismissed here by hand before onClear runs.
            ZCBaseUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                dialog.dismiss()
                onClear()
            }
        }
    }

    /**
     * Null until onCreate creates it; while it is null, toolbar clicks do nothing and attaching
     * fragments get no helper.
     */
    var fragmentContainerHelperImpl: ReportActionFragmentToActivityContainerDefaultImpl? = null
    /**
     * Assigned in onCreate, so onApplyTheme must not run before that assignment or reading it
     * throws.
     */
    lateinit var toolbar: Toolbar

    fun onApplyTheme(lightTheme: Boolean, immersive: Boolean) {
        val titleConfig = CustomToolBarUtil.getTitleBarThemeConfig(this)
        CustomToolBarUtil.applyStatusBarColor(this, toolbar, lightTheme, -1, config = titleConfig);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scale = Settings.System.getFloat(contentResolver, Settings.System.FONT_SCALE, 1f)
        // When restartApp reports true, onCreate stops here, so no layout, toolbar, helper or
        // content observer is set up.
        if (ZCBaseUtil.restartApp(this)){
            return;
        }

        val themeConfig = getZCApplication()
        // Category 1 is used when no application object is available.
        ZCBaseUtil.applyThemeToActivity(themeConfig?.appCategory ?: 1, this, false)
        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this,
            R.layout.activity_report_action_container, false, 28));
        toolbar = findViewById<Toolbar>(R.id.activityToolBar)
        setSupportActionBar(toolbar)
        ZCBaseUtil.setupCustomToolbar(this, toolbar, 3, "", -1)

        var doneView = toolbar!!.findViewById<View>(R.id.doneActionLayout)
        var closeView = toolbar!!.findViewById<View>(R.id.backCancelActionLayout)
        // Done (1) and back/cancel (2) go to the screen on top: unless it handles the click
        // itself, it is closed with the result it gives.
        doneView.setOnClickListener { if (it.isEnabled) onContainerButtonClick(1) }
        closeView.setOnClickListener { if (it.isEnabled) onContainerButtonClick(2) }

        // Created before the observer below, so the fragment that onSetupContent adds later finds
        // it in onAttachFragment.
        fragmentContainerHelperImpl = ReportActionFragmentToActivityContainerDefaultImpl(this)
        // The screen is set up once the report it acts on is loaded into the container's view
        // model (from the session ids the opener put on the intent).
        initiateRequireReportObjectAndGetLiveData().observe(this) { onSetupContent(it) }
    }
    /**
     * A null value from the LiveData does nothing; otherwise the screen is picked from the intent,
     * and an unknown or missing screen id adds no fragment.
     */
    fun onSetupContent(bundle: Any?){
        bundle?.let {

                var fragmentPlace=findViewById<FrameLayout>(R.id.fragment_place)
                val screenId = intent.getStringExtra("REPORT_ACTION_SCREEN")
                val actionType: ZCActionType
                var fragment: Fragment? = null
                if (screenId != null) {
                    when (screenId) {
                        "REPORT_ACTION_APPLY_CRITERIA" -> {
                            // The opener must put a ZCActionType under "actionType" for this
                            // screen, or the cast throws.
                            actionType = intent.getSerializableExtra("actionType") as ZCActionType
                            // Action types other than these four leave fragment null, so no screen
                            // is added.
                            when (actionType) {
                                ZCActionType.SORT -> {
                                    fragment = ApplyGroupOrSortCriteriaFragment()
                                }
                                ZCActionType.FILTER -> {
                                    fragment = ApplyFilterCriteriaFragment()
                                }
                                ZCActionType.SEARCH -> {
                                    fragment = ApplySearchCriteriaFragment()
                                }
                                ZCActionType.GROUP_BY -> {
                                    // GROUP_BY opens the same fragment class as SORT; the two
                                    // differ only in the actionType extra, which the fragment gets
                                    // among its arguments.
                                    fragment = ApplyGroupOrSortCriteriaFragment()
                                }
                                else ->{

                                }
                            }
                        }
                        "SEARCH_HISTORY_DETAIL" -> {
                            fragment = SearchHistoryDetailFragment()
                        }
                        "SELECT_SEARCH_CONDITION" -> {
                            fragment = SearchConditionSelectFragment()
                        }
                        "SEARCH_HISTORY" -> {
                            fragment = SearchHistoryFragment()
                        }
                    }
                    if(fragment != null)
                        // The fragment receives all of the intent's extras, including actionType
                        // and the screen id.
                        fragment.arguments = intent.extras
                }
                // The tag check keeps a second copy from being added when the LiveData emits again
                // or a fragment with this tag is already in the manager.
                if (fragment != null && supportFragmentManager.findFragmentByTag("report_action_container_main_fragment") == null) {
                    val fragmentManager = supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    transaction.add(fragmentPlace.id, fragment, "report_action_container_main_fragment")
                    // The commit runs from a LiveData callback that may come after state is saved;
                    // here it does not throw in that case, but the add can be lost.
                    transaction.commitAllowingStateLoss()
                }
        }

    }
    /**
     * buttonId 1 is Done and 2 is back/cancel. A listener fragment that returns true from
     * onInterceptButtonClick keeps control and nothing is popped. Otherwise it is popped with the
     * result of onPositiveButtonClicked for 1 or onNegativeButtonClicked for 2, and a fragment
     * that is not a listener is popped with a null result.
     */
    private fun onContainerButtonClick(buttonId: Int) {
        val helper = fragmentContainerHelperImpl ?: return
        val fragment = helper.getCurrentFragmentAtTopOfStack()
        val actionScreen = fragment as? ReportActionFragmentContainerHelper.ActionFragmentListener
        if (actionScreen != null) {
            if (!actionScreen.onInterceptButtonClick(buttonId)) {
                val result = if (buttonId == 1) actionScreen.onPositiveButtonClicked() else actionScreen.onNegativeButtonClicked()
                helper.popBackStackFragment(fragment, result)
            }
        } else {
            helper.popBackStackFragment(fragment, null)
        }
    }

    override fun onResume(){
        super.onResume()
        ZCBaseUtil.updateConfiguration(this)
    }

    /**
     * Only ActionFragmentListener fragments get the container helper; if the presenter is still
     * null, none is handed over.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        var view = fragment
        if (view is ReportActionFragmentContainerHelper.ActionFragmentListener) {
            val toolbarHelper = fragmentContainerHelperImpl
            if (toolbarHelper != null) {
                view.setFragmentContainerHelper(toolbarHelper)
            }
        }
    }


}
