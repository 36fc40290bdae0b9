/*
 * Shows how far an offline download of a view's records into a local table has got, and lets the
 * user resume or cancel it. onCreate reads the row count and the "STATUS" entry from
 * "view_details" for the table named by the TABLE_NAME extra, wires the buttons, then starts a
 * Timer. Every 5 seconds the Timer fires an EnquireRecordsCountTask, which launches a DownloadTask
 * to re-read status and count and refresh the screen. Status "2" shows the paused state and stops
 * polling; status "1" opens ViewActivity and finishes. The timer field is shared by the resume
 * button, the cancel dialog, back press and onDestroy, each of which cancels or replaces it.
 */
package com.zoho.creator.a;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCComponent;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class IntermediateNativeConversionDisplayActivity extends ZCActionBarActivity {
	/**
	 * Polling timer; it is replaced on resume and cancelled on pause, completion, cancel, back and
	 * destroy.
	 */
	Timer timer;
	ZCComponent component=null;
	TextView dispProgress;


	HashMap<String, HashMap<String, String>> downloadedViews=new HashMap<String, HashMap<String,String>>();
	ProgressBar progressBar=null;
	String status;
	/**
	 * Written by DownloadTask.doInBackground and read in onPostExecute. onCreate uses a local of
	 * the same name, so this field stays 0 until the first poll finishes.
	 */
	int recordsCount;
	int progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // If the app process was killed, the splash screen is started instead and onCreate returns
        // before any view or timer is set up, leaving timer null.
        if(MobileUtil.startAppFromSplashIfAppKilled(this)){
            return;
		}
		
        // The themed layout without a hamburger has its own toolbar, whose cancel area goes to
        // onBackPressed. The other layout gets a drawer hamburger further down.
        if(ZOHOCreator.isZohoBox()){
        	int appThemeColorCode=ZOHOCreator.getCurrentApplication().getThemeColor();
   		 	MobileUtil.setTheme(appThemeColorCode,this);
        	setContentView(R.layout.activity_intermediate_native_conversion_display_without_hamburger);
 		 	Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
        	mToolbar.setTitle("");
			setSupportActionBar(mToolbar);
			MobileUtil.setTitleBarFromTheme(this, mToolbar,1,"");
			setListenerForToolbarButtons(mToolbar);
		}else{

			setContentView(R.layout.activity_intermediate_native_conversion_display);
		}
	 	MobileUtil.showHideFloatingButton(false);
	 	ProximaNovaTextView titleTextView=(ProximaNovaTextView)findViewById(R.id.actionBarTitle);
	 	titleTextView.setSelected(true);
	 	titleTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		component = ZOHOCreator.getCurrentComponent();
		titleTextView.setText(component.getComponentName());


		int groupPosition=getIntent().getIntExtra("GROUPPOSITION",0);
		ZOHOUser zohoUser=getIntent().getParcelableExtra("ZOHOUSER");

		if(!ZOHOCreator.isZohoBox()){
			MobileUtil.getHamburger(this, R.id.toolbar, R.id.drawer_layout_view_activity, zohoUser,groupPosition , null);
		}

		dispProgress=(TextView)findViewById(R.id.displayConversionProgress);
		progressBar=(ProgressBar)findViewById(R.id.progressBarInitialDownload);
		progress=10;
		final ZCRecordsDBHelper dbHelper=ZOHOCreator.getRecordDBHelper();
		final String tableName=getIntent().getStringExtra("TABLE_NAME");


		int recordsCount=dbHelper.getRowsCount(tableName);
		// Progress is a percentage of 2000 rows, in integer math: 500 rows gives 25, 2500 rows
		// gives 125.
		progress=(recordsCount*100)/2000;
		dispProgress.setText(recordsCount+"");
		progressBar.setProgress(progress);
		MobileUtil.showHideFloatingButton(false);




		downloadedViews=dbHelper.getDownloadedViewDetails("view_details");
		final HashMap<String, String> viewMap=downloadedViews.get(tableName);
		// STATUS is a string code. "0" hides the resume button, "2" hides the progress area and
		// shows the paused message.
		status=viewMap.get("STATUS");

		if(status.equals("0")){
			findViewById(R.id.containerpositivebtnIntermediateDownload).setVisibility(View.GONE);
		}else if(status.equals("2")){
			findViewById(R.id.layoutForProgressBarInitialDownload).setVisibility(View.GONE);
			findViewById(R.id.layoutForActionTwoButtonsMessage).setVisibility(View.GONE);
			((TextView)findViewById(R.id.textView1)).setText(getResources().getString(R.string.downloadsoffline_message_downloadpausederror));

		}

        // Resume works only with network available and the overlay-permission check passing;
        // otherwise an alert asks the user to connect.
        findViewById(R.id.containerpositivebtnIntermediateDownload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(MobileUtil.isNetworkAvailable(IntermediateNativeConversionDisplayActivity.this)&&MobileUtil.checkDrawOverOtherAppsPermission(IntermediateNativeConversionDisplayActivity.this,null,1,104,true)) {
                    findViewById(R.id.containerpositivebtnIntermediateDownload).setVisibility(View.GONE);
                    String appLinkName=viewMap.get("APP_LINK_NAME");
                    String appOwner=viewMap.get("APP_OWNER");
                    String compLinkName=viewMap.get("COMP_LINK_NAME");
                    String status=viewMap.get("STATUS");
                    if (status.equals("0") || status.equals("2")) {
                        ZCView view = new ZCView(appOwner, appLinkName, "view", compLinkName, compLinkName);
                        MobileUtil.setUserObject("ZCVIEW", view);
                        // STATUS is set back to "0" before the service restarts, so the next poll
                        // does not read "2" again and cancel the new timer at once.
                        dbHelper.updateValuesInOfflineViewsDetailTable("view_details", "0", "STATUS", tableName);
                        Intent intent = new Intent(IntermediateNativeConversionDisplayActivity.this, StoreRecordsInDBService.class);
                        intent.putExtra("RESTART", true);
                        intent.putExtra("TABLE_NAME", tableName);
                        intent.putExtra("COMP_LINK_NAME", compLinkName);
                        intent.putExtra("APP_LINK_NAME",appLinkName);
                        intent.putExtra("APP_OWNER",appOwner);
                        startService(intent);
                        if(ZOHOCreator.is_Save_Offline_Enabled){
                            MobileUtil.showFloatingButtonForDownloadNewUI(IntermediateNativeConversionDisplayActivity.this, tableName, null);
                        }else{
                            MobileUtil.showFloatingButtonForDownload(IntermediateNativeConversionDisplayActivity.this, tableName);
                        }
                        MobileUtil.showHideFloatingButton(false);
                        findViewById(R.id.layoutForProgressBarInitialDownload).setVisibility(View.VISIBLE);
                        findViewById(R.id.layoutForActionTwoButtonsMessage).setVisibility(View.VISIBLE);
                        // A new Timer is created because a cancelled java.util.Timer cannot
                        // schedule further tasks.
                        timer = new Timer();
                        timer.schedule(new EnquireRecordsCountTask(), 0, 5 * 1000);
                    }
                }
                else{
                    MobileUtil.showAlertDialog(IntermediateNativeConversionDisplayActivity.this,getResources().getString(R.string.downloadsoffline_message_connecttointernettoperformthisaction),"");
                }

            }
        });


		// Cancel asks for confirmation. On yes it drops the table, deletes its view_details row,
		// removes the floating download button and the "<tableName>.xml" file in the files dir,
		// stops polling and finishes with RESULT_OK.
		findViewById(R.id.containernegativebtnIntermediateDownload).setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View view) {
				final AlertDialog dialogDelete = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(IntermediateNativeConversionDisplayActivity.this, "",getResources().getString(R.string.downloadsoffline_message_cancelconformation), getResources().getString(R.string.ui_label_yes));
				Button positiveButton=MobileUtil.getAlertDialogButton(dialogDelete,AlertDialog.BUTTON_POSITIVE);
				positiveButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ZCRecordsDBHelper dBHelper=ZOHOCreator.getRecordDBHelper();
						dBHelper.dropTable(tableName);
						dBHelper.deleteEntriesFromTableWithCondition("TABLE_NAME", tableName,"view_details");
						if(ZOHOCreator.is_Save_Offline_Enabled){
                            MobileUtil.detachFloatingButtonForDownloadNewUI(tableName);
                        }else{
                            MobileUtil.detachFloatingButtonForDownload(tableName);
                        }
						File f = new File(getFilesDir()+"/"+tableName+".xml");
						if(f.exists()){
							f.delete();
						}
						if(timer!=null){
							timer.cancel();
						}
						dialogDelete.dismiss();
						setResult(RESULT_OK);
						finish();
					}
				});
			}
		});

		// The delay of 0 makes the first poll run immediately; later polls follow every 5000 ms.
		timer = new Timer();
		timer.schedule(new EnquireRecordsCountTask(), 0, 5 * 1000);
	}



	/**
	 * Runs on the Timer's own thread and only starts a DownloadTask, whose onPostExecute does the
	 * view updates.
	 */
	class EnquireRecordsCountTask extends TimerTask {
		@Override
		public void run() {
			new DownloadTask().execute();
		}
	}

	/**
	 * Each run reloads all downloaded-view details into the shared downloadedViews field, then
	 * stores the table's status and row count in fields for onPostExecute.
	 */
	class DownloadTask extends AsyncTask<Object, Object, Object> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			ZOHOCreator.getRecordDBHelper();
		}

		@Override
		protected Object doInBackground(Object... params) {
			ZCRecordsDBHelper dbHelper=ZOHOCreator.getRecordDBHelper();
			downloadedViews=dbHelper.getDownloadedViewDetails("view_details");
			String tableName=getIntent().getStringExtra("TABLE_NAME");
			HashMap<String, String> map=downloadedViews.get(tableName);
			HashMap<String, String> viewMap=downloadedViews.get(tableName);
			// When the table has no view_details row, the task returns early. status and
			// recordsCount then keep their previous values, so the screen shows the last known
			// state.
			if(viewMap==null){
				return null;
			}
			status=viewMap.get("STATUS");
			recordsCount=dbHelper.getRowsCount(tableName);

			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			long totalCount=recordsCount/2000;
			progress=(recordsCount*100)/2000;
			dispProgress.setText(recordsCount+"");
			progressBar.setProgress(progress);
			// The in-progress drawable and colour are reapplied on every poll. The paused branch
			// below then overrides them.
			progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_foreground));
			dispProgress.setTextColor(getResources().getColor(R.color.download_in_progress));
			// Paused: the progress area hides, the paused message shows and the resume button
			// reappears. Polling stops until the user resumes.
			if(status.equals("2")){
				progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.circle_progress_foreground_paused));
				dispProgress.setTextColor(getResources().getColor(R.color.download_progress_paused));
				findViewById(R.id.layoutForProgressBarInitialDownload).setVisibility(View.GONE);
				findViewById(R.id.layoutForActionTwoButtonsMessage).setVisibility(View.GONE);
				((TextView)findViewById(R.id.textView1)).setText(getResources().getString(R.string.downloadsoffline_message_downloadpausederror));
				findViewById(R.id.containerpositivebtnIntermediateDownload).setVisibility(View.VISIBLE);

				timer.cancel();


			}
			// Complete: the bar is forced to 100 and polling stops. The component, user, list
			// positions and table name are passed to ViewActivity with STORED_VIEW true, so it
			// opens the stored copy. Then this screen finishes.
			if(status.equals("1")){
				progressBar.setProgress(100);
				timer.cancel();
				Intent intent = new Intent(IntermediateNativeConversionDisplayActivity.this, ViewActivity.class);
				Bundle mBundle=new Bundle();
				mBundle.putParcelable("ZCCOMPONENT", component);
				mBundle.putParcelable("ZOHOUSER", getIntent().getParcelableExtra("ZOHOUSER"));
				intent.putExtras(mBundle);
				intent.putExtra("CHILDPOSITION", getIntent().getIntExtra("CHILDPOSITION",0));
				intent.putExtra("GROUPPOSITION", getIntent().getIntExtra("GROUPPOSITION",0));
				intent.putExtra("STORED_VIEW", true);
				String tableName=getIntent().getStringExtra("TABLE_NAME");
				intent.putExtra("TABLE_NAME",tableName);
				startActivity(intent);
				MobileUtil.showHideFloatingButton(true);
				finish();

			}

		}

	}

	@Override
	public void onBackPressed() {
		if(timer!=null){
			timer.cancel();
		}
 	 	MobileUtil.showHideFloatingButton(true);
 	 	setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(timer!=null){
			timer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobileUtil.showHideFloatingButton(false);
	}

	/**
	 * Routes the toolbar's back/cancel area to onBackPressed. It is called only for the layout
	 * that has its own toolbar.
	 */
	public void setListenerForToolbarButtons(Toolbar mToolbar){
		if(mToolbar!=null){
			RelativeLayout  cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			cancelLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();

				}
			});
		}
	}


	@Override
	protected void onToggleOfflineAndOnlineMode(boolean idOfflineModeOn,boolean isNetworkAvailable) {

	}
}
