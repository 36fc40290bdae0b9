/*
 * An IOException subtype whose constructors build messages for several failures: a flat byte array
 * running out of space, an operation on one or two files, a status code, or a wrapped cause.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public class CodedOutputException extends IOException {
    public CodedOutputException() {
    }

    public CodedOutputException(String str) {
        super(str);
    }

    public CodedOutputException(String str, IndexOutOfBoundsException indexOutOfBoundsException, int i8) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }

    public CodedOutputException(File file, File file2, String str) {
        // The message is the first file, then " -> " and the second file only when it is non-null,
        // then ": " and the text, so files a and b with text x give "a -> b: x".
        super(file.toString() + (file2 != null ? " -> " + file2 : "") + ": ".concat(str));
    }

    public CodedOutputException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    public CodedOutputException(Throwable th2) {
        // A null cause also gives a null message; otherwise the cause's own message is reused.
        super(th2 != null ? th2.getMessage() : null, th2);
    }

    public CodedOutputException(int i8, IOException iOException, String str) {
        super(ObjectUtils.concatIntString(i8, str, ", status code: "), iOException);
    }

    public CodedOutputException(String str, Throwable th2) {
        super(str, th2);
    }
}
