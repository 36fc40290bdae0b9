/*
 * Records audio for a form field in segments and attaches the result to the field for upload. Each
 * press of record or resume starts a StartRecordTask that writes a fresh MediaRecorder segment to
 * one cache path. Each pause, stop or time-out runs PauseRecordTask, which stops the recorder and
 * appends that segment to targetFile. A SeekBarForRecording ticker on the main-thread handler
 * fires every 100 ms while recording, counts down from duration and ends the session when the
 * limit is reached. The flags pause, stop and isStopRecordingCalled are shared by the click
 * handlers, the ticker and onDestroy, and decide which actions are still allowed; stopping updates
 * the form field's own views, queues the upload once and finishes the activity.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.FileUploader;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class AudioRecordActivity extends ZCActionBarActivity
{
	/**
	 * Path of the merged recording, taken from AUDIO_TARGET_FILE; each finished segment is
	 * appended to it, and the field's record value points to it.
	 */
	private String targetFile = null;
	/**
	 * Recorder for the current segment; each StartRecordTask replaces it, and PauseRecordTask or
	 * onDestroy releases it.
	 */
	private MediaRecorder mMediaRecorder = null;
	public static final String AUDIO_TITLE = "AUDIO_TITLE";
	public static final String AUDIO_TARGET_FILE = "AUDIO_TARGET_FILE";
	public static final String AUDIO_FIELD_ID = "AUDIO_FIELD_ID";
	/**
	 * AUDIO_FIELD_LAYOUT and AUDIO_FIELD_OBJECT are key prefixes: the field id is appended to each
	 * to look up the layout and the field with MobileUtil.getUserObject.
	 */
	public static final String AUDIO_FIELD_LAYOUT = "AUDIO_FIELD_LAYOUT";
	public static final String AUDIO_FIELD_OBJECT = "AUDIO_FIELD_OBJECT";
	public static final String RECORD_DURATION = "RECORD_DURATION";
	public static final String IS_AUTO_SAVE_ENABLED = "IS_AUTO_SAVE_ENABLED";
	/**
	 * True while a segment is recording; false before the first start and while paused.
	 */
	private boolean pause = false;
	LinearLayout recordBtnLayout;
	private ProximaNovaTextView durationTimerTextView;
	ProximaNovaTextView pauseOrRecordTextview;
	/**
	 * Maximum recording length in milliseconds, from RECORD_DURATION. It is 0 when the extra is
	 * absent, and then the first tick (pro = 100, which is >= 0) already ends the session.
	 */
	private int duration;
	private ZCField zcField;
	private ZCFieldlLayoutAndroid zcFieldLayout;
	private ZCApplication zcApp;
	LinearLayout playBackLayout;
	/**
	 * Ticker counters: pro is elapsed milliseconds in 100 ms steps, tmp counts ticks within the
	 * current second (0 to 9), and increasecount and decreasecount count whole seconds. The record
	 * click resets all of them except tmp.
	 */
	int increasecount = 0,pro=0,decreasecount=0, tmp = 0;
	Handler handler = new Handler();
	SeekBarForRecording seekBarForRecording = null;
	RelativeLayout fieldValueBeforeSelect;
	ProximaNovaTextView decreasingTimerFormLayout;
	/**
	 * True when no recording session is active; the ticker reschedules itself only while this is
	 * false and pause is true.
	 */
	boolean stop = true;
	/**
	 * Set by stopRecording and by leaving with back; once set, record clicks and resume clicks are
	 * ignored.
	 */
	boolean isStopRecordingCalled = false;
	/**
	 * Set once the upload of the recorded value has been queued, so it is queued only once.
	 */
	private boolean isUploadInitiated = false;
	/**
	 * Request code that onRequestPermissionsResult checks before retrying the record click.
	 */
	public static final int REQUEST_CODE_PERMISSION_TO_RECORD_AUDIO = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Setup runs only when MobileUtil.startAppFromSplashIfAppKilled returns false; otherwise
		// no views or listeners are set.
		if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
			zcApp = ZOHOCreator.getCurrentApplication();
			MobileUtil.setTheme(zcApp.getThemeColor(), this);
			setContentView(R.layout.activity_audio_record);
			Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBarAudioRecord);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);
			
			MobileUtil.setTitleBarFromTheme(this, mToolbar, 1, "");
			setListenerForToolbarButtons(mToolbar);
			ProximaNovaTextView textView = (ProximaNovaTextView) mToolbar.findViewById(R.id.actionBarTitle);
			textView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			textView.setText(getResources().getString(R.string.ui_label_audio));
			
			String title = "";
			if (getIntent().hasExtra(AUDIO_TITLE))
			{
				Bundle bundle = getIntent().getExtras();
				title = bundle.getString(AUDIO_TITLE);
			}
			
			if(getIntent().hasExtra(RECORD_DURATION))
			{
				duration = getIntent().getIntExtra(RECORD_DURATION,0);
			}
			
			if (getIntent().hasExtra(AUDIO_TARGET_FILE))
			{
				Bundle bundle = getIntent().getExtras();
				targetFile = bundle.getString(AUDIO_TARGET_FILE);
			}
			
			String audioFieldId = "";
			
			if(getIntent().hasExtra(AUDIO_FIELD_ID))
			{
				audioFieldId = getIntent().getExtras().getString(AUDIO_FIELD_ID);
			}
			
			// Looks up the field and its form layout stored under the prefixed keys; the layout's
			// views are looked up below, so it has to be present.
			zcField = (ZCField) MobileUtil.getUserObject(AUDIO_FIELD_OBJECT+audioFieldId);
			zcFieldLayout = (ZCFieldlLayoutAndroid) MobileUtil.getUserObject(AUDIO_FIELD_LAYOUT+audioFieldId);
			
			if(getIntent().getIntExtra("Tooltip_Type", 0) == 1)
            {
                ProximaNovaTextView toolTipTextView = (ProximaNovaTextView) findViewById(R.id.ToolTipTextView);
                toolTipTextView.setVisibility(View.VISIBLE);
                // Converts dp to pixels with the screen density, e.g. 10 dp is 20 px at density
                // 2.0.
                int pxltop = (int) (10 * getResources().getDisplayMetrics().density);
                int pxlleft = (int) (5 * getResources().getDisplayMetrics().density);
                int pxlright = (int) (5 * getResources().getDisplayMetrics().density);
                int pxlbot = (int) (5 * getResources().getDisplayMetrics().density);
                toolTipTextView.setPadding(pxltop,pxlleft,pxlright,pxlbot);
                toolTipTextView.setBackgroundColor(Color.parseColor("#707070"));
                toolTipTextView.setText(getIntent().getStringExtra("Tooltip_Message"));
                toolTipTextView.setTextColor(Color.parseColor("#FFFFFF"));
            }
			
			/*If the app is being used in app running as Zoho Box then we have to change the colour of back arrow*/
            if(MobileUtil.isZohoBoxApp(this))
            {
                Drawable upArrow;
                if(Build.VERSION.SDK_INT>21)
                {
	                upArrow =  getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                }
                else
                {
                    upArrow =  getResources().getDrawable(R.drawable.abc_ic_ab_back_material);
                }
                
                if(upArrow!=null)
                {
                    upArrow.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
                    getSupportActionBar().setHomeAsUpIndicator(upArrow);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                }
            }
            
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
			
			// These three views belong to the form's field layout, not to this screen, so stopping
			// here switches the form row to its playback state and shows the recorded length
			// there.
			fieldValueBeforeSelect = (RelativeLayout) zcFieldLayout.findViewById(R.id.fieldValueBeforeSelect);
			playBackLayout = (LinearLayout) zcFieldLayout.findViewById(R.id.playBackLayout);
			decreasingTimerFormLayout  = (ProximaNovaTextView) zcFieldLayout.findViewById(R.id.durationTextview);
			durationTimerTextView = (ProximaNovaTextView) findViewById(R.id.durationTimerTextView);

			// Shows the full limit as m:ss before recording: duration 90000 ms gives 1 minute and
			// 90 - 60 = 30 seconds, so "1:30".
			durationTimerTextView.setText(String.format("%01d:%02d", 
					TimeUnit.MILLISECONDS.toMinutes(duration),
					TimeUnit.MILLISECONDS.toSeconds(duration) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)) 
					));
			
			final LinearLayout pauseBtnLayout = (LinearLayout) findViewById(R.id.pauseBtnLayout);
			final LinearLayout stopButtonLayout = (LinearLayout) findViewById(R.id.stopButtonLayout);
			recordBtnLayout = (LinearLayout) findViewById(R.id.recordBtnLayout);
			final LinearLayout recordingStateLayout = (LinearLayout) findViewById(R.id.recordingStateLayout);
			pauseOrRecordTextview = (ProximaNovaTextView) findViewById(R.id.pauseOrRecordTextview);
			
			// The ticker writes its countdown into the timer on this screen.
			seekBarForRecording = new SeekBarForRecording(durationTimerTextView);
			
			recordBtnLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Ignores the click after a stop, so no new segment starts while the activity
					// is finishing.
					if(isStopRecordingCalled)
					{
						return;
					}
					// Goes on only if MobileUtil.checkAppPermission returns true; a later grant
					// under request code 1 re-clicks this button from onRequestPermissionsResult.
					if (MobileUtil.checkAppPermission(AudioRecordActivity.this, null, 101, 1, true)) {
						if(zcField != null)
						{
							
							recordBtnLayout.setVisibility(View.GONE);
							recordingStateLayout.setVisibility(View.VISIBLE);
							// The field's value points at the merged target file, not at the
							// temporary segment.
							zcField.getRecordValue().setFilePath(targetFile);
							zcField.getRecordValue().setFileSelected(true);
							// Marks recording as in progress before the task starts, so the ticker
							// keeps rescheduling.
							pause = true;
							pro = 0;
							decreasecount = 0;
							increasecount = 0;
							new StartRecordTask().execute();
						}
						stop = false;
						if(seekBarForRecording!=null){
							seekBarForRecording.removeCallBacksAndStart();
						}
					}
				}
			});
			
			pauseBtnLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// pause false means paused, so this branch resumes with a new segment and the
					// label switches to the pause action.
					if(!pause)
					{
						if(isStopRecordingCalled)
						{
							return;
						}
						pauseBtnLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.audio_pause_btn_bg));
						pauseOrRecordTextview.setText(getResources().getString(R.string.ui_label_pause));
						
						pause = true;
						StartRecordTask startRecordTask = new StartRecordTask();
						startRecordTask.execute();
					}
					else
					{
						// Pausing stops and appends the current segment. The label switches to the
						// record action, which stopRecording reads to tell whether a segment is
						// still open.
						pauseBtnLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.audio_record_btn_bg));
						pauseOrRecordTextview.setText(getResources().getString(R.string.ui_label_record));
						pause = false;
						PauseRecordTask pauseRecordTask = new PauseRecordTask();
						pauseRecordTask.execute();
					}
					stop = false;
					if(seekBarForRecording!=null)
					{
						// Restarts the ticker from now and drops any pending tick, so two loops
						// never run at once.
						seekBarForRecording.removeCallBacksAndStart();
					}
				}
			});
			
			stopButtonLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stopRecording();
				}
			});
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean isAllPermissionGranted = true;
		
		// An empty grantResults array leaves the flag true.
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				isAllPermissionGranted = false;
				break;
			}	
			
		}
		if (requestCode == AudioRecordActivity.REQUEST_CODE_PERMISSION_TO_RECORD_AUDIO && isAllPermissionGranted) {
			// Retries the record click now that the permission is granted.
			recordBtnLayout.performClick();
		}	
	}

	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode, boolean isNetworkAvailable) {
		
	}
	
	@Override
	public void onBackPressed()
	{
		// During a session, back stops only after the user confirms; stopRecording itself finishes
		// the activity.
		if(stop==false){
			final AlertDialog alertDialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(this,
																					  "",
																					  getResources().getString(R.string.form_audiofield_message_doyouwanttostoprecording),
																					  getResources().getString(R.string.ui_label_ok));
			View positiveButton = MobileUtil.getAlertDialogButton(alertDialog, AlertDialog.BUTTON_POSITIVE);
			positiveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					stopRecording();
					alertDialog.dismiss();
				}
			});
		}
		else{
			// Blocks further record and resume clicks while the activity closes.
			isStopRecordingCalled = true;
			super.onBackPressed();
		}
		
	}
	
	class StartRecordTask extends AsyncTask<Object, Void, Exception>
	{

		@SuppressLint("NewApi")
		@Override
		protected Exception doInBackground(Object... params)
		{
			// A new recorder is built for each segment. The calls follow MediaRecorder's required
			// order: source, then output format, then output file and encoder, then prepare and
			// start.
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
			
			// Every segment uses the same cache path. Because these tasks run one at a time,
			// PauseRecordTask appends it to targetFile before the next segment can start.
			mMediaRecorder.setOutputFile(getTemporaryFileName());
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

			// An IOException from prepare is returned rather than thrown, and onPostExecute only
			// prints it.
			Exception exceptionToPropagate = null;
			try
			{
				mMediaRecorder.prepare();
				mMediaRecorder.start();
			}
			catch (IOException e)
			{
				exceptionToPropagate = e;
			}
			return exceptionToPropagate;
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				result.printStackTrace();
			}
		}
	}

	class PauseRecordTask extends AsyncTask<Object, Void, Exception>
	{

		@Override
		protected Exception doInBackground(Object... params)
		{
			Exception exceptionToPropagate = null;
			try
			{
				// stop finalizes the segment file; release frees the microphone whether or not
				// stop succeeds.
				mMediaRecorder.stop();
				mMediaRecorder.release();
			}
			catch (Exception e)
			{
				e.printStackTrace();
				exceptionToPropagate = e;
				mMediaRecorder.release();
			}
			
			// A segment whose stop failed is not appended, so targetFile keeps only segments that
			// closed properly.
			if(exceptionToPropagate == null)
			{
				appendToFile(targetFile, getTemporaryFileName());
			}
			
			return exceptionToPropagate;
		}

		@Override
		protected void onPostExecute(Exception result)
		{
			super.onPostExecute(result);
			if (result != null)
			{
				result.printStackTrace();
			}
		}
	}
	
	/**
	 * Fixed name in the app cache directory, shared by every segment.
	 */
	String getTemporaryFileName()
	{
		return getCacheDir().getAbsolutePath() + File.separator + "tmprecord";
	}
	
	private void appendToFile(@NonNull String targetFileName, @NonNull String newFileName)
	{
		// Hands the target and segment paths to Mp4ParserMerger.appendAudioFiles, which does the
		// merge.
		Mp4ParserMerger.appendAudioFiles(targetFileName, newFileName);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Stops the ticker so it cannot touch views or start tasks after the screen is gone.
		if(seekBarForRecording!=null){
			seekBarForRecording.removeCallBacks();
		}
		// Releases the microphone if the screen goes away while a segment is still recording.
		if(mMediaRecorder!=null && pause && !stop){
			try{
				mMediaRecorder.stop();
			}
			catch (RuntimeException e){
				e.printStackTrace();
			}
			mMediaRecorder.release();
		}
	}
	
	/**
	 * Drives the countdown: a self-rescheduling Runnable on the activity's handler updates dValue
	 * once per second and ends the session at the limit.
	 */
	class SeekBarForRecording
	{
		public SeekBarForRecording(TextView dValue) {
			this.dValue = dValue;
		}
		TextView dValue = null;

	Runnable runnable = new Runnable()
	{
		@Override
		public void run()
		{
			// Each tick is 100 ms, so ten ticks (tmp back to 0) make one countdown second: with
			// duration 90000 ms, after 5 seconds it shows 85000 ms as "1:25".
			pro = pro + 100;
			tmp++;
			if((tmp)==10){
				tmp=0;
				increasecount++;
				decreasecount++;
				dValue.setText(String.format("%01d:%02d", 
						TimeUnit.MILLISECONDS.toMinutes(duration-(decreasecount*1000)),
						TimeUnit.MILLISECONDS.toSeconds(duration-(decreasecount*1000)) - 
								TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration-(decreasecount*1000))) 
						));
			}
			// Reschedules only while recording; a pause or stop lets the loop lapse until
			// removeCallBacksAndStart starts it again.
			if(stop==false && pause==true){
				handler.postDelayed(this, 100);
			}
			// The time limit is reached: this closes the last segment, switches the form row to
			// playback with the elapsed seconds (decreasecount 30 shows "0:30") and finishes.
			if(pro>=duration){
				PauseRecordTask pauseRecordTask = new PauseRecordTask();
				pauseRecordTask.execute();
				stop = true;
				increasecount =0;
				tmp = 0;
				pro = 0;
				fieldValueBeforeSelect.setVisibility(View.GONE);
				playBackLayout.setVisibility(View.VISIBLE);
				decreasingTimerFormLayout.setText(String.format("%01d:%02d", 
						TimeUnit.MILLISECONDS.toMinutes(decreasecount*1000),
						TimeUnit.MILLISECONDS.toSeconds(decreasecount*1000) - 
								TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(decreasecount*1000)) 
						));
				decreasecount = 0;
				finish();
			}
			// Every tick that sees stop as true asks for the upload of the recorded value, which
			// is queued once and starts after any pending segment append.
			if(stop){
				uploadRecording();
				increasecount = 0;
				decreasecount = 0;
			}
		}
	};
	
		void removeCallBacksAndStart()
		{
			// Removing first keeps a single loop running even when this is called repeatedly.
			handler.removeCallbacks(runnable);
			handler.post(runnable);
		}
		
		void removeCallBacks()
		{
			handler.removeCallbacks(runnable);
		}
	
	}
	
	/**
	 * Ends the session from the stop button or from the back dialog.
	 */
	private void stopRecording(){
		isStopRecordingCalled = true;
		// The pause label means a segment is still recording, so it is closed and appended; if
		// recording was already paused, the last segment was appended at that pause.
		if(pauseOrRecordTextview.getText().equals(getString(R.string.ui_label_pause))){
			pause = false;
			PauseRecordTask pauseRecordTask = new PauseRecordTask();
			pauseRecordTask.execute();
		}
		// Shows the elapsed whole seconds on the form row.
		decreasingTimerFormLayout.setText(String.format("%01d:%02d", 
				TimeUnit.MILLISECONDS.toMinutes(decreasecount*1000),
				TimeUnit.MILLISECONDS.toSeconds(decreasecount*1000) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(decreasecount*1000)) 
				));
		pro = 0;
		decreasecount = 0;
		increasecount = 0;
		fieldValueBeforeSelect.setVisibility(View.GONE);
		playBackLayout.setVisibility(View.VISIBLE);
		stop = true;
		// Later calls from the ticker, which still sees stop as true, are ignored by the
		// isUploadInitiated guard.
		uploadRecording();
		finish();
	}
	
	private void uploadRecording()
	{
		if(isUploadInitiated)
		{
			return;
		}
		isUploadInitiated = true;
		// AsyncTask runs tasks one at a time, so this runs after any segment append queued before it.
		new AsyncTask<Object, Void, Void>()
		{
			@Override
			protected Void doInBackground(Object... params)
			{
				return null;
			}

			@Override
			protected void onPostExecute(Void result)
			{
				// Runs on the main thread after the empty background step. It hands the field's
				// record value and the loaded form to FileUploader, together with the current
				// network state.
				zcField.getRecordValue().setFileSelected(true);
				FileUploader.initiateBackgroundFileUpload(zcField.getRecordValue(), zcFieldLayout.getFragment().getLoadedForm(), MobileUtil.isNetworkAvailable(AudioRecordActivity.this));
			}
		}.execute();
	}
	
	/**
	 * Routes the toolbar's cancel area to onBackPressed, so it gets the same stop confirmation.
	 */
	private void setListenerForToolbarButtons(Toolbar mToolbar){
		if(mToolbar!=null){
			RelativeLayout cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			cancelLayout.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}
	
}
