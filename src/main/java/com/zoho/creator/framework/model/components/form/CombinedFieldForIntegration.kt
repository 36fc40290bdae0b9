/*
 * Holds a field's label, display name and criteria operator, fixed at construction, plus a
 * searchValue that callers may change afterwards.
 */
package com.zoho.creator.framework.model.components.form

class CombinedFieldForIntegration(labelName:String?, displayName: String?, criteriaOperator: String?) {
    var labelName: String? = null
        private set
    var displayName: String? = null
        private set
    var criteriaOperator: String? = null
        private set
    var searchValue:String?=null

    init {
        this.labelName = labelName
        this.displayName = displayName
        this.criteriaOperator = criteriaOperator
    }
}
