/*
 * Lets the user pick one choice for a single-select field and writes the pick back onto the
 * field's record value. The record value and the field come from ZCBaseUtil.sharedObjects under
 * "choiceValue" and "LOOKUP_FIELD", and onCreate must store the record value on the view model
 * before any other step reads it. Choices are either taken straight from the record value or
 * fetched through ZCChoiceViewModel. The first load, scroll paging and typed searches each emit on
 * their own LiveData, and all three end in onChoicesLoaded, which builds or refreshes the adapter
 * and decides whether the paging footer stays. Tapping a row sets it as the record value's choice
 * and finishes with RESULT_OK.
 */
package com.zoho.creator.ui.form

import android.util.TypedValue
import android.view.Gravity
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.form.model.ZCChoiceViewModel
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import java.util.concurrent.RejectedExecutionException

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider

import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findTheme
import com.zoho.creator.ui.base.util.CustomToolBarUtil
import com.zoho.creator.ui.base.util.EdgeToEdgeUtil

import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerActivity

class SingleSelectChoiceActivity : ZCAppBasedUIContainerActivity(), AbsListView.OnScrollListener {

    lateinit var viewModel: ZCChoiceViewModel

    /**
     * Choice held by the record value when the screen opened; the adapter gets it so it can mark
     * that row, and its display value becomes the title.
     */
    var selectedOption: ZCChoice? = null

    /**
     * True only for an external field of the "ZOHOCRM" type whose moduleType is not "Users", and
     * only when the record value's field equals the shared "LOOKUP_FIELD"; in every other case it
     * stays false.
     */
    var isNotUsersLookup: Boolean = false

    /**
     * Read from the "formLayout" extra only when the extra exists, so the -1 default is never
     * stored; with no extra it stays 0.
     */
    var formLayout: Int = 0

    /**
     * Text from the search box that is sent to the next search; a single character is turned into
     * "" before it is sent.
     */
    var searchQuery: String = ""

    var hasPendingLoad: Boolean = false

    var hasPendingScroll: Boolean = false

    /**
     * Last first-visible row reported by onScroll.
     */
    var firstVisibleItem: Int = 0

    var cancelSearchLayout: LinearLayout? = null

    var searchEditText: EditText? = null

    lateinit var listView: ListView

    lateinit var adapter: SingleSelectChoiceListAdapter

    lateinit var titleTextView: ZCCustomTextView

    lateinit var footerView: RelativeLayout

    lateinit var searchHeaderView: View

    lateinit var emptyView: LinearLayout

    lateinit var rootLayout: SoftKeyboardHandledLinearLayout

    /**
     * Id of the progress overlay, set in onCreate; the -1 checks skip the progress calls when no
     * overlay is set.
     */
    var progressBarId: Int = 0

    /** Set when the search box text is changed by the screen itself; that change starts no search. */
    var advanceSearchChange: Boolean = false

    override fun onSetUpStateChanged(isInitialLaunch: Boolean, isInitialSetUpDone: Boolean) {
        // no-op
    }

    /**
     * Shows the paging footer, and makes this activity the scroll listener, only while the record
     * value reports more choices after load-more. Dropping the listener once everything has loaded
     * stops onScroll from asking for more pages. The footerViewsCount check keeps the footer from
     * being added a second time.
     */
    fun updateFooterVisibility() {
        val choices = viewModel.recordValue!!
        val hasMore = choices.isStillChoicesLeftAfterLoadMore()
        if (!hasMore) {
            listView.removeFooterView(footerView)
            listView.setOnScrollListener(null)
        } else if (listView.footerViewsCount == 0) {
            listView.addFooterView(footerView)
            listView.setOnScrollListener(this)
        }
    }

    /**
     * While the cancel control of an active search is showing, Back first closes the search
     * through its click handler, and only a later Back leaves the screen.
     */
    override fun onBackPressed() {
        val cancel = cancelSearchLayout
        if (cancel != null && cancel.visibility == View.VISIBLE) {
            cancel.callOnClick()
        } else {
            handleBackNavigation()
        }
    }

