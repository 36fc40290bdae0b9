package net.nightwhistler.htmlspanner;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

/**
 * Stand-in for the HTML spanner library (not served by any registry), written from the app's
 * calls: turns an HTML fragment into styled text, with inline images loaded through the image
 * getter. Surrounding blank lines that block tags leave are trimmed, as the library does.
 */
public class HtmlSpanner {

    private final Html.ImageGetter imageGetter;

    public HtmlSpanner(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
    }

    public Spannable fromHtml(String html) {
        SpannableStringBuilder builder = new SpannableStringBuilder(
                Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        while (builder.length() > 0 && builder.charAt(builder.length() - 1) == '\n') {
            builder.delete(builder.length() - 1, builder.length());
        }
        while (builder.length() > 0 && builder.charAt(0) == '\n') {
            builder.delete(0, 1);
        }
        return builder;
    }
}
