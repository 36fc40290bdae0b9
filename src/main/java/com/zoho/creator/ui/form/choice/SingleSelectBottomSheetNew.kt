/*
 * Shows a single-choice picker in a bottom sheet and writes the picked choice back into the
 * SingleChoiceRecordValue held by the shared view model. On view creation it either asks the view
 * model to load choices (for lookup fields that need a fetch) or builds the adapter straight from
 * the record value's own choice list. Three LiveData observers then rebuild or refresh the adapter
 * and list footers when a full load, a load-more page or a search finishes. An "other" choice is
 * handled through two inflated footers: one that offers it as an extra row, and one that holds a
 * text field for the typed value. Searching filters locally when every choice is loaded and the
 * list is small enough, and otherwise calls performAsyncSearch. On dismiss, while the host
 * fragment is still added, the record value is handed to the callback listener.
 */
package com.zoho.creator.ui.form.choice

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.ConnectionDelegateCallback
import com.zoho.creator.ui.base.connection.ConnectionDelegateProvider
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.SingleSelectAdapter

import java.util.Locale

/**
 * Implements ConnectionDelegateProvider and ConnectionDelegateCallback so a connection
 * authorization flow can hand control back here; doActionsAfterSuccessFullAuthorization then
 * reruns the choice load.
 */
class SingleSelectBottomSheetNew : BaseBottomSheetFragment, ConnectionDelegateProvider, ConnectionDelegateCallback {
    /**
     * Recreated whenever the choice list is replaced as a whole (initial build, successful load,
     * refreshChoices); updateAdapter only swaps the data of the current instance and does nothing
     * while this is null.
     */
    private var singleSelectAdapter: SingleSelectAdapter? = null

    /**
     * Copied from the record value in configureOtherChoiceLayout; the other-choice footers and
     * their views are inflated only when this is true.
     */
    private var isAllowChoice: Boolean = false
    /**
     * The choice currently marked in the list, or null for no selection; updated from the adapter
     * on item click and cleared by the cancel icon.
     */
    private var selChoice: ZCChoice? = null

    private var otherChoiceLayout: LinearLayout? = null
    /**
     * Footer holding the text field for the typed other value; it is added to the list only while
     * the other choice is selected.
     */
    private var otherChoiceValueFooterLayout: LinearLayout? = null
    private var otherChoiceValueEditText: ZCCustomEditText? = null
    private var cancelOtherIcon: ZCCustomTextView? = null
    private var otherRadioButton: RadioButton? = null

    private var otherChoiceCPATextLayout : LinearLayout? = null
    /**
     * Footer that offers the other choice as its own row; a click on its text layout swaps it for
     * the value footer.
     */
    private var otherChoiceCPAFooterLayout : LinearLayout? = null
    private var otherChoiceCPARadioButton : RadioButton? = null

    /**
     * Created in onViewCreated only when the form and its app are present, otherwise it stays
     * null.
     */
    private var connectionDelegate : ConnectionDelegate? = null

    constructor()

    /**
     * Passes every argument straight to BaseBottomSheetFragment.
     */
    constructor(fragment: ZCFragment, recValue: SingleChoiceRecordValue, fromWhere: Int, listener: FormFragment.DialogListener?, callBackListener: BottomSheetCallBackListener) :
            super(fragment, recValue, fromWhere, listener, callBackListener)

