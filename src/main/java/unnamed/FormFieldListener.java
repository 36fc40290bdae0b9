/*
 * Reacts to changes in one form field view: mode 0 takes new text, any other mode takes a Boolean
 * focus change, and both return UnitResult.INSTANCE. The text path updates the view and its value,
 * clears any shown error, then may run the field's dependencies and field actions.
 */
package unnamed;

import com.zoho.creator.ui.form.FormContainerFragment;
import com.zoho.creator.ui.form.FormFieldView2;

public final class FormFieldListener implements UnaryFunction {
    public final FormFieldView2 view;
    public final int mode;

    public FormFieldListener(FormFieldView2 view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        UnitResult unit = UnitResult.INSTANCE;
        FormFieldView2 fieldView = this.view;
        switch (i) {
            case 0: {
                String text = (String) obj;
                text.getClass();
                fieldView.setTextState(text);
                FormField field = fieldView.zcField;
                FormContainerFragment container = fieldView.formContainer;
                // The stored TextValue2 is updated only while the form is not loading, and only
                // when the value is of that type.
                if (!container.isFormLoading) {
                    FieldValue2 value = fieldView.fieldValue;
                    if (value instanceof TextValue2) {
                        ((TextValue2) value).updateText(text);
                    }
                }

                // Any text change clears a shown error; in the focus path only gaining focus
                // clears it.
                if (fieldView.getHasError()) {
                    fieldView.setHasError(false);
                    fieldView.setErrorMessage("");
                }

                container.ensureViewModel(true);
                // setAuthorizing(true) before and false after the dependency work, with the
                // isAuthorizing check in this condition, keeps this block from being entered again
                // while that work runs.
                if (field.hasDependencies() && field.isDirty && !container.isFormLoading && !container.isAuthorizing()) {
                    container.setAuthorizing(true);
                    field.applyDependencies();
                    FormActionCallbacks.executeFieldActions(container, false, 3);
                    container.setAuthorizing(false);
                }

                return unit;
            }
            default: {
                boolean focused = ((Boolean) obj).booleanValue();
                fieldView.setFieldFocused(focused);
                if (focused && fieldView.getHasError()) {
                    fieldView.setHasError(false);
                    fieldView.setErrorMessage("");
                }

                return unit;
            }
        }
    }
}
