/*
 * Expandable RecyclerView adapter that lists AR sets as group rows and each set's models as child
 * rows beneath it. View type 1 is a set header and view type 2 is a model item. The base class
 * maps flat positions to a group and child through PositionInfo. Tapping a header calls toggleSet,
 * while model taps go to holderListener. The adapter keeps its own sections list, which
 * replaceItems refills. Theming that depends on the new theme is applied while holders are
 * created.
 */
package com.zoho.creator.ui.form;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.customviews.ZCCustomImageView;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCGlideUrl;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ArModel;
import unnamed.ArSet;
import unnamed.ColorPalette2;
import unnamed.ErrorHelper;
import unnamed.ExpandableRecyclerAdapter;
import unnamed.FormField;
import unnamed.FormLookupHelper;
import unnamed.ListUtil;
import unnamed.ObjectUtils;
import unnamed.PositionInfo;
import unnamed.TextStyles;
import unnamed.ThemeHolder;
import unnamed.WrapperAdapter;

public final class ArModelSectionAdapter extends ExpandableRecyclerAdapter {
    public final Context context;
    public final boolean newThemeEnabled;
    public final FormField model;
    /**
     * The adapter's own list: the constructor copies the caller's elements into it, so later
     * changes reach it only through replaceItems.
     */
    public final ArrayList sections;
    public final LayoutInflater inflater;
    /**
     * Passed to each model holder when it is created; assigning it afterwards does not change the
     * value that existing holders received.
     */
    public WrapperAdapter holderListener;

