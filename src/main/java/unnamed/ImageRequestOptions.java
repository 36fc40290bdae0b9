/*
 * Image effect contract that supplies a transform matrix. It has defaults for the magnification
 * filter and size creation, and for building a drawable through ImageLoaderFactory from a
 * one-element list holding this object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;

public interface ImageRequestOptions extends ImageEffect {
   // GL_LINEAR
   default int getMagFilter() {
      return 9729;
   }

   Matrix getTransform();

   default PixelSize createSize(int width, int height) {
      return new PixelSize(width, height);
   }

   @Override
   default ImageLoadResult createDrawable(Context context, boolean enabled) {
      return ImageLoaderFactory.create(context, ListFactory.of(this), ImmutableObjectArrayList.EMPTY, enabled);
   }
}
