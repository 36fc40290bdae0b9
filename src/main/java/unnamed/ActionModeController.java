/*
 * Binds a view, a handler and a callback to three ActionModeRunnable objects tagged 0, 1 and 2,
 * each holding this controller; the one tagged 0 is wrapped in an ActionCallback3. update runs a
 * SuspendStateMachine6 through SnapLayoutInfo.runExclusive on a per-instance mutex, then turns any
 * non-suspended result into Unit.
 */
package unnamed;

import android.view.ActionMode;
import android.view.View;

public final class ActionModeController implements SelectionUpdatable {

    public final View view;
    public final UnaryFunction handler;
    public final Function0 callback;
    public final SnapLayoutInfo mutex;
    public final ActionCallback3 actionCallback;
    public final ActionModeRunnable refreshRunnable;
    public final ActionModeRunnable dismissRunnable;
    public ActionMode actionMode;
    public SwitchTaskRunnable pendingTask;
    public Runnable pendingRunnable;

    public ActionModeController(View view, UnaryFunction unaryFunction, Function0 function0) {
        this.view = view;
        this.handler = unaryFunction;
        this.callback = function0;
        this.mutex = new SnapLayoutInfo();
        // Tags 0, 1 and 2 make three instances of the same runnable class play different roles
        // over this one controller.
        this.actionCallback = new ActionCallback3(new ActionModeRunnable(this, 0));
        this.refreshRunnable = new ActionModeRunnable(this, 1);
        this.dismissRunnable = new ActionModeRunnable(this, 2);
    }

    @Override
    public final Object update(ContextMenuPositionProvider contextMenuPositionProvider, ArityContinuation arityContinuation) {
        Object objB = SnapLayoutInfo.runExclusive(this.mutex, new SuspendStateMachine6(this, contextMenuPositionProvider, null, 2), arityContinuation);
        // The suspension marker is returned as is so the caller suspends; any completed result is
        // replaced by Unit.
        return objB == CoroutineSingletons.COROUTINE_SUSPENDED ? objB : Unit.INSTANCE;
    }
}
