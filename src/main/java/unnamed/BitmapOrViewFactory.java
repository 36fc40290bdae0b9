/*
 * A UnaryFunction with two behaviours chosen by mode: mode 0 decodes a byte array into a
 * TransformableImageAdapter wrapping a Bitmap, and any other mode builds a NestedScrollFrameLayout
 * from a Context. The two int fields change meaning with the mode: they are source and target
 * density when decoding, and view id and height when building a view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

public final class BitmapOrViewFactory implements UnaryFunction {
   public final int density;
   public final int mode;
   public final int size;

   public BitmapOrViewFactory(int density, int size, int mode) {
      this.mode = mode;
      this.density = density;
      this.size = size;
   }

   // Decodes the bytes, scaling down when the source density is higher than the target
   private static TransformableImageAdapter decodeImage(byte[] bytes, int density, int targetDensity) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Only scales down. When the source density is at or below the target, the options keep
      // their defaults and the image decodes at native size; e.g. 480 against a target of 240
      // decodes at half width and height.
      if (density > targetDensity) {
         options.inDensity = density;
         options.inTargetDensity = targetDensity;
      }

      Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
      BitmapHolder holder = new BitmapHolder(bitmap);
      return new TransformableImageAdapter(holder);
   }

   private static View createView(Context context, int id, int height) {
      View view = new NestedScrollFrameLayout(context);
      view.setId(id);
      // -1 is MATCH_PARENT, so the view fills its parent's width at the given height.
      view.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
      return view;
   }

   @Override
   public final Object invoke(Object input) {
      switch (this.mode) {
         case 0:
            return decodeImage((byte[])input, this.density, this.size);
         default:
            return createView((Context)input, this.density, this.size);
      }
   }
}
