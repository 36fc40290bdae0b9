/*
 * Shows one row per downloaded view name, pulling that name's detail map from downloadedViews to
 * show its download time, filter and search criteria, custom filter name and local record count.
 * Rows whose STATUS is "0" get a Timer, stored in the row view's tag, that runs
 * DownloadProgressTask every second. That task rereads the status from the database on the UI
 * thread, shows a spinner while the download is running, and swaps in the record count badge once
 * the status becomes "1". EnquireRecordsCountTask is a similar poller that writes a progress
 * percentage and replaces the shared downloadedViews map with a fresh database read.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class AdapterForDownloadsCriteriaTimeDisp extends ArrayAdapter<String> {
	private LayoutInflater vi;
	private List<String> viewsCriteriaList;
	/**
	 * Maps a view name to its detail fields; getView reads TIME_STAMP, SEARCH_CRITERIA,
	 * FILTER_CRITERIA, STATUS and CUSTOM_FILTER_NAME. The constructor replaces this map, and
	 * EnquireRecordsCountTask can replace it again.
	 */
	HashMap<String,HashMap<String,String>> downloadedViews = new HashMap<String, HashMap<String,String>>();
	@SuppressWarnings("deprecation")
	private Context context;
	public AdapterForDownloadsCriteriaTimeDisp(Context context, List<String> viewsCriteriaList, HashMap<String,HashMap<String,String>> downloadedViews) {
		// Passing the list to super makes the adapter's count follow viewsCriteriaList.
		super(context,0,viewsCriteriaList);
		this.context = context;
		this.viewsCriteriaList = viewsCriteriaList;
		this.downloadedViews = downloadedViews;
		vi= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		
		if(v==null){
			// Inflated with no parent; recycled rows skip this and keep whatever state an earlier
			// bind left, so every visible part is reset below.
			v = vi.inflate(R.layout.list_item_downloaded_view_delete, null);
		}
		
		ProximaNovaTextView title = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_title_view);
		ProximaNovaTextView customViewName = (ProximaNovaTextView)v.findViewById(R.id.list_item_custom_view_name);
		ProximaNovaTextView customViewLabel = (ProximaNovaTextView)v.findViewById(R.id.list_item_custom_view_label);
		ProximaNovaTextView filterByLabel = (ProximaNovaTextView)v.findViewById(R.id.list_item_filter_by_label);
		ProximaNovaTextView recsCount = (ProximaNovaTextView)v.findViewById(R.id.offlineRecsBadgeCount);
		ProximaNovaTextView downloadProgressTxtView = (ProximaNovaTextView)v.findViewById(R.id.displayConversionProgress);
		ProximaNovaTextView subtitle = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary_view);
		ProximaNovaTextView downloadedTimeDsp = (ProximaNovaTextView) v.findViewById(R.id.downloadedTimeDisp);
		RelativeLayout downloadedProgressView = (RelativeLayout) v.findViewById(R.id.downloadProgressView);
		RelativeLayout downloadedItem = (RelativeLayout) v.findViewById(R.id.download_view_list_item_container);
		LinearLayout badgeContainer = (LinearLayout) v.findViewById(R.id.offlineRecsBadgeCountInnerContainer);
		CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox_del);
		// The delete checkbox in the shared row layout is always hidden in this list.
		checkbox.setVisibility(View.GONE);
		String viewName = viewsCriteriaList.get(position);
		// Each name in the list needs an entry here with all five fields non-null, or the reads
		// below fail.
		HashMap<String, String> viewDetails = downloadedViews.get(viewName);
		String timeStamp = viewDetails.get("TIME_STAMP");
		String srchCrit = viewDetails.get("SEARCH_CRITERIA");
		String filterCrit = viewDetails.get("FILTER_CRITERIA");
		String status = viewDetails.get("STATUS");
		String customFilterName = viewDetails.get("CUSTOM_FILTER_NAME");
		// TIME_STAMP must be a decimal count of epoch milliseconds; parseLong throws on anything
		// else.
		long timeVal = Long.parseLong(timeStamp);
		Date date = new Date(timeVal);
		// Formats in the device's default time zone, as day-month-year then 24-hour time.
		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String dateText = df2.format(date);
		// Every branch of the criteria check below replaces this subtitle, so the time stays
		// visible only through downloadedTimeDsp.
		subtitle.setText("Downloaded at "+dateText);
		// Counts the rows in the local table named after the view.
		recsCount.setText(""+ZOHOCreator.getRecordDBHelper().getRowsCount(viewName));
		downloadedTimeDsp.setText(dateText);
		// The title shows the filter criteria and the subtitle the search criteria, with "None"
		// for whichever is empty. For example, filter "" and search "Age>5" give title "None" and
		// subtitle "Age>5".
		if(srchCrit.isEmpty() && filterCrit.isEmpty()){
			title.setText("None");
			subtitle.setText("None");
		}
		else if(!srchCrit.isEmpty() && !filterCrit.isEmpty()){
			title.setText(filterCrit);
			subtitle.setText(srchCrit);					
		}
		else if(!srchCrit.isEmpty() && filterCrit.isEmpty()){
			title.setText("None");
			subtitle.setText(srchCrit);
		}
		else{
			title.setText(filterCrit);
			subtitle.setText("None");
		}
		// Hidden by default so a recycled row does not keep a custom filter name from its previous
		// item.
		customViewName.setVisibility(View.GONE);
		customViewLabel.setVisibility(View.GONE);
		android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) filterByLabel.getLayoutParams();
		// On the first bind of these views, the label's original four margins are saved in its
		// tag. Later binds can then restore them after a bind has zeroed them.
		if(!(filterByLabel.getTag() instanceof int[])){
			filterByLabel.setTag(new int[]{layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin});
		}
		// With a custom filter name, the saved margins are restored; without one, the label's
		// margins are set to zero.
		if(!customFilterName.isEmpty()){
			customViewName.setVisibility(View.VISIBLE);
			customViewLabel.setVisibility(View.VISIBLE);
			customViewName.setText(customFilterName);
			int[] margins = (int[]) filterByLabel.getTag();
			layoutParams.setMargins(margins[0], margins[1], margins[2], margins[3]);
			filterByLabel.setLayoutParams(layoutParams);
		}
		else{
			layoutParams.setMargins(0, 0, 0, 0);
			filterByLabel.setLayoutParams(layoutParams);
		}
		// A recycled row may still hold the previous item's Timer. Cancelling it stops that task
		// from writing its status into views that now show another item.
		if(v.getTag() instanceof Timer){
			((Timer) v.getTag()).cancel();
			v.setTag(null);
		}
		// Only "0" starts polling; any other status is shown as finished straight away.
		if(status.equals("0")){
			// A new Timer is made on every bind of an unfinished row and kept in the row's tag,
			// so a later bind of the same views stops it.
			Timer timer = new Timer();
			v.setTag(timer);
			View progressFill1 = v.findViewById(R.id.progressFilledCircle1);
			View progressFill2 = v.findViewById(R.id.progressFilledCircle2);
			View progressFill3 = v.findViewById(R.id.progressFilledCircle3);
			ProgressBar downloadIndicate = (ProgressBar) v.findViewById(R.id.progressBarDownloadIndicate);
			// Tints the indeterminate spinner white.
			downloadIndicate.getIndeterminateDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
			DownloadProgressTask task = new DownloadProgressTask(viewName,progressFill1,progressFill2,progressFill3,downloadedProgressView,downloadedItem,recsCount,downloadProgressTxtView,downloadIndicate,badgeContainer);
			task.timer = timer;
			// Runs the first check at once, then every 1000 ms.
			timer.schedule(task, 0, 1000);			
		}
		else{
			// A finished row hides the spinner and shows the record count badge.
			v.findViewById(R.id.progressBarDownloadIndicate).setVisibility(View.GONE);
			badgeContainer.setVisibility(View.VISIBLE);
		}
		return v;
	}
	// Polls the download status of a view and shows the record count badge once it is complete
	class DownloadProgressTask extends TimerTask{
		private View progressFill1;
		private View progressFill2;
		private View progressFill3;
		private RelativeLayout downloadedItem;
		private RelativeLayout downloadedProgressView;
		private LinearLayout badgeContainer;
		private ProgressBar downloadIndicate;
		private ProximaNovaTextView recsCount,downloadProgressTxtView;
		private int count;
		private String viewName;
		/**
		 * Set by getView after construction; it must be set before the task first completes,
		 * because run cancels it then.
		 */
		private Timer timer;
		public DownloadProgressTask(String viewName, View progressFill1,
				View progressFill2, View progressFill3,
				RelativeLayout downloadedProgressView,
				RelativeLayout downloadedItem, ProximaNovaTextView recsCount, ProximaNovaTextView downloadProgressTxtView, ProgressBar downloadIndicate, LinearLayout badgeContainer) {
			this.progressFill1 = progressFill1;
			this.progressFill2 = progressFill2;
			this.progressFill3 = progressFill3;
			this.downloadedProgressView = downloadedProgressView;
			this.count = 0;
			this.viewName = viewName;
			this.downloadedItem = downloadedItem;
			this.recsCount = recsCount;
			this.downloadProgressTxtView = downloadProgressTxtView;
			this.downloadIndicate = downloadIndicate;
			this.badgeContainer = badgeContainer;
		}

		@Override
		public void run() {
			((AppCompatActivity) context).runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
					// Looks up the STATUS column of the view_details row whose TABLE_NAME equals
					// this view's name.
					String status = dbHelper.readValueFromTableBasedOnColumnValue("view_details", "TABLE_NAME", viewName, "STATUS");
					recsCount.setText(""+ZOHOCreator.getRecordDBHelper().getRowsCount(viewName));
					// INVISIBLE keeps the badge's space while the spinner shows, so the row does
					// not shift on each tick.
					badgeContainer.setVisibility(View.INVISIBLE);
					downloadIndicate.setVisibility(View.VISIBLE);
					// A status of "1" marks the download as complete; any other value keeps
					// polling.
					if(status.equals("1")){
						downloadIndicate.setVisibility(View.GONE);
						badgeContainer.setVisibility(View.VISIBLE);
						// cancel stops this task's future runs; cancelling the Timer ends its
						// thread.
						cancel();
						timer.cancel();
					}
				}
			});
		}
	}
	/**
	 * Polls one table's record count and updates a progress bar and text. It hides the progress
	 * panel once that table's STATUS becomes "1".
	 */
	class EnquireRecordsCountTask extends TimerTask{
		private TextView dispProgress;
		private ProgressBar progressBar;
		private LinearLayout downloadedProgressView;
		String tableName  = "";
		public EnquireRecordsCountTask(String tableName, TextView dispProgress,ProgressBar progressBar,
				LinearLayout downloadedProgressView) {
			this.tableName = tableName;
			this.dispProgress = dispProgress;
			this.progressBar = progressBar;
			this.downloadedProgressView = downloadedProgressView;
		}

		@Override
		public void run() {
			((AppCompatActivity) context).runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
					int recordsCount = dbHelper.getRowsCount(tableName);
					// Integer percentage of 2000 records. For example, 500 records gives 500 * 100
					// / 2000 = 25, and 150 gives 7.
					int progress = recordsCount * 100 / 2000;
					dispProgress.setText(recordsCount+" records converted to native mobile format. Please check after sometime.");
					progressBar.setProgress(progress);
					// Replaces the adapter's shared map, so later getView calls read this fresh
					// copy.
					downloadedViews = dbHelper.getDownloadedViewDetails("view_details");
					HashMap<String, String> tableRecord = downloadedViews.get(tableName);
					// The fresh map must contain tableName, or this lookup fails.
					if(downloadedViews.get(tableName).get("STATUS").equals("1")){
						progressBar.setProgress(100);
						downloadedProgressView.setVisibility(View.GONE);
					}
				}
			});
		}

	}
}
