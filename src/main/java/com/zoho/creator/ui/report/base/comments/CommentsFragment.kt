/*
 * Shows and edits the comments of one report record: the fragment wires CommentsLayout to
 * CommentsViewModel and keeps no comment data of its own. Once per view model, onViewCreated
 * resolves the report, record and config, then starts the first fetch. CommentsLayout calls back
 * through the CommentsDataHelper methods, which tag each request with an action id and loader
 * settings and hand it to the view model. The view model's events come back through
 * registerObeservers, which merges fetched comments into the shared conversation and passes the
 * results to the layout. The conversation is attached to the record while the fragment lives, and
 * the record's comment count is copied back after each change and on stop.
 */
package com.zoho.creator.ui.report.base.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.businessusecase.ZCReportBusinessUtil
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.ui.base.ZCBaseUtilKt
import com.zoho.creator.ui.base.asyncProperties
import com.zoho.creator.ui.base.common.observerEvent
import com.zoho.creator.ui.base.common.withoutElements
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.common.ResourceStatus
import com.zoho.creator.ui.report.base.R
import com.zoho.creator.ui.report.base.ZCViewUtil
import com.zoho.creator.ui.report.base.android.ReportSubScreenContainerFragment

class CommentsFragment : ReportSubScreenContainerFragment(), CommentsDataHelper {
    companion object

    private lateinit var mActivity: AppCompatActivity
    private lateinit var commentsLayout: CommentsLayout
    private lateinit var fragmentView:View
    private var containerImpl: CommentsFragmentContainerHelper? = null
    /**
     * Guards the mention onboarding message so it shows at most once per fragment instance, even
     * when many fetches succeed.
     */
    private var mentionOnBoardingMsgIsShown = false

    private lateinit var viewModel: CommentsViewModel

