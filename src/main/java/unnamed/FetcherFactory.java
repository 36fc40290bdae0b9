/*
 * Picks a fetcher for a source object by the kind fixed at construction. The URI kinds return null
 * when the URI's scheme or support check does not match, so callers must handle a null result.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;

public final class FetcherFactory implements Fetcher {
    public final int kind;

    public FetcherFactory(int i) {
        this.kind = i;
    }

    @Override // unnamed.Fetcher
    public final Mapper fetch(Object obj, SessionOptions sessionOptions) {
        switch (this.kind) {
            case 0:
                Uri uri = (Uri) obj;
                if (UriUtils.isSupported(uri)) {
                    return new UriFetcher(uri, sessionOptions, 0);
                }
                return null;
            case 1:
                return new DirectFetcher((Bitmap) obj, sessionOptions, 0);
            case 2:
                return new DirectFetcher((ByteBuffer) obj, sessionOptions, 1);
            case 3:
                Uri uri2 = (Uri) obj;
                if (MediaUtils2.areEqual(uri2.getScheme(), "content")) {
                    return new ContentUriFetcher(uri2, sessionOptions);
                }
                return null;
            case 4:
                return new DirectFetcher((Drawable) obj, sessionOptions, 2);
            case 5:
                return new FileFetcher((File) obj);
            // Every kind of 6 or more lands here.
            default:
                Uri uri3 = (Uri) obj;
                if (MediaUtils2.areEqual(uri3.getScheme(), "android.resource")) {
                    return new UriFetcher(uri3, sessionOptions, 1);
                }
                return null;
        }
    }
}
