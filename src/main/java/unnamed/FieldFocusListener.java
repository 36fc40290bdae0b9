/*
 * Focus-change handler shared by three field views, chosen by kind: 0 for FieldLayoutView with a
 * LinearLayout target, 1 for PhoneNumberFieldView, and any other value for SingleLineFieldView,
 * the last two taking a FieldType4 as target. Each branch first shows or dismisses the shared
 * static tooltip popup for fields whose xPosition is 1. The layout and single-line branches then
 * coordinate the soft keyboard through flags on the owning fragment. On focus loss the phone and
 * single-line branches validate the entered text, set the value model's required flag and report
 * to the presenter; on focus gain they notify the presenter and refresh the view state.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.connection.ConnectionAuthParamsBottomSheetFragment;
import com.zoho.creator.ui.form.R;

import java.util.regex.Pattern;

public final class FieldFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; container and target must have the types that branch
     * casts to, or a ClassCastException follows.
     */
    public final int kind;
    public final LinearLayout container;
    /**
     * A LinearLayout for kind 0, a FieldType4 for every other kind.
     */
    public final Object target;
    public final ZCCustomEditText editText;

    public FieldFocusListener(LinearLayout layout, Object target, ZCCustomEditText editText, int kind) {
        this.kind = kind;
        this.container = layout;
        this.target = target;
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int kind = this.kind;
        ZCCustomEditText editText = this.editText;
        Object target = this.target;
        LinearLayout container = this.container;
        switch (kind) {
            case 0:
                {
                    com.zoho.creator.ui.form.FieldLayoutView fieldLayout = (com.zoho.creator.ui.form.FieldLayoutView) container;
                    View targetLayout = (LinearLayout) target;
                    FormField zcField = fieldLayout.zcField;
                    Activity activity = fieldLayout.activity;
                    com.zoho.creator.ui.form.FormFieldFragment fragment = fieldLayout.fragment;
                    int index = zcField.xPosition;
                    FieldType4 fieldType = zcField.fieldType;
                    // Tooltips apply only to fields whose xPosition is 1. The popup is a single
                    // static instance, so one still showing for another field is dismissed before
                    // this field's tooltip is shown, and losing focus dismisses it.
                    if (index == 1) {
                        if (hasFocus) {
                            PopupWindow popup = com.zoho.creator.ui.form.FieldLayoutView.tooltipPopup;
                            if (popup != null && popup.isShowing()) {
                                PopupWindow popup2 = com.zoho.creator.ui.form.FieldLayoutView.tooltipPopup;
                                popup2.dismiss();
                            }
                            fieldLayout.showTooltip(view, false);
                        } else {
                            PopupWindow popup3 = com.zoho.creator.ui.form.FieldLayoutView.tooltipPopup;
                            if (popup3 != null && popup3.isShowing()) {
                                PopupWindow popup4 = com.zoho.creator.ui.form.FieldLayoutView.tooltipPopup;
                                popup4.dismiss();
                            }
                        }
                    }
                    fragment.getClass();
                    activity.getClass();
                    // When the activity's focused view is not a ZCCustomEditText, the fragment is
                    // marked attached and the keyboard is hidden using this view's window token.
                    if (!(activity.getCurrentFocus() instanceof ZCCustomEditText)) {
                        fragment.isAttached = true;
                        Object systemService = activity.getApplication().getSystemService("input_method");
                        systemService.getClass();
                        ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // On focus loss the value is marked active and handling stops, unless the
                    // fragment is refreshing; gaining focus, or losing it while refreshing,
                    // continues below.
                    if (!hasFocus && !fragment.isRefreshing) {
                        FieldValue recValue = fieldLayout.recValue;
                        recValue.getClass();
                        recValue.setActive(true);
                        return;
                    }
                    // A visible target layout is hidden (0 is VISIBLE, 8 is GONE) and, for every
                    // type except dropdowns, the edit text's background tint is cleared.
                    if (targetLayout.getVisibility() == 0) {
                        targetLayout.setVisibility(8);
                        if (fieldType != FieldType4.DROPDOWN) {
                            fieldLayout.clearBackgroundTint(editText);
                        }
                    }
                    androidx.fragment.app.Fragment parentFragment = fragment.getParentFragment();
                    // Inside a ConnectionAuthParamsBottomSheetFragment, a focused field only sets
                    // the dialog window's soft input mode and skips the keyboard height checks
                    // that follow.
                    if ((parentFragment instanceof ConnectionAuthParamsBottomSheetFragment) && hasFocus) {
                        ConnectionAuthParamsBottomSheetFragment connectionAuthParamsBottomSheetFragment = (ConnectionAuthParamsBottomSheetFragment) parentFragment;
                        Dialog dialog = connectionAuthParamsBottomSheetFragment.getDialog();
                        if (dialog != null) {
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // 48 = SOFT_INPUT_ADJUST_NOTHING
                                window.setSoftInputMode(48);
                            }
                        }
                        return;
                    }
                    FieldType4.Companion.getClass();
                    // Text fields check the text keyboard height, while numeric and phone-number
                    // fields check the number pad height. When that height is 0 the field is
                    // stored as the fragment's stateField; otherwise nothing more happens.
                    if (!FieldTypeUtil.isNumericType(fieldType) && FieldType4.PHONE_NUMBER != fieldType) {
                        Context context = fieldLayout.context;
                        context.getClass();
                        if (com.zoho.creator.ui.form.FormUtils.getKeyboardHeight(context) == 0) {
                            fragment.stateField = zcField;
                            view.getLocationOnScreen(new int[2]);
                            return;
                        }
                        return;
                    }
                    activity.getClass();
                    if (com.zoho.creator.ui.form.FormUtils.getKeyboardHeightNumberPad(activity) == 0) {
                        fragment.stateField = zcField;
                        view.getLocationOnScreen(new int[2]);
                        return;
                    }
                    return;
                }
            case 1:
                {
                    PhoneNumberFieldView phoneView = (PhoneNumberFieldView) container;
                    FieldType4 targetType = (FieldType4) target;
                    FormField zcField = phoneView.getZcField();
                    FieldValue phoneData = phoneView.phoneData;
                    FieldPresenter presenter = phoneView.formContext;
                    // Same tooltip rule as the layout branch: xPosition 1 only, with any showing
                    // static popup dismissed first.
                    if (zcField.xPosition == 1) {
                        if (hasFocus) {
                            PopupWindow popup = FormFieldView.tooltipPopup;
                            if (popup != null && popup.isShowing()) {
                                PopupWindow popup2 = FormFieldView.tooltipPopup;
                                popup2.dismiss();
                            }
                            phoneView.showTooltip(view, false, phoneView.getZcField().linkName, phoneView.getZcField().fieldType);
                        } else {
                            PopupWindow popup3 = FormFieldView.tooltipPopup;
                            if (popup3 != null && popup3.isShowing()) {
                                PopupWindow popup4 = FormFieldView.tooltipPopup;
                                popup4.dismiss();
                            }
                        }
                    }
                    view.getClass();
                    // The view's own handleFocusChange runs before any validation or presenter
                    // call.
                    phoneView.handleFocusChange(view, hasFocus);
                    // Validation runs only on focus loss while isFormLoaded2 is false; focus gain,
                    // and focus loss with that flag set, fall through to the onFocusGained call
                    // below.
                    if (!hasFocus && !presenter.fragment.isFormLoaded2) {
                        if (targetType == FieldType4.PHONE_NUMBER) {
                            View view1 = phoneView.findViewById(R.id.fieldValueEditTextDialCode);
                            view1.getClass();
                            String s = ((ZCCustomEditText) view1).getText().toString();
                            String s1 = editText.getText().toString();
                            // The dial code and number are joined before validation, so dial code
                            // +91 and number 9876543210 are checked as +919876543210. An empty
                            // number skips the check and takes the clearing path.
                            if (s1.length() > 0 && !com.zoho.creator.ui.form.FormUtils.isValidPhoneNumber(s + s1)) {
                                String string1 = phoneView.getContext().getResources().getString(R.string.form_field_phonenumber_enteravalidphonenumber);
                                string1.getClass();
                                phoneView.setDisplayValue(string1);
                                // required is set together with the error text and cleared again
                                // on the valid or empty path.
                                phoneData.required = true;
                            } else {
                                phoneView.onUpdateState();
                                phoneData.required = false;
                            }
                        }
                        // The presenter is told of the focus loss for every target type, phone or
                        // not.
                        presenter.onFocusLost(phoneView.getZcField());
                        return;
                    }
                    presenter.onFocusGained();
                    phoneView.onUpdateState();
                    return;
                }
            default:
                {
                    SingleLineFieldView singleLineView = (SingleLineFieldView) container;
                    FieldType4 targetType = (FieldType4) target;
                    FormField zcField = singleLineView.getZcField();
                    FieldValue valueModel = singleLineView.valueModel;
                    FieldPresenter presenter = singleLineView.fieldSettings;
                    if (zcField.xPosition == 1) {
                        if (hasFocus) {
                            PopupWindow popup5 = FormFieldView.tooltipPopup;
                            if (popup5 != null && popup5.isShowing()) {
                                PopupWindow popup6 = FormFieldView.tooltipPopup;
                                popup6.dismiss();
                            }
                            singleLineView.showTooltip(view, false, singleLineView.getZcField().linkName, singleLineView.getZcField().fieldType);
                        } else {
                            PopupWindow popup7 = FormFieldView.tooltipPopup;
                            if (popup7 != null && popup7.isShowing()) {
                                PopupWindow popup8 = FormFieldView.tooltipPopup;
                                popup8.dismiss();
                            }
                        }
                    }
                    // curActivity stays null when the view's context is not an Activity, which
                    // also makes hasEditTextFocus false.
                    Context context2 = singleLineView.getContext();
                    boolean isActivity = context2 instanceof Activity;
                    Activity curActivity = null;
                    if (isActivity) {
                        curActivity = (Activity) context2;
                    }
                    boolean hasEditTextFocus = (curActivity != null ? curActivity.getCurrentFocus() : null) instanceof ZCCustomEditText;
                    // With no edit text focused, the fragment's empty-state view is hidden if it
                    // exists.
                    if (!hasEditTextFocus) {
                        View emptyStateView = presenter.fragment.emptyStateView;
                        if (emptyStateView != null) {
                            emptyStateView.setVisibility(8);
                        }
                    }
                    // On focus loss a set focusRequested flag is consumed without touching the
                    // keyboard; otherwise, if no edit text holds focus, the fragment is marked
                    // refreshing and the keyboard is hidden.
                    if (!hasFocus) {
                        com.zoho.creator.ui.form.FormFragment fragment = presenter.fragment;
                        if (!fragment.focusRequested) {
                            if (!hasEditTextFocus) {
                                fragment.isRefreshing = true;
                                if (curActivity != null) {
                                    Object systemService2 = curActivity.getApplication().getSystemService("input_method");
                                    systemService2.getClass();
                                    ((InputMethodManager) systemService2).hideSoftInputFromWindow(view.getWindowToken(), 0);
                                }
                            }
                        } else {
                            fragment.focusRequested = false;
                        }
                    } else {
                        // Gaining focus always clears focusRequested, and below API 30 also clears
                        // isRefreshing.
                        com.zoho.creator.ui.form.FormFragment fragment2 = presenter.fragment;
                        fragment2.focusRequested = false;
                        if (Build.VERSION.SDK_INT < 30) {
                            fragment2.isRefreshing = false;
                        }
                    }
                    // Validation on focus loss, skipped while isFormLoaded2 is set, as in the
                    // phone branch.
                    if (!hasFocus && !presenter.fragment.isFormLoaded2) {
                        if (targetType == FieldType4.EMAIL) {
                            String s2 = editText.getText().toString();
                            // Empty email text is accepted and takes the clearing path.
                            if (s2.length() > 0) {
                                Pattern pattern = Pattern.compile("^[\\w]([\\w\\-\\!\\.\\+\\'\\&]*)@[a-zA-Z0-9]([\\w\\-\\.]*)(\\.[a-zA-Z]{2,15}(\\.[a-zA-Z]{2}){0,2})$");
                                pattern.getClass();
                                if (!pattern.matcher(s2).matches()) {
                                    String string2 = singleLineView.getContext().getResources().getString(R.string.form_field_email_enteravalidemail);
                                    string2.getClass();
                                    singleLineView.setDisplayValue(string2);
                                    valueModel.required = true;
                                    presenter.onFocusLost(singleLineView.getZcField());
                                    return;
                                }
                                singleLineView.onUpdateState();
                                valueModel.required = false;
                                presenter.onFocusLost(singleLineView.getZcField());
                                return;
                            }
                            singleLineView.onUpdateState();
                            valueModel.required = false;
                            presenter.onFocusLost(singleLineView.getZcField());
                            return;
                        }
                        FieldType4.Companion.getClass();
                        // Formatted-number fields are reformatted on focus loss by passing the
                        // field's sortOrder to formatNumber; a null result leaves the text as
                        // typed.
                        if (FieldTypeUtil.isFormattedNumber(targetType)) {
                            String s3 = editText.getText().toString();
                            String s4 = PreferenceUtils.formatNumber(singleLineView.getZcField().sortOrder, s3);
                            if (s4 != null) {
                                editText.setText(s4);
                            }
                        }
                        presenter.onFocusLost(singleLineView.getZcField());
                        return;
                    }
                    presenter.onFocusGained();
                    singleLineView.onUpdateState();
                    FieldType4.Companion.getClass();
                    // On focus gain, a formatted number with a non-zero sortOrder and non-empty
                    // text has its separator removed, and the field is then marked as not typing.
                    if (FieldTypeUtil.isFormattedNumber(targetType) && singleLineView.getZcField().sortOrder != 0 && editText.getText().toString().length() > 0) {
                        String checkdecimal_L = editText.getText().toString();
                        int sortOrder = singleLineView.getZcField().sortOrder;
                        // separator to strip while the field is being edited
                        String s5 = "";
                        // sortOrder 1 or 2 strips commas, 3 spaces, 4 periods and 5 apostrophes,
                        // so with sortOrder 1 the text 1,234,567 becomes 1234567.
                        if (sortOrder != 0) {
                            if (sortOrder == 1 || sortOrder == 2) {
                                s5 = ",";
                            } else if (sortOrder == 3) {
                                s5 = " ";
                            } else if (sortOrder == 4) {
                                s5 = ".";
                            } else if (sortOrder == 5) {
                                s5 = "'";
                            }
                        }
                        editText.setText(StringUtils2.replace(checkdecimal_L, s5, ""));
                        editText.setTyping(false);
                        return;
                    }
                    return;
                }
        }
    }
}
