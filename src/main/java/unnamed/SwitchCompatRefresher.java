/*
 * Listens for enable and disable events and, in both cases, calls c() on a SwitchCompat held
 * through a weak reference, so the listener does not keep the widget alive.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class SwitchCompatRefresher extends CompatListener {
    public final WeakReference compatRef;

    public SwitchCompatRefresher(final SwitchCompat switchCompat) {
        this.compatRef = new WeakReference<>(switchCompat);
    }

    @Override
    public final void onDisabled() {
        // Does nothing once the switch has been collected.
        final SwitchCompat switchCompat = (SwitchCompat) this.compatRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }

    @Override
    public final void onEnabled() {
        final SwitchCompat switchCompat = (SwitchCompat) this.compatRef.get();
        if (switchCompat != null) {
            switchCompat.c();
        }
    }
}
