/*
 * Keeps the context it is given and, while being built, registers an ActionCallback of kind 9 that
 * refers to this object.
 */
package unnamed;

import android.content.Context;

public final class ContextObserver {

    public final Context context;


    public ContextObserver(final Context context, ObserverRegistry registry) {
        context.getClass();
        this.context = context;
        registry.register(new ActionCallback(this, 9)).getClass();
    }
}
