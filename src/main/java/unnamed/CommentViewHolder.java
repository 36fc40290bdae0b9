/*
 * Holds the views of one comment row and forwards the row's clicks and long presses to a
 * CommentsLayout. The constructor looks up each child view, throwing a NullPointerException if one
 * is missing. It then registers itself as the row's click, long-click and touch listener, and as
 * the click listener of both reply buttons. onTouch only records where the finger went down, and a
 * later long press passes that point along with the binding adapter position and this holder.
 */
package unnamed;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.zoho.creator.customviews.ZCCustomLinearLayout;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.util.Objects;

public final class CommentViewHolder extends BaseViewHolder implements View.OnTouchListener, View.OnClickListener,View.OnLongClickListener {

        public final ImageView profileImage;
        public final ZCCustomTextView displayName;
        public final ZCCustomTextView commentText;
        public final ZCCustomTextView commentDate;
        public final View replyButton;
        public final ViewSwitcher replyFetchSwitcher;
        public final ZCCustomTextView viewReplyButton;
        public final ZCCustomLinearLayout container;
        public final PointF touchPoint;
        public final CommentsListener commentsListener;

        public CommentViewHolder(View itemView, CommentsLayout commentsListener) {
            super(itemView);
            this.commentsListener = commentsListener;
            container = (ZCCustomLinearLayout) itemView;
            // requireNonNull makes a layout that lacks this id fail here rather than at first use.
            profileImage = Objects.requireNonNull((ImageView) itemView.findViewById(R.id.profile_image));
            displayName = Objects.requireNonNull((ZCCustomTextView) itemView.findViewById(R.id.displayname));
            commentText = Objects.requireNonNull((ZCCustomTextView) itemView.findViewById(R.id.comment));
            commentDate = Objects.requireNonNull((ZCCustomTextView) itemView.findViewById(R.id.comment_date));
            replyButton = Objects.requireNonNull(itemView.findViewById(R.id.reply_btn));
            replyFetchSwitcher = Objects.requireNonNull((ViewSwitcher) itemView.findViewById(R.id.reply_fetch_bottom_btn));
            // This button is searched for inside the switcher, so it must be one of the switcher's
            // children.
            viewReplyButton = Objects.requireNonNull((ZCCustomTextView) replyFetchSwitcher.findViewById(R.id.view_reply_btn));
            touchPoint = new PointF();

            replyButton.setOnClickListener(this);
            viewReplyButton.setOnClickListener(this);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            itemView.setOnTouchListener(this);

        }

        @Override
        public void onClick(View v) {
            if (commentsListener != null) {
                int adapterPosition = getBindingAdapterPosition();
                getLayoutPosition();

                ((CommentsLayout) commentsListener).onCommentClick(v, adapterPosition, this);
            }
        }

    @Override
    public boolean onLongClick(View v) {
        // With no listener, a click is dropped and a long press returns false, which leaves it
        // unconsumed.
        if (commentsListener != null) {
            int adapterPosition = getBindingAdapterPosition();

            // The layout's return value decides whether the long press is consumed.
            return ((CommentsLayout) commentsListener).onCommentLongPress(v, adapterPosition, this,touchPoint);
        }
       return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchPoint.set(event.getX(),event.getY());
            }
            // Returning false keeps the click and long-click handlers working for the same
            // gesture.
            return false;
    }
}
