package com.zoho.creator.framework.model.components.form

/**
 * The kinds of form field. [typeCode] is the number the server sends as a field's "type" in form and
 * report meta (see [getFieldType]).
 */
enum class ZCFieldType(val typeCode: Int) {
    SINGLE_LINE(1),
    NAME(33),
    ADDRESS(34),
    MULTI_LINE(3),
    EMAIL(4),
    DECIMAL(5),
    CURRENCY(6),
    PERCENTAGE(7),
    PHONE_NUMBER(8),
    DECISION_CHECK_BOX(9),
    DATE(10),
    DROPDOWN(12),
    MULTISELECT(13),
    CHECKBOXES(14),
    NUMBER(15),
    RADIO(16),
    TIME(17),
    IMAGE(18),
    FILE_UPLOAD(19),
    FORMULA(20),
    URL(21),
    DATE_TIME(22),
    AUTO_NUMBER(23),
    RICH_TEXT(24),
    NOTES(25),
    SECTION(26),
    PASSWORD(27),
    SIGNATURE(28),
    NEW_RADIO(29),
    USERS(30),
    USERS_MULTISELECT(31),
    SUB_FORM(32),
    INTEGRATION(35),
    EXTERNAL_FIELD(36),
    EXTERNAL_LINK(37),
    AUDIO(38),
    VIDEO(39),
    BARCODE(40),
    AR_FIELD(41),
    IMAGE_MULTI_FILE(42),
    FILE_UPLOAD_MULTI_FILE(43),
    STATIC_PICKLIST(44),
    DYNAMIC_PICKLIST(45),
    NEW_PICKLIST(46),
    ZIA_SENTIMENT(47),
    ZIA_KEY_WORD_EXTRACTOR(48),
    ZIA_OCR(49),
    ZIA_OBJECT_DETECTION(50),
    ZIA_PREDICTION(51),
    SUB_FIELD(52),
    UNKNOWN(-1);

    /** The server's integer code of the type (same as typeCode). */
    val fieldTypeIntegerConstant: Int
        get() = typeCode

