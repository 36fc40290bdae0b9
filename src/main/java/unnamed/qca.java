/*
 * Reads a non-empty list from a stream by filling an f6c through readExternal over an
 * ObjectInputStream, and closes the stream on every path. A null stream gives an empty list, while
 * empty content or an IOException becomes an IllegalStateException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class qca {
    public static final Logger a = Logger.getLogger(qca.class.getName());

    public static List a(InputStream inputStream) {
        List emptyList;
        ObjectInputStream objectInputStream = null;
        // A null stream returns Collections.emptyList() without logging or closing anything.
        if (inputStream == null) {
            return Collections.emptyList();
        }
        Logger logger;
        logger = a;
        try {
            objectInputStream = new ObjectInputStream(inputStream);
            f6c componentList = new f6c();
            ArrayList items = new ArrayList<>();
            // The returned list is the one placed in a before reading, so its contents are
            // whatever readExternal adds there.
            componentList.a = items;
            componentList.readExternal(objectInputStream);
            emptyList = items;
            if (emptyList.isEmpty()) {
                // This is not an IOException, so it is not wrapped and leaves as is, and the
                // finally block still closes the stream.
                throw new IllegalStateException("Empty metadata");
            }
        } catch (IOException exception) {
            throw new IllegalStateException("Unable to parse metadata file", exception);
        } finally {
            // closing the object stream also closes the wrapped stream
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException exception2) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", exception2);
                }
            } else {
                // Reached when the ObjectInputStream constructor failed, for example on a bad
                // stream header, so the raw stream is closed directly. Close errors here and above
                // are only logged at WARNING.
                try {
                    inputStream.close();
                } catch (IOException exception3) {
                    logger.log(Level.WARNING, "Error closing input stream (ignored)", exception3);
                }
            }
        }
        return emptyList;
    }
}
