package com.adventnet.zoho.websheet.model.util;

/**
 * Condition kinds that a conditional format may test.
 */
public enum ConditionalFormatOperator$ConditionType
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
