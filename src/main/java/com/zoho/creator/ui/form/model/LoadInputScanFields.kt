/*
 * Applies the on-load input-scan tasks held in model.jsonArrayOnLoadInputScan to the loaded form.
 * Each task's field is looked up first, and a field-action upload starts for media fields. All
 * tasks are then handed to FormParser at once, and each matched field's value is saved. The
 * post-scan rules run last.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.FileUploader
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.framework.utils.parser.components.form.FormParser
import com.zoho.creator.ui.form.FormFragment
import org.json.JSONObject

suspend fun loadInputScanFields(model: FormViewModel, fragment: FormFragment): Boolean {
    // With no loaded form, nothing is applied, yet the result still reports success.
    val form = model.loadedForm ?: return true
    val receivedFields = ArrayList<ZCField>()

    for (i in 0 until model.jsonArrayOnLoadInputScan.length()) {
        val jsonObject = model.jsonArrayOnLoadInputScan.optJSONObject(i)
        val fieldName = jsonObject.optString("field_name")
        val field = form.getField(fieldName)
        // Tasks whose field_name matches no field on the form are skipped.
        field?.let {
            if (fragment.isMediaFieldWithFieldAction(it)) {
                FileUploader.uploadFileForFieldAction(it)
            }
            receivedFields.add(it)
        }
    }

    // Wraps the whole task array in a code-3000 payload in the shape the parser reads.
    val jsonObject = JSONObject().apply {
        put("code", 3000)
        put("tasks", model.jsonArrayOnLoadInputScan)
    }

    FormParser.parseAndCallFormEventsV2(jsonObject.toString(), form, false, false, false, true, false)

    for (zcField in receivedFields) {
        model.formStateRestorationDBHelper?.saveFieldValue(zcField)
    }

    // Skipped when there are no tasks.
    if (model.jsonArrayOnLoadInputScan.length() > 0) {
        ZOHOCreatorFormUtil.executeRulesAfterOnLoadInputScan(form, model.jsonArrayOnLoadInputScan)
    }

    return true
}
