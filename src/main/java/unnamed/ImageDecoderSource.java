/*
 * Contract for an image source: report its type and orientation, decode a bitmap with given
 * options, check support, and reset.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser;

public interface ImageDecoderSource {
   ImageHeaderParser.ImageType getImageType();

   Bitmap decodeBitmap(BitmapFactory.Options options);

   boolean isSupported() throws DecodeException;

   void reset();

   int getOrientation();
}
