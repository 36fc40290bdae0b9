/*
 * Emits one InitialEvent with empty items straight to the consumer, ignoring the context and
 * success listener; reset does nothing.
 */
package unnamed;

import android.content.Context;

public class DefaultEventEmitter implements ActivityListener
{
    @Override
    public void emitInitialEvent(final Context context, final SuccessListener successListener, final Consumer4 consumer4) {
        consumer4.accept(new InitialEvent(EmptyItems.INSTANCE));
    }
    
    @Override
    public void onReset(final Consumer4 consumer4) {
    }
}
