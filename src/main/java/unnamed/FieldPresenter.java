package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.os.Handler;
import android.os.Looper;
import com.zoho.creator.framework.model.components.form.fileUploads.UploadHelper;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCGlideUrl;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.io.File;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.ui.form.FormFragment;

/**
 * The form screen as a field view sees it: each field view is built with one (inside a
 * SourceCursor) and reaches the hosting FormFragment through it.
 */
public final class FieldPresenter {

    public final FormFragment formFragment;

    public FieldPresenter(FormFragment formFragment) {
        this.formFragment = formFragment;
    }

    /**
     * Marks a script-driven pass (rule actions, user-input scripts and the redraw they cause):
     * while set, value-change callbacks of redrawn views count as a refresh, not as user input.
     */
    public void setBatchUpdate(boolean inProgress) {
        formFragment.isRefreshing = inProgress;
    }

    public void setUpdating(boolean inProgress) {
        setBatchUpdate(inProgress);
    }

    public void setBusy(boolean inProgress) {
        setBatchUpdate(inProgress);
    }

    /** Redraws the fields that rule actions or scripts marked for rebuild. */
    public void refreshFields() {
        formFragment.refreshFields(null, false);
    }

    public void refresh() {
        refreshFields();
    }

    public void render() {
        refreshFields();
    }

    /** A section or subform was shown or hidden: the form's background follows the first visible field. */
    public void refreshLayout() {
        formFragment.updateBackgroundVisibility();
    }

    public void notifyStateChanged() {
        refreshLayout();
    }

    /** Reports a user edit of the field, so its on-user-input and field actions run. */
    public void onFieldValueChanged(ZCField field) {
        formFragment.onFieldUpdated(field, false);
    }

    public void bind(ZCField field) {
        onFieldValueChanged(field);
    }

    /** Reports a new file, image or signature value of the field and runs its field actions on it. */
    public void onFieldValueChanged(ZCField field, ZCRecordValueNew value) {
        formFragment.runFieldExecution(field, value, false);
    }

