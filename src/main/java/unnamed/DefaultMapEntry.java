/*
 * Holds one shared entry descriptor pairing STRING keys with MESSAGE values.
 */
package unnamed;

public abstract class DefaultMapEntry {

    public static final MapEntry defaultEntry =
            new MapEntry(FieldType.STRING, FieldType.MESSAGE, MessageDefaults.getInstance());
}
