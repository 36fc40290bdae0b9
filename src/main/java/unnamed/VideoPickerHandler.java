package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.interfaces.VideoGalleryHandlerInterface;
import com.zoho.creator.ui.base.media.model.video.VideoResult;
import com.zoho.creator.ui.camera.R;

import java.util.List;

/**
 * Picks a video through the system photo picker when available, otherwise through a PICK intent,
 * and hands one VideoResult to the pending callback.
 */
public final class VideoPickerHandler implements VideoGalleryHandlerInterface {
    public final Context context;
    public final ActivityLauncher pickVideoLauncher;
    public final ActivityLauncher captureVideoLauncher;
    public VideoResultHandler pendingCallback;
    public final String tag;

    /**
     * Registers with the fragment when one is given, otherwise with the activity, which must then
     * be a ResultRegistryActivity or the cast throws.
     */
    public VideoPickerHandler(Activity activity, androidx.fragment.app.Fragment fragment, String tag) {
        this.tag = tag;
        if (fragment != null) {
            this.context = fragment.requireContext();
            this.pickVideoLauncher = fragment.registerForActivityResult(new PermissionContract(1), new VideoPickerResultCallback(this, 0));
            this.captureVideoLauncher = fragment.registerForActivityResult(new PickContract(), new VideoPickerResultCallback(this, 1));
            return;
        }
        this.context = activity;
        PermissionContract contract = new PermissionContract(1);
        VideoPickerResultCallback resultCallback = new VideoPickerResultCallback(this, 2);
        ResultRegistryActivity registryActivity = (ResultRegistryActivity) activity;
        this.pickVideoLauncher = registryActivity.registerForActivityResult(contract, resultCallback);
        this.captureVideoLauncher = registryActivity.registerForActivityResult(new PickContract(), new VideoPickerResultCallback(this, 3));
    }

    @Override
    public final void pickVideo(VideoResultHandler callback) {
        Context context = this.context;
        if (PickerUtils.isPhotoPickerAvailable(context)) {
            ActivityLauncher launcher = this.pickVideoLauncher;
            if (launcher != null) {
                launcher.launch(StyleResolver.buildPickRequest(PickerConfig.VIDEO));
                // The callback is stored only after launching, and only when a launcher exists;
                // with no launcher the request is dropped silently.
                this.pendingCallback = callback;
            }
            return;
        }
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setType("video/*");
        if (queryIntentActivities.size() > 0) {
            ZCBaseUtilKt.launchIntent(context, intent, new TripleArgTask(this, intent, callback, 28), null, 24);
            return;
        }
        // No app can handle the pick, so the user sees an alert and the callback is never called.
        String message = context.getResources().getString(R.string.form_message_noactionstoperform);
        AlertDialogUtil.showAlertDialog(context, message, "", false);
    }

    public final void onActivityResult(LauncherResult activityResult) {
        // A result code of -1 is RESULT_OK; anything else, or OK with no data, reports code 101 as
        // a failure.
        if (activityResult.resultCode == -1 && this.context != null) {
            Intent data = activityResult.data;
            if (data != null) {
                handleResultUri(data.getData());
                return;
            }
            deliverResult(new VideoResult(101));
            return;
        }
        deliverResult(new VideoResult(101));
    }

    public final void handleResultUri(Uri resultUri) {
        if (resultUri != null) {
            String fileName = null;
            // Minus one marks an unknown size, kept when the provider has no size column value.
            long fileSize = -1;
            String displayName = "";
            Context context = this.context;
            if (KotlinChecks.areEqual(resultUri.getScheme(), "file")) {
                fileName = resultUri.getLastPathSegment();
                // Only names with a dot are trimmed to the part before the first dot, so
                // "clip.v2.mp4" gives "clip"; a name with no dot keeps its full text.
                String[] nameParts = fileName != null ? (String[]) ViewAndMathUtils.splitWithLimit(0, "\\.", fileName).toArray(new String[0]) : null;
                if (nameParts != null && nameParts.length > 1) {
                    fileName = MediaFileUtil.normalizeFileName(nameParts[0]);
                }
            } else {
                Cursor cursor = context.getContentResolver().query(resultUri, null, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            // getColumnIndex gives -1 for a missing column, and isNull then
                            // throws; the catch below logs it and the video goes on with the
                            // defaults.
                            int columnIndex = cursor.getColumnIndex("_size");
                            if (!cursor.isNull(columnIndex)) {
                                fileSize = cursor.getLong(columnIndex);
                            }
                            displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            String[] nameParts = (String[]) new PatternSplitter("\\.").split(0, displayName).toArray(new String[0]);
                            if (nameParts != null && nameParts.length > 1) {
                                fileName = MediaFileUtil.formatFileName(nameParts[0]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
            // When the resolved path is not an existing file, the content is copied into a local
            // output file named by tag and base name.
            String filePath = UriPathResolver.getPath(context, resultUri);
            if (!MediaFileUtil.fileExists(filePath)) {
                String baseName = fileName != null ? fileName : "";
                filePath = MediaFileUtil.copyToFile(resultUri, context, MediaFileUtil.getOutputFile(context, this.tag, baseName));
            }
            if (filePath != null) {
                // With no dotted name, fileName stays null and the name becomes "null.mp4".
                String videoName = fileName + ".mp4";
                VideoResult videoResult = new VideoResult(100);
                videoResult.filePath = filePath;
                videoResult.fileName = videoName;
                videoResult.uri = resultUri;
                videoResult.displayName = displayName;
                videoResult.fileSize = fileSize;
                deliverResult(videoResult);
            } else {
                deliverResult(new VideoResult(101));
            }
            return;
        }
        deliverResult(new VideoResult(101));
    }

    /**
     * Clears the callback after each delivery so one request is answered at most once.
     */
    public final void deliverResult(VideoResult data) {
        VideoResultHandler videoResultHandler = this.pendingCallback;
        if (videoResultHandler != null) {
            videoResultHandler.invoke(data);
        }
        this.pendingCallback = null;
    }
}
