/*
 * Holds a Handler and listener and posts events and callbacks as runnables onto that handler. With
 * kind 1, a missing listener drops the handler, so every later post is skipped.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher2 {
    public final Handler handler;
    public final PlayerListenerHolder listener;
    
    public EventDispatcher2(Handler handler, PlayerListenerHolder listener, int kind) {
        switch (kind) {
            default: {
         this.handler = handler;
         this.listener = listener;
        break;
        }
            case 1: {
         
         // With a listener the handler must be non-null, since getClass throws on null; without
         // one the handler is discarded.
         if (listener != null) {
            handler.getClass();
         } else {
            handler = null;
         }

         this.handler = handler;
         this.listener = listener;
        break;
            }
        }
     }

    public void postEvent(OffsetValues event) {
        synchronized(event) {
        }

        Handler localHandler = this.handler;
        // With no handler the event is dropped rather than delivered on the calling thread.
        if (localHandler != null) {
            localHandler.post(new DispatchRunnable3(11, this, event));
        }
     }
    
    public void postCallback(ResultEvent castCallback) {
        Handler localHandler = this.handler;
        if (localHandler != null) {
            localHandler.post(new DispatchRunnable2(22, this, castCallback));
        }
    }
}
