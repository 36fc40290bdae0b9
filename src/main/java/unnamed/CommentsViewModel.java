/*
 * Holds the UI state of one record's comment thread, pairing each mutable state holder with a
 * read-only view for observers. The load, add and action methods each build AsyncProperties and
 * launch a task in the view-model scope. The lateinit-style fields zcReport, zcRecord,
 * zcConversation and commentsConfig must be assigned before any method that reads them, because
 * each read throws through LateInitChecks when the field is null. Loading and error flags guard
 * paging, and the load, retry, add and action paths check network availability before they launch
 * anything.
 */
package unnamed;

import android.app.Application;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ViewModelEvent;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.viewmodel.BaseViewModel;
import com.zoho.creator.ui.report.base.R;

import java.util.ArrayList;
import java.util.Objects;

public final class CommentsViewModel extends BaseViewModel {
    /**
     * Job of the latest add-comment launch: addComment cancels it before starting a new one, and
     * cancelAddComment cancels it and sets it to null.
     */
    public CoroutineJob addCommentJob;
    public FieldFormatter zcReport;
    public FieldInfo zcRecord;
    public ZcConversation zcConversation;
    public CommentsConfig commentsConfig;
    /**
     * onCleared reads this flag; when it is true, onCleared detaches the conversation from
     * zcRecord if the record still holds this same conversation.
     */
    public final MutableStateHolder ownsConversationFlow = StateHolders.create(Boolean.FALSE);
    public final StateHolder ownsConversation = StateHolderExtensions.readOnly(this.ownsConversationFlow);
    public final MutableStateHolder commentCountFlow = StateHolders.create(0);
    public final MutableStateHolder refreshingFlow = StateHolders.create(Boolean.FALSE);
    public final StateHolder refreshing = StateHolderExtensions.readOnly(this.refreshingFlow);
    public final MutableStateHolder selectedCommentFlow = StateHolders.create(null);
    public final StateHolder selectedComment = StateHolderExtensions.readOnly(this.selectedCommentFlow);
    /**
     * selectComment raises this count on every call, so it changes even when the same item is
     * selected twice in a row.
     */
    public final MutableStateHolder selectionCountFlow = StateHolders.create(0);
    public final StateHolder selectionCount = StateHolderExtensions.readOnly(this.selectionCountFlow);
    public final MutableStateHolder scrollPositionFlow = StateHolders.create(0);
    public final StateHolder scrollPosition = StateHolderExtensions.readOnly(this.scrollPositionFlow);
    public final MutableStateHolder scrollOffsetFlow = StateHolders.create(0);
    public final StateHolder scrollOffset = StateHolderExtensions.readOnly(this.scrollOffsetFlow);
    /**
     * clearHighlightedComment clears these highlight ids, and a highlighted reply id takes
     * precedence over the comment id there.
     */
    public final MutableStateHolder highlightedCommentIdFlow = StateHolders.create(null);
    public final StateHolder highlightedCommentId = StateHolderExtensions.readOnly(this.highlightedCommentIdFlow);
    public final MutableStateHolder highlightedReplyIdFlow = StateHolders.create(null);
    public final StateHolder highlightedReplyId = StateHolderExtensions.readOnly(this.highlightedReplyIdFlow);
    public final MutableStateHolder replyTargetFlow = StateHolders.create(null);
    public final StateHolder replyTarget = StateHolderExtensions.readOnly(this.replyTargetFlow);
    public final MutableStateHolder expandedCommentIdsFlow = StateHolders.create(EmptyIdSet.INSTANCE);
    public final StateHolder expandedCommentIds = StateHolderExtensions.readOnly(this.expandedCommentIdsFlow);
    /**
     * Starts as an empty list; refreshComments replaces it with a snapshot of
     * zcConversation.comments.
     */
    public final MutableStateHolder commentsStateFlow = StateHolders.create(new CommentsUiState(EmptyItems.INSTANCE));
    public final StateHolder commentsState = StateHolderExtensions.readOnly(this.commentsStateFlow);
    public final MutableStateHolder initialLoadingFlow;
    public final StateHolder initialLoading;
    public final MutableStateHolder loadingNextFlow;
    public final StateHolder loadingNext;
    public final MutableStateHolder loadingRepliesFlow;
    public final StateHolder loadingReplies;
    public final MutableStateHolder loadingPreviousFlow;
    public final StateHolder loadingPrevious;
    public final MutableStateHolder nextLoadErrorFlow;
    public final StateHolder nextLoadError;
    public final MutableStateHolder previousLoadErrorFlow;
    public final StateHolder previousLoadError;
    /**
     * One-shot event channels; in this class only actionResultEvents is sent to, carrying the
     * offline error from performCommentAction.
     */
    public final ResultChannel loadResultEvents;
    public final ResultChannel actionResultEvents;
    public final ResultChannel addResultEvents;
    public final ResultChannel errorEvents;
    public final MutableStateHolder addCommentItemsFlow;
    public final StateHolder addCommentItems;
    public final MutableStateHolder addingCommentFlow;
    public final StateHolder addingComment;
    public final LazyHolder lazyValue;

