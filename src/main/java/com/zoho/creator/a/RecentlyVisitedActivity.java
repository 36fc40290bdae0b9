/*
 * Hosts a DashboardOptionsFragment on a themed toolbar screen and passes it the requested screen
 * code from the launching intent. The FROM_COMPONENTS extra decides whether the activity may
 * switch to offline mode and whether the dashboard theme is forced, both at creation and again on
 * each resume. Back presses and display configuration changes are passed on rather than handled
 * here.
 */
package com.zoho.creator.a;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.zoho.creator.jframework.ZOHOCreator;

public class RecentlyVisitedActivity extends ZCActionBarActivity{


  private Toolbar toolbar = null;
  private Boolean setThemeForOffline = false;
  @Override
  protected void onToggleOfflineAndOnlineMode(boolean fromOfflineMode, boolean toOfflineMode) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    super.setIsActivityCanChangeToOfflineMode(false);
    // When the app has to restart from the splash screen, setup stops here and no layout or
    // fragment is created.
    if(!MobileUtil.startAppFromSplashIfAppKilled(this)) {
      if(ZOHOCreator.getRecordDBHelper() == null){
        ZOHOCreator.setRecordsDBHelper(new RecordsDBHelper(this));
      }

      setContentView(R.layout.activity_recently_visited_layout);

      // True only when launched with FROM_COMPONENTS. In that case offline switching is allowed
      // and the dashboard theme is not forced.
      setThemeForOffline = getIntent().getBooleanExtra("FROM_COMPONENTS", false);

      if(!setThemeForOffline) {
        super.setIsActivityCanChangeToOfflineMode(false);
      }
      else {
        super.setIsActivityCanChangeToOfflineMode(true);
      }

      toolbar = (Toolbar) findViewById(R.id.activityToolBar);
      MobileUtil.setTitleBarFromTheme(this, toolbar, 1, "");
      setSupportActionBar(toolbar);

      if(!setThemeForOffline) {
        MobileUtil.setZCThemeForDashboardTheme();
      }

      Fragment navitem_fragment = new DashboardOptionsFragment();

      Bundle bundle = new Bundle();
      // The fragment receives LOAD_SCREEN from the intent, or 100 when the extra is missing.
      bundle.putInt("LOAD_SCREEN", getIntent().getIntExtra("LOAD_SCREEN",100));
      navitem_fragment.setArguments(bundle);

      FragmentManager manager = getSupportFragmentManager();
      FragmentTransaction tx = manager.beginTransaction();
      tx.replace(R.id.parentContainer, navitem_fragment);
      tx.commit();
    }
  }



  @Override
  public void onBackPressed() {

    // Back is passed only to the hosted fragment. super.onBackPressed is not called, so leaving
    // the screen depends on that fragment.
    Fragment backCallback = this.getSupportFragmentManager().findFragmentById(R.id.parentContainer);
    if (backCallback instanceof DashboardOptionsFragment)
      ((DashboardOptionsFragment)backCallback).onBackPressed();

  }

  @Override
  protected void onResume() {
    if(!setThemeForOffline) {
     MobileUtil.setZCThemeForDashboardTheme();
    }
    super.onResume();
    // If the app's configuration no longer matches the system's, the system configuration is
    // applied as though it had just changed.
    if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
      onConfigurationChanged(Resources.getSystem().getConfiguration());
    }
  }


  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    MobileUtil.changeDisplayMetricsForConfiguration(this,newConfig);
  }
}