    public void bindImageData(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    public void notifyValueChanged(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    public void updateFieldValue(ZCField field, ZCRecordValueNew value) {
        onFieldValueChanged(field, value);
    }

    /** A picked or captured value arrived: the form now holds changed data. */
    public void onFieldValueChanged() {
        formFragment.setLoadingState(true);
    }

    public void beginUpdate() {
        onFieldValueChanged();
    }

    public void prepareUpload() {
        onFieldValueChanged();
    }

    public void onUploadStarted() {
        onFieldValueChanged();
    }

    public void prepareValueChange() {
        onFieldValueChanged();
    }

    /** A screen launched for a field returned: the progress shown while it was open goes away. */
    public void clearPendingState() {
        formFragment.showSubmitProgressBar(false);
    }

    /** A value of the field is being removed: the form now holds an unsaved change. */
    public void clear() {
        formFragment.setExitFormWithAlert(true);
    }

    /** Shows the stored signature named {@code fileName} in the field view's preview. */
    public void loadSignature(FileRecordValue value, View fieldView, String fileName) {
        loadPreview(value, fieldView, fileName);
    }

    /** Shows the stored image named {@code fileName} in the field view's preview. */
    public void loadImagePreview(FileRecordValue value, View fieldView, String fileName) {
        loadPreview(value, fieldView, fileName);
    }

    /**
     * Loads the file of the field's value into the view's preview image: a local path straight from
     * disk, otherwise from the record's file download address (as the old form's image loader).
     */
    public void loadPreview(FileRecordValue value, View fieldView, String fileName) {
        ImageView imageView = fieldView.findViewById(R.id.previewImageView);
        if (imageView == null || fileName == null || fileName.length() == 0) {
            return;
        }
        if (fileName.contains("/storage/") || fileName.contains("/data/")) {
            ZCBaseUtilKt.getGlideRequestManager(fieldView.getContext()).load(new File(fileName))
                    .error(R.drawable.ic_imageplaceholder).into(imageView);
            return;
        }
        URLPair urlPair = fileDownloadUrl(value.getField(), fileName);
        ZCGlideUrl glideUrl = urlPair != null ? ZCBaseUtilKt.createGlideUrl(urlPair, null) : null;
        if (glideUrl != null) {
            ZCBaseUtilKt.getGlideRequestManager(fieldView.getContext()).load(glideUrl)
                    .error(R.drawable.ic_imageplaceholder).into(imageView);
        }
    }

    /** Opens the field's image full screen. */
    public void openPreview(FileRecordValue value) {
        Activity activity = formFragment.requireActivity();
        ZCForm form = formFragment.getFormModel();
        if (form == null) {
            return;
        }
        Bitmap bitmap = null;
        if (value.getFileValue() instanceof Bitmap) {
            bitmap = (Bitmap) value.getFileValue();
        } else if (value.getFilePath().length() > 0) {
            bitmap = FormUtils.INSTANCE.decodeBitmapFromFile(value.getFilePath());
        }
        FormUtils.INSTANCE.showImageViewerDialog(activity, value, bitmap, form.getAppLinkName(),
                value.getField().getFieldName(), formFragment.getRecordId(), null);
    }

    /**
     * Download address of a stored file of the field on the record being edited; a subform field is
     * addressed as "subform.field", and only the last part of a path is the file's name.
     */
    public URLPair fileDownloadUrl(ZCField field, String fileName) {
        ZCForm form = formFragment.getFormModel();
        if (form == null) {
            return null;
        }
        String fieldName = field.getFieldName();
        if (field.isSubformField() && field.getBaseForm() != null && field.getBaseForm().getBaseSubFormField() != null) {
            fieldName = field.getBaseForm().getBaseSubFormField().getFieldName() + "." + fieldName;
        }
        String name = fileName.startsWith("/") ? fileName.substring(fileName.lastIndexOf('/') + 1) : fileName;
        return ZOHOCreator.getFileDownloadURLPair(name, form.getAppOwner(), form.getAppLinkName(), form.getViewLinkName(),
                true, fieldName, null, null, formFragment.getRecordId(), form.getZCApp(), null);
    }

    /** The value is an image address (an img tag or a web link), not a file in the app's store. */
    public static boolean isImageLink(FileRecordValue value) {
        String fileValue = value.getFileValueString();
        return fileValue.contains("<img src") || fileValue.startsWith("http");
    }

    /**
     * Starts the background upload of the value's file to the form and follows it on the field's
     * progress views: when its uploader thread has left the form's pool, the bar fills and goes
     * away and the file's size is shown (a failed upload leaves the size empty).
     */
    public void startUpload(final FileRecordValue value, final ProgressBar progressBar, final TextView fileInfoView) {
        final ZCForm form = formFragment.getFormModel();
        if (form == null) {
            return;
        }
        UploadHelper.INSTANCE.initiateBackgroundFileUpload(value, form, true);
        followUpload(value, progressBar, fileInfoView);
    }

    /** Follows the upload already running for the value on the field's progress views, as startUpload. */
    public void followUpload(final FileRecordValue value, final ProgressBar progressBar, final TextView fileInfoView) {
        final ZCForm form = formFragment.getFormModel();
        if (form == null) {
            return;
        }
        final String threadId = value.getFileUploaderThreadId();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (form.getFileUploaderThreadPool().containsKey(threadId)) {
                    handler.postDelayed(this, 500L);
                    return;
                }
                boolean failed = form.getFailedFileuploadList().contains(value);
                progressBar.setProgress(failed ? 0 : 100);
                progressBar.setVisibility(View.GONE);
                if (!failed) {
                    fileInfoView.setText(FormUtils.INSTANCE.formatFileSize(new File(value.getFilePath()).length()));
                    fileInfoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
