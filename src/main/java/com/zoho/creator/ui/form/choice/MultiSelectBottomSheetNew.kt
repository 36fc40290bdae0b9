/*
 * Shows a bottom sheet where the user picks several choices for a multi-choice form field, and
 * writes the final selection back to the record value when the sheet closes. Lookup fields that
 * still need data load their choices through the view model, and three LiveData observers rebuild
 * or refresh the list when loading, paging or remote search finishes. Other fields use the choices
 * already cached on the record value. The working selection lives in selectedChoices, and
 * selChoiceList usually points at it. A count bar, or a select-all footer when that mode is on,
 * switches the list between all choices and the selected ones only. Typing filters either view,
 * locally or through an async search.
 */
package com.zoho.creator.ui.form.choice

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.MultiChoiceAdapterNew
import com.zoho.creator.ui.form.R

import java.util.Locale

/**
 * Each refresh path swaps in a fresh MultiChoiceAdapterNew or resets the data of the existing one,
 * so selection state must be passed in again every time through selChoiceList.
 */
class MultiSelectBottomSheetNew : BaseBottomSheetFragment {

    /**
     * All arguments go straight to BaseBottomSheetFragment, which holds the record value, host
     * fragment and callback used below.
     */
    constructor(fragment : ZCFragment, recValue : MultiChoiceRecordValue, position : Int, listener : FormFragment.DialogListener?, callBackListener : BottomSheetCallBackListener) : super(fragment, recValue, position, listener, callBackListener)

    /**
     * This is the selection handed to the adapter. After the first user toggle it is reassigned to
     * selectedChoices, so both names then refer to the same list.
     */
    private var selChoiceList : List<ZCChoice>? = null
    private var multiChoiceAdapterNew : MultiChoiceAdapterNew? = null
    private var selectedChoicesCountLayout : FrameLayout? = null
    private var selectedChoicesCountTextView : ZCCustomTextView? = null
    private var choiceCount : ZCCustomTextView? = null
    /**
     * Set only in configureSelectAllLayout. It chooses between the select-all footer and the
     * simple count bar in every count and arrow method below.
     */
    private var isSelectAllEnabled : Boolean = false
    private var selectAllChoicesFrameLayout : FrameLayout? = null
    private var selectedChoicesHeader : ZCCustomTextView? = null
    private var isShowingSelectedChoices = false
    /**
     * A one-shot flag. It makes onTextChanged ignore the next text change, which is the one caused
     * by a setText call in code.
     */
    private var textChangedForSelectedChoices = false
    /**
     * The working selection. A select-all click can replace it with the adapter's availableChoice
     * list.
     */
    private var selectedChoices :  MutableList<ZCChoice> = ArrayList()
    /**
     * Holds the selected choices that match the current filter while the selected-only view is
     * searched. It is cleared on each new filter.
     */
    private val selectedChoicesWithSearch :  MutableList<ZCChoice> = ArrayList()
    private var selectAllLayout : LinearLayout? = null
    private var selectAllCheckBox : CheckBox? = null
    private var selectAllChoicesTextView : ZCCustomTextView? = null
    /**
     * The count bar is shown only when there are more than 10 choices. For example, a field with 8
     * choices never shows "n selected".
     */
    private var canShowSelectedCount = true
    /**
     * Saves the search text when entering the selected-only view, so it can be put back on exit.
     */
    private var previousSearchString = ""

