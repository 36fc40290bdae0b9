/*
 * Bottom sheet that lets the user pick one or several values of a choice field and writes the pick
 * back to the field model when it is dismissed. onViewCreated themes the Done and Cancel headers,
 * optionally inflates a select-all bar, and wires listeners and view-model observers. It then
 * either fetches choices or builds the list adapter from cached choices, with the selected ones
 * first. notifyParentResult and reloadChoices rebuild the adapter from the field data, after which
 * updateSelectionCount, updateTextColors and updateSelectAllState refresh the count text and the
 * select-all label. selectAllEnabled decides throughout whether selectedCountView or countTextView
 * carries the count, and pressed picks its accent or text colour.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCBaseUtilKt.createRippleDrawable
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ChoiceListAdapter3
import java.util.ArrayList

class ChoiceSelectionSheet : LookUpChoiceBottomSheet {
    /**
     * Shifts the select-all frame vertically by the offset it receives; nothing happens when the
     * frame was never found.
     */
    override fun onSlide(f: Float) {
        selectAllFrame3?.translationY = f
    }

    var searchText3 = ""
    /**
     * Set by onChoicesUpdated when it consumes a pressed state.
     */
    var pendingRefresh = false
    /**
     * When true, onDismiss skips writing the adapter's selection back into the field model.
     */
    var dismissed = false

    var choiceAdapter: com.zoho.creator.ui.form.ChoiceListAdapter3? = null
    /**
     * Holds a copy of the selected choices; notifyParentResult later points selectedItems at this
     * same list.
     */
    var allItems: MutableList<Any> = arrayListOf()
    val tempItems = ArrayList<Any>()
    /**
     * Current selection as read from the field model; its size drives the count text.
     */
    var selectedItems: List<Any>? = null
    /**
     * When true, the count view is drawn in the accent colour instead of the text colour.
     */
    var pressed = false
    /**
     * Without select-all, the count is shown only while this holds; onViewCreated and
     * reloadChoices clear it when there are 10 or fewer choices.
     */
    var showSelectionCount = true
    /**
     * Set only in onViewCreated, when the select-all bar is inflated; it decides which count view
     * the helpers below touch.
     */
    var selectAllEnabled = false

    /**
     * Assigned at the start of onViewCreated; the colour and style helpers below read it, so they
     * must not run before then.
     */
    lateinit var newThemeConfig: ThemeConfig
    var selectAllTextView: ZCCustomTextView? = null
    var selectAllCheckBox: CheckBox? = null
    var selectAllLayout: LinearLayout? = null
    var selectedCountView: ZCCustomTextView? = null
    var selectAllFrame3: FrameLayout? = null
    var headerTextView: ZCCustomTextView? = null
    var countTextView: ZCCustomTextView? = null

    /**
     * Acts only after a press: pressed is cleared first, so updateTextColors then restores the
     * normal text colour, and pendingRefresh records that this happened.
     */
    override fun onChoicesUpdated() {
        if (pressed) {
            pressed = false
            pendingRefresh = true
            updateTextColors()
        }
    }

    /**
     * Empties the adapter's items; nothing happens if no adapter exists yet.
     */
    override fun onDataLoaded() {
        choiceAdapter?.clear()
    }

    override fun onChoiceSelected() = Unit

    constructor() : super()
    constructor(
        fragment: ZCFragment,
        viewModel: ChoiceFieldModel,
        choiceType: Int,
        config: ChoiceSheetSettings?,
        callback: ChoiceSheetCallback?
    ) : super(fragment, viewModel, choiceType, config, callback)

    constructor(
        fragmentHost: FragmentHost,
        viewModel: ChoiceFieldModel,
        options: ChoiceSheetOptions?,
        listener: ChoiceSheetListener?
    ) : super(fragmentHost, viewModel, options, listener)

    /**
     * Rebuilds the list after a load: choices are copied from the field data, and the adapter
     * receives them together with allItems as the selection. Both fieldData and choiceAdapter must
     * already be set. For a multi-valued field in offline mode, the field data is first flagged
     * exhausted.
     */
    override fun notifyParentResult() {
        val fieldConfig = choiceConfig
        if (fieldConfig != null && fieldConfig.isMultiValued && !ZCBaseUtil.isOnlineMode(getContext())) {
            viewModel.fieldData!!.exhausted = true
        }
        viewModel.currentChoices = viewModel.fieldData!!.copyChoices()
        // selectedItems becomes the same list object as allItems, not a copy, so later changes to
        // allItems show through it.
        selectedItems = allItems
        choiceAdapter!!.updateItems(viewModel.currentChoices, selectedItems)
        choiceAdapter!!.notifyDataSetChanged()
        updateFooters()
        updateNoChoiceVisibility(viewModel.currentChoices)
    }

    /**
     * Colours whichever count view is in use: accent while pressed, text colour otherwise. With
     * select-all, the check state and its label are also refreshed.
     */
    fun updateTextColors() {
        if (selectAllEnabled) {
            if (pressed) {
                selectedCountView!!.setTextColor(newThemeConfig.accentHolder.value.accent)
            } else {
                selectedCountView!!.setTextColor(newThemeConfig.colorsHolder.value.text)
            }
            updateSelectAllState()
        } else {
            if (pressed) {
                countTextView!!.setTextColor(newThemeConfig.accentHolder.value.accent)
            } else {
                countTextView!!.setTextColor(newThemeConfig.colorsHolder.value.text)
            }
        }
    }

    /**
     * Builds the count as the selection size plus the localized selected word; for example, 3
     * selected items give 3 followed by that word. With select-all, the text is simply blanked
     * when nothing is selected. Otherwise the count view is shown only for a non-empty selection
     * while showSelectionCount holds.
     */
    fun updateSelectionCount() {
        if (selectAllEnabled) {
            if (selectedItems != null && selectedItems!!.size > 0) {
                selectedCountView!!.setText(
                    selectedItems!!.size.toString() + " " +
                            getResources().getString(R.string.form_multiselect_message_selected)
                )
            } else {
                selectedCountView!!.setText("")
            }
            updateSelectAllState()
        } else if (selectedItems != null && selectedItems!!.size > 0 && showSelectionCount) {
            // Makes the surrounding layout visible again if an earlier call hid it.
            if (addNewSelectCountLayout!!.getVisibility() == View.GONE) {
                addNewSelectCountLayout!!.setVisibility(View.VISIBLE)
            }
            if (countTextView!!.getVisibility() != View.VISIBLE) {
                countTextView!!.setVisibility(View.VISIBLE)
            }
            countTextView!!.setText(
                selectedItems!!.size.toString() + " " +
                        getResources().getString(R.string.form_multiselect_message_selected)
            )
        } else {
            // The layout stays visible only for a searchable multi-valued field; every other
            // field, or a missing config, hides it.
            if (choiceConfig == null || !choiceConfig!!.isMultiValued
                || (choiceConfig != null && !choiceConfig!!.isSearchable)
            ) {
                addNewSelectCountLayout!!.setVisibility(View.GONE)
            }
            // INVISIBLE rather than GONE, so the count keeps its space inside the layout.
            countTextView!!.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * An empty choice list never counts as all selected, so the label then reads select all. The
     * checkbox itself is hidden in onViewCreated, but its checked state still chooses between the
     * select and deselect labels.
     */
    fun updateSelectAllState() {
        if (selectAllEnabled) {
            selectAllCheckBox!!.setChecked(
                choiceAdapter!!.choices.isNotEmpty() && choiceAdapter!!.areAllSelected()
            )
            if (selectAllCheckBox!!.isChecked()) {
                selectAllTextView!!.setText(getResources().getString(R.string.form_choicefield_deselect_all))
            } else {
                selectAllTextView!!.setText(getResources().getString(R.string.form_choicefield_select_all))
            }
        }
    }

    /**
     * Re-reads choices and selection from the field data and replaces the adapter, so anything
     * held by the old adapter is dropped. allItems becomes a fresh copy of the selection.
     */
    fun reloadChoices() {
        viewModel.currentChoices = viewModel.fieldData!!.copyChoices()
        val choiceField = viewModel.fieldData as ChoiceFieldModel?
        selectedItems = choiceField?.getSelectedChoices()
        allItems.clear()
        if (selectedItems != null) {
            allItems.addAll(selectedItems!!)
        }
        choiceAdapter = CoroutineLauncher.createChoiceAdapter(
            getHostActivity(),
            viewModel.currentChoices,
            selectedItems,
            choiceType,
            false,
            getSheetMode()
        )
        choiceListView!!.setAdapter(choiceAdapter)
        updateNoChoiceVisibility(viewModel.currentChoices)
        // More than 10 choices turn the count on: 11 gives true, 10 gives false.
        showSelectionCount = viewModel.currentChoices.size > 10
        updateSearchVisibility()
        updateSelectionCount()
        updateFooters()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setBottomSheetTheme(this, requireContext())
    }

    /**
     * Writes the selection back to the field model, resets the search state and refreshes the list
     * before telling the callback.
     */
    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // Returns early, writing nothing back, when neither the owning fragment nor the host's
        // fragment is added; if either one is added, the method continues.
        if ((fragment == null || !fragment!!.isAdded()) &&
            (fragmentHost == null || !(fragmentHost as FragmentHost).fragment.isAdded())
        ) {
            return
        }
        if (!dismissed) {
            // A multi-valued field with no adapter gets an empty selection, while a single-valued
            // field with no adapter keeps its previous selection.
            if (choiceConfig != null && choiceConfig!!.isMultiValued) {
                val choiceField = viewModel.fieldData as ChoiceFieldModel?
                if (choiceAdapter != null) {
                    choiceField?.setSelectedChoices(choiceAdapter!!.getSelectedItems())
                } else {
                    choiceField?.setSelectedChoices(arrayListOf<Any>())
                }
            } else if (choiceAdapter != null) {
                val choiceField = viewModel.fieldData as ChoiceFieldModel?
                choiceField?.setSelectedChoices(choiceAdapter!!.getSelectedItems())
            }
        }
        if (viewModel.taskHandle != null && viewModel.taskHandle!!.c()) {
            viewModel.taskHandle!!.d(null)
        }
        resetSearchState()
        refreshChoiceList()
        // The callback receives the updated field data only while isDismissing is false.
        if (!isDismissing && dialogCallback != null) {
            dialogCallback!!.onFieldValueChanged(viewModel.fieldData)
        }
    }

    /**
     * Setup order matters: the theme comes first because every colour call reads it, and the count
     * views are looked up before updateSelectionCount dereferences them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        newThemeConfig = getThemeDetails(requireContext())
        val fieldConfig: ChoiceFieldConfig = choiceConfig!!
        selectedItems = (viewModel.fieldData as ChoiceFieldModel?)?.getSelectedChoices()
        // Only switches the count off here; with more than 10 choices, showSelectionCount keeps
        // its earlier value.
        if (viewModel.currentChoices.size <= 10) {
            showSelectionCount = false
        }
        val hostActivity = getHostActivity()
        // An initial adapter exists before the select-all and count helpers run; the
        // cached-choices branch below replaces it.
        choiceAdapter = CoroutineLauncher.createChoiceAdapter(
            hostActivity, viewModel.currentChoices, selectedItems, choiceType, false, getSheetMode()
        )
        val view2 = doneTextView!!
        view2.setVisibility(View.VISIBLE)
        doneTextView!!.setText(getResources().getString(R.string.ui_label_done))
        doneTextView!!.setTextColor((newThemeConfig.accentHolder.value.accent))
        val view3 = doneTextView!!
        view3.setTextStyleForNewTheme(newThemeConfig.textHolder.styles.defaultStyle())
        // Padding in dp, converted to pixels: 15 start, 18 top, 21 end and 7 bottom. Cancel below
        // mirrors this with 21 and 15 swapped, so both labels sit the same distance from the sheet
        // edges.
        doneTextView!!.setPaddingRelative(
            ZCBaseUtil.dpToPxInt(hostActivity, 15),
            ZCBaseUtil.dpToPxInt(hostActivity, 18),
            ZCBaseUtil.dpToPxInt(hostActivity, 21),
            ZCBaseUtil.dpToPxInt(hostActivity, 7)
        )
        val view4 = doneTextView!!
        val doneParams = view4.getLayoutParams() as LinearLayout.LayoutParams
        // 48 is Gravity.TOP, and the height of -1 below is MATCH_PARENT, so the label fills the
        // header height with its text at the top.
        doneParams.gravity = 48
        view4.setLayoutParams(doneParams)
        val view5 = doneTextView!!
        view5.getLayoutParams().height = -1
        doneTextView!!.requestLayout()
        cancelTextView!!.setVisibility(View.VISIBLE)
        cancelTextView!!.setFontIcon(false)
        cancelTextView!!.setText(getResources().getString(R.string.ui_label_cancel))
        cancelTextView!!.setTextColor((newThemeConfig.colorsHolder.value.text))
        val view6 = cancelTextView!!
        view6.setTextStyleForNewTheme(newThemeConfig.textHolder.styles.defaultStyle())
        cancelTextView!!.setPaddingRelative(
            ZCBaseUtil.dpToPxInt(hostActivity, 21),
            ZCBaseUtil.dpToPxInt(hostActivity, 18),
            ZCBaseUtil.dpToPxInt(hostActivity, 15),
            ZCBaseUtil.dpToPxInt(hostActivity, 7)
        )
        val view7 = cancelTextView!!
        val cancelParams = view7.getLayoutParams() as LinearLayout.LayoutParams
        // Cancel also gets a zero bottom margin, then the same top gravity and full height as
        // Done.
        cancelParams.bottomMargin = 0
        cancelParams.gravity = 48
        view7.setLayoutParams(cancelParams)
        val view9 = cancelTextView!!
        view9.getLayoutParams().height = -1
        cancelTextView!!.requestLayout()
        // These lookups must come before updateSelectionCount and updateTextColors, which
        // dereference these views with !!.
        addNewSelectCountLayout = getContentView().findViewById<LinearLayout>(R.id.add_new_select_count_layout)
        getContentView().findViewById<LinearLayout>(R.id.add_new_parent_layout)
        countTextView = getContentView().findViewById<ZCCustomTextView>(R.id.choice_count_new_theme)
        headerTextView = getContentView().findViewById<ZCCustomTextView>(R.id.selected_choices_header)
        val lookUp = fieldConfig.selectedCell as ChoiceFieldModel?
        selectAllFrame3 = getContentView().findViewById<FrameLayout>(R.id.select_all_choices_frameLayout)
        // Select-all is offered only for multi-valued fields with at least one choice whose
        // selected cell allows it; the view stub is inflated only in this case.
        if (fieldConfig.isMultiValued && !viewModel.currentChoices.isEmpty()
            && lookUp != null && lookUp.allowSelectAll
        ) {
            selectAllEnabled = true
            // The select-all views exist only after the stub is inflated, so inflation must come
            // before the lookups below.
            getContentView().findViewById<ViewStub>(R.id.select_all_choices_view_stub_newtheme).inflate()
            val selectAllBottomLayout = getContentView().findViewById<LinearLayout>(R.id.select_all_bottom_layout)
            selectAllBottomLayout.setBackgroundColor(
                newThemeConfig.colorsHolder.palette.background
            )
            selectAllLayout = getContentView().findViewById<LinearLayout>(R.id.select_all_layout)
            selectAllCheckBox = getContentView().findViewById<CheckBox>(R.id.select_all_checkBox)
            selectAllCheckBox!!.setVisibility(View.GONE)
            selectAllTextView = getContentView().findViewById<ZCCustomTextView>(R.id.select_all_choices_text_view)
            selectAllTextView!!.setTextColor(newThemeConfig.accentHolder.value.accent)
            val zCCustomTextView = selectAllTextView!!
            zCCustomTextView.setTextStyleForNewTheme(newThemeConfig.textHolder.styles.boldStyle())
            // Corner radius of 12 dp in pixels, for example 24 px at density 2.0; the same value,
            // truncated to an int, is passed to the ripple.
            val density = requireContext().getResources().getDisplayMetrics().density * 12.0f
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setCornerRadius(density)
            val strokeWidth = ZCBaseUtil.dpToPxInt(getContext(), 1)
            val accent = newThemeConfig.accentHolder.value.accent
            gradientDrawable.setStroke(strokeWidth, accent)
            selectAllTextView!!.setBackground(
                createRippleDrawable(
                    newThemeConfig.accentHolder.variants.primary,
                    density.toInt(),
                    gradientDrawable
                )
            )
            selectedCountView = getContentView().findViewById<ZCCustomTextView>(R.id.choice_count)
            selectedCountView!!.setTextColor(newThemeConfig.colorsHolder.value.text)
            val zCCustomTextView2 = selectedCountView!!
            zCCustomTextView2.setTextStyleForNewTheme(newThemeConfig.textHolder.styles.boldStyle())
        } else {
            // Without select-all, the count lives in countTextView, so it is filled and coloured
            // now.
            updateSelectionCount()
            updateTextColors()
            val zCCustomTextView3 = countTextView!!
            zCCustomTextView3.setTextStyleForNewTheme(newThemeConfig.textHolder.styles.boldStyle())
        }
        super.setListeners()
        searchEditText!!.addTextChangedListener(SearchTextWatcher(this, 9))
        choiceListView!!.setOnItemClickListener(ItemClickListener(this, 4))
        // Both count views share this one listener. The select-all layout and selectedCountView
        // get listeners only when select-all was inflated, since otherwise those fields are null.
        val countClickListener = SelectionClickListener(this, 0)
        countTextView!!.setOnClickListener(countClickListener)
        if (selectAllEnabled) {
            val selectAllClickListener = SelectionClickListener(this, 1)
            selectAllLayout!!.setOnClickListener(selectAllClickListener)
            selectedCountView!!.setOnClickListener(countClickListener)
        }
        doneTextView!!.setOnClickListener(SelectionClickListener(this, 2))
        cancelTextView!!.setOnClickListener(SelectionClickListener(this, 3))
        // All three observers are registered against the view lifecycle owner rather than the
        // fragment itself.
        viewModel.loadingState.observe(
            getViewLifecycleOwner(),
            ObserverWrapper(17, ChoiceTaskObserver(this, view, 0))
        )
        viewModel.errorState.observe(
            getViewLifecycleOwner(),
            ObserverWrapper(17, ChoiceTaskObserver(this, view, 1))
        )
        viewModel.resultState.observe(
            getViewLifecycleOwner(),
            ObserverWrapper(17, ChoiceTaskObserver(this, view, 2))
        )
        // Fetch the choices unless they are already loaded, online and no reload is pending
        if (fieldConfig.isMultiValued
            && !(ZCBaseUtil.isOnlineMode(getContext())
                    && (viewModel.fieldData!!.exhausted || viewModel.fieldData!!.choicesLoaded)
                    && !viewModel.fieldData!!.reloadRequired)
        ) {
            // Before fetching, a child field copies its current value into the parent group's
            // current subform, when both exist.
            if (fieldConfig.isChild) {
                val parentGroup = fieldConfig.parentGroup
                if (parentGroup != null) {
                    val currentSubForm = parentGroup.currentSubForm
                    if (currentSubForm != null) {
                        currentSubForm.currentValue = viewModel.fieldData!!.value
                    }
                }
            }
            val properties = AsyncProperties(viewModel)
            properties.progressBarId = R.id.relativelayout_progressbar
            properties.networkErrorLayoutId = R.id.networkerrorlayout
            viewModel.fetchChoices(getContext(), properties)
        } else {
            // Reached for single-valued fields, or when online with choices exhausted or already
            // loaded and no reload required.
            val choiceField = viewModel.fieldData as ChoiceFieldModel?
            selectedItems = choiceField?.getSelectedChoices()
            // Selected choices are listed first, followed by the remaining choices without
            // duplicates.
            viewModel.currentChoices = addUniqueToSelectedChoices(viewModel.fieldData!!.copyChoices(), selectedItems)
            if (selectedItems != null) {
                allItems.addAll(selectedItems!!)
            }
            choiceAdapter = CoroutineLauncher.createChoiceAdapter(
                getHostActivity(), viewModel.currentChoices, selectedItems, choiceType, false, getSheetMode()
            )
            choiceListView!!.setAdapter(choiceAdapter)
            updateNoChoiceVisibility(viewModel.currentChoices)
            updateFooters()
        }
        updateSelectionCount()
        updateTextColors()
        finishViewSetup()
        // Marked loaded after either branch, so a later opening while online skips the fetch
        // unless a reload is required.
        viewModel.fieldData!!.choicesLoaded = true
    }

    companion object {
        /**
         * Returns the selected choices followed by every other choice not already among them,
         * compared with equals. For example, selected [B] and other [A, B, C] give [B, A, C]. A
         * null or empty selection returns otherChoices itself, not a copy.
         */
        fun addUniqueToSelectedChoices(
            otherChoices: List<Any>,
            selectedChoices: List<Any>?
        ): List<Any> {
            if (selectedChoices != null && selectedChoices.isNotEmpty()) {
                val newChoices = ArrayList<Any>()
                newChoices.addAll(selectedChoices)
                val count = otherChoices.size
                for (i in 0 until count) {
                    if (!selectedChoices.contains(otherChoices[i])) {
                        newChoices.add(otherChoices[i])
                    }
                }
                return newChoices
            }
            return otherChoices
        }
    }
}
