/*
 * Read-only holder for an id, a condition string and a list of field link names.
 */
package com.zoho.creator.framework.model.components.report

class ZCActionDisplayCriteria {
    var id: String? = null
        private set
    var condition: String? = null
        private set
    var conditionFieldLinkNames: List<String>? = null
        private set

}
