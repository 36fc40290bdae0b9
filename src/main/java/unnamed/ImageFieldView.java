/*
 * Shows and edits one image value of a form: it inflates the field layout, themes it and then
 * renders the stored FileRecordValue as one of three things, which are a bitmap preview with a
 * file size, a preview the presenter loads from a stored name or path, or an editable image link.
 * Tap handlers offer camera, gallery or link entry, a full-screen preview and confirmed removal,
 * and a text watcher writes a typed link straight into the value. Captured images arrive in
 * onImageCaptured and annotation results in the static handleUploadResult. Both write into
 * imageData, show the preview, tint the progress bar, bind the value to the presenter and start an
 * upload only when online and a LifecycleOwner is found. imageData is the single object that this
 * view, the presenter and the upload progress all read and write.
 */
package unnamed;

import android.net.Uri;

import android.content.Intent;

import android.text.InputType;
import java.util.ArrayList;

import com.zoho.creator.ui.form.image.base.ImageOnActivityResultHandler;
import com.zoho.creator.ui.form.image.base.ImageResultCallBack;

import com.zoho.creator.ui.form.image.annotation.AnnotationResult;
import com.zoho.creator.ui.form.image.base.ImageResultSingle;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.inputmethod.InputMethodManager;
import com.zoho.creator.framework.model.components.form.ZCUserInput;

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import kotlin.text.StringsKt;

import androidx.lifecycle.LifecycleOwner;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;

import java.util.List;
import java.util.Locale;

public final class ImageFieldView extends FormFieldView {
    /**
     * Image type read from the field; modes 1 and 3 style the link edit text, mode 1 shows the
     * link layout at once instead of the pick prompt, and mode 3 adds a link entry to the chooser.
     */
    public final int fieldMode;
    public final LayoutInflater inflater;
    /**
     * The field's record value cast to FileRecordValue, so a field holding any other value type
     * makes the constructor throw; the same instance is handed to the presenter for binding and
     * uploads.
     */
    public final FileRecordValue imageData;
    /**
     * Taken from the source cursor; its formFragment is the host form used for inline-editing
     * checks, user-input callbacks, image requests and submit.
     */
    public final FieldPresenter presenter;

    /** The form that a pending upload result of this field reports back to. */
    private FormFragment uploadResultTarget;

    /**
     * Builds a new rounded background on every call: the fill is the theme's progress surface
     * colour, the 1dp stroke is the action accent and the corners are 12dp, all scaled by the
     * system display density. At density 2.75 the corner is (int) 33.0 = 33 px and the border is
     * (int) 2.75 = 2 px; at density 0.75 the border truncates to 0 and no stroke is set. Because
     * each call returns a fresh drawable, the stroke animation in onInitialize changes only the
     * container that owns it.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int bgColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getProgress().getSurface();
        ContextExtensionsKt.findThemeDetails(getContext());
        int cornerPx = (int) (12.0F * Resources.getSystem().getDisplayMetrics().density);
        int borderPx = (int) (1.0F * Resources.getSystem().getDisplayMetrics().density);
        int borderColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getAction().getAccent();
        GradientDrawable d = new GradientDrawable();
        if (borderPx > 0) {
            d.setStroke(borderPx, borderColor);
        }
        d.setCornerRadius(cornerPx);
        d.setColor(bgColor);
        d.mutate();
        return d;
    }

    /**
     * Walks outward from the view's context through getBaseContext and returns the first wrapper
     * that is a LifecycleOwner. It stops with null at a context that is not a ContextWrapper or
     * after 20 unwraps. Callers treat null as a reason to start no upload.
     */
    private final LifecycleOwner getLifecycleOwner() {
        Context ctx = getContext();
        int i = 0;
        for (; ctx instanceof ContextWrapper && i < 20; ctx = ((ContextWrapper) ctx).getBaseContext(), i++) {
            if (ctx instanceof LifecycleOwner) {
                return (LifecycleOwner) ctx;
            }
        }
        return null;
    }

