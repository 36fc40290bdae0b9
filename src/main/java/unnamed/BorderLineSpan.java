/*
 * Draws a box around a run of text lines as each line's background. It paints an optional fill,
 * then a stroked border whose top edge appears only on the starting line and whose bottom edge
 * appears only on the ending line. The CellStyle indent shifts the left edge inward. The paint's
 * color, stroke width and style are saved first and restored at the end, so the Paint the caller
 * passes in is left as it was.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public final class BorderLineSpan implements LineBackgroundSpan {
    public final CellStyle style;
    public final int firstLine;
    public final int lastLine;
    public final boolean drawBorder;

    public BorderLineSpan(CellStyle style, int firstLine, int lastLine, boolean drawBorder) {
        this.firstLine = firstLine;
        this.lastLine = lastLine;
        this.style = style;
        this.drawBorder = drawBorder;
    }

    @Override
    public final void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence charSequence, int start, int end, int layoutLineCount) {
        // Calculate indent
        CellStyle style = this.style;
        // In PX units the indent is the pixel count if positive; other units multiply the size by
        // 10. In every case the result is then reduced by 1. For example, PX 8 gives 7, size 1.5
        // gives 15 and then 14, and PX 0 gives -1, so there is no shift.
        ValueTriple indentValue = style.indent;
        int indent = 0;
        if (indentValue != null) {
            SizeUnit unit = (SizeUnit) indentValue.third;
            Float size = (Float) indentValue.second;
            Integer pixels = (Integer) indentValue.first;
            if (unit == SizeUnit.PX) {
                if (pixels.intValue() > 0) {
                    indent = pixels;
                }
            } else if (size > 0.0F) {
                indent = (int) (size * 10.0F);
            }
            indent--;
        }

        // Adjust left based on indent or original left
        int lineLeft = left;
        // Only a positive indent moves the left edge.
        if (indent > 0) {
            lineLeft = left + indent;
        }

        // Saved so they can be restored after drawing.
        int originalColor = p.getColor();
        float strokeWidth = p.getStrokeWidth();
        Paint.Style originalStyle = p.getStyle();

        // Draw filled background if drawBorder is true
        if (this.drawBorder) {
            Integer valueOf = style.backgroundColor;
            if (valueOf != null) {
                p.setColor(valueOf.intValue());
                p.setStyle(Paint.Style.FILL);
                c.drawRect(lineLeft, top, right, bottom, p);
            }
        }

        // Use the border color if drawBorder is true
        if (this.drawBorder) {
            // Without drawBorder the stroke keeps the paint's incoming color, because the fill
            // step above also runs only with drawBorder.
            Integer valueOf = style.borderColor;
            if (valueOf != null) {
                p.setColor(valueOf.intValue());
            }
        }

        // Calculate border width
        ValueTriple borderWidth = style.borderWidth;
        int borderSize;
        // Takes the width only from a PX value, and otherwise strokes with 1 pixel.
        if (borderWidth != null && (SizeUnit) borderWidth.third == SizeUnit.PX) {
            borderSize = (Integer) borderWidth.first;
        } else {
            borderSize = 1;
        }
        p.setStrokeWidth(borderSize);

        // The right edge sits at right minus the border width, e.g. 200 - 2 = 198, and the top and
        // bottom lines also end there.
        int y = right - borderSize;

        p.setStyle(Paint.Style.STROKE);

        // Draw top line if condition met
        if (start <= this.firstLine) {
            // Draws the top edge only on a line whose start offset is at or before firstLine.
            c.drawLine(lineLeft, top, y, top, p);
        }

        // Draw bottom line if condition met
        if (end >= this.lastLine) {
            // Draws the bottom edge only on a line whose end offset reaches lastLine.
            c.drawLine(lineLeft, bottom, y, bottom, p);
        }

        // Draw left line
        c.drawLine(lineLeft, top, lineLeft, bottom, p);

        // Draw right line
        c.drawLine(y, top, y, bottom, p);

        // Restore original values
        p.setColor(originalColor);
        p.setStrokeWidth(strokeWidth);
        p.setStyle(originalStyle);
    }
}
