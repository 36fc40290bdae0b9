/*
 * Holds the paints, path and rectangles for a text label with an arrow drawn for an ArcGaugeView2,
 * with sizes fixed at construction. All dimensions are converted from dp to whole pixels using the
 * system display density.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextPaint;

public final class ValueHighlighter {
    public final ArcGaugeView2 host;
    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public final Path arrowPath;
    public final Rect bounds;
    public final Rect padRect;
    public final PointF arrowPoint;
    public final Rect textBounds;
    public final Paint.FontMetrics fontMetrics;
    public final int cornerRadius;
    public final int paddingH;
    public final int paddingV;
    public int arrowSize;
    public boolean dirty;
    public String text;

    public ValueHighlighter(ArcGaugeView2 host) {
        this.host = host;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG for both paints.
        this.backgroundPaint = new Paint(1);
        this.textPaint = new TextPaint(1);
        this.arrowPath = new Path();
        this.bounds = new Rect(0, 0, 0, 0);
        this.padRect = new Rect(0, 0, 0, 0);
        this.arrowPoint = new PointF();
        this.textBounds = new Rect();
        this.fontMetrics = new Paint.FontMetrics();
        this.arrowSize = (int) dpToPx(10.0f);
        this.cornerRadius = (int) dpToPx(14.0f);
        this.paddingH = (int) dpToPx(5.0f);
        this.paddingV = (int) dpToPx(5.0f);
        this.text = "";
        int padding = (int) dpToPx(8.0f);
        // padRect holds 8dp insets on all four sides rather than a position.
        this.padRect.set(padding, padding, padding, padding);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(Color.parseColor("#c0000000"));
        this.textPaint.setTextSize(dpToPx(12.0f));
        // -1 is 0xFFFFFFFF, opaque white.
        this.textPaint.setColor(-1);
    }

    public static float dpToPx(float dp) {
        ZmlViewUtils instance = ZmlViewUtils.instance;
        // Uses the system resources' density, e.g. 10dp at density 2.75 gives 27.5, which the int
        // casts above truncate to 27.
        return Resources.getSystem().getDisplayMetrics().density * dp;
    }
}
