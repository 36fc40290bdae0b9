/*
 * Opens a resource through this class's getResourceAsStream, so a name without a leading slash
 * resolves in this class's package; a missing resource logs a WARNING and returns null.
 */
package unnamed;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader3 {

    public static final Logger LOGGER = Logger.getLogger(ResourceLoader3.class.getName());

    public static InputStream openResource(String name) {
        InputStream resourceAsStream = ResourceLoader3.class.getResourceAsStream(name);
        if (resourceAsStream == null) {
            LOGGER.log(Level.WARNING, "File " + name + " not found");
        }
        return resourceAsStream;
    }
}
