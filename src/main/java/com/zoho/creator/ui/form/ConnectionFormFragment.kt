package com.zoho.creator.ui.form

import com.zoho.creator.framework.model.components.form.ZCFieldType

import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCTaskInvoker
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment
import com.zoho.creator.ui.base.connection.ConnectionFormClientHelper
import com.zoho.creator.ui.base.connection.ConnectionFormHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.theme.findThemeDetails
import unnamed.AlertButtonListener
import unnamed.ApprovalRequestState
import unnamed.AuthAction
import unnamed.ChoiceField
import unnamed.ChoiceValueHolder
import com.zoho.creator.framework.model.connection.ZCConnectionFormDataHolder
import com.zoho.creator.framework.model.connection.OAuthConnectionAuthorizationTask
import unnamed.ConnectionFormEventHandler
import unnamed.ConnectionFormField
import unnamed.ConnectionFormLayoutListener
import unnamed.ConnectionFormObserver
import unnamed.ConnectionFormRunnable
import unnamed.ConnectionFormViewModel
import unnamed.DelayedDismissRunnable
import unnamed.DeviceVerificationCallback
import unnamed.DismissClickListener
import unnamed.FormActionCallbacks
import unnamed.FormCounter
import unnamed.FormDataManager
import unnamed.FormField
import unnamed.FormSessionHolder
import unnamed.HostActivity
import unnamed.KeyboardVisibilityListener
import unnamed.MultiChoiceValue
import unnamed.ObserverAdapter
import unnamed.OptionItem
import unnamed.ParcelableItem
import unnamed.ParcelableString
import unnamed.TextValue
import unnamed.ViewModelDefaults
import unnamed.ViewModelProviderImpl
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.connection.ZCConnection
import com.zoho.creator.framework.model.components.form.ZCForm

class ConnectionFormFragment : ZCFragment(), FormActionCallbacks, ConnectionFormHelper, ZCTaskInvoker, CoroutineTaskInvoker {

    lateinit var zcConnection: ZCConnection
    lateinit var zcApplication: ZCApplication
    lateinit var zcConnectionFormDataHolder: ZCConnectionFormDataHolder
    lateinit var connectionFormClientHelper: ConnectionAuthParamsBottomSheetFragment
    lateinit var viewModel: ConnectionFormViewModel
    lateinit var fragmentView: View
    var fieldsContainer: LinearLayout? = null
    var stateField: FormField? = null
    var isRefreshing: Boolean = false
    var density: Float = 0f
    var isValidationPending: Boolean = false
    var fieldList: ArrayList<FormField>? = null
    var secondaryFieldList: ArrayList<Any> = ArrayList()
    var baseActivity: ZCBaseActivity? = null
    var isAttached: Boolean = false
    var keyboardLayout: SoftKeyboardHandledLinearLayout? = null
    var keyboardSpace: Space? = null
    val mainHandler = Handler(Looper.getMainLooper())
    val pendingRunnable = ConnectionFormRunnable(this, 0)
    var layoutListener: ConnectionFormLayoutListener? = null
    var layoutListenerView: View? = null

    companion object {
        /**
         * The form for one connection, shown inside the client's sheet; the client is told when
         * the authorization completes.
         */
        @JvmStatic
        fun getInstance(connection: ZCConnection, zcApplication: ZCApplication, zcConnectionFormDataHolder: ZCConnectionFormDataHolder, connectionFormClientHelper: ConnectionFormClientHelper): ConnectionFormFragment {
            val fragment = ConnectionFormFragment()
            fragment.zcConnection = connection
            fragment.zcApplication = zcApplication
            fragment.zcConnectionFormDataHolder = zcConnectionFormDataHolder
            fragment.connectionFormClientHelper = connectionFormClientHelper as ConnectionAuthParamsBottomSheetFragment
            return fragment
        }

        @JvmStatic
        fun applyFieldEnabled(field: FormField, layout: LinearLayout?) {
            val isEnabled = !field.isReadOnly
            if (layout is FormFieldView2) {
                layout.setFieldEnabled(isEnabled)
                return
            }
            if (layout is FieldLayoutView) {
                layout.setFieldEnabled(isEnabled)
            }
        }
    }

    /**
     * Soft-input mode 2 is used when hiding and mode 1 when focus is cleared, and only when the
     * helper says this activity adjusts its soft input.
     */
    override fun hideKeyboard() {
        val uiHelper = ZCBaseDelegate.getImplInstance(UIProjectHelper::class.java) as UIProjectHelper
        if (uiHelper.shouldAdjustSoftInput(baseActivity!!)) {
            uiHelper.setSoftInputMode(baseActivity!!, 2)
        }
        val currentFocus = baseActivity!!.currentFocus
        if (currentFocus != null && currentFocus is ZCCustomEditText) {
            (baseActivity!!.application.getSystemService("input_method") as InputMethodManager)
                    .hideSoftInputFromWindow(currentFocus.windowToken, 0)
        }
    }

