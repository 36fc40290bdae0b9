/*
 * Handles a tap on an audio field's option list by comparing the tapped SelectionOption's key with
 * localized labels from the fragment's resources. A match either opens the audio file for playback
 * or starts a removal confirmation. mode, fixed by the constructor used, decides whether the play
 * label is recognised. Both modes build the same confirmation and hand the file, field view, three
 * layouts and alert to RemoveAudioClickListener. The options dialog is dismissed once handling
 * ends, including when the adapter is not a SelectionAdapter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;

import java.io.File;
import java.util.List;

// Handles item clicks on the options sheet of an audio field.
public final class FileAttachmentItemClickListener implements AdapterView.OnItemClickListener {


    /**
     * 0 recognises both play and remove, while 1 recognises only remove. The value is also passed
     * on to RemoveAudioClickListener.
     */
    public final int mode;
    /**
     * Audio entry whose getLabel() is used as a file path for playback and which is handed to
     * RemoveAudioClickListener.
     */
    public final EditableMessageState file;
    public final FormFieldView fragment;
    /**
     * Options dialog, dismissed at the end of every click that does not throw.
     */
    public final AlertDialogHolder dialog;
    /**
     * Layouts held only to be forwarded to RemoveAudioClickListener.
     */
    public final RelativeLayout parentLayout;
    public final LinearLayout secondaryLayout;
    public final LinearLayout primaryLayout;

    // variant 0: "play + remove" sheet
    public FileAttachmentItemClickListener(FormFieldView fragment, EditableMessageState file, AlertDialogHolder dialog, RelativeLayout parentLayout, LinearLayout primaryLayout, LinearLayout secondaryLayout) {
        // The two constructors take the same types with file and dialog swapped, so argument order
        // alone chooses the mode.
        mode = 0;
        this.fragment = fragment;
        this.file = file;
        this.dialog = dialog;
        this.parentLayout = parentLayout;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    // variant 1: "remove only" sheet
    public FileAttachmentItemClickListener(FormFieldView fragment, AlertDialogHolder dialog, EditableMessageState file, RelativeLayout parentLayout, LinearLayout primaryLayout, LinearLayout secondaryLayout) {
        mode = 1;
        this.fragment = fragment;
        this.dialog = dialog;
        this.file = file;
        this.parentLayout = parentLayout;
        this.primaryLayout = primaryLayout;
        this.secondaryLayout = secondaryLayout;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        AlertDialogHolder alertDialog = this.dialog;
        // Only a SelectionAdapter gives typed options; any other adapter skips straight to
        // dismissing the dialog.
        if (adapterView.getAdapter() != null && (adapterView.getAdapter() instanceof SelectionAdapter)) {
            Adapter adapter =  adapterView.getAdapter();
            adapter.getClass();
            SelectionAdapter selectionAdapter =((SelectionAdapter) adapter);
            // getItem(i) is cast to SelectionOption. Its key must equal the current locale's label
            // text to match a branch, and an unmatched key does nothing.
            SelectionOption keyValuePair2 =(SelectionOption)selectionAdapter.getItem(i);
            keyValuePair2.getClass();
            switch(mode) {
                case 0: {
                    String formFieldView = keyValuePair2.key;
                    FormFieldView filtermodel = fragment;
                    Context context = this.fragment.context;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    if(formFieldView.equals(context.getResources().getString(R.string.form_label_playaudio))) {
                        this.file.getClass();
                        Uri.parse(file.getLabel());
                        Intent intent = new Intent("android.intent.action.VIEW");

                        // The MIME type comes from the last dot-separated piece of the label, so
                        // rec.m4a gives m4a. An extension that MimeTypeMap does not know yields a
                        // null type.
                        String[] parts = (String[]) ViewAndMathUtils.split(0, "\\.", file.getLabel()).toArray(new String[0]);
                        String mmt = parts[parts.length - 1];
                        if (mmt != null) {
                            mmt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mmt);
                        }
                        // Both branches give the intent the same flag and a content URI from
                        // BaseFileProvider, with authority <package name>.provider, for the file
                        // at the label path.
                        if (MediaFileUtil.isCachedMediaPath(file.getLabel())) {
                            intent.addFlags(1);


                            HostActivity hostActivity = filtermodel.hostActivity;
                            hostActivity.getClass();

                            context = filtermodel.hostActivity;
                            context.getClass();
                            intent.setDataAndType(BaseFileProvider.getUriForFile(hostActivity,ViewAndMathUtils.concat(context.getPackageName(), ".provider"), new File(file.getLabel())), mmt);
                        } else {
                            intent.addFlags(1);

                            HostActivity hostActivity = filtermodel.hostActivity;
                            hostActivity.getClass();
                            context = filtermodel.hostActivity;
                            context.getClass();
                            intent.setDataAndType(BaseFileProvider.getUriForFile(hostActivity,ViewAndMathUtils.concat(context.getPackageName(), ".provider"), new File(file.getLabel())), mmt);
                        }
                        // If any installed activity can handle the intent, it is started through
                        // startExternalIntentWithFallback with a StartActivityRunnable. Otherwise
                        // the path goes to the in-app audio player.
                        List<ResolveInfo> resolveInfo = filtermodel.getContext().getPackageManager().queryIntentActivities(intent, 0);
                        resolveInfo.getClass();
                        if (resolveInfo.size() > 0) {
                            ZCBaseUtilKt instance = ZCBaseUtilKt.INSTANCE;
                            HostActivity hostActivity = filtermodel.hostActivity;
                            hostActivity.getClass();
                            ZCBaseUtilKt.startExternalIntentWithFallback(hostActivity, null, new StartActivityRunnable(filtermodel, intent, 0), null, 24);
                        } else {
                            String path = file.getLabel();
                            ZCBaseUtil.showAudioPlayer(filtermodel.hostActivity, path);
                        }
                    } else if (formFieldView.equals(context.getResources().getString(R.string.form_label_removeaudio))) {
                        // The field is marked as removing before the alert appears; the removal
                        // itself is left to the listener set on the alert's button -1.
                        filtermodel.fieldController.setRemoving(true);
                        // The message names the field through StringFormatter.formatFieldName, and
                        // the remove label string becomes the button text.
                        AlertDialogHolder alertBuilder = ZCBaseUtil.showTwoButtonAlert(filtermodel.hostActivity,"", context.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatFieldName(filtermodel.getZcField().fieldName)),context.getString(R.string.ui_label_remove));
                        View findButton = AlertDialogUtil.findButton(alertBuilder,-1);
                        findButton.setOnClickListener(new RemoveAudioClickListener(file, filtermodel, parentLayout, primaryLayout,secondaryLayout, alertBuilder, mode));
                    }
                    break;
                }
                // Mode 1 checks only the remove label, so a play option in this sheet just closes
                // the dialog.
                case 1: {
                    String evilonclickname = keyValuePair2.key;
                    FormFieldView evilonclickfilter = fragment;
                    Context context = evilonclickfilter.context;
                    if (context == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    if (evilonclickname.equals(context.getResources().getString(R.string.form_label_removeaudio))) {
                        evilonclickfilter.fieldController.setRemoving(true);
                        AlertDialogHolder alertBuilder = ZCBaseUtil.showTwoButtonAlert(evilonclickfilter.hostActivity, "", context.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.formatFieldName(evilonclickfilter.getZcField().fieldName)), context.getString(R.string.ui_label_remove));
                        View confirmButton =  AlertDialogUtil.findButton(alertBuilder, -1);
                        confirmButton.setOnClickListener(new RemoveAudioClickListener(file, evilonclickfilter, parentLayout, primaryLayout, secondaryLayout, alertBuilder, mode));
                    }
                    break;
                }
            }
        }
        // Runs after any branch, whether a label matched or not.
        alertDialog.dismiss();
    }
}
