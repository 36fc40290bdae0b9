/*
 * Hosts one application's components and shows each selected component in the R.id.fragment_place
 * container, choosing the fragment class from the component's type string. A component can be
 * picked from a row of tab views, whose selected child gets theme-colored styling, or from a
 * drawer list backed by HamburgerListAdapter over zcSections. Both paths set ZOHOCreator's current
 * component and then call setUpFragmentForComponent. A search field added to the toolbar passes
 * every text change to the fragment in the container. onDestroy puts back the saved application
 * and section list when the activity was started with the OPENURL_ZCAPPLICATION extra.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {
    /**
     * Read once, from ZOHOCreator's current application, when the activity object is created; it
     * supplies the app name for the accessed-components list and the toolbar theme color.
     */
    private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
    /**
     * Cancelled before a drawer pick is handled, so an earlier task does not keep running against
     * a new selection.
     */
    private ZCAsyncTask asyncTask;
    /**
     * Backs the drawer adapter and is stored under a key when the settings component is opened.
     */
    private List<ZCSection> zcSections = new ArrayList<>();
    private ZCComponent component;
    // Custom toolbar related...
    private String searchString;
    /**
     * Rebuilt on each call to setHamburgerLayoutDuringOfflineToOnlineSwitching; the old instance
     * passes on its selected link name.
     */
    private HamburgerListAdapter adapComponents;
    FrameLayout searchLayoutInToolbar;

    /**
     * Drawer that is closed after an item in the drawer list is tapped.
     */
    private DrawerLayout mSlideHolder;

    /**
     * Passed as a parcelable to ApplicationMenuSettingsFragment under the key "ZOHOUSER".
     */
    private ZOHOUser zohoUser;

    // Alternate layouts
    private int layoutType = 1;
    /**
     * Reset to the current time each time a calendar or timeline component is loaded.
     */
    private Calendar cal = null;
    /**
     * Forwarded to KanbanViewFragment as "IS_CACHED".
     */
    private boolean isCached = false;
    public PageFragment pageFrag = null;
    /**
     * Index of the highlighted child in the tab row; it starts at 0, so the first child counts as
     * selected before any tap.
     */
    private int tabBarSelectionPosition = 0;

    /**
     * Restored into ZOHOCreator, together with previousSectionList, when an activity started with
     * the OPENURL_ZCAPPLICATION extra is destroyed.
     */
    private ZCApplication previousApplication = null;
    private List<ZCSection> previousSectionList = null;
    /**
     * Set back to true when search is closed; the following invalidateOptionsMenu rebuilds the
     * menu.
     */
    private boolean showSearchMenu = true;


    /**
     * Restyles the tab row and then shows zcComponent. Example: the stored position is 0 and the
     * tapped view is child 2, so child 0 gets the default color and size, child 2 gets themeColor
     * and the selected size, and the position becomes 2. Tapping child 2 again skips the restyling
     * but still sets the component and reloads its fragment.
     */
    private void setSelectedSectionInBottomBarWithPopup(LinearLayout linearLayoutForTabs, View selectedRelLayoutForBtn, ZCComponent zcComponent, int themeColor){
    	int tabBarNewSelectedPosition = linearLayoutForTabs.indexOfChild(selectedRelLayoutForBtn);
    	
    	if (tabBarSelectionPosition != tabBarNewSelectedPosition) {
    		
    		// Restyles the old child only if the stored index still names a child, for example
    		// when the row now has fewer children.
    		if (tabBarSelectionPosition >= 0 && tabBarSelectionPosition < linearLayoutForTabs.getChildCount()) {
	    		View selectedViewParent = (View)linearLayoutForTabs.getChildAt(tabBarSelectionPosition);
	        	TextView sectionNameTextView = (TextView)selectedViewParent.findViewById(R.id.textViewSecAsTab);
				TextView iconTextView = (TextView)selectedViewParent.findViewById(R.id.textViewSecIcon);

				sectionNameTextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
				sectionNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.bottom_bar_textsize));
				iconTextView.setTextColor(getResources().getColor(R.color.bottom_bar_text_color));
    		}

			// indexOfChild returns -1 for a view that is not in the row, and the bounds check
			// above then skips restyling on the next tap.
			tabBarSelectionPosition = linearLayoutForTabs.indexOfChild(selectedRelLayoutForBtn);
			
			TextView sectionNameTextView = (TextView)selectedRelLayoutForBtn.findViewById(R.id.textViewSecAsTab);
			TextView iconTextView = (TextView)selectedRelLayoutForBtn.findViewById(R.id.textViewSecIcon);

			sectionNameTextView.setTextColor(themeColor);
			sectionNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.seleceted_bottom_bar_textsize));
			iconTextView.setTextColor(themeColor);
    	}
		// Runs whether or not the selection changed.
		ZOHOCreator.setCurrentComponent(zcComponent);
		setUpFragmentForComponent(zcComponent);
    }

    /**
     * Resets the toolbar title, shows the component name, records the access, then replaces the
     * fragment in R.id.fragment_place according to the component type. If no branch matches the
     * type, the current fragment stays in place.
     */
    void loadComponentFragment(ZCComponent zcCompObj){ 
    	resetActionBarTitle();
    	
    	TextView titleTextView = (TextView)findViewById(R.id.actionBarTitle);
    	titleTextView.setText(zcCompObj.getComponentName());
    	
    	/*
    	 * If user clicks MY Offline (or) Notifications (or) TOP SETTINGS then 
    	 * the following function will not be called. So this will not add to ACCESSED COMPONENT
    	 * list.
    	 */
    	if(!zcCompObj.getType().equals("zc_settings") && !zcCompObj.getType().equals("zc_mbl_downloads") 
    		&& !zcCompObj.getType().equals("zc_mbl_notifications") && !zcCompObj.getType().equals("zc_mbl_offline") 
    		&& !zcCompObj.getType().equals("zc_globalsearch")){
    		
    		// Runs only for real app components; the settings, downloads, notifications, offline
    		// and global search entries are excluded by the check above.
    		MobileUtil.insertAccessedComponents(this,zcApplication.getAppName(), zcCompObj);
    	}
    	
    	// The report check comes first, so a component flagged as a report gets ViewFragment
    	// whatever its type string.
    	if(zcCompObj.isReportComponent()){
    		Fragment fr; 
    		fr = new ViewFragment(); 
            FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, fr); 
            fragmentTransaction.commit();  
    	}
    	else if(zcCompObj.getType().equals("form")){
    		Fragment fr;     
            fr = new FormFragment(); 
            FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, fr); 
            fragmentTransaction.commit();  
    	}
    	else if(zcCompObj.getType().equals("calendar") || zcCompObj.getType().equals("timeline")){
    		cal = Calendar.getInstance();
    		Fragment fr; 
            fr = new CalendarInitialFragment();
    		FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, fr); 
            fragmentTransaction.commit();  
    	}
    	else if (zcCompObj.getType().equals("page")) {
    		       		 
    		// The page transaction is posted to the calling thread's looper, so it commits after
    		// this method returns instead of inside the current call.
    		Handler handler = new Handler();
    		handler.post(new Runnable() {
				
				@Override
				public void run() {
					PageFragment pageFrag = new PageFragment();
					// Gives the new page fragment a reference back to this activity before it is
					// attached.
					pageFrag.setActivityObject(ComponentsInBottomBarActivity.this);
					FragmentManager fm = getSupportFragmentManager(); 
		            FragmentTransaction fragmentTransaction = fm.beginTransaction();
		            fragmentTransaction.replace(R.id.fragment_place, pageFrag); 		                                              
		            fragmentTransaction.commit();
				}
			});			
    		
    	} else if (zcCompObj.getType().equals("zc_mbl_downloads") || zcCompObj.getType().equals("zc_mbl_notifications") || zcCompObj.getType().equals("zc_mbl_offline")) {
    		
    		// Maps the menu entry to a tab index for the settings menu fragment: downloads 0,
    		// notifications 1, offline 2.
    		int position = 0;
        	if(zcCompObj.getType().equals("zc_mbl_notifications")){
        		position = 1;
        	}
        	else if(zcCompObj.getType().equals("zc_mbl_offline")){
        		position = 2;
        	}
        	
    		ApplicationMenuSettingsFragment settingsMenuFragment = new ApplicationMenuSettingsFragment();
        	
        	Bundle bundle = new Bundle();
    		bundle.putInt("POSITION", position);
    		bundle.putParcelable("ZOHOUSER", zohoUser);
    		settingsMenuFragment.setArguments(bundle);
    		
    		FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, settingsMenuFragment); 
            fragmentTransaction.commit();
    		
    	} else if(zcCompObj.getType().equals("html")){
    		HTMLViewFragment pageFrag = new HTMLViewFragment();     
            FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, pageFrag); 
            fragmentTransaction.commit();
    	} else if(zcCompObj.getType().equals("map")){
    		GoogleMapViewFragment mapFrag = new GoogleMapViewFragment();
    		FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, mapFrag); 
            fragmentTransaction.commit();
    	} else if (zcCompObj.getType().equals("zc_settings")) {
    		// Both section lists are stored under string keys through MobileUtil.setUserObject
    		// before the settings fragment is created.
    		MobileUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
    		MobileUtil.setUserObject("ALLSECTIONS", ZOHOCreator.getCurrentSectionList());
    		
			AppSettingsFragment appSettingsFragment = new AppSettingsFragment();
			FragmentManager fm = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fm.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, appSettingsFragment); 
            fragmentTransaction.commit();
			
		} else if (zcCompObj.getType().equals("kanban")) {
			// Kanban is the only branch here that passes the component itself, with IS_STORED_VIEW
			// always false and the current cache flag.
			Fragment kanbanFragment = new KanbanViewFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("ZC_COMPONENT", zcCompObj);
			bundle.putBoolean("IS_STORED_VIEW", false);
			bundle.putBoolean("IS_CACHED", isCached);
			kanbanFragment.setArguments(bundle);
			FragmentManager fragmentManager = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_place, kanbanFragment);
            fragmentTransaction.commit();
		} else if (zcCompObj.getType().equals("pivottable") || zcCompObj.getType().equals("pivotchart")) {
			Fragment pivotViewFragment = new PivotViewFragment();
			
			FragmentManager fragmentManager = getSupportFragmentManager(); 
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); 
            fragmentTransaction.replace(R.id.fragment_place, pivotViewFragment); 
            fragmentTransaction.commit();
		}
    }

    // ============================================================
    //  LIFECYCLE: onDestroy
    // ============================================================
    @Override
    protected void onDestroy() {
    	// The application and section list are restored only when this activity was started with
    	// the OPENURL_ZCAPPLICATION extra; otherwise ZOHOCreator's current values are left alone.
    	super.onDestroy();
		if (getIntent().hasExtra("OPENURL_ZCAPPLICATION")) {
			ZOHOCreator.setCurrentApplication(previousApplication);
			ZOHOCreator.setCurrentSectionList(previousSectionList);
		}
    }

    /**
     * Sets the icon of a section or component into the given text view.
     */
	static void setSectionOrComponentIconInTextView(Context context, Object zcSectionOrZCComponent, TextView iconView){
		String iconClassName = null;
		String unicodeValueForIcon = null;
		if(zcSectionOrZCComponent instanceof ZCSection){
			iconClassName = ((ZCSection)zcSectionOrZCComponent).getIconClassName();
			unicodeValueForIcon = ((ZCSection)zcSectionOrZCComponent).getUnicodeValueForIcon();
		}
		else if(zcSectionOrZCComponent instanceof ZCComponent){
			iconClassName = ((ZCComponent)zcSectionOrZCComponent).getIconClassName();
			unicodeValueForIcon = ((ZCComponent)zcSectionOrZCComponent).getUnicodeValueForIcon();
		}
		if(iconClassName != null && !iconClassName.isEmpty()){
			iconView.setTypeface(TypefaceManager.getFontIconTypeFaceForTTFFile(context, "zclive-solid.ttf"));
			// getIdentifier returns 0 when no resource exists. Example: class name "star" is
			// looked up as string "zc_li_solid_star".
			int stringid = context.getResources().getIdentifier("zc_li_solid_"+iconClassName, "string", context.getPackageName());
			if(stringid != 0){ // The icon class name will match the string resource id
				try {
					iconView.setText(stringid);
					iconView.setVisibility(View.VISIBLE);
					return;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		else if(unicodeValueForIcon != null && !unicodeValueForIcon.isEmpty()){
			iconView.setTypeface(MobileUtil.getTypeFaceForSectionOrComponentIcon(context, zcSectionOrZCComponent));
			iconView.setText(unicodeValueForIcon);
			iconView.setVisibility(View.VISIBLE);
			return;
		}
	     
	    // Sections have no type-based glyph, so only components reach this fallback; a type not
	    // listed below leaves the old text but makes the view visible.
	    if(zcSectionOrZCComponent instanceof ZCComponent){// In sections there is no predefined unicode values
	    	iconView.setVisibility(View.VISIBLE);
	    	ZCComponent zcComponent = (ZCComponent)zcSectionOrZCComponent;
	    	iconView.setTypeface(TypefaceManager.getFontIconTypeFaceForTTFFile(context, "fonticon.ttf"));
	    	String compType = zcComponent.getType();
			
	    	if(compType.equals("form")){
				iconView.setText(context.getResources().getString(R.string.icon_form));
			}
			else if(compType.equals("calendar") && zcComponent.getCalendarType() == 2){
				iconView.setText(context.getResources().getString(R.string.icon_date));
			}
			else if(compType.equals("html") || compType.equals("page")){
				iconView.setText(context.getResources().getString(R.string.icon_page));
			}
			else if(compType.equals("view") || (compType.equals("calendar") && zcComponent.getCalendarType() != 2)){
				iconView.setText(context.getResources().getString(R.string.icon_report));
			}
			else if(compType.equals("grid")){
				iconView.setText(context.getResources().getString(R.string.icon_grid));
			}
			else if(compType.equals("pivotchart")){
				iconView.setText(context.getResources().getString(R.string.icon_pivotchart));
			}
			else if(compType.equals("pivottable")){
				iconView.setText(context.getResources().getString(R.string.icon_pivottable));
			}
			else if(compType.equals("spreadsheet")){
				iconView.setText(context.getResources().getString(R.string.icon_spreadsheet));
			}
			else if(compType.equals("summary")){
				iconView.setText(context.getResources().getString(R.string.icon_report));
			}
			else if(compType.equals("record")){
				iconView.setText(context.getResources().getString(R.string.icon_report));
			}
			else if(compType.equals("zc_settings")){
				iconView.setText(context.getResources().getString(R.string.icon_settings));
			}
			else if(compType.equals("zc_globalsearch")){
				iconView.setText(context.getResources().getString(R.string.icon_search));
			}
			else if(compType.equals("map")){
				iconView.setText(context.getResources().getString(R.string.icon_map));
			}
			else if(compType.equals("kanban")){
				iconView.setText(context.getResources().getString(R.string.icon_kanban));
			}
			else if(compType.equals("timeline")){
				iconView.setText(context.getResources().getString(R.string.icon_timline));
			}
	    }
	}
    
    // ============================================================
    //  TOOLBAR: configureToolbar
    // ============================================================
    /**
     * This method is used for configuring the toolbar (MAIN SCREEN TOOLBAR)
     */
    private void configureToolbar() {
		
		// The search field is set up only for layout types 1 and 6.
		if(layoutType == 6 || layoutType == 1){
			
			/*
			 *  Inflating custom layout to search edittext
			 * */
			Toolbar toolbarStartScreen = (Toolbar) findViewById(R.id.toolBarStartScreen);
			searchLayoutInToolbar = (FrameLayout) toolbarStartScreen.findViewById(R.id.customToolbar_FrameLayout);
			View searchView = getLayoutInflater().inflate(R.layout.search_layout_sections, null, false);
			final RelativeLayout searchViewParentLayout = (RelativeLayout) searchView.findViewById(R.id.custom_Search_Layout_Parent);
			
			// Icons and typed text are white, the hint is white with 0x80 alpha, and the
			// background follows the application's theme color.
			int iconColor = Color.parseColor("#ffffff");
			int viewColor = iconColor;
			int bgColor = MobileUtil.getThemeColor(zcApplication.getThemeColor(), this);
			int hintColor = Color.parseColor("#80ffffff");
			
			final EditText searchEditText = (EditText) searchView.findViewById(R.id.custom_Search_Layout_Search_EditText);
			
			final ProximaNovaTextView backImageView = (ProximaNovaTextView) searchView.findViewById(R.id.custom_Search_Layout_Back_ImageView);
			final ProximaNovaTextView closeImageView = (ProximaNovaTextView) searchView.findViewById(R.id.custom_Search_Layout_Close_ImageView);
		    
			backImageView.setTextColor(iconColor);
			closeImageView.setTextColor(iconColor);
			
			searchEditText.setTextColor(viewColor);
			searchEditText.setHintTextColor(hintColor);
			
			searchViewParentLayout.setBackgroundColor(bgColor);
			
			searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			// The inflated search view becomes a child of the toolbar's frame layout, which the
			// back button hides.
			searchLayoutInToolbar.addView(searchView);
			
			backImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Clearing the text fires onTextChanged, so the fragment is searched once more
					// with an empty string before the field is hidden.
					searchEditText.setText("");
					searchLayoutInToolbar.setVisibility(View.GONE);
					
					// Hides the keyboard and drops focus only when something holds focus, because
					// getCurrentFocus can return null.
					if(ComponentsInBottomBarActivity.this.getCurrentFocus()!=null) {
						InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(ComponentsInBottomBarActivity.this.getCurrentFocus().getWindowToken(), 0);
						ComponentsInBottomBarActivity.this.getCurrentFocus().clearFocus();
					}
					
					showSearchMenu = true;
					invalidateOptionsMenu();
				}
			});
			
			closeImageView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					searchEditText.setText("");
				}
			});

			// Each edit passes the full current text to the fragment in R.id.fragment_place, which
			// is cast to OneColumnComponentFragment. The clear button shows only while the text is
			// non-empty.
			searchEditText.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					searchString = s.toString();
					if(searchString.isEmpty()){
						closeImageView.setVisibility(View.GONE);
					}
					else{
						closeImageView.setVisibility(View.VISIBLE);
					}
					OneColumnComponentFragment fragment = (OneColumnComponentFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place);
					fragment.performSearchAndSetAdapter(searchString);
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			
			// The search key only hides the keyboard, since filtering already happens on each
			// edit. It returns true for IME_ACTION_SEARCH so the event is consumed, and false for
			// other actions.
			searchEditText.setOnEditorActionListener(new OnEditorActionListener() {
		       
		      @Override
		      public boolean onEditorAction(TextView v, int actionId,
		          KeyEvent event) {
		        boolean handled = false;
		        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
		          	
		        	// Hiding is posted so that it runs after the editor action has been handled.
		        	Handler handler = new Handler();
		        	
		        	handler.post(new Runnable() {
						
						@Override
						public void run() {
							
							if(ComponentsInBottomBarActivity.this.getCurrentFocus() != null) {
								InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(ComponentsInBottomBarActivity.this.getCurrentFocus().getWindowToken(), 0);
								ComponentsInBottomBarActivity.this.getCurrentFocus().clearFocus();
							}
						}
					});					
		        	handled = true;
		        }
		        return handled;
		      }
		    });			
			
		}
	}
    
    /**
     * Builds a new adapter over zcSections, keeping the previous selection's link name, or "" when
     * there was no adapter, and wires item taps to component selection.
     */
    private void setHamburgerLayoutDuringOfflineToOnlineSwitching(){
    	PinnedHeaderListView lstComponents;
    	ProximaNovaTextView noComponentsAvailableTxtView;
    	lstComponents = (PinnedHeaderListView) findViewById(R.id.lstViewStratScreenHamburger);
		noComponentsAvailableTxtView = (ProximaNovaTextView) findViewById(R.id.textview_to_display_no_components_available);
		adapComponents = new HamburgerListAdapter(getContext(), zcSections, (adapComponents != null) ? adapComponents.getSelectedComponentLinkName() : "");
		lstComponents.setAdapter(adapComponents);
		lstComponents.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {
			
			@Override
			public void onSectionClick(AdapterView<?> adapterView, View view, int section, long id) {
			}
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int section, int position, long id) {
				// Closing the drawer is posted so it runs after the click handling below.
				Handler handler1 = new Handler();
				handler1.post(new Runnable() {

					@Override
					public void run() {
						mSlideHolder.closeDrawer(GravityCompat.START);
					}
				});
				
				ZCComponent component = adapComponents.getItem(section, position);
				
				if(asyncTask != null){
					asyncTask.cancelAsyncTask();
				}
				
				// When doApplicationSyncTaskIfComponentIsSyncComponent returns true, the tap does
				// nothing further here; otherwise the component becomes current, its fragment is
				// set up and the list marks it as selected.
				if(!doApplicationSyncTaskIfComponentIsSyncComponent(component)){
					ZOHOCreator.setCurrentComponent(component);
					setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
					noComponentsAvailableTxtView.setVisibility(View.GONE);
					adapComponents.setCurrentSelection(component.getComponentLinkName());
					adapComponents.notifyDataSetChanged();
				}
				
			}
		});
		
		// The empty-state text is hidden once a new adapter is in place.
		noComponentsAvailableTxtView.setVisibility(View.GONE);
    }

    // ============================================================
    //  HELPER: resetActionBarTitle
    // ============================================================
    private void resetActionBarTitle() {
		// Checked for null because this view may not be in the current layout.
		if (findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout) != null) {
			findViewById(R.id.actionBarTitleRecordSummarySecondaryParentRelativeLayout).setVisibility(View.GONE);
		}
		
		ProximaNovaTextView dropDown = (ProximaNovaTextView) findViewById(R.id.dropdown);
		if (dropDown != null) {
			dropDown.setTextColor(Color.parseColor(ZCTheme.getTitleTextColor()));
			dropDown.setVisibility(View.GONE);
		}
		
		TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
		titleTextView.setOnClickListener(null);
		titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		
		titleTextView.setHorizontallyScrolling(true);
		titleTextView.setScrollX(0);
		titleTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		// The last argument is true when no network is available, so the title style reflects
		// offline mode.
		MobileUtil.setTitleTextViewPropertiesFromTheme((ProximaNovaTextView) titleTextView, true, null, false, !MobileUtil.isNetworkAvailable(this));	
	}
}
