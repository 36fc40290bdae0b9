package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.content.Context
import android.content.DialogInterface
import android.content.IntentFilter
import android.text.Html
import android.view.Display
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.Snackbar
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.alertdialog.NewThemeCustomAlertDialogUtil
import com.zoho.creator.ui.base.connection.ConnectionDelegate
import com.zoho.creator.ui.base.connection.DataSourceDelegate
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.connection.PaymentGatewayDelegate
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.util.Locale
import unnamed.AddressValue
import unnamed.AppContext
import unnamed.CancellableJob
import unnamed.ChoiceHelper
import unnamed.CounterState
import unnamed.EditableMessageState
import unnamed.FieldStateObserver
import unnamed.FieldType3
import unnamed.FieldValue2
import unnamed.FieldViewFactory
import unnamed.FormActionHandler
import unnamed.FormComposeScope
import unnamed.FormDataLoader
import unnamed.FormEventListener
import unnamed.FormField
import unnamed.FormFieldHost
import unnamed.FormModel
import unnamed.FormNavigator
import unnamed.FormRenderer
import unnamed.FormTheme
import unnamed.FormViewModel
import unnamed.HeaderController
import unnamed.ImageUploadHelper
import unnamed.ListField
import unnamed.LoadTask
import unnamed.PermissionHelper
import unnamed.RecordLoader
import unnamed.ScanResultHandler
import unnamed.SoftKeyboardListener
import unnamed.StateHolder
import unnamed.TextUtil
import unnamed.formContentModifier

