/*
 * Renders a form field for picking an AR model and opening it in an AR viewer. The constructor
 * inflates a themed layout and wires taps on the empty value to a bottom sheet. A model picked in
 * that sheet comes back through setValueIfSelected into setValueToARField. That method switches
 * between the before-select and after-select sections, loads the thumbnail, shows or hides the
 * annotations notice, and makes the selected area open the AR viewer. Each value set that shows a
 * model, and each removal, ends in renderField: it runs the field's rules when it is a condition
 * field, then notifies the presenter. bottomSheetDialogFragment is shared by the tap listener and
 * the getter and setter.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.zoho.creator.framework.utils.URLPair;
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil;

import com.zoho.creator.framework.model.ar.ARModel;
import com.zoho.creator.ui.form.ARModelBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormARViewModelHelper;
import com.zoho.creator.ui.form.ZCFormUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ar.ARUtil;
import com.zoho.creator.ui.base.ar.ARAvailablityCallback;
import com.zoho.creator.ui.base.ar.model.ARAvailablity;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.base.ar.model.FormARViewerInputData;
import com.zoho.creator.framework.model.components.form.recordValue.ARRecordValue;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.RequestBuilder;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.ZCGlideUrl;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

public final class ArFieldView extends FormFieldView {
    public final View rootView;
    /**
     * The field's record value cast to ARRecordValue; the cast throws ClassCastException if the
     * field holds another record value type. The selected model is read and written only through
     * this object.
     */
    public final ARRecordValue fieldState;
    /**
     * The datasource's presenter; it supplies the form fragment for sheets and the viewer, and
     * receives rule batches and change notifications from renderField.
     */
    public final FieldPresenter fieldRenderer;
    /**
     * The last sheet opened by a tap, null until the first tap; while it is visible, further taps
     * are ignored.
     */
    public BottomSheetDialogFragment bottomSheetDialogFragment;
    /**
     * Throws ClassCastException if the activity found from the context is not a ZCBaseActivity; it
     * supplies the fragment manager for the sheet and launches the AR viewer.
     */
    public final ZCBaseActivity activity;

    public ArFieldView(final Context context, final ZCField field, final SourceCursor datasource) {
        super(context, field, datasource);
        // Inflating with a non-null root attaches the layout to this view and returns that root,
        // so rootView and inflate are this view itself, and every later findViewById searches the
        // same tree.
        View inflate = LayoutInflater.from(context).inflate(R.layout.ar_field_layout_new_theme, this);

        rootView = inflate;
        View fieldDispalyName = inflate.findViewById(R.id.fieldDispalyName);
        ZCCustomTextView labelView = (ZCCustomTextView) fieldDispalyName;


        float density = context.getResources().getDisplayMetrics().density;
        ZCRecordValueNew cell = field.getRecordValueNew();
        fieldState = (ARRecordValue) cell;
        fieldRenderer = datasource.presenter;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Activity activity = ZCBaseUtilKt.findActivity(context);
        this.activity = (ZCBaseActivity) activity;
        labelView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        labelView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle());
        fieldDispalyName = inflate.findViewById(R.id.fieldValueEditText);
        ZCCustomEditText valueEditText = (ZCCustomEditText) fieldDispalyName;
        valueEditText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        valueEditText.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        valueEditText.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        // The test id is scoped by the field name, so several AR fields on one form get distinct
        // ids.
        AutomationTestIdViewExtKt.setAutomationTestId(valueEditText, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getFieldName(), FormModuleTestToken.VALUE));
        fieldDispalyName = inflate.findViewById(R.id.fieldValueContainerLayout);
        LinearLayout valueContainer = (LinearLayout) fieldDispalyName;
        // Each call returns a new drawable, so the container and the thumbnail never share one;
        // the stroke animation in onInitialize changes only the container's border.
        valueContainer.setBackground(getDefaultBackgroundDrawable());
        ImageView arModelThumbnailView = (ImageView) inflate.findViewById(R.id.ar_model_thumbnail_imageview);
        arModelThumbnailView.setBackground(getDefaultBackgroundDrawable());

        ZCCustomTextView modelNameView = (ZCCustomTextView) inflate.findViewById(R.id.modelNameTextView);
        modelNameView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        modelNameView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle());

        ZCCustomTextView removeIconTextViewr = (ZCCustomTextView) inflate.findViewById(R.id.ar_remove_icon);
        int drawableResId = R.drawable.ar_remove_icon;
        int arIconColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor();
        Drawable drawable = removeIconTextViewr.getContext().getDrawable(drawableResId);
        if (drawable != null) {
            // mutate() gives this drawable its own state, so tinting it does not tint other
            // drawables loaded from the same resource.
            drawable.mutate().setTint(arIconColor);
            removeIconTextViewr.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        }

        ZCCustomTextView annotationNotifierTextView = (ZCCustomTextView) inflate.findViewById(R.id.arAnnotationNotifier);
        annotationNotifierTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getSchemes().getAction().getTextColor());
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        // The radius uses the system display density, not the context's; for example, 8 dp at
        // density 2.625 gives 21.0, cast to 21 px.
        int cornerRadiusPx = (int) (8 * Resources.getSystem().getDisplayMetrics().density);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(cornerRadiusPx);
        gradientDrawable.setColor(backgroundColor);
        gradientDrawable.mutate();
        annotationNotifierTextView.setBackground(gradientDrawable);

        // Mandatory fields get an asterisk appended to the label; a mandatory field with a null
        // display name gets a null label instead.
        CharSequence arFieldLabel = getZcField().isMandatory() ?
                (getZcField().getDisplayName() != null ? appendMandatoryAsterisk(getZcField().getDisplayName()) : null) :
                getZcField().getDisplayName();
        labelView.setText(arFieldLabel);
        // The edit text only displays; it cannot take focus or a cursor. Its click listener, set
        // below, makes it clickable again, so taps still reach that listener.
        valueEditText.setCursorVisible(false);
        valueEditText.setFocusable(false);
        valueEditText.setClickable(false);
        // The hint is the localized select label wrapped in hyphens on both sides.
        valueEditText.setHint('-' + getContext().getResources().getString(R.string.ui_label_select) + '-');
        View fieldInfoIcon = inflate.findViewById(R.id.fieldInfoIcon);

        ZCCustomTextView zcCustomTextView = (ZCCustomTextView) fieldInfoIcon;


        int infoIconResId = R.drawable.ar_box_icon;
        int infoIconColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor();
        Drawable drawablei = zcCustomTextView.getContext().getDrawable(infoIconResId);
        if (drawablei != null) {
            drawablei.mutate().setTint(infoIconColor);
            zcCustomTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawablei, null, null, null);
        }
        zcCustomTextView.setVisibility(View.VISIBLE);

        ZCCustomEditText zcCustomEditText2 = (ZCCustomEditText) inflate.findViewById(R.id.fieldValueEditText);
        View fieldValueBeforeSelect = inflate.findViewById(R.id.fieldValueBeforeSelect);
        LinearLayout toolTipViewLayout = (LinearLayout) inflate.findViewById(R.id.toolTipViewLayout);
        View.OnClickListener onFieldClickListener = v -> {
            FormFragment formFragment = fieldRenderer.formFragment;
            // Blocks a second sheet while the form already shows a dialog or this field's sheet
            // is open; repeated taps would otherwise stack sheets.
            if (formFragment.isDialogVisible() || (bottomSheetDialogFragment != null && bottomSheetDialogFragment.isVisible())) {
                return;
            }
            // Focus moves to this field before the keyboard is hidden.
            requestFocus();
            hideKeyboard(true);
            // A new sheet is built on every open, on the current record value; a model picked in
            // the sheet is shown in the field.
            bottomSheetDialogFragment = new ARModelBottomSheetFragment(formFragment, formFragment.getLoadedForm(), fieldState,
                    formFragment.getDialogListener(), (recordValue, isValueSelected) -> setValueIfSelected(this, recordValue, isValueSelected));
            bottomSheetDialogFragment.show(this.activity.getSupportFragmentManager(), "BottomSheetTag");
        };
        fieldValueBeforeSelect.setOnClickListener(onFieldClickListener);
        // The empty-value area and the edit text share one listener, so a tap on either follows
        // the same guard and opens the same kind of sheet.
        zcCustomEditText2.setOnClickListener(onFieldClickListener);

        // Only description type 2 shows the tooltip with the description message; for any other
        // type the tooltip layout keeps the visibility set in the layout.
        if (getZcField().getDescriptiontype() == 2) {
            toolTipViewLayout.setVisibility(View.VISIBLE);
            TextView toolTipTextView = (ZCCustomTextView) toolTipViewLayout.findViewById(R.id.ToolTipTextView);
            toolTipTextView.setText(getZcField().getDescriptionMessage());
            toolTipTextView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }

        // This finds the same view as the remove icon tinted above.
        ZCCustomTextView removeIconTextView = (ZCCustomTextView) inflate.findViewById(R.id.ar_remove_icon);

        View.OnClickListener onFieldClickListener1 = v -> {
            // Removing the model empties the value and shows the before-select state again; the
            // change then runs the field's rules and on-user-input.
            fieldState.setValue((ARModel) null);
            setValueToARField(fieldState);
            renderField(getZcField());
        };
        removeIconTextView.setOnClickListener(onFieldClickListener1);
        // A value present at construction is shown at once, which also runs renderField; with no
        // value the layout's default sections stay as inflated.
        if (fieldState.getValue() != null) {
            setValueToARField(fieldState);
        }

        // Visibility and enabled state are applied once at construction; later calls to onDisplay
        // and onClear re-apply them.
        onDisplay();
        onClear();

    }

    /**
     * Builds a new drawable on each call: base background fill, 12 dp corners and a 1 dp theme
     * stroke. At density 3.0 that gives a 36 px radius and a 3 px stroke. The stroke is skipped
     * only when the width truncates to 0, for example 1 × 0.75 = 0.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().backgroundColors.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        float cornerRadiusDp = 12f;

        int cornerRadius = (int) (cornerRadiusDp * Resources.getSystem().getDisplayMetrics().density);
        float strokeWidthDp = 1f;
        int strokeWidth = (int) (strokeWidthDp * Resources.getSystem().getDisplayMetrics().density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(backgroundColor);
        drawable.mutate();
        return drawable;
    }

    /**
     * The field changes only when the sheet reports a selection with a non-null value; a
     * deselection or a null value leaves it as it was.
     */
    public static final void setValueIfSelected(ArFieldView fieldView, ARRecordValue item, boolean isSelected) {
        if (isSelected && item != null) {
            fieldView.setValueToARField(item);
        }

    }

    /**
     * Switches between the before-select and after-select views. With no model the name and
     * thumbnail are cleared.
     */
    private final void setValueToARField(ARRecordValue nodeItem) {
        ARModel arModel = nodeItem.getValue();
        if (arModel == null) {
            ((ZCCustomTextView) findViewById(R.id.modelNameTextView)).setText("");
            ((ImageView) findViewById(R.id.ar_model_thumbnail_imageview)).setImageResource(0);
            View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
            View fieldValueAfterSelect = findViewById(R.id.fieldValueAfterSelect);
            fieldValueBeforeSelect.setVisibility(View.VISIBLE);
            fieldValueAfterSelect.setVisibility(View.GONE);
            // This early return skips renderField, so clearing through this method sends no change
            // notification; the remove listener calls renderField itself.
            return;
        }
        View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        final View fieldValueAfterSelect = findViewById(R.id.fieldValueAfterSelect);
        fieldValueBeforeSelect.setVisibility(View.GONE);
        fieldValueAfterSelect.setVisibility(View.VISIBLE);
        ZCCustomTextView modelNameTextView = (ZCCustomTextView) findViewById(R.id.modelNameTextView);
        modelNameTextView.setText(arModel.getName());
        ImageView imageView = (ImageView) findViewById(R.id.ar_model_thumbnail_imageview);
        // The thumbnail URL is built from the field and the model's thumbnail file key. When
        // createGlideUrl returns null, no load starts and the image view keeps whatever it showed
        // before.
        URLPair httpRequest = ZOHOCreatorFormUtil.INSTANCE.arAssetFileDownloadURL(getZcField(), arModel.getThumbnailFileKey());


        ZCBaseUtilKt sUtil = ZCBaseUtilKt.INSTANCE;
        ZCGlideUrl glideUrl = ZCBaseUtilKt.createGlideUrl(httpRequest, null);
        if (glideUrl != null) {
            ((RequestBuilder) ZCBaseUtilKt.getGlideRequestManager(getContext()).load(glideUrl).error(R.drawable.ic_imageplaceholder))
        .into(imageView);
        }
        ZCCustomTextView annotationNotifier = (ZCCustomTextView) findViewById(R.id.arAnnotationNotifier);
        if(arModel.getHasAnnotations()) {
            annotationNotifier.setVisibility(View.VISIBLE);
        } else {
            annotationNotifier.setVisibility(View.GONE);
        }
        // Each call replaces the click listener, so it always opens the model from the latest
        // call. The AR support check runs first, and the callback decides what happens.
        fieldValueAfterSelect.setOnClickListener(v -> ARUtil.isDeviceSupportAR(getContext(), new ARAvailablityCallback() {
            @Override
            public void onARStatusReceived(int status, boolean needInstall) {
                // AR support known: the model opens in the AR viewer (request 56), otherwise the
                // user is told why it cannot.
                FormFragment formFragment = fieldRenderer.formFragment;
                ARAvailablity availability = ARAvailablity.fromStatus(status);
                if (availability == ARAvailablity.SUPPORTED) {
                    // The record value is stored in the shared object store under this key before
                    // the viewer starts.
                    ZCBaseUtil.putSharedObject(nodeItem, "AR_FIELD_RECORD_VALUE_OBJ");
                    FormARViewerInputData inputData = new FormARViewerInputData(formFragment.getLoadedForm());
                    inputData.setInputARModel(arModel);
                    inputData.setArField(nodeItem.getField());
                    ARUtil.startActivityForModelViewer(activity, formFragment, 56, inputData,
                            ZCFormUtil.INSTANCE.getARViewerDefaultConfig(ARViewerType.MARKERLESS, nodeItem.getField()), FormARViewModelHelper.class.getName());
                } else {
                    ARUtil.doDefaultHandlingForARUnsupportOrErrorStatus(activity, fieldValueAfterSelect, availability, false);
                }
            }
        }));
        // Reached on every value shown, including the constructor's initial value and each
        // onRefresh, so each of those also notifies the presenter.
        renderField(getZcField());
    }

    // Animates the container's border colour from the default to the accent highlight and back.
    @Override
    public final void onInitialize() {
        LinearLayout fieldValueContainerLayout = (LinearLayout) findViewById(R.id.fieldValueContainerLayout);
        Drawable background = ((LinearLayout) findViewById(R.id.fieldValueContainerLayout)).getBackground();
        // The cast relies on the container background being the GradientDrawable set in the
        // constructor, or the one restored when an earlier animation ended.
        GradientDrawable defaultDrawable = (GradientDrawable) background;
        int defaultBorderColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getColors().border.getStrokeColor();
        int highlightAccentColor = ContextExtensionsKt.findThemeDetails(this.getContext()).getSchemes().getAction().getAccent();

        // Three keyframes make ArgbEvaluator blend from the default border to the accent over
        // about the first half of the 1000 ms, then back again.
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{defaultBorderColor, highlightAccentColor, defaultBorderColor});
        colorAnimator.setDuration(1000L);
        final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        // Each frame sets the stroke again at 1 dp, using the same truncation as
        // getDefaultBackgroundDrawable, with the interpolated colour.
        colorAnimator.addUpdateListener(animation -> defaultDrawable.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
        colorAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // A fresh default drawable replaces the animated one at the end. onAnimationEnd
                // also fires on cancel, so the border is reset even if the animation stops early.
                fieldValueContainerLayout.setBackground(getDefaultBackgroundDrawable());
            }
        });
        colorAnimator.start();
    }

    /**
     * Returns the sheet the guard checks; it is null before the first tap unless the setter was
     * called.
     */
    public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    @Override
    public final void onUpdateState() {
        // Clears the mandatory alert text and hides the alert; setDisplayValue is what shows it
        // again.
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ((ZCCustomTextView) mandatoryAlertTextView).setText("");
        mandatoryAlertView.setVisibility(View.GONE);
    }

    @Override
    public final void onValueChanged() {
        // Sends a click to the edit text when it is visible, which goes through the shared
        // listener and its guard, so it may open the sheet. A hidden edit text is left alone.
        View fieldValueEditText = findViewById(R.id.fieldValueEditText);
        ZCCustomEditText valueEditText = (ZCCustomEditText) fieldValueEditText;
        if (valueEditText.getVisibility() == View.VISIBLE) {
            valueEditText.performClick();
        }
    }

    @Override
    public final void setDisplayValue(String string) {
        // The string is parsed as HTML before it is shown in the mandatory alert, which then
        // becomes visible.
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);

        ((ZCCustomTextView) mandatoryAlertTextView).setText(Html.fromHtml(string));
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClear() {
        // Only the before-select area is enabled or disabled here. A disabled field is dimmed to
        // half alpha, and an enabled one is restored to full alpha.
        View fieldValueBeforeSelect = findViewById(R.id.fieldValueBeforeSelect);
        if (isFieldDisabled()) {
            fieldValueBeforeSelect.setEnabled(false);
            fieldValueBeforeSelect.setClickable(false);
            animateAlpha(0.5f);
        } else {
            fieldValueBeforeSelect.setEnabled(true);
            fieldValueBeforeSelect.setClickable(true);
            animateAlpha(1.0f);
        }
    }

    @Override
    public final void onRefresh() {
        // Redraws from the current record value; when it holds a model this also runs renderField.
        setValueToARField(this.fieldState);
    }

    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public final void renderField(ZCField formField) {
        // Rules run only when the field has a rule and is a condition field. The batch flag is set
        // around rule execution and the field refresh, then reset; with no finally block, an
        // exception from either call leaves the flag set.
        if ((formField.getFieldRule() != null) && formField.isConditionField()) {
            fieldRenderer.setBatchUpdate(true);
            formField.executeRuleActions();
            fieldRenderer.refreshFields();
            fieldRenderer.setBatchUpdate(false);
        }
        // The presenter is notified of the change whether or not rules ran.
        fieldRenderer.onFieldValueChanged(formField);
    }

    /**
     * Replaces the sheet the tap guard checks; passing null lets the next tap open a sheet at
     * once.
     */
    public final void setBottomSheetDialogFragment(BottomSheetDialogFragment customDialogFragment) {
        this.bottomSheetDialogFragment = customDialogFragment;
    }

    public static final GradientDrawable defaultBackgroundOf(ArFieldView fieldView) {
        return fieldView.getDefaultBackgroundDrawable();
    }

}
