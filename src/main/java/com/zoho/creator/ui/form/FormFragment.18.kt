package com.zoho.creator.ui.form

import android.content.Context
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.jmedeisis.draglinearlayout.DragLinearLayout
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.CoroutineTaskInvoker
import com.zoho.creator.ui.base.ZCBaseDelegate
import com.zoho.creator.ui.base.ZCComponentBaseFragment
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.connection.IntegrationDelegateProvider
import com.zoho.creator.ui.base.interfaces.CroutonHelper
import com.zoho.creator.ui.base.interfaces.UIProjectHelper
import com.zoho.creator.ui.base.interfaces.ZCEmbeddableForm
import com.zoho.creator.ui.base.location.LocationProviderInterface
import com.zoho.creator.ui.base.viewmodel.ZCAppViewModel
import java.util.ArrayList

import unnamed.AdapterFactory
import unnamed.AppSettingsHelper
import unnamed.CameraCloseSuspendLambda
import unnamed.CoroutineDispatcherType
import unnamed.CoroutineLauncher
import unnamed.DefaultContext
import unnamed.DeviceRegistrationCoroutine
import unnamed.Dispatchers2
import unnamed.DurationFactory
import unnamed.FieldLookupHelper
import unnamed.FieldType3
import unnamed.FieldTypeUtil
import unnamed.FieldValue2
import unnamed.FormConstants
import unnamed.FormField
import unnamed.FormFieldView
import unnamed.FormFragmentHandler
import unnamed.FormLoadOptions
import unnamed.FormMetadata
import unnamed.FormActionCallbacks
import unnamed.FormDataLoader
import unnamed.FormViewModel
import unnamed.KeyedValueList
import unnamed.LocationFixListener
import unnamed.ResultChannel
import unnamed.ResultHolder2
import unnamed.SubformUtils
import unnamed.TaggedLambda
import unnamed.TransitionUtil
import unnamed.Transition2
import unnamed.DefaultTransitionSet
import unnamed.ViewModelScope
import unnamed.CoroutineScope4
import unnamed.Counter4
import unnamed.FieldRegistry
import unnamed.ObserverAdapter2
import unnamed.DbMigrationHolder
import unnamed.ActionCallback
import unnamed.LoadAsyncPropertiesCoroutine
import unnamed.ScannedSpan

class FormFragment : ZCComponentBaseFragment<Any>(), FormActionCallbacks, CoroutineTaskInvoker, CroutonHelper, ZCEmbeddableForm, IntegrationDelegateProvider {
    // ── Fields ───────────────────────────────────────────────────────────────────
    lateinit var formVM: FormViewModel
    lateinit var dataSource: DbMigrationHolder
    var activeSubformRow: KeyedValueList? = null
    var formDataSource: FormMetadata? = null
    val analyticsHelper: CoroutineScope4
    val binding: Counter4
    lateinit var appViewModel: ZCAppViewModel
    lateinit var fragmentView: View
    lateinit var fragmentContext: Context
    var density: Float = 0f
    var fieldsContainer: LinearLayout? = null
    var fieldList: ArrayList<FormField>? = null
    var isFormLoaded = false
    var isInTransition = false

    val pendingEvents: FieldRegistry
    val actionHandler2: FieldRegistry
    var hasDeferredSave = false
    var deferredSaveAllowed = false
    var rootLayout: ConstraintLayout? = null
    var dataLoader: FormDataLoader? = null
    var containerHidden = true
    var pendingFieldViews: ArrayList<String> = ArrayList()
    private val isEmbedded: Boolean
    // ── View references ──────────────────────────────────────────────────────────
    var actionBarTitleView: ZCCustomTextView? = null
    var overlayContainer: LinearLayout? = null
    var buttonContainer2: LinearLayout? = null
    var fieldsContainer2: LinearLayout? = null
    // ── Location ─────────────────────────────────────────────────────────────────
    var locationProvider: LocationProviderInterface? = null

