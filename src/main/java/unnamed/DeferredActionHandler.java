/*
 * Adapts a PopupView to a one-argument callback chosen by kind: kind 0 stores a new content size
 * and repositions the popup, kind 1 passes the parent of the given layout coordinates to the
 * popup, and any other kind runs a Function0 on the view's looper thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class DeferredActionHandler implements UnaryFunction {
    public final int kind;
    public final PopupView view;

    public DeferredActionHandler(PopupView popupView, int i) {
        this.kind = i;
        this.view = popupView;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        LayoutCoordinates parent;
        int i = this.kind;
        UnitValue unitValue = UnitValue.INSTANCE;
        PopupView popupView = this.view;
        switch (i) {
            case 0:
                popupView.setPopupContentSize_fhxjrPA((PackedSize) obj);
                popupView.updatePosition();
                return unitValue;
            case 1:
                parent = ((LayoutCoordinates) obj).getParentCoordinates();
                // getClass throws NullPointerException when the coordinates have no parent, so
                // updateParentCoordinates is never called with null.
                parent.getClass();
                popupView.updateParentCoordinates(parent);
                return unitValue;
            default:
                Function0 function0 = (Function0) obj;
                // Runs the action directly when already on the view's looper, otherwise posts it.
                Handler handler = popupView.getHandler();
                // With no handler the looper is null, so the action runs directly only on a thread
                // without a looper; on any other thread nothing is posted.
                Looper looper = handler != null ? handler.getLooper() : null;
                Looper myLooper = Looper.myLooper();
                if (looper == myLooper) {
                    function0.invoke();
                } else {
                    Handler handler2 = popupView.getHandler();
                    if (handler2 != null) {
                        handler2.post(new HandlerTask(6, function0));
                    }
                }
                return unitValue;
        }
    }
}
