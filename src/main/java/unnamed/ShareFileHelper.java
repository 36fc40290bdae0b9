/*
 * Shares a local file through an ACTION_SEND intent carrying a content URI from the app's
 * ".provider" file provider, or shows an error dialog when the file does not exist.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.report.base.R;

import java.io.File;

public final class ShareFileHelper {
    public final ZCBaseActivity activity;
    public final ZCFragment fragment;

    public ShareFileHelper(ZCBaseActivity activity, ZCFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public final void shareFile(TaggedHolder taggedHolder, File file, int resultCode, String str) {
        boolean fileExists = file.exists();
        ZCBaseActivity zCBaseActivity = this.activity;
        if (fileExists) {
            Intent intent = new Intent("android.intent.action.SEND");
            if (str == null || str.length() == 0) {
                FieldType3 fieldType = ((FormField) ((FileLocation) taggedHolder.owner).source.formField).getField().type;
                if (FieldTypeUtil.isImage(fieldType)) {
                    str = "image/*";
                } else if (FieldType3.AUDIO == fieldType) {
                    str = "audio/*";
                } else {
                    str = FieldType3.VIDEO == fieldType ? "video/*" : "*/*";
                }
            }
            intent.setType(str);
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, letting the receiving app read the
            // content URI.
            intent.addFlags(1);
            Uri uriForFile = BaseFileProvider.getUriForFile(zCBaseActivity, zCBaseActivity.getApplicationContext().getPackageName() + ".provider", file);
            intent.putExtra("android.intent.extra.STREAM", uriForFile);
            // The intent is launched through startExternalIntentWithFallback$default together with
            // a ShareIntentRunnable holding this helper, the intent and resultCode.
            ZCBaseUtilKt.startExternalIntentWithFallback$default(zCBaseActivity, intent, new ShareIntentRunnable(this, intent, resultCode, 5), null, 24);
            return;
        }
        // For a missing file no intent is sent; a simple dialog shows the share error string
        // instead.
        String string = zCBaseActivity.getResources().getString(R.string.recordsummary_photopreview_errormessage_share);
        AlertDialogUtil.createSimpleDialog(zCBaseActivity, string, "", false);
    }
}