    override fun onViewCreated(view : View, bundle : Bundle?) {
        super.onViewCreated(view, bundle)
        selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue?)?.choiceValues
        if (viewModel.zcChoices.size <= 10) {
            canShowSelectedCount = false
        }
        // The adapter is created here before any data load, because changeChoiceCountValue below
        // dereferences getDisplayingChoiceList() with !!, even when lookup choices are still
        // loading.
        multiChoiceAdapterNew = MultiChoiceAdapterNew.getInstance(mActivity!!, viewModel.zcChoices, selChoiceList, fieldType!!, false, formLayoutType)
        configureSelectAllLayout()
        setListeners()
        addObservers(view)
        // Lookup fields go to loadChoices when the device is offline, when the first fetch has not
        // happened and the list is not known to be complete, or when filtered choices are
        // requested. All other cases reuse the cached choices.
        if (zcField!!.isLookup && (!ZCBaseUtil.isNetworkAvailable(context) || (!viewModel.recordValue!!.isLastReachedForChoices &&
                        !viewModel.recordValue!!.isInitialChoiceFetchDone) || viewModel.recordValue!!.isNeedToFetchFilteredChoices)) {
            if (zcField!!.isSubformField) {
                // For a subform row, the entry position is set on the base subform field before
                // loading.
                zcField!!.baseForm?.baseSubFormField?.subFormEntryPosition = viewModel.recordValue!!.subFormRecordEntryPosition
            }
            viewModel.loadChoices(context, viewModel.asyncProperties {
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout })
        } else {
            viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
            selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue?)?.choiceValues
            if (selChoiceList != null) {
                // The saved selection is copied into selectedChoices, so toggles change this copy
                // and not the record value until dismissal.
                selectedChoices.addAll(selChoiceList as ArrayList<ZCChoice>)
            }
            multiChoiceAdapterNew = MultiChoiceAdapterNew.getInstance(mActivity!!, viewModel.zcChoices, selChoiceList, fieldType!!, false, formLayoutType)
            bottomSheetListView!!.adapter = multiChoiceAdapterNew
            changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
            addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
        }
        changeChoiceCountValue()
        changeChoiceCountLayoutColor()
        showToolTip()
        // Marks the first fetch as done, so reopening the sheet skips the load unless one of the
        // other conditions still holds.
        viewModel.recordValue!!.isInitialChoiceFetchDone = true
    }

    private fun addObservers(view: View) {
        viewModel.choiceListLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            if (it.status == ResourceStatus.SUCCESS) {
                val choiceValues = (viewModel.recordValue as MultiChoiceRecordValue?)?.choiceValues
                // An empty or null saved selection does not overwrite a selection already held.
                if (choiceValues != null && choiceValues.size > 0) {
                    selChoiceList = choiceValues
                }
                selChoiceList?.let {
                    selectedChoices.addAll(it) }
                multiChoiceAdapterNew = MultiChoiceAdapterNew.getInstance(mActivity!!, viewModel.zcChoices, selChoiceList, fieldType!!, false, formLayoutType)
                bottomSheetListView!!.adapter = multiChoiceAdapterNew
                // The threshold is worked out again after loading, because the choice count may
                // have changed.
                canShowSelectedCount = viewModel.zcChoices.size > 10
                changeSearchLayoutVisibility()
                changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
                changeChoiceCountValue()

                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
            }
        }

        viewModel.loadMoreChoicesLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            if (it.status == ResourceStatus.SUCCESS) {
                updateAdapter(viewModel.zcChoices)
                // Puts back the scroll position from before the next page was appended.
                bottomSheetListView!!.setSelection(currentListSelection)
                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
            }
        }

        viewModel.searchChoicesLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            if (it.status == ResourceStatus.SUCCESS) {
                changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
                updateAdapter(viewModel.zcChoices)
                // Search results change the displayed list, so the select-all checkbox is
                // recomputed for the new list.
                changeSelectAllLayout()

                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
                dismissProgressBar()
            }
        }
    }

    override fun clearOtherChoiceFocus() {

    }

    /**
     * Select-all is offered only for non-lookup fields that have choices and whose record value
     * reports isSaturatedInMeta. Otherwise the ViewStub stays uninflated and the select-all views
     * stay null.
     */
    fun configureSelectAllLayout() {
        selectedChoicesCountLayout = fragmentView!!.findViewById<View>(R.id.selected_choices_count_layout) as FrameLayout
        selectedChoicesCountTextView = fragmentView!!.findViewById<View>(R.id.selected_choices_count_text_view) as ZCCustomTextView
        selectedChoicesHeader = fragmentView!!.findViewById<View>(R.id.selected_choices_header) as ZCCustomTextView
        val multiChoiceRecordValue = zcField!!.recordValueNew as MultiChoiceRecordValue?
        if (!zcField!!.isLookup && viewModel.zcChoices.isNotEmpty() && multiChoiceRecordValue != null && multiChoiceRecordValue.isSaturatedInMeta) {
            isSelectAllEnabled = true
            fragmentView!!.findViewById<ViewStub>(R.id.select_all_choices_view_stub).inflate()
            selectAllChoicesFrameLayout = fragmentView!!.findViewById<View>(R.id.select_all_choices_frameLayout) as FrameLayout
            selectAllLayout = fragmentView!!.findViewById<View>(R.id.select_all_layout) as LinearLayout
            selectAllCheckBox = fragmentView!!.findViewById<View>(R.id.select_all_checkBox) as CheckBox
            selectAllChoicesTextView = fragmentView!!.findViewById<View>(R.id.select_all_choices_text_view) as ZCCustomTextView
            choiceCount = fragmentView!!.findViewById<View>(R.id.choice_count) as ZCCustomTextView
            choiceCount!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            // measure(0,0) uses unspecified specs to get the footer's natural height. The list is
            // then padded by that height so its last rows are not hidden behind the footer.
            selectAllChoicesFrameLayout!!.measure(0,0)
            bottomSheetListView!!.setPadding(0, 0, 0, selectAllChoicesFrameLayout!!.measuredHeight)
        }
    }



    override fun setListeners() {
        super.setListeners()
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Advanced search is enabled only while the box is empty.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                enableAdvSearch(s.isEmpty())

                if (textChangedForSelectedChoices) {
                    textChangedForSelectedChoices = false
                    return
                }
                // If a stored search string exists and equals the new text, the search is skipped
                // and only the searched-selection list is cleared. For example, stored "ab" and
                // typed "ab" returns early. Stored "" or stored "ab" with typed "abc" both go on
                // to search.
                if (viewModel.recordValue!!.searchString.isEmpty() || viewModel.recordValue!!.searchString == s.toString()) {
                    if (viewModel.recordValue!!.searchString.isNotEmpty()) {
                        selectedChoicesWithSearch.clear()
                        return
                    }
                }
                // Any running async search is cancelled first, so a stale result cannot overwrite
                // the new one.
                if (viewModel.task?.isActive == true) {
                    viewModel.task!!.cancel()
                }
                performSearchChoiceAction()
            }
        })

        bottomSheetListView!!.setOnItemClickListener { _, _, position, _ ->
            if (fragment != null && fragment is FormFragment) {
                (fragment as FormFragment).setExitFormWithAlert(true)
            }
            // The checked state is read before the toggle, to decide whether the toggled choice
            // must be added to or removed from the working selection.
            val checkedAlready = multiChoiceAdapterNew!!.isChoiceCheckedAlready(position)
            val choice = multiChoiceAdapterNew!!.toggleChecked(position)
            if (checkedAlready) {
                removeSelectedSearchedChoice(choice)
            } else {
                setSearchedSelectedChoices(choice)
            }
            multiChoiceAdapterNew!!.notifyDataSetChanged()
            // From here on, selChoiceList aliases selectedChoices.
            selChoiceList = selectedChoices
            // In the selected-only view the list is rebuilt from copies, so an unchecked row
            // disappears. When the last one is unchecked, the count bar click is simulated to
            // return to the full list.
            if (isShowingSelectedChoices) {
                if (selectedChoices.isNotEmpty()) {
                    if (selectedChoicesWithSearch.isNotEmpty()) {
                        multiChoiceAdapterNew!!.setZCChoicesAndSelChoice(getSelectedChoicesWithSearchInNewRef(), selChoiceList)
                    } else {
                        multiChoiceAdapterNew!!.setZCChoicesAndSelChoice(getSelectedChoicesInNewRef(), selChoiceList)
                    }
                    multiChoiceAdapterNew!!.notifyDataSetChanged()
                } else {
                    selectedChoicesWithSearch.clear()
                    selectedChoicesCountTextView!!.callOnClick()
                }
            }
            changeChoiceCountValue()
        }

        // Shared by the count bar and, in select-all mode, the count text. Each click toggles
        // between the full list and the selected-only list.
        val valueClickListener = View.OnClickListener {
            if (isShowingSelectedChoices) {
                isShowingSelectedChoices = false
                textChangedForSelectedChoices = true
                selectedChoicesHeader!!.visibility = View.GONE
                // Because textChangedForSelectedChoices is set, this setText does not start a
                // search. The saved search text simply reappears.
                searchEditText!!.setText(previousSearchString)
                multiChoiceAdapterNew =  MultiChoiceAdapterNew.getInstance(mActivity!!, viewModel.zcChoices, selChoiceList, fieldType!!, false, formLayoutType)
                bottomSheetListView!!.adapter = multiChoiceAdapterNew
                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
                changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
            } else if (selChoiceList?.isEmpty() == false) {
                // With select-all enabled and every choice already selected, the selected-only view is skipped
                if (!isSelectAllEnabled || selChoiceList!!.size < viewModel.zcChoices.size) {
                    isShowingSelectedChoices = true
                    selectedChoicesHeader!!.visibility = View.VISIBLE
                    previousSearchString = searchEditText!!.text.toString()
                    textChangedForSelectedChoices = true
                    // Clears the box without triggering a search, so the selected-only list starts
                    // unfiltered.
                    searchEditText!!.setText("")
                    selectedChoicesWithSearch.clear()
                    val selChoice = getSelectedChoicesInNewRef()
                    multiChoiceAdapterNew = MultiChoiceAdapterNew.getInstance(mActivity!!, selChoice, selChoiceList, fieldType!!, false, formLayoutType)
                    bottomSheetListView!!.adapter = multiChoiceAdapterNew
                    // The selected-only list is built from memory, so the load-more and refine
                    // footers do not apply to it.
                    removeFooters()
                    changeVisibilityOfNoChoiceLayout(selChoice)
                }
            }
            changeChoiceCountLayoutColor()
        }
        selectedChoicesCountTextView!!.setOnClickListener(valueClickListener)

        if (isSelectAllEnabled) {
            // Select and deselect act only on the list the adapter is currently showing, such as
            // search results, not on every choice.
            val choiceDropClickListener = View.OnClickListener {
                if (selectAllCheckBox!!.isChecked) {
                    selectAllCheckBox!!.isChecked = false
                    // A copy is taken before deselecting, so the removal loop walks a list
                    // separate from the one the adapter holds.
                    val displayedChoices = ArrayList(getDisplayingChoiceList()!!)
                    multiChoiceAdapterNew!!.deSelectAllChoices(getDisplayingChoiceList()!!)
                    displayedChoices.forEach { removeSelectedSearchedChoice(it) }
                } else {
                    selectAllCheckBox!!.isChecked = true
                    multiChoiceAdapterNew!!.selectAllChoices(getDisplayingChoiceList()!!)
                    // After selecting all, the working selection becomes the adapter's
                    // availableChoice list.
                    selectedChoices = multiChoiceAdapterNew!!.availableChoice as MutableList<ZCChoice>
                }
                selChoiceList = selectedChoices
                if (isShowingSelectedChoices) {
                    if (selectedChoices.isNotEmpty()) {
                        multiChoiceAdapterNew!!.setZCChoicesAndSelChoice(getSelectedChoicesInNewRef(), selChoiceList)
                        multiChoiceAdapterNew!!.notifyDataSetChanged()
                    } else {
                        selectedChoicesWithSearch.clear()
                        // When nothing is left selected, a simulated click on the count text
                        // returns to the full list through valueClickListener.
                        choiceCount!!.callOnClick()
                    }
                }
                changeChoiceCountValue()
            }
            selectAllLayout!!.setOnClickListener(choiceDropClickListener)
            choiceCount!!.setOnClickListener(valueClickListener)
        }
    }

    /**
     * Returns whatever the adapter currently holds: the full list, search results or the
     * selected-only copy.
     */
    private fun getDisplayingChoiceList() : List<ZCChoice>? {
        return multiChoiceAdapterNew!!.getZcChoices() as List<ZCChoice>?
    }
    

    override fun onDismiss(dialog : DialogInterface) {
        super.onDismiss(dialog)
        // Nothing is saved or reported once the host fragment is detached.
        if (fragment != null && fragment!!.isAdded) {
            // Lookup fields go through saveChoiceValue, which stores an empty list when no adapter
            // exists. Other fields keep their old value in that case.
            if (zcField?.isLookup == true) {
                saveChoiceValue()
            } else if (multiChoiceAdapterNew != null) {
                (viewModel.recordValue as MultiChoiceRecordValue?)?.choiceValues = multiChoiceAdapterNew!!.getSelectedItems()
            }
            if (viewModel.task?.isActive == true) {
                viewModel.task!!.cancel()
            }
            // Search state is cleared before the callback receives the record value.
            clearSearch()
            clearDisplayFieldsSearchValues()
            // The callback is skipped when the sheet was cancelled, so a cancelled sheet does not
            // report the record value.
            if (!dialogCancelled) {
                callBackListener?.bottomSheetCallBack(viewModel.recordValue)
            }
        }
    }

    fun performSearchChoiceAction() {
        searchString = searchEditText!!.text.toString()
        // Clearing the search box in the full view restores the cached list instead of filtering.
        if (searchString.isEmpty() && !isShowingSelectedChoices) {
            clearSearch()
            refreshListAfterSearchCleared()
            dismissProgressBar()
            return
        }
        // Outside the selected-only view, the async search is used when the list is not fully
        // fetched, or when it is fully fetched but has accented choices or more than 6000 entries.
        // For example, 7000 fully loaded choices search remotely, while 500 unaccented ones filter
        // locally below.
        if (!isShowingSelectedChoices && ((viewModel.recordValue!!.isLastReachedForChoices &&
                (viewModel.recordValue!!.field.choiceListContainsAccentChar ||
                        viewModel.recordValue!!.getChoicesWithSameReference().size > 6000))
            || !viewModel.recordValue!!.isLastReachedForChoices)) {
            performAsyncSearch()
            return
        }
        var searchedChoices = mutableListOf<ZCChoice>()
        // Diacritics are stripped from the typed text and from each choice, then both sides are
        // lowercased with the default locale.
        val filterString = viewModel.stripDiacriticsForNormalizedString(searchString).lowercase(Locale.getDefault())
        // Reset so it holds only matches for this filter.
        selectedChoicesWithSearch.clear()
        if (isShowingSelectedChoices) {
            if (searchString.isEmpty()) {
                if (selChoiceList != null) {
                    // An empty filter in the selected-only view shows the whole selection.
                    searchedChoices = selChoiceList as MutableList<ZCChoice>
                }
            } else {
                selChoiceList?.forEach {
                    if (viewModel.stripDiacriticsForNormalizedString(it.value).lowercase(Locale.getDefault()).contains(filterString)) {
                        searchedChoices.add(it)
                        // Each match is also recorded, so later toggles in this view can rebuild
                        // the list from the filtered selection.
                        selectedChoicesWithSearch.add(it)
                    }
                }
            }
        } else {
            for (choice in viewModel.recordValue!!.getChoicesWithSameReference()) {
                if (viewModel.stripDiacriticsForNormalizedString(choice.value).lowercase(Locale.getDefault()).contains(filterString)) {
                    searchedChoices.add(choice)
                }
            }
        }

        // The current selection is passed along, so check marks survive filtering.
        multiChoiceAdapterNew?.setZCChoicesAndSelChoice(searchedChoices, selChoiceList)
        multiChoiceAdapterNew?.notifyDataSetChanged()
        changeVisibilityOfNoChoiceLayout(searchedChoices)
        changeSelectAllLayout()
    }

    private fun saveChoiceValue() {
        val choiceRecordValue = viewModel.recordValue as MultiChoiceRecordValue?
        if (multiChoiceAdapterNew != null) {
            choiceRecordValue?.choiceValues = multiChoiceAdapterNew!!.getSelectedItems()
        } else {
            choiceRecordValue?.choiceValues = ArrayList<ZCChoice>()
        }
    }

    /**
     * The checkbox is checked only when something is displayed and every displayed row is
     * selected. An empty list always leaves it unchecked.
     */
    private fun changeSelectAllLayout() {
        if (isSelectAllEnabled) {
            selectAllCheckBox!!.isChecked = getDisplayingChoiceList()!!.isNotEmpty() && multiChoiceAdapterNew!!.isAllDisplayedChoicesSelected()
        }
    }

    private fun changeChoiceCountValue() {
        if (isSelectAllEnabled) {
            // The denominator is the displayed list, not all choices. For example, with 3 selected
            // and a search showing 12 rows, it reads "3 of 12".
            choiceCount!!.text = "${selChoiceList?.size ?: 0} of ${getDisplayingChoiceList()!!.size}"
            setArrow()
            changeSelectAllLayout()
            return
        }
        if (selChoiceList?.isNotEmpty() == true && canShowSelectedCount) {
            // Padding is added only when the bar first becomes visible, so repeated count updates
            // do not measure again.
            if (selectedChoicesCountLayout!!.visibility != View.VISIBLE) {
                selectedChoicesCountLayout!!.visibility = View.VISIBLE
                selectedChoicesCountLayout!!.measure(0,0)
                bottomSheetListView!!.setPadding(0, 0, 0, selectedChoicesCountLayout!!.measuredHeight)
            }
            selectedChoicesCountTextView!!.text = selChoiceList!!.size.toString() + " " + resources.getString(R.string.form_multiselect_message_selected)
        } else {
            // With no selection, or 10 or fewer choices, the bar is hidden and the list padding
            // removed.
            selectedChoicesCountLayout!!.visibility = View.GONE
            bottomSheetListView!!.setPadding(0, 0, 0, 0)
        }
    }

    fun changeChoiceCountLayoutColor() {
        if (isSelectAllEnabled) {
            setArrow()
            changeSelectAllLayout()
            return
        }
        val layerDrawable = selectedChoicesCountLayout!!.background as LayerDrawable
        // mutate() keeps the colour change from spreading to other views that share this
        // drawable's state.
        layerDrawable.mutate()
        val bgDrawable = layerDrawable.findDrawableByLayerId(R.id.item_for_selected_choices_count_bg) as GradientDrawable
        // The bar is filled with the theme colour and shows a down arrow while the selected-only
        // view is open. Otherwise it is grey with an up arrow.
        if (isShowingSelectedChoices) {
            bgDrawable.setColor(themeColor)
            selectedChoicesCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.getDownIconDrawable(), null)
        } else {
            bgDrawable.setColor(resources.getColor(R.color.selected_choices_bg_color))
            selectedChoicesCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this.getUpIconDrawable(), null)
        }
    }

    /**
     * Select-all mode uses the opposite arrows: up while the selected-only view is open and down
     * otherwise. The arrow is removed when nothing is selected.
     */
    fun setArrow() {
        // The !! dereference requires selChoiceList to be non-null whenever select-all is enabled.
        if (selChoiceList!!.isNotEmpty()) {
            if (isShowingSelectedChoices) {
                choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getUpIconDrawable(), null)
                choiceCount!!.setTextColor(themeTextColor)
            } else {
                choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, getDownIconDrawable(), null)
                choiceCount!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            }
        } else {
            choiceCount!!.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * The arrow glyph comes from an icon font at size 20, with 5dp padding on its start side.
     */
    private fun getUpIconDrawable() : FontIconDrawable {
        val upIconDrawable = FontIconDrawable(context, requireContext().resources.getString(R.string.icon_upArrow), 20, getArrowIconColor())
        upIconDrawable.setPadding(ZCBaseUtil.dp2px(5, requireContext()), 0, 0, 0)
        return upIconDrawable
    }

    private  fun getDownIconDrawable() : FontIconDrawable {
        val downIconDrawable = FontIconDrawable(context, requireContext().resources.getString(R.string.icon_downArrow), 20, getArrowIconColor())
        downIconDrawable.setPadding(ZCBaseUtil.dp2px(5, requireContext()), 0, 0, 0)
        return downIconDrawable
    }

    /**
     * Arrows are white on the coloured count bar. In select-all mode they follow the count text
     * colour.
     */
    private fun getArrowIconColor() : Int {
        return if (isSelectAllEnabled) {
            if (isShowingSelectedChoices) {
                themeTextColor
            } else {
                resources.getColor(R.color.choice_field_choices_count_text_color)
            }
        } else {
            Color.parseColor("#FFFFFF")
        }
    }

    fun setSearchedSelectedChoices(zcChoice : ZCChoice) {
        // Duplicates are checked with equals, so the same choice object is never added twice.
        if (!selectedChoices.contains(zcChoice)) {
            selectedChoices.add(zcChoice)
        }
    }

    /**
     * Matching is by key, not equality, and only the first match in each list is removed.
     */
    fun removeSelectedSearchedChoice(zcChoice : ZCChoice) {
        for (index in 0 until selectedChoices.size) {
            if (selectedChoices[index].key == zcChoice.key) {
                selectedChoices.removeAt(index)
                break
            }
        }
        for (index in 0 until selectedChoicesWithSearch.size) {
            if (selectedChoicesWithSearch[index].key == zcChoice.key) {
                selectedChoicesWithSearch.removeAt(index)
                return
            }
        }
    }

    /**
     * A copy is returned, so the adapter's list is not the same object as the list later changed
     * here.
     */
    fun getSelectedChoicesWithSearchInNewRef(): List<ZCChoice> {
        return ArrayList(selectedChoicesWithSearch)
    }

    fun getSelectedChoicesInNewRef(): List<ZCChoice> {
        return ArrayList(selectedChoices)
    }

    /**
     * Restores the full cached list after the search box is cleared, keeping the current working
     * selection.
     */
    override fun refreshListAfterSearchCleared() {
        if (zcField != null && zcField!!.isLookup) {
            if (!ZCBaseUtil.isNetworkAvailable(context)) {
                // An offline lookup field is marked as fully fetched, so later searches take the
                // local branch of performSearchChoiceAction.
                viewModel.recordValue!!.isLastReachedForChoices = true
            }
        }
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        selChoiceList = selectedChoices
        multiChoiceAdapterNew!!.setZCChoicesAndSelChoice(viewModel.zcChoices, selChoiceList)
        multiChoiceAdapterNew!!.notifyDataSetChanged()
        addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
        changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
    }

    /**
     * Reloads everything from the record value and discards unsaved toggles, because
     * selectedChoices is cleared and refilled from the saved selection.
     */
    fun refreshChoices() {
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue?)?.choiceValues
        selectedChoices.clear()
        if (selChoiceList != null) {
            selectedChoices.addAll(selChoiceList as ArrayList<ZCChoice>)
        }
        multiChoiceAdapterNew = MultiChoiceAdapterNew.getInstance(mActivity!!, viewModel.zcChoices, selChoiceList, fieldType!!, false, formLayoutType)
        bottomSheetListView!!.adapter = multiChoiceAdapterNew
        changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
        canShowSelectedCount = viewModel.zcChoices.size > 10
        changeSearchLayoutVisibility()
        changeChoiceCountValue()
        addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
    }

    /**
     * Moves the count bar and, if inflated, the select-all footer by the same offset, so they
     * track the sheet together.
     */
    override fun applyTranslationForSelectAllLayout(value : Float) {
        selectedChoicesCountLayout!!.translationY = value
        if (selectAllChoicesFrameLayout != null) {
            selectAllChoicesFrameLayout!!.translationY = value
        }
    }

    /**
     * Leaves the selected-only mode and arms the flag, so the next text change is ignored. The
     * adapter is not rebuilt here.
     */
    override fun changeChoiceCountLayout() {
        if (isShowingSelectedChoices) {
            isShowingSelectedChoices = false
            textChangedForSelectedChoices = true
            changeChoiceCountLayoutColor()
        }
    }

    override fun clearAdapter() {
        multiChoiceAdapterNew?.clear()
    }

    /**
     * Keeps the current selChoiceList, so a new page or new search results keep their check marks.
     */
    private fun updateAdapter(choices : List<ZCChoice>) {
        if (multiChoiceAdapterNew != null) {
            multiChoiceAdapterNew?.setZCChoicesAndSelChoice(choices, selChoiceList)
            multiChoiceAdapterNew?.notifyDataSetChanged()
        }
    }
}
