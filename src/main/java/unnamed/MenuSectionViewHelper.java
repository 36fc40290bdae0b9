/*
 * Builds and styles the vertical LinearLayout that hosts an app menu section, with a background of
 * 1dp divider lines and margins that depend on the section's position in the list. The create
 * methods make a parent layout with id app_menu_section_parent_layout, either empty, inflated,
 * filled from a factory or wrapping an inner components layout, and give it MATCH_PARENT by
 * WRAP_CONTENT margin params. The bind methods later find those views by id, set the background
 * from createBackground, and adjust bottom margins so that LAST and SINGLE sections end with a
 * 15dp gap. bindExpandedState also needs the inner components layout that createViewWithComponents
 * adds.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class MenuSectionViewHelper implements SectionViewStyler {
    // Layers inset by 1dp leave thin divider lines of the darker color visible.
    public static Drawable createBackground(Context context, boolean isExpandedState, SectionPosition position, SectionEntry channel) {
        // There are three outcomes. Null channels, and those whose SectionState config is
        // IndentedChannelConfig, get a bottom line or none. Other channels get lines at top and
        // bottom when expanded or ending the list, and a top line only otherwise.
        Drawable bg;
        if (channel == null || (channel instanceof SectionState && ((SectionState) channel).config instanceof IndentedChannelConfig)) {
            // Example: an indented section in a position other than LAST or SINGLE, and not
            // expanded, skips this block and returns the plain background with no line.
            if (isExpandedState || position == SectionPosition.LAST || position == SectionPosition.SINGLE) {
                GradientDrawable global = new GradientDrawable();
                global.setColor(context.getColor(R.color.five_percent_black));

                GradientDrawable content = new GradientDrawable();
                content.setColor(context.getColor(R.color.sectionlist_item_bg_color));

                LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[] { global, content });
                // Layer 1 is the content, inset 1dp from the bottom, so the dark layer 0 shows as
                // a 1dp line beneath it.
                layerDrawable.setLayerInset(1, 0, 0, 0, ZCBaseUtil.dpToPxInt(context, 1));
                return layerDrawable;
            }
            GradientDrawable content = new GradientDrawable();
            content.setColor(context.getColor(R.color.sectionlist_item_bg_color));
            return content;
        } else if (isExpandedState || position == SectionPosition.LAST || position == SectionPosition.SINGLE) {
            GradientDrawable topBorder = new GradientDrawable();
            topBorder.setColor(context.getColor(R.color.five_percent_black));

            GradientDrawable content = new GradientDrawable();
            content.setColor(context.getColor(R.color.five_percent_black));

            GradientDrawable bottomBorder = new GradientDrawable();
            bottomBorder.setColor(context.getColor(R.color.sectionlist_item_bg_color));

            LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[] { topBorder, content, bottomBorder });
            // Layers 0 and 1 are both dark and are inset at opposite edges, so together they cover
            // the whole area. The content layer is inset 1dp at top and bottom, which leaves a
            // dark line at each edge.
            layerDrawable.setLayerInset(0, 0, 0, 0, ZCBaseUtil.dpToPxInt(context, 1));
            layerDrawable.setLayerInset(1, 0, ZCBaseUtil.dpToPxInt(context, 1), 0, 0);
            layerDrawable.setLayerInset(2, 0, ZCBaseUtil.dpToPxInt(context, 1), 0, ZCBaseUtil.dpToPxInt(context, 1));
            bg = layerDrawable;
        } else {
            GradientDrawable global = new GradientDrawable();
            global.setColor(context.getColor(R.color.five_percent_black));

            GradientDrawable content = new GradientDrawable();
            content.setColor(context.getColor(R.color.sectionlist_item_bg_color));

            LayerDrawable layerDrawable = new LayerDrawable(new GradientDrawable[] { global, content });
            // Only the top is inset here, leaving a single 1dp line above the content.
            layerDrawable.setLayerInset(1, 0, ZCBaseUtil.dpToPxInt(context, 1), 0, 0);
            bg = layerDrawable;
        }
        return bg;
    }

    @Override
    public final void applyMargins(Context context, View binding, SectionPosition position, SectionEntry channel) {
        // Views from the create methods already carry MarginLayoutParams. A view with none gets
        // MATCH_PARENT width and WRAP_CONTENT height first. The cast below throws
        // ClassCastException if existing params are of another type.
        ViewGroup.LayoutParams params = binding.getLayoutParams();
        if (params == null) {
            binding.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            params = binding.getLayoutParams();
        }
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
        layoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context, 15));
        layoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 15));
        // The defaults are 15dp at the sides and 10dp at top and bottom; the position checks below
        // may override them.
        layoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 10);
        layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 10);
        // FIRST and SINGLE take precedence, so an indented SINGLE section still gets a 15dp top
        // margin. An indented section in any other position gets 0, so it meets the section above.
        // A null position goes straight to the indented check.
        if (position != null && (position == SectionPosition.FIRST || position == SectionPosition.SINGLE)) {
            layoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else if (channel instanceof SectionState && ((SectionState) channel).config instanceof IndentedChannelConfig) {
            layoutParams.topMargin = 0;
        }
        // Example: a SINGLE section ends with 15dp at both top and bottom, while a LAST section
        // keeps a 10dp top margin unless it is indented.
        if (position != null && (position == SectionPosition.LAST || position == SectionPosition.SINGLE)) {
            layoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
        }
    }

    @Override
    public final LinearLayout createView(Context context) {
        // This id lets the bind methods find the layout. View.findViewById also matches the view
        // itself, so binding may be this layout or one of its ancestors.
        LinearLayout viewComposition = new LinearLayout(context, null);
        viewComposition.setId(R.id.app_menu_section_parent_layout);
        // 1 is LinearLayout.VERTICAL, which stacks children from top to bottom.
        viewComposition.setOrientation(1);
        // attachToRoot true adds the inflated views as children of viewComposition.
        LayoutInflater.from(context).inflate(R.layout.app_menu_section_ui_layout, viewComposition, true);
        viewComposition.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return viewComposition;
    }

    @Override
    public final void bindBackground(Context context, View binding, SectionState state, SectionPosition position, SectionEntry channel) {
        LinearLayout parentLayout = binding.findViewById(R.id.app_menu_section_parent_layout);
        // Passing false leaves position and channel alone to decide which divider lines are drawn.
        parentLayout.setBackground(createBackground(context, false, position, channel));
        ViewGroup.LayoutParams parentLayoutParams = parentLayout.getLayoutParams();
        if (parentLayoutParams == null) {
            parentLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            parentLayoutParams = parentLayout.getLayoutParams();
        }
        final ViewGroup.MarginLayoutParams parentLayoutParams1 = (ViewGroup.MarginLayoutParams) parentLayoutParams;
        // Only a section that ends the list keeps a 15dp gap below; the others sit flush against
        // the next section.
        if (position == SectionPosition.LAST || position == SectionPosition.SINGLE) {
            parentLayoutParams1.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            parentLayoutParams1.bottomMargin = 0;
        }
    }

    @Override
    public final void bindExpandedState(Context context, View binding, SectionPosition position, SectionPosition nextPosition, ViewHolderScope viewModel, ChannelConfig channel, BindingCallback listener) {
        // A null listener fails the instanceof test, so nothing is bound.
        if (!(listener instanceof BindingCallback)) {
            return;
        }
        LinearLayout viewComposition = binding.findViewById(R.id.app_menu_section_parent_layout);
        // This is null unless binding holds a view with this id, as the layout from
        // createViewWithComponents does; in that case setBackground below throws
        // NullPointerException.
        LinearLayout childLayout = binding.findViewById(R.id.app_menu_section_components_parent_layout);
        int paddingPx = ZCBaseUtil.dpToPxInt(context, 10);
        final ViewGroup.LayoutParams outerParams = viewComposition.getLayoutParams();
        // There is no null check here, so the parent must already have MarginLayoutParams; every
        // create method sets them.
        final ViewGroup.MarginLayoutParams outerLayoutParams = (ViewGroup.MarginLayoutParams) outerParams;
        // The 15dp bottom margin needs both nextPosition LAST or SINGLE and position LAST. For
        // example, position FIRST with nextPosition LAST gives 0.
        if (nextPosition == SectionPosition.LAST || nextPosition == SectionPosition.SINGLE) {
            if (position == SectionPosition.LAST) {
                outerLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
            } else {
                outerLayoutParams.bottomMargin = 0;
            }
        } else {
            outerLayoutParams.bottomMargin = 0;
        }
        GradientDrawable bgColor = new GradientDrawable();
        // An alpha of 77 out of 255 makes the fill about 30% opaque. The SRC_ATOP filter then
        // paints the foreground color over the fill's pixels.
        bgColor.setAlpha(77);
        bgColor.setColor(context.getColor(R.color.sectionlist_item_expanded_bg_color));
        bgColor.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.sectionlist_item_expanded_fg_color), PorterDuff.Mode.SRC_ATOP));
        childLayout.setBackground(bgColor);
        // Indented channels get 25dp side padding instead of the 10dp default.
        if (channel instanceof IndentedChannelConfig) {
            int paddingPxWithNavbar = ZCBaseUtil.dpToPxInt(context, 25);
            childLayout.setPadding(paddingPxWithNavbar, 0, paddingPxWithNavbar, 0);
        } else {
            childLayout.setPadding(paddingPx, 0, paddingPx, 0);
        }
        // Taps anywhere on the components area go to a SectionClickListener built from channel,
        // listener and viewModel.
        childLayout.setOnClickListener(new SectionClickListener(channel, listener, viewModel, 2));
    }

    @Override
    public final void bindCollapsedState(Context context, View binding, Object state, boolean needsExpansion, SectionPosition position, SectionEntry channel) {
        LinearLayout parentLayout = binding.findViewById(R.id.app_menu_section_parent_layout);
        // needsExpansion selects the lined background that createBackground uses for expanded
        // sections.
        parentLayout.setBackground(createBackground(context, needsExpansion, position, channel));
        ViewGroup.LayoutParams parentLayoutParams = parentLayout.getLayoutParams();
        if (parentLayoutParams == null) {
            parentLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            parentLayoutParams = parentLayout.getLayoutParams();
        }
        final ViewGroup.MarginLayoutParams parentLayoutParams1 = (ViewGroup.MarginLayoutParams) parentLayoutParams;
        // An expanding section drops its bottom margin so its expanded content follows directly;
        // otherwise LAST and SINGLE sections get 15dp.
        if (needsExpansion) {
            parentLayoutParams1.bottomMargin = 0;
        } else {
            if (position == SectionPosition.LAST || position == SectionPosition.SINGLE) {
                parentLayoutParams1.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
            } else {
                parentLayoutParams1.bottomMargin = 0;
            }
        }
    }

    @Override
    public final LinearLayout createViewWithContent(Context context, ViewGroup viewModel, ContentViewFactory contentFactory) {
        LinearLayout viewComposition = new LinearLayout(context, null);
        viewComposition.setId(R.id.app_menu_section_parent_layout);
        viewComposition.setOrientation(1);
        // The factory receives the new parent and returns the view to add; a result that is not a
        // View throws ClassCastException.
        final View contentView = (View) contentFactory.invoke(viewComposition);
        viewComposition.addView(contentView);
        viewComposition.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return viewComposition;
    }

    @Override
    public final LinearLayout createViewWithComponents(Context context) {
        LinearLayout viewComposition = new LinearLayout(context, null);
        viewComposition.setId(R.id.app_menu_section_parent_layout);
        viewComposition.setOrientation(1);
        // This inner layout carries the components id that bindExpandedState looks up for its
        // background, padding and click listener.
        LinearLayout componentAreaWrapper = new LinearLayout(context, null);
        componentAreaWrapper.setId(R.id.app_menu_section_components_parent_layout);
        componentAreaWrapper.setOrientation(1);
        // The inner layout fills the parent in both directions, while the parent itself wraps its
        // height.
        viewComposition.addView(componentAreaWrapper, new LinearLayout.LayoutParams(-1, -1));
        viewComposition.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return viewComposition;
    }
}
