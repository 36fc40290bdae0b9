/*
 * Helpers for image loading on Android. They cover bitmap config defaults chosen by API level, an
 * empty header set, quiet closing, MIME lookup from a URL-like string, a per-view RequestManager
 * kept as a view tag, asset-URI detection and target size resolution. The static fields are fixed
 * once when the class loads.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import coil.base.R;

import java.io.Closeable;

import okhttp3.Headers;

public abstract class ImageLoadingUtils {
    public static final Bitmap.Config[] SUPPORTED_CONFIGS;
    public static final Bitmap.Config DEFAULT_CONFIG;
    public static final Headers DEFAULT_HEADERS;

    static {
        // From API 26 the list also holds the config from Errors.getF16Config; below API 26 only
        // ARGB_8888 is listed.
        SUPPORTED_CONFIGS =
                Build.VERSION.SDK_INT >= 26 ? new Bitmap.Config[] { Bitmap.Config.ARGB_8888, Errors.getF16Config() } : new Bitmap.Config[] { Bitmap.Config.ARGB_8888 };
        DEFAULT_CONFIG =
                Build.VERSION.SDK_INT >= 26 ? Errors.getHardwareConfig() : Bitmap.Config.ARGB_8888;
        DEFAULT_HEADERS = new Headers.Builder().build();
    }

    /**
     * Runtime exceptions from close are rethrown; checked ones such as IOException are swallowed.
     */
    public static final void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    /**
     * Example: dir/photo.jpg?w=1#top loses the fragment, then the query, then the directories,
     * leaving extension jpg for the map lookup. A name without a dot passes an empty extension.
     */
    public static final String getMimeType(MimeTypeMap mimeTypeMap, String str) {
        if (str == null || StringUtils.isBlank(str)) {
            return null;
        }
        String path = StringUtils.substringBefore(StringUtils.substringBefore(str, '#'), '?');
        String fileName = StringUtils.substringAfterLastOr('/', path, path);
        String extension =
                StringUtils.substringAfterLastOr('.', fileName, "");
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    /**
     * Reads the tag without locking first, then re-reads it while synchronized on the view, so
     * concurrent callers share one manager, which is also registered for attach-state changes.
     */
    public static final RequestManager getRequestManager(ImageView imageView) {
        Object tag = imageView.getTag(R.id.coil_request_manager);
        RequestManager requestManager = tag instanceof RequestManager ? (RequestManager) tag : null;
        if (requestManager != null) {
            return requestManager;
        }
        synchronized (imageView) {
            Object tag2 = imageView.getTag(R.id.coil_request_manager);
            requestManager = tag2 instanceof RequestManager ? (RequestManager) tag2 : null;
            if (requestManager == null) {
                requestManager = new RequestManager(imageView);
                imageView.addOnAttachStateChangeListener(requestManager);
                imageView.setTag(R.id.coil_request_manager, requestManager);
            }
        }
        return requestManager;
    }

    /**
     * True only for the file scheme with android_asset as the first path segment.
     */
    public static final boolean isAndroidAssetUri(Uri uri) {
        return MediaUtils2.areEqual(uri.getScheme(), "file")
                && MediaUtils2.areEqual(ListUtils3.first(uri.getPathSegments()), "android_asset");
    }

    /**
     * A PixelSize gives its pixel count. Otherwise, mapped case 1 of the scale mode gives
     * Integer.MIN_VALUE, case 2 gives Integer.MAX_VALUE, and any other case goes to
     * ErrorLogger.throwUnsupported.
     */
    public static final int getSizeOrUnspecified(DragCallback dragCallback, ScaleMode2 scaleMode2) {
        if (dragCallback instanceof PixelSize) {
            return ((PixelSize) dragCallback).pixels;
        }
        int i = WhenMappings.$EnumSwitchMapping$0[scaleMode2.ordinal()];
        if (i == 1) {
            return Integer.MIN_VALUE;
        }
        if (i == 2) {
            return Integer.MAX_VALUE;
        }
        ErrorLogger.throwUnsupported();
        return 0;
    }
}
