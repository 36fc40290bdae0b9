/*
 * Builds one form field's input row: a label, a bordered value box holding an edit text, an
 * optional type icon and an optional scanner icon, all set up in the constructor from the field's
 * type and the theme. Typed text passes through a TextWatcher into the record value model, as raw
 * number data for number fields, HTML for rich text and plain text otherwise, unless the form
 * fragment's isFormLoaded2 flag is set. Date, date-time and time fields are not typed into: a
 * click opens a picker bottom sheet, and its result goes to both the model and the box. On focus
 * loss an email is checked or a number is reformatted before the presenter hears of the field. The
 * lifecycle overrides let the form flash the border, clear or show the error line, focus the
 * field, enable or disable it, reload its text and hide it.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.recordValue.TextRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.UrlRecordValue;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.DecimalDigitsInputFilter;
import com.zoho.creator.ui.form.NumberFormattingInputFilter;
import com.zoho.creator.framework.model.components.form.ZCUserInput;
import com.zoho.creator.framework.utils.NumberFormattingUtil;
import android.os.Bundle;
import android.util.Log;
import kotlin.Unit;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.URLSpan;
import android.util.Patterns;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.List;

public final class SingleLineFieldView extends FormFieldView {
    /**
     * Because inflate is given this view as the parent, the layout is attached here and the
     * returned root is this view itself, so every lookup through rootView searches this field's
     * own row.
     */
    public final View rootView;
    /**
     * The field's record value. It is read for the initial text, the numeric hint and the picker's
     * initial value, and it is written by setTextValue, which casts it to either UrlRecordValue or
     * TextRecordValue.
     */
    public final ZCRecordValueNew valueModel;
    /**
     * The presenter from the cell source. Its formFragment serves the picker, the scanner and the
     * text watcher, and its onFieldValueChanged is called whenever this field's value or error
     * state changes.
     */
    public final FieldPresenter fieldSettings;

    /**
     * The order of steps matters. The layout is inflated before any lookup. valueModel is read
     * before setHintText, because numeric hints depend on it. The stored text is set before
     * setMaxCharInputFilter, because TextView applies its filters to setText as well. onDisplay
     * and onClear run last, so visibility and enabled state match the field from the start.
     */
    public SingleLineFieldView(@NonNull final Context context, @NonNull final ZCField field,
                               @NonNull final SourceCursor cellSource) {
        super(context, field, cellSource);
        rootView = LayoutInflater.from(context).inflate(R.layout.singleline_new_theme, this);
        float density = context.getResources().getDisplayMetrics().density;
        valueModel = field.getRecordValueNew();
        fieldSettings = cellSource.presenter;
        final ZCCustomTextView zcTextView = (ZCCustomTextView) rootView.findViewById(R.id.fieldDispalyName);
        final ZCCustomEditText zcEditText = (ZCCustomEditText) rootView.findViewById(R.id.fieldValueEditText);
        zcTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        zcTextView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle());
        // Mandatory fields get an asterisk appended to the label. A null display name yields a
        // null label, so appendMandatoryAsterisk is never called with null.
        zcTextView.setText(getZcField().isMandatory()
                ? (getZcField().getDisplayName() != null ? appendMandatoryAsterisk(getZcField().getDisplayName()) : null)
                : getZcField().getDisplayName());
        zcEditText.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getTextColor());
        zcEditText.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        zcEditText.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        zcEditText.setBackgroundColor(Color.TRANSPARENT);
        // The automation id is scoped by the display name, so two fields with the same display
        // name would share the same id.
        AutomationTestIdViewExtKt.setAutomationTestId(zcEditText, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        ConstraintLayout containerEditText = (ConstraintLayout) rootView.findViewById(R.id.fieldValueEditTextContainer);
        // The box gets a new GradientDrawable. onInitialize later casts this background to
        // GradientDrawable to animate its stroke, so whatever is set here must stay of that type.
        containerEditText.setBackground(getDefaultBackgroundDrawable());
        ZCCustomEditText fieldValueEditText = rootView.findViewById(R.id.fieldValueEditText);
        ConstraintLayout fieldValueEditTextContainer = (ConstraintLayout) rootView.findViewById(R.id.fieldValueEditTextContainer);

        // With description type 2 the message sits permanently in an inline row under the box.
        // Type 1 is handled in onValueFocusChange as a popup shown on focus.
        if(getZcField().getDescriptiontype() == 2){
            String message = getZcField().getDescriptionMessage();
            LinearLayout ToolTipView = (LinearLayout)  rootView.findViewById(R.id.ToolTipView);
            ToolTipView.setVisibility(View.VISIBLE);
            ZCCustomTextView ToolTipText =  rootView.findViewById(R.id.ToolTipTextView);
            ToolTipText.setText(message);
            ToolTipText.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        // Picks the keyboard and editing behaviour from the field type. Types not listed keep the
        // layout's defaults.
        switch (getZcField().getType()) {
            case EMAIL:
                zcEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case DATE:
            case DATE_TIME:
            case TIME:
                // Date-like fields cannot take focus or show a cursor, so no keyboard appears.
                // Taps reach the picker listeners installed further down.
                zcEditText.setCursorVisible(false);
                zcEditText.setFocusable(false);
                zcEditText.setClickable(false);
                break;
            case PERCENTAGE:
                zcEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case CURRENCY: {
                // The number format code decides the keypad. For example, code 3 yields "," and
                // the phone keypad, while code 0 yields "." and the signed decimal number keypad.
                int sortOrder = numberFormatCode();
                // formats 3 and 4 use a comma as decimal separator, which needs the phone keypad
                String decimalSeparator = sortOrder != 0 && sortOrder != 1 && sortOrder != 2
                        && (sortOrder == 3 || sortOrder == 4) ? "," : ".";
                if (decimalSeparator.equals(".")) {
                    zcEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    break;
                }
                zcEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            }
            case MULTI_LINE:
            case ADDRESS:
            case RICH_TEXT:
                // Turns the box into a wrapping, top-aligned text area. The length filter set here
                // does not last: setMaxCharInputFilter replaces it later, leaving no filter for
                // MULTI_LINE and a LengthFilter of maxChar for ADDRESS and RICH_TEXT.
                zcEditText.setSingleLine(false);
                zcEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                        | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                zcEditText.setHorizontallyScrolling(false);
                zcEditText.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                zcEditText.setLineSpacing(1.0f, 1.0f);
                zcEditText.clearFocus();
                zcEditText.setGravity(Gravity.TOP);
                zcEditText.setVerticalScrollBarEnabled(true);
                zcEditText.setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
                zcEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
                break;
            case DROPDOWN:
            case FORMULA:
            case AUTO_NUMBER:
            case EXTERNAL_LINK:
                // These types only display a value here. onClear, which runs at the end of the
                // constructor, sets the edit text's enabled state again from isFieldDisabled and
                // the manual-entry flag.
                zcEditText.setEnabled(false);
                break;
            case SINGLE_LINE:
            case NAME:
            case URL:
                // setRawInputType sets the content type but leaves the key listener in place.
                // IME_ACTION_NEXT is delivered to the editor action listener that
                // setFieldProperties installs.
                zcEditText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                zcEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                break;
            case NUMBER:
                zcEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case DECIMAL:
                zcEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED
                        | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                break;
        }
        // A single view serves as the info icon: currency fields show their currency text in it,
        // and the percentage, email and date-like types show a tinted drawable.
        ZCCustomTextView iconsTextView = rootView.findViewById(R.id.fieldInfoIcon);

        switch (getZcField().getType()) {
            case CURRENCY:
                iconsTextView.setVisibility(VISIBLE);
                // Wrap-content width lets a currency code of any length fit. The 8 dp right
                // padding is computed from the system display density.
                iconsTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                AutomationTestIdViewExtKt.setAutomationTestId(iconsTextView, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.CURRENCY_TYPE));
                iconsTextView.setPadding(iconsTextView.getPaddingLeft(), iconsTextView.getPaddingTop(), (int) (Resources.getSystem().getDisplayMetrics().density * 8), iconsTextView.getPaddingBottom());
                iconsTextView.setText(getZcField().getCurrencyType());
                iconsTextView.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
                iconsTextView.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
                break;

            case PERCENTAGE:
                iconsTextView.setVisibility(VISIBLE);
                Drawable percentageIcon = iconsTextView.getContext().getDrawable(R.drawable.percentage_icon);
                // If the drawable cannot be loaded, the view stays visible but shows no icon. The
                // same holds for each icon case below.
                if (percentageIcon != null) {
                    percentageIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor(), percentageIcon);
                    iconsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(percentageIcon, null, null, null);
                }
                break;
            case EMAIL:
                iconsTextView.setVisibility(VISIBLE);
                Drawable emailIcon = iconsTextView.getContext().getDrawable(R.drawable.mail_icon);
                if (emailIcon != null) {
                    emailIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor(), emailIcon);
                    iconsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(emailIcon, null, null, null);
                }
                break;
            case DATE:
                iconsTextView.setVisibility(VISIBLE);
                Drawable dateIcon = iconsTextView.getContext().getDrawable(R.drawable.date_icon);
                if (dateIcon != null) {
                    dateIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor(), dateIcon);
                    iconsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(dateIcon, null, null, null);
                }
                break;
            case DATE_TIME:
                iconsTextView.setVisibility(VISIBLE);
                Drawable dateTimeIcon = iconsTextView.getContext().getDrawable(R.drawable.date_time_icon);
                if (dateTimeIcon != null) {
                    dateTimeIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor(), dateTimeIcon);
                    iconsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(dateTimeIcon, null, null, null);
                }
                break;
            case TIME:
                iconsTextView.setVisibility(VISIBLE);
                Drawable timeIcon = iconsTextView.getContext().getDrawable(R.drawable.time_icon);
                if (timeIcon != null) {
                    timeIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getIconColor(), timeIcon);
                    iconsTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(timeIcon, null, null, null);
                }
                break;
            default:
                break;
        }

        ZCUserInput fieldOptions = getZcField().getZcUserInput();
        // Captured after the icon switch, so it is true only when a type icon or currency text is
        // showing. It decides whether a divider is needed between that icon and the scanner icon.
        boolean iconTextViewVisible = iconsTextView.getVisibility() == VISIBLE;
        if (fieldOptions != null) {
            // The scanner icon appears only when the field's user-input settings enable QR or
            // barcode entry. A null settings object shows neither the scanner icon nor the
            // divider.
            if (fieldOptions.isQRCode() || fieldOptions.isBarCode()) {
                ZCCustomTextView barCodeScannerIcon = (ZCCustomTextView) rootView.findViewById(R.id.barCodeScannerIcon);
                Drawable scannerIcon = barCodeScannerIcon.getContext().getDrawable(R.drawable.bar_code_scan_icon);
                if (scannerIcon != null) {
                    scannerIcon = tintWith(ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getAccent(), scannerIcon);
                    barCodeScannerIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(scannerIcon, null, null, null);
                }
                barCodeScannerIcon.setVisibility(VISIBLE);
                if (iconTextViewVisible) {
                    View iconsDivider = rootView.findViewById(R.id.iconsDivider);
                    iconsDivider.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
                    iconsDivider.setVisibility(VISIBLE);
                }
            }
        }

        setHintText(fieldValueEditText);

        // Text is written only when the model holds something, so an empty value leaves the hint
        // from setHintText visible. Number types are reformatted through NumberFormattingUtil
        // with the field's number format, and other types are shown as stored.
        if (valueModel.getFieldValue().length() > 0) {
            if (ZCFieldType.Companion.isNumberField(getZcField().getType())) {
                String text = valueModel.getFieldValue();
                zcEditText.setText(NumberFormattingUtil.INSTANCE.rawDataToGivenFormat(text, numberFormatCode()));
            } else {
                zcEditText.setText(valueModel.getFieldValue());
            }
        }

        // Filters are installed after the initial text, so a stored value longer than maxChar, or
        // with more decimals than the field allows, is not cut when first shown.
        setMaxCharInputFilter(fieldValueEditText);

        if (getZcField().getType() == ZCFieldType.DATE || getZcField().getType() == ZCFieldType.DATE_TIME ||
                getZcField().getType() == ZCFieldType.TIME) {
            ConstraintLayout valueContainer = (ConstraintLayout) rootView.findViewById(R.id.fieldValueEditTextContainer);
            ZCCustomEditText editText = (ZCCustomEditText) rootView.findViewById(R.id.fieldValueEditText);
            // The container is made clickable so a tap anywhere on the box, not just on the text,
            // opens the picker.
            valueContainer.setClickable(true);
            // Opens the date/time picker; the picked value is written back to this edit text.
            View.OnClickListener fieldClickListener = v -> {
                // The presenter is marked busy and any error line is cleared before the sheet
                // opens.
                fieldSettings.setBusy(true);
                onUpdateState();
                DateTimeBottomSheetFragment dateTimeFragment = new DateTimeBottomSheetFragment();
                String dateFormat;
                // Child fields take the date format of their subform's parent form; top-level
                // fields use their own form's format.
                ZCForm ownerForm;
                if (getZcField().isSubformField()) {
                    ownerForm = getZcField().getBaseForm().getBaseSubFormField().getBaseForm();
                } else {
                    ownerForm = getZcField().getBaseForm();
                }
                dateFormat = ownerForm.getDateFormat();
                ZCFieldType pickerFieldType = getZcField().getType();
                String pickerType;
                // The outer check lets only these three types in, so the default branch returns
                // before any sheet is built.
                switch (pickerFieldType) {
                    case DATE:
                        pickerType = "DATE";
                        break;
                    case DATE_TIME:
                        pickerType = "DATE_TIME";
                        break;
                    case TIME:
                        pickerType = "TIME";
                        break;
                    default:
                        Log.w("SingleLineFieldView", "Unsupported field type for date/time picker");
                        return;
                }
                // The form fragment's saved state goes into the bundle first. The picker keys are
                // put afterwards, so they replace any entries of the same name from that state.
                Bundle bundle6 = new Bundle();
                FormFragment formFragment = fieldSettings.formFragment;
                formFragment.onSaveInstanceState(bundle6);
                bundle6.putString("picker_type", pickerType);
                bundle6.putString("initial_value", valueModel.getFieldValue());
                bundle6.putBoolean("is24HourFormat", ownerForm.is24HourFormat());
                bundle6.putString("field_name", getZcField().getDisplayName());
                bundle6.putString("date_format", dateFormat);
                dateTimeFragment.setArguments(bundle6);
                // The picked value is stored in the model and then shown. setText also runs the
                // text watcher, which writes the model again unless isFormLoaded2 is set. The
                // callback returns Unit.INSTANCE because it is a Kotlin function type.
                dateTimeFragment.setOnDateTimeSelected(fillValue -> {
                    ZCFieldType selectedType = getZcField().getType();
                    if (selectedType == ZCFieldType.DATE || selectedType == ZCFieldType.TIME || selectedType == ZCFieldType.DATE_TIME) {
                        setTextValue(fillValue);
                    }
                    editText.setText(fillValue);
                    // An empty fill value leaves both icons as they were.
                    if (fillValue.length() > 0) {
                        ((ZCCustomTextView) findViewById(R.id.fieldInfoIcon)).setVisibility(View.GONE);
                        ((ZCCustomTextView) findViewById(R.id.clear_value_close_circle_icon)).setVisibility(View.VISIBLE);
                    }
                    fieldSettings.onFieldValueChanged(getZcField());
                    return Unit.INSTANCE;
                });
                // The sheet is hosted by the form fragment's child fragment manager under a fixed
                // tag.
                dateTimeFragment.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
            };

            // setOnClickListener makes the edit text clickable again after the earlier
            // setClickable(false). Taps on the text itself therefore open the picker, while the
            // text still cannot take focus.
            valueContainer.setOnClickListener(fieldClickListener);
            editText.setOnClickListener(fieldClickListener);

            ZCCustomTextView closeCircleIcon = (ZCCustomTextView) findViewById(R.id.clear_value_close_circle_icon);
            closeCircleIcon.setOnClickListener(v -> {
                // Clearing empties both the box and the model before the presenter is told, so it
                // sees the empty value.
                editText.setText("");
                setTextValue("");
                // The clear icon hides and the info icon takes its place.
                closeCircleIcon.setVisibility(View.GONE);
                ((ZCCustomTextView) findViewById(R.id.fieldInfoIcon)).setVisibility(View.VISIBLE);
                fieldSettings.onFieldValueChanged(getZcField());
            });
        }

        ZCCustomTextView barCodeScannerIcon = (ZCCustomTextView) rootView.findViewById(R.id.barCodeScannerIcon);
        // The listener is attached for every field type, but the icon is visible only when
        // scanning is enabled. onValueChanged may also trigger it through performClick.
        AutomationTestIdViewExtKt.setAutomationTestId(barCodeScannerIcon, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.BARCODE_SCANNER_ICON));
        // The icon opens the scanner (ZCScannerActivity); the scanned text comes back to the form
        // fragment for this field.
        barCodeScannerIcon.setOnClickListener(v -> {
            FormFragment formFragment = fieldSettings.formFragment;
            // The field is recorded as focused, and other field focus is cleared, before the
            // scanner launches.
            formFragment.setFocusedField(getZcField());
            formFragment.clearFieldFocus();
            FormUtils.launchScanner(getZcField(), formFragment.requireContext(), formFragment);
        });
        ZCFieldType fieldType = getZcField().getType();
        fieldValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Scanned spans are added only for email fields while this field's own edit text
                // has focus and s is its text.
                if (fieldType == ZCFieldType.EMAIL && currentFocusView() != null) {
                    View focusedView = currentFocusView();
                    if (focusedView == fieldValueEditText && fieldValueEditText.getText().hashCode() == s.hashCode()) {
                        fieldSettings.formFragment.addScannedSpans(fieldValueEditText, s, fieldType, valueModel, SingleLineFieldView.this);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The fragment is put into its loading state on every text change, before the
                // model is updated.
                FormFragment fragment = fieldSettings.formFragment;
                fragment.setLoadingState(true);
                SpannableStringBuilder builder = new SpannableStringBuilder(s);
                if (fieldType == ZCFieldType.RICH_TEXT && !fragment.isInTransition) {
                    // Turn web URLs into links, then put the text back keeping the selection.
                    Matcher matcher = Patterns.WEB_URL.matcher(s);
                    // The first find only tests whether any URL is present. reset then restarts
                    // the scan from the beginning, so every match gets its own URLSpan.
                    if (matcher.find()) {
                        matcher.reset();
                        while (matcher.find()) {
                            int urlStart = matcher.start();
                            int urlEnd = matcher.end();
                            String url = s.subSequence(urlStart, urlEnd).toString();
                            builder.setSpan(new URLSpan(url), urlStart, urlEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        int selectionStart = fieldValueEditText.getSelectionStart();
                        int selectionEnd = fieldValueEditText.getSelectionEnd();
                        // The watcher is removed while the spanned text is written back. Without
                        // this, setText would call onTextChanged again and re-enter this block. It
                        // is added back once the selection is restored.
                        fieldValueEditText.removeTextChangedListener(this);
                        fieldValueEditText.setText(builder);
                        // The selection is clamped to the new length.
                        int length = fieldValueEditText.getText().length();
                        if (selectionStart > length) {
                            selectionStart = length;
                        }
                        if (selectionEnd > length) {
                            selectionEnd = length;
                        }
                        fieldValueEditText.setSelection(selectionStart, selectionEnd);
                        fieldValueEditText.addTextChangedListener(this);
                    }
                }
                // The model follows the text only while isFormLoaded2 is false. Number fields
                // store raw data, converted back from the display format by the field's number
                // format code. Rich text stores Html.toHtml of the builder, so the URLSpans become
                // anchor tags.
                if (!fragment.isFormLoaded2) {
                    if (ZCFieldType.Companion.isNumberField(fieldType)) {
                        setTextValue(NumberFormattingUtil.INSTANCE.givenFormatToRawData(s.toString(), numberFormatCode()));
                    } else if (fieldType == ZCFieldType.RICH_TEXT && !fragment.isInTransition) {
                        setTextValue(Html.toHtml(builder));
                    } else {
                        setTextValue(s.toString());
                    }
                }
                // On-user-input handling runs only for fields that declare it, and only when the
                // form is neither in its isFormLoaded2 state nor read-only. The fragment is made
                // editable just for the duration of the call.
                if (getZcField().isHasOnUserInput() && !fragment.isFormLoaded2 && !fragment.isReadOnly()) {
                    fragment.setEditable(true);
                    fragment.checkAndCallOnUserInput(getZcField());
                    fragment.setEditable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Single-line fields drop a trailing newline.
                if (fieldType != ZCFieldType.MULTI_LINE && fieldType != ZCFieldType.RICH_TEXT) {
                    // s.replace notifies the watchers again. Each pass removes one trailing
                    // newline, so pasted text ending in several newlines is trimmed one per pass
                    // until none remain.
                    if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
                        s.replace(s.length() - 1, s.length(), "");
                    }
                }
            }
        });
        setFieldProperties(fieldValueEditText);
        // External-link fields are marked hidden just before onDisplay, so they end up with GONE
        // visibility.
        if (getZcField().getType() == ZCFieldType.EXTERNAL_LINK) {
            getZcField().setHidden(true);
        }
        onDisplay();
        onClear();
    }

    /**
     * Sets a format hint for date-like fields and a placeholder for numeric ones. Date hints use
     * the field's own base form. For example, a 12-hour form gives a DATE_TIME hint of its date
     * format followed by " hh:mm:ss A". The hint is set only here, so onRefresh does not update
     * it.
     */
    private void setHintText(ZCCustomEditText fieldValueEditText) {
        String afterAMorPMTimeFormatter = "hh:mm:ss A";
        switch (getZcField().getType()) {
            case EMAIL:
                fieldValueEditText.setHint(getContext().getResources().getString(R.string.form_field_newtheme_email_hint));
                return;
            case DATE:
                String dateHint = getZcField().getBaseForm().getDateFormat();
                fieldValueEditText.setHint(dateHint);
                return;
            case DATE_TIME:
                String dateHint1 = getZcField().getBaseForm().getDateFormat();
                dateHint1 = dateHint1 + " " + (getZcField().getBaseForm().is24HourFormat() ? "HH:mm:ss" : afterAMorPMTimeFormatter);
                fieldValueEditText.setHint(dateHint1);
                return;
            case TIME:
                String timeHint = getZcField().getBaseForm().is24HourFormat() ? "HH:mm:ss" : afterAMorPMTimeFormatter;
                fieldValueEditText.setHint(timeHint);
                return;
            case NUMBER:
            case AUTO_NUMBER:
            case DECIMAL:
            case CURRENCY:
            case PERCENTAGE:
                // With a value the hint is blank. Otherwise an empty numeric field shows "-NA-".
                if(valueModel.getFieldValue().length() > 0){
                    fieldValueEditText.setHint("");
                }else{
                    fieldValueEditText.setHint("-NA-");
                }
                return;
            default:
                return;
        }
    }

    /**
     * Replaces every filter on the box. It is called from the constructor and from onRefresh.
     * Number types get a digit filter that takes maxChar and decimalLength. MULTI_LINE ends with
     * an empty filter array because its list is cleared, and all other types get a LengthFilter of
     * maxChar.
     */
    private void setMaxCharInputFilter(ZCCustomEditText zcEditText) {
        ZCFieldType fieldType = getZcField().getType();
        if (ZCFieldType.Companion.isNumberField(fieldType)) {
            // The separator-aware filter is used only for types that support number formatting.
            // Other numeric types get DecimalInputFilter with maxChar and width.
            if (ZCFieldType.Companion.isNumberFormattingSupported(fieldType)) {
                final List<InputFilter> dateInputFilter = new ArrayList<>();
                dateInputFilter.add(new NumberFormattingInputFilter(getZcField().getMaxChar(),
                        getZcField().getDecimalLength(),
                        numberFormatCode()));
                zcEditText.setFilters(dateInputFilter.toArray(new InputFilter[0]));
            } else {
                // Number types without formatting support use DecimalDigitsInputFilter, which
                // takes no number format code.
                zcEditText.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(getZcField().getMaxChar(),
                        getZcField().getDecimalLength())});
            }
        } else {
            final List<InputFilter> inputFilters = new ArrayList<>();
            inputFilters.add(new InputFilter.LengthFilter(getZcField().getMaxChar()));
            if (getZcField().getType() == ZCFieldType.MULTI_LINE) {
                inputFilters.clear();
            }
            zcEditText.setFilters(inputFilters.toArray(new InputFilter[0]));
        }
    }

    /**
     * Flashes the box's border from the stroke colour to the accent and back over one second, with
     * a 1 dp stroke taken from system density. It depends on the constructor having set a
     * GradientDrawable background, because of the cast below.
     */
    @Override
    public final void onInitialize() {
        ConstraintLayout mEditPhoneView = rootView.findViewById(R.id.fieldValueEditTextContainer);
        Drawable drawable = mEditPhoneView.getBackground();
        GradientDrawable deselectedBackground = (GradientDrawable) drawable;
        int deselectedBorder = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        int selectedBorder = ContextExtensionsKt.findThemeDetails(getContext()).getColors().content.getAccent();

        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                deselectedBorder, selectedBorder, deselectedBorder);
        colorAnimation.setDuration(1000L);
        colorAnimation.addUpdateListener(animation -> deselectedBackground.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
        colorAnimation.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                mEditPhoneView.setBackground(getDefaultBackgroundDrawable());
            }
        });
        colorAnimation.start();
    }

    /**
     * Builds the resting box: the theme's surface colour, a 12 dp corner and a 1 dp stroke in the
     * border colour, sized with system display density. For example, a density of 2.0 gives a 24
     * px radius and a 2 px stroke. At a density of 0.75 the stroke casts to 0, so the check below
     * skips it.
     */
    public final GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().surface.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        // default corner radius in dp
        float cornerRadius = 12.0f;
        int cornerRadiusValue = (int) (cornerRadius * Resources.getSystem().getDisplayMetrics().density);
        int borderWidthValue = (int) (1 * Resources.getSystem().getDisplayMetrics().density);
        int borderColorValue = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();

        GradientDrawable drawable = new GradientDrawable();
        if (borderWidthValue > 0) {
            drawable.setStroke(borderWidthValue, borderColorValue);
        }
        drawable.setCornerRadius(cornerRadiusValue);
        drawable.setColor(backgroundColor);
        drawable.mutate();
        return drawable;
    }


    /**
     * Hides and empties the error line. Subform fields also reset the model's error flag and
     * message. It is called before the picker opens, on focus gain and after a valid email.
     */
    @Override
    public final void onUpdateState() {
        View view = rootView.findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) rootView.findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.setText("");
        view.setVisibility(View.GONE);
        if (getZcField().isSubformField()) {
            valueModel.setErrorOccured(false);
            valueModel.setErrorMessage("");
        }
    }

    /**
     * Moves the user into the field. When manual entry is disabled, it only launches the scanner,
     * and only if QR or barcode entry is enabled. Date-like fields open the picker through the
     * edit text's click listener. Other fields take focus, put the cursor at the end and show the
     * keyboard after a 100 ms delay, so the focus change can settle first.
     */
    @Override
    public final void onValueChanged() {
        if(getZcField().getZcUserInput() != null && getZcField().getZcUserInput().isManualEntryDisabled()){
            if(getZcField().getZcUserInput() != null && (getZcField().getZcUserInput().isBarCode() || getZcField().getZcUserInput().isQRCode())) {
                ZCCustomTextView barCodeScannerIcon = rootView.findViewById(R.id.barCodeScannerIcon);
                barCodeScannerIcon.performClick();
            }
            return;
        }
        ZCCustomEditText editText = findViewById(R.id.fieldValueEditText);
        ZCFieldType fieldType = getZcField().getType();
        if (fieldType == ZCFieldType.DATE || fieldType == ZCFieldType.DATE_TIME ||
                fieldType == ZCFieldType.TIME) {
            editText.performClick();
        } else {
            Context context = getContext();
            editText.requestFocus();
            editText.setSelection(editText.getText().length());
            editText.postDelayed(() -> ((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT), 100);
        }
    }

    /**
     * Shows the given text as the field's error line, parsed as HTML. The email check uses it.
     * onUpdateState clears it again.
     */
    @Override
    public final void setDisplayValue(@NonNull String text) {
        View view = rootView.findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView mandatoryAlertTextView = rootView.findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.setText(Html.fromHtml(text));
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Disabled fields dim to half opacity, with both the box and the scanner icon disabled.
     * Otherwise the box is editable unless the field's user-input settings disable manual entry,
     * while the scanner icon stays enabled.
     */
    @Override
    public final void onClear() {
        ZCCustomEditText fieldValueEditText = rootView.findViewById(R.id.fieldValueEditText);
        ZCCustomTextView barCodeScannerIcon = rootView.findViewById(R.id.barCodeScannerIcon);
        if (isFieldDisabled()) {
            fieldValueEditText.setEnabled(false);
            barCodeScannerIcon.setEnabled(false);
            animateAlpha(0.5f);
        } else {
            fieldValueEditText.setEnabled(getZcField().getZcUserInput() == null ?
                    true : !getZcField().getZcUserInput().isManualEntryDisabled());
            barCodeScannerIcon.setEnabled(true);
            animateAlpha(1f);
        }
    }

    /**
     * Reloads the box from the model. For number, single-line and email fields the filters are
     * removed first, so setText cannot cut the stored value, and are put back afterwards. Other
     * types keep their filters during setText. The setText also runs the text watcher.
     */
    @Override
    public final void onRefresh() {
        ZCFieldType fieldType = getZcField().getType();
        ZCCustomEditText fieldValueEditText = rootView.findViewById(R.id.fieldValueEditText);
        if (ZCFieldType.Companion.isNumberField(fieldType) || fieldType == ZCFieldType.SINGLE_LINE
                || fieldType == ZCFieldType.EMAIL) {
            fieldValueEditText.setFilters(new InputFilter[]{});
        }

        if (ZCFieldType.Companion.isNumberField(fieldType)) {
            String text = valueModel.getFieldValue();
            fieldValueEditText.setText(NumberFormattingUtil.INSTANCE.rawDataToGivenFormat(text, numberFormatCode()));
        } else {
            fieldValueEditText.setText(valueModel.getFieldValue());
        }

        if (ZCFieldType.Companion.isNumberField(fieldType) || fieldType == ZCFieldType.SINGLE_LINE
                || fieldType == ZCFieldType.EMAIL) {
            setMaxCharInputFilter(fieldValueEditText);
        }
    }

    @Override
    public final void onDisplay() {
        // Visibility follows only the field's hidden flag, using GONE so a hidden field takes no
        // space.
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else
            setVisibility(View.VISIBLE);
    }

    /**
     * Installs the focus handler and the editor action listener. Both read the field type once,
     * here.
     */
    public final void setFieldProperties(ZCCustomEditText fieldValueEditText) {
        ZCFieldType fieldType = getZcField().getType();
        fieldValueEditText.setOnFocusChangeListener((v, hasFocus) -> onValueFocusChange(v, hasFocus, fieldType, fieldValueEditText));
        fieldValueEditText.setOnEditorActionListener(editorDoneListener(fieldType, false));
    }

    /**
     * Focus of the value box: tooltip, the form's focus bookkeeping, then on focus loss the email
     * check or the number formatting before the field is reported; on focus gain number
     * separators are stripped for editing.
     */
    private void onValueFocusChange(View view, boolean hasFocus, ZCFieldType targetType, ZCCustomEditText editText) {
        FieldPresenter presenter = fieldSettings;
        // Description type 1 shows its message as a popup. Any open popup is dismissed on every
        // focus change and shown again only when focus is gained.
        if (getZcField().getDescriptiontype() == 1) {
            if (tooltipPopup != null && tooltipPopup.isShowing()) {
                tooltipPopup.dismiss();
            }
            if (hasFocus) {
                showTooltip(view, false, getZcField().getDescriptionMessage(), getZcField().getType());
            }
        }
        handleFocusChange(view, hasFocus);
        // The branch for losing focus runs only while isFormLoaded2 is false. When that flag is
        // set, a focus loss falls through to the steps below, which run on focus gain.
        if (!hasFocus && !presenter.formFragment.isFormLoaded2) {
            if (targetType == ZCFieldType.EMAIL) {
                String email = editText.getText().toString();
                // An empty email is treated as valid and clears the error.
                if (email.length() > 0) {
                    Pattern pattern = Pattern.compile("^[\\w]([\\w\\-\\!\\.\\+\\'\\&]*)@[a-zA-Z0-9]([\\w\\-\\.]*)(\\.[a-zA-Z]{2,15}(\\.[a-zA-Z]{2}){0,2})$");
                    if (!pattern.matcher(email).matches()) {
                        String errorMessage = getContext().getResources().getString(R.string.form_field_email_enteravalidemail);
                        setDisplayValue(errorMessage);
                        // On failure the error flag is set and the presenter is still notified.
                        // The return skips the clearing steps below.
                        valueModel.setErrorOccured(true);
                        presenter.onFieldValueChanged(getZcField());
                        return;
                    }
                }
                onUpdateState();
                valueModel.setErrorOccured(false);
                presenter.onFieldValueChanged(getZcField());
                return;
            }
            // Formatted-number fields are reformatted on loss; a null result leaves the text.
            if (ZCFieldType.Companion.isNumberField(targetType)) {
                String formatted = NumberFormattingUtil.INSTANCE.rawDataToGivenFormat(editText.getText().toString(), numberFormatCode());
                if (formatted != null) {
                    editText.setText(formatted);
                }
            }
            presenter.onFieldValueChanged(getZcField());
            return;
        }
        // Focus gain: the field is recorded as the form's focused field and any error line is
        // cleared.
        presenter.formFragment.setFocusedField(getZcField());
        onUpdateState();
        // Separators are stripped only when the format is non-zero and there is text.
        int sortOrder = numberFormatCode();
        if (ZCFieldType.Companion.isNumberField(targetType) && sortOrder != 0 && editText.getText().toString().length() > 0) {
            // sortOrder 1 or 2 maps to a comma, 3 to a space, 4 to a period and 5 to an apostrophe.
            String separator = "";
            if (sortOrder == 1 || sortOrder == 2) {
                separator = ",";
            } else if (sortOrder == 3) {
                separator = " ";
            } else if (sortOrder == 4) {
                separator = ".";
            } else if (sortOrder == 5) {
                separator = "'";
            }
            // For example, format 1 turns "1,234,567" into "1234567", and format 4 turns "1.234,5"
            // into "1234,5". When the code is outside 1–5, the separator stays empty.
            editText.setText(editText.getText().toString().replace(separator, ""));
            editText.setTyping(false);
        }
    }

    /** Keeps the text as the field's value: a URL field's value is its URL, the other types' their text. */
    private void setTextValue(String text) {
        // Any model that is neither of these two types makes the cast throw ClassCastException.
        if (valueModel instanceof UrlRecordValue) {
            ((UrlRecordValue) valueModel).setUrl(text);
        } else {
            ((TextRecordValue) valueModel).setTextValue(text);
        }
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
