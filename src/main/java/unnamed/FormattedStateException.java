package unnamed;

/**
 * An [IllegalStateException] whose message can be given as a format string with its arguments.
 */
public final class FormattedStateException extends IllegalStateException {
    /**
     * String.format throws IllegalFormatException on a bad pattern or mismatched arguments. Use
     * the one-argument constructor for literal text.
     */
    public FormattedStateException(final String format, final Object ...args) {
        super(String.format(format, args));
    }

    public FormattedStateException(final String message) {
        super(message);
    }
}
