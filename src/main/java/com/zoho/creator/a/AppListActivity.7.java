/*
 * Drives a screen that lists the user's applications and, depending on groupPosition, swaps in
 * lists of frequently visited, recently visited or downloaded components. onResume reads flags
 * held in MobileUtil's shared user objects, restarts the background task when the network
 * situation changed, and reloads whichever component list is active. Recently visited entries and
 * search results are grouped into date sections by the same two-pass routine, which also refills
 * mapPosition with flat list positions. Search matches text against componentsList, and tapping a
 * downloaded view opens a details screen with request code 998.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.zoho.creator.jframework.ZCAppList;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class AppListActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener,
		ZCTaskInvoker, OnRefreshListener {
	private ZCAsyncTask appTask;
	private ScrollView appListEmpty;
	private PullToRefreshLayout appListPullToRefreshLayout;
	private FrequentlyVisitedComponentsListAdapter frequentlyAccessedAdapter = null;
	private TextView textViewCancel;
	/**
	 * Chooses which list onResume shows: 3 reloads frequently visited components, 4 reloads
	 * recently visited ones, 1 and 2 keep a typed search visible, and any value but 7 shows the
	 * floating button.
	 */
	private int groupPosition = 0;
	private int childPosition = 0;
	private List<ZCApplication> zcApplicationList = new ArrayList<ZCApplication>();
	private ZOHOUser zohoUser = null;
	private AppArrayAdapter appListViewAdapter = null;
	private ListView appListView = null;
	private EditText editTxtSearch = null; 
	/**
	 * Copy of zcApplicationList, refilled in onResume when the app list is reloaded after a link
	 * name error.
	 */
	List<ZCApplication> temp = new ArrayList<ZCApplication>();
	private RelativeLayout dropdownsearchLayout = null;
	private RelativeLayout searchimageLayout = null;
	private RelativeLayout dropDownTextImageLayout = null;
	/**
	 * An empty string means no search is active; while it holds text, onResume leaves the current
	 * results on screen and does not swap the visible list.
	 */
	private String searchedString = "";
	private List<AccessedComponents> accessedComponentsList = new ArrayList<AccessedComponents>();
	private Class nextActivityClass = null;
	/**
	 * Reset to 0 by onResume whenever the frequently visited list is reloaded.
	 */
	private int state = 0;
	private PinnedHeaderListView recentlyVisitedListView = null;
	/**
	 * Maps a flat list position to the entry drawn there; each section header takes one position,
	 * so headers get no key. Two dates with 2 and 1 entries give headers at 0 and 3 and keys 1, 2
	 * and 4.
	 */
	private HashMap<Integer, AccessedComponents> mapPosition = new HashMap<Integer, AccessedComponents>();
	/**
	 * Source list for getSearchedComponents, replaced with fresh data each time onResume reloads
	 * group 3 or 4.
	 */
	private List<AccessedComponents> componentsList = new ArrayList<AccessedComponents>();
	private RecentlyVisitedComponentsAdapter recentlyAccessedComponentsAdapter;
	/**
	 * Section headers for search results, one entry per date, filled by
	 * setSectionHeaderSectionMap.
	 */
	private List<AccessedComponents> sectionHeaderForSearch = new ArrayList<AccessedComponents>();
	/**
	 * Entries of each search section, keyed by the header's index in sectionHeaderForSearch.
	 */
	private HashMap<Integer, List<AccessedComponents>> sectionMapForSearch = new HashMap<Integer, List<AccessedComponents>>();
	/**
	 * Each value holds one downloaded view's details under keys such as VIEW_DISP_NAME,
	 * APP_LINK_NAME, APP_OWNER and COMP_LINK_NAME.
	 */
	HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<String, HashMap<String, String>>();
	private PinnedHeaderListView downloadedViewListView = null;
	private ListView frequentlyVisitedListView = null;
	/**
	 * Compared with the current network state in onResume, so the list is fetched again only when
	 * availability differs from what it was at start.
	 */
	private boolean isNetworkAvailableOnstart = false;

	public void setAppTask(ZCAsyncTask task) {
		appTask = task;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The button is hidden first and then shown again for every group but 7, so it ends up
		// visible only outside group 7.
		MobileUtil.showHideFloatingButton(false);
		if(groupPosition != 7)
		{
			MobileUtil.showHideFloatingButton(true);
		}
		// The null check comes before the cast so an unset flag is never unboxed; clearing the
		// flag means the reload runs only once per error.
		if(MobileUtil.getUserObject("ISAPPLINKNAMEERROR") != null && (Boolean)MobileUtil.getUserObject("ISAPPLINKNAMEERROR")){			
			MobileUtil.setUserObject("ISAPPLINKNAMEERROR", false);
			ZCAppList zcApplist = (ZCAppList) MobileUtil.getUserObject("ZCAPPLIST");
			List<ZCApplication> zcApps = zcApplist != null ? zcApplist.getApps() : null;
			// The adapter is refilled only when the saved app list exists and has apps; otherwise
			// the current rows stay.
			if(zcApplist != null && zcApps != null && zcApps.size() > 0)
			{
				appListViewAdapter.clear();
				appListViewAdapter.addAll(zcApps);
				appListViewAdapter.notifyDataSetChanged();
				temp.clear();
				temp.addAll(zcApplicationList);
			}
		}
		if(MobileUtil.getUserObject("NETWORK_STATE_CHANGED") != null && (Boolean)MobileUtil.getUserObject("NETWORK_STATE_CHANGED")){
			// A new task is made on each trigger, and actions are disabled before it starts. The
			// flag is cleared afterwards so the next resume does not fetch again.
			appTask = new ZCAsyncTask(this);
			disableActions();
			appTask.execute();
			MobileUtil.setUserObject("NETWORK_STATE_CHANGED", false);
		}
		if(groupPosition == 1 || groupPosition == 2)
		{
			if(searchedString.length() != 0)
			{
				searchimageLayout.setVisibility(View.GONE);
				dropDownTextImageLayout.setVisibility(View.GONE);
				editTxtSearch.setVisibility(View.VISIBLE);				
			}
		}
		if(groupPosition == 3)
		{
			// componentsList is refreshed even while a search is active, so the next search runs
			// against current data.
			accessedComponentsList = MobileUtil.getfrequentlyVisited(this);
			componentsList.clear();
			componentsList.addAll(accessedComponentsList);
			// With a search in progress the visible list is left alone and only the search source
			// changes.
			if(searchedString.length() == 0)
			{
				if(accessedComponentsList.size() != 0)
				{
					appListPullToRefreshLayout.setVisibility(View.GONE);
					appListView.setVisibility(View.GONE);
					appListEmpty.setVisibility(View.GONE);
					frequentlyVisitedListView.setVisibility(View.VISIBLE);
					if(frequentlyAccessedAdapter != null)
					{
						frequentlyAccessedAdapter.updateResults(accessedComponentsList);
					}
				}
				else
				{
					frequentlyVisitedListView.setVisibility(View.GONE);
					recentlyVisitedListView.setVisibility(View.GONE);
					downloadedViewListView.setVisibility(View.GONE);
					appListPullToRefreshLayout.setVisibility(View.GONE);
					appListView.setVisibility(View.GONE);
					appListEmpty.setVisibility(View.VISIBLE);
				}
			}
			state = 0;
		}
		if(groupPosition == 4)
		{
			accessedComponentsList = MobileUtil.getRecentlyVisited(this);
			componentsList.clear();
			componentsList.addAll(accessedComponentsList);
			if(searchedString.length() == 0)
			{
				if(accessedComponentsList.size() != 0)
				{
					appListPullToRefreshLayout.setVisibility(View.GONE);
					appListView.setVisibility(View.GONE);
					appListEmpty.setVisibility(View.GONE);
					frequentlyVisitedListView.setVisibility(View.GONE);
					recentlyVisitedListView.setVisibility(View.VISIBLE);
					downloadedViewListView.setVisibility(View.GONE);
					List<AccessedComponents> accessedComponentsDate = new ArrayList<AccessedComponents>();
					AccessedComponents priviousComponentDate = null;
					// The list is read again here, so the sections are built from the latest
					// stored data.
					accessedComponentsList = MobileUtil.getRecentlyVisited(this);
					if(accessedComponentsList.size() != 0)
					{						
						// This guard sets priviousComponentDate before the loop. The loop can only
						// run inside the non-empty branch above, so the entry is never null when
						// used.
						priviousComponentDate = accessedComponentsList.get(0);
						accessedComponentsDate.add(accessedComponentsList.get(0));
					}
					// A header is added each time an entry's date differs from the previous
					// entry's date, compared without case; the first entry always starts a header.
					for(int i=0;i<accessedComponentsList.size();i++)
					{
						if(!priviousComponentDate.getDateValue().equalsIgnoreCase(accessedComponentsList.get(i).getDateValue()))
						{
							accessedComponentsDate.add(accessedComponentsList.get(i));
						}
						priviousComponentDate = accessedComponentsList.get(i);
					}
					// Second pass: every entry whose date matches a header goes into that header's
					// section, and mapPosition gets its flat position. count grows once per
					// header, so a header's position is skipped.
					HashMap<Integer, List<AccessedComponents>> sectionMap = new HashMap<Integer, List<AccessedComponents>>();
					mapPosition.clear();
					int count = 0;
					for(int i=0;i<accessedComponentsDate.size();i++)
					{
						List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
						count++;
						for(int j=0;j<accessedComponentsList.size();j++)
						{
							if(accessedComponentsDate.get(i).getDateValue().equalsIgnoreCase(accessedComponentsList.get(j).getDateValue()))
							{
								comp.add(accessedComponentsList.get(j));
								mapPosition.put(count, accessedComponentsList.get(j));
								count++;
							}
						}
						sectionMap.put(i, comp);
					}
					if(recentlyAccessedComponentsAdapter != null)
					{
						recentlyAccessedComponentsAdapter.updateResults(accessedComponentsDate, sectionMap);
					}
				}
				else
				{
					appListPullToRefreshLayout.setVisibility(View.GONE);
					appListView.setVisibility(View.GONE);
					frequentlyVisitedListView.setVisibility(View.GONE);
					recentlyVisitedListView.setVisibility(View.GONE);
					downloadedViewListView.setVisibility(View.GONE);
					appListEmpty.setVisibility(View.VISIBLE);
				}
			}
		}
		
		//Refresh the list when coming back from the sections fragment after the network availability changed
		if(MobileUtil.getUserObject("IS_BACK_FROM_SECTION") != null && (Boolean)MobileUtil.getUserObject("IS_BACK_FROM_SECTION")){
			// Fires only when availability is now the opposite of what it was at start. The flag
			// is cleared only when the refresh runs, so it is checked again on later resumes.
			if((!isNetworkAvailableOnstart && MobileUtil.isNetworkAvailable(this)) || (isNetworkAvailableOnstart && !MobileUtil.isNetworkAvailable(this)))
			{
				appTask = new ZCAsyncTask(this);
				disableActions();
				appTask.execute();
				MobileUtil.setUserObject("IS_BACK_FROM_SECTION", false);
			}
		}
	}
	
	/**
	 * Returns true when a non-null entry names a component that is found, and false otherwise. It
	 * also sets the next activity class and the current application and component, and hides the
	 * keyboard.
	 */
	private Boolean setComponentConfig(AccessedComponents accessedComponents){
		Boolean b = false;
		if(accessedComponents!= null)
		{
			// A null result makes the method return false before the keyboard is hidden or the
			// current application and component are changed.
			ZCComponent zcCompObj = ZOHOCreator.getComponent(accessedComponents.getAppOwner(),accessedComponents.getAppLinkName(), accessedComponents.getComponentType(), accessedComponents.getComponentLinkName(), accessedComponents.getComponentName(), null);
			if(zcCompObj!= null)
			{
				accessedComponents.setComponentSpecificPropertiesInZCComponent(zcCompObj);
				// The visit is recorded and the target activity class is picked from the component
				// type before the current component is set below.
				MobileUtil.insertAccessedComponents(this, accessedComponents.getAppName(), zcCompObj);
				nextActivityClass = MobileUtil.chooseActivity(zcCompObj.getType());
			}
			else
			{
				return false;
			}
			InputMethodManager imm = (InputMethodManager) getSystemService(
				    Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editTxtSearch.getWindowToken(), 0);
			// The app link name is passed as both the second and the third argument.
			ZOHOCreator.setCurrentApplication(accessedComponents.getAppOwner(), accessedComponents.getAppLinkName(), accessedComponents.getAppLinkName());
			ZOHOCreator.setCurrentComponent(zcCompObj);
			b = true;
		}
		return b;
	}

	/**
	 * Builds the recently visited adapter with the same two-pass date grouping onResume uses, and
	 * clears and refills mapPosition. An empty list gives an adapter with no sections and leaves
	 * mapPosition empty, because neither loop runs.
	 */
	private RecentlyVisitedComponentsAdapter getInitialAdapterRecentlyAccessed(List<AccessedComponents> recentlyAccessedComponents) {
		RecentlyVisitedComponentsAdapter recentlyAccessedComponentsAdapter = null;
		mapPosition.clear();
		List<AccessedComponents> accessedComponentsDate = new ArrayList<AccessedComponents>();
		HashMap<Integer, List<AccessedComponents>> sectionMap = new HashMap<Integer, List<AccessedComponents>>();
		AccessedComponents priviousComponentDate = null;
		if(recentlyAccessedComponents.size() != 0)
		{						
			priviousComponentDate = recentlyAccessedComponents.get(0);
			accessedComponentsDate.add(recentlyAccessedComponents.get(0));
		}
		int count = 0;
		for(int i=0;i<recentlyAccessedComponents.size();i++)
		{
			if(!priviousComponentDate.getDateValue().equalsIgnoreCase(recentlyAccessedComponents.get(i).getDateValue()))
			{
				accessedComponentsDate.add(recentlyAccessedComponents.get(i));
			}
			priviousComponentDate = recentlyAccessedComponents.get(i);
		}
		for(int i=0;i<accessedComponentsDate.size();i++)
		{
			List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
			count++;
			for(int j=0;j<recentlyAccessedComponents.size();j++)
			{
				if(accessedComponentsDate.get(i).getDateValue().equalsIgnoreCase(recentlyAccessedComponents.get(j).getDateValue()))
				{
					comp.add(recentlyAccessedComponents.get(j));
					mapPosition.put(count, recentlyAccessedComponents.get(j));
					count++;
				}
			}
			sectionMap.put(i, comp);
		}
		recentlyAccessedComponentsAdapter = new RecentlyVisitedComponentsAdapter(this, accessedComponentsDate,sectionMap);		
		return recentlyAccessedComponentsAdapter;
	}

	/**
	 * Returns the entries of componentsList whose component name, app name or owner contains the
	 * trimmed search text, ignoring case. Results keep componentsList's order, and contains()
	 * keeps an entry from being added twice when it matches more than one field. Text that is
	 * empty after trimming matches every entry.
	 */
	private ArrayList<AccessedComponents> getSearchedComponents(String searchString) {
		ArrayList<AccessedComponents> searchedApps = new ArrayList<AccessedComponents>();
		for(int k = 0;k < componentsList.size(); k++)
		{
			if(componentsList.get(k).getComponentName().toLowerCase().contains(searchString.trim().toLowerCase()))
			{
				if(!searchedApps.contains(componentsList.get(k)))
				{
					searchedApps.add(componentsList.get(k));
				}
			}
			if(componentsList.get(k).getAppName().toLowerCase().contains(searchString.trim().toLowerCase()))
			{
				if(!searchedApps.contains(componentsList.get(k)))
				{
					searchedApps.add(componentsList.get(k));
				}
			}
			if(componentsList.get(k).getAppOwner().toLowerCase().contains(searchString.trim().toLowerCase()))
			{
				if(!searchedApps.contains(componentsList.get(k)))
				{
					searchedApps.add(componentsList.get(k));
				}
			}
		}//End of for loop
		
		return searchedApps;
	}

	/**
	 * Groups search results into date sections for the search adapter, using the same
	 * header-on-date-change pass and position numbering as the recently visited list.
	 */
	private void setSectionHeaderSectionMap(List<AccessedComponents> searchedComponents) {
		// mapPosition, sectionHeaderForSearch and sectionMapForSearch are cleared here, so only
		// the current search results are kept.
		mapPosition.clear();
		sectionHeaderForSearch.clear();
		sectionMapForSearch.clear();
		AccessedComponents priviousComponentDate = null;
		if(searchedComponents.size() != 0)
		{						
			priviousComponentDate = searchedComponents.get(0);
			sectionHeaderForSearch.add(searchedComponents.get(0));
		}
		int count = 0;
		for(int i=0;i<searchedComponents.size();i++)
		{
			if(!priviousComponentDate.getDateValue().equalsIgnoreCase(searchedComponents.get(i).getDateValue()))
			{
				sectionHeaderForSearch.add(searchedComponents.get(i));
			}
			priviousComponentDate = searchedComponents.get(i);
		}
		for(int i=0;i<sectionHeaderForSearch.size();i++)
		{
			List<AccessedComponents> comp = new ArrayList<AccessedComponents>();
			count++;
			for(int j=0;j<searchedComponents.size();j++)
			{
				if(sectionHeaderForSearch.get(i).getDateValue().equalsIgnoreCase(searchedComponents.get(j).getDateValue()))
				{
					comp.add(searchedComponents.get(j));
					mapPosition.put(count, searchedComponents.get(j));
					count++;
				}
			}
			sectionMapForSearch.put(i, comp);
		}
	}

	/**
	 * Runs only when the search text is empty. Groups 1 and 2 hide the edit box and show the
	 * dropdown and search icon again; other groups keep the box but center the hint and hide the
	 * cancel label.
	 */
	private void clearFocusForSearchEditText() {
		if(searchedString.length() == 0)
		{
			if(groupPosition == 1 || groupPosition == 2)
			{
				editTxtSearch.setVisibility(View.GONE);
				dropdownsearchLayout.setVisibility(View.VISIBLE);
				searchimageLayout.setVisibility(View.VISIBLE);
				dropDownTextImageLayout.setVisibility(View.VISIBLE);				
				textViewCancel.setVisibility(View.GONE);
			}
			else
			{
				editTxtSearch.setGravity(Gravity.CENTER);
				textViewCancel.setVisibility(View.GONE);
				editTxtSearch.setHint(getResources().getString(R.string.ui_label_search));
			}			
		}
	}

	private void setAdapterForDownloadedViews() {
		//logic for loading View objs
		Iterator it = downloadedViews.entrySet().iterator();
		List<String> viewDispNameLst = new ArrayList<String>();
		HashMap<Integer, HashMap<String, String>> viewDetailsMap = new HashMap<Integer, HashMap<String, String>>();
		int count = 0;
		while (it.hasNext()) {
			Map.Entry<String,HashMap<String,String>> pairs = (Map.Entry<String,HashMap<String,String>>)it.next();                    
			final String key = pairs.getKey();
			HashMap<String, String> viewDetails = downloadedViews.get(key);
			viewDispNameLst.add(count, viewDetails.get("VIEW_DISP_NAME"));
			viewDetailsMap.put(count, viewDetails);
			count++;
		}

		//logic for loading app links and owner
		List<String> headerAppName = new ArrayList<String>();
		HashMap<String, List<HashMap<String, String>>> viewNamemap = new HashMap<String, List<HashMap<String,String>>>();
		HashMap<String, String> appNamesMap = new HashMap<String, String>();
		HashMap<String, String> appOwnersMap = new HashMap<String, String>();
		it = downloadedViews.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String,HashMap<String,String>> pairs = (Map.Entry<String,HashMap<String,String>>)it.next();                    
			final String key = pairs.getKey();
			HashMap<String, String> viewDetails = downloadedViews.get(key);					
			List<HashMap<String, String>> viewsInfoMap = new ArrayList<HashMap<String,String>>();
			String appLinkName = viewDetails.get("APP_LINK_NAME");
			String appOwner = viewDetails.get("APP_OWNER");
			// For example, link name orders and owner owner1 give the key orders-zcamma-owner1.
			String headerKey = appLinkName+"-zcamma-"+appOwner;
			// The first view of a section records its app display name and owner. Later views of
			// the same section add to the list already stored in viewNamemap.
			if(!headerAppName.contains(headerKey)){
				headerAppName.add(headerKey);
				appNamesMap.put(headerKey, viewDetails.get("APP_DISP_NAME"));
				appOwnersMap.put(headerKey, viewDetails.get("APP_OWNER"));
			}	
			else{
				viewsInfoMap = viewNamemap.get(headerKey);
			}
			// Copies every detail of the view into a new map, so the list holds its own map
			// instead of the one in downloadedViews.
			HashMap<String, String> infoMap = new HashMap<String, String>();
			Iterator itMapNames = viewDetails.entrySet().iterator();
			while (itMapNames.hasNext()) {
				Map.Entry<String,String> pairsMapNames = (Map.Entry<String,String>)itMapNames.next();                    
				final String mapKey = pairsMapNames.getKey();
				infoMap.put(mapKey, viewDetails.get(mapKey));
			}
			// equalCount counts stored views that differ in app link name, owner or component link
			// name. The view is added only when it differs from all of them, so duplicates are
			// dropped.
			int equalCount = 0;
			// A new section's list starts with this view. The check below then finds it equal to
			// itself (0 differing out of 1), so it is not added a second time.
			if(viewsInfoMap.size() == 0){
				viewsInfoMap.add(infoMap);
			}
			for(int m = 0; m<viewsInfoMap.size(); m++)
			{
				HashMap<String, String> innerViewMap = viewsInfoMap.get(m);
				if(!innerViewMap.get("APP_LINK_NAME").equals(infoMap.get("APP_LINK_NAME")) || !innerViewMap.get("APP_OWNER").equals(infoMap.get("APP_OWNER")) || !innerViewMap.get("COMP_LINK_NAME").equals(infoMap.get("COMP_LINK_NAME")))
				{
					equalCount++;					
				}
			}
			if(equalCount == viewsInfoMap.size())
			{
				viewsInfoMap.add(infoMap);
			}
			// Stores the list for both new and existing sections; for an existing one it is the
			// same list object.
			viewNamemap.put(headerKey, viewsInfoMap);
		}	
		final AdapterForDownloadedViewsList adapView = new AdapterForDownloadedViewsList(getContext(), headerAppName, viewNamemap, appNamesMap);
		downloadedViewListView.setAdapter(adapView);
		downloadedViewListView.setDivider(null);
		downloadedViewListView.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			// Clicks on section headers do nothing.
			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section,
					long id) {
			}

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section,
					int position, long id) {
				// The clicked row's map is fetched by section and position within that section,
				// not by flat list position.
				HashMap<String, String> map = (HashMap<String, String>) adapView.getItem(section, position);
				String appOwner = map.get("APP_OWNER");
				String appLinkName = map.get("APP_LINK_NAME");
				String compDisp = map.get("VIEW_DISP_NAME");
				String compLink = map.get("COMP_LINK_NAME");
				String customFilterId = map.get("CUSTOM_FILTER_ID");
				String customFilterName = map.get("CUSTOM_FILTER_NAME");
				String tableName = map.get("TABLE_NAME");
				String status = map.get("STATUS");
				
				 // Opens the downloaded view screen with the user, both positions, STORED_VIEW set
				 // to true, and the table, app and component identifiers, using request code 998.
				 final Class<DownloadsCriteriaTimeDispActivity> nextActivityClass = DownloadsCriteriaTimeDispActivity.class;				              
                 Intent intent = new Intent(AppListActivity.this, nextActivityClass);
                 Bundle mBundle = new Bundle();
                 mBundle.putParcelable("ZOHOUSER", zohoUser);
                 intent.putExtras(mBundle);
                 intent.putExtra("CHILDPOSITION", childPosition);
                 intent.putExtra("GROUPPOSITION", groupPosition);
                 intent.putExtra("STORED_VIEW", true);
                 intent.putExtra("TABLE_NAME", tableName);
                 intent.putExtra("APP_LINK_NAME", appLinkName);
                 intent.putExtra("APP_OWNER", appOwner);
                 intent.putExtra("COMP_LINK_NAME", compLink);
                 intent.putExtra("COMP_DISP_NAME", compDisp);
                 startActivityForResult(intent,998);
			}			
		});			
	}
}
