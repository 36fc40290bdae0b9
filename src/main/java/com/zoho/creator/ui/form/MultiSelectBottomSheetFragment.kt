/*
 * Shows a bottom-sheet dialog in which the user picks several choices for a
 * MultiChoiceRecordValue. The user can filter the choices by text or by advanced criteria, view
 * only the selected ones, select or clear all, page in more, or open a form that adds a lookup
 * entry. onCreateView binds the views and decides where the choices come from: the record value
 * itself, a connection load, a lookup or filtered load, or a users load. The view model's LiveData
 * observers rebuild or refresh the MultiChoiceAdapter when those loads finish. selChoiceList,
 * selectedChoices and selectedChoicesWithSearch carry the selection across search and
 * selected-only modes. onDismiss writes the adapter's selected items back to the record value,
 * while onCreateDialog resizes placeholders and slides the bottom bars as the sheet moves.
 */
package com.zoho.creator.ui.form

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder
import com.zoho.creator.ui.form.model.ZCChoiceViewModel
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import kotlinx.coroutines.launch

/**
 * Only the two argument constructors set recValue. No field is saved to a Bundle, so a fragment
 * recreated through the empty constructor has no record value, and onCreateView then returns null.
 */
@SuppressLint("ValidFragment")
class MultiSelectBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment,
    OnScrollListener {

    /**
     * Taken from recValue.field in either argument constructor. Most view logic reads it through
     * `!!` once onCreateView has confirmed it is non-null.
     */
    var zcField: ZCField? = null
        private set
    private var recValue: MultiChoiceRecordValue? = null
    var fragment: ZCFragment? = null
        private set
    private var mActivity: Activity? = null
    /**
     * Read from zcField.getSearchType() in onCreateView. The values 1 and 2 each choose a
     * different search-bar layout and click wiring, and any other value leaves only the plain text
     * box.
     */
    private var searchType = 0
    private var choiceCount: ZCCustomTextView? = null
    /**
     * False when the list holds ten or fewer choices. In that case changeChoiceCountValue hides
     * the "N selected" bar, unless select-all mode is on, because that mode shows its own counter.
     */
    private var canShowSelectedCount = true
    private var contentLayout: RelativeLayout? = null
    private var behavior: BottomSheetBehavior<FrameLayout>? = null
    var searchEditText: ZCCustomEditText? = null
        private set
    var noChoiceAvailableLayout: LinearLayout? = null
        private set
    var bottomSheetListView: BottomSheetChoiceListView? = null
        private set
    private var multiChoiceAdapter: MultiChoiceAdapter? = null
    private var searchIcon: ZCCustomTextView? = null
    private var advSearchResultTextView: ZCCustomTextView? = null
    private var cancelSearchIcon: ZCCustomTextView? = null
    private var advSearchDropdownArrow: ZCCustomTextView? = null
    private var advSearchDivider: View? = null
    private var softKeyboardHandledLinearLayout: SoftKeyboardHandledLinearLayout? = null
    private var extraView: View? = null
    private var bottomSheet: FrameLayout?= null
    lateinit var bottomSheetDialog: Dialog
    private var cancelSheetTextView: ZCCustomTextView? = null
    private var titleTextView: ZCCustomTextView? = null
    /**
     * Holds 998 or FORM_LOOKUP_SEARCH_CHOICES, as chosen in performSearchChoiceAction. That value
     * decides whether the search goes to searchChoices or to localSearchChoices.
     */
    private var state = 0
    /**
     * Set just before the sheet is cancelled to open the lookup add form. onDismiss still saves
     * the selection, but it then skips the host callback.
     */
    private var dialogCancelled = false
    private var bottomSheetCallbackListener: FormFragment.DialogListener?= null
    private var searchLayout: LinearLayout?= null
    private var progressBarId = 0
    private var scale = 0f
    /**
     * True while the list shows only the selected choices. Item clicks, select-all, search and
     * collapsing the sheet all check it, and each of them can leave this mode.
     */
    private var isShowingSelectedChoices = false
    var selectedChoicesCountLayout: FrameLayout? = null
        private set
    private var selectedChoicesCountTextView: ZCCustomTextView? = null
    private var selectedChoicesHeader: ZCCustomTextView? = null
    /**
     * Selection passed to every adapter built here. Once an item click, select-all or a cleared
     * search has run, it is the same list object as selectedChoices, so changes to one show in the
     * other.
     */
    private var selChoiceList: List<ZCChoice> ?= null
    /**
     * Collects selected choices across searches. It is kept by setSearchedSelectedChoices and
     * removeSelectedSearchedChoice, with no duplicates by equals, and it is the source for
     * selected-only mode.
     */
    private val selectedChoices = ArrayList<ZCChoice>()
    /**
     * Selected choices that matched a non-empty search while in selected-only mode. When it is
     * non-empty, item clicks redisplay this narrower set instead of every selected choice.
     */
    private val selectedChoicesWithSearch = ArrayList<ZCChoice>()
    private var isSearchInListViewFocused = false
    private var footer: RelativeLayout?= null
    /**
     * The first visible row recorded by onScroll. The load-more observer scrolls back to it after
     * new rows arrive.
     */
    private var currentListSelection = 0
    private var zcApplication: ZCApplication?= null
    private lateinit var connection: ZCConnection
    private lateinit var zcConnectionForm: ZCConnectionForm
    /**
     * Set in onCreateView for non-lookup, non-users fields that have choices. It switches the
     * count display from the floating "N selected" bar to the select-all bar with its "X of Y"
     * counter.
     */
    private var isSelectAllEnabled =  false
    var selectAllChoicesFrameLayout: FrameLayout?=null
        private set
    private var selectAllLayout: LinearLayout?=null
    private var selectAllChoicesTextView: ZCCustomTextView?=null
    private var selectAllCheckBox: CheckBox?=null
    /**
     * The peek height in dp. It is multiplied by the display density in onCreateDialog, so a
     * density of 2.0 gives a 1000 px collapsed sheet.
     */
    private var offset = 500
    private var themeColor = -1
    private var themeTextColor = -1
    private var activityFontScale = 0f
    private var lookupAddIcon: ZCCustomTextView?=null
    private var formLayoutType = 0
    protected lateinit var viewModel: ZCChoiceViewModel
    private var searchString = ""
    /**
     * The search text saved on entering selected-only mode and put back in the box on leaving it.
     */
    private var previousSearchString = ""
    /**
     * A one-shot flag. When it is set, the next onTextChanged call clears it and returns, so
     * swapping the box text while toggling selected-only mode runs no search.
     */
    private var textChangedForSelectedChoices = false
    var progressBarLayout: RelativeLayout? = null
        private set
    private lateinit var fragmentView: View
    private var displayFieldsForSearch: List<DisplayFieldForSearch>? = null
    /**
     * Added to the view tree once by setKeyboardVisibilityListener. onDestroyView removes it and
     * sets it to null.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var fieldType: ZCFieldType? = null
    /**
     * The subform row read when a lookup inside a subform needs filtered choices. A non-null value
     * is one condition for the loadFilterChoices path in onCreateView.
     */
    private var subFormRecord: ZCRecordForm?=null

    /**
     * Leaves recValue null, so onCreateView returns no view for an instance made this way.
     */
    constructor()

    /**
     * Used by form hosts. It leaves connection and zcConnectionForm uninitialized, so the host
     * must not be a ConnectionFormFragment, because onCreateView reads both lateinit fields on
     * that path.
     */
    constructor(
        fragment: ZCFragment?,
        recValue: MultiChoiceRecordValue?,
        formLayoutType: Int,
        bottomSheetCallbackListener: FormFragment.DialogListener
    ) : super() {
        // fieldType and zcField are only filled when a record value is given. Both stay null
        // otherwise.
        this.fragment = fragment
        this.recValue = recValue
        if(recValue!=null) {
            this.zcField = recValue.field
            this.fieldType = recValue.field.type
        }
        this.formLayoutType = formLayoutType
        this.bottomSheetCallbackListener = bottomSheetCallbackListener
    }

    /**
     * Used by connection hosts. No DialogListener is given, so onAttach and onDetach send no show
     * or dismiss callbacks.
     */
    constructor(
        fragment: ZCFragment?,
        recValue: MultiChoiceRecordValue?,
        formLayoutType: Int,
        zcApplication: ZCApplication,
        connection: ZCConnection,
        zcConnectionForm: ZCConnectionForm
    ) : super() {
        this.fragment = fragment
        this.recValue = recValue
        if(recValue!=null) {
            this.zcField = recValue.field
            this.fieldType = recValue.field.type
        }
        this.formLayoutType = formLayoutType
        this.zcApplication = zcApplication
        this.connection = connection
        this.zcConnectionForm = zcConnectionForm
    }

    /**
     * The view model is scoped to this fragment, so it outlives configuration changes. It must
     * exist here because onCreateView reads and assigns it straight away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        viewModel = ViewModelProvider(this)[ZCChoiceViewModel::class.java]
    }

    /**
     * Binds the views, then chooses the source of the choices. Ready choices are given to an
     * adapter and attached at once. Choices that need loading are started through the view model,
     * and the observers from addObservers attach them later. Returns null when the record value or
     * field is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        fragmentView = v
        // The `!!` throws if the fragment is not attached, but onCreateView runs only while it is
        // attached to an activity.
        mActivity = activity!!
        activityFontScale = Settings.System.getFloat(mActivity!!.contentResolver, Settings.System.FONT_SCALE,1.0f)
        // The display density, used to turn the dp offset into pixels and to scale the tooltip
        // elevation.
        scale = mActivity!!.resources.displayMetrics.density
        setProgressBarId(R.id.relativelayout_progressbar)
        contentLayout = v.findViewById(R.id.content_layout)
        searchEditText = v.findViewById(R.id.search_edit_Text)
        searchLayout = v.findViewById(R.id.search_layout)
        cancelSearchIcon = v.findViewById(R.id.cancel_search_icon)
        lookupAddIcon = v.findViewById(R.id.lookup_add_icon)
        noChoiceAvailableLayout = v.findViewById(R.id.no_choice_available_layout)
        bottomSheetListView = v.findViewById(R.id.bottom_sheet_list_view)
        cancelSheetTextView = v.findViewById(R.id.cancel_text_view)
        titleTextView = v.findViewById(R.id.titleTextView)
        softKeyboardHandledLinearLayout = v.findViewById(R.id.layoutForListViewLookUpSingleSelect)
        selectedChoicesCountLayout = v.findViewById(R.id.selected_choices_count_layout)
        selectedChoicesCountTextView = v.findViewById(R.id.selected_choices_count_text_view)
        selectedChoicesHeader = v.findViewById(R.id.selected_choices_header)
        progressBarLayout = v.findViewById(R.id.relativelayout_progressbar)
        // Inflated with no parent so it can be added to and removed from the list as a footer.
        // removeFooterView matches by reference, so later removals only affect the instance held
        // in this field.
        footer = layoutInflater.inflate(R.layout.footer, null) as RelativeLayout?
        extraView = v.findViewById(R.id.keyboardView)
        searchLayout = v.findViewById(R.id.search_layout)
        searchEditText = v.findViewById(R.id.search_edit_Text)
        advSearchResultTextView = v.findViewById(R.id.adv_search_result_text_view)
        cancelSearchIcon = v.findViewById(R.id.cancel_search_icon)
        searchIcon = v.findViewById(R.id.search_icon);
        advSearchDropdownArrow = v.findViewById(R.id.adv_search_dropdown_arrow)
        advSearchDivider = v.findViewById(R.id.adv_search_divider)
        if (recValue != null && zcField != null) {
            viewModel.zcApp = zcApplication
            viewModel.recordValue = recValue
            // A hard cast: it throws if containerViewModel is not a ZCComponentContainerViewModel.
            // The form is null when the holder is not a FormUIModelHolder.
            viewModel.zcForm = ((containerViewModel as ZCComponentContainerViewModel).getComponentUIModelHolder() as? FormUIModelHolder)?.form
            themeColor = ZCBaseUtil.getThemeColor(mActivity!!)
            themeTextColor = ZCBaseUtilKt.getThemeTextColor(mActivity!!)
            if (zcField != null) {
                // The add-entry icon appears only for lookups that allow new entries. It uses a
                // fixed colour under the dark theme and the app theme colour otherwise.
                if (zcField!!.isLookup && zcField!!.isNewEntriesAllowed) {
                    lookupAddIcon!!.visibility = View.VISIBLE
                    if (ZCTheme.isDarkThemeApplied) {
                        lookupAddIcon!!.setTextColor(mActivity!!.resources.getColor(R.color.lookup_add_icon_color))
                    } else {
                        lookupAddIcon!!.setTextColor(themeColor)
                    }
                }
            }
            if (zcField != null) {
                titleTextView!!.setText(zcField!!.displayName)
            }
            searchType = zcField!!.getSearchType()
            // Type 2 keeps the text box and adds a dropdown arrow and divider that open advanced
            // search. Type 1 hides the text box and shows a result label with a dropdown arrow in
            // its place.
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
            // For a lookup with a leftover search string, this resets the record value to the
            // choices from meta before zcChoices is read below.
            clearSearch()
            viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
            selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
            // Built before setListeners and before the branches below, so handlers and
            // displayingChoiceList have an adapter even on paths that wait for a load. It is not
            // attached to the list here.
            multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                this,
                mActivity,
                viewModel.zcChoices,
                selChoiceList,
                fieldType,
                false,
                formLayoutType
            )
            // More than ten choices always show the search bar, and lookups show it at any size.
            // For example, 8 plain choices hide it, while 8 lookup choices or 11 plain ones show
            // it.
            if (viewModel.zcChoices.size <= 10) {
                if (zcField!!.isLookup) {
                    searchLayout!!.visibility = View.VISIBLE
                } else {
                    searchLayout!!.visibility = View.GONE
                }
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }
            if (viewModel.zcChoices.size <= 10) {
                canShowSelectedCount = false
            }
            // Inflates the select-all bar from its ViewStub. measure(0, 0) measures it with
            // unspecified size, and the list gets matching bottom padding so its last rows are not
            // hidden behind the bar.
            if (!zcField!!.isLookup && zcField!!.getType() !== ZCFieldType.USERS_MULTISELECT && viewModel.zcChoices
                    .isNotEmpty()
            ) {
                isSelectAllEnabled = true
                (v.findViewById(R.id.select_all_choices_view_stub) as ViewStub).inflate()
                selectAllChoicesFrameLayout = v.findViewById(R.id.select_all_choices_frameLayout)
                selectAllLayout = v.findViewById(R.id.select_all_layout)
                selectAllCheckBox = v.findViewById(R.id.select_all_checkBox)
                selectAllChoicesTextView = v.findViewById(R.id.select_all_choices_text_view)
                choiceCount = v.findViewById(R.id.choice_count)
                choiceCount!!.setTextColor(this.resources.getColor(R.color.choice_field_choices_count_text_color))
                selectAllChoicesFrameLayout!!.measure(0, 0)
                bottomSheetListView!!.setPadding(
                    0,
                    0,
                    0,
                    selectAllChoicesFrameLayout!!.measuredHeight
                )
            }
            // Runs after the select-all views exist, because setListeners only wires select-all
            // clicks when isSelectAllEnabled is already true.
            setListeners()
            ZCBaseUtil.setLoaderType(998)
            // The `as ZCField` cast throws when no object is stored under "LOOKUP_FIELD". It is
            // read on every path, even though only the lookup branches use it.
            val field = ZCBaseUtil.getSharedObject("LOOKUP_FIELD") as ZCField
            if (fragment is ConnectionFormFragment) {
                // A connection host loads when there are no choices yet or filtered choices are
                // needed. Otherwise it shows the record's choices with no paging footer or scroll
                // listener.
                if (viewModel.zcChoices.size == 0 || viewModel.recordValue!!.isNeedToFetchFilteredChoices) {
                    viewModel.loadChoicesForConnections(
                        connection,
                        zcField!!,
                        zcConnectionForm,
                        viewModel.asyncProperties {
                            progressbarId = R.id.relativelayout_progressbar
                            networkErrorId = R.id.networkerrorlayout
                        }
                    )
                } else {
                    viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
                    selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
                    selectedChoices.addAll(selChoiceList!!)
                    multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                        this,
                        mActivity,
                        viewModel.zcChoices,
                        selChoiceList,
                        fieldType,
                        false,
                        formLayoutType
                    )
                    bottomSheetListView!!.adapter = multiChoiceAdapter
                    bottomSheetListView!!.removeFooterView(footer)
                    bottomSheetListView!!.setOnScrollListener(null as OnScrollListener?)
                }
            } else {
                if (zcField!!.isLookup) {
                    // Lookup opens start without a text search or display-field criteria, so
                    // searchCount is 0 and the first list is unfiltered.
                    displayFieldsForSearch = field.displayFieldsForSearch
                    viewModel.recordValue!!.searchString = ""
                    clearDisplayFieldsSearchValue()
                    if (field.isSubformField) {
                        val baseForm = field.getBaseForm()
                        val baseSubFormField = baseForm!!.baseSubFormField
                        if (baseSubFormField != null) {
                            if (viewModel.recordValue!!.isNeedToFetchFilteredChoices) {
                                // subFormRecordEntryPosition is one higher than the index given to
                                // getSubFormEntry. Position 3, for example, reads entry 2.
                                val recordForm =
                                    baseSubFormField.getSubFormEntry(viewModel.recordValue!!.subFormRecordEntryPosition - 1)
                                subFormRecord = recordForm
                            }
                            baseSubFormField.setSubFormEntryPosition(viewModel.recordValue!!.subFormRecordEntryPosition)
                        }
                    }
                    // Filtered lookups drop their cached choices and always fetch again.
                    if (field.isLookup && viewModel.recordValue!!.isNeedToFetchFilteredChoices) {
                        viewModel.recordValue!!.clearChoices()
                        viewModel.loadChoices(context, viewModel.asyncProperties {
                            progressbarId = R.id.relativelayout_progressbar
                            networkErrorId = R.id.networkerrorlayout
                        })
                    } else if ((ZCBaseUtil.isNetworkAvailable(context) || !field.isLookup)
                        && !(!viewModel.recordValue!!.isLastReachedForChoices && !viewModel.recordValue!!.isInitialChoiceFetchDone && field.isLookup)
                    ) {
                        // Filtering needs the subform row and at least one filter field name. The
                        // `!!` throws if lookupFilterFields is null.
                        if (viewModel.recordValue!!.isNeedToFetchFilteredChoices && field.isLookup
                            && subFormRecord != null && field.lookupFilterFields!!
                                .isNotEmpty()
                        ) {
                            val lookupFilterFields = field.lookupFilterFields as List<String?>
                            val subFormRecordValues: List<ZCRecordValueNew> =
                                subFormRecord!!.values as List<ZCRecordValueNew>
                            // Only the first filter field name is matched. If no row value
                            // matches, lookupFilterField keeps whatever value it had before.
                            for (zcrvn in subFormRecordValues) {
                                if (zcrvn.field.fieldName == lookupFilterFields[0]) {
                                    viewModel.lookupFilterField = (zcrvn.field)
                                    break
                                }
                            }
                            viewModel.loadFilterChoices(viewModel.asyncProperties {
                                progressbarId = R.id.relativelayout_progressbar
                                networkErrorId = R.id.networkerrorlayout
                            })
                        } else {
                            viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
                            selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
                            multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                                this,
                                mActivity,
                                viewModel.zcChoices,
                                selChoiceList,
                                fieldType,
                                false,
                                formLayoutType
                            )
                            selectedChoices.addAll(selChoiceList!!)
                            bottomSheetListView!!.adapter = multiChoiceAdapter
                            if (viewModel.zcChoices.size > 0) {
                                noChoiceAvailableLayout!!.visibility = View.GONE
                            } else {
                                noChoiceAvailableLayout!!.visibility = View.VISIBLE
                            }
                            // Setting the text fires the TextWatcher registered in setListeners,
                            // which runs performSearchChoiceAction for the restored string.
                            if (viewModel.recordValue!!.searchString.isNotEmpty()) {
                                searchEditText!!.setText(viewModel.recordValue!!.searchString)
                            }
                            // Adds the paging footer and scroll listener only when the record
                            // value reports choices left to load.
                            addLoadMoreFooterIfNeeded()
                        }
                    } else {
                        viewModel.loadChoices(context, viewModel.asyncProperties {
                            progressbarId = R.id.relativelayout_progressbar
                            networkErrorId = R.id.networkerrorlayout
                        })
                    }
                } else if (field.getType() === ZCFieldType.USERS_MULTISELECT) {
                    viewModel.loadChoices(context, viewModel.asyncProperties {
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                    })
                } else {
                    // Plain choice fields take their choices and selection straight from the
                    // record value, with no load.
                    viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
                    selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
                    selectedChoices.addAll(selChoiceList!!)
                    multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                        this,
                        mActivity,
                        viewModel.zcChoices,
                        selChoiceList,
                        fieldType,
                        false,
                        formLayoutType
                    )
                    bottomSheetListView!!.adapter = multiChoiceAdapter
                    if (viewModel.zcChoices.size > 0) {
                        noChoiceAvailableLayout!!.visibility = View.GONE
                    } else {
                        noChoiceAvailableLayout!!.visibility = View.VISIBLE
                    }
                    // Replaces the footer inflated earlier in onCreateView, so later adds and
                    // removals act on this new instance.
                    footer = layoutInflater.inflate(R.layout.footer, null) as RelativeLayout
                    if (zcField!!.getType() === ZCFieldType.USERS_MULTISELECT) {
                        addLoadMoreFooterIfNeeded()
                    }
                }
            }
            changeChoiceCountValue()
            changeChoiceCountLayoutColor()
            if (zcField != null) {
                // Description type 1 shows the description as a tooltip under the title after 200
                // ms and dismisses it after 3000 ms. The popup lives in the companion object so
                // the delayed dismiss can find it.
                if (zcField!!.getDescriptiontype() == 1) {
                    Handler().postDelayed(
                        { showToolTip(titleTextView) },
                        200L
                    )
                    Handler().postDelayed(
                        { if (toolTipPopUpWindow != null) toolTipPopUpWindow!!.dismiss() },
                        3000L
                    )
                }
            }
            // Marks the first open as done, which lets a later open of the same record value use
            // the cached-choices branch above.
            viewModel.recordValue!!.isInitialChoiceFetchDone = true
            return v
        } else {
            return null
        }
    }

    /**
     * Observers are registered after the view exists and are tied to its lifecycle. A load started
     * in onCreateView still reaches them, because LiveData delivers its latest value once an
     * observer becomes active.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addObservers(view)
        setKeyboardVisibilityListener()
    }

    /**
     * Turns on the layout's new keyboard flow. It then adds, at most once, a global layout
     * listener that reports whether the IME is visible after each layout pass.
     */
    private fun setKeyboardVisibilityListener() {
        softKeyboardHandledLinearLayout!!.setNewFlow(true)
        if (softKeyboardHandledLinearLayout!!.isNewFlowActive() && globalLayoutListener == null) {
            globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                softKeyboardHandledLinearLayout!!.updateKeyboardShown(
                    softKeyboardHandledLinearLayout!!.isImeVisible()
                )
            }
            fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Wires the three result streams from the view model. Each runs the shared loading and error
     * handling first and acts only on SUCCESS.
     */
    private fun addObservers(view: View) {
        // A full list load rebuilds the adapter. selChoiceList is replaced only when the record
        // value already holds selected values, so an empty result keeps the earlier selection.
        viewModel.choiceListLiveData.observe(viewLifecycleOwner) { resource: Resource<List<ZCChoice>> ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(
                mActivity!! as AppCompatActivity,
                this, view,
                resource
            )
            if (resource.status == ResourceStatus.SUCCESS) {
                if ((viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
                        .size > 0
                ) {
                    selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
                }
                if (selChoiceList != null) {
                    selectedChoices.addAll(selChoiceList!!)
                }
                multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                    this,
                    mActivity,
                    viewModel.zcChoices,
                    selChoiceList,
                    fieldType,
                    false,
                    formLayoutType
                )
                bottomSheetListView!!.adapter = multiChoiceAdapter
                if (viewModel.zcChoices.size > 0) {
                    noChoiceAvailableLayout!!.visibility = View.GONE
                } else {
                    if (multiChoiceAdapter != null) {
                        multiChoiceAdapter!!.clear()
                        multiChoiceAdapter!!.notifyDataSetChanged()
                    }
                    noChoiceAvailableLayout!!.visibility = View.VISIBLE
                }
                // When a search string is set and nothing came back, a fresh adapter is attached
                // and paging is turned off if it holds fewer than 50 rows.
                if (viewModel.zcChoices.size == 0 && viewModel.recordValue!!.searchString.length != 0) {
                    multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                        this,
                        mActivity,
                        viewModel.zcChoices,
                        selChoiceList,
                        fieldType,
                        false,
                        formLayoutType
                    )
                    bottomSheetListView!!.adapter = multiChoiceAdapter
                    if (multiChoiceAdapter != null && multiChoiceAdapter!!.count < 50) {
                        bottomSheetListView!!.removeFooterView(footer)
                        bottomSheetListView!!.setOnScrollListener(null as OnScrollListener?)
                    }
                }
                // Applies the same search-bar rule as onCreateView and turns the selected-count
                // bar on or off to match. Eleven choices show both, and ten or fewer hide the bar.
                if (viewModel.zcChoices.size > 10) {
                    searchLayout!!.visibility = View.VISIBLE
                    canShowSelectedCount = true
                } else {
                    if (zcField != null) {
                        if (!zcField!!.isLookup) {
                            searchLayout!!.visibility = View.GONE
                        } else {
                            searchLayout!!.visibility = View.VISIBLE
                        }
                    } else {
                        searchLayout!!.visibility = View.VISIBLE
                    }
                    canShowSelectedCount = false
                }
                changeChoiceCountValue()
                addLoadMoreFooterIfNeeded()
            }
        }
        // Load-more keeps the current adapter and swaps in the longer list. It then jumps back to
        // the row that was first visible when paging started, and re-checks whether more pages
        // remain.
        viewModel.loadMoreChoicesLiveData.observe(viewLifecycleOwner){ resource: Resource<List<ZCChoice>> ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(
                mActivity!! as AppCompatActivity,
                this, view,
                resource
            )
            if (resource.status == ResourceStatus.SUCCESS) {
                multiChoiceAdapter!!.setZCChoicesAndSelChoice(
                    viewModel.zcChoices,
                    selChoiceList
                )
                multiChoiceAdapter!!.notifyDataSetChanged()
                bottomSheetListView!!.setSelection(currentListSelection)
                addLoadMoreFooterIfNeeded()
            }
        }
        // Search results refresh the adapter in place, update the select-all checkbox and footer,
        // and hide the progress bar shown by performSearchChoiceAction.
        viewModel.searchChoicesLiveData.observe(viewLifecycleOwner) { resource ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(
                mActivity!! as AppCompatActivity,
                this, view,
                resource
            )
            if (resource.status == ResourceStatus.SUCCESS) {
                if (viewModel.zcChoices.size == 0) {
                    noChoiceAvailableLayout!!.visibility = View.VISIBLE
                } else {
                    noChoiceAvailableLayout!!.visibility = View.GONE
                }
                if (multiChoiceAdapter != null) {
                    multiChoiceAdapter!!.setZCChoicesAndSelChoice(
                        viewModel.zcChoices,
                        selChoiceList
                    )
                    multiChoiceAdapter!!.notifyDataSetChanged()
                }
                changeSelectAllLayout()
                addLoadMoreFooterIfNeeded()
                dismissProgressBar()
            }
        }
    }

    /**
     * Registers every view listener. It must run after the views are bound and after
     * isSelectAllEnabled and searchType are set, since both decide which views get handlers.
     */
    private fun setListeners() {
        // Gaining focus expands the sheet after 100 ms so the keyboard does not cover the list.
        // This does nothing while behavior is still null.
        searchEditText!!.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                Handler().postDelayed({
                    behavior?.state =
                        BottomSheetBehavior.STATE_EXPANDED
                }, 100)
            }
        }
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, i1: Int,
                                           i2: Int) {
            }

            // Greys out advanced search while the box has text. It skips the search once after a
            // programmatic text swap, and cancels any running task before starting a new search.
            override fun onTextChanged(charSequence: CharSequence, start: Int, i1: Int, i2: Int) {

                enableAdvSearch(charSequence.length == 0)

                if (textChangedForSelectedChoices) {
                    textChangedForSelectedChoices = false
                    return
                }
                // An unchanged non-empty search string only clears the choices selected while searching
                if (viewModel.recordValue!!.searchString.isEmpty() || viewModel.recordValue!!.searchString == charSequence.toString()) {
                    if (viewModel.recordValue!!.searchString.isNotEmpty() || viewModel.recordValue!!.searchString.isNotEmpty()) {
                        selectedChoicesWithSearch.clear()
                        return
                    }
                }
                if (viewModel.task != null && viewModel.task!!.isActive) {
                    viewModel.task!!.cancel()
                }
                performSearchChoiceAction()
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // The IME search key only hides the keyboard and clears focus, because typing has already
        // run the search. Returning true consumes every editor action.
        searchEditText!!.setOnEditorActionListener(TextView.OnEditorActionListener { textView: TextView?, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                isSearchInListViewFocused = false
                val imm = mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
                searchEditText!!.clearFocus()
            }
            true
        })

        // Offline forms cannot add lookup entries without a network, so a short snackbar is shown
        // instead.
        lookupAddIcon!!.setOnClickListener {
            if (fragment != null && fragment is FormFragment) {
                if ((fragment as FormFragment).isOfflineForm()
                    && !ZCBaseUtil.isNetworkAvailable(context)
                ) {
                    Snackbar.make(
                        dialog?.window!!.decorView,
                        requireContext().resources
                            .getString(R.string.form_lookup_addnew_notsupportedoffline),
                        Snackbar.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
            }
            if (zcField != null) {
                if (zcField!!.getLookUpPassParamMappingFieldsDataObject() != null) {
                    lifecycleScope.launch {
                        // The form maps the field's pass-param values into the request, as the
                        // single-select sheet does; without a request the add form is not opened.
                        val lookUpPassParamDataRequest = (fragment as FormFragment).lookUpPerformPassParamsMapping(
                            zcField!!.lookUpPassParamMappingFieldsDataObject
                        )
                        if (lookUpPassParamDataRequest != null) {
                            lookupAddFormStartActivityForResult(lookUpPassParamDataRequest)
                        }
                    }
                    return@setOnClickListener
                }
            }
            lookupAddFormStartActivityForResult()
        }
        // Dismissing goes through onDismiss, which saves the selection and notifies the host.
        cancelSheetTextView!!.setOnClickListener { dismiss() }
        softKeyboardHandledLinearLayout!!.setOnSoftKeyboardVisibilityChangeListener(object :
            SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            // The keyboard spacer is shown only when the search box caused the keyboard to appear.
            override fun onKeyboardShown() {
                if (searchEditText!!.hasFocus()) {
                    showExtraView(true)
                }
            }

            // Any keyboard visibility change moves focus to the list, clears the search box focus
            // and hides the spacer.
            override fun onKeyboardVisibilityChanged(userConfirmed: Boolean) {
                bottomSheetListView!!.requestFocus()
                isSearchInListViewFocused = false
                if (searchEditText!!.hasFocus()) {
                    searchEditText!!.clearFocus()
                }
                showExtraView(false)
            }
        })
        // A toggle marks the host form as changed so leaving it asks first. In selected-only mode,
        // the list is rebuilt from a copy of the remaining selection, narrowed to search matches
        // when there are any. When nothing is left selected, clicking the count text leaves the
        // mode.
        bottomSheetListView!!.onItemClickListener = AdapterView.OnItemClickListener { adapterView: AdapterView<*>?, view: View?, index: Int, l: Long ->
            if (fragment != null) {
                if (fragment is FormFragment) {
                    (fragment as FormFragment).setExitFormWithAlert(true)
                } else if (fragment is ConnectionFormFragment) {
                    (fragment as ConnectionFormFragment).setExitFormWithAlert(true)
                }
            }
            multiChoiceAdapter!!.toggleChecked(index)
            // This returns selectedChoices itself, so selChoiceList now shares that list.
            selChoiceList = getSearchedSelectedChoices()

            if (isShowingSelectedChoices) {
                if (selChoiceList != null && selChoiceList!!.isNotEmpty()) {
                    if (selectedChoicesWithSearch.isNotEmpty()) {
                        multiChoiceAdapter!!.setZCChoicesAndSelChoice(
                            selectedChoicesWithSearchInNewRef, selChoiceList
                        )
                    } else {
                        multiChoiceAdapter!!.setZCChoicesAndSelChoice(
                            selectedChoicesInNewRef, selChoiceList
                        )
                    }
                    multiChoiceAdapter!!.notifyDataSetChanged()
                    changeChoiceCountValue()
                    return@OnItemClickListener
                } else {
                    selectedChoicesWithSearch.clear()
                    selectedChoicesCountTextView!!.callOnClick()
                }
            }
            changeChoiceCountValue()
        }
        // Toggles selected-only mode. Leaving restores the saved search text without searching and
        // reattaches the full list with paging. Entering saves and silently clears the search
        // text, then shows a copy of the selection with no footer or scroll listener.
        val showSelectedChoicesListener =
            View.OnClickListener { view: View? ->
                if (isShowingSelectedChoices) {
                    isShowingSelectedChoices = false
                    textChangedForSelectedChoices = true
                    selectedChoicesHeader!!.visibility = View.GONE
                    searchEditText!!.setText(previousSearchString)
                    multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                        this,
                        mActivity,
                        viewModel.zcChoices,
                        selChoiceList,
                        fieldType,
                        false,
                        formLayoutType
                    )
                    bottomSheetListView!!.adapter = multiChoiceAdapter
                    addLoadMoreFooterIfNeeded()
                    if (viewModel.zcChoices.size > 0) {
                        noChoiceAvailableLayout!!.visibility = View.GONE
                    } else {
                        noChoiceAvailableLayout!!.visibility = View.VISIBLE
                    }
                } else {
                    if (selChoiceList != null && selChoiceList!!.isNotEmpty()
                    ) {
                        // If record already having all the choices, we should not allow to user to click on the layout
                        if (isSelectAllEnabled && selChoiceList!!.size >= viewModel.zcChoices.size) {
                            changeChoiceCountLayoutColor()
                            return@OnClickListener
                        }
                        isShowingSelectedChoices = true
                        selectedChoicesHeader!!.visibility = View.VISIBLE
                        previousSearchString = searchEditText!!.text.toString()
                        textChangedForSelectedChoices = true
                        searchEditText!!.setText("")
                        selectedChoicesWithSearch.clear()
                        val selectedChoicesList = selectedChoicesInNewRef
                        multiChoiceAdapter = MultiChoiceAdapter.getInstance(
                            this,
                            mActivity,
                            selectedChoicesList,
                            selChoiceList,
                            fieldType,
                            false,
                            formLayoutType
                        )
                        bottomSheetListView!!.adapter = multiChoiceAdapter
                        bottomSheetListView!!.removeFooterView(footer)
                        bottomSheetListView!!.setOnScrollListener(null as OnScrollListener?)
                        if (selectedChoicesList.size > 0) {
                            noChoiceAvailableLayout!!.visibility = View.GONE
                        } else {
                            noChoiceAvailableLayout!!.visibility = View.VISIBLE
                        }
                    }
                }
                changeChoiceCountLayoutColor()
            }
        selectedChoicesCountTextView!!.setOnClickListener(showSelectedChoicesListener)
        if (isSelectAllEnabled) {
            // Selects or clears only the rows on display, so a filtered list changes just the
            // visible matches. The result is then handled like an item click. When nothing is left
            // selected, clicking choiceCount leaves selected-only mode through the same listener.
            val selectOrDeSelectAllChoices = View.OnClickListener { view: View? ->
                if (selectAllCheckBox!!.isChecked) {
                    selectAllCheckBox!!.isChecked = false
                    multiChoiceAdapter!!.deSelectAllChoices(displayingChoiceList)
                } else {
                    selectAllCheckBox!!.isChecked = true
                    multiChoiceAdapter!!.selectAllChoices(displayingChoiceList)
                }
                selChoiceList = getSearchedSelectedChoices()
                if (isShowingSelectedChoices) {
                    if (selChoiceList != null && selChoiceList!!.isNotEmpty()) {
                        multiChoiceAdapter!!.setZCChoicesAndSelChoice(
                            selectedChoicesInNewRef, selChoiceList
                        )
                        multiChoiceAdapter!!.notifyDataSetChanged()
                        changeChoiceCountValue()
                        return@OnClickListener
                    } else {
                        selectedChoicesWithSearch.clear()
                        choiceCount!!.callOnClick()
                    }
                }
                changeChoiceCountValue()
            }
            selectAllLayout!!.setOnClickListener(selectOrDeSelectAllChoices)
            choiceCount!!.setOnClickListener(showSelectedChoicesListener)
        }
        // Opens advanced search for this field, passed through the "SEARCH_ZCFIELD" shared object.
        // When the host is not a FormFragment, the date format extra is null and the 24-hour extra
        // defaults to true. onActivityResult handles request code 992.
        val onClickListener = View.OnClickListener {
            val intent = Intent(context, AdvancedLookUpSearchActivity::class.java)
            if (fragment is FormFragment) {
                (fragment as FormFragment).addZCCompSessionId(intent)
            }
            ZCBaseUtil.putSharedObject(zcField, "SEARCH_ZCFIELD")
            intent.putExtra(
                "DATE_FORMAT",
                (fragment as? FormFragment)?.formVM?.loadedForm?.dateFormat
            )
            intent.putExtra(
                "24_HOUR_FORMAT",
                (fragment as? FormFragment)?.formVM?.loadedForm?.is24HourFormat ?: true
            )
            startActivityForResult(intent, 992)
        }
        // Type 2 also makes the dropdown arrow open advanced search. Type 1 uses the search icon
        // and the result label only.
        if (searchType == 2) {
            searchIcon!!.setOnClickListener(onClickListener)
            advSearchDropdownArrow!!.setOnClickListener(onClickListener)
            advSearchResultTextView!!.setOnClickListener(onClickListener)
        } else if (searchType == 1) {
            searchIcon!!.setOnClickListener(onClickListener)
            advSearchResultTextView!!.setOnClickListener(onClickListener)
        }
        // Clears every advanced-search condition and leaves selected-only mode. It then restores
        // the search bar layout, resets the record value to its meta choices and redraws the list
        // from them.
        cancelSearchIcon!!.setOnClickListener {
            clearDisplayFieldsSearchValue()
            if (isShowingSelectedChoices) {
                isShowingSelectedChoices = false
                textChangedForSelectedChoices = false
                changeChoiceCountLayoutColor()
            }
            setSearchCountLayoutForAdvSearch()
            viewModel.recordValue!!.setChoiceAfterCancelSearch(viewModel.recordValue!!.choiceObtainedInMeta)
            refreshListAfterSearchCleared()
        }
    }

    /**
     * Whatever the adapter currently shows, which may be a filtered or selected-only subset. It
     * throws if the adapter is null.
     */
    val displayingChoiceList: List<ZCChoice>?
        get() = multiChoiceAdapter!!.zcChoices as List<ZCChoice>?

    private fun lookupAddFormStartActivityForResult(lookUpPassParamDataRequest: LookUpPassParamDataRequest? = null) {
        // Starts the add form from the host fragment with request code 8, so the result goes to
        // the host rather than to this sheet. The sheet is then cancelled with dialogCancelled
        // set, so onDismiss saves the selection but skips the host callback.
        val intent = Intent(
            context,
            FormActivity::class.java
        )
        if (fragment != null) {
            if (fragment is FormFragment) {
                (fragment as FormFragment).setExitFormWithAlert(true)
                intent.putExtra(
                    "zc_SaveImage",
                    (fragment as FormFragment).formVM.saveImage
                )
                // Creates a component session for the referenced form. The `!!` throws if the
                // field has no refFormComponent.
                intent.putExtra(
                    "ZC_COMPONENT_SESSION_ID",
                    (fragment as FormFragment).requireZCAppSessionMgmt(false)
                        .createZCComponentSession(zcField!!.refFormComponent!!).sessionId
                )
            }
            if (lookUpPassParamDataRequest != null) {
                intent.putExtra("LookUpPassParamBundle", lookUpPassParamDataRequest)
            }
            intent.putExtra(
                "FORM_ENTRY_TYPE",
                5
            )
            intent.putExtra("AddToLookUpFieldName", zcField!!.fieldName)
            fragment!!.startActivityForResult(intent, 8)
        }
        if (bottomSheetDialog != null) {
            dialogCancelled = true
            bottomSheetDialog.cancel()
        }
    }

    /**
     * Once the dialog shows, sets the peek height and sizes the empty and progress placeholders to
     * the visible part. The select-all and count bars are shifted up so they sit at the bottom
     * edge of the collapsed sheet. A callback then keeps those sizes and offsets in step with the
     * sheet's position.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState)
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface? ->
            bottomSheet = (dialogInterface as BottomSheetDialog?)!!.findViewById(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                behavior = BottomSheetBehavior.from(bottomSheet!!)
                // At a density of 3.0, for example, the collapsed sheet is 1500 px tall.
                behavior!!.setPeekHeight((offset * scale).toInt())

                val heightInPixelsOfTheenitireView =
                    fragmentView.measuredHeight
                val heightInPixelsOfTheContentLayout = contentLayout!!.measuredHeight
                // Example at density 2: a 2000 px view with a 1400 px content area leaves 600 px
                // for everything else. The placeholder then gets 1000 - 600 = 400 px, and the bars
                // shift up by random = 2000 - 1000 = 1000 px.
                val heightOfAllViewsExceptContentLayoutInPixels =
                    heightInPixelsOfTheenitireView - heightInPixelsOfTheContentLayout
                val heightForNoChoiceAvailableViewInPixels =
                    (offset * scale).toInt() - heightOfAllViewsExceptContentLayoutInPixels
                val random =
                    heightInPixelsOfTheenitireView - (offset * scale).toInt()
                noChoiceAvailableLayout!!.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightForNoChoiceAvailableViewInPixels
                )
                progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    heightForNoChoiceAvailableViewInPixels
                )
                selectedChoicesCountLayout!!.translationY = -random.toFloat()
                if (selectAllChoicesFrameLayout != null) {
                    selectAllChoicesFrameLayout!!.translationY = -random.toFloat()
                }
                behavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // Collapsing leaves selected-only mode and restores the collapsed sizes and
                    // offsets. Dragging drops the search focus and hides the keyboard.
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (BottomSheetBehavior.STATE_COLLAPSED == newState) {
                            if (isShowingSelectedChoices) {
                                selectedChoicesCountTextView!!.callOnClick()
                            }
                            val reLayoutParams: ViewGroup.LayoutParams =
                                RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    heightForNoChoiceAvailableViewInPixels
                                )
                            noChoiceAvailableLayout!!.layoutParams = reLayoutParams
                            progressBarLayout!!.layoutParams = reLayoutParams
                            selectedChoicesCountLayout!!.translationY = -random.toFloat()
                            if (selectAllChoicesFrameLayout != null) {
                                selectAllChoicesFrameLayout!!.translationY = -random.toFloat()
                            }
                        } else if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                            if (searchEditText!!.hasFocus()) {
                                searchEditText!!.clearFocus()
                            }
                            if (isSearchInListViewFocused) {
                                isSearchInListViewFocused = false
                            }
                            (mActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(mActivity!!.window.decorView.windowToken, 0)
                        } else if (BottomSheetBehavior.STATE_HIDDEN == newState) {
                            // Prevent the default state change to STATE_HIDDEN for drag of sheet.
                            behavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                        }
                    }

                    // A full expansion (offset 1.0) locks dragging and hiding, with the bars at a
                    // fixed 100 px offset. Otherwise dragging is unlocked. At 0 the collapsed
                    // layout is restored, and in between the placeholder grows by offset times the
                    // content height while the bars move by -random + offset * random. With random
                    // 1000 and offset 0.5 the bars sit at -500. Negative offsets change only the
                    // drag flags.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (searchEditText!!.hasFocus() && slideOffset == 1.0f) {
                            behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                        if (slideOffset == 1.0f && !isSearchInListViewFocused
                        ) {
                            behavior!!.isDraggable = false
                            behavior!!.isHideable = false
                            behavior!!.skipCollapsed = false
                            selectedChoicesCountLayout!!.translationY = 100f
                            if (selectAllChoicesFrameLayout != null) {
                                selectAllChoicesFrameLayout!!.translationY = 100f
                            }
                        } else {
                            behavior!!.isDraggable = true
                            behavior!!.isHideable = true
                            behavior!!.skipCollapsed = true
                            val reLayoutParams: ViewGroup.LayoutParams
                            if (slideOffset == 0.0f) {
                                reLayoutParams = RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    heightForNoChoiceAvailableViewInPixels
                                )
                                noChoiceAvailableLayout!!.layoutParams = reLayoutParams
                                selectedChoicesCountLayout!!.translationY =
                                    -random + (slideOffset * random)
                                if (selectAllChoicesFrameLayout != null) {
                                    selectAllChoicesFrameLayout!!.translationY =
                                        -random + (slideOffset * random)
                                }
                            } else if (slideOffset > 0) {
                                // Skips relayout when the offset has not changed since the last
                                // callback.
                                if (slideOffset != previousOffSet) {
                                    reLayoutParams = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        heightForNoChoiceAvailableViewInPixels
                                                + (slideOffset * heightInPixelsOfTheContentLayout).toInt()
                                    )
                                    noChoiceAvailableLayout!!.layoutParams = reLayoutParams
                                    progressBarLayout!!.layoutParams = reLayoutParams
                                    selectedChoicesCountLayout!!.translationY =
                                        -random + (slideOffset * random)
                                    if (selectAllChoicesFrameLayout != null) {
                                        selectAllChoicesFrameLayout!!.translationY =
                                            -random + (slideOffset * random)
                                    }
                                }
                            }
                        }
                        previousOffSet = slideOffset
                    }

                    // Holds the last offset seen by onSlide and starts at 0, so a first callback
                    // at 0 still runs the collapsed branch.
                    var previousOffSet = 0f
                })
            } else {
                // With no sheet container, behavior stays null, so expanding on focus does
                // nothing. An analytics event is logged instead.
                val map: HashMap<String, String> = HashMap(2)
                map["Error Message"] = "Multi Select design_bottom_sheet is null"
                map["Module"] = "Form"
                ZOHOCreator.addJAnalyticsEvent(12006, map)
            }
        }
        return bottomSheetDialog
    }

    /**
     * Runs only while the host is still added. It writes the adapter's selection to the record
     * value, stops any running load, and resets users-field and lookup search state so the next
     * open starts clean. It notifies the host unless the sheet was cancelled for the add form.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        if (fragment != null && fragment!!.isAdded) {
            if (zcField != null && zcField!!.isLookup) {
                // Lookups always write a value, an empty list when no adapter exists. Other fields
                // are left untouched when there is no adapter.
                saveChoiceValue()
            } else {
                if (multiChoiceAdapter != null && viewModel.recordValue != null) {
                    (viewModel.recordValue as MultiChoiceRecordValue).setChoiceValues(
                        multiChoiceAdapter!!.selectedItems
                    )
                }
            }
            if (viewModel.task != null && viewModel.task!!.isActive) {
                viewModel.task!!.cancel()
            }
            if (viewModel.recordValue != null && viewModel.recordValue?.field != null) {
                if (viewModel.recordValue!!.field.type === ZCFieldType.USERS_MULTISELECT) {
                    viewModel.recordValue!!.searchString = ""
                    viewModel.recordValue!!.setChoiceAfterCancelSearchIntegField(
                        viewModel.recordValue!!.choiceObtainedInMeta
                    )
                }
            }
            clearSearch()
            clearDisplayFieldsSearchValue()
            if (!dialogCancelled) {
                if (fragment is FormFragment) {
                    (fragment as FormFragment).multiSelectChoiceValuesCallBack(
                        viewModel.recordValue as MultiChoiceRecordValue
                    )
                } else if (fragment is ConnectionFormFragment) {
                    (fragment as ConnectionFormFragment).multiSelectChoiceValuesCallBack()
                }
            }
        }
    }

    /**
     * Tells the form host through the DialogListener when the sheet attaches. Connection hosts
     * pass no listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bottomSheetCallbackListener?.onShowListener()
    }

    override fun onDetach() {
        bottomSheetCallbackListener?.onDismissListener()
        super.onDetach()
    }

    /**
     * Removes the keyboard layout listener while the view still exists. Setting it to null lets
     * setKeyboardVisibilityListener add a new one for the next view.
     */
    override fun onDestroyView() {
        if (globalLayoutListener != null) {
            fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
        }
        super.onDestroyView()
    }

    /**
     * Handles results from advanced search. With criteria set, it clears the list and starts a
     * search whose results reach searchChoicesLiveData. With no criteria, it restores the meta
     * choices at once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 992) {
                if (isShowingSelectedChoices) {
                    isShowingSelectedChoices = false
                    textChangedForSelectedChoices = false
                    changeChoiceCountLayoutColor()
                }
                setSearchCountLayoutForAdvSearch()
                val searchCount = searchCount
                if (searchCount > 0) {
                    bottomSheetListView!!.removeFooterView(footer)
                    noChoiceAvailableLayout!!.visibility = View.GONE
                    val viewInstance = viewModel.asyncProperties {
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                    }
                    if (zcField != null) {
                        // When advanced search is on and the choices are cleared, the search runs
                        // locally and the record value is marked as fully loaded, so no paging
                        // starts.
                        if (zcField!!.isAdvancedSearchEnabled && viewModel.recordValue!!.isChoicesCleared) {
                            viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
                            viewModel.advancedSearchInLocal(
                                zcField!!, viewInstance
                            )
                            multiChoiceAdapter!!.clear()
                            return
                        }
                        viewModel.recordValue!!.clearChoices()
                        // A search with zero delay. An offline lookup is marked as fully loaded so
                        // the footer does not try to page.
                        viewModel.searchChoices(zcField!!, context, viewInstance, 0)
                        if (zcField!!.isLookup && !ZCBaseUtil.isNetworkAvailable(context)) {
                            viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
                        }
                    }
                    multiChoiceAdapter!!.clear()
                } else {
                    viewModel.recordValue!!.setChoiceAfterCancelSearch(viewModel.recordValue!!.choiceObtainedInMeta)
                    refreshListAfterSearchCleared()
                }
            }
        }
    }

    /**
     * The listener is attached only together with the paging footer. Paging starts when the last
     * visible row is the final item, footer included. For example, first 40 plus 10 visible out of
     * 50 triggers a load, unless a task is running or no choices remain.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onScroll(
        view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
        totalItemCount: Int
    ) {
        currentListSelection = firstVisibleItem
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            if (viewModel.task != null && viewModel.task!!.isActive) {
                return
            }
            if (viewModel.recordValue!!.isStillChoicesLeftAfterLoadMore()) {
                viewModel.loadMoreChoices(
                    context,
                    viewModel.asyncProperties {
                        showLoading = false
                        showCrouton = true
                        progressbarId = R.id.relativelayout_progressbar
                        networkErrorId = R.id.networkerrorlayout
                    }
                )
            }
        }
    }

    /**
     * Set to the progress layout id in onCreateView. A value of -1 makes showProgressBar and
     * dismissProgressBar return early.
     */
    private fun setProgressBarId(id: Int) {
        progressBarId = id
    }

    fun getProgressBarId(): Int {
        return progressBarId
    }

    /**
     * Chooses between an async search and an in-memory filter. The async path is taken outside
     * selected-only mode when pages remain, choices contain accented characters, or more than 6000
     * choices share the reference. Everything else filters in memory by case-insensitive
     * substring.
     */
    fun performSearchChoiceAction() {
        searchString = searchEditText!!.text.toString()
        if (!isShowingSelectedChoices) {
            if (!viewModel.recordValue!!.isLastReachedForChoices || viewModel.recordValue!!.field.choiceListContainsAccentChar || viewModel.recordValue!!.getChoicesWithSameReference().size > 6000) {
                bottomSheetListView!!.removeFooterView(footer)
                viewModel.recordValue!!.searchString = searchString
                // Pages left, or no accents with at most 6000 choices, gives 998 (searchChoices).
                // Otherwise the search runs locally and paging is turned off. For example, all
                // pages loaded with 7000 unaccented choices goes local, and so does 100 accented
                // ones.
                state = if (!viewModel.recordValue!!.isLastReachedForChoices || (!viewModel.recordValue!!.field.choiceListContainsAccentChar && viewModel.recordValue!!.choiceCount <= 6000)) {
                    998
                } else {
                    viewModel.recordValue!!.setLastReachedForChoicesInSearch(true)
                    FORM_LOOKUP_SEARCH_CHOICES
                }
                showProgressBar()
                ZCBaseUtil.setShowLoading(false)
                val viewInstance = viewModel.asyncProperties {
                    showLoading = false
                    progressbarId = R.id.relativelayout_progressbar
                    networkErrorId = R.id.networkerrorlayout
                }
                // Both searches receive 1000L. A rejected task is logged as an analytics event and
                // the list stays cleared.
                try{
                    if (state == 998) {
                        viewModel.searchChoices(zcField!!,
                            context,viewInstance,1000L)
                    } else if (state == FORM_LOOKUP_SEARCH_CHOICES){
                        viewModel.localSearchChoices(viewInstance,1000L)
                    }
                }catch (e:RejectedExecutionException){
                    val map: HashMap<String, String> = HashMap(2)
                    map["Action Name"] = "Multiselect Async Task Rejected"
                    map["Error Message"] = e.message ?: ""
                    map["Module"] = "Form"
                    ZOHOCreator.addJAnalyticsEvent(12006, map)
                }
                // Empties the list and hides the empty view until searchChoicesLiveData delivers
                // results.
                noChoiceAvailableLayout!!.visibility = View.GONE
                multiChoiceAdapter?.clear()
                return
            }
        }
        val choicesList = ArrayList<ZCChoice>()
        // The search text and each choice value have diacritics stripped and are lower-cased.
        var filtereredSearchText =
            viewModel.stripDiacriticsForNormalizedString(searchString)
        filtereredSearchText = filtereredSearchText.lowercase(Locale.getDefault())
        selectedChoicesWithSearch.clear()
        // Selected-only mode filters the current selection and records matches for non-empty
        // searches. Otherwise every choice sharing the reference is filtered. For example, "RED"
        // matches "Dark red".
        if (isShowingSelectedChoices) {
            for (choice in selChoiceList!!) {
                val work = viewModel.stripDiacriticsForNormalizedString(choice.value).lowercase(Locale.getDefault())
                if (work.contains(filtereredSearchText)) {
                    choicesList.add(choice)
                    if (searchString.isNotEmpty()) {
                        selectedChoicesWithSearch.add(choice)
                    }
                }
            }
        } else {
            for (cr in viewModel.recordValue!!.getChoicesWithSameReference()) {
                val work = viewModel.stripDiacriticsForNormalizedString(cr.value).lowercase(Locale.getDefault())
                if (work.contains(filtereredSearchText)) {
                    choicesList.add(cr)
                }
            }
        }
        if (multiChoiceAdapter != null) {
            multiChoiceAdapter!!.setZCChoicesAndSelChoice(choicesList, selChoiceList)
            multiChoiceAdapter!!.notifyDataSetChanged()
        }
        if (choicesList.size == 0) {
            noChoiceAvailableLayout!!.visibility = View.VISIBLE
        } else {
            noChoiceAvailableLayout!!.visibility = View.GONE
        }
        // Outside selected-only mode the filtered list becomes zcChoices, so the select-all
        // counter and displayingChoiceList follow the filter.
        if (!isShowingSelectedChoices) {
            viewModel.zcChoices = choicesList as MutableList<ZCChoice>
        }
        changeSelectAllLayout()
    }

    /**
     * Displays the progress layout found by id in this fragment's view.
     */
    private fun showProgressBar() {
        ZCBaseUtil.setShowLoading(true)
        if (getProgressBarId() == -1) {
            return
        }
        ZCBaseUtil.setLoaderType(998)
        ZCBaseUtil.showProgressBar(mActivity!!, fragmentView.findViewById<View>(getProgressBarId()) as RelativeLayout)
    }

    /**
     * Called when search results arrive. It looks up the same progress layout by id.
     */
    private fun dismissProgressBar() {
        ZCBaseUtil.setShowLoading(true)
        if (getProgressBarId() == -1) {
            return
        }
        ZCBaseUtil.dismissProgressBar(fragmentView.findViewById<View>(getProgressBarId()) as RelativeLayout)
    }

    /**
     * Without an adapter, the lookup's selection is cleared to an empty list.
     */
    private fun saveChoiceValue() {
        if (multiChoiceAdapter != null) {
            (viewModel.recordValue as MultiChoiceRecordValue).setChoiceValues(
                multiChoiceAdapter!!.selectedItems
            )
        } else {
            (viewModel.recordValue as MultiChoiceRecordValue).setChoiceValues(ArrayList<ZCChoice>())
        }
    }

    /**
     * The checkbox is ticked only when the displayed list is non-empty and the adapter reports
     * every displayed choice selected. An empty list leaves it unticked.
     */
    private fun changeSelectAllLayout() {
        if (isSelectAllEnabled) {
            selectAllCheckBox!!.isChecked =
                (displayingChoiceList!!.isNotEmpty() && multiChoiceAdapter!!.isAllDisplayedChoicesSelected)
        }
    }

    /**
     * With select-all on, shows "X of Y" against the rows on display, for example "3 of 12".
     * Otherwise the floating bar is hidden, with the list padding removed, when nothing is
     * selected or there are ten or fewer choices. When it is shown, it is measured and the list
     * padded only the first time.
     */
    private fun changeChoiceCountValue() {
        if (isSelectAllEnabled) {
            choiceCount!!.text =
                selChoiceList!!.size.toString() + " of " + displayingChoiceList!!.size
            setArrow()
            changeSelectAllLayout()
            return
        }

        if (selChoiceList == null || selChoiceList!!.isEmpty() || !canShowSelectedCount) {
            selectedChoicesCountLayout!!.visibility = View.GONE
            bottomSheetListView!!.setPadding(0, 0, 0, 0)
            return
        }
        if (selectedChoicesCountLayout!!.visibility != View.VISIBLE) {
            selectedChoicesCountLayout!!.visibility = View.VISIBLE
            selectedChoicesCountLayout!!.measure(0, 0)
            bottomSheetListView!!.setPadding(0, 0, 0, selectedChoicesCountLayout!!.measuredHeight)
        }
        // Example: three selections read "3 " followed by the localized "selected" string.
        selectedChoicesCountTextView!!.text = selChoiceList!!.size.toString() + " " +
                resources.getString(R.string.form_multiselect_message_selected)
    }

    /**
     * In select-all mode this only refreshes the arrow and checkbox. For the floating bar,
     * mutate() stops the colour change from reaching other users of the same drawable.
     * Selected-only mode uses the theme colour with a down arrow, otherwise a fixed colour with an
     * up arrow.
     */
    fun changeChoiceCountLayoutColor() {
        if (isSelectAllEnabled) {
            setArrow()
            changeSelectAllLayout()
            return
        }
        val selectedChoicesCountLayoutDrawable =
            selectedChoicesCountLayout!!.background as LayerDrawable
        selectedChoicesCountLayoutDrawable.mutate()
        val selectedChoicesCountLayoutBg =
            selectedChoicesCountLayoutDrawable.findDrawableByLayerId(R.id.item_for_selected_choices_count_bg) as GradientDrawable
        if (isShowingSelectedChoices) {
            selectedChoicesCountLayoutBg.setColor(themeColor)
            selectedChoicesCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, downIconDrawable, null
            )
        } else {
            selectedChoicesCountLayoutBg.setColor(resources.getColor(R.color.selected_choices_bg_color))
            selectedChoicesCountTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, upIconDrawable, null
            )
        }
    }

    /**
     * Applies to the select-all counter: an up arrow and theme text colour in selected-only mode,
     * a down arrow otherwise, and no arrow when nothing is selected. The `!!` requires
     * selChoiceList to be set.
     */
    fun setArrow() {
        if (selChoiceList!!.isNotEmpty()) {
            if (isShowingSelectedChoices) {
                choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    upIconDrawable,
                    null
                )
                choiceCount!!.setTextColor(themeTextColor)
            } else {
                choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    downIconDrawable,
                    null
                )
                choiceCount!!.setTextColor(this.resources.getColor(R.color.choice_field_choices_count_text_color))
            }
        } else {
            choiceCount!!.setTextColor(this.resources.getColor(R.color.choice_field_choices_count_text_color))
            choiceCount!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * A new drawable on every access, so it uses the current arrowIconColor. The size is 20, with
     * 5 dp of start padding.
     */
    private val upIconDrawable: FontIconDrawable
        private get() {
            val upIconDrawable =
                FontIconDrawable(requireContext(), requireContext().resources.getString(R.string.icon_upArrow), 20, arrowIconColor)
            upIconDrawable.setPadding(ZCBaseUtil.dp2px(5, requireContext()), 0, 0, 0)
            return upIconDrawable
        }
    private val downIconDrawable: FontIconDrawable
        private get() {
            val upIconDrawable =
                FontIconDrawable(requireContext(), requireContext().resources.getString(R.string.icon_downArrow), 20, arrowIconColor)
            upIconDrawable.setPadding(ZCBaseUtil.dp2px(5, requireContext()), 0, 0, 0)
            return upIconDrawable
        }
    /**
     * The select-all counter's arrow matches its text colour for each mode. The floating count bar
     * always uses white.
     */
    val arrowIconColor: Int
        get() = if (isSelectAllEnabled) {
            if (isShowingSelectedChoices) {
                themeTextColor
            } else {
                this.resources.getColor(R.color.choice_field_choices_count_text_color)
            }
        } else {
            Color.parseColor("#FFFFFF")
        }

    /**
     * Skips choices already present by equals, so repeated selection adds no duplicates.
     */
    fun setSearchedSelectedChoices(zcChoice: ZCChoice) {
        if (!selectedChoices.contains(zcChoice)) {
            selectedChoices.add(zcChoice)
        }
    }

    /**
     * Returns the live list, not a copy, so callers that store it share later changes.
     */
    fun getSearchedSelectedChoices(): MutableList<ZCChoice> {
        return selectedChoices
    }

    /**
     * Matches by key, not by equals, and removes at most the first match from each list.
     */
    fun removeSelectedSearchedChoice(zcChoice: ZCChoice) {
        for (index in selectedChoices.indices) {
            if (selectedChoices[index].key == zcChoice.key) {
                selectedChoices.removeAt(index)
                break
            }
        }
        for (index in selectedChoicesWithSearch.indices) {
            if (selectedChoicesWithSearch[index].key == zcChoice.key) {
                selectedChoicesWithSearch.removeAt(index)
                break
            }
        }
    }

    /**
     * A copy, so the adapter's list is not the same object the selection methods change.
     */
    val selectedChoicesWithSearchInNewRef: List<ZCChoice>
        get() {
            val selectedChoicesWithSearch = ArrayList(selectedChoicesWithSearch)
            return selectedChoicesWithSearch
        }

    /**
     * A copy of the full selection, used as the row list in selected-only mode.
     */
    val selectedChoicesInNewRef: List<ZCChoice>
        get() {
            val zcChoices = ArrayList(selectedChoices)
            return zcChoices
        }

    /**
     * Puts back the full choice list after a search is cleared, with the selection taken from
     * selectedChoices. An offline lookup is marked as fully loaded first, so no footer is added.
     */
    private fun refreshListAfterSearchCleared() {
        if (zcField != null && zcField!!.isLookup && !ZCBaseUtil.isNetworkAvailable(context)) {
            viewModel.recordValue!!.isLastReachedForChoices = true
        }
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        selChoiceList = getSearchedSelectedChoices()
        multiChoiceAdapter!!.setZCChoicesAndSelChoice(viewModel.zcChoices, selChoiceList)
        multiChoiceAdapter!!.notifyDataSetChanged()
        if (!viewModel.recordValue!!.isLastReachedForChoices) {
            // Checking the footer count keeps the footer and scroll listener from being added
            // twice.
            if (bottomSheetListView!!.footerViewsCount == 0) {
                bottomSheetListView!!.addFooterView(footer)
                bottomSheetListView!!.setOnScrollListener(this)
            }
        }
        if (viewModel.zcChoices.size > 0) {
            noChoiceAvailableLayout!!.visibility = View.GONE
        } else {
            noChoiceAvailableLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * The footer and scroll listener are always added or removed together, so paging from onScroll
     * runs only while more choices remain.
     */
    private fun addLoadMoreFooterIfNeeded() {
        if (!viewModel.recordValue!!.isStillChoicesLeftAfterLoadMore()) {
            bottomSheetListView!!.removeFooterView(footer)
            bottomSheetListView!!.setOnScrollListener(null as OnScrollListener?)
        } else {
            if (bottomSheetListView!!.footerViewsCount == 0) {
                bottomSheetListView!!.addFooterView(footer)
                bottomSheetListView!!.setOnScrollListener(this)
            }
        }
    }

    /**
     * The dropdown arrow shown beside the type 1 result label. It is rebuilt in the theme colour
     * on each access.
     */
    private val dropDownArrowDrawable: FontIconDrawable
        get() {
            val fontIconDrawable = FontIconDrawable(
                mActivity!!,
                mActivity!!.resources.getString(R.string.icon_dropdown), 5,
                themeColor
            )
            fontIconDrawable.setPadding(
                0,
                ZCBaseUtil.dp2px(4, mActivity!!),
                ZCBaseUtil.dp2px(12, mActivity!!),
                0
            )
            return fontIconDrawable
        }

    /**
     * For type 2, advanced search is enabled and coloured only while the text box is empty, and
     * greyed out and disabled once text is typed.
     */
    fun enableAdvSearch(enable: Boolean) {
        if (searchType == 2) {
            if (enable) {
                searchIcon!!.setTextColor(themeColor)
                advSearchDropdownArrow!!.setTextColor(themeColor)
            } else {
                searchIcon!!.setTextColor(this@MultiSelectBottomSheetFragment.resources.getColor(R.color.choice_field_sheet_search_icon_color))
                advSearchDropdownArrow!!.setTextColor(this@MultiSelectBottomSheetFragment.resources.getColor(R.color.choice_field_sheet_search_icon_color))
            }
            searchIcon!!.setEnabled(enable)
            advSearchDropdownArrow!!.setEnabled(enable)
        }
    }

    private fun setSearchCountLayoutForAdvSearch() {
        val searchCount = searchCount
        // With criteria set, the text box is swapped for a label with the localized "criteria
        // applied" message and count, and the cancel icon appears. Without criteria, each search
        // type gets its starting layout back.
        if (searchCount > 0) {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.GONE)
                advSearchDivider!!.setVisibility(View.GONE)
            } else if (searchType == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            advSearchResultTextView!!.setVisibility(View.VISIBLE)
            searchEditText!!.setVisibility(View.GONE)
            advSearchResultTextView!!.setText(
                resources.getString(
                    R.string.criteria_applied,
                    searchCount.toString()
                )
            )
            cancelSearchIcon!!.visibility = View.VISIBLE
        } else {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
                advSearchDivider!!.setVisibility(View.VISIBLE)
                advSearchResultTextView!!.setVisibility(View.GONE)
                searchEditText!!.setVisibility(View.VISIBLE)
            } else if (searchType == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, dropDownArrowDrawable,
                    null
                )
                advSearchResultTextView!!.setVisibility(View.VISIBLE)
                searchEditText!!.setVisibility(View.GONE)
            }
            advSearchResultTextView!!.setText("")
            cancelSearchIcon!!.visibility = View.GONE
        }
    }

    /**
     * Reloads the display fields from zcField and counts those with a condition. Three fields with
     * two conditions gives 2, and a field with no display fields gives 0.
     */
    val searchCount: Int
        get() {
            displayFieldsForSearch = zcField?.displayFieldsForSearch
            var criteriaCount = 0
            if (displayFieldsForSearch != null) {
                for (field in displayFieldsForSearch!!) {
                    if (field.zcCondition != null) {
                        criteriaCount++
                    }
                }
            }
            return criteriaCount
        }

    /**
     * Acts only on lookups with a search value, clearing the string and resetting the choices to
     * those from meta.
     */
    private fun clearSearch() {
        if (viewModel.recordValue != null && viewModel.recordValue!!.isSearchValueAvailable()
            && viewModel.recordValue!!.field.isLookup
        ) {
            viewModel.recordValue!!.searchString = ""
            viewModel.recordValue!!.setChoiceAfterCancelSearch(viewModel.recordValue!!.choiceObtainedInMeta)
        }
    }

    /**
     * Clears the value and condition on every display field, which brings searchCount to 0.
     */
    private fun clearDisplayFieldsSearchValue() {
        displayFieldsForSearch = zcField?.displayFieldsForSearch
        if (displayFieldsForSearch != null) {
            for (field in displayFieldsForSearch!!) {
                field.searchValue = ""
                field.zcCondition = null
            }
        }
    }

    /**
     * Shows a spacer the height of the keyboard, or hides it.
     */
    fun showExtraView(show: Boolean) {
        if (show) {
            setHeightForExtraView()
            extraView!!.visibility = View.VISIBLE
        } else {
            extraView!!.visibility = View.GONE
        }
    }

    /**
     * The height is the root view height minus the bottom of the visible frame, minus the
     * navigation bar. For example, 2400 - 1500 - 120 gives 780 px.
     */
    fun setHeightForExtraView() {
        val r = Rect()
        fragmentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = fragmentView.rootView.height - r.bottom
        val navigationBarHeight = ZCBaseUtil.getNavigationBarHeight(mActivity!!)
        val totalHeightForExtraView = screenHeight - navigationBarHeight
        val layoutParams = extraView!!.layoutParams as RelativeLayout.LayoutParams
        layoutParams.height = totalHeightForExtraView
        extraView!!.layoutParams = layoutParams
    }

    /**
     * Anchors a popup under the view, centred by the x offset view.width / 2 - popup.width / 2. A
     * 600 px title with a 300 px popup gives 150. The cast to Activity throws when the context is
     * not an activity.
     */
    fun showToolTip(view: View?) {
        toolTipPopUpWindow = PopupWindow(context)
        val location = IntArray(2)
        view!!.getLocationOnScreen(location)
        val layoutInflater = (context as Activity?)!!.layoutInflater
        val popUpView =
            layoutInflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null)
        val textView: ZCCustomTextView = popUpView.findViewById(R.id.toolTip_Text_message)
        textView.text = zcField!!.descriptionMessage
        textView.setTextColor(Color.WHITE)
        toolTipPopUpWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textView.setBackgroundDrawable(resources.getDrawable(R.drawable.tooltip_popup))
        val toolTipArrow: CustomTooltipArrowView = popUpView.findViewById(R.id.TooltipArrow_Up)
        toolTipArrow.fillColorArrow = Color.parseColor("#616161")
        toolTipArrow.strokeWidth = 0.0
        toolTipArrow.setDisableArrowShadowLayer(true)
        toolTipPopUpWindow!!.contentView = popUpView
        toolTipPopUpWindow!!.isOutsideTouchable = true
        textView.elevation = 3 * scale
        popUpView.measure(0, 0)
        popUpView.measuredHeight
        toolTipArrow.visibility = View.VISIBLE
        toolTipPopUpWindow!!.showAsDropDown(
            view, view.width / 2 - popUpView.measuredWidth / 2,
            view.scrollY, Gravity.TOP or Gravity.LEFT
        )
    }

    /**
     * Re-reads choices and selection from the record value and replaces selectedChoices with them.
     * It then attaches a new adapter and reapplies the empty view, search bar, count and footer
     * rules from the observers.
     */
    fun refreshChoices(){
        viewModel.zcChoices = viewModel.recordValue!!.choices as MutableList<ZCChoice>
        selChoiceList = (viewModel.recordValue as MultiChoiceRecordValue).choiceValuesAsNewList
        selectedChoices.clear()
        // Throws if choiceValuesAsNewList does not return an ArrayList.
        selectedChoices.addAll(selChoiceList as ArrayList<ZCChoice>)
        multiChoiceAdapter = MultiChoiceAdapter.getInstance(
            this,
            mActivity,
            viewModel.zcChoices,
            selChoiceList,
            fieldType,
            false,
            formLayoutType
        )
        bottomSheetListView!!.adapter = multiChoiceAdapter
        if (viewModel.zcChoices.size > 0) {
            noChoiceAvailableLayout!!.visibility = View.GONE
        } else {
            noChoiceAvailableLayout!!.visibility = View.VISIBLE
        }
        if (viewModel.zcChoices.size > 10) {
            searchLayout!!.visibility = View.VISIBLE
            canShowSelectedCount = true
        } else {
            if (zcField != null) {
                if (!zcField!!.isLookup) {
                    searchLayout!!.visibility = View.GONE
                } else {
                    searchLayout!!.visibility = View.VISIBLE
                }
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }
            canShowSelectedCount = false
        }
        changeChoiceCountValue()
        addLoadMoreFooterIfNeeded()
    }

    /**
     * Always true, with no check of the current objects.
     */
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

    /**
     * 996 selects the local search path in performSearchChoiceAction. The tooltip is stored here,
     * so it is shared by every instance of this class.
     */
    companion object {
        private const val FORM_LOOKUP_SEARCH_CHOICES = 996
        private var toolTipPopUpWindow: PopupWindow? = null
    }
}
