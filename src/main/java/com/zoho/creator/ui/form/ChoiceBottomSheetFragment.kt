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
import com.zoho.creator.ui.base.theme.themeDetails
import com.zoho.creator.ui.base.util.extensions.setBottomSheetTheme
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCAppBasedContainerHelper
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCComponentBasedUIContainerBottomSheetDialogFragment
import com.zoho.creator.ui.form.view.BottomSheetChoiceListView
import java.text.Normalizer
import java.util.regex.Pattern
import unnamed.AddressValue

import unnamed.CloseCallback
import unnamed.ColorPalette2
import unnamed.CountryCodes
import unnamed.CountryFlagInfo
import unnamed.EditorActionListener
import unnamed.ExpandableBottomSheetDialog
import unnamed.FieldPresenter
import unnamed.FieldValue2
import unnamed.FieldValueNode
import unnamed.FocusListener
import unnamed.FontMetrics
import unnamed.FormField
import unnamed.FragmentRef
import com.zoho.creator.ui.form.KeyboardVisibilityHandler
import unnamed.LifecycleCallbacks
import unnamed.NameValueEntry

import unnamed.OptionItemClickListener
import unnamed.PhoneValue


import unnamed.TextFieldPalette
import unnamed.ThemeHolder2
import unnamed.ToastUtil

class ChoiceBottomSheetFragment : ZCComponentBasedUIContainerBottomSheetDialogFragment {
    var listener: LifecycleCallbacks? = null
    var callbacks: FragmentRef? = null
    lateinit var hostActivity:FragmentActivity
    lateinit var rootView:View

    lateinit var cancelTextView: ZCCustomTextView
    lateinit var titleView:ZCCustomTextView
    lateinit var noChoiceLayout: LinearLayout
    lateinit var noChoiceTextView: ZCCustomTextView
    lateinit var noChoiceComposeView: ComposeView
    lateinit var choiceListView:BottomSheetChoiceListView
    var choiceAdapter:CountryListAdapter? = null
    var countryAdapter: CountryCodeAdapter? = null
    lateinit var searchContainer:LinearLayout
    lateinit var searchIconView: ZCCustomTextView
    lateinit var cancelSearchIcon: ZCCustomTextView

    var fieldWrapper: FieldValue2? = null
    var isAddressField = false
    var isNameField = false
    var isPhoneField : Boolean? = false

    val choiceLabels = mutableListOf<String>()
    val choiceValues = mutableListOf<String>()

    var selectedValue:String=""

    val filteredCountries = mutableListOf<CountryFlagInfo>()
    val countryList = mutableListOf<CountryFlagInfo>()
    var selectedCountry: CountryFlagInfo? = null

    lateinit var lookupLayout: SoftKeyboardHandledLinearLayout
    lateinit var searchEditText: ZCCustomEditText
    lateinit var keyboardView:View
    var density = 0f
    lateinit var searchParentLayout:RelativeLayout
    lateinit var headerDivider:View
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    var hasNewTheme = false
    var formFragment:FormFragment? = null
    var fieldMeta:FormField?=null
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    lateinit var bottomSheetDialog: ExpandableBottomSheetDialog
    val maxHeight = 500
    val peekHeight = 350
    var dismissCallback:CloseCallback? = null

