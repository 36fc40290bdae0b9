/*
 * Builds a floating context menu over an activity's window. Options queued with addOption go into
 * a horizontal primary bar. Any option past the width budget, or from index maxPrimaryMenuOptions
 * on, goes into a vertical secondary list reached through a more button. show distributes the
 * queued options, computes margins around an anchor rectangle and attaches the menu holder to a
 * full-window FrameLayout in the decor view. The more and back buttons swap the holder's content
 * with an animated transition and reuse the stored margins. show consumes the queue, so options
 * must be added again before every show.
 */
package com.zoho.sheet.android.integration.zscomponents.contextmenu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;
import com.zoho.sheet.android.integration.zscomponents.animation.AnimationConstants;

import java.util.ArrayList;
import java.util.List;

public class ContextMenu {

    public final static String TAG = "ContextMenu";

    /**
     * more and back are created once and re-added on each show: more goes at the end of the bar
     * and back into the secondary list.
     */
    View more, back;
    ViewGroup parent, layout, primary_menu_layout, secondary_menu_layout;
    /**
     * Pool of option views reused across shows. addOption fills it in order and grows it only when
     * more options are queued than any earlier show needed.
     */
    List<View> viewpool;
    /**
     * Options queued since the last show, in menu order; show clears it after laying the menus
     * out.
     */
    List<View> visibleOptions;
    /**
     * Width of the widest secondary option from the last layout pass; every secondary row is
     * stretched to it.
     */
    int maxWidth = 0;
    /**
     * Result of getMenuLocation (end, top and bottom margins), reused when back returns to the
     * primary bar.
     */
    int[] location;
    /**
     * Set when options overflow into the secondary list; getMenuLocation reads it and show resets
     * it at the end.
     */
    boolean secondaryMenuVisible = false;
    Transition fadeAndChangeBounds;

    int optioncount = 0;
    /**
     * Index of the first option forced into the secondary list; -1 never equals an index, so then
     * only width decides.
     */
    int maxPrimaryMenuOptions = -1;

