/*
 * Receives the events of a file transfer tied to an EditableMessageState: start with its source
 * Uri, failure, dismissal, and a File result with a success flag.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public interface FileDownloadCallback {
    void onDismissed(EditableMessageState task);

    void onFailure(EditableMessageState task, AttachmentUpload error);

    void onFileResult(boolean success, File file, EditableMessageState task);

    void onStarted(TransferOwner owner, Uri sourceUri, EditableMessageState task, AttachmentUpload request);
}
