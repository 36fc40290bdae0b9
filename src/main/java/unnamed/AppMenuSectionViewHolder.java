/*
 * Section-header holder for the app menu list: it looks up the icon, label and dropdown views
 * inside the given item view once, at construction, and keeps them for binding.
 */
package unnamed;

import android.view.View;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCCustomTextView;

public final class AppMenuSectionViewHolder extends SectionedViewHolder {
    public final View dropdownView;
    public final ZCCustomTextView iconView;
    public final ZCCustomTextView labelView;

    public AppMenuSectionViewHolder(View itemView) {
        super(itemView);
        itemView.getClass();
        // Each getClass call after findViewById throws NullPointerException if the layout lacks
        // that id, so a wrong layout fails here and not later at bind time.
        View findViewById = itemView.findViewById(R.id.app_menu_section_icon_textview);
        findViewById.getClass();
        this.iconView = (ZCCustomTextView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.app_menu_section_label_textview);
        findViewById2.getClass();
        this.labelView = (ZCCustomTextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.app_menu_section_dropdown_textview);
        findViewById3.getClass();
        this.dropdownView = findViewById3;
    }
}
