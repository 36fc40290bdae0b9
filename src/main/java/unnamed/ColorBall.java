package unnamed;

import android.content.Context;
import android.graphics.Point;

/**
 * A corner handle of an annotation shape or text box. The handle sits on {@link #point}; the
 * shape draws the handle's artwork (the resource given here) around that point. While a handle is
 * dragged, the previous position holds where it was when the move began.
 */
public class ColorBall {

    public final Point point;
    private final int resourceId;
    private final int id;
    private int previousX;
    private int previousY;

    public ColorBall(Context context, int resourceId, Point point, int id) {
        this.resourceId = resourceId;
        this.point = point;
        this.id = id;
        this.previousX = point.x;
        this.previousY = point.y;
    }

    public int getX() {
        return point.x;
    }

    public void setX(int x) {
        point.x = x;
    }

    public int getY() {
        return point.y;
    }

    public void setY(int y) {
        point.y = y;
    }

    public int getPreviousX() {
        return previousX;
    }

    public void setPreviousX(int previousX) {
        this.previousX = previousX;
    }

    public int getPreviousY() {
        return previousY;
    }

    public void setPreviousY(int previousY) {
        this.previousY = previousY;
    }
}
