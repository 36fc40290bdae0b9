/*
 * Lists downloaded offline views and deletes the ones the user checks. onCreate loads per-table
 * details from the view_details table and builds the checkable adapter from the VIEWS_LIST extra.
 * A row can be toggled only when its STATUS reads "1". Confirming through either the Done menu
 * item or the toolbar Done layout runs the same sequence for each checked table: drop its
 * per-column child tables and the table itself, remove its view_details row, detach the floating
 * download button and delete its saved XML file, then finish with RESULT_OK. Font-scale changes
 * are tracked so the list can be rebuilt at the new size.
 */
package com.zoho.creator.a;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class OfflineViewsDeleteActivity extends ZCActionBarActivity
{
	/**
	 * Keyed by table name; each value holds that view's column values such as APP_LINK_NAME,
	 * APP_OWNER and COMP_LINK_NAME, and the entry is looked up again for every checked table on
	 * delete.
	 */
	private HashMap<String, HashMap<String, String>> downloadedViews = new HashMap<>();
	private AdapterForOflineViewsDelete adapView  = null;
	/**
	 * Font scale the activity was last laid out with; onConfigurationChanged compares against it
	 * so the list is rebuilt only when the system scale has changed.
	 */
	private float activityFontScale = 0f;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Recorded before the layout is inflated so a later configuration change can tell whether
		// the scale differs; 1 is used when the setting is absent.
		activityFontScale = android.provider.Settings.System.getFloat(
				getContentResolver(), Settings.System.FONT_SCALE, 1f);
		MobileUtil.setTheme(ZOHOCreator.getCurrentApplication().getThemeColor(),this);
		setContentView(R.layout.activity_offline_views_delete);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
		mToolbar.setTitle("");
		MobileUtil.setTitleBarFromTheme(this, mToolbar, 2, "");
		setSupportActionBar(mToolbar);
        setListenerForToolbarButtons(mToolbar);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		ProximaNovaTextView titleTextView =(ProximaNovaTextView) mToolbar.findViewById(R.id.actionBarTitle);
		titleTextView.setText(getResources().getString(R.string.ui_label_delete)+" "+getResources().getString(R.string.ui_label_downloads));
		downloadedViews = ZOHOCreator.getRecordDBHelper().getDownloadedViewDetails("view_details");

		List<String> viewsList = getIntent().getStringArrayListExtra("VIEWS_LIST");
		ListView downloadedViewListView = (ListView) findViewById(R.id.offlineviewDellistview);
		adapView = new AdapterForOflineViewsDelete(this,viewsList,downloadedViews);
		downloadedViewListView.setAdapter(adapView);
		downloadedViewListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The adapter's item is the table name, which is also the key used in view_details
				// and in downloadedViews.
				String tableName = (String) OfflineViewsDeleteActivity.this.adapView.getItem(position);
				String isViewUnsynced = ZOHOCreator.getRecordDBHelper().readValueFromTableBasedOnColumnValue("view_details", "TABLE_NAME", tableName, "STATUS");
				// Only views whose STATUS column is "1" can be checked; taps on other rows change
				// nothing.
				if(isViewUnsynced.equals("1"))
				{
					adapView.toggleChecked(position);
				}
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returns true without adding any items here.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}
		else  if (id == R.id.menu_done_offline_del)
		{
			List<String> checkedItems = adapView.getCheckedItems();
			ZCRecordsDBHelper dBHelper = ZOHOCreator.getRecordDBHelper();
			for(int i = 0 ; i< checkedItems.size(); i++){
				String tableName = checkedItems.get(i);
				HashMap<String,String> viewMap = downloadedViews.get(tableName);
				String appLinkName = viewMap.get("APP_LINK_NAME");
				String appOwner = viewMap.get("APP_OWNER");
				String compLinkName = viewMap.get("COMP_LINK_NAME");
				// Child tables are named tableName_column, and each one that exists is dropped
				// before the parent table. For table T with column C, T_C is dropped if present.
				List<String> tableCols = dBHelper.getTableColumns(tableName);
				for(int j = 0; j< tableCols.size(); j++){
					String col = tableCols.get(j);
					if(dBHelper.isTableAvailable(tableName+"_"+col)) {
						dBHelper.dropTable(tableName+"_"+col);
					}
				}
				dBHelper.dropTable(tableName);
				// Removes this table's bookkeeping row from view_details along with its data.
				dBHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", tableName, "view_details");

				// The detach call depends on the save-offline mode, the same as for the toolbar
				// Done button.
				if(ZOHOCreator.is_Save_Offline_Enabled) {
					MobileUtil.detachFloatingButtonForDownloadNewUI(tableName);
				}
				else{
					MobileUtil.detachFloatingButtonForDownload(tableName);
				}
				// The view's cached XML file in the app's files directory is named after the table
				// and is removed if present.
				File f = new File(getFilesDir()+"/"+tableName+".xml");
				if(f.exists())
					f.delete();
			}
			// RESULT_OK is returned after the loop even when nothing was checked and the loop ran
			// zero times.
			setResult(RESULT_OK);
			finish();
		}
		else if (id == R.id.menu_cancel_offline_del)
		{
			// Cancel closes the screen without deleting anything; control still falls through to
			// the superclass call below.
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{

		super.onResume();
		// When the app's configuration differs from the system's, the system configuration is
		// passed to onConfigurationChanged so the font-scale check there runs.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this))
		{
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}

	/**
	 * Left empty, so this screen does not react to switches between offline and online mode.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable)
	{

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
        super.onConfigurationChanged(newConfig);
		float currentDeviceFontScale = Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1f);
		// Exact float comparison, so only an actual change in the device font scale triggers the
		// metrics update and the list rebuild.
		if(currentDeviceFontScale != activityFontScale)
		{
			activityFontScale = currentDeviceFontScale;
			MobileUtil.changeDisplayMetricsForConfiguration(this, getResources().getConfiguration());
			ListView downloadslst= (ListView) findViewById(R.id.offlineviewDellistview);
			if(adapView!=null){
				// Setting the same adapter again makes the ListView drop its recycled rows and
				// inflate fresh ones with the updated metrics.
				downloadslst.setAdapter(adapView);
			}
		}
	}

    private void setListenerForToolbarButtons(Toolbar mToolbar) {
        if(mToolbar != null)
        {
            RelativeLayout doneLayout = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);

            ProximaNovaTextView doneTextView = (ProximaNovaTextView) cancelLayout.findViewById(R.id.doneActionTextView);
            // Gives the Done label the delete string, upper-cased when the toolbar setting asks
            // for caps.
            MobileUtil.setTextAllCaps(doneTextView, getResources().getString(R.string.ui_label_delete), MobileUtil.isToolbarButtonTextCaps());

            doneLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Same deletion sequence as the Done menu item, including the detach call that
                    // depends on the save-offline mode.
                    List<String> checkedItems = adapView.getCheckedItems();
                    ZCRecordsDBHelper dBHelper = ZOHOCreator.getRecordDBHelper();
                    for (int i = 0; i < checkedItems.size(); i++)
                    {
                        String tableName = checkedItems.get(i);
                        HashMap<String, String> viewMap = downloadedViews.get(tableName);
                        String appLinkName = viewMap.get("APP_LINK_NAME");
                        String appOwner = viewMap.get("APP_OWNER");
                        String compLinkName = viewMap.get("COMP_LINK_NAME");
                        List<String> tableCols = dBHelper.getTableColumns(tableName);
                        for (int j = 0; j < tableCols.size(); j++)
                        {
                            String col = tableCols.get(j);
                            if (dBHelper.isTableAvailable(tableName + "_" + col))
                            {
                                dBHelper.dropTable(tableName + "_" + col);
                            }
                        }
                        dBHelper.dropTable(tableName);
                        dBHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", tableName, "view_details");
                        if (ZOHOCreator.is_Save_Offline_Enabled)
                        {
                            MobileUtil.detachFloatingButtonForDownloadNewUI(tableName);
                        }
                        else
                        {
                            MobileUtil.detachFloatingButtonForDownload(tableName);
                        }
                        File f = new File(getFilesDir() + "/" + tableName + ".xml");
                        if (f.exists())
                            f.delete();
                    }
                    // As on the menu path, the caller gets RESULT_OK and the screen closes once
                    // every checked table has been processed.
                    setResult(RESULT_OK);
                    finish();
                }
            });

            cancelLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The cancel layout closes the screen the same way as the Back key and leaves
                    // every table intact.
                    onBackPressed();
                }
            });
        }
    }
}
