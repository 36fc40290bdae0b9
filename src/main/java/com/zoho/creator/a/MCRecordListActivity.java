/*
 * Shows one view of the current component, loaded from a downloaded offline table, a cache table
 * or the network, and hosts it in a fragment. onCreate settles the offline flags and either shows
 * a ViewFragment at once (when coming from the map) or starts a ZCAsyncTask. That task calls
 * doInBackground and then onPostExecute, and the `state` field picks what both do. A link-name
 * error reloads the application's sections to find the view again, then reruns the task as a
 * normal view load. The current application, component, form, subform, view and HTML view live as
 * shared state in ZOHOCreator; back presses, activity results, open-url values and offline toggles
 * go to whichever fragment is shown.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCHtmlView;
import com.zoho.creator.jframework.ZCOpenUrl;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.List;

public class MCRecordListActivity extends ZCActionBarActivity implements ZCTaskInvoker {

    /**
     * Same key as the literal extra that onCreate reads; when that extra is true, the activity
     * starts in GLOBAL_SEARCH_RESULT_TASK state.
     */
    public final static String IS_GLOBAL_SEARCH_RESULT="isGlobalSearchResult";
    public ZOHOUser zohoUser = null;
    private int progressBarId;
    private int reloadPageId;
    private ZCComponent zcComponent = null;
    /**
     * Picks the work done by doInBackground and onPostExecute. GLOBAL_SEARCH_RESULT_TASK does
     * nothing in the background and only builds the fragment from the view that is already
     * current.
     */
    private int state = VIEW_TASK;
    private final static int VIEW_TASK = 1;
    private final static int GLOBAL_SEARCH_RESULT_TASK = 2;
    private final static int LINK_NAME_ERROR = 3;
    private boolean isFromFileDownloadingNotification;
    ZCAsyncTask asyncTask;
    /**
     * When true, the view loads from a cache table named zc_<owner>_<app>_<component>_cache (set
     * in doInBackground). It is cleared when a downloaded offline table is used instead.
     */
    boolean isFromCached = false;
    /**
     * True only when the download is complete and the user is viewing the offline view, or when
     * the activity was opened from the notification; doInBackground then keeps the table name
     * chosen in onCreate.
     */
    boolean isUserViewingOfflineView = false;
    private boolean isShowCrouton;
    /**
     * The font scale last applied to this layout; onConfigurationChanged compares the system scale
     * against it.
     */
    private float activityFontscale = 1f;
    private boolean intent_isStoredView = false;
    private Activity mActivity = this;
    /**
     * Set by doInBackground in LINK_NAME_ERROR state once a matching view component is found;
     * onPostExecute reads it and clears it.
     */
    private boolean isZCComponentObtained = false;
    /**
     * True after a tolerated ZCException in doInBackground; onPostExecute then leaves
     * IS_VIEW_ALREADY_FETCHED out of the fragment arguments.
     */
    private boolean isExceptionOccurredInDoinBack = false;
    
    /*When a view is opened from the offline files downloading notification, the current application, component, form,
     *subform, view and htmlView are replaced.
     *The previous ones are stored here and restored when this activity is destroyed.
	*/
    private ZCApplication tempPreviousZCApplicationForShowingOfflineViewFromNotification= null;
    private ZCComponent tempPreviousZCComponentForShowingOfflineViewFromNotification= null;
    private ZCForm tempPreviousZCFormForShowingOfflineViewFromNotification= null;
    private ZCView tempPreviousZCViewForShowingOfflineViewFromNotification= null;
    private ZCForm tempPreviousZCSubFormForShowingOfflineViewFromNotification= null;
    private ZCHtmlView tempPreviousZCHtmlViewForShowingOfflineViewFromNotification= null;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mActivity = this;
		
		// Uses 1 when the setting is absent, so the first comparison in onConfigurationChanged is
		// against normal size.
		activityFontscale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
		
		// When this returns true, onCreate stops here, before any layout, state or task is set up.
		if(MobileUtil.startAppFromSplashIfAppKilled(this)){
			return;
		}
		
		// The six current globals are saved before the application and component from the intent
		// overwrite them; onDestroy puts the saved ones back.
		if(getIntent().getBooleanExtra("IS_FROM_FILES_DOWNLOADING_NOTIFICATION", false)){
			isFromFileDownloadingNotification = true;
			//storing temporary application, component,form, subform, view and htmlView for restoring it in onDestroy
			tempPreviousZCApplicationForShowingOfflineViewFromNotification= ZOHOCreator.getCurrentApplication();
			tempPreviousZCComponentForShowingOfflineViewFromNotification= ZOHOCreator.getCurrentComponent();
			tempPreviousZCFormForShowingOfflineViewFromNotification= ZOHOCreator.getCurrentForm();
			tempPreviousZCSubFormForShowingOfflineViewFromNotification= ZOHOCreator.getCurrentSubForm();
			tempPreviousZCViewForShowingOfflineViewFromNotification=ZOHOCreator.getCurrentView();
			tempPreviousZCHtmlViewForShowingOfflineViewFromNotification=ZOHOCreator.getCurrentHtmlView();
			//getting the application and component from the intent and setting it as a specific global variable.
			ZCApplication zcApplication = (ZCApplication)(getIntent().getParcelableExtra("ZC_APPLICATION"));
			ZCComponent zcComponent = (ZCComponent) (getIntent().getParcelableExtra("ZC_COMPONENT"));
			
			ZOHOCreator.setCurrentApplication(zcApplication);
			ZOHOCreator.setCurrentComponent(zcComponent);
		}
		
		// A missing or empty FILES_DIR_PATH user property is filled with this app's internal files
		// directory.
		if (ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null || (ZOHOCreator.getUserProperty("FILES_DIR_PATH") != null && ZOHOCreator.getUserProperty("FILES_DIR_PATH").length() == 0)) {
			ZOHOCreator.setUserProperty("FILES_DIR_PATH", getFilesDir().getPath().toString());
		}
		
		// Theme colour comes from the current application, with 1 used when there is none.
		ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
		if(zcApp != null){
			MobileUtil.setTheme(zcApp.getThemeColor(),this);
		}else{
			MobileUtil.setTheme(1,this);
		}
		
        setContentView(R.layout.activity_mcrecord);
        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);
		
        zohoUser = getIntent().getParcelableExtra("ZOHOUSER");
        zcComponent = getIntent().getParcelableExtra("ZCCOMPONENT");
        intent_isStoredView = getIntent().getBooleanExtra("STORED_VIEW",false);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        MobileUtil.setTitleBarFromTheme(this,mToolbar,1,"");
        setListenerForToolbarButtons(mToolbar);
        
        // ISCACHED sets isFromCached only when save-offline is disabled; when it is enabled,
        // ISCACHED instead makes the offline table eligible below.
        if(!ZOHOCreator.is_Save_Offline_Enabled){
            if(getIntent().hasExtra("ISCACHED")){
             isFromCached = getIntent().getBooleanExtra("ISCACHED",false);
            }
        }
        
        boolean isOfflineViewCanLoad = false;
        
        // A downloaded offline table may be used only for cached entries, save-offline launches or
        // the download notification.
        if(getIntent().getBooleanExtra("ISCACHED",false) || getIntent().getBooleanExtra("FROM_SAVE_OFFLINE", false)||isFromFileDownloadingNotification){
        	isOfflineViewCanLoad = true;
        }
        
        
        TextView titleTextView = (TextView) findViewById(R.id.actionBarTitle);
        titleTextView.setOnClickListener(null);
        ZCComponent zcCurrentComponent = ZOHOCreator.getCurrentComponent();
        
        if (zcCurrentComponent != null) {
            
        	// With a saved table present, loading allowed and save-offline on, there are three
        	// cases. A complete download that the user is viewing (or a notification launch) sets
        	// both offline flags. A complete download with no network uses the table, but
        	// isUserViewingOfflineView stays false. An unfinished download clears the table name
        	// and the shouldStoredInOffline flag.
        	String tempOfflineViewTableName = ZOHOCreator.getRecordDBHelper().getSavedViewTableName(zcCurrentComponent.getAppLinkName(), zcCurrentComponent.getAppOwner(), zcCurrentComponent.getComponentLinkName());
        	if (tempOfflineViewTableName != null && isOfflineViewCanLoad && ZOHOCreator.is_Save_Offline_Enabled){
        		if(ZOHOCreator.getRecordDBHelper().isDownloadCompletedForView(tempOfflineViewTableName)) {
            // Viewing the downloaded offline view when the user is viewing offline view or isFromFileDownloadingNotification flag is true.
        			if(ZOHOCreator.getRecordDBHelper().getIsUserViewingOfflineView(tempOfflineViewTableName)|| isFromFileDownloadingNotification){
            
        				isFromCached = false;
        				isUserViewingOfflineView=true;
            
        				zcCurrentComponent.setStoredInOffline(true);
        				zcCurrentComponent.setOfflineStoredTableName(tempOfflineViewTableName);
            
        			}// If network not available Load the downloaded offline view.
        			else if (!MobileUtil.isNetworkAvailable(getContext())){
            
        				isFromCached = false;
        				zcCurrentComponent.setStoredInOffline(true);
        				zcCurrentComponent.setOfflineStoredTableName(tempOfflineViewTableName);
            
        			}
        		}else{//Data is still downloading
        			// This is the current component used for loading. While the download is
        			// unfinished, the view must be loaded without the incomplete offline table.
        			zcCurrentComponent.setShouldStoredInOffline(false);
                
                // reseting the offline stored table name.
                zcCurrentComponent.setOfflineStoredTableName(null);
            }
        	}
            titleTextView.setText(zcCurrentComponent.getComponentName());
        }
        titleTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // A global search result needs a view that is already current; when there is none, the
        // activity is marked finishing, and onPostExecute skips work for a finishing activity.
        if (getIntent().getBooleanExtra("isGlobalSearchResult",false)) {
            state = GLOBAL_SEARCH_RESULT_TASK;
            if (ZOHOCreator.getCurrentView()==null) {
                finish();
            }
        }
        // From the map the view is already fetched, so a ViewFragment is shown directly with
        // IS_VIEW_ALREADY_FETCHED and no task runs.
        if(getIntent().hasExtra("FROM")&&getIntent().getStringExtra("FROM").equals("MAP")){
        	Fragment fragment=new ViewFragment();
        	Bundle bundle = new Bundle();
        	bundle.putBoolean("IS_VIEW_ALREADY_FETCHED", true);
            fragment.setArguments(bundle);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_place, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }else{
	        // Every other launch loads the view through the task, with croutons turned off.
	        asyncTask= new ZCAsyncTask(this);
	        setShowCrouton(false);
	        asyncTask.execute();
        }
        
    }
 
    @Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Results go to the fragment in fragment_place; a TableViewFragment gets them only while
		// its actions dialog is not shown.
		if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof ViewFragment){
			((ViewFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onActivityResult(requestCode, resultCode, data);
		}else if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof TableViewFragment){
			TableViewFragment fragment=(TableViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place);
			if(!fragment.isActionsDialogShown()){
				fragment.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
    
    /**
     * Valid only while a ViewFragment is in fragment_place; the cast throws for any other
     * fragment.
     */
    public SwipeMenuListView getListView(){
        return ((ViewFragment)(getSupportFragmentManager().findFragmentById(R.id.fragment_place))).getListView();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
   	 	super.onConfigurationChanged(newConfig);
	    MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
	    
	    //updating font size
	    float currentDeviceFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
	    
	    if(currentDeviceFontScale != activityFontscale){
	   	 MobileUtil.updateFontSize(findViewById(R.id.recordlist_parent_layout), currentDeviceFontScale, activityFontscale);
	   	 activityFontscale = currentDeviceFontScale;
	    }
	    
	    
    }

    /**
     * Forwards to the ViewFragment or TableViewFragment in fragment_place; with no fragment shown,
     * the values are dropped.
     */
    public void setValuesforOpenUrl(boolean isOpenUrlContainsPage,String openurl,String queryString,String compLinkName,String appLinkName,String appOwnerName,boolean showCrouton, int resultCode, String openUrlWindowType, boolean isRecordOpenUrl, boolean isRecordPdfOrRecordPrintWidget, List<ZCOpenUrl> storedOpenUrlList){
    	Fragment frag=getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    	if(frag instanceof ViewFragment){
	    	((ViewFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_place)).setValuesforOpenUrl(isOpenUrlContainsPage, openurl, queryString, compLinkName, appLinkName, appOwnerName, showCrouton, resultCode, openUrlWindowType, isRecordOpenUrl, isRecordPdfOrRecordPrintWidget, storedOpenUrlList);
    	}else if(frag instanceof TableViewFragment){
    		((TableViewFragment)frag).setValuesforOpenUrl(isOpenUrlContainsPage, openurl, queryString, compLinkName, appLinkName, appOwnerName, showCrouton, resultCode, openUrlWindowType, isRecordOpenUrl, isRecordPdfOrRecordPrintWidget, storedOpenUrlList);
    	}
    }
    
    public void setListenerForToolbarButtons(Toolbar mToolbar){
    	if(mToolbar!=null){
    		RelativeLayout cancelLayout = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
    		cancelLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An open tooltip in the table fragment is dismissed first; the button acts as
					// back only when no tooltip was dismissed.
					if(!MobileUtil.dismissTooltipInTableFragment(MCRecordListActivity.this)){
						onBackPressed();
					}
				}
			});
    	}
    }
    
    public void onBackPressed(){
    	// Once a fragment is shown it handles back itself. Before that, a running load task is
    	// cancelled and the activity goes back normally.
    	Fragment frag=getSupportFragmentManager().findFragmentById(R.id.fragment_place);
    	if(frag instanceof ViewFragment){
	    	((ViewFragment)frag).onBackPressed(null);
    	}else if(frag instanceof TableViewFragment){
    		((TableViewFragment)frag).onBackPressed();
    	}else{
    		if(asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED){
    		 asyncTask.cancel(true);
    		}
    		super.onBackPressed();
    	}
    }
	@Override
	public void onPostExecute() { 
		if (state == VIEW_TASK || state == GLOBAL_SEARCH_RESULT_TASK) {
		
			if (!isFinishing()) {
				try{
				Fragment fragment;
		    	// Grid views get a TableViewFragment and all others a ViewFragment. A null current
		    	// view throws NullPointerException, which the IllegalStateException catch does not
		    	// cover.
		    	if(ZOHOCreator.getCurrentView().isGridView()){
		    		fragment=new TableViewFragment();
		    	}else{
		    		fragment=new ViewFragment();
		    	}
		        Bundle bundle = new Bundle();
		        // The flag tells the fragment that doInBackground already loaded the view; it is
		        // left out after a tolerated load failure.
		        if(!isExceptionOccurredInDoinBack){
		        	bundle.putBoolean("IS_VIEW_ALREADY_FETCHED", true);
		        	isExceptionOccurredInDoinBack = false;
		        }
		        fragment.setArguments(bundle);
		        FragmentManager fm = getSupportFragmentManager();
		        FragmentTransaction fragmentTransaction = fm.beginTransaction();
		        fragmentTransaction.replace(R.id.fragment_place, fragment);
		        // commitAllowingStateLoss lets the replace go through even if the activity state
		        // was already saved.
		        fragmentTransaction.commitAllowingStateLoss();
				}catch(IllegalStateException e){
					e.printStackTrace();
				}
      }
		} else if (state == LINK_NAME_ERROR){
			if(isZCComponentObtained){
				// A new task instance is needed because an AsyncTask runs only once; switching
				// back to VIEW_TASK makes the rerun load the view just found.
				asyncTask = new ZCAsyncTask(this);
				isZCComponentObtained = false;
				state = VIEW_TASK;
				asyncTask.execute();
			}else{
			  // No matching component was found, so the user is told. The neutral button records
			  // ISLINKNAMEERROR as a user object and closes the activity.
			  final AlertDialog dialog = MobileUtil.showAlertDialog(this,"Unable to find "+ZOHOCreator.getCurrentComponent().getComponentName(),"" );
			  MobileUtil.getAlertDialogButton(dialog, DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener(){
					
					@Override
					public void onClick(View v) {
						MobileUtil.setUserObject("ISLINKNAMEERROR", true);
						dialog.dismiss();
						finish();
					}
				  });
			 } 
		}

	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void doInBackground() throws ZCException , CloneNotSupportedException{
		// Reset on every run so a failure from an earlier run does not carry over into
		// onPostExecute.
		isExceptionOccurredInDoinBack = false;
		if (state == VIEW_TASK) {   

			// A stored view is loaded with the network flag false. The TABLE_NAME extra is used
			// only when onCreate did not already pick the downloaded table.
			if(intent_isStoredView || isUserViewingOfflineView){

				ZOHOCreator.getCurrentComponent().setStoredInOffline(true);
				if(!isUserViewingOfflineView){
					ZOHOCreator.getCurrentComponent().setOfflineStoredTableName(getIntent().getStringExtra("TABLE_NAME"));
				}
				ZOHOCreator.loadSelectedView(false,isFromCached, ZOHOCreator.getCurrentComponent());
				
			}
			else{
				if(isFromCached){
					// For example, owner "owner1", app "crm" and component "leads" give the table
					// "zc_owner1_crm_leads_cache".
					ZOHOCreator.getCurrentComponent().setOfflineStoredTableName("zc_"+ZOHOCreator.getCurrentComponent().getAppOwner()+"_"+ZOHOCreator.getCurrentComponent().getAppLinkName()+"_"+ZOHOCreator.getCurrentComponent().getComponentLinkName()+"_cache");				
				}	
				
				try{
				 // A ZCException is rethrown to the task unless the component has an offline form
				 // link name; in that case the failure is only flagged, and the fragment is still
				 // created.
				 ZOHOCreator.loadSelectedView(MobileUtil.isNetworkAvailable(mActivity),isFromCached, ZOHOCreator.getCurrentComponent());
				}catch (ZCException e) {
					if(ZOHOCreator.getCurrentComponent().getOfflineFormLinkName() == null){
						throw e;
					}else{
						isExceptionOccurredInDoinBack = true;
					}
				}
			}
		}else if (state == LINK_NAME_ERROR){
			// The cached section list file for this owner and app, sections_<owner>_<app>List.xml,
			// is deleted before the application's sections are reloaded.
			File f = new File(getFilesDir().getPath().toString()+"/sections_"+ZOHOCreator.getCurrentApplication().getAppOwner()+"_"+ZOHOCreator.getCurrentApplication().getAppLinkName()+"List.xml");
			if (f.exists())
				f.delete();
			List<ZCSection> sections = ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(), false,MobileUtil.isZohoBoxApp(this));
			for(int i = 0;i<sections.size();i++){
				ZCSection section = sections.get(i);
				List<ZCComponent> components = section.getComponents();
				// The search goes by display name, because the link name is what failed. The first
				// component of type "view" with an equal name becomes current and ends the search;
				// with no match, isZCComponentObtained stays false.
				String compDispName = ZOHOCreator.getCurrentComponent().getComponentName();
				for(int j = 0;j<components.size();j++){
					ZCComponent zccomp = components.get(j);
					if(zccomp.getType().equals("view")){
						if (zccomp.getComponentName().equals(compDispName)) {
							ZOHOCreator.setCurrentComponent(zccomp);
							isZCComponentObtained = true;
							return;
						}
					}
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
	
	@Override
	public void setShowCrouton(boolean isShowCrouton) {
		this.isShowCrouton = isShowCrouton;
	}
	
	@Override
	public boolean getShowCrouton() {
		return isShowCrouton;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) {
		// Only a ViewFragment receives offline/online toggles; other fragments ignore them.
		Fragment fragment=getSupportFragmentManager().findFragmentById(R.id.fragment_place);
		if(fragment instanceof ViewFragment){
			((ViewFragment)fragment).onToggleOfflineAndOnlineMode(isOfflineMode, isNetworkAvailable);
		}
	}
	 
	@Override
	protected void onResume() {
		super.onResume();
		// When the app's configuration has drifted from the system's, onConfigurationChanged
		// reapplies display metrics and font scale from the system configuration.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}
	
	public void setState(String state){
		// Only the exact string "LINK_NAME_ERROR" changes the state; any other value leaves it as
		// it was. The new state takes effect on the next doInBackground/onPostExecute run.
		if(state.equals("LINK_NAME_ERROR"))
			this.state = LINK_NAME_ERROR;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the global swap made in onCreate for notification launches, restoring all six
		// saved values, including null ones.
		if(isFromFileDownloadingNotification){
			//restoring temporary application,component,form,subform,view and htmlview.
			  ZOHOCreator.setCurrentApplication(tempPreviousZCApplicationForShowingOfflineViewFromNotification);
			  ZOHOCreator.setCurrentComponent(tempPreviousZCComponentForShowingOfflineViewFromNotification);
			  ZOHOCreator.setCurrentForm(tempPreviousZCFormForShowingOfflineViewFromNotification);
			  ZOHOCreator.setCurrentSubForm(tempPreviousZCSubFormForShowingOfflineViewFromNotification);
			  ZOHOCreator.setCurrentView(tempPreviousZCViewForShowingOfflineViewFromNotification);
			  ZOHOCreator.setCurrentHtmlView(tempPreviousZCHtmlViewForShowingOfflineViewFromNotification);
		}
	}
}