    /**
     * Cancels a load or search that is still running before the usual back handling closes the
     * screen.
     */
    fun handleBackNavigation() {
        val runner = viewModel
        if (runner.task != null && runner.task!!.isActive) {
            runner.task!!.cancel(null)
        }
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 12 is passed up; the screen then closes itself as
        // well.
        if (resultCode == RESULT_OK && requestCode == 12) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Settings.System.getFloat(contentResolver, "font_scale", 1f)
        val app = getZCApplication()
        // When the helper reports an app restart, the screen is left unbuilt.
        if (ZCBaseUtil.restartApp(this)) {
            return
        }

        // Category 1 is used for theming whenever no app is available.
        var category = 1
        if (app != null) {
            category = app.appCategory
        }
        ZCBaseUtil.applyThemeToActivity(category, this, false)

        setContentView(EdgeToEdgeUtil.createScreenContainerDefault(this, R.layout.activity_look_up_spinner, false, 28))
        val currentToolBar = findViewById<Toolbar>(R.id.toolBar)
        currentToolBar.title = ""
        setSupportActionBar(currentToolBar)
        val searchCancelLayoutInToolBar = currentToolBar.findViewById<RelativeLayout>(R.id.backCancelActionLayout)
        searchCancelLayoutInToolBar.setOnClickListener { onBackPressed() }
        ZCBaseUtil.setupCustomToolbar(this, currentToolBar, 1, "", -1)
        CustomToolBarUtil.applyToolbarStyle(this, currentToolBar, false, true)
        progressBarId = R.id.relativelayout_progressbar
        val ab = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(false)
        supportActionBar!!.setDisplayShowHomeEnabled(false)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeButtonEnabled(false)
        titleTextView = findViewById(R.id.actionBarTitle)
        val addNewEntry = findViewById<ZCCustomTextView>(R.id.lookup_add_newentry_textview)
        addNewEntry.setIsFixedFontSize(true)
        intent.getBooleanExtra("ISCRM", false)
        viewModel = ViewModelProvider(this)[ZCChoiceViewModel::class.java]
        val vm = viewModel
        val shared = ZCBaseUtil.sharedObjects
        vm.recordValue = shared.get("choiceValue") as SingleChoiceRecordValue?
        if (viewModel.recordValue == null) {
            setResult(RESULT_CANCELED)
            finish()
            return
        } else {
            selectedOption = (viewModel.recordValue as SingleChoiceRecordValue).choice
        }
        viewModel.zcApp = app
        ZCBaseUtil.setLoaderType(998)
        if (intent.hasExtra("formLayout")) {
            formLayout = intent.getIntExtra("formLayout", -1)
        }
        // An empty value counts as no selection, so the title is then left blank.
        if (selectedOption != null && selectedOption!!.value.isNotEmpty()) {
            titleTextView.text = selectedOption!!.displayValue
        } else {
            titleTextView.text = ""
        }
        rootLayout = findViewById(R.id.layoutForListViewLookUpSingleSelect)
        listView = findViewById(R.id.listViewLookUpSpinner)
        emptyView = findViewById(R.id.singleSelOptionsEmpty)
        // The search header is created here but shown only once some choices exist or a saved
        // query is restored.
        searchHeaderView = layoutInflater.inflate(R.layout.android_lookup_search_header_layout, null)
        val btnSearchReportListInSearchHeader = searchHeaderView.findViewById<RelativeLayout>(R.id.btnSearchReportList)
        if (ZCTheme.isDarkThemeApplied) {
            btnSearchReportListInSearchHeader.background = ZCBaseUtilKt.getColorDrawableWithDarkModeSupport(this,
                R.color.dark_mode_black_color_code,
                R.color.twelve_percent_white
            )
        } else if (!ZCBaseUtil.isOnlineMode(this)) {
            btnSearchReportListInSearchHeader.setBackgroundColor(resources.getColor(R.color.black))
        } else {
            btnSearchReportListInSearchHeader.setBackgroundColor(ZCBaseUtil.getThemeColorForId(this, category))
        }
        val searchEdbitTextInSearchHeader = searchHeaderView.findViewById<ZCCustomEditText>(R.id.edittextSearch)
        searchEdbitTextInSearchHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val zcolorPrimary = findTheme()?.colorPrimary
        // The theme's primary colour is used when the screen has a theme; otherwise the theme
        // colour for category 1 is used.
        val parsedColor = zcolorPrimary ?: ZCBaseUtil.getThemeColorForId(this, 1)
        searchEdbitTextInSearchHeader.setTextColor(parsedColor)
        searchEdbitTextInSearchHeader.setHintTextColor(parsedColor)
        val cancelSearchTextViewInSearchHeader = searchHeaderView.findViewById<ZCCustomTextView>(R.id.cancelSearchTextView)
        cancelSearchTextViewInSearchHeader.setTextColor(parsedColor)
        val dividerView = findViewById<View>(R.id.dividerView)
        val headerview = View(this)
        headerview.visibility = View.INVISIBLE
        // An invisible header row is added ahead of the adapter, which shifts every list position
        // by one; the click handler below subtracts it.
        listView.addHeaderView(headerview)
        searchHeaderView.visibility = View.GONE
        // Index 0 places the search header above the list inside the root layout.
        rootLayout.addView(searchHeaderView, 0)
        listView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        val o = ZCBaseUtil.sharedObjects
        val field = o["LOOKUP_FIELD"] as ZCField

        if (intent.getIntExtra("TOOLTIP_TYPE", 0) == 1) {
            val tooltTipTextViewInLookupPage = findViewById<ZCCustomTextView>(R.id.ToolTipTextViewLookUp)
            tooltTipTextViewInLookupPage.visibility = View.VISIBLE
            tooltTipTextViewInLookupPage.text = intent.getStringExtra("TOOLTIP_MESSAGE")
            tooltTipTextViewInLookupPage.setBackgroundColor(resources.getColor(R.color.crm_tooltip_bg_color))
            tooltTipTextViewInLookupPage.setTextColor(resources.getColor(R.color.crm_tooltip_text_color))
        }
        val choiceField = viewModel.recordValue!!
        // The value stays false unless the record value's field is the shared field and that field
        // is a CRM external field.
        if (choiceField.field == field && field.type == ZCFieldType.EXTERNAL_FIELD && field.externalFieldType == "ZOHOCRM") {
            isNotUsersLookup = field.moduleType != "Users"
        }
        dividerView.visibility = View.GONE
        listView.divider = null
        listView.dividerHeight = 0
        val searchLinLayout = searchHeaderView.findViewById<LinearLayout>(R.id.searchLinLayout)
        val searchResultTextView = searchHeaderView.findViewById<TextView>(R.id.search_count_textview)
        searchResultTextView.setTextColor(ZCBaseUtil.getThemeColorForId(this, category))
        searchEditText = searchHeaderView.findViewById(R.id.edittextSearch)
        searchEditText!!.imeOptions = EditorInfo.IME_ACTION_SEARCH
        cancelSearchLayout = searchHeaderView.findViewById(R.id.cancelSearchLayout)
        val density: Float = resources.displayMetrics.density.toFloat()
        rootLayout.setOnSoftKeyboardVisibilityChangeListener(SearchKeyboardListener(this))
        footerView = layoutInflater.inflate(R.layout.footer, null as ViewGroup?) as RelativeLayout
        // A search left over from an earlier visit is cleared: the query is emptied and the
        // choices received with the field's metadata are restored, through the lookup or the
        // non-lookup variant.
        if (choiceField.getSearchCount() > 0) {
            if (choiceField.field.isLookup) {
                choiceField.searchString = ""
                choiceField.setChoiceAfterCancelSearch(choiceField.choiceObtainedInMeta)
            } else {
                choiceField.searchString = ""
                choiceField.setChoiceAfterCancelSearchIntegField(choiceField.choiceObtainedInMeta)
            }
        }
        val multiSelectChoiceLayout = findViewById<LinearLayout>(R.id.LookUpSpinnerActivityLayout)
        // All three streams share a single handler, so a first load, a further page and a search
        // result are shown the same way.
        viewModel.choiceListLiveData.observe(this) { resource: Resource<List<ZCChoice>> -> onChoicesLoaded(multiSelectChoiceLayout, resource) }
        viewModel.loadMoreChoicesLiveData.observe(this) { resource: Resource<List<ZCChoice>> -> onChoicesLoaded(multiSelectChoiceLayout, resource) }
        viewModel.searchChoicesLiveData.observe(this) { resource: Resource<List<ZCChoice>> -> onChoicesLoaded(multiSelectChoiceLayout, resource) }
        // Choices are fetched at once only when the record value is not yet complete and the field
        // is not a lookup; otherwise the choices already on the record value are shown first.
        if (!viewModel.recordValue!!.isLastReachedForChoices && !field.isLookup) {
            val mlp = findViewById<View>(R.id.emptyChoicesInfo_And_ProgressBarLayout).layoutParams as ViewGroup.MarginLayoutParams
            mlp.topMargin = 0
            val props = AsyncProperties(viewModel)
            props.progressBarId = R.id.relativelayout_progressbar
            props.networkErrorLayoutId = R.id.networkerrorlayout
            viewModel.loadChoices(this, props)
        } else {
            // The view model gets its own copy of the record value's choices, and the adapter is
            // built from that copy.
            viewModel.zcChoices = ArrayList(viewModel.recordValue!!.getChoices())
            adapter = SingleSelectChoiceListAdapter(this, viewModel.zcChoices, selectedOption, formLayout, isNotUsersLookup)
            listView.adapter = adapter
            if (viewModel.zcChoices.size > 0) {
                emptyView.visibility = View.GONE
                searchHeaderView.visibility = View.VISIBLE
                val hasMore = viewModel.recordValue!!.isStillChoicesLeftAfterLoadMore()
                if (!hasMore) {
                    listView.removeFooterView(footerView)
                    listView.setOnScrollListener(null)
                } else if (listView.footerViewsCount == 0) {
                    listView.addFooterView(footerView)
                    listView.setOnScrollListener(this)
                }
            } else if (!viewModel.recordValue!!.isLastReachedForChoices) {
                val props2 = AsyncProperties(viewModel)
                props2.progressBarId = R.id.relativelayout_progressbar
                props2.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadChoices(this, props2)
            } else {
                emptyView.visibility = View.VISIBLE
            }
            val choices2 = viewModel.recordValue!!
            // A query still stored on the record value is put back into the search box, with the
            // cancel control and the results label, so the list matches the text shown.
            if (choices2.searchString.length > 0) {
                searchEditText!!.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                cancelSearchLayout!!.visibility = View.VISIBLE
                searchEditText!!.setText(viewModel.recordValue!!.searchString)
                val searchresult = searchHeaderView.findViewById<TextView>(R.id.searchResultTextView)
                searchresult.text = resources.getString(R.string.ui_label_searchresultsfor)
                val searched = searchHeaderView.findViewById<TextView>(R.id.searchResultValue)
                searched.text = " \"" + viewModel.recordValue!!.searchString + "\""
                searchHeaderView.visibility = View.VISIBLE
            }
        }
        listView.setOnItemClickListener { _, _, position, _ ->
            // Row 0 is the invisible header, so list positions are one past the adapter's.
            if (position - 1 >= adapter.count) {
                return@setOnItemClickListener
            }
            val choice = adapter.getItem(position - 1) as ZCChoice
            (viewModel.recordValue as SingleChoiceRecordValue).setChoice(choice)
            setResult(RESULT_OK)
            finish()
        }
        cancelSearchLayout!!.setOnClickListener {
            // Clearing the box reloads the full list through the text watcher.
            searchEditText!!.setText("")
            searchEditText!!.clearFocus()
            cancelSearchLayout!!.visibility = View.GONE
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
        }
        searchEditText!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // While the box has focus the text starts at the left and the cancel control shows.
            if (hasFocus) {
                searchEditText!!.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                cancelSearchLayout!!.visibility = View.VISIBLE
            }
        }
        // Returning true consumes every editor action; the search key only hides the keyboard,
        // because the text watcher already started the search.
        searchEditText!!.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(textView.windowToken, 0)
            }
            true
        }
        // Every text change, typed or set by code, goes through onSearchTextChanged; only the
        // advanceSearchChange flag lets a change pass without a search.
        searchEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onSearchTextChanged(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return super.onOptionsItemSelected(item)
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        this.firstVisibleItem = firstVisibleItem
        // Fires when the last visible row is the last row, counting the header and footer rows.
        // Example: first 5 plus 8 visible equals 13 in total, so the end is reached.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            val task = viewModel.task
            // While a load or search is still running, no further page is asked for, which keeps
            // scroll events from piling up requests.
            if (task != null && task.isActive) {
                return
            }
            val choices = viewModel.recordValue!!
            if (choices.isStillChoicesLeftAfterLoadMore()) {
                val fetchProperties = AsyncProperties(viewModel)
                // A page load shows no full-screen progress, and errors are reported with a
                // crouton instead.
                fetchProperties.showProgress = false
                fetchProperties.showCrouton = true
                fetchProperties.progressBarId = R.id.relativelayout_progressbar
                fetchProperties.networkErrorLayoutId = R.id.networkerrorlayout
                viewModel.loadMoreChoices(this, fetchProperties)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) { }

    /**
     * Shows a loaded, paged or searched list: the shared handling shows loading and errors, and on
     * success the adapter is built once and refreshed after that.
     */
    fun onChoicesLoaded(layout: LinearLayout, resource: Resource<List<ZCChoice>>) {
        // The shared handling runs for every status, and only a success goes on to touch the list.
        ZCBaseUtilKt.doDefaultScreenHandlingForResource(this, null, layout, resource)
        if (resource.status != ResourceStatus.SUCCESS) {
            return
        }
        // When the first load came from the network, onCreate never built the adapter, so the
        // first success builds it and later ones refresh it in place.
        if (!::adapter.isInitialized) {
            adapter = SingleSelectChoiceListAdapter(this, viewModel.zcChoices, selectedOption, formLayout, isNotUsersLookup)
            listView.adapter = adapter
        } else {
            adapter.updateItems(viewModel.zcChoices, selectedOption)
            adapter.notifyDataSetChanged()
        }
        // The search header appears as soon as any choice exists, but an empty result does not
        // hide it again.
        if (viewModel.zcChoices.size > 0) {
            emptyView.visibility = View.GONE
            searchHeaderView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.VISIBLE
        }
        // The footer taken off when a search starts is put back here if more choices remain.
        updateFooterVisibility()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Searches the choices for the typed text after a 1 s pause. The same text as the query already
     * loaded does nothing, a running search is cancelled first, and a single letter is not searched
     * (it reloads the full list when a query was shown before).
     */
    fun onSearchTextChanged(s: CharSequence) {
        // A change flagged by the screen only clears the flag and the progress overlay; the flag
        // is reset, so just one change is skipped.
        if (advanceSearchChange) {
            advanceSearchChange = false
            if (progressBarId != -1) {
                ZCBaseUtil.dismissProgressBar(findViewById<RelativeLayout>(progressBarId))
            }
            return
        }
        val choiceField = viewModel.recordValue!!
        // Text equal to the query already loaded is ignored only when that query is not empty, so
        // clearing an already empty box still reloads the list.
        if (choiceField.searchString.length != 0 && choiceField.searchString == s.toString()) {
            return
        }
        // A running task is cancelled first, so only the newest text produces a result.
        val pendingTask = viewModel.task
        if (pendingTask != null && pendingTask.isActive) {
            pendingTask.cancel(null)
        }
        // The query is read from the box itself rather than from the text passed in.
        searchQuery = searchEditText!!.text.toString()
        // A single character is not searched. With no earlier query nothing happens; after a query
        // such as "ab", deleting down to "a" searches with "", which brings back the full list.
        if (searchQuery.length == 1) {
            if (viewModel.recordValue!!.searchString.length == 0) {
                searchQuery = ""
                return
            }
            searchQuery = ""
        }
        // The footer stays off while results are pending; onChoicesLoaded puts it back if more
        // pages exist.
        listView.removeFooterView(footerView)
        // The query being fetched is kept as the page token, so the same text again is not reloaded.
        viewModel.recordValue!!.searchString = searchQuery
        // The showLoader flag is true only while the progress bar is being shown, and is reset
        // right after.
        ZCBaseUtil.showLoader = true
        if (progressBarId != -1) {
            ZCBaseUtil.setLoaderType(998)
            ZCBaseUtil.showProgressBar(this, findViewById<RelativeLayout>(progressBarId))
        }
        ZCBaseUtil.showLoader = false
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.setShowLoading(false)
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        try {
            // The search starts after a 1000 ms delay; a newer keystroke cancels it through the
            // task check above.
            viewModel.searchChoices(viewModel.recordValue!!.field, this, asyncProperties, 1000L)
        } catch (e: RejectedExecutionException) {
            val eventData = HashMap<String, String>(2)
            eventData["Action Name"] = "Lookup Async Task Rejected"
            eventData["Error Message"] = e.message ?: ""
            eventData["Module"] = "Form"
            ZOHOCreator.addJAnalyticsEvent(12006, eventData)
        }
        emptyView.visibility = View.GONE
        // The old rows are cleared at once and the results label shows the new query before any
        // result comes back; this needs the adapter built earlier.
        adapter.clear()
        searchHeaderView.findViewById<TextView>(R.id.searchResultTextView).text = resources.getString(R.string.ui_label_searchresultsfor)
        searchHeaderView.findViewById<TextView>(R.id.searchResultValue).text = " \"" + searchQuery + "\""
    }
}
