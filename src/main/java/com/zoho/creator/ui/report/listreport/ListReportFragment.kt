/*
 * Shows a list report in a RecyclerView, with a footer menu, a bulk selection bar, pull to refresh
 * and paging as the user scrolls. onCreate must run first, because it sets viewModel,
 * fragmentContext and the app and component that onViewCreated checks before it binds views.
 * onViewCreated then builds the footer controller and attaches the view model observers. It takes
 * the report from the launch arguments, the cache or the network. Successful loads go through
 * updateReportAsync or an append into the report, and then rebuildRecordList redraws the rows, the
 * empty state, the footer and the selection count. Bulk selection state lives in the
 * RecordListAdapter, and results from child screens come back through onActivityResult, where each
 * request code leads to a rebuild, a refetch or a full reload.
 */
package com.zoho.creator.ui.report.listreport

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.OfflineServiceClientCallback
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCComponentUtil
import com.zoho.creator.ui.base.ZCComponentViewContainer
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.interfaces.ApplicationUIHelper
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.theme.ContextExtensionsKt
import com.zoho.creator.ui.base.theme.medium
import com.zoho.creator.ui.base.theme.neutral
import com.zoho.creator.ui.base.theme.regular
import com.zoho.creator.ui.base.NewThemeSearchRule
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.base.views.OverlayViewAnimationHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.report.base.ZCReportUIUtil
import com.zoho.creator.ui.report.listreport.staterestoration.ListReportStateRestorationModuleHelperImpl
import com.zoho.creator.ui.report.listreport.viewmodels.ListReportViewModel
import com.zoho.creator.ui.report.base.viewmodels.ReportBaseViewModel
import com.zoho.creator.framework.model.components.report.ZCAction
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.ui.report.base.actions.ReportActionHandler
import com.zoho.creator.ui.report.base.actions.ReportActionClientInterceptor
import com.zoho.creator.ui.report.base.NewThemeReportSearch
import com.zoho.creator.ui.report.base.RecordsCountViewModel
import com.zoho.creator.framework.utils.ZCOfflineUtil
import com.zoho.creator.ui.report.base.ReportCustomProperties
import com.zoho.creator.ui.report.base.quickview.RecordListAdapter
import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.report.type.ZCListReport
import com.google.android.material.snackbar.Snackbar
import androidx.lifecycle.Observer
import com.zoho.creator.framework.utils.parser.components.report.model.ReportDataParsedModel
import com.zoho.creator.ui.base.ZCBaseUtilKt.doDefaultScreenHandlingForResource
import androidx.recyclerview.widget.DefaultItemAnimator
import com.zoho.creator.framework.model.components.page.ZCHtmlTag
import com.zoho.creator.framework.model.components.report.ZCRecordAction
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.interfaces.ReportFragmentHelper
import com.zoho.creator.ui.report.listreport.interfaces.ListReportFragmentContainerUIBuilderHelper
import unnamed.ThemeHolder

/**
 * Registered as an offline service callback in onCreate and unregistered in onDestroy, so
 * onFailure hears offline save failures only while the fragment exists.
 */
open class ListReportFragment : AbstractListReportFragment<ListReportCustomProperties>(), OfflineServiceClientCallback {
    /**
     * Set in onCreate from requireContext and used for resources, dimensions and theme lookups in
     * the view code.
     */
    lateinit var fragmentContext: Context
    /**
     * Assigned in onCreate from containerViewModel, which provideContainerViewModel creates.
     * reportConfig checks isInitialized before reading it, but most other members read it
     * directly.
     */
    lateinit var viewModel: ListReportViewModel

    /**
     * The view fields below are bound in onViewCreated. Reading one before that, or after
     * onViewCreated returned early because there is no app, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var fragmentContainerView: LinearLayout
    lateinit var quickFilterComposeView: ComposeView
    lateinit var footerMenuParentLayout: FrameLayout
    lateinit var footerMenuLayout: LinearLayout
    lateinit var shadowView: View
    lateinit var swipeRefreshView: SwipeRefreshLayout
    lateinit var noRecordsLayout: LinearLayout
    lateinit var noRecordsTextView: ZCCustomTextView
    lateinit var noRecordsComposeView: ComposeView
    lateinit var backToTopLayout: FrameLayout
    lateinit var bulkSelectionLayout: RelativeLayout
    lateinit var bulkSelectionSelectAllButtonLayout: LinearLayout
    lateinit var bulkSelectionSelectAllTextView: ZCCustomTextView
    lateinit var bulkSelectionSelectAllButton: CheckBox
    lateinit var bulkSelectionRecordsCountView: ZCCustomTextView
    lateinit var cacheRefreshView: View
    lateinit var ziaSearchButton: ZCCustomTextView
    lateinit var titlebarDivider: View
    lateinit var blurSourceView: View
    lateinit var listComposeView: ComposeView
    /**
     * Chosen in createFooterMenuController. It stays null when the container is neither an
     * activity container nor the default embed container, and then no options menu items are
     * built.
     */
    var footerMenuController: ListReportFragmentContainerUIBuilderHelper? = null
    /**
     * Built only in the theme details branch of onViewCreated. Without it every
     * showOrHideViewSmoothly call on it does nothing.
     */
    var overlayAnimationHelper: OverlayViewAnimationHelper? = null
    /**
     * Transition sets built with overlayAnimationHelper. Only showTransitionSet is handed to the
     * helper.
     */
    var hideTransitionSet: OverlayViewAnimationHelper.TransitionViewSet? = null
    var showTransitionSet: OverlayViewAnimationHelper.TransitionViewSet? = null
    var footerHidden = false

    /**
     * Returned by isOverlayEnabled. No code here changes it.
     */
    val overlayEnabled = true
    /**
     * Passed to the footer controller's onCreateOptionsMenu so that menu items can run actions
     * through actionHandler and ask which bulk action is pending.
     */
    val optionsMenuCallback: ReportFragmentHelper = object : ReportFragmentHelper {
        // Returns the adapter's current bulk action only while the adapter is in bulk mode. With
        // no adapter or outside bulk mode it returns null.
        override fun getBulkActionIfBulkAction(): ZCAction? {
            val adapter = recyclerView.adapter as RecordListAdapter?
            return if (adapter != null && adapter.isBulkActionMode) adapter.currentBulkAction else null
        }

        // Runs the chosen action on the adapter's selected records. Calling it outside bulk mode
        // throws IllegalStateException, and the unchecked cast fails if no adapter is attached
        // yet.
        override fun onClickForBulkActionExecutionAfterSelection(zcAction: ZCAction) {
            val adapter = recyclerView.adapter as RecordListAdapter
            if (adapter.isBulkActionMode) {
                actionHandler?.executeAction(zcAction, adapter.getSelectedRecords())
            } else {
                throw IllegalStateException()
            }
        }

        // Runs a single action with no record list. Nothing happens while actionHandler is null.
        override fun onClickForActionExecution(zcAction: ZCAction) {
            actionHandler?.executeAction(zcAction)
        }
    }

    /**
     * Null until viewModel is assigned and also while the model holds no component. Callers such
     * as onFailure and onViewCreated treat null as "nothing to act on".
     */
    val reportConfig: ZCComponent?
        get() = if (::viewModel.isInitialized) viewModel.zcComponent else null

