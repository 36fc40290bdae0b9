/*
 * Screen that shows application menu settings by placing ApplicationMenuSettingsFragment in its
 * container under a themed toolbar. Setup runs only when MobileUtil.startAppFromSplashIfAppKilled
 * returns false. On the ZCTaskInvoker side doInBackground and onPostExecute are empty and croutons
 * are never shown, leaving only the stored progress-bar and reload-page ids. The toolbar's cancel
 * area and the back key both go through onBackPressed, which lets the fragment react before
 * default back handling.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZOHOCreator;

public class ApplicationMenuSettings extends ZCActionBarActivity implements ZCTaskInvoker {

	private int progressBarId;
	private int reloadPageId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When this returns true the rest of onCreate is skipped, so no layout, toolbar or
		// fragment is set up.
		if(!MobileUtil.startAppFromSplashIfAppKilled(this)) {
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			int themeColor = zcApp.getThemeColor();
			MobileUtil.setTheme(themeColor, this);
			
			setContentView(R.layout.activity_application_menu_settings);
			// Recorded after setContentView so callers of getProgressBarId and getReloadPageId get
			// ids of views in this layout.
			setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);
			Toolbar mToolbar = (Toolbar)findViewById(R.id.activityToolBar);
			mToolbar.setTitle("");
			MobileUtil.setTitleBarFromTheme(ApplicationMenuSettings.this, mToolbar, 1, "");
			setSupportActionBar(mToolbar);
			setListenerForButtons(mToolbar);
			ApplicationMenuSettingsFragment appMenuFragment = new ApplicationMenuSettingsFragment();
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			// replace swaps out any fragment already in the container, so only one settings
			// fragment is shown.
			fragmentTransaction.replace(R.id.menu_screen_fragment_place, appMenuFragment);
			fragmentTransaction.commit();
		}
	}

	@Override
	public void doInBackground() throws ZCException,
	CloneNotSupportedException {

	}

	@Override
	public void onPostExecute() {

	}

	@Override
	public Context getContext() {
		return this;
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
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}
	
	/**
	 * Expects the toolbar to contain backCancelActionLayout; a null toolbar just leaves no
	 * listener attached.
	 */
	public void setListenerForButtons(Toolbar mToolbar) {
		if (mToolbar != null) {
			RelativeLayout cancelLayout = (RelativeLayout)mToolbar.findViewById(R.id.backCancelActionLayout);
			cancelLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					onBackPressed();
					
				}
			});
		}
	}
	@Override
	public void onBackPressed() {
		// The fragment is told first, while still attached, then default back handling runs in
		// every case.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.menu_screen_fragment_place);
		if(fragment instanceof ApplicationMenuSettingsFragment) {
			((ApplicationMenuSettingsFragment) fragment).onBackPressed();
		}
		super.onBackPressed();
	}

}
