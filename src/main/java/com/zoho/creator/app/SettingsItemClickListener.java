/*
 * Handles taps on settings rows by comparing the tapped item's name, ignoring case, with the
 * localized labels. The language label opens language selection, and the authorize-connections
 * label starts the connection activity; any other row does nothing. It reads the fragment's
 * settingsItems, appSettings and hostActivity, so it relies on onCreateView having filled them.
 */
package com.zoho.creator.app;

import android.view.View;
import android.widget.AdapterView;

import com.zoho.creator.ui.base.connection.ConnectionUtil;

import java.util.ArrayList;

import unnamed.AppSettingsItem;

public final class SettingsItemClickListener implements android.widget.AdapterView.OnItemClickListener
{

    public final SettingsFragment fragment;

    public SettingsItemClickListener(SettingsFragment settingsFragment)
    {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        if(((AppSettingsItem)fragment.settingsItems.get(i)).name.equalsIgnoreCase(fragment.getResources().getString(R.string.sectionsettings_label_selectlanguage)))
        {
            ArrayList arraylist = fragment.appSettings.icon.names;
            // Inserts "def" at the front only once, changing the list held by the app details; a
            // null list is passed on unchanged.
            if(arraylist != null && !arraylist.contains("def"))
            {
                arraylist.add(0, "def");
            }
            CreatorOfflineManager.showLanguageSelection(fragment.hostActivity, fragment.appSettings, arraylist);
        } else
        if(((AppSettingsItem)fragment.settingsItems.get(i)).name.equalsIgnoreCase(fragment.getResources().getString(R.string.connections_label_authorizeconnections)))
        {
            ConnectionUtil.startIntegrationActivity(fragment.hostActivity, fragment.appSettings, null, fragment, null, true, false, null, false);
            return;
        }
    }
}
