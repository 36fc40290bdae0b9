/*
 * Shows a report's records as a swipe list, with all background work run by doInBackground
 * according to the integer field state. One state loads or reloads the view; others page, delete,
 * duplicate, run custom actions, toggle push notifications, or rebuild the application's sections.
 * Results land in shared fields such as zcView, resultRecords, response, pageLayout, zcSections
 * and totalRecordsCountForDownload. buildListView then reads zcView, zcRecords, zcGroups and
 * viewAdap to set the empty text, load-more footer, header and adapter. Callers must set state,
 * and for some states selectedRecords, action, customActionId or recordPosition, before the
 * background call runs.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.android.zmlpagebuilder.util.ZMLUtil;
import com.zoho.android.zmlpagebuilder.zmlobjects.ZCPageLayout;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Node;

/**
 * Registers itself as the list's scroll listener in buildListView, and only once the adapter has
 * at least one row.
 */
public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker, AbsListView.OnScrollListener, ZCViewInterface {

	private ZCActionBarActivity mactivity;
	private ZCComponent zcComponent = null;
	private SwipeMenuListView lstView = null;
	private ZCView zcView = null;
	private List<ZCRecord> zcRecords = null;
	private List<ZCGroup> zcGroups = null;
	private ZCResponse response = null;
	private Display display;
	/**
	 * Index into MobileUtil.getRecords(zcView) that state 11 uses; it stays -1 until a caller sets
	 * it.
	 */
	private int recordPosition = -1;
	/**
	 * Passed to zcView.customAction by states 13 and 1002.
	 */
	private long customActionId = -1;
	private LinearLayout layoutButton = null;
	private RelativeLayout footer = null;
	private ProgressBar footerProgressBar = null;
	private boolean menuVisibility = false;
	private BaseAdapter viewAdap = null;
	private ProximaNovaTextView noRecordstextView = null;
	private View fragmentView = null;
	/**
	 * Set true by state 8 only when a view component with the same display name is found.
	 */
	private boolean isZCComponentObtained = false;
	/**
	 * Receives each page from loadMore, getReloadRecords or loadMoreGlobalSearchResult; the
	 * returned list replaces this one after it is cleared.
	 */
	private List<ZCRecord> resultRecords = new ArrayList<>();
	private boolean isFromCached = false;
	private boolean isStoredView = false;
	private SwipeRefreshLayout swiperefreshview = null;
	/**
	 * Picks the branch of doInBackground; state 1007 sets it back to 1 after loading offline data.
	 */
	private int state = 1;//For loading the records to display, this state will be set
	private List<ZCSection> zcSections = null;
	private ZCAction action;

	private List<ZCRecord> selectedRecords = null;

	View dummyHeaderView = null;

	/**
	 * When non-empty and offline saving is enabled, copied onto zcView so stored rows are read
	 * from this table.
	 */
	private String offlineSavedViewTableName = null;

	private int totalRecordsCountForDownload = 0;
	/**
	 * One-shot flag: doInBackground reads and clears it, so loadSelectedView is skipped for a
	 * single run only.
	 */
	private boolean isViewAlreadyFetched = false;
	/**
	 * Filled once, on the first state 1 load that has a view with offline saving enabled, because
	 * the fetch is guarded by null.
	 */
	private List<String> oldTableNamesList = null;

	private String appLinkName;
	private String appOwnerName;

	private long time11;

	AbsListView.LayoutParams loadMoreFooterparams = null;

	/**
	 * An inline view pages in state 6 only while this is true; a non-inline view always pages.
	 */
	private boolean isindividualFlowLoadMoreNeedApiFetch;

	/**
	 * Built only when the view has a custom layout; pageLayout holds the parsed "panel" node from
	 * it.
	 */
	private ZMLPageComponentsBuilder builderObj = null;
	private ZCPageLayout pageLayout = null;

	@Override
	public void doInBackground() throws ZCException, CloneNotSupportedException {
		// Copying the flag and clearing the field at once means a later run reloads the view even
		// if this run skipped it.
		boolean isViewAlreadyFetched = this.isViewAlreadyFetched;
		this.isViewAlreadyFetched = false;

		if (state == 1) {
			//For loading the records to display, this state will be set
			time11=System.currentTimeMillis();

			if (isFromCached) {
				// The cache table name joins owner, app and component, so owner "a", app "b" and
				// component "c" give "zc_a_b_c_cache".
				zcComponent.setOfflineStoredTableName("zc_" + zcComponent.getAppOwner() + "_" + zcComponent.getAppLinkName() + "_" + zcComponent.getComponentLinkName() + "_cache");
			}
			// Reads the current view before loadSelectedView so that zcView is set even when the
			// later read finds nothing.
			if(zcComponent.getOfflineFormLinkName() != null){
				zcView = ZOHOCreator.getCurrentView();
			}
			if (!isViewAlreadyFetched) {
				ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mactivity), isFromCached, zcComponent);
			}

			// An inline view keeps the zcView it was given. Otherwise the current view is taken
			// only when non-null, so an earlier zcView is never replaced by null.
			if (!isInlineView) {
				if(ZOHOCreator.getCurrentView() != null){
					zcView = ZOHOCreator.getCurrentView();
				}
			} 

			// With no network and an offline form, both form names point at that form and the
			// offline record actions are added.
			if(zcComponent.getOfflineFormLinkName() != null && !MobileUtil.isNetworkAvailable(mactivity) && zcView != null){
				zcView.setOfflineFormLinkName(zcComponent.getOfflineFormLinkName());
				zcView.setBaseFormLinkName(zcComponent.getOfflineFormLinkName());
				ZOHOCreator.addExtraRecordActionsForOffline(zcView);
			}

			if (offlineSavedViewTableName != null && offlineSavedViewTableName.length() != 0 && ZOHOCreator.is_Save_Offline_Enabled && zcView != null) {
				//If the current view is upavailable, and offline saved data is available we need to set the tablename so that it can be shown as offline data
				zcView.setOfflineStoredTableName(offlineSavedViewTableName);
				// Online, both offline flags are cleared; offline, only the showing flag is set.
				if (!isInlineView) {
					if (MobileUtil.isNetworkAvailable(mactivity)) {
						zcView.setIsUserViewingOfflineView(false);
						zcView.setIsShowingOfflineView(false);
					}
					else
						zcView.setIsShowingOfflineView(true);

				}
			}
			// The custom layout is parsed only when there is exactly one quick-view datablock and
			// its first child is a "panel" node; with any other count customLayoutNode stays null
			// and nothing is built.
			if (zcView != null && zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
				Node customLayoutNode = null;
				if(zcView.getQuickViewDatablocksList().size() == 1){
					customLayoutNode = zcView.getQuickViewDatablocksList().get(0).getCustomLayoutXmlNode();
					builderObj = new ZMLPageComponentsBuilder();
					builderObj.setActivity(mactivity);
				}
				if(customLayoutNode != null){
					Node layoutNode = customLayoutNode.getFirstChild();
					if(layoutNode.getNodeName().equals("panel")){
						try {
							// Runs before parsing; an XPathExpressionException is only printed,
							// and parsing still goes ahead.
							ZMLUtil.removeEmptyTextnode(layoutNode);
						} catch (XPathExpressionException e) {
							e.printStackTrace();
						}
						pageLayout = builderObj.getLayoutObject(layoutNode);
					}
				}
			}
			
			
			if(oldTableNamesList == null && zcView != null && ZOHOCreator.is_Save_Offline_Enabled)	{
				oldTableNamesList = ZOHOCreator.getRecordDBHelper()
				.getListOfAllTableNamesForDownloadedView(
						zcView.getAppLinkName(),zcView.getAppOwner(),
						zcView.getComponentLinkName());
			}
			// Called after each load and after every successful reload in the other states.
			resetIndividualFlowRecordsCount();
		} else if (state == 6 && (!isInlineView || (isInlineView && isindividualFlowLoadMoreNeedApiFetch))) {
			//For loading the next set of records to display, this state will be set
			if (isFromCached) {
				zcComponent.setOfflineStoredTableName("zc_" + zcComponent.getAppOwner() + "_" + zcComponent.getAppLinkName() + "_" + zcComponent.getComponentLinkName() + "_cache");
			}
			resultRecords.clear();
			// A view stored offline pages with network false. An online view pages only while the
			// network is up. Any other case returns early, so storeZCObjectsForNotificationFlow is
			// not reached.
			if (zcView != null && zcView.isStoredInOffline()) {
				resultRecords = zcView.loadMore(false,isFromCached,zcComponent);
			} else if (zcView != null && isNetworkAvailable() && !zcView.isStoredInOffline()) {
				resultRecords = zcView.loadMore(MobileUtil.isNetworkAvailable(mactivity),isFromCached,zcComponent);
			} else {
				return;
			}
		} else if (state == 3) {
			//For deleting some records from server database, this state will be set
			List<Long> recordIDs = getRecordIdsForAction();
			// Reloads, and resets the count, only when the server reports no error; states 4 and
			// 13 follow the same pattern.
			response = zcView.deleteRecords(recordIDs, MobileUtil.isNetworkAvailable(mactivity));
			if (!response.isError()) {
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(mactivity), false, zcComponent);
				resetIndividualFlowRecordsCount();
			}
		} else if (state == 1007) {
			// Marks the component as stored offline with its table before loadSelectedView, which
			// is then called with network false.
			zcComponent.setStoredInOffline(true);
			zcComponent.setOfflineStoredTableName(offlineSavedViewTableName);
			//For loading the offline table stored view data from local db for particular view.
			if (!isViewAlreadyFetched) {
				ZOHOCreator.loadSelectedView(false, isFromCached, zcComponent); //Load the view if it is not loaded yet.
			}
			if (ZOHOCreator.getCurrentView() != null) {
				zcView = ZOHOCreator.getCurrentView();
			}

			if(zcComponent.getOfflineFormLinkName() != null && !MobileUtil.isNetworkAvailable(mactivity) && zcView != null){
				zcView.setOfflineFormLinkName(zcComponent.getOfflineFormLinkName());
				zcView.setBaseFormLinkName(zcComponent.getOfflineFormLinkName());
				ZOHOCreator.addExtraRecordActionsForOffline(zcView);
			}

			if (zcView != null && zcView.isCustomLayout() && zcView.isLayoutsTagFound()) {
				Node customLayoutNode = null;
				if(zcView.getQuickViewDatablocksList().size() == 1){
					customLayoutNode = zcView.getQuickViewDatablocksList().get(0).getCustomLayoutXmlNode();
				}
				// Unlike state 1, the builder is created whenever the layout flags are set,
				// whatever the datablock count.
				builderObj = new ZMLPageComponentsBuilder();
				builderObj.setActivity(mactivity);
				if(customLayoutNode != null){
					Node layoutNode = customLayoutNode.getFirstChild();
					if(layoutNode.getNodeName().equals("panel")){
						pageLayout = builderObj.getLayoutObject(layoutNode);
					}
				}
			}
			if (zcView != null) {
				zcView.setStoredInOffline(true);
			}
			if (ZOHOCreator.is_Save_Offline_Enabled && zcView != null) {
				zcView.setOfflineStoredTableName(offlineSavedViewTableName);
				zcView.setIsUserViewingOfflineView(true);
				zcView.setIsShowingOfflineView(true);
			}
			// Resets to a normal load for the next run, then pauses 500 ms; an interruption is
			// ignored.
			state = 1;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
		} else if (state == 13) {
			//For running a custom action on some records, this state will be set
			List<Long> recordIDs = getRecordIdsForAction();
			response = zcView.customAction(customActionId, recordIDs);
			// Here a null response is also checked before reloading.
			if (response != null && !response.isError()) {
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(mactivity), false, zcComponent);
				resetIndividualFlowRecordsCount();
			}
		} else if (state == 4) {
			//For duplicating some records, this state will be set
			List<Long> recordIDs = getRecordIdsForAction();
			response = zcView.duplicateRecords(recordIDs);
			if (!response.isError()) {
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(mactivity), false, zcComponent);
				resetIndividualFlowRecordsCount();
			}
		} else if (state == 5) {
			//Refreshing the records of the view
			if (zcView != null) {
				zcView.reloadRecords(MobileUtil.isNetworkAvailable(mactivity), false, zcComponent);
				resetIndividualFlowRecordsCount();
			}
		} else if (state == 9 || state == 7 || state == 10 || state == 23) {
			//Reloading the records, from the offline table when the view is stored or shown offline
			if (isStoredView || (zcView != null && zcView.isShowingOfflineView())) {
				// Offline reloads pass network false. If no list comes back, a ZCException with
				// code 2 is thrown after the count has already been reset.
				zcView.setStoredInOffline(true);
				resultRecords = zcView.getReloadRecords(false, isFromCached, zcComponent);
			} else {
				if (zcView != null) {
					resultRecords = zcView.getReloadRecords(MobileUtil.isNetworkAvailable(mactivity), isFromCached, zcComponent);
				}
			}
			resetIndividualFlowRecordsCount();
			if (resultRecords == null) {
				throw new ZCException(getResources().getString(R.string.commonerror_erroroccured), 2, "");

			}
		} else if (state == 11) {
			//Updating a switch field of a record
			ZOHOCreator.onUpdateSwitchField(zcView, MobileUtil.getRecords(zcView).get(recordPosition), isNetworkAvailable());
		} else if (state == 12) {
			//Toggling the push notification of the view
			List<ZCComponent> selComponents = new ArrayList<ZCComponent>();
			selComponents.add(zcComponent);

			// Flips the view's notification setting: it enables when currently disabled and
			// disables otherwise, then stores the new flag on zcView.
			if (zcView.isNotificationEnabled() == false) {
				ZOHOCreator.enablePushNotificationForComp(selComponents, zcView.getAppLinkName(), zcView.getAppOwner(), "enable");

				zcView.setNotificationEnbaled(true);

			} else {

				ZOHOCreator.enablePushNotificationForComp(selComponents, zcView.getAppLinkName(), zcView.getAppOwner(), "disable");

				zcView.setNotificationEnbaled(false);
			}

		} else if (state == 22) {
			//Enabling the push notification and reloading the sections of the application
			List<ZCComponent> selComponents = new ArrayList<ZCComponent>();
			selComponents.add(zcComponent);
			ZOHOCreator.enablePushNotificationForComp(selComponents, zcView.getAppLinkName(), zcView.getAppOwner(), "enable");
			zcView.setNotificationEnbaled(true);
			if(ZOHOCreator.getCurrentApplication() != null){
				String appOwner = ZOHOCreator.getCurrentApplication().getAppOwner();
				String appLinkName = ZOHOCreator.getCurrentApplication().getAppLinkName();
				// Owner "a" and app "b" give sections_aList.xml under the files dir; the file is
				// deleted and the sections are reloaded and saved on the current application.
				File f = new File(ZOHOCreator.getFilesDir() + "/sections_" + appOwner + "_" + appLinkName + "List.xml");
				if (f.exists()) {
					f.delete();
				}
				ZOHOCreator.setCurrentSectionList(ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(getContext())));
				// Stores the reloaded sections, minus hidden ones, under the push-notification
				// selection key.
				MobileUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", removehiddenSections(ZOHOCreator.getCurrentSectionList()));
			}
			CreatorJAnalyticsUtil.addEvent("Report", "Push notification enabled");

		}else if (state == 21) {
			//Disabling the push notification and reloading the sections of the application
			List<ZCComponent> selComponents = new ArrayList<ZCComponent>();
			selComponents.add(zcComponent);
			ZOHOCreator.enablePushNotificationForComp(selComponents, zcView.getAppLinkName(), zcView.getAppOwner(), "disable");
			zcView.setNotificationEnbaled(false);
			CreatorJAnalyticsUtil.addEvent("Report", "Push notification disabled");
			if(ZOHOCreator.getCurrentApplication() != null){
				String appOwner = ZOHOCreator.getCurrentApplication().getAppOwner();
				String appLinkName = ZOHOCreator.getCurrentApplication().getAppLinkName();
				File f = new File(ZOHOCreator.getFilesDir() + "/sections_" + appOwner + "_" + appLinkName + "List.xml");
				if (f.exists()) {
					f.delete();
				}
				ZOHOCreator.setCurrentSectionList(ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(getContext())));
				MobileUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", removehiddenSections(ZOHOCreator.getCurrentSectionList()));
			}

		} else if (state == 8) {
			//Reloading the application and finding the current component again
			File f = new File(mactivity.getFilesDir().getPath().toString() + "/sections_" + ZOHOCreator.getCurrentApplication().getAppOwner() + "_" + ZOHOCreator.getCurrentApplication().getAppLinkName() + "List.xml");
			if (f.exists()) {
				f.delete();
			}
			List<ZCSection> sections = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(mactivity));
			// The labelled break leaves both loops on the first component of type "view" whose
			// display name matches; without a match the current component is not changed.
			l1: for (int i = 0; i < sections.size(); i++) {
				ZCSection section = sections.get(i);
				List<ZCComponent> components = section.getComponents();

				String compDispName = zcComponent.getComponentName();

				for (int j = 0; j < components.size(); j++) {
					ZCComponent zccomp = components.get(j);
					if (zccomp.getType().equals("view") && (zccomp.getComponentName().equals(compDispName))) {
						ZOHOCreator.setCurrentComponent(zccomp);
						isZCComponentObtained = true;
						break l1;
					}
				}

			}
		} else if(state == 20){
			//Fetching the sections of the application
			if(appLinkName != null && appOwnerName != null && appLinkName.length()>0 && appOwnerName.length()>0){
				zcSections = ZOHOCreator.getSectionList(appLinkName, appOwnerName , false,MobileUtil.isZohoBoxApp(getContext()));
			}
		} else if(state == 1003){
			//Loading the form for bulk editing the selected records
			ZOHOCreator.setCurrentBulkEditRecords(selectedRecords);
			ZOHOCreator.loadFormForBulkEditRecords();
		} else if (state == 1002) {
			//Applying the chosen action to the selected records
			response = null;
			// Needs selectedRecords to be non-null; its record ids feed whichever action type is
			// chosen, and with no matching action response stays null.
			List<Long> recordIds = new ArrayList<Long>();
			for (int i = 0; i < selectedRecords.size(); i++) {
				recordIds.add(selectedRecords.get(i).getRecordId());
			}
			if (action != null && action.getType() == ActionType.DELETE &&zcView != null) {
				response =  zcView.deleteRecords(recordIds, MobileUtil.isNetworkAvailable(getContext()));
			} else if (action != null && action.getType() == ActionType.DUPLICATE &&zcView != null) {
				response =  zcView.duplicateRecords(recordIds);
			} else if (action != null && action.getType() == ActionType.CUSTOM_ACTION & zcView != null) {
				response = zcView.customAction(customActionId, recordIds);
				// After a custom action, the sections are loaded only if none are held yet.
				if(ZOHOCreator.getCurrentSectionList() == null){
					ZOHOCreator.setCurrentSectionList(ZOHOCreator.loadSelectedApplication(
							ZOHOCreator.getCurrentApplication(), false, MobileUtil.isZohoBoxApp(getContext())));
				}
			}
		} else if (state == 17) {
			//Fetching the records count of the view for download
			if (zcView != null) {
				// Count fetched with false as the second argument, for the download prompt.
				totalRecordsCountForDownload = ZOHOCreator.getRecordsCountForView(zcView, false);
			}
		}else if(state == 19) {
			//Loading the next set of global search results
			if (!isNetworkAvailable()) {
				return;
			}
			resultRecords.clear();
			resultRecords = zcView.loadMoreGlobalSearchResult();
		}
		// Runs after every branch that does not return early, including unmatched states.
		MobileUtil.storeZCObjectsForNotificationFlow(mactivity);
	}

	/**
	 * Expects lstView, footer, footerProgressBar, noRecordstextView, display and dummyHeaderView
	 * to be set. A grouped view is judged empty by zcGroups, any other view by zcRecords. An empty
	 * list hides the header menu and shows the no-records text; a non-empty one hides the text.
	 * The footer is removed and then re-added only while more records remain, so at most one
	 * load-more footer exists. The header is likewise removed and re-added so it appears once, and
	 * the adapter always ends up as viewAdap.
	 */
	@SuppressLint("NewApi")
	private void buildListView() {

		if(isInlineView){
			lstView.setFocusable(false);
		}
		lstView.setSwipeRefreshLayout(swiperefreshview);
		if (zcView != null && zcView.isGrouped()) {
			if (zcGroups == null || zcGroups.isEmpty()) {
				menuVisibility = false;
				changeHeaderMenuVisibility(zcView, display.getWidth());
				lstView.setAdapter(null);
				noRecordstextView.setVisibility(View.VISIBLE);
				if (isInlineView && lstView.getFooterViewsCount() > 0) {
					lstView.removeFooterView(footer);
				}
			} else {
				noRecordstextView.setVisibility(View.GONE);
				if (lstView.getFooterViewsCount() > 0) {
					lstView.removeFooterView(footer);
				}
				if (!isLastReached()) {
					footer.setLayoutParams(loadMoreFooterparams);
					footerProgressBar.setVisibility(View.VISIBLE);
					lstView.addFooterView(footer);
				}
			}
			if (lstView.getHeaderViewsCount() > 0) {
				lstView.removeHeaderView(dummyHeaderView);
			}
			lstView.addHeaderView(dummyHeaderView);
		} else {
			if (zcRecords == null || zcRecords.isEmpty()) {
				menuVisibility = false;
				changeHeaderMenuVisibility(zcView, display.getWidth());
				// For ungrouped views in states 9 and 7, a different no-records text view in the
				// fragment is shown instead, and the adapter and button are left alone.
				if (state == 9 || state == 7) {
					fragmentView.findViewById(R.id.textview_to_display_no_records_available).setVisibility(View.VISIBLE);
				}else {
					lstView.setAdapter(null);
					noRecordstextView.setVisibility(View.VISIBLE);
					if (layoutButton != null) {
						layoutButton.setVisibility(View.VISIBLE);
					}
				}
				// Only inline views drop the footer when empty; a non-inline empty list keeps any
				// footer it had.
				if (isInlineView && lstView.getFooterViewsCount() > 0) {
					lstView.removeFooterView(footer);
				}
			} else {
				noRecordstextView.setVisibility(View.GONE);
				if (lstView.getFooterViewsCount() > 0) {
					lstView.removeFooterView(footer);
				}
				if (!isLastReached()) {
					footer.setLayoutParams(loadMoreFooterparams);
					footerProgressBar.setVisibility(View.VISIBLE);
					lstView.addFooterView(footer);
				}
			}
			if (lstView.getHeaderViewsCount() > 0) {
				lstView.removeHeaderView(dummyHeaderView);
			}
			lstView.addHeaderView(dummyHeaderView);
		}
		lstView.setZCView(zcView);
		// Set even after the adapter was cleared above, so an empty view still ends with viewAdap
		// attached.
		lstView.setAdapter(viewAdap);

		// Runs after the adapter is attached, so the count reflects the current data.
		updateRecordsCount();

		if (viewAdap != null && viewAdap.getCount() > 0) {
			lstView.setOnScrollListener(this);
		}

	}

}
//End of ViewFragment class
