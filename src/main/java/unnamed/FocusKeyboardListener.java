/*
 * Shows the soft keyboard when a view gains focus and hides it when focus is lost. mode selects a
 * switch branch, and both mode 0 and any other value run the same show/hide steps.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {

    public final int mode;

    public FocusKeyboardListener(final int index) {
        this.mode = index;
    }

    @Override
    public final void onFocusChange(final View v, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                try {
                    InputMethodManager inputMethodManagerInput;
                    // getSystemService can return null, in which case the focus change has no
                    // effect on the keyboard.
                    if ((inputMethodManagerInput = v.getContext().getSystemService(InputMethodManager.class)) != null) {
                        if (hasFocus) {
                            // Flag 1 is InputMethodManager.SHOW_IMPLICIT. Returning here skips the
                            // hide call below.
                            inputMethodManagerInput.showSoftInput(v, 1);
                            return;
                        }
                        inputMethodManagerInput.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } catch (Error | RuntimeException throwable) {
                    ErrorReporter.report(throwable);
                    throw throwable;
                }
            }
            break;
            default:
                try {
                    InputMethodManager inputMethodManagerIn;
                    if ((inputMethodManagerIn = v.getContext().getSystemService(InputMethodManager.class)) != null) {
                        if (hasFocus) {
                            inputMethodManagerIn.showSoftInput(v, 1);
                            return;
                        }
                        inputMethodManagerIn.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } catch (Error | RuntimeException error) {
                    ErrorReporter.report(error);
                    throw error;
                }
        }
    }
}
