/*
 * A composable three-argument lambda that draws one comment row aligned inside a box scope, with a
 * fade-alpha modifier keyed on the comment's timestamp. Selection state decides whether the row
 * matches and whether it is the highlighted one. Header content is built only when showHeader and
 * showFooter are both true.
 */
package unnamed;

public final class PaymentButtonContent implements TriArgCallback {
    public final boolean enabled;
    public final CommentHint hint;
    public final boolean showFooter;
    public final boolean showHeader;
    public final UnaryFunction onFirstAction;
    public final UnaryFunction onSecondAction;
    public final UnaryFunction onThirdAction;
    public final TwoArgFunction shape;
    public final CommentSelectionState state;
    public final CommentItem timeSource;

    public final boolean visible;

    /**
     * Only stores the row's data, flags and callbacks; nothing is read until invoke runs during
     * composition.
     */
    public PaymentButtonContent(
            CommentItem timeSource, CommentSelectionState state, boolean enabled, boolean visible, CommentHint hint,
            UnaryFunction onFirstAction, UnaryFunction onSecondAction,
            UnaryFunction onThirdAction, boolean showHeader, boolean showFooter, TwoArgFunction shape) {
        this.timeSource = timeSource;
        this.state = state;
        this.enabled = enabled;
        this.visible = visible;
        this.hint = hint;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.shape = shape;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CommentItem commentItem = this.timeSource;
        long timestamp = commentItem.timestamp;
        BoxScopeReceiver boxScopeReceiver = (BoxScopeReceiver) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        boxScopeReceiver.getClass();

        // When the caller's change bits for the scope (mask 6) are unset, the scope is compared
        // here, and 4 (changed) or 2 (unchanged) is recorded.
        if ((intValue & 6) == 0) {
            intValue |= ((ComposerImpl) composer).changed(boxScopeReceiver) ? 4 : 2;
        }
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The body runs unless the flags report no change and skipping is allowed; otherwise
        // skipToGroupEnd keeps the previous output.
        if (composerImpl.shouldExecute(intValue & 1, (intValue & 19) != 18)) {
            CommentSelectionState selectionState = this.state;
            boolean isMatch = selectionState.matches(timestamp);
            Long highlightedAt = selectionState.highlightedAt;
            // The highlight flag is true only when highlightedAt is non-null and equal to this
            // comment's timestamp, for example 5000 and 5000; onThirdAction goes to
            // rememberFadeAlpha rather than to the row.
            LayoutModifier modifier = BoxScopeReceiver.align(boxScopeReceiver, CommentUiKt.rememberFadeAlpha(timestamp, highlightedAt != null && timestamp == highlightedAt.longValue(), this.onThirdAction, composerImpl), 7);
            CommentHint commentHint = this.hint;
            ComposableLambda3 headerContent;

            // Each branch opens and closes a group with its own key, which keeps the composition's
            // group structure consistent when the flags change between recompositions.
            if (this.showHeader && this.showFooter) {
                composerImpl.startGroup(380627514);
                headerContent = ComposableLambdaFactory.create(-1058622605, new ComposeContentLambda11(commentItem, selectionState, commentHint, this.shape, 8), composerImpl);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startGroup(381019911);
                composerImpl.endGroup(false);
                headerContent = null;
            }
            CommentsUi.renderCommentRow(commentItem, 0, isMatch, this.enabled, this.visible, commentHint, this.onFirstAction, this.onSecondAction, modifier, headerContent, false, null, composerImpl, 48, 3072);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
