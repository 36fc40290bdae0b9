package unnamed;

/**
 * Checked exception carrying only a numeric error code, with no message.
 */
public final class ErrorCodeException3 extends Exception {
    public final int errorCode;

    public ErrorCodeException3(int errorCode) {
        this.errorCode = errorCode;
    }
}
