/*
 * Renders a single-choice form field in one of two ways: as a read-only text box that opens a
 * picker on tap, or, for radio fields that are not lookups and have at most ten choices, as an
 * inline Compose list. The constructor styles the views, picks hint, padding and arrow, and fills
 * the text from the SingleChoiceRecordValue taken from the field. It then calls updateDisplay,
 * wires the tap handler, and applies the hidden and disabled states. Selections from the newer
 * bottom sheet and from the inline list reach onChoiceSelected, which writes the text, runs
 * user-input or rule actions through the FieldPresenter and rebinds the field. The mandatory alert
 * views are shared by onUpdateState, which clears them, and setDisplayValue, which fills them.
 */
package unnamed;

import kotlin.Unit;

import com.zoho.creator.ui.base.DialogActivity;

import com.zoho.creator.ui.form.choice.SingleSelectBottomSheetNew;

import com.zoho.creator.framework.utils.api.ApiLayerUtil;

import com.zoho.creator.framework.api.APILayerVersion;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.creator.ui.base.theme.NewThemeDesignValues;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import com.zoho.creator.ui.form.choice.InlineChoiceListKt;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.ChoiceLookupBottomSheet;
import com.zoho.creator.ui.form.R;
import android.os.Bundle;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.FormFragment;

import java.util.ArrayList;
import java.util.Objects;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.model.components.form.ZCChoice;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.choice.SingleChoiceRecordValue;

public final class SingleChoiceFieldView extends FormFieldView {
    /**
     * The last sheet opened by a tap; a tap while it is still visible opens nothing, and
     * updateDisplay refreshes its list in place while it is open.
     */
    public BottomSheetDialogFragment bottomSheetDialogFragment;
    /**
     * Taken from the field at construction; the cast needs getRecordValueNew to return a
     * SingleChoiceRecordValue, and every read or write of the choice and the other text goes
     * through this object.
     */
    public final SingleChoiceRecordValue choiceState;
    /**
     * Threshold for inline display: a radio field that is not a lookup and has up to this many
     * choices (10) shows the Compose list, while 11 or more fall back to the text box and a sheet.
     */
    public final int inlineChoiceMaxCount;
    public final FieldPresenter viewUpdater;
    /**
     * Compose state handed to the inline list; onInitialize raises it for one second, and
     * stopBorderAnimation lowers it early.
     */
    public final MutableState<Boolean> shouldAnimateBorder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    public final ZCBaseActivity baseActivity;
    public final View rootView;

