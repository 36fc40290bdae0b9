/*
 * Wraps an animated image drawable as a Drawable-typed resource that stops it on recycle and sizes
 * it from its intrinsic dimensions.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource implements Resource2 {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
        this.drawable = animatedImageDrawable;
    }

    @Override
    public final void recycle() {
        // Stopping playback and clearing callbacks keeps the drawable from reporting animation
        // events once recycled.
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final Object get() {
        return this.drawable;
    }

    @Override
    public final int getSize() {
        // Counts two frames' worth of bytes. For example, if 4 bytes per pixel is reported, a
        // 10x10 drawable gives 4 * 100 * 2 = 800.
        return AnimationSpecFactory.getBytesPerPixel(Bitmap.Config.ARGB_8888) * (this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth()) * 2;
    }
}
