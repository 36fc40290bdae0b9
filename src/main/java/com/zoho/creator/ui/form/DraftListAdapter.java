/*
 * Shows a private copy of a list of DraftItem objects in a RecyclerView, each as a card with a
 * modified-time line, a delete control and a table of label and value rows. The constructor copies
 * the list and looks up the activity's theme, and a non-null theme turns on the new-theme styling
 * that binding applies. onCreateViewHolder makes each holder its own click and long-click listener
 * and routes delete clicks to itemClickListener. Both itemClickListener and viewHolderCallback are
 * read only when a holder is created, so they must be set before the RecyclerView creates holders.
 * onBindViewHolder rebuilds the row table on every bind.
 */
package com.zoho.creator.ui.form;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.base.FormUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.BackgroundPalette;
import unnamed.BaseRecyclerAdapter;
import unnamed.ClickAction;
import unnamed.CollectionUtils;
import unnamed.ColorPalette;
import unnamed.DispatchingClickListener;
import unnamed.DraftItem;
import unnamed.DrawableUtils;
import unnamed.StringUtils;
import unnamed.TextStyles;
import unnamed.ThemeColors;
import unnamed.ThemeHolder;

public final class DraftListAdapter extends BaseRecyclerAdapter {

    public final ZCBaseActivity activity;
    /**
     * Filled by copying in the constructor, so later changes to the caller's list do not reach the
     * adapter.
     */
    public final ArrayList draftList;
    /**
     * Read only in onCreateViewHolder; holders created while this is null get no delete click
     * handler, and setting it later does not reach them.
     */
    public DraftClickListener itemClickListener;
    public final LayoutInflater inflater;

    /**
     * True exactly when theme is non-null; every dereference of theme in binding sits behind this
     * flag.
     */
    public final boolean newThemeEnabled;
    public final ThemeHolder theme;
    /**
     * Handed to each holder at creation; a later change reaches only holders created afterwards.
     */
    public ClickAction viewHolderCallback;

    public DraftListAdapter(ZCBaseActivity activity, ArrayList draftList) {
        this.activity = activity;
        this.draftList = new ArrayList();
        this.inflater = LayoutInflater.from(activity);
        this.draftList.addAll(draftList);
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(activity);
        this.theme = findThemeDetails;
        // Fixed for the adapter's lifetime, so every holder, recycled or new, gets the same
        // styling path.
        this.newThemeEnabled = (findThemeDetails != null);
    }

    @Override
    public int getItemCount() {
        return draftList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.preview_draft_list_item, parent, false);

