/*
 * Holds the views for one component row in a theme screen. It gives the row a rounded, transparent
 * background inside a themed ripple. applyHighlight switches the icon background between the
 * model's highlight color and transparent, and clears the row background when unhighlighted.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class ThemeComponentViewHolder {

    public final GradientDrawable background;
    public final LinearLayout iconLayout;
    public final ZCCustomTextView iconView;
    public final ThemeHolder model;
    public final ZCCustomTextView nameView;
    public final View root;

    public ThemeComponentViewHolder(View v, ThemeHolder model) {
        model.getClass();
        this.root = v;
        this.model = model;
        this.iconLayout = (LinearLayout) v.findViewById(R.id.new_theme_more_components_adapter_component_icon_layout);
        this.iconView = (ZCCustomTextView) v.findViewById(R.id.new_theme_more_components_adapter_component_item_icon);
        this.nameView = (ZCCustomTextView) v.findViewById(R.id.new_theme_more_components_adapter_component_item_name);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0);
        // Starts transparent with a rounded corner radius taken from ZCBaseUtil.getDimensionFloat.
        drawable.setCornerRadius(ZCBaseUtil.getDimensionFloat(v.getContext(), 12));
        this.background = drawable;
        // The GradientDrawable is kept in a field, so its color can change later without replacing
        // the ripple wrapper.
        v.setBackground(ZCBaseUtil.createThemedRipple(v.getContext(), this.background));
    }

    /**
     * When highlighting, the row background is left as it is and only the icon layer changes.
     */
    public final void applyHighlight(boolean z) {
        if (!z) {
            this.background.setColor(0);
        }
        Drawable background2 = this.iconLayout.getBackground();
        background2.getClass();
        // Expects the icon layout's background to be a LayerDrawable whose first layer is a
        // GradientDrawable. A null background throws at getClass, and another drawable type throws
        // ClassCastException.
        Drawable drawable = ((LayerDrawable) background2).getDrawable(0);
        drawable.getClass();
        GradientDrawable gdIcon = (GradientDrawable) drawable;
        if (z) {
            // The highlight color is read from the model on each call, so a later theme change
            // applies on the next highlight.
            gdIcon.setColor(((ComponentColors) this.model.colors.value).highlightColor);
            return;
        }
        gdIcon.setColor(0);
    }
}
