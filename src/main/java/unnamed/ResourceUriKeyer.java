/*
 * Builds a cache key string for a Uri. For android.resource URIs it appends a dash and the
 * night-mode bits of the current configuration (uiMode & 48, Configuration.UI_MODE_NIGHT_MASK), so
 * day and night resources get different keys; other URIs use their plain string form.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;

public final class ResourceUriKeyer implements KeyGenerator3 {
    @Override // unnamed.KeyGenerator3
    public final String fetchKey(Object obj, SessionOptions sessionOptions) {
        Uri uri = (Uri) obj;
        if (MediaUtils2.areEqual(uri.getScheme(), "android.resource")) {
            Configuration configuration = sessionOptions.context.getResources().getConfiguration();
            Bitmap.Config[] configs = BitmapConfigs.VALUES;
            return uri + "-" + (configuration.uiMode & 48);
        }
        return uri.toString();
    }
}
