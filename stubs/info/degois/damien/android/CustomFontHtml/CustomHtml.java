package info.degois.damien.android.CustomFontHtml;

import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TypefaceSpan;

/**
 * Stand-in for the custom-font HTML library (not served by any registry), written from the app's
 * calls: HTML to spans as android.text.Html does it, with images through the image getter, and
 * each {@code <font face>} family that the font loader knows drawn in the loader's typeface.
 */
public final class CustomHtml {

    private CustomHtml() {
    }

    public static Spanned fromHtml(String source, int flags, FontLoader fontLoader,
                                   Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        Spanned spanned = Html.fromHtml(source == null ? "" : source, flags, imageGetter, tagHandler);
        if (fontLoader == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return spanned;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (TypefaceSpan span : builder.getSpans(0, builder.length(), TypefaceSpan.class)) {
            Typeface typeface = fontLoader.getFont(span.getFamily());
            if (typeface == null) {
                continue;
            }
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new TypefaceSpan(typeface), start, end, spanFlags);
        }
        return builder;
    }
}
