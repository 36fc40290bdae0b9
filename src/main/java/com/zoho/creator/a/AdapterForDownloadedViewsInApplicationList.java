/*
 * Lists downloaded views, each given as a string map holding a display name, a millisecond
 * TIME_STAMP and link-name keys. getView shows the download time and starts a spinner for a row
 * when a view with the same app link name, owner and component link name has STATUS "0". Each
 * spinner is driven by a Timer whose DownloadProgressTask reads the record database every second
 * on the UI thread. When the status becomes "1", the task hides the spinner and stops. pollTasks
 * maps each ProgressBar to its running task, so a recycled row cancels its old poll before
 * starting a new one.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZOHOCreator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdapterForDownloadedViewsInApplicationList extends ArrayAdapter<HashMap<String, String>>{
	
	private Context context = null;
	private List<HashMap<String, String>> downloadViewsList = null;
	private LayoutInflater inflator = null;
	/**
	 * Keyed by ProgressBar instance. A recycled row reuses its ProgressBar, so the entry found for
	 * it is the poll started for whatever row the view showed before.
	 */
	private final HashMap<ProgressBar, DownloadProgressTask> pollTasks = new HashMap<ProgressBar, DownloadProgressTask>();
	
	public AdapterForDownloadedViewsInApplicationList(Context context, @SuppressWarnings("hiding") List<HashMap<String, String>> downloadViewsList) {
		super(context, 0, downloadViewsList);
		this.context = context;
		this.downloadViewsList = downloadViewsList;
		inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return downloadViewsList.size();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = inflator.inflate(R.layout.list_view_item_downloads, null);
		} else {
			v = convertView;
		}
		ProximaNovaTextView title = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_title_view);
		ProximaNovaTextView subtitle = (ProximaNovaTextView) v.findViewById(R.id.list_item_entry_summary_view);
		ProgressBar downloadIndicate = (ProgressBar) v.findViewById(R.id.progressBarDownloadIndicate);
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.pausedDownloadIndicator);
		downloadIndicate.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
		subtitle.setVisibility(View.GONE);
		title.setTextStyle(ProximaNovaTextStyle.NORMAL);
		subtitle.setTextStyle(ProximaNovaTextStyle.LIGHT);
		ZOHOCreator.getRecordDBHelper();
		HashMap<String, String> downloadedViewMap = downloadViewsList.get(position);
		String timeStamp = downloadedViewMap.get("TIME_STAMP");
		// TIME_STAMP is parsed as epoch milliseconds and formatted in the default time zone. A
		// missing or non-numeric value makes parseLong throw.
		long timeVal = Long.parseLong(timeStamp);
		Date date = new Date(timeVal);
		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String dateText = df2.format(date);
		subtitle.setText("Downloaded at " + dateText);
		
		title.setText(downloadedViewMap.get("VIEW_DISP_NAME"));
		
		String appLnkName = downloadedViewMap.get("APP_LINK_NAME");
		String appOwner = downloadedViewMap.get("APP_OWNER");
		String compLnkName = downloadedViewMap.get("COMP_LINK_NAME");

		// The spinner is hidden and any earlier poll for this bar is cancelled before a new one
		// may start. Without this, two timers would drive the same bar.
		downloadIndicate.setVisibility(View.GONE);
		DownloadProgressTask previousTask = pollTasks.remove(downloadIndicate);
		if (previousTask != null) {
			previousTask.timer.cancel();
		}
		
		// Scans the whole list for entries with the same app link name, owner and component link
		// name. The first match with STATUS "0" starts polling on its TABLE_NAME, and the loop
		// stops, so each row gets at most one timer.
		for (int i = 0; i < downloadViewsList.size(); i++) {
			
			HashMap<String, String> viewDetails = downloadViewsList.get(i);
			String innerappLnkName = viewDetails.get("APP_LINK_NAME");
			String innerappOwner = viewDetails.get("APP_OWNER");
			String innercompLnkName = viewDetails.get("COMP_LINK_NAME");
			String tableName = viewDetails.get("TABLE_NAME");
			
			if ((innerappLnkName.equals(appLnkName)) && (innerappOwner.equals(appOwner)) && (innercompLnkName.equals(compLnkName))) {
				String status = viewDetails.get("STATUS");
				if (status.equals("0")) {
					downloadIndicate.setVisibility(View.VISIBLE);
					Timer timer = new Timer();
					// Polls every second from now; a row's earlier Timer is cancelled before a new
					// one starts.
					DownloadProgressTask task = new DownloadProgressTask(tableName,downloadIndicate);
					task.timer = timer;
					pollTasks.put(downloadIndicate, task);
					timer.schedule(task, 0, 1000);
					break;
				}
				
			}
			
		}
		
		return v;
	}
	
	/**
	 * The timer field is set after construction but before scheduling, so run can cancel its own
	 * Timer.
	 */
	class DownloadProgressTask extends TimerTask {
		
		private String viewName = null;
		private ProgressBar downloadIndicate;
		Timer timer;

		public DownloadProgressTask(String viewName, ProgressBar progressBarDownloadIndicate) {
			this.viewName = viewName;
			this.downloadIndicate = progressBarDownloadIndicate;
		}

		/**
		 * Runs on the Timer thread. The database read and view changes are posted to the UI
		 * thread, which requires context to be an AppCompatActivity.
		 */
		@Override
		public void run() {
			
			((AppCompatActivity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Reads STATUS from the view_details row whose TABLE_NAME equals viewName.
					// Only "1" ends polling; any other value lets the next tick check again.
					String isDownloadComplete = ZOHOCreator.getRecordDBHelper().readValueFromTableBasedOnColumnValue("view_details", "TABLE_NAME", viewName, "STATUS");
					if (isDownloadComplete.equals("1")) {
						downloadIndicate.setVisibility(View.GONE);
						// Cancelling the task stops further runs, and its Timer thread is ended.
						DownloadProgressTask.this.cancel();
						timer.cancel();
						// The map entry is removed only if it still points to this task, because
						// getView may already have stored a newer task for the same bar.
						if (pollTasks.get(downloadIndicate) == DownloadProgressTask.this) {
							pollTasks.remove(downloadIndicate);
						}
					}

				}
			});
			
		}

	}
	
}