    public CommentsViewModel(Application application) {
        super(application);
        // Every loading and error flag starts false, so the first call to loadNextComments or
        // loadPreviousComments passes its guards.
        MutableStateHolder initialLoadingState = StateHolders.create(Boolean.FALSE);
        this.initialLoadingFlow = initialLoadingState;
        this.initialLoading = StateHolderExtensions.readOnly(initialLoadingState);
        MutableStateHolder loadingNextState = StateHolders.create(Boolean.FALSE);
        this.loadingNextFlow = loadingNextState;
        this.loadingNext = StateHolderExtensions.readOnly(loadingNextState);
        MutableStateHolder loadingRepliesState = StateHolders.create(Boolean.FALSE);
        this.loadingRepliesFlow = loadingRepliesState;
        this.loadingReplies = StateHolderExtensions.readOnly(loadingRepliesState);
        MutableStateHolder loadingPreviousState = StateHolders.create(Boolean.FALSE);
        this.loadingPreviousFlow = loadingPreviousState;
        this.loadingPrevious = StateHolderExtensions.readOnly(loadingPreviousState);
        MutableStateHolder nextLoadErrorState = StateHolders.create(Boolean.FALSE);
        this.nextLoadErrorFlow = nextLoadErrorState;
        this.nextLoadError = StateHolderExtensions.readOnly(nextLoadErrorState);
        MutableStateHolder previousLoadErrorState = StateHolders.create(Boolean.FALSE);
        this.previousLoadErrorFlow = previousLoadErrorState;
        this.previousLoadError = StateHolderExtensions.readOnly(previousLoadErrorState);
        this.loadResultEvents = new ResultChannel();
        this.actionResultEvents = new ResultChannel();
        this.addResultEvents = new ResultChannel();
        this.errorEvents = new ResultChannel();
        MutableStateHolder addCommentItemsState = StateHolders.create(EmptyItems.INSTANCE);
        this.addCommentItemsFlow = addCommentItemsState;
        this.addCommentItems = StateHolderExtensions.readOnly(addCommentItemsState);
        MutableStateHolder addingCommentState = StateHolders.create(Boolean.FALSE);
        this.addingCommentFlow = addingCommentState;
        this.addingComment = StateHolderExtensions.readOnly(addingCommentState);
        this.lazyValue = new LazyHolder(new CommentsViewModelInitializer(this, 0));
    }

    /**
     * Copies the conversation's commentCount into the record's totalComments and into
     * commentCountFlow, then republishes the comment list so the count and the list update
     * together; zcRecord and zcConversation must both be set.
     */
    public static final void syncCommentCount(CommentsViewModel commentsViewModel) {
        FieldInfo fieldInfo = commentsViewModel.zcRecord;
        if (fieldInfo == null) {
            LateInitChecks.throwUninitialized("zcRecord");
            throw null;
        }
        ZcConversation zcConversation = commentsViewModel.zcConversation;
        if (zcConversation == null) {
            LateInitChecks.throwUninitialized("zcConversation");
            throw null;
        }
        int count = fieldInfo.totalComments = zcConversation.commentCount;
        commentsViewModel.commentCountFlow.updateState(null, count);
        commentsViewModel.refreshComments();
    }

    /**
     * Cancels any running add task, if one exists, and resets the adding flag and pending items to
     * empty; addComment also calls this when offline.
     */
    public final void cancelAddComment() {
        CancellableJob job = this.addCommentJob;
        if (job != null) {
            job.cancel(null);
        }
        this.addCommentJob = null;
        this.addingCommentFlow.updateState(null, Boolean.FALSE);
        this.addCommentItemsFlow.updateState(null, EmptyItems.INSTANCE);
    }

