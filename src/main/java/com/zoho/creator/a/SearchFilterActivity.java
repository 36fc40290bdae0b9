/*
 * Hosts a two-tab search and filter screen for the view returned by ZOHOCreator.getCurrentView(),
 * swapping a search fragment and a FilterRecordsFragment in one container (fragment_place).
 * onCreate scans that view's columns for a condition and its filters for a selected value, and the
 * result sets the button labels, the reset button and the floating button's height. Switching tabs
 * first asks the outgoing fragment to apply its input (callSuccessMethod, doSearch or
 * notifyFragmentChange) and only then replaces it, so the current view holds the state both tabs
 * share. A floating overlay button, shown only when the records database has history rows for this
 * app, owner and component, opens SearchFilterHistoryActivity; an OK result from it finishes this
 * screen with RESULT_OK. Clearing through onCancelClick wipes the conditions, the filter
 * selections, the temp lists and a saved "applied" flag.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCFilter;
import com.zoho.creator.jframework.ZCFilterValue;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchFilterActivity extends ZCActionBarActivity  {

	private ProximaNovaTextView doneTextView,cancelTextView;
	private ProximaNovaTextView searchTextView;
	private ProximaNovaTextView filterTextView;
	private ZOHOUser zohoUser;
	private Toolbar mToolbar;
	private LinearLayout searchLayout;
	private LinearLayout filterLayout;
	private ProximaNovaButton btnReset;
	
	/**
	 * True while the search fragment is shown. Tab clicks read it to ignore a tap on the tab that
	 * is already selected, and onToggleOfflineAndOnlineMode reads it to pick which tab shape takes
	 * the bar colour.
	 */
	private boolean isSearchSelected = true;
	/**
	 * Only setZcColumns assigns this; onCreate and onCancelClick declare local lists with the same
	 * name, which hide it.
	 */
	private List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	
	private MultiSearchFieldSelectAdapter fieldSelectAdapter = null;
	private MultiSearchConditionSelectAdapter conditionSelectAdapter = null;
	private List<LinearLayout> searchList = new ArrayList<LinearLayout>();
	
	private LinearLayout historyAndDoneLayout;
	private LinearLayout refreshAndCancelLayout;
	/**
	 * Set true just before the first fragment load in onCreate and false before either tab click
	 * replaces the fragment; exposed through the getter and setter below.
	 */
	private boolean isFromActivity;
	
	private RelativeLayout searchParentLayout;
	private RelativeLayout filterParentLayout;
	private LayerDrawable searchDrawble;
	private LayerDrawable filterDrawble;
	private GradientDrawable searchShape;
	private GradientDrawable filterShape;
	/**
	 * The selected tab is painted white with black text, the other tab with bgColor and white
	 * text. bgColor is later replaced by the theme colour when online or by black when offline.
	 */
	private int selectedBgColor = Color.parseColor("#FFFFFF");
	private int selectedTextColor = Color.parseColor("#000000");
	private int bgColor = Color.parseColor("#3C57AF");
	private int textColor = Color.parseColor("#FFFFFF");
	/**
	 * Never reassigned here, so the history screen always receives -1 as HISTORY_POSITION.
	 */
	private int selectedPosition = -1;
	private View tabView;
	private int themeColor;
	/**
	 * Font scale seen when the activity was created; onConfigurationChanged compares the current
	 * system value against it and rescales views when they differ.
	 */
	private float activityFontScale = 1f;
	private FloatingActionButton rightLowerButton;
	/**
	 * Shared by both history entry points (the floating button and the layout-type-2 history row),
	 * so onActivityResult handles them the same way.
	 */
	private static final int REQUEST_CODE_HISTORY = 0x00;
	/**
	 * True when any column of the current view has a condition or any filter value is selected. It
	 * switches the done and cancel labels to Remove and Close, shows the reset button and raises
	 * the floating button.
	 */
	boolean conditionExisit = false;
	private boolean isMultipleValueSearchFlow = true;
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The third argument, 1, is returned when the setting is absent.
		activityFontScale = android.provider.Settings.System.getFloat(getContentResolver(),
                android.provider.Settings.System.FONT_SCALE, 1);
		
		// When this returns true, nothing below runs, so rightLowerButton and tabView stay null;
		// the later lifecycle methods guard against that.
		if(MobileUtil.startAppFromSplashIfAppKilled(SearchFilterActivity.this)){
			return;
		}
		
		if (savedInstanceState != null) {
			zohoUser = savedInstanceState.getParcelable("ZOHOUSER");
		}
		zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
		
		setContentView(R.layout.activity_search_filter_layout);
		
		mToolbar = (Toolbar)findViewById(R.id.activity_toolBar);
		mToolbar.setTitle("");
		
		MobileUtil.setTitleBarFromTheme(SearchFilterActivity.this, mToolbar, 0, "");
		
		setSupportActionBar(mToolbar);
		if(MobileUtil.getIsStandAloneApp()){
			getSupportActionBar().setDisplayShowHomeEnabled(false);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setElevation(0f);
		
		tabView = null;
		
			// The local list hides the field. The column scan stops at the first condition, and
			// filters are checked only if no column matched; the inner break leaves only the
			// values loop, which does not change the result.
			List<ZCColumn> zcColumns = ZOHOCreator.getCurrentView().getColumns() ;
			for(int i=0;i<zcColumns.size();i++){
				if(zcColumns.get(i).getCondition()!=null){
					conditionExisit=true;
					break;
				}
			}
			if(!conditionExisit){
				List<ZCFilter> filters = ZOHOCreator.getCurrentView().getFilters();
				for(ZCFilter filter : filters){
					List<ZCFilterValue> filterValues = filter.getValues();
					for(ZCFilterValue filterValue : filterValues){
						if (filterValue.isSelected()) {
							conditionExisit=true;
							break;
						}
					}
				}
			}
		
			// Content view for the overlay button, centred inside it with an equal margin on all
			// four sides.
			View floatingView = (View)getLayoutInflater().inflate(R.layout.layout_for_floating_button, null);
			FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
			int margin = getResources().getDimensionPixelSize(R.dimen.floating_button_content_margin_search_filter_layout);
			contentParams.setMargins(margin,margin, margin, margin);
			
			// x and y come from dimension resources; y starts at the smaller value used when no
			// clear-all button is shown.
			WindowManager.LayoutParams windowParams = FloatingActionButton.Builder.getDefaultSystemWindowParams(this);
			windowParams.x = getResources().getDimensionPixelSize(R.dimen.floating_button_layout_margin_right_search_filter_layout);
			windowParams.y = getResources().getDimensionPixelSize(R.dimen.floating_button_layout_margin_bottom_search_filter_layout_without_clearall);
			
			// Leave room for the clear-all button when criteria are applied
			if (MobileUtil.getFilteredCount(ZOHOCreator.getCurrentView()) > 0 && conditionExisit) {
				windowParams.y = getResources().getDimensionPixelSize(R.dimen.floating_button_layout_margin_bottom_search_filter_layout);
			}
			
			int position = 9;
			// Built on the base context as a system overlay, so it lives in its own window rather
			// than in this activity's layout. That is why onPause hides it and onDestroy detaches
			// it.
			rightLowerButton = new FloatingActionButton.Builder(getBaseContext())
			        .setContentView(floatingView, contentParams)
			        .setPosition(position)
			        .setSystemOverlay(true)
			        .setLayoutParams(windowParams)
			        .build();
			
			// The shared floating-button layout holds a progress bar, a restart image and an icon
			// text; only the circle background and the icon text are shown here.
			View progressBar = rightLowerButton.findViewById(R.id.progressBarFloatingBtn);
			progressBar.setVisibility(View.GONE);
			
			RelativeLayout imageFlotingBtnLayout = (RelativeLayout)rightLowerButton.findViewById(R.id.imageViewFloatingBtn);
			imageFlotingBtnLayout.setVisibility(View.VISIBLE);
			// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
			if(Build.VERSION.SDK_INT < 16)
				imageFlotingBtnLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.circle_drawable_blue_bg));
			else
				imageFlotingBtnLayout.setBackground((getResources().getDrawable(R.drawable.circle_drawable_blue_bg)));
			
			View imageView = rightLowerButton.findViewById(R.id.imageViewFloatingBtnRestart);
			imageView.setVisibility(View.GONE);
			
			ProximaNovaTextView overflowIcon = (ProximaNovaTextView) rightLowerButton.findViewById(R.id.tickImgFloatingBtn);
			overflowIcon.setText(getString(R.string.icon_recently_visited));
			overflowIcon.setTextSize(18f);
			overflowIcon.setTextColor(Color.WHITE);
			overflowIcon.setVisibility(View.VISIBLE);
			
			rightLowerButton.setVisibility(View.VISIBLE);
			
			// History is looked up by app link name, app owner and component link name; with zero
			// rows the button starts hidden. onResume and showRightLowerButton repeat this same
			// check.
			ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
			HashMap<Integer, HashMap<String, String>> historyViews = recordsDBHelper.getSearchFilterHistoryInTable(ZOHOCreator.getCurrentView()
					.getAppLinkName(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getComponentLinkName());
			if(historyViews.size()==0)
				rightLowerButton.setVisibility(View.GONE);
			
			rightLowerButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchFilterActivity.this, SearchFilterHistoryActivity.class);
					intent.putExtra("HISTORY_POSITION", selectedPosition);
					startActivityForResult(intent, REQUEST_CODE_HISTORY);
				}
			});
		
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		// Starts from theme index 1 and is replaced by the application's own theme colour when a
		// current application exists.
		themeColor = MobileUtil.getThemeColor(1, SearchFilterActivity.this);
		if(zcApp != null){
			MobileUtil.setTheme(zcApp.getThemeColor(), SearchFilterActivity.this);
			themeColor = MobileUtil.getThemeColor(zcApp.getThemeColor(), SearchFilterActivity.this);
		}
		
		
		
		// Layout type 1 uses the material tab bar with a 4dp elevation (4 times the density in
		// pixels); every other type uses the plain tab bar. Both branches hide the action bar and
		// take the same done and cancel views.
		if (ZCTheme.getLayoutType() == 1) {
			getSupportActionBar().hide();
			tabView = (View)findViewById(R.id.tab_layout_material);		    
			tabView.setVisibility(View.VISIBLE);
			findViewById(R.id.tab_layout).setVisibility(View.GONE);
			float scale = SearchFilterActivity.this.getResources().getDisplayMetrics().density;
			// View.setElevation exists only from API 21.
			if (android.os.Build.VERSION.SDK_INT >= 21) {
				tabView.setElevation(4f * scale);
			}
			doneTextView = (ProximaNovaTextView)findViewById(R.id.actionBarDoneButton);
			cancelTextView = (ProximaNovaTextView)findViewById(R.id.actionbarCancelButton);
			
		} else {
			getSupportActionBar().hide();
			tabView = (View)findViewById(R.id.tab_layout);
			tabView.setVisibility(View.VISIBLE);
			findViewById(R.id.tab_layout_material).setVisibility(View.GONE);
			doneTextView = (ProximaNovaTextView)findViewById(R.id.actionBarDoneButton);
			cancelTextView = (ProximaNovaTextView)findViewById(R.id.actionbarCancelButton);
		}
		
		doneTextView.setIsFixedFontSize(true);
		cancelTextView.setIsFixedFontSize(true);
		
		// In offline mode the superclass toggle does the colouring. Otherwise the tab bar and the
		// floating circle take the theme colour; the cast requires circle_drawable_blue_bg to
		// inflate to a GradientDrawable.
		if (ZOHOCreator.getCurrentView() != null && ZOHOCreator.getCurrentView().isShowingOfflineView()) {
			super.toggleOfflineAndOnlineMode(ZOHOCreator.getCurrentView().isShowingOfflineView(), MobileUtil.isNetworkAvailable(SearchFilterActivity.this));
		} else {		
			tabView.setBackgroundColor(themeColor);
			bgColor = themeColor;
			GradientDrawable gd = (GradientDrawable)imageFlotingBtnLayout.getBackground();
			gd.setColor(themeColor);
		}
		searchParentLayout = (RelativeLayout)tabView.findViewById(R.id.btnSearch);
		searchLayout = (LinearLayout)tabView.findViewById(R.id.btn_search);
		searchTextView = (ProximaNovaTextView)tabView.findViewById(R.id.txtSearch);
		searchTextView.setIsFixedFontSize(true);
		// Each tab background is a LayerDrawable. Only the inner shape layer found by id is
		// recoloured on selection, so the other layers keep their look.
		searchDrawble = (LayerDrawable)searchParentLayout.getBackground();
		searchShape = (GradientDrawable) searchDrawble.findDrawableByLayerId(R.id.left_round_corner_without_shadow);
		
		filterParentLayout = (RelativeLayout)tabView.findViewById(R.id.btnFilter);
		filterLayout = (LinearLayout)tabView.findViewById(R.id.btn_filter);
		filterTextView = (ProximaNovaTextView)tabView.findViewById(R.id.txtFilter);
		filterTextView.setIsFixedFontSize(true);
		filterDrawble = (LayerDrawable)filterParentLayout.getBackground();
		filterShape = (GradientDrawable) filterDrawble.findDrawableByLayerId(R.id.right_round_corner_without_shadow);
		
		historyAndDoneLayout = (LinearLayout)tabView.findViewById(R.id.btnRightEnd);
		refreshAndCancelLayout = (LinearLayout)tabView.findViewById(R.id.btnLeftEnd);
		btnReset = (ProximaNovaButton)findViewById(R.id.btn_reset);
		btnReset.setIsFixedFontSize(true);
		// Only layout type 2 gets a clickable history row, which starts the same request as the
		// floating button. Other layout types also hide the history text.
		if (ZCTheme.getLayoutType() == 2) {
			
			  tabView.findViewById(R.id.btnRight_history_img).setVisibility(View.GONE);
			  tabView.findViewById(R.id.btnLeft_reset_img).setVisibility(View.GONE);
			  
			 LinearLayout  historyLayout = (LinearLayout)findViewById(R.id.historyTextLinearLayout);
			historyLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchFilterActivity.this, SearchFilterHistoryActivity.class);
					intent.putExtra("HISTORY_POSITION", selectedPosition);
					startActivityForResult(intent, REQUEST_CODE_HISTORY);
				}
			});
			 
		}else{			
			 tabView.findViewById(R.id.btnRight_history_img).setVisibility(View.GONE);
			 tabView.findViewById(R.id.btnLeft_reset_img).setVisibility(View.GONE);
			 tabView.findViewById(R.id.historyTextview).setVisibility(View.GONE);
		}
		
		isFromActivity = true;
		// Defaults to the search tab when the caller sets no "isSearch" extra.
		isSearchSelected = getIntent().getBooleanExtra("isSearch", true);
		setupFragmentForLoad();
		// With no filters, the header and the filter tab are hidden and the action bar is shown
		// again. onCancelClick checks this hidden state to choose its message.
		if(ZOHOCreator.getCurrentView().getFilters().size()==0){
			getSupportActionBar().show();
			findViewById(R.id.searchFilterHeaderParentLayout).setVisibility(View.GONE);
			filterParentLayout.setVisibility(View.GONE);
		}else{
			filterParentLayout.setVisibility(View.VISIBLE);
		}
		
		
		if(conditionExisit){
			doneTextView.setText(getString(R.string.ui_label_remove));
			cancelTextView.setText(getString(R.string.ui_label_close));
			btnReset.setVisibility(View.VISIBLE);
		}else{
			btnReset.setVisibility(View.GONE);	
		}
		// Does nothing when search is already selected. Otherwise the container must hold the
		// FilterRecordsFragment placed there by setupFragmentForLoad or the filter click, and its
		// callSuccessMethod runs before it is replaced.
		searchLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(!isSearchSelected){
					isFromActivity = false;
					FragmentManager fm = getSupportFragmentManager();
					FilterRecordsFragment fragment = ((FilterRecordsFragment) fm
							.findFragmentById(R.id.fragment_place));
					
					fragment.callSuccessMethod();
					
				  isSearchSelected = true;
				  Fragment fr = getNewFragment();
				  FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				  fragmentTransaction.replace(R.id.fragment_place, fr);
				  fragmentTransaction.commit();
					  
					  if(searchShape != null)
					  {
						  searchShape.setColor(selectedBgColor);
						  searchTextView.setTextColor(selectedTextColor);
					  }
					  if(filterShape != null)
					  {
						  filterShape.setColor(bgColor);
						  filterTextView.setTextColor(textColor);
					  }
				}
				
			}
		});
		
		// Does nothing when filter is already selected. The outgoing search fragment may be either
		// search type, each with its own apply call, and this happens before the
		// FilterRecordsFragment replaces it.
		filterLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				if(isSearchSelected){
					isFromActivity = false;
					FragmentManager fm = getSupportFragmentManager();
					if ((fm
							.findFragmentById(R.id.fragment_place)) instanceof MultiSearchFragment) {
						MultiSearchFragment fragment = ((MultiSearchFragment) fm
								.findFragmentById(R.id.fragment_place));
						fragment.doSearch();
					} else if ((fm
							.findFragmentById(R.id.fragment_place)) instanceof MultiplevalueSearchFragment) {
						MultiplevalueSearchFragment fragment = ((MultiplevalueSearchFragment) fm
								.findFragmentById(R.id.fragment_place));
						fragment.notifyFragmentChange();
					}
					
					isSearchSelected = false;
					
					// The soft keyboard is closed through the focused view's window token;
					// getCurrentFocus is null when nothing has focus, which is why it is checked
					// first.
					if(getCurrentFocus()!= null) {
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
					}
					  Fragment fr = new FilterRecordsFragment();
					  FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
					  fragmentTransaction.replace(R.id.fragment_place, fr);
					  fragmentTransaction.commit();
					  
					  if(filterShape != null)
					  {
						  filterShape.setColor(selectedBgColor);
						  filterTextView.setTextColor(selectedTextColor);
					  }
					  if(searchShape != null)
					  {
						  searchShape.setColor(bgColor);
						  searchTextView.setTextColor(textColor);
					  }
				}
					
			}
		});
		
		// On a MultiSearchFragment doSearch runs before onCancelClick, which then checks the
		// view's columns and filters to decide between finishing at once and asking to clear.
		btnReset.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view) 
			{
				FragmentManager fm = getSupportFragmentManager();
				if ((fm
						.findFragmentById(R.id.fragment_place)) instanceof MultiSearchFragment) {
					MultiSearchFragment fragment = ((MultiSearchFragment) fm
							.findFragmentById(R.id.fragment_place));
					fragment.doSearch();
				}
				onCancelClick();
					
			}
		});
	}
	
	/**
	 * Loads the initial fragment chosen by isSearchFlag and paints the tabs in the same way as the
	 * click handlers: the chosen tab white with black text, the other in bgColor with white text.
	 * The shape null checks cover tab backgrounds that lack the expected layer.
	 */
	private void setupFragmentForLoad() {

		if (isSearchSelected) {
			
			Fragment fr = getNewFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_place, fr);
			fragmentTransaction.commit();

			if (searchShape != null) {
				searchShape.setColor(selectedBgColor);
				searchTextView.setTextColor(selectedTextColor);
			}
			if (filterShape != null) {
				filterShape.setColor(bgColor);
				filterTextView.setTextColor(textColor);
			}
		} else {
			Fragment fr = new FilterRecordsFragment();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fm.beginTransaction();
			fragmentTransaction.replace(R.id.fragment_place, fr);
			fragmentTransaction.commit();

			if (filterShape != null) {
				filterShape.setColor(selectedBgColor);
				filterTextView.setTextColor(selectedTextColor);
			}
			if (searchShape != null) {
				searchShape.setColor(bgColor);
				searchTextView.setTextColor(textColor);
			}
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle b) 
	{
		super.onSaveInstanceState(b);
		// Only the user parcel is saved; fragment and criteria state live in the current view and
		// the fragment manager.
		b.putParcelable("ZOHOUSER", zohoUser);
	}
	
	public void setZcColumns(List<ZCColumn> zcColumns) {
		this.zcColumns = zcColumns;
	}
	
	public void onSuccessClick() {
	}
	
	public boolean isFromActivity() {
		return isFromActivity;
	} 
	
	public void setFromActivity(boolean isFromActivity) {
		this.isFromActivity = isFromActivity;
	}
	
	@Override
	public void onResume() {
		// Re-runs the history count check 100 ms later. This restores the button after the hide
		// that onPause posts with the same delay, and picks up any change made on the history
		// screen.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
				HashMap<Integer, HashMap<String, String>> historyViews = recordsDBHelper.getSearchFilterHistoryInTable(ZOHOCreator.getCurrentView()
						.getAppLinkName(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getComponentLinkName());
				if(historyViews.size()==0)
					rightLowerButton.setVisibility(View.GONE);
				else
					rightLowerButton.setVisibility(View.VISIBLE);
			}
		}, 100);
		
		super.onResume();
		MobileUtil.showHideFloatingButton(false);
		
		// When the app's configuration differs from the system's, the system configuration is
		// pushed through onConfigurationChanged so the font scale is checked again.
		if (MobileUtil.isAppConfigurationDifferentFromSystem(this)) {
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
		
		// The local tab_layout lookup only gates the call; onToggleOfflineAndOnlineMode works on
		// the field tabView, which may be the material bar.
		if (ZOHOCreator.getCurrentView() != null
				&& ZOHOCreator.getCurrentView().isShowingOfflineView()) {
			View tabView = (View) findViewById(R.id.tab_layout);
			if (tabView != null) {
				onToggleOfflineAndOnlineMode(ZOHOCreator.getCurrentView().isShowingOfflineView(), MobileUtil.isNetworkAvailable(SearchFilterActivity.this));
			}
		} 
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An OK result from history finishes with RESULT_OK. Any other history result only
		// refreshes a MultiSearchFragment's reset button. finish() does not return early, so the
		// forwarding below still runs in both cases.
		if(resultCode== RESULT_OK && requestCode == REQUEST_CODE_HISTORY){
			onSuccessClick();
			setResult(RESULT_OK);
			finish();
		}else if(requestCode == REQUEST_CODE_HISTORY){
			FragmentManager fm = getSupportFragmentManager();
			if ((fm.findFragmentById(R.id.fragment_place)) instanceof MultiSearchFragment) {
				MultiSearchFragment fragment = ((MultiSearchFragment) fm.findFragmentById(R.id.fragment_place));
				fragment.changeResetButtonVisibilty();
			}
		}
		
		// Every result, whatever its request code, is also handed to the search fragment currently
		// in the container.
		if((getSupportFragmentManager()).findFragmentById(R.id.fragment_place) instanceof MultiplevalueSearchFragment)
		{
		    MultiplevalueSearchFragment fragment = ((MultiplevalueSearchFragment)(getSupportFragmentManager()).findFragmentById(R.id.fragment_place));
		    fragment.onActivityResult(requestCode, resultCode, data);
		}
		else if((getSupportFragmentManager()).findFragmentById(R.id.fragment_place) instanceof MultiSearchFragment)
		{
		    MultiSearchFragment fragment = ((MultiSearchFragment)(getSupportFragmentManager()).findFragmentById(R.id.fragment_place));
		    fragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The check runs on the view's copied column list plus its filters. When nothing is set and
	 * both temp lists are empty, the screen simply finishes; otherwise the user must confirm
	 * before anything is cleared.
	 */
	public void onCancelClick() {
		final ZCView zcView = ZOHOCreator.getCurrentView();
		List<ZCColumn> zcColumns = ZOHOCreator.getCurrentView().getCopiedColumnsList();
		List<ZCFilter> filters = ZOHOCreator.getCurrentView().getFilters();
		final boolean conditionExisit = isConditionExist(zcColumns, filters);
		if(!conditionExisit && zcView.getZcColumnsTemp().size()==0 && zcView.getZcFiltersTemp().size()==0)
			finish();
		else{
			// The message names only search criteria when the filter tab is hidden, only filter
			// criteria when the search tab is hidden, and otherwise both.
			String messageString = getResources().getString(R.string.searchfilterhistory_alert_cancelcriteria);
			if(filterParentLayout.getVisibility()==View.GONE){
				messageString = getResources().getString(R.string.searchfilterhistory_alert_cancelallsearchonlycriteria);
			}else if(searchParentLayout.getVisibility()==View.GONE){
				messageString = getResources().getString(R.string.searchfilterhistory_alert_cancelfilteronlycriteria);
			}
			final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this, "", messageString, getResources().getString(R.string.ui_label_clear));
			// Index -1 is DialogInterface.BUTTON_POSITIVE, the Clear button; the negative button
			// just closes the dialog and leaves all state untouched.
			MobileUtil.getAlertDialogButton(dialog, -1).setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {
								// Clearing works on the original columns, not the copies checked
								// above: every condition is set to null and every filter value is
								// deselected.
								List<ZCColumn> originalColumns = zcView.getColumns();
								for(int i=0;i<originalColumns.size();i++){
										originalColumns.get(i).setCondition(null);
								}
								List<ZCFilter> filters = ZOHOCreator.getCurrentView().getFilters();
								for(ZCFilter filter : filters){
									List<ZCFilterValue> filterValues = filter.getValues();
									for(ZCFilterValue filterValue : filterValues){
										filterValue.setSelected(false);
									}
								}
								// RESULT_OK is returned only if criteria had been applied, so the
								// caller can tell a real clear from one that only dropped temp
								// entries.
								if(conditionExisit){
									setResult(RESULT_OK);
									
								}else{
									setResult(RESULT_CANCELED);
									
								}
								zcView.getZcColumnsTemp().clear();
									zcView.getZcFiltersTemp().clear();
								
								// The preferences file name joins link name, owner and component
								// with underscores, for example "sales_admin_orders". commit
								// writes synchronously, before finish.
								SharedPreferences settings = getSharedPreferences(
										ZOHOCreator.getCurrentView().getAppLinkName()+"_"+ZOHOCreator.getCurrentView().getAppOwner()+"_"+ZOHOCreator.getCurrentView().getComponentLinkName(), 0);
										  SharedPreferences.Editor editor = settings.edit();
									
										  editor.putBoolean("isSearchFilterApplied", false);
											editor.commit();
										
										dialog.dismiss();
						                finish();
								
							}
						
						});
		}
	}

	
	/**
	 * Returns true at the first column with a condition or the first selected filter value; empty
	 * lists give false. The break leaves only the inner loop, which does not change the result.
	 */
	private boolean isConditionExist(List<ZCColumn> zcColumns, List<ZCFilter> filters){
		boolean conditionExisit=false;
		for(int i=0;i<zcColumns.size();i++){
			if(zcColumns.get(i).getCondition()!=null){
				conditionExisit=true;
				break;
			}
		}
		if(!conditionExisit){
			for(ZCFilter filter : filters){
				List<ZCFilterValue> filterValues = filter.getValues();
				for(ZCFilterValue filterValue : filterValues){
					if (filterValue.isSelected()) {
						conditionExisit=true;
						break;
					}
				}
			}
		}
		return conditionExisit;
	}
	
	@Override
	public void onBackPressed(){
		// Back leaves the applied conditions and filter selections as they are and discards only
		// the pending temp lists.
		super.onBackPressed();
		ZCView zcView = ZOHOCreator.getCurrentView();
		zcView.getZcColumnsTemp().clear();
		zcView.getZcFiltersTemp().clear();
	}
	
	
	@Override  
	public void onPause(){
		// The overlay window is not hidden along with the activity, so it is hidden here after 100
		// ms; onResume's check, posted with the same delay, shows it again.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(rightLowerButton != null)	
					rightLowerButton.setVisibility(View.GONE);
			}
		}, 100);
		
		super.onPause();
	}
	
	@Override
	protected void onDestroy(){
		// This posts the same hide as onPause and then detaches the overlay window. It is guarded
		// because the button is never built when onCreate returned early.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if(rightLowerButton!= null){
					rightLowerButton.setVisibility(View.GONE);
					rightLowerButton.detach();
				}
				
			}
		}, 100);
		super.onDestroy();
	}
	/**
	 * Public form of the history check in onResume, with the same 100 ms delay; it expects
	 * rightLowerButton to have been built.
	 */
	public void showRightLowerButton(){
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				ZCRecordsDBHelper recordsDBHelper = ZOHOCreator.getRecordDBHelper();
				HashMap<Integer, HashMap<String, String>> historyViews = recordsDBHelper.getSearchFilterHistoryInTable(ZOHOCreator.getCurrentView()
						.getAppLinkName(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getComponentLinkName());
				if(historyViews.size()==0)
					rightLowerButton.setVisibility(View.GONE);
				else
					rightLowerButton.setVisibility(View.VISIBLE);
			}
		}, 100);
	}
	
	/**
	 * Hides the overlay after a delay in milliseconds chosen by the caller.
	 */
	public void hideRightLowerButton(int delay){
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				rightLowerButton.setVisibility(View.GONE);
			}
		}, delay);
	}
	
	

	/**
	 * The tabView check skips everything when onCreate returned early. Offline paints the bar, the
	 * floating circle and the unselected tab black; online uses the theme colour. The selected tab
	 * stays white either way.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
		if (tabView != null) {
			RelativeLayout imageFlotingBtnLayout = (RelativeLayout)rightLowerButton.findViewById(R.id.imageViewFloatingBtn);
			getSupportFragmentManager();
			if (isOfflineMode) {
				tabView.setBackgroundColor(Color.BLACK);
				bgColor = Color.BLACK;
				MobileUtil.setStatusBarFromTheme(SearchFilterActivity.this, tabView, isOfflineMode);
			} else {
				tabView.setBackgroundColor(themeColor);
				bgColor = themeColor;
				MobileUtil.setStatusBarFromTheme(SearchFilterActivity.this, tabView, isOfflineMode);
			}
			if(imageFlotingBtnLayout != null){
				GradientDrawable gd = (GradientDrawable)imageFlotingBtnLayout.getBackground();
				gd.setColor(bgColor);
			}
			
			// Only the unselected tab takes the bar colour
			if(isSearchSelected) {
        		if(filterShape != null) {
        			filterShape.setColor(bgColor);
        		}
        	} 
        	else {
        		if(searchShape != null) {
	        		searchShape.setColor(bgColor);
        		}
        	}
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
		// Example: created at 1.0 and the user sets 1.3. Views under the root are rescaled from
		// 1.0 to 1.3, 1.3 is stored, and the fragment in the container is asked to refresh its
		// list.
		float currentDeviceFontScale = android.provider.Settings.System.getFloat(getContentResolver(),
                                                                                            android.provider.Settings.System.FONT_SCALE, 1);
		
		if (currentDeviceFontScale != activityFontScale) {
			MobileUtil.updateFontSize(findViewById(R.id.searchFilter_parent_layout), currentDeviceFontScale, activityFontScale);
			activityFontScale = currentDeviceFontScale;
			if((getSupportFragmentManager()).findFragmentById(R.id.fragment_place) instanceof FilterRecordsFragment)
			{
			    FilterRecordsFragment fragment = ((FilterRecordsFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place));
			    fragment.refreshListView();
			}
			else if((getSupportFragmentManager()).findFragmentById(R.id.fragment_place) instanceof MultiplevalueSearchFragment)
			{
			    MultiplevalueSearchFragment fragment = ((MultiplevalueSearchFragment) getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place));
			    fragment.refreshListView();
			}
			else if((getSupportFragmentManager()).findFragmentById(R.id.fragment_place) instanceof MultiSearchFragment)
			{
			    final MultiSearchFragment fragment = ((MultiSearchFragment)getSupportFragmentManager()
						.findFragmentById(R.id.fragment_place));
			    if(fragment.getPopupWindow() != null && fragment.getPopupWindow().isShowing())
				{
			    	fragment.getPopupWindow().dismiss();
			    	// Reopen the popup by clicking its anchor view again
			    	new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							Object viewObject = fragment.getPopupWindow().getContentView().getTag();
							if(viewObject instanceof View){
								// callOnClick exists only from API 15; older devices use
								// performClick.
								if(Build.VERSION.SDK_INT >= 15)
									((View)viewObject).callOnClick();
								else
									((View)viewObject).performClick();
							}
						}
					});
				}
			}
		}
	}
	
	/**
	 * Both initial loads and the search tab click get their fragment from here, so the search tab
	 * always hosts a MultiplevalueSearchFragment.
	 */
	private Fragment getNewFragment() {
		return new MultiplevalueSearchFragment();
	}
	
	/**
	 * Public hook that hides the reset button; the null check covers a call made before onCreate
	 * has looked the button up.
	 */
	public void removeClearAllButton(){
		if(btnReset!=null){
			btnReset.setVisibility(View.GONE);
		}
	}
}
