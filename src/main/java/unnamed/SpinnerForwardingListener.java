/*
 * Touch-forwarding listener anchored on a spinner that exposes its popup delegate. When forwarding
 * starts and the spinner's internal popup reports false from a(), it calls f.k with the spinner's
 * text direction and alignment. It always accepts forwarding by returning true.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

public final class SpinnerForwardingListener extends ForwardingListenerBase {

    public final AppCompatSpinner spinnerRef;
    public final PopupDelegate popup;

    public SpinnerForwardingListener(AppCompatSpinner spinner, AppCompatSpinner anchor, PopupDelegate popup) {
        super(anchor);
        this.spinnerRef = spinner;
        this.popup = popup;
    }

    @Override
    public final DismissableDialog getPopup() {
        return this.popup;   
    }

    @Override
    public final boolean onForwardingStarted() {
        if (!this.spinnerRef.getInternalPopup().a()) {
            this.spinnerRef.f.k(this.spinnerRef.getTextDirection(), this.spinnerRef.getTextAlignment());
        }
        return true;
    }
}
