/*
 * Supplies an object built from a Context, picked by the kind fixed at construction. Kinds 0 to 2
 * create a new object on every get call. Any other kind returns a shared LifecycleOwner2 that is
 * created on first use.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ServiceProvider implements Provider {
    public final int kind;
    public final Context context;

    public ServiceProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        Object instance;
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                return ContextComponentFactory.create(context);
            case 1:
                return new NetworkClient(context, new RetryPolicy());
            case 2:
                return new SessionStore(context);
            default:
                ImmutableObjectArrayList emptyList = LifecycleOwner2.empty;
                // The class lock means concurrent first calls create only one instance. Later
                // calls reuse it, whatever context they pass, while the field stays set.
                synchronized (LifecycleOwner2.class) {
                    if (LifecycleOwner2.instance == null) {
                        // A null context is allowed and gives a null application context.
                        Context applicationContext = context == null ? null : context.getApplicationContext();
                        HashMap hashMap = new HashMap(8);
                        hashMap.put(0, 1000000L);
                        hashMap.put(2, -9223372036854775807L);
                        hashMap.put(3, -9223372036854775807L);
                        hashMap.put(4, -9223372036854775807L);
                        hashMap.put(5, -9223372036854775807L);
                        hashMap.put(10, -9223372036854775807L);
                        hashMap.put(9, -9223372036854775807L);
                        hashMap.put(7, -9223372036854775807L);
                        LifecycleOwner2.instance = new LifecycleOwner2(applicationContext, hashMap);
                    }
                    instance = LifecycleOwner2.instance;
                }
                return instance;
        }
    }
}