    public SingleChoiceFieldView(Context context, ZCField formField, SourceCursor sourceCursor) {
        super(context, formField, sourceCursor);
        this.inlineChoiceMaxCount = 10;
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.choice_field_new_theme, this);
        this.rootView = inflate;
        float density = context.getResources().getDisplayMetrics().density;
        ZCRecordValueNew fieldValue = formField.getRecordValueNew();
        this.choiceState = (SingleChoiceRecordValue) fieldValue;
        this.viewUpdater = sourceCursor.presenter;
        ZCBaseUtilKt zCBaseUtilKt = ZCBaseUtilKt.INSTANCE;
        Activity findActivity = ZCBaseUtilKt.findActivity(context);
        // The cast requires the activity found from the context to be a ZCBaseActivity; it is used
        // to turn off the transition when the dialog activity starts.
        this.baseActivity = (ZCBaseActivity) findActivity;
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        fieldDisplayName.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldDisplayName.setTextStyleForNewTheme(NewThemeDesignValues.emphasized(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle()));
        // A mandatory field shows its name passed through appendMandatoryAsterisk; a null name
        // stays null either way.
        fieldDisplayName.setText(getZcField().isMandatory() ? (getZcField().getDisplayName() != null ? appendMandatoryAsterisk(getZcField().getDisplayName()) : null) : getZcField().getDisplayName());
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        fieldValueEditText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getTextColor());
        fieldValueEditText.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditText.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body));
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditText, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        fieldValueEditText.setBackground(getDefaultBackgroundDrawable());
        // The text box is display-only, with no cursor and no focus. The click listener set below
        // makes it clickable again, as Android's View.setOnClickListener does when a listener is
        // attached.
        fieldValueEditText.setCursorVisible(false);
        fieldValueEditText.setFocusable(false);
        fieldValueEditText.setClickable(false);
        ZCCustomTextView noChoiceAvailableText = (ZCCustomTextView) findViewById(R.id.no_choice_available_text);
        noChoiceAvailableText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        noChoiceAvailableText.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body));
        // Copy of the choice list, used only for the size checks below.
        ArrayList choices = new ArrayList(this.choiceState.getChoices());
        // The CRM external type gets an icon in the scan button slot and extra end padding, and
        // gets no hint or arrow.
        if (Objects.equals(getZcField().getExternalFieldType(), "ZOHOCRM")) {
            ZCCustomTextView scanInputButtonImageView = (ZCCustomTextView) findViewById(R.id.scanInputButton_ImageView);
            scanInputButtonImageView.setVisibility(View.VISIBLE);
            Drawable drawable = scanInputButtonImageView.getContext().getDrawable(R.drawable.crm_icon_vector);
            if (drawable != null) {
                scanInputButtonImageView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable.mutate(), (Drawable) null, (Drawable) null, (Drawable) null);
            }
            // 24dp rounded to pixels, added to the current end padding: at density 2.0 this adds
            // (int)(48 + 0.5) = 48px, so the text stays clear of the icon.
            int paddingRight = ((int) ((24 * density) + 0.5d)) + fieldValueEditText.getPaddingRight();
            fieldValueEditText.setPaddingRelative(fieldValueEditText.getPaddingLeft(), fieldValueEditText.getPaddingTop(), paddingRight, fieldValueEditText.getPaddingBottom());
        } else {
            fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
            ZCFieldType FieldType = getZcField().getBaseFieldType();
            // A dropdown lookup with no choices shows -NA- in place of the select hint.
            if (getZcField().isLookup() && getZcField().getType() == ZCFieldType.DROPDOWN && this.choiceState.getChoices().isEmpty()) {
                fieldValueEditText.setHint("-NA-");
            }
            ZCCustomTextView dropdownIconTextView = (ZCCustomTextView) findViewById(R.id.dropdownIconTextView);
            int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
            Drawable drawable2 = dropdownIconTextView.getContext().getDrawable(R.drawable.choice_down_arrow_vector);
            if (drawable2 != null) {
                // The arrow is tinted with the theme's border stroke colour.
                dropdownIconTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(tintWith(strokeColor, drawable2), (Drawable) null, (Drawable) null, (Drawable) null);
            }
            // 15dp in pixels added to the end padding to leave room for the arrow; at density 3.0
            // this adds 45px.
            int arrowPaddingRight = fieldValueEditText.getPaddingRight() + ((int) ((15 * density) + 0.5d));
            int paddingLeft = fieldValueEditText.getPaddingLeft();
            int paddingTop = fieldValueEditText.getPaddingTop();
            int paddingBottom = fieldValueEditText.getPaddingBottom();
            // Plain fields (not lookup, not external) get the arrow only when a tap will open a
            // sheet: a non-radio field with at least one choice, or any field with more than 10
            // choices. A radio field with 8 choices, or a dropdown with none, gets empty text and
            // no arrow. Lookup and external fields always get the arrow.
            if (!getZcField().isLookup() && getZcField().getType() != ZCFieldType.EXTERNAL_FIELD) {
                if ((getZcField().getType() != ZCFieldType.RADIO && choices.size() > 0) || choices.size() > this.inlineChoiceMaxCount) {
                    fieldValueEditText.setPaddingRelative(paddingLeft, paddingTop, arrowPaddingRight, paddingBottom);
                    dropdownIconTextView.setVisibility(View.VISIBLE);
                } else {
                    fieldValueEditText.setText("");
                }
            } else {
                fieldValueEditText.setPaddingRelative(paddingLeft, paddingTop, arrowPaddingRight, paddingBottom);
                dropdownIconTextView.setVisibility(View.VISIBLE);
            }
        }
        // Lookup fields, external fields and fields with nothing selected show only the choice's
        // display value. A selected choice whose value is empty also drops the hint, so the box
        // shows nothing.
        if (this.choiceState.getChoice() == null || getZcField().isLookup() || getZcField().getType() == ZCFieldType.EXTERNAL_FIELD) {
            if (this.choiceState.getChoice() != null) {
                ZCChoice selectedChoice = this.choiceState.getChoice();
                fieldValueEditText.setText(selectedChoice.getDisplayValue());
                ZCChoice selectedChoice2 = this.choiceState.getChoice();
                if (selectedChoice2.getValue().length() == 0) {
                    fieldValueEditText.setHint("");
                }
            }
        } else {
            ZCChoice selectedChoice3 = this.choiceState.getChoice();
            // For the "other" entry on a plain field, an inline radio list (radio with at most 10
            // choices) shows the entry's own value, and any other case shows the typed other text.
            if (Objects.equals(selectedChoice3.getKey(), "ALLOW_OTHER_CHOICES")) {
                if (getZcField().getType() == ZCFieldType.RADIO && this.choiceState.getChoices().size() <= this.inlineChoiceMaxCount) {
                    ZCChoice selectedChoice4 = this.choiceState.getChoice();
                    fieldValueEditText.setText(selectedChoice4.getValue());
                } else {
                    fieldValueEditText.setText(this.choiceState.getOtherChoiceValue());
                }
            } else {
                ZCChoice selectedChoice5 = this.choiceState.getChoice();
                fieldValueEditText.setText(selectedChoice5.getDisplayValue());
            }
        }
        // updateDisplay sets text, hint and visibility again by its own rules, so those rules
        // decide what is finally shown.
        updateDisplay();
        ZCCustomEditText fieldValueEditTextView = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        ZCCustomTextView dropdownIcon = (ZCCustomTextView) findViewById(R.id.dropdownIconTextView);
        // Tap handler: marks the presenter busy, clears the mandatory alert and puts the record
        // value in the shared objects under "choiceValue" before choosing what to open.
        fieldValueEditTextView.setOnClickListener(v -> {
            viewUpdater.setBusy(true);
            onUpdateState();
            FieldPresenter fieldPresenter = viewUpdater;
            FormFragment formFragment = fieldPresenter.formFragment;
            SingleChoiceRecordValue choiceField = choiceState;
            ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
            if (getZcField().getType() == ZCFieldType.EXTERNAL_FIELD) {
                if (Objects.equals(getZcField().getExternalFieldType(), "ZOHOCRM")) {
                    // Only a users module gets the lookup bottom sheet; other external modules use
                    // the dialog activity when a lookup field is present.
                    if ("users".equalsIgnoreCase(getZcField().getModuleType())) {
                        // Built with the form fragment's layout type and dialog listener; the
                        // fragment's saved state becomes the sheet's arguments, and the sheet is
                        // shown on the fragment's child manager under "BottomSheetTag".
                        bottomSheetDialogFragment = new ChoiceLookupBottomSheet(formFragment, choiceField, formFragment.getFormModel().getFieldLayoutType(), formFragment.getDialogListener());
                        Bundle bundle2 = new Bundle();
                        formFragment.onSaveInstanceState(bundle2);
                        bottomSheetDialogFragment.setArguments(bundle2);
                        bottomSheetDialogFragment.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
                        return;
                    }
                    if (getZcField().isLookup()) {
                        ZCChoice selectedItem = choiceField.getChoice();
                        // Starting index for the dialog is the selected choice's index. It is 0
                        // when nothing is selected or when the choice is not in the list (indexOf
                        // gives -1); with the fourth choice selected, POSITION is 3.
                        int indexOf = selectedItem == null ? 0 : choiceField.getChoices().indexOf(selectedItem);
                        if (indexOf < 0) {
                            indexOf = 0;
                        }
                        final int position = indexOf;
                        // The summary screen starts at POSITION when the field has no selection.
                        formFragment.startActivityForResult(DialogActivity.Companion.buildIntent(getContext(), choiceField, true, false, intent -> {
                            intent.putExtra("POSITION", position);
                            return Unit.INSTANCE;
                        }), 16);
                        baseActivity.overridePendingTransition(0, 0);
                        return;
                    }
                    bottomSheetDialogFragment = new ChoiceLookupBottomSheet(formFragment, choiceField, formFragment.getFormModel().getFieldLayoutType(), formFragment.getDialogListener());
                    Bundle bundle3 = new Bundle();
                    formFragment.onSaveInstanceState(bundle3);
                    bottomSheetDialogFragment.setArguments(bundle3);
                    bottomSheetDialogFragment.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
                    return;
                }
                // External fields of any other type open nothing on tap.
                return;
            }
            // From here on the field is not external: the arrow is shown, and the field itself is
            // also shared under "LOOKUP_FIELD".
            dropdownIcon.setVisibility(View.VISIBLE);
            ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
            ZCBaseUtil.putSharedObject(getZcField(), "LOOKUP_FIELD");
            // Opens nothing while the previous sheet is still visible, so repeated taps do not
            // stack sheets.
            if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment.isVisible()) {
                ZCFieldType choiceType = getZcField().getType();
                // Only these five types can use SingleSelectBottomSheetNew; every other type uses
                // ChoiceLookupBottomSheet, and so do these five when the API layer is older.
                if (choiceType == ZCFieldType.DROPDOWN || choiceType == ZCFieldType.RADIO || choiceType == ZCFieldType.INTEGRATION || choiceType == ZCFieldType.DYNAMIC_PICKLIST || choiceType == ZCFieldType.STATIC_PICKLIST) {
                    // The picker with the other-choice sheet is used only when the API version
                    // is at least 2.4.0; older versions fall through to the lookup sheet below.
                    if (ApiLayerUtil.INSTANCE.sinceVersion(APILayerVersion.V2_4_0)) {
                        // The sheet's selection callback routes back through onChoiceSelected for
                        // this view.
                        bottomSheetDialogFragment = new SingleSelectBottomSheetNew(Objects.requireNonNull(fieldPresenter).formFragment, choiceField, formFragment.getFormModel().getFieldLayoutType(), formFragment.getDialogListener(),
                                recordValue -> onChoiceSelected(this, (SingleChoiceRecordValue) recordValue));
                        Bundle bundle4 = new Bundle();
                        formFragment.onSaveInstanceState(bundle4);
                        bottomSheetDialogFragment.setArguments(bundle4);
                        bottomSheetDialogFragment.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
                        return;
                    }
                }
                bottomSheetDialogFragment = new ChoiceLookupBottomSheet(formFragment, choiceField, formFragment.getFormModel().getFieldLayoutType(), formFragment.getDialogListener());
                Bundle bundle5 = new Bundle();
                formFragment.onSaveInstanceState(bundle5);
                bottomSheetDialogFragment.setArguments(bundle5);
                bottomSheetDialogFragment.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
            }
        });
        onDisplay();
        onClear();
    }

    /**
     * Builds a rounded rectangle with the theme's base surface fill, 12dp corners and a 1dp border
     * in the stroke colour. Sizes use the system display density and are truncated: at density
     * 2.625 the radius is (int)31.5 = 31px, and at density 0.75 the stroke width truncates to 0,
     * so no border is drawn.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int fillColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().surface.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        int cornerRadius = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        GradientDrawable drawable = new GradientDrawable();
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        drawable.setCornerRadius(cornerRadius); drawable.setColor(fillColor);
        return drawable;
    }

    private final boolean getShouldAnimateBorder() {
        return this.shouldAnimateBorder.getValue().booleanValue();
    }

    /**
     * Lets callers outside the view end the inline list's border highlight before its one second
     * is up.
     */
    public static void stopBorderAnimation(SingleChoiceFieldView choiceFieldView) {
        choiceFieldView.setShouldAnimateBorder(false);
    }

    /**
     * A tap on a row of the inline radio list: the choice becomes the field's value and the list's
     * remembered selection (kept in InlineChoiceList.kt). The "other" choice only shows its text box
     * here; the form hears of it once its text is done (onInlineOtherValueDone). Any other choice
     * drops the other text, closes the keyboard and is applied at once.
     */
    public static void onInlineChoiceSelected(SingleChoiceFieldView choiceFieldView, ZCChoice choice, ZCCustomEditText editText, ZCCustomTextView displayNameView) {
        SingleChoiceRecordValue choiceField = choiceFieldView.choiceState;
        // Clears any mandatory alert before the new choice is applied.
        choiceFieldView.onUpdateState();
        if (Objects.equals(choice.getKey(), "ALLOW_OTHER_CHOICES")) {
            // The hidden text box gets the other entry's value, so its text matches the choice.
            choiceField.setChoice(choice);
            editText.setText(choice.getValue());
            return;
        }
        choiceField.setChoice(choice);
        choiceField.setOtherChoiceValue(null);
        // After the new choice is set, so the "other" box losing focus here changes nothing.
        choiceFieldView.hideKeyboard(false);
        // A field with a popup description (type 1) shows it under its name for 3 seconds after a
        // pick, unless a tooltip is already showing.
        if (choiceFieldView.getZcField().getDescriptiontype() == 1 && (tooltipPopup == null || !tooltipPopup.isShowing())) {
            choiceFieldView.showTooltip(displayNameView, true, choiceFieldView.getZcField().getDescriptionMessage(), choiceFieldView.getZcField().getType());
            // Dismisses whichever tooltip is showing 3000ms later, on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (tooltipPopup != null) {
                    tooltipPopup.dismiss();
                }
            }, 3000L);
        }
        onChoiceSelected(choiceFieldView, choiceField);
    }

    /** Each edit of the inline "other" text is written straight to the record value. */
    public static void onInlineOtherValueChanged(SingleChoiceFieldView choiceFieldView, String value) {
        choiceFieldView.choiceState.setOtherChoiceValue(value);
    }

    /**
     * The inline "other" text is done (done action or focus left): the value is applied to the form,
     * while the "other" choice is still the field's choice.
     */
    public static void onInlineOtherValueDone(SingleChoiceFieldView choiceFieldView, String value) {
        // Does nothing if another choice has been picked since, so leaving the box after a switch
        // does not overwrite the new choice.
        ZCChoice choice = choiceFieldView.choiceState.getChoice();
        if (choice != null && Objects.equals(choice.getKey(), "ALLOW_OTHER_CHOICES")) {
            choiceFieldView.choiceState.setOtherChoiceValue(value);
            onChoiceSelected(choiceFieldView, choiceFieldView.choiceState);
        }
    }

    public static final GradientDrawable defaultBackgroundDrawable(SingleChoiceFieldView choiceFieldView) {
        return choiceFieldView.getDefaultBackgroundDrawable();
    }

    private final void setShouldAnimateBorder(boolean shouldAnimate) {
        this.shouldAnimateBorder.setValue(Boolean.valueOf(shouldAnimate));
    }

    /**
     * Applies a new selection to the field's text box, then runs the field's user-input action or
     * its rules and re-renders its dependants, and finally rebinds the field. A null choiceField does nothing.
     */
    public static final void onChoiceSelected(SingleChoiceFieldView choiceFieldView, SingleChoiceRecordValue choiceField) {
        ZCField formField;
        ZCForm parent;
        FieldPresenter fieldPresenter = choiceFieldView.viewUpdater;
        if (choiceField != null) {
            ZCField formField2 = choiceField.getField();
            TextView textView = (TextView) choiceFieldView.findViewById(R.id.fieldValueEditText);
            ZCChoice selectedChoice = choiceField.getChoice();
            if (selectedChoice != null) {
                // A choice with an empty value clears the text but keeps the current hint.
                if (Objects.equals(selectedChoice.getValue(), "")) {
                    textView.setText("");
                } else if (Objects.equals(selectedChoice.getKey(), "ALLOW_OTHER_CHOICES")) {
                    textView.setHint("");
                    textView.setText(choiceField.getOtherChoiceValue());
                } else {
                    // A CRM external field outside the users module has a companion text field
                    // named after it with "_ID" appended (field "Account" gives "Account_ID").
                    // That field is looked up in the subform's base form or in the main form, and
                    // it receives the choice's key.
                    if (choiceFieldView.getZcField().getType() == ZCFieldType.EXTERNAL_FIELD && Objects.equals(choiceFieldView.getZcField().getExternalFieldType(), "ZOHOCRM") && !"users".equalsIgnoreCase(choiceFieldView.getZcField().getModuleType())) {
                        String r = formField2.getFieldName() + "_ID";
                        if (formField2.isSubformField()) {
                            parent = formField2.getBaseForm();
                        } else {
                            parent = fieldPresenter.formFragment.getFormModel();
                        }
                        formField = parent.getField(r);
                    } else {
                        formField = null;
                    }
                    if (formField != null) {
                        ZCRecordValueNew fieldValue = formField.getRecordValueNew();
                        // The cast assumes the companion _ID field holds a TextRecordValue.
                        TextRecordValue textValue3 = (TextRecordValue) fieldValue;
                        ZCChoice selectedChoice2 = choiceField.getChoice();
                        textValue3.setTextValue(selectedChoice2.getKey());
                    }
                    textView.setHint("-" + choiceFieldView.getContext().getResources().getString(R.string.ui_label_select) + "-");
                    textView.setText(selectedChoice.getDisplayValue());
                }
            } else {
                textView.setHint("-" + choiceFieldView.getContext().getResources().getString(R.string.ui_label_select) + "-");
                textView.setText("");
            }
            // A field with an on-user-input action runs it between busy markers and re-renders.
            // Otherwise, a condition field with rules runs its rule actions and re-renders. A
            // field with neither runs nothing.
            if (formField2.isHasOnUserInput()) {
                fieldPresenter.setBusy(true);
                fieldPresenter.formFragment.checkAndCallOnUserInput(formField2);
                fieldPresenter.render();
                fieldPresenter.setBusy(false);
            } else if (formField2.getFieldRule() != null && formField2.isConditionField()) {
                formField2.executeRuleActions();
                fieldPresenter.render();
            }
            // The field is rebound in every case, even when no action or rule ran.
            fieldPresenter.bind(formField2);
        }
    }

    public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final int getInlineChoiceMaxCount() {
        return this.inlineChoiceMaxCount;
    }

    @Override
    public final void onClear() {
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        // A disabled field turns off the text box and fades to half opacity; an enabled one
        // returns to full opacity.
        if (getZcField().isDisabled()) {
            fieldValueEditText.setEnabled(false);
            animateAlpha(0.5f);
        } else {
            fieldValueEditText.setEnabled(true);
            animateAlpha(1.0f);
        }
    }

    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            // A hidden field takes no space in the form layout.
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onInitialize() {
        // Highlights the field. In text box mode, the border flashes from stroke colour to accent
        // and back over one second; in inline mode, the Compose list's border flag is raised for
        // one second instead.
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        if (fieldValueEditText.getVisibility() == View.VISIBLE) {
            Drawable background = fieldValueEditText.getBackground();
            // The cast relies on the background still being the GradientDrawable from
            // getDefaultBackgroundDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            int borderColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
            int highlightColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().content.getAccent();
            Object[] objArr = {Integer.valueOf(borderColor), Integer.valueOf(highlightColor), Integer.valueOf(borderColor)};
            ArgbEvaluator argbEvaluator = new ArgbEvaluator();
            ValueAnimator ofObject = ValueAnimator.ofObject(argbEvaluator, objArr);
            ofObject.setDuration(1000L);
            // Each frame redraws the border at 1dp (system density, truncated) in the interpolated
            // colour.
            ofObject.addUpdateListener(animation -> gradientDrawable.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
            ofObject.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                fieldValueEditText.setBackground(getDefaultBackgroundDrawable());
            }
        });
            ofObject.start();
        }
        ComposeView composeView = (ComposeView) findViewById(R.id.composeInlineListView);
        if (composeView.getVisibility() == View.VISIBLE) {
            setShouldAnimateBorder(true);
            // Lowered again 1000ms later on the main thread; the list reads the flag through the
            // state passed to it.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setShouldAnimateBorder(false), 1000L);
        }
    }

    @Override
    public final void onRefresh() {
        updateDisplay();
    }

    @Override
    public final void onUpdateState() {
        // Hides the mandatory alert and empties its text. Subform fields also reset the error flag
        // and the error message on their record value.
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ((ZCCustomTextView) mandatoryAlertTextView).setText("");
        mandatoryAlertView.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            ZCRecordValueNew fieldValue = this.choiceState;
            fieldValue.setErrorOccured(false);
            fieldValue.setErrorMessage("");
        }
    }

    @Override
    public final void onValueChanged() {
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        // Opens the picker as a tap would, but only in text box mode; while the inline list shows,
        // the text box is gone and nothing happens.
        if (fieldValueEditText.getVisibility() == View.VISIBLE) {
            fieldValueEditText.performClick();
        }
    }

    public final void setBottomSheetDialogFragment(BottomSheetDialogFragment customDialogFragment) {
        this.bottomSheetDialogFragment = customDialogFragment;
    }

    @Override
    public final void setDisplayValue(String htmlValue) {
        // Parses the given HTML with Html.fromHtml into the mandatory alert text and shows the
        // alert; onUpdateState hides it again.
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ((ZCCustomTextView) mandatoryAlertTextView).setText(Html.fromHtml(htmlValue));
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    public final void showInlineToolTip() {
        // Description type 2 shows the description as an inline tooltip with its own text colour
        // and hides the regular tooltip layout; other types leave both layouts unchanged.
        if (getZcField().getDescriptiontype() == 2) {
            LinearLayout inlineToolTipLayout = (LinearLayout) findViewById(R.id.inlineChoiceToolTipViewLayout);
            LinearLayout toolTipLayout = (LinearLayout) findViewById(R.id.toolTipViewLayout);
            ComposeView composeView = (ComposeView) findViewById(R.id.composeInlineListView);
            toolTipLayout.setVisibility(View.GONE);
            inlineToolTipLayout.setVisibility(View.VISIBLE);
            TextView toolTipText = (ZCCustomTextView) inlineToolTipLayout.findViewById(R.id.ToolTipTextView);
            toolTipText.setText(getZcField().getDescriptionMessage());
            toolTipText.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
    }

    /**
     * Brings the views in line with the record value: text and hint first, then either the inline
     * list or the text box with arrow, and finally a refresh of any open sheet's list.
     */
    public final void updateDisplay() {
        BottomSheetDialogFragment customDialogFragment;
        ZCFieldType fieldType = getZcField().getType();
        SingleChoiceRecordValue choiceField = this.choiceState;
        ArrayList choices = new ArrayList(choiceField.getChoices());
        ZCChoice selectedChoice = choiceField.getChoice();
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        ZCCustomTextView noChoiceAvailableText = (ZCCustomTextView) findViewById(R.id.no_choice_available_text);
        ComposeView composeView2 = (ComposeView) findViewById(R.id.composeInlineListView);
        ZCCustomTextView dropdownIconTextView = (ZCCustomTextView) findViewById(R.id.dropdownIconTextView);
        // The same text rules as onChoiceSelected, except that an empty-valued choice also
        // restores the select hint.
        if (selectedChoice != null) {
            if (Objects.equals(selectedChoice.getValue(), "")) {
                fieldValueEditText.setText("");
                fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
            } else if (Objects.equals(selectedChoice.getKey(), "ALLOW_OTHER_CHOICES")) {
                fieldValueEditText.setHint("");
                fieldValueEditText.setText(choiceField.getOtherChoiceValue());
            } else {
                fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
                fieldValueEditText.setText(selectedChoice.getDisplayValue());
            }
        } else {
            fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
            fieldValueEditText.setText("");
        }
        ZCFieldType FieldType = getZcField().getBaseFieldType();
        // Lookup dropdowns override the hint: the select label when there are choices, -NA- when
        // there are none.
        if (getZcField().isLookup() && fieldType == ZCFieldType.DROPDOWN) {
            if (!choiceField.getChoices().isEmpty()) {
                fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
            } else {
                fieldValueEditText.setHint("-NA-");
            }
        }
        // Inline mode. A radio field with 0 choices shows only the no-choice text, and one with 1
        // to 10 choices shows the Compose list; the text box and arrow are hidden either way.
        // Returning here skips the sheet refresh below.
        if (getZcField().getType() == ZCFieldType.RADIO && !getZcField().isLookup() && choices.size() <= this.inlineChoiceMaxCount) {
            dropdownIconTextView.setVisibility(View.GONE);
            if (choices.isEmpty()) {
                noChoiceAvailableText.setVisibility(View.VISIBLE);
                fieldValueEditText.setVisibility(View.GONE);
                if (composeView2 != null) {
                    composeView2.setVisibility(View.GONE);
                    return;
                }
            } else if (choices.size() <= this.inlineChoiceMaxCount) {
                noChoiceAvailableText.setVisibility(View.GONE);
                fieldValueEditText.setVisibility(View.GONE);
                if (composeView2 != null) {
                    composeView2.setVisibility(View.VISIBLE);
                }
                // The list is Compose (InlineChoiceList.kt); taps and the "other" text come back
                // to this view's handlers.
                InlineChoiceListKt.showInlineSingleChoiceList(composeView2, choices, selectedChoice, choiceField.getOtherChoiceValue(), this.shouldAnimateBorder,
                        choice -> {
                            onInlineChoiceSelected(this, choice, fieldValueEditText, fieldDisplayName);
                            return Unit.INSTANCE;
                        },
                        value -> {
                            onInlineOtherValueChanged(this, value);
                            return Unit.INSTANCE;
                        },
                        value -> {
                            onInlineOtherValueDone(this, value);
                            return Unit.INSTANCE;
                        });
                showInlineToolTip();
            }
            return;
        }
        // Text box mode: the no-choice text and the inline list are hidden, and the box and arrow
        // are shown.
        noChoiceAvailableText.setVisibility(View.GONE);
        fieldValueEditText.setVisibility(View.VISIBLE);
        dropdownIconTextView.setVisibility(View.VISIBLE);
        if (composeView2 != null) {
            composeView2.setVisibility(View.GONE);
        }
        BottomSheetDialogFragment customDialogFragment2 = this.bottomSheetDialogFragment;
        // An open sheet gets its list refreshed in place, ChoiceLookupBottomSheet through
        // updateChoiceList and SingleSelectBottomSheetNew through refreshChoices; a closed sheet
        // is left alone.
        if (customDialogFragment2 != null && customDialogFragment2.isVisible() && (customDialogFragment = this.bottomSheetDialogFragment) instanceof ChoiceLookupBottomSheet) {
            ((ChoiceLookupBottomSheet) customDialogFragment).updateChoiceList();
        } else {
            BottomSheetDialogFragment customDialogFragment3 = this.bottomSheetDialogFragment;
            if (customDialogFragment3 != null && customDialogFragment3.isVisible()) {
                BottomSheetDialogFragment customDialogFragment4 = this.bottomSheetDialogFragment;
                if (customDialogFragment4 instanceof SingleSelectBottomSheetNew) {
                    ((SingleSelectBottomSheetNew) customDialogFragment4).refreshChoices();
                }
            }
        }
        showInlineToolTip();
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
