/*
 * Runnable that does one of three things to a lookup choice bottom sheet, picked by an integer
 * code fixed at construction. Code 0 and any code other than 1 build a PopupWindow tooltip that
 * shows the choice field's link name. Each tooltip is stored in the sheet class's static
 * popupWindow field, and later configuration calls read it back from there. Code 1 calls a method
 * on the sheet's bottom sheet behavior when one exists. Both tooltip branches inflate the same
 * layout, style the text and arrow, measure the content, then show it. Measuring has to come
 * before positioning because the offsets are derived from the measured size.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

/**
 * Holds only the two final fields, so running an instance again repeats the same action on the
 * same sheet.
 */
public final class TooltipTask implements Runnable {
    /**
     * Selects the branch in run(): 0 and 1 are special-cased, and every other value falls through
     * to the default tooltip branch.
     */
    public final int action;
    public final LookUpChoiceBottomSheet host;

    public TooltipTask(LookUpChoiceBottomSheet lookUpChoiceBottomSheet, int i) {
        this.action = i;
        this.host = lookUpChoiceBottomSheet;
    }

    @Override
    public final void run() {
        int i = this.action;
        ThemeHolder themeHolder = null;
        LookUpChoiceBottomSheet lookUpChoiceBottomSheet = this.host;
        // 0: tooltip below the header, 1: expand the sheet, otherwise: tooltip above the fragment view
        switch (i) {
            case 0:
                View view = lookUpChoiceBottomSheet.header;
                // Replaces whatever popup the static field held before; every later step in this
                // branch reads the popup back from that field.
                LookUpChoiceBottomSheet.popupWindow = new PopupWindow(lookUpChoiceBottomSheet.getContext());
                int[] anchorLocation = new int[2];
                view.getLocationOnScreen(anchorLocation);
                View inflate = ((Activity) lookUpChoiceBottomSheet.getContext()).getLayoutInflater().inflate(R.layout.tooltip_message_with_arrowup_popup, null);
                View findViewById = inflate.findViewById(R.id.toolTip_Text_message);
                ZCCustomTextView zCCustomTextView = (ZCCustomTextView) findViewById;
                FormField formField = lookUpChoiceBottomSheet.choiceConfig;
                zCCustomTextView.setText(formField.linkName);
                // -1 is opaque white as an ARGB int, and ColorDrawable(0) below is fully
                // transparent, so only the text view's own background is visible.
                zCCustomTextView.setTextColor(-1);
                PopupWindow popupWindow = LookUpChoiceBottomSheet.popupWindow;
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                zCCustomTextView.setBackgroundDrawable(lookUpChoiceBottomSheet.getResources().getDrawable(R.drawable.tooltip_popup));
                View findViewById2 = inflate.findViewById(R.id.TooltipArrow_Up);
                CustomTooltipArrowView customTooltipArrowView = (CustomTooltipArrowView) findViewById2;
                customTooltipArrowView.setFillColorArrow(Color.parseColor("#616161"));
                customTooltipArrowView.setStrokeWidth(0.0d);
                // The arrow gets a fixed hex fill, no stroke and no shadow layer so it blends with
                // the bubble drawable.
                customTooltipArrowView.setDisableArrowShadowLayer(true);
                PopupWindow popupWindow2 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow2.setContentView(inflate);
                PopupWindow popupWindow3 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow3.setOutsideTouchable(true);
                zCCustomTextView.setElevation(lookUpChoiceBottomSheet.displayDensity * 3.0f);
                // A MeasureSpec of 0 is UNSPECIFIED in both dimensions, so the content reports its
                // natural size, which the centring offset needs.
                inflate.measure(0, 0);
                inflate.getMeasuredHeight();
                customTooltipArrowView.setVisibility(0);
                PopupWindow popupWindow4 = LookUpChoiceBottomSheet.popupWindow;
                // The x offset centres the popup under the header: a 400 px header and a 160 px
                // popup give 200 - 80 = 120 px right of the header's left edge. Gravity 51 is
                // TOP|LEFT.
                popupWindow4.showAsDropDown(view, (view.getWidth() / 2) - (inflate.getMeasuredWidth() / 2), view.getScrollY(), 51);
                return;
            case 1:
                BottomSheetBehavior bottomSheetBehavior = lookUpChoiceBottomSheet.bottomSheetBehavior;
                // When no behavior is set, this branch does nothing and returns.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.x(3);
                }
                return;
            default:
                View fragmentView = lookUpChoiceBottomSheet.getFragmentView();
                LookUpChoiceBottomSheet.popupWindow = new PopupWindow(lookUpChoiceBottomSheet.getContext());
                int[] viewLocation = new int[2];
                fragmentView.getLocationOnScreen(viewLocation);
                View inflate2 = ((Activity) lookUpChoiceBottomSheet.getContext()).getLayoutInflater().inflate(R.layout.tooltip_message_with_arrowup_popup, null);
                View findViewById3 = inflate2.findViewById(R.id.toolTip_Text_message);
                ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) findViewById3;
                FormField formField2 = lookUpChoiceBottomSheet.choiceConfig;
                zCCustomTextView2.setText(formField2.linkName);
                zCCustomTextView2.setTextColor(-1);
                PopupWindow popupWindow5 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow5.setBackgroundDrawable(new ColorDrawable(0));
                // With a context, the bubble is a shape with 6 dp corners filled with the theme's
                // tooltip colour; without one, a fixed drawable resource is used.
                if (lookUpChoiceBottomSheet.getContext() != null) {
                    GradientDrawable createShapeDrawable = ObjectUtils.createShapeDrawable(0);
                    Context context = lookUpChoiceBottomSheet.getContext();
                    createShapeDrawable.setCornerRadius(6.0f * context.getResources().getDisplayMetrics().density);
                    Context context2 = lookUpChoiceBottomSheet.getContext();
                    ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(context2);
                    createShapeDrawable.setColor(((ColorPalette) findThemeDetails.theme.colorPalette).tooltipBackground);
                    zCCustomTextView2.setBackground(createShapeDrawable);
                } else {
                    zCCustomTextView2.setBackgroundDrawable(lookUpChoiceBottomSheet.getResources().getDrawable(R.drawable.tooltip_popup_newtheme));
                }
                View findViewById4 = inflate2.findViewById(R.id.TooltipArrow_Up);
                View findViewById5 = inflate2.findViewById(R.id.TooltipArrow_Down);
                CustomTooltipArrowView customTooltipArrowView2 = (CustomTooltipArrowView) findViewById5;
                Context context3 = lookUpChoiceBottomSheet.getContext();
                if (context3 != null) {
                    themeHolder = ContextExtensionsKt.findThemeDetails(context3);
                }
                // The arrow is filled with the same theme tooltip colour as the bubble, so the two
                // read as one shape.
                customTooltipArrowView2.setFillColorArrow(((ColorPalette) themeHolder.theme.colorPalette).tooltipBackground);
                customTooltipArrowView2.setStrokeWidth(0.0d);
                customTooltipArrowView2.setDisableArrowShadowLayer(true);
                PopupWindow popupWindow6 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow6.setContentView(inflate2);
                PopupWindow popupWindow7 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow7.setOutsideTouchable(true);
                zCCustomTextView2.setElevation(lookUpChoiceBottomSheet.displayDensity * 3.0f);
                inflate2.measure(0, 0);
                int measuredWidth = inflate2.getMeasuredWidth();
                int measuredHeight = inflate2.getMeasuredHeight();
                // Centres the popup over the view and places its bottom at the view's top. For
                // example, a view at screen x 40 that is 600 px wide, with a 200 px popup, gives
                // 40 + 300 - 100 = 240. A view top of 100 and a popup height of 80 give y = 20.
                int x = (viewLocation[0] + (fragmentView.getWidth() / 2)) - (measuredWidth / 2);
                int y = viewLocation[1] - measuredHeight;
                ((CustomTooltipArrowView) findViewById4).setVisibility(8);
                customTooltipArrowView2.setVisibility(0);
                PopupWindow popupWindow8 = LookUpChoiceBottomSheet.popupWindow;
                // -2 is WRAP_CONTENT, so the popup sizes itself to its content in both directions.
                popupWindow8.setWidth(-2);
                PopupWindow popupWindow9 = LookUpChoiceBottomSheet.popupWindow;
                popupWindow9.setHeight(-2);
                float f = lookUpChoiceBottomSheet.displayDensity;
                // The casts truncate: a density of 2.625 gives 26.25 → 26 px horizontal and 13.125
                // → 13 px vertical padding.
                int horizontalPadding = (int) (10.0f * f);
                int verticalPadding = (int) (5.0f * f);
                zCCustomTextView2.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                PopupWindow popupWindow10 = LookUpChoiceBottomSheet.popupWindow;
                // Gravity 0 means x and y are used as plain offsets, here the screen coordinates
                // computed from getLocationOnScreen above.
                popupWindow10.showAtLocation(fragmentView, 0, x, y);
                return;
        }
    }
}
