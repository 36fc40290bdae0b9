/*
 * Redraws one comment row by passing every stored field, in constructor order, to
 * CommentsUi.renderCommentRow when invoked with a composer. What enabled, isLastItem,
 * useVerticalDivider and isClosed change is decided inside that call.
 */
package unnamed;

public final class ScreenLambda implements TwoArgFunction
{
    public final CommentItem comment;
    public final int index;
    public final boolean enabled;
    public final boolean isLastItem;
    public final boolean useVerticalDivider;
    public final HeaderStyle headerStyle;
    public final OneArgFunction onClick;
    public final OneArgFunction onInteract;
    public final Modifier2 modifier;
    public final TriArgCallback renderBody;
    public final boolean isClosed;
    public final OneArgFunction onDismiss;
    public final int changed1;
    
    public ScreenLambda(final CommentItem comment, final int index, final boolean enabled, final boolean isLastItem, final boolean useVerticalDivider, final HeaderStyle headerStyle, final OneArgFunction onClick, final OneArgFunction onInteract, final Modifier2 modifier, final TriArgCallback renderBody, final boolean isClosed, final OneArgFunction onDismiss, final int n, final int changed1) {
        this.comment = comment;
        this.index = index;
        this.enabled = enabled;
        this.isLastItem = isLastItem;
        this.useVerticalDivider = useVerticalDivider;
        this.headerStyle = headerStyle;
        this.onClick = onClick;
        this.onInteract = onInteract;
        this.modifier = modifier;
        this.renderBody = renderBody;
        this.isClosed = isClosed;
        this.onDismiss = onDismiss;
        this.changed1 = changed1;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final UiComposer composer = (UiComposer)o;
        ((Integer)o2).intValue();
        // The first changed-flags argument is always updateChangedFlags(49), so the constructor's
        // n argument has no effect, and changed1 is passed as given. A non-Integer second argument
        // throws ClassCastException before rendering.
        CommentsUi.renderCommentRow(comment, index, enabled, isLastItem, useVerticalDivider, headerStyle, onClick, onInteract, modifier, renderBody, isClosed, onDismiss, composer, ComposeUtils.updateChangedFlags(49), changed1);
        return UnitValue.INSTANCE;
    }
}
