/*
 * Routes both callback interfaces into one function. Media events and file upload results each
 * reach onResult unchanged, so that function must accept either type.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;

public final class ResultForwarder2 implements FileUploadResultListener, MediaCallback {
    public final c27 onResult;

    public ResultForwarder2(c27 onResult) {
        this.onResult = onResult;
    }

    @Override
    public void onEvent(MediaResult2 mediaResult2) {
        this.onResult.invoke(mediaResult2);
    }

    @Override
    public void onFileUploadResult(FileUploadActivityResult fileUploadActivityResult) {
        this.onResult.invoke(fileUploadActivityResult);
    }
}
