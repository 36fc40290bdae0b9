/*
 * Lets the user choose which list reports and calendars of the current application send push
 * notifications. onCreate reads the section list from a shared user-object store and collects the
 * eligible components and the ones already enabled. It hands the eligible ones to
 * ComponentsForPushNotificationAdapter for check-box selection. The done button or the menu option
 * starts a ZCAsyncTask with this activity as its ZCTaskInvoker. doInBackground disables components
 * that are no longer checked and enables the checked ones; onPostExecute finishes with RESULT_OK.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.framework.exception.ZCException;
import com.zoho.creator.framework.model.ZCSection;
import com.zoho.creator.framework.model.ZCTheme;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ZCAsyncTask;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCTaskInvoker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentSelectForPushNotification extends ZCBaseActivity implements ZCTaskInvoker
{
	
	List<ZCComponent> reportComponents = new ArrayList<ZCComponent>();
    private ComponentsForPushNotificationAdapter adap;
    Toolbar mToolbar = null;
    private int progressBarId;
    private int reloadPageId;
    private List<ZCComponent> enabledComponents = new ArrayList<ZCComponent>();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	isFixedFontScale = true;
        super.onCreate(savedInstanceState);
        
        // When this returns true, all setup below is skipped, because that setup reads in-memory
        // application and section data.
        if(ZCBaseUtil.startAppFromSplashIfAppKilled(this)) {
            return;
        }
        
        if (ZOHOCreator.INSTANCE.getCurrentApplication() != null) {
			ZCBaseUtil.setTheme(ZOHOCreator.INSTANCE.getCurrentApplication().getThemeColor(),this);
		}
        setContentView(R.layout.activity_component_select_for_push_notification);
        setProgressBarId(R.id.relativelayout_progressbar);
		setReloadPageId(R.id.networkerrorlayout); 
        
		mToolbar = (Toolbar)findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		
		ZCBaseUtil.setTitleBarFromTheme(this,
				mToolbar,2, getString(R.string.sectionsettings_label_pushnotification));
		
		setListenerForToolBarButtons();
		
		// The section list must be stored under this key before the activity starts, since the
		// loops below read it without a null check.
		List<ZCSection> sectionList =(List<ZCSection>)ZCBaseUtil.getUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS");	
        
		for(int i=0;i<sectionList.size();i++)
		{
			List<ZCComponent> sectionComponents = sectionList.get(i).getComponents();
			
			for(int j=0;j<sectionComponents.size();j++)
			{
				ZCComponent zcComponent =sectionComponents.get(j);
				// List reports and calendars are the selectable rows. Components with
				// notifications enabled are collected separately, whatever their type, and form
				// the baseline that doInBackground compares against.
				if(zcComponent.isListReportComponent() || zcComponent.getType().equals(ZCComponentType.CALENDAR)){
					reportComponents.add(zcComponent);
				}
				if(zcComponent.isNotificationEnabled()){
					enabledComponents.add(zcComponent);
				}
				
			}
			
		}
		ListView shareCompsLV = (ListView)findViewById(R.id.list_view_component_select_push_notification);
		if(!ZCTheme.INSTANCE.isFilterGroupScreenGroupByScreenIsDividerRequired()) {
			shareCompsLV.setDivider(null);
		}
		LayoutInflater inflaterVar = getLayoutInflater();
		View headerView = inflaterVar.inflate(R.layout.layout_header_push_notification_select, null);
		// Exactly one eligible component gets the single-report instruction, and any other count
		// gets the multi-report text.
		if(reportComponents != null && reportComponents.size() == 1)
		{
			TextView headerTextView = (TextView) headerView.findViewById(R.id.formsharedwithnonedisp);
		    headerTextView.setText(getString(R.string.appsettings_pushnotification_instruction));
		}
		else
		{
			TextView headerTextView = (TextView) headerView.findViewById(R.id.formsharedwithnonedisp);
		    headerTextView.setText(getString(R.string.appsettings_pushnotification_morethanonereportinstruction));
		}		
		if(reportComponents != null && reportComponents.size() > 0)
		{
			// The header is added as non-selectable and takes list position 0, which is why the
			// click handler subtracts 1 to get the adapter index.
			shareCompsLV.addHeaderView(headerView,null,false);
		}
        adap = new ComponentsForPushNotificationAdapter( this, reportComponents);
        shareCompsLV.setAdapter(adap);
        shareCompsLV.setOnItemClickListener( new  AdapterView.OnItemClickListener() {
            public void onItemClick( android.widget.AdapterView<?> parent,  View view, int index, long id ) {
                adap.toggleChecked(index-1);
            }
        } );
    }
    
    /**
     * Returning false keeps the menu from being shown, so the toolbar layouts wired in
     * setListenerForToolBarButtons provide the done and cancel actions.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.view_del, menu);
		MenuItem item = menu.findItem(R.id.menu_option);
		item.setEnabled(true);		
		return false;
	}
    
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	// The option item saves in the same way as the toolbar done button, and cancel behaves
    	// like back.
    	int itemId = item.getItemId();
		if(itemId == R.id.menu_option)
		{
			AsyncTask<Object, Object, Object> zcAsyncTask = new ZCAsyncTask<Object, Object, Object>(this);
		    ZCBaseUtil.setLoaderType(999);
		    zcAsyncTask.execute();
			return true;
		}
		else if(itemId == R.id.menu_cancel)
		{
			onBackPressed();
			return true;
		}
		else
		{
			return super.onOptionsItemSelected(item);
		}
    }

	@Override
	public void onPostExecute() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void doInBackground() throws ZCException {
		
		// Compares the adapter's checked items with the components that were enabled when the
		// screen opened. Example: enabled {A, B}, checked {B, C}. A matches no checked link name,
		// so it is disabled; two items are checked, so B and C are both sent for enabling.
		List<ZCComponent> selectedComponentList = adap.getCheckedItems();
		
		List<ZCComponent> disabledComponents = new ArrayList<ZCComponent>();
		
		HashMap<String, ZCComponent> disabledComponentsMap = new HashMap<String, ZCComponent>();
		
		boolean refresh = false;
		
		boolean isDisableAlreadyEnabled = true;
		if(enabledComponents.size() > 0){
			
			for(int j=0;j<enabledComponents.size();j++){
				// count is the number of checked items whose link name differs from this enabled
				// component; when it equals the number checked, the component was unchecked. With
				// nothing checked, 0 equals 0 and every enabled component is disabled.
				int count=0;
				for(int i=0;i<selectedComponentList.size();i++){
					if(!enabledComponents.get(j).getComponentLinkName().equals(selectedComponentList.get(i).getComponentLinkName())){
						count++;
					}
				}
				if(count == selectedComponentList.size()){
					disabledComponents.add(enabledComponents.get(j));
				}
			}
			
			if(disabledComponents.size()>0){
				// Owner and app link name are taken from the first component, so the whole request
				// is treated as one application.
				String appOwner=disabledComponents.get(0).getAppOwner();
				String appLinkName=disabledComponents.get(0).getAppLinkName();
				HashMap<String, Boolean> enablePushNotification = ZOHOCreator.enablePushNotificationForReport(disabledComponents, appLinkName,appOwner, "disable");
				boolean refresh_disable = ZOHOCreator.INSTANCE.rewriteSectionListFileAfterNotification(appOwner, appLinkName, enablePushNotification, ZOHOCreator.INSTANCE.getCurrentSectionList(), false);
				// A false result from the rewrite marks the cached sections file to be rebuilt
				// below.
				if(!refresh_disable)
				{
					refresh = true;
				}
			}
			
			// With exactly one checked item that was already enabled, the enable request is
			// skipped. Example: enabled {A}, checked {A}: nothing is disabled and nothing is
			// re-enabled. With two or more checked items, enabling is requested even if all of
			// them were already enabled.
			if(selectedComponentList.size() == 1){
				for(int i=0;i<selectedComponentList.size();i++){
					ZCComponent zcComponent = selectedComponentList.get(i);
										
					for(int j=0;j<enabledComponents.size();j++){						
						
						if(zcComponent.getComponentLinkName().equalsIgnoreCase(enabledComponents.get(j).getComponentLinkName())){
							isDisableAlreadyEnabled = false;
							break;
						}
						if(!isDisableAlreadyEnabled){
							break;
						}
					}					
				}
			}			
			
		}
		// Runs unless the single-item check above found a match; an empty selection sends no
		// enable request.
		if(isDisableAlreadyEnabled){
			if(selectedComponentList.size() > 0){
				
				String appOwner=selectedComponentList.get(0).getAppOwner();
				String appLinkName=selectedComponentList.get(0).getAppLinkName();
				HashMap<String, Boolean> enablePushNotification = ZOHOCreator.enablePushNotificationForReport(selectedComponentList, appLinkName,appOwner, "enable");
				File sectionListFile = new File(getFilesDir()+"/sections_"+
						appOwner+"_"+
						appLinkName
						+"List.xml");
				boolean refresh_enable = ZOHOCreator.INSTANCE.rewriteSectionListFileAfterNotification(appOwner, appLinkName, enablePushNotification, ZOHOCreator.INSTANCE.getCurrentSectionList(), true);
				// A failed disable rewrite has already set refresh; otherwise a failed enable
				// rewrite sets it.
				if(!refresh){
					refresh = !refresh_enable;
				}
			
			}
		}
		if(refresh)
		{
			// Deletes the current application's cached sections file, found at the files directory
			// plus sections_, the owner, an underscore, the link name and List.xml. It then
			// fetches the application details again.
			String appOwner=ZOHOCreator.INSTANCE.getCurrentApplication().getAppOwner();
			String appLinkName=ZOHOCreator.INSTANCE.getCurrentApplication().getAppLinkName();
			File sectionListFile = new File(getFilesDir()+"/sections_"+
					appOwner+"_"+
					appLinkName
					+"List.xml");
			if(sectionListFile.exists()){
				sectionListFile.delete();
			}
			ZOHOCreator.getSelectedApplicationDetails(ZOHOCreator.INSTANCE.getCurrentApplication(), false);
		}
		
	}

	/**
	 * Holds the layout id set in onCreate and returned by getProgressBarId; setReloadPageId does
	 * the same for getReloadPageId.
	 */
	public void setProgressBarId(int id) {
		this.progressBarId = id;
		
	}

	@Override
	public int getProgressBarId() {
		
		return progressBarId;
	}

	public void setReloadPageId(int id) {
		reloadPageId = id;
		
	}

	@Override
	public int getReloadPageId() {
		
		return reloadPageId;
	}

	@Override
	public boolean getShowCrouton() {
		
		// This screen's background task asks for no crouton, and setShowCrouton ignores any
		// request to change that.
		return false;
	}
	
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOffline, boolean isOnline) {
		
	}
	
	@Override
	public Context getContext() {
		
		return this;
	}
	
	/**
	 * Both layouts are looked up inside the toolbar. Done runs the same background save as the
	 * menu option, and back/cancel calls onBackPressed; nothing is wired when the toolbar is null.
	 */
	public void setListenerForToolBarButtons()
	{
		if(mToolbar != null)
		{
			RelativeLayout doneActionLayout = (RelativeLayout)mToolbar.findViewById(R.id.doneActionLayout);
			RelativeLayout backCancelActionLayout = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
			doneActionLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					AsyncTask<Object, Object, Object> zcAsyncTask = new ZCAsyncTask<Object, Object, Object>(ComponentSelectForPushNotification.this);
				    ZCBaseUtil.setLoaderType(999);
				    zcAsyncTask.execute();
				}
			});
			
			backCancelActionLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
	
	@Override
    public void setShowCrouton(boolean isShowCrouton) {
    }

}
