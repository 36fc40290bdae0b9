/*
 * Builds a table once, at class initialization, that turns each FieldKind constant into a fixed
 * small integer case index. The array is indexed by ordinal, so code can switch on the integer
 * without depending on the enum's declaration order. Each entry is written in its own guarded
 * step, and the finished array is published at the end.
 */
package unnamed;

// Switch-case indexes for the FieldKind constants.
public abstract class FieldKindMapping {
    /**
     * Indexed by FieldKind ordinal; each of the 46 named constants gets a distinct value from 1 to
     * 46, and any constant not named here keeps 0.
     */
    public static final int[] $SwitchMap$unnamed$FieldKind;

    static {
        // Sized by the enum's current length so every ordinal fits; slots never assigned below
        // keep Java's default 0.
        int[] mapping = new int[FieldKind.values().length];
        // Each store sits in its own try, so a constant missing from the loaded FieldKind throws
        // NoSuchFieldError for that store only and the other entries still get filled.
        try {
            // For example, a switch on EXTERNAL_LINK reads slot EXTERNAL_LINK.ordinal(), finds 1,
            // and takes case 1 whatever that constant's position in the enum.
            mapping[FieldKind.EXTERNAL_LINK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.SINGLE_LINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.NUMBER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DECIMAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.CURRENCY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.PERCENTAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.MULTI_LINE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.FORMULA.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DATE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DATE_TIME.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.TIME.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // The ZIA constants take the consecutive indexes 13 through 17.
            mapping[FieldKind.ZIA_OCR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.ZIA_OBJECT_DETECTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.ZIA_KEY_WORD_EXTRACTOR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.ZIA_SENTIMENT.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.ZIA_PREDICTION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.RICH_TEXT.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.URL.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DECISION_CHECK_BOX.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.SECTION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.NAME.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.PHONE_NUMBER.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.ADDRESS.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.AR_FIELD.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.EXTERNAL_FIELD.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // NEW_RADIO and RADIO keep separate indexes (27 and 28), so a switch can give them
            // different cases or group them.
            mapping[FieldKind.NEW_RADIO.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.RADIO.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DROPDOWN.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.NEW_PICKLIST.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.DYNAMIC_PICKLIST.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.STATIC_PICKLIST.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.USERS.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.INTEGRATION.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.USERS_MULTISELECT.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.CHECKBOXES.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.MULTISELECT.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            // Multi-file variants come just before their single-file forms: IMAGE_MULTI_FILE 38
            // before IMAGE 39, and FILE_UPLOAD_MULTI_FILE 42 before FILE_UPLOAD 43.
            mapping[FieldKind.IMAGE_MULTI_FILE.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.IMAGE.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.VIDEO.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.AUDIO.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.FILE_UPLOAD_MULTI_FILE.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.FILE_UPLOAD.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.SIGNATURE.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.SUB_FORM.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FieldKind.NOTES.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        // The static field is assigned only after all 46 stores have been tried.
        $SwitchMap$unnamed$FieldKind = mapping;
    }
}
