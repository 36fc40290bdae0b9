/*
 * Shows one video field of a form as a themed card. It holds a prompt until a video is chosen or
 * stored, then shows a thumbnail preview with a play button, a spinner, the file name and its
 * size. The constructor reads the field's FileRecordValue and picks the starting look: a dimmed,
 * busy preview for a subform value that carries an uploader thread id, a local file's thumbnail, a
 * name-only card, or a cached or downloaded copy of the record's stored video. A new choice flows
 * from the capture launcher to onUploadResult, then startVideoUpload copies it off the main
 * thread, and updateUploadState shows it and hands it to the presenter for upload. Background work
 * returns through a main-looper Handler, and the download callbacks act only while the hosting
 * lifecycle is at least STARTED.
 */
package unnamed;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import kotlin.text.StringsKt;
import java.util.Objects;

import com.zoho.creator.ui.base.theme.NewThemeDesignValues;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.FileDownloader;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.media.MediaFileUtil;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import java.util.Locale;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;

import java.io.File;
import com.zoho.creator.ui.base.media.model.video.VideoRequest;
import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.form.fileUpload.FileUploadUtil;
import java.util.ArrayList;
import java.util.List;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public final class VideoFieldView extends FormFieldView {

    /**
     * Inflates the layout with this view as its parent, so every findViewById in this class
     * searches that layout.
     */
    public final LayoutInflater inflater;
    /**
     * Taken from the source data. It receives value-changed notices, new field values and upload
     * starts.
     */
    public final FieldPresenter presenter;

    /** The form that a pending upload result of this field reports back to. */
    private FormFragment uploadResultTarget;
    /**
     * The field's record value, cast from getRecordValueNew, so the field must carry a
     * FileRecordValue. Its file name, path, uploader thread id and annotate JSON drive every
     * display branch, and clearValue resets it on removal.
     */
    public final FileRecordValue state;

    /**
     * Builds the whole view once. The layout is inflated first because every later step looks up
     * child views. The last steps apply the hidden flag and the enabled state through onDisplay
     * and onClear.
     */
    public VideoFieldView(Context context, ZCField formField, SourceCursor sourceData) {
        super(context, formField, sourceData);
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_field_new_theme_layout, this);

        state = (FileRecordValue) formField.getRecordValueNew();
        presenter = sourceData.presenter;
        // Kept locally for the edit-mode check, the record id and the form model below. It is also
        // saved into uploadResultTarget at the end.
        FormFragment formFragment = presenter.formFragment;
        final ZCCustomTextView fieldDisplayNameTextView = findViewById(R.id.fieldDispalyName);
        final TextView fieldValueText = findViewById(R.id.fieldValueText);
        final View valueContainer = findViewById(R.id.fieldValueContainer);

        //Display Name TextView
        fieldDisplayNameTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldDisplayNameTextView.setTextStyleForNewTheme(NewThemeDesignValues.medium(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle()));
        ZCField zcField = getZcField();
        // A mandatory field gets its name with an asterisk appended. A mandatory field with no
        // display name gets null text instead.
        fieldDisplayNameTextView.setText(zcField.isMandatory() ? (zcField.getDisplayName() != null ? appendMandatoryAsterisk(zcField.getDisplayName()) : null) : zcField.getDisplayName());

        //Value Container
        valueContainer.setBackground(getDefaultBackgroundDrawable());

        //Value Text Before Select
        fieldValueText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueText.setText(getContext().getResources().getString(R.string.form_field_newtheme_video_hint));

        //File Name and size
        final ZCCustomTextView fileNameTextView = findViewById(R.id.fileNameTextView);
        final ZCCustomTextView fileInfoTextView = findViewById(R.id.fileInfoTextView);
        // Apply Theme
        fileNameTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fileNameTextView.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle()));

        fileInfoTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fileInfoTextView.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.messageStyle()));

        //Form field Info Icon
        final ZCCustomTextView fieldInfoIconTextView = findViewById(R.id.fieldInfoIcon);
        // The info icon is tinted with the theme icon colour. tintWith mutates the drawable first,
        // so other users of the same resource keep their colour.
        int infoIconTint = ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor();
        Drawable infoIcon = fieldInfoIconTextView.getContext().getDrawable(R.drawable.video_field_info_icon);
        if (infoIcon != null) {
            fieldInfoIconTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(tintWith(infoIconTint, infoIcon), null, null, null);
        }

        //Tool tip view
        if (this.getZcField().getDescriptiontype() == 2) {
            String toolTipText = this.getZcField().getDescriptionMessage();
            LinearLayout toolTipView = findViewById(R.id.ToolTipView);
            toolTipView.setVisibility(View.VISIBLE);
            TextView toolTipTextView = findViewById(R.id.ToolTipTextView);
            toolTipTextView.setText(toolTipText);
            toolTipTextView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }

        // The two containers below are toggled in pairs: the prompt before a value exists, the
        // preview after one is chosen or stored.
        final View beforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        final View afterSelect = findViewById(R.id.previewLayoutAfterSelect);

        //Automation ids
        AutomationTestIdViewExtKt.setAutomationTestId(beforeSelect, FormModuleTestIdProvider.INSTANCE.createScopedTestId(this.getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        // Choosing a video: recorded with the camera, or, where the field allows it, picked from
        // the gallery. A recorded video comes back with the camera flag set.
        beforeSelect.setOnClickListener(v -> {
            // The launcher is fetched at click time from the presenter's form fragment, not cached
            // at construction.
            VideoCaptureLauncher launcher = presenter.formFragment.getVideoCaptureLauncher();
            VideoRequest request = new VideoRequest();
            // The field model carries no duration limit, so no recorded or picked length is refused.
            request.setMaxDuration(Integer.MAX_VALUE);
            com.zoho.creator.framework.model.components.form.ZCUserInput userInput = getZcField().getZcUserInput();
            // With no user-input settings, or with gallery picks not allowed, the tap goes
            // straight to the camera and no choice dialog is shown.
            if (userInput == null || !userInput.isImageFromGalleryAllowed()) {
                // true makes onUploadResult copy from the returned file path instead of the
                // returned uri.
                launcher.recordVideo(request, result -> onUploadResult(result, true));
                return;
            }
            Context dialogContext = getContext();
            String[] options = {dialogContext.getString(R.string.form_label_recordvideo), dialogContext.getString(R.string.form_label_choosevideo)};
            new AlertDialog.Builder(dialogContext).setTitle(getZcField().getDisplayName()).setItems(options, (dialog, which) -> {
                // Option 0 is "record"; any other index picks from the gallery and passes false,
                // so the uri is copied.
                if (which == 0) {
                    launcher.recordVideo(request, result -> onUploadResult(result, true));
                } else {
                    launcher.pickVideo(request, result -> onUploadResult(result, false));
                }
            }).show();
        });

        // The chosen or stored video plays in the device's video player.
        afterSelect.setOnClickListener(v -> {
            // An empty path means nothing is stored or chosen yet, so the tap does nothing.
            if (state.getFilePath().length() > 0) {
                FileUploadUtil.INSTANCE.openFile(getContext(), state.getFilePath());
            }
        });
        View removeIcon = findViewById(R.id.removeIcon);
        removeIcon.setOnClickListener(v -> {
            Context dialogContext = getContext();
            String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
            String removeLabel = dialogContext.getString(R.string.ui_label_remove);
            // The confirmation has an empty title and uses the warning dialog styling where it is
            // available.
            AlertDialog removeDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel, TwoButtonAlertDialogInfo.Companion.createIfAvailable(dialogContext, DefaultAlertDialogType.WARNING));
            // The positive button gets its own click listener. The removal steps below therefore
            // run first, and the dialog is dismissed explicitly at the end.
            AlertDialogUtil.findButton(removeDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(confirmView -> {
                // The value is cleared before the presenter is told, so onFieldValueChanged sees
                // the field already empty.
                state.clearValue();
                beforeSelect.clearAnimation();
                beforeSelect.setVisibility(View.VISIBLE);
                afterSelect.setVisibility(View.GONE);
                presenter.onFieldValueChanged(getZcField());
                removeDialog.dismiss();
            });
        });

        final ProgressBar progressBar = findViewById(R.id.progressBarImageViewAfterImageUpload);
        final View playButton = findViewById(R.id.playButton);
        final ShapeableImageView previewImageView = findViewById(R.id.previewImageView);
        final LinearLayout previewLayout = findViewById(R.id.previewLayout);

        // The preview image gets the same fill, outline and corners as the value box.
        previewImageView.setBackground(getDefaultBackgroundDrawable());

        // The label is the file name. In edit mode with an empty name, the stored path stands in;
        // for example name "" with path "/storage/a.mp4" gives the label "/storage/a.mp4".
        String imgLabel = state.getFileName();
        if (imgLabel.length() == 0) {
            if (formFragment.isInEditMode() && state.getFilePath().length() > 0) {
                imgLabel = state.getFilePath();
            }
        }

        // A subform field whose record value has a non-empty uploader thread id is shown busy:
        // dimmed preview, spinner visible, play button hidden.
        if (getZcField().isSubformField() && state.getFileUploaderThreadId().length() > 0) {
            // The thumbnail source is the original path, or the current path when the original is
            // null or empty.
            String imgCaption = state.getOrgFilePath();
            if (imgCaption == null) {
                imgCaption = "";
            }
            if (imgCaption.length() == 0) {
                imgCaption = state.getFilePath();
            }
            // With no source path, or no thumbnail, the image view keeps whatever it already
            // shows.
            Bitmap imgBitmap = imgCaption.length() > 0 ? MediaFileUtil.INSTANCE.createVideoThumbnail(imgCaption) : null;

            // Zero duration with fillAfter holds the preview at half opacity at once, until
            // clearAnimation is called, as updateUploadState does.
            Animation animation = new AlphaAnimation(1.0F, 0.5F);
            animation.setDuration(0L);
            animation.setFillAfter(true);
            if (imgBitmap != null) {
                previewImageView.setImageBitmap(imgBitmap);
            }
            afterSelect.setVisibility(View.VISIBLE);
            beforeSelect.setVisibility(View.GONE);
            previewImageView.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
            previewImageView.startAnimation(animation);
            progressBar.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
        } else if (imgLabel.length() > 0 || StringsKt.contains(state.getFilePath(), "/storage/", false) || StringsKt.contains(state.getFilePath(), "zc_media_files_cache", false)) {
            previewImageView.clearAnimation();
            afterSelect.setVisibility(View.VISIBLE);
            beforeSelect.setVisibility(View.GONE);
            previewImageView.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);

            // The label is preferred; an empty label falls back to the raw path.
            String filePathString = imgLabel.length() == 0 ? state.getFilePath() : imgLabel;
            // Path-like strings are read as local files. Otherwise a non-empty file name means a
            // video stored with the record.
            if (StringsKt.contains(filePathString, "/storage/", false) || StringsKt.contains(filePathString, "zc_media_files_cache", false)) {
                File imgfile = new File(filePathString);
                if (imgfile.exists()) {
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(imgfile.getPath(), 2);
                    if (bitmap != null) {
                        // The value is marked selected only when a thumbnail could be made. The
                        // play button shows whenever the file exists.
                        state.setFileSelected(true);
                        // substringAfterLast returns the whole string when there is no '/'.
                        // "/storage/emulated/0/clip.mp4" gives "clip.mp4" and "clip.mp4" stays
                        // "clip.mp4".
                        String fileName = filePathString.length() > 0 ? StringsKt.substringAfterLast(filePathString, '/', filePathString) : "";
                        state.getValue().getFilesize();
                        showVideoPreview(bitmap, afterSelect, beforeSelect, previewImageView, fileName);
                    }
                    playButton.setVisibility(View.VISIBLE);
                }
            } else if (state.getFileName().length() > 0) {

                ZCForm form = formFragment.getFormModel();
                // With no view link name on the form, or a record id of "-1", no download is
                // tried. Only the file name is shown, in a tinted card.
                if (form.getViewLinkName() == null || form.getViewLinkName().length() <= 0 || formFragment.getRecordId().equals("-1")) {
                    if (state.getFileName().length() > 0) {
                        beforeSelect.setVisibility(View.GONE);
                        afterSelect.setVisibility(View.VISIBLE);
                        previewImageView.setVisibility(View.GONE);
                        previewLayout.setVisibility(View.VISIBLE);
                        String fileName = state.getFileName();
                        fileName = fileName.length() > 0 ? StringsKt.substringAfterLast(fileName, '/', fileName) : "";
                        fileNameTextView.setText(fileName);
                        //Add preview icon
                        ZCCustomTextView filePreviewIcon = findViewById(R.id.filePreviewIcon);
                        int previewIconTint = ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getAccent();
                        Drawable previewIcon = filePreviewIcon.getContext().getDrawable(R.drawable.video_icon_vector);
                        if (previewIcon != null) {
                            filePreviewIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(tintWith(previewIconTint, previewIcon), null, null, null);
                        }
                        // The card uses the light shade of the theme's primary brand colour.
                        int v = NewThemeDesignValues.getBrandPalette(ContextExtensionsKt.findThemeDetails(getContext())).primary.light;
                        int drawBoxThickness1 = 1;
                        // The radius is 12 dp in pixels from the system density: density 2.0 gives
                        // 24.0, which is truncated to 24 when set.
                        float drawBoxThickness2 = ((float) (drawBoxThickness1 * 12)) * Resources.getSystem().getDisplayMetrics().density;
                        GradientDrawable shapeDrawable = new GradientDrawable();
                        shapeDrawable.setCornerRadius((int) drawBoxThickness2);
                        shapeDrawable.setColor(v);
                        shapeDrawable.mutate();
                        previewLayout.setBackground(shapeDrawable);
                    }
                } else {
                    // The annotate JSON serves as the file id, both in the download request and in
                    // every cache file name below.
                    String id = state.getAnnotateJson();
                    String fileFieldName = state.getField().getFieldName();

                    // Subform fields are addressed as "<subform>.<field>"
                    if (getZcField().isSubformField()) {
                        ZCForm parentGroup = getZcField().getBaseForm();
                        // The prefix is added only when the base form has a subform field. For
                        // example, subform "items" and field "clip" give "items.clip".
                        if (parentGroup.getBaseSubFormField() != null) {
                            ZCField subForm = getZcField().getBaseForm().getBaseSubFormField();
                            fileFieldName = subForm.getFieldName() + "." + fileFieldName;
                        }
                    }
                    // The form fragment's record id is passed as the parent record of the download
                    // request.
                    String parentGroupRecordId = formFragment.getRecordId();
                    form = formFragment.getFormModel();
                    if (form != null) {
                        String fileName = state.getFileName();
                        fileName = fileName.length() > 0 ? StringsKt.substringAfterLast(fileName, '/', fileName) : "";
                        fileNameTextView.setText(fileName);
                        // The request is built before the cache check but is used only if no
                        // cached copy is found.
                        URLPair apiGetRequest = ZOHOCreator.getFileDownloadURLPair(id, form.getAppOwner(), form.getAppLinkName(),
                                form.getViewLinkName(), true, fileFieldName, null, null, parentGroupRecordId, form.getZCApp(), null);

                        // Look for a cached copy before downloading
                        File cacheFile = new File(Environment.getExternalStorageDirectory(), ZCBaseUtil.getVideoFolderPath(getContext()).concat(id));
                        // The flag lives in a holder object, so the anonymous download listener
                        // below can set it.
                        BooleanRef fileExists = new BooleanRef(0);
                        // Lookup order: the external-storage video folder, then the report video
                        // cache. Each path is the directory string with the id appended.
                        if (!(fileExists.value = cacheFile.exists())) {
                            cacheFile = new File(ZCBaseUtil.getReportVideoCacheDir(getContext()).concat(id));
                        }
                        // Only subform fields try the form video cache as a third place. The last
                        // candidate is kept even when it does not exist, and the next check
                        // decides.
                        File videoFile = !(fileExists.value = cacheFile.exists()) && getZcField().isSubformField()
                                ? new File(ZCBaseUtil.getFormVideoCacheDir(getContext()).concat(id)) : cacheFile;
                        // The assignment stores the result and tests it in one step.
                        if (fileExists.value = videoFile.exists()) {
                            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoFile.getPath(), 2);
                            if (thumbnail != null) {
                                String filePath = videoFile.getPath();
                                String imgCaption = filePath.length() > 0 ? StringsKt.substringAfterLast(filePath, '/', filePath) : "";
                                this.state.getValue().getFilesize();
                                showVideoPreview(thumbnail, afterSelect, beforeSelect, previewImageView, imgCaption);
                            }
                            playButton.setVisibility(View.VISIBLE);
                            // Pointing the path at the cached file lets the preview tap open it
                            // with openFile.
                            this.state.setFilePath(videoFile.getPath());
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            // The download lands in the edit-form video cache under the id as its
                            // name. onComplete rebuilds exactly this path to read it back.
                            FileDownloader fileDownloadTask = new FileDownloader(apiGetRequest, ZCBaseUtil.getEditFormVideoCacheDir(getContext()), id);
                            final String videoId = id;
                            fileDownloadTask.statusListener = new FileDownloader.FileDownloadStatusListener() {
                                @Override
                                public void onError(int errorCode, String errorMessage) {
                                    // When the screen is not started, the error is dropped and the
                                    // spinner stays as it is.
                                    if (!isLifecycleStarted(VideoFieldView.this)) {
                                        return;
                                    }
                                    progressBar.setVisibility(View.GONE);
                                    // A toast appears only for a non-empty message. A bare error
                                    // code just hides the spinner.
                                    if (errorMessage != null && errorMessage.length() > 0) {
                                        android.widget.Toast.makeText(getContext(), errorMessage, android.widget.Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    // Late downloads never touch a view whose screen has stopped.
                                    if (!isLifecycleStarted(VideoFieldView.this)) {
                                        return;
                                    }
                                    fileExists.value = true;
                                    // This path must match the directory and name given to the
                                    // FileDownloader above, or no thumbnail is found.
                                    File mediaFile = new File(ZCBaseUtil.getEditFormVideoCacheDir(getContext()).concat(videoId));
                                    Bitmap retrievedThumbnail = ThumbnailUtils.createVideoThumbnail(mediaFile.getPath(), 2);
                                    if (retrievedThumbnail != null) {
                                        String path = mediaFile.getPath();
                                        String videoPath = path.length() > 0 ? StringsKt.substringAfterLast(path, '/', path) : "";
                                        showVideoPreview(retrievedThumbnail, afterSelect, beforeSelect, previewImageView, videoPath);
                                    }
                                    // The spinner goes and the play button shows even without a thumbnail.
                                    progressBar.setVisibility(View.GONE);
                                    playButton.setVisibility(View.VISIBLE);
                                    state.setFilePath(mediaFile.getPath());
                                }
                            };
                            fileDownloadTask.startDownload();
                        }
                    }
                }
            }
        }

        // The form is kept so that a pending upload result of this field reaches it later.
        this.uploadResultTarget = formFragment;

        // Run last, so the hidden flag and the enabled state apply to the views just set up.
        onDisplay();
        onClear();

    }

    /**
     * Static accessor for the private background builder.
     */
    public static final GradientDrawable defaultBackgroundDrawableOf(VideoFieldView fieldView) {
        return fieldView.getDefaultBackgroundDrawable();
    }

    /**
     * Static accessor for the private lifecycle-owner lookup.
     */
    public static final LifecycleOwner lifecycleOwnerOf(VideoFieldView fieldView) {
        return fieldView.getLifecycleOwner();
    }

    /**
     * True for STARTED and RESUMED. With no owner found it is false, so callers skip their work.
     */
    public static final boolean isLifecycleStarted(VideoFieldView fieldView) {
        LifecycleOwner lifecycleOwner = fieldView.getLifecycleOwner();
        return lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /**
     * Runs the action at once when called on the main thread. Otherwise it posts the action to the
     * main looper, where it runs later in order with other posted work.
     */
    public static final void runOnMainThread(VideoFieldView fieldView, Function0<?> action) {
        if (Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {
            action.invoke();
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> action.invoke());
    }

    /**
     * Three outcomes. Selected and uploaded shows the size and builds a thumbnail in the
     * background. Selected but not uploaded hands the value to the presenter and starts the upload
     * when online. Not selected resets the field to its prompt and deletes the field's file.
     */
    public static final void updateUploadState(VideoFieldView fieldView, FileRecordValue uploadState, boolean isSelected, boolean isUploaded) {
        FieldPresenter presenter = fieldView.presenter;
        if (isSelected) {
            ProgressBar progressBar = fieldView.findViewById(R.id.progressBarImageViewAfterImageUpload);
            View playButton = fieldView.findViewById(R.id.playButton);
            // Index 0 is the start (left) compound drawable. When the play icon has none, the tint
            // is skipped.
            Drawable playIcon = ((ZCCustomTextView) fieldView.findViewById(R.id.playIcon)).getCompoundDrawables()[0];
            if (playIcon != null) {
                int playIconTint = ContextExtensionsKt.findThemeDetails(fieldView.getContext()).getColors().iconColors.getAccent();
                playIcon.setColorFilter(new PorterDuffColorFilter(playIconTint, PorterDuff.Mode.SRC_IN));
            }
            ImageView previewImageView = fieldView.findViewById(R.id.previewImageView);
            progressBar.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            previewImageView.clearAnimation();
            ZCCustomTextView fileInfoTextView = fieldView.findViewById(R.id.fileInfoTextView);
            String filePath = uploadState.getFilePath();
            // Whole megabytes by integer division: 3,500,000 bytes / 1,048,576 gives 3, so "3 MB".
            // Anything under 1 MB, or a missing file, shows "0 MB".
            long fileSizeInMb = 0L;
            try {
                File file = new File(filePath);
                if (file.exists()) {
                    fileSizeInMb = file.length() / 1048576L;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fileInfoTextView.setText(fileSizeInMb + " MB");
            if (isUploaded) {
                // Without a form model no thumbnail is built, and the preview keeps its current
                // image.
                ZCForm form = presenter.formFragment.getFormModel();
                if (form != null) {
                    // The uploaded video's thumbnail is made off the main thread; back on the main
                    // thread it becomes the field's preview.
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    new Thread(() -> {
                        String videoPath = uploadState.getFilePath();
                        // A null or empty path gives no thumbnail, and the posted step then
                        // changes nothing.
                        Bitmap thumbnail = videoPath != null && videoPath.length() > 0 ? MediaFileUtil.INSTANCE.createVideoThumbnail(videoPath) : null;
                        mainHandler.post(() -> {
                            if (thumbnail != null) {
                                // The thumbnail is also stored on the record value, besides being
                                // shown.
                                uploadState.setVideoFieldThumbnail(thumbnail);
                                String videoName = videoPath.length() > 0 ? StringsKt.substringAfterLast(videoPath, '/', videoPath) : "";
                                fieldView.showVideoPreview(thumbnail, fieldView.findViewById(R.id.previewLayoutAfterSelect), fieldView.findViewById(R.id.fieldValueBeforeSelect), previewImageView, videoName);
                            }
                        });
                    }).start();
                }
            } else {
                ProgressBar uploadProgressBar = fieldView.findViewById(R.id.progressBarViewAfterUpload);
                fileInfoTextView.setText("");
                // The progress drawable is mutated before recolouring, so other bars sharing it
                // keep their colours. The cast needs it to be a LayerDrawable with background and
                // progress layers.
                LayerDrawable progressLayers = (LayerDrawable) uploadProgressBar.getProgressDrawable().mutate();
                Drawable backgroundLayer = progressLayers.findDrawableByLayerId(android.R.id.background);
                Drawable progressLayer = progressLayers.findDrawableByLayerId(android.R.id.progress);
                int backgroundColor = ContextExtensionsKt.findThemeDetails(fieldView.getContext()).getColors().border.getStrokeColor();
                int progressColor = ContextExtensionsKt.findThemeDetails(fieldView.getContext()).getColors().iconColors.getAccent();
                backgroundLayer.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
                progressLayer.setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
                // The presenter sees the new value before its upload starts.
                presenter.updateFieldValue(uploadState.getField(), uploadState);
                // Offline, the upload bar and the info text are hidden. The presenter already
                // holds the value, but no upload starts.
                if (ZCBaseUtil.isNetworkAvailable(fieldView.getContext())) {
                    uploadProgressBar.setVisibility(View.VISIBLE);
                    uploadProgressBar.setProgress(0);
                    LifecycleOwner lifecycleOwner = fieldView.getLifecycleOwner();
                    // Without a lifecycle owner the upload is not started, and the bar stays
                    // visible at 0.
                    if (lifecycleOwner != null) {
                        presenter.startUpload(uploadState, uploadProgressBar, fileInfoTextView);
                    }
                } else {
                    uploadProgressBar.setVisibility(View.GONE);
                    fileInfoTextView.setVisibility(View.GONE);
                }
            }
            return;
        }
        View beforeSelect = fieldView.findViewById(R.id.fieldValueBeforeSelect);
        View afterSelect = fieldView.findViewById(R.id.previewLayoutAfterSelect);
        ImageView previewImageView = fieldView.findViewById(R.id.previewImageView);
        ProgressBar progressBar = fieldView.findViewById(R.id.progressBarImageViewAfterImageUpload);
        View playButton = fieldView.findViewById(R.id.playButton);
        afterSelect.setVisibility(View.GONE);
        beforeSelect.setVisibility(View.VISIBLE);
        previewImageView.setImageBitmap(null);
        progressBar.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        // The field's own state is used here, not the uploadState argument.
        FileRecordValue fieldState = fieldView.state;
        // The file is deleted before clearValue, because clearing first would lose the path to
        // delete.
        FormUtils.INSTANCE.deleteFileIfExists(fieldState.getFilePath());
        fieldState.clearValue();
    }

    /**
     * Flashes the value box outline to draw attention to the field. It casts the background to
     * GradientDrawable, which holds while the constructor's getDefaultBackgroundDrawable result is
     * in place.
     */
    @Override
    public final void onInitialize() {
        final View valueContainer = findViewById(R.id.fieldValueContainer);
        final Drawable background = valueContainer.getBackground();
        final GradientDrawable normalBackground = (GradientDrawable) background;

        int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        int highlightColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().content.getAccent();

        // Three keyframes: outline colour, then accent, then back. Over the 1000 ms each leg takes
        // about 500 ms.
        final ValueAnimator strokeColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), strokeColor, highlightColor, strokeColor);

        strokeColorAnimator.setDuration(1000L);
        // Each frame restrokes the current background 1 dp wide, truncated to whole pixels, in the
        // animated colour.
        strokeColorAnimator.addUpdateListener(animation -> normalBackground.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
        strokeColorAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                valueContainer.setBackground(getDefaultBackgroundDrawable());
            }
        });
        strokeColorAnimator.start();

    }

    /**
     * Clears and hides the mandatory alert. For subform fields it also resets the record value's
     * error flag and message, so a stale error is not reported again.
     */
    @Override
    public final void onUpdateState() {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView zcCustomTextView = (ZCCustomTextView) mandatoryAlertTextView;
        zcCustomTextView.setText("");
        mandatoryAlertView.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            this.state.setErrorOccured(false);
            this.state.setErrorMessage("");
        }

    }

    /**
     * Opens the capture flow by simulating a tap on the prompt. This happens only when path, file
     * name and file value id are all empty; with any one set, nothing happens.
     */
    @Override
    public final void onValueChanged() {
        FileRecordValue currentState = this.state;
        if ((currentState.getFilePath().length() == 0)) {
            if ((currentState.getFileName().length() == 0)) {
                if ((currentState.getFileValueId().length() == 0)) {
                    findViewById(R.id.fieldValueBeforeSelect).performClick();
                }
            }
        }

    }

    @Override
    public final void onRefresh() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Applies the field's disabled flag to both containers. Enabled means clickable at full
     * opacity; disabled means not clickable at half opacity. The value itself is untouched.
     */
    @Override
    public final void onClear() {
        final View beforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        final View afterSelect = findViewById(R.id.previewLayoutAfterSelect);

        if (!isFieldDisabled()) {
            beforeSelect.setEnabled(true);
            beforeSelect.setClickable(true);
            afterSelect.setEnabled(true);
            afterSelect.setClickable(true);
            animateAlpha((float) 1);
        } else {
            beforeSelect.setEnabled(false);
            beforeSelect.setClickable(false);
            afterSelect.setEnabled(false);
            afterSelect.setClickable(false);
            animateAlpha((float) 0.5);
        }
    }

    @Override
    public final void onDisplay() {
        // Hidden fields are removed from layout with GONE, not just made invisible.
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the given text, parsed as HTML, in the mandatory alert area and makes that area
     * visible. onUpdateState empties and hides it again.
     */
    @Override
    public final void setDisplayValue(String value) {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView zcCustomTextView = (ZCCustomTextView) mandatoryAlertTextView;
        zcCustomTextView.setText(Html.fromHtml(value));
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    public final void onUploadResult(VideoCaptureLauncher.MediaResult uploadResult, boolean isRetry) {
        // Only result code 100 proceeds. Any other code returns with nothing changed.
        if (uploadResult.resultCode != 100) {
            return;
        }

        // The presenter is told before the copy starts, so it sees the change even if the copy
        // later fails.
        presenter.onFieldValueChanged();
        String source = uploadResult.fileName;
        String caption = uploadResult.filePath;
        Bitmap bitmap = uploadResult.thumbnailBitmap;
        final Uri uri = uploadResult.uri;
        final View progressBar = ((ProgressBar) findViewById(R.id.progressBarImageViewAfterImageUpload));
        final View playButton = findViewById(R.id.playButton);
        final View previewImageView = findViewById(R.id.previewImageView);
        final View afterSelectForUploadedData = findViewById(R.id.previewLayoutAfterSelect);
        final View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        final View previewLayout = findViewById(R.id.previewLayout);

        // The new name is stored first. createVideoFile and showVideoPreview read it back from the
        // state.
        state.setFileName(source);

        // Without a thumbnail the containers are not switched, but the dim and the spinner below
        // still apply to the preview views.
        if (bitmap != null) {
            fieldValueBeforeSelect.setVisibility(View.GONE);
            afterSelectForUploadedData.setVisibility(View.VISIBLE);
            previewImageView.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
            ((ImageView) previewImageView).setImageBitmap(bitmap);
        }

        Animation animation = new AlphaAnimation((float) 1, (float) 0.5);
        animation.setDuration((long) 0);
        animation.setFillAfter(true);
        previewImageView.startAnimation(animation);

        progressBar.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);

        String videoFileName = state.getFileName();
        // The destination file is created under the "form" area, named after the video. A null
        // result means it could not be created.
        File file = MediaFileUtil.INSTANCE.createVideoFile(getContext(), "form", videoFileName);

        // If no destination file can be created, a toast is shown and no upload starts. The
        // preview dim and the spinner are cleared.
        if (file == null) {
            previewImageView.clearAnimation();
            progressBar.setVisibility(View.GONE);
            android.widget.Toast.makeText(getContext(), R.string.form_error_failedtorecordvideo, android.widget.Toast.LENGTH_SHORT).show();
            return;
        }

        final ZCCustomTextView fileName = findViewById(R.id.fileNameTextView);
        final ZCCustomTextView fileInfo = findViewById(R.id.fileInfoTextView);
        fileName.setText(videoFileName);

        // true copies from the file path and ignores the uri; false copies from the content uri.
        if (isRetry) {
            startVideoUpload(caption, file, state, null);
        } else {
            startVideoUpload(caption, file, state, uri);
        }
    }

    /**
     * Switches the field to its preview and shows the thumbnail and name. The size comes from the
     * state's file name split on underscores: the second piece is parsed as a long. A non-numeric
     * piece formats as 0, and fewer than two pieces leave the size text unchanged.
     */
    public final void showVideoPreview(
            Bitmap bitmap,
            View afterSelectForUploadedData,
            View fieldValueBeforeSelect,
            ImageView previewImageView,
            String fileName) {

        afterSelectForUploadedData.setVisibility(View.VISIBLE);
        fieldValueBeforeSelect.setVisibility(View.GONE);
        previewImageView.setVisibility(View.VISIBLE);
        LinearLayout previewLayout = findViewById(R.id.previewLayout);
        previewLayout.setVisibility(View.GONE);
        previewImageView.setImageBitmap(bitmap);

        ZCCustomTextView fileNameTextView = findViewById(R.id.fileNameTextView);
        ZCCustomTextView fileInfoTextView = findViewById(R.id.fileInfoTextView);
        fileNameTextView.setText(fileName);
        List<String> split = FormUtils.INSTANCE.splitByUnderscore(state.getFileName());
        if (split.size() > 1) {
            Long parseLongOrNull = StringsKt.toLongOrNull(split.get(1));
            fileInfoTextView.setText(FormUtils.INSTANCE.formatFileSize(parseLongOrNull != null ? parseLongOrNull.longValue() : 0L));
        }
    }

    public final void startVideoUpload(String caption, File file, FileRecordValue currentState, Uri uri) {
        String previousSource = currentState.getFileName();
        // The chosen video is copied into the field's file off the main thread. Back on the main
        // thread the copy becomes the field's video and its upload starts; a failed copy clears
        // the field and is told. A temporary cached source is deleted either way.
        final Context context = getContext();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean copied;
            try {
                if (uri != null) {
                    MediaFileUtil.INSTANCE.copyUriToFile(uri, context, file);
                } else {
                    // A file-path source overwrites any existing destination file, so a second
                    // copy to the same name succeeds.
                    java.nio.file.Files.copy(new File(caption).toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
                // A copy that leaves an empty file counts as failed, the same as an exception.
                copied = file.length() > 0;
            } catch (Exception e) {
                e.printStackTrace();
                copied = false;
            }
            final boolean succeeded = copied;
            mainHandler.post(() -> {
                if (succeeded) {
                    currentState.setFilePath(file.getPath());
                    // The copy becomes selected but not yet uploaded, which makes
                    // updateUploadState hand it to the presenter and start the upload.
                    updateUploadState(this, currentState, true, false);
                } else {
                    // Not selected resets the field to its prompt, deletes any file at its path
                    // and clears its value before the toast.
                    updateUploadState(this, currentState, false, false);
                    android.widget.Toast.makeText(context, R.string.form_error_failedtorecordvideo, android.widget.Toast.LENGTH_SHORT).show();
                }
                // The source is deleted only when it is a cached media path and differs from the
                // destination, so the copy just made is never deleted here.
                if (caption != null && !caption.equals(file.getPath()) && MediaFileUtil.INSTANCE.isCachedMediaPath(caption)) {
                    MediaFileUtil.INSTANCE.deleteCachedFile(caption);
                }
            });
        }).start();
    }

    /**
     * Builds a new drawable on every call, so a caller such as onInitialize can animate its stroke
     * without touching other views. Corners are 12 dp and the outline is 1 dp, both truncated to
     * pixels. For example, density 3.0 gives radius 36 and stroke 3, while density 0.75 gives a
     * stroke of 0, and then no outline is set.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().backgroundColors.getFillColor();
        float density = Resources.getSystem().getDisplayMetrics().density;
        int cornerRadius = (int) (12 * density);
        int densityStr2 = (int) (1 * density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        GradientDrawable gradientDrawable = new GradientDrawable();

        if (densityStr2 > 0) {
            gradientDrawable.setStroke(densityStr2, strokeColor);
        }
        gradientDrawable.setCornerRadius(cornerRadius);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.mutate();
        return gradientDrawable;
    }

    private final LifecycleOwner getLifecycleOwner() {
        Context context = getContext();
        int i = 0;
        // Walks the ContextWrapper chain toward the base context and returns the first LifecycleOwner found.
        // The walk stops after 20 hops or at the first non-wrapper context, and then returns null,
        // so callers must handle a missing owner.
        while (context instanceof ContextWrapper && i < 20) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
            i++;
        }
        return null;
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