class FormFragment : ZCComponentBaseFragment<Any>(), FormFieldHost, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    var nfcIntentFilter: IntentFilter? = null
    var isScanPending = false
    var headerController: HeaderController? = null
    var isRefreshing = false
    var loadingImage: ImageView? = null
    var animatorSet: AnimatorSet? = null
    var hasPendingRefresh = false
    var fieldsContainer: LinearLayout? = null
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var emptyStateView: View? = null
    var activeField: FormField? = null
    var deferredSaveAllowed = false
    var hasDeferredSave = false
    var overlayContainer: LinearLayout? = null
    var fieldsContainer3: LinearLayout? = null
    var focusRequested = false
    var isBlocking = false
    var isNewTheme = false
    lateinit var formVM: FormViewModel
    var visibleFields: ArrayList<Any>? = null
    var dataLoader: FormDataLoader? = null
    var hiddenFields: ArrayList<Any>? = null
    var formRenderer: FormRenderer? = null
    var enabledFields: ArrayList<Any>? = null
    var fieldViewFactory: FieldViewFactory? = null
    var disabledFields: ArrayList<Any>? = null
    var actionHandler: FormActionHandler? = null
    var mandatoryFields: ArrayList<Any>? = null
    var imageUploadHelper: ImageUploadHelper? = null
    var loadTask: LoadTask? = null
    var submitTask: LoadTask? = null
    var keyboardListener: SoftKeyboardListener? = null
    var fieldViews: ArrayList<Any>? = null
    var bgView: View? = null
    var isInTransition = false
    var actionBarTitleView: ZCCustomTextView? = null
    var isDrawerLayout = false
    var appViewModel: ZCAppViewModel? = null
    var containerView: ViewGroup? = null
    var environmentConfigLayout: EnvironmentConfigureLayout? = null
    var fragmentView: View? = null
    var choiceHelper: ChoiceHelper? = null
    var optionsMenu: Menu? = null
    lateinit var fragmentContext: Context
    var formNavigator: FormNavigator? = null
    var nfcManager: INfcManager? = null
    var density = 0F
    var isNfcEnabled = false
    var display: Display? = null
    var permissionHelper: PermissionHelper? = null
    var isFormLoaded = false
    var cachedConnectionDelegate: ConnectionDelegate? = null
    var formMode = 0
    var cachedPaymentGatewayDelegate: PaymentGatewayDelegate? = null
    var layoutHelper: FormLayoutHelper? = null
    var cachedDataSourceDelegate: DataSourceDelegate? = null
    var fieldStateObserver: FieldStateObserver? = null
    var isSubmitting = false
    var locationProvider: LocationProviderInterface? = null
    var recordLoader: RecordLoader? = null
    var isLocationRequested = false
    var isPaused = false
    var isRestored = false
    var formTheme: FormTheme? = null
    var rootLayout: ConstraintLayout? = null
    var formEventListener: FormEventListener? = null
    var scanResultHandler: ScanResultHandler? = null
    var formLabel = "Form"
    var containerHidden = true
    var subFormEntries: ArrayList<Any> = ArrayList()
    var isFirstLoad = true
    var addedRows: ArrayList<Any> = ArrayList()
    var deletedRows: ArrayList<Any> = ArrayList()
    var updatedRows: ArrayList<Any> = ArrayList()
    var uploadQueue: ArrayList<Any> = ArrayList()
    var pendingTasks: ArrayList<Any> = ArrayList()
    val isEmbedded: Boolean = true
    val bottomSheetTag = "BottomSheetTag"
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val primaryState = StateHolder()
    val secondaryState = StateHolder()
    val counterState = CounterState(0)

    override val autoRefresh: Boolean
        get() = true

    fun showFormMessages(closeForm: Boolean, retainValues: Boolean = false, model: FormModel? = null) {
        // An explicit model wins. Otherwise inline editing reads the subform's model, which
        // requires formVM.subFormField to be non-null, and all other cases use the main form
        // model.
        val formModel: FormModel? = model
            ?: if (isInlineEditing()) {
                formVM.subFormField!!.subFormModel
            } else {
                formVM.formModel
            }
        if (formModel == null) {
            return
        }
        val messages = formModel.alertMessages
        val infoMessage = formModel.infoMessage
        var dialogShown = false
        if (messages != null && messages.isNotEmpty()) {
            for (index in 0 until messages.size) {
                var message: String = messages[index]
                if (ZCBaseUtil.containsHtmlTag(message)) {
                    // HTML messages are rendered in a WebView inside the dialog
                    val htmlMessage = ZCBaseUtil.fixImageTagStyle(TextUtil.normalizeHtml(message))
                    // The lowercased, space-stripped copy is used only for detection, so
                    // "zc_mobileViewport = true" and "<IMG" still match while the dialog shows the
                    // original HTML.
                    val normalizedMessage = htmlMessage.lowercase(Locale.getDefault()).replace(" ", "")
                    val webView = ZCBaseUtil.createHtmlWebView(
                        requireBaseActivity(),
                        htmlMessage,
                        normalizedMessage.contains("zc_mobileviewport=true")
                    )
                    val errorDialog = ZCBaseUtil.showWebViewAlert(requireBaseActivity(), webView, "")
                    errorDialog.setCanceledOnTouchOutside(false)
                    errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                        errorDialog.dismiss()
                    }
                    // Messages containing an image get a fixed 350dp WebView height, and text-only
                    // ones wrap their content, so an image does not leave the WebView unsized.
                    if (normalizedMessage.contains("<img")) {
                        val height = ZCBaseUtil.dpToPxInt(fragmentContext, 350)
                        webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                    } else {
                        webView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }
                } else {
                    // Plain messages turn newlines into <br/> before HTML parsing, because
                    // Html.fromHtml would otherwise collapse them into spaces. If parsing throws,
                    // the message keeps its <br/> form.
                    try {
                        message = message.replace("\n", "<br/>")
                        message = Html.fromHtml(message).toString()
                    } catch (e: Exception) {
                    }
                    if (isNewTheme) {
                        val errorDialog = NewThemeCustomAlertDialogUtil.showMessageDialog(fragmentContext, message, "")
                        val neutralButton = NewThemeCustomAlertDialogUtil.getButton(errorDialog, DialogInterface.BUTTON_NEUTRAL)
                        neutralButton?.setOnClickListener {
                            errorDialog.dismiss()
                        }
                    } else {
                        val errorDialog = ZCBaseUtil.showSingleButtonAlert(context, message, "")
                        errorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                            errorDialog.dismiss()
                        }
                    }
                }
                // Every alert message opens its own dialog, so three messages stack three dialogs.
                // Any one of them stops the form from closing below.
                dialogShown = true
            }
            // The list is cleared after display so a later call on the same model does not show
            // these messages again.
            messages.clear()
        }

        if (infoMessage != null) {
            val infoDialog = AlertDialogUtil.createSimpleDialog(context, infoMessage, "", true)
            // The info message is cleared as soon as it is shown. Its close handler is wired only
            // when no alert dialog came first.
            formModel.infoMessage = null
            if (!dialogShown) {
                infoDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    infoDialog.dismiss()
                }
                dialogShown = true
            }
        }

        if (formModel.showBottomSheet) {
            formModel.showBottomSheet = false
            FormMessageBottomSheet(formModel).show(requireBaseActivity().supportFragmentManager, bottomSheetTag)
        }

        // Closing the form waits while any dialog is open, so the user can read the message first.
        if (!dialogShown && closeForm) {
            openLink(true, false, closeForm, requireBaseActivity(), retainValues, model)
        }
        // The flag is reset before applyFormState runs, so a reentrant call cannot trigger a
        // second reset.
        if (formModel.resetRequired) {
            formModel.resetRequired = false
            formVM.actionType = 102
            applyFormState()
        }
    }

    /**
     * This returns null unless the query text is non-empty, a lookup table exists and the form has
     * a non-empty recordLinkId. The search itself runs on the IO dispatcher.
     */
    suspend fun requestLookupData(field: FormField, value: EditableMessageState): Any? {
        val searchText = value.queryText()
        if (searchText.isNotEmpty()) {
            val lookupTable = formVM.lookupTable
            if (lookupTable != null) {
                val recordLinkId = formVM.formModel?.recordLinkId ?: ""
                if (recordLinkId.isNotEmpty()) {
                    val recordId = getRecordId()
                    return withContext(Dispatchers.IO) {
                        lookupTable.searchRecords(searchText, field, recordLinkId, recordId)
                    }
                }
            }
        }
        return null
    }

    @Composable
    fun FormComposeScope.computeWidthModifier(): Modifier {
        // The content is capped at the current screen width in dp before the shared form modifier
        // is applied.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        return Modifier.widthIn(max = screenWidth.dp).then(formContentModifier())
    }

    /**
     * Errors are appended to the caller's list, so one list can collect errors across several
     * fields. Field types that are neither text nor multi-value add nothing.
     */
    suspend fun collectValidationErrors(field: FormField, value: FieldValue2, errors: MutableList<CancellableJob>) {
        if (FieldType3.isTextType(field.type)) {
            val textValue = value as EditableMessageState
            // Text validation is skipped when the field already shows an error, is empty or does
            // not require validation.
            if (textValue.errorText().isNotEmpty() || textValue.valueText().isEmpty() || !textValue.isValidationRequired) {
                return
            }
            val validator = AppContext.instance.fieldValidator()
            val formModel = formVM.formModel!!
            // The network state is passed to the validator, which decides how to treat offline
            // input.
            val isOnline = ZCBaseUtil.isNetworkAvailable(fragmentContext)
            val error = validator.validateField(textValue, formModel, isOnline)
            if (error != null) {
                errors.add(error)
            }
        } else if (FieldType3.isMultiValueType(field.type)) {
            val listField = value as ListField
            val items = listField.valueList?.getItems() ?: return
            // Validate only when some entry has a value and no error yet
            if (!items.any { it.errorText.isEmpty() && it.valueText.isNotEmpty() && it.isValidationRequired }) {
                return
            }
            val validator = AppContext.instance.fieldValidator()
            val formModel = formVM.formModel!!
            val isOnline = ZCBaseUtil.isNetworkAvailable(fragmentContext)
            // Offline list fields are queued at most once on the model's pending list and yield no
            // errors now.
            val fieldErrors = if (!isOnline) {
                // Offline: keep the field for validation later
                if (!formModel.pendingValidationFields.contains(listField)) {
                    formModel.addPendingValidationField(listField)
                }
                null
            } else {
                validator.validateListField(listField, formModel)
            }
            if (fieldErrors != null) {
                errors.addAll(fieldErrors)
            }
        }
    }

    fun showRemoveConfirmation(field: FormField, onConfirm: () -> Unit) {
        val activity = requireBaseActivity()
        val messageRes = R.string.do_you_want_to_remove_msg_with_dynamic_fieldName
        // The display name is preferred, then the field name, then an empty string. The name is
        // lowercased to sit inside the sentence.
        val fieldName: String = field.displayName ?: field.fieldName ?: ""
        val confirmMessage = getString(messageRes, fieldName.lowercase(Locale.getDefault()))
        val removeLabel = getString(R.string.ui_label_remove)
        val dialog = AlertDialogUtil.defaultAlertDialogTypeShow(
            activity,
            "",
            confirmMessage,
            removeLabel,
            TwoButtonAlertDialogInfo.fromDefaultType(requireBaseActivity(), DefaultAlertDialogType.WARNING)
        )
        // onConfirm runs before the dialog is dismissed and only on the positive button. Any other
        // dismissal does nothing.
        AlertDialogUtil.getButton(dialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
    }

    companion object {
        var currentFragment: FormFragment? = null
        var snackbarBuilder: Snackbar? = null
        val activeForms: ArrayList<Any> = ArrayList()

        /**
         * Tags are removed only when both an opening and a closing tag are present. The opening
         * tag is matched together with its trailing space, so "<strong>x</strong>" keeps its
         * "<strong>".
         */
        fun stripStrongTags(message: String): String {
            return if (message.contains("<strong>") && message.contains("</strong>")) {
                message.replace("<strong> ", "").replace("</strong>", "")
            } else {
                message
            }
        }

        /**
         * An address field counts as editable if any of its three input options is enabled.
         */
        fun isEditableAddress(field: FormField): Boolean {
            return FieldType3.isAddressType(field.type) &&
                (field.allowManualEntry || field.allowCurrentLocation || field.allowMapSelection)
        }

        fun hasAddressSuggestions(field: FormField?): Boolean {
            if (field != null && field.type == FieldType3.ADDRESS && field.isAddressLookupEnabled) {
                val value = field.value
                // The value is cast to AddressValue without a check, so a lookup-enabled address
                // field must hold an AddressValue or null.
                if (value != null && (value as AddressValue).isGeoLookupEnabled) {
                    return true
                }
            }
            return false
        }

        /**
         * The scanner class is looked up by name and yields null when it is not on the classpath,
         * so callers must handle its absence.
         */
        fun getCardScannerActivity(): Class<*>? {
            return try {
                Class.forName("com.zoho.creator.cardscanner.ZCCardScannerActivity")
            } catch (e: ClassNotFoundException) {
                null
            }
        }

        fun dismissLoadingDialog() {
            ZCBaseUtil.loaderDialog?.dismiss()
        }

        fun dismissCurrentPopup() {
            val snackbar = snackbarBuilder
            if (snackbar != null && snackbar.isShownOrQueued) {
                // The snackbar is hidden before it is dismissed, so it disappears at once instead
                // of animating out.
                snackbarBuilder!!.view.visibility = View.INVISIBLE
                snackbarBuilder!!.dismiss()
            }
        }
    }
}
