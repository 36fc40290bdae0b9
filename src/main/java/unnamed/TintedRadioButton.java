/*
 * RadioButton that adds support tinting to its button drawable, background and compound drawables
 * through three helpers, plus an emoji helper for caps and input filters. The constructor checks
 * the context and theme, then lets each helper read the same attributes and default style.
 * Overridden setters run the stock behaviour first and then let the matching helper re-apply its
 * tint. The support getters and setters route straight to the helpers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import androidx.appcompat.R;

public class TintedRadioButton extends RadioButton implements SupportButtonTintable {
    /**
     * Assigned in the constructor body, after the superclass constructor, so any override that the
     * superclass constructor calls sees these fields as null; that is why the overrides check for
     * null.
     */
    public final CompoundButtonTintHelper buttonTintHelper;
    public final BackgroundTintHelper backgroundHelper;
    public final TextViewHolder compoundHelper;
    /**
     * Not final and created on first use, so a helper exists whenever the first caller asks for
     * one.
     */
    public EmojiTextViewHelper emojiHelper;

    public TintedRadioButton(Context context, AttributeSet set) {
        // Uses the radioButtonStyle theme attribute as the default style.
        this(context, set, R.attr.radioButtonStyle);
    }

    public TintedRadioButton(Context context, AttributeSet set, int i) {
        super(checkedContext(context), set, i);
        ThemeChecks.checkAppCompatTheme(getContext(), this);
        // Each helper loads from the same attribute set and default style, in this order: button
        // tint, background, compound drawables, emoji.
        CompoundButtonTintHelper compoundButtonTintHelper = new CompoundButtonTintHelper(this);
        this.buttonTintHelper = compoundButtonTintHelper;
        compoundButtonTintHelper.loadFromAttributes(set, i);
        BackgroundTintHelper backgroundTintHelper = new BackgroundTintHelper(this);
        this.backgroundHelper = backgroundTintHelper;
        backgroundTintHelper.loadFromAttributes(set, i);
        TextViewHolder textViewHolder = new TextViewHolder(this);
        this.compoundHelper = textViewHolder;
        textViewHolder.loadFromAttributes(set, i);
        getEmojiTextViewHelper().loadFromAttributes(set, i);
    }

    // Runs the context check before the view is built; the context itself is passed on unchanged.
    private static Context checkedContext(Context context) {
        ThemeCheckedContextWrapper.ensureThemedResources(context);
        return context;
    }

    private EmojiTextViewHelper getEmojiTextViewHelper() {
        if (this.emojiHelper == null) {
            this.emojiHelper = new EmojiTextViewHelper(this);
        }
        return this.emojiHelper;
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.applySupportBackgroundTint();
        }
        TextViewHolder textViewHolder = this.compoundHelper;
        if (textViewHolder != null) {
            textViewHolder.applyCompoundDrawablesTints();
        }
    }

    /**
     * Support getters return null when the matching helper is absent.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            return backgroundTintHelper.getSupportBackgroundTintMode();
        }
        return null;
    }

    @Override
    public ColorStateList getSupportButtonTintList() {
        CompoundButtonTintHelper compoundButtonTintHelper = this.buttonTintHelper;
        if (compoundButtonTintHelper != null) {
            return compoundButtonTintHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonTintHelper compoundButtonTintHelper = this.buttonTintHelper;
        if (compoundButtonTintHelper != null) {
            return compoundButtonTintHelper.buttonTintMode;
        }
        return null;
    }

    public ColorStateList getSupportCompoundDrawablesTintList() {
        return this.compoundHelper.getCompoundDrawableTintList();
    }

    public PorterDuff.Mode getSupportCompoundDrawablesTintMode() {
        return this.compoundHelper.getCompoundDrawableTintMode();
    }

    @Override
    public void setAllCaps(boolean z) {
        super.setAllCaps(z);
        // Passes the caps setting to the emoji helper after TextView has applied it.
        getEmojiTextViewHelper().setAllCaps(z);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        // The helper is notified after the new drawable is in place.
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int i) {
        super.setBackgroundResource(i);
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.onSetBackgroundResource(i);
        }
    }

    @Override
    public void setButtonDrawable(int i) {
        // Resolves the resource through DrawableLoader and routes it to the Drawable overload so
        // the tint logic runs.
        setButtonDrawable(DrawableLoader.getDrawable(getContext(), i));
    }

    @Override
    public void setButtonDrawable(Drawable drawable) {
        super.setButtonDrawable(drawable);
        CompoundButtonTintHelper compoundButtonTintHelper = this.buttonTintHelper;
        if (compoundButtonTintHelper != null) {
            // hasCompatTint works as a toggle: a call that finds it set only clears it, and a call
            // that finds it clear sets it and applies the tint.
            if (compoundButtonTintHelper.hasCompatTint) {
                compoundButtonTintHelper.hasCompatTint = false;
                return;
            }
            compoundButtonTintHelper.hasCompatTint = true;
            compoundButtonTintHelper.applyTint();
        }
    }

    @Override
    public final void setCompoundDrawables(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        // Compound tints are re-applied after each change so the new drawables pick them up.
        super.setCompoundDrawables(drawable, drawable2, drawable3, drawable4);
        TextViewHolder textViewHolder = this.compoundHelper;
        if (textViewHolder != null) {
            textViewHolder.applyCompoundDrawablesTints();
        }
    }

    @Override
    public final void setCompoundDrawablesRelative(Drawable drawable, Drawable drawable2, Drawable drawable3, Drawable drawable4) {
        super.setCompoundDrawablesRelative(drawable, drawable2, drawable3, drawable4);
        TextViewHolder textViewHolder = this.compoundHelper;
        if (textViewHolder != null) {
            textViewHolder.applyCompoundDrawablesTints();
        }
    }

    public void setEmojiCompatEnabled(boolean z) {
        getEmojiTextViewHelper().setEnabled(z);
    }

    @Override
    public void setFilters(InputFilter[] inputFilterArr) {
        // Lets the emoji helper adjust the filter array before TextView stores it.
        super.setFilters(getEmojiTextViewHelper().getFilters(inputFilterArr));
    }

    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundTintHelper = this.backgroundHelper;
        if (backgroundTintHelper != null) {
            backgroundTintHelper.setSupportBackgroundTintMode(mode);
        }
    }

    @Override
    public void setSupportButtonTintList(ColorStateList colorStateList) {
        CompoundButtonTintHelper compoundButtonTintHelper = this.buttonTintHelper;
        if (compoundButtonTintHelper != null) {
            // Stores the list and sets hasButtonTintList before applyTint runs, so the tint uses
            // the new value.
            compoundButtonTintHelper.buttonTintList = colorStateList;
            compoundButtonTintHelper.hasButtonTintList = true;
            compoundButtonTintHelper.applyTint();
        }
    }

    @Override
    public void setSupportButtonTintMode(PorterDuff.Mode mode) {
        CompoundButtonTintHelper compoundButtonTintHelper = this.buttonTintHelper;
        if (compoundButtonTintHelper != null) {
            compoundButtonTintHelper.buttonTintMode = mode;
            compoundButtonTintHelper.hasButtonTintMode = true;
            compoundButtonTintHelper.applyTint();
        }
    }

    /**
     * Sets the value on the helper, then re-applies it so the change shows at once.
     */
    public void setSupportCompoundDrawablesTintList(ColorStateList colorStateList) {
        TextViewHolder textViewHolder = this.compoundHelper;
        textViewHolder.setCompoundDrawableTintList(colorStateList);
        textViewHolder.applyCompoundDrawablesTints();
    }

    public void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode) {
        TextViewHolder textViewHolder = this.compoundHelper;
        textViewHolder.setCompoundDrawableTintMode(mode);
        textViewHolder.applyCompoundDrawablesTints();
    }
}
