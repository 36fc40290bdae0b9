/*
 * A radio button that applies material attributes at construction and can replace its button tint
 * with a four-state list derived from theme colors. The constructor wraps the context in a theme
 * overlay, reads buttonTint, rippleColor and useMaterialThemeColors, and recycles the TypedArray.
 * onAttachedToWindow applies the theme tint when it was requested and no button tint is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import com.google.android.material.R;

public final class MaterialRadioButton extends TintedRadioButton {

    public static final int DEFAULT_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Row order matters because ColorStateList uses the first row that matches. The rows cover
     * enabled and disabled by checked and unchecked, and row i pairs with colors[i] in
     * getMaterialThemeColorsTintList.
     */
    public static final int[][] STATE_LIST = new int[][]{
        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and reused afterwards; it is not rebuilt if the theme's colors change
     * later.
     */
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        // The overlaid context goes to super, so getContext() below returns it and the attributes
        // resolve against the overlay.
        super(
            ThemeOverlayHelper.applyThemeOverlayDefault(
                context,
                attrs,
                androidx.appcompat.R.attr.radioButtonStyle,
                DEFAULT_STYLE_RES
            ),
            attrs,
            androidx.appcompat.R.attr.radioButtonStyle
        );

        Context ctx = getContext();
        TypedArray a = StyledAttributesHelper.obtainStyledAttributes(
            ctx, attrs,
            R.styleable.MaterialRadioButton,
            androidx.appcompat.R.attr.radioButtonStyle,
            DEFAULT_STYLE_RES
        );

        // Only attributes that are present get applied; otherwise the superclass tint and the
        // background ripple stay as they were.
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            setButtonTintList(
                AttributeResolver.getColorStateListSafe(ctx, a,
                    R.styleable.MaterialRadioButton_buttonTint));
        }
        if (a.hasValue(R.styleable.MaterialRadioButton_rippleColor)) {
            setRippleColor(
                AttributeResolver.getColorStateListSafe(ctx, a,
                    R.styleable.MaterialRadioButton_rippleColor));
        }
        useMaterialThemeColors = a.getBoolean(
            R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int[] colors = new int[4];
            int colorControlActivated = ThemeColors4.resolveTypedColor(
                getContext(),
                ThemeAttrs.resolveAttr(this, androidx.appcompat.R.attr.colorControlActivated));
            int colorOnSurface = ThemeColors4.resolveTypedColor(
                getContext(),
                ThemeAttrs.resolveAttr(this, R.attr.colorOnSurface));
            int colorSurface = ThemeColors4.resolveTypedColor(
                getContext(),
                ThemeAttrs.resolveAttr(this, R.attr.colorSurface));

            // Enabled-checked uses colorControlActivated at full alpha, enabled-unchecked uses
            // colorOnSurface at 0.54, and both disabled rows use colorOnSurface at 0.38, each
            // passed to compositeColor together with colorSurface.
            colors[0] = ThemeColors4.compositeColor(colorSurface, 1.0f, colorControlActivated);
            colors[1] = ThemeColors4.compositeColor(colorSurface, 0.54f, colorOnSurface);
            colors[2] = ThemeColors4.compositeColor(colorSurface, 0.38f, colorOnSurface);
            colors[3] = ThemeColors4.compositeColor(colorSurface, 0.38f, colorOnSurface);

            materialThemeTintList = new ColorStateList(STATE_LIST, colors);
        }
        return materialThemeTintList;
    }

    private void setRippleColor(ColorStateList colorStateList) {
        if (colorStateList != null) {
            Drawable background = getBackground();
            // One level of DrawableWrapper is unwrapped, so a ripple wrapped once still gets the
            // color; any other background is left untouched.
            if (background instanceof DrawableWrapper) {
                background = ((DrawableWrapper) background).getDrawable();
            }
            if (background instanceof RippleDrawable) {
                ((RippleDrawable) background).setColor(colorStateList);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint, such as one from buttonTint, takes precedence: the theme list is
        // applied only while the tint is still null.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
