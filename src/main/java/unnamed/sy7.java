package unnamed;

import android.graphics.Canvas;

/**
 * Interface for drawing onto a Canvas and reporting a width, a height, a size and a flag.
 */
public interface sy7 {
    boolean b();

    void a(Canvas canvas);

    int getWidth();

    int getHeight();

    long getSize();
}