    fun toggleDeleteMode() {
        val view = fragmentView
        val container = view.findViewById<LinearLayout>(R.id.containerSubformEntries)
        val currentField = formVM.currentField!!
        val formTemplate = formVM.formTemplate!!
        SubformUtils.showVisibleSubforms(container, currentField, this.density, formTemplate.pageIndex, true)
        val currentField2 = formVM.currentField
        val hasDefault = currentField2?.hasDefault ?: false
        // resetRequested works as a toggle. When set, delete mode is on and this call turns it off
        // by hiding the delete icons. When clear, this call shows the delete icons on every row
        // and sets the flag.
        if (formVM.resetRequested) {
            formVM.resetRequested = false
            val childCount = container.childCount
            for (i in 0 until childCount) {
                val childAt = container.getChildAt(i)
                childAt.findViewById<View>(R.id.deleteIconContainer).visibility = View.GONE
                // When the field has a default, rearranging is disabled while delete icons show
                // and enabled again when they hide, so the two modes never run together.
                if (hasDefault) {
                    childAt.findViewById<View>(R.id.rearrangeIconContainer).isEnabled = true
                }
            }
        } else {
            formVM.resetRequested = true
            val childCount2 = container.childCount
            for (i in 0 until childCount2) {
                val childAt = container.getChildAt(i)
                childAt.findViewById<View>(R.id.deleteIconContainer).visibility = View.VISIBLE
                if (hasDefault) {
                    childAt.findViewById<View>(R.id.rearrangeIconContainer).isEnabled = false
                }
            }
        }
        // The options menu depends on resetRequested, so it is rebuilt after every toggle.
        requireActivity().invalidateOptionsMenu()
    }

    fun addScannedSpans(zcCustomEditText: ZCCustomEditText, charSequence: CharSequence?, fieldType: FieldType3, field: FieldValue2?, fieldView: View) {
        val scannedTag = zcCustomEditText.getTag(R.id.scanned_text)
        if (scannedTag != null) {
            val scannedFlag = zcCustomEditText.getTag(R.id.scanned_text)
            // The tag is set only by scanning, so a true value means the text came from a scan and
            // still carries ScannedSpan markers, which are removed here along with the shadow.
            if (scannedFlag as Boolean) {
                val spannable = charSequence as Editable
                val spans: Array<out ScannedSpan>? = spannable.getSpans(0, charSequence.length, ScannedSpan::class.java)
                if (spans != null && spans.isNotEmpty()) {
                    spans.forEach { span ->
                        spannable.removeSpan(span)
                        zcCustomEditText.setShadowLayer(0f, 0f, 0f, 0)
                    }
                    if (overlayContainer != null) {
                        val textContent = charSequence.toString()
                        // Phone-number suggestions are shown only for pending values equal to the
                        // typed text, either alone or with the dial code from the dial-code field
                        // in front. For example, dial code "+1" and text "5550100" match a pending
                        // entry "+15550100".
                        if (fieldType == FieldType3.PHONE_NUMBER) {
                            val dialCodeText = fieldView.findViewById<ZCCustomEditText>(R.id.fieldValueEditTextDialCode).text.toString()
                            for (item in pendingFieldViews) {
                                if (item.equals(textContent) || item.equals(dialCodeText + textContent)) {
                                    val suggestionView = createSuggestionView(item.toString(), zcCustomEditText, fieldType, field, fieldView)
                                    // Index 0 puts the newest suggestion at the top of the
                                    // overlay, above the ones added before it.
                                    overlayContainer!!.addView(suggestionView, 0)
                                }
                            }
                        } else {
                            val suggestionView2 = createSuggestionView(charSequence.toString(), zcCustomEditText, fieldType, field, fieldView)
                            overlayContainer!!.addView(suggestionView2, 0)
                        }
                    }
                }
                // The scanned flag is cleared once the text has been handled, so later edits to
                // the same field do not remove spans or add suggestion views again.
                zcCustomEditText.setTag(R.id.scanned_text, false)
            }
        }
    }

    fun runFieldExecution(field: FormField, fieldValue: FieldValue2, silent: Boolean) {
        // Only active, pinned or mandatory fields show the execution loader, and never when the
        // run is silent.
        val hasFieldActions = field.active || field.pinned || field.mandatory
        val resultHolder = ResultHolder2(0)
        if (hasFieldActions && !silent) {
            val resolvedFieldType = FormConstants.typeMap
            val bgThread = formVM
            val fieldView2 = FieldLookupHelper.findFieldView(field, bgThread, this)
            val loader = fieldView2?.findViewById<View>(R.id.fieldExecutionLoader)
            loader?.visibility = View.VISIBLE
            // The loader view is kept in resultHolder so the coroutine can hide it when it
            // finishes.
            resultHolder.view = loader
        }
        val dispatcher: CoroutineDispatcherType = Dispatchers2.dispatcher
        CoroutineLauncher.launch(
            AdapterFactory.create(DefaultContext.Main),
            null,
            null,
            DeviceRegistrationCoroutine(field, fieldValue, this, silent, hasFieldActions, resultHolder, null),
            3
        )
    }

