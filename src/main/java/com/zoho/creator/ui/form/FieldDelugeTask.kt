/*
 * Runs one form field's background work off the UI thread with Needle, then updates that field's
 * row on the UI thread. In state 104 that work is the field's actions; in state 118 it is
 * geocoding an address. executeFieldDeluge finds the field's row by its tag and builds a task. It
 * calls preExecute to register the task and show a loader, then queues the task on a background
 * pool. doWork blocks on doWorkSync, and thenDoUiRelatedWork restores the row and removes the task
 * from the shared delugeExecutionThreadPool map. When that map becomes empty, a pending button
 * click or submit-after-scan goes ahead, so these actions wait for the field tasks that are still
 * registered.
 */
package com.zoho.creator.ui.form

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.model.components.form.SubformViewType
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.model.FormViewModel
import kotlinx.coroutines.runBlocking
import needle.Needle
import needle.UiRelatedTask

/**
 * The ZCException result goes from doWork to thenDoUiRelatedWork, where null means success.
 * zcFieldLayout is the row found by executeFieldDeluge and may be null; in that case no loader is
 * shown or hidden and no row views are updated.
 */
class FieldDelugeTask(private val formVM: FormViewModel, val executionField: ZCField?, val executionState: Int,val tFragment: FormFragment,
                      private val zcFieldLayout: LinearLayout?) : UiRelatedTask<ZCException>()
{
    companion object
    {
        // Form methods of the parent form, used when a subform field task finishes after its fragment is gone.
        private var baseFragmentMethodInterface: ZCFormMethodsInterface? = null
        // Shared by every task and keyed by threadName, so it holds at most one task per field
        // key. Tasks are added in preExecute and removed in thenDoUiRelatedWork, and its emptiness
        // is what releases a deferred button click or submit.
        val delugeExecutionThreadPool: HashMap<String, FieldDelugeTask> = HashMap<String, FieldDelugeTask>()

        // The reference is cleared only in thenDoUiRelatedWork, after a subform field task
        // finishes with its fragment detached and the map is empty.
        fun setBaseFragmentMethodInterface(zcfmi: ZCFormMethodsInterface?) {
            baseFragmentMethodInterface = zcfmi
        }

        // field must be non-null, because it is dereferenced with !! on every path that looks up a
        // view. preExecute changes view visibility, so this is meant to be called from the UI
        // thread.
        fun executeFieldDeluge(field: ZCField?, state: Int, formVM: FormViewModel, fragment: FormFragment) {
            fragment.writeLog("FieldDelugeTask.executeFieldDeluge", "state : $state")
            var layoutView: View? = null
            // For a grid subform, each entry in containerSubformEntries is scanned, and each
            // visible entry overwrites layoutView. The result comes from the last visible entry,
            // or stays null if none is visible. If baseSubFormField is null, layoutView also stays
            // null.
            if (formVM.isSubFormEntry) {
                val subFormField = formVM.baseSubFormField
                when {
                    subFormField != null -> {
                        if (subFormField.subFormViewType == SubformViewType.GRID_VIEW) {
                            val subFormEntriesSize = subFormField.subFormEntriesSize
                            if (subFormEntriesSize > 0) {
                                for (index in 0 until fragment.containerSubformEntries!!.childCount) {
                                    val subFormEntryview = fragment.containerSubformEntries!!.getChildAt(index) as LinearLayout
                                    val subFormFieldsLinearLayout = subFormEntryview.findViewById<View>(R.id.subFormFieldsLinearLayout) as LinearLayout
                                    if (subFormFieldsLinearLayout.getVisibility() == View.VISIBLE) {
                                        layoutView = subFormFieldsLinearLayout.findViewWithTag(field!!.fieldName)
                                    }
                                }
                            }
                        } else {
                            layoutView = fragment.fieldsLinearLayout!!.findViewWithTag(field!!.fieldName)
                        }
                    }
                }
            }
            else {
                layoutView = fragment.fieldsLinearLayout!!.findViewWithTag(field!!.fieldName)
            }
            // The cast accepts null, but a tagged view that is not a LinearLayout throws
            // ClassCastException here.
            val fieldDelugeTask = FieldDelugeTask(formVM, field, state, fragment, layoutView as LinearLayout?)
            // preExecute runs before the task is queued. This means the map entry exists and any
            // older task for the same field is canceled before the background work can start.
            fieldDelugeTask.preExecute()
            Needle.onBackgroundThread().withThreadPoolSize(5).execute(fieldDelugeTask)
        }
    }
    /**
     * Set in preExecute and hidden again in thenDoUiRelatedWork. It stays null when zcFieldLayout
     * is null, or in state 118 when location adjusting is off.
     */
    private var fieldExecutionLoader: View? = null
    /**
     * Written by state 118 as "latitude, longitude". For example, "13.08, 80.27" splits into
     * latitude "13.08" and longitude "80.27". An empty value means the geocoder found nothing.
     */
    var latlng: String = ""
    /**
     * Holds the address text that was geocoded; thenDoUiRelatedWork uses its emptiness to choose
     * which hint to show.
     */
    var address: String? = ""
    /**
     * Key in delugeExecutionThreadPool: the field name, or for a subform field the subform field
     * name, "_" and the field name.
     */
    private var threadName: String = ""

    // State 104 runs the field actions, state 118 geocodes the address value.
    private suspend fun doWorkSync(): ZCException?
    {
        // Any other state does nothing and returns null, which is handled as success.
        when (executionState) {
            104 -> {
                val field = executionField ?: return null
                // Only for non-subform fields with a button click already pending does the
                // fragment keep its action loader on while the actions run.
                if (!field.isSubformField) {
                    if (tFragment.isbuttonClickDone()) {
                        tFragment.setRetainActionLoader(true)
                    }
                }
                try {
                    // A media field's file is uploaded before its actions run; if the upload
                    // throws, the actions are skipped and the error is returned.
                    if (ZCFieldType.isMediaField(field.type)) {
                        FileUploader.uploadFileForFieldAction(field)
                    }
                    field.checkAndExecuteFieldActions()
                } catch (e: Exception) {
                    // Non-ZCException errors are wrapped so thenDoUiRelatedWork always receives a
                    // ZCException and can check its type.
                    return if (e is ZCException) e else ZCException("message", e)
                }
            }

            118 -> {
                // The address text is read from previousRecordValue, while the coordinates are
                // written into recordValue.
                val addressValue = executionField!!.previousRecordValue
                val addressRecordValue = executionField.recordValue
                address = addressValue!!.displayValue
                // The change flag is cleared before the geocoder call, so this change counts as
                // handled even if geocoding finds nothing.
                addressValue.isAddressValueChange = false
                latlng = ZCBaseUtil.getLatLongFromGeocoder(address)
                if (latlng.isNotEmpty()) {
                    val latLngArray = latlng.split(", ")
                    addressRecordValue!!.latitude = latLngArray[0]
                    addressRecordValue.longitude = latLngArray[1]
                } else {
                    // When nothing is found, both coordinates are blanked so no earlier
                    // coordinates remain.
                    addressRecordValue!!.latitude = ""
                    addressRecordValue.longitude = ""
                }
            }

        }
        return null
    }

    /**
     * Must run before the task executes. If a task for the same key exists and is not yet
     * canceled, it is canceled and dropped, and this task takes its place in the map.
     */
    fun preExecute() {
        var field = executionField!!
        // For example, field "Qty" in subform field "Items" gets the key "Items_Qty".
        threadName = if (field.isSubformField) {
            field.baseForm!!.baseSubFormField!!.fieldName + "_" + field.fieldName
        } else {
            field!!.fieldName
        }
        if (delugeExecutionThreadPool.size > 0) {
            val task: FieldDelugeTask? = delugeExecutionThreadPool.get(threadName)
            if (task != null && !task.isCanceled()) {
                task.cancel()
                delugeExecutionThreadPool.remove(threadName)
            }
        }
        delugeExecutionThreadPool.put(threadName, this)
        if (zcFieldLayout != null) {
            when (executionState) {
                104 -> {
                    // For a decision check box, the loader takes the place of the switch; both
                    // results of thenDoUiRelatedWork swap them back.
                    if (field.type == ZCFieldType.DECISION_CHECK_BOX) {
                        fieldExecutionLoader = zcFieldLayout.findViewById<View>(R.id.fieldExecutionLoader)
                        fieldExecutionLoader!!.visibility = View.VISIBLE
                        val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                        switchButton.visibility = View.GONE
                    } else {
                        fieldExecutionLoader = zcFieldLayout.findViewById<View>(R.id.fieldExecutionLoader)
                        fieldExecutionLoader!!.visibility = View.VISIBLE
                    }
                }
                118 -> {
                    // The address loader replaces the location icon only when location adjusting
                    // is on; otherwise no loader is shown.
                    when (field!!.isAdjustLocation){
                        true -> {
                            fieldExecutionLoader = zcFieldLayout.findViewById<ProgressBar>(R.id.addressLoader)
                            val locationIcon = zcFieldLayout.findViewById<ZCCustomTextView>(R.id.location_icon)
                            fieldExecutionLoader!!.visibility = View.VISIBLE
                            locationIcon.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * runBlocking holds the Needle background thread until the suspend work finishes, and returns
     * its exception or null.
     */
    override fun doWork(): ZCException? = runBlocking {
        doWorkSync()
    }

    override fun thenDoUiRelatedWork(e: ZCException?)
    {
        // With the fragment detached, no views are touched. A non-subform task only leaves the map
        // and returns before the check at the end. A subform task that empties the map runs the
        // pending click and submit through the parent form's methods, then clears that reference.
        if (!tFragment.isAdded)
        {
            delugeExecutionThreadPool.remove(threadName)
            var baseField = executionField!!
            val baseFormMethodsInterface = baseFragmentMethodInterface
            if (baseField.isSubformField) {
                if (baseFormMethodsInterface != null && delugeExecutionThreadPool.isEmpty()) {
                    if (baseFormMethodsInterface.isbuttonClickDone()) {
                        baseFormMethodsInterface.setButtonClickDone(false)
                        baseFormMethodsInterface.doButtonClick(baseFormMethodsInterface.zcButton, false)
                    }
                    if (baseFormMethodsInterface.isSubmitAfterScanEnabled) {
                        baseFormMethodsInterface.submitAfterScan()
                    }
                    baseFragmentMethodInterface = null
                }
            }
            return
        }
        // On error, the loader is hidden and the switch restored, but the UI is not rebuilt.
        if (e != null) {
            tFragment.writeLog("FieldDelugeTask.thenDoUiRelatedWork", "Error occurred")
            when (executionState) {
                104 -> {
                    if (zcFieldLayout != null) {
                        if (executionField!!.type == ZCFieldType.DECISION_CHECK_BOX) {
                            fieldExecutionLoader = zcFieldLayout.findViewById<View>(R.id.fieldExecutionLoader)
                            fieldExecutionLoader!!.visibility = View.GONE
                            val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                            switchButton.visibility = View.VISIBLE
                        } else {
                            if (fieldExecutionLoader != null) {
                                fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                    }
                    delugeExecutionThreadPool.remove(threadName)
                    // A network crouton is shown only for error type 1 when no network is
                    // available; other errors show nothing here.
                    if (e.type == 1) {
                        if (!ZCBaseUtil.isNetworkAvailable(tFragment.context!!)) {
                            val noNetworkMessage = tFragment.resources.getString(R.string.commonerror_nonetwork)
                            tFragment.showNetworkErrorCrouton(noNetworkMessage)
                        }
                    }
                }
                118 -> {
                    if (zcFieldLayout != null) {
                        if (executionField!!.isAdjustLocation) {
                            if (fieldExecutionLoader != null) {
                                fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                    }
                    delugeExecutionThreadPool.remove(threadName)
                }
            }
        }
        else {
            when (executionState) {
                104 -> {
                    if (zcFieldLayout != null) {
                        if (executionField!!.type == ZCFieldType.DECISION_CHECK_BOX) {
                            fieldExecutionLoader = zcFieldLayout.findViewById<View>(R.id.fieldExecutionLoader)
                            fieldExecutionLoader!!.visibility = View.GONE
                            val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                            switchButton.visibility = View.VISIBLE
                        } else {
                            if (fieldExecutionLoader != null) {
                                fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                    }
                    // On success, the UI is rebuilt before this task leaves the map.
                    tFragment.reBuildUI(true)
                    delugeExecutionThreadPool.remove(threadName)
                }
                118 -> {
                    if (zcFieldLayout != null) {
                        if (executionField!!.isAdjustLocation) {
                            if (fieldExecutionLoader != null) {
                                fieldExecutionLoader!!.visibility = View.GONE
                            }
                            val recordValue = executionField!!.recordValue
                            val fieldValueLatLng: ZCCustomTextView = zcFieldLayout.findViewById<ZCCustomTextView>(R.id.fieldValueLatLng)
                            val locationIcon: ZCCustomTextView = zcFieldLayout.findViewById<ZCCustomTextView>(R.id.location_icon)
                            val latLngValueInfo: ZCCustomTextView = zcFieldLayout.findViewById<ZCCustomTextView>(R.id.latLngValueInfo)
                            val backgroundForLatLong: View = zcFieldLayout.findViewById<View>(R.id.backgroundForLatLong)
                            locationIcon.visibility = View.VISIBLE
                            fieldValueLatLng.visibility = View.VISIBLE
                            locationIcon.visibility = View.VISIBLE
                            latLngValueInfo.visibility = View.VISIBLE
                            // When coordinates were found, the location icon and background show
                            // the themed, bordered style only if both stored coordinates pass
                            // isValidCoordinate; otherwise they show the disabled style.
                            if (latlng.isNotEmpty()) {
                                fieldValueLatLng.text = latlng
                                latLngValueInfo.text = tFragment.context!!.resources.getString(R.string.form_addressfield_label_adjustlocationtoimproveaccuracy)
                                latLngValueInfo.setTextColor(tFragment.context!!.resources.getColor(R.color.address_field_lat_lng_info_text_color))
                                if (ZCBaseUtil.isValidCoordinate(recordValue!!.latitude) && ZCBaseUtil.isValidCoordinate(recordValue.longitude)) {
                                    locationIcon.setTextColor(ZCBaseUtil.getThemeColor(tFragment.context!!))
                                    backgroundForLatLong.background = tFragment.context!!.resources.getDrawable(R.drawable.bg_border_address_lat_lng_in_form)
                                } else {
                                    locationIcon.setTextColor(tFragment.context!!.resources.getColor(R.color.address_field_location_icon_disabled_color))
                                    backgroundForLatLong.background = tFragment.context!!.resources.getDrawable(R.drawable.bg_address_lat_lng_in_form)
                                }
                            } else {
                                fieldValueLatLng.text = ""
                                backgroundForLatLong.background = tFragment.context!!.resources.getDrawable(R.drawable.bg_address_lat_lng_in_form)
                                locationIcon.setTextColor(tFragment.context!!.resources.getColor(R.color.address_field_location_icon_disabled_color))
                                // An address was given but no coordinates were found for it
                                if (!address.isNullOrEmpty()) {
                                    latLngValueInfo.text = tFragment.context!!.resources.getString(R.string.form_addressfield_label_mapserviceunabletofindaddress)
                                    latLngValueInfo.setTextColor(tFragment.context!!.resources.getColor(R.color.address_field_location_not_found_text_color))
                                } else {
                                    latLngValueInfo.text = tFragment.context!!.resources.getString(R.string.form_addressfield_label_enteraddresstoplotonmap)
                                    latLngValueInfo.setTextColor(tFragment.context!!.resources.getColor(R.color.address_field_lat_lng_info_text_color))
                                }
                            }
                        }
                    }
                    delugeExecutionThreadPool.remove(threadName)
                    // After geocoding, the field actions run as a new state 104 task if the field
                    // has on-user-input, or on-user-input for a formula. That task uses the same
                    // key and is registered by preExecute before the emptiness check below. The
                    // map is therefore not empty, and a pending click waits for it.
                    if (!executionField!!.isHasOnUserInput) {
                        if (executionField!!.isHasOnUserInputForFormula)
                        executeFieldDeluge(executionField, 104, formVM, tFragment)
                    } else {
                        executeFieldDeluge(executionField, 104, formVM, tFragment)
                    }

                }
            }
        }
        // This check runs after both success and error. Only the task that leaves the map empty
        // releases the pending click or submit. The flag is cleared before doButtonClick, so a
        // later empty map does not repeat the click.
        if (delugeExecutionThreadPool.isEmpty()) {
            if (formVM.isButtonClickDone) {
                formVM.isButtonClickDone = false
                tFragment.doButtonClick(formVM.zcButton!!, false)
            }
            if (tFragment.isSubmitAfterScan) {
                tFragment.submitAfterScan()
            }
        }
    }
}
