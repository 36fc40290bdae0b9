/*
 * Builds the views and pixel sizes used by ContextMenu. initDimens loads dimension resources into
 * static fields shared by every menu, and all factories read those fields, so initDimens must run
 * first; ContextMenu calls it at the start of its setup. The factories return the holder frame,
 * the horizontal and vertical option containers, and the text option, back and more views. Each
 * view gets layout params typed for the container it goes into. dptopx converts
 * density-independent pixels to pixels.
 */
package com.zoho.sheet.android.integration.zscomponents.contextmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zoho.sheet.android.integration.R;

class UiBuilder {
    /**
     * Static, so the latest initDimens call sets the sizes for every menu in the process. The bop
     * fields size and pad the back and more buttons; the padding fields pad text options.
     */
    static int bopiconHt, bopiconWt, bopTop, bopBottom, bopStart, bopEnd, paddingTop, paddingBottom, paddingStart, paddingEnd, firstItemPaddingStart, textSize, primaryMenuHeight, elevation;
    static Typeface robotoMedium;

    /**
     * getDimension returns pixels as a float, and each cast to int drops the fraction.
     */
    static void initDimens(Context context) {
        bopTop = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
        bopBottom = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
        bopStart = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_start);
        bopEnd = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_end);
        bopiconWt = (int) context.getResources().getDimension(R.dimen.selection_menu_more_icon_dimension);
        bopiconHt = (int) context.getResources().getDimension(R.dimen.selection_menu_more_icon_dimension);
        bopTop = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
        bopBottom = (int) context.getResources().getDimension(R.dimen.selection_menu_item_more_padding_top_bottom);
        bopStart = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_start);
        bopEnd = (int) context.getResources().getDimension(R.dimen.selection_menu_last_item_padding_end);
        bopiconWt = (int) context.getResources().getDimension(R.dimen.selection_menu_more_icon_dimension);
        paddingTop = (int) context.getResources().getDimension(R.dimen.selection_menu_item_top_padding);
        paddingBottom = (int) context.getResources().getDimension(R.dimen.selection_menu_item_bottom_padding);
        paddingStart = (int) context.getResources().getDimension(R.dimen.selection_menu_item_padding_start);
        paddingEnd = (int) context.getResources().getDimension(R.dimen.selection_menu_item_padding_end);
        firstItemPaddingStart = (int) context.getResources().getDimension(R.dimen.selection_menu_first_item_padding_start);
        primaryMenuHeight = (int) context.getResources().getDimension(R.dimen.selection_menu_height);
        elevation = (int) context.getResources().getDimension(R.dimen.selection_menu_elevation);
        textSize = (int) context.getResources().getDimension(R.dimen.selection_menu_text_size);
        // Medium-weight sans-serif family used for option labels.
        robotoMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    static ViewGroup getMenuHolder(Context context) {

        FrameLayout layout = new FrameLayout(context);
        // Wrap size lets the holder follow whichever menu it holds. ContextMenu later sets gravity
        // and margins on these FrameLayout params.
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        layout.setMinimumHeight(primaryMenuHeight);
        // Being clickable, the holder consumes touches that land on the menu, so they do not reach
        // the full-window layer's dismissing listener.
        layout.setClickable(true);
        layout.setFocusable(true);
        layout.setElevation(elevation);
        layout.setBackgroundResource(R.drawable.zs_context_menu_bg);
        return layout;
    }

    static ViewGroup getPrimaryMenuLayout(Context context) {

        LinearLayout primarymenu = new LinearLayout(context);
        // FrameLayout params because the bar sits inside the holder frame; its height is fixed to
        // the bar height.
        primarymenu.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, primaryMenuHeight));
        primarymenu.setOrientation(LinearLayout.HORIZONTAL);
        return primarymenu;
    }

    static ViewGroup getSecondaryLayout(Context context) {
        LinearLayout secondarymenu = new LinearLayout(context);
        // Wraps its rows; ContextMenu later fixes its width to the widest option.
        secondarymenu.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        secondarymenu.setOrientation(LinearLayout.VERTICAL);
        return secondarymenu;
    }

    static View createMenuOption(Context context) {
        View item = null;
        TextView option = new TextView(context);
        item = option;
        option.setAllCaps(true);
        // ContextMenu finds the text through this tag; findViewWithTag also matches the view it is
        // called on.
        option.setTag("label");
        option.setTypeface(robotoMedium);
        option.setTextColor(Color.parseColor("#DE000000"));
        option.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        TypedValue outValue = new TypedValue();
        // Resolves the theme's ripple background; resourceId is then used as the drawable.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        option.setBackgroundResource(outValue.resourceId);
        // textSize is already in pixels from getDimension, so the pixel unit avoids scaling it a
        // second time.
        option.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        option.setGravity(Gravity.CENTER_VERTICAL);
        // LinearLayout params because options go into the primary and secondary LinearLayouts.
        // MATCH_PARENT height fills the bar, and weight 1 shares any extra width.
        option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) option.getLayoutParams()).weight = 1.0f;
        return item;
    }

    static View createBackOption(Context context) {
        View item = null;
        FrameLayout option = new FrameLayout(context);
        item = option;
        option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // Borderless ripple, so the touch feedback is not clipped to the button's bounds.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        option.setBackgroundResource(outValue.resourceId);
        option.setPadding(bopStart, bopTop, bopEnd, bopBottom);
        ImageView move = new ImageView(context);
        option.addView(move);
        move.setImageResource(R.drawable.zs_ic_back);
        // A single empty state set applies the grey tint in every state.
        move.setImageTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{Color.parseColor("#757575")}));
        ((FrameLayout.LayoutParams) move.getLayoutParams()).gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        move.getLayoutParams().width = bopiconWt;
        move.getLayoutParams().height = bopiconHt;
        // getMenuLocation finds back by this tag to move it to the first or last row.
        option.setTag("context_menu_back");
        return item;
    }

    static View createMoreOption(Context context) {
        View item = null;
        FrameLayout option = new FrameLayout(context);
        // This id lets the more button be looked up by id.
        option.setId(R.id.context_menu_moreoptions);
        item = option;
        option.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((LinearLayout.LayoutParams) option.getLayoutParams()).weight = 1.0f;
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        option.setBackgroundResource(outValue.resourceId);
        option.setPadding(bopStart, bopTop, bopEnd, bopBottom);
        ImageView add = new ImageView(context);
        option.addView(add);
        add.setImageResource(R.drawable.zs_ic_more_vert);
        add.setImageTintList(new ColorStateList(new int[][]{new int[0]}, new int[]{Color.parseColor("#757575")}));
        ((FrameLayout.LayoutParams) add.getLayoutParams()).gravity = Gravity.CENTER;
        // Icon width follows the drawable while the height is fixed to the icon size.
        add.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        add.getLayoutParams().height = bopiconHt;
        return item;
    }

    public static float dptopx(Context context, int dp){
        // Example: 16dp at density 2.5 gives 40.0; callers cast the result to int, dropping any
        // fraction.
        return(dp * context.getResources().getDisplayMetrics().density);
    }
}