    /**
     * Order matters here: selChoice is set before any adapter is built, the other-choice views are
     * inflated before setListeners attaches to them, and the observers are registered before any
     * load is started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selChoice = selectedChoice

        configureOtherChoiceLayout()

        setListeners()

        addObservers(view)

        // The delegate needs the form's app, so without a form no delegate is made and
        // getConnectionInterceptor returns null.
        if(viewModel.zcForm != null){
            viewModel.zcForm?.zcApp?.let { connectionDelegate = ConnectionDelegate(this, it, false) }
        }

        // Lookup choices are fetched from the server unless the already loaded ones can be reused
        if (zcField != null && zcField!!.isLookup && (!ZCBaseUtil.isNetworkAvailable(context) || (!viewModel.recordValue!!.isLastReachedForChoices && !viewModel.recordValue!!.isInitialChoiceFetchDone) || viewModel.recordValue!!.isNeedToFetchFilteredChoices)) {
            // For a lookup inside a subform, the base subform field is told which entry row is
            // being edited before the fetch runs.
            if(zcField!!.isSubformField && zcField!!.baseForm != null && zcField!!.baseForm!!.baseSubFormField != null){
                zcField!!.baseForm!!.baseSubFormField!!.subFormEntryPosition = viewModel.recordValue!!.subFormRecordEntryPosition
            }

            // For example, a lookup field with no network always takes this branch because the
            // first clause is true; the result arrives through choiceListLiveData, with the
            // progress bar and network error layout ids passed to the async properties.
            viewModel.loadChoices(context, asyncProperties(viewModel) {
                progressbarId = R.id.relativelayout_progressbar
                networkErrorId = R.id.networkerrorlayout
            })
        } else {
            // The cast keeps the record value's own list object, so the removal below edits the
            // record value's choices in place.
            viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
            val arrZCChoices = viewModel.zcChoices
            if (viewModel.recordValue != null && viewModel.recordValue!!.isAllowotherchoice && !viewModel.recordValue!!.isSaturated && !viewModel.recordValue!!.isLastReachedForChoices && arrZCChoices.size > 0) {
                // Drop the "other" choice entry while more choices are still to be loaded
                run {
                    // Scans from the end and stops at the first match; e.g. with 20 choices whose
                    // last key is the other key, index 19 matches, is removed, and 19 choices
                    // remain.
                    var index = arrZCChoices.size - 1
                    while (index >= 0) {
                        val zcChoice = arrZCChoices[index]
                        if (zcChoice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                            arrZCChoices.removeAt(index)
                            return@run
                        }
                        --index
                    }
                }
            }
            singleSelectAdapter = SingleSelectAdapter.getInstance(context, arrZCChoices, selChoice, false, fieldType, false, formLayoutType, zcField!!.displayPreference)
            bottomSheetListView!!.adapter = singleSelectAdapter
            // Restores the value footer with the previously typed text when the saved choice is
            // the other choice and the record value is saturated.
            if (selChoice != null && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey && viewModel.recordValue!!.isSaturated) {
                bottomSheetListView!!.addFooterView(otherChoiceValueFooterLayout)
                otherChoiceValueEditText!!.setText(viewModel.recordValue!!.otherChoiceValue)
                otherChoiceLayout!!.visibility = View.VISIBLE
            }

            // Footers are evaluated after the adapter is set so they reflect the final list.
            changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
            addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
            addOtherChoiceCpaFooterIfNeeded()
        }
        showToolTip()
        // Set on both branches; the choice-list error observer puts it back to false for certain
        // error types, so the next open fetches again.
        viewModel.recordValue!!.isInitialChoiceFetchDone = true
    }

    override fun getConnectionInterceptor(): ConnectionDelegate? {
        return connectionDelegate
    }

    /**
     * Reruns the same load that onViewCreated starts, and its result again arrives through
     * choiceListLiveData.
     */
    override fun doActionsAfterSuccessFullAuthorization(zcConnection: ZCConnection) {
        viewModel.loadChoices(context, asyncProperties(viewModel) {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
        })
        viewModel.recordValue!!.isInitialChoiceFetchDone = true
    }

    /**
     * Each observer first passes the resource to doDefaultScreenHandlingForResource and then acts
     * only on SUCCESS or ERROR; other statuses get the default handling alone.
     */
    private fun addObservers(view: View) {
        viewModel.choiceListLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            if (it.status == ResourceStatus.SUCCESS) {
                // A full load builds a fresh adapter over viewModel.zcChoices with the current
                // selection instead of swapping data on the old one.
                singleSelectAdapter = SingleSelectAdapter.getInstance(mActivity, viewModel.zcChoices, selChoice, false, fieldType, false, formLayoutType, zcField!!.displayPreference)
                bottomSheetListView!!.adapter = singleSelectAdapter
                changeSearchLayoutVisibility()
                changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
                addOtherChoiceCpaFooterIfNeeded()
            }
            // For the five listed error types the initial fetch is marked not done, which makes
            // onViewCreated fetch again next time; any other error type leaves the flag unchanged.
            if (it.status == ResourceStatus.ERROR) {
                when (it.error?.type) {
                    9750 ->
                        viewModel.recordValue!!.isInitialChoiceFetchDone = false
                    9770 ->
                        viewModel.recordValue!!.isInitialChoiceFetchDone = false
                    9760 ->
                        viewModel.recordValue!!.isInitialChoiceFetchDone = false
                    10030 ->
                        viewModel.recordValue!!.isInitialChoiceFetchDone = false
                    10040 ->
                        viewModel.recordValue!!.isInitialChoiceFetchDone = false
                }
            }
        }

