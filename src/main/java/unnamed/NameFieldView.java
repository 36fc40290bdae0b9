/*
 * Shows and edits a name value split into prefix, first name, last name and suffix boxes. The
 * constructor inflates the layout and styles each box from the theme. It shows only the parts the
 * field enables, fills the boxes from the NameRecordValue, then attaches one TextWatcher that
 * copies box text back into that value and may run the field's user-input hook. The prefix box
 * takes no typing: tapping it opens a ChoiceBottomSheetFragment over the same value, and the boxes
 * are refilled when the sheet closes. The overrides re-apply sub-field visibility and dividers,
 * enabled state and alpha, the mandatory alert, and an outline flash.
 */
package unnamed;

import android.graphics.Color;
import android.text.InputType;
import kotlin.Unit;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zoho.creator.ui.base.theme.NewThemeDesignValues;
import com.zoho.creator.ui.base.theme.NewThemeBrandTone;
import com.zoho.creator.framework.model.components.form.recordValue.ZCRecordValueNew;
import com.zoho.creator.framework.model.components.form.recordValue.composite.NameRecordValue;
import com.zoho.creator.framework.model.components.form.ZCSubField;
import java.util.Objects;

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
import com.zoho.creator.ui.base.contentdescription.AutomationTestIdViewExtKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.form.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import com.zoho.creator.framework.model.components.form.ZCFieldType;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.ChoiceBottomSheetFragment;
import com.zoho.creator.ui.form.FormFragment;

public final class NameFieldView extends FormFieldView {

    /**
     * The field's record value cast to NameRecordValue. The boxes, the watcher, onRefresh and the
     * prefix sheet all read and write this one object.
     */
    public final NameRecordValue nameValues;

    public final ZCBaseActivity activity;

    /**
     * The presenter taken from the source cursor. Its formFragment supplies the blocking and
     * read-only checks, the span scanning, the loading state and the user-input hook.
     */
    public final FieldPresenter styleSource;

    /**
     * The last prefix sheet opened, or null before the first tap. While it is visible, further
     * taps open nothing.
     */
    public BottomSheetDialogFragment bottomSheetDialogFragment;

    /**
     * Because inflate is given this view as its root, it returns that root, so this holds the view
     * itself.
     */
    public final View inflatedView;