    /**
     * Applies an annotation result to the field, and nothing happens unless its status is 1.
     * prepareUpload runs for every status-1 result, but the stored value, the preview and the
     * upload change only when the annotation was actually modified.
     */
    public static void handleUploadResult(ImageFieldView imageFieldView, AnnotationResult uploadResult) {
        FieldPresenter presenter = imageFieldView.presenter;
        FileRecordValue imageData = imageFieldView.imageData;
        if (uploadResult.getStatus() != 1) {
            return;
        }
        presenter.prepareUpload();
        if (!uploadResult.isAnnotationModified()) {
            return;
        }
        imageData.setFileSelected(true);
        // An empty value string is what makes the constructor fall back to the file path for the
        // display name and skip parsing a size out of the value string.
        imageData.setFileValueString("");
        imageData.setAnnotatedFileValue(uploadResult.getAnnotatedBitMap());
        imageData.setAnnotateJson(uploadResult.getAnnotatedJson());
        imageData.setTempAnnotateJson(uploadResult.getTempAnnotatedJson());
        Bitmap displayBitmap = uploadResult.getAnnotatedBitMap();
        // With no annotated bitmap the preview already on screen stays unchanged, although the
        // annotation data above is still stored.
        if (displayBitmap != null) {
            showPreview(imageFieldView, displayBitmap, imageData.getFileName());
        }
        // A non-empty rotated path replaces the file path, and the stored image metadata is
        // dropped together with it.
        if (uploadResult.getRotatedImagePath().length() > 0) {
            imageData.setFilePath(uploadResult.getRotatedImagePath());
            imageData.setImageMetaData(null);
        }
        // Before the upload reports anything, the bar is shown at 0 and the size text is emptied.
        ProgressBar progressBarViewAfterUpload = (ProgressBar) imageFieldView.findViewById(R.id.progressBarViewAfterUpload);
        progressBarViewAfterUpload.setVisibility(View.VISIBLE);
        progressBarViewAfterUpload.setProgress(0);
        ZCCustomTextView fileSizeLogView = (ZCCustomTextView) imageFieldView.findViewById(R.id.fileInfoTextView);
        fileSizeLogView.setVisibility(View.VISIBLE);
        fileSizeLogView.setText("");
        // mutate() gives this bar its own drawable state, so the SRC_IN tint on both layers does
        // not spread to other bars that share the same resource.
        Drawable mutable = progressBarViewAfterUpload.getProgressDrawable().mutate();
        LayerDrawable progressLayerDrawable = (LayerDrawable) mutable;
        Drawable backgroundDrawable = progressLayerDrawable.findDrawableByLayerId(android.R.id.background);
        Drawable progressDrawable2 = progressLayerDrawable.findDrawableByLayerId(android.R.id.progress);
        int accentColor = ContextExtensionsKt.findThemeDetails(imageFieldView.getContext()).getSchemes().getProgress().getAccent();
        int tintColor = ContextExtensionsKt.findThemeDetails(imageFieldView.getContext()).getSchemes().getProgress().getAccent();
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        backgroundDrawable.setColorFilter(accentColor, mode);
        progressDrawable2.setColorFilter(tintColor, mode);
        // stored state and the progress job the same object.
        presenter.bindImageData(imageFieldView.getZcField(), imageData);
        // Offline, the bar and the info text are hidden and no upload is started. Online without a
        // LifecycleOwner, the bar stays visible at 0 and nothing uploads.
        if (ZCBaseUtil.isOnlineMode(imageFieldView.getContext())) {
            LifecycleOwner owner = imageFieldView.getLifecycleOwner();
            if (owner != null) {
                presenter.startUpload(imageData, progressBarViewAfterUpload, fileSizeLogView);
            }
        } else {
            progressBarViewAfterUpload.setVisibility(View.GONE);
            fileSizeLogView.setVisibility(View.GONE);
        }
    }

    /**
     * Static access to the private default-background builder, returning a new drawable each time.
     */
    public static final GradientDrawable getDefaultBackground(ImageFieldView v) {
        return v.getDefaultBackgroundDrawable();
    }

    /**
     * Replaces the pick prompt with the preview layout and shows the bitmap, the given name and a
     * size formatted from imageData's stored value. The size therefore comes from the record, not
     * from the bitmap.
     */
    public static void showPreview(ImageFieldView imageFieldView, Bitmap bitmap, String fileName) {
        View beforeSelectView = imageFieldView.findViewById(R.id.fieldValueBeforeSelect);
        View afterSelectView = imageFieldView.findViewById(R.id.previewLayoutAfterSelect);
        AppCompatImageView previewImage = (ShapeableImageView) imageFieldView.findViewById(R.id.previewImageView);
        ProgressBar imageUploadProgressBar = (ProgressBar) imageFieldView.findViewById(R.id.progressBarImageViewAfterImageUpload);
        beforeSelectView.setVisibility(View.GONE);
        afterSelectView.setVisibility(View.VISIBLE);
        previewImage.setImageBitmap(bitmap);
        // The preview layout keeps the shown bitmap as its tag; the constructor sets the same tag
        // when it restores a stored bitmap.
        afterSelectView.setTag(bitmap);
        TextView fileNameView = (ZCCustomTextView) imageFieldView.findViewById(R.id.fileNameTextView);
        TextView fileInfoView = (ZCCustomTextView) imageFieldView.findViewById(R.id.fileInfoTextView);
        fileNameView.setText(fileName);
        fileInfoView.setText(FormUtils.INSTANCE.formatFileSize(imageFieldView.imageData.getValue().getFilesize()));
    }

