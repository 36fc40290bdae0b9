/*
 * NoSuchElementException subtype carrying only the message passed to its constructor.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchItemException extends NoSuchElementException {
    public NoSuchItemException(String msg) {
        super(msg);
    }
}
