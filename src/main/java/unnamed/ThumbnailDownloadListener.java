/*
 * Builds a thumbnail preview in a VideoFieldView once a video download finishes. The constructor
 * captures the view, a shared flag and the preview widgets. onComplete marks the download as done,
 * makes a thumbnail from the cached file, shows it, replaces the progress bar with the options
 * view and stores the file path in videoState. onError has an empty body.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseUtil;

import java.io.File;

public final class ThumbnailDownloadListener implements FileDownloader.FileDownloadStatusListener {
    public final VideoFieldView this$0;
    public final BooleanRef $downloadflag;
    public final String $mimeType;
    public final ProgressBar $progressbar;
    public final View $thumbnailoptions;
    public final View $videoPreviewOverlayLayout;
    public final View $videoPreviewOverlayView;
    public final ShapeableImageView $videoPreviewimage;

    public ThumbnailDownloadListener(VideoFieldView $receiver, BooleanRef $downloadflag2, String $mimeType2, ProgressBar $progressbar2, View $thumbnailoptions2, View $videoPreviewOverlayLayout2, View $videoPreviewOverlayView2, ShapeableImageView $videoPreviewimage2) {
        this.this$0 = $receiver;
        this.$downloadflag = $downloadflag2;
        this.$mimeType = $mimeType2;
        this.$progressbar = $progressbar2;
        this.$thumbnailoptions = $thumbnailoptions2;
        this.$videoPreviewOverlayLayout = $videoPreviewOverlayLayout2;
        this.$videoPreviewOverlayView = $videoPreviewOverlayView2;
        this.$videoPreviewimage = $videoPreviewimage2;
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
    }

    @Override
    public final void onComplete() {
        // Everything below runs only when isLifecycleStarted returns true for the owning view;
        // otherwise no flag or view changes.
        if (VideoFieldView.isLifecycleStarted(this.this$0)) {
            // The flag is a shared BooleanRef, so the code that created this listener sees the
            // change.
            this.$downloadflag.value = true;
            // The path is the edit-form video cache directory string followed directly by
            // $mimeType; no separator is added here.
            File mediaFile = new File(ZCBaseUtil.getEditFormVideoCacheDir(this.this$0.getContext()).concat(this.$mimeType));
            Bitmap retrievedThumbnail = ThumbnailUtils.createVideoThumbnail(mediaFile.getPath(), 2);
            // A null thumbnail skips the preview, but the progress bar, the options view and
            // videoState are still updated below.
            if (retrievedThumbnail != null) {
                String path = mediaFile.getPath();
                // An empty path gives an empty string; otherwise substringBeforeLast on '/'
                // supplies the videoPath passed to showVideoPreview.
                String videoPath = path.length() > 0 ? StringHelpers.substringBeforeLast('/', path, path) : "";
                String path2 = mediaFile.getPath();
                long duration = 0;
                try {
                    File file = new File(path2);
                    if (file.exists()) {
                        duration = file.length() / 1048576;
                    }
                } catch (Exception inner) {
                    inner.printStackTrace();
                }
                String.valueOf(duration);
                this.this$0.showVideoPreview(retrievedThumbnail, this.$videoPreviewOverlayLayout, this.$videoPreviewOverlayView, this.$videoPreviewimage, videoPath);
            }
            // 8 is GONE and 0 is VISIBLE: the progress bar is hidden and the thumbnail options are
            // shown whether or not a thumbnail was made.
            this.$progressbar.setVisibility(8);
            this.$thumbnailoptions.setVisibility(0);
            EditableMessageState videoState = this.this$0.videoState;
            String path3 = mediaFile.getPath();
            videoState.setLabel(path3);
        }
    }
}
