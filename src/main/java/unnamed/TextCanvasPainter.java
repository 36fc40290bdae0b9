/*
 * Draws text onto a canvas at a moving cursor, using the fill and stroke paints of the shared text
 * state. Each call draws at the current position and then moves cursorX right by the text's
 * measured width.
 */
package unnamed;

import android.graphics.Canvas;

public class TextCanvasPainter extends AdapterFactory
{
    public final TextStyles paintContext;
    public float cursorX;
    public float cursorY;
    
    public TextCanvasPainter(final TextStyles paintContext, final float cursorX, final float cursorY) {
        this.paintContext = paintContext;
        this.cursorX = cursorX;
        this.cursorY = cursorY;
    }
    
    @Override
    public void processText(final String s) {
        final TextStyles paintContext = this.paintContext;
        final Canvas canvas = (Canvas)paintContext.canvas;
        // Nothing is drawn while the context is not visible, but the cursor still advances below.
        if (paintContext.isVisible()) {
            if (((TextPaintHolder)paintContext.state).hasFill) {
                canvas.drawText(s, this.cursorX, this.cursorY, ((TextPaintHolder)paintContext.state).fillPaint);
            }
            // Stroke is drawn after fill, so the outline lies on top.
            if (((TextPaintHolder)paintContext.state).hasStroke) {
                canvas.drawText(s, this.cursorX, this.cursorY, ((TextPaintHolder)paintContext.state).strokePaint);
            }
        }
        // Width comes from the fill paint even when only stroke was drawn. For example, a 30 px
        // word moves cursorX from 10 to 40.
        this.cursorX += ((TextPaintHolder)paintContext.state).fillPaint.measureText(s);
    }
}
