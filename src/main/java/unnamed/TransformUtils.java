/*
 * A resource with two modes, fixed by the constructor. Type 0 holds a Bitmap and the BitmapPool it
 * returns to on recycle. Type 1 holds Resources and another resource, wrapping that resource's
 * bitmap in a new BitmapDrawable and delegating size, recycling and initialization to it.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public final class TransformUtils implements Resource2, Initializable {
    public final Object data;
    public final int type;
    public final Object wrapped;

    public static TransformUtils create(BitmapPool bitmapPool, Bitmap bitmap) {
        // A null bitmap yields null here instead of the constructor's failure.
        if (bitmap == null) {
            return null;
        }
        return new TransformUtils(bitmapPool, bitmap);
    }

    @Override
    public final void recycle() {
        switch (type) {
            case 0:
                ((BitmapPool) wrapped).put((Bitmap) data);
                return;
            default:
                ((Resource2) wrapped).recycle();
                return;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return Bitmap.class;
            default:
                return BitmapDrawable.class;
        }
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return (Bitmap) data;
            default:
                // Each call builds a new drawable around the wrapped resource's bitmap.
                return new BitmapDrawable((Resources) data, (Bitmap) ((Resource2) wrapped).get());
        }
    }

    @Override
    public final int getSize() {
        switch (type) {
            case 0:
                // Size is computed from the bitmap itself.
                return AnimationSpecFactory.getBitmapSize((Bitmap) data);
            default:
                return ((Resource2) wrapped).getSize();
        }
    }

    @Override
    public final void initialize() {
        switch (type) {
            case 0:
                ((Bitmap) data).prepareToDraw();
                return;
            default:
                Resource2 resource2 = (Resource2) wrapped;
                // The wrapped resource is initialized only if it also implements Initializable;
                // otherwise nothing happens.
                if (resource2 instanceof Initializable) {
                    ((Initializable) resource2).initialize();
                    return;
                }
                return;
        }
    }

    public TransformUtils(BitmapPool bitmapPool, Bitmap bitmap) {
        this.type = 0;
        // A null bitmap or pool fails at construction with the given message.
        MediaUtils2.requireNotNullWithMessage(bitmap, "Bitmap must not be null");
        this.data = bitmap;
        MediaUtils2.requireNotNullWithMessage(bitmapPool, "BitmapPool must not be null");
        this.wrapped = bitmapPool;
    }

    public TransformUtils(Resources resources, Resource2 resource2) {
        this.type = 1;
        MediaUtils2.requireNotNullWithMessage(resources, "Argument must not be null");
        this.data = resources;
        MediaUtils2.requireNotNullWithMessage(resource2, "Argument must not be null");
        this.wrapped = resource2;
    }
}
