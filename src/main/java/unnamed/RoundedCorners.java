/*
 * Glide bitmap transformation that copies a bitmap into a pooled bitmap of the same size with
 * corners rounded by a fixed pixel radius. Two instances with the same radius are equal and hash
 * alike. The disk cache key is the class identifier bytes followed by the radius, so each radius
 * gets its own cached result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCorners extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.RoundedCorners".getBytes(ResourceKey.CHARSET);
    public final int roundingRadius;

    public RoundedCorners(int roundingRadius) {
        // A radius of zero or less is rejected when the object is built.
        ObjectUtils.checkArgument("roundingRadius must be greater than 0.", roundingRadius > 0);
        this.roundingRadius = roundingRadius;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RoundedCorners) {
            return this.roundingRadius == ((RoundedCorners) obj).roundingRadius;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed class constant is mixed with the radius, so any two instances with equal radii
        // hash the same.
        return AnimationSpecFactory.combineHash(-569625254, AnimationSpecFactory.combineHash(this.roundingRadius, 17));
    }

    @Override
    public final Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        Paint paint = BitmapHelper.DEFAULT_PAINT;
        int radius = this.roundingRadius;
        ObjectUtils.checkArgument("roundingRadius must be greater than 0.", radius > 0);
        Bitmap.Config config = BitmapHelper.getNonNullConfig(bitmap);
        // The source may differ from the input bitmap; when it does, it goes back to the pool
        // after drawing.
        Bitmap source = BitmapHelper.getAlphaSafeBitmap(bitmapPool, bitmap);
        // The output keeps the source size; outWidth and outHeight are not used.
        Bitmap result = bitmapPool.getDirty(source.getWidth(), source.getHeight(), config);
        result.setHasAlpha(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        BitmapShader bitmapShader = new BitmapShader(source, tileMode, tileMode);
        Paint roundPaint = new Paint();
        roundPaint.setAntiAlias(true);
        roundPaint.setShader(bitmapShader);
        // With CLAMP tiling and a rectangle exactly the bitmap's size, the image is painted once,
        // and only the area inside the rounded shape is drawn.
        RectF rectF = new RectF(0.0f, 0.0f, result.getWidth(), result.getHeight());
        // Drawing happens under the shared bitmap lock, and the canvas is detached from the bitmap
        // before unlocking.
        Lock lock = BitmapHelper.BITMAP_LOCK;
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // getDirty can return stale pixels, so the bitmap is cleared to transparent before
            // drawing.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float f = radius;
            canvas.drawRoundRect(rectF, f, f, roundPaint);
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        if (!source.equals(bitmap)) {
            bitmapPool.put(source);
        }
        return result;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written as four big-endian bytes, so 16 becomes 00 00 00 10.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.roundingRadius).array());
    }
}
