package com.zoho.creator.ui.report.base.comments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PointF
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.zoho.creator.customviews.EndAlignLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.customviews.customrecyclerview.expandablerecycler.ExpandableItemPositionInfo
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentDisplayType
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentMention
import com.zoho.creator.framework.model.conversation.ZCConversation
import com.zoho.creator.framework.model.conversation.ZCUser
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.ZCToast
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil

/**
 * A record's conversation: the threaded list of comments (CommentsAdapter) with loaders to page
 * older and newer comments and replies, an input to post a comment or a reply with @mentions
 * (MentionsEditText, suggestions from UsersAdapter), and a long-press menu to copy or delete a
 * comment. The screen holding the conversation does the fetching ([dataHelper]) and reports each
 * result back through the on...() methods.
 */
class CommentsLayout(context: Context, attrs: AttributeSet) :
    EndAlignLayout(context, attrs, 0), View.OnClickListener, RecyclerItemTouchEventHelper,
    MentionsEditText.MentionHelper {

    internal lateinit var zcConversation: ZCConversation
    internal lateinit var dataHelper: CommentsDataHelper
    private var readOnly: Boolean = false
    var commentIdToHighlight: Long? = null
        set(value) {
            field = value
            commentsAdapter.setCommentIdToHighlight(value)
        }
    private val themeColor: Int = ZCBaseUtil.getThemeColor(context)
    private val themeTextColor: Int = ZCBaseUtilKt.getThemeTextColor(context)

    private var suggestionsLayout: ViewGroup? = null
    private var suggestionsContainer: ViewGroup? = null
    private var suggestionsRecyclerView: RecyclerView? = null
    private var suggestionsLoader: View? = null
    private var suggestionsAdapter: UsersAdapter? = null
    private var replyingComment: ZCComment? = null

    private var loadingNext = false
    private var loadingPrevious = false

    /** Position of each comment whose delete is on its way to the server, by comment id. */
    private val pendingDeletions = LongSparseArray<ExpandableItemPositionInfo>(0)

    private val mInputManager: InputMethodManager by lazy {
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Inflation has to run before the findViewById property initializers below. Kotlin runs
     * initializers and init blocks in declaration order, so moving this block down would make
     * those lookups return null.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.comments_layout, this, true)
        setOrientation(LinearLayout.VERTICAL)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    private val noCommentsView: View = findViewById(R.id.no_comments_view)
    private val commentsRecyclerView: CustomRecyclerView = findViewById(R.id.comments_recyclerview)
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

    private val commentInputLayout: ViewGroup = findViewById(R.id.comment_input_layout)
    private val commentInputContainer: EndAlignLayout = findViewById(R.id.comment_input_container)
    internal val commentInput: MentionsEditText = findViewById(R.id.comment_input_edittext)

    private val suggestionsAnchorView: View = findViewById(R.id.dummy_anchor_view)

    private val commentAddButton: View = findViewById(R.id.add_comment_btn)
    private val commentAddButtonViewSwitcher: ViewSwitcher =
            findViewById(R.id.add_comment_btn_container)

    private val replyNotificationContainer: ViewGroup = findViewById(R.id.reply_notification_container)
    private val replyCloseIcon = replyNotificationContainer.findViewById<View>(R.id.reply_notification_close_icon)
    private val replyNotificationTextview =
            replyNotificationContainer.findViewById<ZCCustomTextView>(R.id.reply_notification)

    private val commentsAdapter: CommentsAdapter = CommentsAdapter(context, null, this).apply {
        setThemeColor(themeColor)
        setThemeTextColor(themeTextColor)
        setDefaultProfileImage(BitmapFactory.decodeResource(this@CommentsLayout.context.resources, R.drawable.profile_pic))
    }

    private val addCommentLoader = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        setColorSchemeColors(Color.WHITE)
    }

    /**
     * Depends on commentsAdapter, which is declared above this block, so it must stay after it.
     */
    init {
        commentsRecyclerView.layoutManager = layoutManager
        commentsRecyclerView.setHasFixedSize(true)
        commentsRecyclerView.isNestedScrollingEnabled = true
        (commentsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        commentsRecyclerView.adapter = commentsAdapter
        commentsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reaching either end of the list pages in the next or previous comments.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= commentsAdapter.itemCount - 1) {
                    loadNextComments()
                } else if (dy < 0 && layoutManager.findFirstVisibleItemPosition() == 0) {
                    loadPreviousComments()
                }
            }
        })

        commentInput.mentionHelper = this
        commentInput.backKeyListener = MentionsEditText.BackKeyListener { commentInput.clearFocus() }
        commentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // A multi-line comment keeps the send button at the bottom of the input.
                commentInputContainer.setGravity(if (commentInput.lineCount > 1) 2 else 1)
                setAddButtonEnabled(s.isNotEmpty())
            }
        })

        commentAddButtonViewSwitcher.setOnClickListener(this)
        // The switcher starts out enabled. setAddButtonEnabled acts only when the requested state
        // differs from the current one, so this call really does dim the button.
        setAddButtonEnabled(false)
        replyCloseIcon.setOnClickListener(this)
        findViewById<View>(R.id.add_comment_loader).background = addCommentLoader
    }

    /**
     * The loader views are built on first use, because many conversations never page.
     */
    private val commentsFooterLoaderView: ViewSwitcher by lazy { createFooterView { loadNextComments() } }

    private val commentsHeaderLoaderView: ViewSwitcher by lazy { createFooterView { loadPreviousComments() } }

    private val suggestionHideAnimator: ObjectAnimator by lazy {
        // These animators are created with no target and zero values. The target and values are
        // set just before each start.
        ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 250L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    suggestionsLayout?.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    suggestionsLayout?.visibility = View.GONE
                }
            })
        }
    }

    private val suggestionShowAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, 0f).apply {
            interpolator = DecelerateInterpolator()
            duration = 250L
            startDelay = 100L
        }
    }

    private val suggestionChangeAnimator: ObjectAnimator by lazy {
        ObjectAnimator.ofInt(null, "top", 0, 0).apply {
            interpolator = DecelerateInterpolator()
            duration = 200L
        }
    }

    /**
     * Use this if this conversation isn't supposed to handle adding or deleting comments or
     * replies.
     */
    fun setReadOnlyComments(isReadOnly: Boolean) {
        this.readOnly = isReadOnly
        commentsAdapter.setReadOnly(isReadOnly)
        if (isReadOnly) {
            commentInputLayout.isVisible = false
            suggestionsAnchorView.isVisible = false
        } else {
            commentInputLayout.isVisible = true
            suggestionsAnchorView.isVisible = true
        }
    }

    /** Points at the input once, the first time comments are shown: mentions start with "@". */
    fun showMentionOnBoardingMsg() {
        // Delayed by 500 ms so the anchor view is laid out before the tooltip measures against it.
        commentInput.postDelayed({
            val tooltip = ZCViewUtil.getTooltipInstance(
                context, context.resources.getString(R.string.recordsummary_comment_mention_onboardingmsg), null
            )
            if (ZCBaseUtil.isRTL(context)) {
                tooltip.setXOffset(ZCBaseUtil.getDeviceLargeSize(context))
            } else {
                tooltip.setXOffset(-ZCBaseUtil.getDeviceLargeSize(context))
            }
            tooltip.setyOffset(ZCBaseUtil.dp2px(2, context))
            tooltip.maxXOffset = ZCBaseUtil.dp2px(10, context)
            tooltip.setTooltipArrowMinOffsets(ZCBaseUtil.dp2px(8, context), 0)
            tooltip.show(suggestionsAnchorView)
        }, 500)
    }

    fun setReplyNotificationVisibility(visibility: Int, animate: Boolean) {
        val container = replyNotificationContainer

        // Returning when the container is already in the requested state avoids restarting an
        // animation or jumping the height.
        if (container.visibility == visibility) return

        if (!animate) {
            container.visibility = visibility
            return
        }
        val animator = ValueAnimator()
        animator.duration = 175L
        // The animation drives the layout height directly.
        animator.addUpdateListener {
            container.layoutParams.height = it.animatedValue as Int
            container.requestLayout()
        }

        if (visibility == View.GONE) {
            animator.interpolator = AccelerateInterpolator()
            // Collapses from the current on-screen height down to 0.
            animator.setIntValues(container.height, 0)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = onCollapsed()

                override fun onAnimationCancel(animation: Animator) = onCollapsed()

                // Remeasured once gone, so a later show has a real height to animate to.
                private fun onCollapsed() {
                    container.visibility = View.GONE
                    container.measure(View.MeasureSpec.makeMeasureSpec(commentInputLayout.measuredWidth, View.MeasureSpec.AT_MOST), 0)
                }
            })
        } else {
            // Measure the container first so the expand animation knows its target height
            if (!container.isLaidOut || container.measuredHeight <= 0) {
                // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the content
                // measures to its natural height within the input width.
                container.measure(View.MeasureSpec.makeMeasureSpec(commentInputLayout.measuredWidth, View.MeasureSpec.AT_MOST), 0)
            }
            animator.setIntValues(0, container.measuredHeight)
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    container.visibility = View.VISIBLE
                }
            })
        }
        animator.start()
    }

    fun loadNextComments() {
        // Guards against overlapping requests, and against paging when the adapter has no footer,
        // meaning there is nothing more to load.
        if (loadingNext || !commentsAdapter.isFooterLoaderEnabled) return

        if (!ZCBaseUtil.isOnlineMode(context)) {
            // When offline, this shows the retry child and leaves loadingNext false, so a retry
            // tap can start the load.
            commentsFooterLoaderView.displayedChild = 1
            return
        }
        commentsFooterLoaderView.displayedChild = 0
        // onCommentsFetchCompleted clears this flag for NEXT loads.
        loadingNext = true
        dataHelper.loadComments(zcConversation.lastFetchedComment, ZCCommentFetchType.NEXT)
    }

    fun loadPreviousComments() {
        if (loadingPrevious || !commentsAdapter.isHeaderLoaderEnabled) return

        if (!ZCBaseUtil.isOnlineMode(context)) {
            // Same offline handling as the footer: show retry and leave loadingPrevious unset.
            commentsHeaderLoaderView.displayedChild = 1
            return
        }
        commentsHeaderLoaderView.displayedChild = 0
        loadingPrevious = true
        dataHelper.loadComments(zcConversation.firtFetchedComment, ZCCommentFetchType.PREVIOUS)
    }

    private fun copyComment(comment: ZCComment) {
        // The displayed text (mentions resolved) is preferred over the raw value when it exists.
        val text: CharSequence = comment.content.displayValue ?: comment.content.value
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            context.getString(R.string.recordsummary_comment_commentlabel), text
        )
        clipboard.setPrimaryClip(clip)
        ZCToast.makeText(context, context.resources.getString(R.string.recordsummary_comment_copiedmsg), Toast.LENGTH_SHORT).show()
    }

    /**
     * Hides the banner if needed and deselects the reply target. notify rebinds its row so the
     * selection look goes away. Returns the adapter position of the comment that was being
     * replied to, or -1.
     */
    fun clearReplyTarget(animate: Boolean, notify: Boolean): Int {
        var position = -1
        if (replyNotificationContainer.visibility != View.GONE)
            setReplyNotificationVisibility(View.GONE, animate)
        // After this point replyingComment is null, so a second call is a no-op apart from the
        // visibility check.
        replyingComment?.let {
            it.isSelected = false
            replyingComment = null
            position = commentsAdapter.getParentCommentAdapterPosition(it)
            if (notify && position != -1) {
                commentsAdapter.notifyItemChanged(position)
            }
        }
        return position
    }

    internal val commentInputFooterView: View
        get() = commentInputLayout

    fun createFooterView(retryListener: () -> Unit): ViewSwitcher {
        val view = LayoutInflater.from(context).inflate(
                R.layout.footer_loadmore_viewswitcher, commentsRecyclerView, false
        ) as ViewSwitcher
        view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val retryTextView = view.findViewById<TextView>(R.id.retryTextView)
        retryTextView.setTextColor(themeTextColor)
        view.findViewById<View>(R.id.retryLayout).setOnClickListener {
            if (ZCBaseUtil.isOnlineMode(context)) {
                retryListener()
            } else {
                showNetworkError()
            }
        }
        return view
    }

    override fun onItemClick(view: View, position: Int, layoutPosition: Int, holder: RecyclerView.ViewHolder) {
        when (view.id) {
            R.id.view_reply_btn -> {
                if (!ZCBaseUtil.isOnlineMode(context)) {
                    showNetworkError()
                    return
                }
                val parentComment = commentsAdapter.getParentComment(position)
                val fetchType = view.tag as? ZCCommentFetchType
                // The row shows its loader while the replies load.
                if (parentComment != null && fetchType != null) {
                    commentsAdapter.onReplyFetchStatusChanged(parentComment, fetchType, true)
                    commentsAdapter.notifyItemChanged(position)
                    val refComment = when (fetchType) {
                        ZCCommentFetchType.NEXT -> parentComment.getLastFetchedReply()
                        ZCCommentFetchType.PREVIOUS -> parentComment.getFirstFetchedReply()
                        ZCCommentFetchType.DEFAULT -> parentComment
                    }
                    dataHelper.loadComments(refComment ?: parentComment, fetchType)
                }
            }
            R.id.reply_btn -> doReplyToComment(position, commentsAdapter.getComment(position))
            R.id.suggestions_user_item_layout -> {
                val user = suggestionsAdapter?.getUser(position) ?: return
                insertMention(user)
            }
        }
    }

    /**
     * Replaces the "@query" the cursor is in with the user's name, marked by a MentionSpan so the
     * posted comment carries the mention.
     */
    private fun insertMention(user: ZCUser) {
        val content = commentInput.text ?: return
        val range = IntArray(2)
        MentionsEditText.findMentionRange(content, commentInput.selectionStart, range)
        // -1 in either slot means the cursor is not inside a mention token, so the selection is
        // ignored.
        if (range[0] != -1 && range[1] != -1) {
            hideSuggestions()
            val name = user.emailId
            content.replace(range[0], range[1], "$name ")
            val end = range[0] + name.length
            content.setSpan(MentionSpan(user, themeTextColor), range[0], end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            commentInput.setSelection(end + 1)
        }
    }

    private fun doReplyToComment(position: Int, comment: ZCComment?) {
        // Tapping reply on the comment already being replied to does nothing. Tapping a different
        // one first deselects the previous target.
        replyingComment?.let {
            if (it == comment) return
            it.isSelected = false
            replyingComment = null
        }
        if (comment == null) return

        replyingComment = comment
        replyNotificationTextview.text =
            context.resources.getString(R.string.recordsummary_comment_replyingto) + " " + comment.author.emailId

        if (!commentInput.hasFocus()) {
            commentInput.requestFocus()
        }
        mInputManager.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT)

        // The scroll is delayed 150 ms so the soft keyboard can open and resize the layout before
        // the row is scrolled into view.
        commentInputLayout.postDelayed({
            if (replyNotificationContainer.visibility != View.VISIBLE) {
                setReplyNotificationVisibility(View.VISIBLE, true)
            }
            replyingComment?.isSelected = true
            commentsAdapter.notifyDataSetChanged()
            commentsRecyclerView.smoothScrollToPosition(position)
        }, 150)
    }

    override fun onItemLongClick(v: View, position: Int, holder: RecyclerView.ViewHolder, touchPoint: PointF): Boolean {
        // Long press is ignored while a reply target is set or while the suggestions popup is
        // showing, so the selection states do not overlap.
        if (v.id != R.id.comment_layout || replyingComment != null || isSuggestionsShowing()) return false

        val positionInfo = commentsAdapter.getItemPositionInfo(position)
        val comment = commentsAdapter.getComment(position) ?: return false

        // Read-only lists and comments the user cannot delete get a copy instead of the menu.
        if (readOnly || !comment.isDelelteAllowed) {
            copyComment(comment)
            return true
        }
        // The position info is copied now: the adapter reuses its info objects.
        val deletePosition = ExpandableItemPositionInfo(
            positionInfo.adapterPosition, positionInfo.groupPosition, positionInfo.childPosition,
            positionInfo.rawViewType, null
        )
        comment.isSelected = true
        commentsAdapter.notifyItemChanged(position)

        val deleteLabel = SpannableString(context.resources.getString(R.string.ui_label_delete))
        deleteLabel.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.comment_delete_redcolor)),
            0, deleteLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val actionItems = listOf<CharSequence>(context.resources.getString(R.string.ui_label_copy), deleteLabel)
        val popupWindow = ListPopupWindow(context)
        popupWindow.setAdapter(ArrayAdapter(context, android.R.layout.simple_list_item_1, actionItems))
        popupWindow.width = context.resources.getDimension(R.dimen.popup_max_width).toInt()
        popupWindow.anchorView = v
        popupWindow.isModal = true
        popupWindow.setOnItemClickListener { _, _, itemPosition, _ ->
            popupWindow.dismiss()
            if (itemPosition == 0) {
                copyComment(comment)
            } else if (itemPosition == 1) {
                confirmAndDeleteComment(comment, deletePosition)
            }
        }
        // The menu opens on the side of the touch point that has more room. Example: a touch at
        // x=300 in a 400-wide row places it to the left, at 300 - (popupWidth + 20dp).
        val padding = ZCBaseUtil.dp2px(20, context)
        popupWindow.horizontalOffset = if (touchPoint.x > v.width - touchPoint.x) {
            touchPoint.x.toInt() - (popupWindow.width + padding)
        } else {
            touchPoint.x.toInt() + padding
        }
        popupWindow.verticalOffset = touchPoint.y.toInt() - v.height
        popupWindow.setOnDismissListener {
            comment.isSelected = false
            commentsAdapter.notifyItemChanged(position)
        }
        popupWindow.show()
        return true
    }

    private fun confirmAndDeleteComment(comment: ZCComment, positionInfo: ExpandableItemPositionInfo) {
        val confirmMsg = if (ZCComment.isReplyComment(comment)) {
            context.resources.getString(R.string.recordsummary_comment_deletereply_confirmmsg)
        } else if (comment.getTotalRepliesCount() > 0) {
            context.resources.getString(R.string.recordsummary_comment_deletecommentandreply_confirmmsg)
        } else {
            context.resources.getString(R.string.recordsummary_comment_deletecomment_confirmmsg)
        }
        val dialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(
            context, "", confirmMsg, context.resources.getString(R.string.ui_label_delete)
        )
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            // The position is recorded before the request is sent so that
            // onCommentDeleteResultReceived can find it even if the result comes back at once.
            pendingDeletions.put(comment.commentId, positionInfo)
            dataHelper.deleteComment(comment)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.add_comment_btn_container -> {
                val text = commentInput.text ?: return
                // Text that is only whitespace is not posted, but the untrimmed text, with its
                // mention spans, is the text that is sent.
                if (text.toString().trim { it <= ' ' }.isEmpty()) return

                // The button is disabled for 500 ms to absorb repeated taps.
                setAddButtonEnabled(false)
                commentAddButton.postDelayed({ setAddButtonEnabled(commentInput.text?.isNotEmpty() == true) }, 500)

                val content = getCommentContent(text)
                // The input stays disabled and the loader keeps showing until
                // onAddCommentActionCompleted re-enables them, whether the post succeeded or not.
                commentInput.isEnabled = false
                commentAddButtonViewSwitcher.displayedChild = 1
                addCommentLoader.start()
                hideSuggestions()
                dataHelper.postComment(content, replyingComment)
            }
            R.id.reply_notification_close_icon -> clearReplyTarget(true, true)
        }
    }

    /**
     * The comment text with each mention stored as its user, start offset and length. Example: a
     * span covering 4 to 10 gives offset 4 and length 6.
     */
    private fun getCommentContent(text: Spannable): ZCCommentContent {
        val content = ZCCommentContent(text.toString())
        val spans = text.getSpans(0, text.length, MentionSpan::class.java)
        if (spans.isNotEmpty()) {
            content.mentions = spans.map {
                val start = text.getSpanStart(it)
                ZCCommentMention(it.mentionedUser, start, text.getSpanEnd(it) - start)
            }
        }
        return content
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first only drops focus from the input. Only a further back press goes to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && commentInput.hasFocus()) {
            commentInput.clearFocus()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        suggestionsLayout?.let {
            if (it.visibility == View.VISIBLE) {
                // The popup's bottom edge sits at the anchor's top, so it grows upward from the
                // input.
                val params = it.layoutParams as MarginLayoutParams
                val anchorTop = suggestionsAnchorView.top
                val l = paddingLeft + params.leftMargin
                it.layout(l, anchorTop - it.measuredHeight, l + it.measuredWidth, anchorTop)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        suggestionsLayout?.let {
            // The input layout's measured height is passed as used height, so the popup is
            // measured to fit in the space above the input.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, commentInputLayout.measuredHeight)
        }
    }

    fun showNetworkError() {
        ZCToast.makeText(context, context.resources.getString(R.string.commonerror_nonetwork), Toast.LENGTH_SHORT).show()
    }

    private fun isSuggestionsShowing(): Boolean = suggestionsLayout?.visibility == View.VISIBLE

    override fun requestSuggestions(query: String) {
        // When offline, nothing is requested and the popup is not shown.
        if (!ZCBaseUtil.isOnlineMode(context)) return

        // The screen holding the conversation loads them; they come back through
        // onUserSuggestionsFetched.
        dataHelper.getUserSuggestions(query)

        val container = prepareSuggestionsLayout()
        // Slide-in runs only after the container has been measured. The very first show appears
        // without animation.
        if (container.isLaidOut && container.measuredHeight > 0) {
            suggestionShowAnimator.setTarget(container)
            suggestionShowAnimator.setFloatValues(container.translationY, 0f)
            suggestionShowAnimator.start()
        }
        suggestionsLayout?.isVisible = true
        suggestionsLoader?.isVisible = true
        suggestionsRecyclerView?.isVisible = false
    }

    /** The popup is inflated and added as a child only once, then reused for later queries. */
    private fun prepareSuggestionsLayout(): ViewGroup {
        suggestionsContainer?.let { return it }
        val layout = LayoutInflater.from(context).inflate(R.layout.mention_suggestions_layout, this, false) as ViewGroup
        val container: ViewGroup = layout.findViewById(R.id.suggestions_container)
        suggestionsLayout = layout
        suggestionsContainer = container
        suggestionsLoader = layout.findViewById<View>(R.id.suggestions_loader).apply { isVisible = false }
        val adapter = UsersAdapter(context, null, this).apply {
            setDefaultProfileImage(BitmapFactory.decodeResource(this@CommentsLayout.context.resources, R.drawable.profile_pic))
        }
        suggestionsAdapter = adapter
        suggestionsRecyclerView = layout.findViewById<RecyclerView>(R.id.suggestions_recyclerview).apply {
            layoutManager = LinearLayoutManager(this@CommentsLayout.context, RecyclerView.VERTICAL, false)
            isVisible = false
            this.adapter = adapter
        }
        // A change of the list's height slides its top instead of jumping.
        container.addOnLayoutChangeListener { v, _, top, _, bottom, _, oldTop, _, oldBottom ->
            val oldHeight = oldBottom - oldTop
            val newHeight = bottom - top
            if (oldHeight != newHeight) {
                suggestionChangeAnimator.setTarget(v)
                suggestionChangeAnimator.setIntValues(bottom - oldHeight, bottom - newHeight)
                suggestionChangeAnimator.start()
            }
        }
        addView(layout)
        return container
    }

    override fun hideSuggestions() {
        // The container slides down by its own height, from wherever it currently is.
        if (suggestionsLayout == null || suggestionsLayout?.visibility == View.GONE) return

        suggestionsContainer?.let {
            suggestionHideAnimator.setTarget(it)
            suggestionHideAnimator.setFloatValues(it.translationY, it.measuredHeight.toFloat())
            suggestionHideAnimator.start()
        }
    }

    /** The users matching the typed "@query"; null or none hides the popup. */
    fun onUserSuggestionsFetched(suggestions: Any?) {
        val users = (suggestions as? List<*>)?.filterIsInstance<ZCUser>()
        if (users.isNullOrEmpty()) {
            hideSuggestions()
            return
        }
        suggestionsAdapter?.updateUsers(users)
        suggestionsRecyclerView?.isVisible = true
        suggestionsLoader?.isVisible = false
    }

    /**
     * A post finished: comment is the posted comment (null when it failed; showErrorMessage then
     * says whether to tell the user), parentComment the comment it replies to.
     */
    fun onAddCommentActionCompleted(comment: ZCComment?, parentComment: ZCComment?, showErrorMessage: Boolean) {
        // The input is unlocked before checking the result, so a failed post leaves the text
        // editable for another attempt.
        commentInput.isEnabled = true
        commentAddButtonViewSwitcher.displayedChild = 0
        addCommentLoader.stop()

        if (comment == null) {
            if (showErrorMessage) {
                ZCBaseUtil.showAlertDialog(context, context.resources.getString(R.string.commonerror_erroroccured), "")
            }
            return
        }

        updateEmptyState()
        commentInput.text?.clear()
        // The banner is hidden without animation; the old target row is rebound below.
        val positionToNotify = clearReplyTarget(false, false)
        val itemsCount = commentsAdapter.itemCount - commentsAdapter.getFooterCount()

        if (parentComment != null) {
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            val lastChildPosition = commentsAdapter.getLastChildAdapterPosition(parentComment)
            if (lastChildPosition == -1) return
            var scrollPosition = -1
            if (lastChildPosition !in firstVisible..lastVisible) {
                // Scrolls two rows past the thread's last row, clamped to the last comment, so the
                // new reply comes into view.
                scrollPosition = minOf(itemsCount - 1, lastChildPosition + 2)
                layoutManager.scrollToPosition(scrollPosition)
            }
            commentsRecyclerView.postDelayed({
                if (positionToNotify != -1) commentsAdapter.notifyItemChanged(positionToNotify)
                commentsAdapter.notifyDataChanges()
                if (itemsCount == scrollPosition + 1) {
                    layoutManager.scrollToPositionWithOffset(lastChildPosition + 1, -1)
                }
            }, 16)
        } else {
            if (itemsCount > 0) {
                commentsRecyclerView.scrollToPosition(itemsCount - 1)
            }
            // The conversation already holds the comment (the view model added it); the adapter
            // gets its own row for it.
            commentsRecyclerView.postDelayed({
                commentsAdapter.addComment(comment, true)
                layoutManager.scrollToPositionWithOffset(itemsCount, -1)
            }, 16)
        }
    }

    /** A delete finished; on success the comment's rows (a comment goes with its replies) leave the list. */
    fun onCommentDeleteResultReceived(comment: ZCComment, isSuccess: Boolean) {
        val positionInfo = pendingDeletions[comment.commentId]
        // The pending entry is dropped whether or not the comment was deleted.
        pendingDeletions.remove(comment.commentId)
        if (!isSuccess || positionInfo == null) return

        updateEmptyState()
        var position = commentsAdapter.getVisibleItemCountTillGroupIndex(positionInfo.groupPosition)
        var rangeCount = 1
        if (positionInfo.childPosition != -1) {
            // Example: a group at position 4 with childPosition 2 puts the reply at position 7.
            position += positionInfo.childPosition + 1
        } else {
            rangeCount += commentsAdapter.getLastChildAdapterPosition(position) - position
            commentsAdapter.removeCommentAt(positionInfo.groupPosition)
        }
        commentsAdapter.notifyItemRangeRemoved(position, rangeCount)
        commentsAdapter.notifyDataChanges()
    }

    /** A page of replies of parentComment arrived (already stored on it); null when the fetch failed. */
    fun onReplyCommentsFetchCompleted(parentComment: ZCComment, comments: List<ZCComment>?, fetchType: ZCCommentFetchType) {
        commentsAdapter.onReplyFetchStatusChanged(parentComment, fetchType, false)
        val groupPosition = commentsAdapter.getParentCommentAdapterPosition(parentComment)
        if (groupPosition == -1) return
        if (comments != null && fetchType == ZCCommentFetchType.DEFAULT) {
            // The first page of replies opens the thread under its comment.
            commentsAdapter.notifyDataChanges()
            commentsAdapter.expandGroupOnRepliesLoaded(groupPosition)
        } else {
            commentsAdapter.notifyDataChanges()
        }
    }

    /**
     * A page of top-level comments arrived (already stored in the conversation): DEFAULT is the
     * first load, NEXT and PREVIOUS page after and before the comments shown. Null comments mean the
     * fetch failed; the loaders still leave their loading state.
     */
    fun onCommentsFetchCompleted(comments: List<ZCComment>?, hasNext: Boolean, hasPrevious: Boolean, fetchType: ZCCommentFetchType) {
        val adapter = commentsAdapter
        val isNormalLoad = fetchType == ZCCommentFetchType.DEFAULT

        if (isNormalLoad) {
            // A threaded conversation shows replies under their comments from the start.
            adapter.isGroupExpandedByDefault = zcConversation.displayType == ZCCommentDisplayType.THREADED_VIEW ||
                    zcConversation.displayType == ZCCommentDisplayType.COMBINED_VIEW
            updateEmptyState()
        }

        // Footer and header are set again on every response, so they disappear once the server
        // reports no more pages.
        adapter.setFooterLoaderView(if (hasNext) commentsFooterLoaderView else null, true)
        adapter.setHeaderLoaderView(if (hasPrevious) commentsHeaderLoaderView else null, true)

        when (fetchType) {
            ZCCommentFetchType.NEXT -> {
                adapter.addComments(comments, true)
                loadingNext = false
            }
            ZCCommentFetchType.PREVIOUS -> {
                // Scrolling past the header and the inserted rows keeps the previously first
                // comment in place.
                val inserted = adapter.addCommentsAtTop(comments, true)
                layoutManager.scrollToPosition(adapter.getHeaderCount() + inserted)
                loadingPrevious = false
            }
            ZCCommentFetchType.DEFAULT -> {
                adapter.addComments(comments, true)
                scrollToHighlightedComment()
            }
        }
    }

    private fun scrollToHighlightedComment() {
        val targetId = commentIdToHighlight ?: return
        val headerOffset = commentsAdapter.getHeaderCount()
        for (i in 0 until commentsAdapter.itemCount) {
            val comment = commentsAdapter.getComment(i)
            if (comment != null && comment.commentId == targetId) {
                // Keeps the previous item partly visible above the highlighted comment. Example: a
                // target at position 5 scrolls to 4 with an 18 dp offset; the first comment is
                // scrolled to directly.
                if (i - headerOffset > 0) {
                    layoutManager.scrollToPositionWithOffset(i - 1, ZCBaseUtil.dp2px(18, context))
                } else {
                    layoutManager.scrollToPositionWithOffset(i, 0)
                }
                break
            }
        }
    }

    fun updateEmptyState() {
        // The comment count on the conversation decides this, not the number of rows in the
        // adapter.
        if (zcConversation.totalCommentsCount > 0) {
            commentsRecyclerView.isVisible = true
            noCommentsView.isVisible = false
        } else {
            commentsRecyclerView.isVisible = false
            noCommentsView.isVisible = true
        }
    }

    fun setAddButtonEnabled(enabled: Boolean) {
        if (enabled != commentAddButtonViewSwitcher.isEnabled) {
            commentAddButtonViewSwitcher.isEnabled = enabled
            // Disabled is shown as 40 % alpha.
            commentAddButton.alpha = if (enabled) 1.0f else 0.4f
        }
    }
}
