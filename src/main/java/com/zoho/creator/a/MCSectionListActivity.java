/*
 * Lists the sections of the current application. onCreate titles the toolbar with the app display
 * name and starts a ZCAsyncTask. doInBackground has ZOHOCreator load the current application, and
 * onPostExecute reads the sections back from ZOHOCreator.getCurrentSectionList() and binds them to
 * the list through MCSectionListAdapter.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ListView;

import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRow;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MCSectionListActivity extends ZCActionBarActivity implements ZCTaskInvoker {

	private int progressBarId;
	private int reloadPageId;
	private List<ZCRow> rows = new ArrayList<ZCRow>();
	ListView lstView = null;
	List<ZCSection> mcSections = new ArrayList<ZCSection>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mcsection);
		lstView = (ListView)findViewById(R.id.mcsection_listheader);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		
        this.getSupportActionBar().setTitle(ZOHOCreator.getAppDisplayName());
        setProgressBarId(R.id.relativelayout_progressbar);
        setReloadPageId(R.id.networkerrorlayout);
		
		ZCAsyncTask task = new ZCAsyncTask(this);
		task.execute();
	}
 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	
	@Override
	public void onPostExecute() {
		mcSections = ZOHOCreator.getCurrentSectionList();
		// A null or empty section list leaves the list view without an adapter.
		if(mcSections != null && mcSections.size()>0){

			HashMap<Integer, List<ZCRow>> sectionMap = new HashMap<Integer, List<ZCRow>>(); 
			for(int i = 0;i<mcSections.size();i++){		
			}
			
			MCSectionListAdapter sectionAdapter = new MCSectionListAdapter(this,mcSections,sectionMap); 

			lstView.setAdapter(sectionAdapter);
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void doInBackground() throws ZCException {
	 
		// The returned section list is discarded; onPostExecute reads the sections from
		// ZOHOCreator's current state instead.
		ZOHOCreator.loadSelectedApplication( ZOHOCreator.getCurrentApplication(), false ,MobileUtil.isZohoBoxApp(this));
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
	 * Croutons are not used here: the setter ignores its argument and the getter always returns
	 * false.
	 */
	@Override
	public void setShowCrouton(boolean isShowCrouton) {
	
	}
	
	@Override
	public boolean getShowCrouton() {
		return false;
	}
	
	/**
	 * Offline/online toggles are ignored on this screen.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,
			boolean isNetworkAvailable) {
		
	}

}
