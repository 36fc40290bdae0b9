package unnamed;

public final class ThrottledRunner2 {
    public final long delayMillis;
    public final Lazy3 handler$delegate;
    public Runnable pendingTask;

    public ThrottledRunner2(long delayMillis) {
        this.delayMillis = delayMillis;
        this.handler$delegate = new Lazy3(new CalendarActivity$launchCalendarFragment$1(this, 24));
    }

    // Runs the task at once unless a delay window is still open; then the task is only kept as pending.
    public final void runThrottled(Runnable task) {
        Lazy3 lazy3 = this.handler$delegate;
        // The message id Integer.MAX_VALUE marks an open window; a task arriving inside it
        // replaces any earlier pending task, so only the latest one is kept.
        if (((ThrottleHandler) lazy3.getValue()).hasMessages(Integer.MAX_VALUE)) {
            this.pendingTask = task;
        } else {
            task.run();
            ((ThrottleHandler) lazy3.getValue()).sendMessageDelayed(((ThrottleHandler) lazy3.getValue()).obtainMessage(Integer.MAX_VALUE), this.delayMillis);
        }
    }
}
