/*
 * Turns file download callbacks into Resource values emitted on a result channel, with the same
 * AsyncProperties attached to both outcomes.
 */
package unnamed;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.common.Resource;

import java.io.File;

public final class FileDownloadResultListener implements FileDownloader.FileDownloadStatusListener {
    public final File targetFile;
    public final AsyncProperties asyncProperties;
    public final ResultChannel resultSink;

    public FileDownloadResultListener(ResultChannel sink, File targetFile, AsyncProperties asyncProperties) {
        this.resultSink = sink;
        this.targetFile = targetFile;
        this.asyncProperties = asyncProperties;
    }

    @Override
    public final void onError(int i, String str) {
        Resource.Companion companion = Resource.Companion;
        // The message is wrapped in an ApiException so the error Resource carries it.
        ApiException exceptionInfo = new ApiException(str, null, 2, 12);
        this.resultSink.emit(companion.error(exceptionInfo, this.asyncProperties));
    }

    @Override
    public final void onComplete() {
        Resource.Companion companion = Resource.Companion;
        // Success reports the target file given at construction.
        this.resultSink.emit(companion.success(this.targetFile, this.asyncProperties));
    }
}
