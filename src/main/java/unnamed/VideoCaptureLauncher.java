/*
 * Starts a video pick or a recording through the gallery or recorder handler and turns the
 * handler's answer into one MediaResult for the caller. pickVideo and recordVideo store the
 * caller's callback before the handler runs. onVideoResult checks the status and the duration
 * limit, then reads a thumbnail and metadata. It answers the stored callback once and then clears
 * it. A failure is reported as a MediaResult with code 101 and no other data.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;

import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.media.interfaces.VideoGalleryHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.VideoRecorderHandlerInterface;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.base.media.model.video.VideoResult;
import com.zoho.creator.ui.form.R;

import kotlin.Unit;

public final class VideoCaptureLauncher {

    /**
     * The picked or recorded video as the field views receive it: the handler's result plus the
     * thumbnail and the video's size, frame rate and duration read from its metadata.
     */
    public static final class MediaResult {
        public final int resultCode;
        /**
         * Defaults are empty strings and -1 for numbers, and they remain whenever the matching
         * data is missing or cannot be read.
         */
        public String filePath = "";
        public String fileName = "";
        public Uri uri;
        public long duration = -1L;
        public String thumbnailPath = "";
        public Bitmap thumbnailBitmap;
        public int videoWidth = -1;
        public int videoHeight = -1;
        public int frameRate = -1;
        public long videoDuration = -1L;

        public MediaResult(int resultCode) {
            this.resultCode = resultCode;
        }
    }

    /** Receives the one result of a pick or a recording. */
    public interface MediaCallback {
        void onResult(MediaResult result);
    }

    public Context context;
    public MediaCallback callback;
    public VideoGalleryHandlerInterface galleryHandler;
    public VideoRecorderHandlerInterface recorderHandler;

    public final void onVideoResult(VideoRequest videoRequest, VideoResult videoResult) {
        Context context = this.context;
        // Only status 100 counts as success; any other status is answered with code 101 without
        // reading the file.
        boolean succeeded = videoResult.getResultStatus() == 100;
        String filePath = videoResult.getFilePath();
        if (!succeeded) {
            MediaResult failure = new MediaResult(101);
            MediaCallback pending = this.callback;
            if (pending != null) {
                pending.onResult(failure);
                // Clearing the callback after delivery means one request gets one answer, and any
                // later result is dropped.
                this.callback = null;
                return;
            }
            return;
        }
        int maxDuration = videoRequest.getMaxDuration();
        long durationMs;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePath);
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            durationText.getClass();
            durationMs = Long.parseLong(durationText);
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            durationMs = -1;
        }
        // Milliseconds are divided by 1000 with truncation before the comparison: 65500 ms gives
        // 65 s, which is over a 60 s limit, while 60999 ms gives 60 s and passes. An unreadable
        // duration (-1 ms) gives 0 s, which passes unless the limit is negative.
        if (((float) (durationMs / 1000L)) > maxDuration) {
            // The limit message is shown only when there is a context, but the failure is reported
            // either way.
            if (context != null) {
                String message = context.getResources().getString(R.string.form_mediafield_message_maximumdurationlimitexceeded);
                AlertDialog dialogHolder = AlertDialogUtil.createSimpleDialog(context, message, "", false);
                // The neutral button only dismisses the dialog.
                AlertDialogUtil.findButton(dialogHolder, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(button -> dialogHolder.dismiss());
            }
            MediaResult failure = new MediaResult(101);
            MediaCallback pending = this.callback;
            if (pending != null) {
                pending.onResult(failure);
                this.callback = null;
                return;
            }
            return;
        }
        MediaResult mediaResult = new MediaResult(videoResult.getResultStatus());
        mediaResult.filePath = videoResult.getFilePath();
        mediaResult.fileName = videoResult.getFileName();
        mediaResult.uri = videoResult.getUri();
        mediaResult.duration = videoResult.getDuration();
        mediaResult.thumbnailPath = videoResult.getThumbnailPath();
        // If no thumbnail can be made, thumbnailBitmap stays null.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(filePath, 2);
        if (thumbnail != null) {
            mediaResult.thumbnailBitmap = thumbnail;
        }
        // Size, frame rate and duration are read again from the uri; a failure partway keeps any
        // value already assigned and -1 for the rest.
        if (mediaResult.uri != null) {
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(context, mediaResult.uri);
                String width = retriever.extractMetadata(18);
                String height = retriever.extractMetadata(19);
                String frameRate = retriever.extractMetadata(25);
                String duration = retriever.extractMetadata(9);
                mediaResult.videoWidth = width != null ? Integer.parseInt(width) : -1;
                mediaResult.videoHeight = height != null ? Integer.parseInt(height) : -1;
                // The frame rate is parsed as a float and truncated, so "29.97" becomes 29.
                mediaResult.frameRate = frameRate != null ? (int) Float.parseFloat(frameRate) : -1;
                mediaResult.videoDuration = duration != null ? Long.parseLong(duration) : -1L;
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MediaCallback pending = this.callback;
        if (pending != null) {
            pending.onResult(mediaResult);
            this.callback = null;
        }
    }

    public final void pickVideo(VideoRequest videoRequest, MediaCallback mediaCallback) {
        this.callback = mediaCallback;
        VideoGalleryHandlerInterface videoGalleryHandlerInterface = this.galleryHandler;
        // Unlike recordVideo, a missing gallery handler throws NullPointerException here instead
        // of reporting a failure.
        videoGalleryHandlerInterface.getClass();
        videoGalleryHandlerInterface.pickVideo(result -> {
            // Every gallery result, including a failed one, goes to onVideoResult, which turns any
            // non-success into code 101.
            onVideoResult(videoRequest, result);
            return Unit.INSTANCE;
        });
    }

    public final void recordVideo(VideoRequest videoRequest, MediaCallback mediaCallback) {
        this.callback = mediaCallback;
        VideoRecorderHandlerInterface videoRecorderHandlerInterface = this.recorderHandler;
        if (videoRecorderHandlerInterface != null) {
            videoRecorderHandlerInterface.recordVideo(videoRequest, result -> {
                // Only a finished recording (100) is passed on.
                if (result.getResultStatus() == 100) {
                    onVideoResult(videoRequest, result);
                }
                return Unit.INSTANCE;
            });
            return;
        }
        // Without a recorder handler the caller sees a toast and gets a failure result at once.
        ZCToast.makeText(this.context, R.string.camera_module_not_available, Toast.LENGTH_SHORT).show();
        mediaCallback.onResult(new MediaResult(101));
    }
}
