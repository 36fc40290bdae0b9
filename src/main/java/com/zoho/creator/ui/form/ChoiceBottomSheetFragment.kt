/*
 * Shows a bottom sheet for picking one value for a composite form field: the country of an
 * address, the prefix of a name, or the country and dial code of a phone number. A constructor
 * stores the record value and sets one kind flag from the field type. onCreateView fills the
 * choice lists from that kind, picks the matching adapter, styles the sheet for the new or old
 * theme and wires the search box, the keyboard spacer and row taps. Typing calls filterChoices,
 * which narrows the shown list in place. A tap calls onChoiceClicked, which writes the pick into
 * the record value and dismisses; onDismiss then copies the value into the form's field views and
 * notifies the form fragment.
 */
package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import java.util.Locale
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.imageview.ShapeableImageView
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.base.theme.getThemeDetails
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context.INPUT_METHOD_SERVICE
import android.graphics.Rect
import android.os.Handler
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView
import java.text.Normalizer
import java.util.regex.Pattern
import unnamed.CountryDialCodes
import unnamed.CountryFlagInfo
import unnamed.FontConfig
import unnamed.LifecycleCallbacks
import unnamed.ThemeHolder

/**
 * Of the three constructors, only the ones given a record value set fieldWrapper; with the
 * no-argument constructor onCreateView returns no view.
 */
class ChoiceBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment {
    /**
     * Told to stop in onAttach and to start again in onDetach, so its two calls bracket the time
     * this sheet is attached.
     */
    var listener: LifecycleCallbacks? = null
    /**
     * Set only by the four-argument constructor. onChoiceClicked prefers it for the loading state,
     * and onDismiss runs dismissCallback when it is set and formFragment is not.
     */
    var callbacks: FormFragment? = null
    lateinit var hostActivity:FragmentActivity
    lateinit var rootView:View

    lateinit var cancelTextView: ZCCustomTextView
    lateinit var titleView:ZCCustomTextView
    lateinit var noChoiceLayout: LinearLayout
    lateinit var noChoiceTextView: ZCCustomTextView
    lateinit var noChoiceComposeView: ComposeView
    lateinit var choiceListView:BottomSheetChoiceListView
    /**
     * Only one of the two adapters is created in onCreateView: countryAdapter for phone fields,
     * choiceAdapter for address and name fields.
     */
    var choiceAdapter:CountryListAdapter? = null
    var countryAdapter: CountryCodeAdapter? = null
    lateinit var searchContainer:LinearLayout
    lateinit var searchIconView: ZCCustomTextView
    lateinit var cancelSearchIcon: ZCCustomTextView

    /**
     * The record value being edited. It is cast to AddressRecordValue, NameRecordValue or
     * PhoneNumberRecordValue according to the kind flags below, so those flags must match its
     * field type.
     */
    var fieldWrapper: ZCRecordValueNew? = null
    var isAddressField = false
    var isNameField = false
    /**
     * Nullable, so every check compares it with true rather than reading it directly.
     */
    var isPhoneField : Boolean? = false

    /**
     * choiceLabels is the list handed to choiceAdapter and is narrowed in place by filterChoices;
     * choiceValues keeps the full list the filter starts from each time.
     */
    val choiceLabels = arrayListOf<String>()
    val choiceValues = arrayListOf<String>()

    /**
     * Starts as the record's current country or prefix and is handed to choiceAdapter as the
     * preselected row; after a tap it holds the newly selected row or "".
     */
    var selectedValue:String=""

    /**
     * filteredCountries is the list handed to countryAdapter and is narrowed in place by
     * filterChoices; countryList keeps the full set of allowed countries.
     */
    val filteredCountries = arrayListOf<CountryFlagInfo>()
    val countryList = mutableListOf<CountryFlagInfo>()
    var selectedCountry: CountryFlagInfo? = null

