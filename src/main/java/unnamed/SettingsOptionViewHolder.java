/*
 * Looks up the icon text, label text and switch views of one settings option row once, from the
 * given ConstraintLayout, and keeps typed references to them for later binding. setVisible shows
 * or hides the whole row.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SettingsOptionViewHolder {

    public final SwitchCompat switchView;
    public final ZCCustomTextView labelView;
    public final ZCCustomTextView iconView;
    public final ConstraintLayout root;

    public SettingsOptionViewHolder(ConstraintLayout viewHolder) {
        this.root = viewHolder;
        View settingsScreenOptionLayoutIconTextview = viewHolder.findViewById(R.id.settings_screen_option_layout_icon_textview);
        // getClass throws NullPointerException if the id is missing from the layout, so a layout
        // that lacks any of the three views fails here, at construction rather than at first use.
        settingsScreenOptionLayoutIconTextview.getClass();
        // The cast throws ClassCastException if the view found under this id is of another type.
        this.iconView = (ZCCustomTextView) settingsScreenOptionLayoutIconTextview;
        View settingsScreenOptionLayoutLabelTextview = viewHolder.findViewById(R.id.settings_screen_option_layout_label_textview);
        settingsScreenOptionLayoutLabelTextview.getClass();
        this.labelView = (ZCCustomTextView) settingsScreenOptionLayoutLabelTextview;
        View settingsScreenOptionLayoutSwitch = viewHolder.findViewById(R.id.settings_screen_option_layout_switch);
        settingsScreenOptionLayoutSwitch.getClass();
        // The switch must be a SwitchCompat; the two text views must be ZCCustomTextView.
        this.switchView = (SwitchCompat) settingsScreenOptionLayoutSwitch;
    }

    public final void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden row takes no space.
        this.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
