/*
 * Looks up the protobuf ExtensionRegistry class once, at class initialization.
 * extensionRegistryClass is null when that class cannot be found.
 */
package unnamed;

public abstract class ExtensionRegistryLoader {
    public static final Class<?> extensionRegistryClass;

    static {
        Class<?> cls;
        try {
            cls = Class.forName("com.google.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException unused) {
            cls = null;
        }
        extensionRegistryClass = cls;
    }
}
