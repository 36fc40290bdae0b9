/*
 * Handles an IME action by running the matching user callback if one is set, and otherwise by a
 * built-in fallback. Next and Previous move focus, and Done stops the session. It returns true
 * only when something handled the action.
 */
package unnamed;

public final class KeyboardActionHandler {
    public TableSpec keyboardActions;
    public FocusManager focusManager;
    public final LifecycleDelegate lifecycleDelegate;

    public KeyboardActionHandler(LifecycleDelegate callbackHolder) {
        this.lifecycleDelegate = callbackHolder;
    }

    public final TableSpec getKeyboardActions() {
        return this.keyboardActions;
    }

    /**
     * Codes 2 to 7 map to the Go, Search, Send, Previous, Next and Done callbacks. Codes 0 and 1
     * are accepted but have no callback.
     */
    public final boolean performImeAction(int imeAction) {
        UnaryFunction action100;
        if (imeAction == 7) {
            // getKeyboardActions must be non-null before any of codes 2 to 7 arrives.
            action100 = getKeyboardActions().onDone;
        } else if (imeAction == 2) {
            action100 = getKeyboardActions().onGo;
        } else if (imeAction == 6) {
            action100 = getKeyboardActions().onNext;
        } else if (imeAction == 5) {
            action100 = getKeyboardActions().onPrevious;
        } else if (imeAction == 3) {
            action100 = getKeyboardActions().onSearch;
        } else if (imeAction == 4) {
            action100 = getKeyboardActions().onSend;
        } else if (imeAction == 1 || imeAction == 0) {
            action100 = null;
        } else {
            // Unknown codes are reported and treated as unhandled without running any fallback.
            Logger8.reportError("invalid ImeAction");
            return false;
        }
        // A set callback takes precedence over every fallback below and always counts as handled.
        if (action100 != null) {
            action100.invoke(this);
            return true;
        }
        // Without callbacks, Next moves focus with direction 1 and Previous with direction 2, both
        // reported as handled.
        if (imeAction == 6) {
            ((FocusManagerImpl) this.focusManager).moveFocus(1, true);
            return true;
        }
        if (imeAction == 5) {
            ((FocusManagerImpl) this.focusManager).moveFocus(2, true);
            return true;
        }
        // Done with no callback stops the session only when a delegate was supplied. Otherwise,
        // like codes 0 and 1, it returns false.
        if (imeAction == 7) {
            LifecycleDelegate callbackHolder = this.lifecycleDelegate;
            if (callbackHolder != null) {
                ((SessionController) callbackHolder).stopSession();
                return true;
            }
        }
        return false;
    }
}
