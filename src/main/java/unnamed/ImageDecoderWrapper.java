/*
 * Decodes images into bitmap resources through ImageDecoder, in a mode chosen by type. A type-1
 * instance wraps a type-0 instance: it turns a ByteBuffer source into an ImageDecoder source and
 * hands it on. A type-0 instance converts its source with Logger8.toSource and decodes it itself.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ImageDecoderWrapper implements SourceDecoder {
   public final int type;
   public final Object delegate;
   
   public ImageDecoderWrapper(int type) {
	   this.type = type;
	   switch (this.type) {
	   case 1:
			delegate = new ImageDecoderWrapper(0);
			return;
		default:
			delegate = new ApiHelper();
	   }
   }


   @Override
   public final Resource2 decode(Object source, int width, int height, KeyedOptions options) throws IOException {
       switch (this.type) {
       case 0:
   			return this.decodeSource(Logger8.toSource(source), width, height, options);
		default:
		       ImageDecoder.Source imageSource = ImageDecoder.createSource((ByteBuffer) source);
		       return ((ImageDecoderWrapper) delegate).decodeSource(imageSource, width, height, options);
       }
   }

	@Override
	public final boolean handles(Object source, KeyedOptions options) {
		switch (this.type) {
		// handles reports true for every type; type 0 still calls Logger8.toSource first.
		case 0:
			Logger8.toSource(source);
		default:
			return true;
		}
	}

   /**
    * Runs on the type-0 instance, whose delegate is the ApiHelper passed to the result; the size
    * listener receives the requested width, height and options.
    */
   public BitmapResourceHolder decodeSource(ImageDecoder.Source source, int width, int height, KeyedOptions options) throws IOException {
      Bitmap bitmap = ImageDecoder.decodeBitmap(source, new DecodeSizeListener(width, height, options));
      if (Log.isLoggable("BitmapImageDecoder", 2)) {
         bitmap.getWidth();
         bitmap.getHeight();
      }

      return new BitmapResourceHolder((ApiHelper) this.delegate, bitmap);
   }

}
