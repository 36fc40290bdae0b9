/*
 * Shows one address form field as six text boxes (two address lines, city, state, postal code,
 * country) plus an optional latitude/longitude row, and keeps them in step with the field's
 * AddressRecordValue. The constructor inflates the layout, themes every box, decides which boxes
 * show from the field's sub-field list, fills them from the value and wires the listeners. A
 * shared TextWatcher copies box text back into the value and notifies the presenter, the country
 * box opens a choice bottom sheet, and the lat/lng row opens a map activity. The form then drives
 * the view through onDisplay (visibility and dividers), onClear (enabled state) and onRefresh
 * (reload and optional location lookup). A LocationResolver reports back through showLoader,
 * showLocationIcon and updateLatLng.
 */
package unnamed;

import com.zoho.creator.framework.model.components.form.ZCSubField;
import com.zoho.creator.framework.model.components.form.recordValue.composite.AddressRecordValue;
import kotlin.jvm.internal.Intrinsics;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import com.zoho.creator.framework.model.components.form.ZCFieldType;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCField;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import androidx.fragment.app.DialogFragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.address.adjustlocation.AdjustLocationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A form field view that is also its own FieldViewCallbacks, so a LocationResolver started in
 * onRefresh reports its loader, icon and coordinate updates back to this same instance.
 */
public final class AddressField extends FormFieldView implements FieldViewCallbacks {
    /**
     * The last country sheet that was shown, kept so a tap while it is still visible does not open
     * a second one; the getter and setter at the end expose it as well.
     */
    public DialogFragment bottomSheetDialogFragment;
    public final View rootView;
    /**
     * The field's record value, cast once in the constructor; the watcher, the country sheet and
     * the lat/lng click all read or write this same object, while onRefresh reads the field's
     * value afresh instead.
     */
    public final AddressRecordValue fieldValue;
    /**
     * Taken from the source cursor; its formFragment hosts the country sheet and receives the map
     * activity's result, and it is told about value changes from the watcher.
     */
    public final FieldPresenter fieldContext;
    public final ZCBaseActivity baseActivity;
    /**
     * The location pin and the progress spinner share one slot: showLoader and showLocationIcon
     * switch between them, and the lat/lng click only acts while the pin is visible.
     */
    public final ZCCustomTextView locationIcon;
    public final ProgressBar addressLoader;

