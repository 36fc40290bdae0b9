/*
 * Shows and edits a multi-choice form field whose record value is a MultiChoiceRecordValue.
 * refreshView chooses one of two modes: a non-lookup checkbox field with at most ten choices gets
 * a Compose inline list whose taps go to onInlineChoiceChecked, and every other field gets a
 * read-only text box of comma-joined selected values whose tap runs showChoiceSheet to open a
 * bottom sheet. Both paths copy the current selection into tempChoices before it can change.
 * updateDisplayText later compares the new selection with that copy and runs rule actions,
 * presenter refreshes and onFieldValueChanged only when they differ. shouldAnimateBorder is
 * Compose state shared with the inline list, so onInitialize can flash that list's border for one
 * second.
 */
package unnamed;

import com.zoho.creator.ui.form.choice.MultiSelectBottomSheetNew;

import com.zoho.creator.framework.utils.api.ApiLayerUtil;

import com.zoho.creator.framework.api.APILayerVersion;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.zoho.creator.framework.model.components.form.ZCChoice;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import com.zoho.creator.ui.form.choice.InlineChoiceListKt;
import kotlin.Unit;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.MultiSelectBottomSheetFragment;
import com.zoho.creator.framework.model.components.form.recordValue.choice.MultiChoiceRecordValue;
import androidx.fragment.app.DialogFragment;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ChoiceFieldView extends FormFieldView {
    public final MultiChoiceRecordValue model;
    public final FieldPresenter presenter;
    /**
     * Sheet created by the latest showChoiceSheet call, or null until one opens; its visibility
     * stops a second sheet opening and lets refreshView reload its choices.
     */
    public DialogFragment bottomSheetDialogFragment;
    public final View rootView;

    /**
     * Inline limit: a checkbox field with 10 choices stays inline, while one with 11 switches to
     * the text box and bottom sheet.
     */
    public final int inlineChoiceMaxCount = 10;

    // Copy of the selected choices taken when the bottom sheet is opened, compared on return
    public ArrayList<ZCChoice> tempChoices = new ArrayList<>();
    /**
     * Passed to the inline Compose list; with structural equality, writing the value it already
     * holds does not count as a change.
     */
    public final MutableState<Boolean> shouldAnimateBorder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());

    public ChoiceFieldView(Context context, ZCField field, SourceCursor sourceCursor) {
        super(context, field, sourceCursor);

        View inflatedView= LayoutInflater.from(context).inflate(R.layout.choice_field_new_theme,this,true);
        rootView = inflatedView;
        // Pixels per dp, used below to turn 15dp into the arrow's padding.
        float scaleValue = context.getResources().getDisplayMetrics().density;
        ZCRecordValueNew fieldValue = field.getRecordValueNew();
        // Throws ClassCastException if the field's record value is not a MultiChoiceRecordValue.
        model = (MultiChoiceRecordValue) fieldValue;
        FieldPresenter presenter2 = sourceCursor.presenter;
        presenter = presenter2;
        View fieldDisplayName = findViewById(R.id.fieldDisplayName);

        ZCCustomTextView zCCustomTextView = (ZCCustomTextView) fieldDisplayName;
        zCCustomTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        zCCustomTextView.setTextStyleForNewTheme(
            ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle());
        ZCCustomEditText fieldValueEditText = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        fieldValueEditText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditText.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditText.setTextStyleForNewTheme(
            ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditText, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        fieldValueEditText.setBackground(getDefaultBackgroundDrawable());
        View dropdownIconTextView = findViewById(R.id.dropdownIconTextView);

        ZCCustomTextView zCCustomTextView2 = (ZCCustomTextView) dropdownIconTextView;
        int arrowColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        Drawable arrowDrawable = zCCustomTextView2.getContext().getDrawable(R.drawable.choice_down_arrow_vector);
        if (arrowDrawable != null) {
            arrowDrawable.mutate().setTint(arrowColor);
            zCCustomTextView2.setCompoundDrawablesRelativeWithIntrinsicBounds(arrowDrawable, null, null, null);
        }
        ZCCustomTextView noChoiceAvailableText = (ZCCustomTextView) findViewById(R.id.no_choice_available_text);
        noChoiceAvailableText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        noChoiceAvailableText.setTextStyleForNewTheme(
            ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        // Mandatory fields get an asterisk after the name; a mandatory field with a null display
        // name shows null text.
        zCCustomTextView.setText(getZcField().isMandatory() ? (getZcField().getDisplayName() != null ? appendMandatoryAsterisk(getZcField().getDisplayName()) : null) : getZcField().getDisplayName());
        // The box only displays values; the setOnClickListener calls in refreshView make it
        // clickable again, so taps still reach showChoiceSheet.
        fieldValueEditText.setCursorVisible(false);
        fieldValueEditText.setFocusable(false);
        fieldValueEditText.setClickable(false);
        // Hint is the localized select label between dashes, shown while nothing is selected.
        fieldValueEditText.setHint("-" + getContext().getResources().getString(R.string.ui_label_select) + "-");
        // Rounded to the nearest pixel: density 2.0 gives 30.5, so 30 px; density 2.625 gives
        // 39.875, so 39 px. The value is added to the right padding so text stays clear of the
        // arrow.
        int dropdownRightMargin = (int) ((15 * scaleValue) + 0.5);
        int rightVal = fieldValueEditText.getPaddingRight();
        int leftVal = fieldValueEditText.getPaddingLeft();
        int topVal = fieldValueEditText.getPaddingTop();
        int bottomVal = fieldValueEditText.getPaddingBottom();
        // Lookup and external fields always get the arrow; otherwise only a non-empty choice
        // list, or a checkbox field over the inline limit, gets it.
        if (getZcField().isLookup() || getZcField().getType() == ZCFieldType.EXTERNAL_FIELD) {
            fieldValueEditText.setPaddingRelative(leftVal, topVal, rightVal + dropdownRightMargin, bottomVal);
            zCCustomTextView2.setVisibility(View.VISIBLE);
        } else if (((getZcField().getType() == ZCFieldType.CHECKBOXES) || (!(model.getChoices().size() > 0))) && (!(model.getChoices().size() > inlineChoiceMaxCount))) {
            fieldValueEditText.setText("");
        } else {
            fieldValueEditText.setPaddingRelative(leftVal, topVal, rightVal + dropdownRightMargin, bottomVal);
            zCCustomTextView2.setVisibility(View.VISIBLE);
        }
        // Runs after the padding setup and sets the arrow's visibility again from its own
        // inline-mode test.
        refreshView();
        // Description type 2 hides the normal tooltip layout and shows the message in the inline
        // layout under the field.
        if (getZcField().getDescriptiontype() == 2) {
            LinearLayout normalLayout = findViewById(R.id.toolTipViewLayout);
            LinearLayout inlineLayout = findViewById(R.id.inlineChoiceToolTipViewLayout);
            normalLayout.setVisibility(View.GONE);
            inlineLayout.setVisibility(View.VISIBLE);
            ZCCustomTextView textView = inlineLayout.findViewById(R.id.ToolTipTextView);
            textView.setText(getZcField().getDescriptionMessage());
            textView.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        // Hidden state first, then enabled state and alpha, both read from the field.
        onDisplay();
        onClear();
    }

    /**
     * Builds a new rounded rectangle with a 12dp radius, a 1dp border-coloured stroke and the
     * theme's base background. Sizes use system density, not the context's.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().backgroundColors.getBase();
        // theme is resolved here although none of its values is needed
        ContextExtensionsKt.getCurrentTheme(getContext());
        int backgroundRadius = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
        int borderColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();

        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);

        // Density below 1 gives a zero stroke; 0.75 truncates to 0, so the stroke is skipped.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, borderColor);
        }

        drawable.setCornerRadius(backgroundRadius);
        drawable.setColor(backgroundColor);
        drawable.mutate();
        return drawable;
    }
    private final boolean getShouldAnimateBorder() {
        return this.shouldAnimateBorder.getValue();
    }
    private final void setShouldAnimateBorder(boolean shouldAnimate) {
        this.shouldAnimateBorder.setValue(Boolean.valueOf(shouldAnimate));
    }

    /**
     * A tap on a row of the inline checkbox list: the choice is checked or unchecked in the record
     * value (the list keeps its own remembered copy in InlineChoiceList.kt), then the change goes to
     * the form as a sheet's result would (updateDisplayText, against the selection before the tap).
     */
    public static void onInlineChoiceChecked(ChoiceFieldView choiceView, ZCChoice choice, MultiChoiceRecordValue model, ZCCustomTextView view) {
        choiceView.hideKeyboard(false);
        choiceView.onUpdateState();
        // Two separate copies: selectedChoices is edited, and tempChoices keeps the pre-tap
        // selection for updateDisplayText to compare against.
        ArrayList<ZCChoice> selectedChoices = model.getChoiceValuesAsNewList();
        choiceView.setTempChoices(model.getChoiceValuesAsNewList());
        boolean removed = false;
        // Walks backwards so a removal does not skip the next index. It removes every entry with
        // the tapped key; if none matched, the choice is appended. With [A,B] selected, tapping B
        // gives [A] and tapping C gives [A,C].
        for (int i = selectedChoices.size() - 1; i >= 0; i--) {
            if (Objects.equals(selectedChoices.get(i).getKey(), choice.getKey())) {
                selectedChoices.remove(i);
                removed = true;
            }
        }
        if (!removed) {
            selectedChoices.add(choice);
        }
        // Written back before updateDisplayText reads the model.
        model.setChoiceValues(selectedChoices);
        // A field with a popup description (type 1) shows it under its name for 3 seconds after a
        // tap, unless a tooltip is already showing.
        if (choiceView.getZcField().getDescriptiontype() == 1 && (tooltipPopup == null || !tooltipPopup.isShowing())) {
            choiceView.showTooltip(view, true, choiceView.getZcField().getDescriptionMessage(), choiceView.getZcField().getType());
            // After 3000 ms on the main thread this closes whatever tooltipPopup holds then, which
            // may be a newer tooltip.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (tooltipPopup != null) {
                    tooltipPopup.dismiss();
                }
            }, 3000L);
        }
        updateDisplayText(choiceView, model);
    }

    /**
     * Sets the shared Compose state to false, ending the inline list's border flash.
     */
    public static void disableBorderAnimation(ChoiceFieldView choiceView) {
        choiceView.setShouldAnimateBorder(false);
    }

    /**
     * Gives static callers the same default background the text box uses.
     */
    public static final GradientDrawable createDefaultBackground(ChoiceFieldView choiceView) {
        return choiceView.getDefaultBackgroundDrawable();
    }

    /**
     * Flashes the visible text box's border, and also the inline list's border when that list is
     * visible.
     */
    @Override
    public final void onInitialize() {
        final ZCCustomEditText fieldValueView = findViewById(R.id.fieldValueEditText);
        if (fieldValueView.getVisibility() == View.VISIBLE) {
            // Cast needs a GradientDrawable background, which the constructor and every animation
            // end set.
            final GradientDrawable fieldValueViewBG = (GradientDrawable) fieldValueView.getBackground();
            int borderColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
            int accentColor = ContextExtensionsKt.findThemeDetails(getContext()).getSchemes().getAction().getAccent();
            // Three evenly spaced values over 1000 ms: border to accent in the first 500 ms, then
            // back to border.
            ValueAnimator borderAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                    borderColor,
                    accentColor,
                    borderColor);
            borderAnimation.setDuration(1000);
            final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
            borderAnimation.addUpdateListener(animation -> fieldValueViewBG.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
            borderAnimation.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    // A fresh default drawable replaces the one whose stroke colour the animation
                    // kept changing.
                    fieldValueView.setBackground(getDefaultBackgroundDrawable());
                }
            });
            borderAnimation.start();
        }
        ComposeView inlineListView = findViewById(R.id.composeInlineListView);
        if (inlineListView.getVisibility() == View.VISIBLE) {
            setShouldAnimateBorder(true);
            // Each call posts its own reset, so an earlier post still clears the flag one second
            // after that earlier call.
            new Handler(Looper.getMainLooper()).postDelayed(() -> setShouldAnimateBorder(false), 1000);
        }
    }

    public final DialogFragment getBottomSheetDialogFragment() {
        return bottomSheetDialogFragment;
    }

    public final int getInlineChoiceMaxCount() {
        return inlineChoiceMaxCount;
    }

    /**
     * Clears and hides the mandatory alert; for subform fields it also resets the model's error
     * flag and message. Runs before each inline tap and before a sheet opens.
     */
    @Override
    public final void onUpdateState() {
        LinearLayout alertLayout = findViewById(R.id.mandatoryAlertView);
        ((ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView)).setText("");
        alertLayout.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            model.setErrorOccured(false);
            model.setErrorMessage("");
        }
    }

    @Override
    public final void onValueChanged() {
        View view = findViewById(R.id.fieldValueEditText);
        // Only in text-box mode, where the click listener set in refreshView opens the sheet.
        if (view.getVisibility() == View.VISIBLE) {
            view.performClick();
        }
    }

    /**
     * Shows the string as HTML in the alert area under the field and makes that area visible; the
     * value text is not touched.
     */
    @Override
    public final void setDisplayValue(String displayValue) {
        LinearLayout alertLayout = findViewById(R.id.mandatoryAlertView);
        ((ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView)).setText(Html.fromHtml(displayValue));
        alertLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onClear() {
        ZCCustomEditText editText = findViewById(R.id.fieldValueEditText);
        // Disabled fields get a disabled text box at half opacity; the early return skips the
        // enabled branch.
        if (isFieldDisabled()) {
            editText.setEnabled(false);
            animateAlpha(0.5f);
            return;
        }
        editText.setEnabled(true);
        animateAlpha(1.0f);
    }

    @Override
    public final void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public final void setBottomSheetDialogFragment(DialogFragment bottomSheetDialogFragment) {
        this.bottomSheetDialogFragment = bottomSheetDialogFragment;
    }

    /**
     * Writes the selected values into the text box, then tells the presenter only when the
     * selection differs from tempChoices. A null model does nothing.
     */
    public static final void updateDisplayText(ChoiceFieldView fieldView, MultiChoiceRecordValue model) {
        String choiceList;

        FieldPresenter presenter2 = fieldView.presenter;
        if (model != null) {
            ZCField field = model.getField();
            ArrayList choiceList2 = model.getChoiceValuesAsNewList();
            TextView valueView = (TextView) fieldView.findViewById(R.id.fieldValueEditText);
            if (choiceList2.size() == 0) {
                valueView.setText("");
            } else {
                int size = choiceList2.size();
                choiceList = "";
                // Joins values with ", " so [Red, Blue] becomes "Red, Blue".
                for (int i = 0; i < size; i = i + 1) {
                    if (i == 0) {
                        choiceList = ((ZCChoice) choiceList2.get(i)).getValue();
                    } else {
                        choiceList = (String.valueOf(choiceList) + ", " + ((ZCChoice) choiceList2.get(i)).getValue());
                    }
                }
                valueView.setText(choiceList);
            }
            ArrayList tempChoices2 = fieldView.tempChoices;
            // Counts as unchanged only with equal sizes and every snapshot key present in the new
            // list. [A,B] against [B,A] returns early, while [A,B] against [A,C] goes on, since B
            // is missing.
            if (choiceList2.size() == tempChoices2.size()) {
                boolean hasSameChoices = true;
                int size = tempChoices2.size();
                for (int i = 0; i < size; i = i + 1) {
                    int size2 = choiceList2.size();
                    boolean isTempChoiceAvailable = false;
                    for (int j = 0; j < size2; j = j + 1) {
                        if (java.util.Objects.equals(((ZCChoice) tempChoices2.get(i)).getKey(), ((ZCChoice) choiceList2.get(j)).getKey())) {
                            isTempChoiceAvailable = true;
                        }
                    }
                    if (!isTempChoiceAvailable) {
                        hasSameChoices = false;
                        break;
                    }
                }
                // Selection is unchanged since the sheet was opened, nothing to propagate
                if (hasSameChoices) {
                    return;
                }
            }
            // Without a rule or a condition flag, the form refreshes only when the field needs a
            // rebuild. Otherwise rule actions run with the presenter marked as updating, followed
            // by a refresh.
            if (field.getFieldRule() == null || !field.isConditionField()) {
                if (field.isRebuildRequired()) {
                    presenter2.refresh();
                }
            } else {
                presenter2.setUpdating(true);
                field.executeRuleActions();
                presenter2.refresh();
                presenter2.setUpdating(false);
            }
            // Runs for every changed selection, whatever branch ran above.
            presenter2.onFieldValueChanged(field);
        }
    }

    /**
     * Prepares the model for a sheet, snapshots the selection and opens a sheet only for lookup,
     * MULTISELECT and USERS_MULTISELECT fields, or for more than inlineChoiceMaxCount choices. Any
     * other case returns after the snapshot without opening anything.
     */
    public static void showChoiceSheet(ChoiceFieldView fieldView, MultiChoiceRecordValue model, LinearLayout fieldLayout, ZCFieldType fieldType) {
        fieldView.hideKeyboard(true);
        ArrayList choices = new ArrayList(model.getChoices());
        // The alert layout's visibility decides whether onUpdateState clears it.
        if (fieldLayout.getVisibility() == View.VISIBLE) {
            fieldView.onUpdateState();
        }
        // Shares the model under the "choiceValue" key before any sheet is built.
        ZCBaseUtil.putSharedObject(model, "choiceValue");
        fieldView.setTempChoices(model.getChoiceValuesAsNewList());
        FieldPresenter presenter2 = fieldView.presenter;

        if (fieldView.getZcField().isLookup() || fieldType==(ZCFieldType.MULTISELECT)||(fieldType==ZCFieldType.USERS_MULTISELECT)||choices.size() > fieldView.inlineChoiceMaxCount) {
            ZCBaseUtil.putSharedObject(fieldView.getZcField(), "LOOKUP_FIELD");

            DialogFragment customDialogFragment2 = fieldView.bottomSheetDialogFragment;
            // Repeated taps while a sheet is showing do nothing.
            if (customDialogFragment2 != null && customDialogFragment2.isVisible()) {
                return;
            }
            boolean shouldLoadFromApi = false;
            // CHECKBOXES reaches here only as a lookup field or with more than
            // inlineChoiceMaxCount choices.
            if (fieldType == ZCFieldType.MULTISELECT || fieldType == ZCFieldType.CHECKBOXES || fieldView.getZcField().isLookup()) {
                // From API layer V2_4_0 onwards these types use MultiSelectBottomSheetNew; below
                // it, and for USERS_MULTISELECT, MultiSelectBottomSheetFragment is used.
                if (ApiLayerUtil.INSTANCE.sinceVersion(APILayerVersion.V2_4_0)) {
                    shouldLoadFromApi = true;
                }
                if (shouldLoadFromApi) {
                    // requireNonNull throws if the field has no presenter. The callback runs
                    // updateDisplayText against the snapshot taken above.
                    fieldView.setBottomSheetDialogFragment(new MultiSelectBottomSheetNew(Objects.requireNonNull(presenter2).formFragment, model, presenter2.formFragment.getFormModel().getFieldLayoutType(), presenter2.formFragment.getDialogListener(),
                            recordValue -> updateDisplayText(fieldView, model)));
                    // Arguments carry the form's session id and are set before show.
                    Bundle bundle = new Bundle();
                    presenter2.formFragment.addZCCompSessionId(bundle);
                    DialogFragment bottomSheetDialogFragment2 = fieldView.bottomSheetDialogFragment;
                    bottomSheetDialogFragment2.setArguments(bundle);
                    DialogFragment customDialogFragment3 = fieldView.bottomSheetDialogFragment;
                    customDialogFragment3.show(presenter2.formFragment.getChildFragmentManager(), "BottomSheetTag");
                    return;
                }
            }
            // This sheet gets no updateDisplayText callback here.
            fieldView.setBottomSheetDialogFragment(new MultiSelectBottomSheetFragment(Objects.requireNonNull(presenter2).formFragment, model, presenter2.formFragment.getFormModel().getFieldLayoutType(), presenter2.formFragment.getDialogListener()));
            Bundle bundle = new Bundle();
            presenter2.formFragment.addZCCompSessionId(bundle);
            DialogFragment bottomSheetDialogFragment2 = fieldView.bottomSheetDialogFragment;
            bottomSheetDialogFragment2.setArguments(bundle);
            DialogFragment customDialogFragment3 = fieldView.bottomSheetDialogFragment;
            customDialogFragment3.show(presenter2.formFragment.getChildFragmentManager(), "BottomSheetTag");
            return;
        }
    }

    @Override
    public final void onRefresh() {
        refreshView();
    }

    /**
     * Rebuilds the value text, display mode and click handling from the model. The constructor and
     * onRefresh call it.
     */
    public final void refreshView() {

        ZCFieldType fieldType = getZcField().getType();
        ZCCustomTextView displayNameView = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        ZCCustomEditText fieldValueView = (ZCCustomEditText) findViewById(R.id.fieldValueEditText);
        ComposeView composeView = (ComposeView) findViewById(R.id.composeInlineListView);
        ZCCustomTextView noChoiceView = (ZCCustomTextView) findViewById(R.id.no_choice_available_text);
        LinearLayout alertLayout = (LinearLayout) findViewById(R.id.mandatoryAlertView);
        View fieldLayout = findViewById(R.id.fieldLayout);
        ZCCustomTextView dropdownIconView = (ZCCustomTextView) findViewById(R.id.dropdownIconTextView);


        ArrayList selectedChoices = model.getChoiceValuesAsNewList();
        String choiceList = "";
        if (selectedChoices.isEmpty()) {
            fieldValueView.setText("");
        } else {
            int size = selectedChoices.size();
            for (int i = 0; i < size; i = i + 1) {
                if (i == 0) {
                    choiceList = ((ZCChoice) selectedChoices.get(i)).getValue();
                } else {
                    choiceList = (String.valueOf(choiceList) + ", " + ((ZCChoice) selectedChoices.get(i)).getValue());
                }
            }
            fieldValueView.setText(choiceList);
        }

        ArrayList choices = new ArrayList(model.getChoices());
        // Inline mode covers non-lookup checkbox fields with at most inlineChoiceMaxCount
        // choices.
        if ((fieldType == ZCFieldType.CHECKBOXES) && (!getZcField().isLookup()) && (choices.size() <= inlineChoiceMaxCount)) {
            dropdownIconView.setVisibility(View.GONE);
            // Inline mode with no choices shows only the no-choice message.
            if (choices.isEmpty()) {
                noChoiceView.setVisibility(View.VISIBLE);
                fieldValueView.setVisibility(View.GONE);
                if (composeView != null) {
                    composeView.setVisibility(View.GONE);
                }
                return;
            }

            noChoiceView.setVisibility(View.GONE);
            fieldValueView.setVisibility(View.GONE);

            if (composeView != null) {
                composeView.setVisibility(View.VISIBLE);
            }

            List<ZCChoice> choices2 = model.getChoices();
            List<ZCChoice> list = model.getChoiceValues();

            // Copy of the selected values, or an empty list when the model holds null.
            List selectedItemIds = list != null ? new java.util.ArrayList(list) : java.util.Collections.emptyList();
            // The view is dereferenced here without the null check made above, so inline mode
            // needs the compose view in the layout.
            // The list is Compose (InlineChoiceList.kt); a tap comes back to onInlineChoiceChecked.
            InlineChoiceListKt.showInlineMultiChoiceList(composeView, choices2, selectedItemIds, this.shouldAnimateBorder, choice -> {
                onInlineChoiceChecked(this, choice, model, displayNameView);
                return Unit.INSTANCE;
            });
            return;
        }

        // Text-box mode: arrow and box shown, no-choice message hidden.
        dropdownIconView.setVisibility(View.VISIBLE);
        noChoiceView.setVisibility(View.GONE);
        fieldValueView.setVisibility(View.VISIBLE);
        DialogFragment androidDialogBottomSheetDialogFragment = this.bottomSheetDialogFragment;
        // An open sheet of either class reloads its choices, so it reflects the refreshed model.
        if ((androidDialogBottomSheetDialogFragment != null && androidDialogBottomSheetDialogFragment.isVisible()) && (this.bottomSheetDialogFragment instanceof MultiSelectBottomSheetFragment)) {
            ((MultiSelectBottomSheetFragment) this.bottomSheetDialogFragment).refreshChoices();
        } else {
            DialogFragment androidDialogBottomSheetDialogFragment2 = this.bottomSheetDialogFragment;
            if ((androidDialogBottomSheetDialogFragment2 != null && androidDialogBottomSheetDialogFragment2.isVisible()) && (this.bottomSheetDialogFragment instanceof MultiSelectBottomSheetNew)) {
                ((MultiSelectBottomSheetNew) this.bottomSheetDialogFragment).refreshChoices();
            }
        }
        // One listener serves the layout and the box; it captures this refresh's field type and
        // alert layout.
        View.OnClickListener clickListener = v -> showChoiceSheet(this, model, alertLayout, fieldType);
        fieldLayout.setOnClickListener(clickListener);
        fieldValueView.setOnClickListener(clickListener);
    }
    /**
     * Callers pass lists from getChoiceValuesAsNewList, which are ArrayLists; another List type
     * would fail this cast.
     */
    private final void setTempChoices(List<ZCChoice> list) {
        this.tempChoices = (ArrayList) list;
    }

}