    fun setContainerImpl(containerImpl: CommentsFragmentContainerHelper) {
        this.containerImpl = containerImpl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws if the host activity is not an AppCompatActivity.
        mActivity = activity as AppCompatActivity
        // Scoped to this fragment, so the view model and its loaded conversation survive a
        // recreation of the view or the fragment's configuration.
        viewModel = ViewModelProvider(this).get(CommentsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentView = inflater.inflate(R.layout.comments_fragment_layout, container,false)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        commentsLayout = fragmentView.findViewById(R.id.comments_layout_continer)

        // On first creation the record is resolved and fetched; when the view model already holds
        // data, the else branch replays the cached conversation without a network call.
        if(viewModel.isInitialized.not()) {
            // A missing RECORD_ID argument throws here rather than showing an empty screen.
            val executionRecordId = requireArguments().getString("RECORD_ID")!!

            val sourceArgs = arguments
            var sourceReport: ZCReport = getZCReport()!!
            // When LINKED_VIEW_JSON is present, the record id is looked up in the related report
            // derived from it, not in the base report.
            if (sourceArgs?.getString("LINKED_VIEW_JSON") != null) {
                sourceReport = ZCReportBusinessUtil.getRelatedReportFromBaseReport(
                    sourceReport,
                    sourceArgs.getString("LINKED_VIEW_JSON")
                )!!
            }
            val zcRecord = sourceReport.getRecord(executionRecordId)
            var commentsConfig: CommentsConfig? = null
            // Config precedence: fragment arguments first, then the activity intent extra, then a
            // default CommentsConfig.
            if (sourceArgs != null) {
                commentsConfig = sourceArgs.getParcelable("COMMENTS_CONFIG")
            }
            if (commentsConfig == null) {
                commentsConfig = mActivity.intent.getParcelableExtra("COMMENTS_CONFIG")
                if (commentsConfig == null) {
                    commentsConfig = CommentsConfig()
                }
            }
            // If the record is not found, no observers are registered and no fetch starts, so the
            // layout stays as inflated.
            if (zcRecord != null) {
                viewModel.setData(sourceReport, zcRecord, commentsConfig)
                initializeViewsAndObservers()
                loadComments(null, ZCCommentFetchType.DEFAULT)
            }
        }
        else {
            initializeViewsAndObservers()
            commentsLayout.onCommentsFetchCompleted(viewModel.zcConversation.comments,viewModel.zcConversation.hasMoreComments,viewModel.zcConversation.hasPreviousComments,ZCCommentFetchType.DEFAULT)
        }
    }

    private fun initializeViewsAndObservers() {
        // Attaches the conversation to the record; onDestroy detaches it only if the record still
        // holds this same object.
        viewModel.zcRecord.conversation = viewModel.zcConversation
        commentsLayout.dataHelper = this
        commentsLayout.zcConversation = viewModel.zcConversation
        commentsLayout.setReadOnlyComments(viewModel.zcReport.isReadOnlyComments)
        // A non-null commentId from the config is handed to the layout to highlight; otherwise the
        // layout keeps its own default.
        if (viewModel.config.commentId != null) {
            commentsLayout.commentIdToHighlight = viewModel.config.commentId
        }
        commentsLayout.visibility = View.VISIBLE
        // Observers are bound to viewLifecycleOwner, so both branches of onViewCreated must call
        // this for every new view.
        registerObeservers()
        updateTitle()
    }

    override fun loadComments(refComment: ZCComment?, fetchType: ZCCommentFetchType) {
        // Any fetch type other than DEFAULT counts as a paging fetch. For example, a reply load
        // with a non-default type takes the refComment branch and then isMoreFetch, giving 12007.
        val isMoreFetch = fetchType != ZCCommentFetchType.DEFAULT
        // 12001/12002: top-level comments, 12006/12007: replies (first load / more)
        val actionId = if (refComment != null) {
            if (isMoreFetch) {
                12007
            } else {
                12006
            }
        } else {
            if (isMoreFetch) {
                12002
            } else {
                12001
            }
        }

        // Only the first top-level load (12001) keeps the default loading indicator, with
        // loaderType 998. Paging and reply loads hide the loader and use networkErrorType 701.
        val properties = viewModel.asyncProperties {
            progressbarId = R.id.relativelayout_progressbar
            networkErrorId = R.id.networkerrorlayout
            this.actionID = actionId

            when (actionId) {
                12001 -> {
                    loaderType = 998
                }
                12002, 12006, 12007 -> {
                    showLoading = false
                    networkErrorType = 701
                }
            }
        }
        viewModel.fetchComments(refComment, fetchType, properties)
    }

    override fun postComment(content: ZCCommentContent,parent:ZCComment?) {
        // Posting shows no loader; a failure is reported through an alert dialog.
        val actionId =  12003
        val properties = viewModel.asyncProperties {
            networkErrorId = R.id.networkerrorlayout
            showLoading = false
            networkErrorType = 701
            isShowAlertDialogForErrorOccurredCase = true
            this.actionID = actionId
        }
        viewModel.postComment(content,parent,properties)
    }

    override fun deleteComment(zcComment: ZCComment) {
        val actionId = 12004

        // Deleting shows a visible loader whose text is the localized deleting label followed by
        // an ellipsis.
        val properties = viewModel.asyncProperties {
            loaderType = 999
            networkErrorId = R.id.networkerrorlayout
            showLoading = true
            loaderText = mActivity.resources.getString(R.string.recordsummary_label_deleting) + "..."
            networkErrorType = 701
            isShowAlertDialogForErrorOccurredCase = true
            this.actionID = actionId
        }

        viewModel.deleteComment(zcComment, properties)
    }

    override fun getUserSuggestions(query: String) {
        // Runs once per query passed in by the layout, with no loader and with errors shown in an
        // alert dialog.
        val actionId = 12005

        val properties = viewModel.asyncProperties {
            this.actionID = actionId
            showLoading = false
            networkErrorId = R.id.networkerrorlayout
            networkErrorType = 701
            isShowAlertDialogForErrorOccurredCase = true
        }
        viewModel.fetchUserSuggestions(query,properties)
    }

    private fun registerObeservers() {
        viewModel.commentsUpdatedEvent.observerEvent(viewLifecycleOwner) {
            handleResourceStatusUpdate(it)
            if(it.status == ResourceStatus.SUCCESS) {
                // The unchecked cast lets comments be reassigned to the filtered list below.
                it.data?.let { dataHolder ->
                    var comments = dataHolder.comments as List<ZCComment>?
                    val parentComment = dataHolder.parentComment
                    // A parent comment marks a reply fetch, so results go into that comment's
                    // replies instead of the top-level list.
                    if(parentComment != null) {
                        comments?.let {
                            // Drops fetched replies that already appear in the parent's client
                            // action replies, so they are not added twice; the layout then
                            // receives the filtered list.
                            comments = it.withoutElements(ArrayList(parentComment.getClientActionReplies()))
                            parentComment.addReplyComments(comments!!,dataHolder.fetchType)
                        }
                        commentsLayout.onReplyCommentsFetchCompleted(parentComment,comments,dataHolder.fetchType)
                    }
                    else {
                        comments?.let {
                            // Same filtering for top-level comments, against the conversation's
                            // client action comments, before they are merged for this fetch type.
                            comments = it.withoutElements(ArrayList(viewModel.zcConversation.clientActionComments))
                            viewModel.zcConversation.addComments(comments!!,dataHolder.fetchType)
                        }
                        commentsLayout.onCommentsFetchCompleted(comments,viewModel.zcConversation.hasMoreComments,viewModel.zcConversation.hasPreviousComments,dataHolder.fetchType)
                    }
                    // Runs after every successful fetch; the flag and the stored preference keep
                    // it from repeating.
                    showOnBoardingIfRequired()
                }
            }
        }

        viewModel.commentPostEvent.observerEvent(viewLifecycleOwner) {
            val resource = it
            handleResourceStatusUpdate(resource)
            // LOADING updates only reach handleResourceStatusUpdate; the layout hears about
            // SUCCESS and ERROR alone.
            if(resource.status == ResourceStatus.SUCCESS || resource.status == ResourceStatus.ERROR) {
                val dataHolder = resource.data

                if(dataHolder != null && resource.status != ResourceStatus.ERROR) {
                    commentsLayout.onAddCommentActionCompleted(dataHolder.comment, dataHolder.parentComment, false)
                    afterCommentsListChanged()
                }
                else {
                    val exception = resource.error
                    // This branch also handles SUCCESS with null data. The third argument is true
                    // unless the error type is 1 or 5, and a missing error also yields true.
                    commentsLayout.onAddCommentActionCompleted(null,null,exception?.type != 1 && exception?.type != 5)
                }
            }
        }

        viewModel.commentDeleteEvent.observerEvent(viewLifecycleOwner) {
            // The event pairs the comment being deleted with the result of the delete request.
            val deleteResource = it.second
            handleResourceStatusUpdate(deleteResource)
            if(deleteResource.status == ResourceStatus.SUCCESS) {
                commentsLayout.onCommentDeleteResultReceived(it.first,true)
                afterCommentsListChanged()
            }
            else if(deleteResource.status == ResourceStatus.ERROR) {
                commentsLayout.onCommentDeleteResultReceived(it.first,false)
            }
        }

        viewModel.userSuggestionsFetchEvent.observerEvent(viewLifecycleOwner) {
            val resource = it
            handleResourceStatusUpdate(resource)
            if(resource.status == ResourceStatus.SUCCESS) {
                commentsLayout.onUserSuggestionsFetched(resource.data)
            }
            else if(resource.status == ResourceStatus.ERROR) {
                // A failed lookup passes null, so the layout receives an answer for every
                // completed query.
                commentsLayout.onUserSuggestionsFetched(null)
            }
        }
    }

    private fun showOnBoardingIfRequired() {
        if(mentionOnBoardingMsgIsShown.not()) {
            if(ZCViewUtil.isNeedToShowOnBoarding(mActivity, "COMMENT_MENTIONS_ON_BOARDING")) {
                commentsLayout.showMentionOnBoardingMsg()
                mentionOnBoardingMsgIsShown = true
                ZCViewUtil.updateReportPreference(mActivity, "COMMENT_MENTIONS_ON_BOARDING", false)
            }
        }
    }

    override fun reloadComponent() {
        //No need to handle
    }

    private fun handleResourceStatusUpdate(resource: Resource<*>) {
        // LOADING updates with showLoading off are skipped, so background fetches and posts do not
        // trigger the default loading screen; all other statuses are handled.
        if(resource.status != ResourceStatus.LOADING || resource.properties.showLoading) {
            ZCBaseUtilKt.doDefaultScreenHandlingForResource(mActivity, this,fragmentView, resource)
        }
    }

    private fun updateTitle() {
        containerImpl?.updateTitle(getTitleString())
    }

    private fun getTitleString(): String {
        // Example: a count of 0 or below gives the plural label alone, 1 gives "1 " plus the
        // singular label, and 7 gives "7 " plus the plural label.
        return if (viewModel.zcConversation.totalCommentsCount < 1) {
            resources.getString(R.string.recordsummary_comment_commentslabel)
        } else if (viewModel.zcConversation.totalCommentsCount == 1) {
            "1 " + resources.getString(R.string.recordsummary_comment_commentlabel)
        } else {
            viewModel.zcConversation.totalCommentsCount.toString() + " " + resources.getString(
                R.string.recordsummary_comment_commentslabel
            )
        }
    }

    override fun getFragmentView(): View? {
        return fragmentView
    }

    /**
     * Called after a successful post or delete, so the title and the record's count follow the
     * conversation's new total.
     */
    private fun afterCommentsListChanged() {
        updateTitle()
        viewModel.zcRecord.commentsCount = viewModel.zcConversation.totalCommentsCount
    }

    override fun onDestroy() {
        super.onDestroy()
        if(viewModel.isInitialized) {
            // The check leaves a conversation assigned to the record by other code in place.
            if (viewModel.zcConversation == viewModel.zcRecord.conversation) {
                viewModel.zcRecord.conversation = null
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (viewModel.isInitialized) {
            // Writes the latest total back to the record whenever the fragment stops, not only
            // after changes made here.
            viewModel.zcRecord.commentsCount = viewModel.zcConversation.totalCommentsCount
        }
    }
}
