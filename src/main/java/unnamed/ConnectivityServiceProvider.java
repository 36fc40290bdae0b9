/*
 * Supplies the system ConnectivityManager from a stored Context through get(), and separately
 * offers a static helper that rates an image format's MIME type as renderer capability flags.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

public final class ConnectivityServiceProvider implements ValueProvider5 {
    public final Context context;

    public ConnectivityServiceProvider(Context context) {
        // getClass() dereferences context, so a null Context fails here with NullPointerException
        // rather than later in get().
        context.getClass();
        this.context = context;
    }

    /**
     * Returns capability 4 for image types handled at the running SDK level, 1 for a MIME that
     * MimeUtils.isSupportedMime accepts but this level does not handle, and 0 for a null or
     * rejected MIME; e.g. image/avif yields 4 on SDK 34 and 1 on SDK 33.
     */
    public static int getImageMimeFlags(DrmSession format) {
        String mimeType = format.mimeType;
        if (mimeType != null && MimeUtils.isSupportedMime(mimeType)) {
            String mimeType2 = format.mimeType;
            mimeType2.getClass();
            switch (mimeType2) {
                case "image/jpeg":
                case "image/webp":
                case "image/bmp":
                case "image/png":
                    return BaseRenderer.makeFlags(4, 0, 0, 0);
                case "image/avif":
                    if (Build.VERSION.SDK_INT >= 34) {
                        return BaseRenderer.makeFlags(4, 0, 0, 0);
                    }
                    break;
                case "image/heic":
                case "image/heif":
                    if (Build.VERSION.SDK_INT >= 26) {
                        return BaseRenderer.makeFlags(4, 0, 0, 0);
                    }
                    break;
            }
            return BaseRenderer.makeFlags(1, 0, 0, 0);
        }
        return BaseRenderer.makeFlags(0, 0, 0, 0);
    }

    @Override
    public Object get() {
        return (ConnectivityManager) this.context.getSystemService("connectivity");
    }

    /**
     * This overload skips the null check; flag is not stored.
     */
    public ConnectivityServiceProvider(Context context, boolean flag) {
        this.context = context;
    }
}
