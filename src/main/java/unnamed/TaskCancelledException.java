/*
 * Cancellation exception that carries a numeric code and an AnimationState2 reason; it is built
 * without a message.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class TaskCancelledException extends CancellationException {
    public final int code;
    public final AnimationState2 reason;

    public TaskCancelledException(int code, AnimationState2 reason) {
        this.code = code;
        this.reason = reason;
    }
}
