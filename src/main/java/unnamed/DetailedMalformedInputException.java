/*
 * A MalformedInputException that carries caller-supplied text. The superclass input length is
 * fixed at 0, and getMessage returns the stored message instead.
 */
package unnamed;

import java.nio.charset.MalformedInputException;

/**
 * MalformedInputException with an error message.
 */
public final class DetailedMalformedInputException extends MalformedInputException {

    public final String message;

    public DetailedMalformedInputException(String message) {
        super(0);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return message;
    }

}
