/*
 * Models one report search condition as an integer operator plus its operand, held as a single
 * value, a start/end pair or a list of values. Companion helpers classify operator codes and pick
 * default operators from column types. Each constructor fills just one operand form. For operator
 * 58, the value getter rebuilds a semicolon-joined string from the start/end pair instead of
 * returning the stored field. The companion functions are pure lookups on numbers and column
 * types, and getOperatorType chains two of them in a fixed order.
 */
package com.zoho.creator.framework.model.components.report

import com.zoho.creator.framework.model.components.form.ZCFieldType

open class ZCCondition {

    var operator: Int = 0

    var value: String? = null
        get() = when (operator == 58) {
            true -> (startValueForBetweenOperator ?: "") + ";" + (endValueForBetween ?: "")
            false -> field
        }

    /**
     * Set only by the start/end constructor, setValue and resetCondition; the value getter reads
     * it only when operator is 58.
     */
    var startValueForBetweenOperator: String? = null
        private set

    var endValueForBetween: String? = null
        private set

    /**
     * Operand list used by the list constructor; a single-value or start/end condition leaves it
     * empty.
     */
    var values = mutableListOf<String>()

    @Suppress("PrivatePropertyName")
    private var otherChoiceValues = mutableListOf<String>()

    constructor(value: String, operator: Int) {
        this.value = value
        this.operator = operator
    }

    constructor(startValue: String, endValue: String, operator: Int) {
        startValueForBetweenOperator = startValue
        endValueForBetween = endValue
        this.operator = operator
    }

    constructor(values: MutableList<String>, operator: Int) {
        // Copies the given items, so later changes to the caller's list do not reach this
        // condition.
        this.values.clear()
        this.values.addAll(values)
        this.operator = operator
    }

    /**
     * Replaces the pair without touching operator, so the change shows in value only while
     * operator is 58.
     */
    fun setValue(startValue: String, endValue: String) {
        startValueForBetweenOperator = startValue
        endValueForBetween = endValue
    }

    /**
     * Empties every operand form and leaves the operator field as it was. With operator 58, value
     * then reads as ";" because both halves are empty strings.
     */
    fun resetCondition(operator: Int) {
        value = ""
        startValueForBetweenOperator = ""
        endValueForBetween = ""
        values.clear()
        otherChoiceValues.clear()
    }

