/*
 * Lets the user pick which columns of the current view sort its records and in which direction.
 * onCreate copies the view's columns and sort-by columns into local lists and shows them through
 * SortFieldSelectAdapter, which shares the selectedColoumns list. Tapping a column row opens a
 * dialog of ascending and descending choices backed by SortSelectionAdapter, and each tap there
 * writes selectedChocice through setSelectedChoice. Done applies that choice to the column's sort
 * order and appends the column to selectedColoumns, so the same row then shows its order. Cancel
 * restores the choice held when the dialog opened.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.ArrayList;
import java.util.List;

public class SortActivity extends ZCActionBarActivity {
    
    private SortSelectedFieldsAdapter sortSelectedFieldsAdapter = null;
    private SortFieldSelectAdapter sortFieldSelectAdapter = null;
    private ListView selectedFieldslstView = null;
    private ListView unSelectedFieldslstView = null;
    private PopupWindow popupWindow = null;
    private List<String> selectedAdapList = new ArrayList<String>();
    private List<String> unSelectedAdapList = new ArrayList<String>();
    /**
     * Holds the dialog's current choice as one of the localized ascending or descending labels, or
     * null after the user deselects both; Done compares it against those labels.
     */
    String selectedChocice = "";
    private ZCView zcView = null;
    List<ZCColumn> zcColumns = new ArrayList<ZCColumn>();
	/**
	 * Sort-by columns in order; the same list object is held by sortFieldSelectAdapter, so adding
	 * here changes what its rows show.
	 */
	List<ZCColumn> selectedColoumns = new ArrayList<ZCColumn>();
	List<ZCColumn> unselectedzcColumns = new ArrayList<ZCColumn>();

    @Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // When the helper returns true, the activity does no further setup, so nothing below runs
	    // and no views are looked up.
	    if(MobileUtil.startAppFromSplashIfAppKilled(this)){
	        return;
	    }
	    // Stores the app's files directory as FILES_DIR_PATH when the property is absent or empty,
	    // and leaves an existing value untouched.
	    if(ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null || (ZOHOCreator.getUserProperty("FILES_DIR_PATH") != null && ZOHOCreator.getUserProperty("FILES_DIR_PATH").length() == 0)){
            ZOHOCreator.setUserProperty("FILES_DIR_PATH", this.getFilesDir().getPath().toString()); //No I18N
        }
	    ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
        // Without a current application the default theme stays.
        if (zcApp != null) {
            MobileUtil.setTheme(zcApp.getThemeColor(), this);
        }
	    
	    this.setContentView(R.layout.activity_sort);
	    // Default choice; each row tap resets it to this value before its dialog opens.
	    selectedChocice = getResources().getString(R.string.recordlisting_label_ascending);
	    
	    Toolbar mToolbar = (Toolbar) this.findViewById(R.id.activityToolBar); 
	    mToolbar.setTitle(getResources().getString(R.string.recordlisting_label_sort));   
	    setSupportActionBar(mToolbar);
	    MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
	    setListenerForToolbarButtons(mToolbar);
	    zcView  = ZOHOCreator.getCurrentView();
        
        // Both lists are copied into this activity's own lists, so later adds to selectedColoumns
        // go to the copy and not to the list the view returned.
        List<ZCColumn> finalzcColoumns = zcView.getColumns();
        
		List<ZCColumn> finalselectedColoumns = zcView.getSortByColumns();
		
		for(ZCColumn zcColumn : finalzcColoumns){
		    
		    zcColumns.add(zcColumn);
		}
		
		for(ZCColumn zcColumn : finalselectedColoumns){
            
            selectedColoumns.add(zcColumn);
        }

		// Keeps the columns not found in the sort-by list, compared with equals through contains;
		// for example columns A, B, C with sort-by B give A and C.
		for(ZCColumn zcColumn : zcColumns){

			if(!selectedColoumns.contains(zcColumn)){
			    
				unselectedzcColumns.add(zcColumn);
			}
		}
	    
	    selectedAdapList.add(getResources().getString(R.string.recordlisting_label_ascending));
        selectedAdapList.add(getResources().getString(R.string.recordlisting_label_descending));
        selectedAdapList.add(getResources().getString(R.string.ui_label_add));
	    
        // The dialog offers only these two choices, so in SortSelectionAdapter ascending is
        // position 0 and descending is position 1.
        unSelectedAdapList.add(getResources().getString(R.string.recordlisting_label_ascending));
        unSelectedAdapList.add(getResources().getString(R.string.recordlisting_label_descending));
	    
	    // Passes selectedColoumns itself, not a copy, so the adapter sees the columns that Done
	    // adds.
	    sortFieldSelectAdapter = new SortFieldSelectAdapter(this, selectedColoumns, zcColumns);
	    
	    unSelectedFieldslstView = (ListView) findViewById(R.id.sort_fields_fragment);
	    
	    unSelectedFieldslstView.setAdapter(sortFieldSelectAdapter);
	    
	    // Only item rows reach here because the adapter disables its header row; getItem would
	    // fail on that row, since its entry is a String.
	    unSelectedFieldslstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        @Override
	        public void onItemClick(AdapterView<?> lsitView, View view, int position, long arg3) {

	            // This runs before the dialog is built, so the dialog highlights ascending,
	            // matching what Done without a tap reads.
	            selectedChocice = getResources().getString(R.string.recordlisting_label_ascending);
	            getPopUpWindow(unSelectedAdapList,(ZCColumn)sortFieldSelectAdapter.getItem(position));
	        }
	    });
	    
	}
	
    /**
     * Wires the toolbar's back/cancel area so it goes back only when the helper reports that it
     * dismissed no tooltip; a first tap may therefore only close a tooltip.
     */
    public void setListenerForToolbarButtons(Toolbar mToolbar) {
        if(mToolbar != null) {
            RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!MobileUtil.dismissTooltipInTableFragment(SortActivity.this)) {
                        onBackPressed();
                    }
                }
            });
        }
    }
    
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode,boolean isNetworkAvailable) {

	}
	
	/**
	 * Builds and shows the choice dialog for one column; the column is final so the Done handler
	 * can change its sort order later.
	 */
	@SuppressLint("NewApi")
    private void getPopUpWindow(List<String> list, final ZCColumn zcColumn){
	    
	    // Snapshot taken before any tap, so Cancel can undo the taps made in this dialog.
	    final String oldChoice = selectedChocice;
	    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(SortActivity.this);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(
                R.layout.choice_field_alert_dialog, null);
        
        final ListView alertDialogListview = (ListView)popupView.findViewById(R.id.alertDialogChoiceListview);
        // The adapter marks the row whose label equals selectedChocice, which the row click has
        // just reset to ascending.
        SortSelectionAdapter adapter = new SortSelectionAdapter(this, list, selectedChocice, true);
        alertDialogListview.setAdapter(adapter);
        
        alertDialogBuilder.setView(alertDialogListview);

        alertDialogBuilder.setPositiveButton(getString(R.string.ui_label_done), null);
        alertDialogBuilder.setNegativeButton(getString(R.string.ui_label_cancel), null);

        alertDialogBuilder.create();
        
        // The dialog's buttons exist only after show, so their colors and listeners are set after
        // this call.
        final AlertDialog alertDialog = alertDialogBuilder.show();
        MobileUtil.customizeTextInAlertDialog(alertDialog,this);
        if(ZOHOCreator.getCurrentApplication() != null){
        	alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(MobileUtil.getThemeColor(this));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(MobileUtil.getThemeColor(this));
        }
        
        // Listeners set on the shown buttons replace the handling from the builder's null
        // listeners, so each handler below dismisses the dialog itself.
        final Button done = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button cancel = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        MobileUtil.customizeTextInAlertDialog(alertDialog,this);
        alertDialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

                SortSelectionAdapter adapter = (SortSelectionAdapter)alertDialogListview.getAdapter();
                
                // A tap on the marked row clears it and stores null; a tap on another row marks
                // only that row and stores its label.
                setSelectedChoice(adapter.toogleSelect(position));
                adapter.notifyDataSetChanged();
            }
        });
        
        done.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                
                // the choice is null when the user deselected every option
                if(SortActivity.this.getResources().getString(R.string.recordlisting_label_descending).equals(selectedChocice)){
                    
                    // For example, tapping Descending and then Done sets ascending to false, and
                    // the row's text switches to descending.
                    zcColumn.setSortOrderForSortByAscending(false);
                } else if(SortActivity.this.getResources().getString(R.string.recordlisting_label_ascending).equals(selectedChocice)){
                    // A null choice matches neither label, so the column keeps its current order
                    // but is still added below.
                    zcColumn.setSortOrderForSortByAscending(true);
                }
                // The column is appended only when it is not already in the sort-by list.
                if(!selectedColoumns.contains(zcColumn)){
                    selectedColoumns.add(zcColumn);
                }
                // Rows keep their positions; the redraw only shows or updates the order text for
                // the columns now in the shared list.
                sortFieldSelectAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                
                // Restores the choice from when the dialog opened and discards the taps made in
                // it.
                setSelectedChoice(oldChoice);
                alertDialog.dismiss();
            }
        });

    }
	
	
	/**
	 * Called by the dialog's list taps and by Cancel; null is accepted and means no choice.
	 */
	public void setSelectedChoice(String selectedChoice){
	    
	    selectedChocice = selectedChoice;
	}

}
