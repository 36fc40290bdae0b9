/*
 * Handles the five kinds of results a comments fragment observes, chosen by type. Case 0 merges a
 * loaded page of comments or replies and notifies the adapter. Case 1 applies the comment count
 * summary, case 2 applies a delete result, case 3 applies loaded attachments, and any other type
 * fills in AsyncProperties for a blocking delete. Cases 0 to 3 pass the Resource to
 * fragment.showResource before acting on its status. Every read of a late-set fragment or layout
 * field is null-checked and fails through MediaUtils2.throwUninitializedProperty, so this handler
 * must only run after the fragment has set those fields up.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.common.CollectionsExtensionKt;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.common.ResourceStatus;
import com.zoho.creator.ui.report.base.ReportUtils;
import com.zoho.creator.ui.report.base.R;
import com.zoho.creator.ui.report.base.comments.CommentsLayout;

import java.util.ArrayList;
import java.util.List;

public final class CommentsStateHandler implements OneArgFunction {
   public final int type;
   /**
    * The handler keeps no state of its own. All data lives in this fragment's view model, layout
    * and flags, and each call mutates them.
    */
   public final CommentsFragment fragment;

   public CommentsStateHandler(CommentsFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
        UnitValue unit = UnitValue.INSTANCE;
        CommentsFragment fragment = this.fragment;
        switch (this.type) {
            case 0: {
                // On SUCCESS, data is expected to be a CommentsLoadResult. Any other status only
                // reaches showResource.
                Resource resource = (Resource) value;
                fragment.showResource(resource);
                if (resource.status == ResourceStatus.SUCCESS) {
                    CommentsLoadResult result = (CommentsLoadResult) resource.data;
                    if (result != null) {
                        CommentItem comment = result.comment;
                        CommentLoadType loadType = result.loadType;
                        List comments = result.comments;
                        // A non-null comment means the page holds replies to that comment. A null
                        // comment means the page holds top-level conversation comments (the else
                        // branch).
                        if (comment != null) {
                            if (comments != null) {
                                // comments is reassigned to the filterNew result, so every size
                                // used below for notifying and scrolling is the size of this
                                // filtered list, not of the raw page.
                                comments = CollectionsExtensionKt.filterNew(comments, comment.getLoadedReplies());
                                comment.addReplies(comments, loadType);
                            }

                            CommentsLayout layout = fragment.commentsLayout;
                            if (layout == null) {
                                MediaUtils2.throwUninitializedProperty("commentsLayout");
                                throw null;
                            }

                            CommentsAdapter adapter = layout.commentsAdapter;
                            if (adapter == null) {
                                MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                throw null;
                            }

                            // Reply expansion is updated before any row notifications, so the
                            // adapter's positions already reflect the new replies when the notify
                            // calls below run.
                            adapter.updateReplyExpansion(comment, loadType, false);
                            if (comments != null) {
                                CommentLoadType previous = CommentLoadType.PREVIOUS;
                                CommentsAdapter positionAdapter = layout.commentsAdapter;
                                int position;
                                // PREVIOUS works from the comment's own row. Every other load type
                                // works from the anchor position that getCommentAnchorPosition
                                // derives from that row.
                                if (loadType == previous) {
                                    if (positionAdapter == null) {
                                        MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                        throw null;
                                    }

                                    position = positionAdapter.getPositionOfComment(comment);
                                } else {
                                    if (positionAdapter == null) {
                                        MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                        throw null;
                                    }

                                    position = positionAdapter.getCommentAnchorPosition(positionAdapter.getPositionOfComment(comment));
                                }

                                // A position of -1 skips all adapter notifications, although the
                                // replies were already added to the comment at the addReplies
                                // call.
                                if (position != -1) {
                                    // DEFAULT with no replies on the comment expands the group
                                    // instead of inserting rows.
                                    if (loadType == CommentLoadType.DEFAULT && comment.replies.size() == 0) {
                                        ExpandableGroupAdapter groupAdapter = layout.commentsAdapter;
                                        if (groupAdapter == null) {
                                            MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                            throw null;
                                        }

                                        groupAdapter.expandGroup(groupAdapter.getPositionInfo(position));
                                    } else if (loadType == previous) {
                                        // For PREVIOUS, the row right after the comment is changed
                                        // when the comment is deleted, and removed when it is not.
                                        // Example: position 4 with 3 new replies and no deletion
                                        // removes row 5, inserts rows 5 to 7 and scrolls to 8.
                                        // With deletion it changes row 5, inserts rows 6 to 8 and
                                        // scrolls to 9.
                                        int insertPosition = position + 1;
                                        boolean deleted = comment.deleted;
                                        RecyclerView.Adapter changedAdapter = layout.commentsAdapter;
                                        if (deleted) {
                                            int nextPosition = position + 2;
                                            if (changedAdapter == null) {
                                                MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                                throw null;
                                            }

                                            changedAdapter.notifyItemChanged(insertPosition);
                                            insertPosition = nextPosition;
                                        } else {
                                            if (changedAdapter == null) {
                                                MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                                throw null;
                                            }

                                            changedAdapter.notifyItemRemoved(insertPosition);
                                        }

                                        RecyclerView.Adapter insertAdapter = layout.commentsAdapter;
                                        if (insertAdapter == null) {
                                            MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                            throw null;
                                        }

                                        insertAdapter.notifyItemRangeInserted(insertPosition, comments.size());
                                        LinearLayoutManager layoutManager = layout.layoutManager;
                                        if (layoutManager == null) {
                                            MediaUtils2.throwUninitializedProperty("layoutManager");
                                            throw null;
                                        }

                                        // The scroll target is one past the last inserted row.
                                        layoutManager.scrollToPosition(comments.size() + insertPosition);
                                    } else {
                                        // Remaining cases change the anchor row and insert the new
                                        // replies directly after it. Example: anchor 10 with 2
                                        // replies changes row 10 and inserts rows 11 and 12.
                                        RecyclerView.Adapter changedAdapter = layout.commentsAdapter;
                                        if (changedAdapter == null) {
                                            MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                            throw null;
                                        }

                                        changedAdapter.notifyItemChanged(position);
                                        RecyclerView.Adapter insertAdapter = layout.commentsAdapter;
                                        if (insertAdapter == null) {
                                            MediaUtils2.throwUninitializedProperty("commentsAdapter");
                                            throw null;
                                        }

                                        insertAdapter.notifyItemRangeInserted(position + 1, comments.size());
                                    }
                                }
                            }
                        } else {
                            // Top-level comments are filtered against the conversation's loaded
                            // comments, then prepended for PREVIOUS or appended for any other load
                            // type.
                            if (comments != null) {
                                ZCViewModel viewModel = fragment.viewModel;
                                if (viewModel == null) {
                                    MediaUtils2.throwUninitializedProperty("viewModel");
                                    throw null;
                                }

                                comments = CollectionsExtensionKt.filterNew(comments, viewModel.getZcConversation().loadedComments);
                                ZCViewModel conversationViewModel = fragment.viewModel;
                                if (conversationViewModel == null) {
                                    MediaUtils2.throwUninitializedProperty("viewModel");
                                    throw null;
                                }

                                ZcConversation conversation = conversationViewModel.getZcConversation();
                                ArrayList conversationComments = conversation.comments;
                                if (loadType == CommentLoadType.PREVIOUS) {
                                    conversationComments.addAll(0, comments);
                                } else {
                                    conversationComments.addAll(comments);
                                }
                            }

                            // showComments gets the filtered list, or null when the page had none,
                            // with hasMore and pageInfo read from the conversation after the
                            // merge.
                            CommentsLayout layout = fragment.commentsLayout;
                            if (layout == null) {
                                MediaUtils2.throwUninitializedProperty("commentsLayout");
                                throw null;
                            }

                            ZCViewModel viewModel = fragment.viewModel;
                            if (viewModel == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }

                            boolean hasMore = viewModel.getZcConversation().hasMore;
                            ZCViewModel pageViewModel = fragment.viewModel;
                            if (pageViewModel == null) {
                                MediaUtils2.throwUninitializedProperty("viewModel");
                                throw null;
                            }

                            layout.showComments(comments, hasMore, pageViewModel.getZcConversation().pageInfo, loadType);
                        }

                        // One-time onboarding for comment mentions. It runs only while initialized
                        // is false and the COMMENT_MENTIONS_ON_BOARDING preference is set. If the
                        // preference is unset, initialized stays false and this check repeats on
                        // every successful load.
                        if (!fragment.initialized) {
                            HostActivity activity = fragment.activity;
                            if (activity == null) {
                                MediaUtils2.throwUninitializedProperty("mActivity");
                                throw null;
                            }

                            if (ReportUtils.getReportPreference(activity, "COMMENT_MENTIONS_ON_BOARDING")) {
                                CommentsLayout layout = fragment.commentsLayout;
                                if (layout == null) {
                                    MediaUtils2.throwUninitializedProperty("commentsLayout");
                                    throw null;
                                }

                                HostActivity hostActivity = fragment.activity;
                                if (hostActivity == null) {
                                    MediaUtils2.throwUninitializedProperty("mActivity");
                                    throw null;
                                }

                                View inputLayout = layout.commentInputLayout;
                                if (inputLayout == null) {
                                    MediaUtils2.throwUninitializedProperty("commentInputLayout");
                                    throw null;
                                }

                                // Posted on the input view with a 500 ms delay, so the runnable
                                // runs on that view's message queue after layout.
                                inputLayout.postDelayed(new DelayedDismissRunnable(2, hostActivity, layout), 500L);
                                fragment.initialized = true;
                                HostActivity preferenceActivity = fragment.activity;
                                if (preferenceActivity == null) {
                                    MediaUtils2.throwUninitializedProperty("mActivity");
                                    throw null;
                                }

                                // Disabling the preference after setting initialized keeps the
                                // onboarding from showing again, in this fragment or in later
                                // ones.
                                ReportUtils.disableReportPreference(preferenceActivity, "COMMENT_MENTIONS_ON_BOARDING");
                            }
                        }
                    }
                }

                return unit;
            }
            case 1: {
                // Count summary. SUCCESS and ERROR are handled, and any other status only reaches
                // showResource.
                Resource resource = (Resource) value;
                fragment.showResource(resource);
                ResourceStatus status = resource.status;
                if (status == ResourceStatus.SUCCESS || status == ResourceStatus.ERROR) {
                    CommentsSummary summary = (CommentsSummary) resource.data;
                    // The summary is applied only when it is non-null and the status is SUCCESS.
                    // Any other case clears the count with null values.
                    if (summary != null && status != ResourceStatus.ERROR) {
                        CommentsLayout layout = fragment.commentsLayout;
                        if (layout == null) {
                            MediaUtils2.throwUninitializedProperty("commentsLayout");
                            throw null;
                        }

                        layout.onCommentsCountLoaded(summary.countInfo, summary.comment, false);
                        // Listeners are told the count changed only after a successful summary.
                        fragment.notifyCommentsCountChanged();
                    } else {
                        CommentsLayout layout = fragment.commentsLayout;
                        if (layout == null) {
                            MediaUtils2.throwUninitializedProperty("commentsLayout");
                            throw null;
                        }

                        ApiException error = resource.error;
                        // The error is shown unless the error code is 1 or 5. A null error, as in
                        // SUCCESS with null data, also shows it.
                        boolean showError = (error == null || error.errorCode != 1) && (error == null || error.errorCode != 5);
                        layout.onCommentsCountLoaded(null, null, showError);
                    }
                }

                return unit;
            }
            case 2: {
                // The Pair3 carries the comment being deleted first and its Resource second. The
                // comment is cast to CommentItem in both branches.
                Pair3 pair = (Pair3) value;
                Object comment = pair.first;
                Resource resource = (Resource) pair.second;
                fragment.showResource(resource);
                ResourceStatus status = resource.status;
                if (status == ResourceStatus.SUCCESS) {
                    CommentsLayout layout = fragment.commentsLayout;
                    if (layout == null) {
                        MediaUtils2.throwUninitializedProperty("commentsLayout");
                        throw null;
                    }

                    // The true flag marks a successful delete. Only a success changes the comment
                    // count.
                    layout.onDeleteResult((CommentItem) comment, true);
                    fragment.notifyCommentsCountChanged();
                } else if (status == ResourceStatus.ERROR) {
                    CommentsLayout layout = fragment.commentsLayout;
                    if (layout == null) {
                        MediaUtils2.throwUninitializedProperty("commentsLayout");
                        throw null;
                    }

                    layout.onDeleteResult((CommentItem) comment, false);
                }

                return unit;
            }
            case 3: {
                Resource resource = (Resource) value;
                fragment.showResource(resource);
                ResourceStatus status = resource.status;
                if (status == ResourceStatus.SUCCESS) {
                    CommentsLayout layout = fragment.commentsLayout;
                    if (layout == null) {
                        MediaUtils2.throwUninitializedProperty("commentsLayout");
                        throw null;
                    }

                    // On success, data is cast to a List. On error, showAttachments gets null.
                    layout.showAttachments((List) resource.data);
                } else if (status == ResourceStatus.ERROR) {
                    CommentsLayout layout = fragment.commentsLayout;
                    if (layout == null) {
                        MediaUtils2.throwUninitializedProperty("commentsLayout");
                        throw null;
                    }

                    layout.showAttachments(null);
                }

                return unit;
            }
            default: {
                // The properties object is mutated in place. These numeric values are passed
                // through unchanged.
                AsyncProperties properties = (AsyncProperties) value;
                properties.loaderType = 999;
                properties.networkErrorLayoutId = R.id.networkerrorlayout;
                properties.showLoader = true;
                HostActivity activity = fragment.activity;
                if (activity == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }

                // Needs the activity for resources. The loading text is the deleting label
                // followed by "...".
                properties.loadingText = DataHelpers.concat(activity.getResources().getString(R.string.recordsummary_label_deleting), "...");
                properties.requestCode = 701;
                properties.isBlocking = true;
                properties.actionType = 12004;
                return unit;
            }
        }
    }
}
