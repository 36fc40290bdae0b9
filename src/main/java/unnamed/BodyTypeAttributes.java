/*
 * Builds one static attribute key whose type info pairs the class descriptor of TypeInfo with its
 * reflected type.
 */
package unnamed;

public abstract class BodyTypeAttributes {
    public static final AttributeKey bodyTypeAttributeKey;

    static {
        ClassDescriptor bodyTypeClass = Reflection.factory.classOf(TypeInfo.class);
        TypeDescriptor bodyType = null;
        // A failed type lookup is swallowed, leaving the key's type null.
        try {
            bodyType = Reflection.typeOf(TypeInfo.class);
        } catch (Throwable th) {
        }
        TypeInfo typeInfo = new TypeInfo(bodyTypeClass, bodyType);
        bodyTypeAttributeKey = new AttributeKey("BodyTypeAttributeKey", typeInfo);
    }
}
