/*
 * Shows and edits the search criteria of one form field as a list of condition rows. onCreateView
 * takes the field from the shared object store and builds the list from its active filters. It
 * then either builds the adapter at once or, for a non-integration field with no filters, asks
 * FormSearchViewModel to load the search fields, whose events return through the observer set in
 * onViewCreated. Tapping a row opens the condition screen, and an OK result drops at most one
 * entry past the adapter's valid items and redraws the rows. The toolbar's done action stays
 * dimmed and disabled until a saved rule or a valued row exists.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.toolbar.ToolbarUIAccessHelper
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.GenericIcon
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import kotlinx.coroutines.launch
import unnamed.CallbackDispatcher
import unnamed.ComponentModelHolder
import unnamed.FormField
import unnamed.FormSearchClickListener
import unnamed.FormSearchViewModel
import unnamed.ListItem3
import unnamed.ListUtils
import unnamed.ZCFragment2

class FormSearchCriteriaFragment : ZCFragment2() {

    private lateinit var fragmentView: View
    private lateinit var searchConditionAdapter: SearchConditionAdapter
    private lateinit var recyclerView: CustomRecyclerView
    private lateinit var backCancelActionLayout: View
    private lateinit var doneActionLayout: View
    private lateinit var searchField: FormField
    private lateinit var activity: ZCBaseActivity
    private var doneActionUI: ToolbarUIAccessHelper.UIActionHelper? = null
    private var backActionUI: ToolbarUIAccessHelper.UIActionHelper? = null
    /**
     * Set once in setupAdapter: true when the list already had a valued row at setup, which keeps
     * the done action enabled, as Clear, even after values are removed.
     */
    private var ruleSavedFlag: Boolean = false
    private lateinit var list: MutableList<ListItem3?>
    private lateinit var mToolbar: Toolbar
    /**
     * Becomes true on the first RESULT_OK result and is not reset in this class.
     */
    private var isCriteriaApplied = false
    /**
     * Stays -1 until onCreateView resolves the theme colour; the adapter receives whatever value
     * it holds when setupAdapter runs.
     */
    private var themeColor: Int = -1
    private lateinit var viewModel: FormSearchViewModel

    /**
     * Scans in order and returns true at the first non-null row with a non-null thumbnail; null
     * rows and rows without a thumbnail are skipped, so an empty list or [null, row(thumbnail =
     * null)] gives false.
     */
    private fun hasAnyCriteriaValue(): Boolean {
        for (i in list.indices) {
            val item = list[i]
            if (item == null || (item.thumbnail == null)) {
                continue
            }
            return true
        }
        return false
    }

    /**
     * Must run after onCreateView sets the toolbar helpers, since it dereferences doneActionUI,
     * and before setupLayoutManager, which uses the adapter created here.
     */
    private fun setupAdapter() {
        recyclerView.visibility = View.VISIBLE
        ruleSavedFlag = hasAnyCriteriaValue()
        searchConditionAdapter = SearchConditionAdapter(this.activity, list, themeColor)
        recyclerView.adapter = searchConditionAdapter
        // When rows already held values, the done action becomes Clear and is enabled through
        // updateDoneButton; otherwise it keeps the dimmed Apply state set in onCreateView.
        if (ruleSavedFlag) {
            doneActionUI!!.setText(getString(R.string.ui_label_clear))
            updateDoneButton()
        }
    }

    private fun setupLayoutManager() {
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(layoutManager)
        // Row taps and delete taps are wired on the adapter here, so this must follow
        // setupAdapter; the delete handler is given this fragment and the same layout manager.
        searchConditionAdapter.itemClickListener = View.OnClickListener { view -> openConditionSelect(view) }
        searchConditionAdapter.deleteClickListener = ScrollLayoutBinder(this, layoutManager)
    }

    /**
     * Opens the condition screen for the tapped row. The row's item goes to that screen through the
     * shared object "ADVANCE_SEARCH_FIELD"; request code 4000 is matched in onActivityResult.
     */
    private fun openConditionSelect(view: View) {
        // getChildLayoutPosition gives -1 for a view with no layout position; getOrNull then
        // yields null and the tap is ignored, as it is for any index past the end of the list.
        val item = list.getOrNull(recyclerView.getChildLayoutPosition(view)) ?: return
        ZCBaseUtil.putSharedObject(item, "ADVANCE_SEARCH_FIELD")
        val intent = Intent(activity, AdvancedLookUpSearchConditionSelectActivity::class.java)
        intent.putExtra("IS_INTEGRATION_FIELD", searchField.fieldType == ZCFieldType.INTEGRATION)
        // The date format and the 24-hour flag come from the hosting activity's intent, with the
        // 24-hour flag defaulting to true when it is absent.
        intent.putExtra("DATE_FORMAT", activity.intent.getStringExtra("DATE_FORMAT"))
        intent.putExtra("24_HOUR_FORMAT", activity.intent.getBooleanExtra("24_HOUR_FORMAT", true))
        startActivityForResult(intent, 4000)
    }

    private fun updateDoneButton() {
        // Enabled at full alpha when a rule was saved at setup or any row now has a value;
        // otherwise dimmed to 0.4 and disabled.
        if (!ruleSavedFlag && !hasAnyCriteriaValue()) {
            doneActionLayout.setAlpha(0.4f)
            doneActionLayout.setEnabled(false)
        } else {
            doneActionLayout.setAlpha(1f)
            doneActionLayout.setEnabled(true)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, whatever its request code, marks criteria as applied and resets the done
        // label to Apply.
        if (resultCode == Activity.RESULT_OK) {
            isCriteriaApplied = true
            doneActionUI?.setText(getString(R.string.searchfilterhistory_label_apply))
            if (requestCode == 4000) {
                // The adapter and the list view exist only after setupAdapter has run, which has
                // not happened yet while the search fields are still loading.
                if ((this::searchConditionAdapter.isInitialized) && (this::recyclerView.isInitialized)) {
                    // Drops the one entry just past the adapter's valid items, if there is one:
                    // with validItemCount 2 and a list of 3, list[2] is removed; with 3 and 3,
                    // nothing is removed.
                    if (searchConditionAdapter.validItemCount < list.size) {
                        list.removeAt(searchConditionAdapter.validItemCount)
                    }
                    searchConditionAdapter.updateItems(list)
                    // Clearing the recycled view pool stops old row views from being reused for
                    // the changed list before the full refresh.
                    recyclerView.getRecycledViewPool().clear()
                    searchConditionAdapter.notifyDataSetChanged()
                    updateDoneButton()
                }
            }
        }
        // Runs for every result, including cancelled ones, so the rows redraw after the condition
        // screen closes.
        if (this::searchConditionAdapter.isInitialized) {
            searchConditionAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When restartApp reports true, the fragment stops here and viewModel is not assigned.
        if (ZCBaseUtil.restartApp(requireActivity())) {
            return
        }
        viewModel = ViewModelProvider(this).get(FormSearchViewModel::class)
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        activity = getActivity() as ZCBaseActivity
        // Inflated without a parent; the view is kept in fragmentView and returned at the end.
        fragmentView = inflater.inflate(R.layout.advance_search_criteria_layout, null)
         val no_fields_available = fragmentView.findViewById<View>(R.id.no_fields_available) as ZCCustomTextView
        recyclerView = fragmentView.findViewById<View>(R.id.multisearch_listview) as CustomRecyclerView


        val appDetails = currentAppDetails()
        // The colour for category 1 is the fallback and an available app's category overrides it;
        // the same fallback rule picks the category for the activity theme.
        themeColor = ZCBaseUtil.getThemeColorForId(
            activity,
            1
        )
        if (appDetails != null) {
            themeColor = ZCBaseUtil.getThemeColorForId(
                activity,
                appDetails.category
            )
        }
        val category = currentAppDetails()?.category ?: 1
        ZCBaseUtil.applyThemeToActivity(category,activity,false)

        activity.supportActionBar!!.show();
        mToolbar = activity.findViewById<View>(R.id.activity_toolBar) as Toolbar
        // The toolbar belongs to the activity and is set up in mode 3 with the Search title; this
        // fragment then takes over its done and back layouts.
        ZCBaseUtil.setupCustomToolbar(
            activity,
            mToolbar, 3, getString(R.string.ui_label_search), -1
        );
        backCancelActionLayout = mToolbar.findViewById(R.id.backCancelActionLayout)
        doneActionLayout = mToolbar.findViewById(R.id.doneActionLayout)
        doneActionUI = CustomToolBarUtil.getUIActionHelper(doneActionLayout)
        backActionUI = CustomToolBarUtil.getUIActionHelper(backCancelActionLayout)
        // Starts as a dimmed, disabled Apply until setupAdapter or updateDoneButton enables it.
        doneActionUI!!.setText(getString(R.string.searchfilterhistory_label_apply))
        doneActionLayout.setAlpha(0.4f)
        doneActionLayout.setEnabled(false)
        backActionUI?.setIcon(GenericIcon.ICON_BACK)

        // One listener class serves both actions; the second argument tells done (0) from back
        // (1).
        doneActionLayout.setOnClickListener(FormSearchClickListener(this,0))
        backCancelActionLayout.setOnClickListener(FormSearchClickListener(this,1))

        val uiModelHolder = (getComponentViewModel() as ZCComponentContainerViewModel).componentUIModelHolder
        // Left null when the holder is not a ComponentModelHolder.
        viewModel.componentModel = (uiModelHolder as? ComponentModelHolder)?.componentModel
        // The field arrives through the shared object store; the cast throws if that entry is
        // missing or holds another type.
        searchField = ZCBaseUtil.sharedObjects.get("SEARCH_ZCFIELD") as FormField
        list = ListUtils.toList(searchField.copyActiveFilters()) as MutableList<ListItem3?>

        // Only a non-integration field with no active filters loads its search fields through the
        // view model, with progress and network-error layouts; an integration field, or a field
        // that has filters, builds its rows at once, even from an empty list.
        if (searchField.fieldType != ZCFieldType.INTEGRATION && list.size <= 0) {
            val asyncProperties = AsyncProperties(viewModel)
            asyncProperties.showProgress = true
            asyncProperties.progressBarId = R.id.relativelayout_progressbar
            asyncProperties.errorLayoutId= R.id.networkerrorlayout
            // The load is launched in the view model's scope rather than this view's lifecycle.
            viewModel.viewModelScope.launch {
                viewModel.loadSearchFields(asyncProperties, searchField)
            }
        } else {
            setupAdapter()
            setupLayoutManager()
        }
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are observed against the view's lifecycle, so observation stops when the view is
        // destroyed; each event goes to a CallbackDispatcher built with code 11, this fragment and
        // the view.
        viewModel.eventLiveData.observeWith(viewLifecycleOwner, CallbackDispatcher(11,this,view))
    }

    override fun reloadComponent() {
    }

    /**
     * Valid only after onCreateView has assigned fragmentView.
     */
    override fun getFragmentView(): View {
        return fragmentView
    }
}
