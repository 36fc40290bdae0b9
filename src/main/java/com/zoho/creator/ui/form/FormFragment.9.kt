package com.zoho.creator.ui.form

import android.content.Context
import android.content.Intent
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import unnamed.ButtonKind
import unnamed.Counter4
import unnamed.DbMigrationHolder
import unnamed.FieldDisplayMode
import unnamed.FieldType3
import unnamed.FontInfo
import unnamed.FormActionCallbacks
import unnamed.FormButton
import unnamed.FormDelegate
import unnamed.FormField
import unnamed.FormMetadata
import unnamed.FormViewModel
import unnamed.KeyedValueList
import unnamed.ObjectUtils
import unnamed.ScrollListenerHolder
import unnamed.SoftKeyboardLayoutListener
import unnamed.SubformUtils
import unnamed.SubmitButtonView
import unnamed.ViewAndMathUtils
import unnamed.x2h

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks,
    CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    var isKeyboardVisible: Boolean = false
    var fieldsContainer2: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var activeField: FormField? = null
    var hasPendingRefresh: Boolean = false
    var isInTransition: Boolean = false
    lateinit var formViewModel: FormViewModel
    var firstResultLauncher: DbMigrationHolder? = null
    var dataSource: DbMigrationHolder? = null
    var fieldList: ArrayList<FormField>? = null
    lateinit var fragmentView: View
    lateinit var fragmentContext: Context
    var defaultDisplay: Display? = null
    var softKeyboardListener: SoftKeyboardLayoutListener? = null
    var formMode: Int = 0
    var activeSubformRow: KeyedValueList? = null
    var isBlocking: Boolean = false
    var isFormLoaded: Boolean = false
    var pendingAction: FormButton? = null
    var formDelegate: FormDelegate? = null
    var formDataSource: FormMetadata? = null
    var containerHidden: Boolean = true
    var isAutoSubmitEnabled: Boolean = true
    var pendingFieldViews: ArrayList<Any?> = ArrayList()
    val counter: Counter4

    override fun onButtonAction(button: FormButton?, isDraft: Boolean) {
        // A form opened for a subform entry never runs a task here; it stores the base subform
        // field under a key built from the form link name, then returns RESULT_OK (-1) to the
        // caller and finishes.
        if (formViewModel.isSubformForm) {
            val key = ObjectUtils.concatPair("BASESUBFORMFIELD", formViewModel.form!!.formLinkName)
            ZCBaseUtil.putSharedObject(formViewModel.baseSubformField, key)
            ZCBaseUtil.hideLoaderOnView(null)
            val mHost = formViewModel.baseSubformField
            // Only a list-view subform that is not saving a draft reports back which row was
            // edited, so the caller can submit after a scan.
            if (mHost?.viewMode == FieldDisplayMode.LIST_VIEW && !isDraft) {
                val resultIntent = Intent()
                val row = activeSubformRow
                if (row != null) {
                    // The row position is sent only when an active subform row exists; otherwise
                    // the caller receives just the submit flag.
                    val index = formViewModel.baseSubformField?.indexOfRow(row)
                    resultIntent.putExtra("SUBMIT_AFTER_SCAN_SUBFORMRECORD_POSITION", index)
                }
                resultIntent.putExtra("IS_SUBMIT_AFTER_SCAN_FOR_SUBFORM", true)
                requireActivity().setResult(-1, resultIntent)
                requireActivity().finish()
            } else {
                requireActivity().setResult(-1)
                requireActivity().finish()
            }
        } else {
            // The button is kept as the pending action and saving is disabled before any branch
            // runs, so a second tap cannot start a parallel task.
            pendingAction = button
            setSaveEnabled(false)
            if (isDraft) {
                button!!.isDraft = isDraft
            } else {
                button!!.isDraft = isDraft
            }
            val actionType = button.buttonType
            if (actionType === ButtonKind.SUBMIT || actionType === ButtonKind.BUTTON) {
                setLoadingState(false)
                val formDef = formViewModel.form!!
                // A geo-enabled form with no location yet stops here and fetches the location
                // first; the submit does not continue from this call.
                if (formDef.isGeoEnabled() && formViewModel.form!!.geoLocation == null) {
                    fetchCurrentLocation()
                    return
                }
                // Inline forms, other than feedback forms, run their own path; without validation
                // required on the button nothing happens beyond the earlier state changes.
                if (formViewModel.form!!.isInlineMode && !requireActivity().intent.getBooleanExtra("IS_FEEDBACK_FORM", false)) {
                    if (button.isValidationRequired) {
                        val fields = fieldList
                        val container = fieldsContainer2
                        val ctx = getContext()
                        // Field validation runs only for SUBMIT buttons with fields, container and
                        // context all present; in any other case the result is null and the task
                        // proceeds as valid.
                        val errorResult3 = if (button.buttonType === ButtonKind.SUBMIT && fields != null && container != null && ctx != null) FormFieldValidator.validateFormFields(fields, container, ctx) else null
                        if (errorResult3 != null && !errorResult3.isValid) {
                            showFieldError(button, errorResult3)
                            return
                        }
                        // Task type 101 is the submit task; the pending flag is set just before
                        // executeTask so the view model sees it when the task starts.
                        formViewModel.taskType = 101
                        isBlocking = true
                        clearEnteredValues()
                        ZCBaseUtil.defaultDisplayMode = 997
                        formViewModel.isTaskPending = true
                        formViewModel.executeTask(this)
                        return
                    }
                } else if (formMode == 0) {
                    formViewModel.taskType = 101
                    val fields2 = fieldList
                    val container = fieldsContainer2
                    val ctx = getContext()
                    // If fields, container or context is missing, nothing is submitted and the
                    // save button stays disabled.
                    if (fields2 != null && container != null && ctx != null) {
                        // A Compose-rendered form skips the classic field validation.
                        val validationResult2 =
                            if (formViewModel.composeFormData != null) {
                                FontInfo(true, null, null)
                            } else {
                                FormFieldValidator.validateFormFields(fields2, container, ctx)
                            }
                        if (validationResult2.isValid) {
                            isBlocking = true
                            ZCBaseUtil.defaultDisplayMode = 997
                            val loaderDialog = ZCBaseUtil.loaderDialog
                            // The loader text follows the form: "Updating..." when formType is 3,
                            // otherwise "Submitting...".
                            val text =
                                when {
                                    formMode == 1 -> ViewAndMathUtils.concat(fragmentContext.getResources().getString(R.string.ui_label_loading), "...")
                                    formViewModel.formType == 3 -> ViewAndMathUtils.concat(fragmentContext.getResources().getString(R.string.form_label_updating), "...")
                                    else -> ViewAndMathUtils.concat(fragmentContext.getResources().getString(R.string.form_label_submitting), "...")
                                }
                            // The label is changed only on a loader that is already showing; no
                            // new dialog is opened here.
                            if (loaderDialog != null && loaderDialog.isShowing) {
                                val view = loaderDialog.findViewById<TextView>(com.zoho.creator.ui.base.R.id.textViewLoadingProgressBar)
                                if (view != null) {
                                    view.setText(text)
                                }
                            }
                            // Entered values are cleared only for the classic layout, because a
                            // Compose form never filled the classic fields.
                            if (formViewModel.composeFormData == null) {
                                clearEnteredValues()
                            }
                            formViewModel.isTaskPending = true
                            formViewModel.executeTask(this)
                            return
                        }
                        showFieldError(button, validationResult2)
                        return
                    }
                }
            } else if (actionType === ButtonKind.RESET) {
                // Reset clears the state before reloading, so the reload starts from a clean form.
                resetFormState()
                reloadForm()
                return
            } else if (actionType === ButtonKind.CANCEL) {
                // Cancel returns result code 0 (RESULT_CANCELED).
                requireActivity().setResult(0)
                requireActivity().finish()
                return
            } else if (actionType === ButtonKind.DRAFT) {
                setLoadingState(false)
                isBlocking = true
                // Task type 122 saves a draft and skips validation entirely.
                formViewModel.taskType = 122
                ZCBaseUtil.defaultDisplayMode = 997
                formViewModel.isTaskPending = true
                formViewModel.executeTask(this)
            }
        }
    }

    fun renderComposeForm() {
        // This does nothing unless both Compose data and a form are present.
        val formToRender = formViewModel.composeFormData ?: return
        val form = formViewModel.form ?: return

        formViewModel.prepareForm()
        if (fieldList == null) {
            fieldList = ArrayList()
        }
        if (fieldsContainer2 == null) {
            fieldsContainer2 = LinearLayout(requireActivity())
        }
        // During a transition the subform scroll listeners are left as they are; otherwise each
        // subform field gets a listener once, and existing ones are kept.
        if (!isInTransition) {
            val subformFields = form.getFields().filter { it.type == FieldType3.SUB_FORM }
            for (field in subformFields) {
                val serviceHelper = getSelectedData()
                if (field.subformScrollListener == null && field.type == FieldType3.SUB_FORM) {
                    field.subformScrollListener = ScrollListenerHolder(serviceHelper, 18)
                }
            }
        }

        val formState = FormState(this, form)
        val mainLayout = fragmentView.findViewById<FrameLayout>(R.id.parentContainer)
        // The classic scroll container is replaced by a Compose view.
        fragmentView.findViewById<View>(R.id.linearlayout_scrollview).visibility = View.GONE
        val composeView = ComposeView(requireActivity())
        composeView.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
        mainLayout.addView(composeView)
        // The global layout listener is registered only once per fragment, since formDataSource
        // stays set after the first call; adding it again would stack listeners on the decor view.
        if (formDataSource == null) {
            val insets = x2h.a(composeView)
            // The initial keyboard state comes from the window insets; it is false when no insets
            // are available.
            isKeyboardVisible = insets != null && insets.a.u(8)
            formDataSource = FormMetadata(composeView, this, 1)
            requireActivity().getWindow().getDecorView().getRootView().getViewTreeObserver().addOnGlobalLayoutListener(formDataSource)
        }

        composeView.setContent {
            FormContent(this, formState, formToRender)
        }
    }

    fun isFormConfigEnabled(): Boolean {
        return formViewModel.form?.isConfigEnabled ?: false
    }

    /**
     * When auto submit is off, the whole method does nothing.
     */
    fun autoSubmitForm() {
        if (isAutoSubmitEnabled) {
            hasPendingRefresh = false
            val buttons = formViewModel.form!!.getButtons()
            // In formMode 1 the buttons shown in the button container are added to the form's
            // button list; each child is expected to be a SubmitButtonView.
            if (formMode == 1) {
                if (buttonContainer2 != null) {
                    val containerChildCount = buttonContainer2!!.childCount
                    var i = 0
                    while (i < containerChildCount) {
                        val child: View = buttonContainer2!!.getChildAt(i)!!
                        buttons.add((child as SubmitButtonView).getButton())
                        i++
                    }
                }
            }
            // A subform entry that is not in list view stops after collecting the buttons and is
            // never auto-submitted.
            val shouldReturn = formMode == 1 && formViewModel.baseSubformField?.viewMode != FieldDisplayMode.LIST_VIEW
            if (shouldReturn) return
            var submitButton: FormButton? = null
            var i2 = 0
            val containerChildCount2 = buttons.size
            // The loop stops at the first SUBMIT button; focus is requested again only if some
            // view currently has focus.
            while (i2 < containerChildCount2 && submitButton == null) {
                if (buttons[i2].buttonType === ButtonKind.SUBMIT) {
                    submitButton = buttons[i2]
                    setSaveEnabled(true)
                    setFormListener(submitButton)

                    if (requireActivity().getCurrentFocus() != null) {
                        requestInitialFocus()
                    }
                }
                i2++
            }
            // Forms without a SUBMIT button are never auto-submitted.
            if (submitButton == null) return

            ZCBaseUtil.sessionId = ViewAndMathUtils.concat(fragmentContext.getResources().getString(R.string.form_label_submitting), "...")
            setSaveEnabled(true)
            setFormListener(submitButton)
            clearFocusAndNotify()
            // While getTotalCount() is non-zero a loader is shown and the submit is left for
            // later; the submit runs directly only when the count is 0.
            if (getTotalCount() != 0) {
                ZCBaseUtil.showLoader = true
                showLoadingDialog(false)
            }
            if (getTotalCount() == 0) onButtonAction(submitButton, false)
        }
    }

    fun addSubformRecordView(field: FormField, recordDef: KeyedValueList, dlll: DragLinearLayout) {
        val fields = formViewModel.form!!.fieldLayoutType
        val rowView = SubformUtils.createSubformEntryView(fields, field, this)
        val fieldsLayout = rowView.findViewById<LinearLayout>(R.id.subFormFieldsLinearLayout)
        val delButton = rowView.findViewById<ZCCustomTextView>(R.id.recordValuesTextView)
        val valueLayout = rowView.findViewById<LinearLayout>(R.id.recordsValueLayout)
        delButton.setText(SubformUtils.bindSubformRecord(recordDef, valueLayout))
        val container = rowView.findViewById<LinearLayout>(R.id.subformEntryContainer)
        // A selected record gets the error background, and any other record the normal one.
        if (recordDef.selected) {
            container.setBackgroundResource(R.drawable.subform_entry_error_bg)
        } else {
            container.setBackgroundResource(R.drawable.subform_entry_bg)
        }
        valueLayout.setVisibility(View.VISIBLE)
        fieldsLayout.setVisibility(View.GONE)
        // Layout types 2 and 3 both hide the bottom view of the right-left layout.
        if (formViewModel.form!!.fieldLayoutType == 2) {
            rowView.findViewById<LinearLayout>(R.id.rightLeftLayoutBottomView).setVisibility(View.GONE)
        } else if (formViewModel.form!!.fieldLayoutType == 3) {
            rowView.findViewById<LinearLayout>(R.id.rightLeftLayoutBottomView).setVisibility(View.GONE)
        }
        var rearrangeIconContainer = rowView.findViewById<LinearLayout>(R.id.rearrangeIconContainer)
        // The row is added to the drag layout with the rearrange icon as its drag handle.
        dlll.a(rowView, rearrangeIconContainer)
    }

    /**
     * Shows or hides the "editing draft" indicator in the action bar.
     */
    fun showDraftIndicator(visible: Boolean) {
        val indicatorView = requireActivity().findViewById<View>(R.id.actionBarSecondaryTitleView) as ZCCustomTextView
        if (visible) {
            indicatorView.setVisibility(View.VISIBLE)
            indicatorView.setText(
                fragmentContext.getResources().getString(R.string.form_message_editingdraft)
            )
        } else {
            indicatorView.setVisibility(View.GONE)
        }
    }
}
