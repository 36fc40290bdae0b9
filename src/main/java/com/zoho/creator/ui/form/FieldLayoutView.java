/*
 * Builds the on-screen row for one form field and keeps that row in step with the field's value,
 * focus, tooltip and enabled state. The static bindField inflates a layout that depends on the
 * field type and formLayoutType. For SINGLE_LINE, NUMBER and PASSWORD it wires an edit text, and
 * for DROPDOWN and CHECKBOXES it wires a read-only edit text that opens a lookup bottom sheet. The
 * row is then added as this view's first child, after which visibility and enabled state are
 * applied. Focus changes route through onFieldFocusChange, which can show the shared static
 * tooltip popup that showTooltip positions, and taps on choice fields go through the two
 * open…Sheet methods. Those methods publish the field and its value through
 * ZCBaseUtil.putSharedObject before creating a sheet, and keep it in bottomSheetDialogFragment so
 * a later rebind can refresh a sheet that is still open.
 */
package com.zoho.creator.ui.form;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zoho.creator.ui.base.CustomTooltipArrowView;
import com.zoho.creator.ui.base.ExpandableHeightListViewConditions;
import com.zoho.creator.ui.base.FontIconDrawable;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextStyle;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ChoiceField;
import unnamed.CustomDialogFragment;
import unnamed.DecimalInputFilter;
import android.text.method.PasswordTransformationMethod;
import unnamed.EditorActionListener;
import android.view.WindowManager;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import unnamed.FieldTextWatcher;
import unnamed.FieldTypeUtil;
import unnamed.FieldValue2;
import unnamed.FormField;
import unnamed.HostActivity;
import unnamed.MultiChoiceValue;
import unnamed.NoOpLongClickListener;
import unnamed.NumericInputFilter;
import unnamed.AppDetails;
import unnamed.ChoiceListAdapterFactory;
import unnamed.TextValue3;
import unnamed.NameValueEntry;
import unnamed.ChoicePagingState;

import unnamed.ShowKeyboardTask;
import unnamed.ListUtil;
import unnamed.ChoiceItemClickListener2;

/**
 * A vertical LinearLayout that becomes one field row; it has no content until bindField inflates
 * and adds one.
 */
public final class FieldLayoutView extends LinearLayout {
    /**
     * Field model this row renders; bindField reads its type, flags, display name, value and
     * apiName, and setFieldEnabled and showTooltip read it again later.
     */
    public final FormField zcField;
    public int appTheme;
    public Display defaultDisplay;
    /**
     * Owning form fragment; it supplies the context, the host activity, zcApplication for the
     * theme, and the refresh and focus flags that onFieldFocusChange reads and writes.
     */
    public final FormFragment fragment;
    public int cursorDrawableId;
    /**
     * Root of the layout inflated in bindField; every later findViewById for parts of this row
     * goes through it, so it must be set before setFieldEnabled or adjustFieldLayoutHeight run.
     */
    public View fieldView;
    /**
     * The part of fieldView that bindField adds as this view's child; showTooltip uses its width
     * to center the popup.
     */
    public LinearLayout fieldLinearlayout;
    /**
     * Last lookup sheet opened from this row; the open methods check it to avoid stacking sheets,
     * and bindField refreshes it when it is still visible during a rebind.
     */
    public CustomDialogFragment bottomSheetDialogFragment;
    public final HostActivity activity;
    public final Context context;
    /**
     * Value bound in bindField from zcField.fieldValue; it is cast to TextValue3, ChoiceField or
     * MultiChoiceValue depending on the field type.
     */
    public FieldValue2 recValue;
    public final float density;
    /**
     * Holds the same fragment as fragment; openLookUpChoiceSheet hands pending fields to it.
     */
    public final FormFragment hostFragment;
    /**
     * Threshold on the number of choices; in bindField it decides between an inline choice list
     * and a lookup sheet, and whether the dropdown arrow padding is added.
     */
    public final int maxChoiceCount;
    /**
     * Indent in dp subtracted from the screen width before the 40% name column is computed in
     * adjustFieldLayoutHeight.
     */
    public final int nameIndentDp;
    /**
     * Selects the layout family: 1 uses the top-to-bottom layouts, while 2 and 3 use the
     * side-by-side layouts, with 3 aligning the name to the end.
     */
    public final int formLayoutType;
    /**
     * Colors are hex strings without the leading '#'; each use prefixes '#' before
     * Color.parseColor, so a value with its own '#' would fail to parse.
     */
    public String fieldNameColor;
    public int fieldNameSize;
    public String fieldNameFont;
    public int fieldNameStyle;
    public String fieldValueColor;
    public int fieldValueSize;
    public String fieldValueFont;
    /**
     * Static, so one tooltip is shared by every field row; a new showTooltip call replaces the
     * reference, and onFieldFocusChange dismisses the current one before showing another.
     */
    public static PopupWindow tooltipPopup;

