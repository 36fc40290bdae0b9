/*
 * No-argument callback that passes the stored CommentItem to the owner's listener; both kind
 * values take the same path.
 */
package unnamed;

public final class ForwardingAction implements Function0 {
    public final int kind;
    public final ActionCallback2 owner;
    public final CommentItem argument;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((UnaryFunction) this.owner.listener).invoke(this.argument);
                return Unit.INSTANCE;
            default:
                ((UnaryFunction) this.owner.listener).invoke(this.argument);
                return Unit.INSTANCE;
        }
    }

    public ForwardingAction(ActionCallback2 actionCallback2, CommentItem commentItem, int i) {
        this.kind = i;
        this.owner = actionCallback2;
        this.argument = commentItem;
    }
}
