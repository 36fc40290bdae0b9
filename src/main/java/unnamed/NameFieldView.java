package unnamed;

import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;

import com.zoho.creator.ui.form.contentdescription.FormModuleTestIdProvider;
import com.zoho.creator.ui.form.contentdescription.FormModuleTestToken;

import com.zoho.creator.framework.model.components.form.ZCFieldType;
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
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;

public final class NameFieldView extends FormFieldView {

    public final NameField nameValues;

    public final ZCBaseActivity activity;

    public final FieldPresenter styleSource;

    public CustomDialogFragment bottomSheetDialogFragment;

    public final View inflatedView;

    public NameFieldView(Context context, ZCField formField, SourceCursor sourceCursor){

        super(context, formField ,sourceCursor);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Load new theme layout for NAME field
        View inflatedView = inflater.inflate(R.layout.name_field_new_theme, this);

        this.inflatedView = inflatedView;
        Resources resources = context.getResources();
        final float density = resources.getDisplayMetrics().density;
        ZCRecordValueNew selectedCell = formField.getRecordValueNew();
        this.nameValues = (NameField) selectedCell;

        this.styleSource = sourceCursor.presenter;

        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
        Activity contextActivity = baseUtil.findActivity(context);
        activity = (ZCBaseActivity) contextActivity;

        ZCCustomTextView nameFieldTextView = findViewById(R.id.fieldDisplayName);

        // Apply new theme colors to display name
        ColorPalette2 palette1 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        nameFieldTextView.setTextColor(palette1.strong);

        // Apply new theme typography to display name
        TextStyle nameSubStyle = (TextStyle) ContextExtensionsKt.findThemeDetails(getContext()).typography.title;
        nameFieldTextView.setTextStyleForNewTheme(nameSubStyle.emphasized());

        // Apply new theme background to inner layout
        ConstraintLayout innerLayout = findViewById(R.id.innerLayout);
        GradientDrawable nameFieldLayoutBuilder = getDefaultBackgroundDrawable();
        innerLayout.setBackground(nameFieldLayoutBuilder);

        // Apply new theme color to divider views
        View dividerView = findViewById(R.id.dividerView);
        ColorPalette2 palette2 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
        dividerView.setBackgroundColor(palette2.subtle);

        View prefixDivider = findViewById(R.id.prefixDivider);
        ColorPalette2 palette3 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
        prefixDivider.setBackgroundColor(palette3.subtle);

        View suffixDivider = findViewById(R.id.suffixDivider);
        ColorPalette2 palette4 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
        suffixDivider.setBackgroundColor(palette4.subtle);

        CharSequence fieldLabel;
        if (getZcField().isMandatory()) {
            String displayName = getZcField().getDisplayName();
            fieldLabel = displayName != null ? appendMandatoryAsterisk(displayName) : null;
        } else {
            fieldLabel = getZcField().getDisplayName();
        }

        nameFieldTextView.setText(fieldLabel);

        ZCCustomEditText prefixmenu = findViewById(R.id.fieldValueEditTextPrefix);
        Drawable choiceDownArrowDrawable = getContext().getDrawable(R.drawable.choice_down_arrow_vector);
        if (choiceDownArrowDrawable != null) {
            Drawable mutate = choiceDownArrowDrawable.mutate();
            ColorPalette2 palette5 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
            mutate.setTint(palette5.muted);
            final int i = 5;
            prefixmenu.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, mutate, (Drawable) null);
            prefixmenu.setCompoundDrawablePadding((int)((float)i * Resources.getSystem().getDisplayMetrics().density));
        }

        ZCCustomEditText firstNameInput = findViewById(R.id.fieldValueEditTextFirstName);
        firstNameInput.setInputType(16385);

        ZCCustomEditText lastNameInput = findViewById(R.id.fieldValueEditTextLastName);
        lastNameInput.setInputType(16385);

        ZCCustomEditText suffixInput = findViewById(R.id.fieldValueEditTextSuffix);
        suffixInput.setInputType(16385);
        suffixInput.setSingleLine(true);

        // Apply new theme to prefix EditText
        prefixmenu.setBackgroundColor(0);
        ColorPalette2 palette6 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        prefixmenu.setTextColor(palette6.regular);
        ColorPalette2 palette7 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        prefixmenu.setHintTextColor(palette7.muted);
        TextStyle prefixSubStyle = (TextStyle) ContextExtensionsKt.findThemeDetails(getContext()).typography.body;
        prefixmenu.setTextStyleForNewTheme(prefixSubStyle.regular());

