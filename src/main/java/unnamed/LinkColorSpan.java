/*
 * A ClickableSpan that paints its text in a fixed colour with no underline. Clicking does nothing,
 * and linkInfo is stored but never read here.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class LinkColorSpan extends ClickableSpan {
    public final RecordItem linkInfo;
    public final int linkColor;

    public LinkColorSpan(RecordItem linkInfo, int linkColor) {
        this.linkInfo = linkInfo;
        this.linkColor = linkColor;
    }

    @Override
    public final void onClick(View widget) {
        // Clicks are not handled by this span.
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // This turns off ClickableSpan's default underline, and the colour overrides the paint's
        // link colour.
        ds.setUnderlineText(false);
        ds.setColor(this.linkColor);
    }
}
