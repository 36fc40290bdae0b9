/*
 * Looks up the four child views of a default-workspace settings row once, when the holder is
 * created. These are a radio button, a title text, a notify text and a divider, and list-binding
 * code reads them through public final fields instead of searching again.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class SettingsWorkspaceViewHolder extends BaseViewHolder {
    public final RadioButton radioButton;
    public final ZCCustomTextView titleTextView;
    public final ZCCustomTextView notifyTextView;
    public final View dividerView;

    public SettingsWorkspaceViewHolder(View view) {
        super(view);
        // Each getClass call makes a view missing from the layout fail here with
        // NullPointerException. The casts throw ClassCastException if the layout uses a different
        // view type.
        View view1 = view.findViewById(R.id.settings_screen_default_workspace_layout_radio_button);
        view1.getClass();
        radioButton = (RadioButton) view1;
        View view2 = view.findViewById(R.id.settings_screen_default_workspace_layout_textView);
        view2.getClass();
        titleTextView = (ZCCustomTextView) view2;
        View view3 = view.findViewById(R.id.settings_screen_default_workspace_layout_my_workspace_notify_textView);
        view3.getClass();
        notifyTextView = (ZCCustomTextView) view3;
        View view4 = view.findViewById(R.id.settings_screen_default_workspace_layout_divider_view);
        view4.getClass();
        dividerView = view4;
    }
}
