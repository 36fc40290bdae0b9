/*
 * Listens for display events on behalf of one of two owner types, chosen by switchIndex. With 0,
 * the owner is a DisplaySizeResolver whose cached displays and size are set to null on every add,
 * change or remove. With any other index, the owner is an androidx.camera.view.a and only
 * onDisplayChanged does anything, and only for that owner's own default display.
 */
package unnamed;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayEventListener implements DisplayManager.DisplayListener {

    public final int switchIndex;
    public final Object owner;

    /**
     * obj must match switchIndex: a DisplaySizeResolver for 0 and an androidx.camera.view.a
     * otherwise, or the casts in the callbacks throw ClassCastException.
     */
    public DisplayEventListener(Object obj, int i) {
        this.switchIndex = i;
        this.owner = obj;
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayAdded(int i) {
        switch (this.switchIndex) {
            case 0:
                DisplaySizeResolver displaySizeResolver = (DisplaySizeResolver) this.owner;
                // Both fields are cleared inside one block synchronized on lock, so code holding
                // the same lock sees them cleared together.
                synchronized (displaySizeResolver.lock) {
                    displaySizeResolver.cachedDisplays = null;
                    displaySizeResolver.cachedSize = null;
                }
                break;
            default:
                break;
        }
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayChanged(int i) {
        switch (this.switchIndex) {
            case 0:
                DisplaySizeResolver displaySizeResolver = (DisplaySizeResolver) this.owner;
                synchronized (displaySizeResolver.lock) {
                    displaySizeResolver.cachedDisplays = null;
                    displaySizeResolver.cachedSize = null;
                }
                break;
            default:
                androidx.camera.view.a displayOwner = (androidx.camera.view.a) this.owner;
                Display defaultDisplay = displayOwner.getDefaultDisplay();
                // Events for other display ids, or arriving while the default display is null, are
                // ignored.
                if (defaultDisplay != null && defaultDisplay.getDisplayId() == i) {
                    displayOwner.a();
                    break;
                }
                break;
        }
    }

    @Override // android.hardware.display.DisplayManager.DisplayListener
    public final void onDisplayRemoved(int i) {
        switch (this.switchIndex) {
            case 0:
                DisplaySizeResolver displaySizeResolver = (DisplaySizeResolver) this.owner;
                synchronized (displaySizeResolver.lock) {
                    displaySizeResolver.cachedDisplays = null;
                    displaySizeResolver.cachedSize = null;
                }
                break;
            default:
                break;
        }
    }
}
