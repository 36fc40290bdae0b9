/*
 * Bundles a bitmap, canvas, draw scope and border path as public mutable fields that start null,
 * with equals, hashCode and toString over all four. Nothing here creates or fills them; callers
 * assign each field.
 */
package unnamed;

public final class BorderCache {
    public BitmapHolder imageBitmap = null;
    public DrawCanvas canvas = null;
    public CanvasDrawScope canvasDrawScope = null;
    public AndroidPath borderPath = null;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BorderCache) {
                BorderCache borderCache = (BorderCache) obj;
                // Fields are compared pairwise in declaration order and the check stops at the
                // first mismatch; because the fields are mutable, equality and hash change
                // whenever a field is reassigned.
                return MediaUtils2.areEqual(this.imageBitmap, borderCache.imageBitmap) && MediaUtils2.areEqual(this.canvas, borderCache.canvas) && MediaUtils2.areEqual(this.canvasDrawScope, borderCache.canvasDrawScope) && MediaUtils2.areEqual(this.borderPath, borderCache.borderPath);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        BitmapHolder bitmapHolder = this.imageBitmap;
        // Fields are folded in declaration order, multiplying by 31 before the next is added; a
        // null field adds 0, so a cache with all four null hashes to 0.
        int iHashCode = (bitmapHolder == null ? 0 : bitmapHolder.hashCode()) * 31;
        DrawCanvas drawCanvas = this.canvas;
        int iHashCode2 = (iHashCode + (drawCanvas == null ? 0 : drawCanvas.hashCode())) * 31;
        CanvasDrawScope canvasDrawScope = this.canvasDrawScope;
        int iHashCode3 = (iHashCode2 + (canvasDrawScope == null ? 0 : canvasDrawScope.hashCode())) * 31;
        AndroidPath androidPath = this.borderPath;
        return iHashCode3 + (androidPath != null ? androidPath.hashCode() : 0);
    }

    @Override
    public final String toString() {
        BitmapHolder bitmapHolder = this.imageBitmap;
        DrawCanvas drawCanvas = this.canvas;
        CanvasDrawScope canvasDrawScope = this.canvasDrawScope;
        AndroidPath androidPath = this.borderPath;
        return "BorderCache(imageBitmap=" + bitmapHolder + ", canvas=" + drawCanvas + ", canvasDrawScope=" + canvasDrawScope + ", borderPath=" + androidPath + ")";
    }
}
