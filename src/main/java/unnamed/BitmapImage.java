/*
 * Wraps a Bitmap as a sized drawable that draws it at the origin, always reports ready, and gets
 * its size in bytes from MiscUtils.byteCount.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public final class BitmapImage implements SizedDrawable {
    public final Bitmap bitmap;

    public BitmapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, null);
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final long getSize() {
        return MiscUtils.byteCount(this.bitmap);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two images are equal when MediaUtils2.areEqual accepts their bitmaps.
        return (other instanceof BitmapImage) && MediaUtils2.areEqual(this.bitmap, ((BitmapImage) other).bitmap);
    }

    @Override
    public final int hashCode() {
        // Combines a constant true flag with the bitmap's hash times 31; the flag is the same for
        // every instance.
        return Boolean.hashCode(true) + (this.bitmap.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Always reports shareable=true, matching the constant flag in hashCode.
        return "BitmapImage(bitmap=" + this.bitmap + ", shareable=true)";
    }

    @Override
    public final int getWidth() {
        return this.bitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        return this.bitmap.getHeight();
    }
}
