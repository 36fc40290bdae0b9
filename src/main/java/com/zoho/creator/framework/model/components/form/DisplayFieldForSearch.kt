package com.zoho.creator.framework.model.components.form

/** One display field of a lookup that its advanced search can filter on, with the condition and value chosen. */
class DisplayFieldForSearch(val labelName: String, val displayName: String, val fieldType: ZCFieldType) {
    var zcCondition: AdvancedLookUpSearchCondition? = null
    var searchValue: String = ""
}
