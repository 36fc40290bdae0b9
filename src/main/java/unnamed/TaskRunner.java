/*
 * Defers one worker callback until this Runnable is run: kind 0 calls onStart, kind 1 calls
 * onFinish, and any other kind calls onCancel, each with the same stored payload.
 */
package unnamed;

public final class TaskRunner implements Runnable {
    public final int kind;

    public final Worker target;

    public final Payload argument;

    public TaskRunner(Worker worker, Payload payload, int kind) {
        this.kind = kind;
        this.target = worker;
        this.argument = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.onStart(this.argument);
                return;
            case 1:
                this.target.onFinish(this.argument);
                return;
            default:
                this.target.onCancel(this.argument);
                return;
        }
    }
}
