/*
 * Builds an abstract bottom sheet that lists the choices of one form field, searches them and
 * pages more in as the list scrolls. onCreate binds the view model to the app and component
 * details. onCreateView inflates the layout, and onViewCreated wires the views and styles them for
 * either the new or the old theme. Search, scroll and activity results all start coroutines on
 * ChoiceViewModel and store the job in backgroundService, so only one load is tracked at a time.
 * Criteria live on the field's filters: thumbnail holds the operator and subtitle holds the value,
 * and the badge, criteria text and reload logic all count these. Subclasses supply the
 * data-loaded, choices-updated, slide, selection and reload hooks.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.FontIconDrawable
import com.zoho.creator.ui.base.NewThemeSearchRule
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.contentdescription.setAutomationTestId
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.viewmodels.ZCComponentContainerViewModel
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.FormActivity
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.setTintedStartIcon
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView

import kotlinx.coroutines.launch

import java.util.concurrent.RejectedExecutionException

/**
 * Acts as its own AbsListView.OnScrollListener. updateListFooters attaches it only while more
 * pages remain, and removeFooters detaches it.
 */
abstract class LookUpChoiceBottomSheet : ZCComponentBasedUIContainerBottomSheetDialogFragment, AbsListView.OnScrollListener {
    var choiceListView: BottomSheetChoiceListView? = null
    var fragment: ZCFragment? = null
    /**
     * Set only by the second constructor. openLookupForm casts it to FieldPresenter, and that path
     * takes priority over the fragment field.
     */
    var sheetCallback: FragmentRef? = null
    var dataModel: ChoicePagingState? = null
    var choiceList: List<ListItem3>? = null
    var footerView: RelativeLayout? = null
    var refineSearchFooter: LinearLayout? = null
    var cancelTextView: ZCCustomTextView? = null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var listLayout: SoftKeyboardHandledLinearLayout? = null
    var doneTextView: ZCCustomTextView? = null
    var titleTextView: ZCCustomTextView? = null
    var networkErrorLayout: RelativeLayout? = null
    var isNewTheme = false
    var noChoiceLayout: LinearLayout? = null
    var noChoiceTextView: ZCCustomTextView? = null
    var noChoiceComposeView: ComposeView? = null
    /**
     * Starts at 0 and is set to R.id.relativelayout_progressbar in onViewCreated. startSearch and
     * showErrorLayout skip the loader only when it is -1.
     */
    var progressBarId: Int = 0
    /**
     * Read-only after construction and taken from the paging state's formField. It is null
     * whenever no paging state was passed in.
     */
    val choiceConfig: FormField?
    var sheetMode: Int = 0
    /**
     * startSearch sets it to 996 for a server fetch or 998 for a delayed load, and it then picks
     * which coroutine is launched.
     */
    var loadMode: Int = 0
    var scrollPosition: Int = 0
    /**
     * For integration fields, holds the number of enabled filters, computed in onViewCreated. A
     * value of 1 means a single criterion whose subtitle receives the typed search text.
     */
    var selectionMode: Int = 0
    /**
     * Copied from the field's searchType. Only 1 and 2 change the UI or the listeners, and 0
     * leaves the plain search box.
     */
    var searchType: Int = 0
    var searchText: String? = ""
    /**
     * Set only when exactly one filter is enabled on an integration field. startSearch writes the
     * search text into its subtitle.
     */
    var singleSelectedChoice: ListItem3? = null
    lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    lateinit var fragmentView: View
    var headerDivider: View? = null
    var searchParentLayout: RelativeLayout? = null
    var keyboardView: View? = null
    var searchLayout: LinearLayout? = null
    var searchEditText: ZCCustomEditText? = null
    var cancelSearchIcon: ZCCustomTextView? = null
    var searchIcon: ZCCustomTextView? = null
    var advSearchResultText: ZCCustomTextView? = null
    var advSearchDropdownArrow: ZCCustomTextView? = null
    var advSearchDivider: View? = null
    var addNewSelectCountLayout: LinearLayout? = null
    var selectAllFrame: FrameLayout? = null
    var integSearchLayout: RelativeLayout? = null
    var searchCountBadge: ZCCustomTextView? = null
    var integSearchIcon: ZCCustomTextView? = null
    /**
     * Holds the theme colour from ZCBaseUtil.getThemeColor. The old theme uses it for search
     * icons, criteria text and the add icon.
     */
    var textColor: Int = -1
    var displayHeight: Int = -1
    var displayDensity: Float = 0f
    /**
     * computeContentHeight returns it unchanged when the adapter is missing or empty.
     */
    var defaultHeight: Int = 500
    /**
     * A value in dp. computeContentHeight multiplies it by the system density before using it as
     * the lower bound.
     */
    val minHeight: Int = 350
    var listener: LifecycleCallbacks? = null
    var dialogCallback: ChoiceFieldListener? = null
    var choiceType: FieldType3? = null
    var hostActivity: FragmentActivity? = null

    /**
     * Set to true just before openLookupForm cancels the dialog.
     */
    var isDismissing: Boolean = false

    /**
     * Obtained in onCreate from a ViewModelProvider scoped to this fragment, so the view model
     * outlives view recreation. Every later method assumes onCreate has already run.
     */
    lateinit var viewModel: ChoiceViewModel

    abstract fun onDataLoaded()
    abstract fun onChoicesUpdated()
    abstract fun onSlide(offset: Float)
    abstract fun onChoiceSelected()
    abstract fun reloadChoices()

    /**
     * Sheet owned by a ZCFragment. The caller chooses sheetMode.
     */
    constructor(
        fragment: ZCFragment,
        choicePagingState: ChoicePagingState,
        sheetMode: Int,
        lifecycleCallbacks: FormLifecycleCallbacks?,
        callback: ChoiceFieldListener?,
    ) : super() {
        this.fragment = fragment
        this.dataModel = choicePagingState
        this.choiceConfig = choicePagingState.formField
        // Throws if the paging state carries no formField, because choiceType needs it.
        this.choiceType = choiceConfig!!.fieldType
        this.sheetMode = sheetMode
        this.listener = lifecycleCallbacks
        this.dialogCallback = callback
    }

    /**
     * Sheet owned through a FragmentRef. sheetMode is fixed at 1 here, and openLookupForm routes
     * through sheetOwner as a FieldPresenter.
     */
    constructor(
        sheetOwner: FragmentRef,
        choicePagingState: ChoicePagingState,
        lifecycleCallbacks: LifecycleCallbacks?,
        callback: ChoiceFieldListener?,
    ) : super() {
        this.sheetCallback = sheetOwner
        this.dataModel = choicePagingState
        this.choiceConfig = choicePagingState.formField
        this.choiceType = choiceConfig!!.fieldType
        this.sheetMode = 1
        this.listener = lifecycleCallbacks
        this.dialogCallback = callback
    }

    /**
     * No-argument form. dataModel has not been assigned yet when this runs, so choiceConfig ends
     * up null, and onCreateView and onViewCreated then return early.
     */
    constructor() : super() {
        this.choiceConfig = dataModel?.formField
    }

