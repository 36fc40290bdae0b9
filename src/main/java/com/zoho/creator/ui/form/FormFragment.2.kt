package com.zoho.creator.ui.form

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.SoftKeyboardHandledLinearLayout
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCFragment
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil
import com.zoho.creator.ui.base.analytics.customscreentracker.constants.ContextSpecificScreenConstants
import com.zoho.creator.ui.base.analytics.customscreentracker.helperimpl.ComponentValueBuilder
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.PageModuleUIHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApiException
import unnamed.CoroutineScopeHolder
import unnamed.FieldType
import unnamed.FieldView
import unnamed.FileFieldValue
import unnamed.FormComponent
import unnamed.FormDataManager
import unnamed.FormEventListener
import unnamed.FormField
import unnamed.FormMetadata
import unnamed.FormRegistry
import unnamed.FormTemplate
import unnamed.FormViewModel
import unnamed.NumberFormatUtil
import unnamed.RuleSet
import unnamed.SnackbarBuilder
import unnamed.SubformLayoutType
import unnamed.TaskScope
import unnamed.ZCCrashReporting
import java.util.ArrayList

class FormFragment : ZCComponentBaseFragment<Any>(), FormDataManager, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    var nfcIntentFilter: IntentFilter? = null
    var hasPendingRefresh: Boolean = false
    var isPendingNfcWrite: Boolean = false
    var loadingImage: ImageView? = null
    var animatorSet: AnimatorSet? = null
    var isScanPending: Boolean = false
    var fieldsContainer: LinearLayout? = null
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var isEditClicked: Boolean = false
    var isDrawerLayout: Boolean = false
    lateinit var formVM: FormViewModel
    lateinit var fragmentView: View
    var appViewModel: ZCAppViewModel? = null
    lateinit var fragmentContext: Context

    /**
     * NFC Manager wrapper (INfcManager implementation)
     */
    var nfcManager: INfcManager? = null
    var isNfcWriteMode: Boolean = false
    var isDataReady: Boolean = false
    var formMode: Int = 0
    var animationHelper: FormAnimationHelper? = null
    var formDataSource: FormMetadata? = null
    var taskScope: TaskScope? = null
    var shouldDisableInteraction: Boolean = true
    var embeddedForms = ArrayList<ZCEmbeddableForm>()
    val coroutineScopeHolder: CoroutineScopeHolder

    companion object {

        @JvmField
        var instance: FormFragment? = null

        @JvmField
        var formHelper: SnackbarBuilder? = null

        @JvmField
        val activeForms = ArrayList<ZCEmbeddableForm>()
    }

    /**
     * Collects the fields to load (NFC input field and page order fields) and starts loading them.
     */
    fun loadFormInputs() {
        // Both collections are replaced at the start of every call, so fields and default value
        // tasks queued by an earlier load are dropped rather than carried over.
        formVM.fieldsToBeLoadedInUI = ArrayList()
        formVM.defaultValueRequestBody = JSONArray()

        try {
            // When the data is already marked ready, nothing is collected or loaded and the call
            // only leaves the fresh empty collections behind.
            if (!isDataReady) {
                if (formVM.formTemplate == null) {
                    val errorMessage = fragmentContext.resources.getString(R.string.commonerror_erroroccured)
                    // A missing template is raised as an exception so it reaches the same error
                    // layout and crash logging path as any other failure below.
                    throw ApiException(errorMessage, null, 2, 12)
                }

                val messageLayout = fragmentView.findViewById<ZCCustomTextView>(R.id.form_in_html_view_loading_message_textview)
                messageLayout?.visibility = View.GONE

                if (hasNfcTagField()) {
                    if (nfcManager != null) {
                        if (nfcManager!!.isNfcAdapterAvailable) {
                            val ruleSet = RuleSet(false, false, false)
                            ruleSet.isEnabled = true
                            ruleSet.isNfcTriggered = true

                            // The NFC input field is taken as the first entry of allFields, so
                            // this assumes that, whenever an NFC tag field is present, it sits at
                            // index 0.
                            val nfcInputField = formVM.formTemplate!!.allFields[0] as FormField
                            nfcInputField.ruleSet = ruleSet

                            // The NFC field is queued before the page order fields, so it is
                            // loaded first.
                            formVM.fieldsToBeLoadedInUI.add(nfcInputField)
                        } else {
                            val notSupportedMessage = fragmentContext.resources.getString(R.string.form_message_nfcnotsupported)
                            ZCBaseUtil.showAlertDialog(context, notSupportedMessage)
                        }
                    } else {
                        // NFC Manager not available
                        ZCToast.makeText(context, R.string.form_message_nfcnotavailable, Toast.LENGTH_SHORT).show()
                    }
                }

                if (formVM.formTemplate!!.pageOrder != null) {
                    formVM.fieldsToBeLoadedInUI.addAll(formVM.formTemplate!!.pageOrder!!)
                }

                // With nothing queued, field loading is skipped and ensureArModule is called
                // directly.
                if (formVM.fieldsToBeLoadedInUI.size > 0) {
                    refreshFieldViews()
                    processNextPendingField()
                } else {
                    ensureArModule()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            val networkErrorLayout = fragmentView.findViewById<View>(R.id.networkerrorlayout) as RelativeLayout
            val errorMessage = fragmentContext.resources.getString(R.string.commonerror_erroroccured)
            // Every failure here is reported with the same generic message, whatever the original
            // exception said; the original is only printed and logged.
            val errorResponse = ApiException(errorMessage, null, 2, 12)

            val asyncProperties = AsyncProperties(this)

            // The form's task type and parameters are passed along so the error layout's retry can
            // run the same task again, without a progress indicator.
            asyncProperties.taskType = formVM.formTaskType
            asyncProperties.taskParams = formVM.formTaskParams
            asyncProperties.showProgress = false

            ZCBaseUtil.handleErrorResponse(requireBaseActivity(), this, networkErrorLayout, errorResponse, asyncProperties)

            // The crash is logged only when a crash reporter has been set up.
            if (ZCCrashReporting.reporter != null) {
                com.zoho.creator.CreatorApp.crashLogger.logException("App crash in FormFragment.findAndDoOnLoadInputInFields", exception, null)
            }
        }
    }

    /**
     * Resets NFC, helper, loading and layout state and clears the form views.
     */
    fun resetFormState() {
        isScanPending = false
        isPendingNfcWrite = false
        if (nfcManager != null) {
            nfcManager!!.clearNdefMessages()
        }

        // A pending finish page module is removed before the helper is dropped, so it is not left
        // attached to the activity after the reset.
        if (animationHelper != null && animationHelper!!.pendingFinish != null) {
            val uiHelper = ZCBaseDelegate.getHelper(
                PageModuleUIHelper::class.java
            ) as PageModuleUIHelper
            uiHelper.removePageModule(requireBaseActivity(), animationHelper!!.pendingFinish!!)
        }
        animationHelper = null

        setLoadingState(false)
        showDraftEditingTitle(false)

        if (fieldsContainer != null) {
            if (isDrawerLayout) {
                val scrollView = fragmentView.findViewById<View>(R.id.linearlayout_scrollview) as SoftKeyboardHandledLinearLayout
                val drawerLayout = fragmentView.findViewById<View>(R.id.drawer_layout_formActivity) as RelativeLayout
                val layoutParams = drawerLayout.layoutParams
                // In drawer layout the drawer is sized to the scroll view's current height; the
                // layout params object is changed in place and not set again on the view.
                layoutParams.height = scrollView.height
            }

            if (fieldsContainer2 != null) {
                fieldsContainer2 = null
            }

            if (buttonContainer2 != null) {
                buttonContainer2 = null
            }

            // Failures while clearing the field views are printed and ignored so the rest of the
            // reset still runs.
            try {
                fieldsContainer!!.removeAllViews()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (buttonContainer != null) {
            var index = 0
            while (index < buttonContainer!!.childCount) {
                val childView = buttonContainer!!.getChildAt(index)
                if (childView != null) {
                    val tag = childView.tag as String?
                    if (tag != null && (tag == "FORM_BUTTON_LAYOUT" || tag == "EXTRA_VIEW_LAYOUT")) {
                        // The index is decremented before the loop's increment so the child that
                        // shifts into the removed slot is checked rather than skipped; only views
                        // tagged FORM_BUTTON_LAYOUT or EXTRA_VIEW_LAYOUT are removed and every
                        // other child stays.
                        buttonContainer!!.removeViewAt(index--)
                    }
                }
                index++
            }
            buttonContainer!!.visibility = View.GONE
        }

        val messageLayout = fragmentView.findViewById<RelativeLayout>(R.id.relativelayoutformessagedisplay)
        if (messageLayout != null) {
            val messageTextView = fragmentView.findViewById<TextView>(R.id.textviewtodisplaymessage)
            // The message text is cleared as well as hidden, so an old message cannot show again
            // when the layout is next made visible.
            messageTextView?.text = ""
            messageLayout.visibility = View.GONE
        }

        val errorLayout = fragmentView.findViewById<RelativeLayout>(R.id.networkerrorlayout)
        if (errorLayout != null) {
            val retryButton = fragmentView.findViewById<Button>(R.id.btnReportThisIssue)
            // The error layout's button text and message are put back to the retry and no-network
            // defaults, undoing any custom text from an earlier error.
            retryButton?.text = fragmentContext.getString(R.string.Retry)

            val errorMessageTextView = fragmentView.findViewById<TextView>(R.id.networkerrormessage)
            errorMessageTextView?.text = fragmentContext.getString(R.string.applicationlist_nonetworkconnection_error)

            errorLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the activity keyboard
     */
    override fun hideKeyboard() {
        val uiHelper = ZCBaseDelegate.getHelper(
            UIProjectHelper::class.java
        ) as UIProjectHelper

        // Soft input mode 2 is set here, while clearFieldFocus sets mode 1.
        if (uiHelper.shouldAdjustSoftInput(requireBaseActivity())) {
            uiHelper.setSoftInputMode(requireBaseActivity(), 2)
        }

        val currentFocus = requireBaseActivity().currentFocus
        // The keyboard is hidden only when the focused view is a ZCCustomEditText; focus in any
        // other view leaves the keyboard as it is.
        if (currentFocus != null && currentFocus is ZCCustomEditText) {
            val service = requireBaseActivity().application.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = service as InputMethodManager

            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                0
            )
        }
    }

    override fun getAnalyticsScreenName(): String? {
        // With no component there is nothing to build a screen name from, so null is returned.
        val component = formVM.component ?: return null

        val screenNameBuilder = CreatorAnalyticsScreenNameUtil.ScreenNameBuilder()
            .createCreatorComponentBuilder()
            .createComponentBuilder(com.zoho.creator.ui.base.analytics.customscreentracker.CreatorAnalyticsScreenNameUtil.CreatorComponentType.FORM_L1)
            as ComponentValueBuilder.FormValueBuilder
        screenNameBuilder.setComponent(component)

        val screenName = screenNameBuilder.toScreenNameBuilder()
        screenName.appendConstant(ContextSpecificScreenConstants.Form.L1.Form)

        return screenName.buffer.toString()
    }

    /**
     * Resets the running flag when the intent marks offline entries as unsynced and the form mode is not 1.
     */
    fun checkOfflineEntriesUnsynced() {
        if (requireBaseActivity() != null) {
            if (requireBaseActivity().intent != null) {
                if (requireBaseActivity().intent.hasExtra("IS_OFFLINE_ENTRIES_UNSYNCED")) {
                    val intentBundle = requireBaseActivity().intent.extras
                    // Only an extra that is present and true resets the flag, and only when
                    // formMode is not 1.
                    if (intentBundle!!.getBoolean("IS_OFFLINE_ENTRIES_UNSYNCED",
                            false
                        ) && formMode != 1
                    ) {
                        ZCBaseUtil.isRunning = false
                    }

                }
            }
        }
    }

    override fun getFormModel(): FormTemplate? {
        return formVM.formTemplate
    }

    /**
     * Navigation is blocked while inline editing, in form state 5, or in drawer layout.
     */
    override fun isNavigationAllowed(): Boolean {
        if (isInlineEditing()) {
            return false
        }
        // Form state 5 and drawer layout block navigation in the same way as inline editing.
        if (isDrawerLayout || formVM.formState == 5) {
            return false
        }
        return true
    }

    fun isFormActive(): Boolean {
        // Throws if the form template has not been loaded yet.
        return formVM.formTemplate!!.isActive
    }

    fun releasePersistedUriPermissions() {
        if (isAdded) {
            try {
                val contentResolver = requireContext().contentResolver
                val persistedUriPermissions = contentResolver.persistedUriPermissions
                for (permission in persistedUriPermissions) {
                    // Only the read permission is released for each persisted URI; any failure is
                    // ignored so none of this reaches the caller.
                    contentResolver.releasePersistableUriPermission(permission.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            } catch (e: Exception) {
            }
        }
    }

    fun getCurrentSubformField(): FormField? {
        return formVM.currentSubformField
    }

    /**
     * Queues a "set_variable" task with the field's value for the default value request.
     */
    fun addSetVariableTask(field: FormField, value: String) {
        var fieldValue = value
        val taskObject = JSONObject()
        try {
            taskObject.put("task", "set_variable")
            val type = field.type
            if (!FieldType.isNonInputType(type)) {
                if (FieldType.isTextType(type)) {
                    val maxLength = field.maxLength
                    // Text values longer than the field's maximum length are cut to that length,
                    // so "abcdef" with maxLength 4 is sent as "abcd".
                    if (fieldValue.length > maxLength) {
                        fieldValue = fieldValue.substring(0, maxLength)
                    }
                }
                if (FieldType.isNumericType(type)) {
                    // Numeric values are sent after formatting with the field's number format
                    // rather than as typed.
                    taskObject.put("field_value", NumberFormatUtil.format(field.numberFormat, fieldValue))
                } else {
                    taskObject.put("field_value", fieldValue)
                }
            }
            // Non-input fields still get a task with type and field name, but without a
            // field_value entry.
            taskObject.put("type", type.getTypeName())
            taskObject.put("field_name", field.fieldName)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The task is added even when building it failed part way, so a partly filled object can
        // be sent.
        formVM.defaultValueRequestBody.put(taskObject)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun interceptBackPressed(callback: ZCFragment.OnBackPressedInterceptCallback?): Boolean {
        // Back presses go through handleCloseRequest with true, while interceptCloseComponent
        // passes false; the proceed callback is passed only when one is given.
        return handleCloseRequest(true, if (callback != null) { { callback.onProceed() } } else null)
    }

    /**
     * Builds a key from the app owner, app, form, field and file name of the field's file value.
     */
    fun getFileCacheKey(field: FormField): String? {
        val fieldValue = field.uploadValue
        if (fieldValue != null) {
            // The upload value is assumed to be a FileFieldValue; any other value type fails this
            // cast.
            val filePath = (fieldValue as FileFieldValue).getFilePath()
            if (filePath != null && filePath.length > 0) {
                if (formVM.formTemplate!!.formLinkName != null) {
                    val pathParts = filePath.split("/").toTypedArray()
                    // Only the last path segment is used, so "a/b/photo.jpg" contributes
                    // "photo.jpg".
                    val fileName = pathParts[pathParts.size - 1]
                    val appOwner = formVM.component!!.getAppOwner()
                    val appLinkName = formVM.component!!.getAppLinkName()
                    val formLinkName = formVM.formTemplate!!.formLinkName
                    val fieldName = field.fieldName
                    // For example owner "o", app "a", form "f", field "img" and file "photo.jpg"
                    // give "o_a_f_img_photo.jpg".
                    return "${appOwner}_${appLinkName}_${formLinkName}_${fieldName}_$fileName"
                }
            }
        }
        return null
    }

    fun setLoadingState(isLoading: Boolean) {
        formVM.isLoading = isLoading
    }

    override fun setFormEventListener(listener: FormEventListener?) {
        formVM.formEventListener = listener
    }

    override fun interceptCloseComponent(callback: ZCFragment.OnCloseComponentInterceptCallback): Boolean {
        return handleCloseRequest(false) { callback.onProceed() }
    }

    fun getComponent(): FormComponent? {
        return formVM.component
    }

    /**
     * Moves focus to the form's (or current subform's) focus target when only one form is open.
     */
    fun focusNextField(fieldsLayout: LinearLayout?) {
        val openForms = FormRegistry.openForms
        // Focus is only moved when at most one form is open, so nested or stacked forms do not
        // take focus from each other.
        if (openForms.size <= 1) {
            val formTemplate = getFormModel()
            var focusTarget = formTemplate?.focusTarget
            if (isInlineEditing()) {
                val subformField = formVM.currentSubformField
                // While inline editing, the focus target comes only from the current subform; with
                // no current subform, no field is focused.
                focusTarget = if (subformField != null) {
                    subformField.subform?.focusTarget
                } else {
                    null
                }
            }
            if (focusTarget != null) {
                val nextField = focusTarget.field as FormField?
                run focus@{
                    if (nextField != null) {
                        val fieldName = nextField.fieldName
                        if (requireBaseActivity().currentFocus is ZCCustomEditText) {
                            val currentFocus = requireBaseActivity().currentFocus!!
                            // A focused edit text that keeps focus is not moved away from.
                            if ((currentFocus as ZCCustomEditText).keepsFocus) {
                                return@focus
                            }
                        }
                        // Focus is only moved while the fragment is resumed, outside NFC write
                        // mode, and for fields that are neither read-only nor disabled.
                        if (lifecycle.currentState == Lifecycle.State.RESUMED && !isNfcWriteMode && !nextField.isReadOnly() && !nextField.isDisabled) {
                            requireBaseActivity().currentFocus?.clearFocus()
                            if (fieldsLayout != null) {
                                if (isInlineEditing()) {
                                    val subformField = formVM.currentSubformField!!
                                    if (subformField.subformLayout == SubformLayoutType.GRID_VIEW) {
                                        // In grid view subforms the target is looked up in the row
                                        // at the target's row index, and only when that row's
                                        // container is visible.
                                        val rowLayout = fieldsLayout.getChildAt(focusTarget.rowIndex) as LinearLayout?
                                        if (rowLayout != null) {
                                            val subformFieldsLayout = rowLayout.findViewById<View>(R.id.subFormFieldsLinearLayout) as LinearLayout
                                            if (rowLayout.findViewById<LinearLayout>(R.id.subFormLayoutContainer).visibility == View.VISIBLE) {
                                                val fieldView = subformFieldsLayout.findViewWithTag<View>(fieldName) as FieldView
                                                FormFieldFocusUtil.focusField(
                                                    focusTarget, fieldView, getFormModel()!!.fieldLayoutType,
                                                    fragmentContext, requireBaseActivity(), fragmentView, isDrawerLayout
                                                )
                                            }
                                        }
                                        // Grid view subforms stop here, so the lookup in the
                                        // top-level fields layout below is not tried.
                                        return@focus
                                    }
                                }
                                val fieldView = fieldsLayout.findViewWithTag<View>(fieldName) as FieldView
                                FormFieldFocusUtil.focusField(
                                    focusTarget, fieldView, getFormModel()!!.fieldLayoutType,
                                    fragmentContext, requireBaseActivity(), fragmentView, isDrawerLayout
                                )
                            }
                        }
                    }
                }
                // Field views are refreshed whenever a focus target exists, even when no focus was
                // moved.
                refreshFieldViews()
            }
        }
    }

    override fun clearFieldFocus() {
        if (requireBaseActivity().currentFocus != null) {
            requireBaseActivity().currentFocus!!.clearFocus()
        }
        val uiHelper = ZCBaseDelegate.getHelper(
            UIProjectHelper::class.java
        ) as UIProjectHelper
        if (uiHelper.shouldAdjustSoftInput(requireBaseActivity())) {
            // Soft input mode 1 is set here, while hideKeyboard sets mode 2.
            uiHelper.setSoftInputMode(requireBaseActivity(), 1)
        }
    }

    fun getFormDisplayName(): String? {
        return formVM.formTemplate!!.displayName
    }

}
