/*
 * Builds and themes the swipe action menu behind a record card in a scrolling list, and restyles
 * the card for swipe and bulk-selection states. The constructor reads the theme details from the
 * row's context once, and every later method branches on whether they were found and on the fixed
 * new-theme flag. createMenuView makes an empty menu container. bindMenuItems fills or reuses its
 * children from a list of actions and hides any extras. applyItemBackground reshapes the card
 * while a menu is exposed or closed, and updateBulkSelection switches the selection visuals.
 * Swiping in each direction needs both a fixed allow flag and a mutable open flag.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zoho.creator.customviews.customrecyclerview.SwipeMenuLayout;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuItemImpl;
import com.zoho.creator.customviews.customrecyclerview.impl.SwipeMenuViewImpl;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.util.newtheme.NewThemeTypographyAndroidViewUtil;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.quickview.RecordListingItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TouchSession extends RecyclerViewHolder {
    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    public final Context context;
    public final boolean allowLeftSwipe;
    public final boolean allowRightSwipe;
    public final ThemeConfig theme;
    public final boolean isNewTheme;
    public final ArrayList pendingItems;

    /**
     * Both open flags start false, so getCanSwipeStart and getCanSwipeEnd report false until some
     * caller sets them.
     */
    public boolean isLeftOpen;
    public boolean isRightOpen;
    /**
     * Starts as the pair (0, 0); nothing in this class changes it afterwards.
     */
    public Pair3<Float, Float> swipeOffset;
    public View itemRootView;
    public LinearLayout containerLayout;
    public LinearLayout leftPanelLinearLayout;
    public FrameLayout frontPanel;
    public ZCCustomTextView primaryTextView;
    public ZCCustomTextView secondaryTextView;
    public View selectCheckBox;
    public View cardBackground;
    public FrameLayout bulkTriangleView;
    public View bulkCheckIndicator;
    public RecordListingItemView recordItemView;
    public RecordViewBinder recordViewBinder;
    public SwipeMenuLayout swipeMenuLayout;

    @Override
    public final boolean getCanSwipeEnd() {
        // Both conditions must hold: when allowRightSwipe is false, setting isRightOpen has no
        // effect.
        return this.allowRightSwipe && this.isRightOpen;
    }

    @Override
    public final boolean getCanSwipeStart() {
        return this.allowLeftSwipe && this.isLeftOpen;
    }

    /**
     * Reuses the menu's existing child at each index and creates one only when the list is longer
     * than any seen before, so the menu keeps its largest child count. With a null list, no item
     * is bound, the width and swipe type stay as they were, and every existing child is hidden.
     */
    public final void bindMenuItems(SwipeMenuViewImpl menuView, List actions) {
        ThemeConfig themeConfig = this.theme;
        if (actions != null) {
            int size = actions.size();
            for (int index = 0; index < size; index++) {
                SwipeMenuAction action = (SwipeMenuAction) actions.get(index);
                SwipeMenuItemImpl menuItem;
                if (index < menuView.getChildCount()) {
                    menuItem = (SwipeMenuItemImpl) menuView.getChildAt(index);
                } else {
                    // Sets up a new item: white text (-1 is opaque white), a minimum width of 50dp
                    // scaled by screen density (density 2.0 gives 100px), zero width with full
                    // height, centered gravity (17) and weight 1. Together with the weight sum set
                    // after the loop, the weight gives each item an equal share of the width.
                    menuItem = new SwipeMenuItemImpl(Objects.requireNonNull(this.itemView.getContext()), null, 6);
                    menuItem.getTextView().setTextColor(-1);
                    View textView = menuItem.getTextView();
                    textView.setMinimumWidth((int) (this.swipeMenuLayout.getResources().getDisplayMetrics().density * 50.0f));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1);
                    params.gravity = 17;
                    params.weight = 1.0f;
                    menuView.addView(menuItem, params);
                }
                // Text, data object and visibility are set on every bind because a reused child
                // may carry an old action, or may have been hidden (GONE) by an earlier bind with
                // fewer actions.
                menuItem.getTextView().setText(action.title);
                menuItem.setDataObj(action);
                menuItem.setVisibility(0);
                if (themeConfig != null) {
                    boolean isNewTheme = this.isNewTheme;
                    // Dividers are drawn only in the old theme and never before the first item, so
                    // three actions give dividers on items 1 and 2.
                    boolean needDivider = !isNewTheme && index > 0;
                    boolean isFirstItem = index == 0;
                    ActionColorSet actionColors = themeConfig.actionColors;
                    DeleteActionColors deleteColors = (DeleteActionColors) themeConfig.deleteActionStyle.colors;
                    int fillColor;
                    int contentColor;
                    // Delete actions take the delete fill and content colors. Every other type
                    // uses the primary light fill with secondary strong text.
                    if (action.actionType == ActionType.DELETE) {
                        fillColor = deleteColors.fillColor;
                        contentColor = deleteColors.contentColor;
                    } else {
                        fillColor = ((ColorScheme2) actionColors.primaryShades).lightColor;
                        contentColor = ((ColorScheme2) actionColors.secondaryShades).strongColor;
                    }
                    menuItem.getTextView().setTextColor(contentColor);
                    NewThemeTypographyAndroidViewUtil.applyTypography(menuItem.getTextView(), ((TextStyleSet) themeConfig.typography.textStyles).getButtonStyle());
                    GradientDrawable fillDrawable = new GradientDrawable();
                    Drawable itemBackground = fillDrawable;
                    fillDrawable.setColor(fillColor);
                    if (isNewTheme) {
                        fillDrawable.setCornerRadius(ZCBaseUtil.dpToPxInt(menuItem.getContext(), 16));
                    }
                    if (needDivider) {
                        // thin divider drawn as a second layer on the leading edge
                        GradientDrawable dividerDrawable = new GradientDrawable();
                        dividerDrawable.setColor(((ColorScheme2) actionColors.neutralShades).mediumColor);
                        LayerDrawable layered = new LayerDrawable(new GradientDrawable[]{fillDrawable, dividerDrawable});
                        // Layer 1 becomes 1dp wide; the -1 height leaves the height to the layer's
                        // default sizing.
                        layered.setLayerSize(1, ZCBaseUtil.dpToPxInt(menuItem.getContext(), 1), -1);
                        itemBackground = layered;
                    }
                    // The ripple wraps whichever background was built, plain or layered. Delete
                    // uses its own ripple color and all other types use the default ripple.
                    menuItem.setBackground(action.actionType == ActionType.DELETE ? ZCBaseUtil.addRipple(deleteColors.rippleColor, itemBackground)
                            : ZCBaseUtil.addDefaultRipple(menuItem.getContext(), itemBackground));
                    // In the new theme the first item gets 4dp on both sides and every later item
                    // only on its end side. Three items therefore read 4 | item | 4 | item | 4 |
                    // item | 4, so each gap is 4dp.
                    if (isNewTheme) {
                        int margin = ZCBaseUtil.dpToPxInt(menuItem.getContext(), 4);
                        if (isFirstItem) {
                            ((ViewGroup.MarginLayoutParams) menuItem.getLayoutParams()).setMargins(margin, 0, margin, 0);
                        } else {
                            ((ViewGroup.MarginLayoutParams) menuItem.getLayoutParams()).setMargins(0, 0, margin, 0);
                        }
                    }
                    Drawable icon;
                    // Only EDIT, DELETE, DUPLICATE and RECORD_SUMMARY map to an icon. Any other
                    // type breaks out of the block with a null icon, which skips the drawable load
                    // and the tint.
                    iconLookup:
                    {
                        int iconRes;
                        switch (action.actionType) {
                            case EDIT:
                                iconRes = R.drawable.new_theme_swipe_edit_icon;
                                break;
                            case DELETE:
                                iconRes = R.drawable.new_theme_swipe_delete_icon;
                                break;
                            case DUPLICATE:
                                iconRes = R.drawable.new_theme_swipe_duplicate_icon;
                                break;
                            case RECORD_SUMMARY:
                                iconRes = R.drawable.new_theme_swipe_view_record_icon;
                                break;
                            default:
                                icon = null;
                                break iconLookup;
                        }
                        // Delete icons are tinted with the delete content color so they match the
                        // label. Other icons use the accent strong color.
                        int tint = action.actionType == ActionType.DELETE ? deleteColors.contentColor : ((ColorScheme2) actionColors.accentShades).strongColor;
                        icon = this.context.getDrawable(iconRes);
                        if (icon != null) {
                            icon.setTint(tint);
                        }
                    }
                    if (icon != null) {
                        // The icon view is given a 20dp square size and an 8dp bottom margin. When
                        // the item exposes no icon view, the icon is still set but keeps its
                        // default layout.
                        int iconSize = ZCBaseUtil.dpToPxInt(menuItem.getContext(), 20);
                        menuItem.setIcon(icon);
                        View iconView = menuItem.getMIconView();
                        if (iconView != null) {
                            ViewGroup.MarginLayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                            iconParams.setMargins(0, 0, 0, ZCBaseUtil.dpToPxInt(menuItem.getContext(), 8));
                            iconView.setLayoutParams(iconParams);
                        }
                    }
                }
            }
            // The weight sum equals the action count, so each weight-1 item takes an equal
            // fraction of the width.
            menuView.setWeightSum(actions.size());
            int swipeType;
            // A single action stretches the menu to match its parent (-1) with swipe type 4.
            // Several actions cap the width at the layout's maximum swipe distance, with type 2
            // when a theme exists and type 1 otherwise.
            if (actions.size() == 1) {
                menuView.getLayoutParams().width = -1;
                swipeType = 4;
            } else {
                menuView.getLayoutParams().width = (int) this.swipeMenuLayout.getMaxSwipeForSwipeMenuView();
                swipeType = themeConfig != null ? 2 : 1;
            }
            menuView.setSwipeType(swipeType);
        }
        // Hides children left over from a longer earlier bind. With 4 children and 2 actions,
        // children 2 and 3 become GONE (8). With null actions, every child is hidden.
        int visibleCount = actions != null ? actions.size() : 0;
        int childCount = menuView.getChildCount();
        for (; visibleCount < childCount; visibleCount++) {
            menuView.getChildAt(visibleCount).setVisibility(8);
        }
    }

    /**
     * Guards a field that must be assigned before use. Either the helper's exception or the
     * following throw null ends the call, so null is never returned.
     */
    public final LinearLayout getLeftPanelLinearLayout() {
        LinearLayout leftPanel = this.leftPanelLinearLayout;
        if (leftPanel == null) {
            MediaUtils2.throwUninitializedPropertyAccessException("leftPanelLinearLayout");
            throw null;
        }
        return leftPanel;
    }

    /**
     * Does nothing when no theme was found. In the new theme it only adjusts the card's side
     * margins: zero when needDefaultBackground is true, 16dp when false. In the old theme, true
     * gives the card one rounded side, a 1dp border and outline clipping over a layout tinted with
     * the action's fill color. False makes the card square and borderless over the surface color.
     */
    public final void applyItemBackground(final boolean needDefaultBackground, final ActionType actionType, boolean isFirstMenu) {
        ThemeConfig themeConfig = this.theme;
        if (themeConfig == null) {
            return;
        }
        final boolean needBothCornerRadius = this.isNewTheme;
        final ThemeColors themeColors = themeConfig.themeColors;
        Context context2 = this.context;
        if (needDefaultBackground) {
            if (needBothCornerRadius) {
                RecordListingItemView recordListingItemView = this.recordItemView;
                // The layout params are cast to margin params, so the card must sit in a parent
                // whose params support margins.
                ViewGroup.LayoutParams layoutParams = recordListingItemView != null ? recordListingItemView.getLayoutParams() : null;
                ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                return;
            }
            RecordListingItemView recordListingItemView2 = this.recordItemView;
            // Reuses the card's existing GradientDrawable so its other settings survive, and
            // builds a new one only when the background is of another kind.
            Drawable background = recordListingItemView2 != null ? recordListingItemView2.getBackground() : null;
            GradientDrawable drawable = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (drawable == null) {
                drawable = new GradientDrawable();
            }
            // The swipe layout behind the card takes the same fill color that bindMenuItems gives
            // this action type, so the exposed area matches the menu.
            int i = actionType == ActionType.DELETE ? ((DeleteActionColors) themeConfig.deleteActionStyle.colors).fillColor
                    : ((ColorScheme2) themeConfig.actionColors.primaryShades).lightColor;
            SwipeMenuLayout swipeMenuLayout2 = this.swipeMenuLayout;
            if (swipeMenuLayout2 != null) {
                swipeMenuLayout2.setBackgroundColor(i);
            }
            float rad = ZCBaseUtil.dpToPxInt(context2, 16);
            // Radii run top-left, top-right, bottom-right, bottom-left as x/y pairs. For the first
            // menu the left corners get 16dp and the right stay square; otherwise the right
            // corners are rounded.
            float[] indiv = isFirstMenu ? new float[]{rad, rad, 0.0f, 0.0f, 0.0f, 0.0f, rad, rad} : new float[]{0.0f, 0.0f, rad, rad, rad, rad, 0.0f, 0.0f};
            drawable.setCornerRadii(indiv);
            RecordListingItemView itemRoot = this.recordItemView;
            if (itemRoot != null) {
                itemRoot.setBackground(drawable);
                itemRoot.setBorderEnabled(true);
                // The border radius uses the same 16dp as the corners, so the border follows the
                // rounded edge.
                itemRoot.setBorderColor(((BorderStyle) ((ThemeWrapper) themeColors.cardBorder).value).borderColor);
                itemRoot.setBorderWidth(ZCBaseUtil.dpToPxInt(context2, 1));
                itemRoot.setBorderCornerRadius(ZCBaseUtil.dpToPxInt(context2, 16));
                itemRoot.setClipToOutline(true);
            }
        } else {
            if (needBothCornerRadius) {
                RecordListingItemView recordListingItemView4 = this.recordItemView;
                ViewGroup.LayoutParams lp = recordListingItemView4 != null ? recordListingItemView4.getLayoutParams() : null;
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.setMargins(ZCBaseUtil.dpToPxInt(context2, 16), 0, ZCBaseUtil.dpToPxInt(context2, 16), 0);
                return;
            }
            RecordListingItemView recordListingItemView5 = this.recordItemView;
            Drawable background = recordListingItemView5 != null ? recordListingItemView5.getBackground() : null;
            GradientDrawable drawable4 = background instanceof GradientDrawable ? (GradientDrawable) background : null;
            if (drawable4 == null) {
                drawable4 = new GradientDrawable();
            }
            SwipeMenuLayout swipeMenuLayout3 = this.swipeMenuLayout;
            if (swipeMenuLayout3 != null) {
                swipeMenuLayout3.setBackgroundColor(((ColorPalette2) themeColors.surface).backgroundColor);
            }
            // Resets the radius on a reused drawable so the corners left by the exposed state are
            // cleared.
            drawable4.setCornerRadius(0.0f);
            RecordListingItemView itemRoot2 = this.recordItemView;
            if (itemRoot2 != null) {
                itemRoot2.setBackground(drawable4);
                itemRoot2.setBorderEnabled(false);
                itemRoot2.setBorderWidth(0);
                itemRoot2.setBorderCornerRadius(0);
                itemRoot2.setClipToOutline(false);
            }
        }
    }

    /**
     * AppDesignerThemeColor is used as the selected border and triangle color. The unselected
     * border color comes from the theme outline when a theme exists, otherwise from a color
     * resource.
     */
    public final void updateBulkSelection(int AppDesignerThemeColor, boolean isSelected) {
        int normalCheckBoxBoderColor;
        Context context2 = this.context;
        ThemeConfig themeConfig = this.theme;
        if (themeConfig != null) {
            normalCheckBoxBoderColor = ((ColorPalette2) themeConfig.themeColors.outline).borderColor;
        } else {
            normalCheckBoxBoderColor = context2.getColor(R.color.cardview_bulkselection_color);
        }
        if (themeConfig != null) {
            ActionColorSet it = themeConfig.actionColors;
            // In the new theme a selected card gets the given border color and a visible check
            // indicator (0 is VISIBLE). An unselected card gets the normal border and a hidden
            // indicator (8 is GONE).
            if (this.isNewTheme) {
                RecordListingItemView recordListingItemView = this.recordItemView;
                if (isSelected) {
                    if (recordListingItemView != null) {
                        recordListingItemView.setBorderColor(AppDesignerThemeColor);
                    }
                    View view = this.bulkCheckIndicator;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                } else {
                    if (recordListingItemView != null) {
                        recordListingItemView.setBorderColor(normalCheckBoxBoderColor);
                    }
                    View view2 = this.bulkCheckIndicator;
                    if (view2 != null) {
                        view2.setVisibility(8);
                    }
                }
            }
            GradientDrawable indiGrnDrawable;
            // The indicator shape comes from the triangle view in the new theme and from the card
            // background otherwise. Both casts expect a GradientDrawable background.
            if (this.isNewTheme) {
                indiGrnDrawable = (GradientDrawable) this.bulkTriangleView.getBackground();
            } else {
                indiGrnDrawable = (GradientDrawable) this.cardBackground.getBackground();
            }
            // Selected fills with primary strong and a 1.4dp accent stroke. Unselected clears the
            // fill to transparent (0) and strokes with the outline color.
            if (isSelected) {
                indiGrnDrawable.setColor(((ColorScheme2) it.primaryShades).strongColor);
                indiGrnDrawable.setStroke(ZCBaseUtil.dpToPx(1.4f, context2), ((ColorScheme2) it.accentShades).strongColor);
            } else {
                indiGrnDrawable.setColor(0);
                indiGrnDrawable.setStroke(ZCBaseUtil.dpToPx(1.4f, context2), ((ColorPalette2) themeConfig.themeColors.outline).strokeColor);
            }
        } else if (this.isNewTheme) {
            FrameLayout layout = this.bulkTriangleView;
            GradientDrawable indiGrnDrawable3 = null;
            if ((layout != null ? layout.getBackground() : null) != null) {
                Drawable findDrawableByLayerId = ((LayerDrawable) this.bulkTriangleView.getBackground()).findDrawableByLayerId(R.id.bulkActionTriangle);
                indiGrnDrawable3 = (GradientDrawable) ((RotateDrawable) findDrawableByLayerId).getDrawable();
            }
            View checkBise = this.bulkCheckIndicator;
            if (isSelected) {
                if (checkBise != null) {
                    checkBise.setVisibility(0);
                }
                RecordListingItemView recordListingItemView2 = this.recordItemView;
                if (recordListingItemView2 != null) {
                    recordListingItemView2.setBorderColor(AppDesignerThemeColor);
                }
                if (indiGrnDrawable3 != null) {
                    indiGrnDrawable3.setColor(AppDesignerThemeColor);
                }
            } else {
                if (checkBise != null) {
                    checkBise.setVisibility(8);
                }
                RecordListingItemView recordListingItemView3 = this.recordItemView;
                if (recordListingItemView3 != null) {
                    recordListingItemView3.setBorderColor(normalCheckBoxBoderColor);
                }
                if (indiGrnDrawable3 != null) {
                    // Without a theme, the unselected triangle takes the same resource color as
                    // the unselected border.
                    indiGrnDrawable3.setColor(context2.getColor(R.color.cardview_bulkselection_color));
                }
            }
        }
        // Runs in every branch. A real CheckBox reflects the state through its checked flag; any
        // other view shows selection by being visible or GONE.
        View it3 = this.selectCheckBox;
        if (it3 instanceof CheckBox) {
            ((CheckBox) it3).setChecked(isSelected);
            return;
        }
        if (it3 != null) {
            it3.setVisibility(isSelected ? 0 : 8);
        }
    }

    /**
     * The theme is looked up once from the row's context and may be null; every styling method
     * checks it before use. The touch listener is attached to the row view here, so touches are
     * handled from construction onward.
     */
    public TouchSession(LinearLayout view, SwipeMenuLayout swp, boolean isNewTheme2, boolean allowLeftSwipe2, boolean allowRightSwipe2) {
        super(view, swp);
        this.isNewTheme = isNewTheme2;
        this.allowLeftSwipe = allowLeftSwipe2;
        this.allowRightSwipe = allowRightSwipe2;
        Context context2 = view.getContext();
        this.context = context2;
        this.theme = ContextExtensionsKt.findThemeDetails(context2);
        this.pendingItems = new ArrayList<>();
        this.swipeOffset = new Pair3<>(Float.valueOf(0.0f), Float.valueOf(0.0f));
        view.setOnTouchListener(new TouchHandler(this, 6));
    }

    /**
     * Starts with an opaque black background (-16777216) and a 50dp minimum width scaled by
     * density. A theme replaces the black with the surface color, and the new theme adds 2dp side
     * padding, which frames the 4dp item margins from bindMenuItems.
     */
    public final SwipeMenuViewImpl createMenuView() {
        SwipeMenuViewImpl menu = new SwipeMenuViewImpl(Objects.requireNonNull(this.itemView.getContext()), null, 6);
        menu.setBackgroundColor(-16777216);
        menu.setMinimumWidth((int) (50.0f * this.swipeMenuLayout.getResources().getDisplayMetrics().density));
        ThemeConfig themeConfig = this.theme;
        if (themeConfig != null) {
            int sidePaddingInPx = ZCBaseUtil.dpToPxInt(this.context, 2);
            menu.setBackgroundColor(((ColorPalette2) themeConfig.themeColors.surface).backgroundColor);
            if (this.isNewTheme) {
                menu.setPadding(sidePaddingInPx, 0, sidePaddingInPx, 0);
            }
        }
        return menu;
    }
}
