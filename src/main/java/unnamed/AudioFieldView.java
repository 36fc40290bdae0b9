/*
 * Shows and edits one audio-file form field. The constructor themes the layout and wires the
 * record, play and remove handlers. It then picks the starting view from the field's
 * FileRecordValue: an existing local file, a server download into the edit-form audio cache, or
 * just the stored name. audioState and presenter are shared by the handlers. A finished recording
 * goes through showUploadedFile, which fills the value, tells the presenter and starts the upload.
 * Download callbacks touch views only while the lifecycle found through the context chain is at
 * least STARTED.
 */
package unnamed;

import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;

import com.zoho.creator.framework.model.components.form.ZCForm;

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwner;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.audio.AudioResult.Companion.Status;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * A FormFieldView subclass whose value area switches between a record button
 * (fieldValueBeforeSelect) and a file preview (previewLayoutAfterSelect); the paths that fill or
 * clear the value swap which one is visible.
 */
public final class AudioFieldView extends FormFieldView {

    /**
     * The field's value, read and written by the handlers here; filePath holds the local file,
     * while the file value string holds the stored name, whose second underscore-separated part is
     * read as the size in bytes.
     */
    public final FileRecordValue audioState;

    /**
     * Taken from the list cursor; showUploadedFile uses it to begin an update, report the new
     * value and start the upload, and its formFragment hosts the audio recorder and the permission
     * request.
     */
    public final FieldPresenter presenter;

    /** The form that a pending upload result of this field reports back to. */
    private FormFragment uploadResultTarget;

