package unnamed;

import java.io.IOException;

/**
 * Chained writer for strings and booleans; each add returns a writer for further calls and may
 * throw IOException.
 */
public interface ValueWriter {
    ValueWriter add(String value) throws IOException;
    ValueWriter add(boolean value) throws IOException;
}
