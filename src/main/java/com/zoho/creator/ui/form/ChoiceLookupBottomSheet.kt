/*
 * Shows a bottom sheet for picking one choice of a form field, covering static choices, lookups,
 * integration and user fields, and connection-form fields. onCreateView binds the views, stores
 * the field's SingleChoiceRecordValue in ZCChoiceViewModel, and either shows the choices already
 * held or starts a load. onViewCreated observes the load, load-more and search LiveData, which
 * rebuild or refresh the ChoiceListAdapter and the paging footer. Search text filters held choices
 * locally or asks the view model, and onScroll pages more in. A tapped row is written into the
 * record value, and onDismiss resets search state and has the parent fragment redraw the field.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.DisplayFieldForSearch
import com.zoho.creator.framework.model.components.form.ZCChoice
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue
import com.zoho.creator.framework.model.components.form.recordValueModels.ZCRecordForm
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.connection.ZCConnectionForm
import com.zoho.creator.ui.form.model.ZCChoiceViewModel

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.app.Activity
import android.view.Gravity
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.zoho.creator.ui.base.CustomTooltipArrowView
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView
import com.zoho.creator.framework.model.ZCTheme
import com.zoho.creator.framework.utils.ZOHOCreator
import unnamed.AuthAction
import unnamed.ThemeColorGroups
import unnamed.ThemeColorRoles
import unnamed.ThemeHolder
import unnamed.ThemeTextStyles
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder

class ChoiceLookupBottomSheet : ZCComponentBasedUIContainerBottomSheetDialogFragment, AbsListView.OnScrollListener {

    /**
     * Root view, inflated at the very start of onCreateView even when no field is set. The show
     * listener, adjustKeyboardPadding, showProgressView and the global layout listener all read
     * it, so they need onCreateView to have run first.
     */
    private lateinit var fragmentView: View
    /**
     * Assigned from activity in onCreateView. Many members dereference it with !!, so they must
     * not run before the view is created.
     */
    private var hostActivity: FragmentActivity? = null
    /**
     * Form or connection fragment that opened the sheet. Its type picks the add-record, exit-alert
     * and field-refresh paths, and onDismiss only talks back to it while it is still added.
     */
    private var parentFragment: ZCFragment? = null
    /**
     * Cache of the field's displayFieldsForSearch, re-read from lookupConfig by every method that
     * uses it. A display field counts as an applied search criterion while its zcCondition is
     * non-null.
     */
    private var selectedChoices: List<DisplayFieldForSearch>? = null

    private var searchLayout: LinearLayout? = null
    /**
     * Empty-state pane. The show listener gives it the same height as the list area, and most
     * refresh paths toggle it by whether zcChoices is empty.
     */
    var noChoiceLayout: LinearLayout? = null

    /**
     * Null until the first list is bound. onCreateView, updateChoiceList and the connection path
     * replace it with a new adapter, while the load-more and search observers only swap its data.
     */
    private var choiceAdapter: ChoiceListAdapter? = null
    /**
     * Choice marked as selected in the list. It is seeded from the record value through
     * resolveOtherChoice, updated on every tap, and passed to each setChoices call.
     */
    private var selectedChoice: ZCChoice? = null
    /**
     * Paging footer. It is present only while more pages remain; the footerViewsCount == 0 checks
     * keep it from being added twice.
     */
    private var listFooterView: RelativeLayout? = null

    private var titleTextView: ZCCustomTextView? = null
    private var cancelTextView: ZCCustomTextView? = null
    private var choiceListView: BottomSheetChoiceListView? = null
    /**
     * Record value handed in by a constructor. onCreateView copies it into the view model, and
     * when it is null the sheet builds no view.
     */
    private var fieldModel: SingleChoiceRecordValue? = null
    /**
     * Spacer under the list that adjustKeyboardPadding sizes to the keyboard height, so the list
     * stays above the keyboard.
     */
    private var keyboardView: View? = null
    var networkErrorLayout: RelativeLayout? = null

    /**
     * Registered once in onViewCreated and removed in onDestroyView, so a recreated view does not
     * keep an earlier listener attached.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Field type captured by the constructors. It is compared to ZCFieldType constants by identity
     * throughout.
     */
    private var lookupType: ZCFieldType? = null
    /**
     * Footer holding the free-text "other" input. It is inflated apart from the list and added
     * only while the "other" choice is selected.
     */
    private var otherChoiceFooter: LinearLayout? = null
    private var otherRadioButton: RadioButton? = null
    private var otherChoiceLayout: LinearLayout? = null
    private var otherChoiceEditText: ZCCustomEditText? = null
    private var cancelOtherIcon: ZCCustomTextView? = null
    /**
     * Null until the dialog has been shown. The focus listeners use ?. on it, so focus gained
     * before then expands nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var progressBarLayout: RelativeLayout? = null
    /**
     * Resource id of the loader pane, set in onCreateView. showProgressView skips its lookup when
     * the id is -1.
     */
    private var progressBarId: Int = 0
    /**
     * First visible row as last reported by onScroll. The load-more observer scrolls back to it
     * after the adapter is refreshed, so appending a page does not jump the list.
     */
    private var firstVisibleItem: Int = 0
    private var scrollOffset: Int = 0
    /**
     * Subform entry (position minus one) whose values are searched for the lookup filter field
     * before loadFilterChoices runs.
     */
    private var cachedFilterGroup: ZCRecordForm? = null

    private var searchEditText: ZCCustomEditText? = null

    private var contentLayout: RelativeLayout? = null
    private var searchParentLayout: RelativeLayout? = null
    private var searchIcon: ZCCustomTextView? = null
    private var lookupAddIcon: ZCCustomTextView? = null

    private var keyboardHandledLayout: SoftKeyboardHandledLinearLayout? = null
    /**
     * True when the context carries theme details. Only then does applySearchBoxStyle act and the
     * themed search box, title and corners get built.
     */
    private var newThemeEnabled = false

    private var searchCountBadge: ZCCustomTextView? = null
    private var integSearchLayout: RelativeLayout? = null
    /**
     * Number of searchable display fields of an integration field. updateChoiceList hides the
     * search bar for integration fields unless this is exactly 1.
     */
    private var integrationSelectedCount = 0
    private var singleSelectedChoice: DisplayFieldForSearch? = null
    private var advSearchResultTextView: ZCCustomTextView? = null
    private var cancelSearchIcon: ZCCustomTextView? = null
    /**
     * Copied from cfg.searchType. Value 2 shows a dropdown arrow and divider beside the search
     * box; value 1 replaces the box with a summary text that has a dropdown icon. Any other value
     * keeps the plain box.
     */
    private var searchMode: Int = 0
    private var advSearchDropdownArrow: ZCCustomTextView? = null

    private var advSearchDivider: View? = null
    private var searchText: String? = ""

    /**
     * Set in onCreateView from the field's externalFieldType. Together with the USERS and
     * INTEGRATION types, it makes the open-time path call loadChoices instead of showing held
     * choices.
     */
    private var isZohoCrm: Boolean = false
    private var isUsersLookup: Boolean = false


    /**
     * Copied from the record value's isAllowotherchoice, and used to style the "other" input for
     * dropdown and radio fields.
     */
    private var allowOtherChoices: Boolean = false

    /**
     * Pixels per dp of the host display, used for the sheet heights and the tooltip elevation.
     */
    private var displayDensity: Float = 0f

    /**
     * Used by the show listener as the sheet's peek height in dp: at density 2.0, 500 becomes a
     * 1000 px peek.
     */
    private var pageSize: Int = 500

    /**
     * Created in onCreateDialog. openAddRecordForm cancels it after launching the add-record
     * screen.
     */
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Replaced in onCreateView by the theme colour from ZCBaseUtil. It tints the add icon, search
     * icons and the dropdown drawable.
     */
    private var defaultTextColor: Int = Color.WHITE
    /**
     * Handed to the view model as zcApp. It stays null when the sheet is built with the form-field
     * constructor.
     */
    private var filterProvider: ZCApplication? = null

    /**
     * Set only by the connection constructor. The connection path reads it, so a
     * ConnectionFormFragment parent needs that constructor, because reading an unset lateinit
     * throws.
     */
    private lateinit var connection: ZCConnection
    private lateinit var zcConnectionForm: ZCConnectionForm
    /**
     * Default mode when the form-field constructor is used. The connection path compares it
     * against the checkout and datasource configure modes.
     */
    private var connectionMode: AuthAction = AuthAction.AUTHORIZE_CONNECTION
    /**
     * Assigned in onCreate, so getViewModel may only be called from then on.
     */
    private lateinit var viewModel: ZCChoiceViewModel
    private var lookupConfig: ZCField? = null
    /**
     * Set only by the form-field constructor. It is told about attach in onAttach and detach in
     * onDetach.
     */
    private var sheetListener: FormFragment.DialogListener? = null
    /**
     * Passed unchanged to every ChoiceListAdapter this sheet creates.
     */
    private var formEntryType: Int = 0

    /**
     * Holds the most recent tooltip window, shared by all sheet instances. The delayed task in
     * onCreateView dismisses whatever it holds after three seconds, and a newer tooltip replaces
     * the reference.
     */
    companion object {
        @JvmStatic
        var sharedPopupWindow: PopupWindow? = null
    }

    /**
     * Fragments recreated by the framework come through this constructor. With no field model set,
     * onCreateView returns no view.
     */
    constructor() { }

    /**
     * Used by form fields. The listener hears when the sheet is attached and detached.
     */
    constructor(parentFragment: ZCFragment?, fieldModelValue: SingleChoiceRecordValue?, fieldEntryType: Int, listener: FormFragment.DialogListener?) {
        this.parentFragment = parentFragment
        fieldModel = fieldModelValue
        if (fieldModelValue != null) {
            lookupConfig = fieldModelValue.field
            lookupType = fieldModelValue.field.type
        }
        formEntryType = fieldEntryType
        sheetListener = listener
    }

    /**
     * Used for connection forms. It also stores the application, connection, connection form and
     * mode, but sets no dialog listener.
     */
    constructor(
            parentFragment: ZCFragment,
            fieldModelValue: SingleChoiceRecordValue?,
            fieldEntryType: Int,
            formFilterProviderValue: ZCApplication?,
            connectionValue: ZCConnection,
            zcConnectionFormValue: ZCConnectionForm,
            connectionModeValue: AuthAction
    ) {
        this.parentFragment = parentFragment
        this.fieldModel = fieldModelValue
        if (fieldModelValue != null) {
            lookupConfig = fieldModelValue.field
            lookupType = fieldModelValue.field.type
        }
        formEntryType = fieldEntryType
        this.filterProvider = formFilterProviderValue
        connection = connectionValue
        zcConnectionForm = zcConnectionFormValue
        connectionMode = connectionModeValue
    }

    /**
     * Request 992 returns from the search form, and request 991 closes this sheet. Cancelled
     * results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Read once so that every branch below sees the same type and field.
        val type = lookupType
        val cfg = lookupConfig
        if (resultCode == Activity.RESULT_OK && requestCode == 992) {
            if (type === ZCFieldType.INTEGRATION) {
                updateSearchCountBadge()
            } else {
                updateAdvSearchResultView()
            }
            // With criteria still applied, the list is refetched through a search. With none left,
            // the choices obtained in meta are restored instead.
            if (countSelectedChoices() > 0) {
                // The footer and empty pane are hidden while the search runs. The search observer
                // later restores the footer through updateFooterVisibility and the pane by result
                // size.
                choiceListView!!.removeFooterView(listFooterView)
                noChoiceLayout!!.visibility = View.GONE
                val properties = AsyncProperties(getViewModel()).apply {
                    progressBarId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                }
                if (cfg != null) {
                    // For advanced-search fields whose choices were cleared, the search runs
                    // locally over the view model's data. The search is first marked as complete,
                    // so no further pages are requested.
                    if (cfg.isAdvancedSearchEnabled && getViewModel().recordValue!!.isChoicesCleared) {
                        getViewModel().recordValue!!.setLastReachedForChoicesInSearch(true)
                        getViewModel().advancedSearchInLocal(cfg, properties)
                        choiceAdapter!!.clear()
                        return
                    }
                    getViewModel().recordValue!!.clearChoices()
                    getViewModel().searchChoices(cfg, context, properties, 0L)
                    // Offline lookups are marked as having all search results, so paging stops
                    // after this search.
                    if (cfg.isLookup && !ZCBaseUtil.isOnlineMode(context)) {
                        getViewModel().recordValue!!.setLastReachedForChoicesInSearch(true)
                    }
                }
                // Old rows are emptied so they do not stay visible until the search observer fills
                // the adapter.
                choiceAdapter!!.clear()
                return
            }
            // Integration fields restore meta choices through their own variant; all other types
            // use setChoiceAfterCancelSearch.
            if (type === ZCFieldType.INTEGRATION) {
                getViewModel().recordValue!!.setChoiceAfterCancelSearchIntegField(getViewModel().recordValue!!.choiceObtainedInMeta)
            } else {
                getViewModel().recordValue!!.setChoiceAfterCancelSearch(getViewModel().recordValue!!.choiceObtainedInMeta)
            }
            refreshChoiceAdapter()
            return
        }
        if (resultCode == Activity.RESULT_OK && requestCode == 991) {
            dismiss()
        }
    }

    /**
     * Pairs with onDetach, so the listener hears exactly one show and one dismiss notification per
     * attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        sheetListener?.onShowListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied here, before onCreateDialog builds the dialog from it.
        setBottomSheetTheme(requireContext())
        // Scoped to this fragment, so the record value and running task survive configuration
        // changes but are not shared with other sheets.
        val provider = ViewModelProvider(this)
        val modelClass = ZCChoiceViewModel::class.java
        viewModel = provider[modelClass]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs once the sheet is laid out, so the measured heights below are real. Each show
        // computes the list area height and hands it to the callback that resizes the panes while
        // dragging.
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            try {
                val frameLayout = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                if (frameLayout != null) {
                    val behavior = BottomSheetBehavior.from(frameLayout)
                    bottomSheetBehavior = behavior
                    val height = pageSize.toFloat()
                    behavior.peekHeight = (displayDensity * height).toInt()
                    val measuredHeight = fragmentView.measuredHeight
                    val contentHeight = contentLayout!!.measuredHeight
                    // List height is the peek height minus the sheet's chrome (root height minus
                    // content height). Example at density 2: peek 1000 px, root 1400, content
                    // 1100, so chrome is 300 and listHeight is 700 px.
                    val listHeight = (height * displayDensity).toInt() - (measuredHeight - contentHeight)
                    noChoiceLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight)
                    networkErrorLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight)
                    progressBarLayout!!.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight)
                    // The empty, retry and progress panes follow the sheet between peek and full height.
                    behavior.addBottomSheetCallback(SingleSelectBottomSheetCallback(this, listHeight, contentHeight))
                    return@setOnShowListener
                }
                // Without the sheet frame, neither the pane sizes nor the behaviour are set. The
                // case is only reported as an analytics event.
                val map = HashMap<String, String>(2)
                map["Error Message"] = "Single Select design_bottom_sheet is null"
                map["Module"] = "Form"
                ZOHOCreator.addJAnalyticsEvent(12006, map)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bottomSheetDialog
    }

    /**
     * Re-reads the field's display fields on every call and counts those with a condition. Three
     * fields with two conditions give 2; no config or no list gives 0.
     */
    fun countSelectedChoices(): Int {
        val cfg = lookupConfig
        selectedChoices = cfg?.displayFieldsForSearch

        var count = 0
        if (selectedChoices != null) {
            for (choice in selectedChoices!!) {
                if (choice.zcCondition != null) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * The badge shows the criteria count and is hidden at zero. It requires the badge view found
     * in onCreateView.
     */
    fun updateSearchCountBadge() {
        val selected = countSelectedChoices()
        val textView = searchCountBadge!!
        if (selected > 0) {
            textView.text = selected.toString() + ""
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
    }

    /**
     * Restyles the search box only under the new theme. Text present gives an accent border and
     * accent icon. An empty box gets the neutral border, and resets the icon only in search mode
     * 0, since modes 1 and 2 keep their own icon colours.
     */
    fun applySearchBoxStyle() {
        if (!newThemeEnabled) return

        if (searchEditText!!.text!!.isNotEmpty()) {
            val theme: ThemeHolder = requireContext().getThemeDetails()
            val colorData: ThemeColorGroups = theme.colors
            val enabledBgColor = colorData.surface.base
            // Sizes come from the system density: at 3.0 the radius is 36 px and the stroke 3 px.
            // At a density below 1 the stroke truncates to 0 and the check below draws none.
            val focusedDrawableRadius = (12f * Resources.getSystem().displayMetrics.density).toInt()
            val focusedDrawableStroke = (1f * Resources.getSystem().displayMetrics.density).toInt()
            val highlightColor = theme.colors.border.accent

            val shape = GradientDrawable().apply { this.shape = GradientDrawable.RECTANGLE }
            if (focusedDrawableStroke > 0) shape.setStroke(focusedDrawableStroke, highlightColor)
            shape.cornerRadius = focusedDrawableRadius.toFloat()
            shape.setColor(enabledBgColor)

            searchParentLayout!!.background = shape

            setSearchIconDrawable(
                    R.drawable.ic_choice_search,
                    colorData.iconColors.accent)

            return
        }
        val cs = requireContext().getThemeDetails().colors
        val disabledSearchBg: ThemeColorRoles = cs.iconColors
        val enabledBgColor = cs.surface.base

        val focusedDrawableRadius2 = (12f * Resources.getSystem().displayMetrics.density).toInt()
        val focusedDrawableStroke2 = (1f * Resources.getSystem().displayMetrics.density).toInt()

        val fieldShape = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }
        if (focusedDrawableStroke2 > 0) fieldShape.setStroke(focusedDrawableStroke2, cs.border.strokeColor)
        fieldShape.cornerRadius = focusedDrawableRadius2.toFloat()
        fieldShape.setColor(enabledBgColor)
        searchParentLayout!!.background = fieldShape

        if (searchMode == 0) {
            setSearchIconDrawable(
                    R.drawable.ic_choice_search,
                    disabledSearchBg.iconColor)
        }
    }

    // Sets the tinted search drawable at the start of the search icon view.
    private fun setSearchIconDrawable(drawableId: Int, color: Int) {
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        val searchDrawable = searchIcon!!.context.getDrawable(drawableId)
        if (searchDrawable != null) {
            searchIcon!!.setCompoundDrawablesRelativeWithIntrinsicBounds(searchDrawable.mutate().apply { setTint(color) }, null, null, null)
        }
    }

    /**
     * Sets the shared showLoader flag and, when a loader id is known, passes the loader pane to
     * ZCBaseUtil.dismissProgressBar. The search observer calls it after each successful result.
     */
    fun showProgressView() {
        ZCBaseUtil.showLoader = true
        if (progressBarId != -1) {
            val loaderView = fragmentView.findViewById<View>(progressBarId) as RelativeLayout
            ZCBaseUtil.dismissProgressBar(loaderView)
        }
    }

    /**
     * Precondition: keyboardView sits in a RelativeLayout, since its params are cast to that type.
     */
    fun adjustKeyboardPadding(isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            val r = Rect()
            fragmentView.getWindowVisibleDisplayFrame(r)
            // Keyboard height is the root height below the visible frame, less the navigation bar.
            // Example: root 2400, visible bottom 1500 and bar 120 give a 780 px spacer.
            val heightDiff = fragmentView.rootView.height - r.bottom
            val navbarHeight = ZCBaseUtil.getNavigationBarHeight(hostActivity!!)
            val finalHeight = heightDiff - navbarHeight
            val params = keyboardView!!.layoutParams as RelativeLayout.LayoutParams
            params.height = finalHeight
            keyboardView!!.layoutParams = params
            keyboardView!!.visibility = View.VISIBLE
        } else {
            keyboardView!!.visibility = View.GONE
        }
    }

    /**
     * Only valid after onCreate has assigned the view model.
     */
    fun getViewModel(): ZCChoiceViewModel = viewModel

    /**
     * Searches the choices for the text in the search box. The view model searches when the full
     * list was never loaded, when choices hold accented characters or when more than 6000 are
     * held; otherwise the loaded choices are filtered here.
     */
    fun performSearchChoiceAction() {
        val searchString = searchEditText!!.text.toString()
        val recordValue = getViewModel().recordValue!!
        // A remote or view-model search is used when not all choices are loaded, when they hold
        // accented characters, or when more than 6000 are held. Otherwise this method filters in
        // place. Example: all 300 loaded and plain gives a local filter.
        if (!recordValue.isLastReachedForChoices || recordValue.field.choiceListContainsAccentChar || recordValue.getChoicesWithSameReference().size > 6000) {
            choiceListView!!.removeFooterView(listFooterView)
            recordValue.searchString = searchString
            val properties = AsyncProperties(getViewModel()).apply {
                showProgress = false
                progressBarId = R.id.relativelayout_progressbar
                networkErrorLayoutId = R.id.networkerrorlayout
            }
            try {
                // A remote search runs while choices are still unloaded, or when they are plain
                // and choiceCount is at most 6000. Fully loaded accented or larger sets are
                // searched by localSearchChoices, after marking the search complete.
                if (!recordValue.isLastReachedForChoices || (!recordValue.field.choiceListContainsAccentChar && recordValue.choiceCount <= 6000)) {
                    getViewModel().searchChoices(lookupConfig!!, context, properties, 1000L)
                } else {
                    recordValue.setLastReachedForChoicesInSearch(true)
                    getViewModel().localSearchChoices(properties, 1000L)
                }
            } catch (e: RejectedExecutionException) {
                val map = HashMap<String, String>(2)
                map["Action Name"] = "Lookup Async Task Rejected"
                map["Error Message"] = e.message ?: ""
                map["Module"] = "Form"
                ZOHOCreator.addJAnalyticsEvent(12006, map)
            }
            // Results arrive later through searchChoicesLiveData, which refills the adapter and
            // decides the empty pane.
            noChoiceLayout!!.visibility = View.GONE
            choiceAdapter?.clear()
            return
        }
        val choicesList = ArrayList<ZCChoice>()
        // Query and each value go through stripDiacriticsForNormalizedString and are lowercased in
        // the default locale, so case never blocks a match. An empty query is contained in every
        // value, so all choices pass.
        val query = getViewModel().stripDiacriticsForNormalizedString(searchString).lowercase(Locale.getDefault())
        for (choice in recordValue.getChoicesWithSameReference()) {
            // The "other" entry is never dropped by the filter.
            if (choice.key == "ALLOW_OTHER_CHOICES" || getViewModel().stripDiacriticsForNormalizedString(choice.value).lowercase(Locale.getDefault()).contains(query)) {
                choicesList.add(choice)
            }
        }
        choiceAdapter?.setChoices(choicesList, selectedChoice)
        choiceAdapter?.notifyDataSetChanged()
        noChoiceLayout!!.visibility = if (choicesList.size == 0) View.VISIBLE else View.GONE
        // The filtered list becomes zcChoices, so later reads of the view model see what the list
        // shows.
        getViewModel().zcChoices = choicesList
    }

    /** Shows the field's description in a tooltip under the given view. */
    fun showToolTip(view: View?) {
        val popupWindow = PopupWindow(context)
        sharedPopupWindow = popupWindow
        // The context must be an Activity, since its inflater is used directly.
        val popUpView = (context as Activity).layoutInflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null)
        val textView: ZCCustomTextView = popUpView.findViewById(R.id.toolTip_Text_message)
        textView.text = lookupConfig!!.descriptionMessage
        textView.setTextColor(Color.WHITE)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        textView.setBackgroundDrawable(resources.getDrawable(R.drawable.tooltip_popup))
        val toolTipArrow: CustomTooltipArrowView = popUpView.findViewById(R.id.TooltipArrow_Up)
        toolTipArrow.fillColorArrow = Color.parseColor("#616161")
        toolTipArrow.strokeWidth = 0.0
        toolTipArrow.setDisableArrowShadowLayer(true)
        popupWindow.contentView = popUpView
        popupWindow.isOutsideTouchable = true
        textView.elevation = 3 * displayDensity
        // measure(0, 0) asks for the unspecified size, so measuredWidth is the popup's natural
        // width. Example: a 400 px anchor and a 300 px popup give an x offset of 50.
        popUpView.measure(0, 0)
        toolTipArrow.visibility = View.VISIBLE
        // The tooltip is centred on the anchor.
        popupWindow.showAsDropDown(view!!, view.width / 2 - popUpView.measuredWidth / 2, view.scrollY, Gravity.TOP or Gravity.LEFT)
    }

    /**
     * Opens the add-record form for the lookup's referenced form when a parent exists. The sheet
     * is cancelled in every case, parent or not.
     */
    fun openAddRecordForm(passParams: LookUpPassParamDataRequest?) {
        val cfg = lookupConfig
        val fragment = parentFragment
        if (fragment != null) {
            val intent = Intent(context, FormActivity::class.java)
            if (fragment is FormFragment) {
                fragment.setExitFormWithAlert(true)
                intent.putExtra("zc_SaveImage", fragment.formVM.saveImage)
                val management = fragment.requireZCAppSessionMgmt(false)
                // A FormFragment parent gets a new component session for the referenced form, and
                // its id travels in the intent.
                intent.putExtra("ZC_COMPONENT_SESSION_ID", management.createZCComponentSession(cfg!!.refFormComponent!!).sessionId)
            }
            if (passParams != null) {
                intent.putExtra("LookUpPassParamBundle", passParams)
            }
            // The result comes back to the parent fragment under request code 8, not to this
            // sheet.
            intent.putExtra("FORM_ENTRY_TYPE", 5)
            intent.putExtra("AddToLookUpFieldName", cfg!!.fieldName)
            (fragment as FormFragment).startActivityForResult(intent, 8)
        }
        bottomSheetDialog.cancel()
    }

    /**
     * Builds a new icon-font drawable on every call, tinted with defaultTextColor; it needs
     * hostActivity to be set.
     */
    fun createDropdownIcon(): FontIconDrawable {
        val dropdownIcon = FontIconDrawable(hostActivity!!, hostActivity!!.resources.getString(R.string.icon_dropdown), 5, defaultTextColor)
        dropdownIcon.setPadding(0, ZCBaseUtil.dpToPxInt(hostActivity!!, 4), ZCBaseUtil.dpToPxInt(hostActivity!!, 12))
        return dropdownIcon
    }

    /**
     * Clears searchValue and zcCondition on every display field, so countSelectedChoices returns 0
     * afterwards.
     */
    fun refreshSelectedChoices() {
        val cfg = lookupConfig
        selectedChoices = cfg?.displayFieldsForSearch

        if (selectedChoices != null) {
            for (choice in selectedChoices!!) {
                choice.searchValue = ""
                choice.zcCondition = null
            }
        }
    }

    /**
     * Acts only when the record value has a search value. Meta choices are then restored.
     * Integration lookups keep their searchString, while every other field has it cleared.
     */
    fun resetLookupSearch() {
        val lookupField = getViewModel().recordValue
        val lookupCfg = lookupConfig

        if (lookupCfg != null) {
            if (lookupField != null && lookupField.isSearchValueAvailable()) {
                if (lookupCfg.isLookup) {
                    if (lookupType === ZCFieldType.INTEGRATION) {
                        getViewModel().recordValue!!.setChoiceAfterCancelSearchIntegField(lookupField.choiceObtainedInMeta)
                    } else {
                        getViewModel().recordValue!!.searchString = ""
                        getViewModel().recordValue!!.setChoiceAfterCancelSearch(lookupField.choiceObtainedInMeta)
                    }
                } else {
                    getViewModel().recordValue!!.searchString = ""
                    getViewModel().recordValue!!.setChoiceAfterCancelSearch(lookupField.choiceObtainedInMeta)
                }
            }
        }
    }

    /**
     * Reads the record value's current choice. For an "other" choice with stored text, it swaps in
     * the "other" instance from the choices list, so the selection is the object the list holds.
     * It also resets zcChoices to the record value's choices.
     */
    fun resolveOtherChoice(): ZCChoice? {
        selectedChoice = (getViewModel().recordValue as SingleChoiceRecordValue).choice
        if (selectedChoice != null) {
            if (getViewModel().recordValue!!.isAllowotherchoice && selectedChoice!!.key == "ALLOW_OTHER_CHOICES") {
                if (getViewModel().recordValue!!.otherChoiceValue != null) {
                    getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)
                    val allchoices = getViewModel().zcChoices.size
                    for (i in 0 until allchoices) {
                        if (getViewModel().zcChoices[i].key == "ALLOW_OTHER_CHOICES") {
                            selectedChoice = getViewModel().zcChoices[i]
                            break
                        }
                    }
                }
            }
        }
        return selectedChoice
    }

    /**
     * Keeps the advanced-search controls in step with the criteria count; modes other than 1 and 2
     * only change the text and cancel icon.
     */
    fun updateAdvSearchResultView() {
        val count = countSelectedChoices()
        val style = searchMode
        // With criteria applied, the summary text replaces the search box and the cancel icon
        // appears. Mode 2 also hides the arrow and divider, and mode 1 drops the dropdown
        // drawable.
        if (count > 0) {

            if (style == 2) {
                advSearchDropdownArrow!!.visibility = View.GONE
                advSearchDivider!!.visibility = View.GONE
            } else if (style == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            advSearchResultTextView!!.visibility = View.VISIBLE
            searchEditText!!.visibility = View.GONE
            advSearchResultTextView!!.text = resources.getString(R.string.criteria_applied, count.toString())
            cancelSearchIcon!!.visibility = View.VISIBLE
        } else {

            // With no criteria, mode 2 brings back the arrow, divider and search box. Mode 1 keeps
            // the summary view with its dropdown icon in place of the box.
            if (style == 2) {
                advSearchDropdownArrow!!.visibility = View.VISIBLE
                advSearchDivider!!.visibility = View.VISIBLE
                advSearchResultTextView!!.visibility = View.GONE
                searchEditText!!.visibility = View.VISIBLE
            } else if (style == 1) {
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDropdownIcon(), null)
                advSearchResultTextView!!.visibility = View.VISIBLE
                searchEditText!!.visibility = View.GONE
            }

            advSearchResultTextView!!.text = ""
            cancelSearchIcon!!.visibility = View.GONE
        }
    }

    /**
     * Rebinds the existing adapter to the record value's choices; it requires choiceAdapter to be
     * non-null.
     */
    fun refreshChoiceAdapter(){
        val cfg = lookupConfig
        if (cfg != null) {
            if (cfg.isLookup) {
                // Offline lookups are treated as fully loaded, so no paging footer is added.
                if (!ZCBaseUtil.isOnlineMode(context)) {
                    getViewModel().recordValue!!.isLastReachedForChoices = true
                }
            }
        }
        getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)
        choiceAdapter!!.setChoices(getViewModel().zcChoices, selectedChoice)
        choiceAdapter!!.notifyDataSetChanged()
        // The footer and the scroll listener go together: onScroll only pages while this sheet is
        // the listener.
        if (!getViewModel().recordValue!!.isLastReachedForChoices) {
            if (choiceListView!!.footerViewsCount == 0) {
                choiceListView!!.addFooterView(listFooterView)
                choiceListView!!.setOnScrollListener(this@ChoiceLookupBottomSheet)
            }
        }
        val choiceCount = getViewModel().zcChoices.size

        if (choiceCount > 0) {
            noChoiceLayout!!.visibility = View.GONE
        } else {
            noChoiceLayout!!.visibility = View.VISIBLE
        }

    }

    /**
     * Handles a successful choiceListLiveData result by rebuilding the adapter, the search-bar
     * visibility and the footer from the record value.
     */
    fun updateChoiceList(){
        val cfg = lookupConfig
        getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)

        selectedChoice = resolveOtherChoice()

        // The search bar is hidden for non-lookups with at most 10 choices, and for integration
        // fields unless exactly one field is searchable. Example: a static dropdown with 8 choices
        // hides it; a lookup with 8 shows it.
        if (getViewModel().zcChoices.size > 0) {
            if ((getViewModel().zcChoices.size <= 10 && cfg != null && !cfg.isLookup)
                || (lookupType === ZCFieldType.INTEGRATION && integrationSelectedCount != 1)
            ) {
                searchLayout!!.visibility = View.GONE
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }
            noChoiceLayout!!.visibility = View.GONE

            choiceAdapter = ChoiceListAdapter(hostActivity!!, ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, cfg!!.displayPreference)
            choiceListView!!.adapter = choiceAdapter
        } else {
            // With no choices, lookups other than integration keep the search bar visible, so
            // another search can still be typed.
            noChoiceLayout!!.visibility = View.VISIBLE
            if (cfg != null && cfg.isLookup && cfg.type !== ZCFieldType.INTEGRATION) {
                searchLayout!!.visibility = View.VISIBLE
            }
        }

        // An empty result from a search or integration criteria still gets an empty adapter. Its
        // count of 0 is below 50, so the footer and scroll listener are removed.
        if (getViewModel().zcChoices.size == 0) {
            if (getViewModel().recordValue!!.searchString.isNotEmpty()
                || (cfg != null && cfg.type === ZCFieldType.INTEGRATION && countSelectedChoices() > 0)
            ) {
                choiceAdapter = ChoiceListAdapter(hostActivity!!, ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, cfg!!.displayPreference)
                choiceListView!!.adapter = choiceAdapter
                if (choiceAdapter!!.count < 50) {
                    choiceListView!!.removeFooterView(listFooterView)
                    choiceListView!!.setOnScrollListener(null)
                }
            }
        }

        // Setting the text fires the search watcher, which returns early because the text equals
        // the applied searchString, so no new search starts.
        if (getViewModel().recordValue!!.searchString.isNotEmpty()) {
            searchEditText!!.setText(getViewModel().recordValue!!.searchString)
        }
        updateFooterVisibility()

    }

    /**
     * Shows the footer and paging listener while isStillChoicesLeftAfterLoadMore is true, and
     * removes both otherwise, which stops onScroll from requesting pages.
     */
    fun updateFooterVisibility() {
        val moreExists = getViewModel().recordValue!!.isStillChoicesLeftAfterLoadMore()
        if (!moreExists) {
            choiceListView!!.removeFooterView(listFooterView)
            choiceListView!!.setOnScrollListener(null)
        } else if (choiceListView!!.footerViewsCount == 0) {
            choiceListView!!.addFooterView(listFooterView)
            choiceListView!!.setOnScrollListener(this@ChoiceLookupBottomSheet)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val lookupField = fieldModel
        val cfg = lookupConfig

        // Inflated before the field check, so fragmentView is set even when no view is returned.
        fragmentView = inflater.inflate(R.layout.bottom_sheet_layout, container, false)
        hostActivity = activity
        val fontScale = Settings.System.getFloat(hostActivity!!.contentResolver, Settings.System.FONT_SCALE, 1.0f)
        val metrics = hostActivity!!.resources.displayMetrics
        displayDensity = metrics.density
        progressBarId = R.id.relativelayout_progressbar
        contentLayout = fragmentView.findViewById<View>(R.id.content_layout) as RelativeLayout
        searchLayout = fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        lookupAddIcon = fragmentView.findViewById<View>(R.id.lookup_add_icon) as ZCCustomTextView
        noChoiceLayout = fragmentView.findViewById<View>(R.id.no_choice_available_layout) as LinearLayout
        choiceListView = fragmentView.findViewById<View>(R.id.bottom_sheet_list_view) as BottomSheetChoiceListView
        cancelTextView = fragmentView.findViewById(R.id.cancel_text_view)
        titleTextView = fragmentView.findViewById<View>(R.id.titleTextView) as ZCCustomTextView
        keyboardHandledLayout = fragmentView.findViewById(R.id.layoutForListViewLookUpSingleSelect)
        // Footers are inflated without a parent because addFooterView attaches them later.
        listFooterView = layoutInflater.inflate(R.layout.footer, null) as RelativeLayout
        otherChoiceFooter = layoutInflater.inflate(R.layout.other_choice_footer_layout, null) as LinearLayout
        otherChoiceLayout = otherChoiceFooter!!.findViewById<View>(R.id.other_choice_layout) as LinearLayout

        otherChoiceEditText = otherChoiceFooter!!.findViewById<View>(R.id.other_choice_value_edit_text) as ZCCustomEditText
        cancelOtherIcon = otherChoiceFooter!!.findViewById<View>(R.id.cancel_other_icon) as ZCCustomTextView
        otherRadioButton = otherChoiceFooter!!.findViewById<View>(R.id.other_radio_button) as RadioButton
        integSearchLayout = fragmentView.findViewById(R.id.integ_search_layout)
        searchCountBadge = fragmentView.findViewById(R.id.search_count_badge)
        progressBarLayout = fragmentView.findViewById<View>(R.id.relativelayout_progressbar) as RelativeLayout
        keyboardView = fragmentView.findViewById(R.id.keyboardView)
        searchLayout = fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        searchEditText = fragmentView.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        searchEditText!!.setAutomationTestId(FormModuleTestIdProvider.createTestId(FormModuleTestToken.BOTTOM_SHEET_SEARCH))
        advSearchResultTextView = fragmentView.findViewById(R.id.adv_search_result_text_view)
        cancelSearchIcon = fragmentView.findViewById(R.id.cancel_search_icon)
        searchIcon = fragmentView.findViewById(R.id.search_icon)
        advSearchDropdownArrow = fragmentView.findViewById(R.id.adv_search_dropdown_arrow)
        advSearchDivider = fragmentView.findViewById(R.id.adv_search_divider)
        networkErrorLayout = fragmentView.findViewById<View>(R.id.networkerrorlayout) as RelativeLayout
        networkErrorLayout!!.setBackgroundColor(Color.TRANSPARENT)
        // Everything below needs both the field model and its config. Without them the sheet
        // returns no view.
        if (lookupField != null && cfg != null) {
            val fieldType = cfg.type

            val lookupRecords = getViewModel()
            // The view model gets the app and the record value first; every later recordValue!! in
            // this sheet relies on that.
            lookupRecords.zcApp = filterProvider
            lookupRecords.recordValue = lookupField
            // The external-type check sets isZohoCrm. A case-insensitive "users" module type also
            // sets isUsersLookup.
            val sectionLabel = cfg.externalFieldType
            if (sectionLabel == "ZOHOCRM") {
                isZohoCrm = true
                val lookupFormName = cfg.moduleType
                if (lookupFormName.equals("users", ignoreCase = true)) {
                    isUsersLookup = true
                }
            }

            // Connection forms count as standard components. Other parents supply the form through
            // the container view model's holder, and it is null when the holder is not a
            // FormUIModelHolder.
            val isStandardComponent = parentFragment is ConnectionFormFragment
            if (!isStandardComponent) {
                val containerViewModel = getContainerViewModel() as ZCComponentContainerViewModel
                val holder = containerViewModel.getComponentUIModelHolder()
                getViewModel().zcForm = (holder as? FormUIModelHolder)?.form
            }
            defaultTextColor = ZCBaseUtil.getThemeColor(hostActivity!!)
            // The add icon appears only for lookups that allow new entries. Under the dark theme
            // it uses a fixed colour resource instead of the theme colour.
            if (cfg.isLookup && cfg.isNewEntriesAllowed) {
                lookupAddIcon!!.visibility = View.VISIBLE
                if (ZCTheme.isDarkThemeApplied) {
                    lookupAddIcon!!.setTextColor(hostActivity!!.resources.getColor(R.color.lookup_add_icon_color))
                } else {
                    lookupAddIcon!!.setTextColor(defaultTextColor)
                }
            }
            titleTextView!!.text = cfg.displayName
            searchMode = cfg.searchType

            // Mode 2 keeps the search box and adds an arrow and divider. Mode 1 hides the box
            // behind a summary text with a dropdown icon, and taps on these open the search form.
            if (searchMode == 2) {

                advSearchDropdownArrow!!.visibility = View.VISIBLE
                advSearchDivider!!.visibility = View.VISIBLE
                searchIcon!!.setTextColor(defaultTextColor)
                advSearchDropdownArrow!!.setTextColor(defaultTextColor)
                advSearchResultTextView!!.setTextColor(defaultTextColor)
            } else if (searchMode == 1) {

                searchIcon!!.setTextColor(defaultTextColor)
                advSearchResultTextView!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, createDropdownIcon(), null)
                advSearchResultTextView!!.visibility = View.VISIBLE
                searchEditText!!.visibility = View.GONE
                advSearchResultTextView!!.setTextColor(defaultTextColor)
            }

            val hostContext = context
            // New-theme styling is used only when the context has theme details.
            newThemeEnabled = (if (hostContext != null) hostContext.findThemeDetails() else null) != null
            if (newThemeEnabled) {
                val theme: ThemeHolder = requireContext().getThemeDetails()
                val textStyles: ThemeTextStyles = theme.typography.styles
                val colorData: ThemeColorGroups = theme.colors
                val surfaceColors: ThemeColorRoles = colorData.surface
                val textColors: ThemeColorRoles = colorData.textColors
                // A transparent selector stops the default pressed highlight on rows.
                choiceListView!!.selector = ColorDrawable(Color.TRANSPARENT)
                searchParentLayout = fragmentView.findViewById<View>(R.id.search_parent_layout) as RelativeLayout
                val lp = searchParentLayout!!.layoutParams as LinearLayout.LayoutParams
                lp.marginStart = ZCBaseUtil.dpToPxInt(hostActivity!!, 16)
                lp.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity!!, 16)
                lp.topMargin = ZCBaseUtil.dpToPxInt(hostActivity!!, 10)
                lp.bottomMargin = 0
                searchParentLayout!!.layoutParams = lp
                applySearchBoxStyle()
                searchParentLayout!!.setPadding(ZCBaseUtil.dpToPxInt(hostActivity!!, 10), 0, ZCBaseUtil.dpToPxInt(hostActivity!!, 10), 0)
                searchLayout!!.setPaddingRelative(0, (Resources.getSystem().displayMetrics.density * 4f).toInt(), 0, (4f * Resources.getSystem().displayMetrics.density).toInt())
                searchEditText!!.setHintTextColor(textColors.secondaryText)
                searchEditText!!.setTextColor(textColors.primaryText)
                searchEditText!!.setTextStyleForNewTheme(theme.typography.body)
                val searchDivider = fragmentView.findViewById<View>(R.id.search_layout_divider)
                searchDivider.visibility = View.GONE
                cancelTextView!!.visibility = View.GONE
                // The top corners get a 16 dp radius and the bottom stays square. GradientDrawable
                // reads pairs for top-left, top-right, bottom-right and bottom-left, so density 2
                // gives 32 px top radii.
                val rd = requireContext().resources.displayMetrics.density * 16f
                val shape = GradientDrawable().apply {
                    setColor(surfaceColors.base)
                    cornerRadii = floatArrayOf(rd, rd, rd, rd, 0f, 0f, 0f, 0f)
                }
                keyboardHandledLayout!!.background = shape

                // The icon-font glyph is cleared because a tinted drawable takes its place.
                searchIcon!!.text = ""
                setSearchIconDrawable(
                        R.drawable.ic_choice_search,
                        colorData.iconColors.iconColor)

                titleTextView!!.setTextColor(textColors.textColor)
                titleTextView!!.setTextStyleForNewTheme(textStyles.titleStyle())
                val titleLP = titleTextView!!.layoutParams as LinearLayout.LayoutParams
                titleLP.marginStart = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.topMargin = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity!!, 10)
                // The handle bar gets a 12 dp pill shape in the theme's stroke colour.
                val radius = requireContext().resources.displayMetrics.density * 12f
                val shapeBackground = GradientDrawable().apply {
                    setColor(colorData.border.strokeColor)
                    cornerRadius = radius
                }
                fragmentView.findViewById<View>(R.id.horizontal_line).background = shapeBackground

            } else {
                // The old theme uses the rounded background drawable instead.
                val wh = fragmentView.findViewById<View>(R.id.main_content_layout) as LinearLayout
                wh.background = resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner)
            }

            // Seeds the list and the selection from the record value before the first adapter is
            // built.
            getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)

            selectedChoice = resolveOtherChoice()

            allowOtherChoices = getViewModel().recordValue!!.isAllowotherchoice

            // The "other" input stays hidden until the "other" choice is picked or found already
            // held.
            otherChoiceLayout!!.visibility = View.GONE
            choiceAdapter = ChoiceListAdapter(hostActivity!!, ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, cfg.displayPreference)
            // The search bar is hidden for non-lookups or integration fields with at most 10
            // choices, and always for dynamic picklists. Example: an integration field with 4
            // choices hides it, and a lookup with 4 shows it. updateChoiceList may change this
            // after a load.
            if ((getViewModel().zcChoices.size <= 10 && (!cfg.isLookup || lookupType === ZCFieldType.INTEGRATION))
                || (lookupType === ZCFieldType.DYNAMIC_PICKLIST)
            ) {
                searchLayout!!.visibility = View.GONE
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }

            searchEditText!!.setOnFocusChangeListener { _, hasFocus ->
                // The sheet is expanded 100 ms after the search box takes focus.
                if (hasFocus) {
                    Handler().postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 100L)
                }
            }
            searchEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Nothing to do when the text equals the search that is already applied.
                    val applied = getViewModel().recordValue!!.searchString
                    if (applied.isNotEmpty() && applied == s.toString()) {
                        return
                    }
                    // A running fetch is cancelled so an older result cannot overwrite this one.
                    val task = getViewModel().task
                    if (task != null && task.isActive) {
                        task.cancel()
                    }
                    performSearchChoiceAction()
                }

                override fun afterTextChanged(s: Editable) {}
            })

            // A tap on the add icon opens the add-record form, or shows the offline notice.
            lookupAddIcon!!.setOnClickListener {
                val fragment = parentFragment
                // Adding a record is not supported offline; a snackbar on the sheet says so.
                if (fragment is FormFragment && fragment.isOfflineForm() && !ZCBaseUtil.isNetworkAvailable(context)) {
                    Snackbar.make(dialog?.window!!.decorView, requireContext().resources.getString(R.string.form_lookup_addnew_notsupportedoffline), Snackbar.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // pass-param mapping runs in lifecycleScope, so it ends with the fragment. A null
                // request opens no form.
                val passParamData = cfg.lookUpPassParamMappingFieldsDataObject
                if (passParamData != null && fragment is FormFragment) {
                    // A lookup with pass-param mappings opens the form with the mapped values.
                    lifecycleScope.launch {
                        val request = fragment.lookUpPerformPassParamsMapping(passParamData)
                        if (request != null) {
                            openAddRecordForm(request)
                        }
                    }
                    return@setOnClickListener
                }
                openAddRecordForm(null)
            }
            // Dismissing here goes through onDismiss, which writes back the unchanged selection.
            cancelTextView!!.setOnClickListener { dismiss() }
            otherChoiceEditText!!.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                // The typed text is the field's other value.
                override fun afterTextChanged(s: Editable) {
                    getViewModel().recordValue!!.otherChoiceValue = s.toString()
                }
            })
            // The "other" input expands the sheet at once when it gains focus, with no delay.
            otherChoiceEditText!!.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            otherChoiceEditText!!.setOnEditorActionListener { textView, _, _ ->
                // The keyboard is hidden and the sheet closes with the other value kept.
                val imm = hostActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(textView.windowToken, 0)
                dismiss()
                true
            }
            // Shown keyboards pad the list. Any other visibility change hides the spacer.
            keyboardHandledLayout!!.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
                override fun onKeyboardShown() {
                    adjustKeyboardPadding(true)
                }

                override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {
                    adjustKeyboardPadding(false)
                }
            })
            // Any tap on a row flags the parent form to warn before exit.
            choiceListView!!.setOnItemClickListener { _, _, position, _ ->
                val srcFragment = parentFragment
                if (srcFragment is FormFragment) {
                    srcFragment.setExitFormWithAlert(true)
                } else if (srcFragment is ConnectionFormFragment) {
                    srcFragment.setExitFormWithAlert(true)
                }
                // The adapter decides the selection, and selectedChoice is read back from it.
                choiceAdapter!!.toggleSelection(position)
                selectedChoice = choiceAdapter!!.getSelectedChoice()
                val recordValue = getViewModel().recordValue as SingleChoiceRecordValue
                // The "other" option keeps the sheet open: its footer and free-text input are
                // shown, and the current text becomes the field's other value.
                if (selectedChoice != null && selectedChoice!!.key == "ALLOW_OTHER_CHOICES") {
                    choiceListView!!.addFooterView(otherChoiceFooter)
                    recordValue.setChoice(selectedChoice)
                    recordValue.otherChoiceValue = otherChoiceEditText!!.text.toString()
                    otherChoiceLayout!!.visibility = View.VISIBLE
                    val imm = hostActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The keyboard request is posted 100 ms later so the input can take focus first.
                    otherChoiceEditText!!.postDelayed({
                        otherRadioButton!!.isChecked = true
                        otherChoiceEditText!!.requestFocus()
                        imm.showSoftInput(otherChoiceEditText, InputMethodManager.SHOW_IMPLICIT)
                    }, 100L)
                } else {
                    // Normal choices replace any stored other text with null, then the sheet
                    // closes and onDismiss refreshes the field.
                    recordValue.setChoice(selectedChoice)
                    recordValue.otherChoiceValue = null
                    dismiss()
                }
            }
            // A checked RadioButton stays checked through its own toggle on tap, so this flip is
            // what unchecks it.
            otherRadioButton!!.setOnClickListener {
                otherRadioButton!!.isChecked = !otherRadioButton!!.isChecked
            }
            otherRadioButton!!.setOnCheckedChangeListener { _, isChecked ->
                // Unchecking acts as a tap on the cancel icon.
                if (!isChecked) {
                    cancelOtherIcon!!.callOnClick()
                }
            }

            // Clears the "other" state: keyboard, text, adapter marks, footer and the record's
            // choice.
            cancelOtherIcon!!.setOnClickListener {
                val imm = hostActivity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(otherChoiceEditText!!.windowToken, 0)
                otherChoiceEditText!!.setText("")
                choiceAdapter!!.clearOtherSelections()
                selectedChoice = null
                choiceListView!!.removeFooterView(otherChoiceFooter)
                (getViewModel().recordValue as SingleChoiceRecordValue).setChoice(selectedChoice)
                // Set after setText(""), whose watcher stores an empty string, so the final other
                // value is null.
                getViewModel().recordValue!!.otherChoiceValue = null
                dismiss()
            }

            // The field is passed through shared objects under "SEARCH_ZCFIELD". The result
            // returns as request 992 to onActivityResult, and 24-hour format defaults to true
            // without a loaded form.
            val searchForm = View.OnClickListener {
                val intent = Intent(context, AdvancedLookUpSearchActivity::class.java)
                ZCBaseUtil.putSharedObject(cfg, "SEARCH_ZCFIELD")
                val formFragment = parentFragment as? FormFragment
                // The search screen reads the form from the form's component session.
                formFragment?.addZCCompSessionId(intent)
                intent.putExtra("DATE_FORMAT", formFragment?.formVM?.loadedForm?.dateFormat)
                intent.putExtra("24_HOUR_FORMAT", formFragment?.formVM?.loadedForm?.is24HourFormat ?: true)
                startActivityForResult(intent, 992)
            }
            // The integration criteria layout always opens the search form. The other triggers
            // depend on searchMode.
            integSearchLayout!!.setOnClickListener(searchForm)

            if (searchMode == 2) {
                searchIcon!!.setOnClickListener(searchForm)
                advSearchDropdownArrow!!.setOnClickListener(searchForm)
                advSearchResultTextView!!.setOnClickListener(searchForm)

            } else if (searchMode == 1) {
                searchIcon!!.setOnClickListener(searchForm)
                advSearchResultTextView!!.setOnClickListener(searchForm)
            }

            // Clears every criterion, resets the controls, and restores meta choices through the
            // non-integration variant before rebinding the adapter.
            cancelSearchIcon!!.setOnClickListener {
                refreshSelectedChoices()
                updateAdvSearchResultView()
                // The shown choices are reset to those fetched before the search.
                getViewModel().recordValue!!.setChoiceAfterCancelSearch(getViewModel().recordValue!!.choiceObtainedInMeta)
                refreshChoiceAdapter()
            }
            ZCBaseUtil.setLoaderType(998)

            // Runs before any load, so a search left from an earlier open does not carry into this
            // one.
            resetLookupSearch()

            // Connection-form path: both parts of the empty pane start hidden.
            if (isStandardComponent) {
                val noChoiceText = noChoiceLayout!!.findViewById<View>(R.id.no_choice_text_view) as ZCCustomTextView
                noChoiceLayout!!.visibility = View.GONE
                noChoiceText.visibility = View.GONE

                // Checkout and datasource configure modes with no choices show the empty text.
                // Example: checkout mode with 0 choices shows it, and with 5 choices the held ones
                // are shown without loading.
                if (connectionMode !== AuthAction.CONFIGURE_CHECKOUT
                    && connectionMode !== AuthAction.CONFIGURE_DATASOURCE
                    || getViewModel().zcChoices.isNotEmpty()
                ) {
                    // Only authorize mode loads from the connection, and only when no choices are
                    // held or filtered ones are needed.
                    if (connectionMode === AuthAction.AUTHORIZE_CONNECTION
                        && (getViewModel().zcChoices.isEmpty() || getViewModel().recordValue!!.isNeedToFetchFilteredChoices)
                    ) {
                        val properties = AsyncProperties(getViewModel()).apply {
                            progressBarId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                        }

                        getViewModel().loadChoicesForConnections(
                                connection,
                                cfg,
                                zcConnectionForm,
                                properties)
                    } else {
                        // Held connection choices are shown as one complete list, with no footer
                        // or paging.
                        getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)
                        choiceAdapter = ChoiceListAdapter(requireContext(), ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, cfg.displayPreference)
                        choiceListView!!.adapter = choiceAdapter
                        choiceListView!!.removeFooterView(listFooterView)
                        choiceListView!!.setOnScrollListener(null)
                    }
                } else {
                    noChoiceText.visibility = View.VISIBLE
                    noChoiceLayout!!.visibility = View.VISIBLE
                }
            } else {
                // Dropdowns hide the radio button and tint the input at 15% of the theme colour.
                // Radios show a checked button on a transparent background.
                if (allowOtherChoices) {
                    if (lookupType === ZCFieldType.DROPDOWN) {
                        otherRadioButton!!.visibility = View.GONE
                        otherChoiceLayout!!.setBackgroundColor(ZCBaseUtil.applyAlpha(ZCBaseUtil.getThemeColor(hostActivity!!), 0.15f))
                    } else if (lookupType === ZCFieldType.RADIO) {
                        otherRadioButton!!.visibility = View.VISIBLE
                        otherRadioButton!!.isChecked = true
                        otherChoiceLayout!!.setBackgroundColor(hostActivity!!.resources.getColor(R.color.transparent))
                    }
                    otherChoiceEditText!!.isClickable = true
                    otherChoiceEditText!!.isFocusable = true
                    otherChoiceEditText!!.isFocusableInTouchMode = true
                }
                // Lookups start each open with an empty search string and no criteria.
                if (cfg.isLookup) {
                    selectedChoices = cfg.displayFieldsForSearch
                    getViewModel().recordValue!!.searchString = ""
                    refreshSelectedChoices()

                    // Counts searchable display fields of integration lookups. Two or more show
                    // the criteria layout and badge; exactly one is kept in singleSelectedChoice.
                    if (fieldType === ZCFieldType.INTEGRATION) {
                        var cnt = 0
                        if (selectedChoices != null) {
                            for (choice in selectedChoices!!) {
                                if (choice.searchable) {
                                    cnt++
                                }
                            }
                        }
                        integrationSelectedCount = cnt

                        if (cnt > 1) {
                            integSearchLayout!!.visibility = View.VISIBLE
                            val lp = titleTextView!!.layoutParams as LinearLayout.LayoutParams
                            lp.rightMargin = 0
                            updateSearchCountBadge()
                        } else if (cnt == 1) {
                            var selected: DisplayFieldForSearch? = null
                            if (selectedChoices != null) {
                                for (choice in selectedChoices!!) {
                                    if (choice.searchable) {
                                        selected = choice
                                        break
                                    }
                                }
                            }
                            singleSelectedChoice = selected
                        }
                    }
                }
                // Subform positions are one-based: position 3 reads entry index 2. The position is
                // also stored on the subform.
                if (cfg.isSubformField) {
                    val subForm = cfg.baseForm!!.baseSubFormField
                    if (subForm != null && getViewModel().recordValue!!.isNeedToFetchFilteredChoices) {
                        cachedFilterGroup = subForm.getSubFormEntry(getViewModel().recordValue!!.subFormRecordEntryPosition - 1)
                    }
                    if (subForm != null) {
                        subForm.subFormEntryPosition = getViewModel().recordValue!!.subFormRecordEntryPosition
                    }
                }
                // Lookups needing filtered choices are cleared and reloaded. Otherwise held
                // choices are reused when online, or for non-lookups or integration, and when they
                // are complete, fetched before, or not a lookup. Example: an offline lookup never
                // fetched falls through to the last loadChoices.
                if (cfg.isLookup && getViewModel().recordValue!!.isNeedToFetchFilteredChoices) {
                    getViewModel().recordValue!!.clearChoices()
                    val properties = AsyncProperties(getViewModel()).apply {
                        progressBarId = R.id.relativelayout_progressbar
                        networkErrorLayoutId = R.id.networkerrorlayout
                    }
                    getViewModel().loadChoices(context, properties)
                } else if ((ZCBaseUtil.isOnlineMode(context) || !cfg.isLookup || fieldType === ZCFieldType.INTEGRATION)
                    && (getViewModel().recordValue!!.isLastReachedForChoices
                    || getViewModel().recordValue!!.isInitialChoiceFetchDone
                    || !cfg.isLookup)) {

                    // Users, integration and isZohoCrm fields always reload instead of showing
                    // held choices.
                    if (fieldType !== ZCFieldType.USERS && !isZohoCrm && fieldType !== ZCFieldType.INTEGRATION) {
                        if (getViewModel().recordValue!!.isNeedToFetchFilteredChoices && cfg.isLookup && cachedFilterGroup != null && cfg.lookupFilterFields!!.isNotEmpty()) {

                            // Only the first lookup filter field name is matched. The cached
                            // entry's value with that name goes to the view model before
                            // loadFilterChoices.
                            val field = cfg.lookupFilterFields!![0]
                            for (filter in cachedFilterGroup!!.values as List<ZCRecordValueNew>) {
                                if (filter.field.fieldName == field) {
                                    getViewModel().lookupFilterField = filter.field
                                    break
                                }
                            }

                            val properties = AsyncProperties(getViewModel()).apply {
                                progressBarId = R.id.relativelayout_progressbar
                                networkErrorLayoutId = R.id.networkerrorlayout
                            }
                            getViewModel().loadFilterChoices(properties)

                        } else {
                            // Held choices are shown directly, with the stored "other" text
                            // restored when "other" is selected.
                            getViewModel().zcChoices = (getViewModel().recordValue!!.choices as MutableList<ZCChoice>)
                            choiceAdapter = ChoiceListAdapter(requireContext(), ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, cfg.displayPreference)
                            choiceListView!!.adapter = choiceAdapter

                            if (selectedChoice != null && selectedChoice!!.key == "ALLOW_OTHER_CHOICES") {
                                choiceListView!!.addFooterView(otherChoiceFooter)
                                otherChoiceEditText!!.setText(getViewModel().recordValue!!.otherChoiceValue)
                                otherChoiceLayout!!.visibility = View.VISIBLE
                            }
                            val noOfOptions = getViewModel().zcChoices.size
                            if (noOfOptions > 0) {
                                noChoiceLayout!!.visibility = View.GONE
                            } else {
                                noChoiceLayout!!.visibility = View.VISIBLE
                            }

                            val searchString = getViewModel().recordValue!!.searchString
                            if (searchString.isNotEmpty()) {
                                searchEditText!!.setText(getViewModel().recordValue!!.searchString)
                            }
                            updateFooterVisibility()
                        }
                    } else {
                        val properties = AsyncProperties(getViewModel()).apply {
                            progressBarId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                        }
                        getViewModel().loadChoices(context, properties)
                    }
                } else {
                    val properties = AsyncProperties(getViewModel()).apply {
                        progressBarId = R.id.relativelayout_progressbar
                        networkErrorLayoutId = R.id.networkerrorlayout
                    }
                    getViewModel().loadChoices(context, properties)
                }
            }

            // A description type of 1 shows the tooltip 200 ms after creation and dismisses it at
            // 3000 ms.
            if (cfg.descriptiontype == 1) {
                Handler().postDelayed({ showToolTip(titleTextView) }, 200L)
                Handler().postDelayed({ sharedPopupWindow?.dismiss() }, 3000L)
            }

            // Marked even while a load is pending, so the next open can reuse held choices under
            // the condition above.
            getViewModel().recordValue!!.isInitialChoiceFetchDone = true
            return fragmentView
        }
        return null
    }

    /**
     * The listener is removed before the view goes away, since it reads keyboardHandledLayout on
     * each layout.
     */
    override fun onDestroyView() {
        if (globalLayoutListener != null) {
            fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
        }
        super.onDestroyView()
    }

    /**
     * Tells the form listener before the fragment detaches, matching the call in onAttach.
     */
    override fun onDetach() {
        sheetListener?.onDismissListener()
        super.onDetach()
    }

    /**
     * Writes the sheet's outcome back to the parent, but only while that parent is still added.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        var isParentCommunicatable = false
        val frag = parentFragment
        if (frag != null && frag.isAdded) {
            isParentCommunicatable = true
        }
        if (isParentCommunicatable) {
            // A running fetch is cancelled, so no result arrives after the sheet has closed.
            val job = getViewModel().task
            if (job != null && job.isActive) {
                getViewModel().task!!.cancel(null)
            }

            // User fields clear their search and restore meta choices through the integration
            // variant.
            if (getViewModel().recordValue != null && lookupType === ZCFieldType.USERS) {
                getViewModel().recordValue!!.searchString = ""
                getViewModel().recordValue!!.setChoiceAfterCancelSearchIntegField(getViewModel().recordValue!!.choiceObtainedInMeta)
            }

            // Search and criteria are reset, so the next open starts from meta choices.
            resetLookupSearch()
            refreshSelectedChoices()

            // Form parents redraw the field from the record value themselves.
            if (frag is FormFragment) {
                val fragment = frag
                fragment.refreshChoiceField(getViewModel().recordValue as SingleChoiceRecordValue)
            } else if (frag is ConnectionFormFragment) {
                val formFrag = frag
                // The field model for standard component forms is read from shared data under
                // "choiceValue". It must be a SingleChoiceRecordValue, or this cast throws.
                val modelKey = ZCBaseUtil.sharedObjects["choiceValue"]
                // Connection forms redraw the row found by the field's name as its tag inside
                // fieldsContainer.
                val nonStandardFieldModel = modelKey as SingleChoiceRecordValue
                val nonStandardFieldConfig = nonStandardFieldModel.field
                val fieldName = nonStandardFieldConfig.fieldName
                val viewHolder = nonStandardFieldConfig.dynamicLookupFields

                run {
                    val currentFiedlView = formFrag.fieldsContainer!!.findViewWithTag<LinearLayout>(fieldName)
                    // ConnectionZCFieldLayout rows redraw through refreshField. Other rows are
                    // updated by hand below.
                    if (currentFiedlView is ConnectionZCFieldLayout) {
                        val reference = currentFiedlView as ConnectionZCFieldLayout
                        val isFieldChoiceSelected = nonStandardFieldModel.choice
                        // The row is redrawn from the field's value, which now holds the selection.
                        formFrag.refreshField(nonStandardFieldConfig, formFrag.fieldsContainer)
                        // A chosen value clears any error shown on the field.
                        if (isFieldChoiceSelected != null) {
                            formFrag.setFieldError(nonStandardFieldConfig, formFrag.fieldsContainer, "", View.GONE)
                        }
                        // An "other" selection skips the on-user-input and value-changed callbacks
                        // here.
                        if (nonStandardFieldModel.choice != null && nonStandardFieldModel.choice!!.key == "ALLOW_OTHER_CHOICES") {
                            return@run
                        }

                        // On-user-input runs for enabled fields with a handler, or when dynamic
                        // lookup fields exist. The value-changed notice always follows.
                        if (nonStandardFieldConfig.isHasOnUserInput && !nonStandardFieldConfig.isDisabled) {
                            formFrag.checkAndCallOnUserInput(nonStandardFieldConfig)
                        } else if (viewHolder.isNotEmpty()) {
                            formFrag.checkAndCallOnUserInput(nonStandardFieldConfig)
                        }
                        formFrag.onFieldValueChanged(nonStandardFieldConfig, false)
                    } else {
                        // Plain rows keep the display text and the other-choice input inside their
                        // first child.
                        var editText: ZCCustomEditText? = null
                        var allowOtherChoiceEditTextContainer: LinearLayout? = null
                        val choiceLayout = (currentFiedlView as LinearLayout?)!!.getChildAt(0)
                        val displayEditText = choiceLayout.findViewById<View>(R.id.fieldValueEditText) as TextView
                        val selectedChoice = nonStandardFieldModel.choice
                        val allowOtherChoiceEditTextContainerView = choiceLayout.findViewById<View>(R.id.allowOtherChoiceEdittextContainer)
                        if (allowOtherChoiceEditTextContainerView is LinearLayout) {
                            allowOtherChoiceEditTextContainer = allowOtherChoiceEditTextContainerView
                        }
                        val choiceEditTextView = choiceLayout.findViewById<View>(R.id.allowOtherChoiceEdittext)
                        if (choiceEditTextView is ZCCustomEditText) {
                            editText = choiceEditTextView
                        }
                        // Empty-valued choices blank the row, "other" shows the stored text with
                        // no hint, and normal choices show their display value under a "-Select-"
                        // style hint. Null clears the text and keeps the hint.
                        if (selectedChoice != null) {
                            if (selectedChoice.value == "") {
                                displayEditText.text = ""
                                allowOtherChoiceEditTextContainer?.visibility = View.GONE

                                editText?.setText("")
                            } else if (selectedChoice.key == "ALLOW_OTHER_CHOICES") {
                                displayEditText.hint = ""
                                displayEditText.text = nonStandardFieldModel.otherChoiceValue
                                allowOtherChoiceEditTextContainer?.visibility = View.GONE

                                editText?.setText(nonStandardFieldModel.otherChoiceValue)

                            } else {
                                val selectLabel = "-" + formFrag.baseActivity!!.resources.getString(R.string.ui_label_select) + "-"
                                displayEditText.hint = selectLabel
                                displayEditText.text = selectedChoice.displayValue
                                allowOtherChoiceEditTextContainer?.visibility = View.GONE

                                editText?.setText("")
                            }
                        } else {
                            val selectLabel = "-" + formFrag.baseActivity!!.resources.getString(R.string.ui_label_select) + "-"
                            displayEditText.hint = selectLabel
                            displayEditText.text = ""
                            allowOtherChoiceEditTextContainer?.visibility = View.GONE

                            editText?.setText("")
                        }
                        if (nonStandardFieldModel.choice != null && nonStandardFieldModel.choice!!.key == "ALLOW_OTHER_CHOICES") {
                            return@run
                        }

                        if (nonStandardFieldConfig.isHasOnUserInput && !nonStandardFieldConfig.isDisabled) {
                            formFrag.checkAndCallOnUserInput(nonStandardFieldConfig)
                        } else if (viewHolder.isNotEmpty()) {
                            formFrag.checkAndCallOnUserInput(nonStandardFieldConfig)
                        }
                        formFrag.onFieldValueChanged(nonStandardFieldConfig, false)
                    }
                }
            }

            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each observer first passes the resource to the default handling for loader and error
        // panes, then acts on success. All are tied to viewLifecycleOwner, so they stop with the
        // view.
        getViewModel().choiceListLiveData.observe(viewLifecycleOwner) { resource: Resource<List<ZCChoice>> ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(hostActivity!! as AppCompatActivity, this, view, resource)
            if (resource.status == ResourceStatus.SUCCESS) {
                updateChoiceList()
            }
        }
        getViewModel().loadMoreChoicesLiveData.observe(viewLifecycleOwner) { resource: Resource<List<ZCChoice>> ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(hostActivity!! as AppCompatActivity, this, view, resource)
            if (resource.status == ResourceStatus.SUCCESS) {
                // Assumes the first load already built the adapter.
                choiceAdapter!!.setChoices(getViewModel().zcChoices, selectedChoice)
                choiceAdapter!!.notifyDataSetChanged()
                // Scrolls back to the remembered row, so the newly loaded page is appended below
                // it.
                choiceListView!!.setSelection(firstVisibleItem)
                updateFooterVisibility()
            }
        }
        getViewModel().searchChoicesLiveData.observe(viewLifecycleOwner) { resource: Resource<List<ZCChoice>> ->
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(hostActivity!! as AppCompatActivity, this, view, resource)
            if (resource.status == ResourceStatus.SUCCESS) {
                // The empty pane follows the result size, and the loader is handled after the list
                // is updated.
                noChoiceLayout!!.visibility = if (getViewModel().zcChoices.size == 0) View.VISIBLE else View.GONE
                // The adapter is created when none exists yet; otherwise only its data is swapped.
                if (choiceAdapter == null) {
                    choiceAdapter = ChoiceListAdapter(hostActivity!!, ArrayList(getViewModel().zcChoices), selectedChoice, lookupType, false, formEntryType, lookupConfig!!.displayPreference)
                    choiceListView!!.adapter = choiceAdapter
                } else {
                    choiceAdapter!!.setChoices(getViewModel().zcChoices, selectedChoice)
                    choiceAdapter!!.notifyDataSetChanged()
                }
                updateFooterVisibility()
                showProgressView()
            }
        }

        // On each global layout, the root window insets report whether the IME is visible; missing
        // insets count as hidden.
        keyboardHandledLayout!!.setNewFlow(true)
        if (keyboardHandledLayout!!.isNewFlowActive()) {
            if (globalLayoutListener == null) {
                globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                    val layout = keyboardHandledLayout!!
                    layout.updateKeyboardShown(ViewCompat.getRootWindowInsets(layout)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
                }
                fragmentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Requests the next page once the last row shows, unless a task is running or nothing is left.
     * Example: first 40, visible 10, total 50 loads. The total counts the footer row, so reaching
     * the footer triggers it.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        this.firstVisibleItem = firstVisibleItem
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            val job = getViewModel().task
            if (job != null && job.isActive) {
                return
            }

            if (getViewModel().recordValue!!.isStillChoicesLeftAfterLoadMore()) {
                val properties = AsyncProperties(getViewModel()).apply {
                    showProgress = false
                    showCrouton = true
                    progressBarId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                }
                getViewModel().loadMoreChoices(context, properties)

            }
        }
    }

    /**
     * Scroll state changes are not used; paging relies on onScroll alone.
     */
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * The sheet works without the current app and component objects.
     */
    override fun canWorkWithoutCurrentObjects(): Boolean {
        return true
    }

}
