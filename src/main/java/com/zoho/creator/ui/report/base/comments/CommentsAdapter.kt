/*
 * Turns a list of top-level comments into RecyclerView rows: each comment is a group, its loaded
 * replies are child rows, and a comment with earlier replies gets one "view previous replies"
 * header row before them. A single loader row can also sit above and below all groups. The group,
 * header-in-group and child counts overridden here feed the base ExpandableRecyclerAdapter.
 * onBindViewHolder maps a row back to a comment or reply and fills in the profile image, text,
 * highlight and reply-fetch buttons. Callers report reply-fetch progress per comment id through
 * onReplyFetchStatusChanged, and bound rows switch to a progress child while a fetch of that type
 * runs. Theme colours are read when a holder is created, while the read-only flag and highlight id
 * are read at bind time, so changes show only on rows created or rebound afterwards.
 */
package com.zoho.creator.ui.report.base.comments

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewSwitcher

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.zoho.creator.customviews.ZCCustomLinearLayout
import com.zoho.creator.customviews.customrecyclerview.BaseViewHolder
import com.zoho.creator.customviews.customrecyclerview.CustomBaseViewHolderWithoutSwipe
import com.zoho.creator.customviews.customrecyclerview.RecyclerItemViewClickListener
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandableItemPositionInfo
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandableRecyclerAdapter
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandedGroupInfo
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.addIfAbsent
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

/**
 * The initial list is appended in init without notifying; a null or empty list leaves the adapter
 * with no groups.
 */
