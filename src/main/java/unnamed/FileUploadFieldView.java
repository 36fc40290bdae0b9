/*
 * Renders a form field holding one file: a tappable hint before a pick, then a preview card with
 * the name, a thumbnail or type icon, and a remove button. The constructor validates the stored
 * extension, styles each part from the theme and chooses the initial layout. A tap opens the
 * system picker; handleUploadResult copies the pick into the cache off the main thread, fills the
 * FileRecordValue and asks the presenter to upload it. startPreview opens the file locally,
 * through the presenter, or after a download, and the overrides apply hidden, disabled, error and
 * highlight states.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import androidx.lifecycle.LifecycleOwner;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadActivityResult;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.base.FormUtilBase;

import java.io.File;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil;
import java.util.List;
import java.util.Locale;

public final class FileUploadFieldView extends FormFieldView {

    /**
     * The field's value, read and written by the constructor, the remove button, startPreview and
     * handleUploadResult: file path, name, stored value string, image flag and error state.
     */
    public final FileRecordValue uploadField;
    /**
     * Taken from sourceCursor; its formFragment supplies the activity, root view, record id and
     * form model used below.
     */
    public final FieldPresenter presenter;

    public FileUploadFieldView(final Context context, final ZCField field, SourceCursor sourceCursor){
        super(context, field, sourceCursor);
        // Inflating with this view as parent attaches the layout, so the findViewById calls below
        // search inside it.
        LayoutInflater.from(context).inflate(R.layout.fileupload_field_new_theme_layout, this);
        // The field's selected cell is cast to FileRecordValue, so this view only works for
        // fields whose cell is of that type.
        this.uploadField = (FileRecordValue)field.getRecordValueNew();
        this.presenter = sourceCursor.presenter;

        // A chosen file whose extension the field does not allow is flagged with an error.
        List<String> allowedTypes = field.getAllowedFileTypes();
        String chosenName = uploadField.getFileName();
        // The extension is the text after the last dot, lowercased: "Scan.PDF" gives "pdf", which
        // passes if allowedTypes holds "pdf"; a name with no dot is taken whole because
        // lastIndexOf returns -1. An empty name or a null or empty list skips the check.
        if (chosenName.length() > 0 && allowedTypes != null && !allowedTypes.isEmpty()
                && !allowedTypes.contains(chosenName.substring(chosenName.lastIndexOf('.') + 1).toLowerCase(Locale.getDefault()))) {
            uploadField.setErrorOccured(true);
            // The error is only recorded here; it reaches the screen through setDisplayValue near
            // the end of the constructor.
            uploadField.setErrorMessage(getContext().getResources().getString(R.string.form_fileupload_filetypenotsupported, allowedTypes));
        }
        final ZCCustomTextView fieldDispalyName = (ZCCustomTextView)findViewById(R.id.fieldDispalyName);
        final ZCCustomTextView fieldValueText = (ZCCustomTextView)findViewById(R.id.fieldValueText);
        final ConstraintLayout fieldValueContainer = (ConstraintLayout)findViewById(R.id.fieldValueContainer);

        //New theme formfield Label color and style applied
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(getContext());
        // Label, file name and info text all use the theme's primary text color, while the hint
        // and icons use the action accent.
        int labelColor = themeDetails.getColors().textColors.getPrimaryText();
        fieldDispalyName.setTextColor(labelColor);
        ThemeHolder themeDetails1 = ContextExtensionsKt.findThemeDetails(getContext());
        fieldDispalyName.setTextStyleForNewTheme(themeDetails1.getTypography().styles.titleStyle());

        // Apply mandatory asterisk
        CharSequence fieldDisplayName = null;
        // A mandatory field with a null display name leaves the label text null; otherwise
        // appendMandatoryAsterisk decorates the name.
        if (getZcField().isMandatory()) {
            String displayName = getZcField().getDisplayName();
            if (displayName != null) {
                fieldDisplayName = appendMandatoryAsterisk(displayName);
            }
        } else {
            fieldDisplayName = getZcField().getDisplayName();
        }

        fieldDispalyName.setText(fieldDisplayName);

        //Setting theme default background color
        fieldValueContainer.setBackground(getDefaultBackgroundDrawable());

        //hint text newthme
        ThemeHolder themeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
        int hintColor = themeDetails2.getSchemes().getAction().getAccent();
        fieldValueText.setTextColor(hintColor);
        fieldValueText.setText(getContext().getResources().getString(R.string.form_field_newtheme_fileupload_hint));

        final ZCCustomTextView fileNameTextView = (ZCCustomTextView)findViewById(R.id.fileNameTextView);
        final ZCCustomTextView fileInfoTextView = (ZCCustomTextView)findViewById(R.id.fileInfoTextView);

        //value text color and style applied
        ThemeHolder themeDetails3 = ContextExtensionsKt.findThemeDetails(getContext());
        int valueColor = themeDetails3.getColors().textColors.getPrimaryText();
        fileNameTextView.setTextColor(valueColor);
        ThemeHolder themeDetails4 = ContextExtensionsKt.findThemeDetails(getContext());
        fileNameTextView.setTextStyleForNewTheme(themeDetails4.getTypography().body);

        //info text color and style applied
        ThemeHolder themeDetails5 = ContextExtensionsKt.findThemeDetails(getContext());
        int infoColor = themeDetails5.getColors().textColors.getPrimaryText();
        fileInfoTextView.setTextColor(infoColor);
        ThemeHolder themeDetails7 = ContextExtensionsKt.findThemeDetails(getContext());
        fileInfoTextView.setTextStyleForNewTheme(themeDetails7.getTypography().body);

        //preview bg setting by theme
        final View previewLayout = findViewById(R.id.previewLayout);

        // Set preview background
        ThemeHolder themeDetails6 = ContextExtensionsKt.findThemeDetails(getContext());
        int previewBackground = themeDetails6.getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        // Corner radius is 12 dp turned into whole pixels with the system display density, e.g. 33
        // px at density 2.75.
        int cornerRadius1 = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setCornerRadius(cornerRadius1);
        drawable1.setColor(previewBackground);
        drawable1.mutate();
        previewLayout.setBackground((Drawable)drawable1);

        //info icon setup
        final ZCCustomTextView formFieldInfoIcon = (ZCCustomTextView)findViewById(R.id.fieldInfoIcon);
        int infoIconRes = R.drawable.fileupload_field_info_icon;
        ThemeHolder themeDetails9 = ContextExtensionsKt.findThemeDetails(getContext());
        int accentColor = themeDetails9.getSchemes().getAction().getAccent();
        Context infoIconContext = formFieldInfoIcon.getContext();
        Drawable drawable = infoIconContext.getDrawable(infoIconRes);
        if(drawable != null){
            // mutate() gives this drawable its own state, so tinting it does not tint other
            // drawables loaded from the same resource.
            drawable.mutate().setTint(accentColor);
            Drawable tintedDrawable = drawable;
            formFieldInfoIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedDrawable, null, null, null);
        }

        //tool tip display
        if (getZcField().getDescriptiontype() == 2) {
            String msg = getZcField().getDescriptionMessage();
            View view = findViewById(R.id.ToolTipView);
            ((LinearLayout) view).setVisibility(VISIBLE);
            ZCCustomTextView tooltipMessageView = (ZCCustomTextView) findViewById(R.id.ToolTipTextView);
            tooltipMessageView.setText(msg);
            tooltipMessageView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }

        final View fieldValueBeforeSelectView = findViewById(R.id.fieldValueBeforeSelect);
        final View previewLayoutAfterSelectView = findViewById(R.id.previewLayoutAfterSelect);
        // The automation test id is built from the display name and the VALUE token and set on the
        // picker area.
        String automationId = FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE);

        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueBeforeSelectView, automationId);

        // Opens the system file picker; the chosen file comes back to handleUploadResult.
        fieldValueBeforeSelectView.setOnClickListener(v -> {
            // The one-element array lets the result callback reach the launcher that register
            // returns, so it can unregister itself once a result arrives.
            final ActivityResultLauncher<Intent>[] picker = new ActivityResultLauncher[1];
            // A launcher is registered on the activity's registry at each tap under a key built
            // from the field name; unregistering in the callback frees that key for the next tap.
            // The intent accepts any MIME type.
            picker[0] = presenter.formFragment.requireActivity().getActivityResultRegistry().register(
                    "file_upload_" + getZcField().getFieldName(), new ActivityResultContracts.StartActivityForResult(), activityResult -> {
                        picker[0].unregister();
                        Uri pickedUri = activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null
                                ? activityResult.getData().getData() : null;
                        // A pick with RESULT_OK and a data URI gets status 100, anything else 10;
                        // handleUploadResult acts only on 100, so a cancelled pick changes
                        // nothing.
                        FileUploadActivityResult pickResult = new FileUploadActivityResult(pickedUri != null ? 100 : 10);
                        pickResult.setUri(pickedUri);
                        handleUploadResult(this, pickResult);
                    });
            picker[0].launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"));
        });

        // Tapping the preview card hands this view to startPreview, which decides how to open the
        // file.
        previewLayoutAfterSelectView.setOnClickListener(v -> startPreview(this));

        View removeImageIconView = findViewById(R.id.removeImageIcon);
        removeImageIconView.setOnClickListener(v -> {
            // The form is marked as changed before the confirmation is built.
            presenter.formFragment.setExitFormWithAlert(true);
            Context dialogContext = getContext();
            String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                    getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
            String removeLabel = dialogContext.getString(R.string.ui_label_remove);
            AlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel,
                    TwoButtonAlertDialogInfo.Companion.createWithDefaults(dialogContext, DefaultAlertDialogType.WARNING));
            // This is the same confirmation flow as the audio field; the positive button runs
            // the removal.
            AlertDialogUtil.findButton(confirmDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
                String filePath = uploadField.getFilePath();
                String externalPath = "";
                // When getExternalFilesDir returns null, externalPath stays empty and the check
                // below deletes nothing.
                File externalFilesDir = getContext().getExternalFilesDir(null);
                if (externalFilesDir != null && externalFilesDir.getAbsolutePath() != null) {
                    externalPath = externalFilesDir.getAbsolutePath();
                }
                // Only files inside the app's own external files directory are deleted.
                if (externalPath.length() > 0 && filePath.startsWith(externalPath)) {
                    FormUtilBase.INSTANCE.deleteFileFromPath(filePath);
                }
                // The value is cleared whether or not the file was deleted, so a file outside the
                // app directory stays on disk but is no longer referenced.
                uploadField.clearValue();
                fieldValueBeforeSelectView.setVisibility(VISIBLE);
                previewLayoutAfterSelectView.setVisibility(GONE);
                // After the value is cleared the layout swaps back to the picker and the form
                // fragment is told the field changed, all before the dialog closes.
                presenter.formFragment.checkAndCallOnUserInput(getZcField());
                confirmDialog.dismiss();
            });
        });

        // The same views are looked up again under new names for the initial-state setup below.
        View fieldValueViewBeforeSelectClick = findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutViewAfterSelectClick = findViewById(R.id.previewLayoutAfterSelect);

        final ShapeableImageView previewImage = (ShapeableImageView)findViewById(R.id.previewImageView);
        final View previewLayoutView = findViewById(R.id.previewLayout);
        final ZCCustomTextView fileNameTextView1 = (ZCCustomTextView)findViewById(R.id.fileNameTextView);
        final ZCCustomTextView fileInfoView = (ZCCustomTextView)findViewById(R.id.fileInfoTextView);

        //preview image background
        previewImage.setBackground(getDefaultBackgroundDrawable());

        // Offline forms show a name only when a local file path exists; online forms fall back to
        // the stored file value string when the name is empty.
        boolean singleSource = this.presenter.formFragment.isOfflineForm();
        String fileName;

        if (singleSource) {
            fileName = "";
            if (this.uploadField.getFilePath().length() > 0) {
                fileName = this.uploadField.getFileName();
            }
        } else {
            fileName = this.uploadField.getFileName();
            if (fileName.length() == 0) {
                fileName = this.uploadField.getFileValueString();
            }
        }

        // Case one: an in-memory value on an image-type field is cast to Bitmap and shown
        // directly, and the bitmap is kept as the card's tag.
        if ((this.uploadField.getFileValue() != null) && (this.uploadField.isFileUploadImageType())) {
            Bitmap bitmap = (Bitmap)this.uploadField.getFileValue();
            fieldValueViewBeforeSelectClick.setVisibility(View.GONE);
            previewLayoutViewAfterSelectClick.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(bitmap);
            previewLayoutViewAfterSelectClick.setTag(bitmap);
            fileNameTextView1.setText(fileName);
        } else if ((fileName.length() > 0) && (!this.uploadField.isFileUploadImageType()) || ((fileName.length() > 0) && (this.getZcField().isSubformField()))) {
            String storedName = fileName;
            // A name equal to the stored file value keeps only the text after the first underscore,
            // so a stored name like "123_photo.jpg" becomes "photo.jpg"; with no underscore, indexOf
            // returns -1 and the whole name is kept. The trimmed name is written back as the source.
            fileName = storedName.equals(this.uploadField.getFileValueString())
                    ? storedName.substring(storedName.indexOf("_") + 1) : storedName;
            this.uploadField.setFileName(fileName);
            // This extension is not lowercased, so it has to match an imageExtensions entry in the
            // exact case; image links are excluded and take the icon branch.
            List imageExtensions = ZCBaseUtil.imageExtensions;
            String extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            if (imageExtensions.contains(extension) && !FieldPresenter.isImageLink(this.uploadField)) {
                fieldValueViewBeforeSelectClick.setVisibility(View.GONE);
                previewLayoutViewAfterSelectClick.setVisibility(View.VISIBLE);
                previewImage.setVisibility(View.VISIBLE);
                fileNameTextView1.setText(fileName);
                fileInfoView.setVisibility(View.GONE);
                // The preview source is the stored file value string, or the local file path when
                // that is empty; the presenter loads it into this view.
                String translatedName = this.uploadField.getFileValueString();
                if (translatedName.length() == 0) {
                    translatedName = this.uploadField.getFilePath();
                }

                this.presenter.loadPreview(this.uploadField, this, translatedName);
            } else {
                fieldValueViewBeforeSelectClick.setVisibility(View.GONE);
                previewLayoutViewAfterSelectClick.setVisibility(View.VISIBLE);
                previewLayoutView.setVisibility(View.VISIBLE);
                // Non-image files hide the thumbnail and show a tinted type icon next to the name
                // instead.
                previewImage.setVisibility(View.GONE);

                ZCCustomTextView filePreviewIcon = (ZCCustomTextView)findViewById(R.id.filePreviewIcon);
                // The icon comes from the extension of the name written back above, e.g.
                // "report.xlsx" gives xls_vector.
                int fileIconRes = fileIconDrawable(uploadField.getFileName().substring(uploadField.getFileName().lastIndexOf('.') + 1));
                ThemeHolder themeDetails10 = ContextExtensionsKt.findThemeDetails(getContext());
                int iconTintColor = themeDetails10.getSchemes().getAction().getAccent();
                Context iconContext = filePreviewIcon.getContext();

                Drawable drawable2 = iconContext.getDrawable(fileIconRes);
                if(drawable2 != null){
                    drawable2.mutate().setTint(iconTintColor);
                    Drawable tintedDrawable = drawable2;
                    // setCompoundDrawablesRelative draws at the drawable's own bounds, so they are
                    // set to a 32 dp square first, e.g. 96 px at density 3.0.
                    int pixels = (int)(iconContext.getResources().getDisplayMetrics().density * 32.0F);
                    tintedDrawable.setBounds(0, 0, pixels, pixels);
                    filePreviewIcon.setCompoundDrawablesRelative(tintedDrawable, null, null, null);
                }
                fileNameTextView1.setText(fileName);
                fileInfoView.setVisibility(View.GONE);
            }
        }

        // An error from the extension check, or one already stored on the record value, is shown
        // in the alert area; a null message shows as empty text.
        if (this.uploadField.isErrorOccured()) {
            String errorMessage = this.uploadField.getErrorMessage();
            this.setDisplayValue(errorMessage != null ? errorMessage : "");
        }

        // The hidden flag and the disabled state are applied last, after the layout has been
        // chosen.
        this.onDisplay();
        this.onClear();
    }

    /**
     * Builds a new rounded background with the theme base color, 12 dp corners and a 1 dp stroke
     * in the theme icon color. Each call returns a new instance, so the caller owns it and the
     * animation in onInitialize changes only the one it finds.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(getContext());
        int backgroundColor = themeDetails.getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        int cornerRadius1 = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
        // Stroke width is truncated to whole pixels; at density 0.75 it becomes 0 and the stroke
        // is skipped.
        int strokeWidth = (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
        ThemeHolder themeDetails2 = ContextExtensionsKt.findThemeDetails(getContext());
        int strokeColor = themeDetails2.getColors().iconColors.getIconColor();
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius1);
        drawable.setColor(backgroundColor);
        drawable.mutate();
        return drawable;
    }

    /**
     * Walks the ContextWrapper chain for up to 20 levels and returns the first context that is a
     * LifecycleOwner, or null. A context that is not a ContextWrapper ends the walk without being
     * checked.
     */
    private final LifecycleOwner getLifecycleOwner() {
        int maxDepth = 20;
        Context context = getContext();

        for(int depth = 0; context instanceof ContextWrapper && depth < maxDepth; ++depth) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner)context;
            }

            context = ((ContextWrapper)context).getBaseContext();
        }

        return null;
    }

    /**
     * Opens the chosen file: image-type values go to the presenter's preview; other files open
     * from the local path if it exists, else they are downloaded into the edit-form store and
     * opened when the download completes.
     */
    public static void startPreview(final FileUploadFieldView fileView) {
        final FileRecordValue fileUploadField = fileView.uploadField;
        FieldPresenter fieldPresenter = fileView.presenter;

        if (fileUploadField.isFileUploadImageType()) {
            fieldPresenter.openPreview(fileUploadField);
        } else {
            String filePath = fileUploadField.getFilePath();
            // A local path whose file no longer exists leads to no action and no message.
            if (filePath.length() > 0) {
                File file = new File(filePath);
                if (file.exists()) {
                    Context context = fileView.getContext();
                    FileUploadUtil.INSTANCE.openFile(context, filePath);
                }
            } else {
                // The target path joins the app files dir, the edit-form upload subpath and the
                // stored file value string, the same parts the downloader below gets as directory
                // and file name.
                filePath = fileView.getContext().getFilesDir().toString() + ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(fileView.getContext()) + fileUploadField.getFileValueString();
                // The label is set to the cache path once the download completes, so a later call
                // takes the local-file branch.
                String fileName = fileUploadField.getField().getFieldName();
                if (fileView.getZcField().isSubformField() && fileView.getZcField().getBaseForm().getBaseSubFormField() != null) {
                    ZCField subForm = fileView.getZcField().getBaseForm().getBaseSubFormField();
                    // Inside a subform the download name is qualified by the subform field, e.g.
                    // "Items" and "Receipt" give "Items.Receipt".
                    fileName = subForm.getFieldName() + "." + fileName;
                }

                String appId = fieldPresenter.formFragment.getRecordId();
                ZCForm currentForm = fieldPresenter.formFragment.getFormModel();
                // A missing form model or a record id of "-1" skips the download and shows the
                // failure toast instead.
                if (currentForm != null && !appId.equals("-1")) {
                    String keyValue = fileUploadField.getFileValueString();
                    URLPair request = ZOHOCreator.getFileDownloadURLPair(keyValue, currentForm.getAppOwner(), currentForm.getAppLinkName(),
                            currentForm.getViewLinkName(), true, fileName, null, null, appId, currentForm.getZCApp(), null);
                    LifecycleOwner lifecycleOwner = fileView.getLifecycleOwner();
                    // Without a lifecycle owner the download is silently skipped.
                    if (lifecycleOwner != null) {
                        Context context1 = fileView.getContext();
                        String fileName1 = fileUploadField.getFileValueString();
                        // Downloads into the edit-form cache, then opens the file; a failure is told.
                        FileDownloader downloader = new FileDownloader(request,
                                context1.getFilesDir().toString() + ZCBaseUtil.getInternalStorageFileUploadPathForEditForm(context1), fileName1);
                        final String downloadedPath = filePath;
                        downloader.statusListener = new FileDownloader.FileDownloadStatusListener() {
                            @Override
                            public void onComplete() {
                                fileUploadField.setFilePath(downloadedPath);
                                FileUploadUtil.INSTANCE.openFile(context1, downloadedPath);
                            }

                            @Override
                            public void onError(int code, String message) {
                                // A failed download shows only this toast and leaves the record's
                                // file path as it was.
                                Toast.makeText(context1, R.string.form_error_failedtopreviewfile, Toast.LENGTH_SHORT).show();
                            }
                        };
                        downloader.startDownload();
                    }

                } else {
                    Toast.makeText(fileView.getContext(), R.string.form_error_failedtopreviewfile, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public final void onUpdateState() {
        View mandatoryAlterView = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView fieldTextView = (ZCCustomTextView)findViewById(R.id.mandatoryAlertTextView);
        fieldTextView.setText("");
        mandatoryAlterView.setVisibility(View.GONE);
        if (this.getZcField().isSubformField()) {
            this.uploadField.setErrorOccured(false);
            this.uploadField.setErrorMessage("");
        }
    }

    /**
     * Applies a picker result to fileView; only status 100 with a non-null URI leads to a copy and
     * upload.
     */
    public static void handleUploadResult(final FileUploadFieldView fileView, final FileUploadActivityResult result) {
        FieldPresenter fieldPresenter = fileView.presenter;
        if (result.getResultStatus() == 100) {
            // onUploadStarted runs for every status-100 result, before the URI is checked for
            // null.
            fieldPresenter.onUploadStarted();
            Uri uri = result.getUri();
            if (uri != null) {
                // The progress bar is searched in the whole fragment view and may be absent, so
                // each use checks for null.
                View progressBar = fieldPresenter.formFragment.requireView().findViewById(R.id.formFileUploadProgressBar);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                final View fieldValueBeforeSelect = fileView.findViewById(R.id.fieldValueBeforeSelect);
                // Disabling the picker area blocks a second pick while this one is copied; the
                // main-thread step enables it again whatever the outcome.
                fieldValueBeforeSelect.setEnabled(false);
                LifecycleOwner lifecycleOwner = fileView.getLifecycleOwner();
                if (lifecycleOwner != null) {
                    // The picked file is copied into the app's cache off the main thread; back on the
                    // main thread the field takes it, the picker is enabled again, the field
                    // actions run on the new value and its upload starts.
                    final Context context = fileView.getContext();
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    new Thread(() -> {
                        // The name is the provider's display name, else the URI's last path
                        // segment, else empty; everything up to the last slash is dropped, so a
                        // segment "primary:Download/report.pdf" becomes "report.pdf".
                        String displayName = displayNameOf(context, uri);
                        String pickedName = displayName != null ? displayName
                                : uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "";
                        pickedName = pickedName.substring(pickedName.lastIndexOf('/') + 1);
                        // The copy runs on this worker thread; an empty returned path is treated
                        // as failure on the main thread.
                        String copiedPath = MediaFileUtil.INSTANCE.copyUriToCachedFile(context, uri, pickedName, "");
                        final String fileName = pickedName;
                        mainHandler.post(() -> {
                            if (progressBar != null) {
                                progressBar.setVisibility(View.GONE);
                            }
                            fieldValueBeforeSelect.setEnabled(true);
                            // Results arriving when the owner is below CREATED, or from a failed
                            // copy, are dropped after the progress UI has been reset.
                            if (!lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) || copiedPath.length() == 0) {
                                return;
                            }
                            FileRecordValue uploadField = fileView.uploadField;
                            uploadField.setFilePath(copiedPath);
                            uploadField.setFileName(fileName);
                            // The image flag uses the lowercased extension, e.g. "IMG_1.JPG"
                            // checks "jpg" against imageExtensions.
                            uploadField.setFileUploadImageType(ZCBaseUtil.imageExtensions.contains(
                                    fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.getDefault())));
                            fieldValueBeforeSelect.setVisibility(View.GONE);
                            fileView.findViewById(R.id.previewLayoutAfterSelect).setVisibility(View.VISIBLE);
                            ((ZCCustomTextView) fileView.findViewById(R.id.fileNameTextView)).setText(fileName);
                            // The presenter learns of the new value first, then starts the upload
                            // with the progress bar and info text found inside fileView.
                            fieldPresenter.onFieldValueChanged(fileView.getZcField(), uploadField);
                            fieldPresenter.startUpload(uploadField, fileView.findViewById(R.id.formFileUploadProgressBar), fileView.findViewById(R.id.fileInfoTextView));
                        });
                    }).start();
                }
            }
        }

    }

    /** Display name the provider reports for the URI, or null when it reports none. */
    private static String displayNameOf(Context context, Uri uri) {
        // Only DISPLAY_NAME is projected, so it is column 0; try-with-resources closes the cursor,
        // and a runtime failure of the query, such as a SecurityException, yields null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * Gives code outside the instance a fresh default background from the private builder.
     */
    public static final GradientDrawable defaultBackgroundDrawableOf(FileUploadFieldView fileView) {
        return fileView.getDefaultBackgroundDrawable();
    }

    /**
     * Applies the enabled state rather than resetting a value: a disabled field makes the picker
     * and the preview card unclickable and fades the view to half opacity; otherwise both are
     * enabled and fully opaque.
     */
    @Override
    public final void onClear() {
        View fieldValueViewBeforeSelectClick = this.findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutViewAfterSelectClick = this.findViewById(R.id.previewLayoutAfterSelect);
        if (isFieldDisabled()) {
            fieldValueViewBeforeSelectClick.setEnabled(false);
            fieldValueViewBeforeSelectClick.setClickable(false);
            previewLayoutViewAfterSelectClick.setEnabled(false);
            previewLayoutViewAfterSelectClick.setClickable(false);
            animateAlpha(0.5F);

        } else {
            fieldValueViewBeforeSelectClick.setEnabled(true);
            fieldValueViewBeforeSelectClick.setClickable(true);
            previewLayoutViewAfterSelectClick.setEnabled(true);
            previewLayoutViewAfterSelectClick.setClickable(true);
            animateAlpha(1.0F);
        }
    }

    /**
     * Shows the message, parsed as HTML, in the mandatory alert area and makes it visible; an
     * empty string still reveals the area with no text.
     */
    @Override
    public final void setDisplayValue(String message) {
        View mandatoryAlterView = this.findViewById(R.id.mandatoryAlertView);
        View view = this.findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView mandatoryAlterTextView = (ZCCustomTextView)view;
        mandatoryAlterTextView.setText(Html.fromHtml(message));
        mandatoryAlterView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRefresh() {
    }

    /**
     * GONE removes a hidden field from the layout rather than leaving a blank space.
     */
    @Override
    public final void onDisplay() {
        if (this.getZcField().isHidden()) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Flashes the value container's border: the stroke color animates from the icon color to the
     * accent and back over 1000 ms, then the background is replaced by a fresh default.
     */
    @Override
    public final void onInitialize() {
        ConstraintLayout fieldValueContainer = (ConstraintLayout)this.findViewById(R.id.fieldValueContainer);

        Drawable background = fieldValueContainer.getBackground();
        // The cast holds while the background is still the GradientDrawable set from
        // getDefaultBackgroundDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable)background;
        Object[] objects = new Object[3];
        ThemeHolder themeDetails = ContextExtensionsKt.findThemeDetails(getContext());
        int strokeColor = themeDetails.getColors().iconColors.getIconColor();
        objects[0] = strokeColor;

        ThemeHolder themeDetails1 = ContextExtensionsKt.findThemeDetails(getContext());
        int highlightColor = themeDetails1.getSchemes().getAction().getAccent();
        objects[1] = highlightColor;
        objects[2] = strokeColor;
        // With three keyframes the accent is reached when the animated fraction is 0.5, at the
        // midpoint.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                new ArgbEvaluator(), objects);
        valueAnimator.setDuration(1000L);
        final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        valueAnimator.addUpdateListener(animation -> gradientDrawable.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
        valueAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Swapping in a new drawable at the end leaves a default border whatever stroke
                // color the last frame set.
                fieldValueContainer.setBackground(getDefaultBackgroundDrawable());
            }
        });
        valueAnimator.start();
    }

    @Override
    public final void onValueChanged() {
    }

    /** Icon of a file type by its extension; the image check is case sensitive. */
    private static int fileIconDrawable(String extension) {
        // Checks run in order, so "txt" matches the document group and gets doc_vector; txt_vector
        // is only the fallback for extensions no check matches.
        if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
            return R.drawable.xls_vector;
        }
        if (extension.equalsIgnoreCase("pdf")) {
            return R.drawable.pdf_vector;
        }
        if (extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("txt")) {
            return R.drawable.doc_vector;
        }
        if (extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("ppt")) {
            return R.drawable.ppt_vector;
        }
        if (extension.equalsIgnoreCase("zip")) {
            return R.drawable.zip_vector;
        }
        if (extension.equalsIgnoreCase("mp3")) {
            return R.drawable.audio_vector;
        }
        // E.g. "MKV" gives video_vector, while "PNG" gets gallery_vector only if imageExtensions
        // holds "PNG" exactly.
        return (extension.equalsIgnoreCase("mp4") || extension.equalsIgnoreCase("flv") || extension.equalsIgnoreCase("mkv")) ? R.drawable.video_vector
                : ZCBaseUtil.imageExtensions.contains(extension) ? R.drawable.gallery_vector : R.drawable.txt_vector;
    }
}
