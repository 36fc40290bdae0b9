/*
 * Runs a bottom sheet that lists the choices copied from viewModel.pagingState and filters them as
 * the search text changes. When the field allows other values, it adds footers: one for typing a
 * free value and one for refining. onViewCreated finds the current selection, inflates and styles
 * those footers, and wires the search, other-field, refine and item listeners. It then either
 * starts a fetch or builds the adapter at once from a copy of the cached choices. refreshChoices,
 * setupChoiceAdapter and updateAdapterData push viewModel.choices and selectedOtherChoice to the
 * adapter. onDismiss cancels pending work, resets search and reports the paging state to
 * dialogCallback.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionsBaseViewModel
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.NewThemeConnectionErrorUIUtil
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.form.ChoiceListAdapter
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.base.FormUtils
import java.util.ArrayList
import java.util.Objects

/**
 * Its delegate getters return the delegates built in onViewCreated, and these exist only when the
 * view model holds a connection.
 */
internal class OtherChoiceFragment : BaseBottomSheetFragment, IntegrationDelegateProvider, NewThemeConnectionErrorUIUtil {

    private var choiceAdapter: ChoiceListAdapter? = null

    /**
     * Holds the last result of findSelectedOtherChoice and is passed to every adapter creation and
     * every setChoices call.
     */
    private var selectedOtherChoice: NameValueEntry? = null
    /**
     * Copied from pagingState.allowOther in onViewCreated. When it is false, none of the
     * other-choice views below are inflated and they stay null.
     */
    private var hasOtherChoiceFooter = false
    private var otherChoiceLayout: LinearLayout? = null
    private var otherChoiceEditText: ZCCustomEditText? = null
    private var cancelOtherIcon: ZCCustomTextView? = null
    private var otherRadioButton: RadioButton? = null
    /**
     * This footer holds the free-text field. It is added to the list only by a refine click or
     * when a stored other value exists at setup.
     */
    private var otherChoiceFooterView: LinearLayout? = null
    /**
     * This footer holds the refine text, and updateOtherChoiceFooter alone decides whether it is
     * attached.
     */
    private var refineFooterView: LinearLayout? = null
    private var refineTextLayout: LinearLayout? = null
    private var refineRadioButton: RadioButton? = null

    private var connectionDelegate: ConnectionDelegate? = null
    private var dataSourceDelegate: DataSourceDelegate? = null

    constructor() : super()

    constructor(
        callback: FragmentRef,
        viewModel: ChoicePagingState,
        lifecycleCallbacks: LifecycleCallbacks,
        dialogCallback: ChoiceFieldListener
    ) : super(callback, viewModel, lifecycleCallbacks, dialogCallback)

    constructor(
        fragment: ZCFragment,
        viewModel: ChoicePagingState,
        mode: Int,
        sheetConfig: ChoiceSheetConfig,
        dialogCallback: ChoiceFieldListener
    ) : super(fragment, viewModel, mode, sheetConfig, dialogCallback)

    /**
     * Moves the select-all frame vertically by the sheet's slide offset.
     */
    override fun onSlide(slideOffset: Float) {
        selectAllFrame?.translationY = slideOffset
    }

    override fun onDataLoaded() {
        choiceAdapter?.clear()
    }

    override fun onChoicesUpdated() {
    }

    /**
     * Clearing focus also fires the focus listener set in onViewCreated, which unselects
     * otherChoiceLayout. Nothing happens when the field is absent or unfocused.
     */
    override fun onChoiceSelected() {
        otherChoiceEditText?.run {
            if (!hasFocus()) return@run
            clearFocus()
        }
    }

