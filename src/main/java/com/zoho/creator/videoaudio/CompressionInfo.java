package com.zoho.creator.videoaudio;

import android.media.MediaMetadataRetriever;

import com.zoho.creator.ui.form.base.video.VideoCompressionErrorCode;

import java.io.File;

/**
 * Examines a source video before compression: its size, rotation and bitrate, and from them the
 * size and bitrate of the compressed result. The longer side of the result is at most
 * {@link #MAX_RESULT_SIDE} pixels (the aspect ratio is kept, sides are even), and the result bitrate
 * is the source's bitrate capped at the bitrate asked for.
 */
public class CompressionInfo {

    static final int MAX_RESULT_SIDE = 640;

    public interface VideoProcessListener {
        void onSuccess();

        void onError(VideoCompressionErrorCode errorCode);
    }

    private final String filePath;
    private final int maxBitrate;

    private int originalWidth;
    private int originalHeight;
    private int resultWidth;
    private int resultHeight;
    private int orientationValue;
    private int bitrate;

    public CompressionInfo(String filePath, int maxBitrate) {
        this.filePath = filePath;
        this.maxBitrate = maxBitrate;
    }

    /**
     * Reads the source's metadata and tells the listener whether compression can start.
     */
    public void processVideo(VideoProcessListener listener) {
        File source = filePath == null ? null : new File(filePath);
        if (source == null || !source.canRead()) {
            listener.onError(VideoCompressionErrorCode.FILE_NOT_READABLE);
            return;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            String sourceBitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            originalWidth = Integer.parseInt(width);
            originalHeight = Integer.parseInt(height);
            orientationValue = rotation == null ? 0 : Integer.parseInt(rotation);
            int original = sourceBitrate == null ? 0 : Integer.parseInt(sourceBitrate);
            bitrate = original > 0 && original < maxBitrate ? original : maxBitrate;
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(VideoCompressionErrorCode.VIDEO_INFO_UNAVAILABLE);
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (originalWidth <= 0 || originalHeight <= 0) {
            listener.onError(VideoCompressionErrorCode.VIDEO_INFO_UNAVAILABLE);
            return;
        }
        float scale = Math.min(1f, (float) MAX_RESULT_SIDE / Math.max(originalWidth, originalHeight));
        resultWidth = Math.max(2, Math.round(originalWidth * scale) & ~1);
        resultHeight = Math.max(2, Math.round(originalHeight * scale) & ~1);
        listener.onSuccess();
    }

    /** Bytes of one YUV 4:2:0 frame of the given size (the colour format does not change it). */
    public static int getBufferBound(int height, int width, int colorFormat) {
        return width * height * 3 / 2;
    }

    public int getResultWidth() {
        return resultWidth;
    }

    public int getResultHeight() {
        return resultHeight;
    }

    /** The source's rotation in degrees (0, 90, 180 or 270), written into the result's matrix. */
    public int getOrientationValue() {
        return orientationValue;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getBitrate() {
        return bitrate;
    }

    /** Frames are drawn unrotated; the rotation goes into the result's matrix instead. */
    public int getVideoRotateRender() {
        return 0;
    }
}
