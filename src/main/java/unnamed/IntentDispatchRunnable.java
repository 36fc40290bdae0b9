/*
 * Wraps a receiver and an intent so the hand-off can run later as a Runnable; running it passes
 * the intent to the receiver's onValue.
 */
package unnamed;

import android.content.Intent;

public final class IntentDispatchRunnable implements Runnable {
    public final int classId;
    public final Intent intent;
    public final ResultRequestLauncher receiver;

    public IntentDispatchRunnable(ResultRequestLauncher receiver, Intent intent, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // Each classId takes the same path, delivering the stored intent unchanged.
        switch (this.classId) {
            case 0:
                Intent intent = this.intent;
                this.receiver.onValue(intent);
                break;
            default:
                Intent intent2 = this.intent;
                this.receiver.onValue(intent2);
                break;
        }
    }
}
