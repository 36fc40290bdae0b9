/*
 * Lets a caller pick a video and receive a VideoResult through a one-shot callback. The
 * constructor registers two result launchers on the fragment if one is given, and otherwise on the
 * activity, which must then be a ComponentActivity. pickVideo uses the photo picker when it is
 * available and otherwise a pick intent. Both routes end in handleResultUri, which finds a name
 * and size, ensures a readable file path (copying the content if needed) and calls deliverResult.
 * deliverResult calls the stored callback at most once and then clears it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.media.interfaces.VideoGalleryHandlerInterface;
import com.zoho.creator.ui.base.media.model.video.VideoResult;
import com.zoho.creator.ui.camera.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoPickerHandler implements VideoGalleryHandlerInterface {
    public final Context context;
    public final ActivityResultLauncher<PickVisualMediaRequest> pickVideoLauncher;
    public final ActivityResultLauncher<Intent> captureVideoLauncher;
    /**
     * Set when a launch starts and cleared after each delivery; a result that arrives with no
     * callback is dropped.
     */
    public Function1<? super VideoResult, Unit> pendingCallback;
    public final String tag;

    /**
     * Registration happens during construction, because androidx requires result launchers to be
     * registered before the host starts.
     */
    public VideoPickerHandler(Activity activity, androidx.fragment.app.Fragment fragment, String tag) {
        this.tag = tag;
        if (fragment != null) {
            this.context = fragment.requireContext();
            this.pickVideoLauncher = fragment.registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::handleResultUri);
            this.captureVideoLauncher = fragment.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
            return;
        }
        this.context = activity;
        ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
        ComponentActivity registryActivity = (ComponentActivity) activity;
        this.pickVideoLauncher = registryActivity.registerForActivityResult(contract, this::handleResultUri);
        this.captureVideoLauncher = registryActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
    }

    @Override
    public final void pickVideo(Function1<? super VideoResult, Unit> callback) {
        Context context = this.context;
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            ActivityResultLauncher<PickVisualMediaRequest> launcher = this.pickVideoLauncher;
            if (launcher != null) {
                launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build());
                // The callback is stored only if the launcher exists; otherwise nothing launches
                // and the callback is never called.
                this.pendingCallback = callback;
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (queryIntentActivities.size() > 0) {
            // The pick opens through the capture launcher, whose result comes back to onActivityResult.
            ZCBaseUtilKt.launchIntentSafely(context, intent, () -> {
                this.pendingCallback = callback;
                this.captureVideoLauncher.launch(intent);
            });
            return;
        }
        // When no activity can handle the intent, a dialog shows the no-actions message, and the
        // callback is neither stored nor called.
        String message = context.getResources().getString(R.string.form_message_noactionstoperform);
        AlertDialogUtil.createSimpleDialog(context, message, "", false);
    }

    public final void onActivityResult(ActivityResult activityResult) {
        // Anything but RESULT_OK, or OK with no data, reports code 101 as
        // a failure.
        if (activityResult.getResultCode() == Activity.RESULT_OK && this.context != null) {
            Intent data = activityResult.getData();
            if (data != null) {
                // An OK result with data goes through the same URI handling as the picker.
                handleResultUri(data.getData());
                return;
            }
            deliverResult(new VideoResult(101));
            return;
        }
        deliverResult(new VideoResult(101));
    }

    /**
     * The name comes from the last path segment for file URIs and from the resolver's display name
     * otherwise. Only the part before the first dot is kept, so clip.final.mp4 gives clip.
     */
    public final void handleResultUri(Uri resultUri) {
        if (resultUri != null) {
            String fileName = null;
            // fileSize stays -1 and displayName stays empty for file URIs or when the resolver
            // returns no row.
            long fileSize = -1;
            String displayName = "";
            Context context = this.context;
            if (Objects.equals(resultUri.getScheme(), "file")) {
                fileName = resultUri.getLastPathSegment();
                String[] nameParts = fileName != null ? fileName.split("\\.") : null;
                if (nameParts != null && nameParts.length > 1) {
                    fileName = nameParts[0];
                }
            } else {
                Cursor cursor = context.getContentResolver().query(resultUri, null, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("_size");
                            // A null size column leaves fileSize at -1.
                            if (!cursor.isNull(columnIndex)) {
                                fileSize = cursor.getLong(columnIndex);
                            }
                            displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                            String[] nameParts = displayName.split("\\.");
                            fileName = displayName;
                            if (nameParts != null && nameParts.length > 1) {
                                fileName = nameParts[0];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        cursor.close();
                    }
                }
            }
            // If the derived path is unreadable, the content is copied into a new video file named
            // from the tag and base name, and that copy's path is used.
            String filePath = MediaFileUtil.INSTANCE.getFilePathFromUri(context, resultUri);
            if (!MediaFileUtil.INSTANCE.isReadableFile(filePath)) {
                String baseName = fileName != null ? fileName : "";
                filePath = MediaFileUtil.INSTANCE.copyUriToFile(resultUri, context, MediaFileUtil.INSTANCE.createVideoFile(context, this.tag, baseName));
            }
            // A null path after the copy attempt reports code 101.
            if (filePath != null) {
                // With no name available, fileName stays null and the name becomes "null.mp4".
                String videoName = fileName + ".mp4";
                VideoResult videoResult = new VideoResult(100);
                videoResult.setFilePath(filePath);
                videoResult.setFileName(videoName);
                videoResult.setUri(resultUri);
                videoResult.setDisplayName(displayName);
                videoResult.setFileSize(fileSize);
                deliverResult(videoResult);
            } else {
                deliverResult(new VideoResult(101));
            }
            return;
        }
        // A null URI, which is what the picker returns on cancel, reports code 101.
        deliverResult(new VideoResult(101));
    }

    public final void deliverResult(VideoResult data) {
        // The callback is cleared even when it was absent, so a later second result finds nothing
        // to call.
        Function1<? super VideoResult, Unit> videoResultHandler = this.pendingCallback;
        if (videoResultHandler != null) {
            videoResultHandler.invoke(data);
        }
        this.pendingCallback = null;
    }
}