    /**
     * Resolves an anchor id, wraps it in a CommentLoadRequest and launches LoadCommentsTask. A
     * null commentItem targets top-level comments; otherwise the load targets that comment's
     * replies. When a NEXT or PREVIOUS load finds no anchor, the method returns without launching.
     */
    public final void loadComments(CommentItem commentItem, CommentLoadType commentLoadType) {
        CommentLoadRequest loadRequest;
        resolve: {
            Long anchorId;
            switch (commentLoadType) {
                case DEFAULT:
                    // A top-level default load starts from commentsConfig.initialCommentId, which
                    // may itself be null; a default load of replies uses no anchor.
                    if (commentItem == null) {
                        CommentsConfig config = this.commentsConfig;
                        if (config == null) {
                            LateInitChecks.throwUninitialized("commentsConfig");
                            throw null;
                        }
                        anchorId = config.initialCommentId;
                        break;
                    }
                    anchorId = null;
                    break;
                case NEXT: {
                    CommentItem anchor;
                    // The anchor is whatever CommentLists.lastNotIn returns for the loaded list
                    // and its newly added items; a null result leaves nothing to page from.
                    if (commentItem != null) {
                        anchor = CommentLists.lastNotIn(commentItem.replies, commentItem.getNewReplies());
                    } else {
                        ZcConversation zcConversation = this.zcConversation;
                        if (zcConversation == null) {
                            LateInitChecks.throwUninitialized("zcConversation");
                            throw null;
                        }
                        anchor = CommentLists.lastNotIn(zcConversation.comments, zcConversation.newComments);
                    }
                    if (anchor != null) {
                        anchorId = anchor.id;
                        break;
                    }
                    // With no anchor, loadRequest stays null and the method returns before
                    // building any properties.
                    loadRequest = null;
                    break resolve;
                }
                case PREVIOUS: {
                    CommentItem anchor;
                    found: {
                        if (commentItem != null) {
                            anchor = commentItem.getFirstLoadedReply();
                        } else {
                            ZcConversation zcConversation = this.zcConversation;
                            if (zcConversation == null) {
                                LateInitChecks.throwUninitialized("zcConversation");
                                throw null;
                            }
                            ArrayList comments = zcConversation.comments;
                            ArrayList newComments = zcConversation.newComments;
                            // An empty comment list leaves no anchor, so no previous page is
                            // requested.
                            if (!comments.isEmpty()) {
                                if (newComments.isEmpty()) {
                                    anchor = (CommentItem) CollectionHelpers.first(comments);
                                } else {
                                    // first loaded comment that is not one of the newly added comments
                                    int size = comments.size();
                                    int index = 0;
                                    // Example: with comment ids [1,2,3] and new ids [1], index 0
                                    // matches a new comment and is skipped, id 2 matches none, so
                                    // the loop leaves found with anchor id 2. When every comment
                                    // is new, the loop ends and anchor is null.
                                    outer: while (index < size) {
                                        anchor = (CommentItem) comments.get(index);
                                        int newSize = newComments.size();
                                        for (int newIndex = 0; newIndex < newSize; newIndex++) {
                                            if (anchor.id == ((CommentItem) newComments.get(newIndex)).id) {
                                                index++;
                                                continue outer;
                                            }
                                        }
                                        break found;
                                    }
                                    anchor = null;
                                }
                            } else {
                                anchor = null;
                            }
                        }
                    }
                    if (anchor != null) {
                        anchorId = anchor.id;
                        break;
                    }
                    loadRequest = null;
                    break resolve;
                }
                default:
                    // Any other enum value ends the method through WhenBranches.noMatch without
                    // launching.
                    WhenBranches.noMatch();
                    return;
            }
            loadRequest = new CommentLoadRequest(anchorId, commentLoadType);
        }
        if (loadRequest == null) {
            return;
        }
        // Every type except DEFAULT counts as paging.
        boolean isPaging = commentLoadType != CommentLoadType.DEFAULT;
        // Example: a null commentItem with NEXT gives isPaging true and request type 12002; a
        // reply item with DEFAULT gives 12006.
        int requestType = commentItem != null ? isPaging ? 12007 : 12006 : isPaging ? 12002 : 12001;
        // All three flags are true only for top-level loads, so a reply load never reports as
        // initial, next page or previous page.
        boolean isInitialLoad = commentItem == null && !isPaging;
        boolean isNextPage = commentItem == null && commentLoadType == CommentLoadType.NEXT;
        boolean isPreviousPage = commentItem == null && commentLoadType == CommentLoadType.PREVIOUS;
        AsyncProperties asyncProperties = new AsyncProperties(this);
        asyncProperties.requestType = requestType;
        asyncProperties.progressBarId = R.id.relativelayout_progressbar;
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
        asyncProperties.showErrorDialog = false;
        // Only the top-level default load uses initial loading type 998; every other load hides
        // the progress bar and uses 701.
        if (isInitialLoad) {
            asyncProperties.initialLoadingType = 998;
        } else {
            asyncProperties.showProgress = false;
            asyncProperties.loadingType = 701;
        }
        // The launched job is not stored, unlike addCommentJob.
        CoroutineLaunchers.launch(ViewModelScope.of(this), null, null, new LoadCommentsTask(this, asyncProperties, isNextPage, isPreviousPage, commentItem, commentLoadType, loadRequest, null), 3);
    }

