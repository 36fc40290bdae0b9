/*
 * Callback pair for a bitmap load: success receives the pool and the bitmap, failure receives
 * nothing.
 */
package unnamed;

import android.graphics.Bitmap;

public interface Nameable
{
  void onBitmapLoaded(BitmapPool bitmapPool, Bitmap bitmap);

  void onLoadFailed();
}