    /**
     * When a multi-valued field is offline, the paging state is marked exhausted first. The
     * choices are then copied again before the adapter, footers and empty view are updated from
     * that same copy.
     */
    override fun refreshChoices() {
        if (choiceConfig != null && choiceConfig!!.multiValued && !ZCBaseUtil.isOnlineMode(context)) {
            viewModel.pagingState!!.exhausted = true
        }
        viewModel.choices = viewModel.pagingState!!.copyChoices()
        choiceAdapter?.run {
            setChoices(viewModel.choices, selectedOtherChoice)
            notifyDataSetChanged()
        }
        updateFooters()
        updateOtherChoiceFooter()
        updateNoChoiceVisibility(viewModel.choices)
    }

    /**
     * The fetch shows progress and errors in the shared progress bar and network error layout.
     * pendingReset is set right after the fetch is started.
     */
    override fun fetchChoiceData(executionMode: ExecutionMode) {
        viewModel.fetchData(context, AsyncProperties(viewModel).apply {
            progressbarId = R.id.relativelayout_progressbar
            errorLayoutId = R.id.networkerrorlayout
        })
        viewModel.pagingState!!.pendingReset = true
    }

    override fun getDataSourceDelegate(): DataSourceDelegate? {
        return dataSourceDelegate
    }

    override fun getConnectionDelegate(): ConnectionDelegate? {
        return connectionDelegate
    }

    /**
     * The refine footer applies only to single-valued fields. It is attached when paging cannot
     * load more yet a next page exists, no sentinel entry is selected and other values are
     * allowed. Removing before adding keeps the footer from being added twice. In every other case
     * it is removed.
     */
    private fun updateOtherChoiceFooter() {
        if (choiceConfig!!.multiValued) {
            return
        }
        if (!viewModel.pagingState!!.canLoadMore() && viewModel.pagingState!!.hasNextPage() &&
            findSelectedOtherChoice()?.name != "ALLOW_OTHER_CHOICES" && hasOtherChoiceFooter
        ) {
            choiceListView!!.removeFooterView(refineFooterView)
            choiceListView!!.addFooterView(refineFooterView)
            return
        }
        choiceListView!!.removeFooterView(refineFooterView)
    }

    /**
     * Reads the selected choice from the paging state cast to ChoiceField. Only when that choice
     * is the ALLOW_OTHER_CHOICES sentinel, other values are allowed and a query exists does it
     * copy the choices again and take the first entry with the sentinel name. If no such entry
     * exists, the earlier selection is kept. The result is also stored in selectedOtherChoice, and
     * in that case viewModel.choices is overwritten.
     */
    private fun findSelectedOtherChoice(): NameValueEntry? {
        selectedOtherChoice = (viewModel.pagingState as ChoiceField?)?.getSelectedChoice()
        if (selectedOtherChoice == null || !viewModel.pagingState!!.allowOther ||
            selectedOtherChoice!!.name != "ALLOW_OTHER_CHOICES" ||
            viewModel.pagingState!!.query == null
        ) return selectedOtherChoice

        viewModel.choices = viewModel.pagingState!!.copyChoices()
        for (i in viewModel.choices.indices) {
            if ((viewModel.choices[i] as NameValueEntry).name == "ALLOW_OTHER_CHOICES") {
                selectedOtherChoice = viewModel.choices[i] as NameValueEntry
                break
            }
        }
        return selectedOtherChoice
    }

    /**
     * Replaces the adapter with one built from a fresh copy of the choices and the current other
     * selection. A non-empty pageToken is restored into the search box before the footers are
     * updated.
     */
    fun setupChoiceAdapter() {
        viewModel.choices = viewModel.pagingState!!.copyChoices()
        selectedOtherChoice = findSelectedOtherChoice()
        choiceAdapter = ChoiceAdapterFactory.create(
            hostActivity, viewModel.choices,
            selectedOtherChoice, choiceType, false, sheetMode, choiceConfig!!.stage
        )
        choiceListView!!.adapter = choiceAdapter
        updateSearchVisibility()

        updateNoChoiceVisibility(viewModel.choices)

        if (viewModel.pagingState!!.pageToken.isNotEmpty()) {
            searchEditText!!.setText(viewModel.pagingState!!.pageToken)
        }
        updateFooters()
        updateOtherChoiceFooter()
    }

