/*
 * Runnable base that calls execute() and passes any Exception to an optional error sink, dropping
 * it when there is none; Errors still propagate out of run().
 */
package unnamed;

public abstract class SafeTask implements Runnable {
    public final ErrorSink errorHandler;

    public SafeTask() {
        errorHandler = null;
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            if (errorHandler != null) {
                errorHandler.report(e);
            }
        }
    }

    public SafeTask(ErrorSink errorHandler) {
        this.errorHandler = errorHandler;
    }

    public abstract void execute();
}
