/*
 * Runs a form field's actions, or a geocoding lookup for an address field, on a background thread
 * and then updates that field's views and the form with the result. The companion's
 * executeFieldDeluge finds the field's view by tag and starts a task. execute first calls
 * preExecute on the caller's thread to register the task and show a loader, then hands it to
 * Needle's pool, where doWork runs the suspend work and returns any error to thenDoUiRelatedWork.
 * All tasks share the static delugeExecutionThreadPool map, keyed per field, so a newer task for a
 * key cancels the older one. A deferred button click or submit-after-scan runs only when that map
 * is empty after an error-free task.
 */
package com.zoho.creator.ui.form.deluge

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.form.SubformViewType
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.form.FormFragment
import com.zoho.creator.ui.form.R
import com.zoho.creator.ui.form.ZCFormMethodsInterface
import com.zoho.creator.ui.form.model.FormViewModel

import kotlinx.coroutines.runBlocking

import needle.Needle
import needle.UiRelatedTask
import unnamed.FieldViewCallbacks

/**
 * executionState selects the work (104 or 118); any other value does no work and changes no views.
 * zcFieldLayout may be null, in which case no loader is shown or hidden and the address views are
 * not updated.
 */
class FieldDelugeTask(private val formVM : FormViewModel, private val executionField : ZCField?, private val executionState : Int, private val tFragment : FormFragment, private val zcFieldLayout : LinearLayout?) :  UiRelatedTask<ZCException?>() {

    /**
     * Loader found and shown in preExecute and hidden in thenDoUiRelatedWork; it stays null when
     * the layout is missing or, in state 118, when the field does not adjust location.
     */
    private var fieldExecutionLoader : View? = null
    /**
     * Written on the background thread in state 118 as "lat, lng", then read on the UI thread; an
     * empty string means the geocoder found nothing.
     */
    private var latlng = ""
    /**
     * Address text that was geocoded; whether it is empty picks which hint the info label shows
     * when no coordinates are found.
     */
    private var address : String? = ""
    /**
     * Key of this task in delugeExecutionThreadPool, set in preExecute and used to remove the
     * entry when the UI work runs.
     */
    private var threadName = ""
    companion object{
        /**
         * Tasks still pending, one per key; an empty map is the signal that a deferred button
         * click or submit may proceed.
         */
        val delugeExecutionThreadPool = HashMap<String, FieldDelugeTask>()
        /**
         * Base form's methods, used to finish a pending click or submit when a subform fragment is
         * no longer added by the time its last task ends; cleared after that use.
         */
        private var baseFragmentMethodInterface : ZCFormMethodsInterface? = null

        fun setBaseFragmentMethodInterface(zcfmi : ZCFormMethodsInterface?){
            baseFragmentMethodInterface = zcfmi
        }

        /**
         * field must be non-null, since both the view lookup and preExecute dereference it. In the
         * main form and in non-grid subforms the view is searched in fieldsContainer; in a grid
         * subform it is searched in the visible entries of gridContainer.
         */
        fun executeFieldDeluge(field : ZCField?, state : Int, formVM : FormViewModel, fragment : FormFragment){
            val view : View?
            if(formVM.isSubFormEntry) {
                val baseSubFormField = formVM.baseSubFormField
                if (baseSubFormField != null) {
                    if ( baseSubFormField.subFormViewType !== SubformViewType.GRID_VIEW) {
                        view = fragment.fieldsContainer!!.findViewWithTag<View>(field!!.fieldName)
                    } else {
                        // With no subform entries there are no rows to search, so the task runs
                        // without a layout and shows no loader.
                        if (baseSubFormField.getSubFormEntriesSize() > 0) {
                            var tempView: View? = null
                            // the last visible subform entry holding the field wins
                            for (i in 0 until fragment.gridContainer!!.childCount) {
                                val subformContainerView = fragment.gridContainer!!.getChildAt(i) as LinearLayout
                                val subFormContainerLayout = subformContainerView.findViewById<View>(R.id.subFormLayoutContainer) as LinearLayout
                                if (subFormContainerLayout.visibility == View.VISIBLE) {
                                    tempView = subFormContainerLayout.findViewWithTag(field!!.fieldName)
                                }
                            }
                            view = tempView
                        } else {
                            view = null
                        }
                    }
                } else {
                    view = null
                }
            }else{
                view = fragment.fieldsContainer!!.findViewWithTag<View>(field!!.fieldName)
            }
            // The tagged view must be a LinearLayout or absent; another view type fails this cast.
            FieldDelugeTask(formVM, field, state, fragment, view as LinearLayout?).execute()
            if(field != null) {
                // For a list-view subform with submit-after-scan, loading is shown at once; the
                // submit itself waits in thenDoUiRelatedWork until no tasks remain.
                if(fragment.isSubmitAfterScanEnabled && field.isSubformField) {
                    val baseFormField = formVM.baseSubFormField
                    if(baseFormField?.subFormViewType === SubformViewType.LIST_VIEW) {
                        ZCBaseUtil.setShowLoading(true)
                        fragment.showSubmitProgressBar(true)
                    }
                }
            }
        }
    }

