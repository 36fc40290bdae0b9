package com.zoho.creator.ui.report.base.comments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.text.Spannable
import android.util.AttributeSet
import android.util.LongSparseArray
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewSwitcher

import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.i

import com.zoho.creator.customviews.EndAlignLayout
import com.zoho.creator.customviews.customrecyclerview.CustomRecyclerView
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.ZCCustomTextView
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil
import com.zoho.creator.ui.base.theme.findThemeDetails
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ReportUtils

import kotlinx.coroutines.launch

import java.util.ArrayList

import unnamed.AnimatorUpdateDispatcher
import unnamed.BackKeyListener
import unnamed.ButtonReenableRunnable
import unnamed.CircularBitmapDrawable
import unnamed.CommentAction
import unnamed.CommentInputTextWatcher
import unnamed.CommentItem
import unnamed.CommentLoadType
import unnamed.CommentPopupDismissListener
import unnamed.CommentViewHolder
import unnamed.CommentsAdapter

import unnamed.CommentsFragment
import unnamed.CommentsListener
import unnamed.CommentsPopupHost
import unnamed.CommentsScrollListener
import unnamed.ConversationView
import unnamed.CounterHolder
import unnamed.DefaultCommentsPopupHost
import unnamed.DeferredActionRunnable
import unnamed.DispatchAction
import unnamed.DispatchClickListener
import unnamed.DispatchTask
import unnamed.EndAlignLayoutParams
import unnamed.ItemAdapter
import unnamed.ItemDiffCallback
import unnamed.LinkColorSpan
import unnamed.LoaderDrawable
import unnamed.MentionHelper
import unnamed.MentionInfo
import unnamed.MentionUser
import unnamed.PositionInfo
import unnamed.PostCommentRunnable
import unnamed.ReplyAnimatorListener
import unnamed.ReplyScrollRunnable
import unnamed.ScrollToCommentRunnable
import unnamed.SuggestionsLayoutChangeListener
import unnamed.ThemedCommentsPopupHost
import unnamed.ToastUtil
import unnamed.ZcConversation