    /**
     * The field's record value must be a NameRecordValue, and the context must resolve to a
     * ZCBaseActivity; otherwise one of the casts below throws ClassCastException.
     */
    public NameFieldView(Context context, ZCField formField, SourceCursor sourceCursor){

        super(context, formField ,sourceCursor);

        LayoutInflater inflater = LayoutInflater.from(context);

        // Load new theme layout for NAME field
        View inflatedView = inflater.inflate(R.layout.name_field_new_theme, this);

        this.inflatedView = inflatedView;
        Resources resources = context.getResources();
        final float density = resources.getDisplayMetrics().density;
        ZCRecordValueNew selectedCell = formField.getRecordValueNew();
        this.nameValues = (NameRecordValue) selectedCell;

        this.styleSource = sourceCursor.presenter;

        ZCBaseUtilKt baseUtil = ZCBaseUtilKt.INSTANCE;
        Activity contextActivity = baseUtil.findActivity(context);
        activity = (ZCBaseActivity) contextActivity;

        ZCCustomTextView nameFieldTextView = findViewById(R.id.fieldDisplayName);

        // Apply new theme colors to display name
        ThemeColorRoles palette1 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        nameFieldTextView.setTextColor(palette1.getPrimaryText());

        // Apply new theme typography to display name
        TypographySpec nameSubStyle = ContextExtensionsKt.findThemeDetails(getContext()).getTypography().styles.titleStyle();
        nameFieldTextView.setTextStyleForNewTheme(NewThemeDesignValues.emphasized(nameSubStyle));

        // Apply new theme background to inner layout
        ConstraintLayout innerLayout = findViewById(R.id.innerLayout);
        // The inner layout gets a fresh GradientDrawable. onInitialize later casts this background
        // back to GradientDrawable, so it must keep that type.
        GradientDrawable nameFieldLayoutBuilder = getDefaultBackgroundDrawable();
        innerLayout.setBackground(nameFieldLayoutBuilder);

        // Apply new theme color to divider views
        View dividerView = findViewById(R.id.dividerView);
        ThemeColorRoles palette2 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
        dividerView.setBackgroundColor(palette2.getStrokeColor());

        View prefixDivider = findViewById(R.id.prefixDivider);
        ThemeColorRoles palette3 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
        prefixDivider.setBackgroundColor(palette3.getStrokeColor());

        View suffixDivider = findViewById(R.id.suffixDivider);
        ThemeColorRoles palette4 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
        suffixDivider.setBackgroundColor(palette4.getStrokeColor());

        // A mandatory field's label gets an asterisk appended; a null display name leaves the
        // label null in either branch.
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
            // The shared drawable is mutated first, so tinting it with the border colour touches
            // only this copy.
            Drawable mutate = choiceDownArrowDrawable.mutate();
            ThemeColorRoles palette5 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
            mutate.setTint(palette5.getStrokeColor());
            final int i = 5;
            prefixmenu.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, mutate, (Drawable) null);
            // The gap between the text and the arrow is 5 dp, taken from system display metrics;
            // at density 3.0 that is 15 px.
            prefixmenu.setCompoundDrawablePadding((int)((float)i * Resources.getSystem().getDisplayMetrics().density));
        }

        ZCCustomEditText firstNameInput = findViewById(R.id.fieldValueEditTextFirstName);
        firstNameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        ZCCustomEditText lastNameInput = findViewById(R.id.fieldValueEditTextLastName);
        lastNameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

        ZCCustomEditText suffixInput = findViewById(R.id.fieldValueEditTextSuffix);
        suffixInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // Only the suffix box is forced to one line here.
        suffixInput.setSingleLine(true);

        // Apply new theme to prefix EditText
        prefixmenu.setBackgroundColor(Color.TRANSPARENT);
        ThemeColorRoles palette6 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        prefixmenu.setTextColor(palette6.getTextColor());
        ThemeColorRoles palette7 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        prefixmenu.setHintTextColor(palette7.getSecondaryText());
        TypographySpec prefixSubStyle = ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body;
        prefixmenu.setTextStyleForNewTheme(NewThemeDesignValues.regular(prefixSubStyle));

        String name = getZcField().getDisplayName();
        // Each box gets an automation id built from the field's display name and a token for its
        // part, so the four ids differ within one field.
        FormModuleTestToken addressPart = FormModuleTestToken.NAME_PREFIX;
        String automationTestId = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name, addressPart);
        AutomationTestIdViewExtKt.setAutomationTestId(prefixmenu, automationTestId);

        // Apply new theme to first name EditText
        firstNameInput.setBackgroundColor(Color.TRANSPARENT);
        ThemeColorRoles palette8 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        firstNameInput.setTextColor(palette8.getTextColor());
        ThemeColorRoles palette9 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        firstNameInput.setHintTextColor(palette9.getSecondaryText());
        TypographySpec firstNameSubStyle = ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body;
        firstNameInput.setTextStyleForNewTheme(NewThemeDesignValues.regular(firstNameSubStyle));

        String name2 = getZcField().getDisplayName();
        FormModuleTestToken addressPart1 = FormModuleTestToken.NAME_FIRST;
        String automationTestId1 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name2, addressPart1);
        AutomationTestIdViewExtKt.setAutomationTestId(firstNameInput, automationTestId1);

        lastNameInput.setBackgroundColor(Color.TRANSPARENT);
        ThemeColorRoles palette10 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        lastNameInput.setTextColor(palette10.getTextColor());
        ThemeColorRoles palette11 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        lastNameInput.setHintTextColor(palette11.getSecondaryText());
        TypographySpec lastNameSubStyle = ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body;
        lastNameInput.setTextStyleForNewTheme(NewThemeDesignValues.regular(lastNameSubStyle));

        String name3 = getZcField().getDisplayName();
        FormModuleTestToken addressPart2 = FormModuleTestToken.NAME_LAST;
        String automationTestId2 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name3, addressPart2);
        AutomationTestIdViewExtKt.setAutomationTestId(lastNameInput, automationTestId2);

        // Apply new theme to suffix EditText
        suffixInput.setBackgroundColor(Color.TRANSPARENT);
        ThemeColorRoles palette12 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        suffixInput.setTextColor(palette12.getTextColor());
        ThemeColorRoles palette13 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().textColors;
        suffixInput.setHintTextColor(palette13.getSecondaryText());
        TypographySpec suffixSubStyle = ContextExtensionsKt.findThemeDetails(getContext()).getTypography().body;
        suffixInput.setTextStyleForNewTheme(NewThemeDesignValues.regular(suffixSubStyle));

        String name4 = getZcField().getDisplayName();
        FormModuleTestToken addressPart3 = FormModuleTestToken.NAME_SUFFIX;
        String automationTestId3 = FormModuleTestIdProvider.INSTANCE.createScopedTestId(name4, addressPart3);
        AutomationTestIdViewExtKt.setAutomationTestId(suffixInput, automationTestId3);

        LinearLayout toolTipLayout = findViewById(R.id.toolTipLayout);

        int tooltipType = getZcField().getDescriptiontype();

        // Only description type 2 shows the tooltip row, with its message in a fixed resource
        // colour; any other type leaves the row as the layout defines it.
        if (tooltipType == 2) {
            toolTipLayout.setVisibility(View.VISIBLE);

            ZCCustomTextView toolTipTextView = findViewById(R.id.ToolTipTextView);

            String tooltipText = getZcField().getDescriptionMessage();
            toolTipTextView.setText(tooltipText);

            int color = getContext().getResources().getColor(R.color.form_tooltip_message_newthemecolor);
            toolTipTextView.setTextColor(color);
        }

        prefixmenu.setHint(getZcField().getPrefixPlaceHolder());
        firstNameInput.setHint(getZcField().getFirstNamePlaceHolder());
        lastNameInput.setHint(getZcField().getLastNamePlaceHolder());
        suffixInput.setHint(getZcField().getSuffixPlaceHolder());

        // The prefix box takes no cursor or focus, so it cannot be typed into. setOnClickListener
        // below makes it clickable again, so taps still reach the listener.
        prefixmenu.setCursorVisible(false);
        prefixmenu.setFocusable(false);
        prefixmenu.setClickable(false);

        prefixmenu.setOnClickListener(v -> {
            FormFragment formFragment = styleSource.formFragment;
            // Taps do nothing while the fragment is blocking or while a sheet from an earlier tap
            // is still visible, so two sheets are never stacked.
            if (!formFragment.isBlocking) {
                if (bottomSheetDialogFragment == null || !bottomSheetDialogFragment.isVisible()) {
                    hideKeyboard(false);
                    prefixmenu.requestFocus();
                    // Whatever view now holds focus has its soft keyboard hidden through the
                    // application's InputMethodManager before the sheet appears.
                    if (activity.getCurrentFocus() != null) {
                        InputMethodManager manager = (InputMethodManager) activity.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // Clears any mandatory alert and error on the value before the choice is made.
                    onUpdateState();
                    // The value is stored as a shared object under the key "choiceValue" and is
                    // also passed directly to the sheet.
                    ZCBaseUtil.putSharedObject(nameValues, "choiceValue");
                    (bottomSheetDialogFragment = new ChoiceBottomSheetFragment(formFragment, nameValues, sheetLifecycle(formFragment), () -> {
                        // The picked prefix is shown once the sheet closes.
                        onRefresh();
                        return Unit.INSTANCE;
                    })).show(formFragment.getChildFragmentManager(), "BottomSheetTag");
                }
            }
        });

        // All four boxes are hidden first, then each part the field enables is shown again, so a
        // disabled part stays GONE.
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

        // The prefix divider appears only when both prefix and first name are enabled; prefix
        // alone leaves it GONE.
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

        // The suffix divider likewise needs both last name and suffix.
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

        // The middle divider needs one of prefix or first name and one of last name or suffix. For
        // example, first name plus last name shows it, while prefix plus first name alone hides
        // it.
        if ((getZcField().isLastName() || getZcField().isSuffix()) && (getZcField().isFirstName() || getZcField().isPrefix())) {
            dividerView.setVisibility(VISIBLE);
        }
        else {
            dividerView.setVisibility(GONE);
        }

        // The boxes are filled before the watcher is attached at the end, so this first fill
        // neither writes back into nameValues nor runs the user-input hook.
        prefixmenu.setText(nameValues.getPrefix());
        firstNameInput.setText(nameValues.getFirstName());
        lastNameInput.setText(nameValues.getLastName());
        suffixInput.setText(nameValues.getSuffix());

        final ZCFieldType nameFieldType = getZcField().getType();
        // One watcher instance serves all four boxes, so each callback has to work out which box
        // changed.
        TextWatcher fieldTextWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                // Only acts on the focused first or last name box, and only when the incoming text
                // belongs to it.
                View currentFocusView = activity.getCurrentFocus();
                if (currentFocusView != null) {
                    // The box is matched by comparing the hashCode of its current text with the
                    // incoming text, and only while that box has focus.
                    if (currentFocusView == firstNameInput && firstNameInput.getText().hashCode() == charSequence.hashCode()) {
                        styleSource.formFragment.addScannedSpans(firstNameInput, charSequence, nameFieldType, nameValues, NameFieldView.this);
                    } else if (currentFocusView == lastNameInput && lastNameInput.getText().hashCode() == charSequence.hashCode()) {
                        styleSource.formFragment.addScannedSpans(lastNameInput, charSequence, nameFieldType, nameValues, NameFieldView.this);
                    }
                }
            }

            // This runs after the box text has already changed, so reading the boxes gives the new
            // text.
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                FormFragment fragment = styleSource.formFragment;
                // Every change, in any box, puts the fragment into the loading state.
                fragment.setLoadingState(true);
                // Unless the form is read-only, all four parts are copied from the boxes, not just
                // the one that changed.
                if (!fragment.isReadOnly()) {
                    nameValues.setPrefix(prefixmenu.getText().toString());
                    nameValues.setFirstName(firstNameInput.getText().toString());
                    nameValues.setLastName(lastNameInput.getText().toString());
                    nameValues.setSuffix(suffixInput.getText().toString());
                }
                // Only the first name, last name and suffix boxes are routed to setters here.
                if (!fragment.isFormLoaded2) {
                    View currentFocusView = activity.getCurrentFocus();
                    if (currentFocusView != null && currentFocusView == firstNameInput && firstNameInput.getText().hashCode() == charSequence.hashCode()) {
                        nameValues.setFirstName(charSequence.toString());
                    } else if (currentFocusView != null && currentFocusView == lastNameInput && lastNameInput.getText().hashCode() == charSequence.hashCode()) {
                        nameValues.setLastName(charSequence.toString());
                    } else if (currentFocusView != null && currentFocusView == suffixInput && suffixInput.getText().hashCode() == charSequence.hashCode()) {
                        nameValues.setSuffix(charSequence.toString());
                    }
                }
                // Editable is turned on around the user-input script, and turned off again
                // afterwards.
                if (getZcField().isHasOnUserInput() && !fragment.isFormLoaded2 && !fragment.isReadOnly()) {
                    fragment.setEditable(true);
                    fragment.checkAndCallOnUserInput(getZcField());
                    fragment.setEditable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };

        // Attached to the prefix box as well, so when onRefresh sets the chosen prefix, that
        // prefix reaches nameValues through this same copy.
        firstNameInput.addTextChangedListener(fieldTextWatcher2);
        lastNameInput.addTextChangedListener(fieldTextWatcher2);
        prefixmenu.addTextChangedListener(fieldTextWatcher2);
        suffixInput.addTextChangedListener(fieldTextWatcher2);

        // Each box gets the shared focus handler and the done-action listener for this field type.
        setFieldProperties(firstNameInput);
        setFieldProperties(lastNameInput);
        setFieldProperties(prefixmenu);
        setFieldProperties(suffixInput);

        // onDisplay and onClear run after the flag-based setup, so hidden or disabled sub-fields
        // can override the visibility and enabled state set above.
        onDisplay();
        onClear();
    }

    /**
     * Builds the resting outline: the surface base colour as fill, a 1 dp border-colour stroke and
     * 12 dp corners.
     */
    private final GradientDrawable getDefaultBackgroundDrawable() {
        ThemeColorRoles palette = ContextExtensionsKt.findThemeDetails(getContext()).getColors().surface;
        int background  = palette.getBase();

        ContextExtensionsKt.findThemeDetails(getContext());

        // Both sizes are truncated to whole pixels: density 2.0 gives radius 24 and stroke 2,
        // while density 0.75 gives a stroke of 0.
        int cornerRadius = (int)(12.0f * Resources.getSystem().getDisplayMetrics().density);
        int strokeWidth  = (int)(1.0f  * Resources.getSystem().getDisplayMetrics().density);
        ThemeColorRoles palette2 = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
        int border = palette2.getStrokeColor();

        GradientDrawable drawable = new GradientDrawable();
        // A stroke that truncates to 0 px is skipped, leaving only the fill and the rounded
        // corners.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, border );
        }
        drawable.setCornerRadius(cornerRadius); drawable.setColor(background);

        return drawable;
    }

    /**
     * Static route to the private background builder for callers outside this class.
     */
    public static final GradientDrawable access$getDefaultBackgroundDrawable(NameFieldView view) {
        return view.getDefaultBackgroundDrawable();
    }

    private final void setFieldProperties(ZCCustomEditText editText) {

        ZCFieldType fieldType = getZcField().getType();

        editText.setOnFocusChangeListener((v, hasFocus) -> handleFocusChange(v, hasFocus));
        // The true argument is passed through unchanged to the listener that FormFieldView builds.
        editText.setOnEditorActionListener(editorDoneListener(fieldType, true));
    }

    /**
     * Flashes the value box outline from the border colour to the brand primary light colour and
     * back, over one second.
     */
    @Override
    public final void onInitialize() {

        final ConstraintLayout inner = findViewById(R.id.innerLayout);
        // This reuses the drawable set in the constructor, so the cast needs the background to
        // still be a GradientDrawable.
        GradientDrawable nameFieldLayoutBuilder = (GradientDrawable) inner.getBackground();

        ThemeColorRoles palette = ContextExtensionsKt.findThemeDetails(getContext()).getColors().border;
         int outlinecolor = palette.getStrokeColor();
        NewThemeBrandTone palette1 = NewThemeDesignValues.getBrandPalette(ContextExtensionsKt.findThemeDetails(getContext())).primary;
        int backgroundColor  = palette1.light;

        ValueAnimator colorAnim = ValueAnimator
                .ofObject(
                        new ArgbEvaluator(),
                        outlinecolor,
                        backgroundColor,
                        outlinecolor
                );
        colorAnim.setDuration(1000L);
        // Each frame restrokes with a width of density truncated to an int; at density 2.625 the
        // flash is 2 px wide.
        colorAnim.addUpdateListener(animation -> nameFieldLayoutBuilder.setStroke((int) Resources.getSystem().getDisplayMetrics().density, (Integer) animation.getAnimatedValue()));

        colorAnim.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // The flash over, the value box gets its resting outline back.
                inner.setBackground(getDefaultBackgroundDrawable());
            }
        });
        colorAnim.start();
    }

    /**
     * Hides the mandatory alert and empties its text. It runs before the prefix sheet opens.
     */
    @Override
    public final void onUpdateState() {
        View mandatoryAlertTextView1 = findViewById(R.id.mandatoryAlertViewNameField);

        View mandatoryAlertTextView = findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView mandatoryAlertZCCustomTextView = (ZCCustomTextView) mandatoryAlertTextView;

        mandatoryAlertZCCustomTextView.setText("");
        mandatoryAlertTextView1.setVisibility(GONE);

        // Only a mandatory field also clears the error flag and message held on the value.
        if(getZcField().isMandatory()){
            nameValues.setErrorOccured(false);
            nameValues.setErrorMessage("");
        }
    }

    /**
     * Copies the four stored parts back into the boxes; the prefix sheet calls this when it
     * closes.
     */
    @Override
    public final void onRefresh() {
        ZCCustomEditText mPrefixMenu = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPrefix);

        ZCCustomEditText mFirstNameInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextFirstName);

        ZCCustomEditText mLastNameInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextLastName);

        ZCCustomEditText mSuffixInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextSuffix);

        // The parts are read before any box is filled: each setText runs the boxes' watcher, which
        // copies all four boxes, the later ones not yet filled, into the name value.
        String prefix = nameValues.getPrefix(), firstName = nameValues.getFirstName(), lastName = nameValues.getLastName(), suffix = nameValues.getSuffix();
        mPrefixMenu.setText(prefix);
        mFirstNameInput.setText(firstName);
        mLastNameInput.setText(lastName);
        mSuffixInput.setText(suffix);
    }

    @Override
    public final void onValueChanged() {
    }

    /**
     * A hidden field hides the whole view and returns, leaving the sub-fields and dividers
     * untouched.
     */
    @Override
    public final void onDisplay() {

        boolean isCalculatedForNewTheme = getZcField().isHidden();

        if (isCalculatedForNewTheme) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Each non-null sub-field is matched to a box by its link name, and only if that part is
        // enabled. The else-if chain takes the first match, and a sub-field that matches no label
        // changes nothing.
        for (int i = 0; i<getZcField().getZcSubFieldsList().size(); i++) {

            if (getZcField().getZcSubFieldsList().get(i) != null) {

                if (getZcField().isPrefix() && Objects.equals(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getPrefixLabelName())) {

                    View mPrefixView = findViewById(R.id.fieldValueEditTextPrefix);
                    mPrefixView = (ZCCustomEditText) mPrefixView;

                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        mPrefixView.setVisibility(GONE);
                    } else {
                        mPrefixView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isFirstName() && Objects.equals(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getFirstNameLabelName())) {

                    View mFirstNameView = findViewById(R.id.fieldValueEditTextFirstName);

                    mFirstNameView = (ZCCustomEditText) mFirstNameView;

                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        mFirstNameView.setVisibility(GONE);
                    } else {
                        mFirstNameView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isLastName() && Objects.equals(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getLastNameLabelName())) {

                    View mLastNameView = findViewById(R.id.fieldValueEditTextLastName);

                    mLastNameView = (ZCCustomEditText) mLastNameView;

                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        mLastNameView.setVisibility(GONE);
                    } else {
                        mLastNameView.setVisibility(VISIBLE);
                    }

                } else if (getZcField().isSuffix() && Objects.equals(getZcField().getZcSubFieldsList().get(i).getSubFieldLinkName(), getZcField().getSuffixLabelName())) {

                    View mSuffixView = findViewById(R.id.fieldValueEditTextSuffix);

                    mSuffixView = (ZCCustomEditText) mSuffixView;

                    if (getZcField().getZcSubFieldsList().get(i).isSubFieldHidden()) {
                        mSuffixView.setVisibility(GONE);
                    } else {
                        mSuffixView.setVisibility(VISIBLE);
                    }

                }
            }
        }

        // manage dividers visibility

        View dividerView = findViewById(R.id.dividerView);
        // The dividers are recomputed from the boxes' current visibility, not from the enabled
        // flags. This lets a sub-field hidden above also drop its divider.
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

        // For example, if the prefix sub-field is hidden while first name shows, the prefix
        // divider goes.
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

        // The middle divider goes when both last name and suffix are gone. Otherwise it shows if
        // prefix or first name still shows.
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

    /**
     * Applies the enabled state and alpha, first for the whole field and then for each sub-field.
     */
    @Override
    public final void onClear() {

        ZCCustomEditText prefixInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextPrefix);

        ZCCustomEditText firstNameInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextFirstName);

        ZCCustomEditText lastNameInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextLastName);

        ZCCustomEditText suffixInput = (ZCCustomEditText) findViewById(R.id.fieldValueEditTextSuffix);

        // A disabled field disables all four boxes at half alpha and returns early, so the
        // per-sub-field pass below is skipped.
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
        for (int i = 0; i < getZcField().getZcSubFieldsList().size(); i++) {

            ZCSubField value = getZcField().getZcSubFieldsList().get(i);

            if (value != null) {

                ZCCustomEditText customView = null;

                if (getZcField().isPrefix() && Objects.equals(value.getSubFieldLinkName(), getZcField().getPrefixLabelName())) {
                    customView = prefixInput;
                } else if (getZcField().isFirstName() && Objects.equals(value.getSubFieldLinkName(), getZcField().getFirstNameLabelName())) {
                    customView = firstNameInput;
                } else if (getZcField().isLastName() && Objects.equals(value.getSubFieldLinkName(), getZcField().getLastNameLabelName())) {
                    customView = lastNameInput;
                } else if (getZcField().isSuffix() && Objects.equals(value.getSubFieldLinkName(), getZcField().getSuffixLabelName())) {
                    customView = suffixInput;
                }

                // A disabled sub-field's box is disabled with its text at half alpha; any other
                // matched box is enabled at full alpha.
                if (customView != null) {
                    boolean isDisabled = value.isSubFieldDisabled();
                    customView.setEnabled(!isDisabled);
                    
                    // Reduced alpha for individually disabled fields
                    float alpha = isDisabled ? 0.5f : 1.0f;
                    FormFieldView.animateTextAlpha(customView, alpha);
                }
            }
        }
    }


    public final BottomSheetDialogFragment getBottomSheetDialogFragment() {
        return this.bottomSheetDialogFragment;
    }

    public final void setBottomSheetDialogFragment(BottomSheetDialogFragment customDialogFragment) {
        this.bottomSheetDialogFragment = customDialogFragment;
    }

    /**
     * Fills the mandatory alert with displayValue parsed as HTML and shows it; onUpdateState hides
     * it again.
     */
    @Override
    public final void setDisplayValue(String displayValue) {
        // Show the mandatory alert
        View mandatoryAlertView = findViewById(R.id.mandatoryAlertViewNameField);
        View mandatoryAlertTextView = mandatoryAlertView.findViewById(R.id.mandatoryAlertTextView);
        ZCCustomTextView zcMandatoryAlertView = (ZCCustomTextView) mandatoryAlertTextView;
        zcMandatoryAlertView.setText(Html.fromHtml(displayValue));
        mandatoryAlertView.setVisibility(VISIBLE);
    }

}
