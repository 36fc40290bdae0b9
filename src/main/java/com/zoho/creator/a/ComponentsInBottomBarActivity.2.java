/*
 * Reacts to a finished background task by building the navigation screen or swapping the content
 * fragment, depending on the `state` code and a section listing type read from the theme.
 * `onPostExecute` is the hub: for state 1 it sets up the toolbar and the layout type's navigation,
 * and with one or two components it may schedule a direct launch of a component. Fields such as
 * the section and component lists, `state` and the notification flags are read here but filled
 * outside this code. The search item built in `onCreateOptionsMenu` stays hidden until
 * `onPostExecute` enables it and `invalidateOptionsMenu` makes `onPrepareOptionsMenu` run again.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.Datablock;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCNotification;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {
  
  /**
   * Read by onPostExecute to decide whether to skip the listing and open a lone component
   * directly; this code does not fill these lists.
   */
  private List<ZCSection> zcSections=new ArrayList<ZCSection>();
  private List<ZCComponent> zcComponents=new ArrayList<ZCComponent>();
  
  /**
   * Starts at 1 but is replaced by the theme's section listing type each time onPostExecute runs
   * with state 1.
   */
  private int layoutType=1;
  private List<ZCComponent> comps=new ArrayList<ZCComponent>();
  private ProximaNovaTextView navigationIcon;
  private Toolbar mToolbar;
  private boolean isConfigurationChangeFlow=false;
  private Menu optionsMenu;
  /**
   * Selects the onPostExecute branch: 1 builds the navigation, 15 refreshes offline entries and
   * the component list, 14 shows a view fragment, 12 shows a summary fragment and 13 opens the
   * records summary screen.
   */
  private int state=1;
  /**
   * The two flags make the notification launch happen at most once: the handled flag is set before
   * the component is started.
   */
  private boolean isFromNotificationBack=false;
  private boolean isNotificationBackHandled=false;
  private String intentNotificationCompLinkName=null;
  private ZCComponent notificationComponent;
  private ZCNotification zcNotification=null;
  /**
   * The search icon is shown only when both flags are true: the first goes false once the search
   * field opens, and the second goes true at the end of onPostExecute.
   */
  private boolean showSearchMenu=true;
  private boolean isShowSearchMenuAfterActivityStart=false;
  private LinearLayout navigationLayout;
  private ZCComponent component;
  private ZOHOUser zohoUser;
  private boolean isOfflineToOnlineSwitching=false;
  FrameLayout searchLayoutInToolbar;
  
  private boolean isStartComponentCalledAtLoad=false;
  
  @SuppressLint("NewApi")
  @Override
  public void onPostExecute() {
    // The offline-to-online path replaces all other handling, and the flag is reset so that the
    // next call takes the normal path.
    if(isOfflineToOnlineSwitching){
      setHamburgerLayoutDuringOfflineToOnlineSwitching();
      isOfflineToOnlineSwitching=false;
    }else{
    // Set when a lone component's launch is scheduled; it then suppresses the default fragment and
    // keeps the search icon hidden.
    boolean isComponentStartCodeCalledForLoadingOnlyOneComponent=false;
    if(state==1)
    {
      layoutType=ZCTheme.getSectionListingType();     
      configureToolbar();
      if(layoutType==1||layoutType==3||layoutType==4||layoutType==6||layoutType==100)
      {
    	  if(MobileUtil.isIndividualMobileCreatorApp(getContext())||MobileUtil.isCustomerPortalApp(this)){
          	MobileUtil.setTitleBarFromTheme(this, mToolbar, 0, "");
          	LinearLayout navigationLayout=(LinearLayout)mToolbar.findViewById(R.id.navigationLayout);
          	navigationLayout.setVisibility(View.VISIBLE);
          	RelativeLayout profileViewLayout=(RelativeLayout)findViewById(R.id.activityProfileViewLayout);
              setListenerForProfileViewLayout(navigationLayout, profileViewLayout);
        }else{
        	MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
        	RelativeLayout cancelLayout=(RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
              
              @Override
              public void onClick(View view) {
                ComponentsInBottomBarActivity.this.onBackPressed();
              }
            });
         }
        
      }else if(layoutType==5)
      {
    	  MobileUtil.setTitleBarFromTheme(this, mToolbar, 0, "");
          // Unlike the local at 78, this assigns the fields, so the hamburger code for type 5 can
          // reach the navigation views later.
          navigationLayout=(LinearLayout)mToolbar.findViewById(R.id.navigationLayout);
          navigationIcon=(ProximaNovaTextView)mToolbar.findViewById(R.id.navigationIcon);
      }
      if(layoutType==1||layoutType==6)
      {
    	  // With only one component (or one besides the "Others" section) it is opened directly
    	  if(!isStartComponentCalledAtLoad && (!isFromNotificationBack||isNotificationBackHandled||layoutType!=1) && zcComponents.size()>0 && zcComponents.size()<=2)
    	{
    		// Only reached when the list holds one or two components, and for type 1 not while a
    		// notification return is still pending.
    		ZCComponent zcComponentToLoad=null;
    		
    		// Example: one section holding one component opens that component; two sections with
    		// two components, one of them labelled Others, open the first component of the other
    		// section.
    		if(zcSections.size()==1 && zcComponents.size()==1) {
    			zcComponentToLoad=zcComponents.get(0);
    		}else if(zcSections.size()==2 && zcComponents.size()==2) {
    			ZCSection zcSection=null;
        		boolean isOtherSectionFound=false;
    			for(int i=0;i<zcSections.size();i++){
    				ZCSection tempSection=zcSections.get(i);
    				if(tempSection!=null && tempSection.getSectionName().equals(getString(R.string.sectionsettings_label_others))){
    					isOtherSectionFound=true;
    				}else{
    					zcSection=tempSection;
    				}
    			}
    			if(isOtherSectionFound && zcSection!=null){
    				// This local shadows the field, so the size check at 137 inside the Runnable
    				// still reads the field.
    				List<ZCComponent> zcComponents=zcSection.getComponents();
    				if(zcComponents.size()>0){
    					zcComponentToLoad=zcComponents.get(0);
    				}
    			}
    		}
    		
    		final ZCComponent finalZCComponentToLoad=zcComponentToLoad;
    		if(zcComponentToLoad!=null) {
    			isComponentStartCodeCalledForLoadingOnlyOneComponent=true;
    			// After 100 ms the flag is checked again, so a component started at load in the
    			// meantime is not launched twice; with exactly one component the activity also
    			// finishes.
    			new Handler().postDelayed(
    	    		    new Runnable() {
    	    		      public void run() {      
    	    		    	if(!isStartComponentCalledAtLoad) {
    	    		    		startComponentIntent(finalZCComponentToLoad, false,false, true);
    	    		    	}
    	    		    	if(zcComponents.size()==1) {
    	    		    		ComponentsInBottomBarActivity.this.finish();
    	    		    	}
    	    		    	
    	    		      }
    	    		    }, 100);
    		}
    	}
        // A notification return on type 1 opens the linked component if it is found, and falls
        // back to the current component's fragment otherwise.
        if(isFromNotificationBack&&!isNotificationBackHandled&&layoutType==1)
        {
        	isNotificationBackHandled=true;
          notificationComponent=getComponentFromLinkName(intentNotificationCompLinkName);
          if(notificationComponent!=null){
            startComponentIntent(notificationComponent,false,true);
          }else{
            setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
          }
        }else if(!isConfigurationChangeFlow && !isComponentStartCodeCalledForLoadingOnlyOneComponent)
        {
          setUpFragmentForComponent(ZOHOCreator.getCurrentComponent());
        }
      }else if(layoutType==3)
      {
        LinearLayout linearLayoutForTabs=(LinearLayout)findViewById(R.id.layoutForDispOfCompBtn);
        buildBottomBarWithScroll(zcSections, linearLayoutForTabs);
      }else if(layoutType==5)
      {
        buildHamburgerNew();
      }else if(layoutType==4)
      {
        buildBottomBarWithoutScroll();
      }else if(layoutType==100)
      {
        CustomLinearLayout linearLayoutForTabs=(CustomLinearLayout)findViewById(R.id.layoutForDispOfCompBtn);
        buildBottomBarWithScrollAndComponentsInPopup(zcSections, linearLayoutForTabs);
      }
      // The offline entries layout is set only for type 5 and only in customer portal or
      // individual creator apps.
      if(MobileUtil.isCustomerPortalApp(this) || MobileUtil.isIndividualMobileCreatorApp(this)){
    	  if(layoutType==5){
        	  setOfflineEntriesLayout();
        	  }
    	  }
      
    }else if(state==15){
  	  
  	  if(MobileUtil.isCustomerPortalApp(this) || MobileUtil.isIndividualMobileCreatorApp(this)){
  		  if(layoutType==5){
    			  setOfflineEntriesLayout();
    			  }
  		  }
  	  // The cast assumes fragment_place holds a ColumnComponentsFragment for types 1 and 6.
  	  if(layoutType==1 || layoutType == 6){
  		  ColumnComponentsFragment columnComponentsFragment=(ColumnComponentsFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_place);
      	  columnComponentsFragment.updateComponentsList();
  		  }

    }else if(state==14)
    {
      Fragment fragment;

      ZCView zcView=ZOHOCreator.getCurrentView();
      boolean isTableView=false;
      // A view counts as a table when it has a layouts tag and exactly one quick view datablock
      // with at least one field string.
      if((zcView.isLayoutsTagFound())&&(zcView.getQuickViewDatablocksList().size()==1)&&(((Datablock)zcView.getQuickViewDatablocksList().get(0)).getDatablockFieldsStringList().size()>0)){
        isTableView=true;
      }
      if(zcView.isGridView() || isTableView){
        fragment=new TableViewFragment();
      }else{
        fragment=new ViewFragment();
      }
      Bundle bundle=new Bundle();
      // Tells the fragment the view data is already loaded.
      bundle.putBoolean("IS_VIEW_ALREADY_FETCHED", true);
      fragment.setArguments(bundle);
      FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragment_place, fragment);
      // Unlike the plain commit at 217, this does not throw if the activity's state has already
      // been saved.
      fragmentTransaction.commitAllowingStateLoss();
      
    }else if(state==12)
    {
      Fragment fr=new SummaryFragment();
      FragmentTransaction fragmentTransaction=getSupportFragmentManager().beginTransaction();
      fragmentTransaction.replace(R.id.fragment_place,fr);
      fragmentTransaction.commit();
      
    }else if(state==13)
    {
      // State 13 moves to a separate screen, passing the current component and user, with ISCACHED
      // set to true.
      Intent intent=new Intent(this,RecordsSummaryActivity.class);
      Bundle mBundle=new Bundle();
      mBundle.putParcelable("ZCCOMPONENT",component);
      mBundle.putParcelable("ZOHOUSER",zohoUser);
      intent.putExtra("ISCACHED", true);
      intent.putExtras(mBundle);
      startActivity(intent);
    }
    zcNotification=null;
    // The search icon is enabled only when no direct launch was scheduled, and
    // invalidateOptionsMenu re-runs onPrepareOptionsMenu to apply it.
    if(!isComponentStartCodeCalledForLoadingOnlyOneComponent){
        isShowSearchMenuAfterActivityStart=true;
    }
    invalidateOptionsMenu();
    }
  }
  
  /**
   * Returns null for a null or empty name. Otherwise it checks each section's visible components
   * and then its hidden ones, and returns the first exact link-name match in section order, or
   * null if none matches.
   */
  public ZCComponent getComponentFromLinkName(String compLinkName){
    if((compLinkName!=null)&&(!compLinkName.isEmpty()))
    {
      List<ZCSection> sections=ZOHOCreator.getCurrentSectionList();
      for(int j=0;j<sections.size();j++)
      {
        List<ZCComponent> comps_sec=sections.get(j).getComponents();
        List<ZCComponent> hiddenComps=sections.get(j).getHiddenComponents();
        List<ZCComponent> allComponentsList=new ArrayList<ZCComponent>(comps_sec);
        allComponentsList.addAll(hiddenComps);
        for(int k=0;k<allComponentsList.size();k++)
        {
          ZCComponent component=allComponentsList.get(k);
          if(component.getComponentLinkName().equals(compLinkName))
          {
            return component;
          }
        }
      }
      return null;
    }
    return null;
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	// Returns false for every item, so selections are not consumed here.
	return false;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.sectionlist_menu, menu);
    optionsMenu=menu;
    // The search view is 38 dp wide in pixels: at density 2.0 it is 76 px.
    float deviceDensity=getResources().getDisplayMetrics().density;
    MenuItem searchMenuItem=optionsMenu.findItem(R.id.sectionlist_search);
    ProximaNovaTextView searchAppTextView = new ProximaNovaTextView(this, null);
    searchAppTextView.setFontIcon(true);
    searchAppTextView.setGravity(Gravity.CENTER);
    searchAppTextView.setText(getString(R.string.icon_search));
    searchAppTextView.setTextColor(Color.parseColor("#ffffff"));
    searchAppTextView.setTextSize(16f);
    searchAppTextView.setGravity(Gravity.CENTER);
    ActionBar.LayoutParams searchParams = new ActionBar.LayoutParams((int)(38*deviceDensity), ActionBar.LayoutParams.MATCH_PARENT);
    searchAppTextView.setLayoutParams(searchParams);
    searchMenuItem.setActionView(searchAppTextView);
    // Opens the toolbar search field empty with keyboard focus, then hides the icon through
    // showSearchMenu and a menu rebuild.
    searchAppTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        searchLayoutInToolbar.setVisibility(View.VISIBLE);
        EditText editText=(EditText)searchLayoutInToolbar.findViewById(R.id.custom_Search_Layout_Search_EditText);
        editText.setText("");
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        showSearchMenu=false;
        invalidateOptionsMenu();
      }
    });
    return true;
  }
  
  @Override
  public boolean onPrepareOptionsMenu(Menu menu){
    // Search visibility is changed only for layout types 1 and 6; other types keep the inflated
    // default.
    if((menu!=null)&&((layoutType==1)||(layoutType == 6)))
    {
      MenuItem searchMenuItem=optionsMenu.findItem(R.id.sectionlist_search);
      searchMenuItem.setVisible((showSearchMenu&&isShowSearchMenuAfterActivityStart)?true:false);
    }
    return super.onPrepareOptionsMenu(menu);
  }
  
  /**
   * Showing needs more than one component, so a single component never shows the bar; hiding
   * always applies.
   */
  void showOrHideBottomBar(boolean visibility){
    if(visibility){
      if(null!=zcComponents &&zcComponents.size()>0 ){
        if(zcComponents.size()!=1){
          ((LinearLayout)findViewById(R.id.bottomBarContainer)).setVisibility(View.VISIBLE);
        }
      }
    }else{
      ((LinearLayout)findViewById(R.id.bottomBarContainer)).setVisibility(View.GONE);
    }
  }
}
