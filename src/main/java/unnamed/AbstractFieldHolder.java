/*
 * Holds a field's metadata and cached value; subclasses supply the display name.
 */
package unnamed;

public abstract class AbstractFieldHolder {
    public FieldMetadata metadata;
    public FieldValue cachedValue;

    public abstract String displayName();
}
