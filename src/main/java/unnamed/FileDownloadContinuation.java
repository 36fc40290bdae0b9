/*
 * Two-argument suspend function that, once bound to a coroutine scope and continuation, calls
 * startDownload on its FileDownloader. create makes a fresh instance for each run, and invoke runs
 * that instance's invokeSuspend straight away with Unit. Both caseIndex branches do the same work
 * and finish in a single step without suspending, so no resume state is kept.
 */
package unnamed;

import com.zoho.creator.ui.base.FileDownloader;

public final class FileDownloadContinuation extends ArityContinuation implements TwoArgFunction {
    public final FileDownloader downloader;

    public final int caseIndex;

    public FileDownloadContinuation(FileDownloader fileDownloader, Continuation continuation, int caseIndex) {
        // An arity of 2 matches invoke's (scope, continuation) pair.
        super(2, continuation);
        this.caseIndex = caseIndex;

        this.downloader = fileDownloader;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int caseIndex = this.caseIndex;
        FileDownloader fileDownloader = this.downloader;
        switch (caseIndex) {
            case 0:
                return new FileDownloadContinuation(fileDownloader, continuation, 0);
            default:
                // Any caseIndex other than 0 is rebuilt as 1.
                return new FileDownloadContinuation(fileDownloader, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;

        CoroutineScope2 coroutineScope = (CoroutineScope2) obj;
        Continuation continuation = (Continuation) obj2;
        switch (caseIndex) {
            case 0:
                ((FileDownloadContinuation) create(coroutineScope, continuation)).invokeSuspend(unitValue);
                return unitValue;

            default:
                ((FileDownloadContinuation) create(coroutineScope, continuation)).invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int caseIndex = this.caseIndex;
        UnitValue unitValue = UnitValue.INSTANCE;
        FileDownloader fileDownloader = this.downloader;
        switch (caseIndex) {
            case 0:
                FormUtils.throwIfFailed(obj);
                fileDownloader.startDownload();
                return unitValue;

            default:
                // The resumed value goes through throwIfFailed before the download starts.
                FormUtils.throwIfFailed(obj);
                fileDownloader.startDownload();
                return unitValue;
        }
    }
}
