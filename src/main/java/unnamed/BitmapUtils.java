/*
 * Android image helpers that decode a URI into a downsampled RGB_565 bitmap, build the camera
 * screen's launch intent, resolve document, content and file URIs to file paths, and write a
 * bitmap out as a JPEG. The methods are static and keep no state. getPathFromUri sends every
 * provider lookup through queryDataColumn. Failures are logged and reported as null or an empty
 * string.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.camera.ComposeCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapUtils {
    public static final Bitmap decodeSampledBitmap(Context context, Uri imagePath, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size. That pass uses up its stream, so a second
            // stream is opened for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream inputStream = context.getContentResolver().openInputStream(imagePath)) {
                BitmapFactory.decodeStream(inputStream, null, options);
            }
            int height = options.outHeight;
            int width = options.outWidth;
            // RGB_565 takes two bytes per pixel, half of ARGB_8888, and has no alpha.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            int sampleSize = 1;
            if (height > reqHeight) {
                sampleSize = Math.round((float) height / reqHeight);
            }
            // If the width still exceeds reqWidth after height sampling, the width ratio replaces
            // the height ratio. Example: a 6000x1000 image with both limits at 1000 keeps
            // sampleSize 1; 6000 > 1000, so inSampleSize becomes 6. A 3000x4000 image gets
            // sampleSize 4; 750 fits, so 4 is kept.
            options.inSampleSize = width / sampleSize > reqWidth ? Math.round((float) width / reqWidth) : sampleSize;
            options.inJustDecodeBounds = false;
            try (InputStream sampledStream = context.getContentResolver().openInputStream(imagePath)) {
                return BitmapFactory.decodeStream(sampledStream, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static final Intent createCameraIntent(Context mContext, ImageFieldPropertiesValue mCameraFieldProperties) {
        Intent intent = new Intent(mContext, ComposeCameraActivity.class);
        // The field properties are serialized with the ImageFieldPropertiesValue serializer and
        // stored as the "CameraFieldProperty" extra.
        intent.putExtra("CameraFieldProperty", ParserConfig.DEFAULT.encode((ValueSerializer) ImageFieldPropertiesValue.Companion.serializer(), mCameraFieldProperties));
        return intent;
    }

    /**
     * Returns the "_data" value of the first row, or null when there is no cursor or no row. A
     * missing column makes getColumnIndexOrThrow throw, and getPathFromUri catches that around its
     * calls.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Resolves a file system path for document, content and file URIs, or returns null.
    public static final String getPathFromUri(Context context, Uri uri) {
        boolean isDocumentUri = DocumentsContract.isDocumentUri(context, uri);
        if (isDocumentUri) {
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document ID is split on ':'. For "primary:DCIM/a.jpg" the result is the
                // external storage root plus "/DCIM/a.jpg". Other volumes fall through to null.
                String[] parts = (String[]) new SplitPattern(":").split(0, docId).toArray(new String[0]);
                if ("primary".equalsIgnoreCase(parts[0])) {
                    return StringConcat.concat(Environment.getExternalStorageDirectory().toString(), "/", parts[1]);
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                String id = DocumentsContract.getDocumentId(uri);
                try {
                    Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                    // The ID is parsed as a long. A non-numeric ID throws NumberFormatException,
                    // which is caught and turned into null.
                    Uri withAppendedId = ContentUris.withAppendedId(downloadsUri, Long.valueOf(id).longValue());
                    return queryDataColumn(context, withAppendedId, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] parts = (String[]) new SplitPattern(":").split(0, docId).toArray(new String[0]);
                String type = parts[0];
                // The text before ':' picks the images, video or audio table, and any other prefix
                // leaves contentUri null. The text after ':' is matched against _id.
                Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;
                String[] selectionArgs = {parts[1]};
                try {
                    return queryDataColumn(context, contentUri, "_id=?", selectionArgs);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            try {
                return queryDataColumn(context, uri, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    public static String saveBitmapToFile(Bitmap bitmap, Context context, String fileName) {
        // An empty string, not null, means no target file was available.
        File file = MediaFileUtil.createImageFile(context, fileName, "");
        if (file == null) {
            return "";
        }
        String absolutePath = file.getAbsolutePath();
        if (absolutePath.length() == 0) {
            return "";
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(absolutePath);
            // Writes JPEG at quality 90. A failed write is only logged, and the path is returned
            // anyway.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return absolutePath;
    }
}
