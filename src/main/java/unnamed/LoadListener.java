/*
 * Callbacks for the stages of a media load, each tagged with a window index and media period:
 * started, progress, completed, canceled and error. Only onError carries the failure and whether
 * the load was canceled.
 */
package unnamed;

import java.io.IOException;

public interface LoadListener {

    void onCanceled(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData);

    void onCompleted(int windowIndex, PeriodId mediaPeriodId, UriCacheEntry loadEventInfo, LoadData mediaLoadData);

    void onError(int windowIndex, PeriodId mediaPeriodId, UriCacheEntry loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onProgress(int windowIndex, PeriodId mediaPeriodId, UriCacheEntry loadEventInfo, LoadData mediaLoadData, int loadedBytes);

    void onStarted(int windowIndex, PeriodId mediaPeriodId, UriCacheEntry loadEventInfo, LoadData mediaLoadData);
}
