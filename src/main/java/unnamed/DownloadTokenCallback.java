/*
 * Starts a file download once an access token fetch completes: onTokenFetched hands the request's
 * encoded URL, the file name, the fetched map and the request's files to the activity's
 * DownloadManagerDelegate.
 */
package unnamed;

import android.app.Activity;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.DownloadManagerDelegate;

import java.util.List;
import java.util.Map;

public final class DownloadTokenCallback implements AccessTokenFetchTask.AccessTokenFetchCallback {
    public final Activity activity;
    public final HttpRequest httpRequestManager;
    public final String fileName;
    public final List permissionsList;

    /**
     * host is accepted but not stored; permissionsList is kept but not read here.
     */
    public DownloadTokenCallback(Activity activity, androidx.fragment.app.o host, HttpRequest httpRequest, String fileName, List permissionsList) {
        this.activity = activity;
        this.httpRequestManager = httpRequest;
        this.fileName = fileName;
        this.permissionsList = permissionsList;
    }

    @Override
    public final void onTokenFetched(Map map) {
        DownloadManagerDelegate instance = DownloadManagerDelegate.Companion.instance(this.activity);
        String fileName = this.fileName;
        // Fails with NullPointerException if fileName was null, before any download starts.
        fileName.getClass();
        HttpRequest httpRequest = this.httpRequestManager;
        instance.download(AppHelper.toEncodedUrl(httpRequest), fileName, map, httpRequest.files);
    }
}
