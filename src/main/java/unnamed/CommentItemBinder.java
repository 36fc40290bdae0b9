/*
 * Supplies comment-list layout ids, pixel offsets, reply-count labels and view styling to comment
 * and reply view holders. Dimensions are read from the context's resources on every call.
 * bindHolder derives its start padding from getContentStartPx and getLeftMarginPx, so changing
 * either dimension moves the reply content.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.ReportUtils;

public final class CommentItemBinder implements ItemBinder {
    public final Context context;

    public CommentItemBinder(Context context) {
        // A null context fails here with a NullPointerException.
        context.getClass();
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.comment_layout;
    }

    @Override
    public int getReplyLayoutResId() {
        return R.layout.comment_reply_fetch_btn_viewswitcher;
    }

    @Override
    public int getLeftMarginPx() {
        // getDimension returns pixels as a float; the cast truncates toward zero.
        return (int) this.context.getResources().getDimension(R.dimen.comment_item_left_margin);
    }

    @Override
    public int getContentStartPx() {
        Context context = this.context;
        // Content starts after the left margin, the profile image and the gap to its right, for
        // example 16 + 40 + 8 = 64 px; the float sum is truncated once, at the end.
        return (int) (context.getResources().getDimension(R.dimen.comment_item_profile_right_margin) + (context.getResources().getDimension(R.dimen.comment_item_profile_size) + context.getResources().getDimension(R.dimen.comment_item_left_margin)));
    }

    @Override
    public String getReplyCountLabel(int count) {
        Context context = this.context;
        // The plural label is used only when the count is above one, so a count of 3 gives "3 "
        // followed by the plural string, while 0 or 1 takes the singular string.
        if (count > 1) {
            return count + " " + context.getString(R.string.recordsummary_comment_replieslabel);
        }
        return count + " " + context.getString(R.string.recordsummary_comment_replylabel);
    }

    @Override
    public void bindReplyHolder(CommentViewHolder commentViewHolder, int viewType) {
        View view = commentViewHolder.container;
        Context context = this.context;
        // Only view type 2 is indented, by the profile size plus its right margin; other types
        // keep their existing padding.
        if (viewType == 2) {
            view.setPaddingRelative((int) (context.getResources().getDimension(R.dimen.comment_item_profile_right_margin) + context.getResources().getDimension(R.dimen.comment_item_profile_size)), 0, 0, 0);
        }
        commentViewHolder.replyButton.setBackground(ReportUtils.createTintedRipple(context.getColor(R.color.comment_default_ripple_color), null));
        ZCCustomTextView zCCustomTextView = commentViewHolder.viewReplyButton;
        zCCustomTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
        zCCustomTextView.setBackground(ReportUtils.createRippleDrawable(context.getColor(R.color.comment_default_ripple_color), ZCBaseUtil.dpToPxInt(context, 2), null));
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Highlighted colour: in dark theme, white at alpha 26 of 255 (about 10%); otherwise the
        // theme colour at 8% alpha.
        stateListDrawable.addState(new int[]{R.attr.state_highlighted}, new ColorDrawable(ZCBaseUtilKt.isDarkTheme(context) ? Color.argb(26, 255, 255, 255) : ZCBaseUtilKt.withAlpha(ZCBaseUtil.getThemeColor(context), 0.08f)));
        // StateListDrawable uses the first state that matches, so a view that is both highlighted
        // and selected shows the highlight colour.
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(context.getColor(R.color.comment_reply_selection_color)));
        view.setBackground(stateListDrawable);
    }

    @Override
    public void bindHolder(ItemHolder itemHolder) {
        View view = itemHolder.itemView;
        // Start padding is the content start minus the left margin, for example 64 - 16 = 48 px,
        // plus 10 dp of top padding.
        view.setPaddingRelative(getContentStartPx() - getLeftMarginPx(), ZCBaseUtil.dpToPxInt(this.context, 10), 0, 0);
        ZCCustomTextView zCCustomTextView = itemHolder.replyLabel;
        Context context = this.context;
        zCCustomTextView.setTextColor(ZCBaseUtilKt.getThemeTextColor(context));
        zCCustomTextView.setBackground(ReportUtils.createRippleDrawable(context.getColor(R.color.comment_default_ripple_color), ZCBaseUtil.dpToPxInt(context, 2), null));
    }
}
