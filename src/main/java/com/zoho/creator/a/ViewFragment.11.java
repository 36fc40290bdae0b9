/*
 * Drives a list-style report screen: it picks the navigation menu action, builds a footer bar of
 * action icons with badge counts and a total-records label, animates a bulk-selection count bar,
 * and starts data loads through ZCAsyncTask. Each load sets the numeric state field first and then
 * runs a new task, so the task can read the current state through getState. In inline view mode
 * (isInlineView, zcHtmlTag and inlineReportHelper come from the superclass), offline, push and
 * link actions are dropped and enable state is pushed to the header, footer and list. Many methods
 * read zcView, lstView, footerMenuLayout, bulkSelectionRecordsCountView and mactivity without null
 * checks, so these must be assigned before those methods run.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.android.zmlpagebuilder.parser.ZMLPageComponentsBuilder;
import com.zoho.creator.jframework.ActionType;
import com.zoho.creator.jframework.RecordActionType;
import com.zoho.creator.jframework.ZCAction;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecordAction;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.util.List;

/**
 * Deprecation warnings are silenced for the class; setBackgroundDrawable and getDrawable(int)
 * below are deprecated calls.
 */
@SuppressWarnings("deprecation")
public class ViewFragment extends InlineViewFragment implements ZCTaskInvoker,AbsListView.OnScrollListener,ZCViewInterface 
{	
	private ZCComponent zcComponent = null;
	private SwipeMenuListView lstView = null;
	private ZCView zcView = null;
	private RelativeLayout footer = null;
	private RelativeLayout footerErrMes = null;
	private ProgressBar footerProgressBar = null;
	private boolean isOpenedAsPopup = false;
	private boolean isFromMap=false;
	private BaseAdapter viewAdap = null;
	private ZCAsyncTask viewTask = null;
	private LayoutInflater inflater = null;
	private View fragmentView = null;
	private ZMLPageComponentsBuilder pageComponentsBuilder;
	
	private String titleString = "";
	private SwipeRefreshLayout swiperefreshview = null;
	private int recordsCount = 0;
	private ZCAction action;
	/**
	 * Load state handed to ZCAsyncTask: runAsyncTaskInState keeps it when passed -1, and states 6
	 * and 19 run without the loading indicator.
	 */
	private int state = 1;
	/**
	 * Copied onto every options menu item and its action view in onPrepareOptionsMenu.
	 */
	private boolean menuEnableState = false;
	
	private MCSpriteImageDownloader mcSpriteImageDownloader = null;
	public static final int SORT = 23;
	
	/**
	 * Layout params that the network-retry handler puts back on the load-more footer before
	 * re-adding it.
	 */
	AbsListView.LayoutParams loadMoreFooterparams = null;
	/**
	 * Multiplies the dp offsets of the dropdown icon padding; with scale 2.0 the inline top
	 * padding is 8 * 2 = 16 px.
	 */
	float scale;
	
	private LinearLayout footerMenuLayout;
	private View shadowView;
	private RelativeLayout inlineViewHeaderLayout = null;
	private NestedScrollView htmlPageScrollContainer = null;
	private ProximaNovaTextView bulkSelectionRecordsCountView;
	