    /**
     * preExecute runs before queuing so the task is already in the pool map and its loader visible
     * when background work starts; Needle runs doWork with a pool of up to 5 threads.
     */
    fun execute(){
        preExecute()
        Needle.onBackgroundThread().withThreadPoolSize(5).execute(this)
    }

    private fun preExecute(){
        // Example: subform field "Items" with child field "Qty" gives "Items_Qty", and main-form
        // field "Qty" gives "Qty". Entries of one subform therefore share a key for the same
        // field.
        threadName = if(executionField!!.isSubformField) {
            val baseForm = executionField.baseForm
            val baseSubFormField = baseForm!!.baseSubFormField
            baseSubFormField!!.fieldName + "_" + executionField.fieldName
        } else{
            executionField.fieldName
        }

        // A running task with the same key is canceled and replaced; an entry that is already
        // canceled is simply overwritten below.
        if(delugeExecutionThreadPool.isNotEmpty()) {
            val prevTask = delugeExecutionThreadPool[threadName]
            if (prevTask != null) {
                if (!prevTask.isCanceled) {
                    prevTask.cancel()
                    delugeExecutionThreadPool.remove(threadName)
                }
            }
        }
        delugeExecutionThreadPool[threadName] = this
        if(zcFieldLayout != null) {
            when (executionState) {
                // field actions on user input
                104 -> {
                    // For a decision checkbox the switch is hidden until thenDoUiRelatedWork makes
                    // it visible again.
                    if(executionField.type === ZCFieldType.DECISION_CHECK_BOX){
                        fieldExecutionLoader = zcFieldLayout.findViewById(R.id.fieldExecutionLoader)
                        fieldExecutionLoader!!.visibility = View.VISIBLE
                        val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                        switchButton.visibility = View.GONE
                    }else{
                        fieldExecutionLoader = zcFieldLayout.findViewById(R.id.fieldExecutionLoader)
                        fieldExecutionLoader!!.visibility = View.VISIBLE
                    }
                }
                // address location lookup
                118 -> {
                    // Only fields with isAdjustLocation get the address loader; the location icon
                    // is hidden while it spins.
                    if (executionField.isAdjustLocation) {
                        val addressLoader = zcFieldLayout.findViewById<ProgressBar>(R.id.addressLoader)
                        fieldExecutionLoader = addressLoader
                        val locationIcon = zcFieldLayout.findViewById<ZCCustomTextView>(R.id.location_icon)
                        addressLoader.visibility = View.VISIBLE
                        locationIcon.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Runs on a Needle pool thread; runBlocking holds that thread until doWorkSync finishes, and
     * the returned exception, or null, goes to thenDoUiRelatedWork.
     */
    override fun doWork(): ZCException? {
        return runBlocking {
            doWorkSync()
        }
    }

    private suspend fun doWorkSync(): ZCException? {
        when (executionState) {
            118 -> {
                // The lookup flag is cleared before geocoding. The result, for example "12.97,
                // 77.59", is split on ", " into latitude "12.97" and longitude "77.59"; an empty
                // result clears both.
                val value = executionField!!.getRecordValueNew() as AddressRecordValue
                address = value.fieldValue
                value.setLatLngFetchNeeded(false)
                latlng = ZCBaseUtil.getLatLongFromGeocoder(address)
                if (latlng.isEmpty()) {
                    value.setLatitude("")
                    value.setLongitude("")
                } else {
                    val latlong = latlng.split(", ")
                    value.setLatitude(latlong[0])
                    value.setLongitude(latlong[1])
                }
                return null
            }
            104 -> {
                // A missing field ends state 104 with no error.
                if (executionField == null)
                    return null
                try {
                    if (!executionField.isSubformField) {
                        // For a main-form field with a button click pending, isRetainActionLoader
                        // is set on the fragment. Media fields upload their file before
                        // checkAndExecuteFieldActions runs, in both branches.
                        if (tFragment.isbuttonClickDone) {
                            tFragment.isRetainActionLoader = true
                        }
                        if (ZCFieldType.isMediaField(executionField.getType())) {
                            FileUploader.uploadFileForFieldAction(executionField)
                        }
                    } else {
                        if (ZCFieldType.isMediaField(executionField.getType())) {
                            FileUploader.uploadFileForFieldAction(executionField)
                        }
                    }
                    executionField.checkAndExecuteFieldActions()
                } catch (e : Exception) {
                    // Other exceptions are wrapped, with toString used when the message is null,
                    // so the UI step only handles ZCException.
                    return if(e is ZCException)
                        e
                    else
                        ZCException(e.message ?: e.toString(), e)
                }
                return null
            }
        }
        return null
    }

    /**
     * Runs on the UI thread. Views and requireContext are used only while the fragment is added;
     * otherwise just the pool entry is removed and the base form may finish a subform's pending
     * action.
     */
    override fun thenDoUiRelatedWork(e: ZCException?) {

        if(tFragment?.isAdded == true) {
            if(e != null) {
                // A failed field action shows its message and drops the pending button click or
                // submit, which would otherwise run on values the action did not set.
                Toast.makeText(tFragment.requireContext(), e.message, Toast.LENGTH_SHORT).show()
                // Clearing the click flag here also keeps the pending click from running later
                // when the pool empties.
                if(tFragment.isbuttonClickDone || tFragment.isSubmitAfterScanEnabled) {
                    tFragment.setButtonClickDone(false)
                    ZCBaseUtil.setShowLoading(false)
                    tFragment.showSubmitProgressBar(false)
                }
                when (executionState) {
                    104 -> {
                        if(zcFieldLayout != null) {
                            // The decision checkbox's switch is shown again and its loader hidden,
                            // undoing preExecute.
                            if(executionField!!.type === ZCFieldType.DECISION_CHECK_BOX){
                                fieldExecutionLoader = zcFieldLayout.findViewById(R.id.fieldExecutionLoader)
                                fieldExecutionLoader!!.visibility = View.GONE
                                val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                                switchButton.visibility = View.VISIBLE
                            }else{
                                if(fieldExecutionLoader != null)
                                    fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                        val prevTask = delugeExecutionThreadPool.remove(threadName)
                    }

                    118 -> {
                        if(zcFieldLayout != null) {
                            if (executionField!!.isAdjustLocation) {
                                if(fieldExecutionLoader != null)
                                    fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                        val prevTask = delugeExecutionThreadPool.remove(threadName)
                    }
                }
            } else {
                when (executionState) {
                    104 -> {
                        if(zcFieldLayout != null) {
                            if(executionField!!.type === ZCFieldType.DECISION_CHECK_BOX){
                                fieldExecutionLoader = zcFieldLayout.findViewById(R.id.fieldExecutionLoader)
                                fieldExecutionLoader!!.visibility = View.GONE
                                val switchButton = zcFieldLayout.findViewById<SwitchCompat>(R.id.switchButton)
                                switchButton.visibility = View.VISIBLE
                            }else{
                                if(fieldExecutionLoader != null)
                                    fieldExecutionLoader!!.visibility = View.GONE
                            }
                        }
                        // After a successful action the form is rebuilt so the values set by the
                        // field actions appear.
                        tFragment.reBuildUI(true)
                        val prevTask = delugeExecutionThreadPool.remove(threadName)
                    }
                    118 -> {
                        if(zcFieldLayout != null) {
                            if (executionField!!.isAdjustLocation) {
                                if(fieldExecutionLoader != null)
                                    fieldExecutionLoader!!.visibility = View.GONE
                                // For an adjust-location field there are three outcomes: no match
                                // with an address shows the not-found hint; no match with an empty
                                // address shows the enter-address hint; a match shows the
                                // coordinates with the adjust-accuracy hint. The themed icon and
                                // bordered background appear only when both coordinates pass
                                // isValidCoordinate.
                                val value = executionField.getRecordValueNew() as AddressRecordValue
                                val latLngQueryView = zcFieldLayout.findViewById<View>(R.id.fieldValueLatLng) as ZCCustomTextView
                                val locationIconView = zcFieldLayout.findViewById<View>(R.id.location_icon) as ZCCustomTextView
                                val latLngInfoView = zcFieldLayout.findViewById<View>(R.id.latLngValueInfo) as ZCCustomTextView
                                val latlonBackgroundView = zcFieldLayout.findViewById<View>(R.id.backgroundForLatLong) as View

                                locationIconView.visibility = View.VISIBLE
                                latLngQueryView.visibility = View.VISIBLE
                                locationIconView.visibility = View.VISIBLE
                                latLngInfoView.visibility = View.VISIBLE

                                if (latlng.isEmpty()) {
                                    latLngQueryView.text = ""
                                    latlonBackgroundView.setBackground(tFragment.requireContext().getResources()
                                        .getDrawable(R.drawable.bg_address_lat_lng_in_form))
                                    locationIconView.setTextColor(tFragment.requireContext().getResources().getColor(R.color.address_field_location_icon_disabled_color))
                                    if (address != null && address!!.isNotEmpty()) {
                                        latLngInfoView.text = tFragment.requireContext().getResources()
                                            .getString(R.string.form_addressfield_label_mapserviceunabletofindaddress)
                                        latLngInfoView.setTextColor(tFragment.requireContext().getResources()
                                            .getColor(R.color.address_field_location_not_found_text_color))
                                    } else {
                                        latLngInfoView.text = tFragment.requireContext().getResources()
                                            .getString(R.string.form_addressfield_label_enteraddresstoplotonmap)
                                        latLngInfoView.setTextColor(tFragment.requireContext().getResources()
                                            .getColor(R.color.address_field_lat_lng_info_text_color))
                                    }
                                } else {
                                    latLngQueryView.text = latlng
                                    latLngInfoView.text = tFragment.requireContext().getResources()
                                        .getString(R.string.form_addressfield_label_adjustlocationtoimproveaccuracy)
                                    latLngInfoView.setTextColor(tFragment.requireContext().getResources()
                                        .getColor(R.color.address_field_lat_lng_info_text_color))
                                    if(ZCBaseUtil.isValidCoordinate(value.latitude) && ZCBaseUtil.isValidCoordinate(value.longitude)){
                                        locationIconView.setTextColor(ZCBaseUtil.getThemeColor(tFragment.requireContext()))
                                        latlonBackgroundView.setBackground(tFragment.requireContext().getResources().getDrawable(R.drawable.bg_border_address_lat_lng_in_form))
                                    }else{
                                        locationIconView.setTextColor(tFragment.requireContext().getResources()
                                            .getColor(R.color.address_field_location_icon_disabled_color))
                                        latlonBackgroundView.setBackground(tFragment.requireContext().getResources().getDrawable(R.drawable.bg_address_lat_lng_in_form))
                                    }
                                }
                            } else {
                                // Otherwise the field's view shows the coordinates found, as after the maps search.
                                (zcFieldLayout as? FieldViewCallbacks)?.updateLatLng(executionField.getRecordValueNew() as AddressRecordValue, executionField)
                            }
                        }
                        val prevTask = delugeExecutionThreadPool.remove(threadName)
                        // The follow-up state 104 task registers itself in preExecute before the
                        // pool-empty check below, so a pending click or submit waits for it too;
                        // the field's view is looked up again by tag.
                        if(executionField!!.isHasOnUserInput || executionField!!.isHasOnUserInputForFormula)
                            executeFieldDeluge(executionField, 104, formVM, tFragment)
                    }
                }
            }
            // The deferred button click or submit runs only after every field task has finished
            // without an error. That way it sees the final values.
            if(e == null && delugeExecutionThreadPool.isEmpty()) {
                if(tFragment.isbuttonClickDone) {
                    tFragment.setButtonClickDone(false)
                    // zcButton must be set whenever a click is pending.
                    tFragment.doButtonClick(formVM.zcButton!!, false)
                }
                if(tFragment.isSubmitAfterScanEnabled) {
                    // Submit ends the UI work here.
                    tFragment.submitAfterScan()
                    return
                }
            }
        } else{
            // The fragment is gone, so no views are touched; only the task's key is dropped.
            val prevTask = delugeExecutionThreadPool.remove(threadName)

            // fragment is no longer added; finish pending subform actions through the base form
            if(executionField!!.isSubformField) {
                // The base form completes the click or submit only after the last task ends, and
                // the interface is cleared so a later task cannot repeat it.
                if(baseFragmentMethodInterface != null && delugeExecutionThreadPool.isEmpty()) {
                    if (baseFragmentMethodInterface!!.isbuttonClickDone) {
                        baseFragmentMethodInterface!!.setButtonClickDone(false)
                        baseFragmentMethodInterface!!.doButtonClick(baseFragmentMethodInterface!!.zCButton, false)
                    }
                    if (baseFragmentMethodInterface!!.isSubmitAfterScanEnabled) {
                        baseFragmentMethodInterface!!.submitAfterScan()
                    }
                    baseFragmentMethodInterface = null
                }
            }

        }
    }
}
