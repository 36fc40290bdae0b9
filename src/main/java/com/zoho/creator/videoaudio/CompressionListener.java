/*
 * Callback interface that is notified when compression of a record value starts and when it
 * completes.
 */
package com.zoho.creator.videoaudio;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import java.io.File;

public interface CompressionListener {
    void onCompressionStart(ZCRecordValueNew recordValue);
    void onCompressionComplete(boolean isSuccess, int progress, File file, ZCRecordValueNew zcRecordValue);
}