        viewModel.loadMoreChoicesLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            // Unlike a full load, the existing adapter is kept and its data swapped, then the list
            // is moved back to currentListSelection so the position is restored after the new
            // page.
            if (it.status == ResourceStatus.SUCCESS) {
                updateAdapter(viewModel.zcChoices)
                bottomSheetListView!!.setSelection(currentListSelection)
                if (selChoice != null && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey && viewModel.recordValue!!.isSaturated) {
                    bottomSheetListView!!.addFooterView(otherChoiceValueFooterLayout)
                    otherChoiceValueEditText!!.setText(viewModel.recordValue!!.otherChoiceValue)
                    otherChoiceLayout!!.visibility = View.VISIBLE
                }
                println(" addOrRemoveLoadMoreAndRefineTextFooterIfNeeded -- loadMoreChoicesLiveData ")
                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
                addOtherChoiceCpaFooterIfNeeded()
            }
            // For the listed error types the whole sheet is reset through
            // resetSingleSelectBottomSheet rather than just the flag.
            if (it.status == ResourceStatus.ERROR) {
                when (it.error?.type) {
                    9750 ->
                        resetSingleSelectBottomSheet()
                    9770 ->
                        resetSingleSelectBottomSheet()
                    9760 ->
                        resetSingleSelectBottomSheet()
                    10030 ->
                        resetSingleSelectBottomSheet()
                    10040 ->
                        resetSingleSelectBottomSheet()
                }
            }
        }

        viewModel.searchChoicesLiveData.observe(viewLifecycleOwner) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity!! as AppCompatActivity, this, view, it)
            // Shows or hides the no-choice layout, swaps the adapter data, re-evaluates footers
            // and finally hides the progress bar; unlike the other observers it does not touch the
            // other-choice offer footer.
            if (it.status == ResourceStatus.SUCCESS) {
                changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
                updateAdapter(viewModel.zcChoices)
                addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
                dismissProgressBar()
            }
            if (it.status == ResourceStatus.ERROR) {
                when (it.error?.type) {
                    9750 ->
                        resetSingleSelectBottomSheet()
                    9770 ->
                        resetSingleSelectBottomSheet()
                    9760 ->
                        resetSingleSelectBottomSheet()
                    10030 ->
                        resetSingleSelectBottomSheet()
                    10040 ->
                        resetSingleSelectBottomSheet()
                }
            }
        }
    }

    /**
     * Both footers are inflated with a null parent, so they stay detached until added to the list.
     * DROPDOWN fields hide both radio buttons and tint the value row with the theme color at 0.15
     * alpha; RADIO fields show the radios, pre-check the value radio and use a transparent
     * background; other field types keep the inflated defaults.
     */
    private fun configureOtherChoiceLayout() {
        isAllowChoice = viewModel.recordValue!!.isAllowotherchoice
        if (isAllowChoice) {
            otherChoiceCPAFooterLayout = layoutInflater.inflate(R.layout.other_choice_display_option_for_cpa_refine_footer,null) as LinearLayout
            otherChoiceCPATextLayout = otherChoiceCPAFooterLayout!!.findViewById(R.id.other_choice_layout_for_cpa_choices_refine_text)
            otherChoiceCPARadioButton = otherChoiceCPAFooterLayout!!.findViewById(R.id.radioButton)

            otherChoiceValueFooterLayout = layoutInflater.inflate(R.layout.other_choice_footer_layout, null) as LinearLayout
            otherChoiceLayout = otherChoiceValueFooterLayout!!.findViewById(R.id.other_choice_layout)
            otherChoiceValueEditText = otherChoiceValueFooterLayout!!.findViewById(R.id.other_choice_value_edit_text)
            cancelOtherIcon = otherChoiceValueFooterLayout!!.findViewById(R.id.cancel_other_icon)
            otherRadioButton = otherChoiceValueFooterLayout!!.findViewById(R.id.other_radio_button)

            if (fieldType == ZCFieldType.DROPDOWN) {
                otherRadioButton!!.visibility = View.GONE
                otherChoiceCPARadioButton!!.visibility = View.GONE
                otherChoiceLayout!!.setBackgroundColor(ZCBaseUtilKt.setAlphaToColor(ZCBaseUtil.getThemeColor(mActivity!!), .15f))
            } else if (fieldType == ZCFieldType.RADIO) {
                otherRadioButton!!.visibility = View.VISIBLE
                otherChoiceCPARadioButton!!.visibility = View.VISIBLE
                otherRadioButton!!.isChecked = true
                otherChoiceLayout!!.setBackgroundColor(mActivity!!.resources.getColor(R.color.transparent))
            }
            otherChoiceValueEditText!!.isClickable = true
            otherChoiceValueEditText!!.isFocusable = true
            otherChoiceValueEditText!!.isFocusableInTouchMode = true
        }
    }

    /**
     * Clears both the view model's list and the record value's choices, shows the now-empty list,
     * removes the base class footer and the scroll listener, and marks the initial fetch not done
     * along with clearing choiceObtainedInMeta, so the next open starts from scratch.
     */
    private fun resetSingleSelectBottomSheet() {
        dismissProgressBar()
        if (bottomSheetListView != null) {
            bottomSheetListView!!.removeFooterView(footer)
        }
        viewModel.zcChoices.clear()
        if (viewModel.recordValue != null) {
            viewModel.recordValue!!.clearChoices()
        }
        updateAdapter(viewModel.zcChoices)
        bottomSheetListView?.setOnScrollListener(null)
        viewModel.recordValue?.isInitialChoiceFetchDone = false
        viewModel.recordValue?.choiceObtainedInMeta?.clear()
    }

    /**
     * Adds search, other-choice and item-click handling on top of the base listeners; the
     * other-choice part runs only when isAllowChoice, since those views are otherwise never
     * inflated.
     */
    override fun setListeners() {
        super.setListeners()
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                enableAdvSearch(charSequence.isEmpty())
                // For INTEGRATION fields a single character does not start a search; e.g. typing
                // "a" returns here while "ab" goes on.
                if (charSequence.length == 1 && fieldType == ZCFieldType.INTEGRATION) {
                    return
                }

                // Searches when no search string is stored or the stored one differs from the new
                // text, so text equal to the stored string does not search again. A running task
                // is cancelled first so an older query cannot finish after the new one starts.
                if ((viewModel.recordValue!!.searchString.isNotEmpty() && viewModel.recordValue!!.searchString != charSequence.toString()) || viewModel.recordValue!!.searchString.isEmpty()) {
                    if (viewModel.task != null && viewModel.task!!.isActive) {
                        viewModel.task!!.cancel()
                    }

                    // With exactly one searchable display field, the typed text also becomes that
                    // field's search value.
                    if (fieldType == ZCFieldType.INTEGRATION && searchableDisplayFieldsCount == 1) {
                        firstSearchableDisplayField?.searchValue = "$charSequence"
                    }

                    performSearchChoiceAction()
                }
            }
        })
        if (isAllowChoice) {
            otherChoiceValueEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
                override fun afterTextChanged(editable: Editable) {
                    // Every edit is written to the record value at once, so the typed other value
                    // is kept even when the sheet is closed without pressing DONE.
                    viewModel.recordValue!!.otherChoiceValue = editable.toString()
                }

                override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                    // Typing flags the host FormFragment with setExitFormWithAlert(true), the same
                    // as picking a list item.
                    if (fragment != null && fragment is FormFragment) {
                        (fragment as FormFragment).setExitFormWithAlert(true)
                    }
                }
            })
            // Focusing the value field expands the sheet fully.
            otherChoiceValueEditText!!.onFocusChangeListener = View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (behavior != null) {
                        behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                    }
                }
            }
            // DONE hides the keyboard and closes the sheet; the listener returns true for every
            // action, so the editor's default action handling is skipped.
            otherChoiceValueEditText!!.setOnEditorActionListener { v: TextView?, i: Int, event: KeyEvent? ->
                if (i == EditorInfo.IME_ACTION_DONE) {
                    val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(otherChoiceValueEditText!!.windowToken, 0)
                    dismiss()
                }
                true
            }
            // A click flips the radio, and whenever the radio ends up unchecked the change
            // listener runs the cancel icon's click handler.
            otherRadioButton!!.setOnClickListener { view -> otherRadioButton!!.isChecked = !otherRadioButton!!.isChecked }
            otherRadioButton!!.setOnCheckedChangeListener { compoundButton, isChecked ->
                if (!isChecked) {
                    cancelOtherIcon!!.callOnClick()
                }
            }

            // Removes the other choice entirely and closes the sheet. The text is emptied before
            // otherChoiceValue is set to null because the text watcher writes the empty string
            // into otherChoiceValue; reversing the two steps would leave "" stored instead of
            // null.
            cancelOtherIcon!!.setOnClickListener {
                val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(otherChoiceValueEditText!!.windowToken, 0)

                otherChoiceValueEditText!!.setText("")

                singleSelectAdapter!!.deselectOtherChoice()

                selChoice = null
                bottomSheetListView!!.removeFooterView(otherChoiceValueFooterLayout)

                (viewModel.recordValue!! as SingleChoiceRecordValue).choice = selChoice
                viewModel.recordValue!!.otherChoiceValue = null
                dismiss()
            }
            // Swaps the offer footer for the value footer and stores a newly built other choice
            // labelled with the "other_choice" resource string, keeping any text already in the
            // field as the other value.
            otherChoiceCPATextLayout!!.setOnClickListener {
                bottomSheetListView!!.removeFooterView(otherChoiceCPAFooterLayout)

                bottomSheetListView!!.addFooterView(otherChoiceValueFooterLayout)

                val choice = ZCChoice(ChoiceRecordValue.allowOtherChoiceKey,ZOHOCreator.getResourceString().getString("other_choice"))

                (viewModel.recordValue!! as SingleChoiceRecordValue).choice = choice
                viewModel.recordValue!!.otherChoiceValue = otherChoiceValueEditText!!.text.toString()
                otherChoiceLayout!!.visibility = View.VISIBLE
                val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Focus and the keyboard are requested after 100 ms, once the newly added footer
                // has had time to attach to the window.
                otherChoiceValueEditText!!.postDelayed({
                    otherRadioButton!!.isChecked = true
                    otherChoiceValueEditText!!.requestFocus()
                    imm.showSoftInput(otherChoiceValueEditText, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            }
        }
        // The selection is read back from the adapter after toggling. Picking the other row keeps
        // the sheet open with the value footer and keyboard; any other result, including null, is
        // stored with otherChoiceValue cleared and the sheet closes.
        bottomSheetListView!!.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long ->
            if (fragment != null && fragment is FormFragment) {
                (fragment as FormFragment).setExitFormWithAlert(true)
            }
            singleSelectAdapter!!.toggleChecked(position)
            selChoice = singleSelectAdapter!!.getCheckedItem()
            if (selChoice != null && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                bottomSheetListView!!.addFooterView(otherChoiceValueFooterLayout)

                (viewModel.recordValue!! as SingleChoiceRecordValue).choice = selChoice
                viewModel.recordValue!!.otherChoiceValue = otherChoiceValueEditText!!.text.toString()
                otherChoiceLayout!!.visibility = View.VISIBLE
                val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                otherChoiceValueEditText!!.postDelayed({
                    otherRadioButton!!.isChecked = true
                    otherChoiceValueEditText!!.requestFocus()
                    imm.showSoftInput(otherChoiceValueEditText, InputMethodManager.SHOW_IMPLICIT)
                }, 100)
            } else {
                (viewModel.recordValue!! as SingleChoiceRecordValue).choice = selChoice
                viewModel.recordValue!!.otherChoiceValue = null
                dismiss()
            }
        }
    }

    /**
     * Only while the host fragment is still added: cancels a running task, clears the search text
     * and display-field search values, and passes the record value to callBackListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (fragment != null && fragment?.isAdded == true) {
            if (viewModel.task != null && viewModel.task!!.isActive) {
                viewModel.task!!.cancel()
            }
            clearSearch()
            clearDisplayFieldsSearchValues()

            callBackListener?.bottomSheetCallBack(viewModel.recordValue)
        }
    }

    /**
     * Reading this has side effects: it assigns selChoice from the record value, and for a saved
     * other choice with a typed value it also replaces viewModel.zcChoices with the record's list
     * and swaps selChoice for the other entry found in that list, so the selection is the list's
     * own entry.
     */
    private val selectedChoice: ZCChoice?
        get() {
            selChoice = (viewModel.recordValue as SingleChoiceRecordValue?)?.choice
            if (selChoice != null && viewModel.recordValue!!.isAllowotherchoice && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey && viewModel.recordValue!!.otherChoiceValue != null) {
                viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
                val size = viewModel.zcChoices.size
                for (i in 0 until size) {
                    if (viewModel.zcChoices[i].key == ChoiceRecordValue.allowOtherChoiceKey) {
                        selChoice = viewModel.zcChoices[i]
                        break
                    }
                }
            }
            return selChoice
        }

    /**
     * A single choice has no select-all or count layout, so these base hooks do nothing.
     */
    override fun applyTranslationForSelectAllLayout(y: Float) {}
    override fun changeChoiceCountLayout() {}

    /**
     * Returns to the full list after a search. An offline lookup is marked as having reached its
     * last choice, so later checks treat the list as complete.
     */
    override fun refreshListAfterSearchCleared() {
        if (zcField != null && zcField!!.isLookup && !ZCBaseUtil.isNetworkAvailable(context)) {
            viewModel.recordValue!!.isLastReachedForChoices = true
        }
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        if (singleSelectAdapter != null) {
            singleSelectAdapter!!.setZCChoicesAndSelChoice(viewModel.zcChoices, selChoice)
            singleSelectAdapter!!.notifyDataSetChanged()
        }
        addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
        addOtherChoiceCpaFooterIfNeeded()
        changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
    }

    /**
     * Three paths: empty text restores the full list; local filtering runs only when all choices
     * are loaded, the type is neither INTEGRATION nor STATIC_PICKLIST, the choices have no accent
     * characters and there are at most 6000 of them; anything else goes to performAsyncSearch.
     * E.g. 6000 loaded choices filter here, 6001 go async.
     */
    fun performSearchChoiceAction() {
        searchString = searchEditText!!.text.toString()
        if (searchString.length == 0) {
            removeCPAOtherChoiceOrOtherChoiceValueIfPresent()
            removeFooters()
            clearSearch()
            refreshListAfterSearchCleared()
            dismissProgressBar()
            // Clearing the search put the value footer away, so it is re-added with its stored
            // text for a saturated other selection.
            if (selChoice != null && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey && viewModel.recordValue!!.isSaturated) {
                bottomSheetListView!!.addFooterView(otherChoiceValueFooterLayout)
                otherChoiceValueEditText!!.setText(viewModel.recordValue!!.otherChoiceValue)
                otherChoiceLayout!!.visibility = View.VISIBLE
            }
        } else if (viewModel.recordValue!!.isLastReachedForChoices && fieldType != ZCFieldType.INTEGRATION && fieldType != ZCFieldType.STATIC_PICKLIST && (zcField == null || !zcField!!.choiceListContainsAccentChar) && viewModel.recordValue!!.getChoicesWithSameReference().size <= 6000) {
            // All choices are already loaded, so filter them locally
            val searchedChoices = ArrayList<ZCChoice>()
            // Both the query and each choice are lowercased with the default locale after
            // stripping diacritics, so typing "NEW" matches a choice "New York".
            val lowerSearchString = viewModel.stripDiacriticsForNormalizedString(searchString).lowercase(Locale.getDefault())
            try {
                val choiceWithSameReference: List<ZCChoice> = viewModel.recordValue!!.getChoicesWithSameReference()
                for (choice in choiceWithSameReference) {
                    if (viewModel.stripDiacriticsForNormalizedString(choice.value).lowercase(Locale.getDefault()).contains(lowerSearchString) && choice.key != ChoiceRecordValue.allowOtherChoiceKey) {
                        searchedChoices.add(choice)
                    }
                    // The other entry is kept in results whatever the query. When it is the
                    // selected choice, its value footer stays visible only if the typed other
                    // value contains the query; e.g. value "Blue car" with query "car" keeps it
                    // shown, query "red" hides it.
                    if (choice.key == ChoiceRecordValue.allowOtherChoiceKey) {
                        searchedChoices.add(choice)
                        if (selChoice != null && selChoice!!.key == ChoiceRecordValue.allowOtherChoiceKey) {
                            if (viewModel.recordValue!!.otherChoiceValue?.lowercase(Locale.getDefault())?.contains(lowerSearchString) == true) {
                                otherChoiceValueFooterLayout!!.visibility = View.VISIBLE
                            } else {
                                otherChoiceValueFooterLayout!!.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while filtering is reported as a non-fatal with the query and list
                // size, and whatever matched before the failure is still shown.
                ZOHOCreator.addJAnalyticsNonFatelException("Single select choice search - " + lowerSearchString + " size " + viewModel.recordValue?.getChoicesWithSameReference()?.size, e)
            }

            // Only the adapter's data is swapped; viewModel.zcChoices keeps the full list.
            if (singleSelectAdapter != null) {
                singleSelectAdapter!!.setZCChoicesAndSelChoice(searchedChoices, selChoice)
                singleSelectAdapter!!.notifyDataSetChanged()
            }
            changeVisibilityOfNoChoiceLayout(searchedChoices)
        } else {
            removeCPAOtherChoiceOrOtherChoiceValueIfPresent()
            performAsyncSearch()
        }
    }

    /**
     * Rebuilds from the record value's choices and re-reads the selection through selectedChoice.
     * The adapter is replaced for a non-empty list, or for an empty one with a stored search
     * string; an empty list with no search string keeps the current adapter.
     */
    fun refreshChoices() {
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        selChoice = selectedChoice
        if (viewModel.zcChoices.size > 0) {
            singleSelectAdapter = SingleSelectAdapter.getInstance(mActivity, viewModel.zcChoices, selChoice, false, fieldType, false, formLayoutType, zcField!!.displayPreference)
            bottomSheetListView!!.adapter = singleSelectAdapter
        }
        changeSearchLayoutVisibility()
        changeVisibilityOfNoChoiceLayout(viewModel.zcChoices)
        if (viewModel.zcChoices.size == 0 && viewModel.recordValue!!.searchString.length > 0) {
            singleSelectAdapter = SingleSelectAdapter.getInstance(mActivity, viewModel.zcChoices, selChoice, false, fieldType, false, formLayoutType, zcField!!.displayPreference)
            bottomSheetListView!!.adapter = singleSelectAdapter
        }
        if (viewModel.recordValue!!.searchString.length > 0) {
            // Putting the stored string back fires the search text watcher, which sees the same
            // text as stored and so does not start another search.
            searchEditText!!.setText(viewModel.recordValue!!.searchString)
        }
        addOrRemoveLoadMoreAndRefineTextFooterIfNeeded()
        addOtherChoiceCpaFooterIfNeeded()
    }

    /**
     * Does nothing when the value field was never inflated or does not have focus.
     */
    override fun clearOtherChoiceFocus() {
        if (otherChoiceValueEditText != null && otherChoiceValueEditText!!.hasFocus()) {
            otherChoiceValueEditText!!.clearFocus()
        }
    }

    override fun clearAdapter() {
        singleSelectAdapter?.clear()
    }

    /**
     * Run before any search or reset so neither other-choice footer stays under filtered results;
     * ListView ignores removal of a footer it does not hold.
     */
    private fun removeCPAOtherChoiceOrOtherChoiceValueIfPresent() {
        bottomSheetListView!!.removeFooterView(otherChoiceCPAFooterLayout)

        bottomSheetListView!!.removeFooterView(otherChoiceValueFooterLayout)
    }

    /**
     * Applies to non-lookup fields only. The footer is removed before being added so it appears
     * once and ends up last. Calling selectedChoice here also reassigns selChoice from the record
     * value.
     */
    private fun addOtherChoiceCpaFooterIfNeeded(){
        if(!zcField!!.isLookup){
            if(!viewModel.recordValue!!.isLoadMoreRequiredForChoicesWithOptionsDigest() && viewModel.recordValue!!.isStillChoicesLeftAfterLoadMore() && selectedChoice?.key != ChoiceRecordValue.allowOtherChoiceKey && isAllowChoice){
                bottomSheetListView!!.removeFooterView(otherChoiceCPAFooterLayout)
                bottomSheetListView!!.addFooterView(otherChoiceCPAFooterLayout)
            } else {
                bottomSheetListView!!.removeFooterView(otherChoiceCPAFooterLayout)
            }
        }
    }

    /**
     * Swaps the list while keeping the current selection, and does nothing until an adapter
     * exists.
     */
    private fun updateAdapter(arrZCChoices: List<ZCChoice>) {
        if (singleSelectAdapter != null) {
            singleSelectAdapter!!.setZCChoicesAndSelChoice(arrZCChoices, selChoice)
            singleSelectAdapter!!.notifyDataSetChanged()
        }
    }
}
