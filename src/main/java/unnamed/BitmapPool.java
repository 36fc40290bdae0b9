/*
 * Declares six operations for a pool of Android Bitmaps, with get and getDirty taking a width,
 * height and Bitmap.Config.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {

  void clearMemory();

  void trimMemory(int level);

  void setSizeMultiplier(float sizeMultiplier);

  void put(Bitmap bitmap);

  Bitmap get(int width, int height, Bitmap.Config config);

  Bitmap getDirty(int width, int height, Bitmap.Config config);
}