    fun refreshFieldView(field: FormField?, fieldsContainer: LinearLayout?) {
        if (fieldsContainer == null || field == null) {
            return
        }
        val fieldName2 = field.fieldName
        val fieldType = field.fieldType
        field.isReEval = false
        // While a transition is active, transitions still running on the scroll view are ended in
        // reverse order, working on a copy of the running list, before a 200 ms transition begins.
        // Starting a new one without this would overlap with the old animations.
        if (isInTransition) {
            // Finish any transitions still running on the scroll view before starting a new one.
            val sceneRoot = fragmentView.findViewById<NestedScrollView>(R.id.scrollview)
            TransitionUtil.sceneRoots.remove(sceneRoot)
            val runningTransitions = TransitionUtil.runningTransitions()
            val runningList = runningTransitions[sceneRoot]
            if (runningList != null && !runningList.isEmpty()) {
                val runningCopy = ArrayList(runningList)
                for (index in runningCopy.size - 1 downTo 0) {
                    (runningCopy[index] as androidx.transition.d).o(sceneRoot)
                }
            }
            val defaultTransitionSet = DefaultTransitionSet()
            defaultTransitionSet.setDuration(200L)
            TransitionUtil.beginTransition(sceneRoot, defaultTransitionSet as Transition2)
        }
        // The listed types, plus choice, lookup, name, phone, address, section and file types, are
        // refreshed in place. Only subforms and the remaining types take the branch that rebuilds
        // or rebinds views.
        if (fieldType != FieldType3.SINGLE_LINE && fieldType != FieldType3.DECIMAL && fieldType != FieldType3.NUMBER && fieldType != FieldType3.EMAIL && fieldType != FieldType3.FORMULA && fieldType != FieldType3.DATE && fieldType != FieldType3.TIME && fieldType != FieldType3.DATE_TIME && fieldType != FieldType3.CURRENCY && fieldType != FieldType3.PERCENTAGE && fieldType != FieldType3.MULTI_LINE && fieldType != FieldType3.RICH_TEXT && fieldType != FieldType3.EXTERNAL_LINK && fieldType != FieldType3.URL && fieldType != FieldType3.DECISION_CHECK_BOX && fieldType != FieldType3.AR_FIELD
            && !(FieldTypeUtil.isChoiceType(fieldType) || FieldTypeUtil.isLookupType(fieldType) || fieldType == FieldType3.NAME || fieldType == FieldType3.PHONE_NUMBER || fieldType == FieldType3.ADDRESS || fieldType == FieldType3.SECTION || FieldTypeUtil.isFileType(fieldType))) {
            if (fieldType == FieldType3.SUB_FORM) {
                if (isInlineEditing()) {
                    val rowCount = field.rowCount
                    // A row count of zero empties the container and shows the "no records" layout
                    // in place of the subform layout. 0 and 8 are View.VISIBLE and View.GONE.
                    if (rowCount > 0) {
                        var childCount = fieldsContainer.childCount
                        for (i in 0 until childCount) {
                            val childAt = fieldsContainer.getChildAt(i)
                            val rowLayout = childAt as LinearLayout
                            val fieldsView = rowLayout.findViewById<View>(R.id.subFormFieldsLinearLayout)
                            val rowFieldsLayout = fieldsView as LinearLayout
                            val subFormLayoutContainer = rowLayout.findViewById<LinearLayout>(R.id.subFormLayoutContainer)
                            val row = field.getRow(i)
                            if (row != null) {
                                // An expanded row (visibility 0, VISIBLE) refreshes each of its
                                // field views recursively. A collapsed row only rewrites its
                                // summary text.
                                if (subFormLayoutContainer.visibility == 0) {
                                    val subFormFields = field.bindSubFormRows(row)!!.allFields
                                    val iterator = subFormFields.iterator()
                                    while (iterator.hasNext()) {
                                        refreshFieldView(iterator.next(), rowFieldsLayout)
                                    }
                                } else {
                                    val bindSubformRecord = SubformUtils.bindSubformRecord(row, rowLayout)
                                    val recordValuesView = rowLayout.findViewById<ZCCustomTextView>(R.id.recordValuesTextView)
                                    recordValuesView.setText(bindSubformRecord)
                                }
                            }
                        }
                        if (field.isNeedDisplayRowRefresh) {
                            field.isNeedDisplayRowRefresh = false
                            val entriesLayout = fragmentView.findViewById<DragLinearLayout>(R.id.containerSubformEntries)
                            // Add entry views for rows that have no view yet.
                            while (childCount < rowCount) {
                                val row2 = field.getRow(childCount)
                                if (row2 != null) {
                                    bindSubFormEntry(field, row2, entriesLayout)
                                }
                                childCount++
                            }
                        }
                    } else {
                        fieldsContainer.removeAllViews()
                        fragmentView.findViewById<View>(R.id.noRecordsAddNewLayout).visibility = 0
                        fragmentView.findViewById<View>(R.id.subFormLayout).visibility = 8
                    }
                } else {
                    val subFormEntryView = fieldsContainer.findViewWithTag<View>(fieldName2)
                    val zcFormSubFormEntry = subFormEntryView as FormFieldView
                    if (isInTransition) {
                        zcFormSubFormEntry.refreshValue()
                        zcFormSubFormEntry.refreshProperties()
                        zcFormSubFormEntry.refreshVisibility()
                    } else {
                        val etField = zcFormSubFormEntry.findViewById<ZCCustomEditText>(R.id.fieldValueEditText)
                        // The summary reads "" for 0 rows, "1 <entry>" for 1 row, and "N
                        // <entries>" for more, using the singular or plural string resource.
                        if (field.rowCount == 0) {
                            etField.setText("")
                        } else if (field.rowCount == 1) {
                            etField.setText(field.rowCount.toString() + " " + fragmentContext.resources.getString(R.string.form_selectscreen_label_entry))
                        } else {
                            etField.setText(field.rowCount.toString() + " " + fragmentContext.resources.getString(R.string.form_selectscreen_label_entries))
                        }
                        // The summary is hidden for hidden fields, and for an empty subform whose
                        // field has isCache set.
                        if ((field.rowCount != 0 || !field.isCache) && !field.isHiddenField) {
                            (zcFormSubFormEntry as BaseFieldView).setSummaryVisible(true)
                        } else {
                            (zcFormSubFormEntry as BaseFieldView).setSummaryVisible(false)
                        }
                        zcFormSubFormEntry.refreshVisibility()
                    }
                }
            } else {
                val oldView = fieldsContainer.findViewWithTag<View>(fieldName2)
                val oldFieldView = oldView as FormFieldView
                val newFieldView = buttonContainer2Field(field)
                // A replacement view for a subform child takes the old view's subFormRecord, so
                // the row binding survives the swap. This is skipped during a transition.
                if (field.isChild && !isInTransition) {
                    (newFieldView as BaseFieldView).subFormRecord = (oldFieldView as BaseFieldView).subFormRecord
                }
                val tooltipPopup: PopupWindow? = FormFieldView.tooltipPopup
                val parent = oldFieldView.parent
                val viewGroup = parent as ViewGroup
                val indexOfChild = viewGroup.indexOfChild(oldFieldView)
                // The new view goes in at the old view's index so field order in the parent stays
                // unchanged.
                viewGroup.removeViewAt(indexOfChild)
                viewGroup.addView(newFieldView, indexOfChild)
            }
        } else {
            val simpleFieldView = fieldsContainer.findViewWithTag<FormFieldView>(fieldName2)
            if (simpleFieldView != null) {
                simpleFieldView.refreshValue()
                simpleFieldView.refreshProperties()
                simpleFieldView.refreshVisibility()
            }
        }
        val serviceHelper = formVM.serviceHelper
        serviceHelper?.launchRequest(CameraCloseSuspendLambda(field, serviceHelper, null, 5))
        if (!field.isChild) {
            val formTemplate = formVM.formTemplate
            // Background visibility is updated only for top-level fields and when the template's
            // pageIndex is not 1.
            if (formTemplate != null && formTemplate.pageIndex != 1) {
                updateBackgroundVisibility()
            }
        }
        // isAutoNumberField is a one-shot flag. It is cleared before onFieldUpdated so that the
        // update call does not run a second time for the same refresh.
        if (!field.isAutoNumberField) {
            return
        }
        field.isAutoNumberField = false
        onFieldUpdated(field, true)
    }

