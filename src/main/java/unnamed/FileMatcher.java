/*
 * Tests whether a key and a pair of source and target files match, as decided by each
 * implementation.
 */
package unnamed;

import java.io.File;

public interface FileMatcher {
   boolean matches(Object key, File sourceFile, File targetFile);
}