    public ArModelSectionAdapter(Context context, FormField formField, ArrayList arrayList) {
        super();
        context.getClass();
        formField.getClass();
        arrayList.getClass();
        this.context = context;
        this.model = formField;
        this.sections = new ArrayList();
        this.inflater = LayoutInflater.from(context);
        this.sections.addAll(arrayList);
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context);
        // This is true only when theme details were found at construction, and it is not
        // re-evaluated later.
        boolean z = false;
        if (findThemeDetails != null) {
            z = true;
        }
        this.newThemeEnabled = z;
    }

    @Override
    public final void bindPositionViewHolder(RecyclerView.ViewHolder viewHolder, PositionInfo positionInfo) {
        // The holder class alone decides whether a row binds as a set header or as a model item.
        boolean isSetHolder = viewHolder instanceof ArSetViewHolder;
        ArrayList sections = this.sections;
        if (isSetHolder) {
            Object obj = sections.get(positionInfo.groupPosition);
            obj.getClass();
            ArSet arSet = (ArSet) obj;
            ArSetViewHolder arSetViewHolder = (ArSetViewHolder) viewHolder;
            arSetViewHolder.setNameTextView.setText(arSet.name);
            boolean expanded = isGroupExpanded(positionInfo.groupPosition);
            View dropdownIconView = arSetViewHolder.dropdownIconView;
            // The arrow is flipped 180 degrees for an expanded set; the explicit reset to 0
            // matters because recycled holders keep their previous rotation.
            if (expanded) {
                dropdownIconView.setRotation(180.0f);
                return;
            }
            dropdownIconView.setRotation(0.0f);
            return;
        }
        if (viewHolder instanceof ArModelViewHolder) {
            // The child position indexes the group's models list, so it must be within that set's
            // model count.
            Object obj = ((ArSet) sections.get(positionInfo.groupPosition)).models.get(positionInfo.childPosition);
            obj.getClass();
            ArModel arModel = (ArModel) obj;
            ArModelViewHolder arModelViewHolder = (ArModelViewHolder) viewHolder;
            arModelViewHolder.modelNameTextView.setText(arModel.name);
            // The thumbnail request is built from the form field together with the model's
            // thumbnail path.
            ZCGlideUrl glideUrl = ZCBaseUtilKt.createGlideUrl(FormLookupHelper.buildArDownloadRequest(this.model, arModel.thumbnailPath), null);
            // When no Glide URL can be built for the thumbnail, no image is loaded and any image
            // left on a reused holder is cleared.
            if (glideUrl != null) {
                ZCBaseUtilKt.getGlideRequestManager(this.context).load(glideUrl).into(arModelViewHolder.thumbnailView);
            } else {
                ZCBaseUtilKt.getGlideRequestManager(this.context).clear(arModelViewHolder.thumbnailView);
                arModelViewHolder.thumbnailView.setImageDrawable(null);
            }
        }
    }

    @Override
    public final int getChildCount(int i) {
        // A set with no models reports 0 children, so expanding it shows no rows.
        return ((ArSet) this.sections.get(i)).models.size();
    }

    @Override
    public final int getGroupCount() {
        return this.sections.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        boolean z = this.newThemeEnabled;
        LayoutInflater layoutInflater = this.inflater;
        Context context = this.context;
        // Type 1 builds a header and type 2 a model item; any other type ends in ErrorHelper.fail.
        if (i != 1) {
            if (i == 2) {
                View inflate = layoutInflater.inflate(R.layout.ar_model_item_layout, viewGroup, false);
                ArModelViewHolder arModelViewHolder = new ArModelViewHolder(Objects.requireNonNull(inflate), this.holderListener);
                ZCCustomImageView thumbnailView = arModelViewHolder.thumbnailView;
                thumbnailView.setClipToOutline(true);
                thumbnailView.setMaintainSizeAspectRatio(true);
                // Thumbnails keep a fixed 0.9 size aspect ratio, and clipping to the outline lets
                // the rounded background shape the image.
                thumbnailView.setSizeAspectRatio(0.9f);
                if (z) {
                    ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
                    themeDetails.getClass();
                    int backgroundColor = ((ColorPalette2) themeDetails.palettes.primary).surfaceColor;
                    ContextExtensionsKt.findThemeDetails(context).getClass();
                    // 6dp is converted with the system density; for example, density 3 gives an
                    // 18px corner radius.
                    int cornerRadius = (int) (6.0f * Resources.getSystem().getDisplayMetrics().density);
                    GradientDrawable shapeDrawable = ObjectUtils.createShapeDrawable(0);
                    shapeDrawable.setCornerRadius(cornerRadius);
                    shapeDrawable.setColor(backgroundColor);
                    shapeDrawable.mutate();
                    thumbnailView.setBackground(shapeDrawable);
                    ThemeHolder themeDetails2 = ContextExtensionsKt.findThemeDetails(context);
                    themeDetails2.getClass();
                    int textColor = ((ColorPalette2) themeDetails2.palettes.secondary).textColor;
                    ZCCustomTextView modelNameTextView = arModelViewHolder.modelNameTextView;
                    modelNameTextView.setTextStyleForNewTheme(((TextStyles) ListUtil.resolveTextStyles(modelNameTextView, textColor, context).styles.body).regularStyle());
                }
                arModelViewHolder.itemView.setOnClickListener(arModelViewHolder);
                return arModelViewHolder;
            }
            // The null return is reached only if ErrorHelper.fail returns normally.
            ErrorHelper.fail("Unsupported view type");
            return null;
        }
        View inflate = layoutInflater.inflate(R.layout.ar_set_header_item_layout, viewGroup, false);
        // The ripple is layered over the header's existing background rather than replacing it.
        inflate.setBackground(ZCBaseUtilKt.createRippleDrawable(context.getColor(R.color.ar_default_ripple_color), 0, inflate.getBackground()));
        // The header's click callback hands its adapter position to toggleSet.
        ArSetViewHolder arSetViewHolder = new ArSetViewHolder(inflate, (view, position, holder) -> toggleSet(position));
        if (z) {
            ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(context);
            themeDetails.getClass();
            int textColor = ((ColorPalette2) themeDetails.palettes.secondary).textColor;
            ZCCustomTextView setNameTextView = arSetViewHolder.setNameTextView;
            setNameTextView.setTextStyleForNewTheme(((TextStyles) ListUtil.resolveTextStyles(setNameTextView, textColor, context).styles.title).boldStyle());
            TextView dropdownIconView = arSetViewHolder.dropdownIconView;
            // Under the new theme the text glyph is blanked and a vector arrow drawable is used,
            // tinted with the tertiary icon colour.
            dropdownIconView.setText("");
            dropdownIconView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.choice_down_arrow_vector, 0, 0, 0);
            ThemeHolder themeDetails2 = ContextExtensionsKt.findThemeDetails(context);
            themeDetails2.getClass();
            dropdownIconView.setTextColor(((ColorPalette2) themeDetails2.palettes.tertiary).iconColor);
        }
        inflate.setOnClickListener(arSetViewHolder);
        return arSetViewHolder;
    }

    /**
     * A tap on a set row collapses it when expanded (its model rows are removed) and expands it
     * otherwise.
     */
    public final void toggleSet(int position) {
        // A position that maps to no group yields null, and the tap is then ignored.
        PositionInfo positionInfo = getPositionInfo(position);
        if (positionInfo == null) {
            return;
        }
        int groupPosition = positionInfo.groupPosition;
        if (isGroupExpanded(groupPosition)) {
            // The header's flat position is read before collapsing, so the removed range starts
            // right after the header.
            int setPosition = getGroupFlatPosition(groupPosition);
            setGroupExpanded(groupPosition, false);
            notifyItemChanged(setPosition);
            // The removed rows are the set's children plus footers; for example, a header at 3
            // with 4 models and no footers removes positions 4 to 7.
            int count = getChildCount(groupPosition) + getFooterCount(groupPosition);
            if (count > 0) {
                notifyItemRangeRemoved(setPosition + 1, count);
            }
        } else {
            // Expanding goes through the base class's expandGroup, which receives the full
            // PositionInfo.
            expandGroup(positionInfo);
        }
    }

    public final void replaceItems(ArrayList arrayList, boolean keepExpandedState) {
        arrayList.getClass();
        ArrayList sections = this.sections;
        sections.clear();
        sections.addAll(arrayList);
        // With keepExpandedState false, the stored expanded flags are dropped, so every set starts
        // collapsed.
        if (!keepExpandedState) {
            this.expandedStates.clear();
        }
        // The expanded groups are rebuilt against the new sections before the full rebind.
        resetExpandedGroups();
        notifyDataSetChanged();
    }
}
