/*
 * Builds, once at class load, a table that turns each FieldType's ordinal into a fixed case number
 * from 1 to 38. Code that branches on these numbers keeps working even if the FieldType constants
 * are reordered, because the lookup goes through the current ordinal and not a stored one. Any
 * FieldType constant missing from this list keeps slot value 0, so it matches none of the numbered
 * cases.
 */
package unnamed;

public abstract class FieldTypeOrdinalMap2 {
    /**
     * Indexed by FieldType.ordinal(). For example, if EMAIL has ordinal 3, then slot 3 holds 11.
     */
    public static final int[] $SwitchMap$unnamed$FieldType;

    static {
        // Sized from values().length, so every ordinal of the loaded enum is a valid index.
        int[] is = new int[FieldType.values().length];
        // Each assignment catches NoSuchFieldError on its own. If a constant is absent from the
        // FieldType present at runtime, its slot stays 0 and class initialization still finishes.
        try {
            is[FieldType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.AUDIO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.SIGNATURE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.VIDEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.FILE_UPLOAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.IMAGE_MULTI_FILE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.FILE_UPLOAD_MULTI_FILE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NAME.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.ADDRESS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.SINGLE_LINE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.EMAIL.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NUMBER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DECIMAL.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.CURRENCY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.PERCENTAGE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.MULTI_LINE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.RICH_TEXT.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.TIME.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DATE_TIME.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.EXTERNAL_LINK.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DECISION_CHECK_BOX.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.RADIO.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DROPDOWN.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NEW_PICKLIST.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.EXTERNAL_FIELD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.USERS.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.NEW_RADIO.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.INTEGRATION.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.STATIC_PICKLIST.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.DYNAMIC_PICKLIST.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.MULTISELECT.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.USERS_MULTISELECT.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.CHECKBOXES.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.SUB_FORM.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.URL.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.AR_FIELD.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            is[FieldType.PHONE_NUMBER.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every slot is filled.
        $SwitchMap$unnamed$FieldType = is;
    }
}
