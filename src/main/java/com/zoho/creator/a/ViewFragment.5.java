/*
 * Drives a record-listing screen through the results of background tasks. A ZCAsyncTask is created
 * with this fragment and executed, and when it finishes onPostExecute picks a branch from the int
 * field state. Some branches set state again and start a new task, which chains loads: 8 to 1, and
 * 11 to 9. Data passes through shared fields rather than parameters: zcView, resultRecords,
 * response, action and selectedRecords. A branch may merge records into zcView, rebuild an adapter
 * on the flat, grouped or table list view, swap the load-more and network-error footers, open
 * dialogs, or start mail, message, share and form activities. Unless it returns early, the
 * callback ends by stopping the swipe-refresh indicator and re-enabling the list.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCGroup;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCResponse;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements ZCTaskInvoker so that ZCAsyncTask can call back onPostExecute, and
 * AbsListView.OnScrollListener so that this fragment can be attached to the list while more pages
 * remain to load.
 */
public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker,AbsListView.OnScrollListener, ZCViewInterface 
{
	/**
	 * EDIT, DUPLICATE and DELETE have the same numbers (5, 4 and 3) as the state branches in
	 * onPostExecute that refresh the list or report a duplicate or delete result.
	 */
	public static final int EDIT = 5;
	public static final int DUPLICATE = 4;
	public static final int DELETE = 3;
	public static final int BULK_EDIT = 14;
	
	private Display display;
	/**
	 * Selects the branch onPostExecute runs and must be set before each task is executed; it
	 * starts at 1, so the first finished task takes the initial-load branch.
	 */
	private int state = 1;
	private ZCComponent zcComponent=null;
	
	private SwipeMenuListView lstView=null;    
	private ZCView zcView=null;
	/**
	 * zcRecords and zcGroups are copies taken from zcView after each load, read again through
	 * MobileUtil.getRecords or getGroups, and used to decide between the empty message and the
	 * flat or grouped adapter.
	 */
	private List<ZCRecord> zcRecords=null;
	private List<ZCGroup> zcGroups=null;
	private ZCResponse response = null;
	private ZCActionBarActivity mactivity;
	
	
	/**
	 * Position of the swiped record whose menu is closed through vanishMenu when a custom action
	 * finishes in state 13.
	 */
	private int recordPosition=-1;
	/**
	 * footer is the load-more footer, shown with its progress bar; footerErrMes replaces it when a
	 * page cannot load offline and carries a reload button that restarts the task.
	 */
	private RelativeLayout footer =null,footerErrMes=null;
	private ProgressBar footerProgressBar=null;
	private LinearLayout footerLoadMoreLayout, layoutButton=null;
	private boolean menuVisibility = false;
	/**
	 * In states 9 and 10, the empty-list message and hidden menu depend on this being -1 while
	 * both the record and group lists are empty.
	 */
	private int actionsFlag=0;
	
	public static final int EXPORT_SELECTED_RECORD = 1012;
	private BaseAdapter viewAdap=null;
	
	private ZCAsyncTask viewTask=null;
	public ZOHOUser zohoUser=null;
	
	private ProximaNovaTextView noRecordstextView=null;
	private LayoutInflater inflater=null;
	private AlertDialog dialog=null;
	private boolean isZCComponentObtained = false;
	/**
	 * Records fetched by the latest task, waiting to be merged into zcView through addRecords;
	 * only the inline load-more branch clears the list after merging.
	 */
	private List<ZCRecord> resultRecords=new ArrayList<ZCRecord>();
	private View fragmentView = null;
	/**
	 * When set, the initial load and load-more branches start CacheViewService with this view.
	 */
	private boolean isFromCached=false;
	/**
	 * When set, the custom filter view is not shown even if the view defines filters.
	 */
	private boolean  isStoredView= false;
	private String fieldLinkName;
	private SwipeRefreshLayout swiperefreshview=null;
	private List<ZCSection> zcSections=null;
	private List<ZCRecord> selectedRecords=null;
	private HorizontalScrollView horizontalScrollView;
	/**
	 * totalWidth and widthList are handed to MCTableRecordListAdapter together with the header
	 * built by constructHeaderForTableReport, so the table rows get their column widths from these
	 * values.
	 */
	private int totalWidth;
	private List<Integer> widthList=new ArrayList<Integer>();
	
	/**
	 * Action chosen for the selected records; states 1002 and 1003 read its type, field link names
	 * and content template.
	 */
	private ZCAction action;
	private boolean isOpenRecSummary=false;
	private List<Long> selectedRecordsID=null;
	
	/**
	 * openUrlOtherAppRequestCode is passed on in state 20; totalRecordsCountForDownload is shown
	 * by the save-offline dialog in state 17.
	 */
	private int openUrlOtherAppRequestCode=-1,totalRecordsCountForDownload=0;
	private MCSpriteImageDownloader mcSpriteImageDownloader= null;
	/**
	 * Reapplied to the load-more footer each time it is added back to the list.
	 */
	AbsListView.LayoutParams loadMoreFooterparams = null;

	/**
	 * These fields, with isOpenRecSummary and openUrlLsit, form the argument list that state 20
	 * passes to MobileUtil.setCurrentComponentForOpenUrlOtherApps.
	 */
	private String appOwnerName,appLinkName,compLinkName,queryString;
	private boolean isOpenUrlContainsPage;
	private String openUrlOtherAppWindowType;
	private boolean isRecordPdfOrPrint=false;
	/**
	 * Upper bound on how many records the inline adapter shows after a load-more in state 6.
	 */
	private int individualFlowRecordsCount;
	private List<ZCOpenUrl> openUrlLsit=new ArrayList<ZCOpenUrl>();

	// Updates the list and dialogs according to the state the finished task was run for.
	@SuppressLint("NewApi") 
	@Override
	public void onPostExecute() 
	{
		
		// The host activity is gone, so the activity reference kept in mactivity is finished and
		// no views are touched.
		if(getActivity() == null)
		{
			mactivity.finish();
			return;
		}
		
		// Falls back to the view held globally by ZOHOCreator; this assignment happens before the
		// isAdded check, so zcView may be set even when the method then returns.
		if (zcView == null) 
		{
			zcView = ZOHOCreator.getCurrentView();
		}
		
		if(!isAdded()){
			return;
		}
		
		if (zcView == null) 
		{
			return;
		}
		
		
		// First load of an inline view: ends its loading state, tints the load-more text with the
		// theme color, greys the container when the view uses padding, and sets the inline title.
		if(state == 1){
			if (zcView != null && isInlineView ) 
			{
				finishInlineLoading(fragmentView);
				ProximaNovaTextView footerLoadMoreText = (ProximaNovaTextView) footer.findViewById(R.id.loadmore_text_view);
				footerLoadMoreText.setTextColor(MobileUtil.getThemeColor(mactivity));
				LinearLayout containerView = (LinearLayout) fragmentView.findViewById(R.id.fragment_container_view);
				if(containerView != null){
					if(zcView.isPadding()){
						containerView.setBackgroundColor(Color.parseColor("#EAEAEA"));
					}
				}
				setInlineViewTitle(fragmentView,zcView);
			}
		}
		
		// lstView is used here before any branch, so it must already point at one of the
		// fragment's list views.
		lstView.setIndividualViewFlow(isInlineView);
		lstView.setZCView(zcView);

		if(zcView!=null && mcSpriteImageDownloader == null) {}
		
		// When the view defines both quick-view tap and long-press actions and both action lists
		// are empty, the row selector becomes transparent, so tapping a row shows no highlight; a
		// null action list leaves the selector unchanged.
		if(zcView != null && zcView.getQuickViewOnTapRecordAction() != null && zcView.getQuickViewOnLongPressRecordAction() != null)
		{
			if(zcView.getQuickViewOnTapRecordAction().getActions() != null && zcView.getQuickViewOnTapRecordAction().getActions().size() == 0)
			{
				if(zcView.getQuickViewOnLongPressRecordAction() != null && zcView.getQuickViewOnLongPressRecordAction().getActions() != null && zcView.getQuickViewOnLongPressRecordAction().getActions().size() == 0)
				{
					if(lstView != null)
					{
						lstView.setDrawSelectorOnTop(false);
						lstView.setSelector(android.R.color.transparent);
					}
				}
			}
		}
		// Outside an inline view, the activity's container gets the theme's record-listing color
		// for padded views and white otherwise.
		LinearLayout fragmentContainerView = (LinearLayout)mactivity.findViewById(R.id.fragment_container_view);
		if(zcView != null && zcView.isPadding())
		{
			if(fragmentContainerView != null && !isInlineView)
			{
				fragmentContainerView.setBackgroundColor(Color.parseColor(ZCTheme.getRecordListingBackgroundColor()));
			}
		}
		else
		{
			if(fragmentContainerView != null && !isInlineView)
			{
				fragmentContainerView.setBackgroundColor(Color.WHITE);
			}
		}
		
		// In layout type 4 of ComponentsInBottomBarActivity, the component buttons are made
		// clickable again now that the task has finished.
		if(mactivity.getClass() == ComponentsInBottomBarActivity.class && ((ComponentsInBottomBarActivity)mactivity).getLayoutType() == 4){
			LinearLayout linLay = (LinearLayout)mactivity.findViewById(R.id.layoutForDispOfCompBtn);
			for (int i = 0; i < linLay.getChildCount(); i++) {
				linLay.getChildAt(i).setClickable(true);
			}
		}
		
		// Component lookup result: on success the state becomes 1 and a new load task runs, so its
		// completion comes back through the state 1 branch; on failure a dialog names the
		// component and its button sets the ISLINKNAMEERROR user flag and finishes the activity.
		if(state == 8)
		{			
				if(isZCComponentObtained)
				{
					viewTask = new ZCAsyncTask(this);
					// The flag is cleared before the load starts, so a later state 8 completion
					// shows the error unless the flag is set again.
					isZCComponentObtained = false;
					state = 1;
					viewTask.execute();
				}
				else
				{
					final AlertDialog dialog=MobileUtil.showAlertDialog(mactivity,mactivity.getResources().getString(R.string.generalinfo_errormessage_linkname)+zcComponent.getComponentName(),"");
					Button negativeButt=MobileUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON3);
					negativeButt.setOnClickListener(new View.OnClickListener() 
					{
						@Override
						public void onClick(View arg0) 
						{
							MobileUtil.setUserObject("ISLINKNAMEERROR", true);
							dialog.dismiss();
							mactivity.finish();
						}
					});
				}
			
		}
		else if(state == 1)
		{
				// Grid views are handed to a separate table-view fragment; the return also skips
				// the refresh and list re-enable at the end.
				if (zcView.isGridView()) 
				{
						replaceFragmentForTableView();
						return;
				}
				else 
				{
					
					if(ZOHOCreator.is_Save_Offline_Enabled && zcView!=null){
						checkAndPromptUserActionsForDownloadedViews(zcView);
					}
					
				}
				
				if(!isInlineView && zcView != null){
					// Switches the action bar between offline and online mode from the view's
					// offline flag and the current network state.
					mactivity.toggleOfflineAndOnlineMode(zcView.isShowingOfflineView(), MobileUtil.isNetworkAvailable(mactivity));
				}
				
				// The cache service is started only when offline saving is off. Its intent
				// category joins owner, app link name and component link name, for example owner
				// "o", app "a" and component "c" give "zc_o_a_c_cache", and the view itself
				// travels through the CACHEDZCVIEW user object.
				if(zcView != null && isFromCached )
				{
					
					if(!ZOHOCreator.is_Save_Offline_Enabled){
						Intent intent = new Intent(mactivity, CacheViewService.class);
						intent.addCategory("zc_" + zcView.getAppOwner() + "_" + zcView.getAppLinkName() + "_" + zcView.getComponentLinkName() + "_cache");
						MobileUtil.setUserObject("CACHEDZCVIEW", zcView);
						mactivity.startService(intent);
					}
					
				}
				
				// The secondary action-bar title is visible only while an offline copy of the view
				// is shown.
				ProximaNovaTextView secondaryTextView=(ProximaNovaTextView)mactivity.findViewById(R.id.actionBarSecondaryTitleView);
				secondaryTextView.setIsFixedFontSize(true);
				if(zcView.isShowingOfflineView()){
					secondaryTextView.setVisibility(View.VISIBLE);
				}else{
					secondaryTextView.setVisibility(View.GONE);
				}
				
				zcRecords = MobileUtil.getRecords(zcView);
				addMenuOptions();
				changeHeaderMenuVisibility(zcView, display.getWidth());
				MobileUtil.getBannerView(layoutButton,zcView, getContext());
				// Three layouts: table reports use scroll_listview inside the horizontal scroll
				// with a column header and swipe refresh disabled; grouped reports use
				// groupbylistviewviewfragment; all others use listview. lstView is re-pointed to
				// the chosen list so later code works on the visible one.
				if(zcComponent.getType().equals("tablereport"))
				{
					fragmentView.findViewById(R.id.listview).setVisibility(View.GONE);
					horizontalScrollView.setVisibility(View.VISIBLE);		
					zcRecords=MobileUtil.getRecords(zcView);
					lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.scroll_listview);
					swiperefreshview.setEnabled(false);
					
					LinearLayout headerScrollView=(LinearLayout)fragmentView.findViewById(R.id.headerScrollView);
					constructHeaderForTableReport(zcView.getColumns(), headerScrollView);
					
					if(zcRecords!=null && zcRecords.size()==0){

						noRecordstextView.setVisibility(View.VISIBLE);
						lstView.setVisibility(View.GONE);
					}
					
					viewAdap=new MCTableRecordListAdapter(getContext(),zcView,zcRecords, lstView, totalWidth,widthList);
					
					lstView.setAdapter(viewAdap);
					
				}
				else if(zcComponent.isReportComponent() && zcView.isGrouped())
				{
					fragmentView.findViewById(R.id.listview).setVisibility(View.GONE);
					lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment);
					lstView.setAdapter(null);
					lstView.setVisibility(View.VISIBLE);
					zcGroups = zcView.getGroups();
					viewAdap=getViewAdapter(true);
					if((zcRecords!=null) && zcRecords.size()==0)
					{
						noRecordstextView.setVisibility(View.VISIBLE);
					}
					else
					{
						noRecordstextView.setVisibility(View.GONE);
					}
					
					MobileUtil.dismissProgressBar((RelativeLayout)fragmentView.findViewById(R.id.relativelayout_progressbar));
					enableActions();
				}
				else
				{
					fragmentView.findViewById(R.id.groupbylistviewviewfragment).setVisibility(View.GONE);
					lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.listview);
					lstView.setAdapter(null);
					lstView.setVisibility(View.VISIBLE);
					zcRecords=MobileUtil.getRecords(zcView);
					
					
					viewAdap=getViewAdapter(false);
					if(zcRecords!=null && zcRecords.size()==0)
					{
						noRecordstextView.setVisibility(View.VISIBLE);
					}
					else
					{
						noRecordstextView.setVisibility(View.GONE);
					}
					
				}
				
				
				// The custom filter bar appears only when the view has filters, is not a stored
				// view and is not showing offline data; otherwise it is removed, or for an inline
				// view the title's compound drawables are cleared.
				if(zcView != null && zcView.getCustomFilters().size() > 0 && !isStoredView && !zcView.isShowingOfflineView())
				{
					setCustomFilterView(zcView);
				}
				else
				{
					if(!isInlineView)
					{
						removeCustomFilterView(zcView);
					}
					else
					{
						ProximaNovaTextView titleTextView = (ProximaNovaTextView) fragmentView.findViewById(R.id.individual_view_title_textview);
						titleTextView.setCompoundDrawables(null, null, null, null);
					}
					
				}
				
			// Table reports already received their adapter above, so enableActions and
			// buildListView run only for the other layouts.
			if(!zcComponent.getType().equals("tablereport"))
			{
				enableActions();
				buildListView();				
			}
			// Open-URL entries attached to the component are passed to MobileUtil.openUrl with
			// code 25 once the list is ready.
			if(zcComponent!=null && zcComponent.getOpenUrlList().size()>0){
				MobileUtil.openUrl("", mactivity, zohoUser, "", "", 25, zcComponent.getOpenUrlList());
			}
			
			
		}
		else if(state == 9 || state == 10)
		{
			if(layoutButton!=null)
				layoutButton.setVisibility(View.VISIBLE);
				zcView.addRecords(resultRecords);	
				zcGroups = zcView.getGroups();
				zcRecords=MobileUtil.getRecords(zcView);
				if(lstView.getFooterViewsCount()>0){
					lstView.removeFooterView(footer);
				}
				if( lstView.getFooterViewsCount() == 0 )
				{
					footer.setLayoutParams(loadMoreFooterparams);
					footerProgressBar.setVisibility(View.VISIBLE);			
					lstView.addFooterView(footer);
				}
				lstView.setOnScrollListener(this);
				if(isLastReached())  
				{
					lstView.setOnScrollListener(null);
					if(lstView.getFooterViewsCount()>0){
						lstView.removeFooterView(footer);
					}
				}
				
				// Three outcomes: empty with actionsFlag -1 gives the empty message and a hidden
				// menu; any records or groups give a new adapter; anything else gives the empty
				// message and hides the menu.
				if(actionsFlag == -1 && (zcRecords==null || zcRecords.isEmpty()) && (zcGroups==null || zcGroups.isEmpty())){
					
					noRecordstextView.setVisibility(View.VISIBLE);
					lstView.setAdapter(null);
					if(layoutButton!=null)
						layoutButton.setVisibility(View.VISIBLE);
					menuVisibility = false;
					mactivity.supportInvalidateOptionsMenu();
						
				}else if(zcRecords!=null && !zcRecords.isEmpty() || zcGroups!=null && !zcGroups.isEmpty())
				{	
					noRecordstextView.setVisibility(View.GONE);
					lstView.setAdapter(null);
					if(layoutButton!=null)
						layoutButton.setVisibility(View.VISIBLE);
					// The adapter is chosen by layout: a table adapter for table reports, the flat
					// adapter when the group list exists but is empty, and the grouped adapter
					// when groups exist.
					if(zcComponent.getType().equals("tablereport"))
					{
						fragmentView.findViewById(R.id.listview).setVisibility(View.GONE);
						horizontalScrollView.setVisibility(View.VISIBLE);		
						zcRecords=MobileUtil.getRecords(zcView);
						lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.scroll_listview);
						swiperefreshview.setEnabled(false);
						LinearLayout headerScrollView=(LinearLayout)fragmentView.findViewById(R.id.headerScrollView);
						constructHeaderForTableReport(zcView.getColumns(), headerScrollView);
						if(zcRecords!=null && zcRecords.size()==0){

							noRecordstextView.setVisibility(View.VISIBLE);
							
						}	
						viewAdap=new MCTableRecordListAdapter(getContext(),zcView,zcRecords, lstView, totalWidth,widthList);
					}
					else if(zcRecords!=null && !zcRecords.isEmpty() && zcGroups!=null && zcGroups.isEmpty()){
						viewAdap=getViewAdapter(false);
					}
					else if(zcRecords!=null && !zcRecords.isEmpty() && zcGroups!=null && !zcGroups.isEmpty()){						
						viewAdap=getViewAdapter(true);
					}
					lstView.setAdapter(viewAdap);
						
				}
				else
				{
					menuVisibility = false;
					mactivity.supportInvalidateOptionsMenu();
												
					if(layoutButton!=null)
						layoutButton.setVisibility(View.VISIBLE);
					
					lstView.setAdapter(null);
					
					noRecordstextView.setVisibility(View.VISIBLE);
					menuVisibility = false;
					mactivity.supportInvalidateOptionsMenu();
				}
				// The header menu, banner, actions and options menu are rebuilt because the record
				// count may have changed.
				changeHeaderMenuVisibility(zcView,display.getWidth());
				MobileUtil.getBannerView(layoutButton,zcView, getContext());
				enableActions();
				addMenuOptions();
				lstView.setOnScrollListener(this);
				if(zcComponent!=null && zcComponent.getOpenUrlList().size()>0){
					MobileUtil.openUrl("", mactivity, zohoUser, "", "", 25, zcComponent.getOpenUrlList());
				}
		}
		else if(state == 6 && !isInlineView)
		{
			zcView.addRecords(resultRecords);	
			
			if(isNetworkAvailable() && isFromCached )
			{
			
				if (MobileUtil.getRecords(zcView) != null && zcView.getRecordsString() != null && zcView.getRecordsString().length() > 0) 
				{
					
					Intent intent = new Intent(mactivity, CacheViewService.class);
					intent.addCategory("zc_" + zcView.getAppOwner() + "_" + zcView.getAppLinkName() + "_" + zcView.getComponentLinkName() + "_cache");
					intent.putExtra("ISLOADMORE", true);
					MobileUtil.setUserObject("CACHEDZCVIEW", zcView);
					mactivity.startService(intent);
					
				}
			}
			
			// Offline with no stored copy: the load-more footer is replaced by the network-error
			// footer and paging stops; its reload button puts the footer back, sets state 6 and
			// runs the task again with the loading indicator off.
			if(!isNetworkAvailable()&& !zcView.isStoredInOffline())
			{
					
				lstView.removeFooterView(footer);
				inflater = (LayoutInflater) mactivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				
				if(lstView.getFooterViewsCount()==0){
					
					// The error footer is removed before it is added, so it appears only once; it
					// is added as not selectable.
					lstView.removeFooterView(footerErrMes);
					lstView.addFooterView(footerErrMes,null,false);
					lstView.setOnScrollListener(null);
				
					
					footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if(isNetworkAvailable()){
								lstView.removeFooterView(footerErrMes);
								footer.setLayoutParams(loadMoreFooterparams);
								footerProgressBar.setVisibility(View.VISIBLE);	
								lstView.addFooterView(footer);
								state=6;
								viewTask=new ZCAsyncTask(ViewFragment.this);
								disableActions();
								lstView.setOnScrollListener(ViewFragment.this);
								MobileUtil.setShowLoading(false);
								viewTask.execute();
							}
						}
					});
				}
				
			}
			else{									
				// Once footers exist, the list wraps its adapter in HeaderViewListAdapter, so for
				// grouped lists the wrapped SwipeMenuGroupAdapter is unwrapped and given the new
				// group map, and MCGroupByArrayAdapter is kept in step; flat adapters only need
				// notifyDataSetChanged.
				if(viewAdap instanceof MCGroupByArrayAdapter){
					if((lstView.getAdapter() instanceof HeaderViewListAdapter)  
							&& (((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter() instanceof SwipeMenuGroupAdapter))
					{
						SwipeMenuGroupAdapter adapter = (SwipeMenuGroupAdapter) ((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter();
						((SwipeMenuGroupAdapter)adapter).setGroupMapAndRefreshList(zcView.getGroups());
						((MCGroupByArrayAdapter)viewAdap).setZCGroups(zcView.getGroups());
					}
				}else{
					viewAdap.notifyDataSetChanged();
				}
				zcRecords=MobileUtil.getRecords(zcView);
				
				if(isLastReached()){
					lstView.removeFooterView(footer);
				}
				enableActions();
			}
			// Restores the loading indicator that the reload button turns off.
			MobileUtil.setShowLoading(true);	
			
			
		}
		else if(state == 6 && isInlineView)
		{
			// The merged records are cleared so that a later merge with this list does not add
			// them again.
			if(resultRecords!=null && resultRecords.size()>0){
				zcView.addRecords(resultRecords);
				resultRecords.clear();
			}
			if(isNetworkAvailable() == false)
			{
				addNetworkErrorFooter();
			}
			else
			{
				if(viewAdap instanceof MCGroupByArrayAdapter){
					if((lstView.getAdapter() instanceof HeaderViewListAdapter)  
							&& (((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter() instanceof SwipeMenuGroupAdapter))
					{
						SwipeMenuGroupAdapter adapter = (SwipeMenuGroupAdapter) ((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter();
						((SwipeMenuGroupAdapter)adapter).setGroupMapAndRefreshList(zcView.getGroups());
						((MCGroupByArrayAdapter)viewAdap).setZCGroups(zcView.getGroups());
					}
				}
				else
				{
					if(viewAdap instanceof MCRecordListAdapter)
					{
						// The adapter gets a copy limited to individualFlowRecordsCount; for
						// example, a limit of 5 with 12 loaded records shows records 0 to 4, and a
						// limit of 12 or more shows all 12.
						List<ZCRecord> recordsToFeed = new ArrayList<ZCRecord>(zcRecords);
						if(individualFlowRecordsCount < zcRecords.size() )
						{
							recordsToFeed = recordsToFeed.subList(0, individualFlowRecordsCount);
						}
						((MCRecordListAdapter)viewAdap).setRecords(recordsToFeed);
						viewAdap.notifyDataSetChanged();
					}
					
				}
				
				zcRecords=MobileUtil.getRecords(zcView);
				if(isLastReached())
				{
					lstView.removeFooterView(footer);
				}
				else
				{
					// More pages remain, so the spinner is hidden and the load-more layout is
					// shown in the footer.
					footerProgressBar.setVisibility(View.GONE);
					footerLoadMoreLayout.setVisibility(View.VISIBLE);
				}
				enableActions();
			}
			
			
		}
		else if(state == 7)
		{
			// Merges the new records and rebuilds the list as flat when the view is not grouped
			// and has no group-by columns, and as grouped otherwise; the progress bar is looked up
			// in the activity in the first case and in the fragment view in the second.
			zcView.addRecords(resultRecords);
			changeHeaderMenuVisibility(zcView, display.getWidth());
			if(!zcView.isGrouped() && zcView.getGroupByColumns().size()<=0){
				fragmentView.findViewById(R.id.groupbylistviewviewfragment).setVisibility(View.GONE);
				lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.listview);
				lstView.setAdapter(null);
				lstView.setVisibility(View.VISIBLE);
				zcRecords=MobileUtil.getRecords(zcView);
				viewAdap=getViewAdapter(false);
				
				MobileUtil.dismissProgressBar((RelativeLayout)mactivity.findViewById(R.id.relativelayout_progressbar));
			}else{
				
				fragmentView.findViewById(R.id.listview).setVisibility(View.GONE);
				lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment);
				lstView.setAdapter(null);
				lstView.setVisibility(View.VISIBLE);
				zcGroups = zcView.getGroups();
				viewAdap=getViewAdapter(true);
			
				MobileUtil.dismissProgressBar((RelativeLayout)fragmentView.findViewById(R.id.relativelayout_progressbar));
			}
		    buildListView();
		    enableActions();
		}
		else if(state == 4)
		{
			// Duplicate succeeded, so a fixed success message is shown and the action progress bar
			// dismissed.
			displayAlertDialogForAction(getResources().getString(R.string.recordsummary_duplicate_successmessage));
			dismissActionProgressBar();
			 
		}
		else if(state == 3)
		{
			// Delete result: the server's actions success message is shown when it is non-empty,
			// otherwise the default delete message.
			if(response.getActionsSuccessMessage().equals("")){
				displayAlertDialogForAction(getResources().getString(R.string.recordsummary_delete_successmessage));	
			}else{
				displayAlertDialogForAction(response.getActionsSuccessMessage());	
			}
			
			
			dismissActionProgressBar();
			 
		}
		else if(state == 5)
		{
			// Refresh after an edit: grouped views get a new grouped adapter and their actions
			// enabled again; flat views get a fresh flat adapter. No records are merged here.
			if(zcView.isGrouped())
			{
				setProgressBarId(R.id.relativelayout_progressbar);
				lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment);
				zcGroups = zcView.getGroups();
				viewAdap=getViewAdapter(true);
				
				MobileUtil.dismissProgressBar((RelativeLayout)fragmentView.findViewById(R.id.relativelayout_progressbar));
				 
				 enableActions();
				
			}
			else
			{
				
				zcRecords=MobileUtil.getRecords(zcView);
				viewAdap=getViewAdapter(false);
			}
			
		}
		else if(state == 23)
		{
			// Same as the state 5 refresh, except the fetched records are merged first.
			zcView.addRecords(resultRecords);
			
			if(zcView.isGrouped())
			{
				setProgressBarId(R.id.relativelayout_progressbar);
				lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment);
				zcGroups = zcView.getGroups();
				viewAdap=getViewAdapter(true);
				
				MobileUtil.dismissProgressBar((RelativeLayout)fragmentView.findViewById(R.id.relativelayout_progressbar));
				
				enableActions();
				
			}
			else
			{
				
				zcRecords=MobileUtil.getRecords(zcView);
				viewAdap=getViewAdapter(false);
			}
		}
		else if(state == 13)
		{
			// Custom action on one record: the swipe menu at recordPosition is closed, then the
			// response is handled and the list refreshed for grouped, inline or flat layout;
			// nothing beyond the menu changes when response is null.
			if(lstView != null){
				lstView.vanishMenu(recordPosition);
			}
			if(response != null)
			{
				handleCustomActionResponse(response);
				
				if(zcView.isGrouped())
				{
					setProgressBarId(R.id.relativelayout_progressbar);
					lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.groupbylistviewviewfragment);
					zcGroups = zcView.getGroups();
					viewAdap=getViewAdapter(true);
					lstView.setAdapter(viewAdap);
					viewAdap.notifyDataSetChanged();
					
					MobileUtil.dismissProgressBar((RelativeLayout)fragmentView.findViewById(R.id.relativelayout_progressbar));
					 
					 enableActions();
					
				}
				else if(isInlineView)
				{
					if(viewAdap instanceof MCRecordListAdapter)
					{
						refreshListForInlineView(((MCRecordListAdapter)viewAdap).getRecords());
					}
				}
				else
				{
					// Actions are enabled again only when records remain after the action.
					if(zcRecords.size() > 0)
					{
						viewAdap.notifyDataSetChanged();
						enableActions();
					}
					else
					{
						viewAdap.notifyDataSetChanged();
					}
				}
				 buildListView();
			}
		}
		
		else if(state == 20) 
		{
			// Hands the stored open-URL target to MobileUtil, which opens the other component or
			// app.
			MobileUtil.setCurrentComponentForOpenUrlOtherApps(zcSections,appOwnerName,appLinkName,compLinkName,queryString,isOpenUrlContainsPage,mactivity,openUrlOtherAppWindowType,openUrlOtherAppRequestCode,isOpenRecSummary,isRecordPdfOrPrint,false,openUrlLsit);
		}
		
		else if(state == 11)
		{
			// Reload chain: the state becomes 9 before the new task runs, so its completion takes
			// the 9/10 branch that refills the list after the records are cleared here.
			state = 9;
			lstView.setVisibility(View.GONE);
			zcView.clearRecords();
			viewAdap.notifyDataSetChanged();
			viewTask = new ZCAsyncTask(this);
			disableActions();
			viewTask.execute();
			
		}
		
		else if(state == 12)
		{
			String successNotificationMessage = "";
			// The message reflects the notification flag of the view as it now stands after the
			// toggle.
			if(zcView.isNotificationEnabled())
			{
				successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_message_enabled);
			}
			else
			{
				successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_message_disabled);
			}
			
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,successNotificationMessage, "");
			alertDialog.setCancelable(false);
			Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
			alert_posButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					alertDialog.dismiss();
				}
			});
			
		}
		else if(state == 22)
		{
			// Attempt to enable notifications: if the view now reports them enabled, the success
			// dialog's button also calls changeZCViewActions; otherwise the cannot-be-enabled
			// message is shown.
			String successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_alert_cannotbeenabled);
			if(zcView.isNotificationEnabled())
			{
				successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_message_enabled);
				
				final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,successNotificationMessage, "");
				alertDialog.setCancelable(false);
				Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
				alert_posButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						changeZCViewActions();
						alertDialog.dismiss();
					}
				});
			}
			else
			{
				final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,successNotificationMessage, "");
				alertDialog.setCancelable(false);
				Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
				alert_posButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertDialog.dismiss();
					}
				});
			}
		}
		else if(state == 21)
		{
			// Mirror of state 22 for disabling: success is judged by the notification flag being
			// off.
			String successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_alert_cannotbedisabled);
			if(!zcView.isNotificationEnabled())
			{
				successNotificationMessage = getResources().getString(R.string.recordlisting_pushnotification_message_disabled);
				
				final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,successNotificationMessage, "");
				alertDialog.setCancelable(false);
				Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
				alert_posButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						changeZCViewActions();
						alertDialog.dismiss();
					}
				});
			}
			else
			{
				final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,successNotificationMessage, "");
				alertDialog.setCancelable(false);
				Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
				alert_posButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						alertDialog.dismiss();
					}
				});
			}
		}
		
		else if(state == 1003)
		{
			// Bulk edit. For choice or switch actions, the first form field whose name matches
			// fieldLinkName is registered as the bulk-edit field and FormActivity opens with entry
			// type 4; bulk edit and edit actions open BulkEditActivity. Both use request code 7.
			ActionType actionType = action.getType();
			if(actionType != null && (actionType == ActionType.CHOICE_FIELD || actionType == ActionType.SWITCH))
			{
				Intent intent = new Intent(mactivity,FormActivity.class);
				ZCForm loadedForm = ZOHOCreator.getCurrentForm();
				               	
				for(int i=0;i<loadedForm.getFields().size();i++)
				{
					if(fieldLinkName.equals(((ZCField)loadedForm.getFields().get(i)).getFieldName()))
					{
						loadedForm.addBulkEditField((ZCField)loadedForm.getFields().get(i));
						break;
					}
				}
				 
				intent.putExtra("FORM_ENTRY_TYPE", 4);
				mactivity.startActivityForResult(intent, 7);
				
			}
			else if(actionType != null && (actionType == ActionType.BULK_EDIT || actionType == ActionType.EDIT))
			{
				Intent intent = new Intent(mactivity,BulkEditActivity.class);
				mactivity.startActivityForResult(intent, 7);
			}
			
		}
		else if(state == 1002)
		{
			// Bulk action on selectedRecords, chosen by the action type.
			ActionType actionType = action.getType();
			if(actionType != null && (actionType == ActionType.SEND_MAIL_TO || actionType == ActionType.SEND_MESSAGE_TO))
			{
				zcView.getActionsList();
				ZCAction selectedAction = action;
				StringBuilder selectedRecordValues = new StringBuilder();
				// Collects every non-empty display value of the fields named by the action, each
				// followed by ", "; for example two records with values x and y give "x, y, ",
				// which becomes the mail "to" list or the sms recipients.
				for(int i=0; i<selectedRecords.size(); i++)
				{
					List<ZCRecordValue> values = selectedRecords.get(i).getValues();
					for(int j=0;j<values.size();j++)
					{
						if(!values.get(j).getDisplayValue().isEmpty() && selectedAction.getActionFieldLinkNames().contains(values.get(j).getField().getFieldName()))
						{
							selectedRecordValues.append(values.get(j).getDisplayValue() + ", ");
						}
					}
				}
				if(actionType == ActionType.SEND_MAIL_TO)
				{
					Intent testIntent = new Intent(android.content.Intent.ACTION_VIEW);
					Uri data = Uri.parse("mailto:?subject=no Subject&body=&to="+selectedRecordValues.toString());
					testIntent.setData(data);

					startActivity(Intent.createChooser(testIntent, mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_label_sendmail)));
					reload();
				}
				if(actionType == ActionType.SEND_MESSAGE_TO)
				{
					Intent intentsms = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+selectedRecordValues));
					startActivity(intentsms);
					reload();
				}
			}
			
			else if(actionType != null && (actionType == ActionType.SEND_AS_MAIL || actionType == ActionType.SEND_AS_MESSAGE || actionType == ActionType.SHARE_ON_WHATSAPP || actionType == ActionType.SHOW_NATIVE_SHARE_WIDGET || actionType == ActionType.COPY) )
			{
				zcView.getActionsList();
				ZCAction selectedAction = action;
				// Each selected record is rendered through the action's content template, with
				// records separated by a blank line.
				StringBuilder overallContentString = new StringBuilder();
				
				for(int i=0;i<selectedRecords.size();i++)
				{
					String contentString = MobileUtil.changeContentString(zcView, selectedRecords.get(i), selectedAction.getContentString());
					overallContentString.append(contentString+"\n\n");
				}
				
				if(actionType == ActionType.SEND_AS_MAIL)
				{
					Intent testIntent = new Intent(android.content.Intent.ACTION_VIEW);
					// The combined HTML content is converted to plain text, then URI-encoded into
					// the mail body.
					Uri data = Uri.parse("mailto:?subject=no Subject&body="+Uri.encode(Html.fromHtml(overallContentString.toString()).toString())+"&to=");                                     
					testIntent.setData(data);
					try {
						startActivity(Intent.createChooser(testIntent, mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_label_sendmail)+"..."));
					}catch (ActivityNotFoundException ex) {
					    Toast.makeText(getActivity(), mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nomailclient), Toast.LENGTH_SHORT).show();
					}
					reload();
				}
				else if(actionType == ActionType.SEND_AS_MESSAGE)
				{
					// The message text travels in the sms_body extra; if no app can handle the
					// chooser, a toast is shown.
					Intent intentsms = new Intent(android.content.Intent.ACTION_VIEW);
					intentsms.setData(Uri.parse("sms:"));
					intentsms.setType("vnd.android-dir/mms-sms"); 
					intentsms.putExtra("sms_body",overallContentString.toString() );
					try {
						startActivity(Intent.createChooser(intentsms, mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_label_sms)+".."));
					}catch (ActivityNotFoundException ex) {
						Toast.makeText(getActivity(), mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nosmsclient), Toast.LENGTH_SHORT).show();
					}
					reload();

				}
				else if(actionType == ActionType.SHARE_ON_WHATSAPP)
				{
					// Sends plain text to the one package named here; if it is not installed,
					// ActivityNotFoundException leads to a toast.
					Intent i = new Intent(android.content.Intent.ACTION_SEND);
					i.setType("text/plain");
					i.setPackage("com.whatsapp");
					i.putExtra(Intent.EXTRA_TEXT,overallContentString.toString());
					try {
						startActivity(Intent.createChooser(i, mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing)));
					}catch (ActivityNotFoundException ex) {
						Toast.makeText(getActivity(), mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_nowhatsapp), Toast.LENGTH_SHORT).show();
					}
					reload();
				}
				else if(actionType == ActionType.SHOW_NATIVE_SHARE_WIDGET)
				{
					// The content is added as a .txt entry named with the current time in
					// milliseconds to the shared MobileUtil.urlAndLocalPathToStoreIt list, and
					// every entry in that list becomes a stream URI under external storage.
					final Intent i = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
					i.setType("multipart/mixed");
					i.putExtra(Intent.EXTRA_TEXT, overallContentString.toString());
					MCDownloadFilesTemplateForSharing saveContentString = new MCDownloadFilesTemplateForSharing(null,MobileUtil.getPhotoFileDownloadLocation(getContext().getApplicationContext())+System.currentTimeMillis()+".txt", overallContentString.toString(),null); 
					MobileUtil.urlAndLocalPathToStoreIt.add(saveContentString);
					ArrayList<Uri> uris = new ArrayList<Uri>();

					for(int pathList=0;pathList<MobileUtil.urlAndLocalPathToStoreIt.size();pathList++)
					{
						String localPath= MobileUtil.urlAndLocalPathToStoreIt.get(pathList).getLocalPathToStore() ;
						String path = Environment.getExternalStorageDirectory().toString();
						Uri pngUri = Uri.fromFile(new File(path, localPath));

						uris.add(pngUri);
					}
					i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

					try {
						PackageManager pm = getContext().getPackageManager();
						final List<ResolveInfo> listOfApps = pm.queryIntentActivities(i, PackageManager.GET_META_DATA);

						
						// Each app's label and icon go into a one-entry map, in the same order as
						// listOfApps, so the index passed to the dialog listener picks the
						// matching ResolveInfo.
						List<HashMap<String, Drawable>> appslist = new ArrayList<HashMap<String, Drawable>>();

						for (ResolveInfo ri : listOfApps) {

							ActivityInfo activityInfo = ri.activityInfo;
							String appName = (String)(ri.loadLabel(pm)).toString();
							Drawable appIcon = ri.loadIcon(pm);
							HashMap<String, Drawable> hashMap = new HashMap<String, Drawable>();
							hashMap.put(appName, appIcon );

							appslist.add(hashMap);

						}
						AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
						alertBuilder.setTitle(mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_label_shareusing));
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The chosen app's package is fixed on the intent, and
								// MCFilesDownloadTask fetches the listed files before sharing.
								ResolveInfo info = listOfApps.get(which);
								i.setPackage(info.activityInfo.packageName);
								MCFilesDownloadTask downloadTask = new MCFilesDownloadTask(getActivity(), MobileUtil.urlAndLocalPathToStoreIt);
								downloadTask.setIntentForSharingAction(i,-1,MobileUtil.checkWhetherSelectedAppShouldAddShareContentAsFile(getActivity(),info.activityInfo.packageName));
								downloadTask.execute();


							}
						};
						alertBuilder.setAdapter(new ShareActionAppListAdapter(getActivity(), appslist), listener);
						AlertDialog alert = alertBuilder.create();
						alert.show();


					}catch (ActivityNotFoundException ex) {
						Toast.makeText(getActivity(), mactivity.getResources().getString(R.string.recordlisting_action_chooserdialog_failuremessage_noshareclient), Toast.LENGTH_SHORT).show();
					}

				}
				else if(actionType == ActionType.COPY)
				{
					// Copies the combined content to the clipboard as plain text and reloads.
					ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData clip = ClipData.newPlainText("label", overallContentString.toString());
					clipboard.setPrimaryClip(clip);
					Toast.makeText(getActivity(), mactivity.getResources().getString(R.string.recordlisting_action_toast_message_contentcopied),Toast.LENGTH_LONG).show();
					reload();
				}
				
			}
			else if(actionType!=null && actionType == ActionType.EXPORT_SELECTED_RECORD && selectedRecords!=null) 
			{
				// Export sends only the record IDs of the selected records.
				selectedRecordsID=new ArrayList<Long>();
				for(int i=0;i<selectedRecords.size();i++) 
				{
					selectedRecordsID.add(selectedRecords.get(i).getRecordId());
				}
				MobileUtil.ExportRecords(selectedRecordsID, getContext());
			}
			// Picks a message when the response has no info values. On error, the text after the
			// first comma of the status is used, for example "x,failed" gives "failed"; a status
			// without a comma gives indexOf -1 + 1 = 0, so the whole status. If that is empty, the
			// main error message is used.
			String messageToDisplay=null;
			boolean isInfoValuesPresent=MobileUtil.isInfoValuesArePresent(response);
			
			if(response != null && (isInfoValuesPresent==false))
			{
				if(response.isError())
				{
					
					messageToDisplay=response.getStatus().substring((response.getStatus().indexOf(",")+1));
					if(messageToDisplay.isEmpty()) 
					{
						messageToDisplay=response.getMainErrorMessage();
					}
				}
				else
				{
					// On success, a non-empty actions success message wins; otherwise delete and
					// duplicate get default bulk messages and custom actions use the response's
					// success message.
					if(response.getActionsSuccessMessage().equals(""))
					{
						if(actionType != null)
						{
							if(actionType == ActionType.DELETE)
							{
								messageToDisplay = getContext().getString(R.string.recordlisting_bulkdelete_successmessage);
							}
							else if(actionType == ActionType.DUPLICATE)
							{
								messageToDisplay = getContext().getString(R.string.recordlisting_bulkduplicate_successmessage);
							}
							else if(actionType == ActionType.CUSTOM_ACTION)
							{
								messageToDisplay = response.getSuccessMessage();
							}
						}
					}
					else
					{
						messageToDisplay = response.getActionsSuccessMessage();
					}
					
					// With nothing to show, the custom action's open-URL value is followed if
					// present; otherwise the list reloads.
					if(!response.isError() && (messageToDisplay==null || messageToDisplay.isEmpty())) 
					{
						MobileUtil.setOpenURLValueCustomAction(false);
						
						if(response.getOpenURLValueForCustomAction() != null && !response.getOpenURLValueForCustomAction().isEmpty())
						{
							messageToDisplay=null;
							String openURLValue = response.getOpenURLValueForCustomAction();
							MobileUtil.setOpenURLValueCustomAction(true);
							openUrl(openURLValue, response);
						}
						else
						{
							reload();
						}
						
					}
				}
				
			}
			
			// Each info value is handed to MobileUtil.handleInfoValues with a callback that runs
			// performActionAfterCustomAction; in that case no message dialog is shown.
			if(isInfoValuesPresent)
			{
				for (int i = 0; i < response.getInfoValues().size(); i++) {
					
					MobileUtil.handleInfoValues(mactivity, (String) response.getInfoValues().get(i), new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							performActionAfterCustomAction(response, zohoUser);	
							
						}
					});
				}
			}
			else if(messageToDisplay!=null && messageToDisplay.isEmpty()==false)
			{
			final AlertDialog alertDialog = MobileUtil.showAlertDialog(mactivity,messageToDisplay, "");
			alertDialog.setCancelable(false);
			Button alert_posButton = MobileUtil.getAlertDialogButton(alertDialog,DialogInterface.BUTTON3);
			alert_posButton.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					// After the user confirms, a successful response follows its open-URL value or
					// reloads the list, in the same way as the no-message path above.
					if(response != null && !response.isError())
					{
						MobileUtil.setOpenURLValueCustomAction(false);
						
						if(response.getOpenURLValueForCustomAction() != null && !response.getOpenURLValueForCustomAction().isEmpty())
						{
							String openURLValue = response.getOpenURLValueForCustomAction();
							MobileUtil.setOpenURLValueCustomAction(true);
							enableActions();
							openUrl(openURLValue, response);
						}
						else
						{
							reload();
						}
					}
					
					alertDialog.dismiss();
				 
				 }
		        });
			}
		}
		
		else if(state == 17)
		{
			// Offers to save the view offline, showing the record count obtained for download.
			getAlertDialogForSaveOffline(mactivity, this, zcView, totalRecordsCountForDownload);
		}
		
		else if(state == 18)
		{
			// Shows the flat list with a new adapter, adds the load-more footer while the view has
			// more elements, and attaches the scroll listener only when the adapter has items.
			zcRecords=zcView.getRecords();
			lstView=(SwipeMenuListView)fragmentView.findViewById(R.id.listview);
			lstView.setVisibility(View.VISIBLE);
			zcRecords=MobileUtil.getRecords(zcView);
			viewAdap=getViewAdapter(false);
			lstView.setAdapter(viewAdap);
			if(zcView.isHasMoreElements()){
				footer.setLayoutParams(loadMoreFooterparams);
	    		footerProgressBar.setVisibility(View.VISIBLE);			
	    		lstView.addFooterView(footer);
	    	}
			if(viewAdap.getCount()>0)
				lstView.setOnScrollListener(this);
		}
		else if(state == 19)
		{
			// Next page for the state 18 list: when online the adapter is refreshed and paging
			// stops once no more elements remain; offline, the network-error footer and its retry
			// button are set up, and the retry reruns state 19.
			zcView.addRecords(resultRecords);
			
			if(isNetworkAvailable()){
				viewAdap.notifyDataSetChanged();
				if(zcView != null && !zcView.isHasMoreElements()){
					lstView.setOnScrollListener(null);
					lstView.removeFooterView(footer);
				}
			}else{	
				lstView.removeFooterView(footer);
				if(lstView.getFooterViewsCount()==0){
					lstView.addFooterView(footerErrMes,null,false);
					lstView.setOnScrollListener(null);
					
					
					footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							if(isNetworkAvailable()){
								lstView.removeFooterView(footerErrMes);
								footer.setLayoutParams(loadMoreFooterparams);
								footerProgressBar.setVisibility(View.VISIBLE);
								lstView.addFooterView(footer);
								viewTask=new ZCAsyncTask(ViewFragment.this);
								state=19;
								lstView.setOnScrollListener(ViewFragment.this);
								MobileUtil.setShowLoading(false);
								viewTask.execute();
							}
						}
					});
				}
			}
			MobileUtil.setShowLoading(true);
		
		}
		
		// Ends the pull-to-refresh animation and makes the list usable again, whatever branch ran.
		swiperefreshview.setRefreshing(false);
		lstView.setEnabled(true);
	}
	
}
