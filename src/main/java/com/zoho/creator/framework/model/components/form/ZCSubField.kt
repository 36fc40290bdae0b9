/*
 * Holds a subfield's link name and its hidden and disabled flags, plus a type enum whose lookup
 * recognizes only two names.
 */
package com.zoho.creator.framework.model.components.form

class ZCSubField(zcSubFieldLinkName : String) {
    enum class ZCSubFieldType {
        UNKNOWN,
        PREFIX,
        FIRST_NAME,
        LAST_NAME,
        SUFFIX,
        ADDRESS_LINE_1,
        ADDRESS_LINE_2,
        DISTRICT_CITY,
        STATE_PROVINCE,
        POSTAL_CODE,
        COUNTRY,
        LATITUDE,
        LONGITUDE;

        companion object {
            /**
             * Matching is exact and case-sensitive: only "LATITUDE" and "LONGITUDE" map to their
             * constants, while null, empty, "latitude" or any other name gives UNKNOWN.
             */
            fun getSubFieldType(subFieldName: String?): ZCSubFieldType {
                return when {
                    subFieldName.isNullOrEmpty() -> UNKNOWN
                    "LATITUDE" == subFieldName -> LATITUDE
                    "LONGITUDE" == subFieldName -> LONGITUDE
                    else -> UNKNOWN
                }
            }
        }
    }

    private var subFieldType = ZCSubFieldType.UNKNOWN
    val subFieldLinkName: String = zcSubFieldLinkName
    var isSubFieldHidden = false
    var isSubFieldDisabled = false
}
