/*
 * A ResourceLoader for MediaStore Uris whose behaviour is chosen by kind. Kind 0 loads any
 * MediaStore Uri through UriDataFetcher, kind 1 serves small non-video thumbnails, and other kinds
 * serve small video thumbnails. handles decides which Uris a kind accepts, and buildLoadData
 * returns null for requests out of range.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

public final class UriLoader implements ResourceLoader {

    public final int kind;
    public final Context context;

    public UriLoader(Context context, int kind) {
        this.kind = kind;
        // Kinds 1 and 2 keep the application context instead of the caller's; kind 0 keeps the
        // context as given.
        switch (kind) {
            case 1:
                context = context.getApplicationContext();
                break;
            case 2:
                context = context.getApplicationContext();
                break;
            default:
                break;
        }
        this.context = context;
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                Uri uri = (Uri) model;
                return new LoadResult(new UriCacheKey(uri), new UriDataFetcher(0, context, uri));
            case 1:
                Uri thumbUri = (Uri) model;
                // A thumbnail must fit within 512 by 384. For example, a request of 600 by 300
                // returns null, as does a request where either dimension equals Integer.MIN_VALUE.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                }
                return new LoadResult(new UriCacheKey(thumbUri), ThumbnailFetchers.create(context, thumbUri, new CallbackAdapter(context.getContentResolver())));
            default:
                Uri videoUri = (Uri) model;
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    // The video path also requires the FRAME_TIME option to be exactly -1; a
                    // missing option or any other value returns null.
                    Long frameTime = (Long) options.getOption(VideoFrameOptions.FRAME_TIME);
                    if (frameTime != null && frameTime.longValue() == -1) {
                        return new LoadResult(new UriCacheKey(videoUri), ThumbnailFetchers.create(context, videoUri, new CalendarReportDrawListener(context.getContentResolver())));
                    }
                }
                return null;
        }
    }

    @Override
    public final boolean handles(Object model) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                return MediaStoreUris.isMediaStoreUri((Uri) model);
            case 1:
                Uri uri = (Uri) model;
                // Kind 1 and the default branch split MediaStore Uris on whether a path segment
                // equals "video", so each such Uri is accepted by only one of the two.
                return MediaStoreUris.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
            default:
                Uri videoUri = (Uri) model;
                return MediaStoreUris.isMediaStoreUri(videoUri) && videoUri.getPathSegments().contains("video");
        }
    }
}
