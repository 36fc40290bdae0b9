/*
 * Shows one record's comment thread and lets the user load, post and delete comments and fetch
 * users to mention. onCreateView reads the report and record from shared user objects, builds or
 * reuses the record's ZCConversation, and registers the fragment as the CommentsLayout's data
 * presenter. The loadComments, postComment, deleteComment and getUserSuggestions methods each
 * start a ZCAsyncTask through executeTask. Each task stays in runningTasks until its onPostExecute
 * removes it, and those callbacks update the conversation before telling the layout. The comment
 * count moves between conversation, title and record after each successful change and on stop;
 * onDestroy cancels pending tasks and detaches the conversation.
 */
package com.zoho.creator.ui.report.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.components.report.ZCRecord;
import com.zoho.creator.framework.model.components.report.type.ZCReport;
import com.zoho.creator.framework.model.conversation.ZCComment;
import com.zoho.creator.framework.model.conversation.ZCCommentContent;
import com.zoho.creator.framework.model.conversation.ZCConversation;
import com.zoho.creator.framework.model.conversation.ZCUser;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.framework.utils.ZOHOCreatorReportUtil;
import com.zoho.creator.ui.base.DefaultTaskInvokerImpl;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentsFragment extends ZCFragment implements CommentsLayout.CommentsDataPresenter {
	/**
	 * Set from the current view in the constructor, then replaced by the shared report object in
	 * onCreateView.
	 */
	private ZCReport zcReport;
	private ZCRecord zcRecord;
	private ZCBaseActivity mActivity;
	private View fragmentView;
	private CommentsLayout mCommentsLayout;
	private DefaultTaskInvokerImpl taskInvoker;
	/**
	 * Tasks started by executeTask whose onPostExecute has not yet run; onDestroy cancels whatever
	 * is left here.
	 */
	private List<ZCAsyncTask> runningTasks;
	private ZCConversation zcConversation;
	/**
	 * Keeps the mention onboarding message to at most one showing per fragment instance, even when
	 * several loads succeed.
	 */
	private boolean mentionOnBoardingMsgIsShown;

	public CommentsFragment() {
		zcReport = ZOHOCreator.INSTANCE.getCurrentView();
		zcRecord = null;
		runningTasks = new ArrayList<ZCAsyncTask>(0);
		zcConversation = null;
		mentionOnBoardingMsgIsShown = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mActivity = ((ZCBaseActivity)getActivity());
		Object reportKey = ZCBaseUtil.getUserObject("ZCReportKey");
		Object recordKey = ZCBaseUtil.getUserObject("ZCRecordCommentsKey");
		// Finishes the activity and returns an empty view when the app must restart from the
		// splash screen or when either shared object is missing or of the wrong type, so nothing
		// below runs with a null record or report.
		if(ZCBaseUtil.startAppFromSplashIfAppKilled(mActivity) || !(recordKey instanceof ZCRecord) || !(reportKey instanceof ZCReport)) {
			mActivity.finish();
			return new View(mActivity);
		}
		
		zcReport = (ZCReport) reportKey;
		zcRecord = (ZCRecord)recordKey;
		zcConversation = zcRecord.getConversation();
		// A record without a conversation gets a new one seeded with its stored comments count and
		// attached to it, so getTitleString can show a count before the first fetch returns.
		if(zcConversation == null) {
			zcConversation = new ZCConversation();
			zcConversation.setTotalCommentsCount(zcRecord.getCommentsCount());
			zcRecord.setConversation(zcConversation);
		}
		fragmentView = inflater.inflate(R.layout.comments_fragment_layout, container, false);
		updateTitle();
		mCommentsLayout = (CommentsLayout)fragmentView.findViewById(R.id.comments_layout_continer);
		mCommentsLayout.setDataPresenter(this);
		mCommentsLayout.setZCComments(zcConversation);
		mCommentsLayout.setReadOnlyComments(zcReport.isReadOnlyComments());
		
		// The invoker must exist before loadComments, because executeTask builds every ZCAsyncTask
		// with it.
		taskInvoker = new DefaultTaskInvokerImpl(mActivity, fragmentView);
		loadComments(null, false);
		return fragmentView;
	}

	private void updateTitle() {
		if(mActivity instanceof TitleBarHelper) {
			((TitleBarHelper)mActivity).setTitle(getTitleString());
		}
	}
	
	/**
	 * Builds the title from the conversation's total: a missing conversation or a total of 0 gives
	 * the plural label alone, 1 gives "1 " plus the singular label, and 5 gives "5 " plus the
	 * plural label.
	 */
	private String getTitleString() {
		if(zcRecord == null || zcRecord.getConversation() == null || zcRecord.getConversation().getTotalCommentsCount() < 1) {
			return getResources().getString(R.string.recordsummary_comment_commentslabel);
		}
		if(zcRecord.getConversation().getTotalCommentsCount() == 1) {
			return "1 " + getResources().getString(R.string.recordsummary_comment_commentlabel);
		} else {
			return zcRecord.getConversation().getTotalCommentsCount() + " " + getResources().getString(R.string.recordsummary_comment_commentslabel);
		}
	}
	
	@Override
	public View getFragmentView() {
		return fragmentView;
	}

	/**
	 * Sets loader and error display for the action before starting the task: 12004 sets the
	 * deleting text and loader type 999 through ZCBaseUtil. 12002, 12003, 12005 and 12006 turn the
	 * loading indicator off and use network error type 701. 12001 sets loader type 998.
	 */
	private void executeTask(int actionID, ZCAsyncTask.AsyncTaskCallback callback) {
		ZCAsyncTask asyncTask = new ZCAsyncTask(taskInvoker);
		if(actionID == 12004) {
			ZCBaseUtil.setLoaderText(mActivity.getResources().getString(R.string.recordsummary_label_deleting) + "...");
			ZCBaseUtil.setLoaderType(999);
		} else if (actionID == 12003 || actionID == 12002 || actionID == 12005 || actionID == 12006) {
			asyncTask.setShowLoading(false);
			asyncTask.setShowNetworkErrorType(701);
		} else if (actionID == 12003) {
			ZCBaseUtil.setLoaderType(999);
			asyncTask.setShowNetworkErrorType(702);
		} else if (actionID == 12001) {
			ZCBaseUtil.setLoaderType(998);
		}
		asyncTask.setTaskCallback(callback);
		// The task is added after it starts and is removed by onTaskFinished, which every callback
		// here calls first in onPostExecute.
		asyncTask.executeOnCustomSerialExecutor();
		runningTasks.add(asyncTask);
	}

	private void onTaskFinished(ZCAsyncTask asyncTask) {
		runningTasks.remove(asyncTask);
	}
	
	@Override
	public void loadComments(final ZCComment parentComment, final boolean isLoadMore) {
		int actionId = 12001;
		if(parentComment != null) {
			actionId = 12006;
		} else if(isLoadMore) {
			actionId = 12002;
		}
		executeTask(actionId, new ZCAsyncTask.AsyncTaskCallback<List<ZCComment>>() {

			@Override
			public List<ZCComment> doInBackground() throws ZCException {
				return ZOHOCreatorReportUtil.INSTANCE.getCommentsForRecord(zcReport ,zcRecord, parentComment);
			}

			@Override
			public void onPostExecute(List<ZCComment> result, Exception e, ZCAsyncTask asyncTask) {
				onTaskFinished(asyncTask);
				// A null result, as on failure, leaves the layout as it was; otherwise the
				// conversation's hasMoreComments flag is passed along with the fetched list.
				if(result != null) {
					mCommentsLayout.addComments(parentComment, result, zcConversation.hasMoreComments(), isLoadMore);
				}
				// Shown only after an error-free load; the report preference is then written false
				// and the flag set, so later loads skip it.
				if(e == null && !mentionOnBoardingMsgIsShown && ZCViewUtil.isNeedToShowOnBoarding(mActivity, "COMMENT_MENTIONS_ON_BOARDING")) {
					mCommentsLayout.showMentionOnBoardingMsg();
					mentionOnBoardingMsgIsShown = true;
					ZCViewUtil.updateReportPreference(mActivity, "COMMENT_MENTIONS_ON_BOARDING", false);
				}
			}
			
		});
	}

	@Override
	public void reloadComponent() {
	}
	
	@Override
	public void onDestroy() {
		// Every pending task is cancelled and the list cleared. Detaching the conversation means a
		// later onCreateView on this record seeds a fresh one from the record's comments count.
		super.onDestroy();
		for(ZCAsyncTask task : runningTasks) {
			if(task != null) {
				task.cancelAsyncTask();
			}
		}
		runningTasks.clear();
		if(zcRecord != null) {
			zcRecord.setConversation(null);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Copies the conversation's total back to the record so the count survives after the
		// conversation is detached in onDestroy.
		if(zcRecord != null && zcRecord.getConversation() != null) {
			zcRecord.setCommentsCount(zcRecord.getConversation().getTotalCommentsCount());
		}
	}

	@Override
	public void postComment(final ZCCommentContent content, final ZCComment parentComment) {
		executeTask(12003, new ZCAsyncTask.AsyncTaskCallback<ZCComment>() {

			@Override
			public ZCComment doInBackground() throws ZCException {
				// A top-level comment is sent with -1L as the parent id.
				return ZOHOCreatorReportUtil.INSTANCE.addCommentToRecord(zcReport, zcRecord, content, parentComment != null ? parentComment.getCommentId() : -1L);
			}

			@Override
			public void onPostExecute(ZCComment result, Exception e, ZCAsyncTask asyncTask) {
				onTaskFinished(asyncTask);
				// The conversation changes only on a non-null result, but the layout is told
				// either way, with a flag for whether the error was a ZCException.
				boolean isSuccessful = result != null;
				if(isSuccessful) {
					zcConversation.addComment(result, parentComment, true);
				}
				mCommentsLayout.onCommentAdded(result, parentComment, e instanceof ZCException);
				if(isSuccessful) {
					afterCommentsListChanged();
				}
			}
			
		});
	}
	
	/**
	 * Refreshes the title and the record's count after a successful post or delete. Expects the
	 * record to still hold the conversation attached in onCreateView.
	 */
	private void afterCommentsListChanged() {
		updateTitle();
		if(zcRecord != null) {
			zcRecord.setCommentsCount(zcRecord.getConversation().getTotalCommentsCount());
		}
	}

	@Override
	public void deleteComment(final ZCComment zcComment) {
		executeTask(12004, new ZCAsyncTask.AsyncTaskCallback<Boolean>() {

			@Override
			public Boolean doInBackground() throws ZCException {
				return ZOHOCreatorReportUtil.INSTANCE.deleteCommentFromRecord(zcReport, zcRecord, zcComment);
			}

			@Override
			public void onPostExecute(Boolean result, Exception e, ZCAsyncTask asyncTask) {
				onTaskFinished(asyncTask);
				// A null result, as after a failed delete, counts as unsuccessful.
				boolean isSuccessfull = Boolean.TRUE.equals(result);
				if(isSuccessfull) {
					zcConversation.removeComment(zcComment, true);
				}
				mCommentsLayout.onCommentDeleted(zcComment, isSuccessfull, e instanceof ZCException);
				if(isSuccessfull) {
					afterCommentsListChanged();
				}
			}
			
		});
	}

	@Override
	public void getUserSuggestions(final String queryString) {
		executeTask(12005,  new ZCAsyncTask.AsyncTaskCallback<List<ZCUser>>() {

			@Override
			public List<ZCUser> doInBackground() throws ZCException {
				return ZOHOCreatorReportUtil.INSTANCE.getUsersForCommentMention(zcReport, queryString);
			}

			@Override
			public void onPostExecute(List<ZCUser> result, Exception e, ZCAsyncTask asyncTask) {
				onTaskFinished(asyncTask);
				// The result is passed on even when null, together with the query it was fetched
				// for.
				mCommentsLayout.onUserSuggestionsFetched(result, queryString);
			}
			
		});
	}
	
	
}
