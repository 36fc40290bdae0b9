/*
 * Holds the styling of one conditional formatting rule: text decorations, colors, rule id and
 * name, and linked names. The init block copies the plain constructor arguments into properties
 * with private setters, so the "#000000" and "#00000000" defaults are always replaced at
 * construction.
 */
package com.zoho.creator.framework.model.components.report

class ZCConditionalFormatting  (
    ruleId: Long,
    linkNameList: List<String>,
    ruleName: String,
    val isBold: Boolean,
    val isItalic: Boolean,
    val isUnderlined: Boolean,
    val isLineThrough: Boolean,
    textColor: String,
    bgColor: String,
    val isCriteria: Boolean,
    val isTextColorApplied: Boolean
) {

    var formatType: Int = 1
    var textColor = "#000000"
        private set
    var bgColor = "#00000000"
        private set
    var ruleName = ""
        private set
    var ruleId: Long = 0
        private set
    var linkNameList: List<String> = mutableListOf()
        private set
    var isEventTitle: Boolean = false

    var mapIconName: String? = null
    var mapIconColor: String? = null

    //Constructor
    init {
        this.ruleId = ruleId
        this.linkNameList = linkNameList
        this.ruleName = ruleName
        this.textColor = textColor
        this.bgColor = bgColor
    }

    /**
     * Of the formatType values, only 3 counts as record-specific, so the default 1 does not.
     */
    fun isRecordSpecificConditionalFormatting(): Boolean {
        return formatType == 3
    }

    companion object
}