    /**
     * Builds the view in a fixed order: theme the boxes, choose the visible ones, attach the click
     * handlers, set the initial text, then attach the watcher. The text is set before the watcher
     * is added, so filling the boxes here neither writes back into the value nor notifies the
     * presenter. onDisplay and onClear run last to apply the hidden and disabled states to the
     * views built here.
     */
    public AddressField(Context context, ZCField zcField, SourceCursor sourceCursor) {
        super(context, zcField, sourceCursor);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls that follow are made on this.
        this.rootView = inflater.inflate(R.layout.address_field_new_theme, this);
        float density = context.getResources().getDisplayMetrics().density;
        ZCRecordValueNew selectedValue = zcField.getRecordValueNew();
        // Throws ClassCastException if the field holds anything other than an address value.
        AddressRecordValue addressValue = (AddressRecordValue) selectedValue;
        this.fieldValue = addressValue;
        this.fieldContext = sourceCursor.presenter;
        Activity activity = ZCBaseUtilKt.findActivity(context);
        // The activity found from the context must be a ZCBaseActivity, otherwise this cast
        // throws; the country tap later uses it for focus and keyboard handling.
        this.baseActivity = (ZCBaseActivity) activity;
        ZCCustomTextView fieldDisplayName = (ZCCustomTextView) findViewById(R.id.fieldDisplayName);
        fieldDisplayName.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldDisplayName.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle());
        // A mandatory field gets an asterisk appended to its display name; a mandatory field with
        // no display name shows no label text, and an optional field shows its name unchanged.
        CharSequence text = getZcField().isMandatory() ? getZcField().getDisplayName() != null ?
                appendMandatoryAsterisk(getZcField().getDisplayName()) : null : getZcField().getDisplayName();
        fieldDisplayName.setText(text);
        ConstraintLayout innerLayout = (ConstraintLayout) findViewById(R.id.innerLayout);
        // The inner container gets the rounded, bordered background; onInitialize later animates
        // this drawable's stroke and then replaces it with a new one.
        innerLayout.setBackground(getDefaultBackgroundDrawable());
        ZCCustomEditText fieldValueEditTextAddressLine1 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine1);
        // Text class with word capitalisation and no suggestions for the two address lines, city
        // and state; the postal code and country boxes keep whatever input type the layout gives
        // them.
        fieldValueEditTextAddressLine1.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fieldValueEditTextAddressLine1.setSingleLine(true);
        ZCCustomEditText fieldValueEditTextAddressLine2 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine2);
        fieldValueEditTextAddressLine2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fieldValueEditTextAddressLine2.setSingleLine(true);
        ZCCustomEditText fieldValueEditTextCity = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCity);
        fieldValueEditTextCity.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fieldValueEditTextCity.setSingleLine(true);
        ZCCustomEditText fieldValueEditTextState = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextState);
        fieldValueEditTextState.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        fieldValueEditTextState.setSingleLine(true);
        final ZCCustomEditText fieldValueEditTextPostalCode = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPostalCode);
        fieldValueEditTextPostalCode.setSingleLine(true);
        ZCCustomEditText fieldValueEditTextCountry = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCountry);
        // The country box shows a down arrow at its end so that it reads as a picker. mutate lets
        // the tint apply to this instance without changing other users of the same drawable
        // resource.
        Drawable drawable = getContext().getDrawable(R.drawable.choice_down_arrow_vector);
        if (drawable != null) {
            Drawable mutate = drawable.mutate();
            mutate.setTint(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
            fieldValueEditTextCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, mutate, null);
        }
        // Every box is transparent over the inner container's background and gets a test id scoped
        // to the field's display name plus its own part token, so each of the six parts can be
        // told apart.
        fieldValueEditTextAddressLine1.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextAddressLine1.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextAddressLine1.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextAddressLine1.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextAddressLine1,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_LINE1));
        fieldValueEditTextAddressLine2.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextAddressLine2.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextAddressLine2.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextAddressLine2.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextAddressLine2,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_LINE2));
        fieldValueEditTextCity.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextCity.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextCity.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextCity.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextCity,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_CITY));
        fieldValueEditTextState.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextState.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextState.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextState.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextState,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_STATE));
        fieldValueEditTextPostalCode.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextPostalCode.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextPostalCode.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextPostalCode.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextPostalCode,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_POSTAL));
        fieldValueEditTextCountry.setBackgroundColor(Color.TRANSPARENT);
        fieldValueEditTextCountry.setTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getPrimaryText());
        fieldValueEditTextCountry.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        fieldValueEditTextCountry.setTextStyleForNewTheme(ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body);
        AutomationTestIdViewExtKt.setAutomationTestId(fieldValueEditTextCountry,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_COUNTRY));
        // All six dividers take the border color here; onDisplay later decides which of them are
        // visible.
        View dividerLine1 = findViewById(R.id.addressline1div);
        dividerLine1.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        View dividerLine2 = findViewById(R.id.addressline2div);
        dividerLine2.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        View cityDividerLine = findViewById(R.id.citydiv);
        cityDividerLine.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        View stateDividerLine = findViewById(R.id.statediv);
        stateDividerLine.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        View postalCodeDividerLine = findViewById(R.id.postalcodediv);
        postalCodeDividerLine.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());
        View countryDividerLine = findViewById(R.id.countrydiv);
        countryDividerLine.setBackgroundColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor());

        ZCCustomTextView latlongView = (ZCCustomTextView) findViewById(R.id.fieldValueLatLng);
        AutomationTestIdViewExtKt.setAutomationTestId(latlongView,
                FormModuleTestIdProvider.INSTANCE.createScopedTestId(getZcField().getDisplayName(), FormModuleTestToken.ADDRESS_LATLNG));
        // The pin and the spinner are stored in fields because the callbacks from the location
        // lookup toggle them later.
        ZCCustomTextView locationIconForLatLng = (ZCCustomTextView) findViewById(R.id.location_icon);
        this.locationIcon = locationIconForLatLng;
        ZCCustomTextView latLngInfoText = (ZCCustomTextView) findViewById(R.id.latLngValueInfo);
        ProgressBar addressProgresbar = (ProgressBar) findViewById(R.id.addressLoader);
        this.addressLoader = addressProgresbar;
        View bgView = findViewById(R.id.backgroundForLatLong);
        // Description type 2 shows the field's description as a tooltip line in a fixed color;
        // with other types the tooltip layout keeps the visibility the layout file gives it.
        if (getZcField().getDescriptiontype() == 2) {
            LinearLayout ll = (LinearLayout) findViewById(R.id.toolTipLayout);
            ll.setVisibility(VISIBLE);
            TextView toolTipText = (ZCCustomTextView) findViewById(R.id.ToolTipTextView);
            toolTipText.setText(getZcField().getDescriptionMessage());
            int color = getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor);
            toolTipText.setTextColor(color);
        }
        // With geo capture on, the lat/lng row shows with the pin and without the spinner, and
        // updateLatLng fills it from the stored value. With it off, the row, its background, the
        // pin, the info text and the spinner are all removed.
        if (getZcField().isCaptureGeoCoordinates()) {
            latlongView.setVisibility(VISIBLE);
            View iconView = locationIcon;
            if (iconView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationIconForLatLng");
                throw null;
            }
            iconView.setVisibility(VISIBLE);
            View progressBar = addressLoader;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressLoader");
                throw null;
            }
            progressBar.setVisibility(GONE);
            latlongView.setHint(getContext().getResources().getString(R.string.form_addressfield_label_enteraddresstoplotonmap));
            updateLatLng(fieldValue, getZcField());
        } else {
            bgView.setVisibility(GONE);
            latlongView.setVisibility(GONE);
            View iconView = locationIcon;
            if (iconView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("locationIconForLatLng");
                throw null;
            }
            iconView.setVisibility(GONE);
            latLngInfoText.setVisibility(GONE);
            View progressBar = addressLoader;
            if (progressBar == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addressLoader");
                throw null;
            }
            progressBar.setVisibility(GONE);
        }
        fieldValueEditTextAddressLine1.setHint(getZcField().getAddressLine1LabelName());
        fieldValueEditTextAddressLine2.setHint(getZcField().getAddressLine2LabelName());
        fieldValueEditTextCity.setHint(getZcField().getDistrictCityLabelName());
        fieldValueEditTextState.setHint(getZcField().getStateProvinceLabelName());
        fieldValueEditTextPostalCode.setHint(getZcField().getPostalCodeLabelName());
        fieldValueEditTextCountry.setHint(getZcField().getCountryLabelName());
        // Every box starts GONE, and the loop below turns on only the boxes that a sub-field
        // matches.
        fieldValueEditTextAddressLine1.setVisibility(GONE);
        fieldValueEditTextAddressLine2.setVisibility(GONE);
        fieldValueEditTextCity.setVisibility(GONE);
        fieldValueEditTextState.setVisibility(GONE);
        fieldValueEditTextPostalCode.setVisibility(GONE);
        fieldValueEditTextCountry.setVisibility(GONE);
        // Show only the address parts that are enabled for this field and not hidden
        int changeLogSize = getZcField().getZcSubFieldsList().size();
        // A sub-field matches a box when the field enables that part and the sub-field's link name
        // equals that part's label name, so a part whose label differs from its link name stays
        // hidden. The else-if chain lets each sub-field turn on at most one box, the first part
        // whose test passes.
        for (int i = 0; i < changeLogSize; i++) {
            if (getZcField().isAddressLine1() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getAddressLine1LabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextAddressLine1.setVisibility(VISIBLE);
            } else if (getZcField().isAddressLine2() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getAddressLine2LabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextAddressLine2.setVisibility(VISIBLE);
            } else if (getZcField().isDistrictCity() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getDistrictCityLabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextCity.setVisibility(VISIBLE);
            } else if (getZcField().isStateProvince() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getStateProvinceLabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextState.setVisibility(VISIBLE);
            } else if (getZcField().isPostalCode() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getPostalCodeLabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextPostalCode.setVisibility(VISIBLE);
            } else if (getZcField().isCountry() && getZcField().getZcSubFieldsList().get(i) != null
                    && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getCountryLabelName())
                    && !getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                fieldValueEditTextCountry.setVisibility(VISIBLE);
            }
        }
        // One handler serves both the lat/lng text and the pin. It always clears the mandatory
        // alert and moves focus, but it only opens the map when the pin is showing (not the
        // spinner) and both coordinates are non-empty.
        View.OnClickListener dispatchClickListener = v -> {
            onUpdateState();
            // Moves focus onto the lat/lng row, away from any text box being edited.
            latlongView.requestFocus();
            if (locationIcon.getVisibility() == VISIBLE
                    && !TextUtils.isEmpty(fieldValue.getLatitude()) && !TextUtils.isEmpty(fieldValue.getLongitude())) {
                // The views are disabled so that quick repeated taps cannot start the activity
                // twice. They are re-enabled 300 ms later.
                bgView.setEnabled(false);
                latlongView.setEnabled(false);
                locationIcon.setEnabled(false);
                // The value and field go through the shared object cache under these keys; the
                // result comes back to the form fragment under request code 997.
                ZCBaseUtil.putSharedObject(fieldValue, "choiceValue");
                ZCBaseUtil.putSharedObject(getZcField(), "ADDRESSFIELD");
                Intent intent = new Intent(getContext(), AdjustLocationActivity.class);
                // The coordinates are passed as the strings stored in the value, without parsing.
                intent.putExtra("latitude", fieldValue.getLatitude());
                intent.putExtra("longitude", fieldValue.getLongitude());
                FormFragment formFragment = fieldContext.formFragment;
                formFragment.addSessionExtras(intent);
                formFragment.startActivityForResult(intent, 997);
                bgView.getHandler().postDelayed(() -> {
                    bgView.setEnabled(true);
                    latlongView.setEnabled(true);
                    locationIcon.setEnabled(true);
                }, 300L);
            }
        };
        latlongView.setOnClickListener(dispatchClickListener);
        View iconView = locationIcon;
        if (iconView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("locationIconForLatLng");
            throw null;
        }
        iconView.setOnClickListener(dispatchClickListener);
        // The initial text goes in before any watcher is attached, so it is neither written back
        // nor reported as a change.
        fieldValueEditTextAddressLine1.setText(fieldValue.getAddressLine1());
        fieldValueEditTextAddressLine2.setText(fieldValue.getAddressLine2());
        fieldValueEditTextCity.setText(fieldValue.getDistrictCity());
        fieldValueEditTextState.setText(fieldValue.getStateProvince());
        fieldValueEditTextPostalCode.setText(fieldValue.getPostalCode());
        String country = fieldValue.getCountry();
        // Example: for a list entry spelled "France", a stored "france" matches because both sides
        // are lowercased with the default locale, and the box then shows the stored spelling
        // "france". A stored country that matches no entry clears both the box and the value's
        // country.
        if (!country.equals("")) {
            // Keep the stored country only if it matches an entry of the country list
            String[] stringArray = getContext().getResources().getStringArray(R.array.countrylist);
            int countryCount = stringArray.length;
            int index = 0;
            while (true) {
                if (index >= countryCount) {
                    fieldValueEditTextCountry.setText("");
                    fieldValue.setCountry("");
                    break;
                }
                // The entry and the stored country are both lowercased on every pass, which makes
                // the comparison case-insensitive without changing either original string.
                String normalizedEntry = stringArray[index].toLowerCase(Locale.getDefault());
                String lowerCountry = country.toLowerCase(Locale.getDefault());
                if (normalizedEntry.equals(lowerCountry)) {
                    fieldValueEditTextCountry.setText(fieldValue.getCountry());
                    break;
                }
                index++;
            }
        } else {
            fieldValueEditTextCountry.setText("");
        }
        // No cursor and no focus mean the country box can never be typed into; setOnClickListener
        // below makes it clickable again, so taps reach only the handler.
        fieldValueEditTextCountry.setCursorVisible(false);
        fieldValueEditTextCountry.setFocusable(false);
        fieldValueEditTextCountry.setClickable(false);
        // Opens the country choice sheet; the picked country is written into the address value.
        fieldValueEditTextCountry.setOnClickListener(v -> {
            FormFragment formFragment = this.fieldContext.formFragment;
            if (!formFragment.isNfcEnabled) {
                // Skips opening a second sheet while one is already showing.
                if (this.bottomSheetDialogFragment == null || !this.bottomSheetDialogFragment.isVisible()) {
                    fieldValueEditTextCountry.requestFocus();
                    // Hides the soft keyboard from whichever view has focus, so it does not stay
                    // open over the sheet.
                    if (this.baseActivity.getCurrentFocus() != null) {
                        InputMethodManager manager = (InputMethodManager) this.baseActivity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(this.baseActivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    onUpdateState();
                    // The sheet is given this field's own value object, so whatever it changes is
                    // seen by the watcher's copy and the lat/lng click.
                    ChoiceBottomSheetFragment sheet = new ChoiceBottomSheetFragment(formFragment, this.fieldValue, sheetLifecycle(formFragment));
                    this.bottomSheetDialogFragment = sheet;
                    // The sheet is stored before it is shown, so the visibility check above sees
                    // it on the next tap.
                    sheet.show(formFragment.getChildFragmentManager(), "BottomSheetTag");
                }
            }
        });
        // One watcher is shared by all six boxes, so an edit in any box copies every box again.
        // Only onTextChanged does work; the hooks before and after the change are empty.
        TextWatcher fieldTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The activity's current focus is read below to find which box the change came
                // from.
                Activity activity = baseActivity;
                FormFragment fragment = fieldContext.formFragment;
                // The fragment is put into its loading state on every change, read-only or not,
                // before anything is copied.
                fragment.setLoadingState(true);
                if (!fragment.isReadOnly()) {
                    // Every part is copied from its box into the address value.
                    fieldValue.setAddressLine1(fieldValueEditTextAddressLine1.getText().toString());
                    fieldValue.setAddressLine2(fieldValueEditTextAddressLine2.getText().toString());
                    fieldValue.setDistrictCity(fieldValueEditTextCity.getText().toString());
                    fieldValue.setStateProvince(fieldValueEditTextState.getText().toString());
                    fieldValue.setPostalCode(fieldValueEditTextPostalCode.getText().toString());
                    // The country is copied as well, so the value's country follows whatever the
                    // country box shows.
                    fieldValue.setCountry(fieldValueEditTextCountry.getText().toString());
                }
                // Only the focused field's value is updated, when the change is in that field; at most
                // one setter runs per change.
                if (!fragment.isFormLoaded2 && activity.getCurrentFocus() instanceof TextView && ((TextView) activity.getCurrentFocus()).getText() == charSequence) {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null && currentFocus == fieldValueEditTextAddressLine1) {
                        fieldValue.setAddressLine1(charSequence.toString());
                    } else if (currentFocus != null && currentFocus == fieldValueEditTextAddressLine2) {
                        fieldValue.setAddressLine2(charSequence.toString());
                    } else if (currentFocus != null && currentFocus == fieldValueEditTextCity) {
                        fieldValue.setDistrictCity(charSequence.toString());
                    } else if (currentFocus != null && currentFocus == fieldValueEditTextState) {
                        fieldValue.setStateProvince(charSequence.toString());
                    } else if (currentFocus != null && currentFocus == fieldValueEditTextPostalCode) {
                        fieldValue.setPostalCode(charSequence.toString());
                    }
                }
                // The presenter hears about the change only when the field is not hidden, the
                // value reports a change, isFormLoaded2 is not set and the form is not read-only.
                // busy is raised around the change and refresh calls and lowered after them.
                if (!getZcField().isHidden() && fieldValue.isValueChanged() && !fragment.isFormLoaded2 && !fragment.isReadOnly()) {
                    fieldContext.setBusy(true);
                    fieldContext.onFieldValueChanged(getZcField());
                    fieldContext.refresh();
                    fieldContext.setBusy(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // Attached only after the initial text is set, so later edits trigger it, including
        // programmatic setText calls such as those in onRefresh.
        fieldValueEditTextAddressLine1.addTextChangedListener(fieldTextWatcher);
        fieldValueEditTextAddressLine2.addTextChangedListener(fieldTextWatcher);
        fieldValueEditTextCity.addTextChangedListener(fieldTextWatcher);
        fieldValueEditTextCountry.addTextChangedListener(fieldTextWatcher);
        fieldValueEditTextPostalCode.addTextChangedListener(fieldTextWatcher);
        fieldValueEditTextState.addTextChangedListener(fieldTextWatcher);
        // Every box gets the same focus handler and a done-key listener built from the field's
        // type.
        setFieldProperties(fieldValueEditTextAddressLine1);
        setFieldProperties(fieldValueEditTextAddressLine2);
        setFieldProperties(fieldValueEditTextCity);
        setFieldProperties(fieldValueEditTextCountry);
        setFieldProperties(fieldValueEditTextPostalCode);
        setFieldProperties(fieldValueEditTextState);
        // onDisplay applies hidden states and lays out the dividers, and onClear applies disabled
        // states; both look up the views built above, so they run after everything else.
        onDisplay();
        onClear();
    }

    /**
     * Builds a new rounded rectangle with a surface fill, 12 dp corners and a 1 dp border in the
     * stroke color, using the system display density. Example: at density 2.75 the corners are
     * (int) 33.0 = 33 px and the border (int) 2.75 = 2 px; only below density 1.0 does the border
     * round down to 0, and then no stroke is set.
     */
    private GradientDrawable getDefaultBackgroundDrawable() {
        int surfaceColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().surface.getSurface();
        ContextExtensionsKt.findThemeDetails(getContext());
        int cornerRadius = (int) (12f * Resources.getSystem().getDisplayMetrics().density);
        int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        int borderColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        if (borderWidth > 0) {
            drawable.setStroke(borderWidth, borderColor);
        }

        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(surfaceColor);
        drawable.mutate();
        return drawable;
    }

    /**
     * Static access to the private background builder for code that holds an AddressField; each
     * call returns a new drawable.
     */
    public static GradientDrawable defaultBackgroundDrawableOf(AddressField field) {
        return field.getDefaultBackgroundDrawable();
    }

    private void setFieldProperties(final ZCCustomEditText editText) {
        ZCFieldType fieldType = getZcField().getType();
        editText.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
        editText.setOnEditorActionListener(editorDoneListener(fieldType, true));
    }

    @Override
    public void showLocationIcon() {
        if (!getZcField().isCaptureGeoCoordinates()) {
            return;
        }
        View progressBar = addressLoader;
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
            View iconView = locationIcon;
            if (iconView != null) {
                iconView.setVisibility(VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("locationIconForLatLng");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addressLoader");
            throw null;
        }
    }

    @Override
    public void showLoader() {
        if (!getZcField().isCaptureGeoCoordinates()) {
            return;
        }
        View progressBar = addressLoader;
        if (progressBar != null) {
            progressBar.setVisibility(VISIBLE);
            View iconView = locationIcon;
            if (iconView != null) {
                iconView.setVisibility(GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("locationIconForLatLng");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("addressLoader");
            throw null;
        }
    }

    @Override
    public void updateLatLng(AddressRecordValue addressValue, ZCField zcField) {
        if (!zcField.isCaptureGeoCoordinates()) {
            return;
        }
        TextView latLngTextView = (ZCCustomTextView) findViewById(R.id.fieldValueLatLng);
        ZCCustomTextView locationIconForLatLng = (ZCCustomTextView) findViewById(R.id.location_icon);
        findViewById(R.id.backgroundForLatLong);
        // One non-empty coordinate is enough to show the text. Example: "12.5" and "77.1" show
        // "12.5, 77.1", and the pin takes the action icon color only if ZCBaseUtil.isNumeric
        // accepts both strings; otherwise it takes the muted border color.
        if (addressValue.getLatitude().length() > 0 || addressValue.getLongitude().length() > 0) {
            latLngTextView.setText(addressValue.getLatitude() + ", " + addressValue.getLongitude());
            if (ZCBaseUtil.isNumeric(addressValue.getLatitude()) && ZCBaseUtil.isNumeric(addressValue.getLongitude())) {
                int iconResId = R.drawable.address_loc_icon;
                int iconColor = ContextExtensionsKt.findThemeDetails(getContext()).getSchemes().getAction().getIconColor();
                Drawable drawable = locationIconForLatLng.getContext().getDrawable(iconResId);
                if (drawable != null) {
                    Drawable tinted = drawable.mutate();
                    tinted.setTint(iconColor);
                    locationIconForLatLng.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
                }
            } else {
                int iconResId = R.drawable.address_loc_icon;
                int hintColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
                Drawable drawable = locationIconForLatLng.getContext().getDrawable(iconResId);
                if (drawable != null) {
                    Drawable tinted = drawable.mutate();
                    tinted.setTint(hintColor);
                    locationIconForLatLng.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
                }
            }
        } else {
            // With both coordinates empty, the text is cleared so the hint shows, and the pin
            // takes the muted border color.
            latLngTextView.setText("");
            int iconResId = R.drawable.address_loc_icon;
            int hintColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
            Drawable drawable = locationIconForLatLng.getContext().getDrawable(iconResId);
            if (drawable != null) {
                Drawable tinted = drawable.mutate();
                tinted.setTint(hintColor);
                locationIconForLatLng.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted, null, null, null);
            }
            // An empty error message gives the enter-address hint; any other message gives the
            // could-not-find hint. The message only chooses the hint, and its own text is never
            // shown.
            if (addressValue.getErrorMessage().length() == 0) {
                latLngTextView.setHint(getContext().getResources().getString(R.string.form_addressfield_label_enteraddresstoplotonmap));
                latLngTextView.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
                return;
            }
            latLngTextView.setHint(getContext().getResources().getString(R.string.form_addressfield_label_mapserviceunabletofindaddress));
            latLngTextView.setHintTextColor(ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors.getSecondaryText());
        }
    }

    @Override
    public void onInitialize() {
        final View innerLayout = (ConstraintLayout) findViewById(R.id.innerLayout);
        Drawable background = innerLayout.getBackground();
        GradientDrawable drawable = (GradientDrawable) background;
        // Flash the border from its normal color to the highlight color and back
        int borderColor = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border.getStrokeColor();
        int highlightColor = ContextExtensionsKt.findThemeDetails(getContext()).getSchemes().getAction().getAccent();
        ArgbEvaluator evaluator = new ArgbEvaluator();
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, borderColor, highlightColor, borderColor);
        animator.setDuration(1000L);
        final int borderWidth = (int) (1f * Resources.getSystem().getDisplayMetrics().density);
        // Each frame re-strokes the current background with the interpolated color, keeping the
        // same 1 dp width as getDefaultBackgroundDrawable.
        animator.addUpdateListener(animation -> drawable.setStroke(borderWidth, (Integer) animation.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Replacing the drawable at the end leaves a border identical to a freshly built
                // one, whatever color the last frame set.
                innerLayout.setBackground(getDefaultBackgroundDrawable());
            }
        });
        animator.start();
    }

    public DialogFragment getBottomSheetDialogFragment() {
        return bottomSheetDialogFragment;
    }

    @Override
    public void onUpdateState() {
        View alertView = findViewById(R.id.mandatoryAlertViewAddressField);
        TextView alertText = (ZCCustomTextView) findViewById(R.id.mandatoryAlertTextView);
        alertText.setText("");
        alertView.setVisibility(GONE);
    }

    @Override
    public void onValueChanged() {
    }

    @Override
    public void setDisplayValue(String s) {
        View alertView = findViewById(R.id.mandatoryAlertViewAddressField);
        TextView alertText = (ZCCustomTextView) alertView.findViewById(R.id.mandatoryAlertTextView);
        alertText.setText(Html.fromHtml(s));
        alertView.setVisibility(VISIBLE);
    }

    @Override
    public void onClear() {
        ZCCustomEditText addressLine1 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine1);
        ZCCustomEditText addressLine2 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine2);
        ZCCustomEditText city = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCity);
        ZCCustomEditText state = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextState);
        ZCCustomEditText postalCode = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPostalCode);
        ZCCustomEditText country = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCountry);
        if (isFieldDisabled()) {
            addressLine1.setEnabled(false);
            addressLine2.setEnabled(false);
            city.setEnabled(false);
            state.setEnabled(false);
            postalCode.setEnabled(false);
            country.setEnabled(false);
            animateAlpha(0.5f);
        } else {
            addressLine1.setEnabled(true);
            addressLine2.setEnabled(true);
            city.setEnabled(true);
            state.setEnabled(true);
            postalCode.setEnabled(true);
            country.setEnabled(true);
            animateAlpha(1.0f);
            FormFieldView.animateTextAlpha(addressLine1, 1.0f);
            FormFieldView.animateTextAlpha(addressLine2, 1.0f);
            FormFieldView.animateTextAlpha(city, 1.0f);
            FormFieldView.animateTextAlpha(state, 1.0f);
            FormFieldView.animateTextAlpha(postalCode, 1.0f);
            FormFieldView.animateTextAlpha(country, 1.0f);
            int changeLogSize = getZcField().getZcSubFieldsList().size();

            // Boxes with no matching sub-field stay enabled; if two sub-fields match the same box,
            // the later one in the list decides.
            for (int i = 0; i < changeLogSize; ++i) {
                ZCSubField fieldEntry = getZcField().getZcSubFieldsList().get(i);
                if (fieldEntry != null) {
                    String key = fieldEntry.getSubFieldLinkName();
                    ZCCustomEditText editText;

                    if (getZcField().isAddressLine1() && Intrinsics.areEqual(key, getZcField().getAddressLine1LabelName())) {
                        editText = addressLine1;
                    } else if (getZcField().isAddressLine2() && Intrinsics.areEqual(key, getZcField().getAddressLine2LabelName())) {
                        editText = addressLine2;
                    } else if (getZcField().isDistrictCity() && Intrinsics.areEqual(key, getZcField().getDistrictCityLabelName())) {
                        editText = city;
                    } else if (getZcField().isStateProvince() && Intrinsics.areEqual(key, getZcField().getStateProvinceLabelName())) {
                        editText = state;
                    } else if (getZcField().isPostalCode() && Intrinsics.areEqual(key, getZcField().getPostalCodeLabelName())) {
                        editText = postalCode;
                    } else if (getZcField().isCountry() && Intrinsics.areEqual(key, getZcField().getCountryLabelName())) {
                        editText = country;
                    } else {
                        editText = null;
                    }

                    if (editText != null) {
                        editText.setEnabled(!fieldEntry.isSubFieldDisabled());
                        FormFieldView.animateTextAlpha(editText, fieldEntry.isSubFieldDisabled() ? 0.5f : 1.0f);
                    }
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        ZCRecordValueNew selectedValue = getZcField().getRecordValueNew();
        AddressRecordValue addressValue = (AddressRecordValue) selectedValue;
        TextView fieldValueEditTextAddressLine1 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine1);
        TextView fieldValueEditTextAddressLine2 = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine2);
        TextView fieldValueEditTextCity = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCity);
        TextView fieldValueEditTextState = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextState);
        TextView fieldValueEditTextPostalCode = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPostalCode);
        TextView fieldValueEditTextCountry = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCountry);

        // The parts are read before any box is filled: each setText runs the boxes' watcher, which
        // copies all six boxes, the later ones not yet filled, into the address value.
        String line1 = addressValue.getAddressLine1(), line2 = addressValue.getAddressLine2(), city = addressValue.getDistrictCity(),
                state = addressValue.getStateProvince(), postalCode = addressValue.getPostalCode(), country = addressValue.getCountry();
        fieldValueEditTextAddressLine1.setText(line1);
        fieldValueEditTextAddressLine2.setText(line2);
        fieldValueEditTextCity.setText(city);
        fieldValueEditTextState.setText(state);
        fieldValueEditTextPostalCode.setText(postalCode);
        fieldValueEditTextCountry.setText(country);
        // Subform fields never start a lookup here; they go straight to updateLatLng.
        if (!getZcField().isSubformField()) {
            ZCField zcField = getZcField();
            if (zcField != null && zcField.getType() == ZCFieldType.ADDRESS && zcField.isCaptureGeoCoordinates()) {
                ZCRecordValueNew currentValue = zcField.getRecordValueNew();
                if (currentValue != null && ((AddressRecordValue) currentValue).isLatLngFetchNeeded()) {
                    // Resolve the location first; the lat/lng is shown once it is known
                    Context context = getContext();
                    ZCField zcField1 = getZcField();
                    // The field itself takes the location callbacks (loader, icon, lat/lng).
                    ZCBaseActivity zCBaseActivity = this.baseActivity;
                    // Returning here means updateLatLng is not called on this path.
                    new LocationResolver(zCBaseActivity, context, zcField1, addressValue, this).startTracking();
                    return;
                }
            }
        }
        updateLatLng(addressValue, getZcField());
    }

    @Override
    public void onDisplay() {
        if (getZcField().isHidden()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int changeLogSize = getZcField().getZcSubFieldsList().size();
        for (int i = 0; i < changeLogSize; ++i) {
            if (getZcField().getZcSubFieldsList().get(i) != null) {
                if (getZcField().isAddressLine1() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getAddressLine1LabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine1);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                } else if (getZcField().isAddressLine2() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getAddressLine2LabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextAddressLine2);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                } else if (getZcField().isDistrictCity() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getDistrictCityLabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCity);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                } else if (getZcField().isStateProvince() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getStateProvinceLabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextState);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                } else if (getZcField().isPostalCode() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getPostalCodeLabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPostalCode);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                } else if (getZcField().isCountry() && Intrinsics.areEqual(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getCountryLabelName())) {
                    View childAt = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextCountry);
                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        childAt.setVisibility(GONE);
                    } else {
                        childAt.setVisibility(VISIBLE);
                    }
                }
            }
        }
        // Rows in on-screen order from top to bottom; the lat/lng row is a seventh entry only when
        // geo capture is on, and it has no divider of its own.
        List<Integer> childOrder = getZcField().isCaptureGeoCoordinates()
                ? java.util.Arrays.asList(new Integer[]{R.id.fieldValueEditTextAddressLine1, R.id.fieldValueEditTextAddressLine2, R.id.fieldValueEditTextCity, R.id.fieldValueEditTextState, R.id.fieldValueEditTextPostalCode, R.id.fieldValueEditTextCountry, R.id.fieldValueLatLng})
                : java.util.Arrays.asList(new Integer[]{R.id.fieldValueEditTextAddressLine1, R.id.fieldValueEditTextAddressLine2, R.id.fieldValueEditTextCity, R.id.fieldValueEditTextState, R.id.fieldValueEditTextPostalCode, R.id.fieldValueEditTextCountry});
        // Six dividers, whose positions match positions 0 to 5 in childOrder.
        List<Integer> dividerIds = java.util.Arrays.asList(new Integer[]{R.id.addressline1div, R.id.addressline2div, R.id.citydiv, R.id.statediv, R.id.postalcodediv, R.id.countrydiv});
        // Positions of the rows that are currently visible
        List<Integer> characteristicRows = new ArrayList<Integer>();
        int index = 0;
        // Records positions in childOrder, not view ids, so each position also selects the divider
        // at the same place in dividerIds.
        for (int childId : childOrder) {
            View childView = findViewById(childId);
            if (childView != null && childView.getVisibility() == VISIBLE) {
                characteristicRows.add(index);
            }
            index++;
        }

        // All dividers are hidden first, so none from an earlier layout remain visible.
        for (int dividerId : dividerIds) {
            View divider = findViewById(dividerId);
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }

        // Show the divider below every visible row except the last one
        int finalIndex = characteristicRows.size() - 1;
        for (int i2 = 0; i2 < finalIndex; i2++) {
            int characteristicIndex = characteristicRows.get(i2);
            if (characteristicIndex < dividerIds.size()) {
                View divider = findViewById(dividerIds.get(characteristicIndex));
                if (divider != null) {
                    divider.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Replaces the stored sheet that the country box's tap check reads; setting null lets the next
     * tap open a new sheet.
     */
    public void setBottomSheetDialogFragment(DialogFragment bottomSheetDialogFragment) {
        this.bottomSheetDialogFragment = bottomSheetDialogFragment;
    }
}
