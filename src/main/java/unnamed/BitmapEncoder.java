/*
 * Writes a bitmap resource to a file by compressing it, taking the format and quality from the
 * encode options. When no format is set, the bitmap's alpha channel decides between PNG and JPEG.
 * Output goes through a BufferedFileOutput built over the file stream and the pool given to the
 * constructor. encode reports true once compression and close finish, and false when any of these
 * steps throws IOException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public final class BitmapEncoder implements Binding2 {
   public static final Option FORMAT_OPTION = new Option<>("com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionFormat", null, Option.EMPTY_UPDATER);
   public static final Option QUALITY_OPTION = Option.a(90, "com.bumptech.glide.load.resource.bitmap.BitmapEncoder.CompressionQuality");
   public final BitmapPool2 bitmapPool;

   public BitmapEncoder(BitmapPool2 bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   @Override
   public final ResourceSource getEncodeStrategy(KeyedOptions options) {
      // Returns TRANSFORMED for every set of options; the options argument is not read.
      return ResourceSource.TRANSFORMED;
   }

   @Override
   public final boolean encode(Object data, File file, KeyedOptions options) {
      Resource2 resource = (Resource2) data;
      BitmapPool2 pool = this.bitmapPool;
      Bitmap bitmap = (Bitmap) resource.get();
      Option formatOption = FORMAT_OPTION;
      Bitmap.CompressFormat format = (Bitmap.CompressFormat) options.getOption(formatOption);
      if (format == null) {
         // Keep transparency only when the bitmap has an alpha channel.
         if (bitmap.hasAlpha()) {
            format = Bitmap.CompressFormat.PNG;
         } else {
            format = Bitmap.CompressFormat.JPEG;
         }
      }

      bitmap.getWidth();
      bitmap.getHeight();
      int logTimeInit = LogTime.a;
      SystemClock.elapsedRealtimeNanos();
      // The quality is unboxed straight from the option, so a null value here would throw
      // NullPointerException.
      int quality = (Integer) options.getOption(QUALITY_OPTION);
      OutputStream stream = null;

      boolean success;
      try {
         FileOutputStream fileStream = new FileOutputStream(file);
         stream = fileStream;
         // stream is reassigned to the wrapper so that the finally block closes the outer buffered
         // stream, not the bare file stream.
         stream = new BufferedFileOutput(fileStream, pool);
         bitmap.compress(format, quality, stream);
         stream.close();
         success = true;
      } catch (IOException e) {
         success = false;
      } finally {
         // Closing again here covers the path where compress threw before the first close; an
         // IOException from this close is ignored.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }
      }

      if (Log.isLoggable("BitmapEncoder", 2)) {
         Objects.toString(format);
         Util.getBitmapByteSize(bitmap);
         SystemClock.elapsedRealtimeNanos();
         Objects.toString(options.getOption(formatOption));
         bitmap.hasAlpha();
      }

      return success;
   }

}