	/**
	 * Inline mode only: how many loaded records are shown, compared with the loaded list size in
	 * isLastReached.
	 */
	private int individualFlowRecordsCount;
	/**
	 * Starting value of the shown count: 50 for grouped views and 10 otherwise, set by
	 * resetIndividualFlowRecordsCount.
	 */
	private int individualFlowRecordsDefaultDisplayCount;
	private ZCActionBarActivity mactivity;
	/**
	 * Reset to 0 each time bulk action mode is entered or left.
	 */
	private int selectedRecordsCount = 0;
	/**
	 * Starts from a DO_NOTHING action, so a null view yields that rather than null. With no
	 * records it builds a popup list: Add when allowed, then copy-link and notification actions,
	 * with the first action revealed. Otherwise it uses the view's own navigation action, which
	 * may be null.
	 */
	private ZCRecordAction getNavigationMenuAction(ZCView zcViewParam) 
	{
		ZCRecordAction tempNavigationMenuAction = new ZCRecordAction(RecordActionType.DO_NOTHING);
		
		if(zcViewParam != null)
		{
			if(isNoRecordsAvailable())
			{
				if(zcViewParam.isAddAllowed() && ZOHOCreator.canAddZCAction(zcHtmlTag, ActionType.ADD))
				{
					// The same id string is the action id and the key of its "Add" label, so the
					// two must stay identical.
					ZCAction zcAction = new ZCAction(ActionType.ADD,"78900000000101");
					tempNavigationMenuAction.getActions().add(zcAction);
					tempNavigationMenuAction.getActionDisplayLablesMap().put("78900000000101","Add");
				}
				
				ZOHOCreator.addCopyLinkAction(zcViewParam, tempNavigationMenuAction);

				ZOHOCreator.addNotificationAction(zcViewParam, tempNavigationMenuAction);
				tempNavigationMenuAction.setRecordActionType(RecordActionType.SHOW_LIST_OF_ACTIONS_IN_POPUP);
				
				tempNavigationMenuAction.setRevealFirstAction(true);
			}
			else
			{
				tempNavigationMenuAction = zcViewParam.getNavigationMenuAction();
			}
			
			// Offline, push notification and link actions are not offered in the inline view
			if(isInlineView && tempNavigationMenuAction != null && tempNavigationMenuAction.getActions() != null)
			{
				List<ZCAction> zcActions = tempNavigationMenuAction.getActions();
				// After a removal, i-- re-checks the element that shifted into slot i. For
				// [SAVE_OFFLINE, SEND_AS_LINK, ADD], index 0 is removed twice and ADD remains.
				for(int i=0;i<zcActions.size();i++)
				{
					ActionType actionType = zcActions.get(i).getType();
					
					if(actionType.equals(ActionType.SAVE_OFFLINE) || actionType.equals(ActionType.REMOVE_OFFLINE) || actionType.equals(ActionType.GO_OFFLINE) || actionType.equals(ActionType.GO_ONLINE) || actionType.equals(ActionType.ENABLE_PUSH_NOTIFICATION) || actionType.equals(ActionType.DISABLE_PUSH_NOTIFICATION) || actionType.equals(ActionType.SEND_AS_LINK))
					{
						zcActions.remove(i);
						i--;
					}
				}
			}
		}
		
		return tempNavigationMenuAction;
	}
	
	@Override
	public void onPrepareOptionsMenu(Menu menu)
	{
		if(menu != null)
		{
			MenuItem menuItem = null;
			// The enabled flag is set on the item and also on its action view, so custom action
			// views look and act disabled too.
			for(int i=0;i<menu.size();i++)
			{
				menuItem = menu.getItem(i);
				
				menuItem.setEnabled(menuEnableState);
				if(menuItem.getActionView() != null)
				{
					menuItem.getActionView().setEnabled(menuEnableState);
				}
			}
		}
		
		super.onPrepareOptionsMenu(menu);
	}
	
	public MCSpriteImageDownloader getMCSpriteImageDownloader()
	{
		return mcSpriteImageDownloader;
	}
	
	/**
	 * Puts the title back to the component name, hides the popup anchor view, and clears the click
	 * listeners on the title and toolbar so tapping them no longer opens the filter chooser.
	 */
	public void removeCustomFilterView(ZCView zcView)
	{
		titleString = zcView.getComponentName();
		
		View dummyView = mactivity.findViewById(R.id.dummyview_for_popup_location);
		if(dummyView != null) 
		{
			dummyView.setVisibility(View.GONE);
		}
		// 99 is passed unchanged to setTitleView.
		setTitleView(99);
		
		ProximaNovaTextView titleTextView = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarTitle);
		if(titleTextView!=null) {
			titleTextView.setOnClickListener(null);
		}
		
