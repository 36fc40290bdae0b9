/*
 * Connects a TextView to an emoji-compat helper. The constructor wraps the view in a TypedHolder,
 * and filtering, enabling and applying are forwarded to that holder's target, cast to
 * DiffCallbackBase. loadEmojiAttributes reads the emojiCompatEnabled attribute of
 * AppCompatTextView, defaulting to true when it is absent, and applies the result.
 */
package unnamed;

import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;

public final class EmojiTextViewHelper {
    public final TextView textView;
    public final TypedHolder helper;

    public EmojiTextViewHelper(TextView textView) {
        this.textView = textView;
        this.helper = new TypedHolder(textView);
    }

    public final InputFilter[] getFilters(InputFilter[] inputFilterArr) {
        Object obj = this.helper.target;
        // Each forwarding method casts the same target, so a target that is not a DiffCallbackBase
        // throws ClassCastException here.
        return ((DiffCallbackBase) obj).filterInputs(inputFilterArr);
    }

    public final void loadEmojiAttributes(AttributeSet attributeSet, int i) {
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attributeSet, R.styleable.AppCompatTextView, i, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(R.styleable.AppCompatTextView_emojiCompatEnabled)) {
                z = obtainStyledAttributes.getBoolean(R.styleable.AppCompatTextView_emojiCompatEnabled, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        applyEnabled(z);
    }

    public final void setEnabled(boolean z) {
        Object obj = this.helper.target;
        ((DiffCallbackBase) obj).setEnabledState(z);
    }

    public final void applyEnabled(boolean z) {
        Object obj = this.helper.target;
        ((DiffCallbackBase) obj).applyEnabledState(z);
    }
}
