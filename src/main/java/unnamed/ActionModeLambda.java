/*
 * Runs one of four controller actions picked by tag. It takes one argument and returns Unit or a
 * disposable. Tag 0 runs a passed action on the thread that owns the controller's view. Tags 1 and
 * 2 refresh the controller's current ActionMode if there is one. Any other tag cancels the
 * controller's debouncer and returns a DisposableAction for the controller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ActionModeLambda implements UnaryFunction {
    public final int tag;
    public final ActionModeController controller;

    public ActionModeLambda(ActionModeController controller, int tag) {
        this.tag = tag;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object var1) {
        ActionModeController controller = this.controller;
        switch (this.tag) {
            case 0: {
                Function0 action = (Function0) var1;
                View view = controller.view;
                Handler handler = view.getHandler();
                // The action runs inline when the caller is already on the view's looper. If the
                // view has no handler and the calling thread has no looper, both sides are null,
                // so the action also runs inline.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    // Otherwise the action is posted to the view's handler, and it is dropped when
                    // there is no handler.
                    Handler viewHandler = view.getHandler();
                    if (viewHandler != null) {
                        viewHandler.post(new InvokeRunnable(2, action));
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                ActionMode actionMode = controller.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                ActionMode actionMode = controller.actionMode;
                if (actionMode != null) {
                    actionMode.invalidateContentRect();
                }
                return UnitValue.INSTANCE;
            }
            default: {
                SelectorInput selectorKey = (SelectorInput) var1;
                // Pending debounced work is cancelled before the disposable built with mode 4 is
                // returned.
                controller.debouncer.cancel();
                return new DisposableAction(controller, 4);
            }
        }
    }
}
