/*
 * Takes a report view handed over through MobileUtil's user-object store and, on a background
 * executor, stores its fetched XML records in a per-report cache table through the records DB
 * helper shared by ZOHOCreator. A first page replaces the report's table and its row in
 * auto_cache_view_details, and may also save the response metadata to an XML file. A load-more
 * page only appends rows. Each job ends by calling stopSelf with its own start id.
 */
package com.zoho.creator.a;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.zoho.creator.jframework.XMLParser;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Background service that writes a fetched report's records into a local cache table, then stops
 * itself. Only one job runs per start, and jobs run one at a time on a background thread.
 */
public class CacheViewService extends Service {

	private static final String TAG = "CacheService";

	/**
	 * Static, so one queue serves every instance of the service. The Thread built in
	 * onStartCommand is passed only as a Runnable, so the executor's worker calls its run method
	 * and the Thread itself is never started.
	 */
	private static final ExecutorService JOB_EXECUTOR = Executors.newSingleThreadExecutor();

	@Override
	public void onCreate() {
		Log.i(TAG, "Service onCreate");
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		Log.i(TAG, "Service onStartCommand");

		// The parse and the database writes run off the main thread. Jobs run one at a time, in
		// the order their start commands arrived.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The view is handed over through MobileUtil's user-object store, not through the
				// intent. Without a view there is nothing to cache.
				ZCView view = (ZCView) MobileUtil.getUserObject("CACHEDZCVIEW");
				// stopSelf(startId) stops the service only if no later start command has arrived,
				// so an early return here leaves the service running when newer starts are queued.
				if (view == null) {
					stopSelf(startId);
					return;
				}
				String appLinkName = intent.getStringExtra("APP_LINK_NAME");
				String appOwner = intent.getStringExtra("APP_OWNER");
				String viewLinkName = intent.getStringExtra("COMP_LINK_NAME");

				ZCView zcView = new ZCView(view.getAppOwner(), view.getAppLinkName(), "view", view.getComponentName(),
						view.getComponentLinkName());
				zcView.addColumns(view.getColumns());
				zcView.addFilters(view.getFilters());
				zcView.setSelectedCustomFilter(view.getSelectedCustomFilter());
				zcView.setGroupByColumns(view.getGroupByColumns());
				zcView.setSortByColumns(view.getSortByColumns());

				String recordsString = view.getRecordsString();
				// The records text is kept in a local and cleared on the shared view object, so
				// the view no longer holds it once this job has taken it.
				view.setRecordsString(null);
				boolean isMoreRecords = false;
				// Load more is true only when the ISLOADMORE extra exists and is true. A missing
				// extra means a first page.
				if (intent.hasExtra("ISLOADMORE") && intent.getBooleanExtra("ISLOADMORE",false)) {
					isMoreRecords = true;
				}
				ZCView dummyView = view;

				// When no helper is registered yet, one is created on this service's context and
				// registered, then read back so later code uses the registered instance.
				ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
				if (recordsDBHelper == null) {
					RecordsDBHelper dbHelper = new RecordsDBHelper(CacheViewService.this);
					ZOHOCreator.setRecordsDBHelper(dbHelper);
					recordsDBHelper = ZOHOCreator.getRecordDBHelper();
				}

				final String recordStart = intent.getStringExtra("START");
				final String recordEnd = intent.getStringExtra("END");

				List<ZCColumn> zcColumns = view.getColumns();
				// For owner o1, app crm and report leads, the table is zc_o1_crm_leads_cache and
				// the file is zc_o1_crm_leads_cache.xml in the app's files directory.
				final String linkNameForTable = "zc_" + view.getAppOwner() + "_" + view.getAppLinkName() + "_"
						+ view.getComponentLinkName() + "_cache";
				File f = new File(getFilesDir() + "/zc_" + view.getAppOwner() + "_" + view.getAppLinkName() + "_"
						+ view.getComponentLinkName() + "_cache.xml");
				List<String> tableNamesList = recordsDBHelper
						.getListOfAvailableTableNamesForOfflineViews("auto_cache_view_details");
				long startTimeInMillis = System.currentTimeMillis();

				// Nothing is written when the records text is null or empty, and the service still
				// stops below.
				if (view != null && recordsString != null && recordsString.length() > 0) {
					// A first page replaces any earlier cache, so its details row and table are
					// removed before a new table is created. A load-more page keeps the table and
					// appends to it.
					if (tableNamesList.contains(linkNameForTable) && !isMoreRecords) {
						recordsDBHelper.deleteRow("auto_cache_view_details", linkNameForTable);
						recordsDBHelper.dropTable(linkNameForTable);
					}
					if (!isMoreRecords) {
						recordsDBHelper.createTable(linkNameForTable, dummyView, zcColumns);
						recordsDBHelper.insertViewCacheDetails(linkNameForTable, view,
								ZOHOCreator.getCurrentApplication().getAppName());
						Document toReturn = null;
						toReturn = ZOHOCreator.stringToDocument(recordsString);
						NodeList nl = toReturn.getChildNodes();
						
						boolean isMetaDataAvailable = false;
						// Looks for a metadata element directly under a top-level response
						// element. The outer loop stops at the first response that has one.
						for (int i = 0; i < nl.getLength(); ++i) {
							Node responseNode = nl.item(i);
							if (responseNode.getNodeName().equals("response")) {
								NodeList responseNodes = responseNode.getChildNodes();
								for (int j = 0; j < responseNodes.getLength(); j++) {
									if (responseNodes.item(j).getNodeName().equals("metadata")) {
										isMetaDataAvailable = true;
										break;
									}
								}
								if (isMetaDataAvailable) {
									break;
								}
							}
						}
						
						// With metadata present, the document minus its records element is
						// serialized and written to the cache file, so metadata is kept apart from
						// the rows in the table.
						if (isMetaDataAvailable) {
							Document dummy = ZOHOCreator.removeElementFromViewDocument(toReturn, "records");
							String dummyStr = ZOHOCreator.getString(dummy);
							ZOHOCreator.writeResponseToFile(dummyStr, f);
						}
						
						
					}
					// Runs for both first and load-more pages, parsing the records text and
					// inserting its rows into the cache table using the report's columns.
					int countAfterReponse = XMLParser.domParseAndInsertRecord(recordsString, dummyView,
							view.getRecordsCount(), linkNameForTable, dummyView.getRecordsCount(), 0,
							zcColumns, true);
					
				}
				stopSelf(startId);
			}
		});
		JOB_EXECUTOR.execute(thread);
		// START_NOT_STICKY means the system does not recreate the service to redeliver this start
		// if the process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "Service onBind");
		// Returning null means clients cannot bind, so the service can only be started.
		return null;
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "Service onDestroy");
	}
}