    lateinit var lookupLayout: SoftKeyboardHandledLinearLayout
    lateinit var searchEditText: ZCCustomEditText
    lateinit var keyboardView:View
    /**
     * Display density taken in onCreateView. The show listener multiplies maxHeight by it, so it
     * must be set before the dialog is shown.
     */
    var density = 0f
    lateinit var searchParentLayout:RelativeLayout
    lateinit var headerDivider:View
    /**
     * Global-layout listener added in onViewCreated and removed in onDestroyView; the null check
     * there keeps it from being added twice.
     */
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * True when the context carries theme details; it selects the new-theme styling, the Compose
     * empty-state view and the content-based peek height.
     */
    var hasNewTheme = false
    /**
     * Set only by the three-argument constructor. onDismiss writes the chosen value back into the
     * form's views only when it is non-null.
     */
    var formFragment:FormFragment? = null
    var fieldMeta:ZCField?=null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Both sizes are in dp and are scaled by density when used: at density 2, maxHeight gives 1000
     * px and peekHeight gives 700 px.
     */
    val maxHeight = 500
    val peekHeight = 350
    /**
     * Run from onDismiss only on the path where formFragment is null and callbacks is set.
     */
    var dismissCallback:(() -> Unit)? = null

    /**
     * Pauses the listener for as long as the sheet is attached; onDetach resumes it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onStop()
    }

    /**
     * Setting the same adapter again makes the list rebuild its rows, so they are laid out afresh
     * for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(::choiceListView.isInitialized && choiceAdapter!=null){
            choiceListView.adapter = choiceAdapter
        }
    }

    /**
     * Applied here because onCreateDialog runs after onCreate and builds the dialog with this
     * theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
    }
    /**
     * The show listener runs after onCreateView, so titleView, searchContainer, choiceListView and
     * density are already set when it measures them.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior = behavior
                // Upper bound for the peek height in pixels; for example 500 dp at density 3 gives
                // 1500 px.
                val maxSheetHeight = (maxHeight * density).toInt()
                if (hasNewTheme) {
                    // Soft input adjust-resize makes the keyboard resize the sheet, so it does not
                    // cover the search field.
                    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    // Estimates the height of the sheet's content. It adds the title's height, the
                    // search bar's height when the bar is shown, and the row count times the
                    // height of the first row.
                    var contentHeight = titleView.measuredHeight
                    if (searchContainer.visibility == View.VISIBLE) {
                        // A measure spec of 0 is UNSPECIFIED, so the view reports its natural size
                        // even before it has been laid out.
                        searchContainer.measure(0, 0)
                        contentHeight += searchContainer.measuredHeight
                    }
                    val adapter = choiceListView.adapter
                    if (adapter != null && adapter.count > 0) {
                        // Only row 0 is inflated and measured; the estimate takes every other row
                        // to be as tall as that one.
                        val itemView = adapter.getView(0, null, choiceListView)
                        itemView.measure(0, 0)
                        contentHeight += adapter.count * itemView.measuredHeight
                    }
                    // Peek is 60 dp plus content, at least peekHeight dp and at most
                    // maxSheetHeight.
                    behavior.peekHeight = Math.min(Math.max(ZCBaseUtil.dpToPxInt(hostActivity, 60) + contentHeight,
                        (peekHeight * Resources.getSystem().displayMetrics.density).toInt()), maxSheetHeight)
                } else {
                    // Without the new theme the sheet always peeks at its full maximum height.
                    behavior.peekHeight = maxSheetHeight
                }
            } else {
                // With no bottom-sheet container there is nothing to size, so the dialog closes
                // itself.
                dismiss()
            }
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Finds every view first, because the show listener, the filter and the theme code all
        // rely on these lateinit fields.
        rootView = inflater.inflate(R.layout.bottom_sheet_layout,container,false)
        hostActivity = activity!!
        Settings.System.getFloat(hostActivity
                .contentResolver, Settings.System.FONT_SCALE , 1f)
        density = hostActivity.resources.displayMetrics.density
        searchContainer = rootView.findViewById(R.id.search_layout)
        searchEditText = rootView.findViewById(R.id.search_edit_Text)
        searchIconView = rootView.findViewById(R.id.search_icon)
        cancelSearchIcon = rootView.findViewById(R.id.cancel_search_icon)
        noChoiceLayout = rootView.findViewById(R.id.no_choice_available_layout)
        noChoiceTextView = rootView.findViewById(R.id.no_choice_text_view)
        noChoiceComposeView = rootView.findViewById(R.id.no_choice_compose_view)
        choiceListView = rootView.findViewById(R.id.bottom_sheet_list_view)
        cancelTextView = rootView.findViewById(R.id.cancel_text_view)
        titleView = rootView.findViewById(R.id.titleTextView)
        lookupLayout = rootView.findViewById(R.id.layoutForListViewLookUpSingleSelect)
        keyboardView = rootView.findViewById(R.id.keyboardView)
        headerDivider = rootView.findViewById(R.id.header_divider)

        // Pads the top of the root by the status bar's height whenever insets are applied, so the
        // header does not sit under the status bar.
        ViewCompat.setOnApplyWindowInsetsListener(dialog!!.findViewById(android.R.id.content)){_,insets->
            rootView.setPadding(0,insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,0,0)
            insets
        }
        // Without a record value there is nothing to choose for, and the fragment shows no view.
        val fieldWrapper = fieldWrapper?:return null
        hasNewTheme = requireContext().findThemeDetails() != null
        val field = fieldMeta
        if (field != null) {
            titleView.text = field.displayName
        }
        // Address fields preselect the stored country and name fields the stored prefix; phone
        // fields start from selectedCountry instead.
        if (isAddressField) {
            selectedValue = (fieldWrapper as AddressRecordValue).country
        } else if (isNameField) {
            selectedValue = (fieldWrapper as NameRecordValue).prefix
        }
        selectedValue = selectedValue

        val field1 = fieldMeta
        if (isAddressField) {
            // For addresses, the shown label and the stored value are the same country name, taken
            // from the country list resource.
            val countryValues = resources.getStringArray(R.array.countrylist).toList()
            choiceLabels.addAll(countryValues)
            choiceValues.addAll(countryValues)
        }else if (isNameField){
            // The name field's prefix values serve as both labels and values.
            val nameItems = field1!!.prefixValues
            for (i in nameItems.indices) {
                choiceLabels.add(nameItems[i].value)
                choiceValues.add(nameItems[i].value)
            }

            // The search bar appears only when there are more than 10 choices; with 10 or fewer it
            // is hidden.
            if (choiceLabels.size > 10) {
                searchContainer.visibility = View.VISIBLE
            }else{
                searchContainer.visibility = View.GONE
            }
        }else if(isPhoneField==true){
            // Preselects the country whose code matches the record's stored region code.
            selectedCountry = FormUtils.findCountryByCode((fieldWrapper as PhoneNumberRecordValue).getSelectedRegionCode())
            // Each allowed code is matched, ignoring case, to the first country with that code.
            // The list keeps the order of allowedCountries, and a code with no matching country is
            // skipped.
            val relatedFields = field1!!.allowedCountries
            val size = relatedFields.size
            if (size > 0) {
                for (code in relatedFields) {
                    for (countryInfo in CountryDialCodes.countries.map { it as CountryFlagInfo }) {
                        if (code.equals(countryInfo.countryCode, true)) {
                            filteredCountries.add(countryInfo)
                            countryList.add(countryInfo)
                            break
                        }
                    }
                }
                // As with name prefixes, more than 10 allowed countries turn the search bar on.
                if (filteredCountries.size > 10) {
                    searchContainer.visibility = View.VISIBLE
                }else{
                    searchContainer.visibility = View.GONE
                }
            }else{
                // With no allowed countries listed, every known country is offered, and the search
                // bar keeps the visibility set in the layout.
                for (countryInfo in CountryDialCodes.countries.map { it as CountryFlagInfo }) {
                    filteredCountries.add(countryInfo)
                    countryList.add(countryInfo)
                }
            }

        }
        if(isPhoneField==true){
            countryAdapter = CountryCodeAdapter(requireContext(),filteredCountries,selectedCountry)
            choiceListView.adapter = countryAdapter
        }else{
            choiceAdapter = CountryListAdapter(requireContext(),choiceLabels,selectedValue,isAddressField)
            choiceListView.adapter = choiceAdapter
        }

        // Configure theme appearance
        if (hasNewTheme) {
            val themeHolder: ThemeHolder = requireContext().getThemeDetails()
            val textStyles = themeHolder.typography.styles
            val colorPalette = themeHolder.colors
            val color = colorPalette.textColors
            choiceListView.selector = ColorDrawable(Color.TRANSPARENT)
            headerDivider.setBackgroundColor(colorPalette.border.strokeColor)
            // The header divider is shown only when the search bar is hidden, so one line always
            // separates the header from the list.
            headerDivider.visibility = if (searchContainer.visibility == View.GONE) View.VISIBLE else View.GONE
            // searchParentLayout is assigned only on this path, before applySearchStyle reads it;
            // applySearchStyle does its own work only when hasNewTheme is true, which keeps the
            // two in step.
            searchParentLayout = rootView.findViewById(R.id.search_parent_layout)
            val layoutParams = searchParentLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = ZCBaseUtil.dpToPxInt(hostActivity, 16)
            layoutParams.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity, 16)
            layoutParams.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 10)
            layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity, 0)
            searchParentLayout.layoutParams = layoutParams
            // Starts with the idle search style: a border in the stroke colour and the clear icon
            // hidden.
            applySearchStyle(false)
            searchParentLayout.setPadding(ZCBaseUtil.dpToPxInt(hostActivity, 10), 0, ZCBaseUtil.dpToPxInt(hostActivity, 10), 0)
            searchContainer.setPaddingRelative(0, (4 * Resources.getSystem().displayMetrics.density).toInt(),
                0, (4 * Resources.getSystem().displayMetrics.density).toInt())
            searchEditText.setHintTextColor(color.secondaryText)
            searchEditText.setTextColor(color.primaryText)
            searchEditText.setTextStyleForNewTheme(themeHolder.typography.body)
            cancelSearchIcon.text = ""
            val closeDrawable = cancelSearchIcon.context.getDrawable(R.drawable.ic_new_close)
            if (closeDrawable != null) {
                cancelSearchIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    closeDrawable.mutate().apply { setTint(
                        colorPalette.iconColors.iconColor) },null,null,null)
            }
            rootView.findViewById<View>(R.id.search_layout_divider).visibility = View.GONE
            // Hide the cancel button
            cancelTextView.visibility = View.GONE
            // Rounds only the two top corners. The radii array holds x,y pairs in the order
            // top-left, top-right, bottom-right, bottom-left, so a radius of 16 dp gives 48 px at
            // density 3.
            val cornerRadiusPx = 16 * requireContext().resources.displayMetrics.density
            var backgroundDrawable = GradientDrawable()
            backgroundDrawable.setColor(colorPalette.surface.base)
            backgroundDrawable.cornerRadii = floatArrayOf(
                cornerRadiusPx, cornerRadiusPx,
                cornerRadiusPx, cornerRadiusPx,
                0f, 0f,
                0f, 0f)
            lookupLayout.background = backgroundDrawable
            searchIconView.text = ""
            val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
            if (searchDrawable != null) {
                searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(searchDrawable.mutate().apply { setTint(
                    colorPalette.iconColors.iconColor) },null,null,null)
            }
            titleView.setTextColor(color.textColor)
            titleView.setTextStyleForNewTheme(textStyles.titleStyle())
            val params = titleView.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ZCBaseUtil.dpToPxInt(hostActivity, 15)
            params.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity, 15)
            params.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            params.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            // A second, fully rounded drawable in the border colour, used for the horizontal line
            // view.
            backgroundDrawable =  GradientDrawable()
            backgroundDrawable.setColor(colorPalette.border.strokeColor)
            backgroundDrawable.cornerRadius = 12 * requireContext().resources.displayMetrics.density
            rootView.findViewById<View>(R.id.horizontal_line).background = backgroundDrawable
        } else {
            // The old theme takes its rounded corners from a drawable resource instead.
            val mainContentLayout = rootView.findViewById<LinearLayout>(R.id.main_content_layout)
            mainContentLayout.background = resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner)
        }

        // Configure no-choices view
        if (hasNewTheme) {
            // Only one empty-state view is used: the Compose one with the new theme, the plain
            // text view otherwise.
            noChoiceTextView.visibility = View.GONE
            noChoiceComposeView.visibility = View.VISIBLE
            // The message takes its colours and text style from the screen's theme.
            noChoiceComposeView.setContent {
                ZCComposeTheme.Provide(hostActivity) {
                    NoChoicesTextView()
                }
            }
        } else {
            noChoiceTextView.visibility = View.VISIBLE
        }

        // Focusing the search box expands the sheet after a short delay; bottomSheetBehavior is
        // null until the dialog has been shown, and the call is then skipped.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            // The sheet is expanded 100 ms after the search box takes focus.
            if (hasFocus) {
                Handler().postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 100L)
            }
        }

        // Filters on every text change, including the change made when the clear icon empties the
        // box.
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterChoices(searchEditText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        // Returns true for every editor action, so the IME's default handling never runs.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            // The search action only hides the keyboard; the list is already filtered as typed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = hostActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(searchEditText.windowToken, 0)
                searchEditText.clearFocus()
            }
            true
        }

        // Only the old theme shows this cancel button; the new theme hides it above.
        cancelTextView.setOnClickListener { dismiss() }

        // With the new flow, the keyboard state comes from the IME insets read by the layout
        // listener in onViewCreated.
        lookupLayout.setOnSoftKeyboardVisibilityChangeListener(object : SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener {
            // The keyboard spacer takes the keyboard's height (less the navigation bar) while the
            // keyboard is up, so the list's last rows stay reachable.
            override fun onKeyboardShown() {
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val params = keyboardView.layoutParams
                // The spacer height is the part of the root hidden below the visible frame, less
                // the navigation bar. For example, a root of 2400 px, a visible bottom of 1500 px
                // and a navigation bar of 100 px give 800 px.
                params.height = rootView.rootView.height - r.bottom - ZCBaseUtil.getNavigationBarHeight(hostActivity)
                keyboardView.layoutParams = params
                keyboardView.visibility = View.VISIBLE
            }

            override fun onKeyboardVisibilityChanged(byBackKey: Boolean) {
                // Any change in keyboard visibility reported here removes the spacer.
                keyboardView.visibility = View.GONE
            }
        })

        // The list position is passed through unchanged, so it indexes the adapter's current,
        // possibly filtered, items.
        choiceListView.setOnItemClickListener { _, _, position, _ -> onChoiceClicked(position) }

        // Emptying the text fires the TextWatcher, which calls filterChoices with an empty query
        // and restores the full list and the idle search style.
        cancelSearchIcon.setOnClickListener {
            if (searchEditText.text!!.length > 0) {
                searchEditText.setText("")
                cancelSearchIcon.visibility = View.GONE
            }
        }
        return rootView
    }


    /**
     * hasError is true when the search box holds text: the border and search icon then take the
     * accent colour and the clear icon is shown. When it is false, the stroke and icon colours
     * come back and the clear icon is hidden.
     */
    fun applySearchStyle(hasError: Boolean) {
        if (hasNewTheme) {
            val themeHolder: ThemeHolder = requireContext().getThemeDetails()
            val accent = themeHolder.colors
            if (hasError) {
                val drawable = GradientDrawable()
                drawable.setCornerRadius((12 * requireContext().resources.displayMetrics.density))
                drawable.setStroke((1 * requireContext().resources.displayMetrics.density).toInt(),
                    accent.border.accent
                )
                searchParentLayout.background = drawable
                val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
                if (searchDrawable != null) {
                    searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(searchDrawable.mutate().apply { setTint(
                        accent.iconColors.accent) },null,null,null)
                }
                cancelSearchIcon.visibility = View.VISIBLE
            } else {
                val drawable = GradientDrawable()
                drawable.setCornerRadius((12 * requireContext().resources.displayMetrics.density))
                drawable.setStroke((1 * requireContext().resources.displayMetrics.density).toInt(),
                    accent.border.strokeColor
                )
                searchParentLayout.background = drawable

                val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
                if (searchDrawable != null) {
                    searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(searchDrawable.mutate().apply { setTint(
                        accent.iconColors.iconColor) },null,null,null)
                }
                cancelSearchIcon.visibility = View.GONE
            }
        }
    }


