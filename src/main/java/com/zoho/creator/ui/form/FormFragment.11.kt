package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.ui.base.AppPermissionsUtil
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType
import com.zoho.creator.ui.base.ar.ARUtil
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import unnamed.MultiRoleHolder
import unnamed.ThemeColors
import unnamed.FormActionCallbacks
import unnamed.PermissionResultCallback
import unnamed.FieldModel
import unnamed.FormField
import unnamed.FormViewModel
import unnamed.ImageFieldHandler
import unnamed.FontFamilySpec
import unnamed.FormBroadcastReceiver
import unnamed.StateHolder5
import unnamed.FormFieldView
import unnamed.PendingAction2
import unnamed.FieldType3
import unnamed.DialogHelper
import unnamed.FormLookupHelper
import unnamed.IntentLaunchAction
import unnamed.KeyedValueList
import unnamed.MultiImageIntentBuilder
import unnamed.CrmAccessCallbackWrapper
import unnamed.DialogButtonListener
import unnamed.FieldValue2
import unnamed.ExpandableListing
import unnamed.DialogCancelListener
import unnamed.EditableMessageState
import unnamed.FieldFocusRunnable
import unnamed.FormTemplate
import unnamed.ActionHandler6

class FormFragment() : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper,
    ZCEmbeddableForm, IntegrationDelegateProvider {
    var formStateHolder: FormBroadcastReceiver? = null
    var formLabel: String = "Form"
    var containerHidden: Boolean = true
    var nfcManager: INfcManager? = null
    var nfcIntentFilter: IntentFilter? = null
    var appViewModel: ZCAppViewModel? = null
    var fieldValues: ArrayList<*> = ArrayList<Any>()
    var autoRefresh: Boolean = true
    var pendingActions: ArrayList<*> = ArrayList<Any>()
    var pendingRequests: ArrayList<*> = ArrayList<Any>()

    lateinit var formVM: FormViewModel
    var fileUploader: ImageFieldHandler? = null
    val isEmbedded: Boolean
    val screenTitle: String
    var animatorSet: AnimatorSet? = null
    var fieldLoader: ThemeColors? = null
    var urlFields: ArrayList<*>? = null
    var hasPendingRefresh: Boolean = false

    /** Whether the form's query parameters contain an NFC tag parameter. */
    fun hasNfcTagField(): Boolean {
        val componentInfo = formVM.componentInfo ?: return false
        val queryString = componentInfo.queryString ?: return false
        // Only the key part before the first "=" is tested, so a matching prefix in a value never
        // counts. For "a=1&zc_NFCTAG_x=2" the second pair matches and the result is true.
        return queryString.split("&").any { it.split("=")[0].startsWith("zc_NFCTAG_") }
    }

    fun handleLocationUpdate2(formTemplate: FormTemplate, location: Location) {
        // Without the geo restriction the location is stored and loading continues with no
        // distance check at all.
        if (formTemplate.hasGeoPermission) {
            val dm = formTemplate.displayMode!!
            val anchor = dm.anchor.value as Location
            val distanceM = anchor.distanceTo(location).toDouble()
            // Radius is converted to metres to match Location.distanceTo. For radius 2 with unit
            // "K" the limit is 2000.0 m, with "M" it is 3218.688 m. Any other unit gives 0.0, so
            // only a distance of exactly zero passes.
            val radiusM = when (dm.unit) {
                "M" -> dm.radius * 1609.344
                "N" -> dm.radius * 1852.0
                "K" -> dm.radius * 1000.0
                else -> 0.0
            }
            // The boundary is inclusive: a device exactly on the radius is treated as inside.
            if (distanceM <= radiusM) {
                formTemplate.geoLocation = CrmAccessCallbackWrapper(location)
                // Form type 4 takes the AR path instead of loading inputs directly.
                if (formVM.formType == 4) ensureArModule() else loadFormInputs()
            } else {
                showLocationInfoDisplay(dm.message, null, null, null)
            }
        } else {
            formTemplate.geoLocation = CrmAccessCallbackWrapper(location)
            if (formVM.formType == 4) ensureArModule() else loadFormInputs()
        }
    }

    fun isDeferredSaveAllowed(): Boolean {
        return deferredSaveAllowed
    }

    var dialogShowing: Boolean = false
    var isDrawerLayout: Boolean = false
    var isInTransition: Boolean = false
    lateinit var fragmentView: View
    var formListener: DialogHelper? = null
    var fieldList: ArrayList<FormField>? = null
    var focusRequested: Boolean = false
    var hasDeferredSave: Boolean = false
    var isFormLoaded: Boolean = false
    var isScanPending: Boolean = false
    var fieldsContainer: LinearLayout? = null
    var actionBarTitleView: ZCCustomTextView? = null
    var choiceHelper: PendingAction2? = null
    var activeSubformRow: KeyedValueList? = null
    var actionHandler: ActionHandler6? = null
    var deferredSaveAllowed: Boolean = false
    var isInlineEditing2: Boolean = false
    var rootLayout: ConstraintLayout? = null
    lateinit var fragmentContext: Context
    /**
     * Drains formVM.pendingFields one field at a time. Each branch removes the head before
     * starting its capture, so a callback that calls back in sees the next field. Once the list is
     * empty, auto refresh is restored and task 110 runs.
     */
    fun processNextPendingField() {
        if (formVM.pendingFields.size > 0) {
            autoRefresh = false
            val firstElement = formVM.pendingFields[0]
            val zcFormField = firstElement as FormField
            val zcFieldType = zcFormField.type
            val fieldName = zcFormField.fieldName
            // NFC is used only when the field asks for it and the device has an adapter. Otherwise
            // the field falls through to the other capture paths.
            if (zcFormField.ruleSet!!.nfcEnabled && nfcManager != null && nfcManager?.isNfcAdapterAvailable() == true) {
                formVM.pendingFields.removeAt(0)
                if (nfcManager != null && nfcManager?.isNfcEnabled() == true) {
                    rootLayout!!.setVisibility(View.VISIBLE)
                    containerHidden = false
                    animatorSet!!.start()
                } else {
                    val hostActivity = getHostActivity()
                    var info =
                        formVM.form!!.displayName + " " + getString(R.string.nfcenablesettings_alertmessage)
                    val string: String =
                        getString(R.string.permissions_message_gotosettings)
                    val dialogContext = context!!
                    val dialog = AlertDialogUtil.showAlertDialog(
                        hostActivity,
                        "",
                        info,
                        string,
                        TwoButtonAlertDialogInfo.create(dialogContext, DefaultAlertDialogType.DEFAULT),
                    )
                    val positiveButton = AlertDialogUtil.getDialogButton(dialog, -1)
                    positiveButton.setOnClickListener(DialogButtonListener(this, dialog, 2))
                    val negativeButton = AlertDialogUtil.getDialogButton(dialog, -2)
                    negativeButton.setOnClickListener(DialogButtonListener(this, dialog, 3))
                    dialog.setOnCancelListener(DialogCancelListener(this, dialog))
                }
                // The receiver is registered whether or not NFC is currently on, so a change in
                // adapter state reaches this fragment after the settings dialog.
                nfcIntentFilter = IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED")
                formStateHolder = FormBroadcastReceiver(this, 4)
                getHostActivity().registerReceiver(formStateHolder, nfcIntentFilter)
                return
            }
            if (zcFieldType == FieldType3.AR_FIELD) {
                formVM.pendingFields.removeAt(0)
                ARUtil.checkArAvailability(
                    getHostActivity(),
                    DialogHelper(22, zcFormField, this)
                )
                return
            }
            // Calculated and hidden fields need no capture and are skipped by recursing. A long
            // run of them deepens the stack by one frame each.
            if (zcFormField.isCalculated() || zcFormField.hidden) {
                formVM.pendingFields.removeAt(0)
                processNextPendingField()
                return
            }
            if (zcFieldType == FieldType3.IMAGE) {
                // The previously captured image for this field is cleared first, so a stale
                // capture is not picked up on load.
                ZCBaseUtil.putSharedObject(null as Any?, "ON_LOAD_CAPTURED_IMAGE_$fieldName")
                putExtra(zcFormField.fieldValue, fieldName)
                formVM.pendingFields.removeAt(0)
                val cellValue4 = zcFormField.fieldValue as EditableMessageState
                val imageFieldHandler = fileUploader
                // With no fileUploader the field is already removed, so it is dropped without any
                // capture.
                if (imageFieldHandler != null) {
                    imageFieldHandler.captureImage(
                        MultiImageIntentBuilder.buildImageRequest(cellValue4, false),
                        StateHolder5(1, this, cellValue4)
                    )
                }
                return
            }
            if (zcFieldType == FieldType3.IMAGE_MULTI_FILE) {
                formVM.pendingFields.removeAt(0)
                // During a transition the multi-image capture uses a separate handler call and
                // callback type.
                if (isInTransition) {
                    val fma2 = zcFormField.fieldValue as FieldModel
                    val imageFieldHandler2 = fileUploader
                    if (imageFieldHandler2 != null) {
                        imageFieldHandler2.captureMultipleImagesInTransition(
                            MultiImageIntentBuilder.buildMultiImageRequest(fma2, false, 0, ""),
                            FontFamilySpec(this, fma2)
                        )
                    }
                } else {
                    val fma = zcFormField.fieldValue as FieldModel
                    val imageFieldHandler3 = fileUploader
                    if (imageFieldHandler3 != null) {
                        imageFieldHandler3.captureMultipleImages(
                            MultiImageIntentBuilder.buildMultiImageRequest(fma, false, 0, ""),
                            MultiRoleHolder(1, this, fma)
                        )
                    }
                }
                return
            }
            val activity3 = getHostActivity()
            val intentFor = FormUtils.buildFieldIntent(activity3, zcFormField, true)
            putScreenTrackingId(intentFor)
            zcFormField.fieldValue.also { putExtra(it, fieldName) }
            formVM.pendingFields.removeAt(0)
            val hostActivity3 = getHostActivity()
            val launchAction = IntentLaunchAction(this, intentFor, 2)
            // Newer API levels (above 28) use request code 106 and older ones use 100. Both paths
            // hand the same callback to the permission check.
            val requestCode = if (Build.VERSION.SDK_INT > 28) 106 else 100
            val permissionHelper = PermissionResultCallback(1, launchAction)
            val hasPermission = AppPermissionsUtil.checkAndRequestPermission(
                hostActivity3,
                this,
                requestCode,
                211,
                true,
                false,
                null,
                permissionHelper
            )
            // When the permission is already held, the launch runs immediately. Otherwise it is
            // left to the permission result callback.
            if (hasPermission) {
                permissionHelper.onPermissionGranted()
            }
            return
        }
        // Reached only when no pending fields remain: the capture container is hidden again and
        // task 110 is queued.
        autoRefresh = true
        rootLayout?.setVisibility(View.GONE)
        containerHidden = true
        formVM.taskType = 110
        formVM.taskPending = true
        formVM.runTask(this)
    }

    fun isSubmitting(): Boolean {
        return formVM.submitting
    }

    override fun onRestoreState(bundle: Bundle?) {

    }

    /**
     * The sub-form counterpart of processNextPendingField. It expects the base sub-form field to
     * be stored in the shared objects under "SUB_FORM_BASE_SUBFORM_FIELD". The cast fails if that
     * entry is missing.
     */
    fun processSubFormPending() {
        val field = ZCBaseUtil.sharedObjects["SUB_FORM_BASE_SUBFORM_FIELD"] as FormField
        val list = formVM.pendingSubFormFields!!
        if (list.size > 0) {
            autoRefresh = false
            val field2 = formVM.pendingSubFormFields!![0] as FormField
            val type = field2.type
            val fieldName = field2.fieldName
            // Both the base field and the current field are marked as capture started before any
            // capture is launched.
            field.captureStarted = true
            field2.captureStarted = true
            if (FieldType3.isImageType(type)) {
                ZCBaseUtil.putSharedObject(null as Any?, "ON_LOAD_CAPTURED_IMAGE_$fieldName")
                putExtra(field2.fieldValue, fieldName)
                // The field name is recorded before removal so that, once the list drains, its
                // value can be found in fieldValueMap.
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val cellValue5 = field2.fieldValue as EditableMessageState
                val imageFieldHandler = fileUploader
                if (imageFieldHandler != null) {
                    imageFieldHandler.captureImage(
                        MultiImageIntentBuilder.buildImageRequest(cellValue5, false),
                        StateHolder5(1, this, cellValue5)
                    )
                }
            } else if (type == FieldType3.IMAGE_MULTI_FILE) {
                putExtra(field2.fieldValue, fieldName)
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val fma = field2.fieldValue as FieldModel
                val imageFieldHandler2 = fileUploader
                if (imageFieldHandler2 != null) {
                    imageFieldHandler2.captureMultipleImages(
                        MultiImageIntentBuilder.buildMultiImageRequest(fma, false, 0, ""),
                        MultiRoleHolder(1, this, fma)
                    )
                }
            } else {
                val activity = getHostActivity()
                val intentFor = FormUtils.buildFieldIntent(activity, field2, true)
                putScreenTrackingId(intentFor)
                field2.fieldValue.also { putExtra(it, fieldName) }
                formVM.currentSubFormFieldName = fieldName!!
                formVM.pendingSubFormFields!!.removeAt(0)
                val hostActivity = getHostActivity()
                val launchAction = IntentLaunchAction(this, intentFor, 1)
                val requestCode = if (Build.VERSION.SDK_INT > 28) 106 else 100
                val permissionHelper = PermissionResultCallback(1, launchAction)
                val hasPermission = AppPermissionsUtil.checkAndRequestPermission(
                    hostActivity,
                    this,
                    requestCode,
                    211,
                    true,
                    false,
                    null,
                    permissionHelper
                )
                if (hasPermission) {
                    permissionHelper.onPermissionGranted()
                    return
                }
                return
            }
            return
        }
        autoRefresh = true
        setLoadingState(true)
        val currentFieldName = formVM.currentSubFormFieldName
        // Uses the name of the last field processed. If no value is stored for it, processing
        // simply ends.
        val subFormValue = formVM.fieldValueMap[currentFieldName] as FieldValue2?
        if (subFormValue == null) {
            onProcessingFinished()
            return
        }
        val zcFormField2 = subFormValue.field
        val dropDownFunctionality = field.hasDropDown
        // For an active field with a drop-down outside form type 3, the selected value is pushed
        // into the lookup sub-form and task 117 loads it. The save is deferred until that task
        // completes.
        if (dropDownFunctionality && formVM.formType != 3 && zcFormField2.active) {
            hasDeferredSave = true
            val subformBase = zcFormField2.lookupForm!!
            subformBase.currentSubForm!!.selectedValue = subFormValue.value
            // A loading label of the form "<label>..." is stored in shared state for the lookup
            // load.
            ZCBaseUtil.defaultDisplayMode = 999
            val sb = StringBuilder()
            sb.append(fragmentContext.resources.getString(R.string.ui_label_loading))
            sb.append("...")
            ZCBaseUtil.sessionId = sb.toString()
            formVM.taskType = 117
            formVM.taskPending = true
            formVM.runTask(this)
            return
        }
        // An inactive field with a drop-down starts the lookup load instead of the task.
        if (dropDownFunctionality && formVM.formType != 3) {
            startLookupLoad(field)
            return
        }
        // Pinned base fields are refreshed first, except in form type 10.
        if (field.pinned && formVM.formType != 10) {
            onFieldUpdated(field, false)
        }
        if (zcFormField2.active) {
            if (isEditableAddress(zcFormField2)) {
                val cellValue7 = zcFormField2.fieldValue!!
                runFieldExecution(zcFormField2, cellValue7, false)
            } else {
                onFieldUpdated(zcFormField2, false)
            }
        } else {
            onProcessingFinished()
            // A pending scan submits the form only on the inactive-field path, after processing
            // has finished.
            if (isScanPending) {
                submitForm()
            }
        }
    }

    fun isReadOnly(): Boolean {
        val isReadOnly = formVM.readOnly
        return isReadOnly
    }

    /**
     * In inline editing, only the first field that is neither a note nor calculated is a
     * candidate. If that field fails the focus checks, nothing is focused. Outside inline editing
     * the form's last field is used.
     */
    fun focusFirstEmptyField() {
        val zcFormField =
            if (isInlineEditing()) {
                val subform = formVM.activeSubFormField
                val template = subform?.subForm
                if (template != null && template.displayOptions == null) {
                    // Only the first field that is neither a note nor calculated is considered.
                    fieldList?.firstOrNull { !(it.type == FieldType3.NOTES || it.isEffectivelyCalculated()) }
                        ?.takeIf { it.type != FieldType3.RICH_TEXT && FormLookupHelper.isFocusableField(it) && !it.isAvailable() && (it.ruleSet?.disabled != true) }
                } else {
                    null
                }
            } else {
                formVM.form!!.lastField
            }
        if (zcFormField == null) {
            return
        }
        // Auto focus is skipped in drawer layouts and when the action handler turns it off. A null
        // handler counts as enabled.
        if (!isDrawerLayout) {
            val actionHandler = actionHandler
            if (actionHandler == null || actionHandler.autoFocusEnabled) {
                try {
                    val dynamicRowContainer =
                        fieldsContainer!!.findViewWithTag<View>(zcFormField.fieldName) as LinearLayout
                    val fieldType = zcFormField.type
                    val editText: ZCCustomEditText? =
                        when (fieldType) {
                            FieldType3.NAME ->
                                if (!zcFormField.showName) {
                                    dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextFirstName)
                                } else {
                                    null
                                }
                            FieldType3.PHONE_NUMBER ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextPhoneNumber)
                            FieldType3.ADDRESS ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextAddressLine1)
                            else ->
                                dynamicRowContainer.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                        }
                    if (isInlineEditing()) {
                        // Only an empty editor takes focus. In inline editing, focus is posted to
                        // run after layout instead of being requested now.
                        if (editText != null && editText.text.length == 0) {
                            editText.post(FieldFocusRunnable(editText, this, 0))
                            return
                        }
                    } else if (editText != null && editText.text.length == 0) {
                        focusRequested = true
                        editText.requestFocus()
                        val inputMethodManager =
                            getHostActivity().application.getSystemService("input_method") as InputMethodManager
                        // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                        inputMethodManager.showSoftInput(editText, 1)
                    }
                } catch (e: Exception) {
                    // Focusing is best effort; a missing view is ignored.
                }
            }
        }
    }

    fun isAutoSaveEnabled(): Boolean {
        val z = formVM.autoSaveEnabled
        return z
    }

    fun updateBackgroundVisibility() {
        if (!isInTransition && formVM.formType == 1 && !formVM.inlineEditing && fieldsContainer != null) {
            // For an empty container the range is 0..-1, so the loop does not run and the
            // background is left unchanged.
            val childIndices = IntRange(0, fieldsContainer!!.childCount - 1).iterator()
            while (childIndices.hasNext()) {
                // Only the first non-calculated child decides the outcome. The matcher is hidden
                // when it is an initialized section and shown otherwise, and the method returns
                // right after.
                val fieldView: FormFieldView = fieldsContainer!!.getChildAt(childIndices.nextInt()) as FieldRowView
                if (!fieldView.getZcField().isCalculated()) {
                    if (fieldView.getZcField().type == FieldType3.SECTION && fieldView.getZcField()
                            .initialized
                    ) {
                        fragmentView.findViewById<View>(R.id.rightLeftLayoutBackgroundMatcher)
                            .setVisibility(View.GONE)
                        return
                    } else {
                        fragmentView.findViewById<View>(R.id.rightLeftLayoutBackgroundMatcher)
                            .setVisibility(View.VISIBLE)
                        return
                    }
                } else {
                    continue
                }
            }
        }
    }

    fun isInlineEditing(): Boolean {
        val z = formVM.inlineEditing
        return z
    }

    override fun onRefreshRequested(listing: ExpandableListing) {
        // State is reset before reloading, so the reload starts from a clean form.
        resetFormState()
        reloadForm()
    }
}
