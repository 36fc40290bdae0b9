/*
 * Shows a report's group-by or sort columns as one draggable list: arranged columns first, then a
 * divider row, then the columns not yet used. Criteria state lives in
 * ReportGroupSortActionViewModel. Taps, drags and deletes call its setters. The fragment observes
 * orderChangedEventLiveData, and each event marks the criteria as changed, enables the positive
 * button and animates the affected row. The container helper supplies the title and buttons, and
 * the positive button either applies or resets the criteria. onCreate must run viewModel.init
 * before onViewCreated reads the lists, and both return early when the app's static objects are
 * cleared.
 */
package com.zoho.creator.ui.report.base.actions.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.report.ZCActionType
import com.zoho.creator.framework.model.components.report.ZCColumn
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.report.base.AdapterForChooserList
import com.zoho.creator.ui.report.base.CustomRecylerViewItemAnimator
import com.zoho.creator.ui.report.base.ItemTouchHelperCallback
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment
import com.zoho.creator.ui.report.base.viewmodels.ReportGroupSortActionViewModel

class ApplyGroupOrSortCriteriaFragment: ReportSubScreenContainerFragment(), ReportActionFragmentContainerHelper.ActionFragmentListener {
    /**
     * Assigned before the early return in onCreate, so it is set even when viewModel is not.
     */
    lateinit var mActivity: ZCBaseActivity
    /**
     * Initialized only when static objects are not cleared; onViewCreated repeats the same check
     * before touching it.
     */
    lateinit var viewModel: ReportGroupSortActionViewModel
    private lateinit var sortGroupList: CustomRecyclerView
    /**
     * Remembers the column tapped in grid view, so onActivityResult knows which column the option
     * chosen in OptionsListingFragment applies to; it is dereferenced with !! there.
     */
    var currentSelectedColumn: ZCColumn? = null
    /**
     * May stay null; every use is null-safe, so a missing helper just skips title and button
     * updates.
     */
    private var fragmentContainerHelper: ReportActionFragmentContainerHelper? = null

