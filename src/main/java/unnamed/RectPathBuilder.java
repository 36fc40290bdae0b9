package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class RectPathBuilder extends Path {

    public final boolean useRectFastPath;
    public final ArrayList<RectF> pendingRects = new ArrayList<>();
    public boolean dirty = false;

    /**
     * Shared by every instance, so recycled RectF objects from one path can be reused by another;
     * it is not synchronized.
     */
    public static ArrayList<RectF> rectPool = null;

    public RectPathBuilder() {
        // The merge-and-pool path is used only on API 34 and newer, and older releases draw each
        // rect at once.
        this.useRectFastPath = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
    }

    /**
     * Steps through <code>selectionRects</code> and adds a rectilinear version of that region to path.
     * @param selectionRects rectangles to convert to rectilinear path
     */
    public final void appendRectsAsPath(final java.util.List<RectF> selectionRects) {
        if (selectionRects.isEmpty()) {
            return;
        }

        // A single rect needs no outline tracing.
        if (selectionRects.size() == 1) {
            // Avoiding calculation
            super.addRect(
                    selectionRects.get(0).left,
                    selectionRects.get(0).top,
                    selectionRects.get(0).right,
                    selectionRects.get(0).bottom,
                    Direction.CW);
            return;
        }

        // The loop below lowers this to the first rect that does not touch the block above it, and
        // the rest is drawn by a recursive call.
        int lastBottomBreakEnd = selectionRects.size() - 1;

        RectF topLastRect = selectionRects.get(0);

        // Attempt to create a rectilinear block without interior voids
        boolean splitNeeded = false;
        // The outline runs down the left edges from the first rect, then back up the right edges
        // in reverse order, and forms one closed shape.
        this.moveTo(topLastRect.left, topLastRect.top);
        for (int i = 1; i < selectionRects.size(); i++) {
            RectF topRect = selectionRects.get(i);
            // Zero-width rects are skipped, so they neither change the outline nor break the
            // block.
            if (topRect.width() == 0) {
                continue;
            }
            // A gap between this rect and the previous one ends the current block
            if (topLastRect.bottom < topRect.top || topLastRect.left > topRect.right ||
                    topLastRect.right < topRect.left) {
                splitNeeded = true;
                lastBottomBreakEnd = i;
                break;
            }

            if (topLastRect.left != topRect.left) {
                this.lineTo(topLastRect.left, topRect.top); // vert
                this.lineTo(topRect.left, topRect.top); // horiz
            }
            topLastRect = topRect;
        }
        RectF bottomLastRect = topLastRect;
        this.lineTo(bottomLastRect.left, bottomLastRect.bottom); // vert
        this.lineTo(bottomLastRect.right, bottomLastRect.bottom); // horiz

        // Walks back from the last connected rect to the first to trace the right side upward.
        for (int i = lastBottomBreakEnd - 1; i > -1; i--) {
            RectF bottomRect = selectionRects.get(i);
            if (bottomRect.width() == 0) {
                continue;
            }
            if (bottomLastRect.right != bottomRect.right) {
                this.lineTo(bottomLastRect.right, bottomLastRect.top); // vert
                this.lineTo(bottomRect.right, bottomLastRect.top); // horiz
            }
            bottomLastRect = bottomRect;
        }

        this.lineTo(bottomLastRect.right, bottomLastRect.top); // vert
        this.close();

        if (splitNeeded) {
            // The rects after the gap are drawn as their own closed block or blocks.
            appendRectsAsPath(selectionRects.subList(lastBottomBreakEnd, selectionRects.size()));
        }
    }

    @Override
    public void addRect(@NonNull RectF rect, @NonNull Direction dir) {
        rect.getClass();dir.getClass();
        if (!this.useRectFastPath) {
            super.addRect(rect.left, rect.top, rect.right, rect.bottom, dir);
            return;
        }
        // A rect that lies wholly inside the last pending rect is dropped.
        if (!this.pendingRects.isEmpty() && pendingRects.get(pendingRects.size() - 1).contains(rect)) {
            return; // Skipping
        }

        // A rect with the same top and bottom as the last one is merged into it; others are added.
        if (this.pendingRects.isEmpty() ||
                !(Math.abs(rect.top - this.pendingRects.get(this.pendingRects.size() - 1).top) <= 0) ||
                !(Math.abs(rect.bottom - this.pendingRects.get(this.pendingRects.size() - 1).bottom) <= 0)) {

            // Rects must have same top and height to be grouped
            ArrayList<RectF> rectPool = RectPathBuilder.rectPool;
            RectF rectF;
            // A pooled RectF is reused when one is present; otherwise a new one is allocated.
            if (rectPool != null && rectPool.size() > 0) {
                rectF = (RectF) rectPool.remove(0);
            } else {
                rectF = new RectF();
            }
            rectF.set(rect);
            pendingRects.add(rectF);
        } else {
            this.pendingRects.get(this.pendingRects.size() - 1).union(rect);
        }
        this.dirty = true;
    }

    /**
     * Clears the path and, on the fast path, returns the pending rects to the pool.
     */
    @Override
    public void reset() {
        super.reset();
        if (this.useRectFastPath)  recycleRects();
    }

    /**
     * Rewinds the path and, on the fast path, returns the pending rects to the pool.
     */
    @Override
    public void rewind() {
        super.rewind();
        if (this.useRectFastPath)  recycleRects();
    }

    public final void recycleRects() {
        // The pool is created on first use and then grows with every recycled batch, because
        // nothing shrinks it.
        if (rectPool == null) {
            rectPool = new ArrayList<>(pendingRects.size());
        }
        if (rectPool != null) {
            rectPool.addAll(pendingRects);
        }
        pendingRects.clear();
        this.dirty = false;
    }

    @Override
    public void addRect(float left, float top, float right, float bottom, @NonNull Direction dir) {
        dir.getClass();
        if (!this.useRectFastPath) {
            super.addRect(left, top, right, bottom, dir);
            return;
        }
        if (!this.pendingRects.isEmpty() && pendingRects.get(pendingRects.size() - 1).contains(left, top, right,
                bottom)) {
            return; // Skipping
        }

        // A rect with the same top and bottom as the last one is merged into it; others are added.
        if (this.pendingRects.isEmpty() ||
                !(Math.abs(top - this.pendingRects.get(this.pendingRects.size() - 1).top) <= 0) ||
                !(Math.abs(bottom - this.pendingRects.get(this.pendingRects.size() - 1).bottom) <= 0)) {

            // Rects must have same top and height to be grouped
            RectF rectF = null;
            ArrayList<RectF> rectPool = RectPathBuilder.rectPool;
            if (rectPool != null) {
                // Does the same thing as the RectF overload, with the pool read through
                // removeFirstOrNull.
                RectF result = (RectF) CollectionsExt.removeFirstOrNull(rectPool);
                if (result != null) {
                    rectF = result;
                }
            }
            if (rectF == null) {
                rectF = new RectF();
            }
            rectF.set(left, top, right, bottom);
            pendingRects.add(rectF);
        } else {
            this.pendingRects.get(this.pendingRects.size() - 1).union(left, top, right, bottom);
        }
        this.dirty = true;
    }
}
