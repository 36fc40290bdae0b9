package com.zoho.creator.ui.form

import android.content.Context
import android.util.Log
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.coroutineScope
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogContent
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.staterestoration.interfaces.StateRestorationModuleHelper
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import kotlinx.coroutines.launch

import unnamed.AddressValue
import unnamed.CameraCloseSuspendLambda
import unnamed.CreatorApiClient
import unnamed.DefaultTransitionSet
import unnamed.DialogButtonListener
import unnamed.DispatchClickListener
import unnamed.DisplayMode
import unnamed.EditableMessageState
import unnamed.FieldDisplayMode
import unnamed.FieldRegistry
import unnamed.FieldType
import unnamed.FormActionCallbacks
import unnamed.FormClickListener
import unnamed.FormConstants
import unnamed.FormDelegate
import unnamed.FormField
import unnamed.FormStateRestorationHelper
import unnamed.FormViewModel
import unnamed.LocationResult
import unnamed.NetworkInfoUtil
import unnamed.SubformUtils
import unnamed.SuspendLambdaBridge
import unnamed.ToastUtil
import unnamed.TransitionBase
import unnamed.TransitionUtil

/**
 * Form screen fragment; back handling, field-change processing and location error prompts are
 * routed through the view model in formVM, which must be initialised before any of these methods
 * run.
 */
