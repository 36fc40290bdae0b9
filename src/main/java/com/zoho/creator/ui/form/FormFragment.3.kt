package com.zoho.creator.ui.form

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.location.Location
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import java.util.regex.Pattern
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import unnamed.ActionLog
import unnamed.AddressFieldView
import unnamed.AnalyticsHelper
import unnamed.ArFieldView
import unnamed.AudioFieldView
import unnamed.CallbackHolder
import unnamed.ChoiceFieldView
import unnamed.DecisionBoxFieldView
import unnamed.FieldEventDispatcher
import unnamed.FieldRenderer
import unnamed.FieldType
import unnamed.FieldView
import unnamed.FileUploadFieldView
import unnamed.FormActionCallbacks
import unnamed.FormCallbackRegistry
import unnamed.FormField
import unnamed.FormFieldEventHandler
import unnamed.FormSession
import unnamed.FormTemplate
import unnamed.FormViewModel
import unnamed.GenericFieldView
import unnamed.GeoLocation
import unnamed.ImageFieldView
import unnamed.MultiFileUploadFieldView
import unnamed.MultiImageFieldView
import unnamed.MultiSelectFieldView
import unnamed.NameFieldView
import unnamed.NewThemeSectionFieldView
import unnamed.NumberFormatUtil
import unnamed.PhoneNumberFieldView
import unnamed.RecordHelper
import unnamed.RecordValue
import unnamed.RichTextFieldView
import unnamed.SignatureFieldView
import unnamed.SingleLineFieldView
import unnamed.SubformFieldView
import unnamed.SubformViewType
import unnamed.SuggestionClickListener
import unnamed.TaskUpdate
import unnamed.TextRecordValue
import unnamed.UploadQueue
import unnamed.UrlFieldView
import unnamed.UrlRecordValue
import unnamed.VideoFieldView

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker,
    CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    var hasPendingRefresh: Boolean = false
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var emptyStateView: View? = null
    var activeField: FormField? = null
    var focusRequested: Boolean = false
    var isInTransition: Boolean = false
    var suggestionsContainer: LinearLayout? = null
    var gridContainer: LinearLayout? = null
    var isScanPending: Boolean = false
    var isNewTheme: Boolean = false
    lateinit var formVM: FormViewModel
    var recordHelper: RecordHelper? = null
    var fieldRenderer: FieldRenderer? = null
    lateinit var fragmentView: View
    lateinit var fragmentContext: Context
    var density: Float = 0F
    var formMode: Int = 0
    @JvmField
    var paymentGatewayDelegate: PaymentGatewayDelegate? = null
    var formListener: CallbackHolder? = null
    var isRefreshing: Boolean = false
    var fieldValues: ArrayList<Any?> = ArrayList<Any?>()
    var pendingActions: ArrayList<Any?> = ArrayList<Any?>()
    val analyticsHelper: AnalyticsHelper

    companion object {
        @JvmField
        var instance: FormFragment? = null
    }

    fun showSuggestions(
        suggestions: List<String>,
        editText: ZCCustomEditText,
        fieldType: FieldType,
        recordValue: RecordValue?,
        fieldLayout: View
    ) {
        val container = suggestionsContainer
        // With no suggestions container nothing is shown and the list is ignored; the container is
        // cleared first so repeated calls never stack old chips.
        if (container != null) {
            container.removeAllViews()
            val typedText = editText.text.toString()
            // Only phone fields carry a separate dial-code box; for every other type the prefix is
            // empty, so the second check reduces to the first.
            val dialCode = if (fieldType == FieldType.PHONE_NUMBER) {
                fieldLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode).text.toString()
            } else {
                ""
            }
            for (suggestion in suggestions) {
                // Skip suggestions equal to what was already typed, with or without the dial code
                if (suggestion != typedText && suggestion != dialCode + typedText) {
                    val suggestionView = createSuggestionView(suggestion, editText, fieldType, recordValue, fieldLayout)
                    suggestionsContainer!!.addView(suggestionView)
                }
            }
        }
    }

    fun requestFormLoad(formName: String?) {
        val form = formVM.formTemplate!!
        form.formPermalink = formName
        formVM.pendingRequest = 121
        ZCBaseUtil.loaderMessage = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        ZCBaseUtil.loaderType = 999
        formVM.loadForm(this)
    }

    fun onLocationFetched(form: FormTemplate, location: Location) {
        if (form.isGeoFenceEnabled) {
            val geoFence = form.geoFence!!
            val distance = (geoFence.center.location as Location).distanceTo(location).toDouble()
            val radius = geoFence.radius
            // Radius unit: K = kilometres, N = nautical miles, M = miles
            val allowedDistance = when (geoFence.unit) {
                "K" -> radius * 1000.0
                "N" -> radius * 1852.0
                "M" -> radius * 1609.344
                else -> 0.0
            }
            // Inside the fence the location is stored and form data is processed; outside it the
            // loader is closed and the fence's error message shown, and the location is not
            // stored.
            if (distance <= allowedDistance) {
                form.currentLocation = GeoLocation(location)
                processFormData(formVM.formDataManager, false)
                return
            }
            hideLoader()
            showAlertDialog(geoFence.errorMessage, null, null)
            return
        }
        // Without geofencing every fetched location is accepted as is.
        form.currentLocation = GeoLocation(location)
        processFormData(formVM.formDataManager, false)
    }

    override fun onFormResume() {
        // Resume work runs only when no callbacks, uploads or child fragments are still pending;
        // otherwise it waits for a later resume.
        if (getTotalCount() == 0) {
            // The static instance is cleared here because the save it was set for in showLoader
            // has no pending work left.
            instance = null
            val viewModel = formVM
            if (viewModel.pendingRefresh) {
                // The flag is cleared before processing so a refresh queued while away is applied
                // once only.
                viewModel.pendingRefresh = false
                processFormData(viewModel.formDataManager, false)
            }
            // A pending scan submits the form right after any deferred refresh.
            if (isScanPending) {
                submitForm()
                return
            }
        }
    }

    fun findFieldView(field: FormField): FieldView? {
        // Inline forms whose current subform uses grid view keep field views in the grid
        // container; all other cases look in the main fields container.
        val hostView: View? = if (isInline()) {
            val parentForm = field.parentForm!!
            if (parentForm.currentSubForm?.subFormViewType == SubformViewType.GRID_VIEW) {
                gridContainer
            } else {
                fieldsContainer2
            }
        } else {
            fieldsContainer2
        }
        // Field views are found by their link name used as the view tag; null when the container
        // is missing or no view carries that tag.
        return hostView?.findViewWithTag<View>(field.linkName) as FieldView?
    }

    fun highlightMandatoryField(editText: ZCCustomEditText?) {
        if (editText != null) {
            val form = formVM.formTemplate!!
            // The mandatory tint is applied only for theme 1. The drawable is mutated first so the
            // colour filter does not spread to other views sharing the same background.
            if (form.theme == 1) {
                val background = editText.background
                background.mutate()
                background.setColorFilter(
                    fragmentContext.resources.getColor(R.color.form_mandatory_fields_alert_color),
                    PorterDuff.Mode.SRC_ATOP
                )
                return
            }
        }
    }

    override fun onTaskCompleted() {
        if (formVM.formResponse != null) {
            refreshFormLayout()
            refreshButtons()
        }
    }

    override fun getPaymentGatewayDelegate(): PaymentGatewayDelegate? {
        return paymentGatewayDelegate
    }

    fun createFieldView(field: FormField): FieldView {
        // The new theme maps each field type to a dedicated view class, each with its own event
        // dispatcher bound to this fragment. Types not listed fall back to a generic view.
        if (isNewTheme) {
            return when (field.type) {
                FieldType.EXTERNAL_LINK,
                FieldType.SINGLE_LINE,
                FieldType.EMAIL,
                FieldType.NUMBER,
                FieldType.DECIMAL,
                FieldType.CURRENCY,
                FieldType.PERCENTAGE,
                FieldType.MULTI_LINE,
                FieldType.FORMULA,
                FieldType.DATE,
                FieldType.DATE_TIME,
                FieldType.TIME,
                FieldType.ZIA_OCR,
                FieldType.ZIA_OBJECT_DETECTION,
                FieldType.ZIA_KEY_WORD_EXTRACTOR,
                FieldType.ZIA_SENTIMENT,
                FieldType.ZIA_PREDICTION ->
                    SingleLineFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.RICH_TEXT ->
                    RichTextFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.URL ->
                    UrlFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.DECISION_CHECK_BOX ->
                    DecisionBoxFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.SECTION ->
                    NewThemeSectionFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.NAME ->
                    NameFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.PHONE_NUMBER ->
                    PhoneNumberFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.ADDRESS ->
                    AddressFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.AR_FIELD ->
                    ArFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.EXTERNAL_FIELD,
                FieldType.NEW_RADIO,
                FieldType.RADIO,
                FieldType.DROPDOWN,
                FieldType.NEW_PICKLIST,
                FieldType.DYNAMIC_PICKLIST,
                FieldType.STATIC_PICKLIST,
                FieldType.USERS,
                FieldType.INTEGRATION ->
                    ChoiceFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.USERS_MULTISELECT,
                FieldType.CHECKBOXES,
                FieldType.MULTISELECT ->
                    MultiSelectFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.IMAGE_MULTI_FILE ->
                    MultiImageFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.IMAGE ->
                    ImageFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.VIDEO ->
                    VideoFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.AUDIO ->
                    AudioFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.FILE_UPLOAD_MULTI_FILE ->
                    MultiFileUploadFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.FILE_UPLOAD ->
                    FileUploadFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.SIGNATURE ->
                    SignatureFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.SUB_FORM ->
                    SubformFieldView(requireContext(), field, FieldEventDispatcher(FormFieldEventHandler(this)))
                FieldType.NOTES ->
                    FieldLayoutFactory.create(1, field, this)
                else -> {
                    val context = requireContext()
                    val dispatcher = FieldEventDispatcher(FormFieldEventHandler(this))
                    GenericFieldView(context, field, dispatcher)
                }
            }
        }
        // The older themes build the layout from the form's theme and make it focusable and
        // clickable so it can take focus and touches itself.
        val form = formVM.formTemplate!!
        val fieldLayout = FieldLayoutFactory.create(form.theme, field, this)
        fieldLayout.setFocusable(true)
        fieldLayout.setFocusableInTouchMode(true)
        fieldLayout.setClickable(true)
        return fieldLayout
    }

    fun applyScannedText(field: FormField, scannedText: String) {
        var text = scannedText
        val isSubFormField = field.isSubFormField
        val linkName = field.linkName
        val type = field.type
        val fieldLayout: View
        // Older-theme subform fields are not in the fields container; their layout was parked in a
        // shared UI-object map under a prefixed key and is removed on use, so a second scan for
        // the same field would find nothing.
        if (isSubFormField && !isNewTheme) {
            val key = "SCAN_TEXT_FIELD_UI_OBJECT" + linkName
            fieldLayout = ZCBaseUtil.uiObjects.get(key) as LinearLayout
            ZCBaseUtil.removeUiObject("SCAN_TEXT_FIELD_UI_OBJECT" + linkName)
        } else {
            val foundView = fieldsContainer2?.findViewWithTag<View>(linkName)
            fieldLayout = foundView as LinearLayout
        }
        val editText: TextView = fieldLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        // Length-limited types are cut to the field's max characters before formatting, so a
        // 12-character scan on a 10-character field keeps the first 10.
        if (FieldType.isLengthLimited(type)) {
            val maxChars = field.maxChars
            if (text.length > maxChars) {
                text = text.substring(0, maxChars)
            }
            if (FieldType.isNumeric(type)) {
                val numberFormat = field.numberFormat
                var formatted = ""
                // Empty scanned text skips all pattern checks and leaves the field blank.
                if (text.length != 0) {
                    // Accept a plain number first, then the field's own format and the other known formats
                    formatted = run {
                        if (Pattern.compile(NumberFormatUtil.getFormatRegex(0)).matcher(text).matches()) {
                            return@run NumberFormatUtil.format(numberFormat, text)
                        }
                        if (numberFormat != 0 &&
                            Pattern.compile(NumberFormatUtil.getFormatRegex(numberFormat)).matcher(text).matches()
                        ) {
                            return@run NumberFormatUtil.format(
                                numberFormat,
                                text.replace(NumberFormatUtil.getGroupingSeparator(numberFormat), "")
                                    .replace(NumberFormatUtil.getDecimalSeparator(numberFormat), ".")
                            )
                        }
                        if (numberFormat != 1 &&
                            Pattern.compile(NumberFormatUtil.getFormatRegex(1)).matcher(text).matches()
                        ) {
                            return@run NumberFormatUtil.format(
                                numberFormat,
                                text.replace(NumberFormatUtil.getGroupingSeparator(1), "")
                                    .replace(NumberFormatUtil.getDecimalSeparator(1), ".")
                            )
                        }
                        if (numberFormat != 3 &&
                            Pattern.compile(NumberFormatUtil.getFormatRegex(3)).matcher(text).matches()
                        ) {
                            return@run NumberFormatUtil.format(
                                numberFormat,
                                text.replace(NumberFormatUtil.getGroupingSeparator(3), "")
                                    .replace(NumberFormatUtil.getDecimalSeparator(3), ".")
                            )
                        }
                        if (numberFormat != 5 &&
                            Pattern.compile(NumberFormatUtil.getFormatRegex(5)).matcher(text).matches()
                        ) {
                            return@run NumberFormatUtil.format(
                                numberFormat,
                                text.replace(NumberFormatUtil.getGroupingSeparator(5), "")
                                    .replace(NumberFormatUtil.getDecimalSeparator(5), ".")
                            )
                        }
                        if (numberFormat != 4 &&
                            Pattern.compile(NumberFormatUtil.getFormatRegex(4)).matcher(text).matches()
                        ) {
                            return@run NumberFormatUtil.format(
                                numberFormat,
                                text.replace(NumberFormatUtil.getGroupingSeparator(4), "")
                                    .replace(NumberFormatUtil.getDecimalSeparator(4), ".")
                            )
                        }
                        ""
                    }
                }
                editText.setText(formatted)
            } else {
                editText.setText(text)
            }
        } else {
            editText.setText(text)
        }
        // Subform fields also write the value into their record value directly: numbers as plain
        // numbers, URLs as the URL, plain text as is. Other types only update the view.
        if (field.isSubFormField) {
            if (FieldType.isNumeric(type)) {
                (field.recordValue as TextRecordValue).setValue(NumberFormatUtil.toPlainNumber(field.numberFormat, text))
                return
            }
            if (type == FieldType.URL) {
                (field.recordValue as UrlRecordValue).setUrl(text)
                return
            }
            if (FieldType.isPlainText(type)) {
                (field.recordValue as TextRecordValue).setValue(text)
            }
        }
    }

    override fun getTotalCount(): Int {
        val pendingCallbacks = FormCallbackRegistry.pendingCallbacks
        val callbackCount = pendingCallbacks?.size ?: 0
        val uploadCount = UploadQueue.getPendingCount()
        // The child fragment count is read inside runBlocking, so this call blocks the caller's
        // thread until it is read.
        val fragmentCount = runBlocking(EmptyCoroutineContext) {
            childFragmentManager.fragments.size
        }
        // The total is callbacks plus uploads plus child fragments; onFormResume treats zero as
        // idle.
        return callbackCount + uploadCount + fragmentCount
    }

    val displayMode: Int
        get() {
            // Inside a subform the parent form's view mode wins when an active subform field with
            // a parent exists; otherwise the view model's current mode is used.
            if (formVM.isInSubform) {
                val subformField = formVM.activeSubformField
                if (subformField != null) {
                    val parentForm = subformField.parentForm
                    if (parentForm != null) {
                        return parentForm.viewMode
                    }
                }
                return formVM.currentMode
            }
            return formVM.currentMode
        }

    fun setSaveInProgress(inProgress: Boolean) {
        formVM.saveInProgress = inProgress
    }

    val selectedData: ActionLog?
        get() {
            return formVM.actionLog
        }

    fun setEditable(editable: Boolean) {
        formVM.editable = editable
    }

    val displayTitle: String?
        get() {
            val viewModel = formVM
            val form = if (viewModel.isInSubform) {
                viewModel.activeSubformField!!.subForm
            } else {
                viewModel.formTemplate
            }
            val baseTitle = form!!.titleOverride
            // An override title applies only outside a subform and only when it is not empty;
            // inside a subform the subform's own title is used.
            if (!formVM.isInSubform) {
                val overrideTitle = formVM.overrideTitle
                if (overrideTitle != null && overrideTitle.length != 0) {
                    return formVM.overrideTitle
                }
            }
            return baseTitle
        }

    fun putExtra(value: Any?, key: String) {
        formVM.formParams.put(key, value)
    }

    override fun showLoader(isFetchingLocation: Boolean) {
        val loaderDialog = ZCBaseUtil.loaderDialog
        // A loader already on screen is left as is, so a second call changes neither message nor
        // save state.
        if (loaderDialog != null && loaderDialog.isShowing) {
            return
        }
        // Form mode 1 always shows the generic loading text; other modes pick geolocation, update
        // (mode 3) or submit text.
        if (formMode == 1) {
            ZCBaseUtil.loaderType = 999
            ZCBaseUtil.loaderMessage = fragmentContext.resources.getString(R.string.ui_label_loading) + "..."
        } else {
            ZCBaseUtil.loaderType = 997
            if (isFetchingLocation) {
                ZCBaseUtil.loaderMessage =
                    fragmentContext.resources.getString(R.string.form_geolocation_loader_message) + "..."
            } else {
                val currentMode = formVM.currentMode
                if (currentMode == 3) {
                    ZCBaseUtil.loaderMessage = fragmentContext.resources.getString(R.string.form_label_updating) + "..."
                } else {
                    ZCBaseUtil.loaderMessage = fragmentContext.resources.getString(R.string.form_label_submitting) + "..."
                }
            }
        }
        ZCBaseUtil.showLoaderDialog(getHostActivity(), null)
        // Showing the loader marks a save in progress and registers this fragment as the active
        // form and static instance, which onFormResume clears once nothing is pending.
        setSaveInProgress(true)
        FormCallbackRegistry.activeForm = this
        instance = this
    }

    /**
     * Falls back to "-1" when there is no form or the form has no record id.
     */
    val recordId: String
        get() {
            val form = formVM.formTemplate
            if (form != null) {
                val id = form.recordId
                if (id != null) {
                    return id
                }
            }
            return "-1"
        }

    override fun onTaskUpdate(update: TaskUpdate?) {
    }

    fun createSuggestionView(
        suggestion: String,
        editText: ZCCustomEditText,
        fieldType: FieldType,
        recordValue: RecordValue?,
        fieldLayout: View
    ): ZCCustomTextView {
        val suggestionView = ZCCustomTextView(getHostActivity(), null)
        // Width and height use wrap content; margins and padding are in dp, scaled by the screen
        // density, so at density 2 the horizontal margin is 8 px.
        val params = LinearLayout.LayoutParams(-2, -2)
        val horizontalMargin = (4.0F * density).toInt()
        val verticalMargin = (density * 10.0F).toInt()
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        suggestionView.setLayoutParams(params)
        // Gravity 17 centres the text both ways.
        suggestionView.setGravity(17)
        suggestionView.setTextColor(Color.parseColor("#000000"))
        suggestionView.setTextSize(16.0F)
        val horizontalPadding = (8.0F * density).toInt()
        val verticalPadding = (density * 6.0F).toInt()
        suggestionView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        suggestionView.setBackground(fragmentContext.resources.getDrawable(R.drawable.keyboard_suggestion_bg))
        suggestionView.setOnClickListener(
            SuggestionClickListener(this, suggestionView, fieldType, fieldLayout, suggestion, recordValue, editText)
        )
        suggestionView.setText(suggestion)
        return suggestionView
    }

    fun showNetworkError(message: String?) {
        val errorLayout = fragmentView.findViewById<RelativeLayout>(R.id.networkerrorlayout)
        // Visibility 0 shows the error layout; 8 hides the report button and reload view, so only
        // the message is shown.
        errorLayout.setVisibility(0)
        val reportButton = errorLayout.findViewById<Button>(R.id.btnReportThisIssue)
        val reloadView = errorLayout.findViewById<ZCCustomTextView>(R.id.imageViewReloadForNetwork)
        errorLayout.findViewById<TextView>(R.id.networkerrormessage).setText(message)
        reportButton.setVisibility(8)
        reloadView.setVisibility(8)
    }

    fun getSession(): FormSession? {
        return formVM.session
    }
}
