/*
 * Lists the value kinds a condition can check, from ANY_VALUE to CELL.
 */
package com.adventnet.zoho.websheet.model.util;

public class ConditionalFormatOperator {

public enum ConditionType
{
    ANY_VALUE,
    DECIMAL,
    WHOLENUMBER,
    DATE,
    TEXT,
    TEXT_LENGTH,
    FORMULA,
    LIST,
    CELL;
}
}
