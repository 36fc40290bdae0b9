/*
 * Lets the user type a place name with suggestions and returns the entered text to the caller. The
 * state field decides what the ZCTaskInvoker callbacks do. In AUTO_COMPLETE_CODE, doInBackground
 * fetches a name map from ZOHOCreator.getListOfPlaces and onPostExecute rebuilds the adapter from
 * its keys. The done action switches to GET_LATLONG_CODE, where doInBackground does nothing and
 * onPostExecute puts the text under "places" and finishes with RESULT_OK.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AutoCompletePlacesActivity extends ZCActionBarActivity implements ZCTaskInvoker {

	private AutoCompleteTextView mapPlacestxtView;
	private String location = "";
	private static final int GET_LATLONG_CODE = 999, AUTO_COMPLETE_CODE = 998;
	AdapterForPlacesAutoComplete adap;
	/**
	 * Suggestion keys mapped to the text placed in the box when one is picked; empty until a fetch
	 * fills it.
	 */
	HashMap<String, String> names = new HashMap<String, String>();
	List<String> placesName = new ArrayList<String>();
	String selItem = "";
	String[] search_text;
	String url;
	String browserKey = "YOUR_GOOGLE_API_KEY";
	/**
	 * Selects what doInBackground and onPostExecute do; starts in suggestion mode.
	 */
	int state = AUTO_COMPLETE_CODE;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auto_complete_places);
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarMapView);
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		mapPlacestxtView = (AutoCompleteTextView) findViewById(R.id.autoCompleteTextViewMapPlaces);
		// Suggestions appear after one typed character.
		mapPlacestxtView.setThreshold(1);
		mapPlacestxtView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Toast.makeText(AutoCompletePlacesActivity.this, adap.getItem(position).toString(), Toast.LENGTH_SHORT).show();
				// Puts the mapped value, not the shown key, into the box.
				mapPlacestxtView.setText(names.get(adap.getItem(position)));
				selItem = adap.getItem(position);

			}
		});
		// names is still empty here, so the first adapter has no entries.
		Iterator<Map.Entry<String, String>> it = names.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			placesName.add((String) pairs.getKey());
		}
		adap = new AdapterForPlacesAutoComplete(getContext(), placesName, names);
		mapPlacestxtView.setAdapter(adap);
		adap.setNotifyOnChange(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_done) {
			ZCAsyncTask placeTask = new ZCAsyncTask(AutoCompletePlacesActivity.this);
			// Switches to result mode before the task runs, so its callbacks return the text
			// instead of fetching suggestions.
			state = GET_LATLONG_CODE;
			placeTask.execute();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPostExecute() {
		if (state == AUTO_COMPLETE_CODE) {
			Iterator<Map.Entry<String, String>> it = names.entrySet().iterator();
			// A fresh list and adapter are built each time, so old suggestions are dropped.
			placesName = new ArrayList<String>();
			while (it.hasNext()) {
				Map.Entry pairs = (Map.Entry) it.next();
				placesName.add((String) pairs.getKey());
			}
			adap = new AdapterForPlacesAutoComplete(getContext(), placesName, names);
			mapPlacestxtView.setAdapter(adap);
			adap.setNotifyOnChange(true);
			adap.notifyDataSetChanged();
		} else {
			Intent intent = new Intent();

			// location is taken from the text box, which also holds any picked suggestion.
			location = mapPlacestxtView.getText().toString();
			intent.putExtra("places", location);
			setResult(RESULT_OK, intent);
			finish();
		}

	}

	@Override
	public void setProgressBarId(int progressBarId) {
	}

	/**
	 * The ZCTaskInvoker hooks here supply no progress bar, no reload page and no crouton.
	 */
	@Override
	public int getProgressBarId() {
		return 0;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {
	}

	@Override
	public int getReloadPageId() {
		return 0;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void doInBackground() throws ZCException {
		if (state == AUTO_COMPLETE_CODE) {
			// Whitespace is stripped from the query, so "New York" is sent as "NewYork".
			names = ZOHOCreator.getListOfPlaces(search_text[0].replaceAll("\\s", ""), browserKey);
		}
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {

	}
}
