/*
 * Callback that receives the outcome of a file-upload activity as a FileUploadActivityResult.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;

public interface FileUploadResultListener {
    void onFileUploadResult(FileUploadActivityResult fileUploadActivityResult);
}
