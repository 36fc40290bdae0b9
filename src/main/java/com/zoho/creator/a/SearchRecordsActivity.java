/*
 * Lets the user pick one column of the current report and type a search value, which is stored as
 * a ZCCondition on that column object itself. The column list comes from
 * ZOHOCreator.getCurrentView in onCreate. It is shared by onCreateOptionsMenu, which prefills the
 * search box, and by the submit and cancel handlers, which clear and set conditions. Submitting
 * finishes with RESULT_OK, while the back key and back button finish with RESULT_CANCELED and
 * leave conditions untouched.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCCondition;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.List;

@SuppressLint("NewApi")
public class SearchRecordsActivity extends ZCActionBarActivity implements SearchView.OnQueryTextListener{
	
	/**
	 * Columns of the current view; stays null when there is no view, which stops the menu from
	 * being created.
	 */
	private List<ZCColumn>  zcColoumns = null;
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_records);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        if (MobileUtil.getIsStandAloneApp())
        	getSupportActionBar().setDisplayShowHomeEnabled(false);
        
        // The home icon is hidden whether or not the app is stand-alone.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ListView listViewSrch = (ListView) findViewById(R.id.srchlistview);

        ZCView zcView = ZOHOCreator.getCurrentView();
		// finish() does not return, so onCreateOptionsMenu can still run with zcColoumns set to
		// null; it then adds no menu.
		if (zcView == null) {
			finish();
		}else {
			zcColoumns = zcView.getColumns();
			SelectionArrayAdapter adapSelection = new SelectionArrayAdapter(this, zcColoumns);
			listViewSrch.setAdapter(adapSelection);
		
			listViewSrch.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tapping a row toggles its checked state in the adapter; submit later reads
					// the adapter's checked column.
					adapSelection.toggleChecked(position);
				}
			});
			getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg));
		}
    }

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineModeEnabled, boolean isInternetAvailable) {
	}
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (zcColoumns == null) {
        	return false;
        }
        getMenuInflater().inflate(R.menu.search_records, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search_records);

        searchItem.setIcon(new FontIconDrawable(this, getResources().getString(R.string.icon_search), 17, 0xFFFFFFFF));
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getResources().getString(R.string.ui_label_search));
        
        // The search field opens expanded and is prefilled, without submitting, with the value of
        // the first column that already has a condition.
        MenuItemCompat.expandActionView(searchItem);
        
        for(int i=0;i<zcColoumns.size();i++){
        	if(zcColoumns.get(i).getCondition()!=null){
        		searchView.setQuery(zcColoumns.get(i).getCondition().getValue(), false);
        		break;
        	}
        }
        searchView.setFocusable(true);
        searchView.setOnQueryTextListener(this);
        
        return true;
    }

	@Override
    public boolean onQueryTextChange(String arg0) {
	    return false;
    }

	@Override
    public boolean onQueryTextSubmit(String srchTxt) {
		// Every existing condition is cleared first, so after a submit only the checked column
		// carries one.
		for(int i=0;i<zcColoumns.size();i++){
			if(zcColoumns.get(i).getCondition()!=null){
				zcColoumns.get(i).setCondition(null);
			}
		}
		ListView listViewSrch = (ListView) findViewById(R.id.srchlistview);
		SelectionArrayAdapter selectionAdapter = (SelectionArrayAdapter)listViewSrch.getAdapter(); 
		ZCColumn colName = selectionAdapter.getCheckedItem();
		// The operator starts as the default for the column's type. For a decision checkbox it
		// depends on the text: true in any case picks the first code, and any other text picks the
		// second.
		int srchConditionType = ZCCondition.getDefaultSearchOperator(colName.getType());
		if(colName.getType().equals(FieldType.DECISION_CHECK_BOX)){
			// operator codes for checked and unchecked values
			if(srchTxt.equalsIgnoreCase("true")){
				srchConditionType = 49;
			}else{
				srchConditionType = 50;
			}
		}
		colName.setCondition(new ZCCondition(srchTxt,srchConditionType));

		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(listViewSrch.getWindowToken(), 0);

		setResult(RESULT_OK);
		finish();
	    return false;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Records whether any condition was removed: RESULT_OK only in that case, otherwise
		// RESULT_CANCELED.
		boolean flag=false;
		switch (id) {
			case R.id.cancel_search:
				for(int i=0;i<zcColoumns.size();i++){
					if(zcColoumns.get(i).getCondition()!=null){
						flag=true;
						zcColoumns.get(i).setCondition(null);
					}
				}
				ListView listViewSrch = (ListView) findViewById(R.id.srchlistview);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(listViewSrch.getWindowToken(), 0);
				if(flag)
					setResult(RESULT_OK);
				else
					setResult(RESULT_CANCELED);
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// After finishing, the key event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED); 
			finish();
         }
	   return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED); 
		finish();
	}
}