internal class CommentsAdapter(
    private val context: Context, list: List<ZCComment>?, private val itemViewClickListener: RecyclerItemTouchEventHelper?
) : ExpandableRecyclerAdapter() {

    /**
     * Top-level comments in display order; the index is the group position, and replies are held
     * inside each ZCComment rather than here.
     */
    private val zcComments: MutableList<ZCComment> = mutableListOf()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    private var themeColor: Int = Color.BLACK
    private var themeTextColor: Int = Color.BLACK
    private var isReadOnly = false
    /**
     * Placeholder for every profile image; stays null until setDefaultProfileImage is called.
     */
    private var defaultProfileDrawable: RoundedBitmapDrawable? = null
    /**
     * Comment whose row is drawn in the highlighted state instead of its selected state; null
     * turns highlighting off.
     */
    private var commentIdToHighlight: Long? = null
    /**
     * Comment id to the fetch types currently loading for it, such as DEFAULT, NEXT or PREVIOUS;
     * an entry is removed once its list empties, so a missing key means nothing is loading.
     */
    private val replyFetchProgressStateMap = HashMap<Long, ArrayList<ZCCommentFetchType>>(0)

    /**
     * A non-null loader view switches on one extra row at the very top; footerLoaderView does the
     * same at the very bottom.
     */
    private var headerLoaderView: View? = null
    private var footerLoaderView: View? = null

    init {
        addComments(list, false)
    }

    /**
     * Read by itemBackgroundDrawable when a holder is created, so holders that already exist keep
     * the old highlight colour.
     */
    fun setThemeColor(themeColor: Int) {
        this.themeColor = themeColor
    }

    /**
     * Used for fetch buttons at holder creation and for mention spans the first time a comment's
     * text is built; cached text keeps the colour it was built with.
     */
    fun setThemeTextColor(themeTextColor: Int) {
        this.themeTextColor = themeTextColor
    }

    fun setReadOnly(readOnly: Boolean) {
        this.isReadOnly = readOnly
    }

    fun setCommentIdToHighlight(commentIdToHighlight: Long?) {
        this.commentIdToHighlight = commentIdToHighlight
    }

    /**
     * Wraps the bitmap in a circular, anti-aliased drawable that Glide shows as the placeholder
     * for profile images bound afterwards.
     */
    fun setDefaultProfileImage(defaultImage: Bitmap) {
        val defaultProfileDrawable =  RoundedBitmapDrawableFactory.create(context.resources, defaultImage)
        defaultProfileDrawable.setAntiAlias(true)
        defaultProfileDrawable.isCircular = true
        this.defaultProfileDrawable = defaultProfileDrawable
    }

    /**
     * Prepends comments and, when notify is true, reports the insertion starting just after the
     * header loader row. Returns the number of rows inserted. For example, one collapsed comment
     * plus one expanded comment with 3 available replies and earlier replies gives 1 + (1 + 3 + 1)
     * = 6. Returns 0 when nothing was added or notify is false.
     */
    fun addCommentsAtTop(commentList: List<ZCComment>?, notify: Boolean) : Int {
        if (!commentList.isNullOrEmpty()) {
            zcComments.addAll(0, commentList)
            if (notify) {
                // The range must equal the rows these groups actually occupy, or RecyclerView's
                // positions go out of step with the data.
                val rowsExpected = getExpectedTotalItemCount(commentList)
                notifyItemRangeInserted(getHeaderCount(), rowsExpected)
                return rowsExpected
            }
        }
        return 0
    }

    /**
     * Appends to the end; with notify set it refreshes everything through notifyDataChanges rather
     * than a ranged insert.
     */
    fun addComments(commentList: List<ZCComment>?, notify: Boolean) {
        if (!commentList.isNullOrEmpty()) {
            zcComments.addAll(commentList)
            if (notify) {
                notifyDataChanges()
            }
        }
    }

    /**
     * Notifies one row just above the footer loader, so the comment is expected to show no reply
     * rows. For example, 10 rows with a footer means the new row is inserted at position 9.
     */
    fun addComment(comment: ZCComment, notify: Boolean) {
        // Captured before the add so the count still excludes the new comment.
        val itemCount = itemCount
        zcComments.add(comment)
        if (notify) {
            notifyItemInserted(itemCount - getFooterCount())
        }
    }

    /**
     * One loader row when its view is set, otherwise none; the footer count follows the same rule.
     */
    override fun getHeaderCount(): Int = if (isHeaderLoaderEnabled) 1 else 0

    override fun getFooterCount(): Int = if (isFooterLoaderEnabled) 1 else 0


    override fun getGroupCount(): Int {
        return zcComments.size
    }

    /**
     * A comment with hasPreviousReplies gets one header row holding the "view previous replies"
     * button ahead of its replies; other comments use the base count.
     */
    override fun getHeaderCountInGroup(groupPosition: Int): Int {
        val comment = zcComments.getOrNull(groupPosition)
        return if (comment != null && comment.hasPreviousReplies) {
            1
        }else{
            super.getHeaderCountInGroup(groupPosition)
        }
    }

    /**
     * Child rows come from replies already loaded into the comment, not the total reply count;
     * positions outside the list have none.
     */
    override fun getChildCountInGroup(groupPosition: Int): Int {
        if (groupPosition in 0..<zcComments.size) {
            return zcComments[groupPosition].getAvailableRepliesCount()
        }
        return 0
    }

    /**
     * Expansion is worked out from the comment's data rather than stored; positions outside the
     * list report expanded.
     */
    override fun isExpanded(groupPosition: Int): Boolean {
        if (groupPosition in 0..<zcComments.size) {
            return isExpandedComment(zcComments[groupPosition])
        }
        return true
    }

    /**
     * When groups expand by default, a comment counts as expanded as soon as it has available
     * replies; otherwise only when its reply list is non-empty.
     */
    private fun isExpandedComment(comment: ZCComment) : Boolean{
        if (isGroupExpandedByDefault) {
            return comment.getAvailableRepliesCount() > 0
        }
        return !comment.getReplies().isEmpty()
    }

    /**
     * When enabled, loader rows take the first and last adapter positions; every other position is
     * mapped by the base.
     */
    override fun getParentViewType(position: Int, countBasedVisibleViewType: Int): Int {
        return when {
            isHeaderLoaderEnabled && position == 0 -> HEADER_LOADER_ITEM_VIEWTYPE
            isFooterLoaderEnabled && position == itemCount - 1 -> FOOTER_LOADER_ITEM_VIEWTYPE
            else -> super.getParentViewType(
                position, countBasedVisibleViewType
            )
        }
    }

    override fun getChildViewType(
        groupPosition: Int, childPosition: Int, groupInfo: ExpandedGroupInfo,
        countBasedVisibleViewType: Int
    ): Int {
        // Child positions count the header first, so with headerCount 1, childPosition 0 is the
        // previous-replies header and reply rows start at 1.
        return if (groupInfo.headerCount > 0 && childPosition < groupInfo.headerCount) {
            REPLIES_HEADER_VIEWTYPE
        } else {
            super.getChildViewType(
                groupPosition, childPosition, groupInfo,
                countBasedVisibleViewType
            )
        }
    }

    /**
     * Makes the base treat the header row as part of its group rather than as a parent row.
     */
    override fun isChildViewType(itemViewType: Int): Boolean {
        return if (itemViewType == REPLIES_HEADER_VIEWTYPE) {
            true
        } else {
            super.isChildViewType(itemViewType)
        }
    }

    /**
     * Loader holders wrap the current loader view, falling back to an empty View if that view is
     * null; unknown types also get an empty View.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Comments and replies share one layout; replies only add start padding.
            ITEM_VIEW_TYPE, REPLY_VIEW_TYPE -> getCommentItemViewHolder(
                parent,
                viewType
            )
            HEADER_LOADER_ITEM_VIEWTYPE -> BaseViewHolder(headerLoaderView ?: View(context))
            FOOTER_LOADER_ITEM_VIEWTYPE -> BaseViewHolder(footerLoaderView ?: View(context))
            REPLIES_HEADER_VIEWTYPE -> getRepliesHeaderViewHolder(
                parent
            )
            else -> BaseViewHolder(View(context))
        }
    }

    /**
     * Ignores the request and returns false; expansion follows the comment data through isExpanded
     * and expandGroupOnRepliesLoaded instead.
     */
    override fun setExpanded(
        groupPosition: Int,
        expanded: Boolean
    ) : Boolean {
        return false
    }

    override fun onBindViewHolder(
        baseViewHolder: RecyclerView.ViewHolder,
        itemPositionInfo: ExpandableItemPositionInfo
    ) {
        when(baseViewHolder.itemViewType) {
            ITEM_VIEW_TYPE, REPLY_VIEW_TYPE -> {
                if (baseViewHolder is CommentItemViewHolder) {
                    // Replies are looked up through their parent group. The reply index subtracts
                    // the group's header rows, so childPosition 2 with headerCount 1 is reply 1.
                    val parentComment = getParentCommentFromList(itemPositionInfo.groupPosition)
                    val commentItem = itemPositionInfo.groupInfo
                    val comment = when {
                        (baseViewHolder.itemViewType == REPLY_VIEW_TYPE) && parentComment != null && commentItem != null ->
                            parentComment.getReplyAt(itemPositionInfo.childPosition - commentItem.headerCount)
                        baseViewHolder.itemViewType == ITEM_VIEW_TYPE -> parentComment
                        else -> null
                    }

                    // A missing parent leaves no comment; binding then stops and the holder keeps
                    // whatever it showed before.
                    if (comment == null) {
                        return
                    }

                    val commentProfile = baseViewHolder.profile
                    val profileWidth = context.resources.getDimension(R.dimen.comment_item_profile_size).toInt()
                    val commentIdToHighlight = commentIdToHighlight
                    val commentId = comment.commentId

                    // The highlighted comment is forced unselected so only the highlight
                    // background applies; every other row mirrors comment.isSelected.
                    if (commentIdToHighlight != null && commentIdToHighlight == commentId) {
                        baseViewHolder.containerView.setHightlighted(true)
                        baseViewHolder.containerView.isSelected = false
                    } else {
                        baseViewHolder.containerView.setHightlighted(false)
                        baseViewHolder.containerView.isSelected = comment.isSelected
                    }

                    // Loads the author's profile image by zuid, resized to the profile dimension
                    // and cropped to a circle, showing the default drawable meanwhile.
                    ZCBaseUtilKt.getGlideRequestManager(context)
                        .load(ZCBaseUtilKt.getGlideUrl(ZOHOCreator.getUserProfileImageURL(comment.author.zuid), null))
                        .placeholder(defaultProfileDrawable)
                        .apply(
                            RequestOptions()
                                .override(profileWidth)
                                .centerCrop()
                                .circleCrop()
                        )
                        .into(commentProfile)
                    baseViewHolder.displayName.text = comment.author.emailId
                    baseViewHolder.commentText.text = getCommentText(comment.content)
                    baseViewHolder.dateView.text = comment.createdDate

                    // A reply shows a "view more replies" button only on the group's last child
                    // row. A top-level comment shows a reply-count button only when it has replies
                    // but none are available.
                    if (parentComment != null && ZCComment.isReplyComment(comment)) {
                        if (commentItem != null && itemPositionInfo.adapterPosition == commentItem.lastChildAdapterPosition) {
                            // DEFAULT when nothing has been fetched but fewer replies are
                            // available than exist (for example fetched 0, available 2, total 5).
                            // Otherwise NEXT while hasMoreReplies is true; otherwise there is no
                            // button.
                            val fetchType: ZCCommentFetchType? = if (parentComment.getFetchedRepliesCount() == 0 && parentComment.getAvailableRepliesCount() != parentComment.getTotalRepliesCount() && parentComment.getTotalRepliesCount() > 0) {
                                ZCCommentFetchType.DEFAULT
                            } else if (parentComment.hasMoreReplies) {
                                ZCCommentFetchType.NEXT
                            } else {
                                null
                            }

                            if (fetchType != null) {
                                baseViewHolder.replyFetchBottomSwitcherView.setVisibility(View.VISIBLE)
                                baseViewHolder.replyFetchBottomBtn.setText(
                                    context.getString(
                                        R.string.recordsummary_comment_viewmorereplies
                                    )
                                )
                                // The tag holds the button's fetch type. It is reset to null
                                // wherever the button is hidden, so a recycled holder never keeps
                                // an old type.
                                baseViewHolder.replyFetchBottomBtn.setTag(fetchType)
                                // Child 1 is the in-progress view and child 0 the button, chosen
                                // from replyFetchProgressStateMap for this parent and type.
                                if (isReplyFetchInProgress(parentComment, fetchType)) {
                                    baseViewHolder.replyFetchBottomSwitcherView.setDisplayedChild(1)
                                } else {
                                    baseViewHolder.replyFetchBottomSwitcherView.setDisplayedChild(0)
                                }
                            } else {
                                baseViewHolder.replyFetchBottomBtn.setTag(null)
                                baseViewHolder.replyFetchBottomSwitcherView.setVisibility(View.GONE)
                            }
                        } else {
                            baseViewHolder.replyFetchBottomBtn.setTag(null)
                            baseViewHolder.replyFetchBottomSwitcherView.setVisibility(View.GONE)
                        }
                    } else {
                        // The label reads, for example, "3" plus the plural replies label, or "1"
                        // plus the singular one; the button always carries DEFAULT.
                        if (comment.getTotalRepliesCount() > 0 && comment.getAvailableRepliesCount() == 0) {
                            val fetchType = ZCCommentFetchType.DEFAULT
                            if (comment.getTotalRepliesCount() == 1) {
                                baseViewHolder.replyFetchBottomBtn.setText(
                                    comment.getTotalRepliesCount().toString() + " " + context.getString(
                                        R.string.recordsummary_comment_replylabel
                                    )
                                )
                            } else if (comment.getTotalRepliesCount() > 1) {
                                baseViewHolder.replyFetchBottomBtn.setText(
                                    comment.getTotalRepliesCount().toString() + " " + context.getString(
                                        R.string.recordsummary_comment_replieslabel
                                    )
                                )
                            }
                            baseViewHolder.replyFetchBottomSwitcherView.setVisibility(View.VISIBLE)
                            baseViewHolder.replyFetchBottomBtn.setTag(fetchType)
                            if (isReplyFetchInProgress(comment, fetchType)) {
                                baseViewHolder.replyFetchBottomSwitcherView.setDisplayedChild(1)
                            } else {
                                baseViewHolder.replyFetchBottomSwitcherView.setDisplayedChild(0)
                            }
                        } else {
                            baseViewHolder.replyFetchBottomBtn.setTag(null)
                            baseViewHolder.replyFetchBottomSwitcherView.setVisibility(View.GONE)
                        }
                    }

                    // Reply buttons appear only on top-level comments and only when the adapter is
                    // not read-only, so replies cannot be replied to from this list.
                    if (isReadOnly || ZCComment.isReplyComment(comment)) {
                        baseViewHolder.replyBtn.setVisibility(View.GONE)
                    } else {
                        baseViewHolder.replyBtn.setVisibility(View.VISIBLE)
                    }
                }
            }

            REPLIES_HEADER_VIEWTYPE -> {
                if (baseViewHolder is RepliesHeaderViewHolder) {
                    // The header row for a group's earlier replies always carries PREVIOUS. If the
                    // group no longer exists, the row hides its switcher but keeps its space.
                    val commentItem = getParentCommentFromList(itemPositionInfo.groupPosition)
                    val fetchType = ZCCommentFetchType.PREVIOUS
                    if (commentItem != null) {
                        baseViewHolder.replyFetchBtn.setText(
                            context.getString(
                                R.string.recordsummary_comment_viewpreviousreplies
                            )
                        )
                        baseViewHolder.replyFetchBtn.setTag(fetchType)
                        baseViewHolder.replyFetchSwitcherView.setVisibility(View.VISIBLE)
                        if (isReplyFetchInProgress(commentItem, fetchType)) {
                            baseViewHolder.replyFetchSwitcherView.setDisplayedChild(1)
                        } else {
                            baseViewHolder.replyFetchSwitcherView.setDisplayedChild(0)
                        }
                    } else {
                        baseViewHolder.replyFetchBtn.setTag(null)
                        baseViewHolder.replyFetchSwitcherView.setVisibility(View.INVISIBLE)
                    }
                }
            }
        }
    }

    /**
     * Replies are indented by profile size plus profile right margin, so their content lines up
     * under the parent's text.
     */
    private fun getCommentItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommentItemViewHolder {
        val commentContainerView: View =
            inflater.inflate(R.layout.comment_layout, parent, false)
        if (viewType == REPLY_VIEW_TYPE) {
            val profileSize = context.resources.getDimension(R.dimen.comment_item_profile_size)
            val profileMargin =
                context.resources.getDimension(R.dimen.comment_item_profile_right_margin)
            commentContainerView.setPaddingRelative((profileSize + profileMargin).toInt(), 0, 0, 0)
        }
        val holder = CommentItemViewHolder(commentContainerView, itemViewClickListener)
        holder.replyBtn.setBackground(
            ZCViewUtil.getCircleSelector(
                ContextCompat.getColor(context, R.color.comment_default_ripple_color), true, null
            )
        )
        // Colours are applied once here, so later theme changes reach only holders created
        // afterwards.
        prepareReplyFetchBtn(holder.replyFetchBottomBtn)
        holder.containerView.setBackground(itemBackgroundDrawable)
        return holder
    }

    /**
     * Applies the theme text colour and a rounded selector built on the default ripple colour.
     */
    private fun prepareReplyFetchBtn(replyFetchBottomBtn: TextView) {
        replyFetchBottomBtn.setTextColor(themeTextColor)
        replyFetchBottomBtn.setBackground(
            ZCViewUtil.getRoundedSelector(
                ContextCompat.getColor(
                    context,
                    R.color.comment_default_ripple_color
                ), ZCBaseUtil.dp2px(2, context), null
            )
        )
    }

    private fun getRepliesHeaderViewHolder(
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val commentContainerView: View =
            inflater.inflate(
                R.layout.comment_reply_fetch_btn_viewswitcher, parent, false
            )
        commentContainerView.setVisibility(View.VISIBLE)
        // Start padding equals childCommentLeftMargin minus parentCommentLeftMargin, which is
        // profile size plus its right margin, matching reply rows; 10dp of top padding separates
        // the header from the parent.
        commentContainerView.setPaddingRelative(
            childCommentLeftMargin - parentCommentLeftMargin,
            ZCBaseUtil.dp2px(10, context),
            0, 0
        )
        val holder = RepliesHeaderViewHolder(commentContainerView, itemViewClickListener)
        prepareReplyFetchBtn(holder.replyFetchBtn)
        return holder
    }


    /**
     * Forwards fetch-button clicks together with the holder's adapter and layout positions.
     */
    private class RepliesHeaderViewHolder(itemView: View, private val clickListener: RecyclerItemViewClickListener?) : CustomBaseViewHolderWithoutSwipe(itemView), View.OnClickListener {

        /**
         * The inflated root must itself be a ViewSwitcher, or this cast throws.
         */
        val replyFetchSwitcherView: ViewSwitcher = itemView as ViewSwitcher
        val replyFetchBtn: TextView = itemView.findViewById(R.id.view_reply_btn)

        init {
            replyFetchBtn.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            clickListener?.onItemClick(view, adapterPosition, layoutPosition, this)
        }
    }

    private inner class CommentItemViewHolder internal constructor(
        itemView: View, private val helper: RecyclerItemTouchEventHelper?
    ) : CustomBaseViewHolderWithoutSwipe(itemView), View.OnTouchListener,
        View.OnClickListener, View.OnLongClickListener {

        /**
         * The layout root must be a ZCCustomLinearLayout; onBindViewHolder sets its highlighted
         * state, which itemBackgroundDrawable draws.
         */
        val containerView: ZCCustomLinearLayout = itemView as ZCCustomLinearLayout
        val profile: ImageView
        val displayName: TextView
        val commentText: TextView
        val dateView: TextView
        val replyBtn: TextView
        val replyFetchBottomSwitcherView: ViewSwitcher
        val replyFetchBottomBtn: TextView
        /**
         * Position of the last ACTION_DOWN, kept so a long-click can report where the press began.
         */
        private val touchPoint = PointF()

        init {
            profile = itemView.findViewById(R.id.profile_image)
            displayName = itemView.findViewById(R.id.displayname)
            commentText = itemView.findViewById(R.id.comment)
            dateView = itemView.findViewById(R.id.comment_date)
            replyBtn = itemView.findViewById(R.id.reply_btn)
            replyFetchBottomSwitcherView = itemView.findViewById(R.id.reply_fetch_bottom_btn)
            replyFetchBottomBtn =
                replyFetchBottomSwitcherView.findViewById(R.id.view_reply_btn)

            replyBtn.setOnClickListener(this)
            replyFetchBottomBtn.setOnClickListener(this)
            // Row, reply button and fetch button all share one click handler; the view passed on
            // identifies which was pressed.
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
            itemView.setOnTouchListener(this)
        }

        override fun onClick(view: View) {
            helper?.onItemClick(view, adapterPosition, layoutPosition, this)
        }

        override fun onLongClick(v: View): Boolean {
            return if (helper != null) {
                helper.onItemLongClick(v, adapterPosition, this, touchPoint)
            } else {
                false
            }
        }

        /**
         * Only records the touch point and returns false, so normal click and long-click handling
         * still runs.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                touchPoint.set(event.x, event.y)
            }
            return false
        }
    }

    /**
     * Dark mode uses white at 10% alpha; otherwise the theme colour at 8% alpha.
     */
    private val itemHighlightColor: Int
        get() = if (ZCBaseUtilKt.isDarkMode(context)) Color.argb(0.1f, 1f, 1f, 1f) else ZCBaseUtilKt.setAlphaToColor(themeColor, 0.08f)

    /**
     * Builds a new StateListDrawable on each call, so each holder gets its own. Highlighted is
     * listed before selected, so a row in both states shows the highlight colour.
     */
    private val itemBackgroundDrawable: Drawable
        get() {
            val stateListDrawable = StateListDrawable()
            stateListDrawable.addState(intArrayOf(R.attr.state_highlighted), ColorDrawable(itemHighlightColor))
            stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), ColorDrawable(ContextCompat.getColor(context, R.color.comment_reply_selection_color)))
            return stateListDrawable

        }

    /**
     * Builds the displayed text once and caches it in content.displayValue, so later binds reuse
     * it; null content gives an empty string. Mention offsets index the raw value, so spans are
     * set before br tags are replaced. A mention that runs past the end is skipped: offset 4 with
     * length 6 on an 8-character value is dropped.
     */
    private fun getCommentText(content: ZCCommentContent?) : CharSequence? {
        if (content == null) {
            return ""
        }

        if (content.displayValue == null) {
            val contentBuilder = SpannableStringBuilder(content.value)
            if (content.mentions != null && !content.mentions!!.isEmpty()) {
                for (mentionObject in content.mentions!!) {
                    if (mentionObject.offset >= 0 && mentionObject.offset + mentionObject.length <= contentBuilder.length) {
                        contentBuilder.setSpan(MentionSpan(mentionObject.user, themeTextColor), mentionObject.offset, mentionObject.offset + mentionObject.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // Matches br tags with or without a space and slash and turns them into newlines.
            ZCViewUtil.replaceRegex(contentBuilder, "<br ?\\/?>", "\n")
            content.displayValue = contentBuilder
        }

        return content.displayValue
    }

    /**
     * Maps an adapter position to its group, so any row in a group, including reply and header
     * rows, returns the top-level comment.
     */
    fun getParentComment(position: Int) : ZCComment? {
        return getParentCommentFromList(getItemPositionInfo(position).groupPosition)
    }

    /**
     * Returns the reply for reply rows and the top-level comment for other rows in the group,
     * including the header row; null when the group position is outside the list.
     */
    fun getComment(position: Int): ZCComment? {
        val positionInfo = getItemPositionInfo(position)
        val comment = getParentCommentFromList(positionInfo.groupPosition) ?: return null
        if (positionInfo.rawViewType == REPLY_VIEW_TYPE) {
            return comment.getReplyAt(positionInfo.childPosition - positionInfo.groupInfo!!.headerCount)
        }
        return comment

    }

    fun getParentCommentFromList(groupPosition: Int) : ZCComment? {
        return if (groupPosition in 0..<zcComments.size) {
            zcComments[groupPosition]
        } else {
            null
        }
    }

    /**
     * Start indent of reply content: left margin plus profile size plus profile right margin.
     */
    val childCommentLeftMargin: Int
        get() = (context.resources.getDimension(R.dimen.comment_item_left_margin) + context.resources.getDimension(
            R.dimen.comment_item_profile_size) + context.resources.getDimension(
            R.dimen.comment_item_profile_right_margin)).toInt()

    val parentCommentLeftMargin: Int
        get() = context.resources.getDimension(R.dimen.comment_item_left_margin).toInt()

    /**
     * Removes the group, and with it the comment's reply rows, without notifying; callers must
     * notify the adapter themselves.
     */
    fun removeCommentAt(parentPosition: Int) {
        if (parentPosition in 0..<zcComments.size) {
            zcComments.removeAt(parentPosition)
        }
    }

    /**
     * Adapter position of a top-level comment's row, or -1 when it is not in the list; indexOf
     * relies on ZCComment equality.
     */
    fun getParentCommentAdapterPosition(comment: ZCComment): Int {
        val index = zcComments.indexOf(comment)
        return if (index != -1) getVisibleItemCountTillGroupIndex(index) else -1
    }



    fun getLastChildAdapterPosition(parentComment: ZCComment): Int {
        return getLastChildAdapterPosition(getParentCommentAdapterPosition(parentComment))

    }

    /**
     * Position of the group's last child row, or the row itself when the base gives no group info;
     * -1 is passed straight back.
     */
    fun getLastChildAdapterPosition(parentCommentAdapterPosition : Int): Int {
        if (parentCommentAdapterPosition == -1) return -1
        val positionInfo = getItemPositionInfo(parentCommentAdapterPosition)
        val groupInfo = positionInfo.groupInfo
        if (groupInfo != null) {
            return groupInfo.lastChildAdapterPosition
        }
        return positionInfo.adapterPosition

    }

    val isFooterLoaderEnabled: Boolean
        get() {
            return footerLoaderView != null
        }
    val isHeaderLoaderEnabled: Boolean
        get() {
            return headerLoaderView != null
        }

    /**
     * The old last position is captured before the swap. Removing notifies that row, adding
     * notifies one past it, and replacing one view with another notifies a change in place. For
     * example, 8 rows with a footer means removal at 7.
     */
    fun setFooterLoaderView(footerLoaderView: View?, notify: Boolean) {
        if (this.footerLoaderView != footerLoaderView) {
            val footerPosition = itemCount - 1
            val previousLoaderView = this.footerLoaderView
            this.footerLoaderView = footerLoaderView

            if (notify) {
                if (previousLoaderView != null && footerLoaderView == null) {
                    notifyItemRemoved(footerPosition)
                } else if (previousLoaderView == null && footerLoaderView != null) {
                    notifyItemInserted(footerPosition + 1)
                } else {
                    notifyItemChanged(footerPosition)
                }
            }
        }
    }

    /**
     * The header always sits at position 0, so remove, insert and change all target 0.
     */
    fun setHeaderLoaderView(headerLoaderView: View?, notify: Boolean) {
        if (this.headerLoaderView != headerLoaderView) {
            val previousHeaderView = this.headerLoaderView
            this.headerLoaderView = headerLoaderView

            if (notify) {
                if (previousHeaderView != null && headerLoaderView == null) {
                    notifyItemRemoved(0)
                } else if (previousHeaderView == null && headerLoaderView != null) {
                    notifyItemInserted(0)
                } else {
                    notifyItemChanged(0)
                }
            }
        }
    }


    /**
     * Expands the group at this adapter position once its replies are loaded, leaving the base to
     * work out the new rows.
     */
    internal fun expandGroupOnRepliesLoaded(groupAdapterPosition : Int) {
        expandGroup(getItemPositionInfo(groupAdapterPosition))
    }

    /**
     * onCreateViewHolder and onBindViewHolder switch on these five row types; REPLY_VIEW_TYPE
     * evaluates to 2.
     */
    companion object {
        private const val ITEM_VIEW_TYPE: Int = 1
        private const val REPLY_VIEW_TYPE = ITEM_VIEW_TYPE + 1
        private const val HEADER_LOADER_ITEM_VIEWTYPE = 2201
        private const val FOOTER_LOADER_ITEM_VIEWTYPE = 2200
        private const val REPLIES_HEADER_VIEWTYPE = 2202
    }

    /**
     * Counts one row per comment plus, when expanded, its available replies and any previous
     * replies header row.
     */
    private fun getExpectedTotalItemCount(commentList: List<ZCComment>): Int {
        var rowsCount = 0
        for (comment in commentList) {
            rowsCount++
            if (isExpandedComment(comment)) {
                rowsCount += comment.getAvailableRepliesCount()
                if (comment.hasPreviousReplies) {
                    rowsCount++
                }
            }
        }
        return rowsCount
    }

    /**
     * Marks a fetch type as started or finished for a comment. A start adds the type only once; a
     * finish removes it and drops the comment's entry when the list empties. Only state changes
     * here, so affected rows must be rebound to show it.
     */
    internal fun onReplyFetchStatusChanged(comment: ZCComment, fetchType: ZCCommentFetchType, inProgress: Boolean) {
        if (inProgress) {
            val fetchTypeList = replyFetchProgressStateMap[comment.commentId]
            if (fetchTypeList != null) {
                addIfAbsent(fetchType, fetchTypeList)
            } else {
                replyFetchProgressStateMap.put(
                    comment.commentId, arrayListOf(
                        fetchType
                    )
                )
            }
        } else {
            val fetchTypeList = replyFetchProgressStateMap[comment.commentId]
            if (fetchTypeList != null) {
                fetchTypeList.remove(fetchType)
                if (fetchTypeList.isEmpty()) {
                    replyFetchProgressStateMap.remove(comment.commentId)
                }
            }
        }
    }

    /**
     * False when the comment has no entry.
     */
    private fun isReplyFetchInProgress(comment: ZCComment, fetchType: ZCCommentFetchType): Boolean {
        val fetchTypeList = replyFetchProgressStateMap[comment.commentId]
        return fetchTypeList?.contains(fetchType) ?: false
    }

    internal fun isDividerEnabled(viewHolder: RecyclerView.ViewHolder): Boolean {
        // Reply header rows get no divider
        return viewHolder.itemViewType != REPLIES_HEADER_VIEWTYPE
    }
}
