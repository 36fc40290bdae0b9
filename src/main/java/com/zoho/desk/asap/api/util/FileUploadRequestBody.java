/*
 * Streams a file as an OkHttp request body and reports upload progress to an attachment callback.
 * Only the media type comes from the given multipart body. The bytes written are the raw file
 * contents, copied in 8 KB chunks.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.BufferedSink;

public final class FileUploadRequestBody extends RequestBody {
    public final File file;
    public final MultipartBody body;
    public final ZDPortalCallback.UploadAttachmentCallback callback;

    public FileUploadRequestBody(File file, MultipartBody body, ZDPortalCallback.UploadAttachmentCallback callback) {
        this.file = file;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public final MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public final void writeTo(BufferedSink buf) throws IOException {
        // Worked trace for a 40000-byte file: before the first write 0 >= 0 reports 0%, then 8192
        // >= 8000 reports 20.48%, 16384 >= 16000 reports 40.96%, 24576 >= 24000 reports 61.44%,
        // 32768 >= 32000 reports 81.92%, and the final call reports 100%.
        double filesize = file.length();
        byte[] buffer = new byte[8192];
        try (FileInputStream fis = new FileInputStream(file)) {
            double upload = 0.0;
            int read;
            int milestone = 0;
            // Progress is reported roughly every fifth of the file
            while ((read = fis.read(buffer)) != -1) {
                // Progress is checked before the chunk is written, and the milestone advances by
                // one per chunk. An empty file never enters the loop, so only 100 is reported and
                // there is no division by zero.
                if (upload >= filesize / 5.0 * milestone) {
                    milestone++;
                    callback.attachProgress((float) (upload / filesize * 100.0));
                }
                upload += read;
                buf.write(buffer, 0, read);
            }
            callback.attachProgress(100f);
        }
    }

}
