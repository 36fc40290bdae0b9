/*
 * Adapts a PopupDialogFragment to a one-argument function. caseId 0 finishes dismissal with a
 * Boolean flag, and any other caseId passes dismissWithAnimation an action that holds the given
 * dialog.
 */
package unnamed;

public final class FlagUpdateHandler implements UnaryFunction {
    public final int caseId;
    public final PopupDialogFragment owner;

    public FlagUpdateHandler(PopupDialogFragment popupDialogFragment, int caseId) {
        this.caseId = caseId;
        this.owner = popupDialogFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                PopupDialogFragment.finishDismiss(this.owner, (Boolean) obj);
                return UnitValue.INSTANCE;
            default:
                DismissibleDialog handler = (DismissibleDialog) obj;
                // Null-checks the dialog before the dismissal action captures it.
                handler.getClass();
                PopupDialogFragment popup = this.owner;
                DispatchingLambda2 action = new DispatchingLambda2(10, popup, handler);
                popup.dismissWithAnimation(action);
                return UnitValue.INSTANCE;
        }
    }
}
