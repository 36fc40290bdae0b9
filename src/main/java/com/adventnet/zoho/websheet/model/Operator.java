/*
 * Operator only wraps the nested FilterOperator enum; the outer class has no fields or methods of
 * its own.
 */
package com.adventnet.zoho.websheet.model;

public class Operator {

/**
 * Filter conditions, with NONE as the value for no filter.
 */
public enum FilterOperator {
    /**
     * Constants keep this declaration order, so ordinal() and values() follow it, and inserting
     * one shifts every later ordinal.
     */
    EQUALS,
    DOES_NOT_EQUALS,
    LESS_THAN,
    GREATER_THAN,
    LESS_THAN_OR_EQUAL_TO,
    GREATER_THAN_OR_EQUAL_TO,
    BETWEEN,
    BEGINS_WITH,
    CONTAINS,
    DOES_NOT_CONTAIN,
    ENDS_WITH,
    DOES_NOT_BEGIN_WITH,
    DOES_NOT_END_WITH,
    BOTTOM_PERCENT,
    BOTTOM_VALUES,
    EMPTY,
    NOT_EMPTY,
    TOP_PERCENT,
    TOP_VALUES,
    MATCHES,
    DOES_NOT_MATCH,
    NONE
}
}
