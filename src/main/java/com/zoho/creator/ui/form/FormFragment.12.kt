package com.zoho.creator.ui.form;

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.Display
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.EnvironmentConfigureLayout
import com.zoho.creator.ui.base.TypefaceManager
import com.zoho.creator.ui.base.ZCBaseActivity
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomTextStyle
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.dynamicfeature.FeatureModule
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleInstallUIProperties
import com.zoho.creator.ui.base.dynamicfeature.FeatureModuleUtil
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.media.MediaFileUtil
import com.zoho.creator.ui.base.nfc.INfcManager
import com.zoho.creator.ui.base.storage.ExternalPrivateStorageHelper
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel

import java.io.File

import unnamed.a27
import unnamed.be6
import unnamed.AdapterFactory
import unnamed.RequestLocationLambda
import unnamed.ViewComponent
import unnamed.FormButton
import unnamed.FormActionCallbacks
import unnamed.ViewModelScope
import unnamed.FieldModel
import unnamed.BitmapSizeLimiter
import unnamed.FormField
import unnamed.FormViewModel
import unnamed.StringUtils2
import unnamed.FormLoadOptions
import unnamed.CoroutineLauncher
import unnamed.FormFieldView
import unnamed.FormTaskResult
import unnamed.FieldType3
import unnamed.FormLocationCallback
import unnamed.LocationFixListener
import unnamed.DialogHelper
import unnamed.SignatureLauncher
import unnamed.FormFlowAction
import unnamed.FormActionHandler2
import unnamed.KeyedValueList
import unnamed.FieldDisplayMode
import unnamed.NameValueEntry
import unnamed.FieldRegistry
import unnamed.FieldValue2
import unnamed.Counter4
import unnamed.FeatureInstallCallback
import unnamed.MultiChoiceValue
import unnamed.EditableMessageState
import unnamed.DbMigrationHolder
import unnamed.DocumentItem
import unnamed.ComposeUtils
import unnamed.FormTemplate
import unnamed.ListUtil
import unnamed.ActionHandler6
import unnamed.CoroutineScope4
import unnamed.ErrorMessages

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker,
    CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {

    lateinit var formVM: FormViewModel
    private lateinit var appViewModel: ZCAppViewModel
    lateinit var binding: Counter4
    private lateinit var analyticsHelper: CoroutineScope4
    lateinit var actionHandler2: FieldRegistry
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var containerView: ViewGroup
    private lateinit var environmentConfigLayout: EnvironmentConfigureLayout
    private lateinit var fragmentContext: Context
    lateinit var fragmentView: View
    private lateinit var bgView: View
    internal lateinit var actionHandler: ActionHandler6
    internal var fieldsContainer2: LinearLayout? = null
    internal var buttonContainer2: LinearLayout? = null
    internal var gridContainer: LinearLayout? = null
    private var locationProvider: LocationProviderInterface? = null
    private var activeSubformRow: KeyedValueList? = null
    var eventDispatcher: SignatureLauncher? = null
    var fieldList: ArrayList<FormField>? = null
    var formListener: DialogHelper? = null
    var dataSource: DbMigrationHolder? = null
    var emailFields: ArrayList<FormField>? = null
    var nameFields: ArrayList<FormField>? = null
    var phoneFields: ArrayList<FormField>? = null
    var addressFields: ArrayList<FormField>? = null
    var urlFields: ArrayList<FormField>? = null
    private var containerHidden: Boolean = true
    private var pendingFields: ArrayList<FormField> = ArrayList()
    private var optionsMenu: Menu? = null
    private var isNfcEnabled: Boolean = false
    private var nfcManager: INfcManager? = null
    var deferredFields: ArrayList<NameValueEntry> = ArrayList()
    private var bitmapCache: BitmapSizeLimiter? = null
    private var density: Float = 0f
    private var display: Display? = null
    var isFormLoaded: Boolean = false
    var isInTransition: Boolean = false
    private var isFormLoaded2: Boolean = false
    private var bottomSheetTag: String = ""

    companion object {
        var instance: FormFragment? = null
        val activeForms = ArrayList<FormFragment>()
    }

    /**
     * Order matters here: pending work is cancelled and the result is set before cached files are
     * removed and the activity finishes.
     */
    fun closeForm(onCloseAnimationStart: a27? = null) {
        checkOfflineEntriesUnsynced()
        // During a transition the view model's scope is left running.
        if (!isInTransition) {
            AdapterFactory.cancel(ViewModelScope.getScope(formVM), null)
        }
        val formType = formVM.formType
        // These form types report a cancelled result to the caller; type 5 also returns the lookup
        // field name so the caller knows which lookup was abandoned.
        if (formType == 4 || formType == 2 || formType == 3 || formType == 5) {
            if (formType == 5) {
                val intent = Intent()
                intent.putExtra("AddToLookUpFieldName", formVM.lookupFieldName)
                hostActivity.setResult(Activity.RESULT_CANCELED, intent)
            } else {
                hostActivity.setResult(Activity.RESULT_CANCELED)
            }
        }
        // Cached media is kept when the view model asks for it; otherwise local media and the
        // photo and video caches are deleted, but only in online mode.
        if (!formVM.keepCachedFiles) {
            deleteMediaFiles()
            val context = fragmentContext
            if (ZCBaseUtil.isOnlineMode(context)) {
                val photoCacheDir = ExternalPrivateStorageHelper.getExternalPrivateFile(context,
                    ZCBaseUtil.getFormPhotoCacheDir(context))
                val formCacheDir = File(photoCacheDir, "form")
                if (formCacheDir.exists() && formCacheDir.isDirectory) {
                    be6.V(formCacheDir)
                }
                val context2 = fragmentContext
                val videoDir = ExternalPrivateStorageHelper.getExternalPrivateFile(context2,
                    ZCBaseUtil.getFormVideoCacheDir(context2))
                if (videoDir.isDirectory) {
                    val files = videoDir.list()
                    if (files != null) {
                        for (file in files) {
                            File(videoDir, file).delete()
                        }
                    }
                }
            }
        }
        if (formVM.formType == 3) {
            ZCBaseUtil.clearVideoCache(hostActivity)
        }
        if (formVM.runCloseTask) {
            val closeHandler = formVM.closeHandler
            if (closeHandler != null) {
                closeHandler.launchRequest(
                    FormFlowAction(closeHandler, null, 4)
                )
            }
        }
        releaseUriPermissions()
        // A supplied callback replaces finishing the activity, so the caller owns the close
        // animation and teardown.
        if (onCloseAnimationStart != null) {
            onCloseAnimationStart.invoke()
        } else {
            hostActivity.finish()
        }
    }

    fun hasPendingChanges(): Boolean {
        return formVM.hasUnsavedChanges
    }

    override fun setSaveEnabled(enabled: Boolean) {
        formVM.isSaveEnabled = enabled
    }

    fun updateInfoDisplay(z: Boolean) {
        val zCFormData = formVM.form
        if (z) {
            val button = fragmentView.findViewById<Button>(R.id.form_custom_info_display_layout_action_button)
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ZCBaseUtil.getThemeColor(fragmentContext))
            // A 4dp corner radius converted to pixels; at density 2.0 this is 8 px.
            gradientDrawable.cornerRadius = 4.0f * fragmentContext.resources.displayMetrics.density
            button.setBackgroundDrawable(gradientDrawable)
            button.typeface = TypefaceManager.getTypeface(hostActivity, ZCCustomTextStyle.BOLD, "Default")
        }
        val locationOptions = FormLoadOptions()
        // The form must be loaded before this is called; a null form throws here.
        val formData = zCFormData!!
        locationOptions.geoPermission = formData.hasGeoPermission
        locationOptions.displayMode = formData.displayMode
        locationOptions.requestMode = 2
        val lambda = FormLocationCallback(this, formData, 0)
        val fixListener = LocationFixListener(hostActivity, locationOptions, locationProvider, lambda)
        CoroutineLauncher.launch(ComposeUtils.getCoroutineScope(lifecycle), null, null,
            RequestLocationLambda(this, fixListener, z, locationOptions, lambda, null), 3)
    }

    fun updateChoiceFieldText(choiceValue: MultiChoiceValue?) {
        if (choiceValue != null) {
            val field = choiceValue.field
            // Choice fields inside a child layout are not found by tag in the main container;
            // their layout is taken from the shared object store and removed, so a second lookup
            // for the same link name returns null.
            var container = if (field.child) {
                val key = ErrorMessages.concatPair("CHOICE_FIELD_UI_OBJECT", field.linkName)
                val value = ZCBaseUtil.sharedObjects[key] as LinearLayout?
                ZCBaseUtil.removeSharedObject("CHOICE_FIELD_UI_OBJECT" + field.linkName)
                value
            } else {
                fieldsContainer2!!.findViewWithTag<LinearLayout>(field.linkName)
            }
            if (container == null) {
                return
            }
            val view = container.getChildAt(0)
            val items = choiceValue.getSelectedChoices()
            val editText = view.findViewById<TextView>(R.id.fieldValueEditText)
            if (items.size == 0) {
                editText.setText("")
            } else {
                var result = ""
                val itemCount = items.size
                for (i in 0 until itemCount) {
                    // Selected choices are joined with ", ", for example "Red", "Blue" becomes
                    // "Red, Blue".
                    result = if (i == 0) {
                        items[i].collapsedValue()
                    } else {
                        ListUtil.concat(result, ", ", items[i].collapsedValue())
                    }
                }
                editText.setText(result)
            }
            // When the new selection has the same size as the deferred list and every deferred
            // name is present, the selection is treated as unchanged and no actions run; with both
            // lists empty this also returns early.
            val deferredFields = deferredFields
            if (deferredFields.size == items.size) {
                val deferredSize = deferredFields.size
                var unchanged = true
                for (k in 0 until deferredSize) {
                    val deferredField = deferredFields[k]
                    val itemCount2 = items.size
                    var containsItem = false
                    for (j in 0 until itemCount2) {
                        if (deferredField.name == items[j].name) {
                            containsItem = true
                        }
                    }
                    if (!containsItem) {
                        unchanged = false
                        break
                    }
                }
                // Same selection as before: nothing to update
                if (unchanged) {
                    return
                }
            }
            // A field with its own user-input action re-enables editing and runs it; otherwise
            // pending changes trigger the form-level field actions.
            if (field.hasUserInputAction() && field.isUserInputEnabled) {
                setEditable(true)
                ErrorMessages.configureForm(field, this, false, 3, false)
            } else if (field.pendingChanges.size > 0) {
                FormActionCallbacks.triggerFieldActions(this, false, 3)
            }
            onFieldUpdated(field, false)
        }
    }

    private fun addFieldViews(fields: ArrayList<*>, parent: FormFieldView) {
        for (field in fields) {
            parent.addView(createFieldView2(field as FormField), LinearLayout.LayoutParams(-1, -2))
        }
    }

    fun createFieldView2(field: FormField): FormFieldView {
        val fieldView = createFieldView(field)

        // Rule fields are tracked only when enabled; for form type 10 a field is added only if it
        // has no value shown yet.
        if (formVM.trackRuleFields) {
            val rules = field.ruleSet
            if (rules != null && rules.isEnabled) {
                if (formVM.formType == 10) {
                    val draftData = field.selectedCell
                    if (draftData == null || draftData.displayValue().isEmpty()) {
                        formVM.ruleFields.add(field)
                    }
                } else {
                    formVM.ruleFields.add(field)
                }
            }
        }

        val formData = formVM.form!!
        // Contact-type fields are collected only for validated forms outside inline editing; the
        // matching lists must already be created.
        if (formData.isValidated && !isInlineEditing()) {
            val type = field.type
            if (type == FieldType3.NAME) {
                nameFields!!.add(field)
            } else if (type == FieldType3.EMAIL) {
                emailFields!!.add(field)
            } else if (type == FieldType3.PHONE_NUMBER) {
                phoneFields!!.add(field)
            } else if (type == FieldType3.ADDRESS) {
                addressFields!!.add(field)
            } else if (type == FieldType3.URL) {
                urlFields!!.add(field)
            }
        }
        return fieldView
    }

    fun confirmExit() {
        // A form with no data is treated as not geo-enabled.
        val isPassingForm = formVM.form?.isGeoEnabled() ?: false
        if (isPassingForm) {
            updateInfoDisplay(true)
        } else {
            ensureArModule()
        }
    }

    override fun refreshFields(page: FormTemplate, isLastPage: Boolean) {
        // This flag is true only for the duration of a refresh and every exit path resets it.
        isFormLoaded2 = true

        // A restored state short-circuits the refresh: only the counter is bumped and messages
        // shown, and the loading flag is cleared before returning.
        if (formVM.restoredState != null) {
            val counter = binding
            counter.setCount(counter.getCount() + 1)
            showFormMessages(this, isLastPage, page, 6)
            isFormLoaded2 = false
            return
        }

        // Inline editing of a grid field refreshes only that field inside the grid container, not
        // the full field list.
        if (isInlineEditing() && formVM.editingField!!.viewMode == FieldDisplayMode.GRID_VIEW) {
            refreshFieldView(formVM.editingField!!, gridContainer)
            refreshFieldInLayout(gridContainer)
            showFormMessages(this, isLastPage, null, 14)
            isFormLoaded2 = false
            return
        }

        var fields = fieldList
        if (fields != null) {
            val size = fields.size
            for (i in 0 until size) {
                val field = fields[i]
                val type = field.type
                val sortable = field.sortable
                // Sections are not refreshed unless sortable, but their rows are still checked one
                // by one.
                if (type == FieldType3.SECTION) {
                    if (sortable) {
                        refreshFieldView(field, fieldsContainer2)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val customRows = field.customRows as ArrayList<FormField>
                    for (row in customRows) {
                        if (row.sortable) {
                            refreshFieldView(row, fieldsContainer2)
                        }
                    }
                } else if (sortable) {
                    refreshFieldView(field, fieldsContainer2)
                }
            }
            refreshFieldInLayout(fieldsContainer2)
        }

        val formData = formVM.form
        // Buttons are refreshed only in inline mode, and only visible ones.
        if (formData != null && formData.isInlineMode) {
            val buttons = formData.getButtons()
            val btnSize = buttons.size
            for (m in 0 until btnSize) {
                if ((buttons[m] as FormButton).isVisible) {
                    refreshButtonView(buttons[m] as FormButton)
                }
            }
        }

        showFormMessages(this, isLastPage, page, 6)
        isFormLoaded2 = false
    }

    fun ensureArModule() {
        // When the AR module is needed the form continues only from the install callback;
        // otherwise it proceeds at once.
        if (FormFeatureUtil.requiresArModule(formVM.form)) {
            val activity: ZCBaseActivity = hostActivity
            val module = FeatureModule.AR
            val lifecycleOwner = viewLifecycleOwner
            val progressView = fragmentView.findViewById<View>(R.id.relativelayout_progressbar)
            val messageView = fragmentView.findViewById<View>(R.id.relativelayoutformessagedisplay)
            val title = FeatureModuleUtil.getInstallTitle(hostActivity, module)
            val message = FeatureModuleUtil.getInstallMessage(hostActivity, module)
            FeatureModuleUtil.installModule(activity, module, lifecycleOwner,
                FeatureModuleInstallUIProperties(998, progressView, messageView, title, message),
                FeatureInstallCallback(this, 0))
            return
        }
        proceedWithForm()
    }

    fun onFieldValueSelected(field: FormField, index: Int) {
        setFormModified(true)
        val counter = binding
        // Fields with an on-change action defer setting the index to that action, which receives
        // the current counter value.
        if (field.hasOnChangeAction) {
            val count = counter.getCount()
            runOnChangeAction(field, index, FormTaskResult(this, count, 3))
            return
        }
        // The counter is bumped after the index changes so observers see the new selection.
        field.setSelectedIndex(index)
        counter.setCount(counter.getCount() + 1)
        if (field.triggersRefresh) {
            onFieldUpdated(field, false)
        }
    }

    fun openSubformEntry(field: FormField, rowIndex: Int) {
        val form: ViewComponent? = formVM.form
        if (form != null) {
            val launcher = dataSource
            if (launcher != null) {
                // -1 means a new row is being added
                if (rowIndex == -1 && field.getRowCount() >= field.maxRows) {
                    val activity: ZCBaseActivity = hostActivity
                    val text = resources.getString(R.string.form_subform_maximumentries)
                    AlertDialogUtil.showAlert(activity, text, "", false)
                    return
                }
                // During a transition the shared objects are not re-published and the field id is
                // passed instead, so the sub-form activity can find the field.
                if (!isInTransition) {
                    ZCBaseUtil.putSharedObject(field, "BASESUBFORMFIELD" + form.componentName)
                    ZCBaseUtil.putSharedObject(form, "LOADEDFORM")
                }
                val intent = Intent(hostActivity, FormActivity::class.java)
                if (rowIndex == -1) {
                    // A new row is created before launch and its index sent, so the sub-form edits
                    // that row.
                    intent.putExtra("subformRecordIndex", field.indexOfRow(field.createRow()))
                } else {
                    if (!isInTransition) {
                        val row = field.getRow(rowIndex)
                        if (row != null) {
                            // An edited row is marked unsaved until the sub-form returns.
                            row.isSaved = false
                        }
                    }
                    intent.putExtra("isSubFormEditEntry", true)
                    intent.putExtra("subformRecordIndex", rowIndex)
                }
                intent.putExtra("isSubFormEntry", true)
                intent.putExtra("zc_SaveImage", isSaveImageEnabled())
                if (isInTransition) {
                    intent.putExtra("BaseSubformFieldID", field.fieldId)
                }
                addCommonExtras(intent)
                launcher.launchForResult(intent, FormActionHandler2(0, field, this))
                return
            }
        }
    }

    fun deleteMediaFiles() {
        if (formVM.form != null) {
            if (ZCBaseUtil.isOnlineMode(fragmentContext)) {
                val formData = formVM.form!!
                val fields = formData.getAllFields()
                val externalFilesDir = hostActivity.getExternalFilesDir(null)
                // With no external files directory the prefix is empty, and every deletion below
                // is skipped rather than matching any path.
                val absolutePath = externalFilesDir?.absolutePath ?: ""
                // Only files stored under the app's external files directory are removed
                for (field in fields) {
                    val type = field.type
                    if (type != FieldType3.AUDIO && type != FieldType3.VIDEO && type != FieldType3.IMAGE &&
                        type != FieldType3.FILE_UPLOAD) {
                        // Multi-file fields keep a list of documents; each path outside the
                        // external files directory is left alone.
                        if (FieldType3.isMultiFileType(type) && absolutePath.length > 0) {
                            val fileList = (field.selectedCell!! as FieldModel).fileList
                            if (fileList != null) {
                                @Suppress("UNCHECKED_CAST")
                                for (item in fileList.getFiles() as List<DocumentItem>) {
                                    if (StringUtils2.startsWith(item.filePath, absolutePath, false)) {
                                        MediaFileUtil.deleteFile(item.filePath)
                                    }
                                }
                            }
                        }
                    } else if (absolutePath.length > 0) {
                        val mediaValue = field.selectedCell!! as EditableMessageState
                        if (StringUtils2.startsWith(mediaValue.getFilePath(), absolutePath, false)) {
                            MediaFileUtil.deleteFile((field.selectedCell!! as EditableMessageState).getFilePath())
                        }
                    }
                    // Sub-form rows are cleaned after the parent field, and only their media
                    // columns are visited.
                    if (type == FieldType3.SUB_FORM) {
                        val rows = field.rows
                        val subform = field.subform!!
                        for (subField in subform.getAllFields()) {
                            val subType = subField.type
                            if (subType != FieldType3.AUDIO && subType != FieldType3.VIDEO &&
                                subType != FieldType3.IMAGE && subType != FieldType3.FILE_UPLOAD) {
                                continue
                            }
                            // Each row is scanned for the value whose field link name matches this
                            // media sub-field; the loop assumes every row holds one, since a
                            // missing match fails at the cast.
                            for (row in rows!!) {
                                val values = row.values
                                val valueCount = values.size
                                var rowValue: FieldValue2? = null
                                for (i in 0 until valueCount) {
                                    if (values[i].field.linkName == subField.linkName) {
                                        rowValue = values[i]
                                        break
                                    }
                                }
                                val mediaValue = rowValue!! as EditableMessageState
                                if (absolutePath.length > 0 &&
                                    StringUtils2.startsWith(mediaValue.getFilePath(), absolutePath, false)) {
                                    MediaFileUtil.deleteFile(mediaValue.getFilePath())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
