package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCToast;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.media.interfaces.VideoGalleryHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.VideoRecorderHandlerInterface;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.ui.base.media.model.video.VideoResult;
import com.zoho.creator.ui.form.R;

/**
 * Holds one pending callback. It is cleared after delivery, so each request is answered at most
 * once.
 */
public final class VideoCaptureLauncher {
    public Context context;
    public MediaCallback callback;
    public VideoGalleryHandlerInterface galleryHandler;
    public VideoRecorderHandlerInterface recorderHandler;

    public final void onVideoResult(VideoRequest videoRequest, VideoResult videoResult) {
        Context context = this.context;
        // 100 means success. Anything else is reported as failure code 101.
        boolean succeeded = videoResult.resultCode == 100;
        String filePath = videoResult.filePath;
        if (!succeeded) {
            MediaResult2 failure = new MediaResult2(101);
            MediaCallback pending = this.callback;
            if (pending != null) {
                pending.onResult(failure);
                this.callback = null;
                return;
            }
            return;
        }
        int maxDuration = videoRequest.maxDuration;
        long durationMs;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePath);
            // Key 9 is the duration in milliseconds. Null metadata or a parse error leaves
            // durationMs at -1.
            String durationText = mediaMetadataRetriever.extractMetadata(9);
            durationText.getClass();
            durationMs = Long.parseLong(durationText);
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
            durationMs = -1;
        }
        // Integer division truncates. 30999 ms counts as 30 s and passes a limit of 30, and -1
        // counts as 0.
        if (((float) (durationMs / 1000L)) > maxDuration) {
            // The dialog needs a context, but the failure is reported either way.
            if (context != null) {
                String string = context.getResources().getString(R.string.form_mediafield_message_maximumdurationlimitexceeded);
                ActionLogger actionLogger = ZCBaseUtil.croutonConfiguration;
                AlertDialogHolder dialogHolder = AlertDialogUtil.createSimpleDialog(context, string, "", false);
                AlertDialogUtil.findButton(dialogHolder, -3).setOnClickListener(new DismissClickListener3(dialogHolder, 25));
            }
            MediaResult2 failure = new MediaResult2(101);
            MediaCallback pending = this.callback;
            if (pending != null) {
                pending.onResult(failure);
                this.callback = null;
                return;
            }
            return;
        }
        MediaResult2 mediaResult = new MediaResult2(videoResult.resultCode);
        mediaResult.filePath = videoResult.filePath;
        mediaResult.fileName = videoResult.fileName;
        mediaResult.uri = videoResult.uri;
        mediaResult.duration = videoResult.duration;
        mediaResult.thumbnailPath = videoResult.thumbnailPath;
        // Kind 2 is the mini thumbnail. A null thumbnail leaves the field unset.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(filePath, 2);
        if (thumbnail != null) {
            mediaResult.thumbnailBitmap = thumbnail;
        }
        // Keys 18, 19, 25 and 9 are width, height, frame rate and duration. A missing key gives
        // -1. On an exception, fields set before it are kept.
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
                // The frame rate is truncated, so "29.97" becomes 29.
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

    /**
     * Replaces any earlier pending callback without invoking it. A null gallery handler throws
     * after the callback is stored.
     */
    public final void pickVideo(VideoRequest videoRequest, MediaCallback mediaCallback) {
        this.callback = mediaCallback;
        VideoGalleryHandlerInterface videoGalleryHandlerInterface = this.galleryHandler;
        videoGalleryHandlerInterface.getClass();
        videoGalleryHandlerInterface.pickVideo(new VideoResultHandler(this, videoRequest, 1));
    }

    public final void recordVideo(VideoRequest videoRequest, MediaCallback mediaCallback) {
        this.callback = mediaCallback;
        VideoRecorderHandlerInterface videoRecorderHandlerInterface = this.recorderHandler;
        if (videoRecorderHandlerInterface != null) {
            videoRecorderHandlerInterface.recordVideo(videoRequest, new VideoResultHandler(this, videoRequest, 0));
            return;
        }
        // Without a recorder, the caller gets failure 101 immediately.
        ZCToast.makeText(this.context, R.string.camera_module_not_available, 0).show();
        mediaCallback.onResult(new MediaResult2(101));
    }
}
