/*
 * Single-method callback through which a VideoResult is delivered to its listener.
 */
package com.zoho.creator.ui.form.video.base;

public interface VideoResultCallBack {
    void onVideoActivityResult(VideoResult videoresult);
}
