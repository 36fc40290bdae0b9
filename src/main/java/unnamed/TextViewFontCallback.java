/*
 * Receives the outcome of an asynchronous font load for one TextView. Failures are ignored. On
 * success, API 28 and up with a weight other than -1 rebuild the typeface with that weight and bit
 * 2 of the style. The font is applied only while the holder still has asyncFontPending set, and
 * the TextView is held weakly, so a collected view is skipped.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class TextViewFontCallback extends AbstractSuspendTask {
    public final TextViewHolder $textViewsHolder;
    public final int $weightValue;
    public final int $style;
    public final WeakReference $textViewRef;

    public TextViewFontCallback(TextViewHolder textViewHolder, int i, int i2, WeakReference weakReference) {
        this.$textViewsHolder = textViewHolder;
        this.$weightValue = i;
        this.$style = i2;
        this.$textViewRef = weakReference;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        int i2 = this.$weightValue;
        // Below API 28, or with weight -1, the loaded typeface is used unchanged.
        if (Build.VERSION.SDK_INT >= 28 && i2 != -1) {
            typeface = TypefaceHelper.create(typeface, i2, (this.$style & 2) != 0);
        }
        TextViewHolder textViewHolder = this.$textViewsHolder;
        // If the holder no longer expects this async font, the result is dropped and the holder is
        // left untouched.
        if (textViewHolder.asyncFontPending) {
            textViewHolder.fontTypeface = typeface;
            // The typeface is stored in the holder even when the view has already been collected.
            TextView textView = (TextView) this.$textViewRef.get();
            if (textView != null) {
                int iG = textViewHolder.style;
                // An attached view gets the update posted to its message queue; a detached one is
                // set directly, using the holder's style.
                if (textView.isAttachedToWindow()) {
                    textView.post(new DispatchTask2(textView, typeface, iG, 0));
                } else {
                    textView.setTypeface(typeface, iG);
                }
            }
        }
    }
}
