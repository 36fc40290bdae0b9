/*
 * Shows a calendar report and hosts a month, week or day child fragment inside it. onCreateView
 * picks the component, either dummyZCComponent for an inline view or the current one from
 * ZOHOCreator, prepares the toolbar and hides both footers, then starts a ZCAsyncTask with state
 * 51. That task's doInBackground loads the selected view. Its onPostExecute reads the current
 * view, picks calendar report type 5, 6 or 7, chooses which footer to show and calls
 * setupFragmentToBeLoaded. setupFragmentToBeLoaded swaps the matching child into
 * fragment_child_place, and footer tab clicks call it again. Back presses and onDestroy go through
 * cancelAllAsyncTask, which stops the load task and the visible child's task.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CalendarInitialFragment extends InlineViewFragment implements ZCTaskInvoker
{

    private View fragmentView;

    /**
     * Read from the system font-scale setting in onCreateView, falling back to 1 when the setting
     * is absent.
     */
    private float activityFontScale = 0.0f;

    /**
     * Only enableDisableIconsandTabs reads this and monthLayout, and it null-checks both because
     * they are assigned only in onCreateView's setup branch.
     */
    private RelativeLayout dayLayout;

    private RelativeLayout monthLayout;

    private LinearLayout monthDayLayout;

    private RelativeLayout titleDisp;

    private TextView title;

    private GregorianCalendar cal;

    private int groupPosition;

    private boolean isFromCached;

    private AlertDialog dialog;

    private ZCComponent zcComponent;

    private ZCView zcView;

    private boolean isCustomerPortal;

    private LinearLayout footerLayout;

    private LinearLayout footerActionAndTotalLayout;

    private Toolbar mToolbar;

    /**
     * Steers doInBackground and onPostExecute; 51 is the only value assigned, and both methods act
     * only on 51.
     */
    private int state;

    private ZCActionBarActivity mactivity;

    private ZCAsyncTask calTask;

    /**
     * Starts as getThemeColor(1, ...) and is replaced by the application's theme colour when one
     * exists; setupFragmentToBeLoaded paints the selected footer tab with it.
     */
    private int themeColor;

    private int progressBarId;

    private int reloadPageId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu is requested only when startAppFromSplashIfAppKilled returns false.
        if (!MobileUtil.startAppFromSplashIfAppKilled(getActivity())) {
            setHasOptionsMenu(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        mactivity = (ZCActionBarActivity) getActivity();
        activityFontScale = Settings.System.getFloat(
            mactivity.getContentResolver(), Settings.System.FONT_SCALE, 1f);
        fragmentView = inflater.inflate(R.layout.activity_calender,
            container, false);
        // An inline view uses dummyZCComponent and shows its loading state until onPostExecute
        // calls finishInlineLoading.
        if(isInlineView)
        { 
        	zcComponent = dummyZCComponent;
        	showInlineLoading(fragmentView);
		}
        else
        {
        	zcComponent = ZOHOCreator.getCurrentComponent();
        }
        // If either check fails, the inflated view is returned with no task started, so
        // onPostExecute never runs and the layout fields stay null.
        if(!MobileUtil.startAppFromSplashIfAppKilled(mactivity) && zcComponent != null){
	        setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);
			mToolbar = (Toolbar) mactivity.findViewById(R.id.toolBarStartScreen);
			mactivity.toggleOfflineAndOnlineModeOnNetworkChange(MobileUtil.isNetworkAvailable(mactivity));
			themeColor = MobileUtil.getThemeColor(1, mactivity);
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			if(zcApp != null)
			{
			    themeColor = MobileUtil.getThemeColor(zcApp.getThemeColor(), mactivity);
			}
			if(!isInlineView){
				ProximaNovaTextView textView = (ProximaNovaTextView) mactivity.findViewById(R.id.actionBarTitle);
				textView.setText(zcComponent.getComponentName());          
		        textView.setSelected(true);
		        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
				MobileUtil.changeToolbarDrawable(mactivity, mToolbar, false, true);
			}
			// Defaults to 0 when the launching intent carries no GROUPPOSITION extra.
			groupPosition = mactivity.getIntent().getIntExtra("GROUPPOSITION", 0);
			isFromCached = false;
			
			SharedPreferences customerPortal = mactivity .getSharedPreferences("CUSTOMERPORTAL", Context.MODE_PRIVATE);
			// The default is true, so with no stored preference the navigation icon is removed.
			isCustomerPortal = customerPortal.getBoolean("ISCUSTOMERPORTAL", true);
			if (isCustomerPortal) {
				// This local toolbar shadows the mToolbar field but looks up the same view id.
				Toolbar mToolbar = (Toolbar) mactivity.findViewById(R.id.toolBarStartScreen);
				mToolbar.setNavigationIcon(null);
			}
			 monthDayLayout = (LinearLayout) fragmentView.findViewById(R.id.month_and_day_layout);
			 footerLayout = (LinearLayout) fragmentView.findViewById(R.id.footer_for_group_elements);
			// Both footers start hidden; onPostExecute decides which one becomes visible.
			monthDayLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			footerActionAndTotalLayout = (LinearLayout) fragmentView.findViewById(R.id.footer_with_actions_and_total);
			footerActionAndTotalLayout.setVisibility(View.GONE);
			monthLayout = (RelativeLayout) fragmentView.findViewById(R.id.monthlayout);
			dayLayout = (RelativeLayout) fragmentView.findViewById(R.id.daylayout);
			
			// Initialize the Calendar with the current date
			cal = (GregorianCalendar) GregorianCalendar.getInstance(); // creates
			// calendar
			
			
			
			MobileUtil.setCurrentCalObject(cal);
			
			HashMap<Integer, Boolean> chkCal = new HashMap<Integer, Boolean>();
			chkCal.put(0, true);
			chkCal.put(1, false);
			
			HashMap<Integer, Boolean> chkLst = new HashMap<Integer, Boolean>();
			chkLst.put(0, false);
			chkLst.put(1, false);
			
			calTask = new ZCAsyncTask(this);
			// state must be 51 before execute, or doInBackground skips loadSelectedView.
			state = 51;
			MobileUtil.setLoaderType(998);
			calTask.execute();
        }
        return fragmentView;
    }
    
    public void onBackPressed()
    {
    	// cancelAllAsyncTask returns true only when a visible child's task was cancelled, and only
    	// then is the activity's own back handling called; finish runs in every case.
    	if(cancelAllAsyncTask())
    	{
    		if (mactivity instanceof CalenderActivity) {
                ((CalenderActivity) mactivity).onBackPressed();
    		}
    		else if(mactivity instanceof ComponentsInBottomBarActivity) {
    			((ComponentsInBottomBarActivity)mactivity).onBackPressed(true);
    		}
    	}
    	mactivity.finish();
    }
    
    /**
     * Returns the first non-null visible child fragment, or null when the list is null or no child
     * is visible.
     */
    public Fragment getVisibleFragment() {
		FragmentManager fragmentManager = getChildFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment.isVisible())
					return fragment;
			}
		}
		return null;
	}

    // ********************** ASYNC TASK
    // *****************************************************************************************************
    
    @Override
    public void doInBackground() throws ZCException, CloneNotSupportedException
    {
    	 // A CloneNotSupportedException from the load is caught here, so
    	 // storeZCObjectsForNotificationFlow still runs; a ZCException propagates to the task.
    	 if (state == 51) {
             try {
				ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mactivity), isFromCached, zcComponent);
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
         }
    	 MobileUtil.storeZCObjectsForNotificationFlow(mactivity);
    }

    @Override
    public void onPostExecute()
    {
    	// The task can finish after the fragment is detached, and touching views or the child
    	// manager then would fail.
    	if (isAdded()) {
    		zcView = ZOHOCreator.getCurrentView();
    		if(state == 51 && zcView != null)
    		{
    			if (isInlineView) {
    				finishInlineLoading(fragmentView);
    				setInlineViewTitle(fragmentView, zcView);
    				fragmentView.findViewById(R.id.calendar_view_container).setVisibility(View.VISIBLE);
    			}
    			
    			monthDayLayout.setVisibility(View.GONE);
    			// A component default date replaces the today's-date calendar that onCreateView
    			// shared.
    			if(zcComponent.getDefaultDate() != null) {
    				Calendar cal = Calendar.getInstance();
        			cal.setTime(zcComponent.getDefaultDate());
    				MobileUtil.setCurrentCalObject(cal);
    			}
    			// Month (5) is the fallback: "week" gives 6, "day" gives 7, and any other default
    			// type stays 5.
    			zcView.setCalendarReportType(5);
    			
    			if(zcView.getDefaultViewType().equals("week")) {
    				zcView.setCalendarReportType(6);
    			}
    			else if(zcView.getDefaultViewType().equals("day")) {
    				zcView.setCalendarReportType(7);
    			}
    			// Two footer modes. Example: icons flag false and type "calendar" gives the action
    			// and total footer; icons flag true, or type "timeline", gives the month, week and
    			// day tab footer.
    			if(!ZCViewUtil.calendarFooterViewIconsVisible && !"timeline".equals(zcComponent.getType()))
    			{
    				footerLayout.setVisibility(View.GONE);
    				
    				footerActionAndTotalLayout.setVisibility(View.VISIBLE);
    				footerActionAndTotalLayout.bringToFront();
    				// Section listing type 100 gets a white action footer background.
    				if(ZCTheme.getSectionListingType() == 100)
    				{
    					footerActionAndTotalLayout.setBackgroundColor(Color.WHITE);
    				}
    				setupFragmentToBeLoaded(zcView.getCalendarReportType());
    			}
    			else
    			{
    				footerLayout.setVisibility(View.VISIBLE);
    				
    				footerLayout.bringToFront();
    				
    				LinearLayout groupMonthLayout = (LinearLayout) fragmentView.findViewById(R.id.group_month_layout);
    				LinearLayout groupWeekLayout = (LinearLayout) fragmentView.findViewById(R.id.group_week_layout);
    				LinearLayout groupDayLayout = (LinearLayout) fragmentView.findViewById(R.id.group_day_layout);
    				
    				// The getDrawable(id, theme) overload used for the ripple background needs API
    				// 21, so older devices get the selector drawable instead.
    				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    				{
    					MobileUtil.setBackgroundDrawable(groupMonthLayout,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background,null) );
    					MobileUtil.setBackgroundDrawable(groupWeekLayout,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background,null));
    					MobileUtil.setBackgroundDrawable(groupDayLayout,mactivity.getResources().getDrawable(R.drawable.footer_ripple_background,null));
    				}
    				else
    				{
    					MobileUtil.setBackgroundDrawable(groupMonthLayout, mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
    					MobileUtil.setBackgroundDrawable(groupWeekLayout, mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
    					MobileUtil.setBackgroundDrawable(groupDayLayout, mactivity.getResources().getDrawable(R.drawable.footer_selector_background));
    				}
    				View shadowView = fragmentView.findViewById(R.id.footer_menu_shadow_view);
    				// A timeline component is forced to day type 7 and has its action footer
    				// hidden, and the allowed-views checks are skipped.
    				if(zcComponent != null && zcComponent.getType().equals("timeline"))
    				{
    					footerLayout.setVisibility(View.VISIBLE);
    					footerActionAndTotalLayout.setVisibility(View.GONE);
    					zcView.setCalendarReportType(7);
    					
    				}
    				else
    				{
    					// Each tab appears only if its name is in the allowed views list, and the
    					// shadow appears as soon as any tab does; with none allowed, no tabs show.
    					if(zcView.getAllowedCalendarViewsList().contains("month")){
    						groupMonthLayout.setVisibility(View.VISIBLE);
    						shadowView.setVisibility(View.VISIBLE);
    					}
    					
    					
    					if(zcView.getAllowedCalendarViewsList().contains("week")) {
    						groupWeekLayout.setVisibility(View.VISIBLE);
    						shadowView.setVisibility(View.VISIBLE);
    					}
    					
    					
    					if(zcView.getAllowedCalendarViewsList().contains("day")) {
    						groupDayLayout.setVisibility(View.VISIBLE);
    						shadowView.setVisibility(View.VISIBLE);
    					}
    					
    				}
    				setupFragmentToBeLoaded(zcView.getCalendarReportType());
    				groupMonthLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 // A tap on the tab that is already selected does nothing, so the
							 // current child fragment is not rebuilt.
							 if(zcView.getCalendarReportType() != 5)
					    	 {
					    		 zcView.setCalendarReportType(5);
					    		 setupFragmentToBeLoaded(zcView.getCalendarReportType());
					    	 }
							
						}
					});
    				
    				groupWeekLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 if(zcView.getCalendarReportType() != 6)
					    	 {
					    		 zcView.setCalendarReportType(6);
					    		 setupFragmentToBeLoaded(zcView.getCalendarReportType());
					    	 }
							
						}
					});
    				
    				groupDayLayout.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 if(zcView.getCalendarReportType() != 7)
					    	 {
					    		 zcView.setCalendarReportType(7);
					    		 setupFragmentToBeLoaded(zcView.getCalendarReportType());
					    	 }
							
						}
					});
    			}
    		}
    	}   	
    }

    @Override
    public void setProgressBarId(int progressBarId) {
        this.progressBarId = progressBarId;
    }

    @Override
    public int getProgressBarId() {
        return progressBarId;
    }

    @Override
    public void setReloadPageId(int reloadPageId) {
        this.reloadPageId = reloadPageId;
    }

    @Override
    public int getReloadPageId() {
        return reloadPageId;
    }

    /**
     * Croutons are unused here: the setter ignores its argument and the getter always returns
     * false.
     */
    @Override
    public void setShowCrouton(boolean isShowCrouton) {

    }

    @Override
    public boolean getShowCrouton() {
        return false;
    }

    public ZCAsyncTask getCurrentTask()
    {
        return calTask;
    }

    public void enableDisableIconsandTabs(boolean isEnable)
    {

        if (monthLayout != null)
            monthLayout.setClickable(isEnable);

        if (dayLayout != null)
            dayLayout.setClickable(isEnable);


    }

    /*
     * Handle on activity results (opening URL in PopUp, in same window option)
     * 
     * @see
     * android.support.v4.app.Fragment#onActivityResult(int, int,
     * android.content.Intent)
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
		// If MobileUtil handles the result as an open-URL-in-popup or same-window case, the
		// activity closes. Otherwise the result goes, with the current child fragment, to the
		// shared report result handler.
		if (MobileUtil.isOpenUrlInPopupSameWindowHandled(mactivity, resultCode, data)) {
			mactivity.finish();
		} else {
			Fragment frag = getChildFragmentManager()
					.findFragmentById(R.id.fragment_child_place);
			MobileUtil.onActivityResultOfReports(requestCode, resultCode, data, mactivity,
					frag, true);
		}
    }
    
    /**
     * Makes one of three child fragments, registers this fragment as its parent interface and
     * commits a replace into fragment_child_place.
     */
    public void setupFragmentToBeLoaded(int selectedCalendarType)
    {
    	CalendarChildFragment fr = null;
    	
    	// With footer icons visible, the argument picks the child and restyles the tabs. The
    	// selected tab gets icon size 18 and label size 14dip in themeColor; the other two get 16
    	// and 12dip in iconColor.
    	if(ZCViewUtil.calendarFooterViewIconsVisible)
		{
			ProximaNovaTextView grpMonthImage = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_month_image);
			ProximaNovaTextView grpMonthText = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_month_text);
			ProximaNovaTextView grpWeekImage = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_week_image);
			ProximaNovaTextView grpWeekText = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_week_text);
			ProximaNovaTextView grpDayImage = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_day_image);
			ProximaNovaTextView grpDayText = (ProximaNovaTextView) fragmentView.findViewById(R.id.group_day_text);
			int iconColor = Color.parseColor("#8C000000");
			switch (selectedCalendarType) {
			case 5:
				fr = new CalendarGroupMonthViewFragment();
				grpMonthImage.setTextSize(18);
				grpMonthImage.setTextColor(themeColor);
				grpMonthText.setTextColor(themeColor);
				grpMonthText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				grpWeekImage.setTextSize(16);
				grpWeekImage.setTextColor(iconColor);
				grpWeekText.setTextColor(iconColor);
				grpWeekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				grpDayImage.setTextSize(16);
				grpDayText.setTextColor(iconColor);
				grpDayImage.setTextColor(iconColor);
				grpDayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				break;
			case 6:
				fr = new CalendarGroupWeekViewFragment();
				grpMonthImage.setTextSize(16);
				grpMonthImage.setTextColor(iconColor);
				grpMonthText.setTextColor(iconColor);
				grpMonthText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				grpWeekImage.setTextSize(18);
				grpWeekImage.setTextColor(themeColor);
				grpWeekText.setTextColor(themeColor);
				grpWeekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				grpDayImage.setTextSize(16);
				grpDayImage.setTextColor(iconColor);
				grpDayText.setTextColor(iconColor);
				grpDayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				break;
			case 7:
				fr = new CalendarGroupDayViewFragment();
				grpMonthImage.setTextSize(16);
				grpMonthImage.setTextColor(iconColor);
				grpMonthText.setTextColor(iconColor);
				grpMonthText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				grpWeekImage.setTextSize(16);
				grpWeekImage.setTextColor(iconColor);
				grpWeekText.setTextColor(iconColor);
				grpWeekText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
				grpDayImage.setTextSize(18);
				grpDayImage.setTextColor(themeColor);
				grpDayText.setTextColor(themeColor);
				grpDayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
				break;
			default:
				break;
			}
		}
		else
		{
			// This branch ignores the argument and reads the view's stored type; every caller here
			// passes that same value.
			switch (zcView.getCalendarReportType()) {
	    	case 5:
	    		fr = new CalendarGroupMonthViewFragment();
	    		break;
	    	case 6:
	    		fr = new CalendarGroupWeekViewFragment();
	    		break;
	    	case 7:
	    		fr = new CalendarGroupDayViewFragment();
	    		break;
	    	default:
	    		break;
	    	}
		}
    	
    	// Any type other than 5, 6 or 7 falls back to month. Example: a type of 9 leaves fr null
    	// and loads the month fragment.
    	if(fr == null)
    		fr = new CalendarGroupMonthViewFragment();
		fr.setParentZCViewInterface(this);
		// The child fragment manager needs the fragment attached. commitAllowingStateLoss avoids
		// an exception if this runs after the state was saved, at the cost of losing the
		// transaction on restore.
		if (isAdded()) {
			FragmentManager fm = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_child_place, fr);
			fragmentTransaction.commitAllowingStateLoss();
		}
    }

    @Override
    public View getFragmentView() {
        return fragmentView;
    }

    public void dismissActionProgressBar() {
        // Dismisses only a dialog that exists and is showing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is built only for a non-inline view whose component has an offline form link
        // name. It reads item index 1 of navigation_menu, so that menu needs a submenu at that
        // index.
        if (zcComponent != null && zcComponent.getOfflineFormLinkName() != null && !isInlineView) {
            inflater.inflate(R.menu.navigation_menu, menu);
            PopupWindow popup = new PopupWindow(getActivity());
            MobileUtil.addMenuOptions(menu, mactivity, -1, null, menu.getItem(1).getSubMenu(),
                    popup, null, true);
        }
    }
    
    @Override
    public void onDestroy() {
    	// Tasks are cancelled before super.onDestroy so that none keeps running for a destroyed
    	// fragment.
    	cancelAllAsyncTask();
    	super.onDestroy();
    }
    
    private boolean cancelAllAsyncTask()
    {
    	boolean cancelled = false;
    	// Cancelling the load task here does not change the return value; only a child task
    	// cancellation does.
    	if(calTask != null && calTask.getStatus() != AsyncTask.Status.FINISHED) {
        	calTask.cancel(true);
        }
    	if(mactivity != null) {
			Fragment frag = getVisibleFragment();
			if (frag != null) {
				// Exact class comparison is used, so a subclass of these fragments is not matched
				// and nothing is cancelled for it.
				if(frag.getClass() == CalendarGroupMonthViewFragment.class)
				{
					((CalendarGroupMonthViewFragment)frag).getCurrentTask().cancel(true);
					cancelled = true;
				}
				else if(frag.getClass() == CalendarGroupWeekViewFragment.class)
				{
					((CalendarGroupWeekViewFragment)frag).getCurrentTask().cancel(true);
					cancelled = true;
				}
				else if(frag.getClass() == CalendarGroupDayViewFragment.class)
				{
					((CalendarGroupDayViewFragment)frag).getCurrentTask().cancel(true);
					cancelled = true;
				}
			}
    	}
    	return cancelled;
    }
    
    public void showOrHideFooterLayout(boolean toBeVisible)
    {
    	// footerLayout is null until onCreateView's setup branch runs, hence the check.
    	if(footerLayout != null)
    	{
    		if(toBeVisible)
    		{
    			footerLayout.setVisibility(View.GONE);
    		}
    		else {
    			footerLayout.setVisibility(View.GONE);
    		}
    	}
    }
    
    @Override
	public ZCComponent getZCComponent() {
		return zcComponent;
	}

	@Override
	public ZCView getZCView() {
		return zcView;
	}
	
	public void invalidateOptionsMenu() {
		// Does nothing once the fragment is detached or before mactivity is set in onCreateView.
		if(mactivity != null && isAdded())
			mactivity.invalidateOptionsMenu();
	}
}
