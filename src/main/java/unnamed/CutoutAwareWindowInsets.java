/*
 * Window-insets implementation whose bounding-rect queries are answered from the stored
 * displayCutout, after CutoutBoundsMapper.toBoundsIndex converts the requested inset type into the
 * index passed to displayCutout.
 */
package unnamed;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.util.List;

public final class CutoutAwareWindowInsets extends BaseWindowInsetsImpl {
    /**
     * Overridden with an empty body, so calling it leaves these insets unchanged.
     */
    @Override
    public void consumeDisplayCutout() {
    }

    public CutoutAwareWindowInsets(WindowInsetsCompat host, CutoutAwareWindowInsets other) {
        super(host, other);
    }

    public CutoutAwareWindowInsets(WindowInsetsCompat host, WindowInsets impl) {
        super(host, impl);
    }

    @Override
    public List<Rect> getBoundingRects(int type) {
        return this.displayCutout.getBoundingRects(CutoutBoundsMapper.toBoundsIndex(type));
    }

    @Override
    public List<Rect> getBoundingRectsIgnoringVisibility(int type) {
        return this.displayCutout.getBoundingRectsIgnoringVisibility(CutoutBoundsMapper.toBoundsIndex(type));
    }
}