        String name = getZcField().getDisplayName();
        FormModuleTestToken addressPart = FormModuleTestToken.NAME_PREFIX;
        String automationTestId = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name, addressPart);
        AutomationTestIdViewExtKtKt.setAutomationTestId(prefixmenu, automationTestId);

        // Apply new theme to first name EditText
        firstNameInput.setBackgroundColor(0);
        ColorPalette2 palette8 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        firstNameInput.setTextColor(palette8.regular);
        ColorPalette2 palette9 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        firstNameInput.setHintTextColor(palette9.muted);
        TextStyle firstNameSubStyle = (TextStyle) ContextExtensionsKt.findThemeDetails(getContext()).typography.body;
        firstNameInput.setTextStyleForNewTheme(firstNameSubStyle.regular());

        String name2 = getZcField().getDisplayName();
        FormModuleTestToken addressPart1 = FormModuleTestToken.NAME_FIRST;
        String automationTestId1 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name2, addressPart1);
        AutomationTestIdViewExtKtKt.setAutomationTestId(firstNameInput, automationTestId1);

        lastNameInput.setBackgroundColor(0);
        ColorPalette2 palette10 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        lastNameInput.setTextColor(palette10.regular);
        ColorPalette2 palette11 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        lastNameInput.setHintTextColor(palette11.muted);
        TextStyle lastNameSubStyle = (TextStyle) ContextExtensionsKt.findThemeDetails(getContext()).typography.body;
        lastNameInput.setTextStyleForNewTheme(lastNameSubStyle.regular());

        String name3 = getZcField().getDisplayName();
        FormModuleTestToken addressPart2 = FormModuleTestToken.NAME_LAST;
        String automationTestId2 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name3, addressPart2);
        AutomationTestIdViewExtKtKt.setAutomationTestId(lastNameInput, automationTestId2);

        // Apply new theme to suffix EditText
        suffixInput.setBackgroundColor(0);
        ColorPalette2 palette12 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        suffixInput.setTextColor(palette12.regular);
        ColorPalette2 palette13 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.text;
        suffixInput.setHintTextColor(palette13.muted);
        TextStyle suffixSubStyle = (TextStyle) ContextExtensionsKt.findThemeDetails(getContext()).typography.body;
        suffixInput.setTextStyleForNewTheme(suffixSubStyle.regular());

        String name4 = getZcField().getDisplayName();
        FormModuleTestToken addressPart3 = FormModuleTestToken.NAME_SUFFIX;
        String automationTestId3 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name4, addressPart3);
        AutomationTestIdViewExtKtKt.setAutomationTestId(suffixInput, automationTestId3);

        LinearLayout toolTipLayout = findViewById(R.id.toolTipLayout);

        int tooltipType = getZcField().getDescriptiontype();

        if (tooltipType == 2) {
            toolTipLayout.setVisibility(View.VISIBLE);

            ZCCustomTextView toolTipTextView = findViewById(R.id.ToolTipTextView);

            String tooltipText = getZcField().getDescriptionMessage();
            toolTipTextView.setText(tooltipText);

            Context context1 = getContext();
            int color = context1.getResources().getColor(R.color.form_tooltip_message_newthemecolor);
            toolTipTextView.setTextColor(color);
        }

        prefixmenu.setHint(getZcField().getPrefixPlaceHolder());
        firstNameInput.setHint(getZcField().getFirstNamePlaceHolder());
        lastNameInput.setHint(getZcField().getLastNamePlaceHolder());
        suffixInput.setHint(getZcField().getSuffixPlaceHolder());

        prefixmenu.setCursorVisible(false);
        prefixmenu.setFocusable(false);
        prefixmenu.setClickable(false);

        prefixmenu.setOnClickListener(new ActionClickListener7(0, this, prefixmenu));

        prefixmenu.setVisibility(GONE);
        firstNameInput.setVisibility(GONE);
        lastNameInput.setVisibility(GONE);
        suffixInput.setVisibility(GONE);

        if (getZcField().isPrefix()) {
            prefixmenu.setVisibility(VISIBLE);
        }

        if (getZcField().isFirstName()) {
            firstNameInput.setVisibility(VISIBLE);
        }

        if (getZcField().isLastName()) {
            lastNameInput.setVisibility(VISIBLE);
        }

        if (getZcField().isSuffix()) {
            suffixInput.setVisibility(VISIBLE);
        }

        if (getZcField().isPrefix()) { // Prefix+first

            if (getZcField().isFirstName()) {
                prefixDivider.setVisibility(VISIBLE);
            }
            else {
                prefixDivider.setVisibility(GONE);
            }
        }
        else {
            prefixDivider.setVisibility(GONE);
        }

        if (getZcField().isLastName()) {

            if (getZcField().isSuffix()) {
                suffixDivider.setVisibility(VISIBLE);
            }
            else {
                suffixDivider.setVisibility(GONE);
            }
        }
        else {
            suffixDivider.setVisibility(GONE);
        }

        if ((getZcField().isLastName() || getZcField().isSuffix()) && (getZcField().isFirstName() || getZcField().isPrefix())) {
            dividerView.setVisibility(VISIBLE);
        }
        else {
            dividerView.setVisibility(GONE);
        }

        prefixmenu.setText(nameValues.getName());
        firstNameInput.setText(nameValues.getSubtitle());
        lastNameInput.setText(nameValues.getDescription());
        suffixInput.setText(nameValues.getPlaceholder());

        FieldTextWatcher2 fieldTextWatcher2 = new FieldTextWatcher2(NameFieldView.this,firstNameInput,lastNameInput,suffixInput,prefixmenu);

        firstNameInput.addTextChangedListener(fieldTextWatcher2);
        lastNameInput.addTextChangedListener(fieldTextWatcher2);
        prefixmenu.addTextChangedListener(fieldTextWatcher2);
        suffixInput.addTextChangedListener(fieldTextWatcher2);

        setFieldProperties(firstNameInput);
        setFieldProperties(lastNameInput);
        setFieldProperties(prefixmenu);
        setFieldProperties(suffixInput);

        onDisplay();
        onClear();
    }

    private final GradientDrawable getDefaultBackgroundDrawable() {
        ColorPalette2 palette = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.surface;
        int background  = palette.base;

        ContextExtensionsKt.findThemeDetails(getContext());

        int cornerRadius = (int)(12.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth  = (int)(1.0f  * Resources.getSystem().getDisplayMetrics().density);
        ColorPalette2 palette2 = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
        int border = palette2.subtle;

        GradientDrawable drawable = ShapeUtils.createShapeDrawable(0);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, border );
        }
        ShapeStyler.setRoundedBackground(drawable, cornerRadius, background);

        return drawable;
    }

    public static final GradientDrawable access$getDefaultBackgroundDrawable(NameFieldView view) {
        return view.getDefaultBackgroundDrawable();
    }

    private final void setFieldProperties(ZCCustomEditText editText) {

        ZCFieldType fieldType = getZcField().getType();

        editText.setOnFocusChangeListener(new FocusListener(this, 10));
        editText.setOnEditorActionListener(new EditorActionListener(fieldType, this, 1));
    }

    @Override
    public final void onInitialize() {

        final ConstraintLayout inner = findViewById(R.id.innerLayout);
        GradientDrawable nameFieldLayoutBuilder = (GradientDrawable) inner.getBackground();

        ColorPalette2 palette = (ColorPalette2) ContextExtensionsKt.findThemeDetails(getContext()).colors.outline;
         int outlinecolor = palette.subtle;
        ColorScheme2 palette1 = (ColorScheme2) ContextExtensionsKt.findThemeDetails(getContext()).accents.primary;
        int backgroundColor  = palette1.highlight;

        ValueAnimator colorAnim = ValueAnimator
                .ofObject(
                        new ArgbEvaluator(),
                        outlinecolor,
                        backgroundColor,
                        outlinecolor
                );
        colorAnim.setDuration(1000L);
        colorAnim.addUpdateListener(new AnimatorUpdateListener(6, nameFieldLayoutBuilder));

        colorAnim.addListener(new AnimatorListener(11, inner, this));
        colorAnim.start();
    }

    @Override
    public final void onUpdateState() {
        View mandatoryAlertTextView1 = findViewById(R.id.mandatoryAlertViewNameField);

        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView mandatoryAlertZCCustomTextView = (ZCCustomTextView) mandatoryAlertTextView;

        mandatoryAlertZCCustomTextView.setText("");
        mandatoryAlertTextView1.setVisibility(GONE);

        if(getZcField().isMandatory()){
            nameValues.valid = false;
            nameValues.alertMessage = "";
        }
    }

    @Override
    public final void onRefresh() {
        View mPrefixView = findViewById(R.id.fieldValueEditTextPrefix);
        ZCCustomEditText mPrefixMenu = (ZCCustomEditText) mPrefixView;

        View mFirstNameView = findViewById(R.id.fieldValueEditTextFirstName);
        ZCCustomEditText mFirstNameInput = (ZCCustomEditText) mFirstNameView;

        View mLastNameView = findViewById(R.id.fieldValueEditTextLastName);
        ZCCustomEditText mLastNameInput = (ZCCustomEditText) mLastNameView;

        View mSuffixView = findViewById(R.id.fieldValueEditTextSuffix);
        ZCCustomEditText mSuffixInput = (ZCCustomEditText) mSuffixView;

        mPrefixMenu.setText(nameValues.getName());
        mFirstNameInput.setText(nameValues.getSubtitle());
        mLastNameInput.setText(nameValues.getDescription());
        mSuffixInput.setText(nameValues.getPlaceholder());
    }

    @Override
    public final void onValueChanged() {
    }

    @Override
    public final void onDisplay() {

        boolean isCalculatedForNewTheme = getZcField().isHidden();

        if (isCalculatedForNewTheme) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        for (int i = 0; i<getZcField().subFieldStates.size(); i++) {

            if (getZcField().subFieldStates.get(i) != null) {

                if (getZcField().isPrefix() && MediaUtils2.areEqual(((FieldEntry) getZcField().subFieldStates.get(i)).linkName, getZcField().getPrefixLabelName())) {

                    View mPrefixView = findViewById(R.id.fieldValueEditTextPrefix);
                    mPrefixView = (ZCCustomEditText) mPrefixView;

                    if (((FieldEntry) getZcField().subFieldStates.get(i)).hidden) {
                        mPrefixView.setVisibility(GONE);
                    } else {
                        mPrefixView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isFirstName() && MediaUtils2.areEqual(((FieldEntry) getZcField().subFieldStates.get(i)).linkName, getZcField().getFirstNameLabelName())) {

                    View mFirstNameView = findViewById(R.id.fieldValueEditTextFirstName);

                    mFirstNameView = (ZCCustomEditText) mFirstNameView;

                    if (((FieldEntry) getZcField().subFieldStates.get(i)).hidden) {
                        mFirstNameView.setVisibility(GONE);
                    } else {
                        mFirstNameView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isLastName() && MediaUtils2.areEqual(((FieldEntry) getZcField().subFieldStates.get(i)).linkName, getZcField().getLastNameLabelName())) {

                    View mLastNameView = findViewById(R.id.fieldValueEditTextLastName);

                    mLastNameView = (ZCCustomEditText) mLastNameView;

                    if (((FieldEntry) getZcField().subFieldStates.get(i)).hidden) {
                        mLastNameView.setVisibility(GONE);
                    } else {
                        mLastNameView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isSuffix() && MediaUtils2.areEqual(((FieldEntry) getZcField().subFieldStates.get(i)).linkName, getZcField().getSuffixLabelName())) {

                    View mSuffixView = findViewById(R.id.fieldValueEditTextSuffix);

                    mSuffixView = (ZCCustomEditText) mSuffixView;

                    if (((FieldEntry) getZcField().subFieldStates.get(i)).hidden) {
                        mSuffixView.setVisibility(GONE);
                    } else {
                        mSuffixView.setVisibility(VISIBLE);
                    }

                }
            }
        }

        // manage dividers visibility

        View dividerView = findViewById(R.id.dividerView);
        View prefixDivider = findViewById(R.id.prefixDivider);
        View suffixDivider = findViewById(R.id.suffixDivider);

        View mPrefixView = findViewById(R.id.fieldValueEditTextPrefix);
        mPrefixView = (ZCCustomEditText) mPrefixView;

        View mFirstNameView = findViewById(R.id.fieldValueEditTextFirstName);
        mFirstNameView = (ZCCustomEditText) mFirstNameView;

        View mLastNameView = findViewById(R.id.fieldValueEditTextLastName);
        mLastNameView = (ZCCustomEditText) mLastNameView;

        View mSuffixView = findViewById(R.id.fieldValueEditTextSuffix);
        mSuffixView = (ZCCustomEditText) mSuffixView;

        if(mPrefixView.getVisibility() != GONE && mFirstNameView.getVisibility() != GONE){
            prefixDivider.setVisibility(VISIBLE);
        } else{
            prefixDivider.setVisibility(GONE);
        }

        if(mLastNameView.getVisibility() != GONE && mSuffixView.getVisibility() != GONE){
            suffixDivider.setVisibility(VISIBLE);
        } else{
            suffixDivider.setVisibility(GONE);
        }

        if((mLastNameView.getVisibility() == GONE && mSuffixView.getVisibility() == GONE)){
            dividerView.setVisibility(GONE);
        } else{
            if(mPrefixView.getVisibility() != GONE){
                dividerView.setVisibility(VISIBLE);
            } else{
                if(mFirstNameView.getVisibility() != GONE){
                    dividerView.setVisibility(VISIBLE);
                }
                else{
                    dividerView.setVisibility(GONE);
                }
            }
        }
    }

    @Override
    public final void onClear() {

        View prefixView = findViewById(R.id.fieldValueEditTextPrefix);
        ZCCustomEditText prefixInput = (ZCCustomEditText) prefixView;

        View firstNameView = findViewById(R.id.fieldValueEditTextFirstName);
        ZCCustomEditText firstNameInput = (ZCCustomEditText) firstNameView;

        View lastNameView = findViewById(R.id.fieldValueEditTextLastName);
        ZCCustomEditText lastNameInput = (ZCCustomEditText) lastNameView;

        View suffixView = findViewById(R.id.fieldValueEditTextSuffix);
        ZCCustomEditText suffixInput = (ZCCustomEditText) suffixView;

        if (getZcField().isDisabled()) {
            // Disable fields
            prefixInput.setEnabled(false);
            firstNameInput.setEnabled(false);
            lastNameInput.setEnabled(false);
            suffixInput.setEnabled(false);

            // Reduced alpha for disabled state
            animateAlpha(0.5f);
            return;
        } else {
            // Enable fields
            prefixInput.setEnabled(true);
            firstNameInput.setEnabled(true);
            lastNameInput.setEnabled(true);
            suffixInput.setEnabled(true);
            
            // Reset alpha to full opacity
            animateAlpha(1.0f);
            
            // Reset text alpha
            FormFieldView.animateTextAlpha(prefixInput, 1.0f);
            FormFieldView.animateTextAlpha(firstNameInput, 1.0f);
            FormFieldView.animateTextAlpha(lastNameInput, 1.0f);
            FormFieldView.animateTextAlpha(suffixInput, 1.0f);
        }

        // Individual field disabled states (for fields that are disabled but parent is not)
        for (int i = 0; i < getZcField().subFieldStates.size(); i++) {

            FieldEntry value = (FieldEntry) getZcField().subFieldStates.get(i);

            if (value != null) {

                ZCCustomEditText customView = null;

                if (getZcField().isPrefix() && MediaUtils2.areEqual(value.linkName, getZcField().getPrefixLabelName())) {
                    customView = prefixInput;
                } else if (getZcField().isFirstName() && MediaUtils2.areEqual(value.linkName, getZcField().getFirstNameLabelName())) {
                    customView = firstNameInput;
                } else if (getZcField().isLastName() && MediaUtils2.areEqual(value.linkName, getZcField().getLastNameLabelName())) {
                    customView = lastNameInput;
                } else if (getZcField().isSuffix() && MediaUtils2.areEqual(value.linkName, getZcField().getSuffixLabelName())) {
                    customView = suffixInput;
                }

                if (customView != null) {
                    boolean isDisabled = value.disabled;
                    customView.setEnabled(!isDisabled);
                    
                    // Reduced alpha for individually disabled fields
                    float alpha = isDisabled ? 0.5f : 1.0f;
                    FormFieldView.animateTextAlpha(customView, alpha);
                }
            }
        }
    }


    public final CustomDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final void setBottomSheetDialogFragment(CustomDialogFragment customDialogFragment) {
        this.bottomSheetDialogFragment = customDialogFragment;
    }

    @Override
    public final void setDisplayValue(String str) {
        // Show the mandatory alert
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertViewNameField);
        View mandatoryAlertTextView = mandatoryAlertView.findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView zcMandatoryAlertView = (ZCCustomTextView) mandatoryAlertTextView;
        zcMandatoryAlertView.setText(Html.fromHtml(str));
        mandatoryAlertView.setVisibility(VISIBLE);
    }

}
