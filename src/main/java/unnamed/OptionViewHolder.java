/*
 * Holds the three text views of one settings option row, each found once by id in the given root.
 * A missing id leaves its field null. A view of another type makes the constructor throw
 * ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class OptionViewHolder {
    public final ZCCustomTextView iconText;
    public final ZCCustomTextView labelText;
    public final ZCCustomTextView subLabelText;
    public final LinearLayout root;
    public OptionViewHolder(LinearLayout root) {
        this.root = root;
        View icon = root.findViewById(R.id.settings_screen_option_layout_icon_textview);
        this.iconText = (ZCCustomTextView) icon;
        View label = root.findViewById(R.id.settings_screen_option_layout_label_textview);
        this.labelText = (ZCCustomTextView) label;
        View subLabel = root.findViewById(R.id.settings_screen_option_layout_sub_label_textview);
        this.subLabelText = (ZCCustomTextView) subLabel;
    }
}
