/*
 * Starts an activity for result from a form fragment, but only when the boolean passed to invoke
 * is true. The mode picks the request code: mode 0 uses 42, modes 1 to 3 use 22, and any other
 * mode uses 29. Every path returns the unit value, whether or not an activity was started.
 */
package unnamed;

import android.content.Intent;

import com.zoho.creator.ui.form.FormFragment;

public final class ActivityResultCallback implements UnaryFunction {
    public final int mode;
    public final FormFragment fragment;
    public final Intent intent;

    public ActivityResultCallback(final FormFragment formFragment, final Intent intent, final int n) {
        this.mode = n;
        this.fragment = formFragment;
        this.intent = intent;
    }

    @Override
    public final Object invoke(final Object o) {
        final UnitValue value = UnitValue.INSTANCE;
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        final boolean booleanValue = (Boolean) o;
        switch (this.mode) {
            case 0: {
                if (booleanValue) {
                    this.fragment.startActivityForResult(this.intent, 42);
                }
                return value;
            }
            case 1: {
                if (booleanValue) {
                    this.fragment.startActivityForResult(this.intent, 22);
                }
                return value;
            }
            case 2: {
                if (booleanValue) {
                    this.fragment.startActivityForResult(this.intent, 22);
                }
                return value;
            }
            case 3: {
                if (booleanValue) {
                    this.fragment.startActivityForResult(this.intent, 22);
                }
                return value;
            }
            // Any mode outside 0 to 3, for example 4, ends up here and uses request code 29.
            default: {
                if (booleanValue) {
                    this.fragment.startActivityForResult(this.intent, 29);
                }
                return value;
            }
        }
    }
}
