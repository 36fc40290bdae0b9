/*
 * Opens data for a model on request, with the branch chosen by dataType. With dataType 0, a File
 * is opened through an AssetHolders holder; any other value opens a thumbnail stream for a content
 * Uri. c opens the data, stores it in inputStreamData and reports it to the callback; b closes
 * what c stored; cancel does nothing; d reports LOCAL for both branches. forUri builds the Uri
 * variant with dataType 1.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

public final class UriThumbnailFetcher implements ma4 {

    /**
     * Packs four collaborators into a FeatureCoordinator; openThumbnailStream casts them back as
     * host to ContentQuery, velocityVector to ContentResolver, listener to the header parser list
     * and valueVector to BitmapPool2, so those assignments must stay matched.
     */
    public static UriThumbnailFetcher forUri(final Context context, final Uri uri, final ContentQuery contentQuery) {
        final BitmapPool2 bitmapPool2 = Glide.get(context)
                .getArrayPool();
        final List imageHeaderParsers = Glide.get(context)
                .getRegistry()
                .getImageHeaderParsers();
        final ContentResolver contentResolver = context.getContentResolver();
        final FeatureCoordinator coordinator = new FeatureCoordinator();
        coordinator.host = contentQuery;
        coordinator.valueVector = bitmapPool2;
        coordinator.velocityVector = contentResolver;
        coordinator.listener = imageHeaderParsers;
        return new UriThumbnailFetcher(uri, coordinator, 1);
    }

    /**
     * A File when dataType is 0 and a Uri otherwise; c and openThumbnailStream cast it to that
     * type.
     */
    public final Comparable model;
    /**
     * An AssetHolders when dataType is 0 and a FeatureCoordinator otherwise.
     */
    public final Object resourceHolder;
    /**
     * Set by c only after a successful open, so b does nothing if c failed or was never called.
     */
    public Object inputStreamData;
    public final int dataType;
    private void clearPendingState() {}

    public UriThumbnailFetcher(final Comparable model, final Object resourceHolder, final int dataType) {
        this.dataType = dataType;
        this.model = model;
        this.resourceHolder = resourceHolder;
    }

    @Override
    public final Class a() {
        switch (dataType) {
            case 0:
                return ((AssetHolders) resourceHolder).getDataClass();
            default:
                return InputStream.class;
        }
    }
    @Override
    public final void b() {
        // Errors while closing are ignored, so b never throws an IOException.
        switch (dataType) {
            case 0:
                final Object data = this.inputStreamData;
                if (data != null) {
                    try {
                        ((AssetHolders) resourceHolder).close(data);
                    } catch (IOException e) {}
                }
                return;
            default:
                final InputStream inputStream = (InputStream) this.inputStreamData;
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {}
                }
        }
    }

    @Override
    public final void c(final Priority priority, final ResultCallback4 callback) {
        switch (dataType) {
            case 0:
                try {
                    // Only FileNotFoundException is reported through onFailure2; any other
                    // exception propagates to the caller of c.
                    final Object data = ((AssetHolders) resourceHolder).open((File) this.model);
                    this.inputStreamData = data;
                    callback.onSuccess(data);
                    return;
                } catch (FileNotFoundException e) {
                    callback.onFailure2(e);
                    return;
                }
            default:
                try {
                    // If no thumbnail is found, this returns null and onSuccess receives null.
                    final InputStream inputStream = this.openThumbnailStream();
                    this.inputStreamData = inputStream;
                    callback.onSuccess(inputStream);
                    return;
                } catch (FileNotFoundException e) {
                    callback.onFailure2(e);
                }
        }
    }
    private void clearFetchState() {}

    @Override
    public final void cancel() {
        switch (dataType) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final fb4 d() {
        switch (dataType) {
            case 0:
                return fb4.LOCAL;
            default:
                return fb4.LOCAL;
        }
    }

    public InputStream openThumbnailStream() throws FileNotFoundException {
        final FeatureCoordinator coordinator = (FeatureCoordinator) this.resourceHolder;
        final ContentResolver contentResolver = (ContentResolver) coordinator.velocityVector;
        final Uri uri = (Uri) this.model;
        String path = null;
        Cursor cursor = null;

        // Look up the path of the thumbnail file for this uri
        try {
            // The first column of the first row is taken as the thumbnail path; a
            // SecurityException leaves the path null.
            cursor = ((ContentQuery) coordinator.host).query(uri);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (SecurityException e) {
            if (Log.isLoggable("ThumbStreamOpener", 3)) {
                Objects.toString(uri);
            }
        } finally {
            // The cursor is closed even when the query throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        InputStream thumbnailStream = null;
        // A null or empty path, a missing file or a zero-length file leaves thumbnailStream null.
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists() && 0L < file.length()) {
                final Uri fileUri = Uri.fromFile(file);
                try {
                    // A NullPointerException is rethrown as FileNotFoundException so c's catch
                    // passes it to onFailure2.
                    thumbnailStream = contentResolver.openInputStream(fileUri);
                } catch (NullPointerException e) {
                    throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri)
                            .initCause(e);
                }
            }
        }

        // The orientation is read from the original content, not from the thumbnail
        int orientation = -1;
        // Orientation is read only when a thumbnail stream exists; any IOException or
        // NullPointerException leaves it at -1.
        if (thumbnailStream != null) {
            InputStream originalStream = null;
            try {
                originalStream = contentResolver.openInputStream(uri);
                orientation = ApiRequestHelper.getOrientation((List) coordinator.listener, originalStream,
                        (BitmapPool2) coordinator.valueVector);
            } catch (IOException | NullPointerException e) {
                if (Log.isLoggable("ThumbStreamOpener", 3)) {
                    Objects.toString(uri);
                }
            } finally {
                if (originalStream != null) {
                    try {
                        // The original stream is used only to read orientation and is closed here,
                        // ignoring close errors.
                        originalStream.close();
                    } catch (IOException e) {}
                }
            }
        }

        // -1 marks an unknown orientation and returns the bare stream; a value such as 90 returns
        // a vw5 built from that orientation and the stream.
        return orientation != -1 ? new vw5(orientation, thumbnailStream) : thumbnailStream;
    }
}
