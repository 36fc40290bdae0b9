package unnamed;

import android.text.TextPaint;

/**
 * Moves a cursor through the whole text using the paint's text-run cursor rules, always measured
 * left to right.
 */
public final class BidiCursorNavigator extends AbstractSuspendTask {
    public final CharSequence text;
    public final TextPaint paint;

    public BidiCursorNavigator(CharSequence text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
    }

    // Cursor option 0: position after the given offset.
    @Override
    public final int getCursorAfter(int i) {
        // The range always covers the full text, so the offset must lie between 0 and
        // text.length().
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, 0);
    }

    // Cursor option 2: position before the given offset.
    @Override
    public final int getCursorBefore(int i) {
        return this.paint.getTextRunCursor(this.text, 0, this.text.length(), false, i, 2);
    }
}
