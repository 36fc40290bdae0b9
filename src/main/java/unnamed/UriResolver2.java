/*
 * Contract that reports whether a Uri is handled and resolves it to an object.
 */
package unnamed;

import android.net.Uri;

public interface UriResolver2 {
    boolean canHandle(Uri uri);
    Object resolve(Uri uri);
}