		View toolbarCustomLayout = mactivity.findViewById(R.id.tool_bar_custom_layout);
		if(toolbarCustomLayout != null)
		{
			toolbarCustomLayout.setOnClickListener(null);
		}
	}
	
	public boolean getIsOpenedAsPopup() 
	{
		 return isOpenedAsPopup;
	}

	/**
	 * The parameters footerMenuLayout and mactivity shadow the fields of the same name. A bulk
	 * action screen shows the selection count bar instead of icons. A null menu action hides the
	 * footer and its shadow. Outside map and integration-form views, the footer is hidden when
	 * there are no actions and the tag turns the record count off. Otherwise the footer is cleared
	 * and rebuilt.
	 */
	private void updateFooterMenuLayout(final LinearLayout footerMenuLayout,final Activity mactivity,final ZCView zcView,int componentType,ZCRecordAction menuAction,final Fragment fragment)
	{
		if(footerMenuLayout != null && zcView != null && fragment != null)
		{
			if(zcView.isBulkActionScreen())
			{
				displayBulkSelectionCountView(true, false);
			}
			else
			{
				if(menuAction == null)
				{
					footerMenuLayout.setVisibility(View.GONE);
					shadowView.setVisibility(View.GONE);
				}
				else
				{
					List<ZCAction> actionsList = menuAction.getActions();
					if(!(isFromMap || zcView.isIntegrationForm()))
					{
						if(!(actionsList.size() > 0) &&(zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount()))
						{
							footerMenuLayout.setVisibility(View.GONE);
							shadowView.setVisibility(View.GONE);
							return;
						}
						else
						{
							footerMenuLayout.setVisibility(View.VISIBLE);
							shadowView.setVisibility(View.VISIBLE);
						}
					}
					// The footer is emptied before icons are added, so repeated calls do not stack
					// duplicate icons.
					footerMenuLayout.removeAllViews();
					
					for(int i=0;i<actionsList.size();i++)
					{
						final ZCAction action = actionsList.get(i);
						int count = 0;
						
						// Action types other than the four below keep the search icon and a count
						// of 0, so no badge is shown.
						String iconId = getResources().getString(R.string.icon_search);
						
						if(action.getType() == ActionType.SEARCH)
						{
							count = MobileUtil.getSearchCount(zcView);
							iconId = getResources().getString(R.string.icon_report_searchby);
						}
						else if(action.getType() == ActionType.SORT)
						{
							count = MobileUtil.getSortedColoumnsCount(zcView);
							iconId = getResources().getString(R.string.icon_sort);
						}
						else if(action.getType() == ActionType.GROUP_BY)
						{
							count = MobileUtil.getGroupedColoumnsCount(zcView);
							iconId = getResources().getString(R.string.icon_groupby);
						}
						else if(action.getType() == ActionType.FILTER)
						{
							count = MobileUtil.getFilteredCount(zcView);
							iconId = getResources().getString(R.string.icon_filter);
						}
						
						View menuIconView = getMenuIconView(footerMenuLayout, iconId, count);

						menuIconView.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View arg0) 
							{
								MobileUtil.executeAction(mactivity, action, -1, -1, -1, lstView, zcView,true,ViewFragment.this);
							}
						});
						
						footerMenuLayout.addView(menuIconView);
					}
					// The label is added when there is no HTML tag or the tag allows it;
					// updateRecordsCount later finds it by the tag set below.
					if(zcHtmlTag == null || zcHtmlTag.isShowRecordsCount()){
						ProximaNovaTextView recordsCount = new ProximaNovaTextView(mactivity, null);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						recordsCount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
						recordsCount.setLayoutParams(params);
						recordsCount.setTextColor(Color.parseColor("#4F4F4F"));
						recordsCount.setIsFixedFontSize(true);
						recordsCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
						recordsCount.setPadding(0, 0, MobileUtil.dp2px(15, mactivity), 0);
						// updateRecordsCount looks this view up by this exact tag string.
						recordsCount.setTag("records_count_textview");
						recordsCount.setText(getRecordsCountString());
						footerMenuLayout.addView(recordsCount);
					}
				}
			}
		}
	}

	/**
	 * Only the label and ": " are grey, because the exclusive-exclusive span ends at the prefix
	 * length and the appended count is left uncoloured, as in "<label>: 42".
	 */
	private SpannableStringBuilder getRecordsCountString() {
		SpannableStringBuilder recordCountText = new SpannableStringBuilder(getString(R.string.ui_label_totalrecords)+ ": "); 
		recordCountText.setSpan(new ForegroundColorSpan(Color.parseColor("#8F8E94")), 0, recordCountText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		recordCountText.append("" +zcView.getTotalNoOfRecords());
		return recordCountText;
	}
	
	private View getMenuIconView(ViewGroup viewParent,String iconId,int badgeCount)
	{
		View menuIconView = LayoutInflater.from(mactivity).inflate(R.layout.layout_for_menu_icon, viewParent, false);
		
		// setBackground exists from API 16 on; older devices use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT  >=  16)
		{
			menuIconView.setBackground(getResources().getDrawable(R.drawable.listview_selector));
		}
		else
		{
			menuIconView.setBackgroundDrawable(getResources().getDrawable(R.drawable.listview_selector));
		}
		
		ProximaNovaTextView menuIcon = (ProximaNovaTextView)menuIconView.findViewById(R.id.actionbar_menu_image);
		ProximaNovaTextView countView = (ProximaNovaTextView)menuIconView.findViewById(R.id.actionbar_notifcation_textview);
		countView.setIsFixedFontSize(true);
		int iconColor = Color.parseColor("#DE000000");
		
		menuIcon.setText(iconId);
		menuIcon.setTextColor(iconColor);
		
		// Zero or negative counts hide the badge. Otherwise its background, cast to
		// GradientDrawable, is recoloured with the theme colour.
		if(badgeCount <= 0)
		{
			countView.setVisibility(View.GONE);
		}
		else
		{
			countView.setVisibility(View.VISIBLE);
			GradientDrawable countDrawable = (GradientDrawable)countView.getBackground();
			
			countDrawable.setColor(MobileUtil.getThemeColor(mactivity));
			
			countView.setText(""+badgeCount);
		}
		
		return menuIconView;
	}
	
	/**
	 * Refreshes only the total-records label in place; it does nothing if the footer has no label.
	 */
	private void updateRecordsCount() {
		if(footerMenuLayout!=null) {
			View recordsCountView = footerMenuLayout.findViewWithTag("records_count_textview");
			if(recordsCountView != null && recordsCountView instanceof ProximaNovaTextView) {
				((ProximaNovaTextView) recordsCountView).setText(getRecordsCountString());
			}
		}
	}
	
	public ZMLPageComponentsBuilder getPageComponentsBuilder()
	{
		return pageComponentsBuilder;
	}

	/**
	 * A state of -1 reruns the last state. A new ZCAsyncTask is created for every call. Loading is
	 * shown except for states 6 and 19, and croutons are enabled before execute.
	 */
	private void runAsyncTaskInState(int state)
	{
		if(state != -1)
		{
			this.state = state;
		}
		
		viewTask = new ZCAsyncTask(ViewFragment.this);
		
		MobileUtil.setShowLoading(true);
		
		if(this.state == 6 || this.state == 19)
		{
			MobileUtil.setShowLoading(false);
		}

		setShowCrouton(true);
		
		viewTask.execute();
	}

	/**
	 * Inline mode: while the shown count is below the loaded list size (10 shown of 25 loaded), it
	 * returns false because more local rows remain. Otherwise it returns the view's own flag.
	 * Outside inline mode it returns the view's flag directly, and false when there is no view.
	 */
	private boolean isLastReached()
	{
		if(isInlineView)
		{
			if(zcView != null && individualFlowRecordsCount >= MobileUtil.getRecords(zcView).size())
			{
				if(zcView.isLastReached())
				{
					return true;
				}
			}
			else
			{
				return false;
			}
		}
		else
		{
			if(zcView != null)
			{
				return zcView.isLastReached();
			}
		}

		return false;
	}
	
	@Override
	public Fragment getFragment()
	{
		return ViewFragment.this;
	}
	
	@Override
	public ZCView getZCView()
	{
		return zcView;
	}
	
	/**
	 * Padding is top 8 and bottom 5 (times scale) inline, and top 5 and bottom 0 otherwise. The
	 * icon is tinted with the tag's header colour (when not -1) or black inline, and white
	 * otherwise.
	 */
	private void setDropDownIconToCustomFilter(ProximaNovaTextView titleTextView)
	{
		FontIconDrawable dropDownDrawable = new FontIconDrawable(mactivity, getString(R.string.icon_dropdown),6, -1);
		
		dropDownDrawable.setPadding(0, (isInlineView) ? (int) (8f * scale): (int) (5f * scale),0,(isInlineView) ? (int) (5f * scale): 0);
		// Gives this drawable its own state before the colour filter is applied.
		dropDownDrawable.mutate();
		
		if(isInlineView)
		{
			if(zcHtmlTag != null && zcHtmlTag.getHeaderTextColor() != -1)
			{
				dropDownDrawable.setColorFilter(zcHtmlTag.getHeaderTextColor(), PorterDuff.Mode.SRC_ATOP);
			}
			else
			{
				dropDownDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
			}
		}
		else
		{
			dropDownDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
		}
		
		titleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, dropDownDrawable, null);
		
		titleTextView.setCompoundDrawablePadding(MobileUtil.dp2px(5, mactivity));
	}
	
	/**
	 * Only inline views with a view loaded are reset: grouped views show 50 rows at first, others
	 * 10.
	 */
	private void resetIndividualFlowRecordsCount()
	{
		if(isInlineView &&  zcView != null)
		{
			if(zcView.isGrouped())
			{
				individualFlowRecordsDefaultDisplayCount = 50;
				individualFlowRecordsCount = 50;
			}
			else
			{
				individualFlowRecordsDefaultDisplayCount = 10;
				individualFlowRecordsCount = 10;
			}
		}
	}
	
	public int getState()
	{
		return state;
	}
	
	public ZCAsyncTask getViewTask()
	{
		return viewTask;
	}
	
	/**
	 * The state is forwarded to runAsyncTaskInState, where -1 means keep the current state.
	 */
	@Override
	public void setStateAndStartAsyncTask(int state) 
	{
		runAsyncTaskInState(state);
	}

	public TabletReportActionsDialogFragment.TabletReportActionsHelper getTabletViewActionsHelper()
	{
		return null;
	}

	@Override
	public ZCComponent getZCComponent()
	{
		return zcComponent;
	}
	
	@Override
	public boolean isInlineViewFlow()
	{
		return isInlineView;
	}

	/**
	 * Has an effect only in inline mode: it stores the flag for the inline menu and toggles the
	 * header, footer menu, load-more footer and list.
	 */
	@Override
	public void setEnableStateForReportActions(boolean isEnable) 
	{
		if(isInlineView)
		{
		   inlineFlowMenuEnableState = isEnable;

		   setEnabledPropertyForView(inlineViewHeaderLayout, isEnable);
		   setEnabledPropertyForView(footerMenuLayout, isEnable);
		   setEnabledPropertyForView(footer, isEnable);
		   lstView.setEnabled(isEnable);
		}
	}
	
	/**
	 * Registers this fragment with the inline helper as the current view interface before a report
	 * action runs.
	 */
	@Override
	public void onExecuteReportAction() 
	{
		if(inlineReportHelper != null)
		{
			inlineReportHelper.setCurrentZCViewInteface(this);
		}
	}
	
	/**
	 * Clears the selection count, disables the custom filter while in bulk mode, updates the count
	 * bar, then tells the inline helper.
	 */
	private void onBulkActionModeChange(boolean isInBulkActionMode,boolean isNeedAnimation)
	{
		selectedRecordsCount = 0;
		setCustomFilterEnableState(zcView, fragmentView, !isInBulkActionMode, true);
		displayBulkSelectionCountView(isInBulkActionMode, isNeedAnimation);
		
		if(inlineReportHelper != null)
		{
			inlineReportHelper.onBulkActionModeChange(isInBulkActionMode, this);
		}
	}
	
	/**
	 * Works only on a real visibility change: it shows the bar only when it is GONE and hides it
	 * only when it is VISIBLE, so repeated calls do nothing.
	 */
	private void displayBulkSelectionCountView(final boolean isInBulkActionMode,boolean isNeedAnimation)
	{
		if(isInBulkActionMode)
		{	
			if(bulkSelectionRecordsCountView.getVisibility() == View.GONE)
			{
				setBulkSelectionRecordsCountInTextview();
				bulkSelectionRecordsCountView.setVisibility(View.VISIBLE);
				bulkSelectionRecordsCountView.bringToFront();
				
				// With no footer content the count bar slides in over the footer; otherwise it fades in
				if(zcView.getHeaderMenuAction().getActions() != null && zcView.getHeaderMenuAction().getActions().size() == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount())
				{
					bulkSelectionRecordsCountView.setTranslationY(mactivity.getResources().getDimension(R.dimen.footer_height));
					
					ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction(new Runnable() 
					{
						@Override
						public void run()
						{
							footerMenuLayout.setVisibility(View.INVISIBLE);
							bulkSelectionRecordsCountView.bringToFront();
						}
					}).translationY(0).setDuration(225).start();
				}
				else
				{
					bulkSelectionRecordsCountView.setAlpha(0.4f);
					bulkSelectionRecordsCountView.animate().alphaBy(1f).setDuration(225).start();
				}
			}
		}
		else
		{
			if(bulkSelectionRecordsCountView.getVisibility() == View.VISIBLE)
			{
				// Without animation the bar is hidden at once. The footer menu is also set GONE in
				// the same empty-menu, no-count case.
				if(!isNeedAnimation)
				{
					if(zcView.getHeaderMenuAction().getActions() != null && zcView.getHeaderMenuAction().getActions().size() == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount())
					{
						footerMenuLayout.setVisibility(View.GONE);
					}
					
					bulkSelectionRecordsCountView.setVisibility(View.GONE);
				}
				else
				{
					// Animated hiding either slides the bar down by its measured height or fades
					// it to alpha 0; GONE is set only when the animation ends.
					if(zcView.getHeaderMenuAction().getActions() != null && zcView.getHeaderMenuAction().getActions().size() == 0 && zcHtmlTag != null && !zcHtmlTag.isShowRecordsCount())
					{
						footerMenuLayout.setVisibility(View.GONE);
						
						ViewCompat.animate(bulkSelectionRecordsCountView).withEndAction(new Runnable()
						{
							@Override
							public void run() 
							{
								bulkSelectionRecordsCountView.setVisibility(View.GONE);
							}
						}).translationY(bulkSelectionRecordsCountView.getMeasuredHeight()).setDuration(225).start();
					}
					else
					{
						ViewCompat.animate(bulkSelectionRecordsCountView).alpha(0).withEndAction(new Runnable() 
						{
							@Override
							public void run()
							{
								bulkSelectionRecordsCountView.setVisibility(View.GONE);
							}
						}).setDuration(225).start();
					}
				}
			}
		}
	}
	
	/**
	 * Assumes the swipe refresh view sits in a FrameLayout. true sets the bottom margin to 0;
	 * false reserves one footer height so the list is not drawn under the footer.
	 */
	private void setBottomMarginToListContainer(boolean isNeedToRemoveBottomMargin)
	{
		@SuppressLint("WrongViewCast")
		FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) swiperefreshview.getLayoutParams();
		
		if(isNeedToRemoveBottomMargin)
		{
			params.bottomMargin = 0;
		}
		else
		{
			params.bottomMargin = (int) mactivity.getResources().getDimension(R.dimen.footer_height);
		}
		
		swiperefreshview.setLayoutParams(params);
	}
	
	/**
	 * In grouped mode, the groups are pushed into both adapters only when the list's adapter is a
	 * HeaderViewListAdapter wrapping SwipeMenuGroupAdapter; otherwise nothing is refreshed. Other
	 * adapters just get notifyDataSetChanged.
	 */
	private void refreshAdapterContent()
	{
		if(viewAdap instanceof MCGroupByArrayAdapter)
		{
			if(lstView.getAdapter() instanceof HeaderViewListAdapter && ((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter() instanceof SwipeMenuGroupAdapter)
			{
				SwipeMenuGroupAdapter adapter = (SwipeMenuGroupAdapter)((HeaderViewListAdapter)lstView.getAdapter()).getWrappedAdapter();
				adapter.setGroupMapAndRefreshList(zcView.getGroups());
				
				MCGroupByArrayAdapter arrayAdapter = (MCGroupByArrayAdapter)viewAdap;
				arrayAdapter.setZCGroups(zcView.getGroups());
			}
		}
		else
		{
			viewAdap.notifyDataSetChanged();
		}
	}

	/**
	 * Replaces the load-more footer with the error footer only when no footer is left. It also
	 * detaches the scroll listener so scrolling cannot start another load.
	 */
	private void addNetworkErrorFooter() 
	{
		lstView.removeFooterView(footer);
		
		inflater = (LayoutInflater) mactivity .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if(lstView.getFooterViewsCount() == 0)
		{	
			lstView.addFooterView(footerErrMes, null, false);
			lstView.setOnScrollListener(null);
			
			footerErrMes.findViewById(R.id.imageViewReloadForNetwork).setOnClickListener(new View.OnClickListener() 
			{
					
				@Override
				public void onClick(View arg0)
				{
					// On retry with a network connection, the load-more footer is restored,
					// actions are disabled, scroll paging is re-attached, and a load runs in state
					// 6 without the loading indicator.
					if(isNetworkAvailable())
					{
						lstView.removeFooterView(footerErrMes);
						footer.setLayoutParams(loadMoreFooterparams);
						footerProgressBar.setVisibility(View.VISIBLE);
						lstView.addFooterView(footer);
						
						state = 6;
						
						viewTask = new ZCAsyncTask(ViewFragment.this);
						disableActions();

						lstView.setOnScrollListener(ViewFragment.this);
						MobileUtil.setShowLoading(false);
						viewTask.execute();
					}
				}
			});
		}
	}

	public void setHtmlPageScrollContainer(NestedScrollView htmlPageScrollContainer)
	{
		this.htmlPageScrollContainer = htmlPageScrollContainer;
	}
	
}