    public ContextMenu(Activity activity) {
        viewpool = new ArrayList<>();
        visibleOptions = new ArrayList<>();
        // Full-window layer added straight to the decor view; it holds the menu holder while the
        // menu is shown, with 8dp of elevation converted to pixels.
        parent = new FrameLayout(activity.getApplicationContext());
        parent.setElevation(8 * activity.getResources().getDisplayMetrics().density);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(parent);
        // Only touches that fall on the layer itself, outside the clickable menu holder, reach
        // this listener.
        parent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss(); // dismiss in either up or down or move
                return false;
            }
        });
        initialize(activity);
    }

    void initialize(Context context) {
        // initDimens fills the static sizes that every UiBuilder factory below reads, so it has to
        // come first.
        UiBuilder.initDimens(context);
        layout = UiBuilder.getMenuHolder(context);
        primary_menu_layout = UiBuilder.getPrimaryMenuLayout(context);
        primary_menu_layout.setId(R.id.primary_context_menu);
        secondary_menu_layout = UiBuilder.getSecondaryLayout(context);
        secondary_menu_layout.setId(R.id.secondary_context_menu);
        // One transition serves both directions of the swap; its duration is the mean of the short
        // and medium animation times.
        fadeAndChangeBounds = TransitionInflater.from(context).inflateTransition(R.transition.zs_context_menu_transition);
        fadeAndChangeBounds.setInterpolator(new LinearOutSlowInInterpolator());
        fadeAndChangeBounds.setDuration(AnimationConstants.shortAnimTime / 2 + AnimationConstants.mediumAnimTime / 2);
        more = UiBuilder.createMoreOption(context);
        back = UiBuilder.createBackOption(context);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSecondaryMenu();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPrimaryMenu();
            }
        });
    }

    /**
     * add options in order first to last as required in menu
     *
     * @param labelid       string resource id of the option label
     * @param clicklistener listener invoked when the option is clicked
     */
    public void addOption(int labelid, View.OnClickListener clicklistener) {
        // Pre-increment: for the third option optioncount becomes 3 and pool index 2 is used; a
        // view is created only if the pool holds fewer than 3.
        if (++optioncount > viewpool.size()) {
            viewpool.add(UiBuilder.createMenuOption(parent.getContext()));
        }
        View option = viewpool.get(optioncount - 1);
        option.setOnClickListener(clicklistener);
        ((TextView) option.findViewWithTag("label")).setText(labelid);
        // A reused view gets a new listener and label each time.
        visibleOptions.add(option);
    }

    /**
     * to control the menu layout in case of more options
     *
     * @param maxPrimaryMenuOptions index of the first option moved to the secondary menu, -1 for no limit
     */
    public void setMaxPrimaryMenuOptions(int maxPrimaryMenuOptions) {
        // Example: 3 keeps options 0 to 2 in the bar and sends the fourth and later ones to the
        // secondary list, even when they would fit.
        this.maxPrimaryMenuOptions = maxPrimaryMenuOptions;
    }

    public void show(Rect anchor) {
        // With an empty queue nothing changes, and a menu already on screen stays as it was.
        if (visibleOptions.size() == 0)
            return;
        // Views from the previous show are detached first, so the pooled options can be added to
        // either menu again.
        primary_menu_layout.removeAllViews();
        secondary_menu_layout.removeAllViews();
        maxWidth = 0;
        addViewsToMenus();
        // Must follow addViewsToMenus, because placement depends on secondaryMenuVisible and the
        // measured menus.
        location = getMenuLocation(parent, anchor, primary_menu_layout, secondary_menu_layout);
        showPrimaryMenu();
        // The queue and counter reset so the next round of addOption starts at pool index 0.
        // location and the filled menus stay, for the more and back clicks.
        visibleOptions.clear();
        optioncount = 0;
        secondaryMenuVisible = false;
    }

    /**
     * Natural size, unconstrained in both directions, used to test whether the bar still fits.
     */
    private void measureView(View view) {
        //This create a MeasureSpec for a View neither imposing a size constraint nor determine the size of the view.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private void addViewsToMenus() {
        int pos = 0;
        // more is measured once; later shows reuse its measured width.
        if (more.getMeasuredWidth() == 0)
            measureView(more);
        // Width budget for the options: parent width minus 16dp on each side minus room for more.
        // At density 3 on a 1080px parent that is 1080 - 96 - more width.
        int parentwt = (int) (parent.getMeasuredWidth() - UiBuilder.dptopx(parent.getContext(), 16) * 2) - more.getMeasuredWidth();
        int parentht = parent.getMeasuredHeight();
        ZSLoggerPreview.LOGD(TAG, "addViewsToMenus parentwt " + parentwt + " " + more.getMeasuredWidth());
        for (pos = 0; pos < visibleOptions.size(); ++pos) {
            View view = visibleOptions.get(pos);
            primary_menu_layout.addView(view);
            // Reset because an earlier show may have stretched this pooled view to the secondary
            // list's maxWidth.
            view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (pos == 0)
                view.setPadding(UiBuilder.firstItemPaddingStart, UiBuilder.paddingTop, UiBuilder.paddingEnd, UiBuilder.paddingBottom);
            measureView(primary_menu_layout);
            // The bar is measured with this option included. The first option that overflows, or
            // sits at index maxPrimaryMenuOptions, is removed and stays at pos for the secondary
            // loop.
            if (primary_menu_layout.getMeasuredWidth() > parentwt || pos == maxPrimaryMenuOptions) {
                primary_menu_layout.removeViewAt(primary_menu_layout.getChildCount() - 1);
                secondaryMenuVisible = true;
                break;  // pos points to the non added option
            }
        }
        if (secondaryMenuVisible) {
            // more goes last in the bar, using the room kept free in parentwt.
            primary_menu_layout.addView(more);
            for (; pos < visibleOptions.size(); ++pos) {
                View view = visibleOptions.get(pos);
                secondary_menu_layout.addView(view);
                if (secondary_menu_layout.getMeasuredHeight() > parentht) {
                    ZSLoggerPreview.LOGD(TAG, "addViewsToMenus height breach");
                }
                measureView(view);
                maxWidth = maxWidth < view.getMeasuredWidth() ? view.getMeasuredWidth() : maxWidth;
            }
            // Every secondary row and the list itself take the widest row's width, so the rows
            // line up.
            for (pos = 0; pos < secondary_menu_layout.getChildCount(); ++pos)
                secondary_menu_layout.getChildAt(pos).getLayoutParams().width = maxWidth;
            secondary_menu_layout.getLayoutParams().width = maxWidth;
            // back is added after the widths are set, so it keeps its own wrap width.
            // getMenuLocation then moves it to the first or last row.
            secondary_menu_layout.addView(back);
        }
    }

    private void showPrimaryMenu() {
        // Applies the stored margins to the holder; the gravity was already chosen by
        // getMenuLocation.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        params.setMarginEnd(location[0]);
        params.topMargin = location[1];
        params.bottomMargin = location[2];
        // The holder is attached only when coming back from the secondary list, so only that swap
        // is animated.
        if (layout.isAttachedToWindow())
            TransitionManager.beginDelayedTransition(layout, fadeAndChangeBounds);
        layout.removeAllViews();
        layout.addView(primary_menu_layout);
        ZSLoggerPreview.LOGD(TAG, "showPrimaryMenu " + location[0] + " topmargin " + location[1] + " bottommargin " + location[2]);
        // On a fresh show, or after dismiss, the holder is (re)added to the layer.
        if (!layout.isAttachedToWindow()) {
            ZSLoggerPreview.LOGD(TAG, "showPrimaryMenu not attached to window " + parent.getChildCount());
            if (parent.indexOfChild(layout) != -1)
                parent.removeView(layout);
            parent.addView(layout);
        }
        // Keeps the layer above other children of the decor view.
        parent.bringToFront();
    }

    private void showSecondaryMenu() {
        // The secondary list keeps the margins and gravity chosen for the bar.
        TransitionManager.beginDelayedTransition(layout, fadeAndChangeBounds);
        layout.removeAllViews();
        layout.addView(secondary_menu_layout);
    }

    /**
     * dismiss the menu
     */
    public void dismiss() {

        // Taking the holder off the layer makes isShowing false. Clearing the menus detaches the
        // pooled options so a later show can add them again.
        parent.removeAllViews();
        primary_menu_layout.removeAllViews();
        secondary_menu_layout.removeAllViews();

    }

    /**
     * @param parent      container the menu is shown in
     * @param anchorRect  bounds of the anchor the menu is placed around
     * @param primaryMenu primary menu to get wd, ht
     * @param secondaryme secondary menu to get wd , ht
     * @return int[0] end x margin int[1] top y margin int[2] bottom y margin
     */
    public int[] getMenuLocation(View parent, Rect anchorRect, View primaryMenu, View secondaryme) {
        // The secondary list is measured only when it has content.
        measureView(primaryMenu);
        if (secondaryMenuVisible)
            measureView(secondaryme);
        //padding returned from the ui builder
        int bottomYPadding = (int) UiBuilder.dptopx(layout.getContext(), 48), topYPadding = (int) UiBuilder.dptopx(parent.getContext(), 25), startXpadding = 0;
        // In landscape (width greater than height) 48dp is kept clear at the end edge.
        int parentwt = parent.getMeasuredWidth();
        int primarywt = primaryMenu.getMeasuredWidth();
        int primaryht = primaryMenu.getMeasuredHeight();
        int secondaryht = secondaryme.getMeasuredHeight();
        if (parentwt > parent.getMeasuredHeight())
            startXpadding = (int) UiBuilder.dptopx(parent.getContext(), 48);
        int yAvailable = parent.getMeasuredHeight() - topYPadding;
        // bottomYMargin is the gap between anchor and menu and is reused as a side inset below.
        // The flag that follows reduces to anchor.top - bottomYMargin - secondaryht < parentY +
        // 25dp. Despite its name, it is true when the secondary list would not fit above the
        // anchor.
        int bottomYMargin = (int) parent.getContext().getResources().getDimension(R.dimen.context_menu_margin_bottom);
        //checking for clear space above the anchor
        boolean clearspaceAbove = anchorRect.top - (primaryht + bottomYMargin) + primaryht - secondaryht < parent.getY() + topYPadding;
        int anchorYStart = anchorRect.bottom;
        int[] topBottomYMargins = new int[]{0, 0};
        ZSLoggerPreview.LOGD(TAG, "getMenuLocation secondaryMenuVisible " + secondaryMenuVisible);
        // If the list does not fit above, the menu drops below the anchor, pinned from the top.
        // back becomes the first row, next to the anchor.
        if (clearspaceAbove && secondaryMenuVisible) {
            ZSLoggerPreview.LOGD(TAG, "getMenuLocation secondy no space above");
            topBottomYMargins[0] = anchorRect.bottom + bottomYMargin; // top
            topBottomYMargins[1] = 0; // bottom
            ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
            View backView = secondaryme.findViewWithTag("context_menu_back");
            ((ViewGroup) secondaryme).removeView(backView);
            ((ViewGroup) secondaryme).addView(backView, 0);
        } else {
            ZSLoggerPreview.LOGD(TAG, "getMenuLocation secondy {else}");
            // Otherwise the menu sits above the anchor, pinned from the bottom. Example: parent
            // 2000 tall, anchor.top 800 and bottomYMargin 24 give a bottom margin of 1224, so the
            // menu ends 24px above the anchor. back becomes the last row.
            topBottomYMargins[0] = 0; // top
            topBottomYMargins[1] = (parent.getMeasuredHeight() - anchorRect.top) + bottomYMargin; //bottom
            ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.END;
            if (secondaryMenuVisible) {
                View backView = secondaryme.findViewWithTag("context_menu_back");
                ((ViewGroup) secondaryme).removeView(backView);
                ((ViewGroup) secondaryme).addView(backView);
            }
        }
        // Vertical space measured from the top; when pinned from the bottom the top is 0, so only
        // the secondary height counts.
        int yrequired = topBottomYMargins[0] + (secondaryMenuVisible ? secondaryht : 0);
        // If the menu is taller than the viewport minus 48dp, it is placed from the top at
        // anchor.top plus the bar height.
        if (yrequired > yAvailable - bottomYPadding) {
            //go to top with primary menu only
            ZSLoggerPreview.LOGD(TAG, "getMenuLocation primary menu y exceeds viewport");
            topBottomYMargins[0] = anchorRect.top + primaryht;
            ((FrameLayout.LayoutParams) layout.getLayoutParams()).gravity = Gravity.TOP | Gravity.END;
        }
        int leftrightPadding;
        int anchorwt = anchorRect.right - anchorRect.left;
        // These are end margins, taken from the right edge in left-to-right layouts. Example:
        // parentwt 1080, anchor 200–600, primarywt 300 gives 480 + 50 = 530, so the menu spans
        // 250–550, centred on 400.
        if (primarywt < anchorwt) {
            if (anchorwt < parentwt) {
                ZSLoggerPreview.LOGD(TAG, "getMenuLocation {if} anchorwt < parentwt " + anchorwt + " " + parentwt + " " + anchorRect.left + " " + primarywt);

                leftrightPadding = parentwt - anchorRect.right + (anchorwt - primarywt) / 2;
            } else {
                ZSLoggerPreview.LOGD(TAG, "getMenuLocation {if} anchorwt  > parentwt ");
                // An anchor at least as wide as the parent centres the menu in the parent.
                leftrightPadding = (parentwt - primarywt) / 2;
            }
            if (leftrightPadding < startXpadding)
                leftrightPadding = startXpadding + (anchorwt / 2);
        } else {
            // A menu at least as wide as the anchor is centred on it and overhangs both sides
            // equally; near the end edge the margin can go negative.
            leftrightPadding = parentwt - anchorRect.right - (primarywt - anchorwt) / 2;
            if (leftrightPadding < startXpadding) {
                // Too close to the end edge: clamped to startXpadding plus bottomYMargin.
                leftrightPadding = startXpadding + bottomYMargin;
                ZSLoggerPreview.LOGD(TAG, "getMenuLocation {else} menu got too right ");
            } else {
                if (leftrightPadding + primarywt > parentwt) {
                    // Past the start edge: pulled back so bottomYMargin pixels remain at the start
                    // side.
                    leftrightPadding = parentwt - primarywt - bottomYMargin;
                    ZSLoggerPreview.LOGD(TAG, "getMenuLocation {else} menu got too left");
                }
            }
        }
        return new int[]{leftrightPadding, topBottomYMargins[0], topBottomYMargins[1]};
    }

    /**
     * @return true if menu UI shown else false
     */
    public boolean isShowing() {
        boolean show = false;
        // True only while the holder is a direct child of the layer; dismiss removes it.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) == layout)
                show = true;
        }
        ZSLoggerPreview.LOGD(TAG, "isShowing CHECK" + show + "count" + parent.getChildCount());
        return show;
    }
}
