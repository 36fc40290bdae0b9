/*
 * Applies XML-declared button drawable and tint settings to a CompoundButton, and can reapply a
 * stored tint to its button drawable. loadFromAttributes reads the CompoundButton styleable. It
 * prefers the compat button drawable over the framework one and passes any tint list and mode to
 * the button's own setters. The styled attributes are recycled even when reading fails.
 * applyButtonTint only reads the tint list, mode and has-flags held in the fields, so they must be
 * set before it is called.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.R;

public final class CompoundButtonTintHelper {
    public boolean applyPending;
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public final CompoundButton button;

    public CompoundButtonTintHelper(CompoundButton button) {
        this.button = button;
    }

    public final void applyButtonTint() {
        CompoundButton button = this.button;
        Drawable buttonDrawable = button.getButtonDrawable();
        // Nothing happens when there is no drawable or neither flag is set, so a button without a
        // stored tint keeps its drawable untouched.
        if (buttonDrawable != null && (hasButtonTint || hasButtonTintMode)) {
            // Mutating first keeps the tint from spreading to other drawables that share the same
            // constant state, such as other buttons loaded from the same resource.
            Drawable drawable = buttonDrawable.mutate();
            if (hasButtonTint) {
                drawable.setTintList(buttonTintList);
            }
            if (hasButtonTintMode) {
                drawable.setTintMode(buttonTintMode);
            }
            // A freshly tinted stateful drawable gets the button's current state, so it shows the
            // colour for a checked or pressed state right away.
            if (drawable.isStateful()) {
                drawable.setState(button.getDrawableState());
            }
            // Setting the drawable again makes the button use the mutated, tinted copy.
            button.setButtonDrawable(drawable);
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        CompoundButton button = this.button;
        StyledAttributes attributes = StyledAttributes.obtain(defStyleAttr, 0, button.getContext(), attributeSet, R.styleable.CompoundButton);
        TypedArray typedArray = (TypedArray) attributes.typedArray;
        ViewStyleableUtils.saveAttributeData(button, button.getContext(), R.styleable.CompoundButton, attributeSet, (TypedArray) attributes.typedArray, defStyleAttr);
        try {
            loadDrawable: {
                // The compat attribute wins. If its resource is missing, the NotFoundException is
                // swallowed and the framework android:button attribute is tried instead. A
                // successful load breaks out of the labelled block and skips that fallback.
                if (typedArray.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                    int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                    if (resourceId != 0) {
                        try {
                            button.setButtonDrawable(DrawableResources.getDrawable(button.getContext(), resourceId));
                            break loadDrawable;
                        } catch (Resources.NotFoundException ignored) {
                        }
                    }
                }
                if (typedArray.hasValue(R.styleable.CompoundButton_android_button)) {
                    int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_android_button, 0);
                    if (resourceId != 0) {
                        button.setButtonDrawable(DrawableResources.getDrawable(button.getContext(), resourceId));
                    }
                }
            }
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTint)) {
                button.setButtonTintList(attributes.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // The tint mode is read as an int, with -1 when absent, and parsed with a null
                // fallback mode.
                button.setButtonTintMode(TintModeParser.parse(typedArray.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }
    }
}
