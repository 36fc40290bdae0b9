/*
 * Fans out video frame metadata and camera motion callbacks to up to two listeners each. One
 * listener of each kind is set directly by message type 7 or 8, and the other is taken from a
 * VideoSurfaceHolder sent with message type 10000. Every callback goes to the surface holder's
 * listener first and then to the directly set one, skipping any that is null. Sending null with
 * type 10000 clears both surface-derived listeners; every other message type is ignored.
 */
package unnamed;

import android.media.MediaFormat;

public final class VideoSurfaceListenerProxy implements FrameMetadataListener, TransformListener, MessageTarget {
    public TransformListener cameraListener;
    public TransformListener pendingCameraListener;
    public FrameMetadataListener pendingFrameListener;
    public FrameMetadataListener videoFrameListener;

    @Override
    public void handleMessage(int messageType, Object message) {
        switch (messageType) {
            case 7:
                this.videoFrameListener = (FrameMetadataListener) message;
                return;
            case 8:
                this.cameraListener = (TransformListener) message;
                return;
            case 10000:
                VideoSurfaceHolder surfaceHolder = (VideoSurfaceHolder) message;
                if (surfaceHolder == null) {
                    this.pendingFrameListener = null;
                    this.pendingCameraListener = null;
                    return;
                } else {
                    this.pendingFrameListener = surfaceHolder.getVideoFrameMetadataListener();
                    this.pendingCameraListener = surfaceHolder.getCameraMotionListener();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onFrameAboutToRender(long j, long j2, TrackFormat format, MediaFormat mediaFormat) {
        FrameMetadataListener frameListener = this.pendingFrameListener;
        if (frameListener != null) {
            frameListener.onFrameAboutToRender(j, j2, format, mediaFormat);
        }
        FrameMetadataListener frameListener2 = this.videoFrameListener;
        if (frameListener2 != null) {
            frameListener2.onFrameAboutToRender(j, j2, format, mediaFormat);
        }
    }

    @Override
    public void setTransformAt(long timestampUs, float[] rotationMatrix) {
        TransformListener cameraMotionListener = this.pendingCameraListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.setTransformAt(timestampUs, rotationMatrix);
        }
        TransformListener cameraMotionListener2 = this.cameraListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.setTransformAt(timestampUs, rotationMatrix);
        }
    }

    @Override
    public void release() {
        TransformListener cameraMotionListener = this.pendingCameraListener;
        if (cameraMotionListener != null) {
            cameraMotionListener.release();
        }
        TransformListener cameraMotionListener2 = this.cameraListener;
        if (cameraMotionListener2 != null) {
            cameraMotionListener2.release();
        }
    }
}
