package unnamed;

import android.content.Intent;

/**
 * Posts an intent to a receiver; both classId values currently behave the same.
 */
public final class IntentDispatchRunnable implements Runnable {
    public final int classId;
    public final Intent intent;
    public final ResultRequestLauncher receiver;

    public IntentDispatchRunnable(ResultRequestLauncher callback4, Intent intent, int i) {
        this.classId = i;
        this.receiver = callback4;
        this.intent = intent;
    }

    @Override
    public final void run() {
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
