/*
 * Shows the settings list for the current application inside its container screen. onCreateView
 * inflates the layout and adds a language item when the app's translation type is "3" and a
 * connections item when the app references connections; it adds a push notification item only when
 * neither of those applies. Taps are matched by the item's displayed label: the language item
 * opens a language dialog and the connections item opens the connection authorisation flow. When
 * ZCBaseUtil.startAppFromSplashIfAppKilled returns true, or no application is set, the layout is
 * returned with no list set up.
 */
package com.zoho.creator.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zoho.creator.app.SettingsListAdapter;
import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.ZCTranslation;
import com.zoho.creator.framework.user.ZOHOUser;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.connection.ConnectionUtil;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettingsItem;

public class AppSettingsFragment extends ZCAppBasedUIContainerFragment{

	private View fragmentView = null;
	private SettingsListAdapter adap;
	private AppCompatActivity mActivity;
    /**
     * Cleared and rebuilt on each onCreateView; the click listener looks items up in it by
     * position, so it must stay the same list the adapter shows.
     */
    ArrayList appSettingsList = new ArrayList();
    private ZCApplication currentApplication;
    private ZOHOUser zohoUser;
    private int themeColor;
    private ZCTranslation zcTranslation;
    Toolbar toolbar = null;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        	fragmentView = inflater.inflate(R.layout.appsettings_layout, null);
        	 currentApplication = getZCApplication();
        	mActivity = (AppCompatActivity) getActivity();
	if(!ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity())) {
            if (currentApplication == null) {
                return fragmentView;
            }
            themeColor = currentApplication.getThemeColor();
            zohoUser = (ZOHOUser) mActivity.getIntent().getParcelableExtra("ZOHOUSER");
            ListView appsettingslistview = (ListView) fragmentView.findViewById(R.id.app_settings_list_view);
            mActivity.getIntent().getExtras().getInt("GROUPPOSITION", 0);
            mActivity.getIntent().getBooleanExtra("ISFROMAPPLISTACTIVITY",
                    false);
            zcTranslation = currentApplication.getTranslation();
            appSettingsList.clear();
            if (zcTranslation != null && zcTranslation.getTranslationType().equals("3"))
                appSettingsList
                        .add(new AppSettingsItem(getResources().getString(R.string.sectionsettings_label_selectlanguage),
                                false));
            if (currentApplication.isConnectionReferenced()){
                // The connections item passes the app's deprecated-connection flag as its second
                // argument.
                appSettingsList.add(new AppSettingsItem(mActivity.getString(R.string.connections_label_authorizeconnections), currentApplication.isConnectionDeprecated()));
            }
            if (appSettingsList.size() == 0) {
                appSettingsList.add(
                        new AppSettingsItem(getString(R.string.sectionsettings_label_pushnotification), false));
            }
            // getView reads the adapter's items and inflater fields, so both are set before the list
            // is shown.
            adap = new SettingsListAdapter(mActivity, 0, appSettingsList);
            adap.items = appSettingsList;
            adap.inflater = LayoutInflater.from(mActivity);
            appsettingslistview.setAdapter(adap);
            appsettingslistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    // Items are told apart by comparing their names, ignoring case, with the same
                    // localized label strings used to build the list, so the two places must use
                    // matching resources.
                    if (((AppSettingsItem) appSettingsList.get(arg2)).name
                            .equalsIgnoreCase(getResources().getString(R.string.sectionsettings_label_selectlanguage))) {
                        List languageList = currentApplication.getTranslation().getLanguagesList();
                        // "def" is inserted at the front of the list that the translation returns;
                        // the contains check stops repeated taps from adding it more than once.
                        if (languageList != null && !languageList.contains("def")) {
                            languageList.add(0, "def");
                        }
                        MobileUtil.showLanguageDialog(mActivity, currentApplication, languageList);
                    } else if (((AppSettingsItem) appSettingsList.get(arg2)).name
                            .equalsIgnoreCase(getResources().getString(R.string.connections_label_authorizeconnections))) {
                        ConnectionUtil.INSTANCE.startIntegrationActivity(mActivity, currentApplication, null, AppSettingsFragment.this, null, true, false, null, false);
                    }
                }
            });
        }
		return fragmentView;
    }

    @Override
    public void reloadComponent() {

    }

    @Override
    public View getFragmentView() {
        return null;
    }
    
	@Override
	public boolean canWorkWithoutCurrentObjects(){
		return true;
	}
}
