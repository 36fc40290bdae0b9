/*
 * No-argument callback that flips a form field's password visibility and returns the unit value.
 */
package unnamed;

import com.zoho.creator.ui.form.FormFieldView2;

public final class PasswordVisibilityToggle implements Function0 {
    public final int mode;
    public final FormFieldView2 passwordField;

    public PasswordVisibilityToggle(FormFieldView2 passwordField, int mode) {
        this.mode = mode;
        this.passwordField = passwordField;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        FormFieldView2 passwordField = this.passwordField;
        // Case 0 and every other mode run the same toggle, so the mode never changes the effect:
        // visible becomes hidden and hidden becomes visible.
        switch (i) {
            case 0:
                passwordField.setPasswordVisible(!passwordField.getPasswordVisible());
                return unit;
            default:
                passwordField.setPasswordVisible(!passwordField.getPasswordVisible());
                return unit;
        }
    }
}
