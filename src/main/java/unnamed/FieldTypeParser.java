/*
 * Turns field type names into FieldValueType values. It also keeps a connection state and a
 * listener that holds a reference back to this parser.
 */
package unnamed;

public final class FieldTypeParser {
    public final aqd connection;
    public final MultiTableInsertionAdapter listener;

    public FieldTypeParser(aqd connectionState) {
        this.connection = connectionState;
        // The listener receives this before the constructor finishes.
        this.listener = new MultiTableInsertionAdapter(this, 14);
    }

    /**
     * Matching is exact and case-sensitive across ten names, so "text" does not match. A null
     * value throws NullPointerException from the String switch.
     */
    public static FieldValueType parseFieldType(String value) {
        switch (value) {
            case "TEXT":
                return FieldValueType.TEXT;
            case "NAME":
                return FieldValueType.NAME;
            case "ADDRESS":
                return FieldValueType.ADDRESS;
            case "AR":
                return FieldValueType.AR;
            case "SINGLE_CHOICE":
                return FieldValueType.SINGLE_CHOICE;
            case "MULTI_CHOICE":
                return FieldValueType.MULTI_CHOICE;
            case "PHONE_NUMBER":
                return FieldValueType.PHONE_NUMBER;
            case "URL":
                return FieldValueType.URL;
            case "FILE":
                return FieldValueType.FILE;
            case "UNKNOWN":
                return FieldValueType.UNKNOWN;
        }
        // Unknown names are logged and give null, so callers must handle a null result.
        Logger8.warn("Can't convert value to enum, unknown value: ".concat(value));
        return null;
    }
}
