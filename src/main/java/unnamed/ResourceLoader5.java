/*
 * Opens a classpath resource as a stream, returning null when the resource is absent and
 * rethrowing any failure unchecked.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class ResourceLoader5 {
    public static InputStream openResource(String resourceName) {
        try {
            ClassLoader classLoader = ResourceLoader5.class.getClassLoader();
            if (classLoader == null) {
                return ClassLoader.getSystemResourceAsStream(resourceName);
            }
            URL resource = classLoader.getResource(resourceName);
            if (resource == null) {
                return null;
            }
            URLConnection urlConnection = resource.openConnection();
            // Caching is turned off so the stream comes from a fresh connection rather than a
            // cached one.
            urlConnection.setUseCaches(false);
            return urlConnection.getInputStream();
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw statement ends this branch for the
            // language's flow checks, while the original Throwable escapes unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
