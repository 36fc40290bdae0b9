/*
 * Builds a table once, at class load, that turns a FieldType ordinal into a case number from 1 to
 * 42, so a switch can branch on plain ints. Each entry is written in its own try block. A constant
 * absent at run time throws NoSuchFieldError; that entry is skipped and its slot stays 0, like
 * every constant not listed here. Callers index the table with ordinal() and match on the number
 * they get back.
 */
package unnamed;

public abstract class FieldTypeSwitchMap5 {
    /**
     * Indexed by FieldType ordinal. A slot holding 0 matches no case number, so such a constant
     * falls to the switch's default.
     */
    public static final int[] $SwitchMap$unnamed$FieldType;

    static {
        // Sized from values().length at load time rather than from the 42 listed constants, so
        // every current ordinal is a valid index even if FieldType gains constants.
        int[] is = new int[FieldType.values().length];
        try {
            // Example: if SINGLE_LINE has ordinal 0, slot 0 becomes 1, and case 1 of a switch
            // reading this table handles it.
            is[FieldType.SINGLE_LINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DECIMAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.PERCENTAGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.CURRENCY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.EMAIL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.MULTI_LINE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.FORMULA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.AUTO_NUMBER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            // Numbers follow the listing order here, not the ordinals; ZIA_OCR gets 10 wherever it
            // sits in FieldType.
            is[FieldType.ZIA_OCR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ZIA_OBJECT_DETECTION.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ZIA_KEY_WORD_EXTRACTOR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ZIA_SENTIMENT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ZIA_PREDICTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.RICH_TEXT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DATE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.TIME.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DATE_TIME.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NAME.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ADDRESS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.PHONE_NUMBER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.RADIO.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.CHECKBOXES.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DROPDOWN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.USERS.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.INTEGRATION.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DYNAMIC_PICKLIST.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.STATIC_PICKLIST.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NEW_PICKLIST.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NEW_RADIO.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.MULTISELECT.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.USERS_MULTISELECT.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.IMAGE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.FILE_UPLOAD.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.VIDEO.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.AUDIO.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.SIGNATURE.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.URL.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.IMAGE_MULTI_FILE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.FILE_UPLOAD_MULTI_FILE.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DECISION_CHECK_BOX.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        // SUB_FORM takes the last number, 42; a constant added to this table would take 43 and
        // would need its own try block like the others.
        try {
            is[FieldType.SUB_FORM.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled, and Java runs this static
        // initializer once per loaded class before any reader can use the field.
        $SwitchMap$unnamed$FieldType = is;
    }
}
