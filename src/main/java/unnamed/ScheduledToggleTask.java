/*
 * Runnable that schedules an update on the controller's pending state after the stored delay. Mode
 * 0 passes false as the flag and any other mode passes true.
 */
package unnamed;

public final class ScheduledToggleTask implements Runnable {
    /**
     * Only 0 yields false; every other value yields true.
     */
    public final int mode;
    public final PlaybackController controller;
    public final long delayMillis;

    public ScheduledToggleTask(PlaybackController controller, long delayMillis, int i) {
        this.mode = i;
        this.controller = controller;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        int i = this.mode;
        long j = this.delayMillis;
        PlaybackController controller = this.controller;
        switch (i) {
            case 0:
                controller.pendingState.scheduleUpdate(j, false);
                return;
            default:
                controller.pendingState.scheduleUpdate(j, true);
                return;
        }
    }
}
