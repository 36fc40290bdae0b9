/*
 * A Function0 whose kind selects the result: kind 0 returns the owner's state, and any other kind
 * looks up a FocusRequester starting from the owner's focus target node.
 */
package unnamed;

public final class FocusedRequesterLambda implements Function0 {
    public final int kind;
    public final ScrollViewModel owner;

    public FocusedRequesterLambda(ScrollViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ScrollViewModel owner = this.owner;
        switch (kind) {
            case 0:
                return owner.state;
            default:
                FocusTargetNode currentNode = owner.focusTargetNode;
                // The n flag under the node's a member gates the whole lookup; when it is false,
                // or when the scope state is not attached, null is returned.
                boolean isEnabled = ((ModifierNode) currentNode).a.n;
                FocusRequester result = null;
                if (isEnabled) {
                    ScopeState modelState = currentNode.f1();
                    if (modelState.isAttached()) {
                        // When the state is active, d1 is called on the node itself with null.
                        // Otherwise the owner's focus owner supplies a target through g, d1 is
                        // called on that target with the node's direction, and null is returned
                        // when g gives no target.
                        if (modelState.isActive()) {
                            result = currentNode.d1(null);
                        } else {
                            AndroidComposeViewHolder holder = (AndroidComposeViewHolder) CurrencyContent.requireOwner(currentNode);
                            FocusTargetNode target = ((FocusOwner) holder.getFocusOwner()).g();
                            if (target != null) {
                                result = target.d1(CurrencyContent.directionOf(currentNode));
                            }
                        }
                    }
                }
                return result;
        }
    }
}