    /**
     * Attaching calls onStop on the listener, and onDetach calls onStart, so the host pauses for
     * as long as this sheet is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener?.onStop()
    }

    /**
     * Reassigning the same adapter makes the list rebuild its rows after a configuration change.
     * The guard skips this before the view exists or for phone fields, which use countryAdapter.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(::choiceListView.isInitialized && choiceAdapter!=null){
            choiceListView.adapter = choiceAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBottomSheetTheme(requireContext())
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as ExpandableBottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialogInterface: DialogInterface ->
            val bottomSheet = (dialogInterface as ExpandableBottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior = behavior
                val maxSheetHeight = (maxHeight * density).toInt()
                if (hasNewTheme) {
                    // Soft input adjust-resize makes the keyboard resize the sheet, so it does not
                    // cover the search field.
                    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    var contentHeight = titleView.measuredHeight
                    // Measured unconstrained because the view may not have been laid out yet;
                    // only visible search bars count.
                    if (searchContainer.visibility == View.VISIBLE) {
                        searchContainer.measure(0, 0)
                        contentHeight += searchContainer.measuredHeight
                    }
                    val adapter = choiceListView.adapter
                    if (adapter != null && adapter.count > 0) {
                        // Only the first row is measured, and every row is assumed to be that tall.
                        val itemView = adapter.getView(0, null, choiceListView)
                        itemView.measure(0, 0)
                        contentHeight += adapter.count * itemView.measuredHeight
                    }
                    // Peek is 60 dp plus content, at least peekHeight dp and at most
                    // maxSheetHeight.
                    behavior.peekHeight = Math.min(Math.max(ZCBaseUtil.dpToPxInt(hostActivity, 60) + contentHeight,
                        (peekHeight * Resources.getSystem().displayMetrics.density).toInt()), maxSheetHeight)
                } else {
                    behavior.peekHeight = maxSheetHeight
                }
            } else {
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
        rootView = inflater.inflate(R.layout.bottom_sheet_layout,container,false)
        // The sheet must be attached to an activity when its view is created.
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

        ViewCompat.setOnApplyWindowInsetsListener(dialog!!.findViewById(android.R.id.content)){_,insets->
            rootView.setPadding(0,StatusBarInsetsHandler.getStatusBarHeight(insets),0,0)
            insets
        }
        // With no field value there is nothing to list, so no view is returned. The insets
        // listener above is still installed.
        val fieldWrapper = fieldWrapper?:return null
        hasNewTheme = requireContext().findThemeDetails() != null
        val field = fieldMeta
        if (field != null) {
            titleView.text = field.displayName
        }
        // Only address and name fields preselect a text value. Phone fields preselect through
        // selectedCountry below.
        if (isAddressField) {
            selectedValue = (fieldWrapper as AddressValue).countryLabel
        } else if (isNameField) {
            selectedValue = (fieldWrapper as FieldValueNode).name
        }
        selectedValue = selectedValue

        val field1 = fieldMeta
        if (isAddressField) {
            // For address fields, labels and values are the same country name strings from
            // resources.
            val countryValues = resources.getStringArray(R.array.countrylist).toList()
            choiceLabels.addAll(countryValues)
            choiceValues.addAll(countryValues)
        }else if (isNameField){
            val nameItems = field1!!.sectionItems
            for (i in nameItems.indices) {
                choiceLabels.add(((nameItems[i]) as NameValueEntry).value)
                choiceValues.add(((nameItems[i]) as NameValueEntry).value)
            }

            // The search box is shown only for lists with more than 10 entries. For example, 11
            // name prefixes show it and 10 hide it.
            if (choiceLabels.size > 10) {
                searchContainer.visibility = View.VISIBLE
            }else{
                searchContainer.visibility = View.GONE
            }
        }else if(isPhoneField==true){
            selectedCountry = FormUtils.findCountryByCode((fieldWrapper as PhoneValue).countryCode)
            val relatedFields = field1!!.relatedFields
            val size = relatedFields.size
            if (size > 0) {
                // Countries are added in the order of relatedFields. Codes match
                // case-insensitively, and the first matching country wins. A code with no match
                // adds nothing.
                for (code in relatedFields) {
                    for (countryInfo in CountryCodes.countries) {
                        if (code.equals(countryInfo.countryCode, true)) {
                            filteredCountries.add(countryInfo)
                            countryList.add(countryInfo)
                            break
                        }
                    }
                }
                if (filteredCountries.size > 10) {
                    searchContainer.visibility = View.VISIBLE
                }else{
                    searchContainer.visibility = View.GONE
                }
            }else{
                for (countryInfo in CountryCodes.countries) {
                    filteredCountries.add(countryInfo)
                    countryList.add(countryInfo)
                }
            }

        }
        // Phone fields bind countryAdapter, and all other types bind choiceAdapter.
        // onConfigurationChanged only rebinds choiceAdapter.
        if(isPhoneField==true){
            countryAdapter = CountryCodeAdapter(requireContext(),filteredCountries,selectedCountry)
            choiceListView.adapter = countryAdapter
        }else{
            choiceAdapter = CountryListAdapter(requireContext(),choiceLabels,selectedValue,isAddressField)
            choiceListView.adapter = choiceAdapter
        }

        // Configure theme appearance
        if (hasNewTheme) {
            val themeHolder = requireContext().themeDetails
            val textStyles = themeHolder.textStyles.styleSet
            val colorPalette = themeHolder.themeColors
            val background = colorPalette.primary as ColorPalette2
            val color = colorPalette.secondary as ColorPalette2
            val accent = colorPalette.tertiary as ColorPalette2
            choiceListView.selector = ColorDrawable(Color.TRANSPARENT)
            headerDivider.setBackgroundColor(accent.border)
            // The header divider and the search box are never visible together. The divider shows
            // only when search is hidden.
            headerDivider.visibility = if (searchContainer.visibility == View.GONE) View.VISIBLE else View.GONE
            searchParentLayout = rootView.findViewById(R.id.search_parent_layout)
            val layoutParams = searchParentLayout.layoutParams as LinearLayout.LayoutParams
            layoutParams.marginStart = ZCBaseUtil.dpToPxInt(hostActivity, 16)
            layoutParams.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity, 16)
            layoutParams.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 10)
            // dpToPxInt scales by screen density. For example, 16dp at density 2.0 is 32px, and
            // 0dp is always 0.
            layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity, 0)
            searchParentLayout.layoutParams = layoutParams
            applySearchStyle(false)
            searchParentLayout.setPadding(ZCBaseUtil.dpToPxInt(hostActivity, 10), 0, ZCBaseUtil.dpToPxInt(hostActivity, 10), 0)
            // Uses the system density rather than the activity's. 4dp at density 3.0 is 12px of
            // vertical padding.
            searchContainer.setPaddingRelative(0, (4 * Resources.getSystem().displayMetrics.density).toInt(),
                0, (4 * Resources.getSystem().displayMetrics.density).toInt())
            searchEditText.setHintTextColor(color.iconTint)
            searchEditText.setTextColor(color.bodyText)
            searchEditText.setTextStyleForNewTheme(textStyles.getBodyStyle())
            cancelSearchIcon.text = ""
            val closeDrawable = cancelSearchIcon.context.getDrawable(R.drawable.ic_new_close)
            if (closeDrawable != null) {
                cancelSearchIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ToastUtil.tintDrawable(
                        accent.iconTint,
                        closeDrawable
                    ),null,null,null)
            }
            rootView.findViewById<View>(R.id.search_layout_divider).visibility = View.GONE
            // Hide the cancel button
            cancelTextView.visibility = View.GONE
            // Only the top two corners are rounded. The radii array lists x and y pairs for
            // top-left, top-right, bottom-right and bottom-left. At density 2.0 the radius is
            // 32px.
            val cornerRadiusPx = 16 * requireContext().resources.displayMetrics.density
            var backgroundDrawable = GradientDrawable()
            backgroundDrawable.setColor(background.background)
            backgroundDrawable.cornerRadii = floatArrayOf(
                cornerRadiusPx, cornerRadiusPx,
                cornerRadiusPx, cornerRadiusPx,
                0f, 0f,
                0f, 0f)
            lookupLayout.background = backgroundDrawable
            searchIconView.text = ""
            val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
            if (searchDrawable != null) {
                searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(ToastUtil.tintDrawable(
                    accent.iconTint,
                    searchDrawable),null,null,null)
            }
            titleView.setTextColor(color.titleText)
            titleView.setTextStyleForNewTheme(textStyles.getTitleStyle())
            val params = titleView.layoutParams as LinearLayout.LayoutParams
            params.marginStart = ZCBaseUtil.dpToPxInt(hostActivity, 15)
            params.marginEnd = ZCBaseUtil.dpToPxInt(hostActivity, 15)
            params.topMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            params.bottomMargin = ZCBaseUtil.dpToPxInt(hostActivity, 18)
            // The drawable variable is reused for the drag handle: a fully rounded 12dp pill
            // filled with the border color.
            backgroundDrawable =  GradientDrawable()
            backgroundDrawable.setColor(background.border)
            backgroundDrawable.cornerRadius = 12 * requireContext().resources.displayMetrics.density
            rootView.findViewById<View>(R.id.horizontal_line).background = backgroundDrawable
        } else {
            // Without the new theme, the rounded background comes from a resource drawable, and
            // none of the styling above is applied.
            val mainContentLayout = rootView.findViewById<LinearLayout>(R.id.main_content_layout)
            mainContentLayout.background = resources.getDrawable(R.drawable.bottom_sheet_dialog_round_corner)
        }

        // Configure no-choices view
        if (hasNewTheme) {
            noChoiceComposeView.visibility = View.VISIBLE
            // The found activity must implement ZCAppBasedContainerHelper. Otherwise this cast
            // throws.
            val appDetails = (ZCBaseUtilKt.findActivity(requireContext()) as ZCAppBasedContainerHelper).getAppDetails()
            noChoiceComposeView.setContent {
                NoChoicesTextView(appDetails)
            }
        } else {
            noChoiceTextView.visibility = View.VISIBLE
        }

        searchEditText.onFocusChangeListener = FocusListener(this, 3)

        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterChoices(searchEditText.text.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        searchEditText.setOnEditorActionListener(EditorActionListener(this, 1))

        cancelTextView.setOnClickListener { dismiss() }

        lookupLayout.setOnSoftKeyboardVisibilityChangeListener(KeyboardVisibilityHandler(this))

        choiceListView.onItemClickListener = OptionItemClickListener(this, 0)

        cancelSearchIcon.setOnClickListener {
            // An empty field leaves the text and the icon untouched.
            if (searchEditText.text!!.length > 0) {
                searchEditText.setText("")
                cancelSearchIcon.visibility = View.GONE
            }
        }
        return rootView
    }


    /**
     * Has an effect only under the new theme. true draws the focused input border and active icon
     * tint and shows the clear icon. false draws the plain accent border and hides the clear icon.
     */
    fun applySearchStyle(hasError: Boolean) {
        if (hasNewTheme) {
            val themeHolder: ThemeHolder2 = requireContext().themeDetails
            val accent = themeHolder.themeColors.tertiary as ColorPalette2
            if (hasError) {
                val drawable = GradientDrawable()
                // The stroke is 1dp truncated to whole pixels, so at density 1.5 it is 1px.
                drawable.setCornerRadius((12 * requireContext().resources.displayMetrics.density))
                drawable.setStroke((1 * requireContext().resources.displayMetrics.density).toInt(),
                    (themeHolder.inputColors.tertiary as TextFieldPalette).focusedBorder
                )
                searchParentLayout.background = drawable
                val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
                if (searchDrawable != null) {
                    searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(ToastUtil.tintDrawable(
                        accent.activeIconTint, searchDrawable
                    ),null,null,null)
                }
                cancelSearchIcon.visibility = View.VISIBLE
            } else {
                val drawable = GradientDrawable()
                drawable.setCornerRadius((12 * requireContext().resources.displayMetrics.density))
                drawable.setStroke((1 * requireContext().resources.displayMetrics.density).toInt(),
                    accent.border
                )
                searchParentLayout.background = drawable

                val searchDrawable = searchIconView.context.getDrawable(R.drawable.ic_choice_search)
                if (searchDrawable != null) {
                    searchIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(ToastUtil.tintDrawable(
                        accent.iconTint, searchDrawable
                    ),null,null,null)
                }
                cancelSearchIcon.visibility = View.GONE
            }
        }
    }


