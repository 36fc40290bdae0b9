/*
 * Drawable shape that draws a stored Path with the given paint; both type values draw the same
 * way.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.shapes.Shape;

public final class PathShape extends Shape {

    public final int type;

    public final Path path;

    public PathShape(Path path, int type) {
        super();
        this.type = type;
        this.path = path;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        int i = this.type;
        Path path = this.path;
        // A null canvas or paint throws here, before any drawing.
        canvas.getClass();
        paint.getClass();
        switch (i) {
            case 0:
                // A null path draws nothing.
                if (path != null) {
                    canvas.drawPath(path, paint);
                }
                break;
            default:
                if (path != null) {
                    canvas.drawPath(path, paint);
                }
                break;
        }
    }
}
