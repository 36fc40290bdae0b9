/*
 * Shows app-level settings as a tappable list. onCreateView inflates the layout and reads the app
 * details and host activity. Unless restartApp returns true or the details are null, it builds
 * settingsItems, binds them through a SettingsListAdapter and registers a
 * SettingsItemClickListener. That listener reads this fragment's appSettings, hostActivity and
 * settingsItems, so those fields are state shared with it and are filled only in onCreateView.
 */
package com.zoho.creator.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.zcmodelsession.android.zcapp.ZCAppBasedUIContainerFragment;

import java.util.ArrayList;

import unnamed.AppDetails;
import unnamed.AppSettingsItem;
import unnamed.HostActivity;
import unnamed.LoginSession;

public class SettingsFragment extends ZCAppBasedUIContainerFragment
{

    public AppDetails appSettings;
    public HostActivity hostActivity;
    public View rootView;
    /**
     * Holds AppSettingsItem objects in display order; the click listener indexes it by the tapped
     * row's position.
     */
    public final ArrayList settingsItems;

    public SettingsFragment()
    {
        rootView = null;
        settingsItems = new ArrayList();
    }

    @Override
    public final void refreshContent()
    {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = layoutinflater.inflate(R.layout.appsettings_layout, null);
        appSettings = getAppDetails();
        hostActivity = (HostActivity)getActivity();
        // If restartApp returns true or no app details are available, the bare inflated layout is
        // returned with no adapter or click listener.
        if(!ZCBaseUtil.restartApp(getActivity()) && appSettings != null)
        {
            LoginSession loginsession = (LoginSession)hostActivity.getIntent().getParcelableExtra("ZOHOUSER");
            ListView listview = (ListView)rootView.findViewById(R.id.app_settings_list_view);
            hostActivity.getIntent().getExtras().getInt("GROUPPOSITION", 0);
            hostActivity.getIntent().getBooleanExtra("ISFROMAPPLISTACTIVITY", false);
            // Cleared first so that creating the view again does not duplicate rows.
            settingsItems.clear();
            // The language row is added only when the icon is present and its title equals "3"; a
            // null icon skips it.
            if(appSettings.icon != null && appSettings.icon.title.equals("3"))
            {
                settingsItems.add(new AppSettingsItem(getResources().getString(R.string.sectionsettings_label_selectlanguage), false));
            }
            if(appSettings.isShared)
            {
                ArrayList list = settingsItems;
                String str = hostActivity.getString(R.string.connections_label_authorizeconnections);
                boolean flag = appSettings.isSynced;
                AppSettingsItem appsettingsitem = new AppSettingsItem(str, flag);
                list.add(appsettingsitem);
            }
            // Fallback so the list is never empty: with neither row above, it holds a single
            // push-notification row, which the click listener does not handle.
            if(settingsItems.size() == 0)
            {
                ArrayList list1 = settingsItems;
                String str1 = getString(R.string.sectionsettings_label_pushnotification);
                AppSettingsItem appsettingsitem1 = new AppSettingsItem(str1, false);
                list1.add(appsettingsitem1);
            }
            Context context = hostActivity;
            // Resource id 0 is passed because getView inflates its own row layout. items and
            // inflater are assigned right after construction, and getView needs both before the
            // list draws.
            SettingsListAdapter settingslistadapter = new SettingsListAdapter(context, 0, settingsItems);
            ArrayList list2 = new ArrayList();
            settingslistadapter.inflater = null;
            ArrayList list3 = settingsItems;
            settingslistadapter.items = list3;
            Object obj = context.getSystemService("layout_inflater");
            LayoutInflater layoutinflater1 = (LayoutInflater)obj;
            settingslistadapter.inflater = layoutinflater1;
            listview.setAdapter(settingslistadapter);
            SettingsItemClickListener settingsitemclicklistener = new SettingsItemClickListener(this);
            listview.setOnItemClickListener(settingsitemclicklistener);
            return rootView;
        } else
        {
            return rootView;
        }
    }

    @Override
    public final View getCustomView()
    {
        return null;
    }
}