    /**
     * Used when the caller hands over the form fragment; onDismiss then writes the picked value
     * back into the form's field views.
     */
    constructor(fragment: FormFragment?, fieldValue: ZCRecordValueNew?, handler: LifecycleCallbacks?) {
        this.formFragment = fragment
        this.fieldWrapper = fieldValue
        if(fieldValue!=null){
            fieldMeta = fieldValue.field
            // The field type chooses at most one kind flag; any other type leaves all three unset,
            // and the sheet shows an empty plain choice list.
            if(fieldMeta!!.type == ZCFieldType.NAME){
                isNameField = true
            }else if(fieldMeta!!.type == ZCFieldType.ADDRESS){
                isAddressField = true
            }else if(fieldMeta!!.type == ZCFieldType.PHONE_NUMBER){
                isPhoneField = true
            }
        }
        this.listener = handler
    }
    /**
     * Used when the caller passes a presenter and a dismiss callback. formFragment stays null, so
     * onDismiss skips the write-back and runs the callback instead.
     */
    @SuppressLint("ValidFragment")
    constructor(presenter: FormFragment?, fieldValue: ZCRecordValueNew?, closeCallback: LifecycleCallbacks?, onDismissCallback: (() -> Unit)?) {
        this.callbacks = presenter
        this.fieldWrapper = fieldValue
        if(fieldValue!=null){
            fieldMeta = fieldValue.field
            if(fieldMeta!!.type == ZCFieldType.NAME){
                isNameField = true
            }else if(fieldMeta!!.type == ZCFieldType.ADDRESS){
                isAddressField = true
            }else if(fieldMeta!!.type == ZCFieldType.PHONE_NUMBER){
                isPhoneField = true
            }
        }
        this.listener = closeCallback
        this.dismissCallback = onDismissCallback
    }