    companion object {

        /**
         * The checks run in order. An encrypted column gets 18 whatever its type; then numeric and
         * date/time types get 18, a decision check box 49, media fields 29, an address 29 or 26 by
         * display format, blueprint subtypes 18, and everything else 26.
         */
        fun getDefaultSearchOperator(zcColumn: ZCColumn): Int {
            val componentType = zcColumn.searchFieldType
            return when {
                zcColumn.isEncryptedField -> 18
                componentType == ZCFieldType.DATE
                        || componentType == ZCFieldType.NUMBER ||
                        componentType == ZCFieldType.PERCENTAGE ||
                        componentType == ZCFieldType.DATE_TIME ||
                        componentType == ZCFieldType.DECIMAL ||
                        componentType == ZCFieldType.CURRENCY ||
                        componentType == ZCFieldType.AUTO_NUMBER ||
                        componentType == ZCFieldType.TIME -> 18
                componentType == ZCFieldType.DECISION_CHECK_BOX -> 49
                // componentType!! throws a NullPointerException when searchFieldType is null and
                // no earlier branch matched.
                ZCFieldType.isMediaField(componentType!!) -> 29
                ZCFieldType.ADDRESS == componentType -> {
                    // Example: an ADDRESS column with display format SHOW_AS_DMS_COORDINATES
                    // yields 29, while any other format yields 26.
                    if ("SHOW_AS_DECIMAL_COORDINATES" == zcColumn.displayFormat || "SHOW_AS_DMS_COORDINATES" == zcColumn.displayFormat) {
                        29
                    } else {
                        26
                    }
                }
                zcColumn.subType == ZCColumnSubType.BLUEPRINT || zcColumn.subType == ZCColumnSubType.BLUEPRINT_STAGE_FIELD -> 18
                else -> 26
            }
        }

        /**
         * For a decision check box, a case-insensitive "true" gives 49, "false" gives 50 and any
         * other text gives -1. For every other type the value is ignored: media types get 29 and
         * the rest 18.
         */
        fun getDefaultSearchOperatorForQueryString(type: ZCFieldType, value: String): Int {
            return when (type) {
                ZCFieldType.DECISION_CHECK_BOX -> when {
                    value.equals("true", ignoreCase = true) -> 49
                    value.equals("false", ignoreCase = true) -> 50
                    else -> -1
                }
                else -> {
                    when {
                        ZCFieldType.isMediaField(type) -> 29
                        else -> 18
                    }
                }
            }
        }

        /**
         * Order settles overlaps: 18 is both multi-valued and search-value based, so it returns
         * 1200. Examples: 26 gives 1200, 58 gives 1201 and 29 gives 1202.
         */
        fun getOperatorType(operator: Int): Int {
            return when {
                isMultipleValueSupportedOperator(operator) -> 1200
                isSearchValueBasedCondition(operator) -> 1201
                else -> 1202
            }
        }

        /**
         * True for 29–57 and 59–63 inclusive, so 58 is excluded; this is exactly the set for which
         * isSearchValueBasedCondition returns false.
         */
        fun isDateFieldWithoutValues(operator: Int): Boolean {
            return when (operator) {
                in 29..57,
                in 59..63
                -> true
                else -> false
            }
        }

        /**
         * True for 18–21, 29–48 and 51–71; within 29–71 only 49 and 50 are left out.
         */
        fun isDateOperator(operator: Int): Boolean {
            return operator == 18
                    || operator == 19
                    || operator == 29
                    || operator == 30
                    || operator == 32
                    || operator == 31
                    || operator == 33
                    || operator == 20
                    || operator == 21
                    || operator == 58
                    || operator == 34
                    || operator == 35
                    || operator == 36
                    || operator == 64
                    || operator == 37
                    || operator == 38
                    || operator == 52
                    || operator == 51
                    || operator == 53
                    || operator == 70
                    || operator == 55
                    || operator == 56
                    || operator == 57
                    || operator == 71
                    || operator == 54
                    || operator == 39
                    || operator == 65
                    || operator == 40
                    || operator == 41
                    || operator == 42
                    || operator == 43
                    || operator == 60
                    || operator == 59
                    || operator == 61
                    || operator == 62
                    || operator == 63
                    || operator == 66
                    || operator == 67
                    || operator == 44
                    || operator == 68
                    || operator == 45
                    || operator == 46
                    || operator == 48
                    || operator == 47
                    || operator == 69
        }

        /**
         * True for 31–48, 51–57, 59–71 and 76. Unlike isDateOperator, it excludes 18–21, 29, 30
         * and 58 and includes 76.
         */
        fun isDateRelatedCondition(operator: Int): Boolean {
            return (operator == 32
                    || operator == 31
                    || operator == 33
                    || operator == 34
                    || operator == 35
                    || operator == 36
                    || operator == 37
                    || operator == 38
                    || operator == 39
                    || operator == 40
                    || operator == 41
                    || operator == 42
                    || operator == 43
                    || operator == 59
                    || operator == 60
                    || operator == 61
                    || operator == 62
                    || operator == 63
                    || operator == 45
                    || operator == 44
                    || operator == 46
                    || operator == 47
                    || operator == 48
                    || operator == 52
                    || operator == 51
                    || operator == 53
                    || operator == 56
                    || operator == 57
                    || operator == 76
                    || operator == 55
                    || operator == 70
                    || operator == 71
                    || operator == 68
                    || operator == 64
                    || operator == 65
                    || operator == 69
                    || operator == 66
                    || operator == 67
                    || operator == 54)
        }

        /**
         * True for 64–71 and 73–78; 72 is not in the set.
         */
        fun isNvalueBasedCondition(operator: Int): Boolean {
            return (operator == 64
                    || operator == 68
                    || operator == 75
                    || operator == 66
                    || operator == 73
                    || operator == 70
                    || operator == 76
                    || operator == 65
                    || operator == 69
                    || operator == 77
                    || operator == 67
                    || operator == 74
                    || operator == 71
                    || operator == 78)
        }

        /**
         * True only for 18, 19, 26 and 27.
         */
        fun isMultipleValueSupportedOperator(operator: Int): Boolean {
            return (operator == 26
                    || operator == 27
                    || operator == 18
                    || operator == 19)
        }

        /**
         * Operator to be one parameter based
         */
        fun isSearchValueBasedCondition(operator: Int): Boolean {
            // False for 29–57 and 59–63, and true for every other code, including 58, 0 and
            // negatives.
            return operator != 29 && operator != 30
                    && operator != 32 && operator != 31
                    && operator != 33 && operator != 34
                    && operator != 35 && operator != 36
                    && operator != 37 && operator != 38
                    && operator != 39 && operator != 40
                    && operator != 41 && operator != 42
                    && operator != 43 && operator != 59
                    && operator != 60 && operator != 61
                    && operator != 62 && operator != 63
                    && operator != 45 && operator != 44
                    && operator != 46 && operator != 47
                    && operator != 48 && operator != 52
                    && operator != 53 && operator != 51
                    && operator != 56 && operator != 57
                    && operator != 55 && operator != 54
                    && operator != 49 && operator != 50
        }

        fun isTimeOperator(operator: Int): Boolean {
            // True only for 18–21, 29, 30 and 58.
            return when (operator) {
                29,
                30,
                58,
                18,
                19,
                20,
                21 -> true
                else -> false
            }
        }
    }
}
