/*
 * Lookup table from FieldType ordinals to fixed case numbers 1 to 47, filled once in the static
 * initializer. A switch over FieldType can then branch on stable numbers instead of raw ordinals.
 * Each entry is set in its own try block, so a constant missing from the FieldType class present
 * at runtime only leaves its slot at 0 and does not abort class initialization.
 */
package unnamed;

public abstract class FieldTypeSwitchMap {
    /**
     * Indexed by ordinal; a slot holding 0 means that constant has no case number here.
     */
    public static final int[] $SwitchMap$unnamed$FieldType;

    static {
        // Sized from values().length so every ordinal is a valid index; Java zero-fills new int
        // arrays, which is what gives unlisted constants 0.
        int[] iArr = new int[FieldType.values().length];
        try {
            // Numbers follow the order of this list, not the enum's declaration order: URL gets 1
            // whatever its ordinal is, and reordering FieldType leaves all numbers unchanged.
            iArr[FieldType.URL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.EXTERNAL_LINK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.SINGLE_LINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.EMAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.NUMBER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.DECIMAL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.CURRENCY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.PERCENTAGE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.MULTI_LINE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.RICH_TEXT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.FORMULA.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // DATE, DATE_TIME and TIME take consecutive numbers 12, 13 and 14, and the five ZIA_
        // constants below take 15 to 19.
        try {
            iArr[FieldType.DATE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.DATE_TIME.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.TIME.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ZIA_OCR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ZIA_OBJECT_DETECTION.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ZIA_KEY_WORD_EXTRACTOR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ZIA_SENTIMENT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ZIA_PREDICTION.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.DECISION_CHECK_BOX.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.SECTION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.NAME.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.PHONE_NUMBER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.ADDRESS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.AR_FIELD.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.EXTERNAL_FIELD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.NEW_RADIO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.RADIO.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.DROPDOWN.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.NEW_PICKLIST.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.DYNAMIC_PICKLIST.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.STATIC_PICKLIST.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.USERS.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.INTEGRATION.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.USERS_MULTISELECT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.CHECKBOXES.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.MULTISELECT.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        // Multi-file and single-file variants are distinct entries, for example IMAGE_MULTI_FILE
        // 38 and IMAGE 39, FILE_UPLOAD_MULTI_FILE 42 and FILE_UPLOAD 43.
        try {
            iArr[FieldType.IMAGE_MULTI_FILE.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.IMAGE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.VIDEO.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.AUDIO.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.FILE_UPLOAD_MULTI_FILE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.FILE_UPLOAD.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.SIGNATURE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.SUB_FORM.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[FieldType.NOTES.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // UNKNOWN gets the last number, 47, so it stays an explicit case, unlike constants missing
        // from this list, which keep 0.
        try {
            iArr[FieldType.UNKNOWN.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every slot is filled, and class initialization
        // completes before other code can read it; a new FieldType constant without an entry here
        // maps to 0.
        $SwitchMap$unnamed$FieldType = iArr;
    }
}
