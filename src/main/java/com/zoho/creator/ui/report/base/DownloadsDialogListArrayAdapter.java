/*
 * Shows the rows of a downloads dialog, one per entry in the first map of the supplied list, with
 * a progress bar and a remaining-time label for each. The constructor records each key's position
 * in iteration order. getView then looks up the entry for that key and picks one of three states:
 * cancelling, completed, or in progress. In the in-progress state it starts per-row timer tasks
 * that step the percent label and count down the remaining time. Cancelling a download from the
 * row's confirm dialog, and reaching the maximum progress, both change the shared DownloadingView
 * and call notifyDataSetChanged, so the row is drawn again in its new state.
 */
package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.CustomProgressBar;
import com.zoho.creator.ui.base.DownloadingView;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCCustomTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only element 0 of the backing list is ever read. Every method indexes it directly, so the list
 * must not be empty.
 */
public class DownloadsDialogListArrayAdapter extends ArrayAdapter<HashMap<String, DownloadingView>>{
	Context context=null;
	List<HashMap<String, DownloadingView>> downloadingViewslst=new ArrayList<HashMap<String,DownloadingView>>();
	LayoutInflater inflator=null;
	/**
	 * Maps a row position to its key in map 0, in the map's iteration order. For example, keys
	 * iterated as "a","b" give 0→"a" and 1→"b".
	 */
	HashMap<Integer, String> keyPostionMap=new HashMap<Integer, String>();
	String completedTextFromRes="";
	String cancellingTextFromRes="";
	Timer timer = new Timer();
	boolean isMaterialTheme=false;
	
	public DownloadsDialogListArrayAdapter(Context context,List<HashMap<String, DownloadingView>> downloadingViewList ) {
		super(context, 0,downloadingViewList);
		this.context=context;
		this.downloadingViewslst=downloadingViewList;
		inflator = (LayoutInflater)context.
				 getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int index = -1;
		// Throws if the list is empty, because get(0) runs unconditionally.
		for (String key : downloadingViewslst.get(0).keySet()) {
			String newKey = key.toString();
			index++;
			keyPostionMap.put(index,newKey);
		}
		// Layout type 1 selects the appbox layout and keeps the label text as it is. Any other
		// type upper-cases the labels in the default locale.
		isMaterialTheme = ZCTheme.INSTANCE.getLayoutType()==1;
		if(isMaterialTheme)
		{
			completedTextFromRes=context.getResources().getString(R.string.downloadsoffline_label_completed);
			cancellingTextFromRes=context.getResources().getString(R.string.downloadsoffline_label_cancelling);
		}
		else
		{
			completedTextFromRes=context.getResources().getString(R.string.downloadsoffline_label_completed).toUpperCase(Locale.getDefault());
			cancellingTextFromRes=context.getResources().getString(R.string.downloadsoffline_label_cancelling).toUpperCase(Locale.getDefault());
		}
	}
	
	@Override
	public int getCount() {
		// The row count is the size of map 0. It is not the size of the list.
		return downloadingViewslst.get(0).size();
	}
	
	public DownloadingView getDownloadingView(int position){
		// Returns null when the position is past the last mapped key, or when the list is empty.
		if(position < keyPostionMap.size()){
			String key = keyPostionMap.get(position);
			if(key != null && downloadingViewslst.size() > 0){
				return downloadingViewslst.get(0).get(key);	
			}
		}
		return null;
	}
	/**
	 * Caches the row's views and the timer tasks currently running for it. A recycled row can then
	 * stop its old tasks before it is rebound.
	 */
	class ViewHolder { 
		ZCCustomTextView appNameTextView;
		ZCCustomTextView reportNameTextView;
		ZCCustomTextView completedTextView;
		ZCCustomTextView remainingTimeTextView;
		RelativeLayout downloadingInfoLayout;
		RelativeLayout progressBarLayout;
		CustomProgressBar progressBar;
		ZCCustomTextView percentCompleteTextView;
		ZCViewUtil.TimeDecreasingTimerTask timeDecreasingTimerTask;
		ProgressIncreaseTimerTask progressIncreaseTimerTask;
	}

