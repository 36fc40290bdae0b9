/*
 * Makes a blurred, downscaled copy of a bitmap with the RenderScript blur intrinsic. It also
 * supplies equality, a hash and disk-cache key bytes built only from constants. As a result, every
 * instance matches every other for caching.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;
import java.util.Objects;

public final class BlurTransformation extends sm1 {
    public final Context appContext;

    public BlurTransformation(Context context) {
        Context applicationContext = context.getApplicationContext();
        // getClass forces a NullPointerException at construction if the context has no application
        // context.
        applicationContext.getClass();
        this.appContext = applicationContext;
    }

    /**
     * Ignores bitmapPool and the two size arguments. The result is always one eighth of the input
     * on each side.
     */
    @Override
    public final Bitmap b(km1 bitmapPool, Bitmap bitmap, int i, int i2) {
        bitmapPool.getClass();
        bitmap.getClass();
        // Rounds each side times 0.125, so 1080x720 becomes 135x90. A side under 4 pixels rounds
        // to 0, which createScaledBitmap rejects. The false flag skips filtering.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.125f), Math.round(bitmap.getHeight() * 0.125f), false);
        // A separate copy is the output buffer, so the blur reads one allocation and writes
        // another.
        Bitmap bitmap2 = Bitmap.createBitmap(createScaledBitmap);
        bitmap2.getClass();
        RenderScript create = RenderScript.create(this.appContext);
        ScriptIntrinsicBlur create2 = ScriptIntrinsicBlur.create(create, Element.U8_4(create));
        Allocation createFromBitmap = Allocation.createFromBitmap(create, createScaledBitmap);
        Allocation createFromBitmap2 = Allocation.createFromBitmap(create, bitmap2);
        try {
            // 25 is the largest radius the intrinsic accepts; on the 1/8 image it spans about 200
            // original pixels.
            create2.setRadius(25.0f);
            create2.setInput(createFromBitmap);
            create2.forEach(createFromBitmap2);
            // Copies the result out before the allocations are destroyed below.
            createFromBitmap2.copyTo(bitmap2);
            createScaledBitmap.recycle();
            createFromBitmap.destroy();
            createFromBitmap2.destroy();
            create2.destroy();
            create.destroy();
            return bitmap2;
        } catch (Throwable th) {
            // The failure path frees the same objects and then rethrows, so nothing leaks on
            // either outcome.
            createScaledBitmap.recycle();
            createFromBitmap.destroy();
            createFromBitmap2.destroy();
            create2.destroy();
            create.destroy();
            throw th;
        }
    }

    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof BlurTransformation) && Float.valueOf(25.0f).equals(Float.valueOf(25.0f)) && Float.valueOf(0.125f).equals(Float.valueOf(0.125f));
    }

    public final int hashCode() {
        return Objects.hash("com.google.android.libraries.places.widget.internal.photoviewer.BlurTransformation", Float.valueOf(25.0f), Float.valueOf(0.125f));
    }

    /**
     * The key is fixed text plus two fixed bytes, with no per-instance data, consistent with
     * equals.
     */
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.getClass();
        byte[] bytes = "blurred".getBytes(tt2.a);
        bytes.getClass();
        messageDigest.update(bytes);
        messageDigest.update((byte[]) new byte[]{-6, 1});
    }
}
