/*
 * Wraps BoringLayout's constructor with line spacing fixed at multiplier 1 and extra 0, leaving
 * every other setting to the caller.
 */
package unnamed;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class TextLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence text, TextPaint paint, int width,
                                                  Layout.Alignment alignment,
                                                  BoringLayout.Metrics metrics,
                                                  boolean includeFontPadding,
                                                  TextUtils.TruncateAt ellipsize,
                                                  int ellipsizedWidth) {
        // The trailing true is useFallbackLineSpacing, so line heights from fallback fonts are
        // included when measuring.
        return new BoringLayout(text, paint, width, alignment, 1.0F, 0.0F, metrics,
                includeFontPadding, ellipsize, ellipsizedWidth, true);
    }

}
