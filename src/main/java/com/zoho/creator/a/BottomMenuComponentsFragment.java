/*
 * Shows a given list of components and handles a tap in one of two ways: the hosting bottom-bar
 * activity runs a sync for the component, or the component becomes the current one and the next
 * activity starts. The device font scale is recorded when the view is created. On resume, if the
 * app configuration differs from the system one, onConfigurationChanged is called again with the
 * system configuration, and the list is redrawn only when the font scale has changed.
 */
package com.zoho.creator.a;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuComponentsFragment extends Fragment {
	
	private View fragmentView = null;
    private ComponentsAsNewActivityAdapter adapComp = null;
    private List<ZCComponent> zcComponents = new ArrayList<ZCComponent>();
    private float activityFontScale = 0;
	
	public BottomMenuComponentsFragment() 
	{
		// The no-argument constructor leaves the component list empty, so the list shows no rows.
		fragmentView = null;
	}
	
	public BottomMenuComponentsFragment(List<ZCComponent> zcComponents) 
	{
		// The caller's list is kept by reference, and the adapter is built from it in
		// onCreateView.
		this.zcComponents = zcComponents;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		if(MobileUtil.startAppFromSplashIfAppKilled(getActivity())){
			return;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{

		// A default of 1.0 applies when the setting is absent; this value is the baseline that
		// onConfigurationChanged compares against.
		activityFontScale = Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		fragmentView = inflater.inflate(R.layout.fragment_layout_bottom_menu_components, container, false);
		ListView lstComps = (ListView)fragmentView.findViewById(R.id.lstViewCompsBottomMenu);

		adapComp = new ComponentsAsNewActivityAdapter(getActivity(), zcComponents);
        lstComps.setAdapter(adapComp);
        lstComps.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
			
        	public void onItemClick(final AdapterView<?> arg0, View arg1, int position, long arg3) 
			{
				ZCComponent component = (ZCComponent) adapComp.getItem(position);
				// The activity returns true when it handled the tap as a sync; only when it
				// returns false is the component set as current and started.
				if(!((ComponentsInBottomBarActivity)getActivity()).doApplicationSyncTaskIfComponentIsSyncComponent(component)) {
					ZOHOCreator.setCurrentComponent(component);
					((ComponentsInBottomBarActivity)getActivity()).startNextActivity(component);
				}
			}
		});
		return fragmentView;
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The check runs on every resume, so a change made while the fragment was not visible is
		// still applied.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(getActivity())){
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		super.onConfigurationChanged(newConfig);
		// The new reading is compared with the stored scale, and equal values skip the redraw; the
		// display metrics are updated in both cases.
		float currentDeviceFontScale = Settings.System.getFloat(getActivity().getContentResolver(), Settings.System.FONT_SCALE, 1.0f);
		MobileUtil.changeDisplayMetricsForConfiguration(getActivity(), newConfig);
		if(currentDeviceFontScale != activityFontScale)
		{
			activityFontScale = currentDeviceFontScale;
			if(fragmentView != null)
			{
				ListView lstComps = (ListView)fragmentView.findViewById(R.id.lstViewCompsBottomMenu);
				if(lstComps != null)
				{
					// Re-set the adapter so rows are redrawn with the new font scale
					lstComps.setAdapter((ComponentsAsNewActivityAdapter)lstComps.getAdapter());
				}
			}
		}
	}
}