    /**
     * Cancels the previous add before doing anything else, so only one add task is tracked. When
     * offline, it resets state through cancelAddComment and launches nothing.
     */
    public final void addComment(String text) {
        CancellableJob job = this.addCommentJob;
        if (job != null) {
            job.cancel(null);
        }
        if (!ZCBaseUtil.isOnlineMode(getApplication())) {
            cancelAddComment();
            return;
        }
        AsyncProperties asyncProperties = new AsyncProperties(this);
        asyncProperties.requestType = 12005;
        asyncProperties.showProgress = false;
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
        asyncProperties.loadingType = 701;
        asyncProperties.isCancellable = true;
        asyncProperties.showErrorDialog = false;
        // addingComment becomes true before the launch; the stored job lets a later addComment or
        // cancelAddComment stop this task.
        this.addingCommentFlow.updateState(null, Boolean.TRUE);
        this.addCommentJob = CoroutineLaunchers.launch(ViewModelScope.of(this), null, null, new AddCommentTask(this, null, asyncProperties, text), 3);
    }

    /**
     * Returns zcReport, or throws through LateInitChecks when it is unset.
     */
    public final FieldFormatter getZcReport() {
        FieldFormatter fieldFormatter = this.zcReport;
        if (fieldFormatter == null) {
            LateInitChecks.throwUninitialized("zcReport");
            throw null;
        }
        return fieldFormatter;
    }

    /**
     * Requests the next top-level page only when the conversation has more, no next load is
     * running and no next error is pending. When offline, it sets the next error flag instead,
     * which blocks later calls until retryLoad clears it.
     */
    public final void loadNextComments() {
        ZcConversation zcConversation = this.zcConversation;
        if (zcConversation == null) {
            LateInitChecks.throwUninitialized("zcConversation");
            throw null;
        }
        if (zcConversation.hasMore && !((Boolean) this.loadingNextFlow.getValue()).booleanValue()) {
            MutableStateHolder errorFlow = this.nextLoadErrorFlow;
            if (!((Boolean) errorFlow.getValue()).booleanValue()) {
                CommentLoadType commentLoadType = CommentLoadType.NEXT;
                if (!ZCBaseUtil.isOnlineMode(getApplication())) {
                    if (commentLoadType == CommentLoadType.PREVIOUS) {
                        errorFlow = this.previousLoadErrorFlow;
                    }
                    errorFlow.updateState(null, Boolean.TRUE);
                    return;
                }
                loadComments(null, commentLoadType);
            }
        }
    }

    /**
     * Uses the same running and error guards as loadNextComments but has no hasMore check; when
     * offline it sets previousLoadError instead of loading.
     */
    public final void loadPreviousComments() {
        if (!((Boolean) this.loadingPreviousFlow.getValue()).booleanValue()) {
            MutableStateHolder errorFlow = this.previousLoadErrorFlow;
            if (!((Boolean) errorFlow.getValue()).booleanValue()) {
                CommentLoadType commentLoadType = CommentLoadType.PREVIOUS;
                if (!ZCBaseUtil.isOnlineMode(getApplication())) {
                    errorFlow.updateState(null, Boolean.TRUE);
                    return;
                }
                loadComments(null, commentLoadType);
            }
        }
    }

