/*
 * Starts a file download once an access token fetch finishes, passing the headers it returns to
 * the download manager together with the file name and MIME type captured at construction.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.DownloadManagerDelegate;

import java.util.Map;

public final class AccessTokenDownloadCallback implements AccessTokenFetchTask.AccessTokenFetchCallback {

    public final Activity activity;

    public final String fileName;

    public final String mimeType;

    public AccessTokenDownloadCallback(final FragmentActivity activity, NotificationListFragment notificationListFragment, String fileName, String mimeType) {
        super();
        this.activity = activity;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    @Override
    public void onTokenFetched(Map headers) {
        // The fetched headers are forwarded unchanged, and the final argument is passed as null.
        DownloadManagerDelegate.companion.getInstance(activity).download(this.fileName, mimeType, headers, null);
    }
}
