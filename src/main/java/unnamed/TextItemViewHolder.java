/*
 * Holds a linear layout and a custom text view for a text item. inflateInto creates a second
 * holder around the given view group, copies this holder's two view references into it, attaches
 * this holder's own item view to the parent layout, and returns the new holder.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCCustomTextView;

public final class TextItemViewHolder extends BaseViewHolder {
    public LinearLayout linearLayout;
    public ZCCustomTextView customTextView;

    public final TextItemViewHolder inflateInto(AttachInfoFrameLayout paramViewGroup, FrameLayout parentLayout) {
        TextItemViewHolder textItemViewHolder = new TextItemViewHolder(paramViewGroup);

        // Both holders then share the same linear layout and text view objects; nothing is looked
        // up inside paramViewGroup.
        textItemViewHolder.linearLayout = linearLayout;
        textItemViewHolder.customTextView = customTextView;

        // Width fills the parent and height wraps the content.
        ViewGroup.LayoutParams fillParentLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Adds this holder's own item view to the parent layout
        parentLayout.addView(itemView, fillParentLayoutParams);

        return textItemViewHolder;
    }

    public TextItemViewHolder(View paramView) {
        super(paramView);
    }
}