    public ImageFieldView(Context context, ZCField field, SourceCursor source) {
        super(context, field, source);
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
        this.inflater = layoutInflaterFrom;
        // Attaches the layout to this view. Every findViewById in this class depends on this
        // inflate having run first.
        this.inflater.inflate(R.layout.image_field_new_theme_layout, this);
        this.fieldMode = field.getImageType();
        ZCRecordValueNew fieldValue = field.getRecordValueNew();
        this.imageData = (FileRecordValue) fieldValue;
        FieldPresenter presenter = source.presenter;
        FormFragment formFragment = presenter.formFragment;
        this.presenter = presenter;
        ZCCustomTextView fieldDisplayNameTextView = (ZCCustomTextView) findViewById(R.id.fieldDispalyName);
        TextView fieldValueTextView = (ZCCustomTextView) findViewById(R.id.fieldValueText);
        View fieldValueContainerView = (ConstraintLayout) findViewById(R.id.fieldValueContainer);

        fieldDisplayNameTextView.setTextColor(ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().textColors.getPrimaryText());
        Context themeContext = getContext();
        ThemeHolder themeResult = ContextExtensionsKt.findThemeDetails(themeContext);
        fieldDisplayNameTextView.setTextStyleForNewTheme(themeResult.getTypography().styles.titleStyle());

        CharSequence labelText;
        // A mandatory field gets an asterisk appended to its name; a null display name leaves the
        // label null in either branch.
        if (getZcField().isMandatory()) {
            String fieldName = getZcField().getDisplayName();
            labelText = fieldName != null ? appendMandatoryAsterisk(fieldName) : null;
        } else {
            labelText = getZcField().getDisplayName();
        }

        fieldDisplayNameTextView.setText(labelText);

        fieldValueContainerView.setBackground(getDefaultBackgroundDrawable());

        Context fieldContext = getContext();
        ThemeHolder hintTheme = ContextExtensionsKt.findThemeDetails(fieldContext);
        fieldValueTextView.setTextColor(hintTheme.getColors().textColors.getSecondaryText());
        fieldValueTextView.setText(getContext().getResources().getString(R.string.form_field_newtheme_image_hint));
        ZCCustomTextView fileNameView = (ZCCustomTextView) findViewById(R.id.fileNameTextView);
        ZCCustomTextView fileInfoView = (ZCCustomTextView) findViewById(R.id.fileInfoTextView);
        fileNameView.setTextColor(ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().textColors.getPrimaryText());
        Context themeContext8 = getContext();
        fileNameView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(themeContext8).getTypography().body);
        Context themeContext9 = getContext();
        fileInfoView.setTextColor(ContextExtensionsKt.findThemeDetails(themeContext9).getColors().textColors.getSecondaryText());
        Context themeContext10 = getContext();
        fileInfoView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(themeContext10).getTypography().body);
        ZCCustomTextView fieldInfoIcon = (ZCCustomTextView) findViewById(R.id.fieldInfoIcon);
        int iconRes = R.drawable.image_field_gallery_info_icon;
        int tint = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().iconColors.getIconColor();
        Drawable drawable = fieldInfoIcon.getContext().getDrawable(iconRes);
        if (drawable != null) {
            drawable.mutate().setTint(tint);
            fieldInfoIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }

        // Modes 1 and 3 use the single-line link editor with plain text input. Only mode 1 swaps
        // the pick prompt for the link layout here.
        if (fieldMode == 3 || fieldMode == 1) {
            ZCCustomEditText singleLineEditText = (ZCCustomEditText) findViewById(R.id.linkValueEditText);
            singleLineEditText.setTextColor(ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().textColors.getPrimaryText());
            Context themeContext11 = getContext();
            singleLineEditText.setHintTextColor(ContextExtensionsKt.findThemeDetails(themeContext11).getColors().textColors.getSecondaryText());
            Context themeContext12 = getContext();
            singleLineEditText.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(themeContext12).getTypography().body);
            singleLineEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            if (fieldMode == 1) {
                findViewById(R.id.fieldValueBeforeSelect).setVisibility(View.GONE);
                findViewById(R.id.imageLinkLayout).setVisibility(View.VISIBLE);
            }
        }
        // Runs enablement and visibility once before any listeners exist; both run again at the
        // end of the constructor.
        onClear();
        onDisplay();
        // Description type 2 shows the field's description message as a tooltip under the field.
        if (getZcField().getDescriptiontype() == 2) {
            String tooltipText = getZcField().getDescriptionMessage();
            LinearLayout toolTipLayoutView = (LinearLayout) findViewById(R.id.ToolTipView);
            toolTipLayoutView.setVisibility(View.VISIBLE);
            TextView toolTipView = (ZCCustomTextView) findViewById(R.id.ToolTipTextView);
            toolTipView.setText(tooltipText);
            toolTipView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        // The names are crossed: previewLayoutView holds the pick prompt (fieldValueBeforeSelect),
        // and fieldValueBeforeSelectLayoutView holds the preview layout.
        View previewLayoutView = findViewById(R.id.fieldValueBeforeSelect);
        View fieldValueBeforeSelectLayoutView = findViewById(R.id.previewLayoutAfterSelect);
        ShapeableImageView previewImage = (ShapeableImageView) findViewById(R.id.previewImageView);
        TextView fileNameView2 = (ZCCustomTextView) findViewById(R.id.fileNameTextView);
        ZCCustomTextView fileInfoView2 = (ZCCustomTextView) findViewById(R.id.fileInfoTextView);
        previewImage.setBackground(getDefaultBackgroundDrawable());
        // Display name is the stored value string. When that is empty, inline editing falls back
        // to the file path only if no bitmap value exists, and otherwise the path is used only
        // when the form has pending changes. For example, an empty string with path "p" in a
        // non-inline form with pending changes gives "p".
        String displayName = imageData.getFileValueString();
        if (displayName.length() == 0) {
            if (formFragment.isInlineEditing()) {
                if (imageData.getFileValue() == null) {
                    displayName = imageData.getFilePath();
                }
            } else if (formFragment.hasPendingChanges()) {
                displayName = imageData.getFilePath();
            }
        }
        // The labelled block lets the annotated-upload branch leave with break and skip the plain
        // preview and size setup below.
        previewSetup: {
            if (imageData.getFileValue() != null) {
                Bitmap bitmapResult = null;
                // A fileValue that is not a Bitmap throws a ClassCastException here, which is
                // caught, so bitmapResult stays null and no preview is set up. An annotated value
                // is preferred whenever it is a Bitmap.
                try {
                    bitmapResult = (Bitmap) imageData.getFileValue();
                    if (imageData.getAnnotatedFileValue() instanceof Bitmap) {
                        bitmapResult = (Bitmap) imageData.getAnnotatedFileValue();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmapResult != null) {
                    fieldValueBeforeSelectLayoutView.setTag(bitmapResult);
                    previewLayoutView.setVisibility(View.GONE);
                    fieldValueBeforeSelectLayoutView.setVisibility(View.VISIBLE);
                    // The upload-on-redraw path applies only when the field has user-input
                    // settings and annotation is on.
                    if (getZcField().getZcUserInput() != null) {
                        if (getZcField().isAnnotate()) {
                            Bitmap annotatedBitmap;
                            // The subform and the plain field read cached bitmaps under different
                            // keys, and the subform key has no underscore before the field name. A
                            // cached annotated bitmap takes precedence over the stored one.
                            if (getZcField().isSubformField()) {
                                String concatenatedKey = "SUBFORM_ON_LOAD_CAPTURED_IMAGE" + getZcField().getFieldName();
                                annotatedBitmap = (Bitmap) ZCBaseUtil.sharedObjects.get(concatenatedKey);
                            } else {
                                String imagePath = "ON_LOAD_ANNOTATED_CAPTURED_IMAGE_" + getZcField().getFieldName();
                                annotatedBitmap = (Bitmap) ZCBaseUtil.sharedObjects.get(imagePath);
                            }

                            if (annotatedBitmap != null) {
                                previewImage.setImageBitmap(annotatedBitmap);
                            } else {
                                previewImage.setImageBitmap(bitmapResult);
                            }

                            fileNameView2.setText(imageData.getFileName());
                            fileInfoView2.setText("");
                            // Both keys are removed whichever one was read, so each cached bitmap
                            // is shown at most once.
                            ZCBaseUtil.removeSharedObject("SUBFORM_ON_LOAD_CAPTURED_IMAGE" + getZcField().getFieldName());
                            ZCBaseUtil.removeSharedObject("ON_LOAD_ANNOTATED_CAPTURED_IMAGE_" + getZcField().getFieldName());

                            // Same bar reset and accent tint as in handleUploadResult, applied
                            // before any upload is followed or started.
                            ProgressBar progressBarView2 = (ProgressBar) findViewById(R.id.progressBarViewAfterUpload);
                            progressBarView2.setProgress(0);
                            progressBarView2.setVisibility(View.VISIBLE);
                            fileInfoView2.setVisibility(View.VISIBLE);
                            Drawable progressDrawable = progressBarView2.getProgressDrawable().mutate();
                            LayerDrawable backgroundDrawable = (LayerDrawable) progressDrawable;
                            Drawable backgroundDrawable2 = backgroundDrawable.findDrawableByLayerId(android.R.id.background);
                            Drawable progressDrawable2 = backgroundDrawable.findDrawableByLayerId(android.R.id.progress);
                            int accentColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getProgress().getAccent();
                            int tintColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getProgress().getAccent();
                            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
                            backgroundDrawable2.setColorFilter(accentColor, mode);
                            progressDrawable2.setColorFilter(tintColor, mode);
                            // A redrawn view follows the upload already running for the value;
                            // only when none runs is a new one started.
                            LifecycleOwner ownerResult = getLifecycleOwner();
                            // Without a LifecycleOwner no upload is followed or started, and the
                            // bar stays at 0.
                            if (ownerResult != null) {
                                if (imageData.getFileUploaderThreadId().length() > 0) {
                                    presenter.followUpload(imageData, progressBarView2, fileInfoView2);
                                } else {
                                    presenter.startUpload(imageData, progressBarView2, fileInfoView2);
                                }
                            }
                            break previewSetup;
                        }
                    }
                    // Plain preview path: used when there is no annotation or no user-input
                    // configuration.
                    String sizeSource = null;
                    previewImage.setImageBitmap(bitmapResult);

                    // An empty file name is treated like a missing one. It then becomes the
                    // display name joined to itself with '/', for example "a.jpg" gives
                    // "a.jpg/a.jpg", or "" when there is no display name.
                    String sourceResult2 = imageData.getFileName();
                    if (sourceResult2.length() == 0) {
                        sourceResult2 = null;
                    }
                    if (sourceResult2 == null) {
                        if (displayName.length() > 0) {
                            sourceResult2 = (displayName + '/' + displayName);
                        } else {
                            sourceResult2 = "";
                        }
                    }
                    fileNameView2.setText(sourceResult2);

                    String summary = imageData.getFileValueString();
                    if (summary.length() > 0) {
                        sizeSource = summary;
                    }
                    // the file size may follow the first '_' of the summary
                    List parts;
                    Long parsedSize;
                    long fileSize;
                    // Only the second "_"-separated token is parsed. "img_2048_x" splits into
                    // [img, 2048, x], giving 2048; "img.png" has one token and "img_ab" does not
                    // parse, so both give 0 and fall back to the size stored in the record value.
                    if (sizeSource != null && (parts = StringsKt.split(sizeSource, new String[]{"_"}, false, 0)).size() > 1
                            && (parsedSize = StringsKt.toLongOrNull((String) parts.get(1))) != null) {
                        fileSize = parsedSize;
                    } else {
                        fileSize = 0L;
                    }
                    if (fileSize == 0L) {
                        fileSize = imageData.getValue().getFilesize();
                    }
                    // A size of 0 or less after the fallback hides the info line entirely rather
                    // than showing an empty or zero size.
                    if (fileSize > 0L) {
                        fileInfoView2.setText(FormUtils.INSTANCE.formatFileSize(fileSize));
                        fileInfoView2.setVisibility(View.VISIBLE);
                    } else {
                        fileInfoView2.setText("");
                        fileInfoView2.setVisibility(View.GONE);
                    }
                }
            } else if (displayName.length() > 0 && !FieldPresenter.isImageLink(imageData)) {
                previewLayoutView.setVisibility(View.GONE);
                fieldValueBeforeSelectLayoutView.setVisibility(View.VISIBLE);
                presenter.loadImagePreview(imageData, this, displayName);
                fileInfoView2.setVisibility(View.GONE);
            } else if (FieldPresenter.isImageLink(imageData)) {
                // The link comes from the value string, or from the file value id when the string
                // is empty. If both are empty nothing here changes, and the layout stays as the
                // mode set it.
                String imageLink = imageData.getFileValueString();
                if (imageLink.length() == 0) {
                    imageLink = imageData.getFileValueId();
                }
                ZCCustomEditText linkValueEditText = (ZCCustomEditText) findViewById(R.id.linkValueEditText);
                View linkValueEditTextLayoutView2 = findViewById(R.id.imageLinkLayout);
                if (imageLink.length() > 0) {
                    linkValueEditText.setText(imageLink);
                    // The stored link is shown read-only. It is not focusable but is clickable, so
                    // a tap opens it instead of editing it.
                    linkValueEditText.setFocusable(false);
                    linkValueEditText.setClickable(true);
                    // A tap on the stored image address opens it in the browser.
                    final String imageAddress = imageLink;
                    linkValueEditText.setOnClickListener(v -> {
                        // A value containing an "<img src" tag is reduced to its src before
                        // parsing. When no app can handle the address the exception is only
                        // printed.
                        String address = imageAddress.contains("<img src") ? FormFragment.getSrcFromImageTag(imageAddress) : imageAddress;
                        try {
                            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(address)));
                        } catch (android.content.ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    });
                    linkValueEditTextLayoutView2.setVisibility(View.VISIBLE);
                    previewLayoutView.setVisibility(View.GONE);

                    // The fade is attached with setAnimation rather than started. Both remove-link
                    // handlers call clearAnimation on this same prompt view.
                    Animation fadeAnimation = new AlphaAnimation(1.0F, 0.2F);
                    fadeAnimation.setDuration(0L);
                    fadeAnimation.setFillAfter(false);
                    previewLayoutView.setAnimation(fadeAnimation);
                }
            }
        }
        // The form is kept so that a pending upload result of this field reaches it later.
        this.uploadResultTarget = formFragment;

        View removedLinkValueLayout2 = findViewById(R.id.removeLinkButton);
        ZCCustomEditText linkValueEditText2 = (ZCCustomEditText) findViewById(R.id.linkValueEditText);
        View linkValueEditLayout = findViewById(R.id.fieldValueBeforeSelect);
        View previewAfterSelectLayout = findViewById(R.id.previewLayoutAfterSelect);
        findViewById(R.id.mandatoryAlertView);
        // Gives the pick prompt an automation test id scoped to the field's display name.
        AutomationTestIdViewExtKt.setAutomationTestId(linkValueEditLayout, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        removedLinkValueLayout2.setOnClickListener(v -> {
            // An empty link is removed at once without asking. A non-empty one first asks for
            // confirmation, and both paths then perform the same reset of the value and the views.
            if (linkValueEditText2.getText() != null && linkValueEditText2.getText().toString().length() == 0) {
                imageData.setFileValueString("");
                linkValueEditText2.getText().clear();
                imageData.clearValue();
                findViewById(R.id.imageLinkLayout).setVisibility(GONE);
                linkValueEditLayout.setVisibility(VISIBLE);
                linkValueEditLayout.clearAnimation();
                linkValueEditText2.setText("");
                linkValueEditText2.setFocusable(true);
                linkValueEditText2.setClickable(false);
                imageData.setStratusJSON(null);
                presenter.formFragment.checkAndCallOnUserInput(getZcField());
            } else {
                // The exit-with-alert flag is set as soon as the dialog opens, whether or not the
                // removal is confirmed.
                presenter.formFragment.setExitFormWithAlert(true);
                Context dialogContext = getContext();
                String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                        getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
                String removeLabel = dialogContext.getString(R.string.ui_label_remove);
                AlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel,
                        TwoButtonAlertDialogInfo.Companion.createWithDefaults(dialogContext, DefaultAlertDialogType.WARNING));
                // The positive button runs the actual removal; the dialog's default handling of
                // that button is replaced.
                AlertDialogUtil.findButton(confirmDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
                    // The path is blanked before the reset, and the link field is emptied both
                    // through its editable and setText.
                    imageData.setFileValueString("");
                    linkValueEditText2.getText().clear();
                    // clearValue follows the blanked value string, and the Stratus JSON is also
                    // nulled, so the record holds no link data afterwards.
                    imageData.clearValue();
                    findViewById(R.id.imageLinkLayout).setVisibility(GONE);
                    linkValueEditLayout.setVisibility(VISIBLE);
                    linkValueEditLayout.clearAnimation();
                    linkValueEditText2.setText("");
                    linkValueEditText2.setFocusable(true);
                    linkValueEditText2.setClickable(false);
                    imageData.setStratusJSON(null);
                    confirmDialog.dismiss();
                    // The dialog is dismissed before the form is told about the changed input.
                    presenter.formFragment.checkAndCallOnUserInput(getZcField());
                });
            }
        });
        // Choosing the image: a photo from the camera, from the gallery where the field allows it,
        // or, for a link field, a typed image address. A captured or picked image comes back to
        // onImageCaptured.
        linkValueEditLayout.setOnClickListener(v -> {
            FormFragment hostFragment = presenter.formFragment;
            ImageOnActivityResultHandler imageHandler = hostFragment.fileUploader;
            ZCUserInput userInput = getZcField().getZcUserInput();
            Context dialogContext = getContext();
            // options and actions are parallel lists, and the tapped index is mapped through
            // actions. Take photo (0) is always first, gallery (1) only when allowed and link (2)
            // only in mode 3. Without gallery in mode 3 the lists are [take photo, link] and [0,
            // 2], so tapping index 1 gives action 2.
            List<String> options = new ArrayList<>();
            List<Integer> actions = new ArrayList<>();
            options.add(dialogContext.getString(R.string.form_label_takephoto));
            actions.add(0);
            if (userInput != null && userInput.isImageFromGalleryAllowed()) {
                options.add(dialogContext.getString(R.string.form_label_uploadphoto));
                actions.add(1);
            }
            if (fieldMode == 3) {
                options.add(dialogContext.getString(R.string.form_urlfield_label_link));
                actions.add(2);
            }
            ImageResultCallBack<ImageResultSingle> callBack = new ImageResultCallBack<ImageResultSingle>() {
                @Override
                public int getType() {
                    // Type 1 is what this callback reports to the image handler; every result it
                    // receives goes to onImageCaptured.
                    return 1;
                }

                @Override
                public void onImageActivityResult(ImageResultSingle result) {
                    onImageCaptured(result);
                }
            };
            new AlertDialog.Builder(dialogContext).setTitle(getZcField().getDisplayName())
                    .setItems(options.toArray(new String[0]), (dialog, which) -> {
                        int action = actions.get(which);
                        if (action == 2) {
                            // Choosing link swaps the prompt for the link layout. onValueChanged
                            // then sees that layout visible, focuses the editor and opens the
                            // keyboard.
                            linkValueEditLayout.setVisibility(GONE);
                            findViewById(R.id.imageLinkLayout).setVisibility(VISIBLE);
                            onValueChanged();
                        } else if (imageHandler != null) {
                            if (action == 0) {
                                imageHandler.cameraRequest(hostFragment.imageRequestFor(getZcField(), null), callBack);
                            } else {
                                imageHandler.galleryRequest(hostFragment.imageRequestFor(getZcField(), null), callBack);
                            }
                        }
                    }).show();
        });
        // A tap on the chosen image shows it full screen.
        previewAfterSelectLayout.setOnClickListener(v -> presenter.openPreview(imageData));
        // Removing the image asks first; on confirmation the value is cleared and the pick prompt
        // shows again.
        findViewById(R.id.removeImageIcon).setOnClickListener(v -> {
            // The presenter is cleared as soon as the icon is tapped, before the dialog opens and
            // even if the removal is then cancelled.
            presenter.clear();
            Context dialogContext = getContext();
            String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName,
                    getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
            String removeLabel = dialogContext.getString(R.string.ui_label_remove);
            AlertDialog confirmDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel,
                    TwoButtonAlertDialogInfo.Companion.createWithDefaults(dialogContext, DefaultAlertDialogType.WARNING));
            AlertDialogUtil.findButton(confirmDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(button -> {
                ((ShapeableImageView) findViewById(R.id.previewImageView)).setImageBitmap(null);
                imageData.clearValue();
                previewAfterSelectLayout.setVisibility(GONE);
                linkValueEditLayout.setVisibility(VISIBLE);
                confirmDialog.dismiss();
                // Confirmed removal clears the preview bitmap and the value, shows the pick prompt
                // again and reports through onFieldValueChanged. Link removal instead reports
                // through checkAndCallOnUserInput.
                presenter.onFieldValueChanged(getZcField());
            });
        });
        if (fieldMode == 3 || fieldMode == 1) {
            TextView editableField = (ZCCustomEditText) findViewById(R.id.linkValueEditText);
            View removeLinkView = findViewById(R.id.removeLinkButton);
            // The typed link is the field's value; the remove-link button shows while there is one.
            editableField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String link = editable.toString();
                    imageData.setFileValueString(link);
                    removeLinkView.setVisibility(link.length() > 0 ? VISIBLE : GONE);
                }
            });
        }
        // setOnClickListener makes a view clickable again, so this second onClear re-applies the
        // disabled state to views that received listeners above.
        onDisplay();
        onClear();
    }

    @Override
    public final void onInitialize() {
        View fieldValueContainerLayout = (ConstraintLayout) findViewById(R.id.fieldValueContainer);
        Drawable rootBackgroundResult = fieldValueContainerLayout.getBackground();
        GradientDrawable fillBackground = (GradientDrawable) rootBackgroundResult;
        Object[] gradientBorderColor2 = new Object[3];
        int borderColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getAction().getAccent();
        int highlightColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getAction().getAccent();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        gradientBorderColor2[0] = borderColor;
        gradientBorderColor2[1] = highlightColor;
        gradientBorderColor2[2] = borderColor;
        ValueAnimator borderColorAnimator2 = ValueAnimator.ofObject(evaluator, gradientBorderColor2);
        borderColorAnimator2.setDuration(1000L);
        // Same 1dp width as the default background, so the stroke keeps its width while its colour
        // is animated.
        final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        borderColorAnimator2.addUpdateListener(animation -> fillBackground.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
        borderColorAnimator2.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Replacing the drawable at the end discards the animated stroke state.
                fieldValueContainerLayout.setBackground(getDefaultBackgroundDrawable());
            }
        });
        borderColorAnimator2.start();
    }

    @Override
    public final void onValueChanged() {
        // Moves the user into the field. A visible link editor gets focus, a cursor at the end and
        // the soft keyboard 100 ms later. Otherwise, a stored path or value string makes it click
        // the preview image, and with neither it clicks the pick prompt, which opens the chooser.
        View imageLinkLayout = findViewById(R.id.imageLinkLayout);
        if (imageLinkLayout.getVisibility() == View.VISIBLE) {
            ZCCustomEditText linkView = (ZCCustomEditText) findViewById(R.id.linkValueEditText);
            Context contextObject = getContext();
            linkView.requestFocus();
            linkView.setSelection(linkView.getText().length());
            linkView.postDelayed(() -> {
                InputMethodManager inputMethodManager = (InputMethodManager) contextObject.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(linkView, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100L);
            return;
        }
        if (imageData.getFilePath().length() != 0 || imageData.getFileValueString().length() != 0) {
            ((ShapeableImageView) findViewById(R.id.previewImageView)).performClick();
            return;
        }
        findViewById(R.id.fieldValueBeforeSelect).performClick();
    }

    @Override
    public final void setDisplayValue(String message) {
        View stateMessageField = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView alertTextViewLayout = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        alertTextViewLayout.setText(Html.fromHtml(message));
        stateMessageField.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClear() {
        View imageLinkLayout = findViewById(R.id.removeLinkButton);
        View linkValueEditLayout = findViewById(R.id.linkValueEditText);
        View labelView = findViewById(R.id.fieldValueBeforeSelect);
        View removedLinkValueLayout = findViewById(R.id.previewLayoutAfterSelect);
        if (isFieldDisabled()) {
            imageLinkLayout.setEnabled(false);
            linkValueEditLayout.setEnabled(false);
            labelView.setEnabled(false);
            labelView.setClickable(false);
            removedLinkValueLayout.setEnabled(false);
            removedLinkValueLayout.setClickable(false);
            animateAlpha(0.5F);
        } else {
            imageLinkLayout.setEnabled(true);
            linkValueEditLayout.setEnabled(true);
            labelView.setEnabled(true);
            labelView.setClickable(true);
            removedLinkValueLayout.setEnabled(true);
            removedLinkValueLayout.setClickable(true);
            animateAlpha(1.0F);
        }
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onUpdateState() {
        View mandatoryLayout = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView messageTextView = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        messageTextView.setText("");
        mandatoryLayout.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            imageData.setErrorOccured(false);
            imageData.setErrorMessage("");
        }
    }

    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public final void onImageCaptured(ImageResultSingle result) {
        // Only status 100 is handled, and prepareUpload runs for such a result even when it
        // carries no preview bitmap.
        if (result.getStatus() != 100) {
            return;
        }
        presenter.prepareUpload();
        Bitmap bitmap = result.getPreviewBitmap();
        if (bitmap != null) {
            imageData.setFileSelected(true);

            imageData.setFileValue(bitmap);
            imageData.setFilePath(result.getResultFilePath());
            imageData.setImageMetaData(result.getImageMetaData());
            imageData.setOrgFilePath(result.getOriginFilePath());
            // An annotation inside the capture result is stored too. Its bitmap replaces the one
            // shown, and a non-empty rotated path replaces the file path and drops the metadata.
            AnnotationResult uploadResult = result.getAnnotationResult();
            if (uploadResult != null) {
                imageData.setAnnotatedFileValue(uploadResult.getAnnotatedBitMap());
                imageData.setAnnotateJson(uploadResult.getAnnotatedJson());
                imageData.setTempAnnotateJson(uploadResult.getTempAnnotatedJson());

                Bitmap uploadedBitmap = uploadResult.getAnnotatedBitMap();
                if (uploadedBitmap != null) {
                    bitmap = uploadedBitmap;
                }
                if (uploadResult.getRotatedImagePath().length() > 0) {
                    imageData.setFilePath(uploadResult.getRotatedImagePath());
                    imageData.setImageMetaData(null);
                }
            }
            // Built after any rotation is applied, so it uses the final path. For example
            // "/x/a.jpg" gives "/x/a.jpg//x/a.jpg", and an empty path gives "".
            String viewLabel = imageData.getFilePath();
            String sourceValue2 = viewLabel.length() > 0
                    ? (viewLabel + '/' + viewLabel)
                    : "";
            imageData.setFileName(sourceValue2);
            showPreview(this, bitmap, imageData.getFileName());

            ProgressBar progressBarViewAfterUpload = (ProgressBar) findViewById(R.id.progressBarViewAfterUpload);
            ZCCustomTextView fileInfoProgressBar = (ZCCustomTextView) findViewById(R.id.fileInfoTextView);
            fileInfoProgressBar.setVisibility(View.VISIBLE);
            fileInfoProgressBar.setText("");
            Drawable mutableProgress = progressBarViewAfterUpload.getProgressDrawable().mutate();
            LayerDrawable layerDrawable = (LayerDrawable) mutableProgress;
            Drawable backgroundDrawable = layerDrawable.findDrawableByLayerId(android.R.id.background);
            Drawable progressDrawable1 = layerDrawable.findDrawableByLayerId(android.R.id.progress);

            int accentColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getProgress().getAccent();
            int tintColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getProgress().getAccent();
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            backgroundDrawable.setColorFilter(accentColor, mode);
            progressDrawable1.setColorFilter(tintColor, mode);

            // The value is bound to the presenter before any upload is started.
            presenter.bindImageData(getZcField(), imageData);
            if (ZCBaseUtil.isOnlineMode(getContext())) {
                // Unlike handleUploadResult, the bar is shown and reset only in the online branch,
                // so offline it never appears.
                progressBarViewAfterUpload.setVisibility(View.VISIBLE);
                progressBarViewAfterUpload.setProgress(0);
                LifecycleOwner ownerResult = getLifecycleOwner();
                if (ownerResult != null) {
                    presenter.startUpload(imageData, progressBarViewAfterUpload, fileInfoProgressBar);
                }
            } else {
                progressBarViewAfterUpload.setVisibility(View.GONE);
                fileInfoProgressBar.setVisibility(View.GONE);
            }
        }
        ZCUserInput ruleSetter2 = getZcField().getZcUserInput();
        // Submit-after-scan submits the form for every status-100 result, even one without a
        // bitmap and whether or not an upload was started.
        if (ruleSetter2 != null && ruleSetter2.isSubmitAfterScan()) {
            presenter.formFragment.submitForm();
        }
    }

}
