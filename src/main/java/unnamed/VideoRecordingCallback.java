/*
 * Handles the outcome of a video recording for a form's video field, updating the field's
 * EditableMessageState and its VideoFieldView. The finished, canceled and error callbacks wrap
 * their view updates between progressTracker.beginUpdate and endUpdate. The finished and canceled
 * callbacks post a MediaUpdateTask and then delete the file at filePath. The error callback either
 * launches one retry or takes a failure path that deletes the output's own path.
 * onRecordingPrepared only touches the caption, and only when captions are enabled.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.R;

import java.io.File;

public final class VideoRecordingCallback implements RecordingListener {
    public final String filePath;
    public final Uri uri;
    /**
     * Set before the retry launches, so a second no-such-device error on this callback takes the
     * failure path instead of retrying again.
     */
    public boolean retryAttempted;
    public final ProgressTracker progressTracker;
    public final String mimeType;
    public final VideoFieldView videoView;

    public VideoRecordingCallback(String filePath, ProgressTracker progressTracker, String mimeType, VideoFieldView videoView, Uri uri) {
        this.filePath = filePath;
        this.progressTracker = progressTracker;
        this.mimeType = mimeType;
        this.videoView = videoView;
        this.uri = uri;
    }

    @Override
    public final void onRecordingFinished(boolean cancellable, File compression, EditableMessageState metadata) {
        if (metadata.offlineForm.captionEnabled) {
            metadata.setCaptionVisible(false);
        }
        this.progressTracker.beginUpdate();
        if (cancellable) {
            metadata.clearMedia();
            VideoFieldView.postUpdate(this.videoView, new MediaUpdateTask(this.videoView, metadata, 1));
            this.progressTracker.endUpdate();
        } else {
            metadata.loading = true;
            metadata.setMimeType(this.mimeType);
            String pathTxt = compression.getPath();
            metadata.setFilePath(pathTxt);
            metadata.setCaption("");
            VideoFieldView.postUpdate(this.videoView, new MediaUpdateTask(this.videoView, metadata, 0));
            this.progressTracker.endUpdate();
        }
        // Runs after either branch. The stored media path comes from compression, not from
        // filePath, so deleting this file leaves the saved media path untouched.
        String pathTxt2 = this.filePath;
        if (MediaFileUtil.fileExists(pathTxt2)) {
            MediaFileUtil.deleteFile(pathTxt2);
        }
    }

    @Override
    public final void onRecordingCanceled(EditableMessageState metadata, RecordingOutput progress) {
        if (metadata.offlineForm.captionEnabled) {
            metadata.setCaptionVisible(false);
        }
        // Unlike onRecordingFinished, media is cleared here before beginUpdate is called; update
        // variant 2 is then posted.
        metadata.clearMedia();
        this.progressTracker.beginUpdate();
        VideoFieldView.postUpdate(this.videoView, new MediaUpdateTask(this.videoView, metadata, 2));
        this.progressTracker.endUpdate();
        String pathTxt = this.filePath;
        if (MediaFileUtil.fileExists(pathTxt)) {
            MediaFileUtil.deleteFile(pathTxt);
        }
    }

    @Override
    public final void onRecordingError(RecordingError error, Uri uri, EditableMessageState metadata, RecordingOutput progress) {
        LifecycleHost lifecycleOwner = VideoFieldView.lifecycleOwnerOf(this.videoView);
        // Retries only once, and only with a lifecycle owner, a non-null uri and the
        // IO_EXCEPTION_NO_SUCH_DEVICE error. The retry runs as a coroutine in the lifecycle's
        // scope, given the tracker, view, state, uri and output.
        if (lifecycleOwner != null && uri != null && error == RecordingError.IO_EXCEPTION_NO_SUCH_DEVICE && !this.retryAttempted) {
            this.retryAttempted = true;
            CoroutineLauncher.launch(ComposeUtils.scopeOf(lifecycleOwner.getLifecycle()), null, null, new ResumableTask(this.progressTracker, this.videoView, metadata, uri, progress, null, 23), 3);
        } else {
            // On the failure path, media is cleared and the view is updated directly rather than
            // through a posted task. The output at progress.path is deleted and the failed-video
            // toast is shown.
            metadata.clearMedia();
            this.progressTracker.beginUpdate();
            VideoFieldView.updateMedia(this.videoView, metadata, false, false);
            this.progressTracker.endUpdate();
            if (MediaFileUtil.fileExists(progress.path)) {
                MediaFileUtil.deleteFile(progress.path);
            }

            Context context = this.videoView.getContext();
            ToastUtil.show(this.videoView.getContext().getResources(), R.string.form_error_failedvideo, context, 0);
        }
    }

    @Override
    public final void onRecordingPrepared(EditableMessageState metadata) {
        if (metadata.offlineForm.captionEnabled) {
            metadata.setCaptionVisible(true);
            FileInfo fileCaptionInfo = metadata.fileInfo;
            String fileCaption2 = fileCaptionInfo != null ? fileCaptionInfo.caption : null;
            if (fileCaption2 == null) {
                fileCaption2 = "";
            }
            // A missing or empty existing caption is replaced by filePath. onRecordingFinished's
            // non-cancellable branch later sets the caption to an empty string.
            if (fileCaption2.length() == 0) {
                metadata.setCaption(this.filePath);
            }
        }
    }
}