    /**
     * A null id clears both highlights. If the id equals the highlighted reply, both are cleared;
     * if no reply is highlighted and the id equals the highlighted comment, only the comment is
     * cleared. Example: with reply 5 and comment 3, a call with 3 changes nothing.
     */
    public final void clearHighlightedComment(Long l) {
        MutableStateHolder replyIdFlow = this.highlightedReplyIdFlow;
        MutableStateHolder commentIdFlow = this.highlightedCommentIdFlow;
        if (l == null) {
            commentIdFlow.setValue(null);
            replyIdFlow.setValue(null);
            return;
        }
        Long replyId = (Long) replyIdFlow.getValue();
        long id = l;
        if (replyId == null || replyId.longValue() != id) {
            // without a highlighted reply, only the matching comment highlight is cleared
            if (replyIdFlow.getValue() == null) {
                Long commentId = (Long) commentIdFlow.getValue();
                if (commentId != null && commentId.longValue() == id) {
                    commentIdFlow.setValue(null);
                }
            }
            return;
        }
        commentIdFlow.setValue(null);
        replyIdFlow.setValue(null);
    }

    /**
     * Launches CommentActionTask for the item. When offline, it instead sends an error Resource
     * with the no-network message on actionResultEvents, built with these same properties, so the
     * receiver sees request type 12003.
     */
    public final void performCommentAction(CommentAction commentAction, CommentItem commentItem) {
        AsyncProperties asyncProperties = new AsyncProperties(this);
        asyncProperties.requestType = 12003;
        asyncProperties.showProgress = false;
        asyncProperties.networkErrorLayoutId = R.id.networkerrorlayout;
        asyncProperties.loadingType = 701;
        asyncProperties.isCancellable = true;
        asyncProperties.showErrorDialog = false;
        if (!ZCBaseUtil.isOnlineMode(getApplication())) {
            ApiError error = new ApiError(Objects.requireNonNull(getApplication().getString(R.string.commonerror_nonetwork)), null,
                    1, 12);
            ViewModelEvent viewModelEvent = new ViewModelEvent<>(Resource.Companion.error(error, asyncProperties));
            this.actionResultEvents.send(viewModelEvent);
            return;
        }
        CoroutineLaunchers.launch(ViewModelScope.of(this), null, null, new CommentActionTask(this, null, commentItem, commentAction, asyncProperties), 3);
    }

    /**
     * Publishes a copy of zcConversation.comments, so later changes to that list reach
     * commentsState only on the next call.
     */
    public final void refreshComments() {
        ZcConversation zcConversation = this.zcConversation;
        if (zcConversation == null) {
            LateInitChecks.throwUninitialized("zcConversation");
            throw null;
        }
        ArrayList comments = zcConversation.comments;
        ArrayList list = new ArrayList<>(comments);
        CommentsUiState uiState = new CommentsUiState(list);
        this.commentsStateFlow.updateState(null, uiState);
    }

    /**
     * Returns false when offline, without touching the error flags. Online, it clears the error
     * for the given direction (PREVIOUS uses previousLoadError, any other type nextLoadError) so
     * the paging guards pass again, loads top-level comments and returns true.
     */
    public final boolean retryLoad(CommentLoadType commentLoadType) {
        if (!ZCBaseUtil.isOnlineMode(getApplication())) {
            return false;
        }
        MutableStateHolder errorFlow;
        if (commentLoadType == CommentLoadType.PREVIOUS) {
            errorFlow = this.previousLoadErrorFlow;
        } else {
            errorFlow = this.nextLoadErrorFlow;
        }
        errorFlow.updateState(null, Boolean.FALSE);
        loadComments(null, commentLoadType);
        return true;
    }

    /**
     * Stores the item and increments selectionCount.
     */
    public final void selectComment(CommentItem commentItem) {
        this.selectedCommentFlow.updateState(null, commentItem);
        MutableStateHolder countFlow = this.selectionCountFlow;
        countFlow.updateState(null, ((Number) countFlow.getValue()).intValue() + 1);
    }

    @Override
    public final void onCleared() {
        // Acts only when this view model owns the conversation; a record whose conversation has
        // since been replaced keeps it, and only a record still pointing to this conversation has
        // it set to null.
        if (((Boolean) this.ownsConversationFlow.getValue()).booleanValue()) {
            FieldInfo fieldInfo = this.zcRecord;
            if (fieldInfo == null) {
                LateInitChecks.throwUninitialized("zcRecord");
                throw null;
            }
            ZcConversation zcConversation = fieldInfo.conversation;
            ZcConversation zcConversation2 = this.zcConversation;
            if (zcConversation2 == null) {
                LateInitChecks.throwUninitialized("zcConversation");
                throw null;
            }
            if (zcConversation == zcConversation2) {
                if (fieldInfo != null) {
                    fieldInfo.conversation = null;
                } else {
                    LateInitChecks.throwUninitialized("zcRecord");
                    throw null;
                }
            }
        }
    }
}