    /**
     * Only stores configuration and defaults; no views are inflated until bindField is called with
     * this instance.
     */
    public FieldLayoutView(FormFragment fragment, FormField zcField) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.zcField = zcField;
        // formLayoutType is final and fixed at 1 here, so every instance uses the top-to-bottom
        // styling paths that test for type 1.
        this.formLayoutType = 1;
        this.appTheme = -1;
        this.cursorDrawableId = -1;
        this.maxChoiceCount = 5;
        this.nameIndentDp = 18;
        // Default name color is a semi-transparent ARGB value and the value color is opaque RGB;
        // night mode below swaps both to light variants.
        this.fieldNameColor = "80000000";
        this.fieldNameSize = 14;
        this.fieldNameFont = "normal";
        this.fieldNameStyle = 1;
        this.fieldValueColor = "000000";
        this.fieldValueSize = 16;
        this.fieldValueFont = "normal";
        // The fragment must already be attached, because getContext and getActivity feed the
        // context, activity, density and display read below; the activity cast requires a
        // HostActivity.
        this.context = this.fragment.getContext();
        this.activity = (HostActivity) this.fragment.getActivity();
        this.density = getContext().getResources().getDisplayMetrics().density;
        this.defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        this.hostFragment = fragment;
        // In night mode both color defaults are replaced before any view is styled, so bindField
        // picks up the light colors.
        if (ZCBaseUtilKt.isNightMode(this.activity)) {
            this.fieldNameColor = "b3ffffff";
            this.fieldValueColor = "ffffff";
        }
    }

    /**
     * Inflates and wires the row for the field held by fieldLayoutView; types not handled in the
     * switch add no child, yet setFieldEnabled still runs for them.
     */
    public static final void bindField(FieldLayoutView fieldLayoutView, boolean clearFocus) {
        int maxChoiceCount = fieldLayoutView.maxChoiceCount;
        float density = fieldLayoutView.density;
        // Making the row focusable in touch mode lets openChoiceLookupSheet and
        // openLookUpChoiceSheet pull focus onto it with requestFocus, away from any edit text.
        fieldLayoutView.setOrientation(LinearLayout.VERTICAL);
        fieldLayoutView.setClickable(true);
        fieldLayoutView.setFocusable(true);
        fieldLayoutView.setFocusableInTouchMode(true);
        HostActivity activity = fieldLayoutView.activity;
        LayoutInflater mLayoutInflater = activity.getLayoutInflater();
        FormField zcField2 = fieldLayoutView.zcField;
        FieldValue2 fieldValue = zcField2.fieldValue;
        String keyId = zcField2.apiName;
        // recValue is set from the model on every bind, so a rebind drops any value previously set
        // through setRecValue.
        fieldLayoutView.recValue = fieldValue;

        ZCFieldType fieldType = zcField2.fieldType;
        int formLayoutType = fieldLayoutView.formLayoutType;
        // Type 3 aligns labels to the end; every other layout type aligns them to the start.
        int gravity = formLayoutType == 3 ? Gravity.END : Gravity.START;
        AppDetails zcApplication = fieldLayoutView.fragment.zcApplication;
        fieldLayoutView.appTheme = zcApplication.appTheme;
        // The cursor drawable id derived from the app theme is only stored here for later readers;
        // it is not applied to any edit text in this method.
        fieldLayoutView.cursorDrawableId = FormUtils.getCursorThemeDrawable(fieldLayoutView.appTheme);
        String displayName = zcField2.displayName;
        // Required fields get an HTML font tag with a colored asterisk appended; the tag only
        // renders because the name is later passed through Html.fromHtml.
        if (zcField2.required) {
            displayName = displayName.concat("<font color=#ea3030> *</font>");
        }
        switch (fieldType) {
            case SINGLE_LINE:
            case NUMBER:
            case PASSWORD: {

                ZCCustomTextView displayNameTxt;

                // Type 1 uses the stacked layout and styles the name directly from the color and
                // size fields; types 2 and 3 use the side-by-side layout and set name gravity
                // instead.
                if (formLayoutType != 3 && formLayoutType != 2) {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_singleline_field_layout_top_bottom, null);
                    View inflate = fieldLayoutView.fieldView;
                    displayNameTxt = (ZCCustomTextView) inflate.findViewById(R.id.fieldDispalyName);
                    displayNameTxt.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldNameColor));
                    displayNameTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fieldLayoutView.fieldNameSize);
                }
                else {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_singleline_field_layout_left_right, null);
                    View inflate = fieldLayoutView.fieldView;
                    displayNameTxt = (ZCCustomTextView) inflate.findViewById(R.id.fieldDispalyName);
                    fieldLayoutView.setGravityForDisplayName(displayNameTxt);
                }
                displayNameTxt.setText(Html.fromHtml(displayName));
                displayNameTxt.setGravity(gravity);
                displayNameTxt.setTextStyle(ZCCustomTextStyle.BOLD);

                // Only the side-by-side layouts may need a taller row, because the name there is
                // limited to 40% of the screen width and can wrap.
                if (formLayoutType == 3 || formLayoutType == 2) {
                    fieldLayoutView.adjustFieldLayoutHeight(displayNameTxt);
                }

                View inflate5 = fieldLayoutView.fieldView;
                fieldLayoutView.fieldLinearlayout = (LinearLayout) inflate5.findViewById(R.id.linearlayoutForSingleLine);

                View inflate6 = fieldLayoutView.fieldView;
                ZCCustomEditText fieldValueEdittext = (ZCCustomEditText) inflate6.findViewById(R.id.fieldValueEditText);
                // The stored text is shown only when recValue is present and its info.key equals
                // this field's apiName; recValue must be a TextValue3 here or the cast fails.
                FieldValue2 fieldValue2 = fieldLayoutView.recValue;
                if (fieldValue2 != null) {
                    if (Objects.equals(keyId, ((TextValue3) fieldValue2).info.key)) {
                        FieldValue2 fieldValue3 = fieldLayoutView.recValue;
                        fieldValueEdittext.setText(((TextValue3) fieldValue3).getTextValue());
                    }
                }

                if (formLayoutType == 1) {
                    fieldValueEdittext.setTextColor(Color.parseColor("#" + fieldLayoutView.fieldValueColor));
                    fieldValueEdittext.setTextSize(2, (float) fieldLayoutView.fieldValueSize);
                }

                View inflate7 = fieldLayoutView.fieldView;
                LinearLayout mandatoryAlertView = (LinearLayout) inflate7.findViewById(R.id.mandatoryAlertView);
                View inflate8 = fieldLayoutView.fieldView;
                ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) inflate8.findViewById(R.id.mandatoryAlertTextView);

                // 5 dp is converted to pixels and rounded by adding 0.5 before truncating; at
                // density 1.5 this gives (int)(7.5 + 0.5) = 8 px.
                if (formLayoutType == 2 || formLayoutType == 3) {
                    mandatoryAlertTextView.setPaddingRelative((int) ((5.0f * density) + 0.5d), 0, (int) ((5.0f * density) + 0.5d), (int) ((5.0f * density) + 0.5d));
                }

                fieldValueEdittext.setSingleLine(true);
                fieldValueEdittext.setMaxLines(1);
                // When clearFocus is true, a ShowKeyboardTask for this edit text is posted with a
                // 500 ms delay instead of being run immediately.
                if (clearFocus) {
                    Object systemService = activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                    final InputMethodManager finalImm = (InputMethodManager) systemService;
                    fieldValueEdittext.postDelayed(new ShowKeyboardTask(fieldValueEdittext, finalImm, 0), 500L);
                }

                if (formLayoutType == 1) {
                    fieldValueEdittext.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldValueColor));
                    fieldValueEdittext.setTextSize(2, (float) fieldLayoutView.fieldValueSize);
                }

                View inflate9 = fieldLayoutView.fieldView;
                LinearLayout toolTipViewLayout = (LinearLayout) inflate9.findViewById(R.id.ToolTipView);

                // A tooltip row under the field is shown only when the field's index is 2, and its
                // text comes from linkName.
                if (zcField2.index == 2) {
                    toolTipViewLayout.setVisibility(View.VISIBLE);
                    View inflate10 = fieldLayoutView.fieldView;
                    ZCCustomTextView toolTipView = (ZCCustomTextView) inflate10.findViewById(R.id.ToolTipTextView);
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        int ph = (int) ((5.0f * density) + 0.5d);
                        toolTipView.setPaddingRelative(ph, 0, ph, ph);
                    }
                    toolTipView.setText(zcField2.linkName);
                    toolTipView.setTextColor(fieldLayoutView.getResources().getColor(R.color.form_tooltip_message_color));
                }

                // Focus changes pass this field's mandatory alert view so onFieldFocusChange can
                // hide it and clear the tint once the user returns to the field.
                fieldValueEdittext.setOnFocusChangeListener((v, hasFocus) -> fieldLayoutView.onFieldFocusChange(v, hasFocus, mandatoryAlertView, fieldValueEdittext));
                fieldValueEdittext.setOnEditorActionListener(new EditorActionListener(fieldLayoutView, 2));
                fieldValueEdittext.setOnLongClickListener(new NoOpLongClickListener(fieldLayoutView));
                // Input type follows the field type; 4098 is the signed-number class and 129 the
                // text password variation from Android's InputType flags.
                if (fieldType == ZCFieldType.SINGLE_LINE) {
                    fieldValueEdittext.setInputType(16384);
                } else if (fieldType == ZCFieldType.NUMBER) {
                    fieldValueEdittext.setInputType(4098);
                } else if (fieldType == ZCFieldType.PASSWORD) {
                    // The password field reuses the scan button slot as a show/hide toggle, whose
                    // icon starts as the hide glyph to match the masked input type.
                    fieldValueEdittext.setInputType(129);
                    View inflate10 = fieldLayoutView.fieldView;
                    final LinearLayout passwordInputButtonLayout = (LinearLayout) inflate10.findViewById(R.id.scanInputButton);
                    View inflate11 = fieldLayoutView.fieldView;
                    final ZCCustomTextView PasswordInputButtonImageView = (ZCCustomTextView) inflate11.findViewById(R.id.scanInputButton_ImageView);
                    PasswordInputButtonImageView.setTextColor(fieldLayoutView.getContext().getColor(R.color.password_field_icon_color));
                    PasswordInputButtonImageView.setText(activity.getResources().getString(R.string.icon_password_hide));
                    PasswordInputButtonImageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
                    PasswordInputButtonImageView.setPaddingRelative(PasswordInputButtonImageView.getPaddingLeft(), PasswordInputButtonImageView.getPaddingTop(), PasswordInputButtonImageView.getPaddingRight(), (int) (6.0f * density));
                    passwordInputButtonLayout.setVisibility(View.VISIBLE);
                    // The current icon text is the toggle's state: while the show glyph is
                    // displayed the text is visible, so a click masks it again and shows the hide
                    // glyph, and otherwise it unmasks and shows the show glyph.
                    passwordInputButtonLayout.setOnClickListener(v -> {
                        if (Objects.equals(PasswordInputButtonImageView.getText().toString(), activity.getResources().getString(R.string.icon_password_show))) {
                            fieldValueEdittext.setTransformationMethod(new PasswordTransformationMethod());
                            PasswordInputButtonImageView.setText(activity.getResources().getString(R.string.icon_password_hide));
                        } else {
                            fieldValueEdittext.setTransformationMethod(null);
                            PasswordInputButtonImageView.setText(activity.getResources().getString(R.string.icon_password_show));
                        }
                    });

                }
                // Filters are set after the input type so the length or numeric limits from
                // setMaxCharInputFilter apply to every field in this branch.
                fieldLayoutView.setMaxCharInputFilter(fieldValueEdittext);
                fieldValueEdittext.addTextChangedListener(new FieldTextWatcher(2, fieldLayoutView, fieldValueEdittext));
                // The row is added as the first child; setFieldEnabled later reads it back with
                // getChildAt(0), so it must be added before that call at the end of bindField.
                fieldLayoutView.addView(fieldLayoutView.fieldLinearlayout);
                break;
            }
            case DROPDOWN: {

                FieldValue2 fieldValue2 = fieldLayoutView.recValue;
                // The DROPDOWN branch requires recValue to be a ChoiceField; any other value type
                // throws ClassCastException on this cast.
                final ChoiceField choiceField = (ChoiceField) fieldValue2;
                ZCCustomTextView displayNameTxt2;
                if (formLayoutType == 2 || formLayoutType == 3) {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_choice_field_layout_right_left, null);
                    View inflate3 = fieldLayoutView.fieldView;
                    displayNameTxt2 = (ZCCustomTextView) inflate3.findViewById(R.id.fieldDispalyName);
                    fieldLayoutView.setGravityForDisplayName(displayNameTxt2);
                }
                else {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_choice_field_layout_top_bottom, null);
                    View inflate3 = fieldLayoutView.fieldView;
                    displayNameTxt2 = (ZCCustomTextView) inflate3.findViewById(R.id.fieldDispalyName);
                    displayNameTxt2.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldNameColor));
                    displayNameTxt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fieldLayoutView.fieldNameSize);
                }
                displayNameTxt2.setGravity(gravity);
                displayNameTxt2.setText(Html.fromHtml(displayName));
                displayNameTxt2.setTextStyle(ZCCustomTextStyle.BOLD);
                if (formLayoutType == 2 || formLayoutType == 3) {
                    fieldLayoutView.adjustFieldLayoutHeight(displayNameTxt2);
                }
                View inflate12 = fieldLayoutView.fieldView;
                fieldLayoutView.fieldLinearlayout = (LinearLayout) inflate12.findViewById(R.id.linearlayoutForChoiceField);
                final ArrayList<NameValueEntry> choices = choiceField.getChoices();
                View inflate13 = fieldLayoutView.fieldView;
                ZCCustomEditText fieldValueEdittext24 = (ZCCustomEditText) inflate13.findViewById(R.id.fieldValueEditText);
                if (formLayoutType == 1) {
                    fieldValueEdittext24.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldValueColor));
                    fieldValueEdittext24.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fieldLayoutView.fieldValueSize);
                }
                // The edit text only displays the selection and cannot take focus or show a
                // cursor; setOnClickListener further down makes it clickable again so taps still
                // open the sheet.
                fieldValueEdittext24.setCursorVisible(false);
                fieldValueEdittext24.setFocusable(false);
                fieldValueEdittext24.setClickable(false);
                // Both layout families show the same hint, the ui_label_select string between two
                // hyphens.
                if (formLayoutType != 2 && formLayoutType != 3) {
                    fieldValueEdittext24.setHint("-" + activity.getResources().getString(R.string.ui_label_select) + "-");
                }
                else {
                    fieldValueEdittext24.setHint("-" + activity.getResources().getString(R.string.ui_label_select) + "-");
                }

                View inflate15 = fieldLayoutView.fieldView;
                LinearLayout dropdownIconLayout23 = (LinearLayout) inflate15.findViewById(R.id.dropdownIconLayout);
                dropdownIconLayout23.setVisibility(View.VISIBLE);
                int paddingRight = fieldValueEdittext24.getPaddingRight();
                int paddingLeft = fieldValueEdittext24.getPaddingLeft();
                int paddingTop = fieldValueEdittext24.getPaddingTop();
                int paddingRight2 = (int) ((15.0f * density) + 0.5d);
                int paddingBottom = fieldValueEdittext24.getPaddingBottom();
                // The edit text is cleared when the field is RADIO or has no choices, provided
                // there are at most maxChoiceCount choices. Otherwise 15 dp is added to its end
                // padding to leave room for the dropdown icon; at density 2 this is (int)(30 +
                // 0.5) = 30 px.
                if ((fieldType == ZCFieldType.RADIO || choices.size() <= 0) && choices.size() <= maxChoiceCount) {
                    fieldValueEdittext24.setText("");
                } else {
                    fieldValueEdittext24.setPaddingRelative(paddingLeft, paddingTop, paddingRight + paddingRight2, paddingBottom);
                }

                View inflate17 = fieldLayoutView.fieldView;
                LinearLayout mandatoryAlertView25 = (LinearLayout) inflate17.findViewById(R.id.mandatoryAlertView);
                View inflate18 = fieldLayoutView.fieldView;
                ZCCustomTextView mandatoryAlertTextView11 = (ZCCustomTextView) inflate18.findViewById(R.id.mandatoryAlertTextView);
                if (formLayoutType == 2 || formLayoutType == 3) {
                    mandatoryAlertTextView11.setPaddingRelative((int) ((5.0f * density) + 0.5d), 0, (int) ((5.0f * density) + 0.5d), (int) ((5.0f * density) + 0.5d));

                }

                View inflate19 = fieldLayoutView.fieldView;
                LinearLayout fieldValueContainerLayout28 = (LinearLayout) inflate19.findViewById(R.id.fieldValueContainerLayout);
                View inflate20 = fieldLayoutView.fieldView;
                LinearLayout allowOtherChoiceEdittextContainer30 = (LinearLayout) inflate20.findViewById(R.id.allowOtherChoiceEdittextContainer);
                View inflate21 = fieldLayoutView.fieldView;
                ZCCustomEditText allowOtherChoiceEdittext31 = (ZCCustomEditText) inflate21.findViewById(R.id.allowOtherChoiceEdittext);
                View inflate22 = fieldLayoutView.fieldView;
                ExpandableHeightListViewConditions inLineChoiceListView = (ExpandableHeightListViewConditions) inflate22.findViewById(R.id.inlineChoiceListView);
                View inflate23 = fieldLayoutView.fieldView;
                ZCCustomTextView noChoiceAvailableText34 = (ZCCustomTextView) inflate23.findViewById(R.id.no_choice_available_text);
                // The other-choice box is a single-line text input that shares the row's focus,
                // editor action and long-click handling with the main text field.
                allowOtherChoiceEdittext31.setInputType(16384);
                allowOtherChoiceEdittext31.setSingleLine(true);
                allowOtherChoiceEdittext31.setOnFocusChangeListener((v, hasFocus) -> fieldLayoutView.onFieldFocusChange(v, hasFocus, mandatoryAlertView25, allowOtherChoiceEdittext31));
                allowOtherChoiceEdittext31.setOnEditorActionListener(new EditorActionListener(fieldLayoutView, 2));
                allowOtherChoiceEdittext31.setOnLongClickListener(new NoOpLongClickListener(fieldLayoutView));

                // A single-valued RADIO field with at most maxChoiceCount choices shows its
                // options inline in an expanded list, and the lookup edit text is hidden.
                if (fieldType == ZCFieldType.RADIO && !zcField2.multiValued && choices.size() <= maxChoiceCount) {
                    inLineChoiceListView.setVisibility(View.VISIBLE);

                    // Type 1 pulls the inline list 5 dp toward the start; the other layouts push
                    // it 5 dp inward.
                    if (formLayoutType == 1) {
                        ViewGroup.LayoutParams layoutParams = inLineChoiceListView.getLayoutParams();
                        LinearLayout.LayoutParams inLineChoiceListViewLayoutParam = (LinearLayout.LayoutParams) layoutParams;
                        inLineChoiceListViewLayoutParam.setMargins(ZCBaseUtil.dpToPxInt(fieldLayoutView.getContext(), -5), 0, 0, 0);
                        inLineChoiceListViewLayoutParam.setMarginStart(ZCBaseUtil.dpToPxInt(fieldLayoutView.getContext(), -5));
                    }
                    else {
                        ViewGroup.LayoutParams layoutParams = inLineChoiceListView.getLayoutParams();
                        LinearLayout.LayoutParams inLineChoiceListViewLayoutParam = (LinearLayout.LayoutParams) layoutParams;
                        inLineChoiceListViewLayoutParam.setMargins(ZCBaseUtil.dpToPxInt(fieldLayoutView.getContext(), 5), 0, 0, 0);
                        inLineChoiceListViewLayoutParam.setMarginStart(ZCBaseUtil.dpToPxInt(fieldLayoutView.getContext(), 5));
                    }

                    fieldValueEdittext24.setVisibility(View.GONE);
                    // With no choices, a no-choice message replaces the list; otherwise an adapter
                    // is built from the current choices and selection.
                    if (choices.size() == 0) {
                        noChoiceAvailableText34.setVisibility(View.VISIBLE);
                        inLineChoiceListView.setVisibility(View.GONE);
                    } else {
                        noChoiceAvailableText34.setVisibility(View.GONE);
                        inLineChoiceListView.setVisibility(View.VISIBLE);
                        ChoiceListAdapter adapter = ChoiceListAdapterFactory.create(
                                fieldLayoutView.activity,
                                choiceField.getChoices(),
                                choiceField.getSelectedOption(),
                                fieldType,
                                true,
                                fieldLayoutView.formLayoutType,
                                zcField2.stage
                        );
                        inLineChoiceListView.setExpanded(true);
                        inLineChoiceListView.setAdapter(adapter);
                        // If the saved selection is the ALLOW_OTHER_CHOICES entry, the free-text
                        // box is filled from otherText and shown; any other selection hides it.
                        if (choiceField.getSelectedOption() != null) {
                            NameValueEntry selectedOption = choiceField.getSelectedOption();
                            if (Objects.equals(selectedOption.name, "ALLOW_OTHER_CHOICES")) {
                                allowOtherChoiceEdittext31.setText(choiceField.otherText);
                                allowOtherChoiceEdittextContainer30.setVisibility(View.VISIBLE);
                            } else {
                                allowOtherChoiceEdittextContainer30.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Item clicks receive every view the selection change has to update: the list,
                    // the other-choice input and its container, the value text and the name label.
                    ChoiceItemClickListener2 listener =
                            new ChoiceItemClickListener2(
                                    fieldLayoutView,
                                    inLineChoiceListView,
                                    allowOtherChoiceEdittext31,
                                    allowOtherChoiceEdittextContainer30,
                                    fieldValueEdittext24,
                                    choiceField,
                                    displayNameTxt2
                            );
                    inLineChoiceListView.setOnItemClickListener(listener);

                    if (zcField2.index == 2) {
                        View inflate40 = fieldLayoutView.fieldView;
                        LinearLayout inlineChoiceToolTipViewLayout = (LinearLayout) inflate40.findViewById(R.id.inlineChoiceToolTipViewLayout);
                        ZCCustomTextView inlineChoiceFieldToolTipTextView42 = (ZCCustomTextView) inlineChoiceToolTipViewLayout.findViewById(R.id.ToolTipTextView);
                        inlineChoiceToolTipViewLayout.setVisibility(View.VISIBLE);

                        if (formLayoutType == 3 || formLayoutType == 2) {
                            int phToolTip = (int) ((5.0f * density) + 0.5d);
                            inlineChoiceFieldToolTipTextView42.setPaddingRelative(phToolTip, 0, phToolTip, phToolTip);
                        }
                        inlineChoiceFieldToolTipTextView42.setText(zcField2.linkName);
                        inlineChoiceFieldToolTipTextView42.setTextColor(fieldLayoutView.getResources().getColor(R.color.form_tooltip_message_color));
                    }

                } else {
                    // Every other choice field shows the read-only value text and opens a lookup
                    // sheet on tap.
                    inLineChoiceListView.setVisibility(View.GONE);

                    fieldValueEdittext24.setVisibility(View.VISIBLE);
                    CustomDialogFragment customDialogFragment = fieldLayoutView.bottomSheetDialogFragment;
                    // If a ChoiceLookupBottomSheet from an earlier bind is still visible, child
                    // fields re-register this row under their key and the sheet is asked to
                    // reload, so it reflects the data just bound.
                    if (customDialogFragment != null && customDialogFragment.isVisible() && fieldLayoutView.bottomSheetDialogFragment instanceof ChoiceLookupBottomSheet) {
                        if (zcField2.child) {
                            ZCBaseUtil.putSharedObject(fieldLayoutView, "CHOICE_FIELD_UI_OBJECT" + keyId);
                        }
                        CustomDialogFragment customDialogFragment2 = fieldLayoutView.bottomSheetDialogFragment;
                        ((ChoiceLookupBottomSheet) customDialogFragment2).updateChoiceList();
                    }

                    OnClickListener clickListener = v -> fieldLayoutView.openChoiceLookupSheet(mandatoryAlertView25, fieldValueEdittext24, choiceField);

                    fieldValueEdittext24.setOnClickListener(clickListener);

                    if (zcField2.index == 2) {
                        View inflate39 = fieldLayoutView.fieldView;
                        LinearLayout toolTipViewLayout38 = (LinearLayout) inflate39.findViewById(R.id.toolTipViewLayout);
                        ZCCustomTextView toolTipView39 = (ZCCustomTextView) toolTipViewLayout38.findViewById(R.id.ToolTipTextView);
                        toolTipViewLayout38.setVisibility(View.VISIBLE);
                        if (formLayoutType == 3 || formLayoutType == 2) {
                            int phToolTip = (int) ((5.0f * density) + 0.5d);
                            toolTipView39.setPaddingRelative(phToolTip, 0, phToolTip, phToolTip);
                        }
                        toolTipView39.setText(zcField2.linkName);
                        toolTipView39.setTextColor(fieldLayoutView.getResources().getColor(R.color.form_tooltip_message_color));
                        // In the side-by-side layouts a tap on the tooltip row also opens the
                        // sheet.
                        if (formLayoutType == 2 || formLayoutType == 3) {
                            toolTipViewLayout38.setOnClickListener(clickListener);
                        }
                    }
                }

                // Typing in the other-choice box is reported through a FieldTextWatcher holding
                // the ChoiceField.
                allowOtherChoiceEdittext31.addTextChangedListener(new FieldTextWatcher(3, fieldLayoutView, choiceField));
                // With no selection nothing is shown. For multi-valued or EXTERNAL_FIELD
                // selections the collapsed value is shown, and the hint is dropped when the
                // selected value string is empty.
                if (choiceField.getSelectedOption() == null || zcField2.multiValued || fieldType == ZCFieldType.EXTERNAL_FIELD) {
                    if (choiceField.getSelectedOption() != null) {
                        NameValueEntry selectedOption2 = choiceField.getSelectedOption();
                        fieldValueEdittext24.setText(selectedOption2.collapsedValue());
                        NameValueEntry selectedOption3 = choiceField.getSelectedOption();
                        if (selectedOption3.value.length() == 0) {
                            fieldValueEdittext24.setHint("");
                        }
                    }
                } else {
                    NameValueEntry selectedOption4 = choiceField.getSelectedOption();
                    // For the ALLOW_OTHER_CHOICES entry, an inline RADIO list shows the entry's
                    // value and the filled other box; otherwise the typed otherText itself becomes
                    // the shown value and the box stays hidden.
                    if (Objects.equals(selectedOption4.name, "ALLOW_OTHER_CHOICES")) {
                        if (fieldType == ZCFieldType.RADIO && choiceField.choices.size() <= maxChoiceCount) {
                            NameValueEntry selectedOption5 = choiceField.getSelectedOption();
                            fieldValueEdittext24.setText(selectedOption5.value);
                            allowOtherChoiceEdittextContainer30.setVisibility(View.VISIBLE);
                            allowOtherChoiceEdittext31.setText(choiceField.otherText);
                        } else {
                            fieldValueEdittext24.setText(choiceField.otherText);
                            allowOtherChoiceEdittext31.setText(choiceField.otherText);
                            allowOtherChoiceEdittextContainer30.setVisibility(View.GONE);
                        }
                    } else {
                        NameValueEntry selectedOption6 = choiceField.getSelectedOption();
                        String selectedValue = selectedOption6.name;
                        NameValueEntry selectedOption7 = choiceField.getSelectedOption();
                        String selectedOptionName = selectedOption7.collapsedValue();
                        // Multi-valued and USERS fields show the selection directly; single-valued
                        // fields show it only if its name matches one of the current choices, so a
                        // stale selection leaves the text as it was.
                        if (zcField2.multiValued || fieldType == ZCFieldType.USERS) {
                            fieldValueEdittext24.setText(selectedOptionName);
                        } else {
                            int size = choices.size();
                            // Null entries are skipped, and the loop stops at the first choice
                            // whose name equals the selected name.
                            for (int i3 = 0; i3 < size; i3++) {
                                NameValueEntry choice = (NameValueEntry) choices.get(i3);
                                if (null != choice && Objects.equals(choice.name, selectedValue)) {
                                    fieldValueEdittext24.setText(selectedOptionName);
                                    break;
                                }
                            }
                        }
                    }
                }
                fieldLayoutView.addView(fieldLayoutView.fieldLinearlayout);

                break;
            }
            case CHECKBOXES: {

                FieldValue2 fieldValue2 = fieldLayoutView.recValue;
                // The CHECKBOXES branch requires recValue to be a MultiChoiceValue and always uses
                // the lookup sheet instead of an inline list.
                MultiChoiceValue multiChoiceValue = (MultiChoiceValue) fieldValue2;
                ZCCustomTextView displayNameTxt1;
                if (formLayoutType == 2 || formLayoutType == 3) {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_choice_field_layout_right_left, null);
                    View inflate1 = fieldLayoutView.fieldView;
                    displayNameTxt1 = (ZCCustomTextView) inflate1.findViewById(R.id.fieldDispalyName);
                    fieldLayoutView.setGravityForDisplayName(displayNameTxt1);
                }
                else {
                    fieldLayoutView.fieldView = mLayoutInflater.inflate(R.layout.android_choice_field_layout_top_bottom, null);
                    View inflate1 = fieldLayoutView.fieldView;
                    displayNameTxt1 = (ZCCustomTextView) inflate1.findViewById(R.id.fieldDispalyName);
                    displayNameTxt1.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldNameColor));
                    displayNameTxt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fieldLayoutView.fieldNameSize);
                }
                View inflate2 = fieldLayoutView.fieldView;
                fieldLayoutView.fieldLinearlayout = (LinearLayout) inflate2.findViewById(R.id.linearlayoutForChoiceField);
                displayNameTxt1.setText(Html.fromHtml(displayName));
                displayNameTxt1.setGravity(gravity);
                displayNameTxt1.setTextStyle(ZCCustomTextStyle.BOLD);
                if (formLayoutType == 2 || formLayoutType == 3) {
                    fieldLayoutView.adjustFieldLayoutHeight(displayNameTxt1);
                }
                View inflate3 = fieldLayoutView.fieldView;
                ZCCustomEditText fieldValueEdittext2 = (ZCCustomEditText) inflate3.findViewById(R.id.fieldValueEditText);
                if (formLayoutType == 1) {
                    fieldValueEdittext2.setTextColor(Color.parseColor('#' + fieldLayoutView.fieldValueColor));
                    fieldValueEdittext2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) fieldLayoutView.fieldValueSize);
                }
                fieldValueEdittext2.setCursorVisible(false);
                fieldValueEdittext2.setFocusable(false);
                fieldValueEdittext2.setClickable(false);
                if (formLayoutType != 2 && formLayoutType != 3) {
                    fieldValueEdittext2.setHint("-" + activity.getResources().getString(R.string.ui_label_select) + "-");
                }
                else {
                    fieldValueEdittext2.setHint("-" + activity.getResources().getString(R.string.ui_label_select) + "-");
                }
                View inflate4 = fieldLayoutView.fieldView;
                LinearLayout dropdownIconLayout = (LinearLayout) inflate4.findViewById(R.id.dropdownIconLayout);
                int paddingRight = fieldValueEdittext2.getPaddingRight();
                int paddingLeft = fieldValueEdittext2.getPaddingLeft();
                int paddingTop = fieldValueEdittext2.getPaddingTop();
                int paddingRight2 = (int) ((15.0f * density) + 0.5d);
                int paddingBottom = fieldValueEdittext2.getPaddingBottom();
                // Inside this case the type is CHECKBOXES, so the first operand is false and only
                // a count above maxChoiceCount adds the icon padding and shows the icon. For
                // example, 6 choices show the icon, while 3 clear the text before the selected
                // options fill it below.
                if (fieldType != ZCFieldType.CHECKBOXES && multiChoiceValue.choices.size() > 0 || multiChoiceValue.choices.size() > maxChoiceCount) {
                    fieldValueEdittext2.setPaddingRelative(paddingLeft, paddingTop, paddingRight + paddingRight2, paddingBottom);
                    dropdownIconLayout.setVisibility(View.VISIBLE);
                } else {
                    fieldValueEdittext2.setText("");
                }

                if (formLayoutType == 2 || formLayoutType == 3) {
                    // The execution loader is inset from the end by the value's right padding plus
                    // 8 dp; with right padding 30 px at density 2 this is 30 + (int)(16.5) = 46
                    // px.
                    int ph2 = fieldValueEdittext2.getPaddingRight() + ((int) ((8.0f * density) + 0.5f));
                    View inflate5 = fieldLayoutView.fieldView;
                    LinearLayout fieldExecutionLoader = (LinearLayout) inflate5.findViewById(R.id.fieldExecutionLoader);
                    fieldExecutionLoader.setPaddingRelative(0, 0, ph2, 0);
                }

                // One selection shows its collapsed value. Several selections are folded left to
                // right, each later one joined to the running text through
                // ListUtil.joinWithSeparator with ", ", so three options take two join calls.
                ArrayList<NameValueEntry> options31 = multiChoiceValue.getSelectedOptions();
                if (options31.size() == 1) {
                    fieldValueEdittext2.setText(options31.get(0).collapsedValue());
                } else if (options31.size() > 1) {
                    String optionTextTemp32 = "";
                    int size8 = options31.size();
                    for (int k33 = 0; k33 < size8; k33++) {
                        if (k33 == 0) {
                            optionTextTemp32 = options31.get(k33).collapsedValue();
                        } else {
                            optionTextTemp32 = ListUtil.joinWithSeparator(optionTextTemp32, ", ", options31.get(k33).collapsedValue());
                        }
                    }
                    fieldValueEdittext2.setText(optionTextTemp32);
                }

                View inflate6 = fieldLayoutView.fieldView;
                LinearLayout mandatoryAlertView41 = (LinearLayout) inflate6.findViewById(R.id.mandatoryAlertView);
                View inflate7 = fieldLayoutView.fieldView;
                ZCCustomTextView mandatoryAlertTextView8 = (ZCCustomTextView) inflate7.findViewById(R.id.mandatoryAlertTextView);
                if (formLayoutType == 2 || formLayoutType == 3) {
                    mandatoryAlertTextView8.setPaddingRelative((int) ((5.0f * density) + 0.5d), 0, (int) ((5.0f * density) + 0.5d), (int) ((5.0f * density) + 0.5d));
                }

                View inflate9 = fieldLayoutView.fieldView;
                LinearLayout fieldValueContainerLayout42 = (LinearLayout) inflate9.findViewById(R.id.fieldValueContainerLayout);
                View inflate10 = fieldLayoutView.fieldView;
                ExpandableHeightListViewConditions inLineChoiceListView43 = (ExpandableHeightListViewConditions) inflate10.findViewById(R.id.inlineChoiceListView);
                View inflate11 = fieldLayoutView.fieldView;
                ZCCustomTextView noChoiceAvailableText44 = (ZCCustomTextView) inflate11.findViewById(R.id.no_choice_available_text);
                inLineChoiceListView43.setVisibility(View.GONE);
                fieldValueEdittext2.setVisibility(View.VISIBLE);
                CustomDialogFragment customDialogFragment3 = fieldLayoutView.bottomSheetDialogFragment;
                // The same rebind refresh as the dropdown branch, but for a visible
                // LookUpChoiceBottomSheet, which reloads its choices from the field.
                if (customDialogFragment3 != null && customDialogFragment3.isVisible() && fieldLayoutView.bottomSheetDialogFragment instanceof LookUpChoiceBottomSheet) {
                    if (zcField2.child) {
                        ZCBaseUtil.putSharedObject(fieldLayoutView, "CHOICE_FIELD_UI_OBJECT" + keyId);
                    }
                    CustomDialogFragment customDialogFragment4 = fieldLayoutView.bottomSheetDialogFragment;
                    ((LookUpChoiceBottomSheet) customDialogFragment4).loadChoicesFromField();
                }

                // One listener is shared by the container, the value text and, in the side-by-side
                // layouts, the tooltip row, so a tap on any of them opens the same sheet.
                OnClickListener clickListener = v -> fieldLayoutView.openLookUpChoiceSheet(mandatoryAlertView41, fieldValueEdittext2, multiChoiceValue);

                if (zcField2.index == 2) {
                    View inflate50 = fieldLayoutView.fieldView;
                    LinearLayout toolTipViewLayout49 = (LinearLayout) inflate50.findViewById(R.id.toolTipViewLayout);
                    ZCCustomTextView toolTipView50 = (ZCCustomTextView) toolTipViewLayout49.findViewById(R.id.ToolTipTextView);
                    toolTipViewLayout49.setVisibility(View.VISIBLE);
                    if (formLayoutType == 3 || formLayoutType == 2) {
                        int phToolTip = (int) ((5.0f * density) + 0.5d);
                        toolTipView50.setPaddingRelative(phToolTip, 0, phToolTip, phToolTip);
                    }
                    toolTipView50.setText(zcField2.linkName);
                    toolTipView50.setTextColor(fieldLayoutView.getResources().getColor(R.color.form_tooltip_message_color));
                    if (formLayoutType == 2 || formLayoutType == 3) {
                        toolTipViewLayout49.setOnClickListener(clickListener);
                    }

                }

                fieldValueContainerLayout42.setOnClickListener(clickListener);

                fieldValueEdittext2.setOnClickListener(clickListener);

                fieldLayoutView.addView(fieldLayoutView.fieldLinearlayout);

                break;
            }
            default:
                break;
        }
        // Visibility and enabled state are applied only after the row is added, because
        // setFieldEnabled looks up views inside the added row.
        fieldLayoutView.setFieldVisiblity(zcField2);
        if (zcField2.hidden) {
            fieldLayoutView.setFieldEnabled(false);
            return;
        }
        fieldLayoutView.setFieldEnabled(true);

    }

    /**
     * setFilters replaces every filter on the edit text. Numeric types whose hasPrecision check
     * passes get a NumericInputFilter built from maxChar, width and sortOrder; other numeric types
     * get a DecimalInputFilter built from maxChar and width.
     */
    public final void setMaxCharInputFilter(ZCCustomEditText fieldValueEdittext) {
        ZCFieldType fieldType = this.zcField.fieldType;
        if (FieldTypeUtil.isNumericType(fieldType)) {
            if (FieldTypeUtil.hasPrecision(fieldType)) {
                fieldValueEdittext.setFilters(new InputFilter[]{new NumericInputFilter(this.zcField.maxChar, this.zcField.width, this.zcField.sortOrder)});
            } else {
                fieldValueEdittext.setFilters(new InputFilter[]{new DecimalInputFilter(this.zcField.maxChar, this.zcField.width)});
            }
            return;
        }
        // Non-numeric fields get a plain length limit of maxChar, except MULTI_LINE and RICH_TEXT,
        // which get an empty array and so keep no filters at all.
        fieldValueEdittext.setFilters(fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT ? new InputFilter[]{new InputFilter.LengthFilter(this.zcField.maxChar)} : new InputFilter[0]);
    }

    /**
     * Builds a 16-size font icon of the hide glyph in the dropdown arrow color, with 8 dp passed
     * as its third padding value.
     */
    private final FontIconDrawable getPasswordHideDrawable() {
        FontIconDrawable arrowDownDrawable = new FontIconDrawable(this.activity, this.activity.getResources().getString(R.string.icon_password_hide), 16, this.activity.getResources().getColor(R.color.form_dropdown_arrow_color));
        arrowDownDrawable.setPadding(0, 0, ZCBaseUtil.dpToPxInt(this.activity, 8));
        return arrowDownDrawable;
    }

    /**
     * Same as getPasswordHideDrawable but with the show glyph.
     */
    private final FontIconDrawable getPasswordShowDrawable() {
        FontIconDrawable arrowDownDrawable = new FontIconDrawable(this.activity, this.activity.getResources().getString(R.string.icon_password_show), 16, this.activity.getResources().getColor(R.color.form_dropdown_arrow_color));
        arrowDownDrawable.setPadding(0, 0, ZCBaseUtil.dpToPxInt(this.activity, 8));
        return arrowDownDrawable;
    }

    /**
     * Used only by the side-by-side layouts: type 2 pins the name to the start and type 3 to the
     * end, for both layout gravity and text alignment. The cast requires the label to sit in a
     * LinearLayout.
     */
    private final void setGravityForDisplayName(ZCCustomTextView fieldDispalyName) {
        ViewGroup.LayoutParams layoutParams = fieldDispalyName.getLayoutParams();
        LinearLayout.LayoutParams displayNameParams = (LinearLayout.LayoutParams) layoutParams;
        if (formLayoutType == 2) {
            displayNameParams.gravity = Gravity.START;
            fieldDispalyName.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
        else {
            displayNameParams.gravity = Gravity.END;
            fieldDispalyName.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        }
    }

    /**
     * Focus handling of a text field: tooltip, keyboard, error layout and keyboard-height checks.
     */
    public final void onFieldFocusChange(View view, boolean hasFocus, View targetLayout, ZCCustomEditText editText) {
        // When xPosition is 1, the shared tooltip is always dismissed first and reopened only on
        // focus gain, so moving focus between fields never leaves two popups.
        if (zcField.xPosition == 1) {
            if (tooltipPopup != null && tooltipPopup.isShowing()) {
                tooltipPopup.dismiss();
            }
            if (hasFocus) {
                showTooltip(view, false);
            }
        }
        // If focus is no longer on a ZCCustomEditText, the fragment's isAttached flag is set and
        // the keyboard is hidden for this view's window.
        if (!(activity.getCurrentFocus() instanceof ZCCustomEditText)) {
            fragment.isAttached = true;
            InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // On focus loss, unless the fragment is refreshing, only recValue is marked active.
        if (!hasFocus && !fragment.isRefreshing) {
            if (recValue != null) {
                recValue.setActive(true);
            }
            return;
        }
        // Dropdowns keep their background tint; every other type has it cleared.
        if (targetLayout.getVisibility() == View.VISIBLE) {
            targetLayout.setVisibility(View.GONE);
            if (zcField.fieldType != ZCFieldType.DROPDOWN) {
                clearBackgroundTint(editText);
            }
        }
        // Inside a ConnectionAuthParamsBottomSheetFragment, the dialog window is set to neither
        // resize nor pan for the keyboard, and the keyboard-height bookkeeping below is skipped.
        androidx.fragment.app.Fragment parentFragment = fragment.getParentFragment();
        if ((parentFragment instanceof ConnectionAuthParamsBottomSheetFragment) && hasFocus) {
            android.app.Dialog dialog = ((ConnectionAuthParamsBottomSheetFragment) parentFragment).getDialog();
            if (dialog != null && dialog.getWindow() != null) {
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            return;
        }
        // Numeric and phone fields are checked against the number pad height; all other fields
        // use the regular keyboard height. A height of 0 records the field in stateField.
        int keyboardHeight = (!FieldTypeUtil.isNumericType(zcField.fieldType) && zcField.fieldType != ZCFieldType.PHONE_NUMBER)
                ? FormUtils.getKeyboardHeight(context) : FormUtils.getKeyboardHeightNumberPad(activity);
        if (keyboardHeight == 0) {
            fragment.stateField = zcField;
            view.getLocationOnScreen(new int[2]);
        }
    }

    /**
     * Opens the lookup sheet of a single-choice field. A new sheet is created only when none is
     * showing, so fast double taps do not stack two sheets.
     */
    public final void openChoiceLookupSheet(View errorLayout, ZCCustomEditText editText, ChoiceField choiceField) {
        // Focus is taken onto this row first so any edit text loses focus before the sheet opens.
        requestFocus();
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        // A showing error is cleared on tap; DROPDOWN fields keep their tint, while other types
        // are untinted.
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            if (zcField.fieldType != ZCFieldType.DROPDOWN) {
                clearBackgroundTint(editText);
            }
        }
        // The choice value, the row for child fields, and the field model are published under
        // fixed keys before a sheet is created.
        ZCBaseUtil.putSharedObject(choiceField, "choiceValue");
        if (zcField.child) {
            ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.apiName);
        }
        ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD");
        // isAdded is used as the guard, so a sheet that was added but is not yet showing still
        // blocks a second one.
        if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment.isAdded()) {
            // The new sheet is stored and added at once when shown, so the check above sees it
            // on the next click.
            ChoiceLookupBottomSheet lookupSheet = new ChoiceLookupBottomSheet(fragment, choiceField, formLayoutType,
                    fragment.zcApplication, fragment.zcConnection, fragment.getFormPair().getFirst(), fragment.getFormPair().getSecond());
            bottomSheetDialogFragment = lookupSheet;
            lookupSheet.showNow(activity.getSupportFragmentManager(), lookupSheet.getTag());
        }
    }

    /**
     * Opens the lookup sheet of a multi-choice field; pending fields of the choice value are
     * handed to the host fragment before the sheet opens.
     */
    public final void openLookUpChoiceSheet(View errorLayout, ZCCustomEditText editText, MultiChoiceValue choiceValue) {
        // Unlike the single-choice path, this method does not hide the keyboard, and it clears the
        // tint whatever the field type.
        requestFocus();
        if (errorLayout.getVisibility() == View.VISIBLE) {
            errorLayout.setVisibility(View.GONE);
            clearBackgroundTint(editText);
        }
        ZCBaseUtil.putSharedObject(choiceValue, "choiceValue");
        // The pending fields of the choice value are moved onto the host fragment before the sheet
        // opens.
        hostFragment.pendingFields = choiceValue.getPendingFields();
        if (zcField.child) {
            ZCBaseUtil.putSharedObject(this, "CHOICE_FIELD_UI_OBJECT" + zcField.apiName);
        }
        ZCBaseUtil.putSharedObject(zcField, "LOOKUP_FIELD");
        // This guard uses isVisible, and show only queues the transaction rather than running it
        // immediately as showNow does.
        if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment.isVisible()) {
            LookUpChoiceBottomSheet lookupSheet = new LookUpChoiceBottomSheet(fragment, choiceValue, formLayoutType,
                    fragment.zcApplication, fragment.zcConnection, fragment.getFormPair().getFirst());
            bottomSheetDialogFragment = lookupSheet;
            lookupSheet.show(activity.getSupportFragmentManager(), lookupSheet.getTag());
        }
    }

    /**
     * Only type 1 tints the edit text background. The color filter is removed and the same
     * drawable reassigned so the view redraws untinted; other layouts are left untouched.
     */
    public final void clearBackgroundTint(ZCCustomEditText fieldValueEdittext) {
        if (formLayoutType == 1) {
            Drawable mDrawable = fieldValueEdittext.getBackground();
            mDrawable.clearColorFilter();
            fieldValueEdittext.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * Replaces the shared popup with a new one without dismissing the old reference, so callers
     * are expected to dismiss a showing tooltip first, as onFieldFocusChange does.
     */
    public final void showTooltip(View mView, boolean isErrorTooltip) {
        tooltipPopup = new PopupWindow(getContext());
        int[] viewLocation = new int[2];
        mView.getLocationOnScreen(viewLocation);
        Context context2 = getContext();
        LayoutInflater inflater = ((Activity) context2).getLayoutInflater();
        View tooltipView = inflater.inflate(R.layout.tooltip_message_with_arrowup_popup, null);
        // The message is the field's linkName in white text on the tooltip_popup bubble drawable.
        ZCCustomTextView messageText = (ZCCustomTextView) tooltipView.findViewById(R.id.toolTip_Text_message);
        messageText.setText(this.zcField.linkName);
        messageText.setTextColor(-1);
        PopupWindow popupWindow = tooltipPopup;
        // A transparent background drawable lets only the bubble show, and together with
        // setOutsideTouchable it lets a touch outside dismiss the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        messageText.setBackgroundDrawable(getResources().getDrawable(R.drawable.tooltip_popup));
        CustomTooltipArrowView customTooltipArrowUp = (CustomTooltipArrowView) tooltipView.findViewById(R.id.TooltipArrow_Up);
        // Both arrows are filled with the same gray as each other, with zero stroke and no shadow
        // layer; only one is made visible below.
        customTooltipArrowUp.setFillColorArrow(Color.parseColor("#616161"));
        Double d = 0.0d;
        customTooltipArrowUp.setStrokeWidth(d);
        customTooltipArrowUp.setDisableArrowShadowLayer(true);
        CustomTooltipArrowView customTooltipArrowDown = (CustomTooltipArrowView) tooltipView.findViewById(R.id.TooltipArrow_Down);
        customTooltipArrowDown.setFillColorArrow(Color.parseColor("#616161"));
        customTooltipArrowDown.setStrokeWidth(d);
        customTooltipArrowDown.setDisableArrowShadowLayer(true);
        PopupWindow popupWindow2 = tooltipPopup;
        popupWindow2.setContentView(tooltipView);
        PopupWindow popupWindow3 = tooltipPopup;
        popupWindow3.setOutsideTouchable(true);
        messageText.setElevation(3.0f * this.density);
        // Measuring with zero specs, which is UNSPECIFIED, yields natural sizes even before
        // layout; the tooltip height and width feed the offsets below.
        tooltipView.measure(0, 0);
        mView.measure(0, 0);
        int tooltipHeight = tooltipView.getMeasuredHeight();
        int viewY = viewLocation[1];
        // The default keyboard height is used as the cut-off screen y: a view at or above it gets
        // the tooltip below it.
        int keyboardHeight = FormUtils.getKeyboardHeight(this.activity);
        // Near the top of the screen the tooltip opens below the view with an upward arrow, otherwise above it
        if (viewY <= keyboardHeight) {
            customTooltipArrowUp.setVisibility(View.VISIBLE);
            customTooltipArrowDown.setVisibility(View.GONE);
            if (formLayoutType != 2 && formLayoutType != 3) {
                if (isErrorTooltip) {
                    ViewGroup.LayoutParams layoutParams = customTooltipArrowUp.getLayoutParams();
                    FrameLayout.LayoutParams arrowLayoutParam = (FrameLayout.LayoutParams) layoutParams;
                    // Gravity 51 is TOP|LEFT; the up arrow sits 10 dp from the left and the popup
                    // is shifted 20 dp right of the view.
                    arrowLayoutParam.gravity = 51;
                    arrowLayoutParam.leftMargin = (int) (10 * this.density);
                    PopupWindow popupWindow4 = tooltipPopup;
                    popupWindow4.showAsDropDown(mView, (int) (20 * this.density), mView.getScrollY(), 51);
                } else {
                    PopupWindow popupWindow5 = tooltipPopup;
                    LinearLayout linearLayout = this.fieldLinearlayout;
                    // The popup is centered on the row and nudged 10 dp left: a 1000 px row, a 400
                    // px tooltip and density 2 give 500 - 200 - 20 = 280 px.
                    popupWindow5.showAsDropDown(mView, (linearLayout.getWidth() / 2) - (tooltipView.getMeasuredWidth() / 2) - (int) (10 * this.density), mView.getScrollY(), 51);
                }
            }
            else {
                if (isErrorTooltip) {
                    if (formLayoutType == 2) {
                        ViewGroup.LayoutParams layoutParams = customTooltipArrowUp.getLayoutParams();
                        FrameLayout.LayoutParams arrowLayoutParam = (FrameLayout.LayoutParams) layoutParams;
                        arrowLayoutParam.gravity = 51;
                        int leftMargin = arrowLayoutParam.leftMargin = (int) (10 * this.density);
                        PopupWindow popupWindow4 = tooltipPopup;
                        popupWindow4.showAsDropDown(mView, leftMargin, mView.getScrollY(), 51);
                    }
                    else {
                        ViewGroup.LayoutParams layoutParams3 = customTooltipArrowUp.getLayoutParams();
                        FrameLayout.LayoutParams arrowLayoutParam = (FrameLayout.LayoutParams) layoutParams3;
                        // Gravity 53 is TOP|RIGHT; the arrow is 20 dp from the right and the popup
                        // is shifted left by its own measured width.
                        arrowLayoutParam.gravity = 53;
                        arrowLayoutParam.rightMargin = (int) (20 * this.density);
                        PopupWindow popupWindow4 = tooltipPopup;
                        popupWindow4.showAsDropDown(mView, -tooltipView.getMeasuredWidth(), mView.getScrollY(), 53);
                    }
                } else {
                    PopupWindow popupWindow5 = tooltipPopup;
                    // The x offset is 40% of the screen width plus 10 dp, matching the name
                    // column; at 1080 px and density 3 this gives 432 + 30 = 462 px.
                    popupWindow5.showAsDropDown(mView, ((int) (getResources().getDisplayMetrics().widthPixels * 0.4)) + ((int) ((10.0f * this.density) + 0.5f)), mView.getScrollY(), 51);
                }
            }
        } else {
            customTooltipArrowUp.setVisibility(View.GONE);
            customTooltipArrowDown.setVisibility(View.VISIBLE);

            if (formLayoutType != 2 && formLayoutType != 3) {
                if (isErrorTooltip) {
                    ViewGroup.LayoutParams layoutParams2 = customTooltipArrowDown.getLayoutParams();
                    FrameLayout.LayoutParams arrowLayoutParam2 = (FrameLayout.LayoutParams) layoutParams2;
                    // Gravity 83 is BOTTOM|LEFT; the y offset of scrollY minus the view height
                    // minus the tooltip height lifts the popup above the view, so a 120 px view
                    // with a 90 px tooltip gives -210 at scroll 0.
                    arrowLayoutParam2.gravity = 83;
                    arrowLayoutParam2.leftMargin = (int) (10 * this.density);
                    PopupWindow popupWindow6 = tooltipPopup;
                    popupWindow6.showAsDropDown(mView, (int) (20 * this.density), mView.getScrollY() - mView.getMeasuredHeight() - tooltipHeight, 51);

                }
                else {
                    ZCFieldType fieldType = this.zcField.fieldType;
                    if (fieldType != ZCFieldType.NAME && fieldType != ZCFieldType.ADDRESS && fieldType != ZCFieldType.URL) {
                        PopupWindow popupWindow8 = tooltipPopup;
                        LinearLayout linearLayout2 = this.fieldLinearlayout;
                        popupWindow8.showAsDropDown(mView, (linearLayout2.getWidth() / 2) - (tooltipView.getMeasuredWidth() / 2) - (int) (10 * this.density), mView.getScrollY() - mView.getMeasuredHeight() - tooltipHeight, 51);
                    }
                    else {
                        PopupWindow popupWindow8 = tooltipPopup;
                        LinearLayout linearLayout2 = this.fieldLinearlayout;
                        // NAME, ADDRESS and URL fields are raised a further 45 dp.
                        popupWindow8.showAsDropDown(mView, (linearLayout2.getWidth() / 2) - (tooltipView.getMeasuredWidth() / 2) - (int) (10 * this.density), mView.getScrollY() - mView.getMeasuredHeight() - tooltipHeight - (int) (45 * this.density), 51);
                    }

                }
            }
            else {
                // The side-by-side error and normal tooltips above the view also subtract 45 dp,
                // and these offsets use laid-out heights rather than measured ones.
                if (isErrorTooltip) {
                    if (formLayoutType == 2) {
                        ViewGroup.LayoutParams layoutParams5 = customTooltipArrowDown.getLayoutParams();
                        FrameLayout.LayoutParams arrowLayoutParam2 = (FrameLayout.LayoutParams) layoutParams5;
                        arrowLayoutParam2.gravity = 83;
                        int leftMargin = arrowLayoutParam2.leftMargin = (int) (10 * this.density);
                        PopupWindow popupWindow6 = tooltipPopup;
                        popupWindow6.showAsDropDown(mView, leftMargin, mView.getScrollY() - mView.getHeight() - tooltipView.getHeight() - (int) (45 * this.density), 51);
                    }
                    else {
                        ViewGroup.LayoutParams layoutParams2 = customTooltipArrowDown.getLayoutParams();
                        FrameLayout.LayoutParams arrowLayoutParam2 = (FrameLayout.LayoutParams) layoutParams2;
                        // Gravity 85 is BOTTOM|RIGHT, the above-the-view counterpart of the
                        // TOP|RIGHT case for type 3.
                        arrowLayoutParam2.gravity = 85;
                        arrowLayoutParam2.rightMargin = (int) (20 * this.density);
                        PopupWindow popupWindow6 = tooltipPopup;
                        popupWindow6.showAsDropDown(mView, -tooltipView.getMeasuredWidth(), mView.getScrollY() - mView.getHeight() - tooltipView.getHeight() - (int) (45 * this.density), 53);
                    }
                } else {
                    PopupWindow popupWindow7 = tooltipPopup;
                    popupWindow7.showAsDropDown(mView, ((int) (getResources().getDisplayMetrics().widthPixels * 0.4)) + ((int) ((10.0f * this.density) + 0.5f)), mView.getScrollY() - mView.getHeight() - tooltipView.getHeight() - (int) (45 * this.density), 51);
                }
            }
        }
    }

    // Grows the field row so that a wrapped display name fits beside the value
    public final void adjustFieldLayoutHeight(ZCCustomTextView displayNameTxt) {
        // The name's maximum width is 40% of the screen width minus the indent: at 1080 px and
        // density 3 the indent is (int)(54.5) = 54, giving (int)(1026 × 0.4) = 410 px.
        Display display = this.defaultDisplay;
        int width = display.getWidth();
        float indent = nameIndentDp;
        displayNameTxt.measure(View.MeasureSpec.makeMeasureSpec((int) ((width - (int) (indent * this.density + 0.5F)) * 0.4), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = displayNameTxt.getMeasuredHeight();
        View inflate = this.fieldView;
        LinearLayout fieldLayout = (LinearLayout) inflate.findViewById(R.id.fieldLayout);
        // The row's minimum height is raised only when the wrapped name is taller than 48 dp,
        // which is (int)(144.5) = 144 px at density 3; shorter names leave it unchanged.
        if (measuredHeight > (int) (48.0F * this.density + 0.5F)) {
            fieldLayout.setMinimumHeight(measuredHeight);
        }
    }

    public final int getAppTheme() {
        return this.appTheme;
    }

    public final CustomDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final int getCursorDrawableId() {
        return this.cursorDrawableId;
    }

    public final Display getDefaultDisplay() {
        return this.defaultDisplay;
    }

    public final LinearLayout getFieldLinearlayout() {
        return this.fieldLinearlayout;
    }

    public final String getFieldNameColor() {
        return this.fieldNameColor;
    }

    public final String getFieldNameFont() {
        return this.fieldNameFont;
    }

    public final int getFieldNameSize() {
        return this.fieldNameSize;
    }

    public final int getFieldNameStyle() {
        return this.fieldNameStyle;
    }

    public final String getFieldValueColor() {
        return this.fieldValueColor;
    }

    public final String getFieldValueFont() {
        return this.fieldValueFont;
    }

    public final int getFieldValueSize() {
        return this.fieldValueSize;
    }

    public final int getFormLayoutType() {
        return this.formLayoutType;
    }

    public final FormFragment getFragment() {
        return this.fragment;
    }

    public final FieldValue2 getRecValue() {
        return this.recValue;
    }

    /**
     * Returns the inflated root layout stored in fieldView.
     */
    public final View getV() {
        return this.fieldView;
    }

    public final FormField getZcField() {
        return this.zcField;
    }

    public final void setAppTheme(int i) {
        this.appTheme = i;
    }

    public final void setBottomSheetDialogFragment(CustomDialogFragment customDialogFragment) {
        this.bottomSheetDialogFragment = customDialogFragment;
    }

    public final void setCursorDrawableId(int i) {
        this.cursorDrawableId = i;
    }

    public final void setDefaultDisplay(Display display) {
        this.defaultDisplay = display;
    }

    /**
     * Changes only the three text types and lookup types; any other type is left unchanged. The
     * disable animation dims to 30% opacity with zero duration and keeps that state, so the change
     * is immediate.
     */
    public final void setFieldEnabled(boolean z) {
        ZCFieldType fieldType = this.zcField.fieldType;
        Animation disableAnimation = new AlphaAnimation(1.0f, 0.3f);
        disableAnimation.setDuration(0L);
        disableAnimation.setFillAfter(true);
        FieldValue2 fieldValue = this.zcField.fieldValue;
        // getChildAt(0) must be the row added in bindField; calling this before bindField, or for
        // a type that added no row, fails the cast or lookup.
        if (fieldType == ZCFieldType.SINGLE_LINE || fieldType == ZCFieldType.NUMBER || fieldType == ZCFieldType.PASSWORD) {
            View childAt = getChildAt(0);
            LinearLayout rootlayout = (LinearLayout) childAt;
            View childAt2 = this.fieldView;
            ZCCustomEditText textbox = (ZCCustomEditText) childAt2.findViewById(R.id.fieldValueEditText);
            View childAt3 = this.fieldView;
            TextView DisplayName = (ZCCustomTextView) childAt3.findViewById(R.id.fieldDispalyName);
            View childAt4 = this.fieldView;
            LinearLayout toolTipLinearLayout = (LinearLayout) childAt4.findViewById(R.id.ToolTipView);
            View childAt5 = findViewById(R.id.fieldLayout);
            LinearLayout fieldLayout = (LinearLayout) childAt5;
            // Disabled rows get the disabled name color and the dim animation, while enabling
            // restores fieldNameColor and clears the animation.
            if (!z) {
                DisplayName.setTextColor(getResources().getColor(R.color.field_name_disabled_color));
                fieldLayout.startAnimation(disableAnimation);
            } else {
                DisplayName.setTextColor(Color.parseColor("#" + this.fieldNameColor));
                fieldLayout.clearAnimation();
            }

            rootlayout.setEnabled(z);
            textbox.setEnabled(z);
            // The scan/password button in the row is enabled or disabled with the rest of the
            // field.
            if (fieldType != ZCFieldType.SUB_FORM) {
                View childAt6 = this.fieldView;
                LinearLayout passwordInputbutton = (LinearLayout) childAt6.findViewById(R.id.scanInputButton);
                passwordInputbutton.setEnabled(z);
            }
        } else if (FieldTypeUtil.isLookupField(fieldType)) {
            View childAt7 = getChildAt(0);
            LinearLayout rootlayout2 = (LinearLayout) childAt7;
            View childAt8 = this.fieldView;
            ZCCustomEditText textbox2 = (ZCCustomEditText) childAt8.findViewById(R.id.fieldValueEditText);
            View childAt12 = this.fieldView;
            TextView DisplayName2 = (ZCCustomTextView) childAt12.findViewById(R.id.fieldDispalyName);
            View childAt13 = findViewById(R.id.fieldLayout);
            LinearLayout fieldLayout2 = (LinearLayout) childAt13;
            View childAt14 = this.fieldView;
            ZCCustomEditText allowOtherChoiceEditText = (ZCCustomEditText) childAt14.findViewById(R.id.allowOtherChoiceEdittext);
            View childAt15 = this.fieldView;
            LinearLayout checkboxtoolTipLinearLayout = (LinearLayout) childAt15.findViewById(R.id.toolTipViewLayout);
            // Single-valued CHECKBOXES or RADIO fields with at most 10 choices use the inline
            // tooltip layout instead; the fieldValue cast requires a ChoicePagingState.
            if (!(this.zcField.multiValued || !(fieldType == ZCFieldType.CHECKBOXES || fieldType == ZCFieldType.RADIO)) && ((ChoicePagingState) fieldValue).choices.size() <= 10) {
                View childAt16 = this.fieldView;
                checkboxtoolTipLinearLayout = (LinearLayout) childAt16.findViewById(R.id.inlineChoiceToolTipViewLayout);
            }
            if (!z) {
                DisplayName2.setTextColor(getResources().getColor(R.color.field_name_disabled_color));
                checkboxtoolTipLinearLayout.startAnimation(disableAnimation);
                fieldLayout2.startAnimation(disableAnimation);
            } else {
                DisplayName2.setTextColor(Color.parseColor("#" + this.fieldNameColor));
                fieldLayout2.clearAnimation();
                checkboxtoolTipLinearLayout.clearAnimation();
            }
            View childAt17 = this.fieldView;
            LinearLayout addNewRecordButtonLayout = (LinearLayout) childAt17.findViewById(R.id.lookUpAddNewEntryButton);
            View childAt18 = this.fieldView;
            // fieldLayout2 is reassigned here, so the enabled flag below goes to the value
            // container while the dim animation stays on the fieldLayout found earlier.
            fieldLayout2 = (LinearLayout) childAt18.findViewById(R.id.fieldValueContainerLayout);
            addNewRecordButtonLayout.setEnabled(z);
            rootlayout2.setEnabled(z);
            fieldLayout2.setEnabled(z);
            textbox2.setEnabled(z);
            allowOtherChoiceEditText.setEnabled(z);
        }
    }

    public final void setFieldLinearlayout(LinearLayout linearLayout) {
        this.fieldLinearlayout = linearLayout;
    }

    public final void setFieldNameColor(String str) {
        this.fieldNameColor = str;
    }

    public final void setFieldNameFont(String str) {
        this.fieldNameFont = str;
    }

    public final void setFieldNameSize(int i) {
        this.fieldNameSize = i;
    }

    public final void setFieldNameStyle(int i) {
        this.fieldNameStyle = i;
    }

    public final void setFieldValueColor(String str) {
        this.fieldValueColor = str;
    }

    public final void setFieldValueFont(String str) {
        this.fieldValueFont = str;
    }

    public final void setFieldValueSize(int i) {
        this.fieldValueSize = i;
    }

    /**
     * Uses the model's isHidden to choose between GONE and VISIBLE, so hidden fields take no space
     * in the form.
     */
    public final void setFieldVisiblity(FormField zcField2) {
        if (zcField2.isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    public final void setLongPress(boolean z) {
    }

    public final void setRecValue(FieldValue2 fieldValue2) {
        this.recValue = fieldValue2;
    }

    public final void setV(View view) {
        this.fieldView = view;
    }
}
