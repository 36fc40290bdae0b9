/*
 * Opens a Creator component chosen by the user, either as a fragment inside this activity or as a
 * separate activity. startComponentIntent first passes most components to
 * MobileUtil.insertAccessedComponents. In the hamburger layout it then replaces whatever sits in
 * R.id.fragment_place with a fragment picked by the component's type string. Otherwise it launches
 * AppSettingsActivity for settings, or the activity class that MobileUtil.chooseActivity returns.
 * executeTranslationChanges starts a fresh ZCAsyncTask with state 1 and flags that the section
 * list must be fetched again.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCSection;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ComponentsInBottomBarActivity extends ZCActionBarActivity implements ZCTaskInvoker {

	/**
	 * Read once when the activity object is built; its app name is used when recording component
	 * accesses.
	 */
	private ZCApplication zcApplication = ZOHOCreator.getCurrentApplication();
	private ZOHOUser zohoUser;
	/**
	 * Published through MobileUtil.setUserObject whenever the settings component is opened, in
	 * either layout.
	 */
	private List<ZCSection> zcSections = new ArrayList<ZCSection>();
	/**
	 * Reset to the current time each time a calendar or timeline component is opened.
	 */
	private Calendar cal = null;
	/**
	 * Forwarded to the kanban fragment as IS_CACHED; nothing in this class sets it to true.
	 */
	private boolean isCached = false;
	private Toolbar mToolbar;
	private boolean isSectionListFetchNeeded = false;
	/**
	 * Set to true at the start of every startComponentIntent call, whichever branch is taken
	 * afterwards.
	 */
	private boolean isStartComponentCalledAtLoad = false;
	public PageFragment pageFrag = null;

	/**
	 * isHamburgerLayout picks fragment or activity display. The two loading flags only affect the
	 * activity launch path, and isDirectComponentLoading takes precedence when both are true.
	 */
	public void startComponentIntent(ZCComponent zcCompObj, boolean isHamburgerLayout, boolean isFromNotificationSummary, boolean isDirectComponentLoading) {
		isStartComponentCalledAtLoad = true;
		//--- keep the following method call always upper in this function so that it will be invoked any component click
		if(!zcCompObj.getType().equals("zc_settings")
				&& !zcCompObj.getType().equals("zc_mbl_downloads")
				&& !zcCompObj.getType().equals("zc_mbl_notifications")
				&& !zcCompObj.getType().equals("zc_mbl_offline")
				&& !zcCompObj.getType().equals("zc_globalsearch")) {
			// Built-in menu entries (settings, downloads, notifications, offline, global search)
			// are not recorded; every other type is recorded before any navigation.
			MobileUtil.insertAccessedComponents(this, zcApplication.getAppName(), zcCompObj);
		}
		//---

		if(isHamburgerLayout) {
			// Hides the secondary title in the toolbar so it does not stay visible over the new
			// component.
			if(mToolbar != null) {
				ProximaNovaTextView appSecondaryTitle = (ProximaNovaTextView) mToolbar.findViewById(R.id.actionBarSecondaryTitleView);
				if(appSecondaryTitle != null) {
					appSecondaryTitle.setVisibility(View.GONE);
				}
			}
			if (!zcCompObj.isReportComponent()) {
				// Called with false and the current network state for every non-report component;
				// report components skip this call.
				toggleOfflineAndOnlineMode(false, MobileUtil.isNetworkAvailable(this));
			}
			if (zcCompObj.isReportComponent()) {

				// Each branch below replaces the single container R.id.fragment_place, so only one
				// component fragment is shown at a time.
				Fragment fr = new ViewFragment();


				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, fr);
				fragmentTransaction.commit();
			}
			else if (zcCompObj.getType().equals("form")) {

				// Form and page fragments are posted to a Handler, so their transaction runs on a
				// later message-loop turn, after this method has returned.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						Fragment fr = new FormFragment();

						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fm.beginTransaction();
						fragmentTransaction.replace(R.id.fragment_place, fr);
						fragmentTransaction.commit();
					}
				});

			} else if (zcCompObj.getType().equals("calendar") || zcCompObj.getType().equals("timeline")) {

				cal = Calendar.getInstance();
				Fragment fr = new CalendarInitialFragment();


				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction fragmentTransaction = fm.beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, fr);
				fragmentTransaction.commit();

			} else if (zcCompObj.getType().equals("page")) {

				new Handler().post(new Runnable() {

					@Override
					public void run() {
						PageFragment pageFrag = new PageFragment();
						pageFrag.setActivityObject(ComponentsInBottomBarActivity.this);

						FragmentManager fm = getSupportFragmentManager();
						FragmentTransaction fragmentTransaction = fm.beginTransaction();
						fragmentTransaction.replace(R.id.fragment_place, pageFrag);
						fragmentTransaction.commit();
					}
				});

			}
			else if (zcCompObj.getType().equals("zc_mbl_downloads") || zcCompObj.getType().equals("zc_mbl_notifications")
					|| zcCompObj.getType().equals("zc_mbl_offline")) {

				// Maps the type to a tab index: downloads gives 0, notifications gives 1, offline
				// gives 2.
				int POSITION = 0;

				if (zcCompObj.getType().equals("zc_mbl_notifications"))
					POSITION = 1;
				else if (zcCompObj.getType().equals("zc_mbl_offline"))
					POSITION = 2;

				ApplicationMenuSettingsFragment settingsMenuFragment = new ApplicationMenuSettingsFragment();
				Bundle bundle = new Bundle();

				bundle.putInt("POSITION", POSITION);
				bundle.putParcelable("ZOHOUSER", zohoUser);

				settingsMenuFragment.setArguments(bundle);

				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, settingsMenuFragment);
				fragmentTransaction.commit();
			} else if(zcCompObj.getType().equals("html")) {
				HTMLViewFragment pageFrag = new HTMLViewFragment();

				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, pageFrag);
				fragmentTransaction.commit();

			} else if(zcCompObj.getType().equals("map")) {
				GoogleMapViewFragment mapFrag = new GoogleMapViewFragment();

				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, mapFrag);
				fragmentTransaction.commit();

			} else if(zcCompObj.getType().equals("zc_settings")) {
				// Publishes both section lists under fixed keys before the settings fragment is
				// created.
				MobileUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
				MobileUtil.setUserObject("ALLSECTIONS", ZOHOCreator.getCurrentSectionList());
				AppSettingsFragment appSettingsFragment = new AppSettingsFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, appSettingsFragment);
				fragmentTransaction.commit();
			} else if (zcCompObj.getType().equals("kanban")) {
				final Fragment fragment;

				// The kanban fragment gets the component, IS_STORED_VIEW false and the current
				// isCached value.
				fragment = new KanbanViewFragment();
				Bundle bundle1 = new Bundle();
				bundle1.putParcelable("ZC_COMPONENT", zcCompObj);
				bundle1.putBoolean("IS_STORED_VIEW", false);
				bundle1.putBoolean("IS_CACHED", isCached);
				fragment.setArguments(bundle1);
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, fragment);
				fragmentTransaction.commit();

			} else if (zcCompObj.getType().equals("pivottable") || zcCompObj.getType().equals("pivotchart")) {

				final Fragment fragment;

				fragment = new PivotViewFragment();
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, fragment);
				fragmentTransaction.commit();

			} else if(zcCompObj.getType().equals("zc_completed")
					|| zcCompObj.getType().equals("zc_pending")) {

				// pasing the component object to ApprovalTasksListFragment
				Bundle mBundle = new Bundle();
				// The approval list receives the component and the current user under the
				// ZCCOMPONENT and ZOHOUSER keys.
				mBundle.putParcelable("ZCCOMPONENT", zcCompObj);
				mBundle.putParcelable("ZOHOUSER", zohoUser);

				Fragment approvalFragment = new ApprovalTasksListFragment();
				approvalFragment.setArguments(mBundle);
				FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
				fragmentTransaction.replace(R.id.fragment_place, approvalFragment);
				fragmentTransaction.commit();

			}
		} else if(zcCompObj.getType().equals("zc_settings")) {
			// Outside the hamburger layout, settings open as an activity with request code 998.
			// ISFROMDASHBOARD is copied from this activity's own intent and defaults to false.
			Intent intent = new Intent(this, AppSettingsActivity.class);
			MobileUtil.setUserObject("COMPONENTSELECTFORPUSHNOTIFICATION_ZCSECTIONS", zcSections);
			MobileUtil.setUserObject("ALLSECTIONS", ZOHOCreator.getCurrentSectionList());
			Bundle mBundle = new Bundle();
			mBundle.putParcelable("ZOHOUSER", zohoUser);
			intent.putExtras(mBundle);
			intent.putExtra("ISFROMDASHBOARD", getIntent().getBooleanExtra("ISFROMDASHBOARD", false));
			startActivityForResult(intent, 998);
		} else {
			// When chooseActivity returns null, nothing is launched; only the access recorded
			// above has happened.
			Class activityClass = MobileUtil.chooseActivity(zcCompObj.getType());
			if (activityClass != null) {
				Intent intent = new Intent(getContext(), activityClass);

				// Only an offline report gets the extra app, owner and component link names
				// alongside the parcelled component.
				if (zcCompObj.isReportComponent() && !MobileUtil.isNetworkAvailable(getContext())) {
					intent.putExtra("APP_LINK_NAME", zcCompObj.getAppLinkName());
					intent.putExtra("APP_OWNER", zcCompObj.getAppOwner());
					intent.putExtra("COMP_LINK_NAME", zcCompObj.getComponentLinkName());
					intent.putExtra("COMP_DISP_NAME", zcCompObj.getComponentName());
				}

				Bundle mBundle = new Bundle();
				mBundle.putParcelable("ZCCOMPONENT", zcCompObj);
				mBundle.putParcelable("ZOHOUSER", zohoUser);
				intent.putExtras(mBundle);
				// Set before the launch so that the current component already names this one when
				// the new activity starts.
				ZOHOCreator.setCurrentComponent(zcCompObj);
				if(ZOHOCreator.is_Creator_Service) {
					intent.putExtra("ISCACHED", true);
				}
				// Direct loading uses request code 1001 and disables both the flag-based and the
				// pending transition animations. A notification-summary launch uses 1000. Any
				// other launch is a plain startActivity that expects no result.
				if(isDirectComponentLoading) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivityForResult(intent, 1001);
					overridePendingTransition(0, 0);
				} else if(isFromNotificationSummary) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					startActivityForResult(intent, 1000);
				} else {
					startActivity(intent);
				}
			}
		}
	}

	private ZCAsyncTask asyncTask;
	/**
	 * Starts at 1 and is reset to 1 before each translation refresh.
	 */
	private int state = 1;

    /**
     * Shows loader type 999, marks the section list for refetching, and then runs the task.
     */
    public void executeTranslationChanges() {
		// A new task is created on every call because an AsyncTask instance can execute only once.
		asyncTask = new ZCAsyncTask(ComponentsInBottomBarActivity.this);
		state = 1;
		MobileUtil.setLoaderType(999);
		MobileUtil.setShowLoading(true);
		isSectionListFetchNeeded = true;
		asyncTask.execute();
    }

}
