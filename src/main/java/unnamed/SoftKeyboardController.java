/*
 * Shows the soft keyboard through the window insets controller of view2 before running the
 * parent's focus request, and hides it through that controller or through the parent class.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SoftKeyboardController extends ViewInputHelper {

    /**
     * Starts null and is not set by the constructor, which passes its view only to the parent;
     * while it is null, both overrides fall back to the parent's behaviour alone.
     */
    public View view2;

    public SoftKeyboardController(View view) {
        super(view);
    }

    @Override
    public final void requestViewFocus() {
        View view = this.view2;
        if (view != null && Build.VERSION.SDK_INT < 33) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
            imm.isActive();
        }

        WindowInsetsController controller = null;
        if (view != null) {
            controller = view.getWindowInsetsController();
        }

        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        }

        super.requestViewFocus();
    }

    @Override
    public final void hideKeyboard() {
        View view = this.view2;

        WindowInsetsController controller = null;
        if (view != null) {
            controller = view.getWindowInsetsController();
        }

        if (controller != null) {
            // The listener sets the flag once the insets are controllable. If the flag is still
            // false right after registering, the keyboard is also hidden through
            // InputMethodManager. The listener is then removed, and the IME inset is hidden in
            // either case.
            AtomicBoolean insetsControllable = new AtomicBoolean(false);
            InsetsVisibilityListener listener = new InsetsVisibilityListener(insetsControllable);
            controller.addOnControllableInsetsChangedListener(listener);
            if (!insetsControllable.get()) {
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            controller.removeOnControllableInsetsChangedListener(listener);
            controller.hide(WindowInsets.Type.ime());
        } else {
            super.hideKeyboard();
        }
    }
}
