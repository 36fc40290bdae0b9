/*
 * Loads, in the background, the list the activity shows for the selected navigation section, and
 * keeps the application list and user across recreation. groupPosition picks the section and
 * childPosition the entry inside it. doInBackground fetches the matching data from ZOHOCreator or
 * MobileUtil and stores it in this activity's fields. onSaveInstanceState writes the app list and
 * user to the bundle, and while isSavedinstanceState is true doInBackground fetches nothing and
 * only clears the flag.
 */
package com.zoho.creator.a;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import com.zoho.creator.jframework.ZCAppList;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCNavList;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCSharedGroup;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener, ZCTaskInvoker, OnRefreshListener {

	/**
	 * Section index: 0 personal apps, 1 shared apps, 2 workspace apps, 3 frequently visited, 4
	 * recently visited, 5 offline views, 6 offline component entries, 7 downloaded views, 8
	 * notifications.
	 */
	private int groupPosition = 0;
	/**
	 * Entry within the section; for shared apps 0 means all shared apps and n means shared group
	 * n-1.
	 */
	private int childPosition = 0;
	private List<ZCApplication> zcApplicationList = new ArrayList<ZCApplication>();
	/**
	 * When true, the next doInBackground call skips every fetch and resets this to false.
	 */
	private boolean isSavedinstanceState = false;
	private ZOHOUser zohoUser = null;
	private List<AccessedComponents> accessedComponentsList = new ArrayList<AccessedComponents>();
	private List<AccessedComponents> componentsList = new ArrayList<AccessedComponents>();
	private HashMap<String, HashMap<String, String>> offlineStoredView = new HashMap<String, HashMap<String, String>>();
	private HashMap<String, HashMap<String, List<String>>> unSyncedRecList = new HashMap<String, HashMap<String, List<String>>>();
	HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<String, HashMap<String, String>>();
	
	
	
	/**
	 * Stores the loaded application list and the current user in the
	 * instance state bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the ones read back when the saved state is restored.
		outState.putParcelableArrayList("ZCAPPLICATIONLIST", (ArrayList) zcApplicationList);
		outState.putParcelable("ZOHOUSER", zohoUser);
	}

	int getGroupPosition() {
		return groupPosition;
	}

	int getChildPosition() {
		return childPosition;
	}

	
	private ZCRecord record = null;
	private ZCNavList navigationListForApps = null;
	private boolean isPullToRefreshRunning = false;
	private boolean isZohoCreator = false;
	private List<ZCNotification> zcNotifications = new ArrayList<ZCNotification>();
	private boolean isFailedEntries = false;
	private HashMap<String, List<ZCComponent>> compHashMap = null; 
	private boolean isNetworkAvailableOnstart = false;
	private List<String> workspaceAppsList = null;
	private List<ZCSharedGroup> sharedAppsList = null;
	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		// Network state is sampled once at the start of each background run.
		isNetworkAvailableOnstart = MobileUtil.isNetworkAvailable(AppListActivity.this);
		if (!isSavedinstanceState) {
			ZCAppList zcAppList = null;
			
			if (!MobileUtil.isEditSupportUser()) {
				ZCNavList fetchedNavigationList = ZOHOCreator.getNavigationListForApps(isPullToRefreshRunning);
				ZOHOCreator.setCurrentNavigationListForApps(fetchedNavigationList);
			}

			// The announcement is fetched only when the production property is "true", the network
			// is up and the activity was reached from splash or login; only its first record is
			// kept.
			if(ZOHOCreator.getUserProperty("production")!=null && ZOHOCreator.getUserProperty("production").equals("true")){
				if(MobileUtil.isNetworkAvailable(getContext())){
					if(MobileUtil.isFromSplash() || MobileUtil.isFromLogin()){
						if(MobileUtil.isFromLogin()){
						}
						ZCView toReturn = ZOHOCreator.getAnnouncementReport();
						List<ZCRecord> records = null;
						if(toReturn!=null)
							records = toReturn.getRecords();
						if(records!=null && records.size()>0){
							record = records.get(0);
						}
					}
				}
			}
				navigationListForApps = ZOHOCreator.getCurrentNavigationListForApps();
				boolean isNetworkAvailable = true;
				// Sections 0 to 2 load an app list, and getOfflinedApps returns the flag that
				// later decides whether that list replaces zcApplicationList.
				if (groupPosition == 0) {
					zcAppList = ZOHOCreator.getPersonalApplicationList(isPullToRefreshRunning);
					isNetworkAvailable = getOfflinedApps(zcAppList, 0, 0);
				} else if (groupPosition == 1) {
					if (childPosition == 0) {
						zcAppList = ZOHOCreator.getSharedApplicationList(isPullToRefreshRunning);
						isNetworkAvailable = getOfflinedApps(zcAppList, 1, 0);
					} else {

						// Example: childPosition 2 fetches apps of sharedAppsList.get(1), because
						// index 0 is taken by the all-shared entry.
						sharedAppsList = navigationListForApps.getSharedWithGroupList();

						zcAppList = ZOHOCreator.getSharedApplicationList(sharedAppsList.get(childPosition - 1),
								isPullToRefreshRunning);
						isNetworkAvailable = getOfflinedApps(zcAppList, 1, childPosition - 1);
					}
				} else if (groupPosition == 2) {
					zcApplicationList.clear();
					workspaceAppsList = navigationListForApps.getSharedWithWorkSpaceList();
					// With no workspaces zcAppList stays null, so the list cleared above stays
					// empty.
					if (workspaceAppsList.size() > 0) {
						zcAppList = ZOHOCreator.getWorkspaceApplicationList(workspaceAppsList.get(childPosition),
								isPullToRefreshRunning);
						isNetworkAvailable = getOfflinedApps(zcAppList, 1, childPosition - 1);
					}
				}

				// for accessed components
				else if (groupPosition == 3) {
					zcApplicationList.clear();
					// Sets the accessed-components mode in ZOHOCreator before the frequently
					// visited list is read.
					ZOHOCreator.setAccessedComponents(true);
					accessedComponentsList = MobileUtil.getfrequentlyVisited(this);
					componentsList.clear();
					// componentsList is refilled from scratch so earlier entries never linger.
					componentsList.addAll(accessedComponentsList);
				} else if (groupPosition == 4) {
					zcApplicationList.clear();
					accessedComponentsList = MobileUtil.getRecentlyVisited(this);
					componentsList.clear();
					componentsList.addAll(accessedComponentsList);

				} else if (groupPosition == 5) {
					zcApplicationList.clear();
					componentsList.clear();
					offlineStoredView = MobileUtil.geViewsStoredInOffline(this);

				} else if(groupPosition == 6){
					zcApplicationList.clear();
					componentsList.clear();
					// The current network state is passed to the offline component query as
					// isFailedEntries.
					isFailedEntries = MobileUtil.isNetworkAvailable(this);
					compHashMap = ZOHOCreator.getRecordDBHelper().getOfflinedComponentList(isFailedEntries);
					unSyncedRecList = MobileUtil.getUnsyncedFormsList();
				} else if(groupPosition == 7){
					zcApplicationList.clear();
					componentsList.clear();
					downloadedViews = ZOHOCreator.getRecordDBHelper().getDownloadedViewDetails("view_details");
				}else if (groupPosition == 8) {
					zcApplicationList.clear();
					// Notifications are fetched only when a user is known; otherwise the previous
					// list is kept.
					if(zohoUser!=null)
						zcNotifications = ZOHOCreator.getNotificationsList(zohoUser.getId(),MobileUtil.isNetworkAvailable(AppListActivity.this),false);
				}
				// The displayed app list is replaced only when a list was fetched and
				// getOfflinedApps allowed it.
				if (zcAppList != null && isNetworkAvailable) {
					zcApplicationList = zcAppList.getApps();
					// Find the owner of an app opened through a link: shared apps first,
					// then workspaces, otherwise fall back to the personal apps.
					if (zcApplicationList != null && isZohoCreator && groupPosition == 1) {
						String appOwnerName = getIntent().getStringExtra("APPOWNERNAMETHROUGHLINK");
						boolean isAppOwnerFound = false;
						if (appOwnerName != null && appOwnerName.length() > 0) {
							for (int i = 0; i < zcApplicationList.size(); i++) {
								if (zcApplicationList.get(i).getAppOwner().equals(appOwnerName)) {
									isAppOwnerFound = true;
									break;
								}
							}
							if (navigationListForApps != null && !isAppOwnerFound) {
								List<String> wrkspaceLst = navigationListForApps.getSharedWithWorkSpaceList();
								for (int i = 0; i < wrkspaceLst.size(); i++) {
									String wrkspceOwnerName = wrkspaceLst.get(i);
									if (wrkspceOwnerName.equals(appOwnerName)) {
										isAppOwnerFound = true;
										// A matching workspace moves the selection to section 2 at
										// that workspace's index.
										groupPosition = 2;
										childPosition = i;
										ZOHOCreator.getWorkspaceApplicationList(wrkspceOwnerName, isPullToRefreshRunning);
										break;
									}
								}
							}
							if (!isAppOwnerFound) {
								// Fallback when the owner appears nowhere: switch to the personal
								// apps section.
								groupPosition = 0;
								ZOHOCreator.getPersonalApplicationList(isPullToRefreshRunning);
							}
						}
					}
				}
			}
		
			// Cleared so that the next run fetches fresh data.
			isSavedinstanceState = false;
	}
	
}
