/*
 * Shows downloaded views in sections, one per key in appLinkNameLst. Each section's rows come from
 * viewInfoMap under that key, and its header text comes from appNamesMap and is rendered as HTML.
 * The constructor reads a snapshot of the view_details table once. Each item view compares its row
 * with that snapshot and starts a one-second polling Timer while a matching view has STATUS "0".
 * The Timer is stored as the ProgressBar's tag, so a recycled row cancels it before starting
 * another.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZOHOCreator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

public class AdapterForDownloadedViewsList extends SectionedBaseAdapter {
	private LayoutInflater inflator;
	private Context context;
	private List<String> appLinkNameLst = new ArrayList<String>();
	private HashMap<Integer, HashMap<String, String>>  viewDetailsMap = new HashMap<Integer, HashMap<String, String>>();
	private HashMap<String, String> appNamesMap = new HashMap<String, String>();
	private HashMap<String, List<HashMap<String, String>>> viewInfoMap = new HashMap<String, List<HashMap<String, String>>>();
	private View v;
	/**
	 * Loaded once in the constructor. A status change in the table after that does not affect
	 * which rows start polling until a new adapter is built. Its keys are what the polling task
	 * looks up in the TABLE_NAME column.
	 */
	private HashMap<String, HashMap<String, String>> downloadedViews;
	
	public AdapterForDownloadedViewsList (Context context, List<String> appLinkNameLst, HashMap<String, List<HashMap<String, String>>> viewInfoMap, HashMap<String, String> appNamesMap) {
			this.context = context;
			this.appLinkNameLst = appLinkNameLst;
			this.viewInfoMap = viewInfoMap;
			this.appNamesMap = appNamesMap;
			for (int m = 0; m < appLinkNameLst.size(); m++) {
				String[] splitLnkNames = appLinkNameLst.get(m).split("-zcamma-");
			}
			downloadedViews = ZOHOCreator.getRecordDBHelper().getDownloadedViewDetails("view_details");
			inflator = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
    
    
    @Override
    public Object getItem(int section, int position) {
        // The section picks a key and the position indexes that key's list. A key missing from
        // viewInfoMap makes this throw a NullPointerException, and the same holds for
        // getCountForSection and getItemView.
        return viewInfoMap.get(appLinkNameLst.get(section)).get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return appLinkNameLst.size();
    }

    @Override
    public int getCountForSection(int section) {
        return viewInfoMap.get(appLinkNameLst.get(section)).size();
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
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
		HashMap<String,String> map = viewDetailsMap.get(position);
		List<HashMap<String, String>> viewsList = viewInfoMap.get(appLinkNameLst.get(section));
		// TIME_STAMP is epoch milliseconds. A missing or non-numeric value makes parseLong throw.
		String timeStamp = viewsList.get(position).get("TIME_STAMP");
		long timeVal = Long.parseLong(timeStamp);
		Date date = new Date(timeVal);
		SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		String dateText = df2.format(date);
		subtitle.setText("Downloaded at " + dateText);
		title.setText(viewsList.get(position).get("VIEW_DISP_NAME"));
		String appLnkName = viewsList.get(position).get("APP_LINK_NAME");
		String appOwner = viewsList.get(position).get("APP_OWNER");
		String compLnkName = viewsList.get(position).get("COMP_LINK_NAME");
		downloadIndicate.setVisibility(View.GONE);
		// The tag holds the Timer started the last time this view was bound. It is cancelled first
		// so a recycled view never drives two polls.
		if (downloadIndicate.getTag() instanceof Timer) {
			((Timer) downloadIndicate.getTag()).cancel();
			downloadIndicate.setTag(null);
		}
	
		Set set = downloadedViews.entrySet();
		Iterator i = set.iterator();
		// HashMap iteration order is unspecified. The loop stops at the first matching entry whose
		// STATUS is "0", so at most one Timer starts per bind.
		while(i.hasNext()) {
			@SuppressWarnings("unchecked")
			Map.Entry<String, HashMap<String, String>> pairs = (Map.Entry<String, HashMap<String, String>>)i.next();
			String key = pairs.getKey();
			HashMap<String, String> viewDetails = downloadedViews.get(key);
			String innerappLnkName = viewDetails.get("APP_LINK_NAME");
			String innerappOwner = viewDetails.get("APP_OWNER");
			String innercompLnkName = viewDetails.get("COMP_LINK_NAME");
			if ((innerappLnkName.equals(appLnkName)) && (innerappOwner.equals(appOwner)) && (innercompLnkName.equals(compLnkName))) {
				String status = viewDetails.get("STATUS");
				if (status.equals("0")) {
					downloadIndicate.setVisibility(View.VISIBLE);
					Timer timer = new Timer();
					downloadIndicate.setTag(timer);
					// Starts immediately and repeats every 1000 ms; a redraw of the row cancels
					// its previous Timer.
					DownloadProgressTask task = new DownloadProgressTask(key, downloadIndicate);
					task.timer = timer;
					timer.schedule(task, 0, 1000);
					break;
				}
			}
		}
		
		return v;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
    	 // This assigns the shared field v rather than a local variable, so the field holds
    	 // whichever header view was bound last.
    	 v = convertView;
			if (v == null) {
				v = inflator.inflate(R.layout.list_header_sectionlist, null);
			} else {
				v = convertView;
			}
			((ProximaNovaTextView) v.findViewById(R.id.list_header_title_sectionlist)).setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			((ProximaNovaTextView) v.findViewById(R.id.list_header_title_sectionlist)).setText(Html.fromHtml(appNamesMap.get(appLinkNameLst.get(section))));
			return v;
    }
    
/**
 * The timer field is assigned after construction and before scheduling, so run can stop its own
 * Timer. The null check allows for a task built without one.
 */
class DownloadProgressTask extends TimerTask {
	
		private String viewName;
		private ProgressBar downloadIndicate;
		private Timer timer;

		public DownloadProgressTask(String key, ProgressBar progressBarDownloadIndicate) {
			this.viewName = key;
			this.downloadIndicate = progressBarDownloadIndicate;
		}

		/**
		 * Runs on the Timer thread and posts the database read and view changes to the UI thread.
		 * This requires context to be an AppCompatActivity.
		 */
		@Override
		public void run() {
			
			((AppCompatActivity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					String isDownloadComplete = ZOHOCreator.getRecordDBHelper().readValueFromTableBasedOnColumnValue("view_details", "TABLE_NAME", viewName, "STATUS");
					// Only "1" ends polling. The tag is not cleared here, so a later bind calls
					// cancel on a Timer that is already cancelled, and that second cancel has no
					// effect.
					if (isDownloadComplete.equals("1")) {
						downloadIndicate.setVisibility(View.GONE);
						DownloadProgressTask.this.cancel();
						if (timer != null) {
							timer.cancel();
						}
					}

				}
			});
			
		}

	}
	
}
