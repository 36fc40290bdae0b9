/*
 * Builds and styles the rounded card views of a sectioned list. The create methods return a
 * vertical LinearLayout with the id app_menu_section_parent_layout, and
 * createSectionLayoutWithComponents also nests a child with
 * app_menu_section_components_parent_layout. updateMargins, applyCardBackground and
 * applyExpandedStyle later find those views by id under rootView, so rootView must hold the same
 * ids; applyMargins edits rootView itself. The section margins in applyMargins, updateMargins and
 * collapsed applyExpandedStyle follow one rule: top is dpToPxInt 15 for FIRST or SINGLE, bottom is
 * 15 for LAST or SINGLE, and otherwise each is 5.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.ZCBaseUtil;

public final class SectionLayoutRenderer implements SectionLayoutStyle {
    @Override
    public final void applyMargins(Context context, View rootView, ListPosition sectionPosition, SectionEntry section) {
        // A null rootView fails here with a NullPointerException, before any layout work is done.
        rootView.getClass();

        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // A view without layout params gets MarginLayoutParams with MATCH_PARENT width and
        // WRAP_CONTENT height, read back so the code below has an object to edit.
        if (layoutParams == null) {
            rootView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            layoutParams = rootView.getLayoutParams();
        }
        
        // Explicitly cast to MarginLayoutParams
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) layoutParams;

        // Existing params that are not MarginLayoutParams make the cast above throw
        // ClassCastException. Start and end margins are dpToPxInt 10; the top and bottom values
        // set here are replaced below according to position.
        layoutParam.setMarginStart(ZCBaseUtil.dpToPxInt(context, 10));
        layoutParam.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 10));
        layoutParam.topMargin = ZCBaseUtil.dpToPxInt(context, 5);
        layoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
        
        // For example, a SINGLE section gets 15 at both top and bottom. FIRST gets 15 top and 5
        // bottom, and LAST gets 5 top and 15 bottom.
        if (sectionPosition == ListPosition.FIRST || sectionPosition == ListPosition.SINGLE) {
            layoutParam.topMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            layoutParam.topMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
        
        if (sectionPosition == ListPosition.LAST || sectionPosition == ListPosition.SINGLE) {
            layoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            layoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
    }

    @Override
    public final LinearLayout createContainer(Context context) {
        // The elevation is dpToPxFloat of 2.5, the same value that createSectionLayout and
        // createSectionLayoutWithComponents use.
        float elevation = ZCBaseUtil.dpToPxFloat(2.5f, context);
        LinearLayout linearLayout = new LinearLayout(context, null);
        // This id lets the other methods reach the card through findViewById, which also matches
        // the root view itself.
        linearLayout.setId(R.id.app_menu_section_parent_layout);
        // Orientation 1 is LinearLayout.VERTICAL.
        linearLayout.setOrientation(1);
        linearLayout.setElevation(elevation);
        // With attachToRoot set to true, the inflated section UI is added as children of
        // linearLayout.
        LayoutInflater.from(context).inflate(R.layout.app_menu_section_ui_layout, linearLayout, true);

        // Only the size is set here; margins stay zero until one of the margin methods of this
        // class sets them.
        linearLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));

        return linearLayout;
    }

    @Override
    public final void updateMargins(Context context, View rootView, SectionKey sectionKey, ListPosition sectionPosition, SectionEntry section) {
        rootView.getClass();

        // Unlike applyMargins, this edits the card found by id under rootView rather than rootView
        // itself. It changes only the top and bottom margins, keeping the existing start and end
        // margins.
        LinearLayout linearLayout = rootView.findViewById(R.id.app_menu_section_parent_layout);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();

        // Uses the same fallback as applyMargins when the card has no layout params.
        if (layoutParams == null) {
            linearLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            layoutParams = linearLayout.getLayoutParams();
        }
        
        // Explicitly cast to MarginLayoutParams
        ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) layoutParams;

        // Uses the same rule as applyMargins: top 15 for FIRST or SINGLE, bottom 15 for LAST or
        // SINGLE, otherwise 5.
        if (sectionPosition == ListPosition.FIRST || sectionPosition == ListPosition.SINGLE) {
            layoutParam.topMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            layoutParam.topMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
        
        if (sectionPosition == ListPosition.LAST || sectionPosition == ListPosition.SINGLE) {
            layoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            layoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
    }

    @Override
    public final void applyCardBackground(Context context, 
                                         View rootView, 
                                         ListPosition sectionPosition, 
                                         ListPosition itemPosition, 
                                         ViewHolderScope itemEntry, 
                                         ConnectionHolder sectionDataEntry, 
                                         BindingCallback interactionListener) {
        // A null rootView, itemEntry or interactionListener fails here with a
        // NullPointerException.
        rootView.getClass();
        itemEntry.getClass();
        interactionListener.getClass();

        if (!(interactionListener instanceof BindingCallback)) {
            return;
        }

        // One radius, getDimensionFloat(context, 8), is used for every rounded corner of both
        // backgrounds below.
        float cornerRadius = ZCBaseUtil.getDimensionFloat(context, 8);
        // Both ids must exist under rootView, as in the layout built by
        // createSectionLayoutWithComponents. A missing id gives null, and the calls below then
        // throw NullPointerException.
        LinearLayout cardParent = rootView.findViewById(R.id.app_menu_section_parent_layout);
        LinearLayout componentParent = rootView.findViewById(R.id.app_menu_section_components_parent_layout);
        int apiVersion = Build.VERSION.SDK_INT;

        // Below API 33 the component container's outline provider is cleared first. Only FIRST and
        // LAST items get a RoundedOutlineProvider again further down, so SINGLE and other items
        // end up with none.
        if (apiVersion < 33) {
            componentParent.setOutlineProvider(null);
        }

        // A fresh GradientDrawable replaces the card background on every call instead of editing
        // the existing one.
        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(context.getColor(R.color.sectionlist_item_bg_color));

        if (itemPosition == ListPosition.LAST || itemPosition == ListPosition.SINGLE) {
            // Corner radii come in pairs ordered top-left, top-right, bottom-right, bottom-left,
            // so this rounds only the two bottom corners. Other items keep a square card.
            cardBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        }

        cardParent.setBackground(cardBackground);

        ViewGroup.LayoutParams layoutParams = cardParent.getLayoutParams();
        
        // Explicitly cast to MarginLayoutParams
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
        // Casting null succeeds, so this call is the null check on the card's layout params;
        // params of another type have already failed at the cast.
        layoutParams.getClass();

        // For example, the LAST item of a LAST section gets a 15 bottom margin. A LAST or SINGLE
        // item of any other section, including a SINGLE section, gets 5, and all other items get
        // 0.
        if (itemPosition == ListPosition.LAST || itemPosition == ListPosition.SINGLE) {
            if (sectionPosition == ListPosition.LAST) {
                marginParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
            } else {
                marginParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
            }
        } else {
            marginParams.bottomMargin = 0;
        }

        GradientDrawable componentBackground = new GradientDrawable();
        componentBackground.setColor(context.getColor(R.color.sectionlist_one_column_card_layout_item_expanded_bg_color));
        // SRC_ATOP paints the expanded foreground colour over the drawn fill, so the shape shows
        // that colour.
        componentBackground.setColorFilter(new PorterDuffColorFilter(context.getColor(R.color.sectionlist_one_column_card_layout_item_expanded_fg_color), PorterDuff.Mode.SRC_ATOP));

        // FIRST rounds the top corners and LAST rounds the bottom ones. Below API 33 each also
        // gets a RoundedOutlineProvider with the same radius, passed true for FIRST and false for
        // LAST. SINGLE rounds all four corners, and any other position stays square.
        if (itemPosition == ListPosition.FIRST) {
            componentBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F});
            componentParent.getClass();
            
            if (apiVersion < 33) {
                componentParent.setOutlineProvider(new RoundedOutlineProvider(cornerRadius, true));
            }
        } else if (itemPosition == ListPosition.LAST) {
            componentBackground.setCornerRadii(new float[]{0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
            componentParent.getClass();
            
            if (apiVersion < 33) {
                componentParent.setOutlineProvider(new RoundedOutlineProvider(cornerRadius, false));
            }
        } else if (itemPosition == ListPosition.SINGLE) {
            componentBackground.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        }

        componentParent.setBackground(componentBackground);

        ViewGroup.LayoutParams componentLayoutParams = componentParent.getLayoutParams();
        
        // Explicitly cast to MarginLayoutParams
        ViewGroup.MarginLayoutParams componentLayoutParam = (ViewGroup.MarginLayoutParams) componentLayoutParams;
        componentLayoutParams.getClass();

        // LAST and SINGLE items get a 9 bottom margin inside the card, and other items get 0. The
        // cast above holds for the LinearLayout.LayoutParams that
        // createSectionLayoutWithComponents sets, since that type extends MarginLayoutParams.
        if (itemPosition == ListPosition.LAST || itemPosition == ListPosition.SINGLE) {
            componentLayoutParam.bottomMargin = ZCBaseUtil.dpToPxInt(context, 9);
        } else {
            componentLayoutParam.bottomMargin = 0;
        }

        // InsetConnectionHolder entries get 15 padding on the left and right. Other entries get
        // the padding reset to 0, so padding from an earlier call on the same view does not
        // remain.
        if (sectionDataEntry instanceof InsetConnectionHolder) {
            int padding = ZCBaseUtil.dpToPxInt(context, 15);
            componentParent.setPadding(padding, 0, padding, 0);
        } else {
            componentParent.setPadding(0, 0, 0, 0);
        }

        // setOnClickListener replaces any earlier listener. The new SectionClickListener gets the
        // entry, the listener, the item and the constant 1.
        rootView.setOnClickListener(new SectionClickListener(sectionDataEntry, interactionListener, itemEntry, 1));
    }

    @Override
    public final void applyExpandedStyle(Context context, View rootView, Object expandedComponent, boolean isExpanded, ListPosition sectionPosition, SectionEntry section) {
        rootView.getClass();

        LinearLayout linearLayout = rootView.findViewById(R.id.app_menu_section_parent_layout);
        Drawable background1 = linearLayout.getBackground();
        GradientDrawable cardBackground = null;

        // An existing GradientDrawable background is reused and edited; any other or missing
        // background is replaced by a new one.
        if (background1 instanceof GradientDrawable) {
            cardBackground = (GradientDrawable) background1;
        }

        if (cardBackground == null) {
            cardBackground = new GradientDrawable();
        }

        cardBackground.setColor(context.getColor(R.color.sectionlist_item_bg_color));

        // An expanded card rounds only its top two corners with getDimensionFloat 6, leaving the
        // bottom square. A collapsed card gets the same radius on all four corners.
        if (isExpanded) {
            float radius = ZCBaseUtil.getDimensionFloat(context, 6);
            cardBackground.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
        } else {
            float radius = ZCBaseUtil.getDimensionFloat(context, 6);
            cardBackground.setCornerRadius(radius);
        }

        linearLayout.setBackground(cardBackground);

        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // Uses the same fallback as applyMargins when the card has no layout params.
        if (layoutParams == null) {
            linearLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
            layoutParams = linearLayout.getLayoutParams();
        }
        
        // Explicitly cast to MarginLayoutParams
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

        // Start and end margins are set to 10 as in applyMargins, and the top margin follows the
        // FIRST or SINGLE rule.
        marginLayoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context, 10));
        marginLayoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 10));

        if (sectionPosition == ListPosition.FIRST || sectionPosition == ListPosition.SINGLE) {
            marginLayoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            marginLayoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
        
        // An expanded card gets no bottom margin, and the method returns before the position rule,
        // so even a LAST section's expanded card has 0.
        if (isExpanded) {
            marginLayoutParams.bottomMargin = 0;
            return;
        }
        
        if (sectionPosition == ListPosition.LAST || sectionPosition == ListPosition.SINGLE) {
            marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 15);
        } else {
            marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
        }
    }

    @Override
    public final LinearLayout createSectionLayout(Context context, ViewGroup parent, ContentViewBuilder contentBuilder) {
        parent.getClass();

        LinearLayout linearLayout = new LinearLayout(context, null);
        linearLayout.setId(R.id.app_menu_section_parent_layout);
        linearLayout.setOrientation(1);
        // clipToOutline clips children to the background's rounded outline, so the content added
        // below is cut at the corners.
        linearLayout.setClipToOutline(true);
        linearLayout.setElevation(ZCBaseUtil.dpToPxFloat(2.5f, context));

        GradientDrawable cardBackground = new GradientDrawable();
        cardBackground.setColor(context.getColor(R.color.sectionlist_item_bg_color));
        cardBackground.setCornerRadius(ZCBaseUtil.getDimensionFloat(context, 6));

        linearLayout.setBackground(cardBackground);

        // contentBuilder receives the card before any content is added and must return a View; a
        // non-View result fails the cast. The returned view is added to the card.
        View contentView = (View) contentBuilder.invoke(linearLayout);
        linearLayout.addView(contentView);

        // Card margins are 10 at start and end and 5 at top and bottom. applyMargins and
        // updateMargins can later change top and bottom according to position.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context, 10));
        marginLayoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 10));
        marginLayoutParams.topMargin = ZCBaseUtil.dpToPxInt(context, 5);
        marginLayoutParams.bottomMargin = ZCBaseUtil.dpToPxInt(context, 5);
        
        linearLayout.setLayoutParams(marginLayoutParams);

        return linearLayout;
    }

    @Override
    public final LinearLayout createSectionLayoutWithComponents(Context context) {
        // Builds two levels: the outer card keeps the parent id, and an inner vertical container
        // gets the components id that applyCardBackground looks up.
        LinearLayout linearLayout = new LinearLayout(context, null);
        linearLayout.setId(R.id.app_menu_section_parent_layout);
        linearLayout.setOrientation(1);
        linearLayout.setElevation(ZCBaseUtil.dpToPxFloat(2.5f, context));

        LinearLayout componentLayout = new LinearLayout(context, null);
        componentLayout.setId(R.id.app_menu_section_components_parent_layout);
        componentLayout.setOrientation(1);
        // The inner container clips to its outline, which applyCardBackground shapes with rounded
        // backgrounds and, below API 33, RoundedOutlineProvider.
        componentLayout.setClipToOutline(true);

        // The inner container fills the card in both directions, with 9 start and end margins
        // inside it.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        layoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context, 9));
        layoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 9));
        
        linearLayout.addView(componentLayout, layoutParams);

        // The outer card gets only start and end margins of 10. Top and bottom start at 0, and
        // applyCardBackground later sets the bottom margin.
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
        marginLayoutParams.setMarginStart(ZCBaseUtil.dpToPxInt(context, 10));
        marginLayoutParams.setMarginEnd(ZCBaseUtil.dpToPxInt(context, 10));
        
        linearLayout.setLayoutParams(marginLayoutParams);

        return linearLayout;
    }
}