    /**
     * The field type flags are mutually exclusive. At most one is set, and all stay false for
     * other types or a null value.
     */
    constructor(fragment: FormFragment?, fieldValue: FieldValue2?, handler: LifecycleCallbacks?) {
        this.formFragment = fragment
        this.fieldWrapper = fieldValue
        if(fieldValue!=null){
            fieldMeta = fieldValue.field
            // A non-null field value is expected to carry its field metadata. A null field throws
            // here.
            if(fieldMeta!!.type == ZCFieldType.NAME){
                isNameField = true
            }else if(fieldMeta!!.type == ZCFieldType.ADDRESS){
                isAddressField = true
            }else if(fieldMeta!!.type == ZCFieldType.PHONE_NUMBER){
                isPhoneField = true
            }
        }
        // The response handler becomes the lifecycle listener that receives onStop and onStart
        // around attach and detach.
        this.listener = handler
    }
    @SuppressLint("ValidFragment")
    constructor(presenter: FieldPresenter?, fieldValue: FieldValue2?, closeCallback: LifecycleCallbacks?, onDismissCallback: CloseCallback?) {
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
     * No-argument constructor for fragment re-creation. It leaves fieldWrapper null, so
     * onCreateView returns no view.
     */
    constructor()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lookupLayout.setNewFlow(true)
        // The null check keeps the global layout listener from being added twice when the view is
        // created again.
        if (lookupLayout.isNewFlowActive && layoutListener == null) {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                lookupLayout.updateKeyboardShown(ViewCompat.getRootWindowInsets(lookupLayout)?.isVisible(WindowInsetsCompat.Type.ime()) == true)
            }
            rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }

    }
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (formFragment != null) {
            var fieldUIObject : LinearLayout?

            if (isAddressField) {
                val fieldValue = fieldWrapper ?: return
                val addressValue = fieldValue as AddressValue
                val field = addressValue.field
                val isChild = field.isChild
                val tag = field.tag
                if (isChild) {
                    // Child fields (inside a subform row) are not found by tag in the fields
                    // container. The row's view is handed over through the shared object map under
                    // "CHOICE_FIELD_UI_OBJECT" plus the tag. It is removed right after it is read,
                    // so each entry is used for one dismiss only.
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2.findViewWithTag<View>(tag) as LinearLayout
                }
                if (fieldUIObject != null) {
                    // The address row is put back into the shared map under a coordinates key, so
                    // later address handling can reach the same view.
                    ZCBaseUtil.putSharedObject(fieldUIObject, "ADDRESS_FIELD_COORDINATES_UI_OBJECT$tag")
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val fieldValueEditText =fieldUIObjectChild.findViewById<TextView>(R.id.fieldValueEditTextCountry)
                    fieldValueEditText.text = addressValue.countryLabel
                    val selectedCell: AddressValue = field.selectedCell as AddressValue
                    // Marks the country as changed on the field's selected cell before the form is
                    // told about the update.
                    selectedCell.isCountryChanged = true
                    formFragment!!.onFieldUpdated(field, false)
                }
            } else if (isNameField) {
                val fieldValue = fieldWrapper ?: return
                val fieldValueNode = fieldValue as FieldValueNode
                val field = fieldValueNode.field
                val isChild = field.isChild
                val tag = field.tag
                if (isChild) {
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2.findViewWithTag<View>(tag) as LinearLayout
                }
                if (fieldUIObject != null) {
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val fieldValueEditText =fieldUIObjectChild.findViewById<TextView>(R.id.fieldValueEditTextPrefix)
                    fieldValueEditText.text = fieldValueNode.name
                    formFragment!!.onFieldUpdated(field, false)
                }
            }else if(isPhoneField==true){
                formFragment!!.setLoadingState(true)
                val fieldValue = fieldWrapper?:return
                val phoneValue = fieldValue as PhoneValue
                val field = phoneValue.field
                val isChild = field.isChild
                val tag = field.tag
                if (isChild) {
                    val getTag = "CHOICE_FIELD_UI_OBJECT" + tag
                    fieldUIObject = ZCBaseUtil.sharedObjects[getTag] as LinearLayout?
                    ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT$tag")
                } else {
                    fieldUIObject = formFragment!!.fieldsContainer2.findViewWithTag<View>(tag) as LinearLayout
                }
                if(fieldUIObject!=null){
                    val fieldUIObjectChild = fieldUIObject.getChildAt(0)
                    val dialCode = fieldUIObjectChild.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode)
                    val phoneNumber = fieldUIObjectChild.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                    val mandatoryAlertView = fieldUIObjectChild.findViewById<LinearLayout>(R.id.mandatoryAlertView)
                    val mandatoryAlertTextView = fieldUIObjectChild.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
                    // The dial code and flag are refreshed only when a dial code was chosen. With
                    // an empty dial code, the text already in the row stays.
                    val countryCode = phoneValue.dialCodeValue?.first?:""
                    if(countryCode.isNotEmpty()){
                        dialCode.setText(phoneValue.dialCodeValue?.first?:"")
                        val countryInfo = FormUtils.findCountryByCode(phoneValue.countryCode)
                        if(countryInfo!=null){
                            // The flag image is set here only while the form reports it is in
                            // transition.
                            if(formFragment!!.isInTransition){
                                val flagResource = countryInfo.getFlagResourceId(formFragment!!.context)
                                fieldUIObjectChild.findViewById<ShapeableImageView>(R.id.flagIcon).setImageResource(flagResource)
                            }
                            phoneNumber.hint=FormUtils.formatNationalNumber(countryInfo.countryCode,countryInfo.dialCode)
                        }
                    }
                    val dialCodeValue = dialCode.text.toString()
                    val nationalNumber = phoneNumber.text.toString()
                    val fullPhoneNumberDigits = dialCodeValue+nationalNumber
                    // An empty national number is never flagged as invalid. Only a non-empty
                    // number that fails validation, checked with its dial code prepended, shows
                    // the alert and sets isInvalid.
                    if(nationalNumber.isNotEmpty() && !FormUtils.isValidPhoneNumber(fullPhoneNumberDigits)){
                        mandatoryAlertTextView.text = formFragment!!.fragmentContext.resources.getString(R.string.form_field_phonenumber_enteravalidphonenumber)
                        mandatoryAlertView.visibility = View.VISIBLE
                        formFragment!!.highlightMandatoryField(phoneNumber)
                        phoneValue.isInvalid = true
                    }else{
                        mandatoryAlertView.visibility = View.GONE
                        val multiPageForm = formFragment!!.formVM.formTemplate
                        val currentPage = multiPageForm.pageIndex
                        // The border tint is cleared in every case except this one combination of
                        // font metric and page index. In that case the field keeps its current
                        // background.
                        if(!(FontMetrics.current == 1 && (currentPage == 2 || currentPage ==3))) {
                            val dialCodeDrawable = dialCode.background
                            dialCodeDrawable.clearColorFilter()
                            dialCode.setBackgroundDrawable(dialCodeDrawable)
                        }
                        if(!(FontMetrics.current == 1 && (currentPage == 2 || currentPage ==3))) {
                            val phoneNumberDrawable = phoneNumber.background
                            phoneNumberDrawable.clearColorFilter()
                            phoneNumber.setBackgroundDrawable(phoneNumberDrawable)
                        }
                        phoneValue.isInvalid = false
                    }
                    val phoneNumberText =  phoneNumber.text.toString()
                    // The dial code is prepended only when a national number exists, so an empty
                    // entry is stored as an empty string, not as a bare dial code.
                    val finalPhoneNumberText = if(phoneNumberText.isNotEmpty()){
                        dialCode.text.toString()+phoneNumberText
                    }else{
                        phoneNumberText
                    }
                    phoneValue.setNumber(finalPhoneNumberText)
                    // Dependent fields are refreshed only for a dirty field that has dependencies
                    // in an editable form. The form is made editable before the refresh runs.
                    if(field.hasDependencies() && field.isDirty && !formFragment!!.isReadOnly()){
                        formFragment!!.setEditable(true)
                        field.executeRuleActions()
                        formFragment!!.refreshFields()
                        formFragment!!.setEditable(false)
                    }
                    formFragment!!.onFieldUpdated(field, false)
                }
            }
        }else{
            // Without a form fragment, the dismiss callback is fired only when this sheet was
            // built with a presenter.
            if (callbacks!= null) {
                dismissCallback?.onDismissed()
            }
        }
    }

    override fun onDetach() {
        listener?.onStart()
        super.onDetach()
    }

    override fun onDestroyView() {
        // The listener is removed before super while rootView is still reachable. Resetting it to
        // null lets onViewCreated register a fresh one.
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
        applySearchStyle(searchText.isNotEmpty())
        val query = removeDiacritics(searchText).lowercase(Locale.getDefault())
        val matchCount: Int
        if (isPhoneField == true) {
            filteredCountries.clear()
            for (countryInfo in countryList) {
                val name = removeDiacritics(countryInfo.countryName).lowercase(Locale.getDefault())
                if (name.contains(query) || countryInfo.dialCode.contains(searchText)) {
                    filteredCountries.add(countryInfo)
                }
            }
            countryAdapter?.notifyDataSetChanged()
            matchCount = filteredCountries.size
        } else {
            choiceLabels.clear()
            for (choice in choiceValues) {
                if (removeDiacritics(choice).lowercase(Locale.getDefault()).contains(query)) {
                    choiceLabels.add(choice)
                }
            }
            choiceAdapter?.notifyDataSetChanged()
            matchCount = choiceLabels.size
        }
        noChoiceLayout.visibility = if (matchCount != 0) View.GONE else View.VISIBLE
    }

    companion object{
        @JvmStatic
        fun removeDiacritics(input: String): String {
            var output = input
            val normalizedForm = Normalizer.Form.NFD
            if (!Normalizer.isNormalized(output, normalizedForm)) {
                val result = Normalizer.normalize(output, normalizedForm)
                // The pattern matches runs of characters in the Unicode Combining Diacritical
                // Marks block only, so base letters and other symbols are kept.
                val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
                output = pattern.matcher(result).replaceAll("")
            }
            return output
        }
    }


}
