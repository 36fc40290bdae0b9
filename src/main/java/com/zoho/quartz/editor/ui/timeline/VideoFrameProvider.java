package com.zoho.quartz.editor.ui.timeline;

import android.graphics.Bitmap;
import android.util.Size;

/**
 * Helper interface to define the provider for the media frame in the timeline.
 */
public interface VideoFrameProvider {
    /**
     * Provide the frame at the specified time.
     *
     * @param nTime Time at the required frame.
     * @param frameReceivedCallback Callback to be executed when the frame is ready.
     * @return Bitmap of the frame if available or {@code null} if the frame has to be extracted.
     */
    Bitmap getFrameAtTime(long nTime, VideoFrameReceivedCallback frameReceivedCallback);

    /**
     * Size the provided frames are scaled to for the timeline.
     */
    Size getDestinationFrameSize();
}
