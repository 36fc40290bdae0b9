package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType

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
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import unnamed.AutomationTestIds
import unnamed.AutomationTestKey
import unnamed.BottomSheetLifecycleListener
import unnamed.ChoiceLookupViewModel
import unnamed.Choice
import unnamed.SingleChoiceFieldView
import unnamed.ColorSet
import unnamed.ConnectionForm
import unnamed.AuthAction
import unnamed.ConnectionModel
import unnamed.DrawableTinter
import unnamed.FormField
import unnamed.FormFieldActionUtil
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder
import unnamed.FragmentLookupHost
import unnamed.LookupChoiceFieldModel
import unnamed.LookupFilterProvider
import unnamed.LookupHost
import unnamed.LookupPassParams
import unnamed.LookupResultListener
import unnamed.SearchFilter
import unnamed.ShapeFactory
import unnamed.ShapeStyler
import unnamed.SubFormRecord
import unnamed.TextStyles
import unnamed.ThemeColors
import unnamed.ThemeDetails
import unnamed.UIConfig
import unnamed.ap0
import unnamed.cd
import unnamed.fd
import unnamed.gr1
import unnamed.px
import unnamed.q03
import unnamed.soe
import unnamed.tf1
import unnamed.toe
import unnamed.uoe
import unnamed.voe
import unnamed.woe
import unnamed.xoe
import unnamed.yr1

/**
 * Bottom sheet that lists the choices of a lookup, dropdown, radio, integration or connection
 * field, with search, paging and an "other" value entry. It also listens to its own list scroll to
 * fetch the next page when the last row comes into view.
 */
class ChoiceLookupBottomSheet : ZCComponentBasedUIContainerBottomSheetDialogFragment, AbsListView.OnScrollListener {

    private lateinit var fragmentView: View
    private var hostActivity: FragmentActivity? = null
    private var parentFragment: ZCFragment? = null
    private var selectedChoices: List<SearchFilter>? = null

    private var searchLayout: LinearLayout? = null
    private var noChoiceLayout: LinearLayout? = null

    private var choiceAdapter: ChoiceListAdapter? = null
    private var selectedChoice: Choice? = null
    private var listFooterView: RelativeLayout? = null

    private var titleTextView: ZCCustomTextView? = null
    private var cancelTextView: ZCCustomTextView? = null
    private var choiceListView: BottomSheetChoiceListView? = null
    private var fieldModel: LookupChoiceFieldModel? = null
    private var keyboardView: View? = null
    private var networkErrorLayout: RelativeLayout? = null

    private var globalLayoutListener: fd? = null
    private var lookupType: ZCFieldType? = null
    private var otherChoiceFooter: LinearLayout? = null
    private var otherRadioButton: RadioButton? = null
    private var otherChoiceLayout: LinearLayout? = null
    private var otherChoiceEditText: ZCCustomEditText? = null
    private var cancelOtherIcon: ZCCustomTextView? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var progressBarLayout: RelativeLayout? = null
    private var progressBarId: Int = 0
    private var firstVisibleItem: Int = 0
    private var scrollOffset: Int = 0
    private var cachedFilterGroup: SubFormRecord? = null

    private var searchEditText: ZCCustomEditText? = null

    private var contentLayout: RelativeLayout? = null
    private var searchParentLayout: RelativeLayout? = null
    private var searchIcon: ZCCustomTextView? = null
    private var lookupAddIcon: ZCCustomTextView? = null

    private var keyboardHandledLayout: SoftKeyboardHandledLinearLayout? = null
    private var newThemeEnabled = false

    private var searchCountBadge: ZCCustomTextView? = null
    private var integSearchLayout: RelativeLayout? = null
    private var integrationSelectedCount = 0
    private var singleSelectedChoice: SearchFilter? = null
    private var advSearchResultTextView: ZCCustomTextView? = null
    private var cancelSearchIcon: ZCCustomTextView? = null
    private var searchMode: Int = 0
    private var advSearchDropdownArrow: ZCCustomTextView? = null

    private var advSearchDivider: View? = null
    private var searchText: String? = ""

    private var isZohoCrm: Boolean = false
    private var isUsersLookup: Boolean = false


    private var allowOtherChoices: Boolean = false

    private var displayDensity: Float = 0f

    private var pageSize: Int = 500

    private lateinit var bottomSheetDialog: gr1
    private var defaultTextColor: Int = Color.WHITE
    private var filterProvider: LookupFilterProvider? = null

    private lateinit var connection: ConnectionModel
    private lateinit var zcConnectionForm: ConnectionForm
    private var connectionMode: AuthAction = AuthAction.AUTHORIZE_CONNECTION
    private lateinit var viewModel: ChoiceLookupViewModel
    private var lookupConfig: FormField? = null
    private var hostFragment: LookupHost? = null
    private var sheetListener: BottomSheetLifecycleListener? = null
    private var resultCallback: LookupResultListener? = null
    private var formEntryType: Int = 0

    companion object {
        @JvmStatic
        var sharedPopupWindow: PopupWindow? = null
    }

    /**
     * No-argument constructor for the fragment framework. A sheet made this way has no field
     * model, so onCreateView returns null and no content is built.
     */
    constructor() { }

    /**
     * Used by hosts that reach the sheet through a FragmentLookupHost. The entry type is fixed at
     * 1 here, and the listener and callback receive attach, detach and result events.
     */
    constructor(hostFragment: FragmentLookupHost?, fieldModelValue: LookupChoiceFieldModel?, listener: BottomSheetLifecycleListener?, callback: LookupResultListener?) {
        this.hostFragment = hostFragment
        fieldModel = fieldModelValue
        if (fieldModelValue != null) {
            lookupConfig = fieldModelValue.field
            lookupType = fieldModelValue.field.fieldType
        }
        formEntryType = 1
        sheetListener = listener
        resultCallback = callback
    }

