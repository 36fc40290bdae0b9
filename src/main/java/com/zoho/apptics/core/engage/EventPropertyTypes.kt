package com.zoho.apptics.core.engage

/**
 * Data type of a custom event property, sent with the property as dataType.
 */
enum class EventPropertyTypes(val dataType: String) {
    STRING("string"),
    NUMBER("number"),
    BOOLEAN("boolean"),
    OTHER("other")
}
