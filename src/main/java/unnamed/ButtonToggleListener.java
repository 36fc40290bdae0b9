/*
 * Reacts to a compound button's checked-state change in one of two ways chosen by kind. Kind 0
 * passes extra to a Selectable's select when the button becomes checked. Any other kind enables or
 * disables a Button and restyles its text color and background tint, resolving colors through the
 * context of the View held in extra.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import com.zoho.accounts.zohoaccounts.R;
import com.zoho.creator.app.GalleryAppListFilterActivity;

public final class ButtonToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only 0 is matched; every other value falls to the button-styling branch, which casts target
     * to Button and extra to View.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    public ButtonToggleListener(int i, Object target, Object extra) {
        this.kind = i;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCheckedChanged(CompoundButton channel, boolean z) {
        switch (kind) {
            case 0: {
                Selectable aspectFill = (Selectable) target;
                int i = GalleryAppListFilterActivity.DEFAULT_INDEX;
                // Throws NullPointerException when channel is null, before any other work.
                channel.getClass();
                // Unchecking does nothing, so a deselect is never forwarded.
                if (z) {
                    aspectFill.select(extra);
                }
                break;
            }
            default: {
                Button button = (Button) target;
                View view = (View) extra;
                channel.getClass();
                // Reads the state from the button itself rather than z, and both the colors and
                // the enabled flag follow it.
                if (channel.isChecked()) {
                    button.setEnabled(true);
                    {
                        Context lContext = view.getContext();
                        button.setTextColor(lContext.getColor(R.color.sso_privacy_accept_checked_state));
                    }
                    {
                        button.getBackground().setTint(view.getContext().getColor(R.color.sso_privacy_policy_accept_background));
                    }
                } else {
                    button.setEnabled(false);
                    {
                        Context lContext = view.getContext();
                        button.setTextColor(lContext.getColor(R.color.sso_privacy_accept_unchecked_state));
                    }
                    {
                        Drawable background = button.getBackground();
                        background.setTint(view.getContext().getColor(R.color.sso_btn_disable_color));
                    }
                }
                break;
            }
        }
    }
}
