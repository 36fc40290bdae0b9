/*
 * Renders one phone number form field as a flag, a dial code box and a number box, themed from the
 * context's theme details, and keeps them in step with the field's PhoneNumberRecordValue.
 * Construction picks a starting country and splits any stored number into dial code and national
 * part. It then attaches one TextWatcher to both boxes that writes edits back to the record value
 * and can run the field's user-input script. The dial code changes only through a
 * ChoiceBottomSheetFragment, and the contacts icon starts a contact pick that the form fragment
 * answers; both first share the record value under the "choiceValue" key. Focus loss on the number
 * box validates dial code and number together, and onRefresh rebuilds the boxes from the record
 * value after it changes elsewhere.
 */
package unnamed;

import android.graphics.Color;
import com.zoho.creator.framework.utils.ZOHOCreator;


import kotlin.text.StringsKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.creator.framework.model.components.form.recordValue.composite.PhoneNumberRecordValue;
import com.zoho.creator.ui.base.theme.NewThemeDesignValues;
import com.zoho.creator.framework.model.components.form.ZCFieldType;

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
import android.graphics.drawable.InsetDrawable;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;

import java.util.ArrayList;
import java.util.Iterator;

public final class PhoneNumberFieldView extends FormFieldView {

    /**
     * The inflated layout; onRefresh looks up the flag icon through it.
     */
    public final View rootView;
    /**
     * The cursor's presenter; its formFragment supplies the read-only, loaded, blocking and
     * editable state that the listeners below consult, and it hosts the sheet and the contact
     * pick.
     */
    public final FieldPresenter formContext;
    /**
     * Host activity, found from the context; the cast throws ClassCastException unless the field
     * sits in a ZCBaseActivity. It is used for current focus, system services and the keyboard.
     */
    public final ZCBaseActivity baseActivity;
    /**
     * The field's record value; read at construction and in onRefresh, written by the TextWatcher
     * and the focus check, and handed to the dial code sheet and the contact pick.
     */
    public final PhoneNumberRecordValue phoneData;
    /**
     * The last dial code sheet opened; a tap while it is visible opens no second sheet. Null until
     * the first tap.
     */
    public BottomSheetDialogFragment bottomSheetDialogFragment;

