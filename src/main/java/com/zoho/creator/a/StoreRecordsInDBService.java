/*
 * Downloads a report's records into a local database on a background thread while a floating
 * download button is shown on the main thread. onStartCommand chooses between two paths using
 * ZOHOCreator.is_Save_Offline_Enabled. In the first, newDownloadProcess hands the work to
 * MobileUtil.saveReportOffline, and the static viewTableNamesList allows one running download per
 * table name. In the second, a copy of the view stored under "ZCVIEW" is fetched in pages of 200
 * through storeRecordsFromNetwork, and view_details STATUS is set to "1" after success or to "2"
 * when a caught exception occurs. onTaskRemoved cancels the notifications for the tables still
 * listed.
 */
package com.zoho.creator.a;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StoreRecordsInDBService extends Service{


	private static final String TAG = "HelloService";

	/**
	 * Table names of downloads in progress on the offline path, shared by every thread and service
	 * instance; each access is synchronized on the set itself.
	 */
	private static Set<String> viewTableNamesList = new HashSet<String>();
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "Service onCreate");

	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		Log.i(TAG, "Service onStartCommand");
		if(ZOHOCreator.is_Save_Offline_Enabled) {
			// The download runs on its own thread so that onStartCommand returns at once.
			Thread newDownloadProcess = new Thread(new Runnable() {
				
				@Override
				public void run() {
					newDownloadProcess(intent, flags, startId);
				}
			});
			newDownloadProcess.start();
		} else {
			Thread downloadRunnable=new Thread(new Runnable() {

	    		@Override
	    		public void run() {
					ZCView zcView;
			    	String appLinkName,appOwner,componentLinkName;
			    	// A ZCView must already be stored under "ZCVIEW", because its columns, filters
			    	// and sorting are read from it below.
			    	zcView = (ZCView)MobileUtil.getUserObject("ZCVIEW");
			    	appLinkName = intent.getStringExtra("APP_LINK_NAME");
			    	appOwner = intent.getStringExtra("APP_OWNER");
			    	componentLinkName = intent.getStringExtra("COMP_LINK_NAME");
			    	// The copy takes owner, app and component names from the intent and everything
			    	// else from the stored view.
			    	final ZCView dummyView = new ZCView(appOwner, appLinkName, "view", componentLinkName, componentLinkName);
			    	dummyView.addColumns(zcView.getColumns());
			    	dummyView.addFilters(zcView.getFilters());
			    	dummyView.setSelectedCustomFilter(zcView.getSelectedCustomFilter());
			    	dummyView.setGroupByColumns(zcView.getGroupByColumns());
			    	dummyView.setSortByColumns(zcView.getSortByColumns());
			    	MobileUtil.createSearchOperatorMap(getApplicationContext());
			    	ZCRecordsDBHelper recDBHelper = ZOHOCreator.getRecordDBHelper();
					final boolean isResuming = intent.getBooleanExtra("RESTART", false);
					String tableName;
					if(!isResuming)
			    	{
						String startValue,endValue;
						startValue=intent.getStringExtra("START");
						endValue=intent.getStringExtra("END");
						List<ZCColumn> columns = zcView.getColumns();
						// New tables start as "zc_" plus the component link name, and view_details
						// is checked for names already taken.
						tableName = "zc_"+componentLinkName;
						List<String> tablesList =recDBHelper.getListOfAvailableTableNamesForOfflineViews("view_details");
						int i=1;
						// Find a table name not yet used by another offline view by appending a counter
						while(tablesList.contains(tableName)){
							// Any "-zcCustFilter-" suffix is cut off before a counter is added.
							if(tableName.contains("-zcCustFilter-")){
								int colonIndex = tableName.indexOf("-zcCustFilter-");
								tableName = tableName.substring(0, colonIndex);
							}
							
							// For example, if "zc_orders" is taken it becomes "zc_orders1". If
							// that is also taken, every '1' is replaced with a space, the result
							// goes through removeSpace, and 2 is appended.
							if(tableName.indexOf(i+"")!=-1){
								int charIndex = tableName.indexOf(""+i);
								i = i+1;
								tableName = ZOHOCreator.removeSpace(tableName.replace(tableName.charAt(charIndex), ' '));
								tableName = tableName + i;
							}
							else{
								tableName = tableName + i;
							}
						}
				    	// The total (END) and start index (START) saved here are read back by the
				    	// resume branch below.
				    	recDBHelper.createTable(tableName, zcView, columns);
				    	recDBHelper.insertViewDetails(tableName, zcView, ZOHOCreator.getCurrentApplication());
				    	recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", ""+endValue,"TOTAL_RECORDS_COUNT",tableName);
						recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", ""+startValue,"START_INDEX",tableName);
			    	}
					else {
						tableName = intent.getStringExtra("TABLE_NAME"); 
					}
					
					// The anonymous Runnables below need an effectively final copy of the name.
					final String tableNameCopy = tableName;
			    	
			    	try {
						if(!isResuming)
						{
							String startValue,endValue;
							startValue=intent.getStringExtra("START");
							endValue=intent.getStringExtra("END");
							// The floating button is UI, so it is shown and removed on the main
							// looper.
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									 MobileUtil.showFloatingButtonForDownload(StoreRecordsInDBService.this, tableNameCopy);
								}
							});
							// START is shifted by one for the first record to fetch. For example,
							// START "0" with END "500" fetches records 1 to 500 in pages of 200.
							ZOHOCreator.storeRecordsFromNetwork(dummyView, Integer.parseInt(startValue)+1, 200, Integer.parseInt(endValue), tableName);
							if(recDBHelper!=null)
							{
								recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "1", "STATUS", tableName);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										MobileUtil.detachFloatingButtonForDownload(tableNameCopy);
								
									}
								});
								if(intent.getBooleanExtra("RESTART", false)){
									int rowsCount=recDBHelper.getRowsCount(tableName);
									recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", ""+rowsCount,"DOWNLOADED_COUNT",tableName );
								}
							}
						}
						else
						{
							ZOHOCreator.getRecordDBHelper();
							appLinkName = intent.getStringExtra("APP_LINK_NAME");
							appOwner = intent.getStringExtra("APP_OWNER");
							componentLinkName = intent.getStringExtra("COMP_LINK_NAME");
							ZCView customView = dummyView;
							int downloadedRowsCount = recDBHelper.getRowsCount(tableName);
							// Both values come from view_details as written when the table was
							// created, so a table missing from it cannot be resumed.
							String totalRecCount = recDBHelper.getValueOfColumnFromViewDetails("TOTAL_RECORDS_COUNT", tableName);
							int startValue = Integer.parseInt(recDBHelper.getValueOfColumnFromViewDetails("START_INDEX", tableName));
							// When resuming, the start moves past the rows already stored. For
							// example, START_INDEX 0 with 50 rows stored gives 51. Here the start
							// is shifted by one, like the first run.
							startValue=startValue+1;
							if(downloadedRowsCount>0){
								startValue=startValue+downloadedRowsCount;
							}
							Handler handler = new Handler(Looper.getMainLooper());
							handler.post(new Runnable() {
								
								@Override
								public void run() {
									 MobileUtil.showFloatingButtonForDownload(StoreRecordsInDBService.this, tableNameCopy);
								}
							});
							// Resumes from the computed start up to the stored total, in pages of
							// 200.
							ZOHOCreator.storeRecordsFromNetwork(customView,startValue,200,Integer.parseInt(totalRecCount),tableName);
							if(recDBHelper!=null)
							{
								recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "1", "STATUS", tableNameCopy);
								handler.post(new Runnable() {
									
									@Override
									public void run() {
										MobileUtil.detachFloatingButtonForDownload(tableNameCopy);
									}
								});
							}
						}
				    	
					} 
		    		catch (ZCException e) {
		    			// Each caught failure sets STATUS to "2" and removes the button, and the
		    			// service still stops below. Other exceptions are not caught here.
		    			detachfloatButton(recDBHelper, tableNameCopy);
					}catch(NumberFormatException num){
						detachfloatButton(recDBHelper, tableNameCopy);
					} catch (CloneNotSupportedException e) {
						detachfloatButton(recDBHelper, tableNameCopy);
					}
			    	
			    	// Stops the service after every caught outcome of this single download.
			    	stopSelf();
	    		}
	    				
	    	});
	    	downloadRunnable.start();
		}
		
		
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		// Notifications are tagged with the table name and use id 1001, so every download still in
		// the set has its notification cancelled.
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		if(notificationManager!=null)
		{
			synchronized (viewTableNamesList) {
				for (String tableName:viewTableNamesList) {
					notificationManager.cancel(tableName,1001);
				}
			}
		}
	}
	
    /**
     * Called from the catch blocks: it marks the table as failed and posts removal of its button
     * to the main thread.
     */
    private void detachfloatButton(ZCRecordsDBHelper recDBHelper,final String tableNameCopy){
    	recDBHelper.updateValuesInOfflineViewsDetailTable("view_details", "2", "STATUS", tableNameCopy);
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {

			@Override
			public void run() {
				MobileUtil.detachFloatingButtonForDownload(tableNameCopy);

			}
		});
    }
    
    private void newDownloadProcess(final Intent intent,final int flags,int startId){
        ZCView zcView;
        int viewCount = 0;
        String viewKey = null;
        // With ZCVIEW_COUNT 3 the view is read from "ZCVIEW_3", and with no count or 0 from
        // "ZCVIEW".
        if(intent.hasExtra("ZCVIEW_COUNT")) {
            viewCount = intent.getIntExtra("ZCVIEW_COUNT", 0);
        }
        
        viewKey = "ZCVIEW";
        if(viewCount > 0) {
            viewKey +=  "_"+viewCount;
        }
    	zcView = (ZCView)MobileUtil.getUserObject(viewKey);
    	ZCViewInterface viewInterface = (ZCViewInterface)MobileUtil.getUserObject("ZCVIEW_INTERFACE");
		String tableName = null;
    	final String appLinkName = intent.getStringExtra("APP_LINK_NAME"),appOwner = intent.getStringExtra("APP_OWNER"),componentLinkName = intent.getStringExtra("COMP_LINK_NAME");
    	final ZCView dummyView;
    	// If no view was stored, a bare view is built from the intent's names.
    	if(zcView == null) {
    	    dummyView = new ZCView(appOwner, appLinkName, "view", componentLinkName, componentLinkName);
    	} else {
    	    dummyView = zcView;
    	}
    	ZCRecordsDBHelper recDBHelper = ZOHOCreator.getRecordDBHelper();
		boolean isDownloadMediaFiles = intent.getBooleanExtra("IS_DOWNLOAD_MEDIA_FILES", false);
		boolean isResuming = intent.getBooleanExtra("RESTART", false);
		if(isResuming){
		    tableName = intent.getStringExtra("TABLE_NAME"); 
		}

		// tableName is only set when resuming. For a new download the derived name serves just as
		// the key for the running-download check, and null is passed on to saveReportOffline.
		String tempTableName = tableName;
		if(tempTableName == null) {
    		tempTableName = "zcViewOffline_"+appOwner+"_"+appLinkName+"_"+componentLinkName;
		}
		
		// Skip if a download for this view is already running
		synchronized (viewTableNamesList) {
			if(viewTableNamesList.contains(tempTableName))
			{
				return;
			}
			else
			{
				viewTableNamesList.add(tempTableName);
			}
		}
    	

		try {
		    String recordsCount = null,status = null;
		    if(!isResuming)
		    {
		        recordsCount=intent.getStringExtra("TOTAL_RECORDS_COUNT");
		    }
		    else
		    {
		        // When resuming, the total, status and media flag come from view_details instead
		        // of the intent.
		        recordsCount=recDBHelper.getValueOfColumnFromViewDetails("TOTAL_RECORDS_COUNT", tempTableName);
		        status=recDBHelper.getValueOfColumnFromViewDetails("STATUS", tempTableName);
		        String isDwnldMediaFiles = recDBHelper.getValueOfColumnFromViewDetails("FILES_DOWNLOAD_STATUS", tempTableName);
		        // "-1" turns media file download off, and any other stored value turns it on.
		        if(isDwnldMediaFiles.equals("-1"))
		        {
		            isDownloadMediaFiles = false;
		        }
		        else
		        {
		            isDownloadMediaFiles = true;
		        }
		        
		        // If the records are complete and media is wanted, only the file download is
		        // started, and saveReportOffline is skipped because the status is "1".
		        if(isDownloadMediaFiles && "1".equals(status)){
		            Intent i = new Intent(this, FileDownloadService.class);
		            i.putExtra("TABLE_NAME",tableName);
		            i.putExtra("APP_LINK_NAME",appLinkName);
		            i.putExtra("APP_OWNER",appOwner);
		            i.putExtra("COMPONENT_TYPE","view");
		            i.putExtra("TOTAL_RECORDS_COUNT",recordsCount);
		            startService(i);
		        }
		    }
		    // Runs for a new download (null status) or a status of "0" or "2". A missing or
		    // non-numeric count throws and lands in the catch below.
		    if(status == null || status.equals("0") || status.equals("2")){
		        MobileUtil.saveReportOffline(this,dummyView,Integer.parseInt(recordsCount),isResuming,tableName,isDownloadMediaFiles, viewInterface);
		    }
		
		} catch (Exception e) {
			// Any failure removes the saved view and is only logged.
			ZOHOCreator.removeSavedZCView(dummyView);
			e.printStackTrace();
		}
		
		// Clears the stored view so that a later request does not reuse it.
		MobileUtil.setUserObject(viewKey, null);
		
		synchronized (viewTableNamesList) {
			viewTableNamesList.remove(tempTableName);
			// The service stops itself only when no other download is still running.
			if(viewTableNamesList.isEmpty())
			{
					stopSelf();
			}
		}
    }

}
