/*
 * Checked exception that keeps the o41 format; its message is the given text, a space, then the
 * format's string form, with a fixed prefix by default.
 */
package unnamed;

public final class UnhandledFormatException extends Exception {
    public final o41 format;

    public UnhandledFormatException(String message, o41 format) {
        super(message + " " + format);
        this.format = format;
    }

    public UnhandledFormatException(o41 format) {
        this("Unhandled input format:", format);
    }
}
