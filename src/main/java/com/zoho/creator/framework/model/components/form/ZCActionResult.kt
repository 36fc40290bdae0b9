package com.zoho.creator.framework.model.components.form

import com.zoho.creator.framework.model.components.ZCOpenUrl
import com.zoho.creator.framework.model.components.report.RecordActionResult
import com.zoho.creator.framework.model.workflow.Task

/**
 * The outcome of a form action (submit, button, custom action): whether it failed and why, the
 * record it made, the per-record results with their workflow tasks, the field errors of a
 * stateless form, and the URLs and info messages to show.
 */
class ZCActionResult {

    var status: String = ""
    var isError = false
    var mainErrorMessage: String = ""
    var actionsSuccessMessage: String = ""
    var message: String? = ""
    var successRecordID = -1L
    var recordId: String? = null
    var successLookUpChoiceValue: ZCChoice? = null
    var paymentURL: String? = null
    var paymentErrorMessage: String? = null
    var openUrlValue: String? = null
    var openUrlValueForCustomAction: String? = null
    var openUrlWindowType: ZCOpenUrl.WindowType? = null
    var openUrlIframeName: String? = null
    var recordActionResults: MutableList<RecordActionResult> = ArrayList()
    var connectionsTaskActions: List<Task> = ArrayList()
    val openUrlList: MutableList<ZCOpenUrl> = ArrayList()
    val addInfoValueList: MutableList<String> = ArrayList()

    var successMessage: String
        get() = actionsSuccessMessage
        set(value) {
            actionsSuccessMessage = value
        }

    /** For a stateless form: each field's error message, by field link name. */
    var statelessFormErrorResponseHashMap: HashMap<Any?, Any?> = HashMap()
        set(value) {
            field = HashMap(value)
        }

    fun addOpenUrlList(urls: List<ZCOpenUrl>?) {
        if (urls != null) openUrlList.addAll(urls)
    }

    fun addInfoValue(value: String) {
        addInfoValueList.add(value)
    }

    fun addInfoValueList(values: List<String>?) {
        if (values != null) addInfoValueList.addAll(values)
    }
}
