package com.zoho.creator.framework.model.components.form

/** The comparisons an advanced lookup search can apply to one display field. */
enum class AdvancedLookUpSearchCondition {
    EQUAL,
    NOT_EQUAL,
    GREATER_THAN,
    LESS_THAN,
    GREATER_EQUAL,
    LESS_EQUAL,
    EMPTY,
    NOT_EMPTY,
    CONTAINS,
    NOT_CONTAINS,
    STARTS_WITH,
    ENDS_WITH,
    UNKNOWN;

    /** The operator as the search request names it. */
    val operator: String
        get() = name
}
