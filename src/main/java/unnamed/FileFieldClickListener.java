/*
 * Handles a tap on one entry of the options list shown for a file or photo form field. The
 * constructor that is called fixes the mode. onItemClick reads the chosen option's key from the
 * SelectionAdapter and compares it with localized labels. In file mode it either opens the stored
 * file or downloads it into app storage, or it asks before removing it. In photo mode it opens the
 * image viewer with the Bitmap held in the photo container's tag, or it asks before removing the
 * photo. The options dialog is dismissed once a choice has been handled.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.form.R;

import java.io.File;

public final class FileFieldClickListener implements AdapterView.OnItemClickListener {
    // 0: file field options, 1: photo field options
    public final int mode;
    public final com.zoho.creator.ui.form.FormFieldView fragment;
    /**
     * Its label holds the local file path and its summary names the file. The summary is also the
     * download key and the last part of the cache path.
     */
    public final EditableMessageState uploadData;
    /**
     * In photo mode the view's tag holds the Bitmap that is shown. Both containers are passed on
     * to ClearFormClickListener when a removal is confirmed.
     */
    public final RelativeLayout photoContainer;
    public final RelativeLayout secondaryContainer;
    /**
     * The options dialog that holds the list. It is dismissed after each handled tap.
     */
    public final AlertDialogHolder dialog;
    public final ZCCustomTextView labelView;

    /**
     * Builds the listener in mode 0, the file field options.
     */
    public FileFieldClickListener(com.zoho.creator.ui.form.FormFieldView fragment, EditableMessageState uploadData, AlertDialogHolder dialog, RelativeLayout photoContainer, RelativeLayout secondaryContainer, ZCCustomTextView labelView) {
        this.mode = 0;
        this.fragment = fragment;
        this.uploadData = uploadData;
        this.dialog = dialog;
        this.photoContainer = photoContainer;
        this.secondaryContainer = secondaryContainer;
        this.labelView = labelView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        int mode = this.mode;
        ConnectionDialog dialog = this.dialog;
        switch (mode) {
            case 0:
                // If the adapter is missing or is not a SelectionAdapter, nothing is done except
                // dismissing the dialog.
                if (parent.getAdapter() != null && (parent.getAdapter() instanceof com.zoho.creator.ui.form.SelectionAdapter)) {
                    Adapter adapter = parent.getAdapter();
                    // Calling getClass fails with a NullPointerException when the reference is
                    // null, so a null adapter or item stops here.
                    adapter.getClass();
                    Object item = ((com.zoho.creator.ui.form.SelectionAdapter) adapter).getItem(position);
                    item.getClass();
                    String key = ((SelectionOption) item).key;
                    com.zoho.creator.ui.form.FormFieldView fragment = this.fragment;
                    Context fragmentContext = fragment.fragmentContext;
                    com.zoho.creator.ui.form.FormFragment formFragment = fragment.formFragment;
                    // If the helper returns instead of throwing, throw null still ends this path
                    // with a NullPointerException.
                    if (fragmentContext == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentContext");
                        throw null;
                    }
                    // Option keys are compared with localized string resources, so the adapter's
                    // keys must come from those same resources.
                    if (key.equals(fragmentContext.getResources().getString(R.string.ui_label_view_file))) {
                        EditableMessageState uploadData = this.uploadData;
                        uploadData.getClass();
                        String filePath = uploadData.getLabel();
                        // A non-empty label is treated as a local path; the file is opened only if
                        // it still exists, otherwise it is fetched again.
                        if (filePath.length() > 0 && new File(filePath).exists()) {
                            if (new File(filePath).exists()) {
                                Context context = fragment.getContext();
                                context.getClass();
                                // The label is replaced by whatever openFile returns for this
                                // path.
                                uploadData.setLabel(FileTypeUtil.openFile(context, filePath));
                            }
                        } else {
                            // File is not available locally: download it into the app's files directory
                            Context context = formFragment.requireContext();
                            context.getClass();
                            // Builds the download target from the files directory, the cache
                            // directory and the summary. The label is set to this path before the
                            // download starts, so a later tap opens it once the file exists.
                            String cachePath = context.getFilesDir().toString() + ZCBaseUtil.getFileCacheDir(formFragment.getActivity()) + uploadData.getSummary();
                            uploadData.setLabel(cachePath);
                            String fileName = uploadData.attachment.fileName;
                            // For a field inside a subform, the file name is qualified with the
                            // current subform's link name and a dot separator before it goes into
                            // the request.
                            if (fragment.getZcField().isSubFormField) {
                                FormTemplate formTemplate = fragment.getZcField().baseForm;
                                formTemplate.getClass();
                                if (formTemplate.currentSubForm != null) {
                                    FormTemplate formTemplate2 = fragment.getZcField().baseForm;
                                    formTemplate2.getClass();
                                    FormField formField = formTemplate2.currentSubForm;
                                    formField.getClass();
                                    fileName = ListUtil.concat(formField.linkName, ".", fileName);
                                }
                            }
                            String formAccessLink = formFragment.getRecordId();
                            FormTemplate formModel = formFragment.getFormModel();
                            // A missing form model or a record id of "-1" stops the download and
                            // shows the failed-to-preview toast. The label still keeps the cache
                            // path set above.
                            if (formModel == null || formAccessLink.equals("-1")) {
                                Context context1 = fragment.getContext();
                                ToastUtil.showToast(fragment.getContext().getResources(), R.string.form_error_failedtopreviewfile, context1, 0);
                            } else {
                                String summary = uploadData.getSummary();
                                String linkName = formModel.getLinkName();
                                String iAmCodeLinkName = formModel.getAppLinkName();
                                String appOwner = formModel.header;
                                // The request combines the form's owner, the summary, both link
                                // names, the header, the file name and the record id. The null and
                                // true arguments are passed exactly as written.
                                HttpRequest request = CreatorApiClient.createRequest(formModel.owner, summary, linkName, iAmCodeLinkName, appOwner, fileName, null, null, formAccessLink, null, true);
                                Context context1 = fragment.getContext();
                                context1.getClass();
                                String key1 = uploadData.getSummary();
                                // The download runs in a coroutine bound to the form fragment's
                                // lifecycle. PreviewFileTask receives the context, the request,
                                // the summary as key and the cache path to write to.
                                CoroutineLauncher.launch(DurationFactory.getCoroutineScope(formFragment.getLifecycle()), null, null, new PreviewFileTask(context1, request, key1, cachePath, null), 3);
                            }
                        }
                    } else if (key.equals(fragmentContext.getResources().getString(R.string.ui_label_remove_file))) {
                        // Asks for confirmation and puts the field's formatted display name into
                        // the message. Nothing is removed until the dialog's positive button is
                        // pressed.
                        AlertDialogHolder alertDialog = ZCBaseUtil.createAlertDialog(fragment.hostActivity, "", fragmentContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.format(fragment.getZcField().displayName)), fragmentContext.getString(R.string.ui_label_remove));
                        // Button -1 is the positive button. Its listener gets flag 0 and the
                        // containers in photo, secondary order.
                        AlertDialogUtil.getButton(alertDialog, -1).setOnClickListener(new ClearFormClickListener(this.photoContainer, this.secondaryContainer, this.labelView, fragment, alertDialog, 0));
                    }
                }
                dialog.dismiss();
                return;
            // Photo branch, used for mode 1 and for any mode other than 0.
            default:
                if (parent.getAdapter() == null || !(parent.getAdapter() instanceof com.zoho.creator.ui.form.SelectionAdapter)) {
                    dialog.dismiss();
                    return;
                }
                Adapter adapter2 = parent.getAdapter();
                adapter2.getClass();
                Object item2 = ((com.zoho.creator.ui.form.SelectionAdapter) adapter2).getItem(position);
                item2.getClass();
                String key2 = ((SelectionOption) item2).key;
                com.zoho.creator.ui.form.FormFieldView fragment2 = this.fragment;
                Context context2 = fragment2.fragmentContext;
                if (context2 == null) {
                    MediaUtils2.throwUninitializedProperty("fragmentContext");
                    throw null;
                }
                boolean equals = key2.equals(context2.getResources().getString(R.string.form_label_viewphoto));
                RelativeLayout relativeLayout = this.photoContainer;
                if (equals) {
                    // The viewer opens only when the container has a tag. The tag must be a Bitmap
                    // or the cast fails.
                    if (relativeLayout.getTag() != null) {
                        Object tag = relativeLayout.getTag();
                        tag.getClass();
                        Bitmap bitmap = (Bitmap) tag;
                        // The activity, the upload data and the bitmap are published under these
                        // keys before the viewer dialog opens.
                        ZCBaseUtil.setUserObject(fragment2.hostActivity, "FORMACTIVITY");
                        EditableMessageState uploadData2 = this.uploadData;
                        ZCBaseUtil.setUserObject(uploadData2, "CAMERA_FIELD");
                        ZCBaseUtil.setUserObject(bitmap, "BITMAPIMAGE");
                        FormTemplate formModel2 = fragment2.formFragment.getFormModel();
                        HostActivity hostActivity = fragment2.hostActivity;
                        hostActivity.getClass();
                        formModel2.getClass();
                        // The viewer also gets the form's link name, app link name, header and
                        // owner, as in the file download request.
                        com.zoho.creator.ui.form.FormUtils.showImageViewerDialog(hostActivity, uploadData2, bitmap, formModel2.getLinkName(), formModel2.getAppLinkName(), formModel2.header, formModel2.owner);
                    }
                } else if (key2.equals(context2.getResources().getString(R.string.form_label_removephoto))) {
                    AlertDialogHolder alertDialog2 = ZCBaseUtil.createAlertDialog(fragment2.hostActivity, "", context2.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, StringFormatter.format(fragment2.getZcField().displayName)), context2.getString(R.string.ui_label_remove));
                    // Unlike file mode, this passes the containers in secondary, photo order with
                    // flag 1.
                    AlertDialogUtil.getButton(alertDialog2, -1).setOnClickListener(new ClearFormClickListener(this.secondaryContainer, relativeLayout, this.labelView, fragment2, alertDialog2, 1));
                }
                // The dialog is dismissed whether or not the photo option matched.
                dialog.dismiss();
                return;
        }
    }

    /**
     * Builds the listener in mode 1, the photo field options.
     */
    public FileFieldClickListener(com.zoho.creator.ui.form.FormFieldView fragment, RelativeLayout photoContainer, EditableMessageState uploadData, ImageView imageView, AlertDialogHolder dialog, RelativeLayout secondaryContainer, ZCCustomTextView labelView) {
        this.mode = 1;
        this.fragment = fragment;
        this.photoContainer = photoContainer;
        this.uploadData = uploadData;
        this.dialog = dialog;
        this.secondaryContainer = secondaryContainer;
        this.labelView = labelView;
    }
}