    override fun getFormModel(): ZCForm? = null

    override fun getFragment(): Fragment = this

    override fun getFormFragment(): Fragment = this

    /**
     * Always returns true, so back press is consumed here; an open keyboard is closed first.
     */
    override fun interceptBackPress(onBackPressedInterceptCallback: OnBackPressedInterceptCallback): Boolean {
        if (keyboardLayout!!.keyboardState) {
            val inputMethodManager = requireContext().getSystemService("input_method") as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(keyboardLayout!!.windowToken, 0)
        }
        return true
    }

    /** Set by the choice sheets once a value was changed, as on the form screen. */
    private var exitFormWithAlert = false

    fun setExitFormWithAlert(exitWithAlert: Boolean) {
        exitFormWithAlert = exitWithAlert
    }

    override fun setFormState(formState: FormDataManager?) {
        viewModel.formState = formState
    }

    override fun clearFieldFocus() {
        if (baseActivity!!.currentFocus != null) {
            baseActivity!!.currentFocus!!.clearFocus()
        }
        val uiHelper = ZCBaseDelegate.getImplInstance(UIProjectHelper::class.java) as UIProjectHelper
        if (uiHelper.shouldAdjustSoftInput(baseActivity!!)) {
            uiHelper.setSoftInputMode(baseActivity!!, 1)
        }
    }

    override fun onPauseHook() {}

