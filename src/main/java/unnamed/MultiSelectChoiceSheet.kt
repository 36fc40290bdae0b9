/*
 * A bottom sheet that lists a field's choices through ChoiceListAdapter3 and keeps a header in
 * step with the current selection. It works in one of two header modes: a select-all row with an
 * "x of y" count, inflated from a ViewStub when the field is not multiValued, has choices and
 * allows select-all, or otherwise a selected-count badge. onViewCreated binds the views and
 * listeners, observes the view model's loading, success and error states, and then either fetches
 * choices asynchronously or builds the adapter from a copy of the field's choices. On dismiss, the
 * adapter's selection is written back to the field, any active search job is cancelled and the
 * dialog callback is notified.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.form.ChoiceListAdapter3
import com.zoho.creator.ui.form.R

class MultiSelectChoiceSheet : LookUpChoiceBottomSheet {

    constructor(fragment: ZCFragment, cell: MultiChoiceValue, choiceFieldMode: Int, responseHandler: ResponseHandler, callback: ChoiceFieldListener) : super(fragment, cell, choiceFieldMode, responseHandler, callback)

    constructor() : super()

    /**
     * Selection handed to the adapter; it may be the field's own selectedList or, after
     * notifyParentResult, the pendingSelection list itself.
     */
    var selectedItems: List<Any>? = null
    var choicesAdapter: ChoiceListAdapter3? = null
    /**
     * Mirror of the field's selection, refilled in reloadData and appended to in onViewCreated's
     * non-async branch.
     */
    var pendingSelection: MutableList<Any> = ArrayList()
    val selectionBuffer: MutableList<Any> = ArrayList()
    /**
     * Set to false when there are 10 or fewer choices; the selected-count badge is shown only
     * while this is true.
     */
    var searchEnabled = true
    var expanded = false
    /**
     * Set when onChoicesUpdated collapses an expanded header.
     */
    var pendingExpand = false
    /**
     * True only when onViewCreated inflated the select-all row; the lateinit select-all views
     * below are assigned only in that case.
     */
    var multiSelectMode = false

    lateinit var selectedCountLayout: FrameLayout
    lateinit var selectedCountText: ZCCustomTextView
    lateinit var selectedHeaderText: ZCCustomTextView
    /**
     * Nullable because it exists only after the select-all ViewStub is inflated.
     */
    var selectAllFrame2: FrameLayout? = null
    lateinit var choiceCountText: ZCCustomTextView
    lateinit var selectAllLayout: LinearLayout
    lateinit var selectAllCheckBox: CheckBox
    lateinit var selectAllText: ZCCustomTextView

    var searchText2: String = ""

    /**
     * Both header views move by the same offset; the select-all frame is skipped outside
     * multiSelectMode.
     */
    override fun onSlide(translationY: Float) {
        selectedCountLayout.translationY = translationY
        selectAllFrame2?.translationY = translationY
    }

    /**
     * When the choices change while the header is expanded, it is collapsed, pendingExpand
     * remembers that it was open, and the header is restyled.
     */
    override fun onChoicesUpdated() {
        if (expanded) {
            expanded = false
            pendingExpand = true
            updateSelectedCountView()
        }
    }

    override fun onDataLoaded() {
        choicesAdapter?.clear()
    }

    override fun onChoiceSelected() {
    }

    override fun notifyParentResult() {
        // Offline multi-valued fields are marked exhausted, so a later onViewCreated does not need
        // an async fetch on that account alone.
        if (choiceConfig?.multiValued == true && !ZCBaseUtil.isOnlineMode(context)) {
            getViewModel().choiceField!!.exhausted = true
        }
        getViewModel().choices = getViewModel().choiceField!!.copyChoices()
        // Assigns the same list object, so later changes to pendingSelection are also seen through
        // selectedItems.
        selectedItems = pendingSelection

        // Requires the adapter to exist already; it is created in onViewCreated or reloadData.
        choicesAdapter!!.updateItems(getViewModel().choices, selectedItems)
        choicesAdapter!!.notifyDataSetChanged()
        updateFooters()
        updateNoChoiceVisibility(getViewModel().choices)
    }

    fun updateSelectedCountView() {
        if (multiSelectMode) {
            updateChoiceCountStyle()
            updateSelectAllCheckBox()
            return
        }
        val layerBg = selectedCountText.background as LayerDrawable
        // Mutating lets the colour change below affect only this view's drawable, not others built
        // from the same resource.
        layerBg.mutate()
        val shape = layerBg.findDrawableByLayerId(R.id.item_for_selected_choices_count_bg) as GradientDrawable
        // Expanded badge: text-coloured background with a down arrow; collapsed: the
        // selected-choices colour with an up arrow.
        if (expanded) {
            shape.setColor(textColor)
            selectedCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDownArrowIcon(), null)
        } else {
            shape.setColor(resources.getColor(R.color.selected_choices_bg_color))
            selectedCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createUpArrowIcon(), null)
        }
    }

    fun updateCountText() {
        if (multiSelectMode) {
            val count = selectedItems?.size ?: 0
            // For example, 3 selected out of 12 adapter items gives "3 of 12"; a null selection
            // counts as 0.
            choiceCountText.text = "$count of ${choicesAdapter!!.items.size}"
            updateChoiceCountStyle()
            updateSelectAllCheckBox()
            return
        }

        val items = selectedItems
        // The badge is shown only if something is selected and the list is long enough for search;
        // otherwise it is hidden.
        if (!items.isNullOrEmpty() && searchEnabled) {
            if (selectedCountLayout.visibility != View.VISIBLE) {
                selectedCountLayout.visibility = View.VISIBLE
            }
            selectedCountText.text = "${items.size} ${resources.getString(R.string.form_multiselect_message_selected)}"
        } else {
            selectedCountLayout.visibility = View.GONE
        }
    }

    fun updateSelectAllCheckBox() {
        if (multiSelectMode) {
            // An empty adapter always leaves the box unchecked, whatever areAllSelected reports.
            selectAllCheckBox.isChecked = choicesAdapter!!.items.isNotEmpty() && choicesAdapter!!.areAllSelected()
        }
    }

    fun createDownArrowIcon(): FontIconDrawable {
        val size = 20
        // In multiSelectMode the arrow uses displayHeight as its colour when expanded and the
        // count-text colour when collapsed; in the badge mode it is always white.
        val color = when {
            multiSelectMode -> if (expanded) displayHeight else resources.getColor(R.color.choice_field_choices_count_text_color)
            else -> Color.parseColor("#FFFFFF")
        }

        return FontIconDrawable(context, requireContext().resources.getString(R.string.icon_downArrow), size, color).apply {
            // The 5 dp start padding is converted to pixels for the current density.
            setPadding(ZCBaseUtil.dpToPxInt(context, 5), 0, 0)
        }
    }

    fun createUpArrowIcon(): FontIconDrawable {
        val size = 20
        val color = when {
            multiSelectMode -> if (expanded) displayHeight else resources.getColor(R.color.choice_field_choices_count_text_color)
            else -> Color.parseColor("#FFFFFF")
        }
        return FontIconDrawable(context, requireContext().resources.getString(R.string.icon_upArrow), size, color).apply {
            setPadding(ZCBaseUtil.dpToPxInt(context, 5), 0, 0)
        }
    }

    /**
     * Rebuilds the adapter from a fresh copy of the field's choices and selection, then refreshes
     * every dependent view.
     */
    fun reloadData() {
        getViewModel().choices = getViewModel().choiceField!!.copyChoices()
        selectedItems = (getViewModel().choiceField as MultiChoiceValue?)?.selectedList
        // Cleared before refilling, so pendingSelection equals the field's selection rather than
        // growing on each reload.
        pendingSelection.clear()
        selectedItems?.let { pendingSelection.addAll(it) }

        choicesAdapter = ChoiceListAdapter3.create(hostActivity, getViewModel().choices, selectedItems, choiceType, false, sheetMode)
        choiceListView.adapter = choicesAdapter
        updateNoChoiceVisibility(getViewModel().choices)
        // For example, 11 choices enable search and 10 disable it.
        searchEnabled = getViewModel().choices.size > 10
        updateSearchVisibility()
        updateCountText()
        updateFooters()
    }

    fun updateChoiceCountStyle() {
        // Requires selectedItems to be non-null when it is called.
        val isSelected = selectedItems!!.isNotEmpty()
        // With a selection, expanded shows an up arrow in displayHeight's colour and collapsed
        // shows a down arrow in the count colour; with none, the arrow is removed.
        if (isSelected) {
            if (expanded) {
                choiceCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createUpArrowIcon(), null)
                choiceCountText.setTextColor(displayHeight)
            } else {
                choiceCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDownArrowIcon(), null)
                choiceCountText.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            }
        } else {
            choiceCountText.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
            choiceCountText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val themedContext = requireContext()
        // The theme is applied after super.onCreate, using the fragment's context.
        setBottomSheetTheme(themedContext)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val ownerFragment = fragment
        // Write-back goes ahead if the owner fragment is still added or, failing that, the
        // callback's host fragment is; if neither is, the method stops here.
        if (ownerFragment == null || !ownerFragment.isAdded) {
            val callback = sheetCallback
            if (callback == null || !(callback as FieldPresenter).hostFragment.isAdded) {
                return
            }
        }
        // For multi-valued fields a missing adapter writes back an empty selection; for other
        // fields the selection is written back only when the adapter exists.
        if (choiceConfig?.multiValued == true) {
            val selectedCell = getViewModel().choiceField as MultiChoiceValue?
            val adapter = choicesAdapter
            if (adapter != null) {
                selectedCell?.updateSelectedList(adapter.getSelectedItems())
            } else {
                selectedCell?.updateSelectedList(ArrayList())
            }
        } else if (choicesAdapter != null) {
            (getViewModel().choiceField as MultiChoiceValue?)?.updateSelectedList(choicesAdapter!!.getSelectedItems())
        }

        // An unfinished search is cancelled so it cannot deliver results after the sheet has
        // closed.
        val job = getViewModel().searchJob
        if (job != null && job.isActive) {
            job.cancel(null)
        }
        resetSearchState()
        refreshChoiceList()
        // The callback is skipped while isDismissing is set.
        if (!isDismissing) {
            dialogCallback?.onChoicesChanged(getViewModel().choiceField)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedItems = (getViewModel().choiceField as MultiChoiceValue?)?.selectedList

        // Search stays on only when there are more than 10 choices.
        if (getViewModel().choices.size <= 10) {
            searchEnabled = false
        }

        // This adapter is created before views are bound; the non-async branch below replaces it
        // and attaches the replacement to the list.
        choicesAdapter = ChoiceListAdapter3.create(hostActivity, getViewModel().choices, selectedItems, choiceType, false, sheetMode)

        selectedCountLayout = requireView().findViewById(R.id.selected_choices_count_layout)
        selectedCountText = requireView().findViewById(R.id.selected_choices_count_text_view)
        selectedHeaderText = requireView().findViewById(R.id.selected_choices_header)

        val config = choiceConfig!!
        val selectedValue = config.selectedCell as MultiChoiceValue?

        if (!config.multiValued && getViewModel().choices.isNotEmpty() && selectedValue?.allowSelectAll == true) {
            multiSelectMode = true
            val selectAllChoicesViewStub: ViewStub = requireView().findViewById(R.id.select_all_choices_view_stub)
            selectAllChoicesViewStub.inflate()
            selectAllFrame2 = requireView().findViewById(R.id.select_all_choices_frameLayout)
            selectAllLayout = requireView().findViewById(R.id.select_all_layout)
            selectAllCheckBox = requireView().findViewById(R.id.select_all_checkBox)
            selectAllText = requireView().findViewById(R.id.select_all_choices_text_view)
            choiceCountText = requireView().findViewById(R.id.choice_count)
            selectAllText.setTextColor(displayHeight)
            choiceCountText.setTextColor(resources.getColor(R.color.choice_field_choices_count_text_color))
        }

        // The base listeners are set before this class adds its own, after the select-all views
        // exist.
        super.setListeners()

        searchEditText.addTextChangedListener(SwitchTextWatcher(this, 8))

        choiceListView.setOnItemClickListener(OptionItemClickListener(this, 3))

        // The count badge and, in multiSelectMode, the choice-count text share this one listener,
        // while the select-all row gets its own.
        val clickListener = ChoiceClickListener(this, 0)
        selectedCountText.setOnClickListener(clickListener)
        if (multiSelectMode) {
            val selectAllClickListener = ChoiceClickListener(this, 1)
            selectAllLayout.setOnClickListener(selectAllClickListener)
            choiceCountText.setOnClickListener(clickListener)
        }

        // The three state observers differ only in the handler index, 0, 1 or 2, given to
        // ChoiceSheetStateHandler.
        getViewModel().loadingState.observe(viewLifecycleOwner, ObserverAdapter(16, ChoiceSheetStateHandler(this, view, 0)))

        getViewModel().successState.observe(viewLifecycleOwner, ObserverAdapter(16, ChoiceSheetStateHandler(this, view, 1)))

        getViewModel().errorState.observe(viewLifecycleOwner, ObserverAdapter(16, ChoiceSheetStateHandler(this, view, 2)))

        // Load choices asynchronously for multi-valued fields unless the cached page can be reused
        val pagingState = getViewModel().choiceField!!
        // For example, an online multi-valued field with exhausted and pendingReset both false
        // fetches; one with exhausted true and loadingPending false reuses the copied choices;
        // offline always fetches.
        val needsAsync = config.multiValued && (
                !ZCBaseUtil.isOnlineMode(context) ||
                        (!pagingState.exhausted && !pagingState.pendingReset) ||
                        pagingState.loadingPending)

        if (needsAsync) {
            // A child field first stores its current value as parentValue on the parent group's
            // current subform before the fetch.
            if (config.child) {
                val selectedSubForm = config.parentGroup?.currentSubForm
                if (selectedSubForm != null) {
                    selectedSubForm.parentValue = getViewModel().choiceField!!.value
                }
            }

            getViewModel().fetchChoices(context, AsyncProperties(getViewModel()).apply {
                progressBarLayoutId = R.id.relativelayout_progressbar
                networkErrorLayoutId = R.id.networkerrorlayout
            })
        } else {
            // Reuse path: the adapter is built from a copy of the cached choices and attached
            // right away.
            getViewModel().choices = getViewModel().choiceField!!.copyChoices()
            selectedItems = (getViewModel().choiceField as MultiChoiceValue?)?.selectedList
            // Appends without clearing first, unlike reloadData.
            selectedItems?.let { pendingSelection.addAll(it) }
            choicesAdapter = ChoiceListAdapter3.create(hostActivity, getViewModel().choices, selectedItems, choiceType, false, sheetMode)
            choiceListView.adapter = choicesAdapter
            updateNoChoiceVisibility(getViewModel().choices)
            updateFooters()
        }

        // Header text and style are refreshed on both paths, after the adapter is chosen.
        updateCountText()
        updateSelectedCountView()
        scheduleAutoHide()
        // While this stays true, the (!exhausted && !pendingReset) clause of needsAsync is false
        // on any later onViewCreated for this field.
        getViewModel().choiceField!!.pendingReset = true
    }
}
