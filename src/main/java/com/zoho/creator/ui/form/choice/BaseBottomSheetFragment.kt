/*
 * Runs the shared bottom-sheet dialog in which a form field's choices are picked (choice, lookup,
 * integration and dynamic picklist fields), while abstract methods leave list rendering and
 * per-list reactions to subclasses. The field's record value and host fragment arrive through the
 * constructor. onCreate loads them into the choice view model, onViewCreated binds the layout and
 * decides which search controls appear, and the dialog's show listener sizes the sheet and follows
 * its drag states. Typed search, the advanced-search activity result and the cancel-search icon
 * all change the same ChoiceRecordValue held by the view model, then call clearAdapter or
 * refreshListAfterSearchCleared. Paging runs through this fragment's own scroll callback, which is
 * attached only while the load-more footer is present.
 */
package com.zoho.creator.ui.form.choice

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.choice.ChoiceRecordValue
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.AdvancedLookUpSearchActivity
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.LookUpPassParamDataRequest
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder
import com.zoho.creator.ui.form.model.ZCChoiceViewModelNew
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView

import java.util.concurrent.RejectedExecutionException

import kotlinx.coroutines.launch

/**
 * The fragment implements AbsListView.OnScrollListener itself, so
 * addOrRemoveLoadMoreAndRefineTextFooterIfNeeded can attach or detach it as the list's scroll
 * listener.
 */
abstract class BaseBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment, AbsListView.OnScrollListener {

    /**
     * Assigned in onCreateDialog. lookupAddFormStartActivityForResult cancels the sheet through
     * it.
     */
    lateinit var bottomSheetDialog: Dialog
    private var advSearchDivider: View? = null
    private var advSearchResultTextView: ZCCustomTextView? = null
    private var cancelSearchIcon: ZCCustomTextView? = null
    private var advSearchDropdownArrow: ZCCustomTextView? = null
    private var searchIcon: ZCCustomTextView? = null
    private var cancelSheetTextView: ZCCustomTextView? = null
    private var titleTextView: ZCCustomTextView? = null
    /**
     * Found in onCreateView and given the same computed height as the empty-state and progress
     * layouts in the show listener. While it is visible, changeVisibilityOfNoChoiceLayout keeps
     * the empty-state layout hidden.
     */
    var networkErrorLayout: RelativeLayout? = null
        private set
    var noChoiceAvailableLayout: LinearLayout? = null
        private set
    /**
     * Set to the progress layout id in onViewCreated. showProgressBar and dismissProgressBar do
     * nothing with the loader while it is -1.
     */
    var progressBarId: Int = 0
    /**
     * Spacer below the list. It is shown while the keyboard is up and the search box has focus,
     * and setHeightForExtraView gives it the keyboard's height.
     */
    private var extraView: View? = null
    /**
     * Load-more footer inflated from the base module's layout. It swaps places with
     * refineSearchFooter depending on whether more pages remain.
     */
    var footer: RelativeLayout? = null
        private set
    /**
     * Created in onCreate and scoped to this fragment. It holds the record value, the current
     * choice list and the running load task.
     */
    lateinit var viewModel: ZCChoiceViewModelNew
    private var refineSearchFooter: LinearLayout? = null
    lateinit var fragmentView: View
    /**
     * Stays -1 until onViewCreated reads the app theme color, so code that paints with it must run
     * after that point.
     */
    var themeColor: Int = -1
        private set
    var themeTextColor: Int = -1
        private set
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    var zcField: ZCField? = null
        private set
    var searchEditText: ZCCustomEditText? = null
        private set
    private var searchLayout: LinearLayout? = null
    /**
     * Read from the field in configureAdvSearchLayout. Value 2 adds a dropdown arrow and divider
     * beside the edit text. Value 1 replaces the edit text with a tappable result text. Any other
     * value leaves the plain search box.
     */
    private var searchType: Int = 0
    /**
     * Reloaded from the field by getSearchCount and clearDisplayFieldsSearchValues, so it always
     * reflects the field's current list rather than a copy taken at creation.
     */
    private var displayFieldsForSearch: MutableList<DisplayFieldForSearch>? = null
    private var integSearchLayout: RelativeLayout? = null
    private var searchCountBadge: ZCCustomTextView? = null
    /**
     * Computed only for INTEGRATION fields and otherwise stays 0. More than 1 shows the
     * integration search badge layout. Exactly 1 keeps the plain search box, whose text goes to
     * that single field.
     */
    var searchableDisplayFieldsCount: Int = 0
        private set
    /**
     * Set only when exactly one display field is searchable. performAsyncSearch copies the typed
     * text into its searchValue.
     */
    var firstSearchableDisplayField: DisplayFieldForSearch? = null
        private set
    /**
     * Kept so that onDestroyView can remove the same listener instance that was added, and so
     * setKeyboardVisibilityListener does not register twice.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * performAsyncSearch sets it to 998 or 996 and then uses it to choose searchChoices or
     * localSearchChoices.
     */
    private var state = 0
    var mActivity: Activity? = null
        private set
    private var bottomSheet: FrameLayout? = null
    /**
     * Peek height in dp. Multiplying by scale converts it to pixels, e.g. 500 at density 2.0 gives
     * 1000 px.
     */
    private var offset = 500
    var behavior: BottomSheetBehavior<*>? = null
        private set
    /**
     * Display density read in onViewCreated. It converts offset and the tooltip elevation from dp
     * to pixels.
     */
    private var scale: Float = 0.toFloat()
    /**
     * System font scale read in onViewCreated. It falls back to 1 when the setting is absent.
     */
    private var activityFontScale: Float = 0.toFloat()

    /**
     * Set to true only in lookupAddFormStartActivityForResult, just before the sheet is cancelled
     * to open the add-entry form.
     */
    var dialogCancelled: Boolean = false
        private set

