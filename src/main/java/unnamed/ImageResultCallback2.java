/*
 * Casts each image result to ImageResult2 and forwards it to the stored function, and reports type
 * 1. With the no-argument constructor, function stays null until it is assigned.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.ImageResult;

public final class ImageResultCallback2 implements ImageResultCallback {
   public UnaryFunction function;

    public ImageResultCallback2(UnaryFunction function) {
      this.function=function;
   }

    public ImageResultCallback2() {
    }

    @Override
   public void onResult(ImageResult imageResult) {
      ImageResult2 result = (ImageResult2) imageResult;
      this.function.invoke(result);
   }

   @Override
   public int getType()
   {
       return 1;
   }
}
