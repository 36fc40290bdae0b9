/*
 * Adapts a two-argument q27 function to kz6 by forwarding each request key and Bundle to it.
 * register adds the function to zue.h through r83.E0 while holding the zue.c lock.
 */
package unnamed;

import android.os.Bundle;

public final class ListenerBridge implements kz6 {

    public final q27 function;

    public ListenerBridge(q27 created) {
        function = created;
    }

    @Override
    public void a(String requestKey, Bundle result) {
        function.invoke(requestKey, result);
    }

    public final void register() {
        q27 function = this.function;
        // Locks zue.c so that reading zue.h and writing it back cannot interleave with other
        // updates made under the same lock.
        synchronized (zue.c) {
            zue.h = r83.E0(zue.h, function);
        }
    }
}
