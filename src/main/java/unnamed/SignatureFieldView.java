/*
 * Form field view for a signature. The constructor inflates the layout, themes the label, value
 * box and info icon, wires tap-to-sign and remove, and shows any existing value. Two sibling
 * layouts carry the state: the pre-selection layout while no signature is set, and the preview
 * layout with its image once one is set; every path that sets or clears a value swaps them. The
 * FileRecordValue holds the file path and value string. The presenter taken from the source cursor
 * launches the signature screen, uploads, loads and receives change calls.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.framework.model.components.form.fileUploads.UploadHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import java.util.Locale;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;

public final class SignatureFieldView extends FormFieldView {

    public final FileRecordValue signatureField;
    public final FieldPresenter signatureUploader;

    /**
     * The field's selected cell must be a FileRecordValue, or the cast throws
     * ClassCastException.
     */
    public SignatureFieldView(Context context, ZCField formField, SourceCursor sourceCursor) {
        super(context, formField, sourceCursor);
        // Null checks here and below use getClass(), which throws NullPointerException on null.
        formField.getClass();

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.getClass();
        // Inflating with this view as the root attaches the layout's children to it, which is why
        // the findViewById calls that follow can find them.
        inflater.inflate(R.layout.signature_field_new_theme_layout, this);

        ZCRecordValueNew fieldValue = formField.getRecordValueNew();
        fieldValue.getClass();
        this.signatureField = (FileRecordValue) fieldValue;
        // The presenter is kept for the click handlers and loaders, which report changes through
        // it and reach the form fragment.
        this.signatureUploader = sourceCursor.presenter;

        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDispalyName);
        ZCCustomTextView fieldValueText = (ZCCustomTextView) findViewById(R.id.fieldValueText);
        ConstraintLayout fieldValueContainer = (ConstraintLayout) findViewById(R.id.fieldValueContainer);

        Context ctx = getContext();
        ctx.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(ctx);
        findThemeDetails.getClass();
        fieldDisplayName.setTextColor(findThemeDetails.getColors().textColors.getPrimaryText());

        Context ctx2 = getContext();
        ctx2.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(ctx2);
        findThemeDetails2.getClass();
        fieldDisplayName.setTextStyleForNewTheme(findThemeDetails2.getTypography().body);

        String displayName;
        CharSequence displayNameText;
        // A mandatory field's display name goes through appendMandatoryAsterisk. A mandatory field
        // without a display name gets null text, and a non-mandatory field shows its name as is.
        if (getZcField().isMandatory()) {
            displayName = getZcField().getDisplayName();
            if (displayName != null) {
                displayNameText = appendMandatoryAsterisk(displayName);
            } else {
                displayNameText = null;
            }
        } else {
            displayNameText = getZcField().getDisplayName();
        }
        fieldDisplayName.setText(displayNameText);

        // onInitialize casts this background to GradientDrawable, so it has to stay one.
        fieldValueContainer.setBackground(getDefaultBackgroundDrawable());

        Context ctx3 = getContext();
        ctx3.getClass();
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(ctx3);
        findThemeDetails3.getClass();
        fieldValueText.setTextColor(findThemeDetails3.getColors().textColors.getTextColor());
        // The hint stays in the pre-selection layout, which is shown until a value exists.
        fieldValueText.setText(getContext().getResources().getString(R.string.form_field_newtheme_signature_hint));

        ShapeableImageView previewImage = (ShapeableImageView) findViewById(R.id.previewImageView);
        ZCCustomTextView fieldInfoIcon = (ZCCustomTextView) findViewById(R.id.fieldInfoIcon);
        fieldInfoIcon.getClass();
        int resId = R.drawable.signature_field_info_icon;

        Context ctx4 = getContext();
        ctx4.getClass();
        ThemeHolder findThemeDetails4 = ContextExtensionsKt.findThemeDetails(ctx4);
        findThemeDetails4.getClass();
        // The info icon is tinted with the border stroke colour, the same colour as the value box
        // outline.
        int bodyTextColor = findThemeDetails4.getColors().border.getStrokeColor();

        Drawable drawable = fieldInfoIcon.getContext().getDrawable(resId);
        // If the drawable is missing, the icon simply gets no compound drawable rather than
        // failing.
        if (drawable != null) {
            Drawable tinted = tintWith(bodyTextColor, drawable);
            fieldInfoIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
        }

        // Only description type 2 fills and shows the tooltip row; other types leave that row as
        // inflated.
        if (getZcField().getDescriptiontype() == 2) {
            String linkName = getZcField().getDescriptionMessage();
            View toolTipView = findViewById(R.id.ToolTipView);
            toolTipView.getClass();
            LinearLayout linearLayout = (LinearLayout) toolTipView;
            linearLayout.setVisibility(View.VISIBLE);
            View toolTipTextView = findViewById(R.id.ToolTipTextView);
            toolTipTextView.getClass();
            ZCCustomTextView tooltipText = (ZCCustomTextView) toolTipTextView;
            tooltipText.setText(linkName);
            tooltipText.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }

        View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutAfterSelect = findViewById(R.id.previewLayoutAfterSelect);

        fieldValueBeforeSelect.getClass();
        // The automation test id is scoped by the field's display name.
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueBeforeSelect, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        fieldValueBeforeSelect.setOnClickListener(v -> {
            // The signature screen opens only while the field holds no signature; read-only
            // fields still get focus and error clearing, but the screen is not opened.
            if (signatureField.getFilePath().length() == 0 && signatureField.getFileValueString().length() == 0) {
                requestFocus();
                // In a subform, a tap clears the record's error flag and message before anything
                // else.
                if (getZcField().isSubformField()) {
                    signatureField.setErrorOccured(false);
                    signatureField.setErrorMessage("");
                }
                if (!isFieldDisabled()) {
                    // The properties carry the field's description type, description message and
                    // display name to the signature screen.
                    SignatureFieldProperties signatureFieldProperties = new SignatureFieldProperties(getZcField().getDescriptiontype(), getZcField().getDescriptionMessage(), getZcField().getDisplayName());
                    signatureUploader.formFragment.getEventDispatcher().launchSignature(signatureFieldProperties, signatureResult -> {
                        // Only code 100 is handled; other codes leave the form unchanged.
                        if (signatureResult.code == 100) {
                            // The no-argument change call runs before the record value is
                            // modified, and the two-argument call at the end runs after the
                            // preview is updated.
                            signatureUploader.onFieldValueChanged();
                            signatureField.setFileSelected(true);
                            signatureField.setFilePath(signatureResult.path);
                            // The upload starts at once from the new path and is told whether the
                            // device is online.
                            UploadHelper.INSTANCE.initiateBackgroundFileUpload(signatureField, signatureUploader.formFragment.getFormModel(), ZCBaseUtil.isOnlineMode(getContext()));
                            // With no bitmap the pre-selection layout stays visible; the path is
                            // still set and the change still reported.
                            if (signatureResult.bitmap != null) {
                                findViewById(R.id.fieldValueBeforeSelect).setVisibility(View.GONE);
                                findViewById(R.id.previewLayoutAfterSelect).setVisibility(View.VISIBLE);
                                ((ShapeableImageView) findViewById(R.id.previewImageView)).setImageBitmap(signatureResult.bitmap);
                            }
                            signatureUploader.onFieldValueChanged(getZcField(), signatureField);
                        }
                    });
                }
            }
        });
        // Effectively final copies for the remove lambda, because the original locals are
        // reassigned further down and could not be captured.
        final View selectLayout = fieldValueBeforeSelect;
        final View previewLayout = previewLayoutAfterSelect;
        findViewById(R.id.removeIconLayout).setOnClickListener(v -> {
            Context dialogContext = getContext();
            // The display name is lowercased with the default locale before it goes into the
            // confirmation message.
            String removeMessage = dialogContext.getString(R.string.do_you_want_to_remove_msg_with_dynamic_fieldName, getZcField().getDisplayName().toLowerCase(Locale.getDefault()));
            String removeLabel = dialogContext.getString(R.string.ui_label_remove);
            AlertDialog removeDialog = AlertDialogUtil.createTwoButtonDialogWithCancel(dialogContext, "", removeMessage, removeLabel, TwoButtonAlertDialogInfo.Companion.createIfAvailable(dialogContext, DefaultAlertDialogType.WARNING));
            // The removal itself happens only when the user confirms.
            AlertDialogUtil.findButton(removeDialog, DialogInterface.BUTTON_POSITIVE).setOnClickListener(confirmView -> {
                signatureUploader.clear();
                ((ShapeableImageView) findViewById(R.id.previewImageView)).setImageBitmap(null);
                // The file is deleted before clearValue runs, because its path is read from the
                // record value.
                FormUtils.INSTANCE.deleteFileIfExists(signatureField.getFilePath());
                signatureField.clearValue();
                selectLayout.setVisibility(View.VISIBLE);
                previewLayout.setVisibility(View.GONE);
                removeDialog.dismiss();
                // The change is reported last, once the value is empty and the selection layout is
                // showing again.
                signatureUploader.onFieldValueChanged(getZcField());
            });
        });

        previewImage = (ShapeableImageView) findViewById(R.id.previewImageView);
        fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        previewLayoutAfterSelect = findViewById(R.id.previewLayoutAfterSelect);
        // The value string is read once and used both for the emptiness test and for loading.
        String displayValue = this.signatureField.getFileValueString();

        // A locally captured signature is shown directly; otherwise an existing value is loaded.
        if (this.signatureField.getFilePath().length() > 0) {
            // A non-empty file path takes priority over the value string when both are set.
            Bitmap bitmap = FormUtils.INSTANCE.decodeBitmapFromFile(this.signatureField.getFilePath());
            previewImage.setImageBitmap(bitmap);
            fieldValueBeforeSelect.setVisibility(View.GONE);
            previewLayoutAfterSelect.setVisibility(View.VISIBLE);
        } else if (displayValue.length() != 0) {
            fieldValueBeforeSelect.setVisibility(View.GONE);
            previewLayoutAfterSelect.setVisibility(View.VISIBLE);
            // The preview layout is made visible first; the presenter is then given this view and
            // the value string to load the stored signature.
            this.signatureUploader.loadSignature(this.signatureField, this, displayValue);
        }

        // These calls run after the layouts are chosen: onDisplay applies the hidden flag and
        // onClear applies the enabled state.
        onDisplay();
        onClear();
    }

    /**
     * Builds the value box background: a rectangle with a 12 dp corner radius, filled with the
     * surface colour and outlined 1 dp in the border stroke colour, as a new drawable on each
     * call.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        Context ctx = getContext();
        ctx.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(ctx);
        findThemeDetails.getClass();
        int surfaceColor = findThemeDetails.getColors().surface.getBase();

        Context ctx2 = getContext();
        ctx2.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(ctx2);
        findThemeDetails2.getClass();
        // Density turns dp into px with truncation; at density 2.75, 12 dp gives 33 px and 1 dp
        // gives 2 px.
        int cornerRadius = (int) (12 * Resources.getSystem().getDisplayMetrics().density);

        int strokeWidth = (int) (1 * Resources.getSystem().getDisplayMetrics().density);

        Context ctx3 = getContext();
        ctx3.getClass();
        ThemeHolder findThemeDetails3 = ContextExtensionsKt.findThemeDetails(ctx3);
        findThemeDetails3.getClass();
        int strokeColor = findThemeDetails3.getColors().border.getStrokeColor();

        GradientDrawable drawable = new GradientDrawable();
        // At densities below 1, for example 0.75, the stroke truncates to 0 and no outline is set.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(surfaceColor);
        drawable.mutate();
        return drawable;
    }

    /**
     * Stores a captured signature: the string is used as a file path both to decode the bitmap and
     * as the record's file path. The change calls wrap the update, with prepareValueChange first
     * and notifyValueChanged last.
     */
    public static void applySignature(SignatureFieldView signatureField, String signatureBase64) {
        signatureBase64.getClass();

        Bitmap bitmap = FormUtils.INSTANCE.decodeBitmapFromFile(signatureBase64);

        FileRecordValue signatureMessage = signatureField.signatureField;
        FieldPresenter signatureUploader = signatureField.signatureUploader;

        signatureUploader.prepareValueChange();
        signatureMessage.setFileSelected(true);
        signatureMessage.setFilePath(signatureBase64);

        // A null decode result leaves the layouts unchanged, but the path is still stored and the
        // change is still reported.
        signatureField.setSignatureBitMap(bitmap);
        signatureUploader.notifyValueChanged(signatureField.getZcField(), signatureMessage);
    }

    /**
     * Public static access to the private background builder.
     */
    public static final GradientDrawable defaultBackgroundOf(SignatureFieldView view) {
        return view.getDefaultBackgroundDrawable();
    }

    /**
     * Swaps to the preview layout and shows the bitmap; a null bitmap changes nothing.
     */
    private final void setSignatureBitMap(Bitmap bitMap) {
        View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        View previewLayoutAfterSelect = findViewById(R.id.previewLayoutAfterSelect);
        if (bitMap != null) {
            fieldValueBeforeSelect.setVisibility(View.GONE);
            previewLayoutAfterSelect.setVisibility(View.VISIBLE);
            ((ShapeableImageView) findViewById(R.id.previewImageView)).setImageBitmap(bitMap);
        }
    }

    // Briefly animates the container's border from the stroke color to the accent color and back.
    @Override
    public final void onInitialize() {
        ConstraintLayout container = (ConstraintLayout) findViewById(R.id.fieldValueContainer);
        Drawable bg = container.getBackground();
        bg.getClass();
        // The cast relies on the backgrounds set in the constructor and at animation end both
        // being GradientDrawables.
        GradientDrawable gradientDrawable = (GradientDrawable) bg;

        Context ctx = getContext();
        ctx.getClass();
        ThemeHolder findThemeDetails = ContextExtensionsKt.findThemeDetails(ctx);
        findThemeDetails.getClass();
        int strokeColor = findThemeDetails.getColors().border.getStrokeColor();

        Context ctx2 = getContext();
        ctx2.getClass();
        ThemeHolder findThemeDetails2 = ContextExtensionsKt.findThemeDetails(ctx2);
        findThemeDetails2.getClass();
        int accentColor = findThemeDetails2.getColors().content.getAccent();

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        // Three keyframes take the border from the stroke colour to the accent colour and back
        // within the 1000 ms run, with ArgbEvaluator blending each channel.
        ValueAnimator strokeAnimator = ValueAnimator.ofObject(argbEvaluator, strokeColor, accentColor, strokeColor);
        strokeAnimator.setDuration(1000L);
        // The stroke width is density cast to int, so 1 dp truncated; density 2.75 gives 2 px.
        strokeAnimator.addUpdateListener(animation -> gradientDrawable.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
        strokeAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                container.setBackground(getDefaultBackgroundDrawable());
            }
        });
        strokeAnimator.start();
    }

    /**
     * Hides the mandatory alert and empties its text; in a subform it also clears the record's
     * error flag and message.
     */
    @Override
    public final void onUpdateState() {
        View alertView = findViewById(R.id.mandatoryAlertView);
        View alertTextView = findViewById(R.id.mandatoryAlertTextView);
        alertTextView.getClass();
        ((ZCCustomTextView) alertTextView).setText("");
        alertView.setVisibility(View.GONE);

        if (getZcField().isSubformField()) {
            this.signatureField.setErrorOccured(false);
            this.signatureField.setErrorMessage("");
        }
    }

    @Override
    public final void onValueChanged() {
    }

    /**
     * Shows the text, parsed as HTML, in the mandatory alert and makes the alert visible; a null
     * text throws at getClass().
     */
    @Override
    public final void setDisplayValue(String text) {
        text.getClass();
        View alertView = findViewById(R.id.mandatoryAlertView);
        View alertTextView = findViewById(R.id.mandatoryAlertTextView);
        alertTextView.getClass();
        ((ZCCustomTextView) alertTextView).setText(Html.fromHtml(text));
        alertView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the enabled and clickable state of both value layouts from isFieldDisabled, and passes
     * alpha 0.5 to animateAlpha when the field is disabled, 1.0 otherwise.
     */
    @Override
    public final void onClear() {
        View previewBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        View previewAfterSelect = findViewById(R.id.previewLayoutAfterSelect);

        if (isFieldDisabled()) {
            previewBeforeSelect.setEnabled(false);
            previewBeforeSelect.setClickable(false);
            previewAfterSelect.setEnabled(false);
            previewAfterSelect.setClickable(false);
            animateAlpha(0.5f);
        } else {
            previewBeforeSelect.setEnabled(true);
            previewBeforeSelect.setClickable(true);
            previewAfterSelect.setEnabled(true);
            previewAfterSelect.setClickable(true);
            animateAlpha(1.0f);
        }
    }

    @Override
    public final void onRefresh() {
        throw new kotlin.NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    /**
     * Visibility follows the field's hidden flag; GONE also takes the view out of layout.
     */
    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
