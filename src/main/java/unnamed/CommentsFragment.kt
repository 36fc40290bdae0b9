/*
 * Shows a record's comments in a CommentsLayout backed by a ZCViewModel. onCreate gets the host
 * activity and view model and registers with a parent insets provider. onViewCreated applies the
 * theme, then either rebinds data the view model already holds or resolves the report and record
 * from the arguments, seeds a new Conversation, binds and starts the first load. bindViewModel
 * wires the layout and the observers for the load, add, update and delete results, and
 * loadComments picks an action type and anchor id before launching a LoadCommentsTask. On stop and
 * destroy, the record's comment count and conversation link are kept in step with the view model.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.base.common.observeChanges
import com.zoho.creator.ui.base.theme.resolveTheme
import com.zoho.creator.ui.base.viewutil.BottomSheetBehaviourParent
import com.zoho.creator.ui.base.windowinsets.WindowInsetsConsumer
import com.zoho.creator.ui.base.windowinsets.WindowInsetsProvider
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.comments.CommentsLayout
import com.zoho.creator.ui.report.base.comments.RecordCommentsActivity

class CommentsFragment : BaseFragment(), CommentsDataHelper, WindowInsetsConsumer {
    lateinit var mActivity: HostActivity
    lateinit var viewModel: ZCViewModel
    /**
     * When this is null, updateCommentsLabel leaves the title alone and the missing-argument paths
     * in onViewCreated finish nothing.
     */
    var recordCommentsActivity: RecordCommentsActivity? = null
    lateinit var fragmentView: View
    lateinit var commentsLayout: CommentsLayout
    var initialized = false
    lateinit var titleDividerView: View

    override fun onSetup() {
    }

    /**
     * Refreshes the title label and stores the conversation's comment count on the record.
     */
    fun syncCommentCount() {
        updateCommentsLabel()
        viewModel.requireRecord().commentCount = viewModel.requireConversation().totalCount
    }

    fun showResource(resource: Resource<*>) {
        // Loads started with showProgress false, which loadComments sets for paging and reply
        // loads, skip the shared loading-state handling.
        if (resource.status == ResourceStatus.LOADING && !resource.properties.showProgress) {
            return
        }
        ZCBaseUtilKt.handleResourceState(
            mActivity,
            this,
            fragmentView,
            resource,
            null
        )
    }

    fun bindViewModel() {
        // Links the conversation to the record, which onDestroy undoes only while the same
        // instance is still attached.
        viewModel.requireRecord().conversation = viewModel.requireConversation()

        commentsLayout.dataHelper = this
        commentsLayout.zcConversation = viewModel.requireConversation()
        commentsLayout.setReadOnlyComments(viewModel.requireReport().readOnlyComments)
        // A commentId in the config is highlighted; without one, no highlight is set.
        viewModel.config.let { config ->
            config.commentId?.let { commentId ->
                commentsLayout.setCommentIdToHighlight(commentId)
            }
        }
        // 0 is View.VISIBLE.
        commentsLayout.setVisibility(0)
        val parentFragment: Fragment? = getParentFragment()
        // The comment input footer is handed to the parent bottom sheet only when the parent
        // supports it.
        if (parentFragment is BottomSheetBehaviourParent) {
            (parentFragment as BottomSheetBehaviourParent).attachFooterView(commentsLayout.commentInputFooterView)
        }

        // Each result stream gets its own observer index, 0 to 3, so one observer class can tell
        // load, add, update and delete apart.
        viewModel.loadResult.observeChanges(this, CommentsObserver(this, 0))
        viewModel.addResult.observeChanges(this, CommentsObserver(this, 1))
        viewModel.updateResult.observeChanges(this, CommentsObserver(this, 2))
        viewModel.deleteResult.observeChanges(this, CommentsObserver(this, 3))
        updateCommentsLabel()
    }

    fun loadComments(
        comments_CommentWrapper: CommentWrapper?,
        fromEnd: LoadDirection
    ) {
        // The action type is derived from two facts, whether the target is a reply list and
        // whether the load is paging: a reply page is 12007, initial replies are 12006, a
        // top-level page is 12002, and the initial top-level load is 12001.
        val isPaging = fromEnd != LoadDirection.DEFAULT
        val actionType = if (comments_CommentWrapper != null) {
            if (isPaging) 12007 else 12006
        } else {
            if (isPaging) 12002 else 12001
        }
        val asyncProperties = AsyncProperties(viewModel)
        asyncProperties.progressBarId = R.id.relativelayout_progressbar
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout
        asyncProperties.actionType = actionType
        // Only 12001 gets loading type 998 with progress shown; the other three hide progress and
        // use pagination loading type 701.
        if (actionType != 12002 && actionType != 12006 && actionType != 12007) {
            asyncProperties.loadingType = 998
        } else {
            asyncProperties.showProgress = false
            asyncProperties.paginationLoadingType = 701
        }

        val commentsViewModel = viewModel
        // The anchor is chosen per direction. DEFAULT anchors top-level loads on the config's
        // commentId and reply loads on nothing. NEXT and PREVIOUS anchor on a neighbouring
        // comment.
        val anchorId: Long? = when (fromEnd) {
            LoadDirection.DEFAULT -> {
                if (comments_CommentWrapper == null) {
                    commentsViewModel.config.commentId
                } else null
            }
            LoadDirection.NEXT -> {
                val nextComment: CommentWrapper? = if (comments_CommentWrapper != null) {
                    CommentLists.nextOf(comments_CommentWrapper.replies, comments_CommentWrapper.localReplies())
                } else {
                    val conversation = commentsViewModel.requireConversation()
                    CommentLists.nextOf(conversation.comments, conversation.localComments)
                }
                (nextComment ?: return).id
            }
            LoadDirection.PREVIOUS -> {
                val previousComment: CommentWrapper?
                if (comments_CommentWrapper != null) {
                    previousComment = comments_CommentWrapper.previousReply()
                } else {
                    val conversation = commentsViewModel.requireConversation()
                    val comments = conversation.comments
                    val localComments = conversation.localComments
                    // For top-level PREVIOUS: an empty list means no load, and with no local
                    // comments the first loaded comment is the anchor.
                    previousComment = if (comments.isEmpty()) {
                        null
                    } else if (localComments.isEmpty()) {
                        ListUtils.first(comments) as CommentWrapper
                    } else {
                        // first loaded comment whose id is not among the local ones
                        comments.firstOrNull { candidate -> localComments.none { it.id == candidate.id } }
                    }
                }
                (previousComment ?: return).id
            }
        }
        val loadRequest = LoadRequest(anchorId, fromEnd)

        // A null wrapper in the task means top-level comments; otherwise it is the wrapper's
        // replies.
        Launchers.launch(
            ViewModelScopes.of(commentsViewModel),
            null,
            null,
            LoadCommentsTask(commentsViewModel, null, comments_CommentWrapper, loadRequest, asyncProperties),
            3
        )
    }

    fun updateCommentsLabel() {
        val recordCommentsActivity2: RecordCommentsActivity? = recordCommentsActivity
        if (recordCommentsActivity2 == null) {
            return
        }
        // The label is built from the total count: 0 gives the plural label alone, 1 gives "1 "
        // plus the singular label, and 5 gives "5 " plus the plural label.
        val str: String =
            if (viewModel.requireConversation().totalCount < 1) {
                getResources().getString(R.string.recordsummary_comment_commentslabel)
            } else {
                if (viewModel.requireConversation().totalCount == 1) {
                    "1 " + getResources().getString(R.string.recordsummary_comment_commentlabel)
                } else {
                    viewModel.requireConversation().totalCount.toString() + " " + getResources().getString(
                        R.string.recordsummary_comment_commentslabel
                    )
                }
            }

        val textView2: TextView? =
            recordCommentsActivity2.toolbarTitleView
        if (textView2 != null) {
            textView2.setText(str)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws if the hosting activity is not a HostActivity.
        this.mActivity = getActivity() as HostActivity
        this.viewModel = ViewModelProvider(
            this.getViewModelStore(),
            this.getDefaultViewModelProviderFactory(),
            this.getDefaultViewModelCreationExtras()
        ).get(ZCViewModel::class.java)

        val parentFragment: Fragment? = this.getParentFragment()
        // Registering here makes the parent's insets reach consumeBottomInset and insetsView.
        if (parentFragment is WindowInsetsProvider) {
            parentFragment.addInsetsConsumer(this)
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate: View = layoutInflater.inflate(R.layout.comments_fragment_layout, viewGroup, false)
        fragmentView = inflate
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dataLoaded check keeps the record and conversation from being read when nothing was
        // ever loaded.
        if (viewModel.dataLoaded) {
            val CommentsUserData: Conversation = viewModel.requireConversation()
            // This is an identity check, so a conversation attached by another owner stays in
            // place.
            if (CommentsUserData === viewModel.requireRecord().conversation) {
                viewModel.requireRecord().conversation = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.dataLoaded) {
            // The record keeps the current total, so counts changed by adds or deletes survive
            // after the fragment stops.
            viewModel.requireRecord().commentCount = viewModel.requireConversation().totalCount
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        commentsLayout = fragmentView.findViewById<View>(R.id.comments_layout) as CommentsLayout
        this.titleDividerView = fragmentView.findViewById<View>(R.id.title_divider_view)
        val context: Context = requireContext()
        val theme: CustomTheme? = context.resolveTheme()
        // Without a resolved theme, the default background is kept and the divider is hidden.
        if (theme != null) {
            val palette = theme.palette
            view.setBackgroundColor((palette.backgroundColors as ColorSet).base)
            titleDividerView.setBackgroundColor((palette.dividerColors as ColorSet).muted)
            titleDividerView.setVisibility(View.VISIBLE)
        } else {
            titleDividerView.setVisibility(View.GONE)
        }
        // If the view model already holds data, for example after the view is recreated, it is
        // rebound and redisplayed without a new request.
        if (viewModel.dataLoaded) {
            bindViewModel()
            commentsLayout.showComments(
                viewModel.requireConversation().comments,
                viewModel.requireConversation().hasMoreBefore,
                viewModel.requireConversation().hasMoreAfter,
                LoadDirection.DEFAULT
            )
            return
        }
        val string: String? = requireArguments().getString("RECORD_ID")
        // A missing RECORD_ID, like an unresolved report below, closes the host activity when one
        // is set.
        if (string == null) {
            val recordCommentsActivity2: RecordCommentsActivity? =
                recordCommentsActivity
            if (recordCommentsActivity2 != null) {
                recordCommentsActivity2.finish()
            }
        } else {
            val arguments: Bundle? = getArguments()
            val resolvedReport: ReportModel? = resolveReport()
            if (resolvedReport == null) {
                val recordCommentsActivity3: RecordCommentsActivity? =
                    recordCommentsActivity
                if (recordCommentsActivity3 != null) {
                    recordCommentsActivity3.finish()
                }
            } else {
                var report: ReportModel = resolvedReport
                // The linked-view JSON is applied to the report before the record is looked up, so
                // the lookup runs against the linked view.
                if (arguments?.getString("LINKED_VIEW_JSON") != null) {
                    report = LinkedViewParser.withLinkedView(report, arguments.getString("LINKED_VIEW_JSON"))
                }
                val p0 = report.findRecord(string)
                var Comments_Config: CommentsConfig? = arguments?.getParcelable<CommentsConfig>("COMMENTS_CONFIG")
                // The config is taken from the arguments first, then from the activity intent
                // extra, then falls back to an empty CommentsConfig.
                if (Comments_Config == null) {
                    Comments_Config =
                        mActivity.getIntent().getParcelableExtra<CommentsConfig>("COMMENTS_CONFIG") ?: CommentsConfig(null)
                }
                // If the record is not found, nothing is bound and no load starts.
                if (p0 != null) {
                    val comments_ViewModel2: ZCViewModel = viewModel
                    comments_ViewModel2.report = report
                    comments_ViewModel2.record = p0
                    comments_ViewModel2.config = Comments_Config
                    val comments_UserData2 = Conversation()
                    // The new conversation is seeded with the record's stored count, so the label
                    // shows a number before the first load returns.
                    comments_UserData2.totalCount = p0.commentCount
                    comments_ViewModel2.conversation = comments_UserData2
                    comments_ViewModel2.dataLoaded = true
                    bindViewModel()
                    loadComments(null, LoadDirection.DEFAULT)
                    return
                }
            }
        }
    }

    override fun consumeBottomInset(i: Int): Int {
        // When comments are editable, the input layout is padded by the inset and 0 is returned as
        // consumed; for example, an inset of 48 gives padding 48 and returns 0. Read-only comments
        // hand the inset back unchanged.
        return if (!viewModel.requireReport().readOnlyComments) {
            commentsLayout.commentInputLayout.setPadding(
                0, 0, 0, i
            )
            0
        } else i
    }

    override fun insetsView(): View {
        return fragmentView
    }
}
