/*
 * Turns a list of HelpTipType values into RecyclerView rows, each pairing a tip text with a
 * gesture icon. The constructor checks once whether theme details exist for the context, and that
 * flag drives both steps that follow. onCreateViewHolder uses it to pick the row layout.
 * onBindViewHolder uses it to decide how the icon is filled: the new theme sets a drawable on a
 * ZCCustomImageView and tints it, while the old theme puts an icon string into a TextView. Binding
 * reads each tip by position and switches on its enum ordinal, so list order is display order.
 */
package com.zoho.creator.ui.ar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ColorPalette2;
import unnamed.HelpTipType;
import unnamed.IllegalStateHandler;
import unnamed.ThemeHolder;

public final class HelpTipAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Each element is cast to HelpTipType when bound; the list's size is the item count.
     */
    public final ArrayList items;
    public final LayoutInflater inflater;
    /**
     * Fixed for the adapter's lifetime, so the layout inflated in onCreateViewHolder and the icon
     * view cast in onBindViewHolder always belong to the same theme.
     */
    public final boolean newTheme;

    public HelpTipAdapter(Context context, ArrayList arrayList) {
        // Dereferencing fails fast with a NullPointerException on a null context before any field
        // is assigned.
        context.getClass();
        this.context = context;
        this.items = arrayList;
        this.inflater = LayoutInflater.from(context);
        // The new theme is in use whenever theme details are available for the context
        this.newTheme = ContextExtensionsKt.findThemeDetails(context) != null;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpTipViewHolder helpTipViewHolder = (HelpTipViewHolder) holder;
        helpTipViewHolder.getClass();
        TextView textView = helpTipViewHolder.helpTextView;
        View view = helpTipViewHolder.iconView;
        HelpTipType helpTipType = (HelpTipType) this.items.get(position);
        Context context = this.context;
        boolean isNewTheme = this.newTheme;
        // Ordinals 0 to 4 each set one tip string and one icon. The icon view is cast to
        // ZCCustomImageView under the new theme and to TextView under the old one, matching the
        // layout inflated for that theme.
        switch (helpTipType.ordinal()) {
            case 0:
                textView.setText(context.getString(R.string.ar_help_movemodel));
                if (isNewTheme) {
                    view.getClass();
                    ((ZCCustomImageView) view).setImageResource(R.drawable.new_theme_two_finger_move_icon);
                } else {
                    view.getClass();
                    ((TextView) view).setText(context.getString(com.zoho.creator.ui.base.R.string.icon_two_finger_move));
                }
                // Rows are recycled, so the shift is reset to 0 here; otherwise a row that earlier
                // showed ordinal 1 or 4 would keep its sideways offset.
                view.setTranslationX(0.0f);
                break;
            case 1:
                textView.setText(context.getString(R.string.ar_help_annotatemodel));
                if (isNewTheme) {
                    view.getClass();
                    ((ZCCustomImageView) view).setImageResource(R.drawable.new_theme_longpress_to_annotate_icon);
                } else {
                    view.getClass();
                    ((TextView) view).setText(context.getString(com.zoho.creator.ui.base.R.string.icon_longpress_to_annotate));
                }
                // Only ordinals 1 and 4 shift their icon sideways, by dpToPxInt(context, 3).
                view.setTranslationX(ZCBaseUtil.dpToPxInt(context, 3));
                break;
            case 2:
                textView.setText(context.getString(R.string.ar_help_rotatemodel));
                if (isNewTheme) {
                    view.getClass();
                    ((ZCCustomImageView) view).setImageResource(R.drawable.new_theme_pan_to_rotate_icon);
                } else {
                    view.getClass();
                    ((TextView) view).setText(context.getString(com.zoho.creator.ui.base.R.string.icon_pan_to_rotate));
                }
                view.setTranslationX(0.0f);
                break;
            case 3:
                textView.setText(context.getString(R.string.ar_help_zoommodel));
                if (isNewTheme) {
                    view.getClass();
                    ((ZCCustomImageView) view).setImageResource(R.drawable.new_theme_pinch_to_zoom_icon);
                } else {
                    view.getClass();
                    ((TextView) view).setText(context.getString(com.zoho.creator.ui.base.R.string.icon_pinch_to_zoom));
                }
                view.setTranslationX(0.0f);
                break;
            case 4:
                textView.setText(context.getString(R.string.ar_help_moveannotation));
                if (isNewTheme) {
                    view.getClass();
                    ((ZCCustomImageView) view).setImageResource(R.drawable.new_theme_longpress_to_moveannotation_icon);
                } else {
                    view.getClass();
                    ((TextView) view).setText(context.getString(com.zoho.creator.ui.base.R.string.icon_longpress_to_moveannotation));
                }
                view.setTranslationX(ZCBaseUtil.dpToPxInt(context, 3));
                break;
            default:
                // Any other ordinal is reported and the method returns before tinting, so the row
                // keeps whatever an earlier binding left in it.
                IllegalStateHandler.unexpectedValue();
                return;
        }
        // Theme details are looked up again on each bind; they were non-null when the flag was
        // set, and the null check fails fast if that no longer holds.
        if (isNewTheme) {
            ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(context);
            findThemeDetails2.getClass();
            int iconColor = ((ColorPalette2) findThemeDetails2.palettes.outline).iconColor;
            view.getClass();
            ((ZCCustomImageView) view).setColorFilter(iconColor);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int layoutId;
        viewGroup.getClass();
        if (this.newTheme) {
            layoutId = R.layout.new_theme_ar_viewer_help_tip_item_layout;
        } else {
            layoutId = R.layout.ar_viewer_help_tip_item_layout;
        }
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        return new HelpTipViewHolder(Objects.requireNonNull(this.inflater.inflate(layoutId, viewGroup, false)));
    }
}
