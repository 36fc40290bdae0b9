/*
 * Base for tasks that upload a file. After the usual early return on error, run() turns the file
 * into a multipart form part named "file" and stores it in filePart. The part's body is wrapped so
 * progress reaches progressCallback. run() itself sends nothing; filePart is only set once run()
 * has passed the error check.
 */
package com.zoho.desk.asap.api.repositorys;

import android.webkit.MimeTypeMap;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.util.FileUploadRequestBody;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class UploadAttachmentTask extends RepositoryTask {

    public final File file;
    public final ZDPortalCallback.UploadAttachmentCallback progressCallback;
    public MultipartBody.Part filePart;

    public UploadAttachmentTask(DeskBaseAPIRepository repository, HashMap<String, String> params, ZDPortalCallback.UploadAttachmentCallback errorCallback, File file) {
        super(repository, params, errorCallback);
        this.file = file;
        // The same callback object serves for both errors and progress.
        this.progressCallback = errorCallback;
    }

    @Override
    public void run() {
        // A subclass must call this run() before using filePart, because filePart stays null when
        // an error stopped preparation.
        super.run();
        if (error != null){
            return;
        }
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is whatever follows the last dot, lowercased. For example, report.PDF has
        // its last dot at index 6, so the extension is "pdf". A name with no dot yields the whole
        // lowercased name, because lastIndexOf returns -1 and substring starts at 0. A null file
        // throws here.
        String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
        // When the platform map knows no MIME type for the extension, an empty type string is used
        // instead.
        String mimeType = extension != null && mimeTypeMap.getMimeTypeFromExtension(extension) != null ? mimeTypeMap.getMimeTypeFromExtension(extension) : "";
        MultipartBody dataBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType), file)).build();
        // Wraps the multipart body so upload progress can be reported to progressCallback.
        FileUploadRequestBody body = new FileUploadRequestBody(file, dataBody, progressCallback);
        // The part repeats the file name and field name "file" so the server sees the form field
        // around the progress-reporting body.
        filePart = MultipartBody.Part.createFormData("file", file.getName(), body);
    }
}