    /**
     * The field is set to loading and locked before the fetch, so it cannot be edited while its
     * rows are loading.
     */
    fun showFieldLoading(field: ConnectionFormField) {
        val fieldsOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field.name)
        if (fieldsOuterContainerLayout is FormFieldView2) {
            fieldsOuterContainerLayout.setLoading(true)
        } else {
            val etField = fieldsOuterContainerLayout.findViewById<View>(R.id.fieldValueEditText)
            fieldsOuterContainerLayout.findViewById<View>(R.id.fieldExecutionLoader).visibility = View.VISIBLE
            etField.isClickable = false
            etField.isEnabled = false
        }
        val viewModel = viewModel
        val connectionLinkName = zcConnection.linkName
        val itemLinkName = zcConnectionFormDataHolder.item!!.linkName
        val appDetails = zcApplication
        val properties = AsyncProperties(null as CoroutineTaskInvoker?)
        viewModel.fetchCustomRows(properties, field, appDetails, connectionLinkName, itemLinkName)
    }

    override fun onTaskStarted() {
        TODO("Not yet implemented")
    }

    /**
     * Any existing color filter is cleared first so hiding an error also removes the old-theme red
     * tint; the tint is reapplied only when the error is shown.
     */
    fun setFieldError(field: FormField, fieldsContainer: LinearLayout?, errorText: String, visibility: Int) {
        if (visibility == View.VISIBLE) {
            ensureViewModel(true)
        }
        val fieldOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field.name)
        if (fieldOuterContainerLayout is FormFieldView2) {
            if (visibility == View.VISIBLE) {
                fieldOuterContainerLayout.hasError = true
                fieldOuterContainerLayout.setErrorMessage(errorText)
                return
            }
            fieldOuterContainerLayout.hasError = false
            fieldOuterContainerLayout.setErrorMessage("")
            return
        }
        val editText = fieldOuterContainerLayout.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
        if (editText != null) {
            val background = editText.background
            background.clearColorFilter()
            editText.setBackgroundDrawable(background)
        }
        if (!isNewThemeEnabled() && editText != null && visibility == View.VISIBLE) {
            val background = editText.background
            background.mutate()
            background.setColorFilter(resources.getColor(R.color.form_mandatory_fields_alert_color), PorterDuff.Mode.SRC_ATOP)
        }
        val errorLayout = fieldOuterContainerLayout.findViewById<LinearLayout>(R.id.mandatoryAlertView)
        if (errorLayout != null) {
            errorLayout.visibility = visibility
            val tv = fieldOuterContainerLayout.findViewById<ZCCustomTextView>(R.id.mandatoryAlertTextView)
            if (tv != null) {
                tv.visibility = visibility
                tv.text = errorText
            }
        }
    }

    /**
     * The count is the number of forms in FormSessionHolder plus FormCounter's count; it fails if
     * formMap is null.
     */
    override fun getTotalCount(): Int = FormSessionHolder.formMap!!.size + FormCounter.getCount()

    fun getFormDataHolder(): ZCConnectionFormDataHolder {
        return zcConnectionFormDataHolder
    }

    /**
     * Only required fields can be missing. Text-like types check their typed text, single choice
     * needs a selection, multi choice needs at least one option; any other type always counts as
     * present.
     */
    fun isFieldMissing(field: FormField?): Boolean {
        var value: String? = null
        val fieldOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field?.name)
        if (field!!.isRequired) {
            val fieldType = field.type
            if (fieldType != ZCFieldType.SINGLE_LINE && fieldType != ZCFieldType.NUMBER && fieldType != ZCFieldType.PASSWORD) {
                if (ZCFieldType.isSingleChoiceType(fieldType)) {
                    if ((field.value as ChoiceField).selectedValue != null) {
                        return false
                    }
                } else {
                    if (!ZCFieldType.isMultiChoiceType(fieldType)) {
                        return false
                    }
                    if ((field.value as MultiChoiceValue).getSelectedOptions().isNotEmpty()) {
                        return false
                    }
                }
            } else if (fieldOuterContainerLayout is FormFieldView2) {
                val textValue = field.value as? TextValue
                if (textValue != null) {
                    value = textValue.getText()
                }
                if (value != null && value.length != 0) {
                    return false
                }
            } else {
                // Old-theme layouts keep the edit text inside their first child.
                val innerLayout: View = fieldOuterContainerLayout.getChildAt(0)
                val editText: View = innerLayout.findViewById(R.id.fieldValueEditText)
                if ((editText as ZCCustomEditText).text!!.length != 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    override fun getTaskPriority(): Int {
        return viewModel.progressBarId
    }

    fun isNewThemeEnabled(): Boolean {
        val activity = baseActivity
        return (activity?.findThemeDetails()) != null
    }

    /**
     * A loader already showing means a submit is in progress, so a second call changes nothing.
     */
    override fun showLoader(z: Boolean) {
        val loaderDialog = ZCBaseUtil.loaderDialog
        if (loaderDialog != null && loaderDialog.isShowing) {
            return
        }
        // Display mode 997 is set while submitting; the result paths set 998 after dismissing.
        ZCBaseUtil.defaultDisplayMode = 997
        ZCBaseUtil.loaderMessage = resources.getString(R.string.form_label_submitting) + "..."
        ZCBaseUtil.showLoaderOnView(baseActivity, null)
        viewModel.isSubmitting = true
        FormSessionHolder.currentFormHelper = this
    }

    fun isAuthorizing(): Boolean {
        return viewModel.isValidationPending
    }

    fun getRequiredMessage(field: FormField): String {
        val container = fieldsContainer!!
        val displayName = field.displayName
        val fieldOuterContainerLayout: LinearLayout = container.findViewWithTag(field.name)
        val fieldType = field.type
        if (ZCFieldType.isSingleChoiceType(fieldType)) {
            return getString(R.string.form_label_selectvaluefor, displayName)
        }
        if (ZCFieldType.isMultiChoiceType(fieldType)) {
            return getString(R.string.form_label_selectatleastonevaluefor, displayName)
        }
        return getString(R.string.form_label_pleaseenteravaluefor, displayName)
    }

    /**
     * A null state means no result: the loader is just closed. An error shows the message, a
     * OAuthConnectionAuthorizationTask item means the user must authorize in a browser, and anything else turns
     * the loader into a success tick.
     */
    fun onConnectionResult(approvalRequestState: ApprovalRequestState?) {
        if (approvalRequestState != null) {
            val hasError = approvalRequestState.hasError
            if (hasError) {
                ZCBaseUtil.loaderDialog?.dismiss()
                ZCBaseUtil.defaultDisplayMode = 998
                val errorAlert = ZCBaseUtil.showAlertDialog(baseActivity!!, Html.fromHtml(approvalRequestState.message).toString())
                AlertDialogUtil.findButton(errorAlert, -3)!!.setOnClickListener(DismissClickListener(errorAlert, 4))
                return
            }
            var redirectToAuthRequest: OAuthConnectionAuthorizationTask? = null
            val responseItems = approvalRequestState.responseItems
            if (responseItems != null) {
                for (item in responseItems) {
                    if (item is OAuthConnectionAuthorizationTask) {
                        redirectToAuthRequest = item
                        break
                    }
                }
            }
            if (redirectToAuthRequest != null) {
                ZCBaseUtil.loaderDialog?.dismiss()
                ZCBaseUtil.defaultDisplayMode = 998
                connectionFormClientHelper.showAuthorizeDialog(redirectToAuthRequest)
                return
            }
            val successAlertDialog = ZCBaseUtil.loaderDialog!!
            val progressBarView: View? = if (isNewThemeEnabled()) {
                successAlertDialog.findViewById(R.id.customdialog_progressbarview_newtheme)
            } else {
                successAlertDialog.findViewById(R.id.customdialog_progressbarview)
            }
            if (progressBarView != null) {
                progressBarView.visibility = View.GONE
            }
            val tickImage: ImageView = successAlertDialog.findViewById<ImageView>(R.id.tickIconImageView)
            tickImage.visibility = View.VISIBLE
            (tickImage.drawable as Animatable).start()
            val successText: String = when (zcConnectionFormDataHolder.action) {
                AuthAction.CONFIGURE_CHECKOUT -> resources.getString(R.string.connection_form_label_Configured_Successfully)
                AuthAction.CONFIGURE_DATASOURCE -> resources.getString(R.string.connection_form_label_Datasource_Configuration_Updated)
                else -> resources.getString(R.string.connection_form_label_Authorized_Successfully)
            }
            val successTextView: View = successAlertDialog.findViewById<View>(R.id.textViewLoadingProgressBar)
            (successTextView as TextView).text = successText
            // The success state stays on screen for 800 ms before the dialog is dismissed.
            Handler().postDelayed(DelayedDismissRunnable(7, successAlertDialog, this), 800L)
            return
        }
        ZCBaseUtil.loaderDialog?.dismiss()
        ZCBaseUtil.defaultDisplayMode = 998
    }

    /**
     * Only two cases react here: a ConnectionFormField under CONFIGURE_DATASOURCE, and the
     * "country" field under CONFIGURE_CHECKOUT. anchorCell holds the previously selected option,
     * so work runs only when the selection name actually changed.
     */
    override fun onFieldValueChanged(fieldData: FormField?, writeToState: Boolean) {
        var previousValue: ChoiceValueHolder? = null
        val action = zcConnectionFormDataHolder.action
        if (action == AuthAction.CONFIGURE_DATASOURCE && fieldData != null && fieldData is ConnectionFormField) {
            val parentField = fieldData.value as? ChoiceField
            val parentFieldCurrentValue: String? = parentField?.getSelectedOption()?.name
            val previousHolder = fieldData.anchorCell?.getValueItem() as? ChoiceValueHolder
            val parentFieldPreviousValue: String? = previousHolder?.option?.name
            // Any change of the parent choice reloads the dependent field named by customRows; an
            // empty or cleared selection updates the stored previous value without loading.
            if (parentFieldCurrentValue != parentFieldPreviousValue) {
                if (parentFieldCurrentValue != null && parentFieldCurrentValue.length != 0) {
                    val fields = zcConnectionFormDataHolder.config.fields
                    val connectionFormFields = ArrayList<ConnectionFormField>()
                    for (field in fields) {
                        if (field is ConnectionFormField) {
                            connectionFormFields.add(field)
                        }
                    }
                    val field = connectionFormFields.firstOrNull { it.linkName == fieldData.customRows }
                    if (field != null) {
                        showFieldLoading(field)
                    }
                }
                if (parentField != null) {
                    val selectedValue = parentField.selectedValue
                    if (selectedValue != null) {
                        previousValue = ChoiceValueHolder(selectedValue.option)
                    }
                }
                // The current selection is stored as the new previous value so the next call
                // compares against it; this branch returns before the checkout branch below is
                // reached.
                fieldData.anchorCell = ChoiceField(fieldData, previousValue)
                return
            }
        } else if (fieldData != null && action == AuthAction.CONFIGURE_CHECKOUT && fieldData.name == "country") {
            val parentField = fieldData.value as? ChoiceField
            val parentFieldCurrentValue: String? = parentField?.getSelectedOption()?.name
            val previousHolder = fieldData.anchorCell?.getValueItem() as? ChoiceValueHolder
            val parentFieldPreviousValue: String? = previousHolder?.option?.name
            if (parentFieldCurrentValue != parentFieldPreviousValue) {
                if (parentFieldCurrentValue != null && parentFieldCurrentValue.length != 0) {
                    // Extras map a country value to its currency code. A country found there fixes
                    // the currency and clears the state; any other country resets the state, makes
                    // it optional and hides it, and frees the currency again.
                    if (zcConnectionFormDataHolder.config.extras.containsKey(parentField!!.getValueAsString())) {
                        val viewModel = viewModel
                        val appDetails = zcApplication
                        val config = zcConnectionFormDataHolder.config
                        val properties = AsyncProperties(viewModel)
                        properties.taskId = 999
                        properties.isShowLoader = true
                        viewModel.getCurrencyCode(properties, appDetails, parentFieldCurrentValue, config)
                        // The currency code is read from extras right after the async request
                        // starts, so this pass uses whatever value extras holds now.
                        val currencyCode = zcConnectionFormDataHolder.config.extras[parentFieldCurrentValue] as String?
                        val currencyFormField = fieldsContainer?.findViewWithTag<View>("currency_code") as? LinearLayout
                        val currencyField = zcConnectionFormDataHolder.config.getField("currency_code")
                        if (currencyField != null && currencyFormField != null) {
                            var selectedCurrencyOption: OptionItem? = null
                            // Every option whose name matches is selected in turn, so with
                            // duplicate names the last match wins; with no match the option stays
                            // null and the view is told of no selection.
                            for (option in currencyField.optionItems) {
                                if (option.name == currencyCode) {
                                    val choiceField = currencyField.value as ChoiceField
                                    val choiceValueHolder = ChoiceValueHolder()
                                    choiceValueHolder.option = option
                                    choiceField.setSelectedValue(choiceValueHolder)
                                    selectedCurrencyOption = option
                                }
                            }
                            if (currencyFormField is FormFieldView2) {
                                currencyFormField.setSelectedChoiceState(selectedCurrencyOption)
                                if (selectedCurrencyOption != null && currencyFormField.hasError) {
                                    currencyFormField.hasError = false
                                    currencyFormField.setErrorMessage("")
                                }
                            } else {
                                currencyFormField.findViewById<ZCCustomEditText>(R.id.fieldValueEditText).setText(currencyCode)
                            }
                            // The currency is derived from the country, so the field is hidden and
                            // its enabled state reapplied.
                            currencyField.setHidden(true)
                            applyFieldEnabled(currencyField, currencyFormField)
                        }
                        // clearStateField marks the state required and sortable, so
                        // refreshFields redraws it.
                        clearStateField()
                        refreshFields()
                    } else {
                        val stateField = zcConnectionFormDataHolder.config.getField("state")
                        if (stateField != null) {
                            val stateValue = stateField.value
                            if (stateValue is ChoiceField) {
                                stateValue.reset()
                                stateField.isRequired = false
                                stateField.sortable = true
                            }
                        }
                        clearCurrencyField()
                        refreshFields()
                        // The view is hidden directly after the refresh, since the refresh would
                        // otherwise rebuild it as visible.
                        val stateFormField = fieldsContainer?.findViewWithTag<View>("state") as? LinearLayout
                        if (stateFormField != null) {
                            stateFormField.visibility = View.GONE
                        }
                    }
                } else {
                    // A cleared country resets both dependent fields so neither keeps a value tied
                    // to the old country.
                    clearCurrencyField()
                    clearStateField()
                    refreshFields()
                }
            }
            // Unlike the datasource branch, this runs even when the value did not change,
            // rewriting the same previous value.
            if (parentField != null) {
                val selectedValue = parentField.selectedValue
                if (selectedValue != null) {
                    previousValue = ChoiceValueHolder(selectedValue.option)
                }
            }
            fieldData.anchorCell = ChoiceField(fieldData, previousValue)
        }
    }

    /**
     * sortable marks a field as needing a redraw; it is cleared first so one refresh pass redraws
     * a field only once.
     */
    fun refreshField(field: FormField, container: LinearLayout?) {
        val elementName = field.name
        val fieldType = field.type
        field.sortable = false
        val value = field.value
        // Choice and other non-text fields are replaced by a freshly built view at the same child
        // index, keeping field order; text fields update the existing view in place.
        if (fieldType != ZCFieldType.SINGLE_LINE && fieldType != ZCFieldType.NUMBER && fieldType != ZCFieldType.PASSWORD) {
            val fieldOuterContainerLayout: LinearLayout = container!!.findViewWithTag(elementName)
            val fieldView: LinearLayout = if (isNewThemeEnabled()) {
                FormFieldView2(this, field, false)
            } else {
                FieldViewFactory.createFieldView(this, field, false)
            }
            val parent = fieldOuterContainerLayout.parent as ViewGroup
            val indexOfView = parent.indexOfChild(fieldOuterContainerLayout)
            parent.removeViewAt(indexOfView)
            parent.addView(fieldView, indexOfView)
        } else {
            val textValue = value as TextValue
            val fieldOuterContainerLayout: LinearLayout = container!!.findViewWithTag(elementName)
            val isFormFieldView2 = fieldOuterContainerLayout is FormFieldView2
            if (isFormFieldView2) {
                val formFieldView = fieldOuterContainerLayout as FormFieldView2
                val text = textValue.getValueAsString()
                formFieldView.textState = text
                if (text.length > 0 && formFieldView.hasError) {
                    formFieldView.hasError = false
                    formFieldView.setErrorMessage("")
                }
            } else {
                val editText: View = fieldOuterContainerLayout.findViewById(R.id.fieldValueEditText)
                editText as ZCCustomEditText
                val dataType = field.dataType
                if (ZCFieldType.isNumberDataType(dataType)) {
                    if (textValue.hintVisible) {
                        editText.setHint("")
                    } else {
                        editText.setHint("-NA-")
                    }
                }
                // Input filters are removed before setText so a length limit cannot cut the
                // restored value; the max-length filter is put back afterwards.
                if (ZCFieldType.isDecimalFormatApplicable(fieldType) || fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.EMAIL) {
                    editText.filters = arrayOf<InputFilter>()
                }
                editText.setText(textValue.getValueAsString())
                // The cursor is moved to the end only when there is text, since setSelection on an
                // empty field has nothing to select after.
                if (textValue.getValueAsString().length > 0) {
                    editText.setSelection(editText.text?.length ?: 0)
                }
                if (ZCFieldType.isDecimalFormatApplicable(fieldType) || fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.EMAIL) {
                    (fieldOuterContainerLayout as FieldLayoutView).setMaxCharInputFilter(editText)
                }
            }
            if (isFormFieldView2) {
                (fieldOuterContainerLayout as FormFieldView2).visibility = if (field.isCalculated()) View.GONE else View.VISIBLE
            } else {
                (fieldOuterContainerLayout as FieldLayoutView).setFieldVisiblity(field)
            }
            applyFieldEnabled(field, fieldOuterContainerLayout)
        }
        // autoNumber is reset before the change callback so the callback cannot trigger this path
        // again for the same field.
        if (field.autoNumber) {
            field.autoNumber = false
            onFieldValueChanged(field, false)
        }
    }

    fun clearCurrencyField() {
        val currencyFormField = fieldsContainer?.findViewWithTag<View>("currency_code") as? LinearLayout
        val currencyField = zcConnectionFormDataHolder.config.getField("currency_code")
        if (currencyField != null && currencyFormField != null) {
            val value = currencyField.value as ChoiceField
            value.setSelectedValue(null)
            value.setChoiceLabel(null)
            currencyField.sortable = true
            currencyField.setHidden(false)
            applyFieldEnabled(currencyField, currencyFormField)
        }
    }

    fun clearStateField() {
        val stateField = zcConnectionFormDataHolder.config.getField("state")
        if (stateField != null) {
            val fieldValue = stateField.value as ChoiceField
            fieldValue.reset()
            fieldValue.setSelectedValue(null)
            fieldValue.setChoiceLabel(null)
            stateField.isRequired = true
            stateField.sortable = true
        }
    }

    // Accessing viewModel throws if it has not been initialized yet.
    fun ensureViewModel(hasError: Boolean) {
        viewModel
    }

    fun setAuthorizing(pendingValidation: Boolean) {
        viewModel.isValidationPending = pendingValidation
    }

    override fun isCancelable(): Boolean {
        return viewModel.isCancelable
    }

    /**
     * Validation runs in three stages: required-field checks over every field and section row, the
     * 50-character limit on "auth_name", then the action-specific request. Only the first missing
     * field is reported in a dialog.
     */
    override fun submitForm(dataManager: FormDataManager?, z: Boolean) {
        ArrayList<Any>()
        val errorMessages = ArrayList<ParcelableItem>()
        val numberOfFields = fieldList!!.size
        var i = 0
        while (i < numberOfFields) {
            val field = fieldList!![i]
            if (field.type == ZCFieldType.SECTION) {
                for (customRow in field.groupFields) {
                    val error: String
                    val visibility: Int
                    if (isFieldMissing(customRow)) {
                        error = getRequiredMessage(customRow)
                        errorMessages.add(ParcelableItem(customRow, error))
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                        error = ""
                    }
                    setFieldError(customRow, fieldsContainer, error, visibility)
                }
            } else {
                var error = ""
                var visibility = View.GONE
                if (isFieldMissing(field)) {
                    error = getRequiredMessage(field)
                    errorMessages.add(ParcelableItem(field, error))
                    visibility = View.VISIBLE
                }
                setFieldError(field, fieldsContainer, error, visibility)
            }
            i++
        }
        if (errorMessages.isEmpty()) {
            val fields = fieldList
            var hasError: Boolean
            if (fields != null && !fields.isEmpty()) {
                val len = fields.size
                hasError = false
                for (index in 0 until len) {
                    val f = fields[index]
                    if (f.name == "auth_name") {
                        val fieldsOuterContainerLayout: LinearLayout = fieldsContainer?.findViewWithTag<LinearLayout>(f.name)!!
                        val length: Int
                        if (fieldsOuterContainerLayout is FormFieldView2) {
                            length = fieldsOuterContainerLayout.textState.length
                        } else {
                            val innerLayout: View = fieldsOuterContainerLayout.getChildAt(0)
                            val editText: View = innerLayout.findViewById(R.id.fieldValueEditText)
                            length = (editText as ZCCustomEditText).text?.length ?: 0
                        }
                        val error: String
                        val visibility: Int
                        // The limit is counted in characters of the displayed text; 51 characters
                        // shows the error and stops submission.
                        if (length > 50) {
                            error = "Name cannot exceed 50 characters."
                            hasError = true
                            visibility = View.VISIBLE
                        } else {
                            // hasError is overwritten for each "auth_name" field, so with several
                            // only the last one decides.
                            hasError = false
                            visibility = View.GONE
                            error = ""
                        }
                        setFieldError(f, fieldsContainer, error, visibility)
                    }
                }
            } else {
                hasError = false
            }
            if (!hasError) {
                // Error markers on all top-level fields are cleared before the request so a stale
                // message cannot stay next to a now-valid field.
                isValidationPending = true
                val totalFieldCount = fieldList!!.size
                for (index in 0 until totalFieldCount) {
                    setFieldError(fieldList!![index], fieldsContainer, "", View.GONE)
                }
                val viewModel = viewModel
                viewModel.isCancelable = true
                val connectionTaskProperties = AsyncProperties(viewModel)
                connectionTaskProperties.taskId = 997
                connectionTaskProperties.message = resources.getString(R.string.connection_form_label_Authorizing) + "..."
                connectionTaskProperties.isShowLoader = true
                val action = zcConnectionFormDataHolder.action
                // Renaming only updates the connection, with its own task id and message, and
                // skips authorization.
                if (action == AuthAction.UPDATE_AUTH_NAME) {
                    connectionTaskProperties.taskId = 999
                    connectionTaskProperties.message = resources.getString(R.string.connection_form_label_Updating) + "..."
                    this.viewModel.updateConnection(connectionTaskProperties, zcApplication, zcConnection)
                    return
                }
                // Cases follow the ordinal of the form action.
                when (action.ordinal) {
                    3 -> {
                        val verificationProperties = AsyncProperties(null as CoroutineTaskInvoker?)
                        verificationProperties.taskId = 999
                        val activity = baseActivity!!
                        val message: String = getString(R.string.checkout_device_verification_message)
                        ZCBaseUtilKt.checkDeviceVerification(DeviceVerificationCallback(this, verificationProperties), activity, message, true)
                        return
                    }
                    5 -> {
                        connectionTaskProperties.message = resources.getString(R.string.connection_form_label_Configuring) + "..."
                        this.viewModel.configureDataSource(connectionTaskProperties, zcConnectionFormDataHolder.item!!.title, zcApplication)
                        return
                    }
                    2 -> {
                        this.viewModel.startAuthorization(zcApplication, zcConnection, zcConnectionFormDataHolder.authName, connectionTaskProperties, false)
                        return
                    }
                    4 -> {
                        this.viewModel.startAuthorization(zcApplication, zcConnection, zcConnectionFormDataHolder.authName, connectionTaskProperties, true)
                        return
                    }
                    else -> {
                        this.viewModel.authorizeConnection(connectionTaskProperties, zcApplication, zcConnection)
                        return
                    }
                }
            }
            return
        }
        val error = errorMessages[0]
        val field = error.field
        val message = error.label
        val fieldOuterContainerLayout: LinearLayout = fieldsContainer!!.findViewWithTag(field.name)
        val alertDialog = ZCBaseUtil.loaderDialog
        // The submitting loader may already be closed or detached; a failed dismiss is ignored so
        // the error dialog can still appear.
        if (alertDialog != null && alertDialog.isShowing) {
            try {
                alertDialog.dismiss()
            } catch (ignore: Exception) {
            }
        }
        if (viewModel.isSubmitting) {
            viewModel.isSubmitting = false
        }
        val alertDialog2 = ZCBaseUtil.showAlertDialog(baseActivity!!, message)
        AlertDialogUtil.findButton(alertDialog2, -3)!!.setOnClickListener(AlertButtonListener(fieldOuterContainerLayout, alertDialog2, 0))
    }

    override fun onTaskFinished() {
        TODO("Not yet implemented")
    }

    // Accessing viewModel throws if it has not been initialized yet.
    override fun onVisibilityHook(z: Boolean) {
        viewModel
    }

    /**
     * isRefreshing stays true during the pass so value-change callbacks fired by redrawn views can
     * tell a refresh from user input.
     */
    override fun refreshFields(page: ZCForm?, isLastPage: Boolean) {
        isRefreshing = true
        val fields = fieldList
        if (fields != null) {
            val totalFieldsInForm = fields.size
            for (i in 0 until totalFieldsInForm) {
                val field = fieldList!![i]
                val fieldType = field.type
                val moveToContainer = field.sortable
                // A section is redrawn only if marked, but its rows are checked one by one, so a
                // row can redraw inside an unmarked section.
                if (fieldType == ZCFieldType.SECTION) {
                    if (moveToContainer) {
                        refreshField(field, fieldsContainer)
                    }
                    for (customRow in field.groupFields) {
                        if (customRow.sortable) {
                            refreshField(customRow, fieldsContainer)
                        }
                    }
                } else if (moveToContainer) {
                    refreshField(field, fieldsContainer)
                }
            }
        }
        isRefreshing = false
    }

    override fun onTaskCancelled() {
        TODO("Not yet implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseActivity = activity as ZCBaseActivity?
        val provider = ViewModelProviderImpl(
                viewModelStore,
                ViewModelDefaults.defaultFactory(this),
                ViewModelDefaults.defaultCreationExtras(this)
        )
        val modelClass = ConnectionFormViewModel::class
        val key = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key string matches the default key androidx ViewModelProvider builds for a class, so
        // this fragment shares one instance with any other lookup of the same class through this
        // store and survives configuration changes.
        val viewModel: ConnectionFormViewModel = provider.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$key")
        this.viewModel = viewModel
        // The initialized flag keeps a recreated fragment from re-posting the config into
        // fieldsLiveData and rebuilding the fields over values the user already entered.
        if (!viewModel.initialized) {
            // postValue delivers later on the main thread, so observers attached in onCreateView
            // still receive this first config.
            viewModel.fieldsLiveData.postValue(zcConnectionFormDataHolder.config!!)
            viewModel.initialized = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentView = inflater.inflate(R.layout.connection_form_layout, container, false)
        ZCBaseUtilKt.observeScreenResource(activity as ZCBaseActivity, this, viewModel, fragmentView)
        fieldsContainer = fragmentView.findViewById(R.id.authParamsFieldsContainer)
        density = resources.displayMetrics.density
        viewModel.progressBarId = R.id.relativelayout_progressbar
        viewModel.networkErrorId = R.id.networkerrorlayout
        val softKeyboardLayout = fragmentView.findViewById<View>(R.id.softKeyboardLinLayout)!! as SoftKeyboardHandledLinearLayout
        keyboardLayout = softKeyboardLayout
        softKeyboardLayout.setOnSoftKeyboardVisibilityChangeListener(KeyboardVisibilityListener(this))
        viewModel.fieldsLiveData.observe(viewLifecycleOwner, ConnectionFormObserver(this, 0))
        viewModel.errorLiveData.observe(viewLifecycleOwner, ConnectionFormObserver(this, 1))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, ConnectionFormObserver(this, 2))
        viewModel.progressLiveData.observe(viewLifecycleOwner, ObserverAdapter(5, ConnectionFormEventHandler(this, 0)))
        viewModel.locationLiveData.observe(viewLifecycleOwner, ObserverAdapter(5, ConnectionFormEventHandler(this, 1)))
        viewModel.networkLiveData.observe(viewLifecycleOwner, ObserverAdapter(5, ConnectionFormEventHandler(this, 2)))
        return fragmentView
    }

    override fun onDestroyView() {
        // The pending runnable and the global layout listener hold this fragment; both are removed
        // before the view is destroyed so neither runs against a dead view.
        mainHandler.removeCallbacks(pendingRunnable)
        val listener = layoutListener
        if (listener != null) {
            val listenerView = layoutListenerView
            if (listenerView != null) {
                val viewTreeObserver = listenerView.viewTreeObserver
                if (viewTreeObserver != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        // Cleared even when removal was skipped, so a later onViewCreated starts without a stale
        // listener reference.
        layoutListener = null
        layoutListenerView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardSpace = view.findViewById(R.id.keyboard_space)
        // The global layout listener is only registered under the old theme; under the new theme
        // layoutListener stays null and onDestroyView has nothing to remove.
        if (!isNewThemeEnabled()) {
            var rootView: View? = null
            // When hosted in the bottom sheet, the dialog window has its own decor view, so layout
            // changes there are not seen from the activity window.
            if (parentFragment is ConnectionAuthParamsBottomSheetFragment) {
                val dialog = (parentFragment as ConnectionAuthParamsBottomSheetFragment).dialog
                if (dialog != null) {
                    val dialogWindow = dialog.window
                    if (dialogWindow != null) {
                        rootView = dialogWindow.decorView
                    }
                }
            }
            if (rootView == null) {
                rootView = baseActivity!!.window.decorView.rootView
            }
            val listenerView = rootView!!
            layoutListenerView = listenerView
            val listener = ConnectionFormLayoutListener(listenerView, this, 0)
            layoutListener = listener
            listenerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    override fun getMaxRetryCount(): Int {
        return viewModel.networkErrorId
    }

    override fun getSelf(): ConnectionFormFragment = this

    override fun getAnchorView(): View = fragmentView
}