    fun requestInitialFocus() {
        val container = fieldsContainer
        container?.requestFocus()
        val helper = ZCBaseDelegate.getDelegate(UIProjectHelper::class.java) as UIProjectHelper
        // Orientation code 1 is requested only for a signed-in user.
        if (helper.isSignedIn(requireActivity())) {
            helper.setRequestedOrientation(requireActivity(), 1)
        }
    }

    fun loadAsyncProperties(field: FormField, totalCount: Int, action: ActionCallback?) {
        field.totalResultsCount = totalCount
        val viewModel = formVM
        val resultChannel = ResultChannel()
        // A timeout of 999 and a "Loading..." message set up the async properties before the
        // coroutine is launched in the view model scope.
        val async = AsyncProperties(viewModel).apply {
            timeout = 999
            message = viewModel.appContext.getString(R.string.ui_label_loading) + "..."
        }
        CoroutineLauncher.launch(
            ViewModelScope.scopeOf(viewModel),
            null,
            null,
            LoadAsyncPropertiesCoroutine(resultChannel, async, field, null),
            3
        )
        val viewLifecycleOwner = getViewLifecycleOwner()
        val resultLambda = TaggedLambda(this@FormFragment, field, action, 7)
        // The result is observed with the view lifecycle owner, so delivery stops once the
        // fragment's view is destroyed.
        resultChannel.observe(viewLifecycleOwner, ObserverAdapter2(15, resultLambda))
    }