    /**
     * Text that performAsyncSearch copies into the record value's searchString, and for a
     * single-searchable integration field into that field's searchValue.
     */
    var searchString =""
    var bottomSheetListView: BottomSheetChoiceListView? = null
        private set
    var fragment: ZCFragment? = null
        private set
    private var recValue: ChoiceRecordValue<*>? = null
    var fieldType: ZCFieldType? = null
        private set
    var formLayoutType = 0
        private set
    private var bottomSheetCallbackListener: FormFragment.DialogListener? = null
    var callBackListener: BottomSheetCallBackListener? = null
        private set
    private var zcApplication: ZCApplication? = null

    /**
     * Leaves recValue and zcField null. onCreateView then returns no view and onViewCreated
     * returns at once.
     */
    constructor() : super() {

    }

    /**
     * Reads the field and its type from recValue, so recValue must carry a field. A null
     * bottomSheetCallbackListener is skipped in onAttach and onDetach.
     */
    constructor(fragment: ZCFragment, recValue: ChoiceRecordValue<*>, formLayoutType: Int, bottomSheetCallbackListener: FormFragment.DialogListener?, callBackListener: BottomSheetCallBackListener) : super() {
        this.fragment = fragment
        this.recValue = recValue
        this.zcField = this.recValue!!.getField()
        this.fieldType = this.recValue!!.getField().getType()
        this.formLayoutType = formLayoutType
        this.bottomSheetCallbackListener = bottomSheetCallbackListener
        this.callBackListener = callBackListener
    }

    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * Runs before onCreateView, so the view model already holds the record value and form when
     * onViewCreated reads viewModel.recordValue. The container's holder is cast with as?, so a
     * holder of any other type leaves zcForm null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        viewModel = ViewModelProvider(this).get(ZCChoiceViewModelNew::class.java)
        viewModel.zcApp = zcApplication
        viewModel.recordValue = recValue
        val bottomSheetDialogContainerViewModel = getContainerViewModel() as ZCComponentContainerViewModel
        val formUIModelHolder = bottomSheetDialogContainerViewModel.getComponentUIModelHolder() as? FormUIModelHolder
        viewModel.zcForm = formUIModelHolder?.form
    }


    /**
     * Returns no view when the no-argument constructor was used, because there is no field to
     * show. fragmentView then stays uninitialised.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (recValue == null || zcField == null) {
            return null
        }
        fragmentView = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        networkErrorLayout = fragmentView.findViewById(R.id.networkerrorlayout)
        networkErrorLayout?.setBackgroundColor(Color.TRANSPARENT)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same guard as onCreateView. Nothing below may run without the field, since almost every
        // step dereferences zcField or the bound views with !!.
        if (recValue == null || zcField == null) {
            return
        }
        // Everything below needs an attached activity: the font scale, the density, the theme
        // colors and later the drawables all dereference mActivity with !!.
        mActivity = activity
        activityFontScale = Settings.System.getFloat(mActivity!!.contentResolver, Settings.System.FONT_SCALE, 1f)
        scale = mActivity!!.resources.displayMetrics.density
        progressBarId = R.id.relativelayout_progressbar
        searchEditText = fragmentView.findViewById(R.id.search_edit_Text)
        searchLayout = fragmentView.findViewById(R.id.search_layout)
        advSearchResultTextView = fragmentView.findViewById(R.id.adv_search_result_text_view)
        cancelSearchIcon = fragmentView.findViewById(R.id.cancel_search_icon)
        searchIcon = fragmentView.findViewById(R.id.search_icon)
        advSearchDropdownArrow = fragmentView.findViewById(R.id.adv_search_dropdown_arrow)
        advSearchDivider = fragmentView.findViewById(R.id.adv_search_divider)
        bottomSheetListView = fragmentView.findViewById(R.id.bottom_sheet_list_view)
        cancelSheetTextView = fragmentView.findViewById(R.id.cancel_text_view)
        titleTextView = fragmentView.findViewById(R.id.titleTextView)
        softKeyboardHandledLinearLayout = fragmentView.findViewById<SoftKeyboardHandledLinearLayout>(R.id.layoutForListViewLookUpSingleSelect)
        // Both footers are inflated with no parent, so they can later be handed to addFooterView
        // and removeFooterView on the list.
        footer = layoutInflater.inflate(com.zoho.creator.ui.base.R.layout.footer, null) as RelativeLayout
        refineSearchFooter = layoutInflater.inflate(R.layout.choice_refine_search_footer, null) as LinearLayout
        refineSearchFooter!!.setOnClickListener(null)
        extraView = fragmentView.findViewById(R.id.keyboardView)
        noChoiceAvailableLayout = fragmentView.findViewById(R.id.no_choice_available_layout)
        themeColor = ZCBaseUtil.getThemeColor(mActivity!!)
        themeTextColor = ZCBaseUtilKt.getThemeTextColor(mActivity!!)


        if (zcField != null) {
            titleTextView!!.text = zcField!!.getDisplayName()
        }

        (refineSearchFooter!!.findViewById<View>(R.id.refine_search_text_view) as ZCCustomTextView).setTextColor(resources.getColor(R.color.refine_search_footer))

        // For lookups that need filtered choices, the cached choices and the meta list are dropped
        // before the copy below. The sheet then starts empty, and isChoicesCleared is reset to
        // false.
        if (zcField!!.isLookup && viewModel.recordValue!!.isNeedToFetchFilteredChoices) {
            viewModel.recordValue!!.clearChoices()
            viewModel.recordValue!!.isChoicesCleared = false
            viewModel.recordValue!!.choiceObtainedInMeta = ArrayList()
        }
        // Takes a copy of the record value's choices. Later changes to the record value's list are
        // not seen here until this property is reassigned.
        viewModel.zcChoices = viewModel.recordValue!!.getChoices().toMutableList()
        integSearchLayout = fragmentView.findViewById(R.id.integ_search_layout)
        searchCountBadge = fragmentView.findViewById(R.id.search_count_badge)
        displayFieldsForSearch = zcField!!.getDisplayFieldsForSearch()
        // Wipes every display field's searchValue and condition, so advanced-search criteria from
        // an earlier opening of the sheet do not carry into this one.
        clearDisplayFieldsSearchValues()

        // The integration branch has three cases. With 2 or more searchable display fields it
        // shows the badge layout and zeroes the title's right margin. With exactly 1 it remembers
        // that field for typed search. With 0 it does neither.
        if (zcField!!.getType() == ZCFieldType.INTEGRATION) {
            searchableDisplayFieldsCount = searchableDisplayFieldCount()
            if (searchableDisplayFieldsCount > 1) {
                integSearchLayout!!.setVisibility(View.VISIBLE)
                val layoutParams = titleTextView!!.layoutParams as LinearLayout.LayoutParams
                layoutParams.rightMargin = 0
                setSearchCountLayoutForInteg()
            } else if (searchableDisplayFieldsCount == 1) {
                firstSearchableDisplayField = firstSearchableDisplayFieldForInteg
            }
        }
        // These calls must come after the integration block: changeSearchLayoutVisibility reads
        // searchableDisplayFieldsCount, and configureAdvSearchLayout paints with themeColor read
        // above.
        changeSearchLayoutVisibility()
        configureAdvSearchLayout()
        configureLookupAddAction()
        setKeyboardVisibilityListener()
    }

    /**
     * The sizing work waits for the show listener, because the Material container view and the
     * measured heights of fragmentView only exist once the dialog is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        this.bottomSheetDialog = bottomSheetDialog
        var fragment = this;
        this.bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener {
            try {
                val bottomSheet = (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                fragment.bottomSheet = bottomSheet
                // When the container is missing, an analytics event is sent and the sheet keeps
                // its default sizing. behavior then stays null, which the focus handler in
                // setListeners checks before expanding.
                if (bottomSheet == null) {
                    var analyticsThrowable = java.util.HashMap<String, String>(2)
                    analyticsThrowable.put("Error Message", "BaseBottomSheetFragment design_bottom_sheet is null")
                    analyticsThrowable.put("Module", "Form")
                    ZOHOCreator.addJAnalyticsEvent(12006, analyticsThrowable)
                    return@OnShowListener
                }

                fragment.behavior = BottomSheetBehavior.from(bottomSheet) as BottomSheetBehavior<*>
                // Collapsed height is offset dp in pixels, e.g. 500 × 2.0 = 1000 px.
                fragment.behavior!!.setPeekHeight((offset * scale).toInt())
                val contentLayout = fragment.fragmentView.findViewById<RelativeLayout>(R.id.content_layout)
                val relativelayout_progressbar = fragment.fragmentView.findViewById<RelativeLayout>(R.id.relativelayout_progressbar)

                val measuredHeight = fragment.fragmentView.measuredHeight
                val measuredHeightContent = contentLayout.measuredHeight
                val peekHeightLayout = (offset * scale).toInt()
                // The part of the view that lies below the peek line when collapsed, e.g. measured
                // height 1600 − peek 1000 = 600 px. The select-all layout is shifted up by this
                // amount so it stays visible.
                val languageCorrectionHeight = measuredHeight - peekHeightLayout

                // Height available for the content area when collapsed. It is the peek minus the
                // chrome above the content, e.g. 1000 − (1600 − 1200) = 600 px. The empty-state,
                // network-error and progress layouts get this height so they fit inside the
                // collapsed sheet.
                val networkError = (offset * scale).toInt() - (measuredHeight - measuredHeightContent)

                noChoiceAvailableLayout!!.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, networkError))
                networkErrorLayout!!.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, networkError))
                relativelayout_progressbar.setLayoutParams(RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, networkError))
                fragment.applyTranslationForSelectAllLayout(-languageCorrectionHeight.toFloat())
                fragment.behavior!!.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(view: View, newState: Int) {

                        // Collapsed or hidden puts the select-all layout back at the collapsed
                        // offset computed when the dialog was shown.
                        if (fragment.behavior!!.getState() == BottomSheetBehavior.STATE_COLLAPSED || fragment.behavior!!.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                            fragment.applyTranslationForSelectAllLayout(-languageCorrectionHeight.toFloat())

                        } else if (fragment.behavior!!.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            // When the sheet is expanded while loading, the progress layout's
                            // height is restored from an Int stored in its tag, but only if that
                            // value is positive and differs from the current height. When not
                            // loading, focus is cleared from other choices instead.
                            if (relativelayout_progressbar.visibility == View.VISIBLE) {
                                if (relativelayout_progressbar.tag != null) {
                                    val previousLayoutParamsHeight = relativelayout_progressbar.tag as Int
                                    if (previousLayoutParamsHeight > 0) {
                                        if (relativelayout_progressbar.layoutParams.height != previousLayoutParamsHeight) {
                                            relativelayout_progressbar.layoutParams!!.height = previousLayoutParamsHeight
                                        }
                                    }
                                }
                            } else {
                                fragment.clearOtherChoiceFocus()
                            }
                        } else if (fragment.behavior!!.getState() == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            // Half-expanded acts on the state field instead of the callback's
                            // newState. Only the settling branch does anything: it restores the
                            // tag height in the same way as the expanded case.
                            when (state) {
                                BottomSheetBehavior.STATE_DRAGGING -> {
                                }
                                BottomSheetBehavior.STATE_SETTLING -> {
                                    if (relativelayout_progressbar.tag != null) {
                                        val previousLayoutParamsHeight = relativelayout_progressbar.tag as Int
                                        if (previousLayoutParamsHeight > 0) {
                                            relativelayout_progressbar.layoutParams.height = previousLayoutParamsHeight
                                        }
                                    }
                                }
                                BottomSheetBehavior.STATE_EXPANDED -> {
                                }
                            }
                        }

                    }

                    // Skipped while the progress layout is visible. Otherwise the select-all
                    // layout moves up by the collapsed offset plus the slid part of the content,
                    // e.g. 600 + 1200 × 0.5 = 1200 px.
                    override fun onSlide(view: View, slideOffset: Float) {
                        if (relativelayout_progressbar.visibility != View.VISIBLE) {
                            val transitionY = languageCorrectionHeight + (measuredHeightContent * slideOffset)
                            val transitionYNegative = -transitionY
                            fragment.applyTranslationForSelectAllLayout(transitionYNegative)
                        }
                    }

                })

            } catch (e: Exception) {
                // Any failure during sizing is logged as non-fatal, so the sheet still opens with
                // default behaviour.
                ZOHOCreator.addJAnalyticsNonFatelException("BaseBottomSheetFragment.onCreateDialog OnShowlistener onShow", e)
            }
        })
        return bottomSheetDialog
    }

    /**
     * Switches the layout to its new flow, then adds one global layout listener per view that
     * feeds the layout's IME visibility into updateKeyboardShown. The null check on
     * globalLayoutListener prevents duplicates, and onDestroyView removes the listener.
     */
    private fun setKeyboardVisibilityListener() {
        softKeyboardHandledLinearLayout!!.setNewFlow(true)
        if (softKeyboardHandledLinearLayout!!.isNewFlowActive() && globalLayoutListener == null) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { softKeyboardHandledLinearLayout!!.updateKeyboardShown(softKeyboardHandledLinearLayout!!.isImeVisible()) }
            fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener as ViewTreeObserver.OnGlobalLayoutListener)
        }
    }

    /**
     * Wires the search box, the cancel text and the keyboard callbacks. It dereferences views with
     * !!, so it must run after onViewCreated has bound them.
     */
    protected open fun setListeners()  {
        searchEditText!!.setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
            if (hasFocus) {
                // Waits 100 ms after the search box gains focus, then expands the sheet so the
                // list is not hidden behind the keyboard. Nothing happens if the show listener
                // never set behavior.
                Handler().postDelayed({
                    if (behavior != null) {
                        behavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                }, 100)
            }
        }
        // The search action hides the keyboard and drops focus. The lambda returns true for every
        // action id, so the editor's default handling never runs.
        searchEditText!!.setOnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
                searchEditText!!.clearFocus()
            }
            true
        }

        cancelSheetTextView!!.setOnClickListener(View.OnClickListener {
            dismiss()
        })

        // When the keyboard appears with the search box focused, the spacer is shown. On any other
        // visibility change, focus is removed from the choices and the search box and the spacer
        // is hidden.
        softKeyboardHandledLinearLayout!!.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            override fun onKeyboardShown() {
                if (searchEditText!!.hasFocus()) {
                    showExtraView(true)
                }
            }

            override fun onKeyboardVisibilityChanged(isFromOnDetachWindow: Boolean) {
                clearOtherChoiceFocus()
                if (searchEditText!!.hasFocus()) {
                    searchEditText!!.clearFocus()
                }
                showExtraView(false)
            }
        })
    }

    /**
     * Shows the add icon only for lookups that allow new entries. Under the dark theme it uses a
     * fixed color resource instead of the theme color.
     */
    protected fun configureLookupAddAction() {
        if (zcField == null) {
            return
        }
        if (zcField!!.isLookup()) {
            if (zcField!!.isNewEntriesAllowed()) {
                val lookupAddIcon = fragmentView.findViewById<ZCCustomTextView>(R.id.lookup_add_icon)
                lookupAddIcon.visibility = View.VISIBLE
                if (ZCTheme.isDarkThemeApplied) {
                    lookupAddIcon.setTextColor(mActivity!!.resources.getColor(R.color.lookup_add_icon_color))
                } else {
                    lookupAddIcon.setTextColor(themeColor)
                }
                lookupAddIcon.setOnClickListener(View.OnClickListener {
                    // An offline form with no network gets a snackbar on the dialog window and
                    // opens no add form.
                    if(fragment is FormFragment){
                        if((fragment as FormFragment).isOfflineForm()){

                            if(!ZCBaseUtil.isNetworkAvailable(getContext())){
                                Snackbar.make(dialog!!.window!!.decorView,requireContext().resources.getString(R.string.form_lookup_addnew_notsupportedoffline),Snackbar.LENGTH_SHORT).show()
                                return@OnClickListener
                            }
                        }
                    }
                    // With pass-param mapping, the host's suspending mapping call runs in
                    // lifecycleScope and the add form opens only when it returns a non-null
                    // request. This path casts fragment to FormFragment without a type check.
                    if (zcField != null && zcField!!.getLookUpPassParamMappingFieldsDataObject() != null) {
                        lifecycleScope.launch {
                            val passParamString = (fragment as FormFragment).lookUpPerformPassParamsMapping(zcField!!.getLookUpPassParamMappingFieldsDataObject())
                            if (passParamString != null) {
                                lookupAddFormStartActivityForResult(passParamString)
                            }
                        }
                    } else {
                        lookupAddFormStartActivityForResult()
                    }
                })
            }
        }
    }

    /**
     * Starts FormActivity from the host fragment with request code 8, so the result goes to the
     * host and not to this sheet. The sheet is then cancelled and dialogCancelled is set, whether
     * or not a host fragment exists.
     */
    internal fun lookupAddFormStartActivityForResult(hashMap: LookUpPassParamDataRequest? = null) {
        if (fragment != null) {

            val intent = Intent(getContext(), FormActivity::class.java)
            // For a FormFragment host this enables exit-with-alert, forwards the image flag, and
            // opens a new component session for the lookup's referenced form. That form must be
            // non-null, or the !! throws.
            if(fragment is FormFragment){
                (fragment as FormFragment).setExitFormWithAlert(true)
                intent.putExtra("zc_SaveImage",(fragment as FormFragment).formVM.saveImage)
                intent.putExtra(
                    "ZC_COMPONENT_SESSION_ID",
                    ZCAppSessionManagement.NO_REFERRER.createZCComponentSession(zcField!!.refFormComponent!!).sessionId
                )
            }
            if (hashMap != null) {
                intent.putExtra("LookUpPassParamBundle", hashMap)
            }
            intent.putExtra("FORM_ENTRY_TYPE", 5)
            intent.putExtra("AddToLookUpFieldName", zcField!!.getFieldName())
            (fragment as FormFragment).startActivityForResult(intent, 8)
        }
        if (bottomSheetDialog != null) {
            dialogCancelled = true
            bottomSheetDialog.cancel()
        }
    }

    /**
     * Reads searchType from the field, then styles and wires the advanced-search controls. For
     * type 1 the edit text is replaced by a result text with a dropdown arrow drawable.
     */
    fun configureAdvSearchLayout() {
        searchType = zcField!!.getSearchType()
        if (searchType == 2) {
            advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
            advSearchDivider!!.setVisibility(View.VISIBLE)
            searchIcon!!.setTextColor(themeColor)
            advSearchDropdownArrow!!.setTextColor(themeColor)
            advSearchResultTextView!!.setTextColor(themeColor)
        } else if (searchType == 1) {
            searchIcon!!.setTextColor(themeColor)
            advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDownArrowDrawable, null)
            advSearchResultTextView!!.setVisibility(View.VISIBLE)
            searchEditText!!.setVisibility(View.GONE)
            advSearchResultTextView!!.setTextColor(themeColor)
        }

        // One listener is shared by every advanced-search control. It passes the field through the
        // shared-object store under SEARCH_ZCFIELD, passes the host form's date format and 24-hour
        // flag (true when no form is loaded), and starts the search activity with request code
        // 992, which onActivityResult handles.
        val startActivityForResult = View.OnClickListener {
            val intent = Intent(getContext(), AdvancedLookUpSearchActivity::class.java)
            if (fragment is FormFragment) {
                (fragment as FormFragment).addZCCompSessionId(intent)
            }

            ZCBaseUtil.putSharedObject(zcField, "SEARCH_ZCFIELD")
            intent.putExtra("DATE_FORMAT", (fragment as FormFragment).formVM.loadedForm?.dateFormat)
            intent.putExtra("24_HOUR_FORMAT", (fragment as FormFragment).formVM.loadedForm?.is24HourFormat ?: true)
            startActivityForResult(intent, 992)
        }
        // The integration layout always gets the listener, even though onViewCreated makes it
        // visible only for integration fields with more than one searchable field.
        integSearchLayout!!.setOnClickListener(startActivityForResult)
        if (searchType == 2) {
            searchIcon!!.setOnClickListener(startActivityForResult)
            advSearchDropdownArrow!!.setOnClickListener(startActivityForResult)
            advSearchResultTextView!!.setOnClickListener(startActivityForResult)
        } else if (searchType == 1) {
            searchIcon!!.setOnClickListener(startActivityForResult)
            advSearchResultTextView!!.setOnClickListener(startActivityForResult)
        }


        // Order matters. Criteria are cleared first, so changeChoiceCountLayout and
        // setSearchCountLayoutForAdvSearch see a count of 0. The meta choices are restored next,
        // and the list is redrawn last.
        cancelSearchIcon!!.setOnClickListener(View.OnClickListener {
            clearDisplayFieldsSearchValues()
            changeChoiceCountLayout()
            setSearchCountLayoutForAdvSearch()
            viewModel.recordValue!!.setChoiceAfterCancelSearchWithOptionsDigest (viewModel.recordValue!!.choiceObtainedInMeta)
            refreshListAfterSearchCleared()
        })
    }

    abstract fun changeChoiceCountLayout()

    abstract fun clearOtherChoiceFocus()

    abstract fun refreshListAfterSearchCleared()

    abstract fun applyTranslationForSelectAllLayout(translationY: Float)
    /**
     * With active criteria, the arrow or divider is hidden and the result text shows the count,
     * e.g. 2 conditions fills R.string.criteria_applied with "2", with the cancel icon visible.
     * With none, the layout returns to the state configureAdvSearchLayout set for the search type.
     */
    private fun setSearchCountLayoutForAdvSearch() {
        var searchCount = getSearchCount()
        if (searchCount > 0) {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.GONE)
                advSearchDivider!!.setVisibility(View.GONE)
            } else if (searchType == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            advSearchResultTextView!!.setVisibility(View.VISIBLE)
            searchEditText!!.setVisibility(View.GONE)
            advSearchResultTextView!!.setText(resources.getString(R.string.criteria_applied, searchCount.toString()))
            cancelSearchIcon!!.setVisibility(View.VISIBLE)
        } else {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
                advSearchDivider!!.setVisibility(View.VISIBLE)
                advSearchResultTextView!!.setVisibility(View.GONE)
                searchEditText!!.setVisibility(View.VISIBLE)
            } else if (searchType == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dropDownArrowDrawable, null)
                advSearchResultTextView!!.setVisibility(View.VISIBLE)
                searchEditText!!.setVisibility(View.GONE)
            }
            advSearchResultTextView!!.setText("")
            cancelSearchIcon!!.setVisibility(View.GONE)
        }
    }

    abstract fun clearAdapter()

    /**
     * Only affects searchType 2. Disabling greys the icon and arrow with a fixed color and turns
     * off their clicks. Enabling restores themeColor.
     */
    fun enableAdvSearch(enable: Boolean) {
        if (searchType == 2) {
            if (enable) {
                searchIcon!!.setTextColor(themeColor)
                advSearchDropdownArrow!!.setTextColor(themeColor)
            } else {
                searchIcon!!.setTextColor(resources.getColor(R.color.choice_field_sheet_search_icon_color))
                advSearchDropdownArrow!!.setTextColor(resources.getColor(R.color.choice_field_sheet_search_icon_color))
            }
            searchIcon!!.setEnabled(enable)
            advSearchDropdownArrow!!.setEnabled(enable)
        }
    }

    /**
     * Re-reads the field's display fields and counts those holding a condition, e.g. three fields
     * of which two have conditions gives 2. It returns 0 when the field or its list is null.
     */
    private fun getSearchCount(): Int {
        var count = 0
        displayFieldsForSearch = if (zcField != null) zcField!!.getDisplayFieldsForSearch() else null
        if (displayFieldsForSearch != null) {
            for (field in displayFieldsForSearch!!) {
                if (field.zcCondition != null) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Builds a new drawable on every read, tinted with themeColor and padded by 4 dp at the top
     * and 12 dp at the end. It needs mActivity to be set.
     */
    private val dropDownArrowDrawable: FontIconDrawable
        get() {
            val dropDownArrowDrawable = FontIconDrawable(mActivity!!, mActivity!!.resources.getString(R.string.icon_dropdown), 5, themeColor)
            dropDownArrowDrawable.setPadding(0, ZCBaseUtil.dp2px(4, mActivity!!), ZCBaseUtil.dp2px(12, mActivity!!), 0)
            return dropDownArrowDrawable
        }

    /**
     * Dynamic picklists never show search. Otherwise search appears only when there are choices
     * and either more than 10 of them or the field is a lookup, e.g. 8 choices on a plain field
     * hides it and 12 shows it. Integration fields show it only when exactly one display field is
     * searchable.
     */
    protected fun changeSearchLayoutVisibility() {
        if (fieldType == ZCFieldType.DYNAMIC_PICKLIST) {
            searchLayout!!.setVisibility(View.GONE)
        } else if (viewModel.zcChoices.size > 0) {
            if (viewModel.zcChoices.size > 10 || zcField!!.isLookup) {
                if (fieldType == ZCFieldType.INTEGRATION && searchableDisplayFieldsCount != 1) {
                    searchLayout!!.setVisibility(View.GONE)
                } else {
                    searchLayout!!.setVisibility(View.VISIBLE)
                }
            } else {
                searchLayout!!.setVisibility(View.GONE)
            }
        } else {
            searchLayout!!.setVisibility(View.GONE)
        }
    }


    /**
     * Counts searchable display fields and returns 0 for a null list. It feeds
     * searchableDisplayFieldsCount in onViewCreated.
     */
    private fun searchableDisplayFieldCount(): Int {
        var count = 0
        if (displayFieldsForSearch != null) {
            for (displayFieldForSearch in displayFieldsForSearch!!) {
                if (displayFieldForSearch.isSearchable()) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * The empty-state layout appears only for an empty list while the network-error layout is
     * absent or not visible, so the two never show together.
     */
    protected fun changeVisibilityOfNoChoiceLayout(list: List<*>) {
        if (list.isEmpty() && (networkErrorLayout == null || networkErrorLayout!!.getVisibility() != View.VISIBLE)) {
            noChoiceAvailableLayout!!.setVisibility(View.VISIBLE)
        } else {
            noChoiceAvailableLayout!!.setVisibility(View.GONE)
        }
    }

    /**
     * While more pages remain, the refine footer is dropped, the loading footer is added only if
     * the list has no footers, and the scroll listener is attached. When loading has stopped, the
     * loading footer and listener go, and the refine footer shows only if choices are still left.
     */
    protected fun addOrRemoveLoadMoreAndRefineTextFooterIfNeeded() {
        if (!viewModel.recordValue!!.isLoadMoreRequiredForChoicesWithOptionsDigest()) {
            bottomSheetListView!!.removeFooterView(footer)
            bottomSheetListView!!.setOnScrollListener(null)
            if (viewModel.recordValue!!.isStillChoicesLeftAfterLoadMore()) {
                bottomSheetListView!!.addFooterView(refineSearchFooter)
            } else {
                bottomSheetListView!!.removeFooterView(refineSearchFooter)
            }
        }else{
            bottomSheetListView!!.removeFooterView(refineSearchFooter)
            // Checking for zero footers keeps the loading footer from being added a second time on
            // repeated calls.
            if (bottomSheetListView!!.footerViewsCount == 0) {
                bottomSheetListView!!.addFooterView(footer)
            }
            bottomSheetListView!!.setOnScrollListener(this)
        }
    }

    /**
     * Detaches the scroll listener along with both footers, so no load-more request starts while a
     * search replaces the list.
     */
    protected fun removeFooters() {
        bottomSheetListView!!.removeFooterView(footer)
        bottomSheetListView!!.setOnScrollListener(null)
        bottomSheetListView!!.removeFooterView(refineSearchFooter)
    }

    /**
     * Copies the typed text into the record value, picks server or local search, shows the loader,
     * and clears the adapter so results can fill an empty list.
     */
    protected fun performAsyncSearch() {
        removeFooters()
        viewModel.recordValue!!.searchString = searchString
        if (fieldType == ZCFieldType.INTEGRATION && searchableDisplayFieldsCount == 1 && firstSearchableDisplayField != null) {
            firstSearchableDisplayField!!.searchValue = searchString
        }
        // Search locally when all choices are loaded, unless accented characters or a large list require the server
        if (viewModel.recordValue!!.isLastReachedForChoices && (zcField!!.choiceListContainsAccentChar || viewModel.recordValue!!.getChoiceCount() > 6000)) {
            // This branch is taken only when every choice is already loaded and the list has
            // accented characters or more than 6000 choices. The search is marked as reaching the
            // end and state 996 routes it to localSearchChoices, e.g. 7000 loaded choices. Every
            // other case, such as 500 plain choices, takes state 998 and searchChoices.
            viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
            state = 996
        } else {
            state = 998
        }
        showProgressBar()
        // Turns the global loading flag off right after showProgressBar set it on. The async
        // properties below also disable their own loading display and point at this sheet's
        // progress and network-error layouts.
        ZCBaseUtil.setShowLoading(false)
        val asyncProperties = viewModel.asyncProperties {
            setShowLoading(false)
            setProgressbarId(R.id.relativelayout_progressbar)
            setNetworkErrorId(R.id.networkerrorlayout)
        }
        try {
            if (state == 998) {
                viewModel.searchChoices(asyncProperties, getContext(), 1000)
            } else if (state == 996) {
                viewModel.localSearchChoices(asyncProperties, 1000)
            }
        } catch (e: RejectedExecutionException) {
            val analyticsThrowable: HashMap<String, String> = HashMap(2)
            analyticsThrowable["Action Name"] = "Multiselect Async Task Rejected"
            var userExecptionMessage = ""
            if (e.message != null) {
                userExecptionMessage = e.message!!
            }
            analyticsThrowable["Error Message"] = userExecptionMessage
            analyticsThrowable["Module"] = "Form"
            ZOHOCreator.addJAnalyticsEvent(12006, analyticsThrowable)
        }
        noChoiceAvailableLayout!!.setVisibility(View.GONE)
        clearAdapter()
    }

    /**
     * Resets each display field's searchValue to an empty string and its condition to null.
     * Afterwards getSearchCount returns 0.
     */
    fun clearDisplayFieldsSearchValues() {
        displayFieldsForSearch = if (zcField != null) zcField!!.getDisplayFieldsForSearch() else null
        if (displayFieldsForSearch != null) {
            for (displayFieldForSearch in displayFieldsForSearch!!) {
                displayFieldForSearch.searchValue = ""
                displayFieldForSearch.zcCondition = null
            }
        }
    }

    /**
     * Runs only when a search value is present. It empties the search string and restores the meta
     * choices without redrawing the list.
     */
    fun clearSearch() {
        if (viewModel.recordValue != null && zcField != null) {
            if (viewModel.recordValue!!.isSearchValueAvailable()) {
                viewModel.recordValue!!.searchString = ""
                viewModel.recordValue!!.setChoiceAfterCancelSearchWithOptionsDigest (viewModel.recordValue!!.choiceObtainedInMeta)
            }
        }
    }

    /**
     * First visible row index, updated by onScroll.
     */
    var currentListSelection = 0
        private set

    /**
     * Fires a page load when the last row is visible, e.g. first 20 + visible 10 = total 30. It
     * returns while the view model's task is still active, so scrolling never starts overlapping
     * loads. Static picklists use their own load method with a context.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        currentListSelection = firstVisibleItem
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (viewModel.task != null && viewModel.task!!.isActive) {
                return
            }
            if (viewModel.recordValue!!.isLoadMoreRequiredForChoicesWithOptionsDigest()) {
                val asyncProperties = viewModel.asyncProperties {
                    setShowLoading(false)
                    showCrouton = true
                    setProgressbarId(R.id.relativelayout_progressbar)
                    setNetworkErrorId(R.id.networkerrorlayout)
                }
                if (fieldType == ZCFieldType.STATIC_PICKLIST) {
                    viewModel.loadMoreChoicesOnScrollForStaticPicklist(getContext(), asyncProperties)
                } else {
                    viewModel.loadMoreChoices(asyncProperties)
                }
            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    /**
     * Reacts only to RESULT_OK for request 992 from the advanced search. It refreshes the count
     * display in integration or standard form before deciding whether to search.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, result: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 992) {
                changeChoiceCountLayout()
                if (fieldType == ZCFieldType.INTEGRATION) {
                    setSearchCountLayoutForInteg()
                } else {
                    setSearchCountLayoutForAdvSearch()
                }
                if (getSearchCount() > 0) {
                    removeFooters()
                    noChoiceAvailableLayout!!.setVisibility(View.GONE)
                    val asyncProperties = viewModel.asyncProperties {
                        setProgressbarId(R.id.relativelayout_progressbar)
                        setNetworkErrorId(R.id.networkerrorlayout)
                    }
                    if (zcField != null) {
                        // When advanced search is enabled and the choices were cleared, the
                        // criteria run locally on the loaded set. Otherwise the choices are
                        // dropped and the server is searched, and an offline lookup is marked as
                        // having reached the end.
                        if (zcField!!.isAdvancedSearchEnabled && viewModel.recordValue!!.isChoicesCleared) {
                            viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
                            viewModel.advancedSearchInLocal(zcField!!, asyncProperties)
                        } else {
                            viewModel.recordValue!!.clearChoices()
                            viewModel.searchChoices(asyncProperties, getContext())
                            if (zcField!!.isLookup() && !ZCBaseUtil.isNetworkAvailable(getContext())) {
                                viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
                            }
                        }
                    }
                    clearAdapter()
                } else {
                    // No criteria left after the search screen returns, so the meta choices come
                    // back and the list is redrawn as in a cancelled search.
                    viewModel.recordValue!!.setChoiceAfterCancelSearchWithOptionsDigest (viewModel.recordValue!!.choiceObtainedInMeta)
                    refreshListAfterSearchCleared()
                }
            }
        }
    }

    /**
     * Only for description type 1. The tooltip appears under the title after 200 ms and is
     * dismissed 3000 ms later through the shared popup field.
     */
    protected fun showToolTip() {
        if (zcField != null) {
            if (zcField!!.getDescriptiontype() == 1) {
                Handler().postDelayed({ showToolTip(titleTextView!!) }, 200)
                Handler().postDelayed({ if (toolTipPopUpWindow != null) toolTipPopUpWindow!!.dismiss() }, 3000)
            }
        }
    }

    /**
     * Requires the context to be an Activity for its inflater. The popup is centred under the
     * view, e.g. view width 400 and tooltip width 300 give an x offset of 200 − 150 = 50.
     */
    private fun showToolTip(view: View) {
        toolTipPopUpWindow = PopupWindow(context)
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val layoutInflater = (context as Activity).layoutInflater
        val tooltipLayout = layoutInflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null)
        val toolTipText = tooltipLayout.findViewById<View>(R.id.toolTip_Text_message) as ZCCustomTextView
        toolTipText.text = zcField!!.getDescriptionMessage()
        toolTipText.setTextColor(Color.WHITE)
        toolTipPopUpWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        toolTipText.setBackgroundDrawable(resources.getDrawable(R.drawable.tooltip_popup))
        val arrowUp = tooltipLayout.findViewById<View>(R.id.TooltipArrow_Up) as CustomTooltipArrowView
        arrowUp.setFillColorArrow(Color.parseColor("#616161"))
        arrowUp.setStrokeWidth(0.0)
        arrowUp.setDisableArrowShadowLayer(true)
        toolTipPopUpWindow!!.contentView = tooltipLayout
        toolTipPopUpWindow!!.isOutsideTouchable = true
        toolTipText.setElevation(3 * scale)
        // Measuring with 0 specs (unspecified) gives the tooltip's natural size, which the
        // centring offset below needs.
        tooltipLayout.measure(0, 0)
        val popupHeight = tooltipLayout.measuredHeight
        arrowUp.visibility = View.VISIBLE
        toolTipPopUpWindow!!.showAsDropDown(view, view.width / 2 - tooltipLayout.measuredWidth / 2, view.scrollY, Gravity.TOP or Gravity.LEFT)
    }

    /**
     * Sets the global loading flag and loader type before showing the loader inside this sheet's
     * progress layout. It needs mActivity and fragmentView.
     */
    protected fun showProgressBar() {
        ZCBaseUtil.setShowLoading(true)
        if (progressBarId != -1) {
            ZCBaseUtil.setLoaderType(998)
            ZCBaseUtil.showProgressBar(mActivity!!, fragmentView.findViewById<View>(progressBarId) as RelativeLayout)
        }
    }

    /**
     * Sets the loading flag back to true before hiding the loader, when a progress id is set.
     */
    protected fun dismissProgressBar() {
        ZCBaseUtil.setShowLoading(true)
        if (progressBarId != -1) {
            ZCBaseUtil.dismissProgressBar(fragmentView.findViewById<View>(progressBarId) as RelativeLayout)
        }
    }

    protected fun showExtraView(show: Boolean) {
        if (show) {
            setHeightForExtraView()
            extraView!!.setVisibility(View.VISIBLE)
        } else {
            extraView!!.setVisibility(View.GONE)
        }
    }

    /**
     * The spacer height is the root height minus the visible frame's bottom minus the navigation
     * bar, e.g. 2400 − 1500 − 130 = 770 px. The spacer's layout params must be RelativeLayout
     * params.
     */
    private fun setHeightForExtraView() {
        val rectangle = Rect()
        fragmentView.getWindowVisibleDisplayFrame(rectangle)
        var keyboardHeight = fragmentView.getRootView().height - rectangle.bottom
        keyboardHeight -= ZCBaseUtil.getNavigationBarHeight(mActivity!!)
        val extraViewLayoutParams = extraView!!.layoutParams
        val relativeLayoutParams = extraViewLayoutParams as RelativeLayout.LayoutParams
        relativeLayoutParams.height = keyboardHeight
        extraView!!.setLayoutParams(relativeLayoutParams)
    }

    /**
     * Shows the number of active criteria on the integration badge, e.g. "3". The badge is hidden
     * when there are none.
     */
    fun setSearchCountLayoutForInteg() {
        val searchCount = getSearchCount()
        if (searchCount > 0) {
            searchCountBadge!!.setText("" + searchCount)
            searchCountBadge!!.setVisibility(View.VISIBLE)
        } else {
            searchCountBadge!!.setVisibility(View.GONE)
        }
    }

    /**
     * Returns the first searchable display field in list order, or null when there is none or the
     * list is null.
     */
    private val firstSearchableDisplayFieldForInteg: DisplayFieldForSearch?
        get() {
            if (displayFieldsForSearch != null) {
                for (displayFieldForSearch in displayFieldsForSearch!!) {
                    if (displayFieldForSearch.isSearchable()) {
                        return displayFieldForSearch
                    }
                }
            }
            return null
        }

    /**
     * Notifies the host listener that the sheet is showing, as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (bottomSheetCallbackListener != null) {
            bottomSheetCallbackListener!!.onShowListener()
        }
    }

    /**
     * Notifies the host listener of dismissal before the fragment detaches.
     */
    override fun onDetach() {
        if (bottomSheetCallbackListener != null) {
            bottomSheetCallbackListener!!.onDismissListener()
        }
        super.onDetach()
    }

    /**
     * The layout listener is removed before the view is torn down and then reset to null, so
     * setKeyboardVisibilityListener can register again for a new view.
     */
    override fun onDestroyView() {
        if (globalLayoutListener != null) {
            fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
        }
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by every instance of this class and its subclasses, so the delayed dismiss in
         * showToolTip closes whichever popup was created last.
         */
        private var toolTipPopUpWindow: PopupWindow? = null
    }
}
