/*
 * Picks a Fetcher for one piece of data according to a mode number fixed at construction, so one
 * class serves several factory uses. Modes 1, 2, 3 and 6 always wrap the Bitmap, byte array,
 * ByteBuffer or Drawable they are given. The other modes check the ImageSource scheme and return
 * null when it does not match. Each mode casts data to the type it expects, so input of another
 * type throws ClassCastException.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.nio.ByteBuffer;
import java.util.List;

public final class FetcherFactory2 implements NodeFactory {
   public final int switching_field;

   public FetcherFactory2(int switching_field) {
      this.switching_field = switching_field;
   }

   @Override
   public Fetcher create(Object data, FetchContext options, ImageContext imageContext) {
      // Scheme modes are 0 for asset files, 4 for content, 5 for data, 7 for other files, 8 for
      // jar:file, and any other value for android.resource; each ResourceFetcher gets a different
      // kind number from 0 to 4.
      int type = this.switching_field;
      Fetcher fetcher = null;
      switch (type) {
         case 0: {
            ImageSource source = (ImageSource) data;
            Bitmap.Config[] configs = DrawableSizes.allowedConfigs;
            // Only file sources whose first path segment is android_asset.
            return MediaUtils2.areEqual(source.scheme, "file") && MediaUtils2.areEqual(firstSegment(AccountLookup.getPathSegments(source)), "android_asset") ? new ResourceFetcher(source, options, 0)
                  : fetcher;
         }
         case 1: {
            Bitmap bitmap = (Bitmap) data;
            return new BitmapFetcher(bitmap);
         }
         case 2: {
            byte[] bytes = (byte[]) data;
            return new ObjectFetcher(bytes, options, 0);
         }
         case 3: {
            ByteBuffer buffer = (ByteBuffer) data;
            return new ObjectFetcher(buffer, options, 1);
         }
         case 4: {
            ImageSource source = (ImageSource) data;
            return MediaUtils2.areEqual(source.scheme, "content") ? new ContentFetcher(source, options) : fetcher;
         }
         case 5: {
            ImageSource source = (ImageSource) data;
            return MediaUtils2.areEqual(source.scheme, "data") ? new ResourceFetcher(source, options, 1) : fetcher;
         }
         case 6: {
            Drawable drawable = (Drawable) data;
            return new ObjectFetcher(drawable, options, 2);
         }
         case 7: {
            ImageSource source = (ImageSource) data;
            String scheme = source.scheme;
            // A null scheme counts as a file source, but only when the source carries a file.
            if ((scheme == null || scheme.equals("file")) && source.file != null) {
               Bitmap.Config[] configs = DrawableSizes.allowedConfigs;
               // Leaves out android_asset paths under the file scheme, which mode 0 takes, so a
               // file source matches mode 0 or mode 7 but not both.
               if (!MediaUtils2.areEqual(source.scheme, "file") || !MediaUtils2.areEqual(firstSegment(AccountLookup.getPathSegments(source)), "android_asset")) {
                  fetcher = new ResourceFetcher(source, options, 2);
               }
            }
            return fetcher;
         }
         case 8: {
            ImageSource source = (ImageSource) data;
            return MediaUtils2.areEqual(source.scheme, "jar:file") ? new ResourceFetcher(source, options, 3) : fetcher;
         }
         default: {
            ImageSource source = (ImageSource) data;
            return MediaUtils2.areEqual(source.scheme, "android.resource") ? new ResourceFetcher(source, options, 4) : fetcher;
         }
      }
   }

   /**
    * Returns null for an empty path, so the android_asset comparison fails instead of throwing on
    * get(0).
    */
   private static Object firstSegment(List<?> segments) {
      return segments.isEmpty() ? null : segments.get(0);
   }
}