    override fun setFragmentContainerHelper(containerHelper: ReportActionFragmentContainerHelper?) {
        fragmentContainerHelper = containerHelper
    }
    /**
     * Replaced in onCreate by the required "actionType" argument; a missing argument makes the !!
     * throw.
     */
    private var actionType: ZCActionType = ZCActionType.GROUP_BY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = requireActivity() as ZCBaseActivity
        if (ZOHOCreator.isAppStaticObjectsCleared()){
            return
        }
        // A missing report throws here rather than failing later in init.
        val zcReport = getZCReport()!!
        viewModel = ViewModelProvider(this)[ReportGroupSortActionViewModel::class.java]
        actionType = arguments!!.getSerializable("actionType") as ZCActionType
        viewModel.init(zcReport.zcApp,zcReport,actionType)
    }

    override fun reloadComponent() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.apply_criteria_layout,container,false)
    }

    override fun getFragmentView(): View? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ZOHOCreator.isAppStaticObjectsCleared()){
            return
        }
        sortGroupList = view.findViewById(R.id.multisearch_listview)
        sortGroupList.layoutManager = LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false)
        sortGroupList.itemAnimator = CustomRecylerViewItemAnimator()
        // updateContainerConfiguration and runAnimationForChangeData rely on this top padding; the
        // scroll offset subtracts paddingTop so the restored position ignores it.
        sortGroupList.setPadding(0, ZCBaseUtil.dp2px(15, mActivity),0,0)
        setAdapter(viewModel.unSortedList, viewModel.arrangedColumns)
        // The event payload carries the from/to orders and list positions that
        // runAnimationForChangeData turns into adapter positions.
        observerEvent(viewModel.orderChangedEventLiveData, viewLifecycleOwner) {
            fragmentContainerHelper?.setPositiveButtonAction(1, true)
            viewModel.isCriteriaChanged = true
            runAnimationForChangeData(it)
        }
        updateContainerConfiguration()
    }

    /**
     * The first call builds the adapter, the drag helper and the touch listener; later calls only
     * push the new arranged and unsorted lists through toggleChecked.
     */
    private fun setAdapter(unSortedList:List<ZCColumn> ,arrangedColumns:List<ZCColumn>){
        if(sortGroupList.adapter == null){
            val list = ArrayList<List<ZCColumn>>()
            list.add(arrangedColumns)
            list.add(unSortedList)
            // Section order matters: arranged columns take adapter positions 0..n-1, the divider
            // sits at n and unsorted columns start at n+1, which is the layout the position
            // arithmetic in runAnimationForChangeData assumes.
            val sortGroupAdapter = GroupSortAdapter(requireActivity() as ZCBaseActivity, ZCBaseUtil.getThemeColor(viewModel.zcApp.themeColor, mActivity), viewModel.supportedColumnsList, list)
            sortGroupList.adapter = sortGroupAdapter
            val callback = ItemTouchHelperCallback(sortGroupAdapter)
            callback.setRestrictBounds(true, object : ItemTouchHelperCallback.RestrictBoundsListener {
                override fun getBottomOffsetToRestrict(viewHolder: RecyclerView.ViewHolder): Int {
                    // Defaults to the full list height when the divider row is not laid out on
                    // screen, so drags are then bounded only by the view.
                    var dividerItem = sortGroupList.height
                    // Dragging stops just above the divider row (view type 1) between arranged and unsorted columns
                    for (position in 0 until sortGroupList.childCount) {
                        val index = sortGroupList.getChildAdapterPosition(sortGroupList.getChildAt(position))
                        if (sortGroupAdapter.getItemViewType(index) == 1) {
                            // One pixel above the divider's top keeps a dragged row from crossing
                            // into the unsorted section.
                            dividerItem = sortGroupList.getChildAt(position).top - 1
                            break
                        }
                    }

                    return dividerItem
                }

                override fun getFirstItemTopMargin(): Int {
                  return 0
                }
            })
            val itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(sortGroupList)
            sortGroupAdapter.setOnItemTouchListener(object : GroupSortAdapter.OnItemTouchListener {
                override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
                    if (viewHolder != null){
                        itemTouchHelper.startDrag(viewHolder)
                    }
                }

                override fun onItemClick(position: Int, view: View?) {
                    val item = sortGroupAdapter.getItem(position) as ZCColumn
                    // Grid reports open a full options screen, while other reports show a simple
                    // ascending/descending chooser dialog.
                    if (viewModel.report.isGridView){
                        currentSelectedColumn = item
                        val mPrevInfoBundle = Bundle()
                        mPrevInfoBundle.putInt("Options_state", 100)
                        val optionListingFragment = OptionsListingFragment()
                        optionListingFragment.zcColumn = item
                        optionListingFragment.zcCondition = item.condition
                        // Request code 4000 is the value onActivityResult checks before reading
                        // the selection.
                        optionListingFragment.setTargetFragment(this@ApplyGroupOrSortCriteriaFragment, 4000)
                        optionListingFragment.arguments = mPrevInfoBundle

                        // Added on top of the current container with a back-stack entry, so back
                        // returns to this list.
                        parentFragmentManager.beginTransaction()
                                .setCustomAnimations(R.anim.slide_in_from_right,
                                        R.anim.slide_out_to_right,
                                        R.anim.slide_in_from_right,
                                        R.anim.slide_out_to_right)
                                .add(id, optionListingFragment, "Option_Selection_Fragment")
                                .addToBackStack("Option_Selection_Fragment")
                                .commitAllowingStateLoss()
                    }else{
                        val optionsList = ArrayList<String>()
                        optionsList.add(getString(R.string.recordlisting_label_ascending))
                        optionsList.add(getString(R.string.recordlisting_label_descending))

                        // Preselects the current choice: sortValue 1 maps to ascending, 2 to
                        // descending, and anything else leaves nothing checked.
                        val label = when(item.sortValue) {
                            1 -> getString(R.string.recordlisting_label_ascending)
                            2 -> getString(R.string.recordlisting_label_descending)
                            else -> ""
                        }
                        val selectPositionDialog = ZCViewUtil.showAlertDialogWithSingleChooser(mActivity, optionsList, label, item.displayName)
                        val optionsListView = selectPositionDialog.findViewById<View>(R.id.listViewChooser) as ListView
                        val adapterForChooserList = optionsListView.adapter as AdapterForChooserList
                        optionsListView.setOnItemClickListener{parent,view,position,id ->
                            adapterForChooserList.toggleChecked(position)
                            // Chooser index 0 (ascending) becomes order 1 and index 1 (descending)
                            // becomes order 2, matching the values onActivityResult sets.
                            viewModel.setOrderForColumn(item, position + 1)
                            selectPositionDialog.dismiss()
                        }
                    }
                }

                override fun onItemMoved(fromPosition: Int, toPosition: Int) {
                          // The view model is updated before the adapter is notified, so its
                          // column order already matches the visible order when the move animates.
                          val column = sortGroupAdapter.getItem(fromPosition)
                          viewModel.changePositionForGroupedOrSortedColumn(column, toPosition)
                          sortGroupAdapter.notifyItemMoved(fromPosition, toPosition)
                }

                override fun onDeleteIconClick(zcColumn: ZCColumn?, position: Int) {
                    // A null column is ignored and no dialog is shown.
                    performDeleteAction(zcColumn ?: return, position)
                }
            })
        }else{
            (sortGroupList.adapter as GroupSortAdapter).toggleChecked(arrayListOf(arrangedColumns, unSortedList))
        }
    }

    /**
     * Positive button: pending changes give state 1 enabled; otherwise criteria already applied
     * for this action type give state 2 enabled; otherwise state 1 disabled.
     */
    override fun updateContainerConfiguration() {
        if (fragmentContainerHelper != null) {
            if (viewModel.actionType == ZCActionType.GROUP_BY){
                fragmentContainerHelper?.setTitle(getString(R.string.recordlisting_label_group))
            } else {
                fragmentContainerHelper?.setTitle(getString(R.string.recordlisting_label_sort))
            }

            fragmentContainerHelper?.setNegativeButtonAction(1, true)

            if (viewModel.isCriteriaChanged) {
                fragmentContainerHelper?.setPositiveButtonAction(1, true)
            } else if (viewModel.isCriteriaApplied(null, viewModel.actionType)) {
                fragmentContainerHelper?.setPositiveButtonAction(2, true)
            } else {
                fragmentContainerHelper?.setPositiveButtonAction(1, false)
            }
        }
    }

    /**
     * Button 1 with no pending changes is consumed here: it asks for confirmation to clear, then
     * resets and returns RESULT_OK to the parent. Returning false lets the container handle every
     * other case.
     */
    override fun onInterceptButtonClick(buttonId: Int): Boolean {
        if (buttonId == 1) {
            if (!viewModel.isCriteriaChanged){
                ReportActionContainerActivity.showDialogOnClearCriteria(mActivity, fragmentContainerHelper, viewModel.actionType) {
                    viewModel.resetCriteria()
                    fragmentContainerHelper?.sendResultToParent(this@ApplyGroupOrSortCriteriaFragment, Activity.RESULT_OK, null)
                }
                return true
            }
        }
        return false
    }

    override fun onPositiveButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        // Without pending edits the positive button resets instead, which matches the state-2
        // configuration set when criteria are already applied.
        if (viewModel.isCriteriaChanged) {
            viewModel.applyCriteria(actionType)
        } else {
            viewModel.resetCriteria()
        }
        return ReportActionFragmentContainerHelper.ResultHolder.RESULT_OK
    }


    override fun onNegativeButtonClicked(): ReportActionFragmentContainerHelper.ResultHolder? {
        return super<ReportActionFragmentContainerHelper.ActionFragmentListener>.onNegativeButtonClicked()
    }

    /**
     * The dialog appears only for SORT and GROUP_BY; any other action type leaves the message
     * empty and nothing happens.
     */
    fun performDeleteAction(zcColumn: ZCColumn, position: Int) {
        val deleteButtonLabel = mActivity.resources.getString(R.string.ui_label_remove)
        var mesage = ""
        if (ZCActionType.SORT == actionType) {
            mesage = mActivity.resources.getString(R.string.recordlisting_alert_sortdelete)
        } else if (ZCActionType.GROUP_BY == actionType) {
            mesage = mActivity.resources.getString(R.string.recordlisting_alert_groupdelete)
        }
        if (mesage.isNotEmpty()) {
            val alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(mActivity, "", mesage, deleteButtonLabel)
            fragmentContainerHelper?.setConfigToDialog(alertDialog)
            // The removal runs only after the user confirms in the dialog.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener{
                alertDialog.dismiss()
                handleCriteriaDeletion(zcColumn, position)
            }
        }
    }

    private fun handleCriteriaDeletion(column: ZCColumn,  position: Int){
        // Order 0 is the value runAnimationForChangeData treats as moving a column back into the
        // unsorted section.
        viewModel.setOrderForColumn(column, 0)
    }

    /**
     * Saves the first fully visible row and its offset, swaps in the new lists, converts
     * section-relative positions to adapter positions, notifies moves or changes, then restores
     * the scroll.
     */
    private fun runAnimationForChangeData(changeData: ReportGroupSortActionViewModel.ChangeData){
        val adapter = sortGroupList.adapter as GroupSortAdapter?
        if (adapter != null) {
            val itemAnimator: CustomRecylerViewItemAnimator = sortGroupList.itemAnimator as CustomRecylerViewItemAnimator
            val layoutManager = sortGroupList.layoutManager as LinearLayoutManager
            var scrollOffset = 0
            val firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            // A result of -1 means no fully visible row, so no scroll state is saved or restored.
            if (firstVisiblePosition >= 0) {
                val itemViewRect = layoutManager.findViewByPosition(firstVisiblePosition)
                scrollOffset = layoutManager.getDecoratedTop(itemViewRect!!) - sortGroupList.paddingTop
            }
            // The data is replaced before the notify calls so the adapter reports the new contents
            // during the animation.
            adapter.setChangedData(viewModel.arrangedColumns, viewModel.unSortedList)
            var changedPositionFrom: Int = -1
            var changedPositionTo: Int = -1
            // The column came from the unsorted section. Its old position uses the arranged size
            // before the change: with 2 arranged columns and fromListPosition 0, the old adapter
            // position is 2+1+0=3.
            if (changeData.fromOrder == 0){
                changedPositionFrom = changeData.previousArrangedColumnSize + 1 + changeData.fromListPosition
                changedPositionTo = changeData.toListPosition
            }else if (changeData.toOrder == 0){
                changedPositionFrom = changeData.fromListPosition
                changedPositionTo = viewModel.arrangedColumns.size + 1 + changeData.toListPosition
            }else{
                changedPositionFrom = changeData.fromListPosition
                changedPositionTo = changeData.toListPosition
            }
            // Same position, for example switching ascending to descending in place, needs only a
            // rebind.
            if (changedPositionFrom == changedPositionTo){
                adapter.notifyItemChanged(changedPositionFrom)
            }else{
                // Tells the custom animator which row gets the change animation.
                itemAnimator.positionOfChangeAnimation = changedPositionFrom
                adapter.notifyItemMoved(changedPositionFrom, changedPositionTo)
                adapter.notifyItemChanged(changedPositionFrom)
                adapter.notifyItemChanged(changedPositionTo)
                // When the arranged section held one column before and still has columns, row 0 is
                // rebound as well.
                if (changeData.previousArrangedColumnSize == 1){
                    if (!viewModel.arrangedColumns.isEmpty()){
                        adapter.notifyItemChanged(0)
                    }
                }
            }
            if (firstVisiblePosition >= 0){
                layoutManager.scrollToPositionWithOffset(firstVisiblePosition, scrollOffset)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the options screen opened with request code 4000 are handled, and only
        // when the result is RESULT_OK.
        if (requestCode == 4000){
            if (resultCode == Activity.RESULT_OK){
                // An OK result without an intent throws here; a null string is ignored.
                val selectedString = data!!.getStringExtra("SELECTED_STRING")
                if (selectedString != null) {
                    // Compared without regard to case against the localized labels: ascending sets
                    // order 1, descending sets 2, and any other string sets 0, which removes the
                    // column.
                    if (selectedString.equals(getString(R.string.recordlisting_label_ascending), true)) {
                        viewModel.setOrderForColumn(currentSelectedColumn!!, 1)
                    }else if (selectedString.equals(getString(R.string.recordlisting_label_descending), true)) {
                        viewModel.setOrderForColumn(currentSelectedColumn!!, 2)
                    }else{
                        viewModel.setOrderForColumn(currentSelectedColumn!!, 0)
                    }
                }
            }
        }
    }

    companion object
}
