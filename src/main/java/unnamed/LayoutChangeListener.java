/*
 * Forwards view layout changes according to kind. Kind 0 notifies a LayoutObserver; any other kind
 * reports the new height to the TagAnnotationInputFragment's listener when one is set.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.ui.ar.TagAnnotationInputFragment;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7,
            int i8) {
        switch (this.kind) {
            case 0:
                ((LayoutObserver) this.target).onLayoutChanged();
                break;
            default:
                HeightChangeListener listener = ((TagAnnotationInputFragment) this.target).listener;
                if (listener != null) {
                    // The new height is the new bottom minus the new top, so a view laid out from
                    // 100 to 340 reports 240.
                    listener.onHeightChanged(i4 - i2);
                }
                break;
        }
    }
}
