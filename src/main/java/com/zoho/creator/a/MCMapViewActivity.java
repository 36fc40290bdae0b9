/*
 * Hosts a map screen: it applies the current application's theme, sets up a toolbar whose
 * back/cancel layout acts as the back button, and places a GoogleMapViewFragment in the
 * fragment_place container. Permission results, activity results and back presses are forwarded to
 * whatever MapViewFragment occupies that container. It also tracks the system font scale so that a
 * font-size change can be applied to the fragment's views on a configuration change or on resume.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZOHOCreator;

/**
 * This is located at com.zoho.creator.a
 */
public class MCMapViewActivity extends ZCActionBarActivity{

    /**
     * Font scale last applied to this activity's views; onConfigurationChanged compares against it
     * and updates it.
     */
    private float activityFontScale = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ZCApplication zaApp = ZOHOCreator.getCurrentApplication();
        // The theme is set before super.onCreate so it takes effect when the layout is inflated.
        if(zaApp != null)
            MobileUtil.setTheme(zaApp.getThemeColor(),this);
        super.onCreate(savedInstanceState);
        activityFontScale = Settings.System.getFloat(this.getContentResolver(), Settings.System.FONT_SCALE, 1.0F);
        setContentView(R.layout.activity_mcmap_view);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarStartScreen);
        mToolbar.setTitle("");

        setSupportActionBar(mToolbar);
        MobileUtil.setTitleBarFromTheme(this, mToolbar,1,"");
        setListenerForToolbarButtons(mToolbar);
        Fragment fr;
        fr = new GoogleMapViewFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Replace leaves only the new map fragment in the container that the forwarding methods
        // below look up.
        fragmentTransaction.replace(R.id.fragment_place, fr);
        fragmentTransaction.commit();
    }

    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       // Returns true without adding items, so the toolbar carries no option items.
       return true;
    }

    public void setListenerForToolbarButtons(Toolbar mToolbar) {
        if (mToolbar != null) {
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A first tap only dismisses an open tooltip; back navigation happens when
                    // there is none.
                    if (!MobileUtil.dismissTooltipInTableFragment(MCMapViewActivity.this)) {
                            onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        // Only a MapViewFragment in the container gets the forwarded result; other fragments
        // receive nothing from here.
        if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof MapViewFragment){
            ((MapViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof MapViewFragment){
            ((MapViewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_place)).onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onBackPressed(){
        Fragment frag = getSupportFragmentManager().findFragmentById(R.id.fragment_place);
        // super.onBackPressed is never called, so leaving the screen depends on the fragment's own
        // handling.
        if(frag instanceof MapViewFragment) {
            ((MapViewFragment)frag).onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MobileUtil.changeDisplayMetricsForConfiguration(this,newConfig);
        float currentDeviceFontScale = Settings.System.getFloat(this.getContentResolver(), Settings.System.FONT_SCALE, 1.0F);
        // Example: created at 1.0, the user switches to 1.3, the fragment's text is rescaled from
        // 1.0 to 1.3, and 1.3 is stored for the next comparison.
        if(currentDeviceFontScale != activityFontScale){
            // Text is rescaled only when the container holds a FormFragment, but the stored scale
            // is updated either way.
            if(getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof FormFragment){
                View fragmentView = ((FormFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_place)).getFragmentView();
                MobileUtil.updateFontSize(fragmentView,currentDeviceFontScale,activityFontScale);
            }
            activityFontScale = currentDeviceFontScale;
        }
    }

    @Override
    public void onResume() {
        // Catches changes made while the activity was in the background by replaying
        // onConfigurationChanged with the system configuration before resuming.
        if(MobileUtil.isAppConfigurationDifferentFromSystem(this)){
            onConfigurationChanged(Resources.getSystem().getConfiguration());
        }
        super.onResume();
    }
}
