/*
 * Clickable text span that, when tapped, hands its ActionHolder to that holder's own listener.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableActionSpan extends ClickableSpan {
    public final ActionHolder action;

    public ClickableActionSpan(ActionHolder action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        ActionHolder action = this.action;
        ActionListener listener = action.getListener();
        // With no listener set, the tap does nothing.
        if (listener != null) {
            listener.onAction(action);
        }
    }
}