    /**
     * Steps run in a fixed order: theme the static views, wire the three click handlers, choose
     * the starting state from audioState, then apply the hidden and disabled state through
     * onDisplay and onClear.
     */
    public AudioFieldView(Context context, ZCField field, final SourceCursor listCursor) {
        super(context, field, listCursor);
        // Calls to getClass() whose result is dropped, here and below, only make a null value
        // throw NullPointerException at that point.
        field.getClass();
        LayoutInflater.from(context).inflate(R.layout.audio_field_new_theme, this);
        ZCRecordValueNew fieldValue = field.getRecordValueNew();
        fieldValue.getClass();
        // The field's selected cell must be a FileRecordValue, or this cast throws.
        this.audioState = (FileRecordValue) fieldValue;
        final FieldPresenter presenter = listCursor.presenter;
        // This form serves the remove handler, the download decision and the download URL, and is
        // stored in uploadResultTarget at the end.
        final FormFragment formFragment = presenter.formFragment;
        this.presenter = presenter;
        final View fieldDispalyName = findViewById(R.id.fieldDispalyName);
        final View fieldValueText = findViewById(R.id.fieldValueText);
        final View fieldValueContainer = findViewById(R.id.fieldValueContainer);
        ZCCustomTextView displayNameText = (ZCCustomTextView) fieldDispalyName;
        // Each colour and text style below looks up the theme afresh from the context; the title
        // gets the primary text colour and the title typography.
        ThemeHolder titleColorTheme = ContextExtensionsKt.findThemeDetails(getContext());
        titleColorTheme.getClass();
        displayNameText.setTextColor(titleColorTheme.getColors().textColors.getPrimaryText());
        ThemeHolder titleStyleTheme = ContextExtensionsKt.findThemeDetails(getContext());
        titleStyleTheme.getClass();
        displayNameText.setTextStyleForNewTheme(titleStyleTheme.getTypography().styles.titleStyle());
        String fieldDisplayName = getZcField().getDisplayName();
        // Mandatory fields get their name passed through appendMandatoryAsterisk; a null name
        // stays null either way.
        displayNameText.setText(getZcField().isMandatory()
                ? (fieldDisplayName != null ? appendMandatoryAsterisk(fieldDisplayName) : null)
                : fieldDisplayName);
        ((ConstraintLayout) fieldValueContainer).setBackground(getDefaultBackgroundDrawable());
        // The value text shows the audio hint in the secondary text colour until a file is chosen.
        ThemeHolder hintColorTheme = ContextExtensionsKt.findThemeDetails(getContext());
        hintColorTheme.getClass();
        ((ZCCustomTextView) fieldValueText).setTextColor(hintColorTheme.getColors().textColors.getSecondaryText());
        ((ZCCustomTextView) fieldValueText).setText(getContext().getResources().getString(R.string.form_field_newtheme_audio_hint));
        final View findViewById4 = findViewById(R.id.fileNameTextView);
        final View fileInfoTextView = findViewById(R.id.fileInfoTextView);
        ZCCustomTextView fileNameText = (ZCCustomTextView) findViewById4;
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails.getClass();
        fileNameText.setTextColor(findThemeDetails.getColors().textColors.getPrimaryText());
        ThemeHolder fileNameStyleTheme = ContextExtensionsKt.findThemeDetails(getContext());
        fileNameStyleTheme.getClass();
        fileNameText.setTextStyleForNewTheme(fileNameStyleTheme.getTypography().body);
        ZCCustomTextView fileInfoText = (ZCCustomTextView) fileInfoTextView;
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails2.getClass();
        fileInfoText.setTextColor(findThemeDetails2.getColors().textColors.getSecondaryText());
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails3.getClass();
        fileInfoText.setTextStyleForNewTheme(findThemeDetails3.getTypography().body);
        final View previewLayout = findViewById(R.id.previewLayout);
        ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails4.getClass();
        int accentColor = findThemeDetails4.getSchemes().getAction().getAccent();
        ThemeHolder findThemeDetails5 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails5.getClass();
        // 12 dp is turned into pixels with the system density and truncated: at density 2.75 this
        // gives 33 px.
        final int dpToPx = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
        // The preview area gets a rounded box filled with the accent colour; mutate() keeps its
        // state from being shared with other drawables.
        final GradientDrawable gradientDrawableCreateShapeDrawable = new GradientDrawable();
        gradientDrawableCreateShapeDrawable.setCornerRadius(dpToPx);
        gradientDrawableCreateShapeDrawable.setColor(accentColor);
        gradientDrawableCreateShapeDrawable.mutate();
        previewLayout.setBackground(gradientDrawableCreateShapeDrawable);
        View audioPreviewIcon = findViewById(R.id.audioPreviewIcon);
        audioPreviewIcon.getClass();
        ThemeHolder findThemeDetails7 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails7.getClass();
        // The preview icon is tinted with the accent colour and the info icon with the border
        // stroke colour.
        FormUtils.setDrawableTint((ZCCustomTextView) audioPreviewIcon, R.drawable.audio_preview_icon, findThemeDetails7.getSchemes().getAction().getAccent());
        ZCCustomTextView fieldInfoIcon = (ZCCustomTextView) findViewById(R.id.fieldInfoIcon);
        ThemeHolder findThemeDetails8 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails8.getClass();
        FormUtils.setDrawableTint(fieldInfoIcon, R.drawable.audio_field_info_icon, findThemeDetails8.getColors().border.getStrokeColor());
        // Only index 2 shows the tooltip, and its text is the field's description message.
        if (getZcField().getDescriptiontype() == 2) {
            String descriptionMessage = getZcField().getDescriptionMessage();
            View toolTipView = findViewById(R.id.ToolTipView);
            toolTipView.getClass();
            ((LinearLayout) toolTipView).setVisibility(View.VISIBLE);
            View toolTipTextView = findViewById(R.id.ToolTipTextView);
            toolTipTextView.getClass();
            ZCCustomTextView toolTipText = (ZCCustomTextView) toolTipTextView;
            toolTipText.setText(descriptionMessage);
            toolTipText.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        // These three views are final locals so the click handlers below can use them; the same
        // ids are looked up again further down.
        final View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        final View previewLayoutAfterSelect = findViewById(R.id.previewLayoutAfterSelect);
        final View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        fieldValueBeforeSelect.getClass();
        // Test ids are scoped by the field's display name, so audio fields with different names
        // get different ids.
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueBeforeSelect, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        // Recording: once the microphone permission is held, the app's audio recorder opens with
        // a new target file for this field.
        fieldValueBeforeSelect.setOnClickListener(v -> {
            androidx.fragment.app.FragmentActivity activity = presenter.formFragment.requireActivity();
            // Above API 28 (P) the request uses PERMISSION_AUDIO; on P and below it uses
            // PERMISSION_AUDIO_WITH_STORAGE.
            int permissionType = android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P ? com.zoho.creator.ui.base.AppPermissionsUtil.PERMISSION_AUDIO : com.zoho.creator.ui.base.AppPermissionsUtil.PERMISSION_AUDIO_WITH_STORAGE;
            com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback request = new com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback() {
                @Override
                public void onPermissionGranted() {
                    // A mandatory alert shown over the empty field is hidden as soon as recording
                    // is allowed.
                    if (fieldValueBeforeSelect.getVisibility() == View.VISIBLE && mandatoryAlertView.getVisibility() == View.VISIBLE) {
                        mandatoryAlertView.setVisibility(View.GONE);
                    }
                    requestFocus();
                    // The file name is the current millisecond count plus ".m4a", so recordings
                    // started in different milliseconds get different names.
                    String fileName = System.currentTimeMillis() + ".m4a";
                    // The audio folder path is appended to the external files directory by plain
                    // string concatenation, with no separator added; mkdirs creates any missing
                    // folders before the recorder gets the target path.
                    File folder = new File(getContext().getExternalFilesDir(null) + ZCBaseUtil.getAudioFolderPath(getContext()));
                    folder.mkdirs();
                    // The request carries the field's display name as title, the field name as id,
                    // and both the full target path and the bare file name.
                    com.zoho.creator.ui.form.audio.AudioRequest audioRequest = new com.zoho.creator.ui.form.audio.AudioRequest();
                    audioRequest.setAudioTitle(getZcField().getDisplayName());
                    audioRequest.setAudioFieldId(getZcField().getFieldName());
                    audioRequest.setTargetFilePath(new File(folder, fileName).getPath());
                    audioRequest.setAudioFileName(fileName);
                    // The recorder is opened for a result; the recorded file then fills this field.
                    presenter.formFragment.audioRecordHandler.audioRequest(audioRequest, result -> {
                        // Any status other than STATUS_SUCCESS leaves the field unchanged.
                        if (result.getStatus() == Status.STATUS_SUCCESS) {
                            showUploadedFile(AudioFieldView.this, result.getTargetFilePath(), result.getFileName());
                        }
                    });
                }

                @Override
                public void onPermissionDenied() {
                }
            };
            // A true return runs the granted branch at once; on false this handler does nothing
            // more, and the outcome is left to request.
            if (com.zoho.creator.ui.base.AppPermissionsUtil.checkAndRequestPermission(activity, presenter.formFragment, permissionType, 211, true, false, null, request)) {
                request.onPermissionGranted();
            }
        });
        previewLayoutAfterSelect.setOnClickListener(v -> {
            String label = audioState.getFilePath();
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            // The extension is the text after the last dot: "/a/clip.m4a" gives "m4a", which
            // MimeTypeMap turns into a MIME type, or null if it doesn't know it. A path with no
            // dot is used whole as the extension.
            String[] labelParts = label.split("\\.");
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(labelParts[labelParts.length - 1]);
            // The receiving app is granted read permission on the content URI.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The content URI comes from the FileProvider whose authority is the package name plus
            // ".provider".
            viewIntent.setDataAndType(FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", new File(label)), mimeType);
            // If some installed activity handles the intent, it is launched through
            // startExternalIntent with a lambda that calls startActivity; otherwise the built-in
            // audio player opens the raw path.
            if (getContext().getPackageManager().queryIntentActivities(viewIntent, 0).size() > 0) {
                ZCBaseUtilKt.startExternalIntent(getContext(), viewIntent, () -> getContext().startActivity(viewIntent));
            } else {
                ZCBaseUtil.showAudioPlayer(getContext(), label);
            }
        });
        findViewById(R.id.removeImageIcon).setOnClickListener(v -> {
            // The form is marked as changed only when the removal is confirmed.
            Context dialogContext = getContext();
            // The dialog message carries the field's display name in lower case for the default
            // locale.
            String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                    getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
            String removeLabel = dialogContext.getString(R.string.ui_label_remove);
            AlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel,
                    TwoButtonAlertDialogInfo.Companion.createWithDefaults(dialogContext, DefaultAlertDialogType.WARNING));
            // The positive button runs the removal. Cancelling leaves the audio field unchanged.
            AlertDialogUtil.findButton(confirmDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
                formFragment.setExitFormWithAlert(true);
                // clearValue empties audioState, then the record button replaces the preview,
                // matching the empty starting state.
                audioState.clearValue();
                fieldValueBeforeSelect.setVisibility(VISIBLE);
                previewLayoutAfterSelect.setVisibility(GONE);
                confirmDialog.dismiss();
                // Listeners are told of the change after the views and dialog are updated.
                formFragment.checkAndCallOnUserInput(getZcField());
            });
        });
        View fieldValueBeforeSelectView = findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutAfterSelectView = findViewById(R.id.previewLayoutAfterSelect);
        final View audioPreviewIconView = findViewById(R.id.audioPreviewIcon);
        // A stored name, or a local path containing "/storage" or the media cache name, means
        // there may be a file to show; with none of these the record button stays as inflated.
        if (this.audioState.getFileValueString().length() > 0 || this.audioState.getFilePath().contains("/storage") || this.audioState.getFilePath().contains("zc_media_files_cache")) {
            // The stored name wins over the local path whenever it is non-empty.
            String summary = this.audioState.getFileValueString().length() == 0 ? this.audioState.getFilePath() : this.audioState.getFileValueString();
            File file = null;
            // A summary holding neither marker is a bare name. It is looked up under external
            // storage plus the audio folder; with no stored name the summary becomes null and no
            // file is checked.
            if (!summary.contains("/storage/") && !summary.contains("zc_media_files_cache")) {
                if (this.audioState.getFileValueString().length() > 0) {
                    summary = (String.valueOf(Environment.getExternalStorageDirectory().toString()) + ZCBaseUtil.getAudioFolderPath(getContext()) + this.audioState.getFileValueString());
                    file = new File(Environment.getExternalStorageDirectory(), ZCBaseUtil.getAudioFolderPath(getContext()).concat(this.audioState.getFileValueString()));
                    if (!file.exists()) {
                        // If the external copy is missing, the same name is tried under filesDir
                        // plus the report audio cache directory.
                        summary = (String.valueOf(getContext().getFilesDir().toString()) + ZCBaseUtil.getReportAudioCacheDir(getContext()) + this.audioState.getFileValueString());
                        file = new File((String.valueOf(getContext().getFilesDir().toString()) + ZCBaseUtil.getReportAudioCacheDir(getContext()) + this.audioState.getFileValueString()));
                    }
                } else {
                    summary = null;
                }
            } else {
                // A summary with either marker is already a full path and is opened as is.
                file = new File(summary);
            }
            // A file found on disk wins: its path is stored in audioState and the preview is shown
            // without any network call.
            if (file != null && file.exists()) {
                if (summary != null) {
                    this.audioState.setFilePath(summary);
                }
                fieldValueBeforeSelectView.setVisibility(View.GONE);
                previewLayoutAfterSelectView.setVisibility(View.VISIBLE);
                final View fileNameTextView = findViewById(R.id.fileNameTextView);
                final View findViewById17 = findViewById(R.id.fileInfoTextView);
                ZCCustomTextView existingFileNameText = (ZCCustomTextView) fileNameTextView;
                // The file texts are themed the same way as at the top of the constructor.
                ThemeHolder findThemeDetails9 = ContextExtensionsKt.findThemeDetails(getContext());
                findThemeDetails9.getClass();
                existingFileNameText.setTextColor(findThemeDetails9.getColors().textColors.getPrimaryText());
                ThemeHolder findThemeDetails10 = ContextExtensionsKt.findThemeDetails(getContext());
                findThemeDetails10.getClass();
                existingFileNameText.setTextStyleForNewTheme(findThemeDetails10.getTypography().body);
                ZCCustomTextView existingFileInfoText = (ZCCustomTextView) findViewById17;
                ThemeHolder findThemeDetails11 = ContextExtensionsKt.findThemeDetails(getContext());
                findThemeDetails11.getClass();
                existingFileInfoText.setTextColor(findThemeDetails11.getColors().textColors.getSecondaryText());
                ThemeHolder findThemeDetails12 = ContextExtensionsKt.findThemeDetails(getContext());
                findThemeDetails12.getClass();
                existingFileInfoText.setTextStyleForNewTheme(findThemeDetails12.getTypography().body);
                String path = file.getPath();
                path.getClass();
                // Only the last path segment is shown, or the whole path if it has no slash:
                // "/x/y/rec_5120.m4a" shows "rec_5120.m4a".
                existingFileNameText.setText(path.length() > 0 ? StringsKt.substringAfterLast(path, '/', path) : "");
                // The second part of the stored name, as split by FormUtils.splitByUnderscore, is
                // read as a byte count. Text that is not a number gives 0, and a name without a
                // second part leaves the size text unset.
                List listSplitByUnderscore = FormUtils.INSTANCE.splitByUnderscore(this.audioState.getFileValueString());
                if (listSplitByUnderscore.size() > 1) {
                    Long fileSize = StringsKt.toLongOrNull((String) listSplitByUnderscore.get(1));
                    existingFileInfoText.setText(FormUtils.INSTANCE.formatFileSize(fileSize != null ? fileSize.longValue() : 0L));
                }
            } else if (this.audioState.getFileValueString().length() > 0 && formFragment.getFormModel().getViewLinkName() != null && formFragment.getFormModel().getViewLinkName().length() > 0 && !formFragment.getRecordId().equals("-1")) {
                // This branch runs only with no local file, a stored name, a non-empty view link
                // name on the form and a record id other than "-1".
                String fieldLinkName = this.audioState.getField().getFieldName();
                // For a field inside a subform, the link name is prefixed with the parent subform
                // field's name, so "Voice" under "Items" becomes "Items.Voice".
                if (getZcField().isSubformField()) {
                    ZCForm choiceParent = getZcField().getBaseForm();
                    choiceParent.getClass();
                    if (choiceParent.getBaseSubFormField() != null) {
                        ZCForm choiceParent2 = getZcField().getBaseForm();
                        choiceParent2.getClass();
                        ZCField currentSubForm = choiceParent2.getBaseSubFormField();
                        currentSubForm.getClass();
                        fieldLinkName = (String.valueOf(currentSubForm.getFieldName()) + "." + fieldLinkName);
                    }
                }
                String recordId = formFragment.getRecordId();
                ZCForm formModel = formFragment.getFormModel();
                String displayName = this.audioState.getFileValueString();
                displayName.getClass();
                formModel.getClass();
                // The download URL is built from the stored name, the app owner and link name, the
                // view link name, the field link name and the record id.
                final URLPair httpRequestCreateRequest = ZOHOCreator.getFileDownloadURLPair(displayName, formModel.getAppOwner(), formModel.getAppLinkName(),
                        formModel.getViewLinkName(), true, fieldLinkName, null, null, recordId, formModel.getZCApp(), null);
                // While downloading, the preview shows a spinner in place of the play icon.
                fieldValueBeforeSelectView.setVisibility(View.GONE);
                previewLayoutAfterSelectView.setVisibility(View.VISIBLE);
                audioPreviewIconView.setVisibility(View.GONE);
                View loaderForAudio = findViewById(R.id.loaderForAudio);
                loaderForAudio.getClass();
                final ProgressBar progressBar = (ProgressBar) loaderForAudio;
                progressBar.setVisibility(View.VISIBLE);
                // The download goes to filesDir plus the edit-form audio cache directory, under
                // the stored name; onComplete rebuilds exactly this path.
                FileDownloader fileDownloader = new FileDownloader(httpRequestCreateRequest, getContext().getFilesDir().toString() + ZCBaseUtil.getEditFormAudioCacheDir(getContext()), this.audioState.getFileValueString());
                final AudioFieldView audioFieldView = this;
                fileDownloader.statusListener = new FileDownloader.FileDownloadStatusListener() {
                    @Override
                    public void onComplete() {
                        FileRecordValue state = audioFieldView.audioState;
                        String filesDir = audioFieldView.getContext().getFilesDir().toString();
                        String localAudioURI = ZCBaseUtil.getEditFormAudioCacheDir(audioFieldView.getContext());
                        // The path is stored before the lifecycle check, so audioState points at
                        // the downloaded file even when the views are not updated.
                        state.setFilePath(filesDir + localAudioURI + state.getFileValueString());
                        // Views are touched only while the owner is at least STARTED; otherwise
                        // the spinner stays as it was.
                        if (isLifecycleStarted(audioFieldView)) {
                            progressBar.setVisibility(View.GONE);
                            audioPreviewIconView.setVisibility(View.VISIBLE);
                            ZCCustomTextView fileNameTextView = (ZCCustomTextView) audioFieldView.findViewById(R.id.fileNameTextView);
                            ZCCustomTextView fileSizeTextView = (ZCCustomTextView) audioFieldView.findViewById(R.id.fileInfoTextView);
                            String label = state.getFilePath();
                            // Only the text after the last slash is shown, or the whole label if
                            // it has no slash.
                            if (label.length() > 0) {
                                label = label.substring(label.lastIndexOf('/') + 1);
                            }
                            fileNameTextView.setText(label);
                            // A limit of -1 keeps empty parts. "rec_5120_x.m4a" splits into "rec",
                            // "5120" and "x.m4a", and 5120 is shown as a formatted size; "rec_abc"
                            // shows 0.
                            String[] splitParts = state.getFileValueString().split("_", -1);
                            if (splitParts.length > 1) {
                                Long longOrNull = StringsKt.toLongOrNull(splitParts[1]);
                                fileSizeTextView.setText(FormUtils.INSTANCE.formatFileSize(longOrNull != null ? longOrNull.longValue() : 0L));
                            }
                        }
                    }

                    /**
                     * On a failed download the loader goes and the error message, if any, is
                     * shown; the play icon stays hidden, as there is no file to play.
                     */
                    @Override
                    public void onError(int statusCode, String errorMessage) {
                        if (isLifecycleStarted(audioFieldView)) {
                            progressBar.setVisibility(View.GONE);
                            if (errorMessage != null && errorMessage.length() > 0) {
                                android.widget.Toast.makeText(audioFieldView.getContext(), errorMessage, android.widget.Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                };
                fileDownloader.startDownload();
            } else if (this.audioState.getFileValueString().length() > 0) {
                // When no download is possible, a stored name alone still shows the preview,
                // labelled with the raw name.
                fieldValueBeforeSelectView.setVisibility(View.GONE);
                previewLayoutAfterSelectView.setVisibility(View.VISIBLE);
                audioPreviewIconView.setVisibility(View.VISIBLE);
                ((ZCCustomTextView) findViewById(R.id.fileNameTextView)).setText(this.audioState.getFileValueString());
            }
        }
        formFragment.getClass();
        // The form is kept so that a pending upload result of this field reaches it later.
        this.uploadResultTarget = formFragment;
        // onDisplay applies the hidden flag and onClear the enabled state and alpha, so the view
        // starts out matching the field.
        onDisplay();
        onClear();
    }

    /**
     * Builds a new rounded box on each call: base background colour, 12 dp corners and a 1 dp
     * stroke in the border colour. The stroke width is truncated to whole pixels, so at density
     * 0.75 it becomes 0 and no stroke is set.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails.getClass();
        int backgroundColor = findThemeDetails.getColors().backgroundColors.getBase();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails2.getClass();
        final int dpToPx =
                (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
        final int dpToPx2 =
                (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(getContext());
        findThemeDetails3.getClass();
        final int strokeColor =
                findThemeDetails3.getColors().border.getStrokeColor();
        final GradientDrawable gradientDrawableCreateShapeDrawable = new GradientDrawable();
        if (dpToPx2 > 0) {
            gradientDrawableCreateShapeDrawable.setStroke(dpToPx2, strokeColor);
        }
        gradientDrawableCreateShapeDrawable.setCornerRadius(dpToPx);
        gradientDrawableCreateShapeDrawable.setColor(backgroundColor);
        gradientDrawableCreateShapeDrawable.mutate();
        return gradientDrawableCreateShapeDrawable;
    }

    private final LifecycleOwner getLifecycleOwner() {
        // walk up at most 20 context wrappers looking for a lifecycle owner
        Context context = getContext();
        for (int i = 0; (context instanceof ContextWrapper) && i < 20; i++) {
            // Each wrapper is checked before being unwrapped, so the first LifecycleOwner in the
            // chain wins; a context that is not a ContextWrapper ends the loop without being
            // checked.
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Fills the field with a finished recording and starts its upload. The order is: begin the
     * presenter update, mark the value selected with its name and path, swap to the preview, fill
     * the texts, reset and tint the progress bar, report the change, then upload unless offline or
     * no lifecycle owner is found.
     */
    public static void showUploadedFile(AudioFieldView audioFieldView, final String filePath, final String fileName) {
        filePath.getClass();
        final FieldPresenter fieldPresenter = audioFieldView.presenter;
        final FileRecordValue fieldValue = audioFieldView.audioState;
        fieldPresenter.beginUpdate();
        fieldValue.setFileSelected(true);
        fieldValue.setFileName(fileName);
        fieldValue.setFilePath(filePath);
        View fieldValueBeforeSelect = audioFieldView.findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutAfterSelect = audioFieldView.findViewById(R.id.previewLayoutAfterSelect);
        fieldValueBeforeSelect.setVisibility(View.GONE);
        previewLayoutAfterSelect.setVisibility(View.VISIBLE);
        final View fileNameTextView = audioFieldView.findViewById(R.id.fileNameTextView);
        final View fileInfoTextView = audioFieldView.findViewById(R.id.fileInfoTextView);
        ZCCustomTextView fileNameText = (ZCCustomTextView) fileNameTextView;
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails.getClass();
        fileNameText.setTextColor(findThemeDetails.getColors().textColors.getPrimaryText());
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails2.getClass();
        fileNameText.setTextStyleForNewTheme(findThemeDetails2.getTypography().body);
        ZCCustomTextView fileInfoText = (ZCCustomTextView) fileInfoTextView;
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails3.getClass();
        fileInfoText.setTextColor(findThemeDetails3.getColors().textColors.getSecondaryText());
        ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails4.getClass();
        fileInfoText.setTextStyleForNewTheme(findThemeDetails4.getTypography().body);
        fileNameText.setText(fieldValue.getFileName());
        fileInfoText.setText(FormUtils.INSTANCE.formatFileSize(fieldValue.getValue().getFilesize()));
        final ProgressBar progressBar = (ProgressBar) audioFieldView.findViewById(R.id.progressBarViewAfterUpload);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        // This is the same fileInfoTextView as fileInfoText, so the size text set just above is
        // replaced by an empty string.
        final ZCCustomTextView uploadInfoText = (ZCCustomTextView) audioFieldView.findViewById(R.id.fileInfoTextView);
        uploadInfoText.setText("");
        // mutate() gives this bar its own drawable state, so the filters below don't reach other
        // bars sharing it. The cast needs a LayerDrawable with background and progress layers.
        Drawable drawableMutate = progressBar.getProgressDrawable().mutate();
        drawableMutate.getClass();
        LayerDrawable layerDrawable = (LayerDrawable) drawableMutate;
        Drawable backgroundLayer = layerDrawable.findDrawableByLayerId(android.R.id.background);
        Drawable progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
        ThemeHolder findThemeDetails5 = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails5.getClass();
        int backgroundColor = findThemeDetails5.getColors().backgroundColors.getBase();
        ThemeHolder findThemeDetails6 = ContextExtensionsKt.findThemeDetails(audioFieldView.getContext());
        findThemeDetails6.getClass();
        int accentColor = findThemeDetails6.getSchemes().getAction().getAccent();
        // SRC_IN swaps each layer's colour for the given one and keeps its shape: base colour for
        // the track, accent for the progress.
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        backgroundLayer.setColorFilter(backgroundColor, mode);
        progressLayer.setColorFilter(accentColor, mode);
        // The presenter hears of the new value before the online check, so it is reported even
        // when no upload starts.
        fieldPresenter.onFieldValueChanged(audioFieldView.getZcField(), fieldValue);
        // Offline, the bar and info text are hidden and the method ends without uploading.
        if (!ZCBaseUtil.isOnlineMode(audioFieldView.getContext())) {
            progressBar.setVisibility(View.GONE);
            uploadInfoText.setVisibility(View.GONE);
            return;
        }
        LifecycleOwner lifecycleOwner = audioFieldView.getLifecycleOwner();
        // Without a LifecycleOwner in the context chain no upload starts, and the bar stays
        // visible at 0.
        if (lifecycleOwner != null) {
            fieldPresenter.startUpload(fieldValue, progressBar, uploadInfoText);
        }
    }

    /**
     * Static access to the private builder, returning a fresh default background.
     */
    public static final GradientDrawable getDefaultBackground(AudioFieldView audioFieldView) {
        return audioFieldView.getDefaultBackgroundDrawable();
    }

    /**
     * False when no owner is found; true in STARTED or RESUMED.
     */
    public static final boolean isLifecycleStarted(AudioFieldView audioFieldView) {
        LifecycleOwner lifecycleOwner = audioFieldView.getLifecycleOwner();
        return lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }

    /**
     * Flashes the border: the stroke goes from the border colour to the accent and back over 1000
     * ms, then a fresh default background replaces the animated one.
     */
    @Override // unnamed.FormFieldView
    public void onInitialize() {
        final View fieldValueContainer = findViewById(R.id.fieldValueContainer);
        Drawable background = fieldValueContainer.getBackground();
        background.getClass();
        // The constructor's default background is a GradientDrawable; any other background type
        // makes this cast throw.
        final GradientDrawable gradientDrawable = (GradientDrawable) background;
        ThemeHolder borderTheme = ContextExtensionsKt.findThemeDetails(getContext());
        borderTheme.getClass();
        int borderColor = borderTheme.getColors().border.getStrokeColor();
        ThemeHolder highlightTheme = ContextExtensionsKt.findThemeDetails(getContext());
        highlightTheme.getClass();
        int highlightColor = highlightTheme.getSchemes().getAction().getAccent();
        ValueAnimator valueAnimatorOfObject = ValueAnimator.ofObject(new ArgbEvaluator(), borderColor, highlightColor, borderColor);
        valueAnimatorOfObject.setDuration(1000L);
        // 1 dp truncated to pixels, the same stroke width the default background uses.
        final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        valueAnimatorOfObject.addUpdateListener(animation -> gradientDrawable.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
        valueAnimatorOfObject.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                fieldValueContainer.setBackground(getDefaultBackgroundDrawable());
            }
        });
        valueAnimatorOfObject.start();
    }

    /**
     * Clears and hides the alert text; for subform fields the value's error flag and message are
     * reset too.
     */
    @Override // unnamed.FormFieldView
    public void onUpdateState() {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.getClass();
        ((ZCCustomTextView) mandatoryAlertTextView).setText("");
        mandatoryAlertView.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            this.audioState.setErrorOccured(false);
            this.audioState.setErrorMessage("");
        }
    }

    /**
     * With no local file path, simulates a tap on the record button, which runs the permission
     * check and recording flow; with a path set it does nothing.
     */
    @Override // unnamed.FormFieldView
    public void onValueChanged() {
        if (this.audioState.getFilePath().length() == 0) {
            View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
            fieldValueBeforeSelect.getClass();
            ((ConstraintLayout) fieldValueBeforeSelect).performClick();
        }
    }

    /**
     * Shows the given text, parsed as HTML, in the mandatory alert area and makes it visible;
     * onUpdateState hides it again.
     */
    @Override // unnamed.FormFieldView
    public void setDisplayValue(String displayValue) {
        displayValue.getClass();
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.getClass();
        ((ZCCustomTextView) mandatoryAlertTextView).setText(Html.fromHtml(displayValue));
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    /**
     * When isFieldDisabled() is true, both areas stop taking clicks and the view fades to half
     * opacity; otherwise both are enabled at full opacity.
     */
    @Override // unnamed.FormFieldView
    public void onClear() {
        View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutAfterSelect = findViewById(R.id.previewLayoutAfterSelect);
        if (isFieldDisabled()) {
            fieldValueBeforeSelect.setEnabled(false);
            fieldValueBeforeSelect.setClickable(false);
            previewLayoutAfterSelect.setEnabled(false);
            previewLayoutAfterSelect.setClickable(false);
            animateAlpha(0.5f);
            return;
        }
        fieldValueBeforeSelect.setEnabled(true);
        fieldValueBeforeSelect.setClickable(true);
        previewLayoutAfterSelect.setEnabled(true);
        previewLayoutAfterSelect.setClickable(true);
        animateAlpha(1.0f);
    }

    /**
     * Left empty, so a refresh changes nothing in this view.
     */
    @Override // unnamed.FormFieldView
    public void onRefresh() {
    }

    /**
     * Hidden fields are GONE and take no space; the rest are VISIBLE.
     */
    @Override // unnamed.FormFieldView
    public void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