    /**
     * Used by form fragments. The connection, connection form and mode are only read in the
     * standard component branch of onCreateView. They are lateinit, so they are only set when this
     * constructor is used.
     */
    constructor(
            parentFragment: ZCFragment,
            fieldModelValue: LookupChoiceFieldModel?,
            fieldEntryType: Int,
            formFilterProviderValue: LookupFilterProvider?,
            connectionValue: ConnectionModel,
            zcConnectionFormValue: ConnectionForm,
            connectionModeValue: AuthAction
    ) {
        this.parentFragment = parentFragment
        this.fieldModel = fieldModelValue
        if (fieldModelValue != null) {
            lookupConfig = fieldModelValue.field
            lookupType = fieldModelValue.field.fieldType
        }
        formEntryType = fieldEntryType
        this.filterProvider = formFilterProviderValue
        connection = connectionValue
        zcConnectionForm = zcConnectionFormValue
        connectionMode = connectionModeValue
    }

    /**
     * Request 992 returns from the search form, and request 991 closes this sheet. A result code
     * of -1 is Activity.RESULT_OK, so cancelled results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val type = lookupType
        val cfg = lookupConfig
        if (resultCode == -1 && requestCode == 992) {
            if (type === ZCFieldType.INTEGRATION) {
                updateSearchCountBadge()
            } else {
                updateAdvSearchResultView()
            }
            // When filters now carry a thumbnail, the list is refetched with those criteria.
            // Otherwise the full choice list is restored locally and no network call is made.
            if (countSelectedChoices() > 0) {
                choiceListView!!.removeFooterView(listFooterView)
                noChoiceLayout!!.visibility = View.GONE
                val properties = AsyncProperties(getViewModel()).apply {
                    progressBarId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                }
                if (cfg != null) {
                    // Criteria search is used only when both the field config and the choice model
                    // allow it. The adapter is cleared so stale rows do not show while the fetch
                    // runs.
                    if (cfg.hasAdvancedSearch && getViewModel().choiceField!!.supportsCriteriaSearch) {
                        getViewModel().choiceField!!.isCriteriaApplied = true
                        getViewModel().searchWithCriteria(cfg, properties)
                        choiceAdapter!!.clear()
                        return
                    }
                    getViewModel().choiceField!!.clearChoices()
                    getViewModel().searchChoices(cfg, context, properties, 0L)
                    // Offline multi-valued search marks criteria as applied after the local
                    // search, so later paging treats the list as filtered.
                    if (cfg.multiValued && !ZCBaseUtil.isOnlineMode(context)) {
                        getViewModel().choiceField!!.isCriteriaApplied = true
                    }
                }
                choiceAdapter!!.clear()
                return
            }
            if (type === ZCFieldType.INTEGRATION) {
                getViewModel().choiceField!!.applyChoices(getViewModel().choiceField!!.allChoices)
            } else {
                getViewModel().choiceField!!.applyMultiSelectChoices(getViewModel().choiceField!!.allChoices)
            }
            refreshChoiceAdapter()
            return
        }
        if (resultCode == -1 && requestCode == 991) {
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        sheetListener?.onSheetAttached()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
        val provider = ViewModelProvider(this)
        val modelClass = ChoiceLookupViewModel::class.java
        viewModel = provider[modelClass]
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds only because the base class builds a gr1 dialog. The show listener is
        // attached before the dialog is returned, so it runs on the first show.
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as gr1
        bottomSheetDialog.setOnShowListener(cd(this, 11))
        return bottomSheetDialog
    }

    /**
     * Counts the field's filters that carry a thumbnail. A thumbnail is treated as the mark of an
     * applied criterion. Returns 0 when the field or its filters are null. This call also caches
     * the filters in selectedChoices.
     */
    fun countSelectedChoices(): Int {
        val cfg = lookupConfig
        selectedChoices = cfg?.filters

        var count = 0
        if (selectedChoices != null) {
            for (choice in selectedChoices!!) {
                if (choice.thumbnail != null) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Shows the number of applied criteria on the integration badge and hides the badge at 0. For
     * example, 3 criteria show the text "3".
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
     * Does nothing under the old theme. Non-empty search text gets the focus-border colour and the
     * active icon. Empty text gets the muted border and, only in search mode 0, the muted icon.
     */
    fun applySearchBoxStyle() {
        if (!newThemeEnabled) return

        if (searchEditText!!.text!!.isNotEmpty()) {
            val theme: ThemeDetails = requireContext().getThemeDetails()
            val colorData: ThemeColors = theme.colors
            val enabledBgColor = colorData.surface.background
            // Converts 12 dp and 1 dp to pixels with the system density. At density 3 this gives a
            // 36 px corner radius and a 3 px stroke. At densities below 1 the stroke truncates to
            // 0 and is skipped.
            val focusedDrawableRadius = (12f * Resources.getSystem().displayMetrics.density).toInt()
            val focusedDrawableStroke = (1f * Resources.getSystem().displayMetrics.density).toInt()
            val highlightColor = theme.accent.colors.focusBorder

            val shape = ShapeFactory.createShape(0)
            if (focusedDrawableStroke > 0) shape.setStroke(focusedDrawableStroke, highlightColor)
            ShapeStyler.applyCornerAndFill(shape, focusedDrawableRadius, enabledBgColor)

            searchParentLayout!!.background = shape

            setSearchIconDrawable(
                    R.drawable.ic_choice_search,
                    colorData.icon.active)

            return
        }
        val cs = requireContext().getThemeDetails().colors
        val disabledSearchBg: ColorSet = cs.icon
        val enabledBgColor = cs.surface.background

        val focusedDrawableRadius2 = (12f * Resources.getSystem().displayMetrics.density).toInt()
        val focusedDrawableStroke2 = (1f * Resources.getSystem().displayMetrics.density).toInt()

        val fieldShape = ShapeFactory.createShape(0)
        if (focusedDrawableStroke2 > 0) fieldShape.setStroke(focusedDrawableStroke2, disabledSearchBg.border)
        ShapeStyler.applyCornerAndFill(fieldShape, focusedDrawableRadius2, enabledBgColor)
        searchParentLayout!!.background = fieldShape

        if (searchMode == 0) {
            setSearchIconDrawable(
                    R.drawable.ic_choice_search,
                    disabledSearchBg.muted)
        }
    }

    // Sets the tinted search drawable at the start of the search icon view.
    private fun setSearchIconDrawable(drawableId: Int, color: Int) {
        val searchDrawable = searchIcon!!.context.getDrawable(drawableId)
        if (searchDrawable != null) {
            searchIcon!!.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableTinter.tint(color, searchDrawable), null, null, null)
        }
    }

    /**
     * Raises the global loader flag and hides the loader view. This is skipped when progressBarId
     * is -1.
     */
    fun showProgressView() {
        ZCBaseUtil.showLoader = true
        if (progressBarId != -1) {
            val loaderView = fragmentView.findViewById<View>(progressBarId) as RelativeLayout
            ZCBaseUtil.hideLoaderOnView(loaderView)
        }
    }

    /**
     * Pads the bottom of the sheet by the keyboard height. That height is the gap below the
     * visible frame minus the navigation bar. For example, a root of 2400 px, a visible bottom of
     * 1500 px and a 150 px navigation bar give 750 px.
     */
    fun adjustKeyboardPadding(isKeyboardVisible: Boolean) {
        if (isKeyboardVisible) {
            val r = Rect()
            fragmentView.getWindowVisibleDisplayFrame(r)
            val heightDiff = fragmentView.rootView.height - r.bottom
            val navbarHeight = ZCBaseUtil.getNavigationBarHeight(hostActivity)
            val finalHeight = heightDiff - navbarHeight
            val params = keyboardView!!.layoutParams as RelativeLayout.LayoutParams
            params.height = finalHeight
            keyboardView!!.layoutParams = params
            keyboardView!!.visibility = View.VISIBLE
        } else {
            keyboardView!!.visibility = View.GONE
        }
    }

    fun getViewModel(): ChoiceLookupViewModel = viewModel

    /**
     * Opens FormActivity to add a lookup record, with request code 8 and entry type 5. The session
     * id and form extras are only added for a FormFragment parent. The cast before
     * startActivityForResult requires the parent to be a FormFragment. The sheet is cancelled
     * whether or not a parent exists.
     */
    fun openAddRecordForm(passParams: LookupPassParams?) {
        val cfg = lookupConfig
        val fragment = parentFragment
        if (fragment != null) {
            val intent = Intent(context, FormActivity::class.java)
            if (fragment is FormFragment) {
                fragment.setAddingLookupRecord(true)
                intent.putExtra("zc_SaveImage", fragment.getSaveImageState())
                val management = fragment.getAppSessionManagement()
                intent.putExtra("ZC_COMPONENT_SESSION_ID", management.getSession(cfg!!.component!!).sessionId)
                fragment.putFormExtras(intent)
            }
            if (passParams != null) {
                intent.putExtra("LookUpPassParamBundle", passParams)
            }
            intent.putExtra("FORM_ENTRY_TYPE", 5)
            intent.putExtra("AddToLookUpFieldName", cfg!!.linkName)
            (fragment as FormFragment).startActivityForResult(intent, 8)
        }
        bottomSheetDialog.cancel()
    }

    fun createDropdownIcon(): FontIconDrawable {
        val dropdownIcon = FontIconDrawable(hostActivity!!, hostActivity!!.resources.getString(R.string.icon_dropdown), 5, defaultTextColor)
        dropdownIcon.setPadding(0, ZCBaseUtil.dpToPxInt(hostActivity!!, 4), ZCBaseUtil.dpToPxInt(hostActivity!!, 12))
        return dropdownIcon
    }

    /**
     * Strips the subtitle and thumbnail from every filter. Once this runs, countSelectedChoices
     * returns 0 until new criteria are set.
     */
    fun refreshSelectedChoices() {
        val cfg = lookupConfig
        selectedChoices = cfg?.filters

        if (selectedChoices != null) {
            for (choice in selectedChoices!!) {
                choice.subtitle = null
                choice.thumbnail = null
            }
        }
    }

    /**
     * Undoes an active search by restoring allChoices. Integration multi-select keeps its search
     * text, and every other case clears the text first.
     */
    fun resetLookupSearch() {
        val lookupField = getViewModel().choiceField
        val lookupCfg = lookupConfig

        if (lookupCfg != null) {
            if (lookupField != null && lookupField.isSearchActive()) {
                if (lookupCfg.multiValued) {
                    if (lookupType === ZCFieldType.INTEGRATION) {
                        getViewModel().choiceField!!.applyChoices(lookupField.allChoices)
                    } else {
                        getViewModel().choiceField!!.searchText = ""
                        getViewModel().choiceField!!.applyMultiSelectChoices(lookupField.allChoices)
                    }
                } else {
                    getViewModel().choiceField!!.searchText = ""
                    getViewModel().choiceField!!.applyChoices(lookupField.allChoices)
                }
            }
        }
    }

    /**
     * If the selected choice is the "other" placeholder and an other value exists, the matching
     * entry is looked up in the freshly filtered list. This keeps the selection identical to an
     * adapter row. The result is also cached in selectedChoice.
     */
    fun resolveOtherChoice(): Choice? {
        selectedChoice = (getViewModel().choiceField as LookupChoiceFieldModel).getSelectedChoice()
        if (selectedChoice != null) {
            if (getViewModel().choiceField!!.allowOtherChoice && selectedChoice!!.key == "ALLOW_OTHER_CHOICES") {
                if (getViewModel().choiceField!!.otherChoiceValue != null) {
                    getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()
                    val allchoices = getViewModel().choices.size
                    for (i in 0 until allchoices) {
                        if (getViewModel().choices[i].key == "ALLOW_OTHER_CHOICES") {
                            selectedChoice = getViewModel().choices[i]
                            break
                        }
                    }
                }
            }
        }
        return selectedChoice
    }

    /**
     * Search mode 2 hides the dropdown arrow and divider while criteria apply. Mode 1 drops the
     * dropdown icon from the result text. In both modes the criteria count replaces the search box
     * and the clear icon is shown.
     */
    fun updateAdvSearchResultView() {
        val count = countSelectedChoices()
        val style = searchMode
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
     * Offline multi-valued fields are marked as fully loaded, so paging never asks for more. The
     * loading footer and scroll listener are added only once, and only while more choices remain.
     */
    fun refreshChoiceAdapter(){
        val cfg = lookupConfig
        if (cfg != null) {
            if (cfg.multiValued) {
                if (!ZCBaseUtil.isOnlineMode(context)) {
                    getViewModel().choiceField!!.allChoicesLoaded = true
                }
            }
        }
        getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()
        choiceAdapter!!.setChoices(getViewModel().choices, selectedChoice)
        choiceAdapter!!.notifyDataSetChanged()
        if (!getViewModel().choiceField!!.allChoicesLoaded) {
            if (choiceListView!!.footerViewsCount == 0) {
                choiceListView!!.addFooterView(listFooterView)
                choiceListView!!.setOnScrollListener(this@ChoiceLookupBottomSheet)
            }
        }
        val choiceCount = getViewModel().choices.size

        if (choiceCount > 0) {
            noChoiceLayout!!.visibility = View.GONE
        } else {
            noChoiceLayout!!.visibility = View.VISIBLE
        }

    }

    /**
     * Rebuilds the adapter after a fetch. Search is hidden for single-select lists of 10 or fewer
     * items, and for integrations unless exactly one integration is enabled.
     */
    fun updateChoiceList(){
        val cfg = lookupConfig
        getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()

        selectedChoice = resolveOtherChoice()

        if (getViewModel().choices.size > 0) {
            if ((getViewModel().choices.size <= 10 && cfg != null && !cfg.multiValued)
                || (lookupType === ZCFieldType.INTEGRATION && integrationSelectedCount != 1)
            ) {
                searchLayout!!.visibility = View.GONE
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }
            noChoiceLayout!!.visibility = View.GONE

            // Assumes the field config is present whenever choices exist. A null config throws
            // here.
            choiceAdapter = ChoiceListAdapter.create(hostActivity, getViewModel().choices, selectedChoice, lookupType, false, formEntryType, cfg!!.stage)
            choiceListView!!.adapter = choiceAdapter
        } else {
            noChoiceLayout!!.visibility = View.VISIBLE
            if (cfg != null && cfg.multiValued && cfg.fieldType !== ZCFieldType.INTEGRATION) {
                searchLayout!!.visibility = View.VISIBLE
            }
        }

        // An empty result with search text or applied integration criteria still gets an adapter,
        // so the list is cleared. With fewer than 50 rows, the paging footer and listener are
        // removed.
        if (getViewModel().choices.size == 0) {
            if (getViewModel().choiceField!!.searchText.isNotEmpty()
                || (cfg != null && cfg.fieldType === ZCFieldType.INTEGRATION && countSelectedChoices() > 0)
            ) {
                choiceAdapter = ChoiceListAdapter.create(hostActivity, getViewModel().choices, selectedChoice, lookupType, false, formEntryType, cfg!!.stage)
                choiceListView!!.adapter = choiceAdapter
                if (choiceAdapter!!.count < 50) {
                    choiceListView!!.removeFooterView(listFooterView)
                    choiceListView!!.setOnScrollListener(null)
                }
            }
        }

        if (getViewModel().choiceField!!.searchText.isNotEmpty()) {
            searchEditText!!.setText(getViewModel().choiceField!!.searchText)
        }
        updateFooterVisibility()

    }

    /**
     * The footer doubles as the load-more trigger. It is added at most once, and removed together
     * with the scroll listener once no records remain.
     */
    fun updateFooterVisibility() {
        val moreExists = getViewModel().choiceField!!.hasMoreRecords()
        if (!moreExists) {
            choiceListView!!.removeFooterView(listFooterView)
            choiceListView!!.setOnScrollListener(null)
        } else if (choiceListView!!.footerViewsCount == 0) {
            choiceListView!!.addFooterView(listFooterView)
            choiceListView!!.setOnScrollListener(this@ChoiceLookupBottomSheet)
        }

    }

    /**
     * Returns null when no field model or config was passed. The view is built only with both
     * present.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val lookupField = fieldModel
        val cfg = lookupConfig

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
        // The footers are inflated without a parent, so layout params come from the ListView when
        // they are added.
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
        // searchLayout is looked up twice. Both lookups return the same view.
        searchLayout = fragmentView.findViewById<View>(R.id.search_layout) as LinearLayout
        searchEditText = fragmentView.findViewById<View>(R.id.search_edit_Text) as ZCCustomEditText
        searchEditText!!.setAutomationTestId(AutomationTestIds.getId(AutomationTestKey.BOTTOM_SHEET_SEARCH))
        advSearchResultTextView = fragmentView.findViewById(R.id.adv_search_result_text_view)
        cancelSearchIcon = fragmentView.findViewById(R.id.cancel_search_icon)
        searchIcon = fragmentView.findViewById(R.id.search_icon)
        advSearchDropdownArrow = fragmentView.findViewById(R.id.adv_search_dropdown_arrow)
        advSearchDivider = fragmentView.findViewById(R.id.adv_search_divider)
        networkErrorLayout = fragmentView.findViewById<View>(R.id.networkerrorlayout) as RelativeLayout
        networkErrorLayout!!.setBackgroundColor(Color.TRANSPARENT)
        if (lookupField != null && cfg != null) {
            val fieldType = cfg.fieldType

            val lookupRecords = getViewModel()
            lookupRecords.filterProvider = filterProvider
            lookupRecords.choiceField = lookupField
            val sectionLabel = cfg.sectionLabel
            // For ZOHOCRM sections, the module name "users" is matched without regard to case.
            if (sectionLabel == "ZOHOCRM") {
                isZohoCrm = true
                val lookupFormName = cfg.moduleName
                if (lookupFormName.equals("users", ignoreCase = true)) {
                    isUsersLookup = true
                }
            }

            // The form model comes from the container view model only outside standard component
            // forms. There the container is cast to ZCComponentContainerViewModel.
            val isStandardComponent = parentFragment is StandardComponentFormFragment
            if (!isStandardComponent) {
                val containerViewModel = getContainerViewModel() as ZCComponentContainerViewModel
                val holder = containerViewModel.getUIModelHolder()
                getViewModel().formModel = (holder as? FormUIModelHolder)?.form
            }
            defaultTextColor = ZCBaseUtil.getThemeColor(hostActivity!!)
            if (cfg.multiValued && cfg.searchable) {
                lookupAddIcon!!.visibility = View.VISIBLE
                if (UIConfig.IS_M2_ENABLED) {
                    lookupAddIcon!!.setTextColor(hostActivity!!.resources.getColor(R.color.lookup_add_icon_color))
                } else {
                    lookupAddIcon!!.setTextColor(defaultTextColor)
                }
            }
            titleTextView!!.text = cfg.displayName
            // The field's column count sets the search mode. Mode 2 shows the text search plus an
            // advanced dropdown. Mode 1 replaces the search box with a tappable result label.
            searchMode = cfg.columnCount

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
            // The new theme is used only when theme details can be found for the current context.
            newThemeEnabled = (if (hostContext != null) hostContext.findThemeDetails() else null) != null
            if (newThemeEnabled) {
                val theme: ThemeDetails = requireContext().getThemeDetails()
                val textStyles: TextStyles = theme.typography.textStyles
                val colorData: ThemeColors = theme.colors
                val surfaceColors: ColorSet = colorData.surface
                val textColors: ColorSet = colorData.text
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
                searchEditText!!.setHintTextColor(textColors.muted)
                searchEditText!!.setTextColor(textColors.content)
                searchEditText!!.setTextStyleForNewTheme(textStyles.inputStyle())
                val searchDivider = fragmentView.findViewById<View>(R.id.search_layout_divider)
                searchDivider.visibility = View.GONE
                cancelTextView!!.visibility = View.GONE
                // Only the top corners are rounded by 16 dp, and the bottom ones stay square,
                // since the sheet sits on the screen edge. At density 2 that gives a 32 px radius.
                val rd = requireContext().resources.displayMetrics.density * 16f
                val shape = GradientDrawable().apply {
                    setColor(surfaceColors.background)
                    cornerRadii = floatArrayOf(rd, rd, rd, rd, 0f, 0f, 0f, 0f)
                }
                keyboardHandledLayout!!.background = shape

                searchIcon!!.text = ""
                setSearchIconDrawable(
                        R.drawable.ic_choice_search,
                        colorData.icon.muted)

                titleTextView!!.setTextColor(textColors.title)
                titleTextView!!.setTextStyleForNewTheme(textStyles.titleStyle())
                val titleLP = titleTextView!!.layoutParams as LinearLayout.LayoutParams
                titleLP.marginStart = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.topMargin = ZCBaseUtil.dpToPxInt(hostActivity!!, 15)
                titleLP.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity!!, 10)
                val radius = requireContext().resources.displayMetrics.density * 12f
                val shapeBackground = GradientDrawable().apply {
                    setColor(surfaceColors.divider)
                    cornerRadius = radius
                }
                fragmentView.findViewById<View>(R.id.horizontal_line).background = shapeBackground

            } else {
                val wh = fragmentView.findViewById<View>(R.id.main_content_layout) as LinearLayout
                wh.background = resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner)
            }

            getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()

            selectedChoice = resolveOtherChoice()

            allowOtherChoices = getViewModel().choiceField!!.allowOtherChoice

            otherChoiceLayout!!.visibility = View.GONE
            choiceAdapter = ChoiceListAdapter.create(hostActivity, getViewModel().choices, selectedChoice, lookupType, false, formEntryType, cfg.stage)
            // Search is hidden for 10 or fewer single-select or integration choices, and always
            // for dynamic picklists.
            if ((getViewModel().choices.size <= 10 && (!cfg.multiValued || lookupType === ZCFieldType.INTEGRATION))
                || (lookupType === ZCFieldType.DYNAMIC_PICKLIST)
            ) {
                searchLayout!!.visibility = View.GONE
            } else {
                searchLayout!!.visibility = View.VISIBLE
            }

            searchEditText!!.setOnFocusChangeListener(uoe(this, 1))
            searchEditText!!.addTextChangedListener(woe(this, 0))

            lookupAddIcon!!.setOnClickListener(toe(this, 1))
            cancelTextView!!.setOnClickListener(toe(this, 2))
            otherChoiceEditText!!.addTextChangedListener(woe(this, 1))
            otherChoiceEditText!!.setOnFocusChangeListener(uoe(this, 0))
            otherChoiceEditText!!.setOnEditorActionListener(tf1(this, 4))
            keyboardHandledLayout!!.setOnSoftKeyboardVisibilityChangeListener(xoe(this))
            choiceListView!!.setOnItemClickListener(yr1(this, 5))
            otherRadioButton!!.setOnClickListener(toe(this, 3))
            otherRadioButton!!.setOnCheckedChangeListener(q03(this, 5))

            cancelOtherIcon!!.setOnClickListener(toe(this, 4))

            // One listener opens the search form from every entry point. Which views get it
            // depends on the search mode.
            val searchForm = toe(this, 5)
            integSearchLayout!!.setOnClickListener(searchForm)

            if (searchMode == 2) {
                searchIcon!!.setOnClickListener(searchForm)
                advSearchDropdownArrow!!.setOnClickListener(searchForm)
                advSearchResultTextView!!.setOnClickListener(searchForm)

            } else if (searchMode == 1) {
                searchIcon!!.setOnClickListener(searchForm)
                advSearchResultTextView!!.setOnClickListener(searchForm)
            }

            cancelSearchIcon!!.setOnClickListener(toe(this, 0))
            // Sets a request code shared through ZCBaseUtil for the dialogs opened from here.
            ZCBaseUtil.dialogRequestCode = 998

            resetLookupSearch()

            if (isStandardComponent) {
                val noChoiceText = noChoiceLayout!!.findViewById<View>(R.id.no_choice_text_view) as ZCCustomTextView
                noChoiceLayout!!.visibility = View.GONE
                noChoiceText.visibility = View.GONE

                // A standard component loads choices unless the mode is checkout or datasource
                // configuration with no choices. In that case only the empty message is shown.
                if (connectionMode !== AuthAction.CONFIGURE_CHECKOUT
                    && connectionMode !== AuthAction.CONFIGURE_DATASOURCE
                    || getViewModel().choices.isNotEmpty()
                ) {
                    // Choices are fetched from the connection when authorising with none cached,
                    // or when a dynamic filter may have changed them. Otherwise the cached list is
                    // shown with paging turned off.
                    if (connectionMode === AuthAction.AUTHORIZE_CONNECTION
                        && (getViewModel().choices.isEmpty() || getViewModel().choiceField!!.hasDynamicFilter)
                    ) {
                        val properties = AsyncProperties(getViewModel()).apply {
                            progressBarId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                        }

                        getViewModel().fetchConnectionChoices(
                                connection,
                                cfg,
                                zcConnectionForm,
                                properties)
                    } else {
                        getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()
                        choiceAdapter = ChoiceListAdapter.create(context, getViewModel().choices, selectedChoice, lookupType, false, formEntryType, cfg.stage)
                        choiceListView!!.adapter = choiceAdapter
                        choiceListView!!.removeFooterView(listFooterView)
                        choiceListView!!.setOnScrollListener(null)
                    }
                } else {
                    noChoiceText.visibility = View.VISIBLE
                    noChoiceLayout!!.visibility = View.VISIBLE
                }
            } else {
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
                if (cfg.multiValued) {
                    selectedChoices = cfg.filters
                    getViewModel().choiceField!!.searchText = ""
                    refreshSelectedChoices()

                    // Integration lookups count the enabled filters. More than one shows the
                    // search-count entry. Exactly one is remembered as the single selected choice.
                    if (fieldType === ZCFieldType.INTEGRATION) {
                        var cnt = 0
                        if (selectedChoices != null) {
                            for (choice in selectedChoices!!) {
                                if (choice.enabled) {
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
                            var selected: SearchFilter? = null
                            if (selectedChoices != null) {
                                for (choice in selectedChoices!!) {
                                    if (choice.enabled) {
                                        selected = choice
                                        break
                                    }
                                }
                            }
                            singleSelectedChoice = selected
                        }
                    }
                }
                // Subform fields use the record before recordIndex as the source of dynamic
                // filters. This implies that recordIndex is 1-based. The subform's current index
                // is then moved to this record.
                if (cfg.child) {
                    val subForm = cfg.parentGroup!!.currentSubForm
                    if (subForm != null && getViewModel().choiceField!!.hasDynamicFilter) {
                        cachedFilterGroup = subForm.getRecord(getViewModel().choiceField!!.recordIndex - 1)
                    }
                    if (subForm != null) {
                        subForm.currentRecordIndex = getViewModel().choiceField!!.recordIndex
                    }
                }
                // Multi-valued fields with a dynamic filter always start from cleared choices and
                // a fresh fetch. A cached list may match stale filter values.
                if (cfg.multiValued && getViewModel().choiceField!!.hasDynamicFilter) {
                    getViewModel().choiceField!!.clearChoices()
                    val properties = AsyncProperties(getViewModel()).apply {
                        progressBarId = R.id.relativelayout_progressbar
                        networkErrorLayoutId = R.id.networkerrorlayout
                    }
                    getViewModel().fetchChoices(context, properties)
                } else if ((ZCBaseUtil.isOnlineMode(context) || !cfg.multiValued || fieldType === ZCFieldType.INTEGRATION)
                    && (getViewModel().choiceField!!.allChoicesLoaded
                    || getViewModel().choiceField!!.hasLoadedOnce
                    || !cfg.multiValued)) {

                    // Users, CRM and integration lookups always fetch remotely. Other fields use
                    // the cached choices, or a subform-filtered fetch when the first filter value
                    // names a field in the cached record.
                    if (fieldType !== ZCFieldType.USERS && !isZohoCrm && fieldType !== ZCFieldType.INTEGRATION) {
                        if (getViewModel().choiceField!!.hasDynamicFilter && cfg.multiValued && cachedFilterGroup != null && cfg.filterValues.size > 0) {

                            val field = cfg.filterValues[0] as String
                            for (filter in cachedFilterGroup!!.getFieldModels()) {
                                if (filter.field.linkName == field) {
                                    getViewModel().filterField = filter.field
                                    break
                                }
                            }

                            val properties = AsyncProperties(getViewModel()).apply {
                                progressBarId = R.id.relativelayout_progressbar
                                networkErrorLayoutId = R.id.networkerrorlayout
                            }
                            getViewModel().fetchSubFormFilteredChoices(properties)

                        } else {
                            getViewModel().choices = getViewModel().choiceField!!.getFilteredChoices()
                            choiceAdapter = ChoiceListAdapter.create(context, getViewModel().choices, selectedChoice, lookupType, false, formEntryType, cfg.stage)
                            choiceListView!!.adapter = choiceAdapter

                            // When "other" is selected, its footer is shown prefilled with the
                            // stored value.
                            if (selectedChoice != null && selectedChoice!!.key == "ALLOW_OTHER_CHOICES") {
                                choiceListView!!.addFooterView(otherChoiceFooter)
                                otherChoiceEditText!!.setText(getViewModel().choiceField!!.otherChoiceValue)
                                otherChoiceLayout!!.visibility = View.VISIBLE
                            }
                            val noOfOptions = getViewModel().choices.size
                            if (noOfOptions > 0) {
                                noChoiceLayout!!.visibility = View.GONE
                            } else {
                                noChoiceLayout!!.visibility = View.VISIBLE
                            }

                            val searchString = getViewModel().choiceField!!.searchText
                            if (searchString.isNotEmpty()) {
                                searchEditText!!.setText(getViewModel().choiceField!!.searchText)
                            }
                            updateFooterVisibility()
                        }
                    } else {
                        val properties = AsyncProperties(getViewModel()).apply {
                            progressBarId = R.id.relativelayout_progressbar
                            networkErrorLayoutId = R.id.networkerrorlayout
                        }
                        getViewModel().fetchChoices(context, properties)
                    }
                } else {
                    val properties = AsyncProperties(getViewModel()).apply {
                        progressBarId = R.id.relativelayout_progressbar
                        networkErrorLayoutId = R.id.networkerrorlayout
                    }
                    getViewModel().fetchChoices(context, properties)
                }
            }

            // Field index 1 schedules delayed tasks after 200 ms and 3000 ms. Different tasks are
            // used for the new and old themes.
            if (cfg.index == 1) {
                if (newThemeEnabled) {
                    Handler().postDelayed(soe(this, 0), 200L)
                    Handler().postDelayed(px(17), 3000L)
                } else {
                    Handler().postDelayed(soe(this, 2), 200L)
                    Handler().postDelayed(px(18), 3000L)
                }
            }

            // Marks the field as loaded once, so later openings of a multi-valued field can reuse
            // cached choices instead of fetching.
            getViewModel().choiceField!!.hasLoadedOnce = true
            return fragmentView
        }
        return null
    }

    override fun onDestroyView() {
        if (globalLayoutListener != null) {
            fragmentView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            globalLayoutListener = null
        }
        super.onDestroyView()
    }

    override fun onDetach() {
        sheetListener?.onSheetDetached()
        super.onDetach()
    }

    /**
     * Results are passed back only while the parent or host fragment is still added. Otherwise the
     * dismiss has no side effects.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        var isParentCommunicatable = false
        val frag = parentFragment
        if (frag != null && frag.isAdded) {
            isParentCommunicatable = true
        } else {
            val hostFrag = hostFragment
            if (hostFrag != null) {
                isParentCommunicatable = (hostFrag as FragmentLookupHost).fragment.isAdded
            }
        }
        if (isParentCommunicatable) {
            // A running fetch is cancelled so it cannot update views that are gone.
            val job = getViewModel().job
            if (job != null && job.isActive) {
                getViewModel().job!!.cancel(null)
            }

            // Users lookups clear their search text so the next opening starts from the full list.
            if (getViewModel().choiceField != null && lookupType === ZCFieldType.USERS) {
                getViewModel().choiceField!!.searchText = ""
                getViewModel().choiceField!!.applyChoices(getViewModel().choiceField!!.allChoices)
            }

            resetLookupSearch()
            refreshSelectedChoices()

            if (frag is FormFragment) {
                val fragment = frag
                fragment.onChoicesSelected(getViewModel().choiceField as LookupChoiceFieldModel)
            } else if (frag is StandardComponentFormFragment) {
                val formFrag = frag
                // The field model for standard component forms is read from shared data under
                // "choiceValue". It must be a LookupChoiceFieldModel, or this cast throws.
                val modelKey = ZCBaseUtil.sharedData["choiceValue"]
                val nonStandardFieldModel = modelKey as LookupChoiceFieldModel
                val nonStandardFieldConfig = nonStandardFieldModel.field
                val fieldName = nonStandardFieldConfig.linkName
                val viewHolder = nonStandardFieldConfig.dependentFields

                run {
                    val currentFiedlView = formFrag.fieldContainer!!.findViewWithTag<LinearLayout>(fieldName)
                    if (currentFiedlView is SingleChoiceFieldView) {
                        val reference = currentFiedlView as SingleChoiceFieldView
                        val isFieldChoiceSelected = nonStandardFieldModel.getSelectedChoice()
                        reference.setSelectedChoiceState(isFieldChoiceSelected)
                        if (isFieldChoiceSelected != null) {
                            if (reference.getHasError()) {
                                reference.setHasError(false)
                                reference.setErrorMessage("")
                            }
                        }
                        // An "other" selection skips field actions and change notification here.
                        // Those run once the other value is typed.
                        if (nonStandardFieldModel.getSelectedChoice() != null && nonStandardFieldModel.getSelectedChoice()!!.key == "ALLOW_OTHER_CHOICES") {
                            return@run
                        }

                        // On-user-input actions run when enabled. Otherwise actions still run when
                        // dependent fields exist, so they refresh.
                        if (nonStandardFieldConfig.hasOnUserInput() && nonStandardFieldConfig.executeOnUserInput) {
                            nonStandardFieldConfig.prepareOnUserInput()
                            FormFieldActionUtil.runFieldActions(formFrag, false, 3)
                        } else if (viewHolder.isNotEmpty()) {
                            FormFieldActionUtil.runFieldActions(formFrag, false, 3)
                        }
                        formFrag.onFieldValueChanged(nonStandardFieldConfig, false)
                    } else {
                        var editText: ZCCustomEditText? = null
                        var allowOtherChoiceEditTextContainer: LinearLayout? = null
                        val choiceLayout = (currentFiedlView as LinearLayout?)!!.getChildAt(0)
                        val displayEditText = choiceLayout.findViewById<View>(R.id.fieldValueEditText) as TextView
                        val selectedChoice = nonStandardFieldModel.getSelectedChoice()
                        val allowOtherChoiceEditTextContainerView = choiceLayout.findViewById<View>(R.id.allowOtherChoiceEdittextContainer)
                        if (allowOtherChoiceEditTextContainerView is LinearLayout) {
                            allowOtherChoiceEditTextContainer = allowOtherChoiceEditTextContainerView
                        }
                        val choiceEditTextView = choiceLayout.findViewById<View>(R.id.allowOtherChoiceEdittext)
                        if (choiceEditTextView is ZCCustomEditText) {
                            editText = choiceEditTextView
                        }
                        if (selectedChoice != null) {
                            // A choice with an empty value clears the displayed text, which acts
                            // as "no selection".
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
                                val selectLabel = "-" + formFrag.hostActivity!!.resources.getString(R.string.ui_label_select) + "-"
                                displayEditText.hint = selectLabel
                                displayEditText.text = selectedChoice.getDisplayValue()
                                allowOtherChoiceEditTextContainer?.visibility = View.GONE

                                editText?.setText("")
                            }
                        } else {
                            val selectLabel = "-" + formFrag.hostActivity!!.resources.getString(R.string.ui_label_select) + "-"
                            displayEditText.hint = selectLabel
                            displayEditText.text = ""
                            allowOtherChoiceEditTextContainer?.visibility = View.GONE

                            editText?.setText("")
                        }
                        if (nonStandardFieldModel.getSelectedChoice() != null && nonStandardFieldModel.getSelectedChoice()!!.key == "ALLOW_OTHER_CHOICES") {
                            return@run
                        }

                        if (nonStandardFieldConfig.hasOnUserInput() && nonStandardFieldConfig.executeOnUserInput) {
                            nonStandardFieldConfig.prepareOnUserInput()

                            FormFieldActionUtil.runFieldActions(formFrag, false, 3)
                        } else if (viewHolder.isNotEmpty()) {
                            FormFieldActionUtil.runFieldActions(formFrag, false, 3)
                        }
                        formFrag.onFieldValueChanged(nonStandardFieldConfig, false)
                    }
                }
            }

            resultCallback?.onLookupResult(getViewModel().choiceField)
            return
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All three observers are tied to the view lifecycle, so updates stop when the view is
        // destroyed.
        getViewModel().choicesLiveData.observe(viewLifecycleOwner, ap0(27, voe(this, view, 0)))
        getViewModel().nextPageLiveData.observe(viewLifecycleOwner, ap0(27, voe(this, view, 1)))
        getViewModel().statusLiveData.observe(viewLifecycleOwner, ap0(27, voe(this, view, 2)))

        // The global layout listener is registered once and removed in onDestroyView, so it is not
        // added twice.
        keyboardHandledLayout!!.setNewFlow(true)
        if (keyboardHandledLayout!!.isNewFlowActive()) {
            if (globalLayoutListener == null) {
                globalLayoutListener = fd(this, 4)
                fragmentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Loads the next page when the last item becomes visible. Skipped while a fetch is running,
     * which stops repeated scroll callbacks from starting parallel page loads. The loader stays
     * hidden during paging.
     */
    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        this.firstVisibleItem = firstVisibleItem
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            val job = getViewModel().job
            if (job != null && job.isActive) {
                return
            }

            if (getViewModel().choiceField!!.hasMoreRecords()) {
                val properties = AsyncProperties(getViewModel()).apply {
                    showProgress = false
                    isLoadMore = true
                    progressBarId = R.id.relativelayout_progressbar
                    networkErrorLayoutId = R.id.networkerrorlayout
                }
                getViewModel().fetchNextPage(context, properties)

            }
        }
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

    /**
     * The sheet always opens at full height.
     */
    override fun isFullHeight(): Boolean {
        return true
    }

}
