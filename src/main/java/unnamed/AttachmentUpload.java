/*
 * Holds the state of one file attachment upload: its name, file, field, uri, options, mime type,
 * and isUploading and isCancelled flags.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public final class AttachmentUpload {
    public TaggedHolder taggedHolder;
    public UploadListener callback;
    public final String fieldName;
    public String fileName;
    public final File file;
    public final FileField field;
    public KeyedValueList options;
    public final Uri uri;
    public boolean isUploading = false;
    public String mimeType;
    public boolean isCancelled = false;

    public AttachmentUpload(String fileName, File filePath, FileField field, Uri uri) {
        this.fileName = fileName;
        this.file = filePath;
        this.field = field;
        this.uri = uri;
        // fieldName is read from field.field.key here, so field must not be null.
        this.fieldName = field.field.key;

    }

    public final void startUpload() {

        // Nothing starts until taggedHolder is assigned. After that, an ActionCallback is built
        // from the name, file, field and holder, and any exception is printed and swallowed.
        if (this.taggedHolder == null) {
            return;
        }

        try {
            new ActionCallback(this.fileName, this.file, this.field, this.taggedHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
