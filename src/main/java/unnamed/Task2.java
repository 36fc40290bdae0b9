/*
 * Runnable base class whose run calls performWork and passes any Exception to the optional error
 * sink. Without a sink the exception is dropped; throwables that are not Exceptions still
 * propagate.
 */
package unnamed;

public abstract class Task2 implements Runnable {
    public final ErrorSink errorCallback;

    public abstract void performWork();

    public Task2() {
        this.errorCallback = null;
    }

    public Task2(ErrorSink errorSink) {
        this.errorCallback = errorSink;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            performWork();
        } catch (Exception e) {
            ErrorSink errorSink = this.errorCallback;
            if (errorSink != null) {
                errorSink.onError(e);
            }
        }
    }
}
