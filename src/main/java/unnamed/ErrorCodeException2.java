/*
 * A final coded I/O exception that passes an integer code and a cause to its base.
 */
package unnamed;

public final class ErrorCodeException2 extends CodedIoException {
    public ErrorCodeException2(int code, Exception cause) {
        super(code, cause);
    }
}
