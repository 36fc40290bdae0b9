/*
 * Wraps another TransformationMethod. When the shared bidi renderer is in mode 1, it runs the
 * wrapped result through that renderer across the whole text.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class BidiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public BidiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor preview the text is returned unchanged, before the delegate or the
        // renderer is consulted.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Null text from the delegate is returned as null; for the text "abc" in mode 1, the
        // renderer receives 0, 3 and 0 along with the text.
        if (charSequence != null && BidiRenderer.getInstance().getMode() == 1) {
            return BidiRenderer.getInstance().transform(0, charSequence.length(), 0, charSequence);
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean focused, int direction, Rect previouslyFocusedRect) {
        // Focus changes go only to the delegate and are ignored when there is none.
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, focused, direction, previouslyFocusedRect);
        }
    }
}