	@Override
	public View getView(final int p, View dwnldsListItem, ViewGroup arg2) {
		final ViewHolder viewHolder;
		final String key = keyPostionMap.get(p);
		// True only when an existing row view is reused. It changes how the completed state, the
		// remaining-time label and the bar animation are handled.
		boolean forceProgressUpdate = false;
		if (dwnldsListItem == null) { 
			forceProgressUpdate = false;
			viewHolder = new ViewHolder();
			if(isMaterialTheme) {
				dwnldsListItem = inflator.inflate(R.layout.downloads_dialog_list_item_appbox, null, false);
			} else {
				dwnldsListItem = inflator.inflate(R.layout.downloads_dialog_list_item, null, false);
			}
			ZCCustomTextView downloadCloseImg = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_DownloadCloseImageView);
			viewHolder.appNameTextView = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_AppNameTextView);
			viewHolder.reportNameTextView = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_ReportNameTextView);
			viewHolder.completedTextView = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_CompletedTextView);
			viewHolder.downloadingInfoLayout = (RelativeLayout)dwnldsListItem.findViewById(R.id.downloadsDialogList_ProgressInfo);
			viewHolder.remainingTimeTextView = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_RemainingTimeTextView);
			viewHolder.progressBar = (CustomProgressBar)dwnldsListItem.findViewById(R.id.downloadsDialogList_DownloadProgressBar);
			if(isMaterialTheme) {
				downloadCloseImg.setTextColor(context.getResources().getColor(R.color.theme_color_one_flat_layout));
				// In the appbox layout the whole info layout is the tap target for cancelling.
				// There is no percent label, so no ProgressIncreaseTimerTask is ever created for
				// this layout.
				viewHolder.progressBarLayout = viewHolder.downloadingInfoLayout;
				viewHolder.percentCompleteTextView = null;
				Drawable drawable = viewHolder.progressBar.getProgressDrawable();
				// Tints the foreground and background layers of the progress bar when its drawable
				// is a LayerDrawable. Any other drawable is left as it is.
				if(drawable != null && drawable instanceof LayerDrawable){
					LayerDrawable progressBarLayerDrawable = (LayerDrawable)drawable;
					Drawable progressDrawable = progressBarLayerDrawable.findDrawableByLayerId(android.R.id.progress);
					Drawable defaultProgressDrawable = progressBarLayerDrawable.findDrawableByLayerId(android.R.id.secondaryProgress);
					if(progressDrawable != null){
						progressDrawable.setColorFilter(Color.parseColor("#0076ff"), android.graphics.PorterDuff.Mode.SRC_ATOP);
					}
					if(defaultProgressDrawable != null){
						defaultProgressDrawable.setColorFilter(Color.parseColor("#ededed"), android.graphics.PorterDuff.Mode.SRC_ATOP);
					}
				}
			} else {
				downloadCloseImg.setTextColor(context.getResources().getColor(R.color.save_offline_progress_color));
				viewHolder.progressBarLayout = (RelativeLayout)dwnldsListItem.findViewById(R.id.downloadsDialogList_ProgressBarParentLayout);
				viewHolder.percentCompleteTextView = (ZCCustomTextView)dwnldsListItem.findViewById(R.id.downloadsDialogList_PercentCompleteTextView);
			}
			dwnldsListItem.setTag(viewHolder);
		} else {
			forceProgressUpdate = true;
			viewHolder = (ViewHolder)dwnldsListItem.getTag();
		}

		
		// Assumes the key is still present in map 0. A removed key needs
		// notifyDataSetChangedForDownloadingView first, to rebuild the position map.
		DownloadingView downloadingView = downloadingViewslst.get(0).get(key);
		viewHolder.appNameTextView.setText(downloadingView.getAppDisplayName());
		viewHolder.reportNameTextView.setText(downloadingView.getViewDisplayName());
		float currentProgress = downloadingView.getCurrentProgress();
		long tempEstimationTime = -1;
		float tempProgress = downloadingView.getTempProgress();
		tempEstimationTime = downloadingView.getTempEstimationTime();
		// Stops the tasks started for whatever this row showed before. Otherwise a recycled view
		// would keep updating the text for another download.
		if(viewHolder.timeDecreasingTimerTask != null){
			viewHolder.timeDecreasingTimerTask.cancel();
		}
		if(viewHolder.progressIncreaseTimerTask != null){
			viewHolder.progressIncreaseTimerTask.cancel();
		}
		// A download cancelled after reaching 100 is not shown as cancelling. It falls through to
		// the later checks.
		if(downloadingView.isCancelled() && currentProgress != 100.0f){ 
			viewHolder.completedTextView.setText(cancellingTextFromRes);
			viewHolder.remainingTimeTextView.setVisibility(View.GONE);
			viewHolder.downloadingInfoLayout.setVisibility(View.GONE);
			viewHolder.completedTextView.setVisibility(View.VISIBLE);
		} else if(downloadingView.isProgressCompleted() || (!forceProgressUpdate && currentProgress >= 100.0f)) {
			viewHolder.remainingTimeTextView.setVisibility(View.GONE);
			viewHolder.downloadingInfoLayout.setVisibility(View.GONE);
			viewHolder.completedTextView.setVisibility(View.VISIBLE);
			viewHolder.completedTextView.setText(completedTextFromRes);
			if(!downloadingView.isCompletedSeenByUser()){
				// The completion is written to the database only when a record helper exists. The
				// in-memory flag is set either way, so this row writes at most once.
				if(ZOHOCreator.INSTANCE.getRecordDBHelper() != null){
					ZOHOCreator.INSTANCE.getRecordDBHelper().setIsDownloadCompletionViewedByUserInViewTable(key, true);
				}
				downloadingView.setIsCompletedSeenByUser(true);
			}
			downloadingView.setIsProgressCompleted(true);
		} else { 
			long estimatedTimeForOneRequestStoredInDB = downloadingView.getEstimatedTimeForOneRequest();
			float storedProgressInDb = downloadingView.getNextProgress();
			// Uses the larger of the live progress and the stored next progress. For example,
			// current 40 and next 60 give 60.
			float finalProgress = currentProgress > storedProgressInDb ? currentProgress : storedProgressInDb;
			long nextProgresFinishTime = downloadingView.getNextProgressFinishTime();
		
			// Recomputes the temporary progress and estimate only while a jump is pending that has
			// a positive time budget.
			if(finalProgress > currentProgress && (estimatedTimeForOneRequestStoredInDB > 0)&& currentProgress < 100){
				downloadingView.calculateChangedProgressAndEstimatedTime();
				tempProgress = (int)downloadingView.getTempProgress();
				tempEstimationTime = downloadingView.getTempEstimationTime();
			}
			if(tempEstimationTime == -1){
				viewHolder.remainingTimeTextView.setVisibility(View.GONE);
			} else {
				// When a reused row already shows the remaining time, its text is left alone here.
				if(!(forceProgressUpdate && viewHolder.remainingTimeTextView.getVisibility() == View.VISIBLE)){
					viewHolder.remainingTimeTextView.setText(ZCViewUtil.getTextForEstimationTime(context, tempEstimationTime));
					viewHolder.remainingTimeTextView.setVisibility(View.VISIBLE);	
				}
			}
			
			int targetProgress = (int)finalProgress;
			int previousProgress = (int)tempProgress;
			
			if(currentProgress < 100){
				// Below 100 the animation stops one short of the final value. For example, a final
				// of 60 gives 59.
				targetProgress = targetProgress - 1;
			}
			long timeNeededForOnePercentageProgressChange = -1;
			if(finalProgress > currentProgress && (estimatedTimeForOneRequestStoredInDB > 0)){
				// Spreads the request's estimated time over the pending percentage points. For
				// example, 10000 / (60 − 40) = 500 per point.
				timeNeededForOnePercentageProgressChange = (long)(estimatedTimeForOneRequestStoredInDB / (finalProgress - currentProgress));
				if(viewHolder.percentCompleteTextView != null) {
					// Counts up from one below the displayed value. The first tick then shows the
					// displayed value itself.
					viewHolder.progressIncreaseTimerTask = new ProgressIncreaseTimerTask(downloadingView, ((previousProgress - 1)), targetProgress, viewHolder.percentCompleteTextView);
					viewHolder.progressIncreaseTimerTask.getTimer().scheduleAtFixedRate(viewHolder.progressIncreaseTimerTask, 0, timeNeededForOnePercentageProgressChange);
				}
				long timeNeededForReachingRightProgress = timeNeededForOnePercentageProgressChange;
				// Rounds the per-point time up to whole seconds. For example, 500 gives 1 and 2000
				// gives 2, which is then multiplied back by 1000.
				if(timeNeededForOnePercentageProgressChange % 1000 != 0){
					timeNeededForReachingRightProgress = (timeNeededForOnePercentageProgressChange / 1000) + 1;
				} else {
					timeNeededForReachingRightProgress = timeNeededForOnePercentageProgressChange / 1000;
				}
				long totalTimeNeededForFinishingNextProgress = timeNeededForReachingRightProgress * 1000;
				long timeToStartDecreasingTimeWith = nextProgresFinishTime - totalTimeNeededForFinishingNextProgress;
				// Starts a countdown ticking every second, after a one-second delay, only when the
				// start value is below the current estimate. Otherwise the label just shows the
				// estimate.
				if(timeToStartDecreasingTimeWith < tempEstimationTime){
					viewHolder.timeDecreasingTimerTask = new ZCViewUtil.TimeDecreasingTimerTask(tempEstimationTime, timeToStartDecreasingTimeWith, viewHolder.remainingTimeTextView);
					viewHolder.timeDecreasingTimerTask.getTimer().scheduleAtFixedRate(viewHolder.timeDecreasingTimerTask, 1000, 1000);
				} else {
					viewHolder.remainingTimeTextView.setText(ZCViewUtil.getTextForEstimationTime(context, tempEstimationTime));
					viewHolder.remainingTimeTextView.setVisibility(View.VISIBLE);	
				}
			}
			if(viewHolder.percentCompleteTextView != null) {
				viewHolder.percentCompleteTextView.setText(previousProgress+"%");
			}
			viewHolder.progressBar.setProgressByAnimationAndMoveToNextProgress(previousProgress, forceProgressUpdate, targetProgress,timeNeededForOnePercentageProgressChange);
			
			if(currentProgress >= 100){
				viewHolder.completedTextView.setText(completedTextFromRes);
				 // If the bar has not reached its maximum yet, completion waits for the bar's
				 // max-reached callback. That callback marks the entry completed and redraws the
				 // rows.
				 if(viewHolder.progressBar.getProgress() < viewHolder.progressBar.getMax()){
					 viewHolder.progressBar.setOnMaxReachedListener(new CustomProgressBar.OnMaxReachedListener(){
						@Override
						public void onMaxReached(View view) {
							// Reads the entry again by key when the callback fires, because the
							// map may have changed since the row was bound.
							DownloadingView downloadingViewItem = downloadingViewslst.get(0).get(key);
							if(downloadingViewItem != null && downloadingViewItem.getCurrentProgress() >= 100.0f){
								downloadingViewItem.setIsProgressCompleted(true);
							}
							notifyDataSetChanged();
						}
					 });
				 } else {
					viewHolder.remainingTimeTextView.setVisibility(View.GONE);
					viewHolder.downloadingInfoLayout.setVisibility(View.GONE);
					viewHolder.completedTextView.setVisibility(View.VISIBLE);
					if(!downloadingView.isCompletedSeenByUser()){
						if(ZOHOCreator.INSTANCE.getRecordDBHelper() != null){
							ZOHOCreator.INSTANCE.getRecordDBHelper().setIsDownloadCompletionViewedByUserInViewTable(key, true);
						}
						downloadingView.setIsCompletedSeenByUser(true);
					}
				 }
			} else {
				viewHolder.completedTextView.setVisibility(View.GONE);
				viewHolder.downloadingInfoLayout.setVisibility(View.VISIBLE);
				// Tapping the progress area asks for confirmation. The positive button marks the
				// download cancelled, and the redraw then shows the cancelling label.
				viewHolder.progressBarLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View paramView) {
						final AlertDialog alertDialog = ZCBaseUtil.showAlertDialogWithPositiveAndNegativeButtons(context, "",
								context.getResources().getString(R.string.downloadsoffline_message_saveofflinecanceldownload), context.getResources().getString(R.string.ui_label_yes));
						View alertDialogButton = ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_NEGATIVE);
						// The negative button may be a custom layout holding a text view, or a
						// plain Button. Both get the "no" label.
						if(alertDialogButton instanceof ViewGroup) {
							TextView dialogMessageNegativeBtnTxt = (TextView)((ViewGroup)alertDialogButton).findViewById(R.id.dialogMessageNegativeBtnTxt);
							dialogMessageNegativeBtnTxt.setText(context.getString(R.string.ui_label_no));
						} else if(alertDialogButton instanceof Button) {
							((Button)alertDialogButton).setText(context.getString(R.string.ui_label_no));
						}
						View alertDialogPositiveButton = ZCBaseUtil.getAlertDialogButton(alertDialog, DialogInterface.BUTTON_POSITIVE);
						alertDialogPositiveButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								DownloadingView downloadingViewItem = downloadingViewslst.get(0).get(key);
								// A download that has reached exactly 100 is not marked cancelled.
								if(downloadingViewItem != null && downloadingViewItem.getCurrentProgress() != 100.0f){
									downloadingViewItem.setIsCancelled(true);
								}
								alertDialog.dismiss();
								notifyDataSetChanged();
							}
						});
					}
				});
			}
		}
		return dwnldsListItem;
	}
	
	/*Rebuilds the position-to-key map when the given download is no longer in the list, then refreshes the adapter*/
	public void notifyDataSetChangedForDownloadingView(String identifier){
		// The position map is rebuilt only when the identifier is no longer in map 0. Otherwise
		// the positions are kept as they are.
		DownloadingView downloadingView = downloadingViewslst.get(0).get(identifier);
		if(downloadingView == null){
			Set<String> keys = downloadingViewslst.get(0).keySet();
			Iterator<String> iterator = keys.iterator();
			int keyPosition = -1;
			keyPostionMap.clear();
			while (iterator.hasNext()) {
				String nextkey = iterator.next().toString();
				keyPosition++;
				keyPostionMap.put(keyPosition, nextkey);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Steps the percent label by one each period on its own Timer until the target is reached. The
	 * timer thread posts each update to the label's thread.
	 */
	class ProgressIncreaseTimerTask extends TimerTask {
		Timer timer = new Timer();
		DownloadingView downloadingView;
		int currentProgress;
		int targetProgress;
		ZCCustomTextView progressTextView;
		boolean isCancelled = false;
		
		ProgressIncreaseTimerTask(DownloadingView downloadingView, int currentProgress, int targetProgress, ZCCustomTextView progressTextView){
			this.downloadingView = downloadingView;
			this.currentProgress = currentProgress;
			this.targetProgress = targetProgress;
			this.progressTextView = progressTextView;
		}
		
		/**
		 * Runs on the Timer thread, so the label text is set through post instead of directly.
		 */
		public void run() {
			// Stops once the count reaches the target, or when there is no label to update.
			if(progressTextView == null || currentProgress >= targetProgress) {
				cancel();
				return;
			}
			currentProgress++;
			progressTextView.post(new Runnable() {
			    public void run() {
			    	// Skips an update that was posted before cancel was called.
			    	if(!isCancelled && downloadingView != null && progressTextView != null) {
			    		progressTextView.setText(currentProgress+"%");
			    	}
			    }
			});
		}
		
		public Timer getTimer(){
			return timer;
		}
		
		/**
		 * Also cancels the task's private Timer, so its thread ends along with the task.
		 */
		public boolean cancel(){
			isCancelled = true;
			timer.cancel();
			return super.cancel();
		}
	}
}