        // requireNonNull throws if inflation yields null rather than passing a null view to the
        // holder.
        DraftItemViewHolder holder = new DraftItemViewHolder(Objects.requireNonNull(view), viewHolderCallback);
        holder.itemView.setOnClickListener(holder);
        holder.itemView.setOnLongClickListener(holder);
        DraftClickListener draftClickListener = itemClickListener;
        // A null listener explicitly clears the delete layout's handler rather than leaving one
        // from elsewhere.
        if (draftClickListener == null) {
            holder.deleteLayout.setOnClickListener(null);
        } else {
            View deleteLayout = holder.deleteLayout;
            // The listener and this holder are wrapped so a delete click reaches the listener
            // together with the holder it came from.
            deleteLayout.setOnClickListener(new DispatchingClickListener(17, draftClickListener, holder));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DraftItemViewHolder holder = (DraftItemViewHolder) viewHolder;
        View modifiedTimeDivider = holder.modifiedTimeDivider;
        ZCCustomTextView deleteIcon = holder.deleteIcon;
        ZCCustomTextView modifiedTimeView = holder.modifiedTimeTextView;
        // Without a theme the card keeps its layout defaults; these calls only overwrite values,
        // and nothing resets them on a later bind.
        if (newThemeEnabled) {
            ThemeHolder themeHolder = theme;
            ThemeColors themeColors = themeHolder.themeColors;
            // Card background is a bordered drawable filled with the card palette colour and
            // stroked with the divider colour, given 16dp and 1dp sizes converted to pixels.
            Drawable cardBackground = FormUtils.createBorderedDrawable(((ColorPalette) themeColors.cardPalette).fillColor, 0, FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(1), ((ColorPalette) themeColors.dividerPalette).strokeColor);
            holder.draftItemCard.setBackground(cardBackground);
            View draftItemLayout = holder.draftItemLayout;
            draftItemLayout.setPaddingRelative(0, 0, 0, 0);
            modifiedTimeDivider.setVisibility(View.VISIBLE);
            modifiedTimeDivider.setBackgroundColor(((ColorPalette) themeColors.dividerPalette).strokeColor);
            modifiedTimeView.setTextStyleForNewTheme(((TextStyles) themeHolder.textStyleHolder.value).getValueStyle());
            modifiedTimeView.setTextColor(((ColorPalette) themeColors.textPalette).primaryText);
            modifiedTimeView.setPaddingRelative(FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16));
            // The text glyph is cleared so only the tinted compound drawable set below shows as
            // the delete icon.
            deleteIcon.setText("");
            int dpToPxInt = FormUtils.dpToPxInt(16);
            int dpToPxInt2 = FormUtils.dpToPxInt(16);
            int paddingTop = deleteIcon.getPaddingTop();
            int paddingBottom = deleteIcon.getPaddingBottom();
            // Only the start and end padding change to 16dp; the current top and bottom padding
            // are read back and kept.
            deleteIcon.setPaddingRelative(dpToPxInt, paddingTop, dpToPxInt2, paddingBottom);
            int deleteIconRes = R.drawable.draft_delete_icon_vector;
            int iconTint = ((ColorPalette) themeColors.dividerPalette).iconTint;
            Drawable deleteDrawable = deleteIcon.getContext().getDrawable(deleteIconRes);
            // If the drawable cannot be loaded, the icon is left with no compound drawable instead
            // of failing.
            if (deleteDrawable != null) {
                deleteIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(DrawableUtils.tintDrawable(iconTint, deleteDrawable), null, null, null);
            }
            holder.deleteLayout.setBackgroundResource(R.drawable.draft_delete_icon_selector);
        }
        ZCBaseActivity baseActivity = activity;
        // Formats the form_draft_modifiedtime string resource with this draft's modifiedTime.
        modifiedTimeView.setText(baseActivity.getResources().getString(R.string.form_draft_modifiedtime, ((DraftItem) draftList.get(position)).modifiedTime));
        modifiedTimeView.setText(baseActivity.getResources().getString(R.string.form_draft_modifiedtime, ((DraftItem) draftList.get(position)).modifiedTime));
        // Rows from an earlier bind are removed before appending, so a recycled holder shows only
        // this draft's rows.
        TableLayout previewTableLayout = holder.tableLayout;
        previewTableLayout.removeAllViews();
        // Entries go into a list so the loop can compare its index with the size to find the last
        // row; row order follows the map's iteration order.
        List<Map.Entry<Integer, String>> entries = CollectionUtils.toList(((DraftItem) draftList.get(position)).fieldValues.entrySet());
        int index = 0;
        for (Map.Entry<Integer,String> obj : entries) {
            // The next index is taken first; a negative index means the counter has wrapped past
            // Integer.MAX_VALUE, and the loop throws instead of going on.
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            } else {
                Map.Entry<Integer,String> entry = obj;
                // Inflated with no parent and not attached, so the row joins the table only at the
                // addView below.
                View table_row_layout = inflater.inflate(R.layout.preview_draft_table_row, null, false);
                ZCCustomTextView tv_field = (ZCCustomTextView) table_row_layout.findViewById(R.id.fieldName);
                ZCCustomTextView tv_value = (ZCCustomTextView) table_row_layout.findViewById(R.id.fieldValue);
                // Each value holds the field label and its value joined by a separator
                List<String> split = StringUtils.split(entry.getValue(), new String[]{ "@zc-sep@" }, 0, 6);
                // The first part is always the label; a value with no separator becomes the whole
                // label.
                tv_field.setText(split.get(0));
                // A value appears only when the split gives exactly two parts, e.g.
                // "Name@zc-sep@Ann" shows "Name" and "Ann"; any other count leaves it empty.
                tv_value.setText(split.size() == 2 ? split.get(1) : "");
                if (newThemeEnabled) {
                    // Only the last row rounds its label cell, and only in the last radius pair,
                    // which GradientDrawable applies to the bottom-left corner; 16dp is truncated
                    // to int, e.g. density 2.75 gives 44px.
                    if (index == entries.size() - 1) {
                        GradientDrawable gradientDrawable = new GradientDrawable();
                        gradientDrawable.setColor(((BackgroundPalette) theme.colorHolder.value).backgroundColor);
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        gradientDrawable.setCornerRadii(new float[]{(float) 0, (float) 0, (float) 0, (float) 0, (float) 0, (float) 0, (float) ((int) (Resources.getSystem().getDisplayMetrics().density * ((float) 16))), (float) ((int) (Resources.getSystem().getDisplayMetrics().density * ((float) 16)))});
                        tv_field.setBackground(gradientDrawable);
                    } else {
                        // Other rows get a flat background in the same colour, so only the table's
                        // bottom-left corner is rounded.
                        tv_field.setBackgroundColor(((BackgroundPalette) theme.colorHolder.value).backgroundColor);
                    }
                    TextStyles textStyles = (TextStyles) theme.textStyleHolder.value;
                    ThemeColors themeColors = theme.themeColors;
                    ColorPalette textPalette = (ColorPalette) themeColors.textPalette;
                    ColorPalette dividerPalette = (ColorPalette) themeColors.dividerPalette;
                    tv_field.setTextStyleForNewTheme(textStyles.getLabelStyle());
                    tv_field.setTextColor(textPalette.titleText);
                    tv_value.setTextStyleForNewTheme(textStyles.getValueStyle());
                    tv_value.setTextColor(textPalette.subtitleText);
                    tv_field.setPaddingRelative(FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16));
                    tv_value.setPaddingRelative(FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16), FormUtils.dpToPxInt(16));
                    // The vertical divider between label and value is made visible here, so it
                    // shows only in new-theme rows.
                    View verticalDivider = table_row_layout.findViewById(R.id.verticalDivider);
                    verticalDivider.setVisibility(View.VISIBLE);
                    verticalDivider.setBackgroundColor(dividerPalette.strokeColor);
                }
                previewTableLayout.addView(table_row_layout);
                // A divider follows every row except the last, e.g. three entries give three rows
                // and two dividers; each is full width, 1dp tall and inset 16dp on the left.
                if (newThemeEnabled && index < entries.size() - 1) {
                    View view = new View(baseActivity);
                    TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(-1, (int) (Resources.getSystem().getDisplayMetrics().density * ((float) 1)));
                    layoutParams.leftMargin = (int) (Resources.getSystem().getDisplayMetrics().density * ((float) 16));
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(((ColorPalette) theme.themeColors.dividerPalette).strokeColor);
                    previewTableLayout.addView(view);
                }
                index = nextIndex;
            }
        }

    }
}
