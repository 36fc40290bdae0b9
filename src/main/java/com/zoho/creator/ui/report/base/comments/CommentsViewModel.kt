/*
 * Holds the comment thread of one report record and runs the server calls that load pages of
 * comments, post and delete comments, and look up users for mentions. setData must run first: it
 * fills the lateinit report, record and config, and creates a fresh conversation seeded with the
 * record's comment count. Each action posts a loading event, runs its utility call inside
 * executeAsync, and then posts a success or failure on its own LiveData. Successful posts and
 * deletes also update the shared zcConversation, which getCommentFetchParams reads to find its
 * paging anchors.
 */
package com.zoho.creator.ui.report.base.comments

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.creator.framework.exception.ZCException
import com.zoho.creator.framework.model.components.report.ZCRecord
import com.zoho.creator.framework.model.components.report.type.ZCReport
import com.zoho.creator.framework.model.conversation.ZCComment
import com.zoho.creator.framework.model.conversation.ZCCommentContent
import com.zoho.creator.framework.model.conversation.ZCCommentFetchType
import com.zoho.creator.framework.model.conversation.ZCCommentsUrlParams
import com.zoho.creator.framework.model.conversation.ZCConversation
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil
import com.zoho.creator.ui.base.AsyncProperties
import com.zoho.creator.ui.base.ViewModelEvent
import com.zoho.creator.ui.base.common.Resource
import com.zoho.creator.ui.base.executeAsync
import com.zoho.creator.ui.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class CommentsViewModel(application : Application) : BaseViewModel(application)
{
    /**
     * Only setData sets this to true. Callers should check isInitialized before reading the
     * lateinit fields, because reading them earlier throws UninitializedPropertyAccessException.
     */
    private var _isInitialized = false
    val isInitialized
        get() = _isInitialized
    lateinit var zcReport : ZCReport
        private set
    lateinit var zcConversation : ZCConversation
        private set
    lateinit var zcRecord: ZCRecord
        private set
    /**
     * Unlike the fields above, config has a public setter, so it can be replaced after setData has
     * run.
     */
    lateinit var config : CommentsConfig

    /**
     * Values are sent with postValue, which can be called from any thread. Wrapping each Resource
     * in a ViewModelEvent lets an observer tell a new event from a re-delivered one.
     */
    val commentsUpdatedEvent = MutableLiveData<ViewModelEvent<Resource<CommentsDataHolder>>>()
    val commentPostEvent = MutableLiveData<ViewModelEvent<Resource<CommentDataHolder>>>()
    /**
     * Each delete result is paired with the comment it concerns, so the observer knows which
     * comment's state changed.
     */
    val commentDeleteEvent = MutableLiveData<ViewModelEvent<Pair<ZCComment, Resource<Boolean>>>>()
    val userSuggestionsFetchEvent = MutableLiveData<ViewModelEvent<Resource<Any?>>>()

    internal fun setData(zcReport : ZCReport, zcRecord: ZCRecord, config: CommentsConfig)
    {
        this.zcReport = zcReport
        this.zcRecord = zcRecord
        this.config = config
        // Each setData call creates a new conversation, so no paging state carries over from an
        // earlier record.
        this.zcConversation = ZCConversation()
        this.zcConversation.totalCommentsCount = zcRecord.commentsCount
        _isInitialized = true
    }
    fun fetchComments(zcComment : ZCComment?, fetchType: ZCCommentFetchType, asyncProperties: AsyncProperties)
    {
        // A null result means there is no page to continue from, so the method returns without
        // posting a loading event.
        val commentFetchParams = getCommentFetchParams(zcComment, fetchType) ?: return
        viewModelScope.launch {
            commentsUpdatedEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            executeAsync(getApplication(), asyncProperties) {
                try {
                    val commentsList = ZOHOCreatorReportUtil.getCommentsForRecord(zcReport, zcRecord, zcConversation, zcComment, commentFetchParams)
                    // The posted fetchType is taken from the params, which always carry the type
                    // that was requested.
                    commentsUpdatedEvent.postValue(ViewModelEvent(Resource.success(CommentsDataHolder(parentComment = zcComment, comments = commentsList as List<*>?, fetchType = commentFetchParams.fetchType), asyncProperties)))
                }catch (e : ZCException)
                {
                    commentsUpdatedEvent.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
                }
            }
        }

    }
    private fun getCommentFetchParams(comment: ZCComment?, type: ZCCommentFetchType) : ZCCommentsUrlParams?
    {
        // The anchor id depends on the type. For DEFAULT, a top-level fetch uses config.commentId
        // and a reply fetch sends a null id. NEXT anchors on the last fetched comment, or the last
        // fetched reply when a parent is given. PREVIOUS anchors on the first.
        val commentFetchId = when(type)
        {
                ZCCommentFetchType.DEFAULT -> {
                    if(comment == null)
                    {
                        config.commentId
                    }else{
                        null
                    }
                }
                ZCCommentFetchType.NEXT -> {
                    val lastFetchedComment = if (comment != null) comment.getLastFetchedReply() else zcConversation.lastFetchedComment
                    lastFetchedComment?.commentId ?: return null// nothing fetched yet, so no page to continue from
                }
                ZCCommentFetchType.PREVIOUS -> {
                    val firstFetchedComment = if (comment != null) comment.getFirstFetchedReply() else zcConversation.firtFetchedComment
                    firstFetchedComment?.commentId  ?: return null// nothing fetched yet, so no page to continue from
                }
        }
        // For example, NEXT with no parent, where the conversation's last fetched comment has id
        // 42, yields params (42, NEXT).
        return ZCCommentsUrlParams(commentFetchId, type)
    }
    fun postComment(commentContent : ZCCommentContent, parentComment: ZCComment?, asyncProperties: AsyncProperties)
    {
        viewModelScope.launch {

            commentPostEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            executeAsync(getApplication(), asyncProperties) {
                try {
                    val commentId : Long = parentComment?.commentId ?: -1//if parentComment is null then supply -1 which will be comment
                    // A null result is treated as a failure, reported with the generic error
                    // string and code 5.
                    val comment = ZOHOCreatorReportUtil.addCommentToRecord(zcReport, zcRecord, commentContent, commentId) as ZCComment?
                    comment?.let {
                        // The conversation is updated before the success event is posted, so
                        // observers reading zcConversation already see the new comment.
                        zcConversation.addComment(comment, parentComment,true)
                        commentPostEvent.postValue(ViewModelEvent(Resource.success(CommentDataHolder(parentComment = parentComment, comment = comment), asyncProperties)))
                    } ?: let {
                        commentPostEvent.postValue(ViewModelEvent(Resource.failure(ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5), asyncProperties)))
                    }
                }catch (e : ZCException)
                {
                    commentPostEvent.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
                }

            }
        }
    }
    fun deleteComment(zcComment: ZCComment, asyncProperties: AsyncProperties)
    {
        viewModelScope.launch {
            commentDeleteEvent.postValue(ViewModelEvent(Pair(first = zcComment, second = Resource.loading(asyncProperties))))
            executeAsync(getApplication(), asyncProperties) {
                try {
                    // A false return, rather than an exception, becomes the same generic failure
                    // used for a null post result.
                    val deleted = ZOHOCreatorReportUtil.deleteCommentFromRecord(zcReport, zcRecord, zcComment)
                    if(deleted)
                    {
                        // The comment is removed locally only after the server confirms the
                        // delete.
                        zcConversation.removeComment(zcComment,true)
                        commentDeleteEvent.postValue(ViewModelEvent(Pair(first = zcComment, second = Resource.success(true, asyncProperties))))
                    }else{
                        commentDeleteEvent.postValue(ViewModelEvent(Pair(first = zcComment, second = Resource.failure(ZCException(ZOHOCreator.getResourceString().getString("an_error_has_occured"), 5), asyncProperties))))
                    }
                }catch (e : ZCException)
                {
                    commentDeleteEvent.postValue(ViewModelEvent(Pair(first = zcComment, second = Resource.failure(e, asyncProperties))))
                }


            }
        }
    }
    /**
     * Each call launches its own coroutine and does not cancel earlier ones, so several queries
     * can run at once. The result is posted untyped as Any?.
     */
    fun fetchUserSuggestions(query : String, asyncProperties: AsyncProperties)
    {
        viewModelScope.launch {
            userSuggestionsFetchEvent.postValue(ViewModelEvent(Resource.loading(asyncProperties)))
            executeAsync(getApplication(), asyncProperties) {
                try {
                    val commentMentions = ZOHOCreatorReportUtil.getUsersForCommentMention(zcReport, query)
                    userSuggestionsFetchEvent.postValue(ViewModelEvent(Resource.success(commentMentions, asyncProperties)))
                }catch (e : ZCException)
                {
                    userSuggestionsFetchEvent.postValue(ViewModelEvent(Resource.failure(e, asyncProperties)))
                }

            }
        }
    }
}