    /**
     * Builds the analytics screen name: a report L1 value builder takes the component, builds its
     * name, appends the L1 REPORT constant and returns the buffer text. It returns null when there
     * is no component or the builder chain gives no ReportValueBuilder.
     */
    val screenName: String?
        get() {
            val state = viewModel.zcComponent ?: return null
            val valueBuilder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder().createCreatorComponentBuilder()
                ?.createValueBuilder(CreatorAnalyticsScreenNameUtil.CreatorComponentType.REPORT_L1) as? ComponentValueBuilder.ReportValueBuilder
                ?: return null
            valueBuilder.setComponent(state)
            val constantValueBuilder = valueBuilder.buildScreenName()
            constantValueBuilder.appendConstant(ContextSpecificScreenConstants.Report.L1.REPORT)
            return constantValueBuilder.buffer.toString()
        }

    final override fun getModuleHelper(): StateRestorationModuleHelper = ListReportStateRestorationModuleHelperImpl

    /**
     * Only list reports are expected; any other ZCReport subtype makes this cast throw
     * ClassCastException.
     */
    final override fun getRecords(
        viewHolder: ZCReport
    ): List<*> = (viewHolder as ZCListReport).records

    /**
     * Refuses a new pull while a refresh spinner is still running.
     */
    fun canPullToRefresh(): Boolean = swipeRefreshView.isRefreshing.not()

    /**
     * Failures for any other app or component are ignored by comparing app link name, owner and
     * component link name with reportConfig. A match lets the action handler run its SAVE_OFFLINE
     * handling, and the menu is rebuilt when it reports the item was added.
     */
    final override fun onFailure(appDetails: ZCApplication?, component: ZCComponent, throwable: Exception?) {
        val config = reportConfig
        if (config == null || appDetails?.appLinkName != config.appLinkName || appDetails?.appOwner != config.appOwner || component.componentLinkName != config.componentLinkName) {
            return
        }
        actionHandler?.handleZCViewOfflineAction(ZCActionType.SAVE_OFFLINE) { isAdded: Boolean ->
            if (isAdded) {
                hostActivity.invalidateOptionsMenu()
            }
        }
    }

    /**
     * Does nothing unless the LiveData holds a report. Otherwise it empties the view model's
     * records and hands the adapter null groups and records, so the list is blank until the next
     * fetch.
     */
    fun clearReportData() {
        viewModel.getReportFromLiveData() as ZCListReport? ?: return
        viewModel.clearRecords()
        (recyclerView.adapter as? RecordListAdapter)?.setRecords(null, null, true)
    }

    /**
     * A back press during bulk selection only leaves bulk mode, animating the bar out, and returns
     * true to consume it. Otherwise false lets normal back handling run.
     */
    final override fun interceptBackPress(callback: ZCFragment.OnBackPressedInterceptCallback): Boolean {
        val adapter = recyclerView.adapter as RecordListAdapter?
        if (adapter != null && adapter.isBulkActionMode) {
            setBulkSelectionMode(false, null, true)
            return true
        }
        return false
    }

    fun onFragmentStateChanged(childInTransition: Boolean, loadData: Boolean) {}

