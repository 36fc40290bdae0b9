package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

/**
 * Binds the icon, label and switch views of a settings option row.
 */
public final class SettingsOptionViewHolder {

    public final SwitchCompat switchView;
    public final ZCCustomTextView labelView;
    public final ZCCustomTextView iconView;
    public final ConstraintLayout root;

    public SettingsOptionViewHolder(ConstraintLayout viewHolder) {
        this.root = viewHolder;
        View findViewById = viewHolder.findViewById(R.id.settings_screen_option_layout_icon_textview);
        // getClass throws if the id is missing from the layout, so failure happens at construction
        // time.
        findViewById.getClass();
        this.iconView = (ZCCustomTextView) findViewById;
        View findViewById2 = viewHolder.findViewById(R.id.settings_screen_option_layout_label_textview);
        findViewById2.getClass();
        this.labelView = (ZCCustomTextView) findViewById2;
        View findViewById3 = viewHolder.findViewById(R.id.settings_screen_option_layout_switch);
        findViewById3.getClass();
        this.switchView = (SwitchCompat) findViewById3;
    }

    public final void setVisible(boolean visible) {
        // GONE, so a hidden row takes no space.
        this.root.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
