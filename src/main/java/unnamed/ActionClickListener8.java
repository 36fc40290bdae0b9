/*
 * Handles three kinds of click, chosen by kind and cast from the shared owner and target fields.
 * Kind 0 handles the in-app rating dialog: it records either "do not ask" or "later" and dismisses
 * the dialog. Kind 1 opens the page-size choice, either as a bottom sheet or as a dropdown popup
 * under the spinner. Any other kind builds a tooltip popup below an anchor view and schedules a
 * PopupDismissTask after 5000 ms. Within each kind, flag picks the branch. The three-argument
 * constructor always yields the tooltip kind.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zoho.creator.app.InAppRatingManager;
import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCSecureBottomSheetDialogFragment;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;

import java.text.SimpleDateFormat;

public final class ActionClickListener8 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the rating dialog, 1 is the page-size picker, and every
     * other value is the tooltip.
     */
    public final int kind;
    /**
     * Cast by kind: a CustomAlertDialog for 0, a PrintPageSettingsFragment for 1, and an
     * ExportSettingsFragment otherwise; a mismatched type fails with ClassCastException.
     */
    public final Object owner;
    /**
     * Cast by kind: an AppContext2 for 0, a page-size PopupWindow for 1, and the anchor View
     * otherwise.
     */
    public final Object target;
    /**
     * Rating dialog: true means "do not ask", false means "later". Page size: true shows the
     * bottom sheet. Tooltip: true applies the theme-based styling.
     */
    public final boolean flag;

    /**
     * Kind 2 matches no case label, so clicks from this constructor always take the default
     * tooltip branch.
     */
    public ActionClickListener8(ExportSettingsFragment owner, View target, boolean flag) {
        this.kind = 2;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        Object obj2 = this.target;
        Object obj1 = this.owner;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0:
                // Kind 0: owner is the dialog and target the context used for preferences.
                BaseDialog alertDialog = (CustomAlertDialog) obj1;
                Context context = (AppContext2) obj2;

                // The "do not ask" path stores a true flag in the CREATOR_IN_APP_RATING
                // preferences and dismisses the dialog without touching the later-click counter.
                if (flag) {
                    CreatorApiClient.sendEvent(20003);
                    ZCBaseUtilKt.putPrefBoolean(context, "CREATOR_IN_APP_RATING", "IS_DONOTASK_BTN_CLICKED", true);
                    alertDialog.dismiss();
                    return;
                }

                InAppRatingManager inAppRatingManager = InAppRatingManager.INSTANCE;
                CreatorApiClient.sendEvent(20002);
                // The "later" path bumps the later-click counter and stores the click time before
                // the prompt state is recomputed.
                InAppRatingManager.incrementCounter(context, "LATER_BTN_CLICK_COUNT");

                SharedPreferences sharedPreferences = context.getSharedPreferences("CREATOR_IN_APP_RATING", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putLong("LATER_BTN_LAST_CLICKED", System.currentTimeMillis());
                // commit writes synchronously, so the timestamp is on disk before
                // shouldShowRatingPrompt runs on the next line.
                editor.commit();

                // isRatingActive is recomputed only after the counter and timestamp are stored,
                // then the dialog closes.
                InAppRatingManager.isRatingActive = InAppRatingManager.shouldShowRatingPrompt();
                alertDialog.dismiss();
                return;

            case 1:
                PrintPageSettingsFragment pageSettingsFragment = (PrintPageSettingsFragment) obj1;
                PopupWindow popupWindow = (com.zoho.creator.ui.report.base.PageSizePopupWindow) obj2;

                // flag true opens a bottom sheet; otherwise the prepared popup drops down under
                // pageSizeSpinner.
                if (flag) {
                    SimpleDateFormat simpleDateFormat = DateFormats.dateFormat;
                    Context requireContext = pageSettingsFragment.requireContext();

                    // The sheet variant depends only on whether theme details are found for the
                    // fragment's context.
                    boolean useAlternative = ContextExtensionsKt.findThemeDetails(requireContext) != null;
                    ZCSecureBottomSheetDialogFragment sec_sheetFragment = DateFormats.createPageSizeSheet(useAlternative);
                    Bundle bundle = new Bundle();
                    // The arguments carry a screen code and the currently selected page size, so
                    // the sheet can mark the current choice.
                    bundle.putInt("screen", 1008);
                    ExportListener exportListener = pageSettingsFragment.pageDetails;
                    // pageDetails must be set before this click, or an uninitialized-property
                    // error is raised.
                    if (exportListener == null) {
                        MediaUtils2.throwUninitializedProperty("pageDetails");
                        throw null;
                    }
                    bundle.putString("selected_item", exportListener.selectedItem);
                    sec_sheetFragment.setArguments(bundle);
                    sec_sheetFragment.show(pageSettingsFragment.getParentFragmentManager(), "page_size_bottom_sheet");
                    return;
                }

                // The spinner view is the anchor, so it must be set by the time the click arrives.
                TextView textView = pageSettingsFragment.pageSizeSpinner;
                if (textView == null) {
                    MediaUtils2.throwUninitializedProperty("pageSizeSpinner");
                    throw null;
                }
                popupWindow.showAsDropDown(textView);
                return;

            default:
                // Default branch: builds the password tooltip for the export settings screen and
                // anchors it to the clicked view.
                ExportSettingsFragment settingsFragment = (ExportSettingsFragment) obj1;
                View anchorView = (View) obj2;
                float density = settingsFragment.getResources().getDisplayMetrics().density;

                // Inflating with a null parent means the layout root gets no parent layout params;
                // the popup window sizes it instead.
                View popupView = LayoutInflater.from(settingsFragment.getContext()).inflate(R.layout.tooltip_popup, (ViewGroup) null, false);

                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
                // focusable.
                PopupWindow window = new PopupWindow(popupView, -1, -2, true);
                window.setAnimationStyle(R.style.popup_fade_animation);

                View popupTextView = popupView.findViewById(R.id.toolTip_Text_message);
                int tooltipPopup;
                // getClass is used as a null check: if the layout lacks the text view, this throws
                // before the cast.
                popupTextView.getClass();
                ZCCustomTextView popupTextViewTyped = (ZCCustomTextView) popupTextView;

                popupTextViewTyped.setText(settingsFragment.getText(R.string.report_export_settings_password_tooltip));
                // -1 is opaque white (0xFFFFFFFF). The themed branch below may replace it.
                popupTextViewTyped.setTextColor(-1);
                // A transparent window background lets only the bubble drawable and arrow show.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                Resources resources = settingsFragment.getResources();
                tooltipPopup = R.drawable.tooltip_popup;
                ThreadLocal threadLocal = ThreadLocalHolder.threadLocal;
                popupTextViewTyped.setBackground(resources.getDrawable(tooltipPopup, null));

                View arrowUpView = popupView.findViewById(R.id.TooltipArrow_Up);
                arrowUpView.getClass();
                CustomTooltipArrowView upArrow = (CustomTooltipArrowView) arrowUpView;

                // Only the up arrow is shown, because the popup drops below the anchor and points
                // up at it.
                upArrow.setFillColorArrow(Color.parseColor("#616161"));
                upArrow.setStrokeWidth(0.0);
                upArrow.setVisibility(View.VISIBLE);

                View arrowDownView = popupView.findViewById(R.id.TooltipArrow_Down);
                arrowDownView.getClass();
                CustomTooltipArrowView downArrow = (CustomTooltipArrowView) arrowDownView;
                downArrow.setVisibility(View.GONE);

                // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so the text view measures at
                // its natural size.
                popupTextViewTyped.measure(0, 0);

                // Elevation is 3 dp in pixels; for example, a density of 2.0 gives 6 px, applied
                // to the text, the window and the root view.
                float elevation = 3.0f * density;
                popupTextViewTyped.setElevation(elevation);
                window.setContentView(popupView);
                window.setOutsideTouchable(true);
                window.setElevation(elevation);
                popupView.setElevation(elevation);

                // The themed branch restyles the bubble with theme colours, a rounded
                // GradientDrawable and padding, and flattens all elevations.
                if (flag) {
                    int dpToPxInt = ZCBaseUtil.dpToPxInt(settingsFragment.getContext(), 16);
                    // The padding comes from the 16 dp value; for example, if dpToPxInt returns
                    // 32, horizontal padding is 16 and vertical padding is 8.
                    int horizontalPadding = dpToPxInt / 2;
                    int verticalPadding = dpToPxInt / 4;

                    ThemeHolder detailsFromContext = ContextExtensionsKt.getThemeDetails(settingsFragment.requireContext());
                    int textColor = ((ColorSet) detailsFromContext.colors.primary).textColor;
                    // The bubble colour is the secondary accent and the text uses the primary text
                    // colour.
                    int color = ((ColorSet) detailsFromContext.colors.secondary).accent;

                    popupTextViewTyped.setTextColor(textColor);
                    TextStyles textStyles = (TextStyles) detailsFromContext.typography.textStyles;
                    TextStyleSpec textStyle = textStyles.getTextStyle();
                    popupTextViewTyped.setTextStyleForNewTheme(textStyle);

                    GradientDrawable drawableNew = new GradientDrawable();
                    float cornerRadius = ZCBaseUtil.getDimensionFloat(popupTextViewTyped.getContext(), 8);
                    drawableNew.setCornerRadius(cornerRadius);
                    drawableNew.setColor(color);
                    popupTextViewTyped.setBackground(drawableNew);

                    popupTextViewTyped.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    ViewGroup.LayoutParams layoutParams = popupTextViewTyped.getLayoutParams();
                    // The text view's params must be margin params. Its end margin is set to the
                    // full 16 dp value on the next line.
                    layoutParams.getClass();
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd(dpToPxInt);
                    popupTextViewTyped.setElevation(0.0f);
                    // The arrow fill matches the bubble colour, so arrow and bubble read as one
                    // shape.
                    upArrow.setFillColorArrow(color);

                    ViewGroup.LayoutParams layoutParams2 = upArrow.getLayoutParams();
                    layoutParams2.getClass();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams2;
                    // The arrow keeps its existing end margin and gains 14 dp; for example, 10 px
                    // plus 28 px gives 38 px.
                    int marginEnd = marginLayoutParams.getMarginEnd();

                    int marginEndNew = ZCBaseUtil.dpToPxInt(settingsFragment.getContext(), 14);
                    marginLayoutParams.setMarginEnd(marginEndNew + marginEnd);
                    // Elevation is cleared on the window and the root as well, so the themed
                    // tooltip casts no shadow.
                    window.setElevation(0.0f);
                    popupView.setElevation(0.0f);
                }

                // The popup drops directly below the anchor with no x or y offset.
                window.showAsDropDown(anchorView, 0, 0);
                // The task is posted on the anchor's handler with the window and 1, and runs 5000
                // ms later.
                anchorView.postDelayed(new PopupDismissTask(window, 1), 5000L);
        }
    }

    /**
     * General constructor used for kinds 0 and 1; the caller must pair kind with owner and target
     * of the matching types.
     */
    public ActionClickListener8(boolean flag, Object owner, Object target, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.owner = owner;
        this.target = target;
    }
}
