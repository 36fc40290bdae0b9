/*
 * Shows top-level comments as expandable groups whose children are their replies, using
 * ExpandableRecyclerAdapter to map flat positions to groups and children. When footerView is set
 * it takes flat position 0, and headerView takes the last position. Child slots below a group's
 * bounds.bottom become a "view previous replies" row, and getFooterCount adds one slot to a group
 * whose item has isReply set. replyMap records, for each comment id, which reply load types are
 * marked expanded; binding reads it to pick what each fetch switcher shows. The theme found at
 * construction picks the binder that supplies layouts and reply-count text.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.zoho.creator.customviews.ZCCustomLinearLayout;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.common.CollectionsExtensionKt;
import com.zoho.creator.ui.base.theme.ContextExtensionsKt;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// View types: 1 = comment, 2 = reply, 2200/2201 = extra views, 2202 = previous-replies row.
public final class CommentsAdapter extends ExpandableRecyclerAdapter {

    public final Context context;
    public final CommentsLayout layout;
    /**
     * Colour for link spans in comment text; it starts as opaque black (0xFF000000).
     */
    public int highlightColor;
    public final ArrayList comments;
    public final LayoutInflater inflater;
    /**
     * Maps a comment id to the load types currently marked expanded for it; updateReplyExpansion
     * keeps each list free of duplicates and drops a key once its list is empty.
     */
    public final HashMap replyMap;
    public View headerView;
    public View footerView;
    /**
     * When it matches a comment's id, that row is drawn highlighted and its selection state is
     * ignored.
     */
    public Long highlightedCommentId;
    /**
     * While set, no row shows its reply button.
     */
    public boolean isHighlightEnabled;
    public final CommentViewBinder viewBinder;
    public Drawable2 placeholder;

    public CommentsAdapter(Context context, CommentsLayout layout) {
        super();
        this.context = context;
        this.layout = layout;
        this.highlightColor = -16777216;
        this.comments = new ArrayList();
        LayoutInflater from = LayoutInflater.from(context);
        this.inflater = from;
        this.replyMap = new HashMap(0);
        // A themed binder is used when theme details are found for the context; otherwise the
        // plain binder is used.
        this.viewBinder = (ContextExtensionsKt.findThemeDetails(context) != null)
                ? new ThemedCommentItemBinder(context)
                : new CommentItemBinder(context);
    }

    public final boolean hasHeader() {
        return this.headerView != null;
    }

    public final boolean hasFooter() {
        return this.footerView != null;
    }

    public final boolean isReplyExpanded(CommentItem comment, CommentLoadType loadType) {
        Long commentId = comment.commentId;
        ArrayList loadTypeList = (ArrayList) this.replyMap.get(commentId);
        // A comment with no entry in replyMap counts as not expanded for every load type.
        return loadTypeList != null ? loadTypeList.contains(loadType) : false;
    }

    public void updateReplyExpansion(CommentItem comment, CommentLoadType loadType, boolean isExpand) {
        long commentId = comment.commentId;
        HashMap hashMap = this.replyMap;
        if (isExpand) {
            ArrayList loadTypeList = (ArrayList) hashMap.get(commentId);
            if (loadTypeList != null) {
                // Expanding a type that is already recorded does nothing, because the add skips
                // values already in the list.
                CollectionsExtensionKt.addIfAbsent(loadType, loadTypeList);
                return;
            }
            Long valueOf = commentId;
            ArrayList arrayList = new ArrayList();
            arrayList.add(loadType);
            hashMap.put(valueOf, arrayList);
            return;
        }
        // Collapsing a type that was never recorded, or a comment with no entry, does nothing.
        ArrayList loadTypeList = (ArrayList) hashMap.get(commentId);
        if (loadTypeList != null) {
            loadTypeList.remove(loadType);
            if (loadTypeList.isEmpty()) {
                hashMap.remove(Long.valueOf(commentId));
            }
        }
    }

    /**
     * The header sits at the last adapter position, so notifications use getItemCount() - 1 taken
     * before the field changes, plus one for an insertion.
     */
    public void setHeaderView(android.widget.ViewSwitcher headerView) {
        // Setting the same view again sends no notification.
        if (!Intrinsics3.areEqual(this.headerView, headerView)) {
            // Example: 6 rows with a header present gives index 5 for removal; with no header and
            // 5 rows, itemCount is 4 and the new header is announced at 5.
            int itemCount = getItemCount() - 1;
            View oldHeaderView = this.headerView;
            this.headerView = headerView;
            if (oldHeaderView != null && headerView == null) {
                notifyItemRemoved(itemCount);
            } else if (oldHeaderView == null && headerView != null) {
                notifyItemInserted(itemCount + 1);
            } else {
                notifyItemChanged(itemCount);
            }
        }
    }

    public void setFooterView(android.widget.ViewSwitcher footerView) {
        // footerView occupies flat position 0, so every change is announced there.
        if (!Intrinsics3.areEqual(this.footerView, footerView)) {
            View oldFooterView = this.footerView;
            this.footerView = footerView;
            if (oldFooterView != null && footerView == null) {
                notifyItemRemoved(0);
            } else if (oldFooterView == null) {
                notifyItemInserted(0);
            } else {
                notifyItemChanged(0);
            }
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        // Out-of-range groups report no children rather than throwing.
        if (groupPosition < 0 || groupPosition >= this.comments.size()) {
            return 0;
        }
        CommentItem item = (CommentItem) this.comments.get(groupPosition);
        return item.replies.size();
    }

    @Override
    public int getChildViewType(int originalViewType, ChildBounds bounds, int childIndex) {
        // Example: with bounds.bottom 1, child index 0 becomes the previous-replies row (2202) and
        // index 1 keeps its own type; when bottom is 0 no row is replaced.
        return (bounds.bottom <= 0 || childIndex >= bounds.bottom)
                ? originalViewType
                : 2202;
    }

    @Override
    public int getExtraItemCount() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getGroupCount() {
        return this.comments.size();
    }

    @Override
    public int getHeaderCount() {
        return hasFooter() ? 1 : 0;
    }

    @Override
    public int getFooterCount(int groupPosition) {
        CommentItem item = (CommentItem) ListUtils3.getOrNull(groupPosition, this.comments);
        return (item != null && item.isReply) ? 1 : 0;
    }

    @Override
    public int getGroupViewType(int originalViewType, int groupIndex) {
        // The footer view check comes first, so position 0 stays type 2201 even if it is also the
        // last position.
        if (hasFooter() && groupIndex == 0) {
            return 2201;
        }
        if (hasHeader() && groupIndex == getItemCount() - 1) {
            return 2200;
        }
        return originalViewType;
    }

    @Override
    public boolean isChildType(int viewType) {
        // Makes the previous-replies row count as a child so the base adapter positions it among a
        // group's children.
        return viewType == 2202 || super.isChildType(viewType);
    }

    @Override
    public boolean isGroupExpanded(int index) {
        if (index < 0 || index >= this.comments.size()) {
            // Out-of-range indexes report expanded.
            return true;
        }
        CommentItem item = (CommentItem) this.comments.get(index);
        // In either setting of defaultExpanded, a group is expanded exactly when it has at least
        // one reply.
        return defaultExpanded ? item.replies.size() > 0 : !item.replies.isEmpty();
    }

    @Override
    public void setGroupExpanded(int groupIndex, boolean expand) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommentsLayout layout = this.layout;
        CommentViewBinder binder = this.viewBinder;
        LayoutInflater inflater = this.inflater;
        Context context = this.context;
        // Comments and replies share one layout; the binder prepares the holder differently for
        // each view type.
        if (viewType == 2 ||
                viewType == 1) {
            View view = inflater.inflate(binder.getCommentLayoutId(), parent, false);
            CommentViewHolder holder = new CommentViewHolder(
                    Objects.requireNonNull(view), layout
            );
            binder.bindCommentViewHolder(holder, viewType);
            return holder;
        } else if (viewType == 2200) {
            // If the header view has been cleared, an empty placeholder view stands in.
            View view = (this.headerView != null) ? this.headerView : new View(context);
            return new ItemViewHolder5(view);
        } else if (viewType == 2201) {
            View view = (this.footerView != null) ? this.footerView : new View(context);
            return new ItemViewHolder5(view);
        } else if (viewType == 2202) {
            View view = inflater.inflate(binder.getReplyLayoutId(), parent, false);
            view.setVisibility(View.VISIBLE);
            ReplyViewHolder holder = new ReplyViewHolder(view, layout);
            binder.bindReply(holder);
            return holder;
        } else {
            // Unknown view types get an empty view so creation never fails.
            return new ItemViewHolder5(new View(context));
        }
    }

    @Override
    public void bindPositionViewHolder(RecyclerView.ViewHolder holder,
                                       PositionInfo positionInfo) {
        int viewType = holder.getItemViewType();
        Context context = this.context;
        // Of the types other than comment and reply, only the previous-replies row is bound;
        // header and footer views are shown as given.
        if (viewType != 2 && viewType != 1) {
            if (viewType == 2202 && (holder instanceof ReplyViewHolder)) {
                CommentItem comment = getCommentAtIndex(positionInfo.groupIndex);
                CommentLoadType loadType = CommentLoadType.PREVIOUS;
                if (comment != null) {
                    ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
                    android.widget.ViewSwitcher replyFetchSwitcher = replyHolder.replyFetchSwitcher;
                    com.zoho.creator.ui.base.ZCCustomTextView viewReplyButton =
                            replyHolder.viewReplyButton;
                    viewReplyButton.setText(context.getString(
                            R.string.recordsummary_comment_viewpreviousreplies
                    ));
                    // The tag carries the load type for whoever handles the button.
                    viewReplyButton.setTag(loadType);
                    replyFetchSwitcher.setVisibility(View.VISIBLE);
                    boolean expanded = isReplyExpanded(comment, loadType);
                    // The switcher shows its second child while PREVIOUS is recorded as expanded
                    // for this group, and its first child otherwise.
                    replyFetchSwitcher.setDisplayedChild(expanded ? 1 : 0);
                    return;
                }
                ReplyViewHolder replyHolder = (ReplyViewHolder) holder;
                replyHolder.viewReplyButton.setTag(null);
                // With no group, the row hides its switcher but keeps its space (INVISIBLE rather
                // than GONE).
                replyHolder.replyFetchSwitcher.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        if (holder instanceof CommentViewHolder) {
            CommentItem group = getCommentAtIndex(positionInfo.groupIndex);
            ChildBounds childBounds = positionInfo.childBounds;
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            View replyButton = commentHolder.replyButton;
            ZCCustomLinearLayout container = commentHolder.container;
            com.zoho.creator.ui.base.ZCCustomTextView viewReplyButton =
                    commentHolder.viewReplyButton;
            android.widget.ViewSwitcher replyFetchSwitcher = commentHolder.replyFetchSwitcher;
            CommentItem comment;
            if (commentHolder.getItemViewType() == 2) {
                if (group == null || childBounds == null) {
                    comment = null;
                } else {
                    // Reply rows sit after the leading slots, so bounds.bottom is subtracted.
                    // Example: child index 3 with bottom 1 gives replies[2]; an index out of range
                    // gives null.
                    int childIndex = positionInfo.childIndex - childBounds.bottom;
                    comment = (CommentItem) ListUtils3.getOrNull(
                            childIndex, group.replies
                    );
                }
            } else {
                comment = (commentHolder.getItemViewType() == 1)
                        ? group : null;
            }
            // Rows whose comment cannot be resolved are logged and left with their previous
            // content.
            if (comment == null) {
                Log.e("CommentsAdapter",
                        "Unable to get comment for itemview");
                return;
            }
            long parentId = comment.parentId;
            RecordItem author = comment.author;
            int size = (int) context.getResources().getDimension(
                    R.dimen.comment_item_profile_size
            );
            Long highlightedCommentId = this.highlightedCommentId;
            long commentId = comment.commentId;
            // A highlighted comment is shown highlighted and never selected; every other comment
            // shows its own isSelected state.
            if (highlightedCommentId == null || highlightedCommentId.longValue() != commentId) {
                container.setHightlighted(false);
                container.setSelected(comment.isSelected);
            } else {
                container.setHightlighted(true);
                container.setSelected(false);
            }
            // The avatar thumbnail is loaded at the profile-size dimension, centre-cropped and
            // then circle-cropped, with placeholder shown until it arrives.
            RequestManager requestManager =
                    ZCBaseUtilKt.getGlideRequestManager(context);
            ImageRequestOptions sizeOpts = new ImageRequestOptions().override(size);
            ImageRequestOptions cropOpts = sizeOpts.centerCrop();
            ImageRequestOptions circleCropOpts = cropOpts.circleCrop();
            ((RequestBuilder) requestManager.load(ZCBaseUtilKt.buildAuthenticatedGlideUrl(
                    CreatorApiClient.fetchFileThumbnail(author.fileId), null, null
            ))
                    .placeholder(this.placeholder))
                    .apply(circleCropOpts)
                    .into(commentHolder.profileImage);
            commentHolder.displayName.setText(author.displayName);
            TextView commentText = commentHolder.commentText;
            CommentAction content = comment.content;
            // The styled text is built once and cached on the content object, so later binds reuse
            // it and later changes to highlightColor do not recolour it.
            if (content.styledText == null) {
                SpannableStringBuilder spannable =
                        new SpannableStringBuilder(content.text);
                List spans = content.spans;
                if (spans != null && !spans.isEmpty()) {
                    List commentSpans = content.spans;
                    Iterator iterator = commentSpans.iterator();
                    while (iterator.hasNext()) {
                        CommentSpan commentSpan = (CommentSpan) iterator.next();
                        int start = commentSpan.start;
                        int length = commentSpan.length;
                        // Spans that fall outside the text are skipped. Example: text of length 10
                        // with a span at 8 of length 5 ends at 13, so it gets no link.
                        if (start >= 0 && start + length <= spannable.length()) {
                            LinkColorSpan linkSpan = new LinkColorSpan(
                                    commentSpan.linkInfo, this.highlightColor
                            );
                            int spanStart = commentSpan.start;
                            spannable.setSpan(linkSpan, spanStart, spanStart + length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // Span offsets refer to the text before the <br> tags are turned into newlines.
                Pattern breaks = Pattern.compile("<br ?\\/?>");
                Matcher matcher = breaks.matcher(spannable);
                while (matcher.find()) {
                    spannable.replace(matcher.start(), matcher.end(), "\n");
                    // The matcher is rebuilt after each replacement because the text under it has
                    // changed.
                    matcher = breaks.matcher(spannable);
                }
                content.styledText = spannable;
            }
            commentText.setText(content.styledText);
            commentHolder.commentDate.setText(comment.date);
            // This branch handles reply rows that have a group; a parentId of -1 marks a top-level
            // comment.
            if (group != null && parentId != -1L) {
                ArrayList replies = group.replies;
                CommentLoadType loadType = null;
                // Only the last reply row of a group offers to load more replies.
                if (childBounds != null &&
                        positionInfo.flatPosition == childBounds.right) {
                    // DEFAULT is offered when every reply in the list is a loaded one but the list
                    // still falls short of a positive total. Example: total 5 with 2 loaded
                    // replies gives DEFAULT. Otherwise NEXT is offered if the group reports more
                    // replies.
                    if (replies.size() - group.getLoadedReplies().size() == 0 &&
                            (replies.size() != group.totalReplyCount) &&
                            group.totalReplyCount > 0) {
                        loadType = CommentLoadType.DEFAULT;
                    } else if (group.hasMoreReplies) {
                        loadType = CommentLoadType.NEXT;
                    }
                }
                if (loadType != null) {
                    replyFetchSwitcher.setVisibility(View.VISIBLE);
                    viewReplyButton.setText(context.getString(
                            R.string.recordsummary_comment_viewmorereplies
                    ));
                    viewReplyButton.setTag(loadType);
                    if (isReplyExpanded(group, loadType)) {
                        replyFetchSwitcher.setDisplayedChild(1);
                    } else {
                        replyFetchSwitcher.setDisplayedChild(0);
                    }
                } else {
                    viewReplyButton.setTag(null);
                    replyFetchSwitcher.setVisibility(View.GONE);
                }
            } else if (comment.totalReplyCount > 0 &&
                    comment.replies.size() == 0) {
                CommentLoadType defaultLoadType = CommentLoadType.DEFAULT;
                viewReplyButton.setText(this.viewBinder.getReplyCountText(
                        comment.totalReplyCount
                ));
                replyFetchSwitcher.setVisibility(View.VISIBLE);
                viewReplyButton.setTag(defaultLoadType);
                if (isReplyExpanded(comment, defaultLoadType)) {
                    replyFetchSwitcher.setDisplayedChild(1);
                } else {
                    replyFetchSwitcher.setDisplayedChild(0);
                }
            } else {
                viewReplyButton.setTag(null);
                replyFetchSwitcher.setVisibility(View.GONE);
            }
            // The reply button appears only on top-level comments, and only while highlight mode
            // is off.
            if (!this.isHighlightEnabled &&
                    parentId == -1L) {
                replyButton.setVisibility(View.VISIBLE);
                return;
            }
            replyButton.setVisibility(View.GONE);
        }
    }

    public void addComments(List<CommentItem> comments, boolean isNotify) {
        // Null or empty input changes nothing and sends no notification.
        if (comments == null || comments.isEmpty()) {
            return;
        }
        this.comments.addAll(comments);
        // Without isNotify the comments are appended silently, and the caller must notify the
        // adapter.
        if (isNotify) {
            resetExpandedGroups();
            notifyDataSetChanged();
        }
    }

    public CommentItem getCommentForPosition(int position) {
        PositionInfo info = getPositionInfo(position);
        CommentItem comment = getCommentAtIndex(info.groupIndex);
        if (comment == null) {
            return null;
        }
        // A reply position is mapped to the group's replies by subtracting the leading slot count,
        // as in binding. getClass() throws if a child position has no bounds.
        if (info.type == 2) {
            int childIndex = info.childIndex;
            ChildBounds bounds = info.childBounds;
            bounds.getClass();
            int relIndex = childIndex - bounds.bottom;
            return (CommentItem) ListUtils3.getOrNull(
                    relIndex, comment.replies
            );
        }
        return comment;
    }

    public int getCommentAnchorPosition(int position) {
        if (position == -1) {
            return -1;
        }
        PositionInfo info = getPositionInfo(position);
        ChildBounds bounds = info.childBounds;
        // Child rows resolve to bounds.right, the flat position of the group's last reply row;
        // other rows return their own flat position, and -1 passes through unchanged.
        return bounds != null ? bounds.right : info.flatPosition;
    }

    public int getPositionOfComment(CommentItem comment) {
        // Looks the comment up by equals, not by id; a comment not in the list gives -1.
        int index = this.comments.indexOf(comment);
        return (index != -1) ? getGroupFlatPosition(index) : -1;
    }

    public CommentItem getCommentAtIndex(int index) {
        return (index < 0 || index >= this.comments.size()) ? null : (CommentItem) this.comments.get(index);
    }
}