class CommentsLayout(context: Context, attrs: AttributeSet) :
    EndAlignLayout(context, attrs, 0), View.OnClickListener, CommentsListener, MentionHelper {

    internal lateinit var zcConversation: ZcConversation
    internal lateinit var dataHelper: CommentsDataHelper
    private var readOnly: Boolean = false
    var commentIdToHighlight: Long? = null
        set(value) {
            field = value
            commentsAdapter.highlightedCommentId = value
        }
    private var suggestionsLayout: ViewGroup? = null
    private var suggestionsContainer: CardView? = null
    private var suggestionsRecyclerView: RecyclerView? = null
    private var suggestionsLoader: View? = null
    private var replyingComment: CommentItem? = null

    private var loadingNext = false
    private var loadingPrevious = false

    private val layoutHelper: CommentsPopupHost =
        if (context.findThemeDetails() != null) {
            ThemedCommentsPopupHost(context)
        } else {
            DefaultCommentsPopupHost(context)
        }

    private val suggestionsAdapter by lazy {
        ItemAdapter(context, this)
    }

    private val pendingComments = LongSparseArray<PositionInfo>(0)

    private val mInputManager: InputMethodManager by lazy {
        this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Inflation has to run before the findViewById property initializers below. Kotlin runs
     * initializers and init blocks in declaration order, so moving this block down would make
     * those lookups return null.
     */
    init {
        LayoutInflater.from(context).inflate(layoutHelper.anchorCount, this, true)
        orientation = VERTICAL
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

    /**
     * Runs only after every view lookup above has been assigned, so the host can reach the
     * inflated children.
     */
    init {
        layoutHelper.onLayoutInflated(this)
    }

    private val commentsAdapter: CommentsAdapter = CommentsAdapter(context, this).apply {
        highlightColor = ZCBaseUtilKt.getThemeTextColor(this@CommentsLayout.context)
        ZCBaseUtil.getThemeColor(this@CommentsLayout.context)
        val bitmap = BitmapFactory.decodeResource(this@CommentsLayout.context.resources, R.drawable.profile_pic)
        val resources = this.context.resources
        profileDrawable = CircularBitmapDrawable(resources, bitmap).apply {
            paint.isAntiAlias = true
            invalidateSelf()
            makeCircular()
        }
    }

    private val commentItemDecoration = SeparatorItemDecoration(
            layoutHelper,
            commentsAdapter,
            context,
            ReportUtils.createDividerDrawable(
                    context.getColor(R.color.comment_divider_color),
                    -1
            )
    )

    /**
     * Depends on commentsAdapter and commentItemDecoration, which are declared above this block,
     * so it must stay after them.
     */
    init {
        commentsRecyclerView.layoutManager = layoutManager
        commentsRecyclerView.setHasFixedSize(true)
        commentsRecyclerView.isNestedScrollingEnabled = true
        (commentsRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        commentsRecyclerView.k(commentItemDecoration)
        commentsRecyclerView.adapter = commentsAdapter
        commentsRecyclerView.l(CommentsScrollListener(this, 1))

        commentInput.setMentionHelper(this)
        commentInput.setBackKeyListener(BackKeyListener(this, 12))
        commentInput.addTextChangedListener(CommentInputTextWatcher(1, this, commentInput))

        commentAddButtonViewSwitcher.setOnClickListener(this)
        // The switcher starts out enabled. setAddButtonEnabled acts only when the requested state
        // differs from the current one, so this call really does dim the button.
        setAddButtonEnabled(false)
        replyCloseIcon.setOnClickListener(this)
    }

    private val addCommentLoader: LoaderDrawable? =
            findViewById<View>(R.id.add_comment_loader).background as? LoaderDrawable

    /**
     * The loader views are built on first use, because many conversations never page.
     */
    private val commentsFooterLoaderLazy = lazy { createFooterView { loadNextComments() } }
    private val commentsFooterLoaderView: ViewSwitcher
            by commentsFooterLoaderLazy

    private val commentsHeaderLoaderLazy = lazy { createFooterView { loadPreviousComments() } }
    private val commentsHeaderLoaderView: ViewSwitcher
            by commentsHeaderLoaderLazy

    private val suggestionHideAnimatorLazy = lazy {
        // These animators are created with no target and zero values. The target and values are
        // set just before each start.
        ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, 0f).apply {
            interpolator = FastOutLinearInInterpolator()
            duration = 200L
        }
    }
    private val suggestionHideAnimator: ObjectAnimator
            by suggestionHideAnimatorLazy

    private val suggestionShowAnimatorLazy = lazy {
        ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, 0f).apply {
            interpolator = LinearOutSlowInInterpolator()
            duration = 200L
        }
    }
    private val suggestionShowAnimator: ObjectAnimator
            by suggestionShowAnimatorLazy

    private val suggestionChangeAnimatorLazy = lazy {
        ObjectAnimator.ofFloat(null, View.TRANSLATION_Y, 0f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 100
        }
    }
    private val suggestionChangeAnimator: ObjectAnimator
            by suggestionChangeAnimatorLazy

    fun setReadOnlyComments(isReadOnly: Boolean) {
        this.readOnly = isReadOnly
        commentsAdapter.isHighlightEnabled = isReadOnly
        if (isReadOnly) {
            commentInputLayout.isVisible = false
            suggestionsAnchorView.isVisible = false
        } else {
            commentInputLayout.isVisible = true
            suggestionsAnchorView.isVisible = true
        }
    }

    fun setReplyNotificationVisibility(visibility: Int, animate: Boolean) {
        val container = replyNotificationContainer

        // Returning when the container is already in the requested state avoids restarting an
        // animation or jumping the height.
        if (container.visibility == visibility) return

        if (!animate) {
            container.visibility = visibility
        } else {
            val animator = ValueAnimator()
            animator.duration = 175L

            animator.addUpdateListener(AnimatorUpdateDispatcher(this, 1))

            if (visibility == View.GONE) {
                animator.interpolator = AccelerateInterpolator()
                // Collapses from the current on-screen height down to 0.
                animator.setIntValues(container.height, 0)
                animator.addListener(ReplyAnimatorListener(this, 0))
            } else {
                // Measure the container first so the expand animation knows its target height
                if (!container.isLaidOut || container.measuredHeight <= 0) {
                    // A height spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so the content
                    // measures to its natural height within the input width.
                    container.measure(View.MeasureSpec.makeMeasureSpec(commentInputLayout.measuredWidth, View.MeasureSpec.AT_MOST), 0)
                }
                animator.setIntValues(0, container.measuredHeight)
                animator.addListener(ReplyAnimatorListener(this, 1))
            }

            val isShowing = visibility == View.VISIBLE
            // The host is told about the change when the animation starts, not when it ends.
            layoutHelper.onVisibilityChanged(isShowing)

            animator.start()
        }
    }

    fun loadNextComments() {
        // Guards against overlapping requests, and against paging when the adapter has no footer,
        // meaning there is nothing more to load.
        if (loadingNext || !commentsAdapter.hasFooter()) return

        if (!ZCBaseUtil.isOnlineMode(context)) {
            // When offline, this shows the retry child and leaves loadingNext false, so a retry
            // tap can start the load.
            commentsFooterLoaderView.displayedChild = 1
            return
        }
        commentsFooterLoaderView.displayedChild = 0
        // onCommentsLoaded clears this flag for NEXT loads.
        loadingNext = true
        (dataHelper as CommentsFragment).loadComments(null, CommentLoadType.NEXT)
    }

    fun loadPreviousComments() {
        if (loadingPrevious || !commentsAdapter.hasHeader()) return

        if (!ZCBaseUtil.isOnlineMode(context)) {
            // Same offline handling as the footer: show retry and leave loadingPrevious unset.
            commentsHeaderLoaderView.displayedChild = 1
            return
        }
        commentsHeaderLoaderView.displayedChild = 0
        loadingPrevious = true
        (dataHelper as CommentsFragment).loadComments(null, CommentLoadType.PREVIOUS)
    }

    fun copyComment(comment: CommentItem) {
        // The source text is preferred over the display text when it exists.
        var text: CharSequence? = comment.data.sourceText
        if (text == null) {
            text = comment.data.text
        }
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(
            context.getString(R.string.recordsummary_comment_commentlabel), text
        )
        clipboard.setPrimaryClip(clip)
        ToastUtil.showToast(
            context.getResources(),
            R.string.recordsummary_comment_copiedmsg,
            context,
            Toast.LENGTH_SHORT
        )
    }

    /**
     * Hides the banner if needed and deselects the reply target. notify rebinds its row so the
     * selection look goes away.
     */
    fun clearReplyTarget(animate: Boolean, notify: Boolean) {
        if (replyNotificationContainer.visibility != View.GONE)
            setReplyNotificationVisibility(View.GONE, animate)
        // After this point replyingComment is null, so a second call is a no-op apart from the
        // visibility check.
        replyingComment?.let {
            it.isSelected = false
            replyingComment = null

            if (notify) {
                val position = commentsAdapter.getPositionOfComment(it)
                if (notify && position != -1) {
                    commentsAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    internal val commentInputFooterView: View
        get() = commentInputLayout

    fun createFooterView(retryListener: () -> Unit): ViewSwitcher {
        val view = LayoutInflater.from(context).inflate(
                R.layout.footer_loadmore_viewswitcher, commentsRecyclerView, false
        ) as ViewSwitcher
        view.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val retryTextView = view.findViewById<TextView>(R.id.retryTextView)
        val color = ZCBaseUtilKt.getThemeTextColor(context)
        retryTextView.setTextColor(color)
        view.findViewById<View>(R.id.retryLayout).setOnClickListener(
                DispatchClickListener(this, retryListener, view, 8)
        )
        return view
    }

    override fun onItemClick(view: View, position: Int, groupInfo: i) {
        when (view.id) {
            R.id.view_reply_btn -> {
                if (!ZCBaseUtil.isOnlineMode(context)) {
                    showNetworkError()
                    return
                }
                val info = commentsAdapter.getPositionInfo(position)
                val item = commentsAdapter.getCommentAtIndex(info.groupIndex)
                val tag = view.tag as? CommentLoadType

                // Expansion is marked and the row is rebound before the load, so the row reflects
                // it while the replies load.
                if (item != null && tag != null) {
                    commentsAdapter.updateReplyExpansion(item, tag, true)
                    commentsAdapter.notifyItemChanged(position)
                    (dataHelper as CommentsFragment).loadComments(item, tag)
                }
            }
            R.id.reply_btn -> {
                val comment = commentsAdapter.getCommentForPosition(position)

                // Tapping reply on the comment already being replied to does nothing. Tapping a
                // different one first deselects the previous target.
                if (replyingComment != null) {
                    if (replyingComment == comment) return
                    replyingComment?.isSelected = false
                    replyingComment = null
                }

                if (comment != null) {
                    replyingComment = comment
                    replyNotificationTextview.text =
                        context.getResources().getString(R.string.recordsummary_comment_replyingto) + " " + comment.author.name

                    if (!commentInput.hasFocus()) {
                        commentInput.requestFocus()
                    }
                    mInputManager.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT)

                    val focusRunnable = ReplyScrollRunnable(this, position, 8)
                    // The scroll is delayed 150 ms so the soft keyboard can open and resize the
                    // layout before the row is scrolled into view.
                    commentInputLayout.postDelayed(focusRunnable, 150)
                }
            }
            R.id.suggestions_user_item_layout -> {
                val item = suggestionsAdapter.suggestions.getOrNull(position) ?: return
                val name = item.name
                val color = ZCBaseUtilKt.getThemeTextColor(context)
                val span = LinkColorSpan(item, color)

                val content = commentInput.text
                val range = IntArray(2)
                MentionsEditText.findMentionRange(commentInput.text, commentInput.selectionStart, range)

                // -1 in either slot means the cursor is not inside a mention token, so the
                // selection is ignored.
                if (range[0] != -1 && range[1] != -1) {
                    (commentInput.mentionHelper as CommentsLayout?)?.hideSuggestions()
                    // Mentions are wrapped in NUL delimiters inside the input text
                    val nameWithDelimiters = "\u0000$name\u0000"
                    content.replace(range[0], range[1], "$nameWithDelimiters ")
                    val end = range[0] + nameWithDelimiters.length
                    content.setSpan(span, range[0], end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    commentInput.setSelection(end + 1)
                }
            }
        }
    }

    fun onItemLongPress(view: View, position: Int, holder: CommentViewHolder, touchPoint: PointF): Boolean {
        // Long press is ignored while a reply target is set or while the suggestions popup is
        // showing.
        if (view.id != R.id.comment_layout || replyingComment != null) return false

        if (suggestionsLayout != null && suggestionsLayout?.visibility == View.VISIBLE) return false

        val groupInfo = commentsAdapter.getPositionInfo(position)
        val item = commentsAdapter.getCommentForPosition(position) ?: return false

        // Read-only panels and comments the user cannot modify get a copy instead of the action
        // popup.
        if (readOnly || !item.canModify) {
            copyComment(item)
            return true
        }

        val rootInsets = ViewCompat.getRootWindowInsets(view.rootView)
        // With no root insets, the keyboard is treated as hidden.
        val isKeyboardVisible = rootInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false

        if (isKeyboardVisible) {
            mInputManager.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
        // The row is marked selected while the popup is open. The dismiss listener receives the
        // item and position.
        item.isSelected = true
        commentsAdapter.notifyItemChanged(position)

        val popup = layoutHelper.createPopup(
            view,
            DispatchTask(13, this, item),
            DispatchAction(this, item, groupInfo, 17)
        )

        val location = IntArray(2)
        view.getLocationInWindow(location)

        val x = CounterHolder(0)
        x.value = touchPoint.x.toInt()
        val padding = ZCBaseUtil.dpToPxInt(context, 20)

        // Open the popup towards the side of the view with more room
        if (touchPoint.x > view.width - touchPoint.x) {
            x.value -= (popup.width + padding)
        } else {
            x.value += padding
        }

        popup.setOnDismissListener(CommentPopupDismissListener(item, this, position))

        val popupRunnable = DeferredActionRunnable(
            popup,
            view,
            x,
            location,
            touchPoint,
            1
        )

        // When the keyboard was open, showing the popup waits 200 ms so the keyboard can hide and
        // the view can settle before its window location is used.
        val delay = if (isKeyboardVisible) 200L else 0L
        view.postDelayed(popupRunnable, delay)
        return true
    }

    fun onSuggestionsLoaded(suggestions: List<MentionUser>?) {
        // A null or empty result hides the popup instead of showing an empty list.
        if (!suggestions.isNullOrEmpty()) {
            val adapter = suggestionsAdapter
            val current = adapter.suggestions
            // The diff is calculated before the current list is overwritten, because the callback
            // compares against it.
            val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(suggestions, current))
            current.clear()
            current.addAll(suggestions)
            diffResult.dispatchUpdatesTo(adapter)
            suggestionsRecyclerView?.isVisible = true
            suggestionsLoader?.isVisible = false
            return
        }
        hideSuggestions()
    }

    // --- View Implementation ---

    override fun onClick(view: View) {
        when (view.id) {
            R.id.add_comment_btn_container -> {
                // Input that is empty after trimming whitespace and control characters is not
                // posted.
                if (commentInput.text.toString().trim { it <= ' ' }.isEmpty()) return

                commentAddButton.isEnabled = false
                // The button is disabled for 500 ms to absorb repeated taps.
                commentAddButton.postDelayed(ButtonReenableRunnable(commentAddButton, 0), 500)

                val text = commentInput.text.toString()
                val action = CommentAction(text)

                val span = commentInput.text.getSpans(0, commentInput.text.length, LinkColorSpan::class.java)
                if (span.isNotEmpty()) {
                    val list = ArrayList<MentionInfo>()
                    for (linkSpan in span) {
                        val start = commentInput.text.getSpanStart(linkSpan)
                        // Each mention is recorded as its link info, a start offset and a length
                        // in the posted text, including the NUL delimiters.
                        list.add(MentionInfo(linkSpan.linkInfo, start, commentInput.text.getSpanEnd(linkSpan) - start))
                    }
                    action.mentionsInfo = list
                }

                // The input stays disabled and the loader keeps showing until onCommentPosted
                // re-enables them, whether the post succeeded or failed.
                commentInput.isEnabled = false
                commentAddButtonViewSwitcher.displayedChild = 1
                addCommentLoader?.start()
                hideSuggestions()

                // The reply target is read before launching, so the request uses the target that
                // was set at tap time.
                val replyTo = replyingComment
                val helper = dataHelper as CommentsFragment
                val properties = AsyncProperties(helper.viewModel)
                properties.networkErrorLayoutId = R.id.networkerrorlayout
                properties.showProgress = false
                properties.loaderType = 701
                properties.showNetworkErrorLayout = true
                properties.actionId = 12003
                val viewModel = helper.viewModel
                viewModel.viewModelScope.launch {
                    viewModel.addComment(replyTo, action, properties)
                }
            }
            R.id.reply_notification_close_icon -> clearReplyTarget(true, true)
        }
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
        if (suggestionsLayout != null && suggestionsLayout?.visibility == View.VISIBLE) {
            // Place the suggestions popup right above the input anchor
            suggestionsLayout?.let {
                 val params = it.layoutParams as EndAlignLayoutParams
                 // The popup's bottom edge sits at the anchor's top plus the host's offset, so the
                 // popup grows upward from the input.
                 val anchorTop = suggestionsAnchorView.top + layoutHelper.visibleCount
                 val l = left + params.leftMargin
                 val t = anchorTop - it.measuredHeight
                 it.layout(l, t, l + it.measuredWidth, anchorTop)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        suggestionsLayout?.let {
            // The input layout's measured height is passed as used height, so the popup is
            // measured to fit in the space above the input.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, this.commentInputLayout.getMeasuredHeight())
        }
    }

    fun showNetworkError() {
        ToastUtil.showToast(
                context.getResources(),
                R.string.commonerror_nonetwork,
                context,
                Toast.LENGTH_SHORT
        )
    }

    fun requestSuggestions(query: String) {
        // When offline, nothing is requested and the popup is not shown.
        if (!ZCBaseUtil.isOnlineMode(context)) return

        val helper = dataHelper as CommentsFragment
        val properties = AsyncProperties(helper.viewModel)
        properties.actionId = 12005
        properties.showProgress = false
        properties.networkErrorLayoutId = R.id.networkerrorlayout
        properties.loaderType = 701
        properties.showNetworkErrorLayout = true
        val viewModel = helper.viewModel
        viewModel.viewModelScope.launch {
            viewModel.loadSuggestions(properties, query)
        }

        // The popup is inflated and added as a child only once, then reused for later queries.
        if (suggestionsLayout == null) {
            suggestionsLayout = (LayoutInflater.from(context).inflate(R.layout.mention_suggestions_layout, this, false) as ViewGroup).apply {
                suggestionsContainer = findViewById(R.id.suggestions_container)
                suggestionsLoader = findViewById(R.id.suggestions_loader)
                suggestionsRecyclerView = findViewById(R.id.suggestions_recyclerview)

                val params = this.layoutParams as EndAlignLayoutParams

                suggestionsLoader?.isVisible = false

                suggestionsRecyclerView?.apply {
                    layoutManager = LinearLayoutManager(this@CommentsLayout.context, RecyclerView.VERTICAL, false)
                    isVisible = false
                    adapter = suggestionsAdapter
                }

                suggestionsContainer?.addOnLayoutChangeListener(SuggestionsLayoutChangeListener(this@CommentsLayout, 0))

                layoutHelper.attachTo(this)
                this@CommentsLayout.addView(this)
            }
        }

        suggestionsContainer?.let {
            // Slide-in runs only after the container has been measured. The very first show
            // appears without animation.
            if (it.isLaidOut && it.measuredHeight > 0) {
                suggestionShowAnimator.setTarget(suggestionsContainer)
                suggestionShowAnimator.setFloatValues(it.translationY, 0f)
                suggestionShowAnimator.start()
            }
            suggestionsLayout?.isVisible = true

            // The loader shows until suggestions exist. Earlier results stay visible while a new
            // query loads.
            if (suggestionsAdapter.suggestions.isNotEmpty()) {
                suggestionsLoader?.isVisible = false
                suggestionsRecyclerView?.isVisible = true
            } else {
                suggestionsLoader?.isVisible = true
                suggestionsRecyclerView?.isVisible = false
            }
        }
    }

    fun hideSuggestions() {
        // The container slides down by its own height, from wherever it currently is.
        if (suggestionsLayout?.visibility == View.GONE) return

        suggestionsContainer?.let {
            suggestionHideAnimator.setTarget(it)
            suggestionHideAnimator.setFloatValues(it.translationY, it.measuredHeight.toFloat())
            suggestionHideAnimator.start()
        }
    }

    fun onCommentPosted(comment: CommentItem?, reply: CommentItem?, canMorph: Boolean) {

        // The input is unlocked before checking the result, so a failed post leaves the text
        // editable for another attempt.
        commentInput.isEnabled = true
        commentAddButtonViewSwitcher.displayedChild = 0
        addCommentLoader?.stop()

        // A null comment means the post failed. The alert is shown only when canMorph is true.
        if (comment == null) {
            if (canMorph) {
                val errorText = context.getResources().getString(R.string.commonerror_erroroccured)
                AlertDialogUtil.showAlertDialog(context, errorText, "", false)
            }
            return
        }

        updateEmptyState()
        commentInput.text.clear()
        // The banner is hidden without animation and without rebinding the old target row.
        clearReplyTarget(false, false)

        val recyclerView = commentsRecyclerView
        val adapter = commentsAdapter

        if (reply == null) {
            // Example: 10 items including a footer gives a last comment position of 8.
            var totalCount = adapter.itemCount
            if (adapter.hasFooter()) totalCount--
            val position = totalCount - 1

            // The list is jumped near the end first, and the runnable then handles the new comment
            // once layout has run.
            if (position > 0) recyclerView.p0(position)

            val runnable = PostCommentRunnable(this, comment, position, 1)
            recyclerView.postDelayed(runnable, 16)
        } else {
            val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

            val anchorIndex = adapter.getCommentAnchorPosition(adapter.getPositionOfComment(reply))
            val replyIndex = adapter.getPositionOfComment(reply)

            var totalCount = adapter.itemCount
            if (adapter.hasFooter()) totalCount--
            val lastPos = totalCount - 1
            var target = -1

            if (replyIndex == -1 || anchorIndex == -1) return

            if (anchorIndex !in firstVisible..lastVisible) {
                // Scrolls two rows past the parent comment, clamped to the last comment, so the
                // new reply under it comes into view. target stays -1 when the parent is already
                // fully visible.
                val scroll = anchorIndex + 2
                target = if (lastPos > scroll) scroll else lastPos
                layoutManager.scrollToPosition(target)
            }

            val runnable = ScrollToCommentRunnable(replyIndex, anchorIndex, this, lastPos, target)
            recyclerView.postDelayed(runnable, 16)
        }
    }

    fun removePendingComment(comment: CommentItem, deleted: Boolean) {
        val uid = comment.id
        val posInfo = pendingComments[uid]
        // The pending entry is dropped whether or not the comment was deleted. Only deletion
        // changes the list.
        pendingComments.remove(uid)

        if (deleted && posInfo != null) {
            updateEmptyState()
            val adapter = commentsAdapter
            var position = adapter.getGroupFlatPosition(posInfo.groupIndex)
            var count = 1

            if (posInfo.childIndex != -1) {
                // Example: a group at flat position 4 with childIndex 2 puts the reply at position
                // 7.
                position += 1 + posInfo.childIndex
                adapter.notifyItemRangeRemoved(position, count)
            } else {
                // A top-level comment goes together with all of its replies
                val replyCount = adapter.getCommentAnchorPosition(position) - position + 1

                if (posInfo.groupIndex in adapter.comments.indices) {
                    adapter.comments.removeAt(posInfo.groupIndex)
                }

                adapter.notifyItemRangeRemoved(position, replyCount)
            }
        }
    }

    fun onCommentsLoaded(comments: List<CommentItem>?, hasNext: Boolean, hasPrevious: Boolean, loadType: CommentLoadType) {

        val isNormalLoad = loadType == CommentLoadType.DEFAULT
        val adapter = commentsAdapter

        if (isNormalLoad) {
            adapter.isThreadedView = zcConversation.conversationView == ConversationView.THREADED_VIEW ||
                                              zcConversation.conversationView == ConversationView.COMBINED_VIEW
            updateEmptyState()
        }

        // Footer and header are set again on every response, so they disappear once the server
        // reports no more pages.
        if (hasNext) {
            if (!adapter.hasFooter()) adapter.setFooterView(commentsFooterLoaderView)
        } else {
            adapter.setFooterView(null)
        }

        if (hasPrevious) {
            if (!adapter.hasHeader()) adapter.setHeaderView(commentsHeaderLoaderView)
        } else {
            adapter.setHeaderView(null)
        }

        if (loadType == CommentLoadType.NEXT) {
            adapter.addComments(comments, true)
            loadingNext = false
            return
        }

        if (loadType == CommentLoadType.PREVIOUS) {
            var response = 0
            if (!comments.isNullOrEmpty()) {
                // Previous pages are prepended. The inserted count includes each comment's replies
                // so the range matches the flat rows.
                adapter.comments.addAll(0, comments)
                for (item in comments) {
                    response++
                    val hasExpandedReplies = if (adapter.isThreadedView) item.replies.size > 0 else item.replies.isNotEmpty()
                    if (hasExpandedReplies) response += item.replies.size
                }
                adapter.notifyItemRangeInserted(if (adapter.hasHeader()) 1 else 0, response)
            }
            // Scrolling past the header and the inserted rows keeps the previously first comment
            // in place.
            layoutManager.scrollToPosition(adapter.hasHeader().toInt() + response)
            loadingPrevious = false
            return
        }

        if (isNormalLoad) {
            adapter.addComments(comments, true)

            val targetId = commentIdToHighlight
            if (isNormalLoad && comments != null && targetId != null) {
                val totalCount = adapter.itemCount
                val headerOffset = adapter.hasHeader().toInt()

                // The scan uses flat positions, so the header row is included and simply yields no
                // comment.
                for (i in 0 until totalCount) {
                    val item = adapter.getCommentForPosition(i)
                    if (item != null && item.id == targetId) {
                        // Keep the previous item partly visible above the highlighted comment
                        val adjustment = if (i - headerOffset > 0) {
                            -1 to ZCBaseUtil.dpToPxInt(context, 18)
                        } else {
                            0 to 0
                        }

                        // Example: a target at flat position 5 scrolls to 4 with an 18 dp offset.
                        // The first comment is scrolled to directly.
                        layoutManager.scrollToPositionWithOffset(i + adjustment.first, adjustment.second)
                        break
                    }
                }
            }
        }
    }

    fun updateEmptyState() {
        // The comment count on the conversation decides this, not the number of rows in the
        // adapter.
        if (zcConversation.commentCount > 0) {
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

            // The host may handle the enabled look itself. Otherwise, disabled is shown as 40 %
            // alpha.
            if (!layoutHelper.interceptSwitch(commentAddButtonViewSwitcher, commentAddButton, enabled)) {
                 commentAddButton.alpha = if (enabled) 1.0f else 0.4f
            }
        }
    }
}

/**
 * Used to turn header presence into a 0 or 1 position offset.
 */
private fun Boolean.toInt(): Int = if (this) 1 else 0
