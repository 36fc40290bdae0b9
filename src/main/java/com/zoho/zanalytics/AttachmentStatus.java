package com.zoho.zanalytics;

/**
 * Told how the images of a sent ticket were uploaded: how many of how many went through.
 */
public interface AttachmentStatus {
    void onAttachmentsSent(int sent, int total);
}
