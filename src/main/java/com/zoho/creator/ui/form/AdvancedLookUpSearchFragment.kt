/*
 * Shows the display fields a lookup or integration field can be searched by, and lets the user set
 * a condition on one, remove one, apply them all or clear them all. The field comes from the
 * shared object "SEARCH_ZCFIELD", and its copyOfSearchableDisplayFields list feeds the adapter.
 * When that list is empty and the field is not an integration field, the view model fetches the
 * fields first, and the observer builds the adapter once the fetch succeeds. Tapping a row hands
 * that field to AdvancedLookUpSearchConditionSelectActivity, and an OK result refreshes the list.
 * Apply copies values back onto zcField.displayFieldsForSearch by label, and Clear blanks them
 * there; both finish the host activity with RESULT_OK.
 */
package com.zoho.creator.ui.form

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.form.base.android.FormSubScreenContainerFragment
import com.zoho.creator.ui.form.model.AdvancedLookUpSearchViewModel

class AdvancedLookUpSearchFragment : FormSubScreenContainerFragment() {
    private lateinit var backActionLayoutImageview: ZCCustomTextView

    private lateinit var noFieldsAvailableView: ZCCustomTextView
    private lateinit var cancelActionView: View
    private var fragmentView: View? = null
    private lateinit var doneActionView: View
    private lateinit var multiSearchList: CustomRecyclerView
    private var multiSearchAdapter: AdvancedLookUpSearchAdapter? = null
    private lateinit var zcField: ZCField
    /**
     * The list the adapter shows and that item edits act on. Apply copies its values into
     * zcField.displayFieldsForSearch, matching entries by labelName. Entries may be null.
     */
    private lateinit var displayFieldsForSearch: MutableList<DisplayFieldForSearch?>
    /**
     * Stays -1 until onCreateView sets it, from theme 1 or from the app's theme when an
     * application is available.
     */
    private var themeColor: Int = -1

    /**
     * Captured in setAdapter. When true, updateOptionsInToolbar keeps the done button enabled even
     * after every condition has been removed.
     */
    private var isInitiallyConditionExists: Boolean = false
    private lateinit var doneText: ZCCustomTextView
    private lateinit var mActivity: ZCBaseActivity
    /**
     * Set in onCreate unless the splash restart path returns first. onCreateView checks
     * isInitialized for that case.
     */
    protected lateinit var viewModel: AdvancedLookUpSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When this returns true, the view model is never created, so onCreateView returns null
        // and no view is built.
        if (ZCBaseUtil.startAppFromSplashIfAppKilled(requireActivity())) {
            return
        }
        viewModel = ViewModelProvider(this)[AdvancedLookUpSearchViewModel::class.java]

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        if (!::viewModel.isInitialized) {
            return null
        }
        mActivity = activity as ZCBaseActivity
        // Inflated without a parent. The root is kept for getFragmentView and getAnchorView.
        fragmentView = inflater.inflate(R.layout.advance_search_criteria_layout, null)
        noFieldsAvailableView = fragmentView!!.findViewById(R.id.no_fields_available)
        multiSearchList = fragmentView!!.findViewById(R.id.multisearch_listview)
        themeColor = ZCBaseUtil.getThemeColor(1, mActivity)
        if (getZCApplication() != null) {
            themeColor = ZCBaseUtil.getThemeColor(getZCApplication()!!.themeColor, mActivity)
        }
        ZCBaseUtil.setTheme(getZCApplication()?.themeColor ?: 1, mActivity)
        // The host activity must have a support action bar, or the !! throws.
        val ab = mActivity.supportActionBar!!
        ab.show()
        val toolBar = mActivity.findViewById<Toolbar>(R.id.activity_toolBar)
        ZCBaseUtil.setTitleBarFromTheme(
            mActivity,
            toolBar,
            3,
            getString(R.string.ui_label_search)
        )
        cancelActionView = toolBar.findViewById(R.id.backCancelActionLayout)
        doneActionView = toolBar.findViewById(R.id.doneActionLayout)