    /**
     * This requires fieldList and fieldsContainer2 to be set, and every field to have a view
     * tagged with its fieldName.
     */
    fun clearEnteredValues() {
        val size = fieldList!!.size
        for (i in 0 until size) {
            val field = fieldList!![i]
            val fieldView = fieldsContainer2!!.findViewWithTag<View>(field.fieldName) as FormFieldView
            if (field.fieldType == FieldType3.SUB_FORM) {
                val rowCount = field.rowCount
                // Subform rows are deselected and every cell is blanked and marked unmodified.
                // Other fields blank only their selected cell, which must not be null.
                for (j in 0 until rowCount) {
                    val row = field.getRow(j)
                    row?.let { keyedValueList ->
                        keyedValueList.isSelected = false
                        val values = keyedValueList.values
                        values.forEach { fieldValue2 ->
                            fieldValue2.isModified = false
                            fieldValue2.cellValue = ""
                        }
                    }
                }
            } else {
                val selectedCell = field.selectedCell!!
                selectedCell.cellValue = ""
            }
            // Any error shown on the field view is cleared along with its value.
            FormFieldValidator.clearFieldError(fieldView)
        }
    }

    @Override
    override fun getContainerView(): View {
        return fragmentView
    }

    @Override
    override fun isEmbedded(): Boolean {
        return isEmbedded
    }

    fun openLocationPicker() {
        val formTemplate = formVM.formTemplate
        val modelCopy = FormLoadOptions()
        modelCopy.hasGeoPermission = formTemplate!!.hasGeoPermission
        modelCopy.displayMode = formTemplate.displayMode
        // The copied load options use mode 2, taking geo permission and display mode from the form
        // template, which must not be null.
        modelCopy.mode = 2
        val locationFixListener = LocationFixListener(
            requireActivity(),
            modelCopy,
            locationProvider,
            FormFragmentHandler(this, 2)
        )
        CoroutineLauncher.launch(DurationFactory.lifecycleScope(getLifecycle()), null, null, AppSettingsHelper(this@FormFragment, locationFixListener, modelCopy, null, 4), 3)
    }

    fun resetSubFormState() {
        // The display options are cleared on the form model, and also on the current field's child
        // group when editing inline.
        val formModel = getFormModel()
        formModel!!.displayOptions = null
        if (isInlineEditing()) {
            val currentField = formVM.currentField
            currentField?.childGroup?.displayOptions = null
        }
    }
}