    /**
     * Reloads the whole report from the network with the progress and network error layouts of
     * this view. reportConfig is forced with !!, so it must not be null here.
     */
    final override fun reloadComponent() {
        val viewModel = viewModel
        val ctx = AsyncProperties(viewModel).apply {
            loaderType = 999
            progressLayoutId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        viewModel.fetchReportFromNetwork(reportConfig!!, true, ctx, true)
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the model and its LiveData
     * outlive recreation of the fragment's view.
     */
    final override fun provideContainerViewModel(): ZCComponentContainerViewModel {
        return ViewModelProvider(this)[ListReportViewModel::class.java]
    }

    /**
     * Creates the handler that runs report and record actions for this report, with this fragment
     * as host.
     */
    final override fun provideActionHandler(viewHolder: ZCReport): ReportActionHandler {
        return ReportActionHandler(
            hostActivity,
            this,
            viewModel.zcComponent,
            viewHolder,
            this,
            customProperties as ReportCustomProperties
        ).apply {
            // In the new theme the search action opens the search sheet; its rules come back to
            // onActivityResult as request 11.
            clientInterceptor = object : ReportActionClientInterceptor {
                // Returning false hands every action except search, and search itself when the new
                // theme is off, back to the handler's default path. Returning true means the
                // search sheet took it.
                override fun handleAction(action: ZCAction): Boolean {
                    if (action.type != ZCActionType.SEARCH || !ZCBaseUtil.isNewThemeEnabled()) return false
                    NewThemeReportSearch.show(this@ListReportFragment, viewHolder, viewModel.zcApp)
                    return true
                }
            }
        }
    }

    /**
     * Shows or hides the bulk selection bar. When the report has an empty header action list and
     * its html tag hides the record count, the bar slides over the footer. In every other case it
     * fades.
     */
    fun updateBulkSelectionVisibility(visible: Boolean, animate: Boolean) {
        val data = viewModel.requireReportFromLiveData() as ZCListReport
        val zcHtmlTag: ZCHtmlTag? = getZCComponent()?.zcHtmlTag

        if (visible) {
            // Showing is skipped unless the bar is GONE, so repeated calls do not restart the
            // animation or recount.
            if (bulkSelectionLayout.visibility != View.GONE) {
                return
            }

            updateBulkSelectionCount()
            bulkSelectionLayout.visibility = View.VISIBLE
            bulkSelectionLayout.bringToFront()
            // Needs a non-null, empty action list. A missing headerMenuAction, a null actions list
            // or a null html tag all choose the fade branch.
            val hasNoActions = data.headerMenuAction?.actions?.isEmpty() == true && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount
            if (hasNoActions) {
                // The bar starts one footer height below its place and slides up to a translation
                // of 0 over 225 ms.
                bulkSelectionLayout.translationY = fragmentContext.resources.getDimension(R.dimen.footer_height)
                val animator = ViewCompat.animate(bulkSelectionLayout)
                // Once the slide ends the footer menu becomes INVISIBLE, keeping its space, and
                // the bar is raised again so it stays on top.
                animator.withEndAction {
                    footerMenuLayout.visibility = View.INVISIBLE
                    bulkSelectionLayout.bringToFront()
                }
                animator.translationY(0.0f)
                animator.setDuration(225L)
                animator.start()
            } else {
                // Starts at 0.4 alpha and animates upward by 1.0 over 225 ms.
                bulkSelectionLayout.alpha = 0.4f
                bulkSelectionLayout.animate().alphaBy(1.0f).setDuration(225L).start()
            }
        } else {
            // Hiding is skipped unless the bar is VISIBLE.
            if (bulkSelectionLayout.visibility != View.VISIBLE) {
                return
            }

            val event: ZCRecordAction? = data.headerMenuAction
            // Without animation, the footer is GONE only in the no-actions case and VISIBLE
            // otherwise, and the bar disappears at once.
            if (!animate) {
                val isEmpty = event?.actions?.isEmpty() == true
                footerMenuLayout.visibility = if (isEmpty && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount) View.GONE else View.VISIBLE
                bulkSelectionLayout.visibility = View.GONE
            } else {
                // Same no-actions test as the show branch. In that case the footer is dropped at
                // once and the bar slides down by its own measured height before becoming GONE.
                val isEmpty = event?.actions?.isEmpty() == true && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount
                if (isEmpty) {
                    footerMenuLayout.visibility = View.GONE
                    val animator = ViewCompat.animate(bulkSelectionLayout)
                    animator.withEndAction { bulkSelectionLayout.visibility = View.GONE }
                    animator.translationY(bulkSelectionLayout.measuredHeight.toFloat())
                    animator.setDuration(225L)
                    animator.start()
                } else {
                    // In the other case the bar fades to alpha 0 over 225 ms and is then set GONE.
                    // The show branch resets alpha to 0.4 next time.
                    val animator = ViewCompat.animate(bulkSelectionLayout)
                    animator.alpha(0.0f)
                    animator.withEndAction { bulkSelectionLayout.visibility = View.GONE }
                    animator.setDuration(225L)
                    animator.start()
                }
            }
        }
    }

    /**
     * Footer height in pixels: 48dp with new theme details, 44dp without. At a density of 2.0 that
     * is 96 px or 88 px.
     */
    fun getFooterPadding(themeDetails: ThemeHolder?): Int {
        val padding = if (themeDetails != null) 48 else 44
        return ZCBaseUtil.dpToPxInt(hostActivity, padding)
    }

    fun loadMoreRecords() {
        // peekContent reads the last paging event without consuming it. While that event is
        // LOADING, the call returns so that repeated scroll callbacks do not stack page requests.
        val event = viewModel.recordsUpdated.value?.peekContent()
        if (event?.status == ResourceStatus.LOADING) {
            return
        }
        // Paging runs without a loader, under its own action id.
        val properties = AsyncProperties(viewModel).apply {
            actionId = 1001
            showLoader = false
        }
        val isOnline = ZCBaseUtil.isOnlineMode(hostActivity)
        viewModel.loadMoreRecords(isOnline, properties)
    }

    /**
     * Runs one action with a loader whose message depends on the action type. A list report must
     * already be in the LiveData, or the cast fails.
     */
    final override fun executeReportActionAsync(item: ZCAction) {
        val report = viewModel.getReportFromLiveData() as ZCListReport
        val viewModel = viewModel
        val properties = AsyncProperties(viewModel).apply {
            loaderType = 999
            loadingMessage = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, report, item.type)
        }
        viewModel.executeAction(item, properties, ZCBaseUtil.isOnlineMode(hostActivity))
    }

    /**
     * Puts the rules the search screen returned on the report's columns: every column's and
     * subcolumn's condition is cleared first, then each rule sets the condition of the column it
     * names (a grouping rule sets its child rules on the matching subcolumns). The search is saved
     * to history only when there are rules.
     */
    private fun restoreSearchState(report: ZCReport, rules: List<*>) {
        // Every column and subcolumn is cleared before any rule is applied, so a column that no
        // rule names ends with no condition.
        val columns = report.columnsWithSameReference
        for (column in columns) {
            column.condition = null
            column.subColumns?.forEach { it.condition = null }
        }
        if (rules.isEmpty()) {
            return
        }
        // Items that are not NewThemeSearchRule are skipped, and a rule whose name matches no
        // column sets nothing.
        for (rule in rules.filterIsInstance<NewThemeSearchRule>()) {
            val column = columns.firstOrNull { it.fieldName == rule.name }
            // A grouping rule carries its child rules in values.
            val childRules = (rule.values as List<*>).filterIsInstance<NewThemeSearchRule>()
            if (childRules.isNotEmpty()) {
                for (childRule in childRules) {
                    // A child rule is dropped when its parent column or the named subcolumn is
                    // missing.
                    column?.getSubColumn(childRule.name)?.condition = toSearchCondition(childRule)
                }
            } else if (column != null) {
                column.condition = toSearchCondition(rule)
            }
        }
        // requireContext throws if the fragment is no longer attached when the rules are applied.
        ZCViewUtil.saveSearchHistoryToDB(report, requireContext())
    }

    /** Between (58) keeps its two bounds, multi-value operators their options, others their value. */
    private fun toSearchCondition(rule: NewThemeSearchRule): ZCCondition = when {
        // Missing bounds or values become empty strings, so a condition is built for every rule.
        rule.type == 58 -> ZCCondition(rule.firstValue ?: "", rule.secondValue ?: "", rule.type)
        // The options are copied into a new mutable list for the condition.
        ZCCondition.isMultipleValueSupportedOperator(rule.type) -> ZCCondition(rule.options.toMutableList(), rule.type)
        else -> ZCCondition(rule.value ?: "", rule.type)
    }

    /**
     * Starts the list over. It leaves bulk mode without animation, empties the loaded records and
     * fetches from the start with the progress and network error layouts.
     */
    fun refetchRecords() {
        setBulkSelectionMode(false, null, false)
        viewModel.clearRecords()
        val properties = AsyncProperties(viewModel).apply {
            loaderType = 999
            progressLayoutId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        viewModel.fetchRecords(ZCBaseUtil.isOnlineMode(hostActivity), properties)
    }

    /**
     * Leaves bulk mode without animation and refetches the same number of records that were
     * loaded, keeping the list as long as before.
     */
    fun reloadRecords() {
        setBulkSelectionMode(false, null, false)
        val properties = AsyncProperties(viewModel).apply {
            actionId = 1004
            loaderType = 999
            progressLayoutId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        val isOnline = ZCBaseUtil.isOnlineMode(hostActivity)
        // The view model takes the count of loaded records before clearing them, and fetches as
        // many again.
        viewModel.fetchRecordsTillPosition(isOnline, properties)
    }

    /**
     * Enters bulk mode for the given action and animates the selection bar in.
     */
    final override fun showOptionForBulkSelection(item: ZCAction) {
        setBulkSelectionMode(true, item, true)
    }

    /**
     * Redraws the list from the report in the LiveData, then updates the empty state, footer, Zia
     * search button, selection count and menu to match. A list report must be loaded.
     */
    fun rebuildRecordList(preserveScroll: Boolean) {
        val report = viewModel.getReportFromLiveData() as ZCListReport
        val records = report.records
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        var scrollPosition = 0
        var yOffset = 0
        // With preserveScroll, the first visible row and its top offset are kept. For example, row
        // 12 with its top at -40 px is restored to row 12 at -40 px, so a half-scrolled row stays
        // where it was. Without it the list returns to the top.
        if (preserveScroll) {
            scrollPosition = layoutManager.findFirstVisibleItemPosition()
            if (scrollPosition != -1) {
                val view = layoutManager.findViewByPosition(scrollPosition)
                yOffset = view?.top ?: 0
            }
        }

        val adapter = recyclerView.adapter as RecordListAdapter
        // Groups and records are handed over together so that grouped reports keep their headers.
        adapter.setRecords(report.groups, records, true)
        layoutManager.scrollToPositionWithOffset(scrollPosition, yOffset)
        // The footer overlays are shown again after every rebuild, even if a scroll had hidden
        // them.
        overlayAnimationHelper?.showOrHideViewSmoothly(true)

        if (records.isEmpty()) {
            noRecordsLayout.setVisibility(View.VISIBLE)
            noRecordsTextView.text = ZCViewUtil.getMessage(fragmentContext, report, R.string.commonerror_norecords)
            // With a criteria applied, an empty list keeps the footer visible and shows
            // ziaSearchButton when the report allows it, so the search can still be changed.
            // Without a criteria the footer, its menu and the button are all hidden.
            if (viewModel.isCriteriaAppliedForReport(report)) {
                setFooterVisibility(View.VISIBLE)
                if (ZCReportUIUtil.isZiaSearchAllowed(report)) {
                    ziaSearchButton.setVisibility(View.VISIBLE)
                }
                setFooterVisible(ZCReportUIUtil.canShowFooterMenu(report))
            } else {
                setFooterVisibility(View.GONE)
                ziaSearchButton.setVisibility(View.GONE)
                setFooterVisible(false)
            }
        } else {
            // A non-empty list hides the empty message and ziaSearchButton, and shows the footer,
            // with the menu part depending on canShowFooterMenu.
            noRecordsLayout.setVisibility(View.GONE)
            ziaSearchButton.setVisibility(View.GONE)
            setFooterVisibility(View.VISIBLE)
            setFooterVisible(ZCReportUIUtil.canShowFooterMenu(report))
        }

        updateBulkSelectionCount()
        val context = hostActivity
        // Search criteria the report lists as removed are named in one message, each quoted and
        // joined by commas. For example, Name and City give 'Name', 'City'.
        val removedCriteria = report.getAndResetRemovedSearchCriteriaList()
        if (!removedCriteria.isNullOrEmpty()) {
            val criteriaStr = removedCriteria.joinToString(
                separator = ", ",
            ) { "'" + it.displayName + "'" }
            val message = context.getString(com.zoho.creator.ui.report.base.R.string.recordlisting_customsearch_message_criteria_removed, criteriaStr)
            ZCBaseUtil.showMessage(context, message, "")
        }
        // Rebuilding the menu reruns onCreateOptionsMenu against the report just drawn.
        hostActivity.invalidateOptionsMenu()
    }

    /**
     * Online, the list is disabled, the spinner starts and the whole report is refetched under
     * action id 1002. The report observer stops the spinner and re-enables the list for that id,
     * on success or error.
     */
    fun onSwipeRefresh() {
        val properties = AsyncProperties(viewModel).apply {
            actionId = 1002
            showLoader = false
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        if (ZCBaseUtil.isOnlineMode(hostActivity)) {
            recyclerView.isEnabled = false
            swipeRefreshView.setRefreshing(true)
            viewModel.fetchReportFromNetwork(reportConfig!!, true, properties, true)
            return
        }
        // Offline, an indefinite snackbar offers Retry, which reruns this method, and the spinner
        // is stopped at once. view!! requires the view to exist.
        val snackbar = Snackbar.make(view!!, fragmentContext.resources.getString(R.string.commonerror_nonetwork), Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(fragmentContext.resources.getString(R.string.Retry)) { onSwipeRefresh() }
        snackbar.show()
        swipeRefreshView.setRefreshing(false)
    }

    fun setBackgroundColors(cardColor: Int, fullScreenColor: Int) {
        // Each color is wrapped in its own ColorDrawable.
        applyBackgroundDrawables(ColorDrawable(cardColor), ColorDrawable(fullScreenColor))
    }

    /**
     * The card drawable is shared by the container and the list, and the full screen drawable goes
     * behind the no-records message.
     */
    fun applyBackgroundDrawables(cardBg: ColorDrawable, fullScreenBg: ColorDrawable) {
        fragmentContainerView.background = cardBg
        noRecordsLayout.background = fullScreenBg
        recyclerView.background = cardBg
    }

    /**
     * Runs one action on several records with the same loader as the single-record path.
     */
    final override fun executeReportActionAsync(
        action: ZCAction,
        records: List<ZCRecord>
    ) {
        val report = viewModel.getReportFromLiveData() as ZCListReport
        val viewModel = viewModel
        val properties = AsyncProperties(viewModel).apply {
            loaderType = 999
            loadingMessage = ZCReportUIUtil.getLoaderMessageForAction(fragmentContext, report, action.type)
            // The multi-record path asks for an alert dialog when an error occurs.
            isShowAlertDialogForErrorOccurredCase = true
        }
        viewModel.executeAction(action, records, properties, ZCBaseUtil.isOnlineMode(hostActivity))
    }

    /**
     * Entering bulk mode always rebinds every row so the selection controls appear. Leaving
     * rebinds only if the adapter was in bulk mode. In both cases the menu, the bar and the
     * overlays are updated.
     */
    fun setBulkSelectionMode(active: Boolean, item: ZCAction?, showVisibility: Boolean) {
        val adapter = recyclerView.adapter as RecordListAdapter
        if (active) {
            adapter.setBulkActionMode(true, item)
            recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
        } else {
            if (adapter.isBulkActionMode) {
                adapter.setBulkActionMode(false, null)
                recyclerView.adapter?.let { it.notifyItemRangeChanged(0, it.itemCount) }
            }
        }
        hostActivity.invalidateOptionsMenu()
        // showVisibility only decides whether hiding is animated; the showing branch of
        // updateBulkSelectionVisibility animates regardless.
        updateBulkSelectionVisibility(active, showVisibility)
        overlayAnimationHelper?.showOrHideViewSmoothly(true)
    }

    /**
     * Shows or hides the footer and its shadow. Without new theme details it also sets the
     * container's bottom margin to the footer padding, or 0, so rows do not sit under the footer.
     * With theme details the margin is left alone, because onViewCreated already padded the list.
     */
    fun setFooterVisible(visible: Boolean) {
        val themeDetails = ContextExtensionsKt.findThemeDetails(fragmentContext)
        if (visible) {
            footerMenuParentLayout.setVisibility(View.VISIBLE)
            shadowView.setVisibility(View.VISIBLE)
            if (themeDetails != null) return
            val footerLinearLayout = fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
            footerLinearLayout.bottomMargin = getFooterPadding(themeDetails)
            fragmentContainerView.layoutParams = footerLinearLayout
        } else {
            footerMenuParentLayout.setVisibility(View.GONE)
            shadowView.setVisibility(View.GONE)
            if (themeDetails != null) return
            val footerLinearLayout = fragmentContainerView.layoutParams as ViewGroup.MarginLayoutParams
            footerLinearLayout.bottomMargin = 0
            fragmentContainerView.layoutParams = footerLinearLayout
        }
    }

    /**
     * Only in bulk mode and with a loaded report: the count text is rewritten and the select-all
     * box is checked when every record is selected.
     */
    fun updateBulkSelectionCount() {
        val adapter = recyclerView.adapter as? RecordListAdapter
        if (adapter != null && adapter.isBulkActionMode) {
            val count = adapter.selectedRecordsCount
            val isSelectionComplete = adapter.isAllRecordsSelected
            val data = viewModel.getReportFromLiveData() as ZCListReport?
            if (data != null) {
                ZCViewUtil.setBulkSelectionRecordsCountInTextview(fragmentContext, data, bulkSelectionRecordsCountView, count)
                bulkSelectionSelectAllButton.isChecked = isSelectionComplete
            }
        }
    }

    /**
     * The shadow follows the footer only when the custom properties enable it, otherwise it stays
     * GONE. customProperties must already be set by createFooterMenuController.
     */
    fun setFooterVisibility(visibility: Int) {
        footerMenuLayout.visibility = visibility
        if (customProperties.isFooterShadowEnabled) {
            shadowView.visibility = visibility
        } else {
            shadowView.visibility = View.GONE
        }
    }

    /**
     * Routes results from child screens. Checks run in order and any of them can end handling: no
     * activity, container interception, no app or report, a script refresh intent, no adapter.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no activity attached the host activity is finished instead of handling the result.
        if (activity == null) {
            mActivity.finish()
            return
        }

        // The fragment container gets the first chance at the result, and a true return means it
        // consumed it.
        val container = getFragmentContainer()
        if (container != null && container.interceptOnActivityResult(requestCode, resultCode, data)) {
            return
        }
        if (viewModel.zcApp == null || viewModel.getReportFromLiveData() == null) {
            return
        }
        if (ZCBaseUtilKt.handleScriptRefreshIntent(hostActivity, this, data) { }) {
            return
        }
        if (recyclerView.adapter == null) {
            return
        }

        // Print and open-URL extras are handled, but handling then continues to the request code
        // checks below.
        ZCBaseUtilKt.handlePrintOpenUrl(hostActivity, this, data)

        // A cancelled child screen may still have changed the list or hit an error
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                // For these codes, a cancelled screen that set IS_ERROR_OCCURED triggers a refetch
                // from the start and ends handling. Otherwise the list is redrawn in place with
                // its scroll kept.
                10, 11, 13, 14, 15, 16, 22 -> {
                    if (data != null && data.getBooleanExtra("IS_ERROR_OCCURED", false)) {
                        refetchRecords()
                        return
                    }
                    if (viewModel.getReportFromLiveData() as ZCListReport? != null) {
                        rebuildRecordList(true)
                    }
                }
            }
        }

        // Each branch acts only on a confirmed result, except
        // 21, 25 and 27, which reload unless the child flags that opening a URL was cancelled.
        when (requestCode) {
            // Code 7 with OK empties the list and reloads it to the same length.
            7 -> {
                if (resultCode == Activity.RESULT_OK) {
                    clearReportData()
                    reloadRecords()
                }
            }
            10 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A child that sets OPENURL_AND_FINISH_THIS hands back an intent, which the
                    // host starts before finishing itself.
                    if (data != null && data.getBooleanExtra("OPENURL_AND_FINISH_THIS", false)) {
                        hostActivity.startActivity(data)
                        hostActivity.finish()
                        return
                    }
                    if (viewModel.getReportFromLiveData() as ZCListReport? != null) {
                        rebuildRecordList(true)
                    }
                }
            }
            // When CRITERIA_LIST comes back, its rules are put on the report's columns. The
            // refetch runs with or without the list, so an OK result always restarts the list.
            11, 13, 14, 22 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val extras = data?.extras
                    val list = extras?.getSerializable("CRITERIA_LIST") as? List<*>
                    if (list != null) {
                        val report = viewModel.getReportFromLiveData() as ZCListReport?
                        if (report != null) {
                            restoreSearchState(report, list)
                        }
                    }
                    refetchRecords()
                }
            }
            // Codes 15 and 16 with OK empty the list and reload it to the same length.
            15, 16 -> {
                if (resultCode == Activity.RESULT_OK) {
                    clearReportData()
                    reloadRecords()
                }
            }
            // These codes reload whatever the result code is, unless the intent flags
            // isCancelledOpenUrl.
            21, 25, 27 -> {
                if (data == null || !data.getBooleanExtra("isCancelledOpenUrl", false)) {
                    clearReportData()
                    reloadRecords()
                }
            }
        }
    }

    /**
     * Sets viewModel and fragmentContext first, because everything after, and every later
     * lifecycle call, reads them.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = containerViewModel as ListReportViewModel
        val context = requireContext()
        fragmentContext = context

        // When the static objects are cleared, the method stops before zcApp is set. onViewCreated
        // then returns early on the null app, and no offline callback is registered.
        if (ZOHOCreator.isAppStaticObjectsCleared()) {
            return
        }

        // Needed so onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
        (ZCBaseDelegate.getImplementation(ApplicationUIHelper::class.java) as ApplicationUIHelper).registerOfflineServiceCallback(this)
        // App and component come from the fragment's own getters and are stored on the view model,
        // where the rest of this fragment reads them.
        viewModel.zcApp = getZCApplication()
        viewModel.zcComponent = getZCComponent()
        // The shared records count model comes from the activity, so it is shared with other screens
        // in that activity, and is attached only when both app and component are known.
        if (viewModel.zcApp != null && viewModel.zcComponent != null) {
            viewModel.setRecordsCountViewModel(ViewModelProvider(hostActivity)[RecordsCountViewModel::class.java])
        }
        // Set up with the view model so open-URL handling goes through it.
        initializeOpenUrlInterceptor(viewModel)
    }

    /**
     * Menu items come from the footer controller, and only once a report is loaded. zcApp,
     * zcComponent and view are forced with !!, so they must exist at that point.
     */
    final override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        val data = viewModel.reportLiveData.value
        val report = data?.data?.report as ZCListReport?
        if (report != null) {
            val controller = footerMenuController
            if (controller != null) {
                controller.onCreateOptionsMenu(menu, menuInflater, viewModel.zcApp!!, viewModel.zcComponent!!, report, view!!, optionsMenuCallback)
            }
        }
    }

    /**
     * Inflated without attaching to container, as the fragment framework adds the view itself.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_listreport_layout, container, false)

    /**
     * Pairs with the registration in onCreate.
     */
    final override fun onDestroy() {
        super.onDestroy()
        (ZCBaseDelegate.getImplementation(ApplicationUIHelper::class.java) as ApplicationUIHelper).unRegisterOfflineServiceCallback(this)
    }

    final override fun onResume() {
        super.onResume()

        // A dialog shown before the pause leaves bulk selection on return, and the flag is shared
        // through ZCViewUtil, so it is cleared here after use.
        if (ZCViewUtil.isPrintFromViewFragment) {
            if (recyclerView.adapter != null) {
                setBulkSelectionMode(false, null, false)
            }
            ZCViewUtil.isPrintFromViewFragment = false
        }

        // Another screen can ask through this shared flag for an open swipe menu to close. The
        // flag is reset after one use.
        if (ZCViewUtil.doCloseMenu) {
            val adapter = recyclerView.adapter as RecordListAdapter?
            adapter?.smoothCloseSwipeMenu()
            ZCViewUtil.doCloseMenu = false
        }

        // Set elsewhere for after a print. A single refetch runs and the flag is cleared first so
        // it does not repeat.
        if (refreshAfterPrint) {
            refreshAfterPrint = false
            refetchRecords()
        }
    }

    /**
     * Binds views, styles them for the new theme or the older one, wires scroll, click and refresh
     * handlers, builds the footer controller, attaches observers and then picks where the report
     * comes from.
     */
    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without an app, no views are bound, no observers are attached and nothing is fetched.
        if (viewModel.zcApp == null) {
            return
        }

        val fragmentArguments = arguments
        // A theme must be found in the context; the !! throws otherwise.
        val theme = ContextExtensionsKt.findTheme(fragmentContext)!!
        val themeDetails = theme.themeValue
        rootView = view
        fragmentContainerView = view.findViewById(R.id.fragment_container_view)
        quickFilterComposeView = view.findViewById(R.id.list_report_header_quick_filter_compose_view)
        val progressBarLayout: RelativeLayout = view.findViewById(R.id.relativelayout_progressbar)
        noRecordsLayout = view.findViewById(R.id.no_records_msg_container)
        footerMenuParentLayout = view.findViewById(R.id.footer_menu_parent_layout)
        footerMenuLayout = view.findViewById(R.id.footer_menu_layout)
        shadowView = view.findViewById(R.id.footer_menu_shadow_view)
        swipeRefreshView = view.findViewById(R.id.swiperefreshview)
        blurSourceView = view.findViewById(R.id.list_report_blur_source_view)
        noRecordsTextView = view.findViewById(R.id.textview_to_display_no_records_available)
        noRecordsComposeView = view.findViewById(R.id.no_records_compose_view)
        backToTopLayout = view.findViewById(R.id.back_to_top_layout)
        bulkSelectionLayout = view.findViewById(R.id.bulk_selection_info_layout)
        bulkSelectionSelectAllButtonLayout = view.findViewById(R.id.bulk_selection_select_all_button_layout)
        bulkSelectionSelectAllTextView = bulkSelectionSelectAllButtonLayout.findViewById(R.id.bulk_selection_select_all_button_text)
        bulkSelectionSelectAllButton = view.findViewById(R.id.bulk_selection_select_all_button)
        bulkSelectionRecordsCountView = view.findViewById(R.id.bulk_selection_count_view)
        cacheRefreshView = view.findViewById(R.id.reportcache_refreshnow_layout)
        ziaSearchButton = view.findViewById(R.id.zia_search_button)
        titlebarDivider = view.findViewById(R.id.report_titlebar_divider)
        listComposeView = view.findViewById(R.id.list_report_compose_view)
        bulkSelectionSelectAllTextView.setTextColor(theme.textColor)
        bulkSelectionSelectAllButtonLayout.background = ZCBaseUtil.createThemedRipple(fragmentContext, null)
        val categoryId = viewModel.zcApp!!.themeColor
        swipeRefreshView.setColorSchemeColors(ZCBaseUtil.getThemeColorForId(fragmentContext, categoryId))
        noRecordsTextView.setIsFixedFontSize(false)
        // Pull to refresh starts disabled. createFooterMenuController and the scroll listener
        // enable it later according to the custom properties.
        swipeRefreshView.setEnabled(false)

        // With new theme details the bars are 48dp and the list gets bottom padding the height of
        // the footer. clipToPadding is false so the last rows can scroll up past the footer.
        if (themeDetails != null) {
            val layoutColors = themeDetails.colors
            val themeStyles = themeDetails.typography

            recyclerView.clipToPadding = false
            recyclerView.setPadding(0, 0, 0, getFooterPadding(themeDetails))
            recyclerView.isNestedScrollingEnabled = true

            val footerPadding = getFooterPadding(themeDetails)
            // Back-to-top sits 5dp above the footer. At a density of 2.0 with theme details that
            // is 10 + 96 = 106 px of bottom padding.
            val paddingWithMargin = ZCBaseUtil.dpToPxInt(fragmentContext, 5) + footerPadding
            backToTopLayout.setPadding(0, 0, 0, paddingWithMargin)

            footerMenuParentLayout.layoutParams.height = ZCBaseUtil.dpToPxInt(fragmentContext, 48)
            footerMenuLayout.layoutParams.height = ZCBaseUtil.dpToPxInt(fragmentContext, 48)
            cacheRefreshView.layoutParams.height = ZCBaseUtil.dpToPxInt(fragmentContext, 48)
            bulkSelectionLayout.layoutParams.height = ZCBaseUtil.dpToPxInt(fragmentContext, 48)

            val headerColor = themeDetails.colors.surface.backgroundColor
            footerMenuParentLayout.background = ColorDrawable(headerColor)

            footerMenuLayout.background = null
            cacheRefreshView.background = null
            bulkSelectionLayout.background = null
            // The checkbox is hidden in this theme. Its check state still drives the select-all
            // label through the listener set below.
            bulkSelectionSelectAllButton.visibility = View.GONE

            val layoutParams = bulkSelectionSelectAllButtonLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(21)
            bulkSelectionSelectAllButtonLayout.layoutParams = layoutParams

            bulkSelectionSelectAllTextView.setTextStyleForNewTheme(themeStyles.styles.buttonStyle().medium())
            bulkSelectionSelectAllTextView.setTextColor(layoutColors.content.textColor)

            bulkSelectionRecordsCountView.setTextStyleForNewTheme(themeStyles.body.regular())
            bulkSelectionRecordsCountView.setTextColor(layoutColors.textColors.secondaryText)

            // The count moves to the parent's end after the select-all layout drops its
            // positioning rule above.
            val countLayoutParams = bulkSelectionRecordsCountView.layoutParams as RelativeLayout.LayoutParams
            countLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            bulkSelectionRecordsCountView.layoutParams = countLayoutParams
            // updateBulkSelectionCount sets the check, and this listener switches the label
            // between select all and de-select all to match.
            bulkSelectionSelectAllButton.setOnCheckedChangeListener { _, isChecked ->
                bulkSelectionSelectAllTextView.text = if (isChecked) {
                    resources.getString(R.string.ui_label_de_select_all)
                } else {
                    resources.getString(R.string.ui_label_select_all)
                }
            }

            val borderLayoutParams = shadowView.layoutParams as ViewGroup.MarginLayoutParams
            borderLayoutParams.height = ZCBaseUtil.dpToPxInt(hostActivity, 1)
            shadowView.layoutParams = borderLayoutParams
            shadowView.setBackgroundColor(layoutColors.border.strokeColor)

            // The hide set has no views and scrolls the list by the negative of each delta. The
            // show set moves the shadow, the footer and back-to-top together.
            val hideViews = arrayOf<View>()
            val hideAnimation = { _: Float, delta: Float -> recyclerView.scrollBy(0, -delta.toInt()) }
            hideTransitionSet = OverlayViewAnimationHelper.TransitionViewSet(hideViews, hideAnimation)
            val showViews = arrayOf<View>(shadowView, footerMenuParentLayout, backToTopLayout)
            showTransitionSet = OverlayViewAnimationHelper.TransitionViewSet(showViews, null)

            val activity = hostActivity
            val transitionSet = showTransitionSet

            // The helper animates the footer parent using the show set. The hide set is kept only
            // in its field.
            overlayAnimationHelper = OverlayViewAnimationHelper(activity, footerMenuParentLayout, false, false, transitionSet)
        } else {
            // Older themes layer a five percent white color over the bottom bar color on each bar.
            footerMenuParentLayout.background = ZCBaseUtilKt.createLayeredColorDrawable(fragmentContext, R.color.report_bottom_bar_bg_color, R.color.five_percent_white)
            footerMenuLayout.background = ZCBaseUtilKt.createLayeredColorDrawable(fragmentContext, R.color.report_bottom_bar_bg_color, R.color.five_percent_white)
            cacheRefreshView.background = ZCBaseUtilKt.createLayeredColorDrawable(fragmentContext, R.color.report_bottom_bar_bg_color, R.color.five_percent_white)
            bulkSelectionLayout.background = ZCBaseUtilKt.createLayeredColorDrawable(fragmentContext, R.color.report_bottom_bar_bg_color, R.color.five_percent_white)
        }

        swipeRefreshView.setOnRefreshListener { onSwipeRefresh() }
        // The footer starts hidden until rebuildRecordList decides whether it belongs.
        setFooterVisible(false)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Nothing happens until an adapter is attached.
                val adapter = recyclerView.adapter ?: return
                // Pull to refresh is allowed only at the top, and never changed during a refresh.
                if (!swipeRefreshView.isRefreshing) {
                    swipeRefreshView.isEnabled = customProperties.isPullToRefreshEnabled &&
                            layoutManager.findFirstCompletelyVisibleItemPosition() <= 0
                }
                val report = viewModel.getReportFromLiveData() as ZCListReport? ?: return
                // The next page is asked for once the last row is fully shown.
                if (!swipeRefreshView.isRefreshing && report.records.isNotEmpty() && !report.isLastReached &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1) {
                    loadMoreRecords()
                }
            }
        })
        // Hides the report overlays after a downward scroll of at least 30dp, and shows them after
        // an upward one. Opposite scrolls cancel out, and each toggle needs another full threshold.
        val scrollThreshold = ZCBaseUtil.dpToPxInt(fragmentContext, 30)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var scrollDistance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDistance += dy
                // For example, with a 90 px threshold, scrolls of 50 and 45 px sum to 95 and hide
                // the overlays. The sum then resets, and an upward total of 90 px is needed to
                // show them again.
                if (Math.abs(scrollDistance) >= scrollThreshold) {
                    val show = scrollDistance <= 0
                    overlayAnimationHelper?.showOrHideViewSmoothly(show)
                    scrollDistance = 0
                }
            }
        })
        recyclerView.setItemAnimator(DefaultItemAnimator())
        // Keeps the back-to-top control drawn above the list.
        backToTopLayout.bringToFront()

        view.findViewById<ZCCustomTextView>(R.id.back_to_top_layout_img).setOnClickListener {
            recyclerView.scrollToPosition(0)
        }
        ziaSearchButton.setVisibility(View.GONE)

        // Only with the new theme enabled is ziaSearchButton styled and given a click handler.
        // Otherwise it stays GONE and inert.
        if (ZCBaseUtil.isNewThemeEnabled()) {
            val newThemeDetails = ContextExtensionsKt.findThemeDetails(fragmentContext)
            if (newThemeDetails != null) {
                val colorTokens = newThemeDetails.colors
                val padding = ZCBaseUtil.dpToPxInt(fragmentContext, 12)
                val margin = ZCBaseUtil.dpToPxInt(fragmentContext, 16)
                ziaSearchButton.setPadding(ziaSearchButton.paddingLeft, padding, ziaSearchButton.paddingRight, padding)
                val params = ziaSearchButton.layoutParams
                (params as? ViewGroup.MarginLayoutParams)?.setMargins(margin, margin, margin, margin)
                ziaSearchButton.gravity = Gravity.CENTER
                ziaSearchButton.setTextColor(colorTokens.content.textColor)
                ziaSearchButton.setTextStyleForNewTheme(newThemeDetails.typography.styles.buttonStyle().medium())
                val color = colorTokens.content.backgroundColor
                val bgDrawable = ZCBaseUtilKt.createRoundedDrawable(color, 0, ZCBaseUtil.dpToPxInt(fragmentContext, 12), 0, 0)
                ziaSearchButton.background = bgDrawable
            } else {
                val textColor = ZCBaseUtilKt.getThemeTextColor(fragmentContext)
                ziaSearchButton.setTextColor(textColor)
                val background = ZCViewUtil.getZiaSearchButtonRipple(fragmentContext, ziaSearchButton)
                ziaSearchButton.background = background
            }
            ziaSearchButton.text = fragmentContext.resources.getString(R.string.ziasearch_searchacrossapps)
            ziaSearchButton.setOnClickListener {
                // Does nothing until a report is loaded.
                val report = viewModel.getReportFromLiveData() as ZCListReport? ?: return@setOnClickListener
                ZCViewUtil.doZiaSearch(report)
            }
        }

        bulkSelectionSelectAllButtonLayout.setOnClickListener {
            val adapter = recyclerView.adapter as RecordListAdapter? ?: return@setOnClickListener
            // Select all flips between selecting every record and clearing them, only in bulk mode.
            if (adapter.isBulkActionMode) {
                adapter.toggleSelectionForAllRecords(!adapter.isAllRecordsSelected)
                updateBulkSelectionCount()
            }
        }
        // Without a component there is no footer controller, no observers and no fetch.
        if (reportConfig == null) {
            return
        }
        // Must come before the observers and any rebuild, because setFooterVisibility and the
        // scroll listener read the customProperties it sets.
        createFooterMenuController(fragmentArguments, view)

        // Report loads: the default screen handling runs for every state. On success the report is
        // applied through updateReportAsync and then redrawn.
        viewModel.reportLiveData.observe(viewLifecycleOwner, Observer<Resource<ReportBaseViewModel.ReportObjectHolder>> { resource ->
            doDefaultScreenHandlingForResource(mActivity, this@ListReportFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS) {
                // actionID 1002 is the pull-to-refresh load: the spinner stops and the list is
                // enabled again.
                if (resource.properties.actionID == 1002) {
                    swipeRefreshView.isRefreshing = false
                    recyclerView.isEnabled = true
                }
                // A success with no data stops after the pull-to-refresh cleanup.
                val holder = resource.data ?: return@Observer
                // The item listener is attached after updateReportAsync completes, then the list
                // is redrawn from the top.
                updateReportAsync(holder) {
                    // A row tapped in bulk mode updates the selection count, as the table's adapter listener does.
                    (recyclerView.adapter as RecordListAdapter).setAdapterItemListener(object : RecordListAdapter.AdapterItemListener {
                        override fun onItemClicked() = updateBulkSelectionCount()
                        override fun onMaximumNoOfRecordsSelected(maxNoOfRecordsAllowed: Int) {} // the list sets no selection limit
                    })
                    rebuildRecordList(false)
                }
                // Only a load tagged 1003, which the cache paths below set, leaves the initial
                // fetch marked incomplete.
                viewModel.isInitialFetchCompleted = resource.properties.actionID != 1003
            } else if (resource.status === ResourceStatus.ERROR && resource.properties.actionID == 1002) {
                swipeRefreshView.isRefreshing = false
                recyclerView.isEnabled = true
            }
        })
        // Page loads: each successful page is appended to the report in the LiveData, and the list
        // is redrawn with its scroll kept.
        viewModel.recordsUpdated.observerEvent(viewLifecycleOwner) { resource: Resource<*> ->
            doDefaultScreenHandlingForResource(mActivity, this@ListReportFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS) {
                val report = viewModel.getReportFromLiveData()!! as ZCListReport
                (resource.data as ReportDataParsedModel?)?.let { report.addRecords(it) }
                rebuildRecordList(true)
            }
        }
        // Report-level action results go to the action handler, and the menu is rebuilt when it
        // reports success.
        viewModel.reportLevelActionLiveData.observerEvent(viewLifecycleOwner) { resource: Resource<ZCAction> ->
            doDefaultScreenHandlingForResource(mActivity, this@ListReportFragment, view, resource)
            if (resource.status === ResourceStatus.SUCCESS) {
                actionHandler!!.handleReportLevelActionResult(resource.data!!) { success ->
                    if (success) {
                        mActivity.invalidateOptionsMenu()
                    }
                }
            }
        }
        // A record action's result: its message, then the records reloaded with it are shown.
        viewModel.actionResultLiveData.observerEvent(viewLifecycleOwner) { resource ->
            doDefaultScreenHandlingForResource(mActivity, this@ListReportFragment, view, resource)
            // Results the handler consumes itself, failures and results with no data all stop
            // here.
            val holder = resource.data
            if (resource.status !== ResourceStatus.SUCCESS || holder == null || actionHandler!!.handleReportActionResult(holder)) {
                return@observerEvent
            }
            val report = viewModel.requireReportFromLiveData() as ZCListReport
            // The count is passed only for multi-record actions. For example, 3 ids give 3, while
            // a single id gives 0.
            val selected = if (holder.recordIds.size > 1) holder.recordIds.size else 0
            ZCReportUIUtil.handleActionResponse(mActivity, this, report, holder.action.type, selected, holder.actionResult!!,
                object : ZCReportUIUtil.HandleActionHandlingCallback {
                    // Does nothing once the fragment is detached. Otherwise any refreshed records
                    // are merged, bulk mode is left with animation and the list is redrawn with
                    // its scroll kept.
                    override fun onSuccessBtnClick(reload_data: Boolean, navigate_back: Boolean) {
                        if (!isAdded) return
                        holder.refreshedRecords?.let { report.addRecords(it) }
                        setBulkSelectionMode(false, null, true)
                        rebuildRecordList(true)
                    }

                    override fun beforeExecutingOpenUrl() {}
                    override fun isFromHtmlView(): Boolean = false
                })
        }

        // Shared properties for the first load, with this view's progress and network error
        // layouts. The loader text is set from reportConfig.
        val ctx = AsyncProperties(viewModel).apply {
            progressLayoutId = R.id.relativelayout_progressbar
            networkErrorLayoutId = R.id.networkerrorlayout
        }
        if (!hostActivity.getIntent().getBooleanExtra("FROM_SAVE_OFFLINE", false)) {
            hostActivity.getIntent().getBooleanExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", false)
        }
        ZCComponentUtil.setLoaderText(view, reportConfig, ctx)

        val launchArguments = arguments
        var forceLoadOffline = false
        var fetchData = false
        var reportLoaded = false
        // Launch arguments can hand over a report fetched earlier. It is taken from the component
        // UI model holder first and from the LiveData holder second.
        if (launchArguments != null) {
            val isAlreadyFetched = launchArguments.getBoolean("IS_VIEW_ALREADY_FETCHED", false)
            val isFromCache = launchArguments.getBoolean("IS_FETCHED_VIEW_FROM_CACHE", false)
            fetchData = launchArguments.getBoolean("IS_OFFLINE_VIEW_CAN_LOAD", false) || hostActivity.getIntent().getBooleanExtra("ISCACHED", false)
            forceLoadOffline = launchArguments.getBoolean("IS_FORCE_LOAD_OFFLINE_VIEW", false)
            if (isAlreadyFetched) {
                var report: Any? = viewModel.getComponentUIModelHolder()?.report
                if (report == null) {
                    report = viewModel.getReportObjectHolderFromLiveData()?.report
                }
                val fetchedReport = report as ZCListReport?
                if (fetchedReport != null) {
                    // The holder is marked as coming from cache when the arguments say so, and
                    // then the load is tagged 1003.
                    val action = ReportBaseViewModel.ReportObjectHolder(fetchedReport, false, isFromCache)
                    if (isFromCache) {
                        ctx.actionId = 1003
                    }
                    val recordsResource = viewModel.getRecordCountLiveData().value as Resource<*>?
                    // The total is copied from the record count only when that count is not
                    // loading, so an in-flight value is never written onto the fetched report. A
                    // null count leaves -1 (unknown).
                    if (recordsResource?.status != ResourceStatus.LOADING) {
                        fetchedReport.totalNoOfRecords = (recordsResource?.data as Int?) ?: -1
                    }
                    // Posting success here makes the report observer apply and draw the fetched
                    // report.
                    viewModel.reportLiveData.value = Resource.success(action, ctx)
                    reportLoaded = true
                }
            }
        }
        // Offline details are configured on every path before the data source is chosen.
        viewModel.configureOfflineDetailsForComponent(reportConfig!!, fetchData, forceLoadOffline)
        // A fetch runs only when nothing is loaded yet. A view model that already holds a report,
        // as after the view is recreated, is not fetched again.
        if (viewModel.reportLiveData.value == null && !reportLoaded) {
            // A normal view loads from cache when the cache rules allow it, and from the network
            // otherwise. An offline view, or a forced offline load, switches the controller to
            // offline mode and fetches with false as the online flag.
            if (!viewModel.isUserViewingOfflineView() && !forceLoadOffline) {
                if (ZCOfflineUtil.shouldLoadFromCache(reportConfig!!, false)) {
                    ctx.actionId = 1003
                    val tableName = ZCOfflineUtil.getSavedViewTableNameForCache(reportConfig!!)
                    // Card view reports are stored with a flag in the offline view details table
                    var isCardView = false
                    val dbHelper = ZOHOCreator.recordDBHelper
                    if (dbHelper != null) {
                        val database = dbHelper.getWritableDatabase()
                        val args = arrayOf<Any?>(tableName)
                        var cursor: Cursor? = null
                        try {
                            // Looks up the saved table by name. IS_CARDVIEW is read as text, and
                            // toBoolean is true only for "true" in any letter case. Any error is
                            // logged and leaves isCardView false, and the cursor is closed in
                            // finally.
                            cursor = database.query("SELECT * FROM view_details WHERE TABLE_NAME=?", args)
                            if (cursor.moveToNext()) {
                                isCardView = cursor.getString(cursor.getColumnIndex("IS_CARDVIEW")).toBoolean()
                            }
                        } catch (e: Exception) {
                            Log.e("Error", e.message)
                        } finally {
                            cursor?.close()
                        }
                    }
                    // Card view reports use the card background color for both surfaces, replaced
                    // by the theme's neutral surface base when theme details exist.
                    if (isCardView) {
                        val backgroundColor = fragmentContext.getColor(R.color.list_report_card_type_bg_color)
                        setBackgroundColors(backgroundColor, backgroundColor)
                        val cardThemeDetails = ContextExtensionsKt.findThemeDetails(fragmentContext)
                        if (cardThemeDetails != null) {
                            val bgColor = cardThemeDetails.neutral.surface.base
                            setBackgroundColors(bgColor, bgColor)
                        }
                    }
                    viewModel.fetchReportFromCache(reportConfig!!, ZCBaseUtil.isOnlineMode(hostActivity), ctx)
                } else {
                    viewModel.fetchReportFromNetwork(reportConfig!!, ZCBaseUtil.isOnlineMode(hostActivity), ctx)
                }
            } else {
                footerMenuController?.toggleOfflineAndOnlineMode(true, ZCBaseUtil.isOnlineMode(hostActivity))
                viewModel.fetchReportFromNetwork(reportConfig!!, false, ctx)
            }
        }
        // The list is drawn by the RecyclerView, and the compose list is kept hidden.
        recyclerView.visibility = View.VISIBLE
        listComposeView.visibility = View.GONE
    }

    /**
     * Reuses an existing controller. Otherwise an activity container, by type or by the
     * IS_ACTIVITY_CONTAINER argument, gets the activity builder, the default embed container gets
     * the embed builder, and any other container gets no controller.
     */
    private fun createFooterMenuController(config: Bundle?, host: View) {
        var newController = footerMenuController
        if (newController == null) {
            newController = if (viewContainer.type != ZCComponentViewContainer.Type.DEFAULT_ACTIVITY_CONTAINER &&
                (config == null || !config.getBoolean("IS_ACTIVITY_CONTAINER", false))
            ) {
                if (viewContainer.type == ZCComponentViewContainer.Type.DEFAULT_EMBED_CONTAINER) {
                    ListReportEmbedContainerUIBuilder(fragmentContext, this, viewModel.zcComponent!!)
                } else {
                    null
                }
            } else {
                ListReportAbstractActivityContainerUIBuilder(mActivity, this)
            }
        }
        footerMenuController = newController
        val settings = reportProperties
        // The view state always exists after this line, from the controller when there is one,
        // else from the default settings, because customProperties is read right after and
        // elsewhere.
        customProperties = if (newController != null) newController.getReportCustomProperties(settings) as ListReportCustomProperties else ListReportCustomProperties(settings)
        // The controller gets the fragment view and its parent to add its own views, then sets the
        // title from the component name.
        newController?.onFragmentViewCreated(
            host,
            host.parent as? ViewGroup
        )
        newController?.configureTitleView(viewModel.zcComponent!!.componentName)
        // Pull to refresh follows the custom properties from here on.
        swipeRefreshView.setEnabled(customProperties.isPullToRefreshEnabled)
    }

    fun getLoadingView(): View? = null

    fun isOverlayEnabled(): Boolean = overlayEnabled

    companion object {
        /**
         * Counts elements strictly greater than item. For example, item 3 with [1, 4, 5, 3] gives
         * 2. Elements are truncated by toInt, so 3.7 counts as 3 and is not greater than 3. A
         * non-Number element throws ClassCastException.
         */
        @JvmStatic
        fun countItemsGreaterThan(item: Int, items: ArrayList<*>): Int {
            var count = 0
            for (value in items) {
                if (item < (value as Number).toInt()) count++
            }
            return count
        }
    }
}
