/*
 * Delivers a video frame bitmap along with its request cache id.
 */
package com.zoho.quartz.editor.ui.timeline;

import android.graphics.Bitmap;

public interface VideoFrameReceivedCallback {

    void onVideoFrameReceived(long requestCacheId, Bitmap bitmap);
}
