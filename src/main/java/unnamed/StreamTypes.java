/*
 * Holds a one-element set with the reflected type of InputStream, built once at class load through
 * the loaded implementation.
 */
package unnamed;

import java.io.InputStream;
import java.util.Set;

public abstract class StreamTypes {

    public static final Set SUPPORTED_TYPES;

    static {
        SUPPORTED_TYPES = AccountLookup.setOf(new ReflectType[]{ImplementationLoader.implementation.typeOf(InputStream.class)});
    }
}
