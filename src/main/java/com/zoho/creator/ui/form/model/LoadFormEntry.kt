/*
 * Prepares and loads the form for a regular entry, first checking whether the component's query
 * string asks to edit a record through a view link. When both a non-empty viewLinkName and a
 * non-empty recLinkID are found, it switches entryType to 3 and sets openUrlEditRecord and
 * viewLinkName on the view model before loading. The loaded form is then stored on the view model,
 * seeded with calendar dates, registered with the component UI model holder and told whether
 * restoration is supported. It returns true on every path.
 */
package com.zoho.creator.ui.form.model

import com.zoho.creator.framework.model.components.form.ZCForm
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue

/**
 * Handles normal form loading entry.
 * Processes query string, determines view link vs edit record, and loads form.
 */
internal suspend fun FormViewModel.loadFormEntry(): Boolean {
    com.zoho.creator.framework.utils.ZOHOCreator.accessedComponents = isAccessedComponent
    // Entry type 1: the component carries a query string to parse
    if (entryType == 1) {
        if (zcComponent != null) {
            queryString = zcComponent!!.queryString
            if (queryString?.isNotEmpty() == true) {
                // The first '?' is turned into '&' so the part before it splits like the
                // parameters. For example, 'x?viewLinkName=v&recLinkID=7' becomes
                // 'x&viewLinkName=v&recLinkID=7', and the view model's queryString keeps this
                // form.
                if (queryString!!.contains("?")) {
                    val mQryStr: String =
                        queryString!!.substring(0, queryString!!.indexOf("?"))
                    val mstrQueryString: String =
                        queryString!!.substring(queryString!!.indexOf("?") + 1,
                            queryString!!.length)
                    queryString = "$mQryStr&$mstrQueryString"
                }
                val data: Array<String> =
                    queryString!!.split("&").toTypedArray()
                var viewLinkName: String? = null
                var viewLinkFound = false
                var recIDFound = false
                try {
                    for (nI in data.indices) {
                        val nameValueArray: Array<String> =
                            data[nI].split("=").toTypedArray()
                        // Pieces without exactly one '=' are skipped, such as the leading 'x' or a
                        // value that itself contains '='.
                        if (nameValueArray.size == 2) {
                            if (nameValueArray[0].equals("viewLinkName", ignoreCase = true)) {
                                if (nameValueArray[1].isNotEmpty()) {
                                    viewLinkName = nameValueArray[1]
                                    viewLinkFound = true
                                }
                            } else if (nameValueArray[0].equals("recLinkID", ignoreCase = true) && nameValueArray[1].isNotEmpty()) {
                                // recordLinkId is written as soon as it is found, even if no view
                                // link name is present; entryType changes only when both are
                                // found.
                                recordLinkId = nameValueArray[1]
                                recIDFound = true
                            }
                        }
                    }
                } catch (e: NumberFormatException) {
                    // stop parsing on a malformed value and keep what was found so far
                }
                // A later duplicate key overwrites an earlier one, so the last non-empty value of
                // each key wins.
                if (viewLinkFound && recIDFound) {
                    openUrlEditRecord = true
                    entryType = 3
                    this.viewLinkName = viewLinkName!!
                }
            }
        }
    }

    var loadedForm: ZCForm? = null
    // Each branch loads the form the same way; only a form restored from saved state also flags
    // the UI as restoring.
    if (!restorationEnabled) {
        loadedForm = loadForm(false)
    } else {
        if (!isFormLoadedFromRestore) {
            loadedForm = loadForm(false)
        } else {
            uiRestoringFromSavedState = true
            loadedForm = loadForm(false)
        }
    }
    this.loadedForm = loadedForm
    // A form opened from a calendar's day starts its date fields on the dates picked there.
    for ((dateField, date) in listOf(startDateField to calStartDate, endDateField to calEndDate)) {
        // Dates are applied only to fields whose value is text; a missing field or a null date
        // leaves that field as loaded.
        if (date != null) (loadedForm?.getField(dateField)?.recordValueNew as? TextRecordValue)?.setTextValue(date)
    }
    val component = zcComponent
    if (component != null && loadedForm != null) {
        updateFormInComponentUIModelHolder(component, loadedForm)
    }
    this.loadedForm?.setRestorationSupported(restorationEnabled)

    return true
}