    companion object {

        @JvmStatic
        fun getFieldType(typeCode: Int): ZCFieldType {
            return entries.firstOrNull { it.typeCode == typeCode } ?: UNKNOWN
        }

        @JvmStatic
        fun getFieldType(typeCode: String?): ZCFieldType {
            val code = typeCode?.trim()?.toIntOrNull()
            if (code != null) {
                return getFieldType(code)
            }
            return entries.firstOrNull { it.name.equals(typeCode, ignoreCase = true) } ?: UNKNOWN
        }

        @JvmStatic
        fun isSingleChoiceField(type: ZCFieldType?): Boolean =
            type == DROPDOWN || type == RADIO || type == NEW_RADIO || type == USERS || type == STATIC_PICKLIST ||
                    type == DYNAMIC_PICKLIST || type == NEW_PICKLIST

        @JvmStatic
        fun isMultiChoiceField(type: ZCFieldType?): Boolean =
            type == MULTISELECT || type == CHECKBOXES || type == USERS_MULTISELECT

        @JvmStatic
        fun isChoiceField(type: ZCFieldType?): Boolean = isSingleChoiceField(type) || isMultiChoiceField(type)

        /** The same as [isSingleChoiceField], under the name the form screens use. */
        @JvmStatic
        fun isSingleChoiceType(type: ZCFieldType?): Boolean = isSingleChoiceField(type)

        /** The same as [isMultiChoiceField], under the names the form screens use. */
        @JvmStatic
        fun isMultiChoiceType(type: ZCFieldType?): Boolean = isMultiChoiceField(type)

        @JvmStatic
        fun isMultiChoice(type: ZCFieldType?): Boolean = isMultiChoiceField(type)

        /** Number fields whose values are typed and shown with a decimal format (not auto numbers). */
        @JvmStatic
        fun isDecimalFormatApplicable(type: ZCFieldType?): Boolean =
            type == NUMBER || type == DECIMAL || type == CURRENCY || type == PERCENTAGE

        @JvmStatic
        fun isNumberField(type: ZCFieldType?): Boolean =
            type == NUMBER || type == DECIMAL || type == CURRENCY || type == PERCENTAGE || type == AUTO_NUMBER

        @JvmStatic
        fun isMediaFieldSingleFile(type: ZCFieldType?): Boolean =
            type == IMAGE || type == FILE_UPLOAD || type == AUDIO || type == VIDEO || type == SIGNATURE

        @JvmStatic
        fun isMediaFieldMultiFile(type: ZCFieldType?): Boolean = type == IMAGE_MULTI_FILE || type == FILE_UPLOAD_MULTI_FILE

        @JvmStatic
        fun isMediaField(type: ZCFieldType?): Boolean = isMediaFieldSingleFile(type) || isMediaFieldMultiFile(type)

        @JvmStatic
        fun isPhotoFieldSingleFile(type: ZCFieldType?): Boolean = type == IMAGE || type == SIGNATURE

        @JvmStatic
        fun isImageField(type: ZCFieldType?): Boolean = type == IMAGE || type == IMAGE_MULTI_FILE || type == SIGNATURE

        @JvmStatic
        fun isTextType(type: ZCFieldType?): Boolean =
            type == SINGLE_LINE || type == MULTI_LINE || type == EMAIL || type == RICH_TEXT || type == URL ||
                    type == PHONE_NUMBER || type == PASSWORD

        @JvmStatic
        fun isDateField(type: ZCFieldType?): Boolean = type == DATE || type == DATE_TIME || type == TIME

        /** Fields whose value is picked from a date/time picker or a choice list rather than typed. */
        @JvmStatic
        fun isPickerType(type: ZCFieldType?): Boolean = isDateField(type) || isChoiceField(type)

        @JvmStatic
        fun isDateFieldForSearch(type: ZCFieldType?): Boolean = type == DATE || type == DATE_TIME

        /** Fields searched by their text (is, contains, starts with, ...); passwords are not searchable. */
        @JvmStatic
        fun isTextFieldForSearch(type: ZCFieldType?): Boolean = isTextType(type) && type != PASSWORD

        /** Fields searched by comparing numbers (greater than, less than, ...). */
        @JvmStatic
        fun isNumberFieldForSearch(type: ZCFieldType?): Boolean = isNumberField(type)

        @JvmStatic
        fun isCompositeField(type: ZCFieldType?): Boolean = type == NAME || type == ADDRESS

        /** Fields that can stand as a record's title in list layouts. */
        @JvmStatic
        fun isPrimaryFieldType(type: ZCFieldType?): Boolean =
            isTextType(type) && type != RICH_TEXT && type != PASSWORD || type == NAME || type == AUTO_NUMBER ||
                    isNumberField(type) || isSingleChoiceField(type)

        @JvmStatic
        fun isSecondaryFieldType(type: ZCFieldType?): Boolean =
            !isExceptionalFieldType(type) && type != SUB_FORM && type != SECTION && type != NOTES

        /** Fields whose values are not plain text: media, sub forms, notes and sections. */
        @JvmStatic
        fun isExceptionalFieldType(type: ZCFieldType?): Boolean =
            isMediaField(type) || type == SUB_FORM || type == NOTES || type == SECTION || type == AR_FIELD ||
                    type == PASSWORD || type == RICH_TEXT

        @JvmStatic
        fun isFirstFieldFocusSupported(type: ZCFieldType?): Boolean = isTextType(type) || isNumberField(type)

        @JvmStatic
        fun isSortBySupportedField(type: ZCFieldType?): Boolean =
            !isMediaField(type) && !isMultiChoiceField(type) && type != SUB_FORM && type != NOTES &&
                    type != SECTION && type != RICH_TEXT && type != AR_FIELD

        @JvmStatic
        fun isGroupBySupportedField(type: ZCFieldType?): Boolean = isSortBySupportedField(type) && type != FORMULA

        /** Number fields whose typed value is shown with the field's number format (separators). */
        @JvmStatic
        fun isNumberFormattingSupported(type: ZCFieldType?): Boolean = isDecimalFormatApplicable(type)

        /**
         * Fields the user never edits: formulas, auto numbers and fields filled by an AI prediction,
         * sentiment or keyword model.
         */
        @JvmStatic
        fun isAlwaysDisabledFields(type: ZCFieldType?, ziaType: ZCFieldType?): Boolean =
            type == FORMULA || type == AUTO_NUMBER ||
                    ziaType == ZIA_SENTIMENT || ziaType == ZIA_KEY_WORD_EXTRACTOR || ziaType == ZIA_PREDICTION

        /** Fields a form cannot hold while it is filled offline. */
        /** Fields that hold no value the user enters (layout and computed fields). */
        @JvmStatic
        fun isNonInputType(type: ZCFieldType?): Boolean =
            type == SECTION || type == NOTES || type == FORMULA || type == AUTO_NUMBER

        @JvmStatic
        fun isOfflineUnSupportedField(field: ZCField?): Boolean {
            val type = field?.type ?: return false
            return type == INTEGRATION || type == EXTERNAL_FIELD || type == EXTERNAL_LINK || type == AR_FIELD ||
                    type == ZIA_OCR || type == ZIA_OBJECT_DETECTION || type == ZIA_KEY_WORD_EXTRACTOR ||
                    type == ZIA_PREDICTION || type == ZIA_SENTIMENT
        }
    }
}
