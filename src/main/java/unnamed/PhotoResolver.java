/*
 * Resolves a picked image Uri into a PhotoResult and hands it to a one-shot callback. loadPhoto
 * queries the content resolver for a file path and display name, opens an image decoder on the
 * stream, and decodes a sampled bitmap requested at 600 by 600. It then looks for a usable path.
 * For Google Photos Uris without a path, it runs a blocking task that may fill one in; otherwise
 * it reads the EXIF orientation and rotates the bitmap. Failure ends in a PhotoResult with no
 * path.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zoho.creator.ui.form.FormUtils;

public final class PhotoResolver {
    public Context context;
    public ResultCallback callback;
    public ResultRequestLauncher primaryRequest;
    public ResultRequestLauncher secondaryRequest;

    public final void loadPhoto(Uri uri) {
        if (uri != null) {

            // Counters act as mutable boxes for the path and rotation, so the blocking task below
            // can write into them.
            Counter realPath = new Counter(0);
            Counter rotate = new Counter(0);
            String displayName = "";

            int orientation = 0;

            try {
                String[] proj = {"_data"};
                Context applicationContext = context;
                applicationContext.getClass();

                Cursor cursor = applicationContext.getContentResolver().query(uri, proj, null, null, null);
                if (cursor != null) {
                    try {
                        cursor.moveToFirst();
                        realPath.value = cursor.getString(cursor.getColumnIndex(proj[0]));
                        // The display name is read only when its column exists, so it stays empty
                        // otherwise.
                        int nameIndex = cursor.getColumnIndex("_display_name");
                        if (nameIndex >= 0) {
                            String name = cursor.getString(nameIndex);

                            name.getClass();
                            displayName = name;
                        }
                    } finally {
                        cursor.close();
                    }
                }
            } catch (Exception e) {
                // A failed query delivers an empty result but does not return, so the later steps
                // still run. Their deliver calls do nothing, because the callback has already been
                // cleared.
                this.deliver(new PhotoResult());
            }

            try {
                Context applicationContext = context;
                applicationContext.getClass();
                ImageUtils.createImageDecoder(applicationContext.getContentResolver().openInputStream(uri), displayName);
            } catch (Exception e) {
                // Decoder creation failures are only printed and do not stop the load.
                e.printStackTrace();
            }

            Context decodeContext = context;
            decodeContext.getClass();

            Bitmap bitmap = FormUtils.decodeSampledBitmap(decodeContext, uri, 600, 600);

            // A null bitmap, meaning the decode failed, ends in an empty result at the bottom.
            if (bitmap != null) {

                if (realPath.value == null) {
                    String uriString = uri.toString();
                    uriString.getClass();

                    if (StringUtils.contains(uriString, "com.google.android.apps.photos.contentprovider", false)) {
                        // runBlocking waits for the helper, which receives rotate, this, uri and
                        // realPath, so realPath is read back only after it returns.
                        CoroutineLauncher.runBlocking(new AppSettingsHelper(rotate, this, uri, realPath, null, 5));
                        Object path = realPath.value;
                        // The path must be non-empty; an empty string counts as failure.
                        if (path != null && ((CharSequence) path).length() > 0) {
                            PhotoResult result = new PhotoResult();
                            result.path = (String) realPath.value;
                            this.deliver(result);
                        } else {
                            this.deliver(new PhotoResult());
                        }
                        return;
                    }
                }

                Object path = realPath.value;
                if (path != null && ((CharSequence) path).length() > 0) {
                    try {
                        ExifReader exifReader = new ExifReader((String) realPath.value);
                        // Reads the Orientation tag, with 0 as the default.
                        orientation = exifReader.readInt(0, "Orientation");
                    } catch (Exception ex) {
                        // orientation stays 0 when the EXIF data cannot be read
                    }

                    // The rotated bitmap serves only as a success check; the result carries the
                    // path, not the bitmap.
                    if (BaseAuthHandler.rotateBitmap(bitmap, orientation) != null) {
                        PhotoResult result = new PhotoResult();
                        result.path = (String) realPath.value;
                        this.deliver(result);
                        return;
                    }
                    this.deliver(new PhotoResult());
                    return;
                }
                this.deliver(new PhotoResult());
                return;
            }
            this.deliver(new PhotoResult());
        } else this.deliver(new PhotoResult());
    }


    public final void deliver(PhotoResult result) {
        ResultCallback callback = this.callback;
        if (callback != null) {
            // Clearing the callback before invoking it makes deliver one-shot, so a later call on
            // the same load delivers nothing.
            this.callback = null;

            callback.invoke(result);
        }
    }
}
