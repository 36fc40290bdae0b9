/*
 * Builds one styled form button from a ZCButton config, all inside the constructor. It inflates a
 * layout and looks up the views it styles. Text color, alignment, width, margins, corner radius,
 * background color and ripple are then chosen from the button type, the current theme and the
 * static FontConfig settings. Last come the disabled and hidden states. The constructor writes
 * FontConfig.cornerStyle before reading it, so that static value is shared with other code.
 * updateButtonState later reapplies only the disabled state, the hidden state and the label from
 * config. The setters change fields only and do not restyle views already built.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCButton;
import com.zoho.creator.framework.model.components.form.ZCButtonType;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.base.theme.ZCAndroidTheme;
import com.zoho.creator.ui.form.R;

public final class SubmitButtonView extends LinearLayout {

    /**
     * Supplies the type, label and disabled/hidden flags. It is read again on every getButtonType
     * and updateButtonState call, so changes made to it show up there.
     */
    public final ZCButton config;
    public Context context;
    public LayoutInflater inflater;

    public int buttonStyle;
    /**
     * Horizontal text padding in dp. It is only read in the constructor, so setButtonPadding
     * afterwards does not change the padding already applied.
     */
    public int buttonPadding = 15;
    public int id;
    public final FormActionCallbacks formListener;
    /**
     * Display density of the context, used to turn dp into pixels for padding, margins and corner
     * radius. setScale does not rescale what the constructor has already applied.
     */
    public float scale;
    public LinearLayout linearLayoutForSubmitButton;
    public int submitButtonBackGroundId;
    public LinearLayout layoutForBtnSubmit;
    public LinearLayout button;
    public ZCCustomTextView buttonTextView;
    public View view;

    /**
     * Each view lookup and layout-params read below is followed by getClass(), which throws
     * NullPointerException if the view or params are missing. The later casts need button and
     * buttonTextView to sit in LinearLayout parents in the inflated layout.
     */
    public SubmitButtonView(Context context, ZCButton config, FormActionCallbacks formActionListener) {
        super(context);
        this.config = config;
        this.context = context;
        ZCButtonType buttonType = config.getButtonType();
        this.inflater = LayoutInflater.from(context);
        this.formListener = formActionListener;
        scale = context.getResources().getDisplayMetrics().density;
        LinearLayout container = new LinearLayout(this.context);
        container.setOrientation(LinearLayout.VERTICAL);
        // Created here but attached to the button only at the end of the constructor, after its
        // background is set.
        TouchHandler touchHandler = new TouchHandler(this, 8);
        LayoutInflater layoutInflater = inflater;
        layoutInflater.getClass();
        // Inflated with no parent. Its linearLayoutForSubmitButton is added to container at the
        // end, and that container is added to this view.
        View inflatedView = layoutInflater.inflate(R.layout.layout_for_button_submit, null);
        view = inflatedView;
        inflatedView.getClass();
        View findViewById = inflatedView.findViewById(R.id.linearlayoutForBtnSubmit);
        findViewById.getClass();
        linearLayoutForSubmitButton = (LinearLayout) findViewById;
        View view2 = view;
        view2.getClass();
        View findViewById2 = view2.findViewById(R.id.buttonSubmit);
        findViewById2.getClass();
        button = (LinearLayout) findViewById2;
        View view3 = view;
        view3.getClass();
        View findViewById3 = view3.findViewById(R.id.layoutForBtnSubmit);
        findViewById3.getClass();
        layoutForBtnSubmit = (LinearLayout) findViewById3;
        View view4 = view;
        view4.getClass();
        View findViewById4 = view4.findViewById(R.id.buttonTextView);
        findViewById4.getClass();
        buttonTextView = (ZCCustomTextView) findViewById4;
        LinearLayout linearLayout = button;
        linearLayout.getClass();
        // Gravity 17 is Gravity.CENTER, so the label is centered inside the button.
        linearLayout.setGravity(17);
        ZCCustomTextView textView = buttonTextView;
        textView.getClass();
        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
        // Text color is written several times and the last write wins. The accent color comes
        // first, then the theme's colorOnTheme, then the theme-details foreground.
        // Non-SUBMIT/BUTTON types then take the reset text color, and DRAFT finally takes the
        // button color.
        textView.setTextColor(ZCBaseUtilKt.getThemeAccentColor(this.context));
        ZCCustomTextView textView2 = buttonTextView;
        textView2.getClass();
        textView2.setText(config.getDisplayName());
        ZCCustomTextView textView3 = buttonTextView;
        textView3.getClass();
        float f2 = this.buttonPadding;
        float f3 = scale;
        // Example: 15 dp padding at density 2.0 gives 30 px left and right, and 5 dp gives 10 px
        // top and bottom.
        int i = (int) (f2 * f3);
        int i2 = (int) (5.0f * f3);
        textView3.setPadding(i, i2, i, i2);
        ZCCustomTextView textView4 = buttonTextView;
        textView4.getClass();
        textView4.setGravity(17);
        ZCAndroidTheme findTheme = ContextExtensionsKt.findTheme(this.context);
        if (findTheme != null) {
            ZCCustomTextView textView5 = buttonTextView;
            textView5.getClass();
            textView5.setTextColor(findTheme.colorOnTheme);
        }
        // With theme details the button fills its parent's width and is at least 45 dp tall. These
        // use the system density, not scale.
        if (ContextExtensionsKt.findThemeDetails(this.context) != null) {
            ZCCustomTextView textView6 = buttonTextView;
            textView6.getClass();
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(this.context);
            findThemeDetails.getClass();
            textView6.setTextColor(((ColorScheme2) findThemeDetails.colors.foreground).textColor);
            ZCCustomTextView textView7 = buttonTextView;
            textView7.getClass();
            ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(this.context);
            findThemeDetails2.getClass();
            textView7.setTextStyleForNewTheme(((TextStyles) findThemeDetails2.fonts.textStyles).getButtonTextStyle());
            LinearLayout linearLayout2 = button;
            linearLayout2.getClass();
            ViewGroup.LayoutParams layoutParams = linearLayout2.getLayoutParams();
            layoutParams.getClass();
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
            layoutParams2.width = -1;
            LinearLayout linearLayout3 = button;
            linearLayout3.getClass();
            linearLayout3.setLayoutParams(layoutParams2);
            LinearLayout linearLayout4 = button;
            linearLayout4.getClass();
            linearLayout4.setMinimumHeight((int) (45 * Resources.getSystem().getDisplayMetrics().density));
        }
        LinearLayout linearLayout5 = button;
        linearLayout5.getClass();
        linearLayout5.setFocusable(true);
        LinearLayout linearLayout6 = button;
        linearLayout6.getClass();
        linearLayout6.setFocusableInTouchMode(true);
        LinearLayout linearLayout7 = layoutForBtnSubmit;
        linearLayout7.getClass();
        linearLayout7.setPadding(0, 0, 0, 0);
        // SUBMIT and BUTTON keep the theme text color. Every other type, including RESET and
        // DRAFT, switches to the reset text color here.
        if (buttonType == ZCButtonType.SUBMIT || buttonType == ZCButtonType.BUTTON) {
            boolean flag = FontConfig.buttonFlag;
        } else {
            boolean flag = FontConfig.buttonFlag;
            ZCCustomTextView textView8 = buttonTextView;
            textView8.getClass();
            textView8.setTextColor(this.context.getResources().getColor(R.color.reset_button_text_color));
        }
        // Set before the corner-radius block reads it, so this constructor takes the 4 dp branch
        // there.
        FontConfig.cornerStyle = 1;
        // fontStyle 3 swaps in the background without shadow. mutate() keeps the radius and color
        // changes below from reaching other users of the same drawable resource.
        Drawable drawable = this.context.getResources().getDrawable(R.drawable.material_button_bg);
        drawable.getClass();
        LayerDrawable layerDrawable = (LayerDrawable) drawable;
        int fontStyle = FontConfig.fontStyle;
        if (fontStyle == 3) {
            Drawable drawable2 = this.context.getResources().getDrawable(R.drawable.material_button_bg_without_shadow);
            drawable2.getClass();
            layerDrawable = (LayerDrawable) drawable2;
        }
        layerDrawable.mutate();
        LinearLayout linearLayout8 = button;
        linearLayout8.getClass();
        ViewGroup.LayoutParams layoutParams3 = linearLayout8.getLayoutParams();
        layoutParams3.getClass();
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) layoutParams3;
        ZCCustomTextView textView9 = buttonTextView;
        textView9.getClass();
        ViewGroup.LayoutParams layoutParams5 = textView9.getLayoutParams();
        layoutParams5.getClass();
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) layoutParams5;
        // Style 3 makes the button full width. Otherwise a nonzero widthPercent sets a minimum
        // width as a share of the screen width: 50 percent on a 1080 px wide screen gives 540 px.
        if (fontStyle == 3) {
            layoutParams4.width = -1;
        } else if (FontConfig.widthPercent != 0) {
            LinearLayout linearLayout9 = linearLayoutForSubmitButton;
            linearLayout9.getClass();
            linearLayout9.measure(0, 0);
            LinearLayout linearLayout10 = button;
            linearLayout10.getClass();
            linearLayout10.setMinimumWidth((int) ((FontConfig.widthPercent / 100.0f) * ZCBaseUtil.getScreenSize(this.context).x));
        }
        LinearLayout linearLayout11 = layoutForBtnSubmit;
        linearLayout11.getClass();
        linearLayout11.setPadding(0, 0, 0, 0);
        // Button margins in dp
        int bottomMargin = 6;
        int leftMargin = 4;
        int rightMargin = 4;
        // Alignment of the button within its row: 1 is START (8388611), 2 is END (8388613), and 0
        // and 3 are CENTER. Any other value leaves the gravity from the layout.
        if (fontStyle == 1) {
            LinearLayout linearLayout12 = layoutForBtnSubmit;
            linearLayout12.getClass();
            linearLayout12.setGravity(8388611);
        } else if (fontStyle == 2) {
            LinearLayout linearLayout13 = layoutForBtnSubmit;
            linearLayout13.getClass();
            linearLayout13.setGravity(8388613);
        } else if (fontStyle == 0) {
            LinearLayout linearLayout14 = layoutForBtnSubmit;
            linearLayout14.getClass();
            linearLayout14.setGravity(17);
        } else if (fontStyle == 3) {
            LinearLayout linearLayout15 = layoutForBtnSubmit;
            linearLayout15.getClass();
            linearLayout15.setGravity(17);
            bottomMargin = 0;
            leftMargin = 0;
            rightMargin = 0;
        }
        if (ContextExtensionsKt.findThemeDetails(this.context) != null) {
            bottomMargin = 8;
            rightMargin = 8;
            leftMargin = 8;
        }
        layoutParams4.setMargins((int) (leftMargin * scale), (int) (0.0f * scale), (int) (rightMargin * scale), (int) (bottomMargin * scale));
        LinearLayout linearLayout16 = button;
        linearLayout16.getClass();
        linearLayout16.setLayoutParams(layoutParams4);
        // Both background drawables must contain a GradientDrawable layer with id buttonBGItem, or
        // the cast below fails.
        Drawable buttonBackground = layerDrawable.findDrawableByLayerId(R.id.buttonBGItem);
        buttonBackground.getClass();
        GradientDrawable gradientDrawable = (GradientDrawable) buttonBackground;
        // Style 3 keeps the radius defined in the drawable. Otherwise theme details give 12 dp at
        // system density. Without theme details, cornerStyle 1 gives 4 dp, and cornerStyle 2
        // measures the button and uses half its height, which rounds the ends fully.
        if (fontStyle != 3) {
            // Corner style 1 uses a small radius, 2 a fully rounded one
            int i6 = 0;
            int i7 = FontConfig.cornerStyle;
            if (i7 == 1) {
                i6 = 4;
            } else if (i7 == 2) {
                LinearLayout linearLayout17 = button;
                linearLayout17.getClass();
                linearLayout17.measure(0, 0);
                LinearLayout linearLayout18 = button;
                linearLayout18.getClass();
                i6 = linearLayout18.getMeasuredHeight() / 2;
            }
            if (ContextExtensionsKt.findThemeDetails(this.context) != null) {
                ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(this.context);
                findThemeDetails3.getClass();
                gradientDrawable.setCornerRadius(12 * Resources.getSystem().getDisplayMetrics().density);
            } else {
                gradientDrawable.setCornerRadius(i6 * scale);
            }
        }
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        // The base color is the theme-details fill color when present, else the app theme color.
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(this.context);
        int buttonColor;
        if (themeDetails != null) {
            ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(this.context);
            findThemeDetails4.getClass();
            buttonColor = ((ColorScheme2) findThemeDetails4.colors.background).fillColor;
        } else {
            buttonColor = ZCBaseUtil.getThemeColor(this.context);
        }
        float rippleAlpha = 0.4f;
        int rippleColor;
        // RESET uses its own color with a white ripple. DRAFT gives the label the base color,
        // fills the button with that color at 0.18 alpha, and uses a 0.5 alpha ripple that is
        // white in night mode and black (-16777216) otherwise. All other types keep the base color
        // with a white ripple at 0.4 alpha.
        if (buttonType == ZCButtonType.RESET) {
            buttonColor = this.context.getColor(R.color.reset_button_color);
            rippleColor = -1;
        } else if (buttonType == ZCButtonType.DRAFT) {
            int draftColor = ZCBaseUtil.applyAlpha(buttonColor, 0.18f);
            rippleColor = ZCBaseUtilKt.isNightMode(this.context) ? -1 : -16777216;
            ZCCustomTextView textView10 = buttonTextView;
            textView10.getClass();
            textView10.setTextColor(buttonColor);
            rippleAlpha = 0.5f;
            buttonColor = draftColor;
        } else {
            rippleColor = -1;
        }
        // Both gradient stops get the same color, so the fill is solid.
        gradientDrawable.setColors(new int[]{buttonColor, buttonColor});
        ColorStateList valueOf = ColorStateList.valueOf(ZCBaseUtil.applyAlpha(rippleColor, rippleAlpha));
        // The layered background is the ripple's content and no mask is given.
        RippleDrawable rippleDrawable = new RippleDrawable(valueOf, layerDrawable, null);
        LinearLayout linearLayout19 = button;
        linearLayout19.getClass();
        linearLayout19.setBackground(rippleDrawable);
        LinearLayout linearLayout20 = button;
        linearLayout20.getClass();
        // Turned off again after being set true above, so a first tap goes to the touch listener
        // rather than only moving focus.
        linearLayout20.setFocusableInTouchMode(false);
        LinearLayout linearLayout21 = button;
        linearLayout21.getClass();
        linearLayout21.setOnTouchListener(touchHandler);
        // The disabled look is a zero-duration animation held at 0.2 opacity by fillAfter,
        // together with setEnabled(false).
        if (config.isDisabled()) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
            alphaAnimation.setDuration(0L);
            alphaAnimation.setFillAfter(true);
            LinearLayout linearLayout22 = button;
            linearLayout22.getClass();
            linearLayout22.startAnimation(alphaAnimation);
            LinearLayout linearLayout23 = button;
            linearLayout23.getClass();
            linearLayout23.setEnabled(false);
        } else {
            LinearLayout linearLayout24 = button;
            linearLayout24.getClass();
            linearLayout24.setEnabled(true);
            LinearLayout linearLayout25 = linearLayoutForSubmitButton;
            linearLayout25.getClass();
            linearLayout25.clearAnimation();
        }
        // Visibility 8 is GONE, so a hidden button takes no space, and 0 is VISIBLE.
        if (config.isHidden()) {
            LinearLayout linearLayout26 = button;
            linearLayout26.getClass();
            linearLayout26.setVisibility(8);
        } else {
            LinearLayout linearLayout27 = button;
            linearLayout27.getClass();
            linearLayout27.setVisibility(0);
        }
        // -1 is MATCH_PARENT, so the button row and its container fill this view.
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(-1, -1);
        container.addView(linearLayoutForSubmitButton, layoutParams7);
        addView(container, new LinearLayout.LayoutParams(-1, -1));
    }

    public final Context getContext$Form() {
        return this.context;
    }

    public final int getId$Form() {
        return this.id;
    }

    public final void setId$Form(int i) {
        this.id = i;
    }

    public final void setContext$Form(Context context) {
        context.getClass();
        this.context = context;
    }

    public final int getSubmitButtonBackGroundId() {
        return this.submitButtonBackGroundId;
    }

    public final void setSubmitButtonBackGroundId(int i) {
        this.submitButtonBackGroundId = i;
    }

    public final float getScale() {
        return this.scale;
    }

    public final void setScale(float f) {
        this.scale = f;
    }

    public final int getButtonPadding() {
        return this.buttonPadding;
    }

    public final void setButtonPadding(int i) {
        this.buttonPadding = i;
    }

    public final LayoutInflater getInflater() {
        LayoutInflater layoutInflater = this.inflater;
        return layoutInflater != null ? layoutInflater : null;
    }

    public final void setInflater(LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    public final LinearLayout getButton() {
        return this.button;
    }

    public final void setButton(LinearLayout linearLayout) {
        this.button = linearLayout;
    }

    public final LinearLayout getLayoutForBtnSubmit() {
        return this.layoutForBtnSubmit;
    }

    public final void setLayoutForBtnSubmit(LinearLayout linearLayout) {
        this.layoutForBtnSubmit = linearLayout;
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final LinearLayout getLinearLayoutForSubmitButton() {
        return this.linearLayoutForSubmitButton;
    }

    public final void setLinearLayoutForSubmitButton(LinearLayout linearLayout) {
        this.linearLayoutForSubmitButton = linearLayout;
    }

    public final ZCCustomTextView getButtonTextView() {
        return this.buttonTextView;
    }

    public final void setButtonTextView(ZCCustomTextView zCCustomTextView) {
        this.buttonTextView = zCCustomTextView;
    }

    /**
     * Returns the theme button text size in pixels, e.g. size 14 at density 2.0 gives 28. Without
     * theme details it returns 0.
     */
    public final float getTextSize() {
        if (ContextExtensionsKt.findThemeDetails(this.context) != null) {
            ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(this.context);
            findThemeDetails.getClass();
            return ((TextStyles) findThemeDetails.fonts.textStyles).getButtonTextStyle().size * Resources.getSystem().getDisplayMetrics().density;
        }
        return 0.0f;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Throws NullPointerException on a null event, then keeps the default interception.
        motionEvent.getClass();
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final ZCButton getFormButton() {
        return this.config;
    }

    public final ZCButtonType getButtonType() {
        return this.config.getButtonType();
    }

    public final int getK() {
        return this.buttonStyle;
    }

    public final void setK(int i) {
        this.buttonStyle = i;
    }

    /**
     * Does nothing before the button view exists. Otherwise it repeats the constructor's disabled
     * and hidden handling and the label, so it should be called after config changes. Colors,
     * margins and background are not touched.
     */
    public final void updateButtonState() {
        LinearLayout linearLayout = button;
        if (linearLayout != null) {
            ZCButton formButton = config;
            if (formButton.isDisabled()) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
                alphaAnimation.setDuration(0L);
                alphaAnimation.setFillAfter(true);
                LinearLayout linearLayout2 = button;
                linearLayout2.getClass();
                linearLayout2.startAnimation(alphaAnimation);
                LinearLayout linearLayout3 = button;
                linearLayout3.getClass();
                linearLayout3.setEnabled(false);
            } else {
                linearLayout.setEnabled(true);
                LinearLayout linearLayout4 = button;
                linearLayout4.getClass();
                linearLayout4.clearAnimation();
            }
            if (formButton.isHidden()) {
                LinearLayout linearLayout5 = button;
                linearLayout5.getClass();
                linearLayout5.setVisibility(8);
            } else {
                LinearLayout linearLayout6 = button;
                linearLayout6.getClass();
                linearLayout6.setVisibility(0);
            }
            ZCCustomTextView textView = buttonTextView;
            textView.getClass();
            textView.setText(formButton.getDisplayName());
        }
    }
}
