/*
 * Lets the user pick and order the fields used for grouping or sorting, in a drag-sortable list
 * whose first section holds the selected fields and whose second holds the available ones.
 * SortGroupViewModel owns the lists and the editing state. The fragment builds or refreshes the
 * adapter from the view model, listens for fieldsUpdated, and mirrors the state in the menu sheet.
 * A chosen sort direction comes back through onActivityResult, so sortField must be non-null by
 * then.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.observeWith
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.actions.ui.ReportActionContainerActivity

class SortGroupFragment : BaseFragment(), HistoryView {

    var actionType: ActionType = ActionType.GROUP_BY
    lateinit var viewModel: SortGroupViewModel
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Set by the host through setMenuSheet; while it is null, refreshMenuLabels does nothing.
     */
    private var menuSheet: FileChooserHost? = null
    var sortField: FormField3? = null
    lateinit var sortGroupList: CustomRecyclerView

    override fun getEmptyView(): View? = null

    override fun setMenuSheet(ddd1: FileChooserHost) {
        menuSheet = ddd1
    }

    override fun onHostCallback() {

    }

    /**
     * Item 1 opens the field chooser for the current action type, but only outside editing mode;
     * true marks the selection consumed, and every other case returns false.
     */
    override fun onMenuItemSelected(i: Int): Boolean {
        if (i == 1 && !viewModel.isEditing) {
            val defaultValue = ReportActionContainerActivity.DEFAULT_VALUE
            val host = menuSheet
            val selectedActionType = viewModel.actionType
            val obj = SwitchLambda3(this, 18)
            FieldChooserLauncher.open(mActivity, host, selectedActionType, obj)
            return true
        }
        return false
    }

    /**
     * Titles the sheet Group or Sort by action type, then sets one item state: editing shows item
     * 1, a non-editing view with a selection shows item 2, and with no selection item 1 is hidden.
     */
    override fun refreshMenuLabels() {
        val menuSheet2: FileChooserHost?
        menuSheet2 = menuSheet
        if (menuSheet2 != null) {
            if (viewModel.actionType == ActionType.GROUP_BY) {
                menuSheet2.onMessage(getString(R.string.recordlisting_label_group))
            } else {
                menuSheet2.onMessage(getString(R.string.recordlisting_label_sort))
            }
            menuSheet2.onRequestCode(1)
            if (viewModel.isEditing) {
                menuSheet2.onPermissionChanged(1, isVisible = true)
            } else {
                val currentActionType = viewModel.actionType
                if (viewModel.hasSelection(null, currentActionType)) {
                    menuSheet2.onPermissionChanged(2, isVisible = true)
                } else {
                    menuSheet2.onPermissionChanged(1, isVisible = false)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only request code 4000 with RESULT_OK (-1) is handled; cancels and other requests leave
        // the sort order untouched.
        if (requestCode != 4000 || resultCode != -1) {
            return
        }
        val selectedString = intent!!.getStringExtra("SELECTED_STRING")
        // The label is matched case-insensitively against the localized ascending and descending
        // strings, giving order 1 or 2, and any other label gives 0; a label differing only in
        // case from the ascending string still yields 1.
        if (selectedString != null) {
            if (selectedString.equals(getString(R.string.recordlisting_label_ascending), ignoreCase = true)) {
                viewModel.setSortOrder(sortField!!, 1)
            } else if (selectedString.equals(getString(R.string.recordlisting_label_descending), ignoreCase = true)) {
                viewModel.setSortOrder(sortField!!, 2)
            } else {
                viewModel.setSortOrder(sortField!!, 0)
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mActivity = requireActivity() as ZCBaseActivity
        // The view model is created and initialized only when debugEnabled is set; onViewCreated
        // checks the same flag before touching it.
        if (CreatorApiClient.debugEnabled) {
            val thementer = getReportInfo()
            viewModel = ViewModelProvider(this).get(SortGroupViewModel::class.java)
            // The arguments must hold a Serializable ActionType under "actionType"; a missing
            // bundle or a wrong type throws here.
            val serializable = arguments!!.getSerializable("actionType")
            actionType = serializable as ActionType
            viewModel.initialize(thementer.app, thementer, actionType)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.apply_criteria_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!CreatorApiClient.debugEnabled) {
            return
        }
        val findThemeDetails = findThemeDetails(requireContext())
        sortGroupList = view.findViewById(R.id.multisearch_listview) as CustomRecyclerView
        sortGroupList.setLayoutManager(LinearLayoutManager(mActivity))
        sortGroupList.setItemAnimator(ListItemAnimator())
        if (findThemeDetails != null) {
            view.setBackgroundColor((findThemeDetails.colors.palette as ColorPalette2).backgroundColor)
            sortGroupList.setPadding(0, ZCBaseUtil.dpToPxInt(mActivity, 16), 0, 0)
        } else {
            sortGroupList.setPadding(0, ZCBaseUtil.dpToPxInt(mActivity, 15), 0, 0)
        }
        val list = viewModel.availableFields
        val list2 = viewModel.selectedFields
        // Sections are positional: index 0 is the selected fields and index 1 the available ones,
        // which is what firstSectionSize relies on below.
        if (sortGroupList.getAdapter() == null) {
            val arrayList = ArrayList<Any>()
            arrayList.add(list2)
            arrayList.add(list)
            val themeColor = viewModel.zcApp.themeColor
            ZCBaseUtil.applyThemeColor(mActivity, themeColor)
            val fieldListAdapter2 = FieldListAdapter(requireContext(), viewModel.getFieldList(), arrayList, actionType)
            sortGroupList.setAdapter(fieldListAdapter2)

            // The touch helper drives this callback, and the adapter's drag start listener is
            // given the same helper, so drags started from the adapter go through it.
            val dragSortCallback = DragSortCallback(fieldListAdapter2)
            dragSortCallback.dragEnabled = true
            dragSortCallback.sortHelper = FontFamilySpec(this, fieldListAdapter2)
            val itemTouchHelper = DragTouchHelper(dragSortCallback)
            itemTouchHelper.attachToRecyclerView(sortGroupList)
            fieldListAdapter2.onDragStartListener = TouchDispatcher(fieldListAdapter2, this, itemTouchHelper)
        } else {
            // An existing adapter is reused by swapping in fresh sections and resetting
            // firstSectionSize to the selected list's size before a full refresh.
            val adapter = sortGroupList.getAdapter() as FieldListAdapter
            val arrayList2 = ArrayList<Any>()
            arrayList2.add(list2)
            arrayList2.add(list)
            adapter.sections = arrayList2
            val firstSectionSize = arrayList2[0] as List<*>
            adapter.firstSectionSize = firstSectionSize.size
            adapter.notifyDataSetChanged()
        }
        // Bound to viewLifecycleOwner, so the observer is dropped with the view; the menu labels
        // are refreshed once right away to match the list.
        observeWith(viewModel.fieldsUpdated, viewLifecycleOwner, FieldsObserver(this, 24))
        refreshMenuLabels()
    }

    /**
     * Back while editing commits the selection for the current action type, and otherwise the view
     * model cancels; either way back is reported as HANDLED.
     */
    override fun handleBack(): AnimatorTargetHolder {
        if (viewModel.isEditing) {
            viewModel.applySelection(actionType)
        } else {
            viewModel.cancel()
        }
        return AnimatorTargetHolder.HANDLED
    }
}