class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    var gridContainer: LinearLayout? = null
    var isScanPending: Boolean = false
    var isDrawerLayout: Boolean = false
    var hasDeferredSave: Boolean = false
    lateinit var formVM: FormViewModel
    var addressFields: ArrayList<FormField>? = null
    lateinit var fragmentView: View
    var actionBarTitleView: ZCCustomTextView? = null
    var isFormLoaded: Boolean = false
    var appViewModel: ZCAppViewModel? = null
    var containerView: ViewGroup? = null
    lateinit var fragmentContext: Context
    var density: Float = 0f
    var display: Display? = null
    var formDelegate: FormDelegate? = null
    var isDataReady: Boolean = false
    var animationHelper: PaymentPanel? = null
    var isBlocking: Boolean = false
    var pendingFieldUpdate: Boolean = false
    var rootLayout: ConstraintLayout? = null
    var deferredFields = ArrayList<FormField>()
    lateinit var pendingEvents: FieldRegistry

    fun handleScanFailure(errorType: Int, isLastFailure: Boolean) {
        // Only error types 22 and 29 show the scan-failed toast; every other type fails without a
        // message.
        if (errorType == 22 || errorType == 29) {
            val applicationContext = hostActivity.applicationContext
            ToastUtil.showToast(resources, R.string.form_error_failedtoscan, applicationContext, 0)
        }

        // The next pending step runs only after the last failure, in the subform queue when
        // editing inline and in the main form queue otherwise.
        if (isLastFailure) {
            if (isInlineEditing) {
                processSubFormPending()
            } else {
                processNextPendingField()
            }
        }
    }

    override fun onFieldUpdated(field: FormField?, silent: Boolean) {
        if (field != null && !field.pendingChanges.isNullOrEmpty()) {
            refreshFormView()
        }

        if (!isDataReady && ZCBaseUtil.isOnlineMode(hostActivity)) {
            if (field != null) {
                val logicalName = field.fieldLabel
                val type = field.fieldType

                if (formVM.canEditLinks) {
                    val cell = field.selectedCell
                    if (cell != null && cell.hasValue() && cell.isChanged) {
                        formVM.serviceHelper?.let {
                            field.selectedCell?.let { value ->
                                it.launchRequest(CameraCloseSuspendLambda(value, it, null, 4))
                            }
                        }
                    }
                }

                // Form state 4 skips the lookup and validation branch entirely; in that state only
                // address suggestions are handled.
                if (formVM.formState != 4) {
                    if (field.pinned || field.active || field.mandatory || field.visible) {
                        if (field.child) {
                            // For a field inside a subform, the parent's current subform row is
                            // given the new value before the lookup, so these non-null assertions
                            // need parentGroup, currentSubForm and selectedCell to be set.
                            field.parentGroup!!.currentSubForm!!.latestValue = field.selectedCell!!.value
                        }

                        if (type == FieldType.SINGLE_LINE || type == FieldType.DECIMAL ||
                            type == FieldType.NUMBER || type == FieldType.EMAIL ||
                            type == FieldType.FORMULA || type == FieldType.DATE ||
                            type == FieldType.TIME || type == FieldType.DATE_TIME ||
                            type == FieldType.CURRENCY || type == FieldType.PERCENTAGE ||
                            type == FieldType.MULTI_LINE || type == FieldType.RICH_TEXT ||
                            type == FieldType.EXTERNAL_LINK || type == FieldType.PHONE_NUMBER ||
                            type == FieldType.URL || FieldType.isSimpleType(type)
                        ) {
                            // Every branch below returns early when the value is unchanged and the
                            // call is not silent, so a field only triggers a lookup once per real
                            // edit; clearing isChanged afterwards keeps a repeat call from firing
                            // again.
                            val value = field.selectedCell!!
                            if (!value.isChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            value.isChanged = false
                        } else if (type == FieldType.NAME) {
                            val value = field.selectedCell!!
                            if (!value.isChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            value.isChanged = false
                        } else if (type == FieldType.ADDRESS) {
                            val value = field.selectedCell!!
                            if (!value.isChanged && !silent) {
                                pendingFieldUpdate = false
                                return
                            }
                            if (!field.linkable) {
                                // When the address field is not linkable, both street lines are
                                // blanked before the lookup runs, so stale street text is never
                                // sent along with the new value.
                                val address = value as AddressValue
                                address.setStreet("")
                                address.setStreetLine2("")
                            }
                            value.isChanged = false
                        } else if (FieldType.isChoiceType(type)) {
                            // Unlike the text, name and address branches, the choice and
                            // multi-select branches return without resetting pendingFieldUpdate,
                            // so that flag keeps its earlier value on this path.
                            val value = field.selectedCell!!
                            if (!value.isChanged && !silent) {
                                return
                            }
                            value.isChanged = false
                        } else if (FieldType.isMultiSelectType(type)) {
                            val value = field.selectedCell!!
                            if (!value.isChanged && !silent) {
                                return
                            }
                            value.isChanged = false
                        }

                        if (type == FieldType.ADDRESS && hasAddressSuggestions(field)) {
                            if (formVM.changeTracker != null) {
                                pendingEvents.add(logicalName)
                            }
                            // Register the lookup as pending before it is launched
                            val key = FormConstants.getPendingKey(field)
                            val request = FormConstants(formVM, field, this, null)
                            FormConstants.pendingRequests?.put(key + "_pending", request)
                            // The coroutine is tied to the host activity's lifecycle scope, so the
                            // address lookup is cancelled if the activity is destroyed.
                            hostActivity.lifecycle.coroutineScope.launch(block = SuspendLambdaBridge(this, field, key, null, 25))
                            // Address fields with suggestions end here and skip resolveLookup
                            // below; both paths record the label in pendingEvents only when a
                            // change tracker exists.
                            return
                        }

                        if (formVM.changeTracker != null) {
                            pendingEvents.add(logicalName)
                        }
                        FormConstants.resolveLookup(field, formVM, this)
                        return
                    }

                    if (hasAddressSuggestions(field)) {
                        createChoiceHelper(field)
                        return
                    }
                    if (type == FieldType.ADDRESS) {
                        if ((field.selectedCell as AddressValue).isLocationFilled && !field.linkable) {
                            (field.selectedCell as AddressValue).setStreet("")
                            (field.selectedCell as AddressValue).setStreetLine2("")
                        }
                    }
                    // A pending scan submits the form once the changed field has been processed.
                    if (isScanPending) {
                        submitForm()
                        return
                    }
                } else if (hasAddressSuggestions(field)) {
                    createChoiceHelper(field)
                    return
                }
            }
        } else if (!ZCBaseUtil.isOnlineMode(hostActivity) && field != null) {
            // Offline, only picker-type fields are handled: their value is recorded as an edited
            // value on the template, and no lookup is made.
            if (FieldType.isPickerType(field.fieldType)) {
                formVM.formTemplate!!.addEditedValue(field.selectedCell as EditableMessageState)
                return
            }
        }
    }

    /**
     * Returns true when the back press was consumed here and false when the caller should handle
     * it. The checks run in priority order: drawer, overlay, keyboard, payment panel, blocking
     * state, inline editing, then the unsaved-changes prompt.
     */
    fun handleBackPressed(forceFinish: Boolean, onFinish: (() -> Unit)?): Boolean {
        if (isDrawerLayout) {
            return false
        }

        // A visible overlay is dismissed first, and the next pending field is processed before
        // anything else on the screen reacts.
        if (rootLayout != null && rootLayout!!.visibility == View.VISIBLE) {
            rootLayout!!.visibility = View.GONE
            processNextPendingField()
            return true
        }

        val scrollView = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout

        // Hiding the keyboard consumes the press only when forceFinish is set; otherwise handling
        // continues to the checks below.
        if (scrollView.keyboardState) {
            val imm = scrollView.activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(scrollView.windowToken, 0)
            if (forceFinish) {
                return true
            }
        }

        if (animationHelper != null) {
            val panel = animationHelper
            val container = panel!!.containerView!!
            if (container.visibility == View.VISIBLE) {
                panel.animateOut()
                return true
            }
        }

        // While blocking, the press is swallowed so the form cannot be left mid-operation.
        if (isBlocking) {
            return true
        }

        if (isInlineEditing) {
            if (hasDeferredSave) {
                return false
            }

            val field = formVM.currentField
            val mode = field?.displayMode

            // In grid view, the activity finishes with result -1 only when showVisibleSubforms
            // returns false; otherwise the press is consumed and the screen stays open.
            if (mode == FieldDisplayMode.GRID_VIEW) {
                if (!SubformUtils.showVisibleSubforms(gridContainer, field!!, density, formVM.formTemplate!!.layoutConfig, true)) {
                    hostActivity.setResult(-1)
                    hostActivity.finish()
                    return true
                }
                return true
            } else {
                if (mode == FieldDisplayMode.LIST_VIEW) {
                    return false
                }
                hostActivity.setResult(-1)
                hostActivity.finish()
                return true
            }
        }

        // With no template loaded or no unsaved changes, the form closes straight away, and
        // onFinish, when given, runs after the close.
        if (formVM.formTemplate == null) {
            onFinish?.let { callback ->
                closeForm {
                    callback()
                }
            } ?: run {
                closeForm(null)
            }
            return true
        }

        if (!formVM.hasUnsavedChanges) {
            onFinish?.let { callback ->
                closeForm {
                    callback()
                }
            } ?: run {
                closeForm(null)
            }
            return true
        }

        var message = if (forceFinish) {
            fragmentContext.resources.getString(R.string.form_message_exitform)
        } else {
            fragmentContext.resources.getString(R.string.form_message_exitform_bottombar)
        }
        // The exit message is picked in this order: inline-mode forms take the stateless message;
        // form states 3 and 4 take the update message; any other state takes the draft message
        // when a draftId is present, and otherwise the default message chosen by forceFinish.
        if (formVM.formTemplate!!.isInlineMode) {
            message = fragmentContext.resources.getString(R.string.form_message_exitstatelessform)
        } else {
            val formState = formVM.formState
            if (formState != 3 && formState != 4) {
                val draftId = formVM.formTemplate!!.draftId
                if (!draftId.isNullOrEmpty()) {
                    message = fragmentContext.resources.getString(R.string.form_message_exitformdraft)
                }
            } else {
                message = fragmentContext.resources.getString(R.string.form_message_exitformupdate)
            }
        }

        val positiveLabel = fragmentContext.resources.getString(R.string.ui_label_ok)
        val dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(
            hostActivity,
            "",
            message,
            positiveLabel,
            TwoButtonAlertDialogInfo.create(hostActivity, DefaultAlertDialogType.WARNING)
        )
        // The dialog is not cancellable, so it only closes through its buttons; the positive
        // button (-1) hands onFinish and the dialog to the dispatch listener.
        dialog.setCancelable(false)

        AlertDialogUtil.findButton(dialog, -1).setOnClickListener(
            DispatchClickListener(this, onFinish, dialog, 22)
        )
        return true
    }

    fun showGeolocationLoader() {
        val textView = anchorView.findViewById<ZCCustomTextView>(R.id.loader_textview)

        if (textView != null) {
            // Shows the loader text, with a 200 ms transition on the progress layout; nothing
            // happens when the anchor view has no loader text view.
            val message = fragmentContext.resources.getString(R.string.form_geolocation_loader_message) + "..."
            textView.text = message

            val loaderLayout = anchorView.findViewById<View>(R.id.relativelayout_progressbar) as RelativeLayout

            val transition: TransitionBase = DefaultTransitionSet()
            transition.setDuration(200L)
            TransitionUtil.beginDelayedTransition(loaderLayout, transition)
            textView.visibility = View.VISIBLE
        }
    }

    override fun getStateRestorationHelper(): StateRestorationModuleHelper {
        return FormStateRestorationHelper
    }

    fun showLocationError(result: LocationResult, errorMessage: DisplayMode?) {
        val errorCode = result.code
        var message = ""
        var actionLabel: String? = null
        var dialogTitle: String? = null

        var onActionClick: FormClickListener? = null

        when (errorCode) {
            103 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_allowlocationpermission, fragmentContext.resources.getString(R.string.ui_label_appname))
                actionLabel = fragmentContext.resources.getString(R.string.form_geolocation_label_allow)
            }
            104 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_turnonlocationservice)
                actionLabel = fragmentContext.resources.getString(R.string.form_geolocation_label_turnon)
            }
            106 -> {
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_disablemocklocation)
                actionLabel = fragmentContext.resources.getString(R.string.permissions_message_gotosettings)
                onActionClick = FormClickListener(this, 5)
            }
            // These codes send an analytics event built from the colon-separated network status.
            // Missing fields are sent as empty strings; for example, "wifi:on" gives net="wifi",
            // wifi="on", and the other four keys are empty.
            105, 109, 110, 101, 111 -> {
                val status = NetworkInfoUtil.getNetworkInfo(fragmentContext)
                val parts = status.split(":")

                CreatorApiClient.sendEventWithData(
                    12010,
                    mapOf(
                        "status" to errorCode.toString(),
                        "net" to (if (parts.size > 0) parts[0] else ""),
                        "wifi" to (if (1 < parts.size) parts[1] else ""),
                        "signal" to (if (2 < parts.size) parts[2] else ""),
                        "wifiScan" to (if (3 < parts.size) parts[3] else ""),
                        "btScan" to (if (4 < parts.size) parts[4] else ""),
                        "simSignal" to (if (5 < parts.size) parts[5] else "")
                    )
                )
                message = fragmentContext.resources.getString(R.string.form_geolocation_message_retry)
                // The title shows the code and the raw status, for example "<error code label>:
                // 105:wifi:on".
                dialogTitle = fragmentContext.resources.getString(R.string.form_error_code) + ": " + errorCode + ":" + status
                actionLabel = fragmentContext.resources.getString(R.string.Retry)
            }
            107 -> {
                // Code 107 shows the caller's message, so errorMessage must be non-null for that
                // code.
                message = errorMessage!!.message
            }
            108 -> {
                message = fragmentContext.resources.getString(R.string.location_error_locationmodulenotavailable)
            }
            else -> {
            }
        }

        // Unknown codes leave the message empty, and in that case no prompt is shown.
        if (message.isNotEmpty()) {
            showLocationInfoDisplay(message, actionLabel, onActionClick, dialogTitle)
        }
    }

    fun showImproveLocationAccuracyDialog() {
        // Resources and the host activity are needed below, so the dialog is skipped while the
        // fragment is detached.
        if (!isAdded) {
            Log.e("FormFragment", "showImproveLocationAccuracyDialog: fragment not added, skipping")
            return
        }

        Log.e("FormFragment", "showImproveLocationAccuracyDialog: showing settings-fallback prompt")

        val title = fragmentContext.resources.getString(R.string.form_geolocation_title_improveaccuracy)
        val message = fragmentContext.resources.getString(R.string.form_geolocation_message_improveaccuracy)
        val positiveButton = fragmentContext.resources.getString(R.string.form_geolocation_label_turnon)

        // Empty title or message strings are passed as null, so the dialog leaves out that part
        // instead of showing blank text.
        val content = AlertDialogContent(
            if (title.isNullOrEmpty()) null else title,
            if (message.isNullOrEmpty()) null else message,
            null,
            positiveButton,
            null
        )

        val dialog = AlertDialogUtil.createComposeDialog(hostActivity, content)
        AlertDialogUtil.findButton(dialog, -1).setOnClickListener(DialogButtonListener(dialog, this, 5))
    }

}
