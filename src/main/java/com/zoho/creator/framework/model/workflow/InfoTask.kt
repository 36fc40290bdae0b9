/*
 * Info task with fixed values and an optional settable header.
 */
package com.zoho.creator.framework.model.workflow

class InfoTask(val infoValues: List<Any>) : Task {
    var headerMessage: String? = null
}