        backActionLayoutImageview = toolBar.findViewById(R.id.backCancelActionIcon)
        doneText = doneActionView.findViewById(R.id.doneActionTextView)
        ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.searchfilterhistory_label_apply), true)
        // The apply button starts dimmed and disabled. updateOptionsInToolbar enables it once a
        // condition exists or existed at start.
        doneText.alpha = 0.4f
        doneText.isEnabled = false

        setListenerForToolbarButtons()
        viewModel.zcForm = zcForm
        // A ZCField must already be stored under this key; any other value makes the cast throw.
        zcField = ZCBaseUtil.getSharedObject("SEARCH_ZCFIELD") as ZCField
        displayFieldsForSearch =
            zcField.copyOfSearchableDisplayFields as MutableList<DisplayFieldForSearch?>
        // Integration fields, or fields that already have searchable entries, are shown at once.
        // Otherwise a fetch runs with its progress and network-error layouts, and addObservers
        // builds the adapter when it succeeds.
        if (zcField.type == ZCFieldType.INTEGRATION || displayFieldsForSearch.size > 0) {
            setAdapter()
            setListeners()
        } else {
            viewModel.getDisplayFieldsForLookupAdvancedSearch(
                zcField,
                viewModel.asyncProperties {
                    showLoading = true
                    progressbarId = R.id.relativelayout_progressbar
                    networkErrorId = R.id.networkerrorlayout
                },
            )
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        addObservers(view)
    }

    /**
     * Builds the adapter from the current list and records whether any condition was already set.
     * If one was, the done label becomes Clear. This runs again on every successful fetch event
     * from the observer.
     */
    private fun setAdapter() {
        multiSearchList.visibility = View.VISIBLE
        isInitiallyConditionExists = isConditionExist()

        multiSearchAdapter = AdvancedLookUpSearchAdapter(
            mActivity,
            displayFieldsForSearch,
            themeColor
        )
        multiSearchList.setAdapter(multiSearchAdapter)
        if (isInitiallyConditionExists) {
            ZCBaseUtil.setTextAllCaps(doneText, getString(R.string.ui_label_clear), true)
            backActionLayoutImageview.text = resources.getString(R.string.icon_backarrow)
            updateOptionsInToolbar()
        }
    }

    /**
     * Attaches a vertical layout manager plus the row-tap and delete handlers. The adapter must
     * already exist, because multiSearchAdapter is dereferenced with !!.
     */
    private fun setListeners() {
        val mLayoutManager = LinearLayoutManager(mActivity)
        multiSearchList.setLayoutManager(mLayoutManager)
        multiSearchAdapter!!.setOnItemClickListener(object :
            AdvancedLookUpSearchAdapter.OnMultiSearchItemClickListener {
            override fun onItemClick(view: View) {
                // The row index comes from the tapped child view. A null item ends the tap with no
                // action.
                val currentPosition = multiSearchList.getChildLayoutPosition(view!!)
                val field: DisplayFieldForSearch = multiSearchAdapter!!.getItem(currentPosition)
                    ?: return
                // The chosen field goes through the shared-object store, not the intent. The
                // condition screen reads it under "ADVANCE_SEARCH_FIELD".
                ZCBaseUtil.putSharedObject(field, "ADVANCE_SEARCH_FIELD")
                val subMultiSearch = Intent(
                    mActivity,
                    AdvancedLookUpSearchConditionSelectActivity::class.java
                )
                addZCCompSessionId(subMultiSearch)
                subMultiSearch.putExtra(
                    "IS_INTEGRATION_FIELD",
                    (zcField.type == ZCFieldType.INTEGRATION)
                )
                subMultiSearch.putExtra(
                    "DATE_FORMAT",
                    mActivity.intent.getStringExtra("DATE_FORMAT")
                )
                subMultiSearch.putExtra("TIME_FORMAT", zcField.timeFormat)
                subMultiSearch.putExtra(
                    "24_HOUR_FORMAT",
                    mActivity.intent.getBooleanExtra("24_HOUR_FORMAT", true)
                )
                // Request code 4000 is the one onActivityResult checks before refreshing the list.
                startActivityForResult(subMultiSearch, 4000)
            }
        })
        multiSearchAdapter!!.setOnDeleteClickListener(object :
            AdvancedLookUpSearchAdapter.OnDeleteClickListener {
            override fun onDeleteClick(v: View, pos: Int) {
                // Negative positions are ignored. Any other position first shows a remove
                // confirmation, and the deletion runs only from its positive button.
                if (pos > -1) {
                    ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
                        mActivity,
                        "",
                        getString(R.string.searchfilterhistory_alert_cancelsearchonlycriteria),
                        getString(R.string.ui_label_remove)
                    )
                        .apply {
                            val yesBtn = getButton(DialogInterface.BUTTON_POSITIVE)
                            yesBtn.setOnClickListener {
                                dismiss()
                                val field: DisplayFieldForSearch =
                                    multiSearchAdapter!!.getItem(pos) ?: return@setOnClickListener
                                // A delete turns a Clear label back to Apply. The next done tap
                                // then goes to onSuccessClick and saves the removal, instead of
                                // clearing every field.
                                if (this@AdvancedLookUpSearchFragment.doneText != null) {
                                    if (doneText.text.toString()
                                            .equals(getString(R.string.ui_label_clear), true)
                                    ) {
                                        ZCBaseUtil.setTextAllCaps(
                                            this@AdvancedLookUpSearchFragment.doneText,
                                            getString(R.string.searchfilterhistory_label_apply),
                                            true
                                        )
                                        backActionLayoutImageview.text =
                                            resources.getString(   R.string.icon_backarrow)
                                    }
                                }
                                // Remember the scroll offset so the list stays in place after the refresh
                                val firstVisiblePosition =
                                    mLayoutManager.findFirstCompletelyVisibleItemPosition()
                                // Offset is the view's own top edge, its decorated top minus the
                                // top decoration height. For example, a decorated top of 40 with
                                // an 8 px decoration gives an offset of 32.
                                var offset = 0
                                if (firstVisiblePosition >= 0) {
                                    val firstView =
                                        mLayoutManager.findViewByPosition(firstVisiblePosition)
                                    offset = mLayoutManager.getDecoratedTop(firstView!!) -
                                            mLayoutManager.getTopDecorationHeight(firstView)
                                }
                                // Blanking both values is what makes isConditionExist stop
                                // counting this field.
                                field.searchValue = ""
                                field.zcCondition = null
                                // Same trim as in onActivityResult: the index is the adapter's
                                // searchConditionCount. The removal happens only when that index
                                // exists. For example, count 2 with size 5 removes index 2, while
                                // count 5 with size 5 removes nothing.
                                val itemCount = multiSearchAdapter!!.searchConditionCount
                                if (itemCount < displayFieldsForSearch.size) {
                                    displayFieldsForSearch.removeAt(itemCount)
                                }
                                multiSearchAdapter!!.setDisplayFields(
                                    displayFieldsForSearch
                                )
                                // Re-evaluates the apply button now that this field's condition is
                                // gone.
                                updateOptionsInToolbar()
                                multiSearchAdapter!!.notifyItemMoved(
                                    pos,
                                    displayFieldsForSearch.indexOf(field)
                                )
                                // The recycled pool is emptied so no cached row views are reused.
                                // Every row from 0 to the list size is then rebound from the
                                // updated list.
                                multiSearchList.recycledViewPool.clear()
                                multiSearchAdapter!!.notifyItemRangeChanged(
                                    0,
                                    displayFieldsForSearch.size
                                )
                                // Restores the scroll position saved before the refresh, only if a
                                // fully visible row was found then.
                                if (firstVisiblePosition >= 0) {
                                    mLayoutManager.scrollToPositionWithOffset(
                                        firstVisiblePosition,
                                        offset
                                    )
                                }
                            }
                        }
                }
            }
        })
    }

    /**
     * Enables done when conditions existed at start or exist now. Starting with none and adding
     * one enables it. Starting with one and removing it keeps it enabled, so the removal can still
     * be applied.
     */
    private fun updateOptionsInToolbar() {
        if (!isInitiallyConditionExists && !isConditionExist()) {
            doneText.alpha = 0.4f
            doneText.isEnabled = false
        } else {
            doneText.alpha = 1f
            doneText.isEnabled = true
        }
    }

    /**
     * The live data is cast to a generic resource event. Each event first goes through the default
     * loading and error handling for this view. The list is then re-read from zcField, and the
     * adapter is built only on SUCCESS.
     */
    private fun addObservers(view: View) {

        @Suppress("UNCHECKED_CAST")
        (viewModel.displayFieldLiveData as androidx.lifecycle.LiveData<com.zoho.creator.ui.base.ViewModelEvent<com.zoho.creator.ui.base.common.Resource<Any?>>>)
            .observerEvent(viewLifecycleOwner) {
                ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this, view, it)
                displayFieldsForSearch =
                    zcField.copyOfSearchableDisplayFields as MutableList<DisplayFieldForSearch?>
                if (it.status == ResourceStatus.SUCCESS) {
                    setAdapter()
                    setListeners()
                }
            }
    }

    /**
     * An OK result from any request switches the label to Apply. For request 4000 it also trims
     * the list, rebinds it and updates the toolbar. The final notifyDataSetChanged runs for every
     * result, cancelled ones included, whenever an adapter exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (doneText != null) {
                ZCBaseUtil.setTextAllCaps(
                    doneText,
                    getString(R.string.searchfilterhistory_label_apply),
                    true
                )
                backActionLayoutImageview.text = resources.getString(R.string.icon_backarrow)
            }
            if (requestCode == 4000) {
                if (multiSearchAdapter != null && multiSearchList != null) {
                    val itemCount = multiSearchAdapter!!.searchConditionCount
                    if (itemCount < displayFieldsForSearch.size) {
                        displayFieldsForSearch.removeAt(multiSearchAdapter!!.searchConditionCount)
                    }
                    multiSearchAdapter!!.setDisplayFields(
                        displayFieldsForSearch
                    )
                    multiSearchList.recycledViewPool.clear()
                    multiSearchAdapter!!.notifyDataSetChanged()
                    updateOptionsInToolbar()
                }
            }
        }
        multiSearchAdapter?.notifyDataSetChanged()
    }

    /**
     * Chooses the action by comparing the label text, ignoring case. Clear always opens the clear
     * confirmation. Apply acts only when the text view is enabled, because the listener sits on
     * the surrounding layout, which stays clickable.
     */
    fun setListenerForToolbarButtons() {
        doneActionView.setOnClickListener {
            if (doneText != null) {
                if (doneText.text.toString().equals(getString(R.string.ui_label_clear), true)) {
                    onClearClick()
                } else if (doneText.text.toString()
                        .equals(getString(R.string.searchfilterhistory_label_apply), true)
                ) {
                    if (doneText.isEnabled) {
                        onSuccessClick()
                    }
                }
            }
        }
        // Cancel finishes without copying anything back to zcField.
        cancelActionView.setOnClickListener {
            mActivity.setResult(Activity.RESULT_CANCELED)
            mActivity.finish()
        }
    }

    /**
     * For each field on zcField, the first non-null working entry with the same non-null labelName
     * supplies searchValue and zcCondition. Fields with a null label or no match keep their old
     * values. For example, a "City" field takes the condition set on the working "City" entry.
     */
    private fun onSuccessClick() {
        val fieldsForSearches: List<DisplayFieldForSearch> =
            zcField.displayFieldsForSearch
        if (displayFieldsForSearch.size > 0) {
            for (i in fieldsForSearches.indices) {
                val field: DisplayFieldForSearch =
                    fieldsForSearches.get(i)
                for (j in displayFieldsForSearch.indices) {
                    if (field.labelName != null && displayFieldsForSearch[j] != null) {
                        if (field.labelName == displayFieldsForSearch.get(j)!!.labelName) {
                            field.searchValue = displayFieldsForSearch.get(j)!!.searchValue
                            field.zcCondition = displayFieldsForSearch.get(j)!!.zcCondition
                            break
                        }
                    }
                }
            }
        }

        mActivity.setResult(Activity.RESULT_OK)
        mActivity.finish()
    }

    /**
     * Asks for confirmation first. Only the positive button is wired here; it blanks every field
     * on zcField and finishes with RESULT_OK.
     */
    fun onClearClick() {
        val alert = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            mActivity,
            "",
            resources.getString(R.string.searchfilterhistory_alert_cancelallsearchonlycriteria),
            resources.getString(R.string.ui_label_clear)
        )
        ZCBaseUtil.getAlertDialogButton(alert, DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener {
                val fieldsForSearches: List<DisplayFieldForSearch> =
                    zcField.displayFieldsForSearch
                for (i in fieldsForSearches.indices) {
                    fieldsForSearches.get(i).searchValue = ""
                    fieldsForSearches.get(i).zcCondition = null
                }
                alert.dismiss()
                mActivity.setResult(Activity.RESULT_OK)
                mActivity.finish()
            }
    }

    /**
     * Returns true at the first non-null entry whose zcCondition is set; a searchValue alone does
     * not count. An empty list, or one with only nulls, gives false.
     */
    private fun isConditionExist(): Boolean {
        for (i in displayFieldsForSearch.indices) {
            if (displayFieldsForSearch[i] != null && displayFieldsForSearch[i]!!.zcCondition != null) {
                return true
            }
        }
        return false
    }

    companion object {
    }

    /**
     * Returns null before onCreateView runs, or when it returned early.
     */
    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Uses the same inflated root as the anchor, so it is null in the same cases.
     */
    override fun getAnchorView(): View? {
        return fragmentView
    }

    override fun reloadComponent() {
    }

}
