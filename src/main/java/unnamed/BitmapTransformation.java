/*
 * Adapts a bitmap-level transform to Glide's resource transformation. It resolves the requested
 * size, takes the bitmap pool from Glide, runs the subclass's transform on the resource's bitmap,
 * and wraps any new bitmap as a resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

public abstract class BitmapTransformation implements ResourceTransformation {
    /**
     * Subclasses receive concrete sizes, because SIZE_ORIGINAL has already been replaced by the
     * source bitmap's width or height.
     */
    public abstract Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int i, int i2);

    @Override
    public final Resource2 transform(Context context, Resource2 resource, int i, int i2) {
        if (AnimationSpecFactory.isValidDimensions(i, i2)) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Bitmap b = (Bitmap) resource.get();
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. For example, a 640x480 bitmap
            // requested at (MIN_VALUE, 200) is transformed at 640x200.
            if (i == Integer.MIN_VALUE) {
                i = b.getWidth();
            }
            if (i2 == Integer.MIN_VALUE) {
                i2 = b.getHeight();
            }
            Bitmap transform = transform(bitmapPool, b, i, i2);
            // Getting the input bitmap back means nothing changed, so the original resource is
            // returned rather than wrapped again.
            if (b.equals(transform)) {
                return resource;
            }
            return TransformUtils.obtain(bitmapPool, transform);
        }
        // Sizes that fail the check are reported through Logger8.fail, and null is returned if
        // that call returns.
        Logger8.fail(ViewAndMathUtils.buildFiveParts(i, i2, "Cannot apply transformation on width: ", " or height: ", " less than or equal to zero and not Target.SIZE_ORIGINAL"));
        return null;
    }
}
