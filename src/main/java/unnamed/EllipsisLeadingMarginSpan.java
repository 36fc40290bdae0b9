/*
 * Reserves no margin and draws nothing. On the layout's last line, when that line is ellipsized,
 * it translates the canvas horizontally by the line-start offset plus the ellipsis offset, so
 * later drawing on the same canvas is shifted.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class EllipsisLeadingMarginSpan implements LeadingMarginSpan {

    @Override
    public final void drawLeadingMargin(Canvas canvas, android.graphics.Paint paint, int i, int i2, int i3, int i4, int i5, CharSequence charSequence, int i6, int i7, boolean z, Layout layout) {
        if (layout != null && paint != null) {
            int lineForOffset = layout.getLineForOffset(i6);
            // Only the line holding the paragraph's start offset is checked, and it must be the
            // layout's last line.
            if (lineForOffset != layout.getLineCount() - 1) {
                return;
            }
            ThreadLocal threadLocal = TextDirectionHelper.THREAD_LOCAL;
            if (layout.getEllipsisCount(lineForOffset) > 0) {
                float lineStart = ColorResources.lineStartOffset(layout, lineForOffset, paint);
                float shift = ColorResources.ellipsisOffset(layout, lineForOffset, paint) + lineStart;
                // A zero shift is skipped, so the canvas is translated only when it actually
                // moves.
                if (shift == 0.0f) {
                    return;
                }
                canvas.getClass();
                canvas.translate(shift, 0.0f);
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean z) {
        return 0;
    }
}
