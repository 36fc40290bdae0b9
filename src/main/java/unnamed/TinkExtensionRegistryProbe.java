/*
 * Looks up a shaded protobuf ExtensionRegistry class once at load time; the field is null when
 * that class is not found, and only ClassNotFoundException is caught.
 */
package unnamed;

public abstract class TinkExtensionRegistryProbe {
    public static final Class extensionRegistryClass;

    static {
        Class clazz;
        try {
            clazz = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
        } catch (ClassNotFoundException e) {
            clazz = null;
        }
        extensionRegistryClass = clazz;
    }
}
