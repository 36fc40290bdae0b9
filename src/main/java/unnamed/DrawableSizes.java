/*
 * Reports a drawable's pixel height or width. It prefers the dimensions of the backing bitmap when
 * the drawable is a BitmapDrawable that has one, and falls back to the drawable's intrinsic size
 * otherwise. It also exposes bitmap configs chosen by API level.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class DrawableSizes {
    /**
     * On API 26 and above the allowed list adds a second config from Unreachable. Below that,
     * ARGB_8888 is the only entry.
     */
    public static final Bitmap.Config[] allowedConfigs = (Build.VERSION.SDK_INT >= 26 ? new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Unreachable.extraConfig()} : new Bitmap.Config[]{Bitmap.Config.ARGB_8888});
    public static final Bitmap.Config defaultConfig = (Build.VERSION.SDK_INT >= 26 ? Unreachable.preferredConfig() : Bitmap.Config.ARGB_8888);

    public static final int getBitmapHeight(Drawable drawable) {
        Bitmap bitmap;
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        // A BitmapDrawable whose bitmap is null also takes the intrinsic path, which Android
        // reports as -1 for drawables with no intrinsic size.
        return ((bitmapDrawable == null || (bitmap = bitmapDrawable.getBitmap()) == null) ? drawable.getIntrinsicHeight() : bitmap.getHeight());
    }

    public static final int getBitmapWidth(Drawable drawable) {
        Bitmap bitmap;
        BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        return ((bitmapDrawable == null || (bitmap = bitmapDrawable.getBitmap()) == null) ? drawable.getIntrinsicWidth() : bitmap.getWidth());
    }
}
