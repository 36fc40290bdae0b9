package com.zoho.creator.framework.model.components.form

/** One display field of a lookup that its advanced search can filter on, with the condition and value chosen. */
class DisplayFieldForSearch(val labelName: String, val displayName: String, val fieldType: ZCFieldType) {
    var zcCondition: AdvancedLookUpSearchCondition? = null
    var searchValue: String = ""

    /** The field's component id, which names its column in the offline lookup table. */
    var formCompID: String = ""

    /** Put before this field's value when the display text of an offline lookup row is built. */
    var separator: String = ""

    /** The column of the offline lookup table holding this field, or -1 until the table is read. */
    var columnNoInLookupTable: Int = -1

    /** Whether the search may filter on this field; every field the search offers is, unless set otherwise. */
    var searchable: Boolean = true

    fun isSearchable(): Boolean = searchable
}
