package unnamed;

public abstract class JvmAccessorNames {
    public static final QualifiedName JVM_FIELD_ANNOTATION_FQ_NAME = new QualifiedName("kotlin.jvm.JvmField");
    public static final PlatformClassId REPEATABLE_CONTAINER_CLASS_ID;

    static {
        StyleResolver.classIdOf(JVM_FIELD_ANNOTATION_FQ_NAME);
        StyleResolver.classIdOf(new QualifiedName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl"));
        // Only this id is kept; the two classIdOf results above are discarded.
        REPEATABLE_CONTAINER_CLASS_ID = StyleResolver.platformClassIdOf("kotlin/jvm/internal/RepeatableContainer", false);
    }

    /**
     * Convert a property name to its getter name
     */
    public static final String getterName(String name) {
        // Names already of the form "isX" are kept as they are. For example, "isOpen" is returned
        // unchanged, and "open" becomes "getOpen".
        if (isGetterName(name)) {
            return name;
        }
        return "get".concat(CaseConversions.capitalize(name));
    }

    /**
     * Whether the name starts with "is" followed by a character that is not a lowercase ASCII letter.
     */
    public static final boolean isGetterName(String name) {
        // A bare "is" is rejected; otherwise any third character outside 'a' to 'z' counts, so
        // "isOpen" matches and "island" does not.
        if (StringPrefixUtils.startsWith(name, "is", false) && name.length() != 2) {
            char charAt = name.charAt(2);
            if (MediaUtils2.compare(97, charAt) > 0 || MediaUtils2.compare(charAt, 122) > 0) {
                return true;
            }
        }
        return false;
    }

}
