/*
 * Permission-granted callback whose behaviour depends on kind, with three untyped slots cast per
 * case. Kind 0 shares an image: it looks up a stored file for the request's URL and shares it, or
 * writes the bitmap to a share path and shares that file when none exists. Every other kind starts
 * AccessTokenFetchTask with a request built from the first slot's activity and fragment plus the
 * request and string in the other two slots. Denial does nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.AccessTokenFetchTask;
import com.zoho.creator.ui.base.ComponentPrintHelper;
import com.zoho.creator.ui.base.StorageUtil;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;
import com.zoho.creator.ui.report.base.ReportPrintHelper;
import com.zoho.creator.ui.report.base.ReportUtils;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

    public final class PermissionCallbackTask implements AppPermissionRequestCallback {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PermissionCallbackTask(Object first, Object second, Object third,int kind)
    {
        this.kind=kind;
        this.first=first;
        this.second=second;
        this.third=third;
    }

    private void noopC()
    {
    }

    private void noopE()
    {
    }

    private void noopD()
    {
    }



        @Override
        public void onPermissionGranted() {
            switch(kind)
            {
                case 0: {
                    ShareFileHelper shareFileHelper = (ShareFileHelper) second;
                    TaggedHolder2 taggedHolder = (TaggedHolder2) first;
                    Bitmap bitmap = (Bitmap) third;

                    File obj = null;
                    String str = null;
                    try {
                        // The stored function is called with false to build the request. Only a
                        // malformed URL is caught; it is logged and str stays null.
                        HttpRequest httpRequest = (HttpRequest) ((UnaryFunction) taggedHolder.extra).invoke(false);
                        str = StorageUtil.getFilePathForUrl(shareFileHelper.activity, new URL(AppHelper.toEncodedUrl(httpRequest)), !taggedHolder.pending);
                    } catch (MalformedURLException e) {
                        String message = e.getMessage();
                        final String TAG = "FileHandler";
                        Log.e(TAG, message == null ? "" : message);
                    }
                    if (str != null) {
                        obj = new File(str);
                    }
                    // A null path and a path whose file does not exist both fall back to saving
                    // the bitmap.
                    if (obj == null || !obj.exists()) {
                        String shareDummyPath = StorageUtil.getShareDummyPath(shareFileHelper.activity, ((StringTriple) taggedHolder.target).first);
                        StorageUtil.saveBitmap(bitmap, shareDummyPath);
                        // The File is built from a fresh getShareDummyPath call with the same
                        // arguments used for saving.
                        File file = new File(StorageUtil.getShareDummyPath(shareFileHelper.activity, ((StringTriple) taggedHolder.target).first));
                        shareFileHelper.shareFile(taggedHolder, file, 1000, "image/*");
                        // Returning here stops the fallback from sharing a second time below.
                        return;
                    }
                    shareFileHelper.shareFile(taggedHolder, obj, 1000, "image/*");

                }
                break;
                case 1:
                {
                    CalendarDataGuard calendarDataGuard = (CalendarDataGuard) first;
                    ZCBaseActivity zCBaseActivity = calendarDataGuard.activity;
                    ZCFragment zCFragment = calendarDataGuard.fragment;
                    boolean z = ReportUtils.dialogShowing;
                    AccessTokenFetchTask.execute(new AccessTokenRequest(zCBaseActivity, zCFragment, (HttpRequest) second, (String) third, null));

                }
                break;
                default :
                {
                    // Kinds other than 0 and 1 expect a ReportPrintHelper in the first slot, while
                    // kind 1 expects a CalendarDataGuard; both pass a null last argument.
                    ComponentPrintHelper reportPrintHelper = (ReportPrintHelper) first;
                    ZCBaseActivity zCBaseActivity2 = reportPrintHelper.activity;
                    Fragment fragment = reportPrintHelper.fragment;
                    boolean z2 = ReportUtils.dialogShowing;

                    AccessTokenFetchTask.execute(new AccessTokenRequest(zCBaseActivity2, fragment, (HttpRequest) second, (String) third, null));
                }
                break;

            }

        }

        @Override
        public void onPermissionDenied() {
        }

    }
