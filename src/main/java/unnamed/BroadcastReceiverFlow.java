/*
 * Concrete ReceiverListenerRegistry that hands its callback, intent filter and context straight to
 * the superclass and adds nothing.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class BroadcastReceiverFlow extends ReceiverListenerRegistry {

    public BroadcastReceiverFlow(ReceiverCallback receiverCallback0, IntentFilter intentFilter0, Context context0) {
        super(receiverCallback0, intentFilter0, context0);
    }
}