    /**
     * Leaves fieldWrapper null, so onCreateView returns no view.
     */
    constructor()

    /**
     * Switches the lookup layout to the new keyboard flow. It then feeds that layout whether the
     * IME inset is visible on every global layout pass.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lookupLayout.setNewFlow(true)
        // Registers the listener only once; onDestroyView removes it and clears the field.
        if (lookupLayout.isNewFlowActive && layoutListener == null) {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                lookupLayout.updateKeyboardShown(ViewCompat.getRootWindowInsets(lookupLayout)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
            }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

    }
    /**
     * Write-back happens here rather than in onChoiceClicked, so it also runs when the sheet is
     * closed without a tap, using the record value as it stands.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (formFragment != null) {
            var fieldUIObject : LinearLayout?

            if (isAddressField) {
                val fieldValue = fieldWrapper ?: return
                val addressValue = fieldValue as AddressRecordValue
                val field = addressValue.field
                // A subform row's view is taken from ZCBaseUtil's shared objects under
                // "CHOICE_FIELD_UI_OBJECT" plus the field name and then removed, so it serves one
                // dismiss. A main-form field is found by its field-name tag in fieldsContainer2.
                val isChild = field.isSubformField
                val tag = field.fieldName
                if (isChild) {
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2!!.findViewWithTag<View>(tag) as LinearLayout
                }
                if (fieldUIObject != null) {
                    // Publishes the address row view under a separate shared-object key, for use
                    // after the coordinates have been looked up again.
                    ZCBaseUtil.putSharedObject(fieldUIObject, "ADDRESS_FIELD_COORDINATES_UI_OBJECT$tag")
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val fieldValueEditText =fieldUIObjectChild.findViewById<TextView>(R.id.fieldValueEditTextCountry)
                    val selectedCell: AddressRecordValue = field.recordValueNew as AddressRecordValue
                    // Marks the country as changed on the field's record value (its coordinates
                    // must be looked up again) before the form is told about the update (filling
                    // the country box tells it first, through the address boxes' watcher).
                    selectedCell.isLatLngFetchNeeded = true
                    fieldValueEditText.text = addressValue.country
                    formFragment!!.onFieldUpdated(field, false)
                }
            } else if (isNameField) {
                // Same lookup as for addresses; the prefix box of the row is then filled from the
                // record value.
                val fieldValue = fieldWrapper ?: return
                val fieldValueNode = fieldValue as NameRecordValue
                val field = fieldValueNode.field
                val isChild = field.isSubformField
                val tag = field.fieldName
                if (isChild) {
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2!!.findViewWithTag<View>(tag) as LinearLayout
                }
                if (fieldUIObject != null) {
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val fieldValueEditText =fieldUIObjectChild.findViewById<TextView>(R.id.fieldValueEditTextPrefix)
                    fieldValueEditText.text = fieldValueNode.prefix
                    formFragment!!.onFieldUpdated(field, false)
                }
            }else if(isPhoneField==true){
                // The phone path sets the loading state before looking at the field, so this is
                // done even when fieldWrapper is null and the method returns.
                formFragment!!.setLoadingState(true)
                val fieldValue = fieldWrapper?:return
                val phoneValue = fieldValue as PhoneNumberRecordValue
                val field = phoneValue.field
                val isChild = field.isSubformField
                val tag = field.fieldName
                if (isChild) {
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2!!.findViewWithTag<View>(tag) as LinearLayout
                }
                if(fieldUIObject!=null){
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val dialCode = fieldUIObjectChild.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                    val phoneNumber = fieldUIObjectChild.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                    val mandatoryAlertView = fieldUIObjectChild.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                    val mandatoryAlertTextView = fieldUIObjectChild.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                    // An empty dial code leaves the dial-code box, the flag and the hint
                    // untouched.
                    val countryCode = phoneValue.getDialCode()
                    if(countryCode.isNotEmpty()){
                        dialCode.setText(phoneValue.getDialCode())
                        val countryInfo = FormUtils.findCountryByCode(phoneValue.getSelectedRegionCode())
                        if(countryInfo!=null){
                            // The flag image is set here only while the form fragment reports
                            // isInTransition.
                            if(formFragment!!.isInTransition){
                                val flagResource = countryInfo.getFlagResourceId(formFragment!!.context)
                                fieldUIObjectChild.findViewById<ShapeableImageView>(R.id.flagIcon).setImageResource(flagResource)
                            }
                            phoneNumber.hint=FormUtils.formatNationalNumber(countryInfo.countryCode,countryInfo.dialCode)
                        }
                    }
                    val dialCodeValue = dialCode.text.toString()
                    val nationalNumber = phoneNumber.text.toString()
                    // The validity check uses the dial-code box text followed by the national
                    // number; an empty national number is never flagged.
                    val fullPhoneNumberDigits = dialCodeValue+nationalNumber
                    if(nationalNumber.isNotEmpty() && !FormUtils.isValidPhoneNumber(fullPhoneNumberDigits)){
                        mandatoryAlertTextView.text = formFragment!!.fragmentContext.resources.getString(R.string.form_field_phonenumber_enteravalidphonenumber)
                        mandatoryAlertView.visibility = View.VISIBLE
                        formFragment!!.highlightMandatoryField(phoneNumber)
                        // Records the error on the record value as well as showing the alert, and
                        // the else branch clears it again.
                        phoneValue.isErrorOccured = true
                    }else{
                        mandatoryAlertView.visibility = View.GONE
                        val multiPageForm = formFragment!!.formVM.loadedForm!!
                        val currentPage = multiPageForm.fieldLayoutType
                        // Clearing the colour filters on the two boxes is skipped when
                        // FontConfig.lineSpacing is 1 and the form's fieldLayoutType is 2 or 3.
                        if(!(FontConfig.lineSpacing == 1 && (currentPage == 2 || currentPage ==3))) {
                            val dialCodeDrawable = dialCode.background
                            dialCodeDrawable.clearColorFilter()
                            dialCode.setBackgroundDrawable(dialCodeDrawable)
                        }
                        if(!(FontConfig.lineSpacing == 1 && (currentPage == 2 || currentPage ==3))) {
                            val phoneNumberDrawable = phoneNumber.background
                            phoneNumberDrawable.clearColorFilter()
                            phoneNumber.setBackgroundDrawable(phoneNumberDrawable)
                        }
                        phoneValue.isErrorOccured = false
                    }
                    val phoneNumberText =  phoneNumber.text.toString()
                    // The dial code is stored only when a national number exists, so an empty
                    // entry is stored as an empty number, not as a bare dial code. The value keeps
                    // dial code and national number apart.
                    if(phoneNumberText.isNotEmpty()){
                        phoneValue.setDialCode(dialCode.text.toString())
                    }
                    phoneValue.setPhoneNumber(phoneNumberText)
                    // A condition field with rules makes the form editable while the rule actions
                    // run and the fields refresh, then sets it back to not editable; a read-only
                    // form skips this.
                    if(field.fieldRule != null && field.isConditionField && !formFragment!!.isReadOnly()){
                        formFragment!!.setEditable(true)
                        field.executeRuleActions()
                        formFragment!!.refreshFields()
                        formFragment!!.setEditable(false)
                    }
                    formFragment!!.onFieldUpdated(field, false)
                }
            }
        }else{
            // Without a form fragment, nothing is written back; the presenter's dismiss callback
            // runs instead.
            if (callbacks!= null) {
                dismissCallback?.invoke()
            }
        }
    }

    /**
     * Resumes the listener that onAttach paused, before the fragment detaches.
     */
    override fun onDetach() {
        listener?.onStart()
        super.onDetach()
    }

