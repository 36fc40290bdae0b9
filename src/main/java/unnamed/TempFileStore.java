/*
 * Passes two files and a message unchanged to the CodedOutputException constructor.
 */
package unnamed;

import java.io.File;

    public final class TempFileStore extends CodedOutputException {
        public TempFileStore(File file, File otherFile, String message) {
            super(file, otherFile, message);
        }
    }
