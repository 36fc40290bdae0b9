/*
 * A fragment that lists a report's searchable fields, lets the user open a search condition or
 * subfield criteria for one of them, and then applies or resets the search. onCreate gets the view
 * model and, when the arguments ask for subfield search, finds the group field whose key matches
 * the passed column name. onViewCreated builds the item list, stores it in the view model and
 * connects the RecyclerView adapter and listeners. Picking a column is offered first to the
 * ActionBarContract as a dialog request and otherwise opens ReportActionContainerActivity;
 * onActivityResult then copies or refreshes the edited items. The view model flags groupingActive,
 * filterDirty and sortDirty decide what setupActionBar reports and what onActionDone does.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils
import com.zoho.creator.ui.report.base.SearchTooltipRunnable
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity

class SearchFragment : BaseFragment(), ActionTarget {
/**
 * Column last passed to showSearchConditionPicker or showApplyCriteria; onActivityResult reads it
 * to scroll back to that row and anchor the tooltip after a result.
 */
private var selectedColumn: FieldInfo? = null
    private lateinit var mActivity: ZCBaseActivity
    private lateinit var multiSearchList: RecyclerView
    private lateinit var viewModel: SearchViewModel
    /**
     * Optional host contract; when it is null, column picks fall through to launching the activity
     * and action bar updates are skipped.
     */
    var listener: ActionBarContract? = null

    override fun setActionBarContract(actionBarContract: ActionBarContract?) {
        listener = actionBarContract
    }

    /**
     * Records the column, builds the argument bundle and offers it to the listener as dialog
     * request 1; only if there is no listener or it returns false is the activity started with
     * request code 4000. In subfield mode the group's key becomes the column name and the clicked
     * column the sub-column name, so group "Address" and column "City" give SEARCH_ZC_COLUMN_NAME
     * "Address" and SEARCH_ZC_SUB_COLUMN_NAME "City".
     */
    fun showSearchConditionPicker(column: FieldInfo) {
        val a = column.key
        selectedColumn = column
        val bundle = Bundle()
        val model = viewModel
        if (model.groupingActive) {
            // selectedRecord is set in onCreate only when grouping is active and a field with the
            // passed key was found.
            val selectedRecord = model!!.selectedRecord!!
            bundle.putString("SEARCH_ZC_COLUMN_NAME", selectedRecord.key)
            bundle.putString("SEARCH_ZC_SUB_COLUMN_NAME", a)
        } else {
            bundle.putString("SEARCH_ZC_COLUMN_NAME", a)
        }
        bundle.putBoolean("SubfieldSearch", viewModel.groupingActive)
        // Called before the listener check, so the dialog route and the activity route receive the
        // same bundle.
        saveSessionIds(bundle)
        if (listener != null && listener!!.onDialogRequest(this,
                1, bundle)) return
        val intent = Intent(mActivity, ReportActionContainerActivity::class.java)
        intent.putExtra("REPORT_ACTION_SCREEN", "SELECT_SEARCH_CONDITION")
        intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(mActivity, null))
        intent.putExtras(bundle)
        startActivityForResult(intent, 4000)
    }

    /**
     * Same two-route flow as showSearchConditionPicker, but with dialog request 2 and the
     * apply-criteria screen; SubfieldSearch is set to true whatever the current mode, and the
     * activity result also arrives under 4000.
     */
    fun showApplyCriteria(column: FieldInfo) {
        selectedColumn = column
        val bundle = Bundle()
        bundle.putSerializable("actionType", ExportAction.SEARCH)
        bundle.putString("SEARCH_ZC_COLUMN_NAME", column.key)
        bundle.putBoolean("SubfieldSearch", true)
        saveSessionIds(bundle)
        if (listener != null
            && listener!!.onDialogRequest(this, 2, bundle)
        ) return
        val intent = Intent(mActivity, ReportActionContainerActivity::class.java)
        intent.putExtra("REPORT_ACTION_SCREEN", "REPORT_ACTION_APPLY_CRITERIA")
        intent.putExtra("ZC_SCREEN_TRACKING_ID", ZCBaseUtilKt.getScreenTrackingId(mActivity, null))
        intent.putExtras(bundle)
        startActivityForResult(intent, 4000)
    }

    /**
     * Reports the title and request code, then exactly one permission change, chosen in priority
     * order: grouping gives (3, true), filterDirty gives (1, true), sortDirty gives (2, true),
     * otherwise (1, false). With grouping off, filterDirty false and sortDirty true, the listener
     * receives (2, true).
     */
    public override fun setupActionBar() {
        val listener = listener ?: return
        val title = getString(R.string.ui_label_search)
        listener.onMessage(title)
        listener.onRequestCode(1)

        if (viewModel.groupingActive) {
            listener.onPermissionChanged(3, true)
        } else if (viewModel.filterDirty) {
            listener.onPermissionChanged(1, true)
        } else if (viewModel.sortDirty) {
            listener.onPermissionChanged(2, true)
        } else {
            listener.onPermissionChanged(1, false)
        }
    }

    /**
     * Only menu action 1 is consumed, and only while filterDirty is false, by showing the
     * reset-criteria dialog with callback 19; every other case returns false.
     */
    override fun handleMenuAction(i: Int): Boolean {
        if (i == 1) {
            if (!viewModel.filterDirty) {
                ReportActionContainerActivity.showResetCriteriaDialog(mActivity, listener, ExportAction.SEARCH, ActionCallback(this, 19));
                return true
            }
        }
        return false
    }

    /**
     * Applies the search through the view model when the filter was changed, otherwise resets the
     * record flags; either way the result is reported as handled.
     */
    override fun onActionDone(): ActivityResultData {
        if (viewModel.filterDirty) {
            viewModel.handleAction(ExportAction.SEARCH)
        } else {
            viewModel.resetRecordFlags()
        }
        return ActivityResultData.HANDLED
    }

    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.onActivityResult(i, i1, intent)
        // The list is assigned only after onViewCreated passes its debug check, so the adapter is
        // null when that has not happened.
        val adapter = if (::multiSearchList.isInitialized) multiSearchList.getAdapter() as MultiSearchAdapter? else null
        when (i) {
            4000 -> {
                if (i1 == Activity.RESULT_OK) {
                    val items = viewModel.pendingItems
                    // In subfield mode the edited items are copied into the group's children and
                    // the listener is told to finish with RESULT_OK; returning here also skips the
                    // final notify below.
                    if (viewModel.groupingActive) {
                        val selectedRecord = viewModel.selectedRecord!!
                        ReportUtils.copyFieldValues(items, selectedRecord.getChildren())
                        if (listener != null) {
                            listener!!.launchChooser(this, null, Activity.RESULT_OK)
                        }
                        return
                    }
                    if (listener != null) {
                        listener!!.onPermissionChanged(1, true)
                    }
                    viewModel.filterDirty = true
                    if (adapter != null) {
                        adapter.setItems(items)
                        // Clearing the recycled view pool before notifyDataSetChanged makes every
                        // row be rebound from fresh views instead of reusing holders built for the
                        // old items.
                        multiSearchList.getRecycledViewPool().clear()
                        adapter.notifyDataSetChanged()
                        val activeAdapter = multiSearchList.getAdapter() as MultiSearchAdapter?
                        if (activeAdapter != null) {
                            val currentColumn = selectedColumn
                            // Scrolls only for a column that has a layout or a filled sub-column,
                            // and only when its row is not fully visible: position 12 with fully
                            // visible rows 3 to 9 scrolls to 12 with an 8dp top offset, while a
                            // negative position uses offset 0.
                            if (currentColumn != null
                                && (currentColumn.layout != null || ReportUtils.hasFilledSubColumn(currentColumn))
                            ) {
                                val position = activeAdapter.positionOf(selectedColumn)
                                val layoutManager =
                                    multiSearchList.getLayoutManager() as LinearLayoutManager?
                                val firstVisible = layoutManager!!.findFirstCompletelyVisibleItemPosition()
                                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                                if (position < firstVisible || position > lastVisible) {
                                    val topOffset =
                                        if (position >= 0) ZCBaseUtil.dpToPxInt(mActivity, 8) else 0
                                    layoutManager.scrollToPositionWithOffset(position, topOffset)
                                }
                            }
                        }
                        // The tooltip needs a live activity, a filled sub-column, a row in the
                        // adapter and a positive check for the SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH
                        // key; it is posted on the list with a 350 ms delay, after the refresh
                        // above.
                        if (!mActivity.isFinishing && ReportUtils.hasFilledSubColumn(selectedColumn)) {
                            val column = selectedColumn
                            val position = adapter.positionOf(column)
                            if (position >= 0 && ReportUtils.shouldShowTooltip(mActivity, "SHOW_ADD_MORE_SUBFIELDS_IN_SEARCH")) {
                                multiSearchList.postDelayed(
                                    SearchTooltipRunnable(multiSearchList, position, mActivity, column),
                                    350L
                                )
                            }
                        }
                    }
                }
            }

            // Request 4001 applies the search and passes the returned intent and result code on to
            // the listener.
            4001 -> {
                if (i1 == Activity.RESULT_OK) {
                    viewModel.handleAction(ExportAction.SEARCH)
                    if (listener != null) {
                        listener!!.launchChooser(this, intent, i1)
                    }
                }
            }
        }

        // Runs for every request code except the subfield-mode 4000 return above.
        adapter?.notifyDataSetChanged()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // mActivity is set before the debug check, so it is assigned even when the rest of setup
        // is skipped.
        mActivity = requireActivity() as ZCBaseActivity
        if (!AppContext.isDebugEnabled()) {
            return
        }
        val report =
            getReport()!!
        // Scoped to this fragment through ViewModelProvider(this), so the same instance is
        // returned while the fragment's view model store lives.
        viewModel = ViewModelProvider(this).get(SearchViewModel::class.java)
        viewModel.initialize(report.app, report)
        val bundle = getArguments()
        if (bundle != null) {
            viewModel.groupingActive = bundle.getBoolean("SubfieldSearch", false)
            if (viewModel.groupingActive) {
                // Linear scan of the report's fields for the first key equal to the passed name;
                // if none matches, selectedRecord is set to null.
                val name = bundle.getString("SEARCH_ZC_COLUMN_NAME")
                if (name != null) {
                    val fields =
                        report.fields.iterator()
                    var selected: FieldInfo? = null
                    while (true) {
                        if (!fields.hasNext()) {
                            break
                        }
                        val field = fields.next()
                        if (field.key == name) {
                            selected = field
                            break
                        }
                    }
                    viewModel.selectedRecord = selected
                }
            }
        }
        ZCBaseUtil.initOperatorCodes(mActivity)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.apply_criteria_layout, viewGroup, false)
    }

    /**
     * In normal mode the report's field list, which onViewCreated set to this screen's items, is
     * cleared; in subfield mode the report fields are left as they are.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::viewModel.isInitialized) {
            if (!viewModel.groupingActive) {
                viewModel.getReport().fields.clear()
                return
            }
        }
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (!AppContext.isDebugEnabled()) {
            return
        }
        multiSearchList = view.findViewById(R.id.multisearch_listview)
        val floatingButton: FloatingActionButton = view.findViewById(R.id.floating_btn)
        // The floating button is configured only in normal mode and only when the app store has
        // search history for this report's app name, link and view name; otherwise it keeps its
        // layout defaults.
        if (!viewModel.groupingActive) {
            val appStore =
                AppContext.getAppStore()
            val searchHistory = appStore?.getSearchFilterHistory(
                viewModel.getReport().getAppName(),
                viewModel.getReport().getAppLink(),
                viewModel.getReport().viewName
            )

            if (searchHistory != null && !searchHistory.isEmpty()) {
                val appDetails = viewModel.zcApp
                val themeColor = ZCBaseUtil.getThemeColorForId(mActivity, appDetails.category)
                // Recently visited: theme-colored icon on a fixed background color; otherwise the
                // roles swap, with a theme-colored background and the theme's on-color icon.
                if (viewModel.getReport().recentlyVisited) {
                    floatingButton.setImageDrawable(
                        FontIconDrawable(
                            mActivity,
                            getString(R.string.icon_recently_visited),
                            16,
                            themeColor
                        )
                    )
                    floatingButton.setBackgroundTintList(
                        ColorStateList.valueOf(
                            mActivity.getColor(R.color.tablet_actions_dialog_floating_button_bg)
                        )
                    )
                } else {
                    val theme = findTheme(mActivity)
                    floatingButton.setBackgroundTintList(ColorStateList.valueOf(themeColor))
                    floatingButton.setImageDrawable(
                        FontIconDrawable(
                            mActivity,
                            getString(R.string.icon_recently_visited),
                            16,
                            theme.getColorOnTheme()
                        )
                    )
                }
                if (ReportUtils.shouldShowButton(viewModel.getReport())) {
                    floatingButton.visibility = View.VISIBLE
                } else {
                    floatingButton.visibility = View.GONE
                }
                floatingButton.elevation = ZCBaseUtil.dpToPxInt(mActivity, 2).toFloat()
                if (viewModel.getReport().recentlyVisited) {
                    floatingButton.setRippleColor(Color.parseColor("#11000000"))
                } else {
                    floatingButton.setRippleColor(Color.parseColor("#20ffffff"))
                }
                floatingButton.setOnClickListener(
                    ClickHandler2(this,
                        8
                    )
                )
            }
        }
        // Subfield mode lists the selected group's children; normal mode lists the report's
        // cleaned search fields, which also replace report.fields below.
        val items = if (viewModel.groupingActive) {
            val selectedRecord =
                viewModel.selectedRecord!!
            getRecordItems(selectedRecord.getChildren())
        } else {
            ReportUtils.getCleanSearchFields(viewModel.getReport())
        }
        viewModel.pendingItems = items
        if (!viewModel.groupingActive) {
            viewModel.getReport().fields = items
        }
        // sortDirty records whether these items can already be applied; setupActionBar uses it
        // only when neither grouping nor filterDirty holds.
        viewModel.sortDirty = viewModel.canApply(items, ExportAction.SEARCH)
        ZCBaseUtil.getThemeColor(mActivity)
        val adapter =
            MultiSearchAdapter(mActivity, items, viewModel.groupingActive)
        val layoutManager = LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false)
        multiSearchList.setLayoutManager(layoutManager)
        val animator =
            DefaultItemAnimator()
        // Disabling change animations makes updated rows rebind in place without the default
        // cross-fade.
        animator.setSupportsChangeAnimations(false)
        multiSearchList.setItemAnimator(animator)
        adapter.setItemClickListener(MultiplexListener(1, this, adapter))
        adapter.setChildClickListener(
            SubfieldSearchListener(
                this,
                adapter,
                layoutManager,
                items,
                animator
            )
        )
        multiSearchList.setAdapter(adapter)
        // Subfield mode starts with filterDirty true, so onActionDone applies the search;
        // setupActionBar runs last so it sees the flags set here.
        if (viewModel.groupingActive) {
            viewModel.filterDirty = true
        }
        setupActionBar()
    }

    override fun onReleased() {
    }

    override fun getActionBarCustomView(): View? {
        return null
    }
}
