/*
 * Checked exception for a failed audio output write; its message is built from the error code, and
 * the retryable flag is stored alongside it.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean retryable;
    public final int errorCode;

    public AudioWriteException(int errorCode, boolean retryable) {
        super(StringFormatter.format(errorCode, "AudioOutput write failed: "));
        this.retryable = retryable;
        this.errorCode = errorCode;
    }
}
