/*
 * Handles the result of an image pick or capture for ComposeCameraActivity, then finishes the
 * activity or hands the selection back to it. With kind 0 it resolves a single Uri to a readable
 * file path, copying the image into a file when no readable path exists, and returns that path
 * with field metadata as the activity result. Any other kind appends picked Uris as ImageItem
 * entries to the activity's selected images, capped by the field's maximum image count, then calls
 * finishWithImages. The activity's props must be set before a non-null result arrives, or the
 * uninitialized-property error is thrown.
 */
package unnamed;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.camera.ComposeCameraActivity;

import java.util.ArrayList;
import java.util.List;

public final class ComposeCameraResultHandler implements ResultCallback3 {
    public final int kind;
    public final ComposeCameraActivity activity;

    public ComposeCameraResultHandler(ComposeCameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // unnamed.ResultCallback3
    public final void onResult(Object obj) {
        int kind = this.kind;
        ComposeCameraActivity composeCameraActivity = this.activity;
        // Kind 0 handles a single image Uri, any other kind a list of picked Uris.
        switch (kind) {
            case 0:
                Uri resultUri = (Uri) obj;
                int singleInitial = ComposeCameraActivity.INITIAL_INT;
                // A null Uri finishes the activity with result code 0, Activity.RESULT_CANCELED.
                if (resultUri == null) {
                    composeCameraActivity.setResult(0);
                    composeCameraActivity.finish();
                    return;
                }
                String string;
                try {
                    try {
                        // Read permission (flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION) is
                        // persisted only above API 29 and only for persistable Uris; a
                        // SecurityException is logged and processing goes on without it.
                        if (Build.VERSION.SDK_INT > 29 && MediaFileUtil.isPersistableUri(resultUri)) {
                            composeCameraActivity.getContentResolver().takePersistableUriPermission(resultUri, 1);
                        }
                    } catch (SecurityException e) {
                        e.printStackTrace();
                    }
                    // The path comes from the _data column; a null cursor, an empty cursor, a
                    // missing column or any exception leaves the path null.
                    String[] strArr = {"_data"};
                    Cursor cursorQuery = composeCameraActivity.getContentResolver().query(resultUri, strArr, null, null, null);
                    if (cursorQuery != null) {
                        try {
                            if (cursorQuery.moveToFirst()) {
                                int columnIndex = cursorQuery.getColumnIndex(strArr[0]);
                                string = columnIndex >= 0 ? cursorQuery.getString(columnIndex) : null;
                            } else {
                                string = null;
                            }
                        } catch (Throwable failure) {
                            try {
                                throw failure;
                            } catch (Throwable rethrown) {
                                ButtonContent.closeFinally(cursorQuery, failure);
                                throw rethrown;
                            }
                        }
                        // After a successful read the cursor is closed here; an error on close is
                        // only logged.
                        try {
                            cursorQuery.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        string = null;
                    }
                } catch (Exception e) {
                    string = null;
                    e.printStackTrace();
                }
                String str = string;
                // A null or unreadable path falls back to copying the image from the Uri with the
                // field's save option; an empty returned path is turned into null so it counts as
                // failure.
                if (!MediaFileUtil.isReadableFile(str)) {
                    ImageFieldPropertiesValue imageFieldPropertiesValue = composeCameraActivity.props;
                    if (imageFieldPropertiesValue == null) {
                        MediaUtils2.throwUninitializedProperty("props");
                        throw null;
                    }
                    String strSaveUriAsImage = MediaFileUtil.saveUriAsImage(resultUri, composeCameraActivity, "", imageFieldPropertiesValue.imageSaveOption, true);
                    if (strSaveUriAsImage.length() == 0) {
                        strSaveUriAsImage = null;
                    }
                    str = strSaveUriAsImage;
                }
                // A usable path finishes with RESULT_OK (-1) and carries the path, field id,
                // original Uri string and onload flag as extras.
                if (str != null) {
                    Intent intent = new Intent();
                    intent.putExtra("CAPTURED_IMAGE_FILE_PATH", str);
                    ImageFieldPropertiesValue imageFieldPropertiesValue2 = composeCameraActivity.props;
                    if (imageFieldPropertiesValue2 == null) {
                        MediaUtils2.throwUninitializedProperty("props");
                        throw null;
                    }
                    intent.putExtra("FIELD_ID", imageFieldPropertiesValue2.fieldId);
                    intent.putExtra("IS_FROM_CAMERA", true);
                    intent.putExtra("GALLERY_URI_STRING", resultUri.toString());
                    ImageFieldPropertiesValue imageFieldPropertiesValue3 = composeCameraActivity.props;
                    if (imageFieldPropertiesValue3 == null) {
                        MediaUtils2.throwUninitializedProperty("props");
                        throw null;
                    }
                    intent.putExtra("IS_ONLOAD_CALL", imageFieldPropertiesValue3.isOnLoadCall);
                    composeCameraActivity.setResult(-1, intent);
                    composeCameraActivity.finish();
                    return;
                }
                // Neither the query nor the copy produced a path, so the activity finishes with
                // result code 0.
                composeCameraActivity.setResult(0);
                composeCameraActivity.finish();
                return;
            default:
                List<Uri> uris = (List) obj;
                int multiInitial = ComposeCameraActivity.INITIAL_INT;
                uris.getClass();
                ArrayList arrayList = composeCameraActivity.selectedImagePaths;
                // An empty list returns without finishing the activity or changing the selection.
                if (!uris.isEmpty()) {
                    ImageFieldPropertiesValue imageFieldPropertiesValue4 = composeCameraActivity.props;
                    if (imageFieldPropertiesValue4 == null) {
                        MediaUtils2.throwUninitializedProperty("props");
                        throw null;
                    }
                    // A maximum of zero or less means no limit. Otherwise the slots left are
                    // maximum minus (already selected plus pendingMode), floored at 0; for example
                    // maximum 5, 3 selected and pendingMode 1 leave 1 slot.
                    int maxCount = imageFieldPropertiesValue4.maxImageCount;
                    int size = Integer.MAX_VALUE;
                    if (maxCount > 0) {
                        int remaining = maxCount - (arrayList.size() + composeCameraActivity.pendingMode);
                        if (remaining < 0) {
                            remaining = 0;
                        }
                        size = remaining;
                    }
                    // The slot count bounds which Uris ListUtils3.take returns for adding.
                    for (Uri uri : (List<Uri>) ListUtils3.take(uris, size)) {
                        try {
                            if (Build.VERSION.SDK_INT > 29 && MediaFileUtil.isPersistableUri(uri)) {
                                composeCameraActivity.getContentResolver().takePersistableUriPermission(uri, 1);
                            }
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                        uri.getClass();
                        ImageItem item = new ImageItem(2);
                        item.uri = uri;
                        arrayList.add(item);
                    }
                    // finishWithImages runs whenever the list was non-empty, even if no slot was
                    // left and nothing was added.
                    composeCameraActivity.finishWithImages();
                    return;
                }
                return;
        }
    }
}
