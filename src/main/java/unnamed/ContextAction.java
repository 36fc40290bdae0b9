/*
 * Two-argument callback that, given a CommentItem and a CommentLoadType, asks the
 * CommentsViewModel to load comments when ZCBaseUtil reports online mode and shows a no-network
 * toast otherwise. The handler value picks a switch branch, but both branches run the same steps
 * and return UnitValue.INSTANCE.
 */
package unnamed;

import android.content.Context;

import com.zoho.creator.ui.base.ZCBaseUtil;

public final class ContextAction implements TwoArgFunction {
    public final int handler;
    public final Context context;
    public final CommentsViewModel value;

    /**
     * The view model comes before the context in the argument list, which is the reverse of the
     * field order.
     */
    public ContextAction(int i, CommentsViewModel c, Context context) {
        this.handler = i;
        this.context = context;
        this.value = c;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int handler = this.handler;
        UnitValue valueN = UnitValue.INSTANCE;
        CommentsViewModel commentsViewModel = this.value;
        Context context = this.context;
        // The arguments must be a CommentItem and a CommentLoadType in that order, or these casts
        // throw ClassCastException.
        CommentItem commentItem = (CommentItem) obj;
        CommentLoadType commentLoadType = (CommentLoadType) obj2;
        switch (handler) {
            case 0:
                {
                    // Both arguments, the context and the view model are null-checked before the
                    // network check, so a null fails with NullPointerException before anything
                    // loads.
                    commentItem.getClass();
                    commentLoadType.getClass();
                    TagPattern pattern = CommentUiKt.BR_TAG_PATTERN;
                    context.getClass();
                    commentsViewModel.getClass();
                    if (ZCBaseUtil.isOnlineMode(context)) {
                        commentsViewModel.loadComments(commentItem, commentLoadType);
                    } else {
                        CommentUiKt.showNoNetworkToast(context);
                    }
                    return valueN;
                }
            // Every handler other than 0 comes here.
            default:
                {
                    commentItem.getClass();
                    commentLoadType.getClass();
                    TagPattern pattern = CommentUiKt.BR_TAG_PATTERN;
                    context.getClass();
                    commentsViewModel.getClass();
                    if (ZCBaseUtil.isOnlineMode(context)) {
                        commentsViewModel.loadComments(commentItem, commentLoadType);
                    } else {
                        CommentUiKt.showNoNetworkToast(context);
                    }
                    return valueN;
                }
        }
    }
}
