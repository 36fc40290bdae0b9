/*
 * Shows record comments as a two-level expandable list: each top-level ZCComment is a group and
 * its held replies are that group's children. Comments use view type 1, replies use view type 2,
 * and any other type gets a blank holder. Expansion is not stored: isExpanded derives it from each
 * comment's reply counts, and setExpanded refuses changes. Binding fills in the author image,
 * name, rendered text and date, then decides whether the reply-count or view-more switcher and the
 * reply button appear. Position helpers translate between adapter positions, group indexes and
 * comments for the caller's click handling.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.zoho.creator.framework.model.conversation.ZCComment;
import com.zoho.creator.framework.model.conversation.ZCCommentContent;
import com.zoho.creator.framework.model.conversation.ZCCommentMention;
import com.zoho.creator.framework.model.conversation.ZCConversation;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends ExpandableRecyclerAdapter
{

	/**
	 * Row holder for comments and replies that also records where the last touch went down, so
	 * long-click handlers get a touch point instead of null.
	 */
	private static class CommentItemViewHolder extends BaseViewHolder implements View.OnTouchListener
	{
		public final ImageView profile;
		public final TextView displayName;
		public final TextView commentText;
		public final TextView dateView;
		public final TextView replyBtn;
		public final TextView viewReplyBtn;
		private final PointF touchPoint = new PointF();

		public final ViewSwitcher replyBtnViewSwitcher;

		CommentItemViewHolder(View itemView, RecyclerItemClickListener listener)
		{
			super(itemView, listener);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
			itemView.setOnTouchListener(this);
			profile = (ImageView) itemView.findViewById(R.id.profile_image);
			displayName = (TextView) itemView.findViewById(R.id.displayname);
			commentText = (TextView) itemView.findViewById(R.id.comment);
			dateView = (TextView) itemView.findViewById(R.id.comment_date);
			replyBtn = (TextView) itemView.findViewById(R.id.reply_btn);
			replyBtn.setOnClickListener(this);
			viewReplyBtn = (TextView) itemView.findViewById(R.id.view_reply_btn);
			viewReplyBtn.setOnClickListener(this);
			replyBtnViewSwitcher = (ViewSwitcher) itemView.findViewById(R.id.reply_btn_viewswitcher);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			// Returning false leaves the event unconsumed, so the normal click and long-click
			// handling still runs.
			if(event.getActionMasked()==MotionEvent.ACTION_DOWN){
				touchPoint.set(event.getX(),event.getY());
			}
			return false;
		}

		@Override
		public boolean onLongClick(View v)
		{
			boolean result = false;
			if (getClickListener() != null)
				result = getClickListener().onItemLongClick(v, getAdapterPosition(), this,touchPoint);
			return result;
		}
	}

	private final LayoutInflater inflater;
	private final List<ZCComment> zcComments;
    private Context mContext = null;
    private RoundedBitmapDrawable defaultProfileDrawable = null;
    /**
     * Read when a holder is created, for the view-replies text colour, and when a comment's text
     * is first rendered, for mention spans; setThemeColor must therefore come before rows are
     * built to take full effect.
     */
    private int themeColor = Color.BLACK;
	private RecyclerItemClickListener itemClickListener;
	/**
	 * Chooses which counts isExpanded checks: the held replies when true, or the fetched and total
	 * replies when false.
	 */
	private boolean isExpandedDefault = true;
    private boolean isReadOnly = false;

    public CommentsAdapter(Context mContext_, List<ZCComment> comments_, RecyclerItemClickListener listener)
    {
    	// The adapter keeps its own list, so later additions to the caller's list do not appear
    	// here.
    	zcComments = new ArrayList<ZCComment>();
        mContext = mContext_;
		inflater = LayoutInflater.from(mContext);
		setItemClickListener(listener);
		addComments(comments_, false);
    }

	public void setReadOnly(boolean isReadOnly)
	{
		this.isReadOnly = isReadOnly;
	}

	public void setDefaultExpandState(boolean defaultExpandState)
	{
		this.isExpandedDefault = defaultExpandState;
	}

    /**
     * Wrapped as a circular drawable and used as the Glide placeholder; until this is called the
     * placeholder is null.
     */
    public void setDefaultProfileImage(Bitmap bitmap)
    {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(mContext.getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setCircular(true);
        defaultProfileDrawable = drawable;
    }

	public void setItemClickListener(RecyclerItemClickListener listener)
	{
		itemClickListener = listener;
	}

    public void addComments(List<ZCComment> comments, boolean notify)
    {
    	// A null list is ignored, and nothing is redrawn unless notify is true.
    	if (comments != null)
    	{
			zcComments.addAll(comments);
			if(notify)notifyDataChanges();
		}
	}

	public void addComment(ZCComment comment,boolean notify)
	{
		if(comment != null)
		{
			// Read before the add, so it is the position the new comment takes at the end.
			int pos = getItemCount();
			zcComments.add(comment);
			if(notify)notifyItemInserted(pos);
		}
	}

    @Override
    public int getGroupCount()
    {
        return zcComments.size();
    }

	@Override
    public int getChildCount(int groupPosition)
    {
        if(groupPosition >=0 && groupPosition < zcComments.size())
        {
            ZCComment parentComment = zcComments.get(groupPosition);
            return parentComment.getRepliesCount();
        }
        return 0;
    }

    @Override
    public boolean isExpanded(int groupPosition)
    {
        // Positions out of range report as expanded. Example with default expansion off: a comment
        // with 3 total replies but none fetched stays collapsed until a fetch adds replies to it.
        if(groupPosition >=0 && groupPosition < zcComments.size())
        {
			ZCComment parentComment = zcComments.get(groupPosition);
			boolean expanded = isExpandedDefault;
            if(expanded)
            {
                return parentComment.getRepliesCount() > 0;
            }
            else
            {
                return parentComment.getFetchedRepliesCount() > 0
					 && parentComment.getTotalRepliesCount() > 0;
            }
        }
        return true;
    }

	@Override
	public boolean setExpanded(int adapterPosition, boolean expanded) {
		return false;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, ExpandableItemPositionInfo expInfo)
	{
		int viewType = expInfo.viewType;
		// 1: parent comment row, 2: reply row
		if(viewType == 1 || viewType == 2)
		{
			//Holder is not an instance of CommentItemViewHolder
			if (!(holder instanceof CommentItemViewHolder))
				return;
			ZCComment parentComment = getParentCommentFromList(expInfo.groupPosition);
			ZCComment comment = parentComment;
			if(expInfo.viewType == 2 && parentComment !=null){
				comment = parentComment.getReplies().get(expInfo.childPosition);
			}
			if (comment == null)
				return;
			// Glide loads the author's profile image by zuid, scaled to the profile size,
			// center-cropped and then cut to a circle, showing the default drawable while it
			// loads.
			int profileImageSize = (int) mContext.getResources().getDimension(R.dimen.comment_item_profile_size);
			CommentItemViewHolder viewHolder=(CommentItemViewHolder)holder;
			// Feeds the StateListDrawable from getReplySelectionDrawable, so a selected comment is
			// highlighted.
			holder.itemView.setSelected(comment.isSelected());
			RequestBuilder<Drawable> reqBuilder = ZCBaseUtilKt.INSTANCE
				.getGlideRequestManager(mContext)
				.load(ZCBaseUtilKt.INSTANCE.getGlideUrl(ZOHOCreator.INSTANCE.getUserProfileImageURL(comment.getAuthor().getZuid()), null))
				.placeholder(defaultProfileDrawable);
			reqBuilder.apply((new RequestOptions().override(profileImageSize).centerCrop()).circleCrop())
				.into(viewHolder.profile);
			viewHolder.displayName.setText(comment.getAuthor().getDisplayName());
			viewHolder.commentText.setText(getCommentText(comment.getContent()));
			viewHolder.dateView.setText(comment.getCreatedDate());

			if(ZCConversation.Companion.isReplyComment(comment)) // Child comment
			{
				// Without group info, the last reply is found by index; with 3 replies held, that
				// is childPosition 2.
				ExpandedGroupInfo groupInfo = expInfo.groupInfo;
				//Check for absolute last Child
				boolean isLastChild = groupInfo != null ? expInfo.adapterPosition  == groupInfo.lastChildAdapterPosition :
					(parentComment.getReplies() !=null ? expInfo.childPosition == parentComment.getRepliesCount() - 1:false);
				// The view-more button goes under the last reply only when more replies exist, or
				// when none have been fetched yet but the held and total counts differ.
				if(isLastChild && (parentComment.hasMoreReplies() || (parentComment.getFetchedRepliesCount() == 0 && parentComment.getRepliesCount() != parentComment.getTotalRepliesCount() && parentComment.getTotalRepliesCount() > 0)))
				{
					viewHolder.replyBtnViewSwitcher.setVisibility(View.VISIBLE);
					viewHolder.viewReplyBtn.setText(mContext.getString(R.string.recordsummary_comment_viewmorereplies));

					// Switcher index 1 is shown while replies are being fetched, and index 0
					// otherwise.
					if(parentComment.isReplyFetchOnProgress())
					{
						viewHolder.replyBtnViewSwitcher.setDisplayedChild(1);
					}
					else
					{
						viewHolder.replyBtnViewSwitcher.setDisplayedChild(0);
					}
				}
				else
				{
					viewHolder.replyBtnViewSwitcher.setVisibility(View.GONE);
				}
			}
			else //Parent comment
			{
				// Example: a collapsed comment with 1 total reply shows "1" plus the singular
				// label, and one with 3 shows "3" plus the plural label.
				if(expInfo.groupInfo == null //parent comment
					&& parentComment.getTotalRepliesCount() > 0 //with replies
					&& parentComment.getFetchedRepliesCount() == 0) //no replies fetched yet
				{
					viewHolder.replyBtnViewSwitcher.setVisibility(View.VISIBLE);
					if (comment.getTotalRepliesCount() == 1)
						viewHolder.viewReplyBtn.setText(comment.getTotalRepliesCount() + " " + mContext.getString(R.string.recordsummary_comment_replylabel));
					else if (comment.getTotalRepliesCount() > 1)
						viewHolder.viewReplyBtn.setText(comment.getTotalRepliesCount() + " " + mContext.getString(R.string.recordsummary_comment_replieslabel));

					if(comment.isReplyFetchOnProgress())
					{
						viewHolder.replyBtnViewSwitcher.setDisplayedChild(1);
					}
					else
					{
						viewHolder.replyBtnViewSwitcher.setDisplayedChild(0);
					}
				}
				else
				{
					viewHolder.replyBtnViewSwitcher.setVisibility(View.GONE);
				}
			}

			// Replies cannot be replied to, and read-only mode hides the button on every row.
			if(isReadOnly || ZCConversation.Companion.isReplyComment(comment))
			{
				viewHolder.replyBtn.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.replyBtn.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType)
	{
		if(viewType == 1 || viewType == 2)
		{
			return getCommentItemViewHolder(parent, viewType);
		}
		else
		{
			// Unknown view types get an empty placeholder view with no click listener.
			return new BaseViewHolder(new View(mContext), null);
		}
	}

	private CommentItemViewHolder getCommentItemViewHolder(ViewGroup parent, int viewType)
	{
		View itemView = inflater.inflate(R.layout.comment_layout, parent, false);
		RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Replies are indented on the start side by the profile image width plus its margin, so
		// their content lines up under the parent's text. From API 17, relative padding keeps the
		// indent on the correct side in right-to-left layouts.
		if(viewType == 2)
		{
			int childLeftPadding = (int) (mContext.getResources().getDimension(R.dimen.comment_item_profile_size) +
				mContext.getResources().getDimension(R.dimen.comment_item_profile_right_margin));
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				itemView.setPaddingRelative(childLeftPadding, 0, 0, 0);
			}
			else
			{
				itemView.setPadding(childLeftPadding, 0, 0, 0);
			}
		}
		itemView.setLayoutParams(layoutParams);
		CommentItemViewHolder viewHolder = new CommentItemViewHolder(itemView, itemClickListener);
		viewHolder.replyBtn.setBackground(ZCViewUtil.getCircleSelector(mContext.getResources().getColor(R.color.black_ripple_color), true, null));
		viewHolder.viewReplyBtn.setBackground(ZCViewUtil.getRoundedSelector(mContext.getResources().getColor(R.color.black_ripple_color), ZCBaseUtil.dp2px(1, mContext), null));
		viewHolder.viewReplyBtn.setTextColor(themeColor);
		viewHolder.itemView.setBackground(getReplySelectionDrawable());
		return viewHolder;
	}

	private Drawable getReplySelectionDrawable()
	{
		// Only the selected state has a colour; unselected rows draw no background.
		StateListDrawable selectionDrawable = new StateListDrawable();
		selectionDrawable.addState(new int[]{
			android.R.attr.state_selected
		}, new ColorDrawable(mContext.getResources().getColor(R.color.reply_selection_color)));
		return selectionDrawable;
	}

	private CharSequence getCommentText(ZCCommentContent commentText)
	{

		if(commentText == null)
		{
			return "";
		}
		// Rendered text is cached on the content object through setDisplayValue, so spans and line
		// breaks are built once per comment, and later theme colour changes do not reach text
		// already rendered.
		if(commentText.getDisplayValue() == null)
		{
			SpannableStringBuilder builder = new SpannableStringBuilder(
				commentText.getValue());
			if(commentText.getMentions() != null && commentText.getMentions().size() > 0)
			{
				for(ZCCommentMention mention : commentText.getMentions())
				{
					// Mentions that run past the text are skipped: with 10 characters, offset 6
					// and length 5 end at 11, so that mention gets no span.
					if(mention.getOffset() >= 0 && (mention.getOffset() + mention.getLength() <= builder.length()))
					{
						builder.setSpan(new MentionSpan(mention.getUser(), themeColor), mention.getOffset(), mention.getOffset() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
			// HTML break tags, with or without a space or slash, become newlines after the mention
			// spans are placed.
			ZCViewUtil.replaceRegex(builder, "<br ?\\/?>", "\n");
			commentText.setDisplayValue(builder);
		}
		return commentText.getDisplayValue();
	}

	public void setThemeColor(int themeColor)
	{
		this.themeColor = themeColor;
	}

	public ZCComment getParentComment(int adapterPosition){
		return getComment(getItemPositionInfo(adapterPosition),true);
	}

	public ZCComment getComment(int adapterPosition)
	{
		return getComment(getItemPositionInfo(adapterPosition),false);
	}

	private ZCComment getComment(ExpandableItemPositionInfo expInfo, boolean parentCommentOnly)
	{
		// Returns null for a group index out of range; for reply rows the reply is read with
		// getReplyAt.
		ZCComment parentComment = getParentCommentFromList(expInfo.groupPosition);
		if(parentComment == null)
		{
			return null;
		}
		// getParentComment passes parentCommentOnly, so a reply row resolves to its parent
		// comment.
		if(parentCommentOnly || expInfo.viewType == 1)
		{
			return parentComment;
		}
		else
		{
			return parentComment.getReplyAt(expInfo.childPosition);
		}
	}

	public ZCComment getParentCommentFromList(int groupPosition)
	{
		if(groupPosition >= 0 && groupPosition < zcComments.size())
		{
			ZCComment parentComment = zcComments.get(groupPosition);
			return parentComment;
		}
		return null;
	}

	public int getChildCommentLeftMargin()
	{
		// Sum of the row's left margin, the profile width and the profile's right margin, which is
		// where reply content starts.
		return (int) (mContext.getResources().getDimension(R.dimen.comment_item_left_margin)+
			mContext.getResources().getDimension(R.dimen.comment_item_profile_size) +
			mContext.getResources().getDimension(R.dimen.comment_item_profile_right_margin));
	}

	public int getParentCommentLeftMargin()
	{
		return (int) mContext.getResources().getDimension(R.dimen.comment_item_left_margin);
	}

	/**
	 * Removes only the data and sends no change notification, so the caller must update the view.
	 */
	public void removeCommentAt(int groupPosition)
	{
		if(groupPosition >= 0 && groupPosition < zcComments.size())
		{
			zcComments.remove(groupPosition);
		}
	}

	public int getParentCommentAdapterPosition(ZCComment comment)
	{
		// indexOf matches by equals, and a comment that is not in the list yields -1.
		int groupPos = zcComments.indexOf(comment);
		if(groupPos != -1)
		{
			// The group index is turned into an adapter position by
			// getVisibleItemCountTillGroupIndex, since expanded replies sit between groups.
			return getVisibleItemCountTillGroupIndex(groupPos);
		}
		return -1;
	}

	public int getLastChildAdapterPosition(ZCComment comment)
	{
		return getLastChildAdapterPosition(getParentCommentAdapterPosition(comment));
	}

	public int getLastChildAdapterPosition(int parentCommentAdapterPos)
	{
		if(parentCommentAdapterPos != -1)
		{
			ExpandableItemPositionInfo expInfo = getItemPositionInfo(parentCommentAdapterPos);
			ExpandedGroupInfo groupInfo = expInfo.groupInfo;
			// An expanded group reports the position of its last reply. A group without that info
			// returns the parent row's own position, and a -1 input passes straight through.
			if(groupInfo != null)
			{
				return groupInfo.lastChildAdapterPosition;
			}
			else
			{
				return expInfo.adapterPosition;
			}
		}
		return -1;
	}

}
