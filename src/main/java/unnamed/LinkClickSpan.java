/*
 * Clickable text span that sends clicks to an optional listener. It paints its text in a fixed
 * color, or the paint's link color, and never underlines it.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkClickSpan extends ClickableSpan {
    public final int color;
    public final LinkClickListener clickListener;

    public LinkClickSpan(int i, LinkClickListener linkClickListener) {
        this.color = i;
        this.clickListener = linkClickListener;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        view.getClass();
        LinkClickListener linkClickListener = this.clickListener;
        // With a null listener, a click does nothing.
        if (linkClickListener != null) {
            linkClickListener.onClick(view);
        }
    }

    @Override // android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.getClass();
        int i = this.color;
        // A value of -1 means no custom color, so the paint's own linkColor is used. Any other
        // value, for example 0xFF0000FF, is applied directly.
        if (i != -1) {
            textPaint.setColor(i);
        } else {
            textPaint.setColor(textPaint.linkColor);
        }
        // The underline is removed whichever color was chosen.
        textPaint.setUnderlineText(false);
    }
}
