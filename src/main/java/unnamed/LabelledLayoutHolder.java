/*
 * Row holder that keeps its label text view and separator view alongside the LinearLayout, which
 * goes to the superclass with a null second argument.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class LabelledLayoutHolder extends ItemViewHolder3 {
    public final ZCCustomTextView label;
    public final View separator;

    public LabelledLayoutHolder(LinearLayout linearLayout, ZCCustomTextView zCCustomTextView, View view) {
        super(linearLayout, null);
        this.label = zCCustomTextView;
        this.separator = view;
    }
}