    /**
     * Must run after onViewCreated, because it dereferences searchEditText and cancelTextView,
     * which are found there.
     */
    open fun setListeners() {
        searchEditText!!.onFocusChangeListener = ViewFocusListener(this, 2)
        // Only the IME search action starts a search, and returning true consumes it. Any other
        // editor action returns false and keeps its default handling.
        searchEditText!!.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        cancelTextView!!.setOnClickListener(ChoiceClickListener(this, 1))
    }

    /**
     * Resolves the app details from the hosting activity and the component details from the
     * container view model, and dismisses the sheet when either is missing.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setBottomSheetTheme(requireContext())
        this.viewModel = ViewModelProvider(this).get(ChoiceViewModel::class.java)

        // A ValidationException from the activity lookup is swallowed and treated like missing app
        // details.
        val app: AppDetails? = try {
            val activity = ZCBaseUtilKt.findActivity(requireContext())
            (activity!! as ZCAppBasedContainerHelper).getAppDetails()
        } catch (e: ValidationException) {
            e.message
            null
        }

        // Without app details the method returns before advancedSearchHost is set. onViewCreated
        // then stops at its null check, so no views are wired while the dismissal is pending.
        if (app == null) {
            // The dismissal is launched on lifecycleScope rather than run inline inside onCreate.
            lifecycleScope.launch {
                super@LookUpChoiceBottomSheet.onCreate(null)
                dismissAllowingStateLoss()
            }
            return
        }
        viewModel.app3 = app
        // The paging state becomes advancedSearchHost. Every search, paging and criteria method
        // goes through this reference.
        viewModel.advancedSearchHost = dataModel
        val holder = (getComponentViewModel() as ZCComponentContainerViewModel).getComponentUIModelHolder()
        // Stays null unless the holder is a ComponentModelHolder, and that case also triggers the
        // dismissal below.
        viewModel.entityDetails = (holder as? ComponentModelHolder)?.componentDetails
        val entityDetails = viewModel.entityDetails
        // No return follows this check. Nothing else in onCreate runs after it, and the dismissal
        // is still posted.
        if (entityDetails == null) {
            lifecycleScope.launch {
                super@LookUpChoiceBottomSheet.onCreate(null)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Sealed against overrides. It keeps the dialog in bottomSheetDialog, which openLookupForm
     * later cancels, so this must run before that method can be used.
     */
    final override fun onCreateDialog(bundle: Bundle?): Dialog {
        this.bottomSheetDialog = super.onCreateDialog(bundle) as ExpandableBottomSheetDialog
        val contentView = bottomSheetDialog.findViewById<View>(android.R.id.content)
        // The insets listener is attached only when the dialog already has a content view.
        if (contentView != null) {
            val callback = MultiplexListener(3, contentView, this)
            ViewCompat.setOnApplyWindowInsetsListener(contentView, callback)
        }
        // The show listener is installed before the dialog is returned, so it is in place for the
        // first show.
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this, 2))
        return bottomSheetDialog
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Returning null gives the fragment no view, so Android does not call onViewCreated for
        // it.
        if (dataModel == null) {
            return null
        }
        if (choiceConfig == null) {
            return null
        }
        // Assigns the lateinit fragmentView. Every later findViewById in this class depends on it.
        fragmentView = inflater.inflate(R.layout.bottom_sheet_layout, container, false)!!
        networkErrorLayout =
            fragmentView.findViewById<View>(R.id.networkerrorlayout) as RelativeLayout?
        networkErrorLayout?.setBackgroundColor(Color.TRANSPARENT)
        return fragmentView
    }

    /**
     * Looks up every view, applies the new or old theme, resets criteria, sizes integration search
     * and wires the search and add-new clicks. Later steps read values set by earlier ones, so the
     * order of the steps matters.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (dataModel == null) return
        // Takes a non-null local copy of choiceConfig for the rest of the method.
        val gsh = choiceConfig ?: return
        // Stays null when onCreate bailed out for missing app details, and then nothing is wired.
        if (viewModel.advancedSearchHost == null) return

        hostActivity = activity
        Settings.System.getFloat(hostActivity!!.contentResolver, Settings.System.FONT_SCALE, 1f)
        displayDensity = hostActivity!!.resources.displayMetrics.density
        progressBarId = R.id.relativelayout_progressbar
        headerDivider = fragmentView.findViewById<View>(R.id.header_divider)
        searchEditText = fragmentView.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        searchEditText!!.setAutomationTestId(AutomationIdProvider.getTestId(AutomationElement.BOTTOM_SHEET_SEARCH))
        searchLayout = fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        advSearchResultText = fragmentView.findViewById<View>(R.id.adv_search_result_text_view) as ZCCustomTextView
        cancelSearchIcon = fragmentView.findViewById<View>(R.id.cancel_search_icon) as ZCCustomTextView
        searchIcon = fragmentView.findViewById<View>(R.id.search_icon) as ZCCustomTextView
        advSearchDropdownArrow = fragmentView.findViewById<View>(R.id.adv_search_dropdown_arrow) as ZCCustomTextView
        advSearchDivider = fragmentView.findViewById<View>(R.id.adv_search_divider) as View
        choiceListView = fragmentView.findViewById<View>(R.id.bottom_sheet_list_view) as BottomSheetChoiceListView
        cancelTextView = fragmentView.findViewById<View>(R.id.cancel_text_view) as ZCCustomTextView
        cancelTextView!!.setAutomationTestId(AutomationIdProvider.getTestId(AutomationElement.BOTTOM_SHEET_CANCEL))
        doneTextView = fragmentView.findViewById<View>(R.id.done_text_view) as ZCCustomTextView
        doneTextView!!.setAutomationTestId(AutomationIdProvider.getTestId(AutomationElement.BOTTOM_SHEET_DONE))
        titleTextView = fragmentView.findViewById<View>(R.id.titleTextView) as ZCCustomTextView
        listLayout = fragmentView.findViewById<View>(R.id.layoutForListViewLookUpSingleSelect) as SoftKeyboardHandledLinearLayout
        // The footer views are inflated without a parent. updateListFooters attaches and detaches
        // them as paging state changes.
        footerView = layoutInflater.inflate(com.zoho.creator.ui.base.R.layout.footer, null as ViewGroup?) as RelativeLayout
        refineSearchFooter = layoutInflater.inflate(R.layout.choice_refine_search_footer, null as ViewGroup?) as LinearLayout
        // Clearing the listener leaves the refine-search footer with no click action.
        refineSearchFooter!!.setOnClickListener(null)
        keyboardView = fragmentView.findViewById<View>(R.id.keyboardView) as View
        noChoiceLayout = fragmentView.findViewById<View>(R.id.no_choice_available_layout) as LinearLayout
        noChoiceTextView = fragmentView.findViewById<View>(R.id.no_choice_text_view) as ZCCustomTextView
        noChoiceComposeView = fragmentView.findViewById<View>(R.id.no_choice_compose_view) as ComposeView
        val addNewAndSelectCountContainer = fragmentView.findViewById<FrameLayout>(R.id.selected_choices_count_layout)
        val selectAllContainer = fragmentView.findViewById<FrameLayout>(R.id.select_all_choices_frameLayout)
        textColor = ZCBaseUtil.getThemeColor(hostActivity)
        displayHeight = ZCBaseUtilKt.getThemeTextColor(hostActivity!!)
        val currentContext = getContext()
        // New-theme styling applies whenever theme details can be found for the current context.
        // Every later isNewTheme branch depends on this flag.
        isNewTheme = (if (currentContext != null) findThemeDetails(currentContext) else null) != null
        titleTextView!!.setText(gsh.displayName)
        refineSearchFooter!!.findViewById<ZCCustomTextView>(R.id.refine_search_text_view).setTextColor(resources.getColor(R.color.refine_search_footer))
        // A lookup that needs reloading is cleared first: pagination reset, local-data flag off
        // and an empty cache. This has to happen before filteredSearchHost is read below, or stale
        // choices would decide search visibility.
        if (gsh.isLookup && viewModel.advancedSearchHost!!.isReloadRequired) {
            viewModel.advancedSearchHost!!.resetPagination()
            viewModel.advancedSearchHost!!.hasLocalData = false
            viewModel.advancedSearchHost!!.setCachedChoices(ArrayList())
        }
        // Snapshot of the visible choices. updateSearchVisibility uses its size to decide whether
        // the search box shows.
        viewModel.filteredSearchHost = viewModel.advancedSearchHost!!.getVisibleChoices()
        integSearchLayout = fragmentView.findViewById<View>(R.id.integ_search_layout) as RelativeLayout
        searchCountBadge = fragmentView.findViewById<View>(R.id.search_count_badge) as ZCCustomTextView
        integSearchIcon = fragmentView.findViewById<View>(R.id.integ_search_icon) as ZCCustomTextView
        if (isNewTheme) {
            val theme = getThemeDetails(requireContext())
            val textStyles = theme.typography.textStyles as TextStyles
            val containerPalette = theme.neutralColors.text as ColorPalette2
            val fieldPalette = theme.neutralColors.field as ColorPalette2
            val infoPalette = theme.neutralColors.background as ColorPalette2
            // A transparent selector removes the list's default press highlight in the new theme.
            choiceListView!!.selector = ColorDrawable(Color.TRANSPARENT)
            headerDivider!!.setBackgroundColor(fieldPalette.divider)
            searchParentLayout = fragmentView.findViewById<View>(R.id.search_parent_layout) as RelativeLayout
            val searchParams = searchParentLayout!!.layoutParams as LinearLayout.LayoutParams
            searchParams.setMarginStart(ZCBaseUtil.dpToPxInt(hostActivity, 16))
            searchParams.setMarginEnd(ZCBaseUtil.dpToPxInt(hostActivity, 16))
            searchParams.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 10)
            searchParams.bottomMargin = 0
            searchParentLayout!!.layoutParams = searchParams
            // Runs after searchParentLayout is found and before the search icon is re-tinted
            // below. With empty text it draws the outline border.
            updateSearchBoxStyle()
            searchParentLayout!!.setPadding(
                ZCBaseUtil.dpToPxInt(hostActivity, 10),
                0,
                ZCBaseUtil.dpToPxInt(hostActivity, 10),
                0,
            )
            searchLayout!!.setPaddingRelative(
                0,
                (Resources.getSystem().displayMetrics.density * 4f).toInt(),
                0,
                (4f * Resources.getSystem().displayMetrics.density).toInt(),
            )
            searchEditText!!.setHintTextColor(containerPalette.secondary)
            searchEditText!!.setTextColor(containerPalette.primary)
            searchEditText!!.setTextStyleForNewTheme(textStyles.searchTextStyle())
            cancelSearchIcon!!.text = ""
            cancelSearchIcon!!.setTintedStartIcon(R.drawable.ic_new_close, fieldPalette.secondary)
            fragmentView.findViewById<View>(R.id.search_layout_divider).visibility = View.GONE
            doneTextView!!.visibility = View.GONE
            cancelTextView!!.visibility = View.GONE
            // A 16 dp radius on the top corners only; the bottom four radii are 0. At density 2
            // each top radius is 32 px.
            val cornerRadius = requireContext().resources.displayMetrics.density * 16f
            listLayout!!.background = GradientDrawable().apply {
                setColor(infoPalette.base)
                cornerRadii = floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f,
                )
            }
            searchIcon!!.text = ""
            searchIcon!!.setTintedStartIcon(R.drawable.ic_choice_search, fieldPalette.secondary)
            integSearchIcon!!.text = ""
            integSearchIcon!!.setTintedStartIcon(R.drawable.ic_choice_search, fieldPalette.secondary)
            titleTextView!!.setTextColor(containerPalette.emphasis)
            titleTextView!!.setTextStyleForNewTheme(textStyles.titleTextStyle())
            val titleParams = titleTextView!!.layoutParams as LinearLayout.LayoutParams
            titleParams.setMarginStart(ZCBaseUtil.dpToPxInt(hostActivity, 15))
            titleParams.setMarginEnd(ZCBaseUtil.dpToPxInt(hostActivity, 15))
            titleParams.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            titleParams.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            keyboardView!!.setBackgroundColor(infoPalette.base)
            addNewAndSelectCountContainer!!.setBackgroundColor(infoPalette.base)
            selectAllContainer!!.setBackgroundColor(infoPalette.base)
            fragmentView.findViewById<View>(R.id.horizontal_line).background = GradientDrawable().apply {
                setColor(infoPalette.divider)
                this.cornerRadius = requireContext().resources.displayMetrics.density * 12f
            }
        } else {
            (fragmentView.findViewById<View>(R.id.main_content_layout) as LinearLayout).background =
                resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner)
        }
        // Layout-change listeners on the add-new/selected-count container and the select-all
        // container.
        addNewAndSelectCountContainer!!.addOnLayoutChangeListener(ViewWidthListener(this, 0))
        selectAllContainer!!.addOnLayoutChangeListener(ViewWidthListener(this, 1))
        // choiceList points at the same filter objects that refreshChoiceList clears next. Each
        // time the view is created, every filter loses its operator and value, and
        // countSelectedChoices returns 0.
        choiceList = gsh.filters
        refreshChoiceList()
        if (gsh.fieldType == FieldType3.INTEGRATION) {
            // Counts the enabled filters, or 0 when there are none. For example, three enabled
            // filters give 3, which shows the integration search layout and badge. Exactly one
            // gives 1, which makes that filter singleSelectedChoice.
            selectionMode = choiceList?.count { it.enabled } ?: 0
            if (selectionMode > 1) {
                integSearchLayout!!.setVisibility(View.VISIBLE)
                val titleParams = titleTextView!!.layoutParams as LinearLayout.LayoutParams
                // The title's end margin is cleared so it sits next to the integration search
                // layout.
                titleParams.setMarginEnd(0)
                updateSelectedCountBadge()
                if (isNewTheme) {
                    integSearchIcon!!.setPaddingRelative(
                        ZCBaseUtil.dpToPxInt(hostActivity, 0),
                        ZCBaseUtil.dpToPxInt(hostActivity, 18),
                        ZCBaseUtil.dpToPxInt(hostActivity, 11),
                        ZCBaseUtil.dpToPxInt(hostActivity, 7),
                    )
                    titleParams.setMarginStart(ZCBaseUtil.dpToPxInt(hostActivity, 50))
                }
            } else if (selectionMode == 1) {
                singleSelectedChoice = choiceList?.firstOrNull { it.enabled }
            }
        }
        if (isNewTheme) {
            noChoiceComposeView!!.setVisibility(View.VISIBLE)
            // The new theme renders the empty state through Compose, and the old theme uses the
            // plain text view.
            noChoiceComposeView!!.setContent {
                NoChoiceContent(this@LookUpChoiceBottomSheet)
            }
        } else {
            noChoiceTextView!!.visibility = View.VISIBLE
        }
        // Must follow the selectionMode computation, because integration fields show search only
        // when selectionMode is 1.
        updateSearchVisibility()
        val configuredSearchType = gsh.searchType
        searchType = configuredSearchType
        if (isNewTheme) {
            val theme = getThemeDetails(requireContext())
            val fieldPalette = theme.accentColors.text as ColorScheme2
            val palette = theme.accentColors.icon as ColorScheme2
            // Type 2 keeps the edit text and adds a dropdown arrow and divider. Type 1 replaces
            // the edit text with a clickable result text that carries a trailing arrow.
            if (searchType == 2) {
                advSearchDropdownArrow!!.setPaddingRelative(
                    0,
                    0,
                    ZCBaseUtil.dpToPxInt(hostActivity, 7),
                    0,
                )
                applyTintedStartDrawable(advSearchDropdownArrow!!, R.drawable.ic_search_down_arrow, palette.main)
                advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
                advSearchDivider!!.setVisibility(View.VISIBLE)
                applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, palette.main)
                advSearchResultText!!.setTextColor(fieldPalette.main)
                advSearchDivider!!.setBackgroundColor((theme.neutralColors.field as ColorPalette2).divider)
                advSearchDivider!!.layoutParams.height = ZCBaseUtil.dpToPxInt(hostActivity, 24)
                // The text is cleared so only the tinted drawable shows.
                advSearchDropdownArrow!!.text = ""
            } else if (searchType == 1) {
                applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, palette.main)
                advSearchResultText!!.setTextColor(fieldPalette.main)
                setDropdownArrow()
                advSearchResultText!!.setVisibility(View.VISIBLE)
                searchEditText!!.setVisibility(View.GONE)
            }
        } else {
            // The old theme branches on the field value directly, which matches searchType because
            // it was assigned just above.
            if (configuredSearchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
                advSearchDivider!!.setVisibility(View.VISIBLE)
                searchIcon!!.setTextColor(textColor)
                advSearchDropdownArrow!!.setTextColor(textColor)
                advSearchResultText!!.setTextColor(textColor)
            } else if (configuredSearchType == 1) {
                searchIcon!!.setTextColor(textColor)
                advSearchResultText!!.setTextColor(textColor)
                setDropdownArrow()
                advSearchResultText!!.setVisibility(View.VISIBLE)
                searchEditText!!.setVisibility(View.GONE)
            }
        }
        // All search-opening clicks share one listener. The integration layout always gets it,
        // while icon and text clicks depend on the search type, and type 0 wires none of them.
        val searchClickListener = ChoiceClickListener(this, 2)
        integSearchLayout!!.setOnClickListener(searchClickListener)
        if (searchType == 2) {
            searchIcon!!.setOnClickListener(searchClickListener)
            advSearchDropdownArrow!!.setOnClickListener(searchClickListener)
            advSearchResultText!!.setOnClickListener(searchClickListener)
        } else if (searchType == 1) {
            searchIcon!!.setOnClickListener(searchClickListener)
            advSearchResultText!!.setOnClickListener(searchClickListener)
        }
        // The cancel-search icon gets its own listener instance.
        cancelSearchIcon!!.setOnClickListener(ChoiceClickListener(this, 3))
        if (isNewTheme) {
            // The new-theme add/count layout lives in a ViewStub and exists only after inflate.
            // The add-new branch below relies on this having run first in the new theme.
            val viewStub = fragmentView.findViewById<View>(R.id.add_new_and_selected_count_new_theme) as ViewStub
            viewStub.inflate()
            addNewSelectCountLayout = fragmentView.findViewById<View>(R.id.add_new_select_count_layout) as LinearLayout
            val theme = getThemeDetails(requireContext())
            addNewSelectCountLayout!!.setBackgroundColor((theme.neutralColors.background as ColorPalette2).base)
            selectAllFrame = fragmentView.findViewById<View>(R.id.select_all_choices_frameLayout) as FrameLayout
        }
        // Add-new shows only for lookups that allow adding. Both themes share one click listener,
        // but each theme uses a different button view.
        if (gsh.isLookup && gsh.isAddNewAllowed) {
            val addClickListener = ChoiceClickListener(this, 0)
            if (isNewTheme) {
                val parentLayout = fragmentView.findViewById<View>(R.id.add_new_parent_layout) as LinearLayout
                val addIcon = fragmentView.findViewById<View>(R.id.add_new_button) as ZCCustomTextView
                addNewSelectCountLayout!!.setVisibility(View.VISIBLE)
                addIcon.setVisibility(View.VISIBLE)
                addIcon.setOnClickListener(addClickListener)
                addIcon.setAutomationTestId(AutomationIdProvider.getTestId(AutomationElement.ADD_TO_LOOKUP))
                val theme = getThemeDetails(requireContext())
                val colors = theme.accentColors.text as ColorScheme2
                val shape = GradientDrawable().apply {
                    cornerRadius = requireContext().resources.displayMetrics.density * 12f
                    // A 1 dp outline with a 12 dp corner radius in the accent colour.
                    setStroke(ZCBaseUtil.dpToPxInt(getContext(), 1), colors.main)
                }
                addIcon.setBackground(shape)
                addIcon.setTextColor(colors.main)
                addIcon.setTextStyleForNewTheme((theme.typography.textStyles as TextStyles).buttonTextStyle())
            } else {
                val addIcon = fragmentView.findViewById<View>(R.id.lookup_add_icon) as ZCCustomTextView
                addIcon.setAutomationTestId(AutomationIdProvider.getTestId(AutomationElement.ADD_TO_LOOKUP))
                addIcon.setVisibility(View.VISIBLE)
                // A feature flag picks the fixed resource colour over the theme colour for the
                // old-theme add icon.
                if (AppFeatures.useDefaultAddIconColor) {
                    addIcon.setTextColor(hostActivity!!.getResources().getColor(R.color.lookup_add_icon_color))
                } else {
                    addIcon.setTextColor(textColor)
                }
                addIcon.setOnClickListener(addClickListener)
            }
        }
    }

    /**
     * The sheet always opens expanded.
     */
    final override fun isExpandedByDefault(): Boolean {
        return true
    }

    final override fun onDetach() {
        // The listener is told before the superclass detaches.
        listener?.onDetached()
        super.onDetach()
    }

    final override fun onScrollStateChanged(absListView: AbsListView, i: Int) {}

    /**
     * Loads the next page when the last item comes into view. For example, firstVisibleItem 20,
     * visibleItemCount 10 and totalItemCount 30 give 30 == 30, which triggers a load. It is
     * skipped while a previous job is still active or when the host has no more to load. The
     * loader stays hidden because the footer view stands in as the progress row.
     */
    final override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        scrollPosition = firstVisibleItem
        if (firstVisibleItem + visibleItemCount != totalItemCount || (this.viewModel.backgroundService != null && this.viewModel.backgroundService!!.isActive) || !this.viewModel.advancedSearchHost!!.hasMoreToLoad()) {
            return
        }
        val asyncProperties = AsyncProperties(this.viewModel)
        asyncProperties.isLoaderVisible = false
        asyncProperties.isLoadMore = true
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        val choiceViewModel = this.viewModel
        // The job is stored so the next scroll callback can see it is still active and not start a
        // duplicate.
        choiceViewModel.backgroundService = choiceViewModel.viewModelScope.launch(block = FetchResultCoroutine(choiceViewModel, asyncProperties, null))
    }

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onAttached()
    }

    /**
     * With nothing more to load, the loading footer and scroll listener go, and the refine-search
     * footer shows only if the host can refine. Otherwise the refine footer goes, the loading
     * footer is added once, and scrolling is watched again.
     */
    fun updateListFooters() {
        if (!viewModel.advancedSearchHost!!.hasMoreToLoad()) {
            choiceListView!!.removeFooterView(footerView)
            choiceListView!!.setOnScrollListener(null)
            if (viewModel.advancedSearchHost!!.canRefineSearch()) {
                choiceListView!!.addFooterView(refineSearchFooter)
                return
            }
            choiceListView!!.removeFooterView(refineSearchFooter)
            return
        }
        choiceListView!!.removeFooterView(refineSearchFooter)
        // The footer count check stops the loading footer from being added twice when this is
        // called repeatedly.
        if (choiceListView!!.footerViewsCount == 0) {
            choiceListView!!.addFooterView(footerView)
        }
        choiceListView!!.setOnScrollListener(this)
    }

    /**
     * Only the bottom margin is kept; start, top and end are reset to 0. If the params are not
     * margin params, nothing changes apart from the layout request.
     */
    fun setContentBottomMargin(bottomMargin: Int) {
        val contentLayout = fragmentView.findViewById<View>(R.id.content_layout_child) as RelativeLayout
        val params = contentLayout.layoutParams as? ViewGroup.MarginLayoutParams
        params?.setMargins(0, 0, 0, bottomMargin)
        contentLayout.requestLayout()
    }

    /**
     * Estimates the sheet height as item count times the first row's measured height, plus the
     * title, visible search, count and select-all rows, plus 60 dp. It assumes every row matches
     * the first. For example, 10 rows of 100 px, a 60 px title and density 2 give 1000 + 60 + 120
     * = 1180 px, above the floor of 350 × 2 = 700 px.
     */
    fun computeContentHeight(): Int {
        val listView = choiceListView
        var totalHeight: Int
        if (listView != null) {
            val adapter = listView.adapter
            if (adapter == null || adapter.count <= 0) {
                return defaultHeight
            }
            val listItem = adapter.getView(0, null, listView)
            // measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural size.
            listItem.measure(0, 0)
            val itemHeight = listItem.measuredHeight
            totalHeight = adapter.count * itemHeight
        } else {
            totalHeight = 0
        }
        val titleLayout = titleTextView
        if (titleLayout != null) {
            // The title uses its last measured height without re-measuring, so it adds 0 before
            // the first layout.
            totalHeight += titleLayout.measuredHeight
        }
        val searchView = searchLayout
        if (searchView != null && searchView.visibility == View.VISIBLE) {
            searchView.measure(0, 0)
            totalHeight += searchView.measuredHeight
        }
        val addCountLayout = fragmentView.findViewById<FrameLayout>(R.id.selected_choices_count_layout)
        if (addCountLayout != null && addCountLayout.visibility == View.VISIBLE) {
            addCountLayout.measure(0, 0)
            totalHeight += addCountLayout.measuredHeight
        }
        val selectAll = fragmentView.findViewById<FrameLayout>(R.id.select_all_choices_frameLayout)
        if (selectAll != null && selectAll.visibility == View.VISIBLE) {
            selectAll.measure(0, 0)
            totalHeight += selectAll.measuredHeight
        }
        totalHeight += (60f * Resources.getSystem().displayMetrics.density).toInt()
        val density = Resources.getSystem().displayMetrics.density
        return Math.max(totalHeight, (minHeight * density).toInt())
    }

    /**
     * Gives the no-choice, network-error and progress layouts the same height so the empty, error
     * and loading states fill the same space. In the new theme a laid-out select-all row is
     * subtracted, with 0 as the floor. For example, 800 - 120 = 680.
     */
    fun setListHeight(contentHeight: Int) {
        var height = contentHeight
        if (isNewTheme) {
            val addSelectCount = fragmentView.findViewById<View>(R.id.select_all_choices_frameLayout)
            val addSelectHeight = if (addSelectCount != null && addSelectCount.visibility == View.VISIBLE && addSelectCount.measuredHeight > 0) {
                addSelectCount.measuredHeight
            } else {
                0
            }
            height = Math.max(0, contentHeight - addSelectHeight)
        }
        noChoiceLayout!!.layoutParams.height = height
        noChoiceLayout!!.requestLayout()
        networkErrorLayout!!.layoutParams.height = height
        networkErrorLayout!!.requestLayout()
        // Throws if progressBarId does not resolve in fragmentView.
        val progressBar = fragmentView.findViewById<View>(progressBarId)!!
        progressBar.layoutParams.height = height
        progressBar.requestLayout()
    }

    /**
     * Shows the count of filters that have an operator set, and hides the badge at 0.
     */
    fun updateSelectedCountBadge() {
        val selectedCount = countSelectedChoices()
        if (selectedCount > 0) {
            searchCountBadge!!.setText("" + selectedCount)
            searchCountBadge!!.setVisibility(View.VISIBLE)
        } else {
            searchCountBadge!!.setVisibility(View.GONE)
        }
    }

    /**
     * When criteria are set, the edit text is replaced by a "criteria applied" text with the count
     * and a cancel icon. Type 2 also hides its arrow and divider, and type 1 drops its trailing
     * arrow. With no criteria each type gets back its idle look and the text is cleared.
     */
    fun updateSearchCriteriaView() {
        if (searchType == 0) {
            return
        }
        val selectedCount = countSelectedChoices()
        if (selectedCount > 0) {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.GONE)
                advSearchDivider!!.setVisibility(View.GONE)
            } else if (searchType == 1) {
                advSearchResultText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            }
            advSearchResultText!!.setVisibility(View.VISIBLE)
            searchEditText!!.setVisibility(View.GONE)
            advSearchResultText!!.setText(resources.getString(R.string.criteria_applied, selectedCount.toString()))
            cancelSearchIcon!!.setVisibility(View.VISIBLE)
        } else {
            if (searchType == 2) {
                advSearchDropdownArrow!!.setVisibility(View.VISIBLE)
                advSearchDivider!!.setVisibility(View.VISIBLE)
                advSearchResultText!!.setVisibility(View.GONE)
                searchEditText!!.setVisibility(View.VISIBLE)
            } else if (searchType == 1) {
                setDropdownArrow()
                advSearchResultText!!.setVisibility(View.VISIBLE)
                searchEditText!!.setVisibility(View.GONE)
            }
            advSearchResultText!!.setText("")
            cancelSearchIcon!!.setVisibility(View.GONE)
        }
    }

    /**
     * A filter counts as selected when its thumbnail is non-null; onActivityResult stores the
     * operator there. Also re-points choiceList at the current filters.
     */
    fun countSelectedChoices(): Int {
        val filters = choiceConfig?.filters
        choiceList = filters
        var count = 0
        if (filters != null) {
            for (item in filters) {
                if (item.thumbnail != null) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Clears the operator and value of every filter, which sets countSelectedChoices to 0. Does
     * nothing when the field has no filters.
     */
    fun refreshChoiceList() {
        val filters = choiceConfig?.filters
        choiceList = filters
        if (filters != null) {
            for (item in filters) {
                item.subtitle = null
                item.thumbnail = null
            }
        }
    }

    /**
     * Only acts when a search is applied: it clears the search string and restores the full choice
     * list. Throws if allChoices is null at that point.
     */
    fun resetSearchState() {
        if (viewModel.advancedSearchHost == null) return
        if (choiceConfig == null) return
        if (viewModel.advancedSearchHost!!.isSearchApplied()) {
            viewModel.advancedSearchHost!!.searchString = ""
            val host = viewModel.advancedSearchHost!!
            host.setChoices(viewModel.advancedSearchHost!!.allChoices!!)
            host.isSearchResult = false
        }
    }

    /**
     * Starts the lookup's add-record form in entry mode 5, naming the field and its component
     * session, and passes the pass-param map when one is given. Either way the sheet then marks
     * itself dismissing and cancels its dialog.
     */
    fun openLookupForm(passParams: ParcelableMap?) {
        val addRecordIntent = Intent(context, FormActivity::class.java)
        val fd = choiceConfig
        val owner = sheetCallback
        if (owner != null) {
            // Throws if the owner is not a FieldPresenter. The request is started on the
            // presenter's formFragment, so its result goes to that fragment and not to this
            // sheet's onActivityResult.
            val host = owner as FieldPresenter
            val hostFragment = host.formFragment
            host.onOpenLookupForm()
            addRecordIntent.putExtra(
                "zc_SaveImage",
                hostFragment.isAutoSaveEnabled(),
            )
            addRecordIntent.putExtra(
                "ZC_COMPONENT_SESSION_ID",
                ZCAppSessionManagement.getSessionFor(fd!!.componentDetails!!).sessionId,
            )
            if (passParams != null) {
                addRecordIntent.putExtra("LookUpPassParamBundle", passParams)
            }
            addRecordIntent.putExtra("FORM_ENTRY_TYPE", 5)
            addRecordIntent.putExtra("AddToLookUpFieldName", fd.linkName)
            hostFragment.startActivityForResult(addRecordIntent, 8)
        } else {
            // Without an owner, a form is started only when the fragment is a FormFragment.
            // Otherwise no activity starts, but the dialog below is still cancelled.
            val hostFragment = fragment
            if (hostFragment is FormFragment) {
                hostFragment.setChildFormOpened(true)
                addRecordIntent.putExtra(
                    "zc_SaveImage",
                    hostFragment.isAutoSaveEnabled(),
                )
                addRecordIntent.putExtra(
                    "ZC_COMPONENT_SESSION_ID",
                    ZCAppSessionManagement.getSessionFor(fd!!.componentDetails!!).sessionId,
                )
                if (passParams != null) {
                    addRecordIntent.putExtra("LookUpPassParamBundle", passParams)
                }
                addRecordIntent.putExtra("FORM_ENTRY_TYPE", 5)
                addRecordIntent.putExtra("AddToLookUpFieldName", fd.linkName)
                hostFragment.startActivityForResult(addRecordIntent, 8)
            }
        }
        val dialog = bottomSheetDialog
        isDismissing = true
        dialog.cancel()
    }

    /**
     * Runs a search for searchText. The footers are dropped first so paging does not fire during
     * the search, then the loader shows and the matching load coroutine is launched.
     */
    fun startSearch() {
        removeFooters()
        viewModel.advancedSearchHost!!.searchString = searchText!!
        if (choiceType == FieldType3.INTEGRATION && selectionMode == 1) {
            // For an integration field with one enabled filter, the typed text also becomes that
            // filter's value.
            singleSelectedChoice?.subtitle = searchText
        }
        // A paginated host fetches from the server when the field searches on the server or more
        // than 6000 choices are loaded. For example, a paginated host with 7000 loaded choices
        // gives 996 and sets fetchFromServer. An unpaginated host always gives 998.
        loadMode = if (viewModel.advancedSearchHost!!.isPaginated && (choiceConfig!!.isServerSideSearch || viewModel.advancedSearchHost!!.loadedChoices.size > 6000)) {
            viewModel.advancedSearchHost!!.fetchFromServer = true
            996
        } else {
            998
        }
        // showLoader is true only for the showLoaderOnView call and is reset to false straight
        // after.
        ZCBaseUtil.showLoader = true
        if (progressBarId != -1) {
            ZCBaseUtil.loaderType = 998
            ZCBaseUtil.showLoaderOnView(hostActivity, fragmentView.findViewById<View>(progressBarId)!! as RelativeLayout)
        }
        ZCBaseUtil.showLoader = false
        val vvh = AsyncProperties(this.viewModel)
        vvh.isLoaderVisible = false
        vvh.progressBarId = R.id.relativelayout_progressbar
        vvh.networkErrorLayoutId = R.id.networkerrorlayout
        try {
            if (loadMode == 998) {
                val choiceViewModel = this.viewModel
                val currentContext = context
                // The 998 path starts DelayedLoadContinuation with a 1000 ms delay.
                choiceViewModel.backgroundService = choiceViewModel.viewModelScope.launch(block = DelayedLoadContinuation(choiceViewModel, vvh, 1000L, currentContext, null))
            } else if (loadMode == 996) {
                val choiceViewModel = this.viewModel
                choiceViewModel.backgroundService = choiceViewModel.viewModelScope.launch(block = MultiselectLoadContinuation(choiceViewModel, vvh, null))
            }
        } catch (e: RejectedExecutionException) {
            val hashMap: HashMap<String?, String?> = HashMap<String?, String?>(2)
            hashMap.put("Action Name", "Multiselect Async Task Rejected")
            if (e.message != null) {
                hashMap.put("Error Message", e.message as String)
            } else {
                hashMap.put("Error Message", "")
            }
            hashMap.put("Module", "Form")
            EventTracker.trackEvent(12006, hashMap)
        }
        // The empty state is hidden and subclasses are notified as soon as the search starts,
        // without waiting for the job to finish.
        noChoiceLayout!!.setVisibility(View.GONE)
        onDataLoaded()
    }

    /**
     * Sets the shared showLoader flag and hides the loader on the progress layout when an id is
     * set.
     */
    fun showErrorLayout() {
        ZCBaseUtil.showLoader = true
        if (progressBarId != -1) {
            ZCBaseUtil.hideLoaderOnView(fragmentView.findViewById<View>(progressBarId)!! as RelativeLayout)
        }
    }

    /**
     * Removes both footers and stops watching scroll, so no load-more starts until
     * updateListFooters runs again.
     */
    fun removeFooters() {
        choiceListView!!.removeFooterView(footerView)
        choiceListView!!.setOnScrollListener(null)
        choiceListView!!.removeFooterView(refineSearchFooter)
    }

    /**
     * Only fields whose tooltipType is 1 schedule anything. Each theme posts a TooltipTask at 200
     * ms and a TooltipDismisser at 3000 ms, with different arguments.
     */
    fun scheduleAutoHide() {
        if (choiceConfig == null || choiceConfig!!.tooltipType != 1) return
        if (isNewTheme) {
            Handler().postDelayed(
                TooltipTask(this, 2), 200L)
            Handler().postDelayed(
                TooltipDismisser(4), 3000L)
        } else {
            Handler().postDelayed(
                TooltipTask(this, 0), 200L)
            Handler().postDelayed(
                TooltipDismisser(3), 3000L)
        }
    }

    /**
     * Dynamic picklists never search. Otherwise search needs at least one visible choice, and
     * either more than 10 or a lookup field. Integration fields also need selectionMode 1. For
     * example, 8 choices on a non-lookup field hide it, and 11 show it.
     */
    fun updateSearchVisibility() {
        if (choiceType == FieldType3.DYNAMIC_PICKLIST) {
            searchLayout!!.setVisibility(View.GONE)
        } else {
            if (viewModel.filteredSearchHost.size > 0) {
                if (viewModel.filteredSearchHost.size > 10 || choiceConfig!!.isLookup) {
                    if ((choiceType != FieldType3.INTEGRATION || selectionMode == 1)) {
                        searchLayout!!.setVisibility(View.VISIBLE)
                    } else {
                        searchLayout!!.setVisibility(View.GONE)
                    }
                } else {
                    searchLayout!!.setVisibility(View.GONE)
                }
            } else {
                searchLayout!!.setVisibility(View.GONE)
            }
        }
        if (isNewTheme) {
            // In the new theme the header divider shows only when the search box is hidden.
            headerDivider!!.setVisibility(if (searchLayout!!.visibility != View.GONE) View.GONE else View.VISIBLE)
        }
    }

    /**
     * An empty list shows the no-choice layout unless the network-error layout is visible. A
     * non-empty list always hides it.
     */
    fun updateNoChoiceVisibility(data: List<*>) {
        if (data.isEmpty()) {
            if (networkErrorLayout == null) {
                noChoiceLayout!!.setVisibility(View.VISIBLE)
                return
            } else if (networkErrorLayout!!.visibility != View.VISIBLE) {
                noChoiceLayout!!.setVisibility(View.VISIBLE)
                return
            }
        }
        noChoiceLayout!!.setVisibility(View.GONE)
    }

    /**
     * Only an OK result (-1) for request 992 is handled. In the new theme the returned criteria
     * replace the filters' operators and values, then the badge or criteria view is refreshed and
     * choices reload for the criteria.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != -1 || requestCode != 992) return
        val fd = choiceConfig
        if (isNewTheme) {
            val criteriaObj = if (data != null && data.extras != null) data.extras!!.getSerializable("CRITERIA_LIST") else null
            val criteriaList = if (criteriaObj is List<*>) criteriaObj else null
            // Existing criteria are cleared before the returned list is applied, so filters
            // missing from the result end up unset.
            refreshChoiceList()
            if (criteriaList != null && criteriaList.isNotEmpty()) {
                for (obj in criteriaList) {
                    val criterion = obj as NewThemeSearchRule
                    // Matches a criterion to a filter by id against the criterion name, and skips
                    // it when nothing matches.
                    val matchedData = fd!!.filters.firstOrNull { it.id == criterion.name }
                    // Maps rule types 18 to 27, 29 and 30 to operators. Any other type, 28
                    // included, becomes UNKNOWN, which still counts as selected because the
                    // thumbnail is non-null.
                    matchedData?.thumbnail = when (criterion.type) {
                        18 -> SearchOperator.EQUAL
                        19 -> SearchOperator.NOT_EQUAL
                        20 -> SearchOperator.LESS_THAN
                        21 -> SearchOperator.GREATER_THAN
                        22 -> SearchOperator.LESS_EQUAL
                        23 -> SearchOperator.GREATER_EQUAL
                        24 -> SearchOperator.STARTS_WITH
                        25 -> SearchOperator.ENDS_WITH
                        26 -> SearchOperator.CONTAINS
                        27 -> SearchOperator.NOT_CONTAINS
                        29 -> SearchOperator.EMPTY
                        30 -> SearchOperator.NOT_EMPTY
                        else -> SearchOperator.UNKNOWN
                    }
                    matchedData?.subtitle = criterion.value
                }
            }
        }
        onChoiceSelected()
        if (choiceType == FieldType3.INTEGRATION) {
            updateSelectedCountBadge()
        } else {
            updateSearchCriteriaView()
        }
        // With criteria set, the footers and empty state are cleared and a reload starts. With
        // none set, the full list is restored and subclasses are told the choices changed.
        if (countSelectedChoices() > 0) {
            removeFooters()
            noChoiceLayout!!.visibility = View.GONE
            val asyncProperties = AsyncProperties(this.viewModel)
            asyncProperties.progressBarId = R.id.relativelayout_progressbar
            asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
            if (fd != null) {
                // A field with a filter applied whose host already has local data is forced to
                // fetch from the server through SelectionLoadContinuation.
                if (fd.isFilterApplied && viewModel.advancedSearchHost!!.hasLocalData) {
                    viewModel.advancedSearchHost!!.fetchFromServer = true
                    val choiceViewModel = this.viewModel
                    choiceViewModel.backgroundService = choiceViewModel.viewModelScope.launch(block = SelectionLoadContinuation(null, choiceViewModel, fd, asyncProperties))
                    onDataLoaded()
                    return
                } else {
                    // Otherwise paging restarts from the first page and the delayed load runs with
                    // a 0 ms delay.
                    viewModel.advancedSearchHost!!.resetPagination()
                    val choiceViewModel = this.viewModel
                    val currentContext = context
                    choiceViewModel.backgroundService = choiceViewModel.viewModelScope.launch(block = DelayedLoadContinuation(choiceViewModel, asyncProperties, 0L, currentContext, null))
                    // The flag is set after the coroutine is launched, only for offline lookups.
                    if (fd.isLookup && !ZCBaseUtil.isOnlineMode(context)) {
                        viewModel.advancedSearchHost!!.fetchFromServer = true
                    }
                }
            }
            onDataLoaded()
        } else {
            val host = viewModel.advancedSearchHost!!
            host.setChoices(viewModel.advancedSearchHost!!.allChoices!!)
            host.isSearchResult = false
            onChoicesUpdated()
        }
    }

    /**
     * Puts a trailing dropdown arrow on the result text. The new theme uses a vector tinted with
     * the accent icon colour and adds padding, and does nothing when the drawable does not
     * resolve. The old theme uses a font icon in textColor.
     */
    fun setDropdownArrow() {
        if (isNewTheme) {
            val arrowDrawable = requireContext().getDrawable(R.drawable.choice_down_arrow_vector)
            if (arrowDrawable != null) {
                // mutate() keeps the tint from spreading to other users of the same drawable.
                val mutatedDrawable = arrowDrawable.mutate()
                // Throws if no theme details are found, although isNewTheme already implies they
                // were found at setup.
                val theme = findThemeDetails(requireContext())!!
                val contentPalette = theme.accentColors.icon as ColorScheme2

                mutatedDrawable.setTint(contentPalette.main)
                advSearchResultText!!.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mutatedDrawable, null)

                advSearchResultText!!.setPaddingRelative(
                    ZCBaseUtil.dpToPxInt(hostActivity, 5),
                    ZCBaseUtil.dpToPxInt(hostActivity, 10),
                    ZCBaseUtil.dpToPxInt(hostActivity, 10),
                    ZCBaseUtil.dpToPxInt(hostActivity, 10),
                )
            }
        } else {
            val resultText = advSearchResultText!!
            val drawable =
                FontIconDrawable(
                    hostActivity!!,
                    hostActivity!!.resources.getString(R.string.icon_dropdown),
                    5,
                    textColor,
                )
            drawable.setPadding(
                0,
                ZCBaseUtil.dpToPxInt(hostActivity, 4),
                ZCBaseUtil.dpToPxInt(hostActivity, 12),
            )
            resultText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
    }

    /**
     * Only type 2 reacts. The search icon and arrow get the active colour and are enabled when a
     * search or criteria exist, and get the disabled colour and are disabled when not.
     */
    fun updateSearchIcons(hasSearchOrCriteria: Boolean) {
        if (searchType != 2) {
            return
        }
        if (isNewTheme) {
            val theme = getThemeDetails(requireContext())
            val fieldPalette = theme.neutralColors.field as ColorPalette2
            val bluePalette = theme.accentColors.icon as ColorScheme2
            if (hasSearchOrCriteria) {
                applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, bluePalette.main)
                applyTintedStartDrawable(advSearchDropdownArrow!!, R.drawable.ic_search_down_arrow, bluePalette.main)
            } else {
                applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, fieldPalette.disabled)
                applyTintedStartDrawable(advSearchDropdownArrow!!, R.drawable.ic_search_down_arrow, fieldPalette.disabled)
            }
        } else {
            if (hasSearchOrCriteria) {
                searchIcon!!.setTextColor(textColor)
                advSearchDropdownArrow!!.setTextColor(textColor)
            } else {
                val iconColor =
                    resources.getColor(R.color.choice_field_sheet_search_icon_color)
                searchIcon!!.setTextColor(iconColor)
                advSearchDropdownArrow!!.setTextColor(iconColor)
            }
        }
        searchIcon!!.setEnabled(hasSearchOrCriteria)
        advSearchDropdownArrow!!.setEnabled(hasSearchOrCriteria)
    }

    /**
     * New theme only. Non-empty text gets an accent border, a greyed search icon and a visible
     * cancel icon. Empty text gets the outline border, and the cancel icon is hidden only while
     * the edit text is visible, so the criteria view keeps its cancel icon.
     */
    fun updateSearchBoxStyle() {
        if (!isNewTheme) {
            return
        }
        if (searchEditText!!.text!!.isNotEmpty()) {
            val theme = getThemeDetails(requireContext())
            val neutralColors = theme.neutralColors
            val containerPalette = neutralColors.background as ColorPalette2
            // 12 dp radius and 1 dp border. At density 2.5 these are 30 px and 2 px. The stroke is
            // skipped if the border rounds down to 0.
            val cornerRadius = (12f * Resources.getSystem().displayMetrics.density).toInt()
            val borderWidth = (1f * Resources.getSystem().displayMetrics.density).toInt()
            val borderColor = (theme.accentColors.icon as ColorScheme2).main
            val backgroundDrawable = GradientDrawableFactory.create(0).apply {
            if (borderWidth > 0) {
                setStroke(borderWidth, borderColor)
            }}
            DrawableStyler.applyCornerRadiusAndColor(
                backgroundDrawable,
                cornerRadius,
                containerPalette.base,
            )
            searchParentLayout!!.background = backgroundDrawable

            applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, (neutralColors.field as ColorPalette2).disabled)
            cancelSearchIcon!!.setVisibility(View.VISIBLE)
        } else {
            val theme = getThemeDetails(requireContext())
            val fieldPalette = theme.neutralColors.field as ColorPalette2
            val containerPalette = theme.neutralColors.background as ColorPalette2
            val cornerRadius = (12f * Resources.getSystem().displayMetrics.density).toInt()
            val borderWidth = (1f * Resources.getSystem().displayMetrics.density).toInt()
            val borderColor = fieldPalette.outline
            val backgroundDrawable = GradientDrawableFactory.create(0).apply {
                if (borderWidth > 0) {
                    setStroke(borderWidth, borderColor)
                }
            }
            DrawableStyler.applyCornerRadiusAndColor(
                backgroundDrawable,
                cornerRadius,
                containerPalette.base,
            )
            searchParentLayout!!.background = backgroundDrawable

            // The icon is re-tinted here only for search type 0, because types 1 and 2 set their
            // own tint in onViewCreated.
            if (searchType == 0) {
                applyTintedStartDrawable(searchIcon!!, R.drawable.ic_choice_search, fieldPalette.secondary)
            }
            if (searchEditText!!.visibility == View.VISIBLE) {
                cancelSearchIcon!!.setVisibility(View.GONE)
            }
        }
    }

    // Sets a tinted start drawable on the text view when the resource resolves.
    private fun applyTintedStartDrawable(textView: TextView, drawableRes: Int, color: Int) {
        val drawable = textView.context.getDrawable(drawableRes)
        if (drawable != null) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableTinter.tint(color, drawable),
                null,
                null,
                null,
            )
        }
    }

    companion object {
        @JvmField
        var popupWindow: PopupWindow? = null
    }
}