    /**
     * Shows the error layout and empties both the view-model list and the paging list, then pushes
     * the empty list to the adapter. It also detaches the scroll listener and clears pendingReset
     * and fetchedItems, so the paging state starts empty.
     */
    fun clearChoiceData() {
        showErrorLayout()
        choiceListView?.removeFooterView(footerView)
        viewModel.choices.clear()
        viewModel.pagingState?.clearChoices()
        updateAdapterData(viewModel.choices)
        choiceListView?.setOnScrollListener(null)
        viewModel.pagingState?.pendingReset = false
        viewModel.pagingState?.fetchedItems?.clear()
    }

    /**
     * Every refresh through this method keeps the current selectedOtherChoice, so the other entry
     * stays marked.
     */
    private fun updateAdapterData(data: List<Any>) {
        choiceAdapter?.run {
            setChoices(data, selectedOtherChoice)
            notifyDataSetChanged()
        }
    }

    override fun getErrorLayoutId(): Int {
        return R.id.networkerrorlayout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
    }

    /**
     * Stops after the base dismissal only when neither the host fragment nor the callback's
     * fragment is still added. If either one is added, a running task is cancelled, search is
     * reset, the list is refreshed and the paging state is reported.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if ((fragment == null || !fragment!!.isAdded) &&
            (sheetCallback == null || !(sheetCallback as FragmentRefImpl).fragment.isAdded)
        ) {
            return
        }
        if (viewModel.taskHandle != null && viewModel.taskHandle!!.isActive) {
            viewModel.taskHandle!!.cancel(null)
        }
        resetSearchState()
        refreshChoiceList()

        dialogCallback?.onChoiceFieldChanged(viewModel.pagingState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The selection has to be known before the footer setup and adapter creation below, both
        // of which read it.
        selectedOtherChoice = findSelectedOtherChoice()
        hasOtherChoiceFooter = viewModel.pagingState!!.allowOther
        if (hasOtherChoiceFooter) {
            // In the new theme, the other field and the refine text take their style and colours
            // from the theme details. The refine radio button is hidden, and no cancel icon or
            // other radio button is looked up.
            if (isNewTheme == true) {
                otherChoiceFooterView = layoutInflater.inflate(R.layout.other_choice_footer_new_theme, null) as LinearLayout
                otherChoiceLayout = otherChoiceFooterView!!.findViewById<View>(R.id.other_choice_layout_new_theme) as LinearLayout
                otherChoiceEditText = otherChoiceFooterView!!.findViewById<View>(R.id.other_choice_value_layout) as ZCCustomEditText
                refineFooterView =
                    layoutInflater.inflate(R.layout.other_choice_display_option_for_cpa_refine_footer, null) as LinearLayout
                refineTextLayout = refineFooterView!!.findViewById<View>(R.id.other_choice_layout_for_cpa_choices_refine_text) as LinearLayout
                refineRadioButton = refineFooterView!!.findViewById<View>(R.id.radioButton) as RadioButton
                refineRadioButton!!.visibility = View.GONE
                val otherTextView =
                    otherChoiceFooterView!!.findViewById<View>(R.id.other_text_view) as ZCCustomTextView

                val themeConfig = requireContext().getThemeDetails()
                val appSummary = themeConfig.typography
                val clockColors = themeConfig.colorScheme

                // The corner radius is 12 dp converted with the display density. For example, at
                // density 3.0 it is 36 px.
                val drawable = GradientDrawable().apply {
                    setColor(themeConfig.containerColors.secondary.color)
                    cornerRadius = requireContext().resources.displayMetrics.density * 12.0f
                }
                otherChoiceLayout!!.background = drawable

                // Sets 16 dp of padding at the start and end and 12 dp at the top and bottom, each
                // converted to pixels by FormUtils.dpToPxInt.
                otherChoiceLayout!!.setPaddingRelative(
                    FormUtils.dpToPxInt(16),
                    FormUtils.dpToPxInt(12),
                    FormUtils.dpToPxInt(16),
                    FormUtils.dpToPxInt(12)
                )
                otherChoiceEditText!!.setPaddingRelative(
                    0, FormUtils.dpToPxInt(4),  0,FormUtils.dpToPxInt(4)
                )
                otherChoiceEditText!!.setTextStyleForNewTheme(appSummary.textStyles.getStyle())
                otherChoiceEditText!!.setTextColor(clockColors.themeColors.textColor)
                otherChoiceEditText!!.setHintTextColor(clockColors.themeColors.hintColor)
                otherTextView.setTextStyleForNewTheme(appSummary.textStyles.getStyle())
                otherTextView.setTextColor(clockColors.themeColors.textColor)
                val refineTextView =
                    refineFooterView!!.findViewById<View>(R.id.recText) as ZCCustomTextView
                refineTextView.setTextStyleForNewTheme(appSummary.textStyles.getStyle())
                refineTextView.setTextColor(clockColors.themeColors.secondaryTextColor)

                // Both theme branches end by making the field clickable and focusable in touch
                // mode, so a tap can focus it.
                otherChoiceEditText!!.isClickable = true
                otherChoiceEditText!!.isFocusable = true
                otherChoiceEditText!!.isFocusableInTouchMode = true
            } else {
                // The classic theme also looks up the cancel icon and the other radio button. Only
                // the listeners set when isNewTheme is false use them.
                refineFooterView = layoutInflater.inflate(R.layout.other_choice_display_option_for_cpa_refine_footer, null) as LinearLayout
                refineTextLayout = refineFooterView!!.findViewById<View>(R.id.other_choice_layout_for_cpa_choices_refine_text) as LinearLayout
                refineRadioButton = refineFooterView!!.findViewById<View>(R.id.radioButton) as RadioButton
                otherChoiceFooterView = layoutInflater.inflate(R.layout.other_choice_footer_layout, null) as LinearLayout
                otherChoiceLayout = otherChoiceFooterView!!.findViewById<View>(R.id.other_choice_layout) as LinearLayout
                otherChoiceEditText = otherChoiceFooterView!!.findViewById<View>(R.id.other_choice_value_edit_text) as ZCCustomEditText
                cancelOtherIcon =
                    otherChoiceFooterView!!.findViewById<View>(R.id.cancel_other_icon) as ZCCustomTextView
                otherRadioButton =
                    otherChoiceFooterView!!.findViewById<View>(R.id.other_radio_button) as RadioButton
                // A dropdown hides both radio buttons and tints the layout with the theme colour
                // at 0.15 alpha. A radio list shows both buttons, checks the other button and
                // makes the background transparent. Any other type keeps the layout defaults.
                if (choiceType == ChoiceDisplayType.DROPDOWN) {
                    otherRadioButton!!.visibility = View.GONE
                    refineRadioButton!!.visibility = View.GONE
                    val themeColor = ZCBaseUtil.getThemeColor(hostActivity)
                    otherChoiceLayout!!.setBackgroundColor(ZCBaseUtil.applyAlpha(themeColor, 0.15f))
                } else if (choiceType == ChoiceDisplayType.RADIO) {
                    otherRadioButton!!.visibility = View.VISIBLE
                    refineRadioButton!!.visibility = View.VISIBLE
                    otherRadioButton!!.isChecked = true
                    otherChoiceLayout!!.setBackgroundColor(
                        hostActivity!!.resources.getColor(R.color.transparent)
                    )
                }
                otherChoiceEditText!!.isClickable = true
                otherChoiceEditText!!.isFocusable = true
                otherChoiceEditText!!.isFocusableInTouchMode = true
            }
        }
        // The base listeners are set first, and search filtering is added on top of them.
        super.setListeners()
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                i: Int,
                i2: Int,
                i3: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Each edit filters the adapter with the full current search text.
                choiceAdapter?.getFilter()?.filter(editable.toString())
            }
        })
        if (hasOtherChoiceFooter) {
            otherChoiceEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {}
            })
            // The layout is selected exactly while the field has focus.
            otherChoiceEditText!!.onFocusChangeListener =
                View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    if (hasFocus) {
                        otherChoiceLayout!!.isSelected = true
                    } else {
                        otherChoiceLayout!!.isSelected = false
                    }
                }
            // On Done, the field drops focus and the keyboard is hidden. It returns true only when
            // the input method service was obtained. Any other action, or a missing service,
            // returns false, leaving the event unhandled.
            otherChoiceEditText!!.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v.clearFocus()
                    val imm = FormUtils.getSoftInputService()

                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.windowToken, 0)
                        return@setOnEditorActionListener true
                    }
                    return@setOnEditorActionListener false
                }
                false
            }
            // These listeners exist only in the classic theme, where the radio button and cancel
            // icon were inflated. Each one clears focus from the other field and pushes the
            // choices to the adapter again.
            if(!isNewTheme ) {
                otherRadioButton!!.setOnClickListener {
                    onChoiceSelected()
                    updateAdapterData(viewModel.choices)
                }
                otherRadioButton!!.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        onChoiceSelected()
                        updateAdapterData(viewModel.choices)
                    }
                }
                cancelOtherIcon?.setOnClickListener {
                    // Unchecking fires the checked-change listener, but that listener acts only
                    // when the button becomes checked, so this click does the refresh itself.
                    otherRadioButton!!.isChecked = false
                    onChoiceSelected()
                    updateAdapterData(viewModel.choices)
                }
            }

            // Acts only while more pages can be loaded or a next page exists. If the sentinel is
            // not already selected, it appends a sentinel entry labelled "+ New Choice". With an
            // adapter present, it then empties the field, attaches the other footer and notifies
            // before the refine footer is evaluated again.
            refineTextLayout!!.setOnClickListener {
                if (viewModel.pagingState!!.canLoadMore() || viewModel.pagingState!!.hasNextPage()) {
                    findSelectedOtherChoice()
                    if (!Objects.equals(selectedOtherChoice?.name, "ALLOW_OTHER_CHOICES")) {
                        viewModel.choices.add(NameValueEntry("ALLOW_OTHER_CHOICES", "+ New Choice"))
                        choiceAdapter?.let {
                            it.setChoices(viewModel.choices, selectedOtherChoice)
                            otherChoiceEditText!!.setText("")
                            choiceListView!!.addFooterView(otherChoiceFooterView)
                            it.notifyDataSetChanged()
                        }
                        updateOtherChoiceFooter()
                    }
                }
            }
        }

        choiceListView!!.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // The item is read from the list view at this position, so it matches the row
                // shown by the adapter.
                parent.getItemAtPosition(position)?.let {
                    val choiceEntry = if (it is NameValueEntry) it else null
                    // Any row whose item is not the sentinel, including one that is not a
                    // NameValueEntry, selects that item on the ChoiceField and closes the sheet at
                    // this position. The adapter is then given no other selection. A tap on the
                    // sentinel only clears focus, and in the classic theme it checks the other
                    // radio button.
                    if (choiceEntry?.name != "ALLOW_OTHER_CHOICES") {
                        onChoiceSelected()
                        (viewModel.pagingState as ChoiceField?)?.selectSingle(choiceEntry)
                        (viewModel.pagingState as ChoiceField?)?.closeBottomSheet(position)
                        if(!isNewTheme) {
                            otherRadioButton?.isChecked = false
                        }
                        choiceAdapter?.setChoices(viewModel.choices, null)
                    } else {
                        onChoiceSelected()
                        if(!isNewTheme){
                        otherRadioButton!!.isChecked = true

                    }}
                }
            }
        }

        // These observers are bound to the view lifecycle, so they stop receiving updates once the
        // view is destroyed.
        viewModel.choicesLiveData.observe(viewLifecycleOwner) { updateAdapterData(it) }


        viewModel.errorLiveData.observe(viewLifecycleOwner) { onError(it) }


        viewModel.loadingLiveData.observe(viewLifecycleOwner) { onLoadingStateChanged(it) }


        // Both delegates are built from the same connection. Without one, both getters return
        // null.
        if (viewModel.connectionHolder != null && viewModel.connectionHolder?.connection != null) {
            connectionDelegate = ConnectionDelegate(
                this,
                viewModel.connectionHolder?.connection!!,
                false,
                ConnectionsBaseViewModel::class.java
            )
            dataSourceDelegate = DataSourceDelegate(
                this,
                viewModel.connectionHolder?.connection!!
            )
        }
        // Multi-valued fields are fetched again unless cached online data can be reused
        if (choiceConfig != null && choiceConfig!!.multiValued &&
            !(ZCBaseUtil.isOnlineMode(context) &&
                    (viewModel.pagingState!!.exhausted || viewModel.pagingState!!.pendingReset) &&
                    !viewModel.pagingState!!.isLoadingPending)
        ) {
            // Before fetching, a child field hands the paging state's query history to the parent
            // group's current subform.
            if (choiceConfig!!.child) {
                choiceConfig!!.parentGroup?.currentSubForm?.parentQueryHistory =
                    viewModel.pagingState!!.switchQueryHistory
            }
            viewModel.fetchData(context, AsyncProperties(viewModel).apply {
                progressbarId = R.id.relativelayout_progressbar
                errorLayoutId = R.id.networkerrorlayout
            })
        } else {
            // viewModel.choices keeps the full copy, while data is a second copy and is what the
            // adapter actually shows.
            viewModel.choices = viewModel.pagingState!!.copyChoices()
            val data: ArrayList<Any> = viewModel.pagingState!!.copyChoices()
            // Applies only while other values are allowed, none has been entered, paging is not
            // exhausted and the copy is non-empty. For example, [A, B, ALLOW_OTHER_CHOICES] is
            // shown as [A, B] while viewModel.choices still holds all three.
            if (viewModel.pagingState != null && viewModel.pagingState!!.allowOther &&
                !viewModel.pagingState!!.hasOtherValue && !viewModel.pagingState!!.exhausted && data.size > 0
            ) {
                // Drop the last "other" placeholder entry
                for (i in data.indices.reversed()) {
                    if ((data[i] as NameValueEntry).name == "ALLOW_OTHER_CHOICES") {
                        data.removeAt(i)
                        break
                    }
                }
            }
            choiceAdapter = ChoiceAdapterFactory.create(
                context, data,
                selectedOtherChoice, choiceType, false, sheetMode, choiceConfig!!.stage
            )
            choiceListView!!.adapter = choiceAdapter
            // A stored other value reopens with its footer attached, the field filled from the
            // paging query and the layout visible.
            if (selectedOtherChoice != null && selectedOtherChoice!!.name == "ALLOW_OTHER_CHOICES" &&
                viewModel.pagingState!!.hasOtherValue
            ) {
                choiceListView!!.addFooterView(otherChoiceFooterView)
                otherChoiceEditText!!.setText(viewModel.pagingState!!.query)
                otherChoiceLayout!!.visibility = View.VISIBLE
            }
            updateNoChoiceVisibility(viewModel.choices)
            updateFooters()
            updateOtherChoiceFooter()
        }
        finishViewSetup()
        // pendingReset is set only after setup. The multi-valued check above reads it the next
        // time the view is created.
        viewModel.pagingState!!.pendingReset = true
    }

}
