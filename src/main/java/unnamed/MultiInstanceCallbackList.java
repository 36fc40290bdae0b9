/*
 * Callback list tied to a MultiInstanceInvalidationService. Each callback's cookie must be an
 * Integer, because the death hook casts it before calling remove on the service's b.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

/**
 * Removes a client's registration from the service when its callback dies.
 */
public final class MultiInstanceCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public MultiInstanceCallbackList(MultiInstanceInvalidationService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        // The Integer cast selects remove(Object) with a boxed key rather than an int-index
        // overload.
        this.service.b.remove((Integer) cookie);
    }
}