    public PhoneNumberFieldView(Context context, ZCField fieldData, SourceCursor fieldCursor) {
        super(context, fieldData, fieldCursor);
        // Inflating with this view as root attaches the layout here, which every findViewById
        // below relies on.
        View inflatedView = LayoutInflater.from(context).inflate(R.layout.phone_number_new_theme, this);
        rootView = inflatedView;
        float density = context.getResources().getDisplayMetrics().density;
        // The cast throws ClassCastException if the field's record value is not a
        // PhoneNumberRecordValue.
        phoneData = (PhoneNumberRecordValue) fieldData.getRecordValueNew();
        FieldPresenter source = fieldCursor.presenter;
        androidx.fragment.app.Fragment fragment = source.formFragment;
        formContext = source;
        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
        Activity activity = ZCBaseUtilKt.findActivity(context);
        baseActivity = (ZCBaseActivity) activity;
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        fieldDisplayName.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldDisplayName.setTextStyleForNewTheme(NewThemeDesignValues.medium(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle()));
        // Mandatory fields get the asterisk appended; a null display name leaves the label text
        // null in either case.
        fieldDisplayName.setText(getZcField().isMandatory() ? (getZcField().getDisplayName() != null ? appendMandatoryAsterisk(getZcField().getDisplayName()) : null) : getZcField().getDisplayName());
        ZCCustomEditText fieldEditTextDialCode = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
        ZCCustomEditText fieldEditTextPhoneNumber = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
        fieldEditTextDialCode.setBackgroundColor(Color.TRANSPARENT);
        fieldEditTextPhoneNumber.setBackgroundColor(Color.TRANSPARENT);
        fieldEditTextDialCode.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldEditTextDialCode.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        AutomationTestIdViewExtKt.setAutomationTestId(fieldEditTextDialCode, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.PHONE_CODE));
        fieldEditTextPhoneNumber.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldEditTextPhoneNumber.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        AutomationTestIdViewExtKt.setAutomationTestId(fieldEditTextPhoneNumber, FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.VALUE));
        fieldEditTextDialCode.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body));
        fieldEditTextPhoneNumber.setTextStyleForNewTheme(NewThemeDesignValues.regular(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body));
        ((ConstraintLayout) findViewById(R.id.fieldValueEditTextContainer)).setBackground(getDefaultBackgroundDrawable());
        findViewById(R.id.dividerView).setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        ZCCustomTextView mandatoryAlertTextView = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        mandatoryAlertTextView.setTextSize(12.0f);
        // 5dp in pixels for the alert and tooltip padding, truncated; a density of 2.75 gives 13.
        int px = (int) (5 * density);
        mandatoryAlertTextView.setPaddingRelative(px, 0, px, px);
        // Down-arrow at the end of the dial code box, tinted with the border stroke colour and
        // inset 5dp from the text; a null drawable skips the tint and the bounds.
        Drawable drawable = getContext().getDrawable(R.drawable.choice_down_arrow_vector);
        if (drawable != null) {
            drawable.setTint(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        }
        // 3dp in pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        Drawable insetDrawable = new InsetDrawable(drawable, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5.0f, getResources().getDisplayMetrics()), 0, 0, 0);
        fieldEditTextDialCode.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, insetDrawable, (Drawable) null);
        ZCCustomTextView contacctTv = (ZCCustomTextView) findViewById(R.id.contacts_icon);
        int contactsIcon = R.drawable.contacts_icon_vector;
        int tintColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().iconColors.getAccent();
        // The contacts icon is mutated before it is tinted with the accent colour; if the drawable
        // is missing, the icon gets no drawable.
        Drawable drawable2 = contacctTv.getContext().getDrawable(contactsIcon);
        if (drawable2 != null) {
            Drawable drawable3 = tintWith(tintColor, drawable2);
            contacctTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable3, (Drawable) null, (Drawable) null, (Drawable) null);
        }
        fieldEditTextPhoneNumber.setInputType(4099);
        // The dial code box reads left to right and has no cursor or focus, so it cannot be typed
        // in; it changes through the sheet opened by the click listener below.
        fieldEditTextDialCode.setTextDirection(View.TEXT_DIRECTION_LTR);
        fieldEditTextDialCode.setCursorVisible(false);
        fieldEditTextDialCode.setFocusable(false);
        fieldEditTextDialCode.setClickable(false);
        // Focus and editor-action listeners go on the number box only, so the focus validation in
        // onValueFocusChange runs for that box.
        setFieldProperties(fieldEditTextPhoneNumber);
        LinearLayout tooltipView = (LinearLayout) findViewById(R.id.ToolTipView);
        // Description type 2 shows the message inline under the field; type 1 is shown as a popup
        // on focus instead.
        if (getZcField().getDescriptiontype() == 2) {
            tooltipView.setVisibility(View.VISIBLE);
            ZCCustomTextView toolTipText = (ZCCustomTextView) findViewById(R.id.ToolTipTextView);
            toolTipText.setPaddingRelative(px, 0, px, px);
            toolTipText.setText(getZcField().getDescriptionMessage());
            toolTipText.setTextColor(getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor));
        }
        TextView dialCodeText = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
        TextView phoneNumberText = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
        // The default country's region code is set first and stays unless a country is parsed from
        // the stored number below.
        CountryFlagInfo defaultCountry = getDefaultCountryToDisplay();
        String dialCode = defaultCountry.dialCode;
        String countryCode = defaultCountry.countryCode;
        phoneData.setSelectedRegionCode(countryCode);
        String phoneNumber = phoneData.getPhoneNumber();
        // An empty stored number shows only the default dial code and flag; the number box stays
        // empty.
        if (phoneNumber.length() == 0) {
            dialCodeText.setText(dialCode);
            ((ShapeableImageView) findViewById(R.id.flagIcon)).setImageResource(defaultCountry.getFlagResourceId(fragment.requireContext()));
        } else {
            // The result is used as a country code parsed from the stored number; an empty result
            // means none was found.
            countryCode = FormUtils.INSTANCE.formatPhoneNumber(phoneNumber);
            if (countryCode.length() == 0) {
                ((ShapeableImageView) findViewById(R.id.flagIcon)).setImageResource(defaultCountry.getFlagResourceId(fragment.requireContext()));
                dialCodeText.setText(dialCode);
                // The default dial code is stripped only as a prefix: with dial code "+44",
                // "+447700900123" shows "7700900123", while "07700900123" is shown whole.
                if (StringsKt.startsWith(phoneNumber, dialCode, false)) {
                    phoneNumberText.setText(phoneNumber.substring(dialCode.length()));
                } else {
                    phoneNumberText.setText(phoneNumber);
                }
            } else {
                // A parsed country sets the flag if it is known, then its dial code; the number
                // box shows the stored number minus that many leading characters, e.g. "+33" and
                // "+33612345678" leave "612345678".
                CountryFlagInfo countryFlagInfo = FormUtils.INSTANCE.findCountryByCode(countryCode);
                if (countryFlagInfo != null) {
                    ((ShapeableImageView) findViewById(R.id.flagIcon)).setImageResource(countryFlagInfo.getFlagResourceId(fragment.requireContext()));
                }
                dialCode = FormUtils.INSTANCE.getDialCode(countryCode);
                dialCodeText.setText(dialCode);
                phoneNumberText.setText(phoneNumber.substring(dialCode.length()));
                phoneData.setSelectedRegionCode(countryCode);
            }
        }
        // countryCode is the default country's code for an empty number, empty when no country was
        // parsed, or else the parsed code; dialCode matches what the dial code box shows.
        phoneNumberText.setHint(FormUtils.INSTANCE.formatNationalNumber(countryCode, dialCode));
        TextView dialCodeInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
        TextView phoneNumberInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
        LinearLayout mandatoryAlertView = (LinearLayout) findViewById(R.id.mandatoryAlertView);
        // Added only after the initial setText calls above, so the starting text does not fire it;
        // later setText calls, such as those in onRefresh, do.
        TextWatcher fieldTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                formContext.formFragment.setLoadingState(true);
                // Any change hides the mandatory alert and clears the colour filter on the number
                // box's background.
                mandatoryAlertView.setVisibility(View.GONE);
                Drawable background = phoneNumberInput.getBackground();
                background.clearColorFilter();
                phoneNumberInput.setBackgroundDrawable(background);
                // Both boxes are stored as typed unless the form is read-only.
                if (!formContext.formFragment.isReadOnly()) {
                    // An empty number box stores "" rather than the dial code alone, so a bare
                    // code is never saved as a number.
                    if (phoneNumberInput.getText().length() == 0) {
                        phoneData.setDialCode("");
                        phoneData.setPhoneNumber("");
                    } else {
                        phoneData.setDialCode(dialCodeInput.getText().toString());
                        phoneData.setPhoneNumber(phoneNumberInput.getText().toString());
                    }
                }
                // The focus-based update and the script run only while some view in the activity
                // holds focus.
                if (baseActivity.getCurrentFocus() != null) {
                    // Skips value updates during form load so programmatic text does not count as
                    // input; only typing in the number box sets the value.
                    if (!formContext.formFragment.isFormLoaded2 && baseActivity.getCurrentFocus() == phoneNumberInput) {
                        phoneData.setDialCode(dialCodeInput.getText().toString());
                        phoneData.setPhoneNumber(s.toString());
                    }
                    if (getZcField().isHasOnUserInput() && !formContext.formFragment.isFormLoaded2 && !formContext.formFragment.isReadOnly()) {
                        // Editing is turned on only around the user-input script, then turned off
                        // again.
                        formContext.formFragment.setEditable(true);
                        formContext.formFragment.checkAndCallOnUserInput(getZcField());
                        formContext.formFragment.setEditable(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        // One watcher serves both boxes, so a dial code placed by the sheet updates the stored
        // value just as typing does.
        dialCodeInput.addTextChangedListener(fieldTextWatcher);
        phoneNumberInput.addTextChangedListener(fieldTextWatcher);
        View dialCodeView = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
        View.OnClickListener actionClickListener7 = v -> {
            // Opens the dial code sheet unless the form is disabled or a sheet is already showing.
            if (!formContext.formFragment.isBlocking) {
                if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment.isVisible()) {
                    // Closes the keyboard and moves focus to the dial code box, hiding any soft
                    // input from the focused window, before the sheet opens.
                    hideKeyboard(false);
                    dialCodeView.requestFocus();
                    if (baseActivity.getCurrentFocus() != null) {
                        InputMethodManager manager = (InputMethodManager) baseActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // The record value is shared under "choiceValue" before the sheet is built.
                    ZCBaseUtil.putSharedObject(phoneData, "choiceValue");
                    // Built with the form fragment (as the address field's sheet is), so the sheet places the
                    // picked dial code, flag and hint in this row and checks the number with it as it closes.
                    (bottomSheetDialogFragment = new ChoiceBottomSheetFragment(formContext.formFragment, phoneData, sheetLifecycle(formContext.formFragment))).show(formContext.formFragment.getChildFragmentManager(), "BottomSheetTag");
                }
            }
        };
        // The whole dial code container and the box itself open the same sheet.
        findViewById(R.id.dialCodeContainer).setOnClickListener(actionClickListener7);
        dialCodeView.setOnClickListener(actionClickListener7);
        View view2 = (ZCCustomTextView) findViewById(R.id.contacts_icon);
        view2.setOnClickListener(v -> {
            // Records an analytics event, closes the keyboard, moves focus to the icon and clears
            // any alert before the contact pick.
            ZOHOCreator.INSTANCE.addJAnalyticsEvent(4019);
            hideKeyboard(false);
            view2.requestFocus();
            if (baseActivity.getCurrentFocus() != null) {
                InputMethodManager manager = (InputMethodManager) baseActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(baseActivity.getCurrentFocus().getWindowToken(), 0);
            }
            onUpdateState();
            // Pick a phone number from the device contacts
            Intent intent = new Intent(Intent.ACTION_PICK);
            // Asks the picker for phone number entries rather than whole contacts.
            intent.setType("vnd.android.cursor.dir/phone_v2");
            ZCBaseUtilKt.launchIntentSafely(getContext(), intent, () -> {
                // The form fragment reads the picked contact's number into this field (request 42).
                ZCBaseUtil.putSharedObject(phoneData, "choiceValue");
                formContext.formFragment.startActivityForResult(intent, 42);
            });
        });
        // Visibility and enabled state are applied last, after every listener is attached.
        onDisplay();
        onClear();
    }

    /**
     * Returns a new rounded outline on each call: surface base fill, 12dp corners and a 1dp border
     * stroke, sized with the system display density rather than the context's. At density 2.75 the
     * radius is 33px and the stroke 2px; below density 1.0 the stroke truncates to 0 and is
     * skipped.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        int backgroundColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().surface.getBase();
        ContextExtensionsKt.findThemeDetails(getContext());
        // Corner radius of 12dp and stroke width of 1dp
        int radius = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        GradientDrawable background = new GradientDrawable();
        if (strokeWidth > 0) {
            background.setStroke(strokeWidth, strokeColor);
        }
        background.setCornerRadius(radius);
        background.setColor(backgroundColor);
        background.mutate();
        return background;
    }

    /**
     * Chooses the starting country. The field's default is used if there is no allow list or the
     * default is on it, otherwise the first allowed country. With no default, the first allowed
     * country is used. With neither, the network country is tried, then the locale's country, then
     * the API client's default locale; an unknown code there falls back to the first entry of
     * CountryDialCodes.countries. E.g. default "IN" with allowed ["US","GB"] gives the US entry.
     */
    private final CountryFlagInfo getDefaultCountryToDisplay() {
        String countryCode = getZcField().getDefaultCountry();
        if (countryCode.length() > 0) {
            if (!getZcField().getAllowedCountries().isEmpty()) {
                boolean isValidCountry = false;
                CountryFlagInfo countryFlagInfo = null;
                for (String value : (ArrayList<String>) getZcField().getAllowedCountries()) {
                    // Matching ignores case, and the loop does not stop at a match, but every
                    // match looks up the same default code.
                    if (countryCode.equalsIgnoreCase(value)) {
                        countryFlagInfo = FormUtils.INSTANCE.findCountryByCode(countryCode);
                        isValidCountry = true;
                    }
                }
                if (isValidCountry) {
                    return countryFlagInfo;
                }
                return FormUtils.INSTANCE.findCountryByCode((String) getZcField().getAllowedCountries().get(0));
            }
            return FormUtils.INSTANCE.findCountryByCode(countryCode);
        }
        if (!getZcField().getAllowedCountries().isEmpty()) {
            return FormUtils.INSTANCE.findCountryByCode((String) getZcField().getAllowedCountries().get(0));
        }
        Object systemService = baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = ((TelephonyManager) systemService).getNetworkCountryIso();
        if (countryIso == null || countryIso.length() == 0) {
            countryIso = getContext().getResources().getConfiguration().locale.getCountry();
            if (countryIso == null || countryIso.length() == 0) {
                countryIso = CreatorApiClient.defaultLocale.getCountry();
            }
        }
        CountryFlagInfo findCountryByCode = FormUtils.INSTANCE.findCountryByCode(countryIso);
        if (findCountryByCode == null) {
            findCountryByCode = FormUtils.INSTANCE.findCountryByCode(((CountryFlagInfo) CountryDialCodes.countries.get(0)).countryCode);
        }
        return findCountryByCode;
    }

    // Gives code outside this class access to the private background factory
    public static final GradientDrawable defaultBackgroundOf(PhoneNumberFieldView view) {
        return view.getDefaultBackgroundDrawable();
    }

    /**
     * Focus of the dial code and number boxes: tooltip, the form's focus bookkeeping, then on
     * focus loss the dial code and number are validated together before the field is reported.
     */
    private void onValueFocusChange(View view, boolean hasFocus, ZCFieldType targetType, ZCCustomEditText editText) {
        FieldPresenter presenter = formContext;
        // Description type 1 is a popup: any open popup is dismissed on every focus change and
        // shown again when focus is gained.
        if (getZcField().getDescriptiontype() == 1) {
            if (tooltipPopup != null && tooltipPopup.isShowing()) {
                tooltipPopup.dismiss();
            }
            if (hasFocus) {
                showTooltip(view, false, getZcField().getDescriptionMessage(), getZcField().getType());
            }
        }
        // The form's shared focus handling runs before this field's own checks.
        handleFocusChange(view, hasFocus);
        // Focus loss while isFormLoaded2 is false validates and reports the field; focus gain, or
        // loss while it is true, instead marks this field as focused and clears the alert.
        if (!hasFocus && !presenter.formFragment.isFormLoaded2) {
            if (targetType == ZCFieldType.PHONE_NUMBER) {
                String dialCode = ((ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode)).getText().toString();
                String phoneNumber = editText.getText().toString();
                // The check joins both boxes, e.g. "+44" and "7700900123" become "+447700900123";
                // an empty number is never flagged here.
                if (phoneNumber.length() > 0 && !FormUtils.isValidPhoneNumber(dialCode + phoneNumber)) {
                    String errorMessage = getContext().getResources().getString(R.string.form_field_phonenumber_enteravalidphonenumber);
                    // The error text goes through setDisplayValue into the alert view and the
                    // record value is flagged; a valid or empty number clears the alert and the
                    // flag.
                    setDisplayValue(errorMessage);
                    phoneData.setErrorOccured(true);
                } else {
                    onUpdateState();
                    phoneData.setErrorOccured(false);
                }
            }
            // The presenter is told of the change whether validation passed or failed.
            presenter.onFieldValueChanged(getZcField());
            return;
        }
        presenter.formFragment.setFocusedField(getZcField());
        onUpdateState();
    }

    private final void setFieldProperties(ZCCustomEditText zcField) {
        ZCFieldType fieldType = getZcField().getType();
        // The field type is read once here; validation runs only when it is PHONE_NUMBER.
        zcField.setOnFocusChangeListener((v, hasFocus) -> onValueFocusChange(v, hasFocus, fieldType, zcField));
        zcField.setOnEditorActionListener(editorDoneListener(fieldType, true));
    }

    /**
     * Despite its name, applies the disabled state: both boxes are disabled and faded to half
     * opacity, or enabled at full opacity.
     */
    @Override
    public final void onClear() {
        ZCCustomEditText fieldEditTextPhoneNumber = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
        ZCCustomEditText fieldEditTextDialCode = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
        if (isFieldDisabled()) {
            fieldEditTextPhoneNumber.setEnabled(false);
            fieldEditTextDialCode.setEnabled(false);
            animateAlpha(0.5f);
        } else {
            fieldEditTextPhoneNumber.setEnabled(true);
            fieldEditTextDialCode.setEnabled(true);
            animateAlpha(1.0f);
        }
    }

    @Override
    public final void onDisplay() {
        // Effectively calculated fields stay hidden.
        if (getZcField().isHidden()) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flashes the value box outline from the stroke colour to the brand light colour and back over
     * one second, then restores a fresh default outline. The cast holds because the container
     * background is always set from getDefaultBackgroundDrawable; the stroke is (int) density
     * pixels, e.g. 3 at density 3.0.
     */
    @Override
    public final void onInitialize() {
        View container = (ConstraintLayout) findViewById(R.id.fieldValueEditTextContainer);
        Drawable drawable = container.getBackground();
        GradientDrawable bg = (GradientDrawable) drawable;
        int defaultStrokeColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        int focusColor = NewThemeDesignValues.getBrandPalette(ContextExtensionsKt.findThemeDetails(getContext())).primary.light;
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{defaultStrokeColor, focusColor, defaultStrokeColor});
        animator.setDuration(1000L);
        animator.addUpdateListener(animation -> bg.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                container.setBackground(getDefaultBackgroundDrawable());
            }
        });
        animator.start();
    }

    /**
     * Rebuilds the boxes from the record value. Each setText fires the shared TextWatcher, which
     * writes the box contents back into the record value unless the form is read-only.
     */
    @Override
    public final void onRefresh() {
        PhoneNumberRecordValue value = phoneData;
        String phoneNumber = value.getPhoneNumber();
        if (phoneNumber.length() > 0) {
            TextView dialCodeInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextDialCode);
            TextView phoneNumberInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
            // A number without a leading "+" goes into the number box whole; the dial code, flag
            // and region stay as they are.
            if (!StringsKt.startsWith(phoneNumber, "+", false)) {
                phoneNumberInput.setText(phoneNumber);
                return;
            }
            String countryCode = FormUtils.INSTANCE.formatPhoneNumber(phoneNumber);
            ZCField formField = value.getField();
            // With an allow list, the loop breaks only on a case-insensitive match with the parsed
            // country; running out of entries returns with the boxes unchanged.
            if (formField.getAllowedCountries().size() > 0) {
                Iterator relatedField = formField.getAllowedCountries().iterator();
                while (true) {
                    if (!relatedField.hasNext()) {
                        return;
                    }
                    if (StringsKt.equals((String) relatedField.next(), countryCode, true)) {
                        break;
                    }
                }
            }
            // With no parsed country, only the number box changes, dropping the field's default
            // dial code if the number starts with it, e.g. "+91" and "+919812345678" leave
            // "9812345678".
            if (countryCode.length() == 0) {
                String defaultCountryCode = FormUtils.INSTANCE.getDefaultCountryCode(formField);
                String defaultDialCode = FormUtils.INSTANCE.getDialCode(defaultCountryCode);
                if (StringsKt.startsWith(phoneNumber, defaultDialCode, false)) {
                    phoneNumberInput.setText(phoneNumber.substring(defaultDialCode.length()));
                    return;
                } else {
                    phoneNumberInput.setText(phoneNumber);
                    return;
                }
            }
            // A parsed country sets the dial code, the number remainder and the region code; the
            // hint and flag change only if the country is found.
            String dialCode = FormUtils.INSTANCE.getDialCode(countryCode);
            dialCodeInput.setText(dialCode);
            phoneNumberInput.setText(phoneNumber.substring(dialCode.length()));
            value.setSelectedRegionCode(countryCode);
            CountryFlagInfo countryFlagInfo = FormUtils.INSTANCE.findCountryByCode(countryCode);
            if (countryFlagInfo != null) {
                phoneNumberInput.setHint(FormUtils.INSTANCE.formatNationalNumber(countryFlagInfo.countryCode, countryFlagInfo.dialCode));
                int flagResId = countryFlagInfo.getFlagResourceId(getContext());
                ((ShapeableImageView) rootView.findViewById(R.id.flagIcon)).setImageResource(flagResId);
            }
        } else {
            // An empty value clears just the number box; through the watcher, that stores an empty
            // dial code and number unless the form is read-only.
            View fieldValueEditTextPhoneNumber = findViewById(R.id.fieldValueEditTextPhoneNumber);
            ((ZCCustomEditText) fieldValueEditTextPhoneNumber).setText("");
        }
    }

    /**
     * Clears and hides the alert only if it is showing; a hidden alert is left alone.
     */
    @Override
    public final void onUpdateState() {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        if (mandatoryAlertView.getVisibility() == View.VISIBLE) {
            ZCCustomTextView view = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
            view.setText("");
            mandatoryAlertView.setVisibility(View.GONE);
        }
    }

    /**
     * Focuses the number box with the cursor at its end, then asks for the soft keyboard 100 ms
     * later from the view's message queue.
     */
    @Override
    public final void onValueChanged() {
        ZCCustomEditText fieldValueEditTextPhoneNumber = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPhoneNumber);
        Context context = getContext();
        fieldValueEditTextPhoneNumber.requestFocus();
        fieldValueEditTextPhoneNumber.setSelection(fieldValueEditTextPhoneNumber.getText().length());
        fieldValueEditTextPhoneNumber.postDelayed(() -> ((android.view.inputmethod.InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fieldValueEditTextPhoneNumber, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT), 100L);
    }

    /**
     * Shows the given text in the alert view under the field; the focus check passes its
     * invalid-number message here.
     */
    @Override
    public final void setDisplayValue(String errorMessage) {
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertView);
        ZCCustomTextView view2 = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        view2.setText(errorMessage);
        mandatoryAlertView.setVisibility(View.VISIBLE);
    }

    /**
     * Sheet last opened by the dial code tap, or null.
     */
    public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
        return bottomSheetDialogFragment;
    }

    /**
     * Replacing it changes which sheet the next tap checks for visibility.
     */
    public final void setBottomSheetDialogFragment(BottomSheetDialogFragment fragment) {
        bottomSheetDialogFragment = fragment;
    }

    /** The drawable, mutated so the tint stays on this view, tinted with the given colour. */
    private static Drawable tintWith(int color, Drawable drawable) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
