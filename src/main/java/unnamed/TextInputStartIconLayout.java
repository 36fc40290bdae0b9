/*
 * Builds the start section of a TextInputLayout: a checkable start icon followed by a prefix text
 * view in one horizontal row. The constructor reads the icon's tint, tint mode, drawable,
 * description, minimum size and scale type, and the prefix's appearance, colour and text, from the
 * styled attributes. setStartIconDrawable and setStartIconVisible control the icon's visibility,
 * and each change goes on to updatePrefixPadding and updateVisibility. updateVisibility hides the
 * whole row when neither the icon nor the prefix shows. onMeasure keeps the prefix padding aligned
 * with the edit text on every measure pass.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputStartIconLayout extends LinearLayout {
    public CharSequence prefixText;
    public final AppCompatTextView prefixTextView;
    /**
     * When true the prefix stays hidden even if prefixText is set.
     */
    public boolean prefixHidden;
    /**
     * Starts at 0, so any positive size from the attributes is applied during construction.
     */
    public int startIconMinSize;
    public View.OnLongClickListener startIconLongClickListener;
    public ImageView.ScaleType startIconScaleType;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public final CheckableImageButton startIconView;
    public final TextInputLayout inputLayout;

    public TextInputStartIconLayout(TextInputLayout textInputLayout, StyledAttributes attributes) {
        super(textInputLayout.getContext());
        this.inputLayout = textInputLayout;
        // Starts gone (8) in a horizontal row (0); updateVisibility shows it later if the icon or
        // the prefix is visible.
        setVisibility(8);
        setOrientation(0);
        // Wraps its width, fills the parent's height and sits at the start edge (8388611 is
        // Gravity.START).
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        AppCompatTextView appCompatTextView = new AppCompatTextView(getContext(), null);
        this.prefixTextView = appCompatTextView;
        // At large font scales the gap after the icon is removed.
        if (AttributeResolver.isLargeFontScale(getContext())) {
            ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).setMarginEnd(0);
        }
        // The listener field is still null here, so these steps clear any click and long-click
        // handlers the inflated button carries.
        View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
        checkableImageButton.setOnClickListener(null);
        IconViewUtils.applyLongClickListener(checkableImageButton, onLongClickListener);
        this.startIconLongClickListener = null;
        checkableImageButton.setOnLongClickListener(null);
        IconViewUtils.applyLongClickListener(checkableImageButton, null);
        int i = R.styleable.TextInputLayout_startIconTint;
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        if (typedArray.hasValue(i)) {
            this.startIconTintList = AttributeResolver.getColorStateFromAttrs(getContext(), attributes, R.styleable.TextInputLayout_startIconTint);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode)) {
            this.startIconTintMode = TintModeUtils.parseTintMode(typedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable)) {
            setStartIconDrawable(attributes.getDrawable(R.styleable.TextInputLayout_startIconDrawable));
            if (typedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription)) {
                setStartIconContentDescription(typedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));
            }
            // The icon is checkable unless the attribute says otherwise, and this is set only when
            // a drawable attribute exists.
            checkableImageButton.setCheckable(typedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        // Defaults to the material minimum touch target size; a negative value is rejected and
        // construction does not complete.
        int dimensionPixelSize = typedArray.getDimensionPixelSize(R.styleable.TextInputLayout_startIconMinSize, getResources().getDimensionPixelSize(R.dimen.mtrl_min_touch_target_size));
        if (dimensionPixelSize < 0) {
            Logger8.throwIllegalArgument("startIconSize cannot be less than 0");
            throw null;
        }
        if (dimensionPixelSize != this.startIconMinSize) {
            this.startIconMinSize = dimensionPixelSize;
            checkableImageButton.setMinimumWidth(dimensionPixelSize);
            checkableImageButton.setMinimumHeight(dimensionPixelSize);
        }
        if (typedArray.hasValue(R.styleable.TextInputLayout_startIconScaleType)) {
            ImageView.ScaleType scaleType = IconViewUtils.toScaleType(typedArray.getInt(R.styleable.TextInputLayout_startIconScaleType, -1));
            this.startIconScaleType = scaleType;
            checkableImageButton.setScaleType(scaleType);
        }
        appCompatTextView.setVisibility(8);
        appCompatTextView.setId(R.id.textinput_prefix_text);
        appCompatTextView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        // Live region mode 1 lets accessibility services announce prefix changes without moving
        // focus.
        appCompatTextView.setAccessibilityLiveRegion(1);
        appCompatTextView.setTextAppearance(typedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        if (typedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor)) {
            appCompatTextView.setTextColor(attributes.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));
        }
        CharSequence text = typedArray.getText(R.styleable.TextInputLayout_prefixText);
        // An empty prefix is stored as null so updateVisibility treats it as absent, though the
        // view still receives the raw text.
        this.prefixText = TextUtils.isEmpty(text) ? null : text;
        appCompatTextView.setText(text);
        // Runs before the children are added, so the row stays gone unless a drawable attribute
        // made the icon visible or prefix text is present.
        updateVisibility();
        addView(checkableImageButton);
        addView(appCompatTextView);
        checkableImageButton.setOnFocusableChangedListener(new TaggedListenerAdapter(this, 22));
    }

    public final int getPrefixOffset() {
        CheckableImageButton checkableImageButton = this.startIconView;
        // E.g. padding start 8, an icon measured at 48 with end margin 4 and prefix padding start
        // 0 give 60; a gone icon adds 0.
        int iconWidth = checkableImageButton.getVisibility() == 0 ? checkableImageButton.getMeasuredWidth() + ((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams()).getMarginEnd() : 0;
        int paddingStart = getPaddingStart();
        return this.prefixTextView.getPaddingStart() + paddingStart + iconWidth;
    }

    public final void setStartIconContentDescription(CharSequence charSequence) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Compares by reference, so an equal but distinct CharSequence is set again.
        if (checkableImageButton.getContentDescription() != charSequence) {
            checkableImageButton.setContentDescription(charSequence);
            IconViewUtils.applyContentDescription(checkableImageButton, this.startIconLongClickListener, charSequence);
        }
    }

    public final void setStartIconDrawable(Drawable drawable) {
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setImageDrawable(drawable);
        // A null drawable hides the icon and clears its click and long-click handlers and its
        // content description, so nothing stale stays on the hidden button.
        if (drawable == null) {
            setStartIconVisible(false);
            View.OnLongClickListener onLongClickListener = this.startIconLongClickListener;
            checkableImageButton.setOnClickListener(null);
            IconViewUtils.applyLongClickListener(checkableImageButton, onLongClickListener);
            this.startIconLongClickListener = null;
            checkableImageButton.setOnLongClickListener(null);
            IconViewUtils.applyLongClickListener(checkableImageButton, null);
            setStartIconContentDescription(null);
            return;
        }
        ColorStateList colorStateList = this.startIconTintList;
        PorterDuff.Mode mode = this.startIconTintMode;
        TextInputLayout textInputLayout = this.inputLayout;
        // Tint is applied before the icon is shown, and the drawable state is refreshed afterwards
        // against the input layout.
        IconViewUtils.applyIconTint(textInputLayout, checkableImageButton, colorStateList, mode);
        setStartIconVisible(true);
        IconViewUtils.refreshIconDrawableState(textInputLayout, checkableImageButton, this.startIconTintList);
    }

    public final void setStartIconVisible(boolean z) {
        CheckableImageButton checkableImageButton = this.startIconView;
        // Acts only when visibility actually changes, avoiding repeated padding and visibility
        // work.
        if ((checkableImageButton.getVisibility() == 0) != z) {
            // Focus moves to the edit text before the icon is hidden, so it does not stay on a
            // gone view.
            if (!z && checkableImageButton.hasFocus()) {
                View editText = this.inputLayout.getEditText();
                if (editText != null) {
                    editText.requestFocus();
                }
            }
            checkableImageButton.setVisibility(z ? 0 : 8);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public final void updatePrefixPadding() {
        EditText editText = this.inputLayout.e;
        // Nothing is padded until the input layout holds an EditText in that field.
        if (editText == null) {
            return;
        }
        // With the icon visible the prefix needs no start padding; without it, the prefix takes
        // the edit text's start padding so the two texts line up. Top and bottom follow the edit
        // text's compound padding, and the end gap is the material prefix spacing.
        int paddingStart = this.startIconView.getVisibility() == 0 ? 0 : editText.getPaddingStart();
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        AppCompatTextView appCompatTextView = this.prefixTextView;
        appCompatTextView.setPaddingRelative(paddingStart, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        int i;
        // The prefix shows only when it has text and is not hidden; the row shows if either the
        // icon or the prefix is visible.
        int prefixVisibility = (this.prefixText == null || this.prefixHidden) ? 8 : 0;
        i = (this.startIconView.getVisibility() == 0 || prefixVisibility == 0) ? 0 : 8;
        setVisibility(i);
        this.prefixTextView.setVisibility(prefixVisibility);
        this.inputLayout.s();
    }

    @Override // android.widget.LinearLayout, android.view.ViewGroup, android.view.View
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Padding is refreshed after each measure so it follows any padding change on the edit
        // text.
        updatePrefixPadding();
    }
}