    /**
     * Removes the layout listener while the view tree is still alive, so it no longer touches
     * lookupLayout.
     */
    override fun onDestroyView() {
        if (layoutListener != null) {
            rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
        super.onDestroyView()
    }


    /**
     * Filters the shown list to the entries containing the typed text, ignoring case and accents:
     * countries by name or dialling code for phone fields, the choice labels otherwise. The list
     * is rebuilt from the full one on every change, so deleting characters widens it again.
     */
    fun filterChoices(searchText: String) {
        // The search box turns to its accent style as soon as it holds any text.
        applySearchStyle(searchText.isNotEmpty())
        // Accents are stripped and the text lower-cased in the default locale, so "Éire" and
        // "eire" both become "eire".
        val query = removeDiacritics(searchText).lowercase(Locale.getDefault())
        val matchCount: Int
        if (isPhoneField == true) {
            filteredCountries.clear()
            for (countryInfo in countryList) {
                val name = removeDiacritics(countryInfo.countryName).lowercase(Locale.getDefault())
                // The dial code is compared with the raw search text, without stripping accents or
                // changing case.
                if (name.contains(query) || countryInfo.dialCode.contains(searchText)) {
                    filteredCountries.add(countryInfo)
                }
            }
            countryAdapter?.notifyDataSetChanged()
            matchCount = filteredCountries.size
        } else {
            choiceLabels.clear()
            // Matching uses the stored values; the rebuilt labels are those same strings, because
            // labels and values are equal for both addresses and prefixes.
            for (choice in choiceValues) {
                if (removeDiacritics(choice).lowercase(Locale.getDefault()).contains(query)) {
                    choiceLabels.add(choice)
                }
            }
            choiceAdapter?.notifyDataSetChanged()
            matchCount = choiceLabels.size
        }
        // The empty-state view appears only when nothing matches.
        noChoiceLayout.visibility = if (matchCount != 0) View.GONE else View.VISIBLE
    }

    /**
     * A tap selects that row (a tap on the selected row clears it), writes the pick into the field
     * value and closes the sheet. Phone fields take the country's dial and region code, kept as
     * they were when the selection was cleared; address fields the country name and name fields
     * the prefix, "" when the selection was cleared.
     */
    fun onChoiceClicked(position: Int) {
        // The field value is read before the selection changes, and the cast below uses the kind
        // flag set by the constructor.
        val fieldValue = fieldWrapper
        // The host opened through the presenter constructor is told first; otherwise the form
        // fragment gets the loading state.
        if (callbacks != null) {
            // callbacks is non-null only with the four-argument constructor, and formFragment only
            // with the three-argument one.
            callbacks!!.setLoadingState(true)
        } else {
            formFragment?.setLoadingState(true)
        }
        if (isPhoneField == true) {
            val adapter = countryAdapter!!
            // Toggles the tapped country and unselects any other, then reads back the one selected
            // country, if any, from the adapter's selection map.
            selectSingle(adapter.items, adapter.selectionMap, position)
            adapter.notifyDataSetChanged()
            selectedCountry = adapter.items.firstOrNull { adapter.selectionMap[it] == true } as CountryFlagInfo?
            if (selectedCountry != null) {
                val phoneValue = fieldValue as PhoneNumberRecordValue
                phoneValue.setDialCode(selectedCountry!!.dialCode)
                phoneValue.setSelectedRegionCode(selectedCountry!!.countryCode)
            }
            dismiss()
            return
        }
        val adapter = choiceAdapter!!
        // Same single-selection rule as for countries. The selected row's text becomes
        // selectedValue, or "" when the tap cleared the selection.
        selectSingle(adapter.items, adapter.selectionMap, position)
        adapter.notifyDataSetChanged()
        selectedValue = (adapter.items.firstOrNull { adapter.selectionMap[it] == true } as String?) ?: ""
        if (isAddressField) {
            (fieldValue as AddressRecordValue).country = selectedValue
        } else if (isNameField) {
            (fieldValue as NameRecordValue).prefix = selectedValue
        }
        dismiss()
    }

    // Clears every other selected row and toggles the tapped one, so at most one stays selected.
    private fun selectSingle(items: List<Any?>, selectionMap: HashMap<Any?, Any?>, position: Int) {
        for (i in items.indices) {
            if (items[i] != items[position] && selectionMap[items[i]] == true) {
                selectionMap[items[i]] = false
            }
        }
        // Toggles the tapped row: unset or false becomes true, and true becomes false.
        selectionMap[items[position]] = selectionMap[items[position]] != true
    }

    companion object{
        @JvmStatic
        fun removeDiacritics(input: String): String {
            var output = input
            val normalizedForm = Normalizer.Form.NFD
            if (!Normalizer.isNormalized(output, normalizedForm)) {
                output = Normalizer.normalize(output, normalizedForm)
            }
            // The pattern is compiled anew on each call, and filterChoices calls this once per
            // entry on every keystroke.
            val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
            output = pattern.matcher(output).replaceAll("")
            return output
        }
    }


}
