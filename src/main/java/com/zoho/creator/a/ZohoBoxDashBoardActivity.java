/*
 * Shows the user's installed apps as a reorderable grid read from the local records database, with
 * downloaded icons cached in a static map keyed by link name and owner. Work runs through
 * ZCAsyncTask with this activity as the invoker, and the state field picks both what
 * doInBackground does and how onPostExecute handles the result. There are four flows: the first
 * load refreshes display names and icons online, a reload follows a successful return from
 * AvailableAppsListActivity, a tapped app is set as the current application and its sections are
 * loaded before ComponentsInBottomBarActivity opens, and the notification flow fetches a record by
 * reference id and then opens or offers to install its app. A delete mode is toggled from the add
 * and delete buttons, and every toggle is ignored until the add icon's rotation has ended.
 */
package com.zoho.creator.a;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.JSONParser;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecordsDBHelper;
import com.zoho.creator.jframework.ZOHOCreator;
import com.zoho.creator.jframework.ZOHOUser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

/**
 * Supplies the doInBackground and onPostExecute callbacks of ZCTaskInvoker for every ZCAsyncTask
 * created here. Each task is built with this activity, so whatever state holds when it runs
 * decides which branch both callbacks take.
 */
public class ZohoBoxDashBoardActivity extends ZCActionBarActivity implements ZCTaskInvoker {

  
  
	  /**
	   * State value for loading the current application's sections. It is assigned just before a
	   * load task is executed for a tapped app or a notified app.
	   */
	  protected static final int LOAD_SECTIONS_CODE = 995;
	
	/**
	 * Entries are split on "##": token[0] is the app link name and token[1] is the second key
	 * passed to the ZohoBoxTable readers. The drag listener reorders this list in place.
	 */
	private List<String> appNames = new ArrayList<String>();
	private ZohoBoxDashBoardAdapter zohoBoxDashBoardAdapter;
	private TouchyGridView gridView;
	/**
	 * Largest label line count applied so far. setLinesCount only resizes labels when asked for
	 * more lines, so this is reset to 0 before each reload to let heights be worked out again.
	 */
	private int lineCount = 0;
	private int reloadPageId;
	private int progressBarId;

	/**
	 * Static, so icons persist across activity instances. The key is "linkName##owner", and a null
	 * value records a download that decoded to nothing, so containsKey stops the same icon from
	 * being fetched again.
	 */
	public  static HashMap<String, Bitmap> iconsMap = new HashMap<String, Bitmap>();
	/**
	 * Starts at LOAD, so the task executed in onCreate takes the first-load branch of
	 * doInBackground and then builds the grid in onPostExecute.
	 */
	private int state = LOAD;
	private static final int LOAD = 996;
	private static final int RELOAD=1002;
	/**
	 * Disabled while a load task runs and enabled again at the end of onPostExecute.
	 */
	RelativeLayout deleteActionLayout;
	private static final int CONFIRM_INSTALL_APP_CODE = 997;
	private  Bitmap resultBitmapFromQRCode = null;
	private Class nextActivityClass=SectionListActivity.class;
	ImageView userProfilePicImageView, toolbarProfilePicThumbnail;
	/**
	 * Null until the add icon first rotates. Click, back and empty-space handlers do nothing while
	 * it is running (hasEnded false), which keeps the icon angle and the delete mode in step.
	 */
	RotateAnimation rotateAnimation;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Stores the app's files directory path only when the property is missing or empty, before
		// anything else in setup can read it.
		if(ZOHOCreator.getUserProperty("FILES_DIR_PATH") == null || (ZOHOCreator.getUserProperty("FILES_DIR_PATH")!=null && ZOHOCreator.getUserProperty("FILES_DIR_PATH").length()==0)) {
		 	 ZOHOCreator.setUserProperty("FILES_DIR_PATH", getFilesDir().getPath().toString());
		  }
		

        // Adding Factory to dynamically set preferred font styles
      
		setMenuTextStyle();
        isFixedFontScale=true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zoho_box_dash_board);
    
		// Setup continues only when this call returns false. Otherwise no views are wired and no
		// load task is started, which leaves deleteActionLayout null.
		if (MobileUtil.startAppFromSplashIfAppKilled(this) == false) {
			// Must be registered before the load task or setAdapterForZohoBoxApps call
			// ZOHOCreator.getRecordDBHelper.
			ZOHOCreator.setRecordsDBHelper(new RecordsDBHelper(this));
			
			setProgressBarId(R.id.relativelayout_progressbar);
			setReloadPageId(R.id.networkerrorlayout);
			final LinearLayout transparentView = (LinearLayout) findViewById(R.id.transparentView);
			LinearLayout profilePicLayout = (LinearLayout) findViewById(R.id.profilePicLayout);
			final LinearLayout profileView = (LinearLayout) findViewById(R.id.profileView);
			final LinearLayout profileImageView = (LinearLayout) findViewById(R.id.profileImageView);
			ProximaNovaTextView userDisplayName = (ProximaNovaTextView) findViewById(R.id.userDisplayName);
			ProximaNovaTextView userEmailId = (ProximaNovaTextView) findViewById(R.id.userEmailId);
			userProfilePicImageView = (ImageView) findViewById(R.id.userProfilePicImageView);
			toolbarProfilePicThumbnail = (ImageView) findViewById(R.id.toolbarProfilePicThumbnail);
			deleteActionLayout = (RelativeLayout) findViewById(R.id.del_zohobox);
			
			float scale = getContext().getResources().getDisplayMetrics().density;
			
			ProximaNovaTextView signOutView = (ProximaNovaTextView) findViewById(R.id.signOutView);
			ProximaNovaTextView feedBackLayout = (ProximaNovaTextView) findViewById(R.id.feedbackView);							    									  
			
			// Opens the profile card only when it is currently GONE, so repeated taps do not
			// restart the animation. The picture pivots at its left edge, 16 dp down (16 ×
			// density, e.g. 48 px at density 3), and the card at its top-left corner, so both
			// appear to grow out of the thumbnail over 300 ms.
			OnClickListener listener = new OnClickListener() {
					
				@SuppressLint("NewApi")
				@Override  
				public void onClick(View v) {
							if (profileView.getVisibility() == View.GONE) {
								profileView.setVisibility(View.VISIBLE);
								profileImageView.setVisibility(View.VISIBLE);
								transparentView.setVisibility(View.VISIBLE);
								
								float scale = getContext().getResources().getDisplayMetrics().density;
								profileImageView.setPivotX(0);
								profileImageView.setPivotY(16 * scale);
								
								profileView.setPivotX(0);
								profileView.setPivotY(0);
								
								ObjectAnimator objectAnimatorscalexmenuProfileView = ObjectAnimator.ofFloat(profileView, View.SCALE_X, new float[]{0.26f, 1});
								ObjectAnimator objectAnimatorscaleYmenuProfileView = ObjectAnimator.ofFloat(profileView, View.SCALE_Y, new float[]{0.26f, 1});

								ObjectAnimator objectAnimatorscalexmenuProfileImageView = ObjectAnimator.ofFloat(profileImageView, View.SCALE_X, new float[]{0.35f, 1});
								ObjectAnimator objectAnimatorscaleYmenuProfileImageView = ObjectAnimator.ofFloat(profileImageView, View.SCALE_Y, new float[]{0.35f, 1});
								
								AnimatorSet animSetXYmenuClick = new AnimatorSet();
								animSetXYmenuClick.playTogether(objectAnimatorscalexmenuProfileImageView, objectAnimatorscaleYmenuProfileImageView,objectAnimatorscalexmenuProfileView ,objectAnimatorscaleYmenuProfileView);
								animSetXYmenuClick.setDuration(300);
								animSetXYmenuClick.start();
								
							}
				}
			};
			// The profile thumbnail and the title further down share the same open listener.
			profilePicLayout.setOnClickListener(listener);
			
			 ProximaNovaTextView actionBarTitleZohoBox = (ProximaNovaTextView)findViewById(R.id.actionBarTitleZohoBox);
			 actionBarTitleZohoBox.setOnClickListener(listener);
			 
			// Shrinks the card and picture, then hides them and the overlay after 300 ms. The
			// delay matches the animation duration, so the views vanish only once the shrink has
			// played.
			OnClickListener onClickListener = new OnClickListener() {
					
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
						ObjectAnimator objectAnimatorscalexmenuProfileView = ObjectAnimator.ofFloat(profileView, View.SCALE_X, new float[]{1, 0.26f});
						ObjectAnimator objectAnimatorscaleYmenuProfileView = ObjectAnimator.ofFloat(profileView, View.SCALE_Y, new float[]{1, 0.26f});

						ObjectAnimator objectAnimatorscalexmenuProfileImageView = ObjectAnimator.ofFloat(profileImageView, View.SCALE_X, new float[]{1, 0.30f});
						ObjectAnimator objectAnimatorscaleYmenuProfileImageView = ObjectAnimator.ofFloat(profileImageView, View.SCALE_Y, new float[]{1, 0.30f});
						
						AnimatorSet animSetXYmenuClick = new AnimatorSet();
						animSetXYmenuClick.playTogether(objectAnimatorscalexmenuProfileImageView, objectAnimatorscaleYmenuProfileImageView,objectAnimatorscalexmenuProfileView ,objectAnimatorscaleYmenuProfileView);
						animSetXYmenuClick.setDuration(300);
						animSetXYmenuClick.start();
					transparentView.getHandler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							transparentView.setVisibility(View.GONE);
							profileImageView.setVisibility(View.GONE);
							profileView.setVisibility(View.GONE);
						}

					}, 300);
				}
			};
			
			// Only the full-screen overlay behind the card closes it, so a tap anywhere outside
			// the card dismisses it.
			transparentView.setOnClickListener(onClickListener);
		
			// Hides the card at once without the closing animation and opens FormActivity in its
			// feedback mode.
			feedBackLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					profileView.setVisibility(View.GONE);
					profileImageView.setVisibility(View.GONE);
				
					Intent intentForm = new Intent(getContext(), FormActivity.class);
					intentForm.putExtra("IS_FEEDBACK_FORM", true);
					ZohoBoxDashBoardActivity.this.startActivity(intentForm);
				}
			});
			
			// If ZOHOUSER is absent, zohoUser stays null and both picture views fall back to the
			// placeholder drawable.
			Bundle bundle = getIntent().getExtras();
			if(bundle!=null)
			{
				if (bundle.containsKey("ZOHOUSER")) {
					zohoUser = (ZOHOUser) bundle.get("ZOHOUSER");
				}
			}
			
			if (zohoUser != null) {
				userDisplayName.setText(zohoUser.getDisplayName());
				// Shows the first e-mail address only when the list has at least one entry.
				if(zohoUser.getEmailAddresses().size()>0)
				userEmailId.setText(zohoUser.getEmailAddresses().get(0));
				// The picture is read from a static on ZOHOUser, not from the zohoUser instance.
				Bitmap userPicBitmap = ZOHOUser.getBitmap();
				if (userPicBitmap != null) {
					userProfilePicImageView.setImageBitmap(userPicBitmap);
					toolbarProfilePicThumbnail.setImageBitmap(userPicBitmap);
				}else {
					userProfilePicImageView.setImageResource(R.drawable.ic_dummy_profile);
					toolbarProfilePicThumbnail.setImageResource(R.drawable.ic_dummy_profile);
				}
				
			}else {
				userProfilePicImageView.setImageResource(R.drawable.ic_dummy_profile);
				toolbarProfilePicThumbnail.setImageResource(R.drawable.ic_dummy_profile);
			}
			
			signOutView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					profileView.setVisibility(View.GONE);
					profileImageView.setVisibility(View.GONE);
					MobileUtil.signOut(getContext(),false);
				}
			});
			
			
		  
			// Acts as a toggle. While delete mode is showing, a tap leaves it and rotates the icon
			// from 45 to 0 degrees. Otherwise it opens the available-apps list for a result,
			// passing the current user.
			findViewById(R.id.add_zohobox).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (rotateAnimation==null || (rotateAnimation!=null && rotateAnimation.hasEnded())) {
						if (zohoBoxDashBoardAdapter!=null && zohoBoxDashBoardAdapter.isUnInstallVisible()) {
							animationForAddIcon(45);
							zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
							setVisibilityForActionIcons(View.VISIBLE);
						}else
						{
							Intent intent=new Intent(ZohoBoxDashBoardActivity.this,AvailableAppsListActivity.class);
							Bundle bundle = new Bundle();
							bundle.putParcelable("ZOHOUSER", zohoUser);
							intent.putExtras(bundle);
							// The result comes back in onActivityResult, where RESULT_OK triggers
							// a reload of the grid.
							startActivityForResult(intent,AVAILABLE_APPS_ACTIVITY_REQUEST_CODE);  
						}
					}			 
				}
			});

			// Toggles delete mode: entering rotates the add icon from 0 to 45 degrees and shows
			// the uninstall icons, and leaving reverses both. setAdapterForZohoBoxApps makes this
			// button visible only after it has created the adapter.
			deleteActionLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (rotateAnimation == null || (rotateAnimation != null && rotateAnimation.hasEnded())) {
						if (zohoBoxDashBoardAdapter.isUnInstallVisible()) {
							animationForAddIcon(45);
							zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
							setVisibilityForActionIcons(View.VISIBLE);
						} else {
							animationForAddIcon(0);
							zohoBoxDashBoardAdapter.setUnInstallIconVisibility(true);
							setVisibilityForActionIcons(View.INVISIBLE);
						}
					}

				}
			});
			
			// Leaves delete mode without rotating the add icon back.
			findViewById(R.id.close_del_zohobox).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (zohoBoxDashBoardAdapter.isUnInstallVisible()) {
						zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
						setVisibilityForActionIcons(View.VISIBLE);
					}	
				}
			});
			
			gridView = (TouchyGridView) findViewById(R.id.gridView1);

			// Runs with state LOAD. The delete action is disabled first and is enabled again when
			// onPostExecute finishes.
			ZCAsyncTask loadZohoBoxAppsTask = new ZCAsyncTask(this);

			// Disabling the delete Action
			disableAction();
			loadZohoBoxAppsTask.execute();
		}
    }
	
	private String appId = "";
	private boolean isAppId = false;
	
	
	  private static final int APP_ID = 1000;
	  private static final int FETCH_USING_APP_ID = 1001;
	  private static final int UPLOAD_QR_CODE_REQUEST = 998;
	  private static final int SCAN_QR_CODE_REQUEST = 999;
	  private static final int LOAD_RECORD_FOR_NOTIFICATION = 1007;
	  private static final int AVAILABLE_APPS_ACTIVITY_REQUEST_CODE = 994;
	  private HashMap<String, String> qrCodeContents = new HashMap<String, String>();
	  private String qrCodeContentsScanQr = "";
	  /**
	   * Filled in doInBackground for the notification state, with keys that depend on where it
	   * came from. The server record has APP_LINK_NAME and APP_ID, the database row has APP_OWNER,
	   * APP_DISP_NAME and APP_STATUS plus an added appLinkName, and the app-id lookup has
	   * lower-camel keys such as appLinkName and appOwner.
	   */
	  private HashMap<String,String> notificationMap;
	  private boolean isAppInstalled;
	  ZOHOUser zohoUser=null;
	  
	  /**
	   * Only a RESULT_OK return from the available-apps list is handled. It switches to RELOAD,
	   * resets lineCount so label heights are recomputed, and disables delete while the task runs.
	   */
	  @Override
	  public void onActivityResult( int requestCode, int resultCode, Intent intent )
	  {
	    if(requestCode == AVAILABLE_APPS_ACTIVITY_REQUEST_CODE){
	    	if(resultCode == RESULT_OK){
	      		//Load from cache to update the dashboard;
	      		
	      		ZCAsyncTask loadZohoBoxAppsTask = new ZCAsyncTask(this);
	      		MobileUtil.setLoaderType(999);
				state = RELOAD;
				lineCount=0;
		     	disableAction();
				loadZohoBoxAppsTask.execute();
	      	}
	    }
	  }

	/**
	 * Reads the app list from the database again, then either builds a fresh adapter over the
	 * shared icon map or shows the empty text and hides the grid and delete button. Listeners are
	 * registered again on every call. The notification check at the end runs whenever this method
	 * runs while the intent flag and MobileUtil.isNotificationFlow() both hold.
	 */
	public void setAdapterForZohoBoxApps() {

		ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
		appNames = dbHelper.readAppLinkNamesZohoBoxTable();

		if (appNames.size() > 0) {
			 lineCount = 0;
			findViewById(R.id.emptyZohoBoxTxt).setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			zohoBoxDashBoardAdapter = new ZohoBoxDashBoardAdapter(this,appNames, iconsMap);
			zohoBoxDashBoardAdapter.notifyDataSetChanged();
			gridView.setAdapter(zohoBoxDashBoardAdapter);
			// Keeps appNames in the dragged order: for [A,B,C] dragged from 0 to 2, A is read,
			// removed to give [B,C], and inserted at 2 to give [B,C,A]. The removal is by value,
			// so it drops the first equal entry. The new order is pushed to the adapter only and
			// not written to the database here.
			gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
				@Override
				public void onDragStarted(int position) {
					Log.d("1", "drag started at position " + position + " -- " + gridView.getChildAt(position));
				}

				@Override
				public void onDragPositionsChanged(int oldPosition, int newPosition) {
					Log.d("2", String.format("drag item position changed from %d to %d", oldPosition, newPosition));
					String items = appNames.get(oldPosition);
					appNames.remove(items);
					appNames.add(newPosition, items);
					zohoBoxDashBoardAdapter.setAppNames(appNames);
					zohoBoxDashBoardAdapter.notifyDataSetChanged();
				}
			});
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
					// Taps are ignored while a section load is running and while delete mode is
					// showing.
					if (loadTask == null || (loadTask != null && loadTask.getStatus() != AsyncTask.Status.RUNNING)) {
						if (!zohoBoxDashBoardAdapter.isUnInstallVisible()) {
						    //get selected value and launch the corresponding app
							String appLinkName = (String) zohoBoxDashBoardAdapter.getItem(position);
							ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
							//get Appdetails data from  appdetails table 
							String [] token = appLinkName.split("##");
							HashMap<String,String> map = dbHelper.readValuesFromZohoBoxTable(token[0], token[1]);
							String appOwner = map.get("APP_OWNER");
							String appDisplayName = map.get("APP_DISP_NAME");
							String appStatus = map.get("APP_STATUS");
							// A status of "0" opens the app. A null or any other status offers to
							// remove the entry instead.
							if (appStatus!=null && appStatus.equals("0")) {
								ZOHOCreator.setAppLinkName(token[0]);
								ZOHOCreator.setAppDisplayName(appDisplayName);
								ZOHOCreator.setAppOwner(appOwner);
								ZOHOCreator.setLayout("1");	
								
								// Trimmed copies are passed here, while the untrimmed values are
								// kept in the separate setters above.
								ZOHOCreator.setCurrentApplication(appOwner.trim(),appDisplayName.trim(), token[0].trim());
								Handler dbLoadHandler = new Handler();
								loadTask = new ZCAsyncTask(ZohoBoxDashBoardActivity.this);
								MobileUtil.setLoaderType(999);
								MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
								// Set before execute so that doInBackground loads the sections and
								// onPostExecute opens the next screen.
								state = LOAD_SECTIONS_CODE;
								
								// Offline, the load runs only if the cached sections file exists.
								// For owner "ann" and link "crm" the path is filesDir +
								// "/sections_ann_crmList.xml". If it is missing, a no-network
								// alert is shown and nothing loads.
								if (MobileUtil.isNetworkAvailable(getContext())) {
									loadTask.execute();
								}
								else {
									File chachedFile = new File(ZOHOCreator.getFilesDir()+"/"+"sections"+"_"+appOwner+"_"+token[0].trim()+"List.xml");
									if (chachedFile.exists()) {
										loadTask.execute();
									} else {
										MobileUtil.showAlertDialog(getContext(), getResources()
												.getString(R.string.commonerror_nonetwork), "");
									}
								}
							}else{
								// Launch dialog for remove the app from the Application
								final AlertDialog dialog = MobileUtil.showAlertDialogWithPositiveAndNegativeButtons(
																getContext(), "", "", getString(R.string.ui_label_remove));
								Button posBtn = MobileUtil.getAlertDialogButton(dialog, AlertDialog.BUTTON_POSITIVE);
								posBtn.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View arg0) {
										// Reads the item at click time, deletes that row, and
										// rebuilds the grid. The notify call that follows
										// therefore reaches the newly created adapter.
										String [] tokens = ((String)zohoBoxDashBoardAdapter.getItem(position)).split("##");
										ZOHOCreator.getRecordDBHelper().deleteValueFromZohoBoxTable(tokens[0], tokens[1]);
										setAdapterForZohoBoxApps();
										dialog.dismiss();
										zohoBoxDashBoardAdapter.notifyDataSetChanged();
									}
								});
							}																						
						
						}
						
					}
				}
			});
			
			// The delete button is shown only when at least one app exists, so the delete handlers
			// always find an adapter.
			findViewById(R.id.del_zohobox).setVisibility(View.VISIBLE);
			MobileUserStorage mobileUserStorage=new MobileUserStorage(getContext());
			mobileUserStorage.loadAuthToken();
			
		}else{
			findViewById(R.id.del_zohobox).setVisibility(View.GONE);
			findViewById(R.id.emptyZohoBoxTxt).setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
		
	    //Loading from the notification
		if (getIntent().getBooleanExtra("notification", false)
				&& MobileUtil.isNotificationFlow())
		{
			// Fetches the record behind the notification in the background. onPostExecute then
			// opens the matching app or offers to install it.
			state = LOAD_RECORD_FOR_NOTIFICATION;
			
			ZCAsyncTask loadZohoBoxAppsTask = new ZCAsyncTask(this);
			MobileUtil.setLoaderType(999);
			loadZohoBoxAppsTask.execute();
		}
     }

     @Override
     public void onBackPressed() {
    	 // Back is ignored while the add icon rotates. Otherwise it leaves drag edit mode first,
    	 // then delete mode, and only then does the default back action. setAppStarted(false) runs
    	 // even when back only closes a mode.
    	 if (rotateAnimation == null || (rotateAnimation != null && rotateAnimation.hasEnded())) {
		    MobileUtil.setAppStarted(false);
		  if (gridView != null && gridView.isEditMode()) {
			gridView.stopEditMode();
			zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
		  } else if (zohoBoxDashBoardAdapter != null && zohoBoxDashBoardAdapter.isUnInstallVisible()) {
			zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
			animationForAddIcon(45);
			setVisibilityForActionIcons(View.VISIBLE);
		  } else {
			super.onBackPressed();
		  }
	   }
      }

	/**
	 * Same closing steps as back for a tap on empty grid space, except that it never leaves the
	 * activity.
	 */
	public void touchEventEmptyOnSpaceGridView() {
		if (rotateAnimation == null || (rotateAnimation != null && rotateAnimation.hasEnded())) {
		 if (gridView.isEditMode()) {
			gridView.stopEditMode();
			zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
		 } else if (zohoBoxDashBoardAdapter != null && zohoBoxDashBoardAdapter.isUnInstallVisible()) {
			zohoBoxDashBoardAdapter.setUnInstallIconVisibility(false);
			animationForAddIcon(45);
			setVisibilityForActionIcons(View.VISIBLE);
		 }
	   }
	}
	
	/**
	 * Versions above KITKAT, i.e. API 21 and up, get a black status bar. Older versions are left
	 * unchanged.
	 */
	@SuppressLint("NewApi")
	public void setStatusBarColorForLollipopDevices(Context context) {
		//Setting statusbar color for lollipop devices
		int currentapiVersion = android.os.Build.VERSION.SDK_INT;
		if (currentapiVersion > android.os.Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.BLACK);
		}
	}

	private void setMenuTextStyle() {

		// The factory handles only views whose tag is the internal icon menu item or "TextView",
		// ignoring case. It creates them directly and posts a typeface change so it runs after
		// creation. For any other tag, or when creation throws, it returns null and normal
		// inflation takes over.
		getLayoutInflater().setFactory(new LayoutInflater.Factory() {
			@Override
			public View onCreateView(String name, Context context,
					AttributeSet attrs) {
				if ( name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")||  name.equalsIgnoreCase("TextView") ) {
					View v = null;
					try {
						LayoutInflater li = LayoutInflater.from(context);
						v = li.createView(name, null, attrs);
			        final View view = v;
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								((TextView) view).setTypeface(Typeface.createFromAsset(getAssets(), "proximanova/ProximaNova-Regular.otf"));
							}
						});
					} catch (InflateException e) {
						// falls back to the default inflation
					} catch (ClassNotFoundException e) {
						// falls back to the default inflation
					}
					return v;
				}

				return null;
			}
		});
	  }

	  
	/**
	 * Queries the MediaStore DATA column for the given uri and returns the value in the first row.
	 * managedQuery ties the cursor to the activity's lifecycle.
	 */
	public String getPath( Uri uri, Activity activity )
	{
	  String[] projection = { MediaStore.Images.Media.DATA };
	  Cursor cursor = activity.managedQuery( uri, projection, null, null, null );
	  int column_index = cursor.getColumnIndexOrThrow( MediaStore.Images.Media.DATA );
	  cursor.moveToFirst();
	  return cursor.getString( column_index );
	}

	/**
	 * Only grows label heights. Starting from 0, a call with 2 lines applies, a later call with 1
	 * or 2 is ignored, and one with 3 applies again. Only children currently attached to the grid
	 * are resized.
	 */
	public void setLinesCount(int lineCount,int height) {
		if (lineCount > this.lineCount) {
			this.lineCount = lineCount;
			for (int i = 0; i < gridView.getChildCount(); i++) {
				TextView tv = (TextView) gridView.getChildAt(i).findViewById(R.id.grid_item_label);
				tv.setHeight(height);
			}
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onPostExecute() {
		// LOAD and RELOAD both end by rebuilding the grid from the database, using the icons just
		// cached.
		if (state == LOAD || state == RELOAD) {
			setAdapterForZohoBoxApps();
		} else if (state == LOAD_SECTIONS_CODE) { //for load the section of the related selected application
			try {
				// The user is fetched again here when online and passed to the next screen. If it
				// fails, the error is printed and user keeps its earlier value.
				if (MobileUtil.isNetworkAvailable(getContext())) {
					user = ZOHOCreator.getZohoUser( MobileUtil.isNetworkAvailable( getContext() ) );
				}
				
			} catch (ZCException e) {
				e.printStackTrace();
			}
			// The next screen gets ISCACHED true, the user, the notification flag and RFIDCONTENT
			// copied from this activity's intent, and APP_OWNER whenever a notification map
			// exists.
			nextActivityClass=ComponentsInBottomBarActivity.class;
			Intent intent = new Intent(ZohoBoxDashBoardActivity.this, nextActivityClass);
			Bundle bundle = new Bundle();
			bundle.putParcelable("ZOHOUSER", user);
			intent.putExtra("ISCACHED", true);
			intent.putExtras(bundle);
			intent.putExtra("notification", getIntent().getBooleanExtra("notification", false));
			String rfid = getIntent().getStringExtra("RFIDCONTENT");
			intent.putExtra("RFIDCONTENT", rfid);
			if(notificationMap!=null){
				intent.putExtra("APP_OWNER", notificationMap.get("APP_OWNER"));
			
			}
			startActivity(intent);
			overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		} else if (state == LOAD_RECORD_FOR_NOTIFICATION) {
			// An installed app's map is its database row plus appLinkName, so it is opened the
			// same way as a grid tap and its URL settings are saved as well. Setting state to
			// LOAD_SECTIONS_CODE makes the new task's onPostExecute open the sections screen.
			if(isAppInstalled) {
				String appOwner = (String) notificationMap.get("APP_OWNER");
				String appDisplayName = (String) notificationMap.get("APP_DISP_NAME");
				String appStatus = (String) notificationMap.get("APP_STATUS");
				String appLinkName = (String) notificationMap.get("appLinkName");
				
				if (appStatus != null && appStatus.equals("0")) {
					ZOHOCreator.setAppLinkName(appLinkName);
					ZOHOCreator.setAppDisplayName(appDisplayName);
					ZOHOCreator.setAppOwner(appOwner);
					ZOHOCreator.setLayout("1");
					MobileUtil.saveURLRequirements(ZohoBoxDashBoardActivity.this, ZOHOCreator.getPrefix(), ZOHOCreator.getCreatorURL(), ZOHOCreator.getAccountsURL(), ZOHOCreator.getServiceName(), "creatorapi", appLinkName, appOwner, appDisplayName, "");
	
					ZOHOCreator.setCurrentApplication(appOwner.trim(), appDisplayName.trim(), appLinkName.trim());
					Handler dbLoadHandler = new Handler();
					loadTask = new ZCAsyncTask(this);
					MobileUtil.setLoaderType(999);
					MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
					state = LOAD_SECTIONS_CODE;
					if (MobileUtil.isNetworkAvailable(getContext())) {
						loadTask.execute();
					} else {
						File chachedFile = new File(ZOHOCreator.getFilesDir() + "/" + "sections" + "_" + appOwner + "_"
									+ appLinkName.trim() + "List.xml");
						if (chachedFile.exists()) {
							loadTask.execute();
						} else {
							MobileUtil.showAlertDialog(getContext(), getResources()
									.getString(R.string.commonerror_nonetwork), "");
						}
					}
				}
			} 
			else {
			// Here the map comes from the app-id lookup. Raising the record-summary flag makes
			// onResume reload the grid once the user returns, so a newly installed app appears.
			final ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
			MobileUtil.setNewAppInstalledFromRecordSummary(true);

			ContextThemeWrapper ctw = new ContextThemeWrapper( getContext(), R.style.ZohoCreatorTheme );
			// setup a dialog window
			AlertDialog.Builder builder = new AlertDialog.Builder( ctw );
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
			final View view = inflater.inflate(
					R.layout.app_install_dialog_view, null );
			// set the custom dialog components - text, image and button

			builder.setView(view);
			builder.setTitle("Install the app for notification.. ");

			final AlertDialog dialog = builder.create();
			TextView appName = (TextView)view.findViewById(R.id.app_name);
			appName.setText((String)notificationMap.get("appDisplayName"));
			// "1" shows a letter tile with the app's theme colour and hides the image. Otherwise a
			// cached icon, if one exists under "appLinkName##appOwner", is shown with rounded
			// corners.
			if(Integer.parseInt((String)notificationMap.get("isAlphabetIcon"))==1)
			{
                ImageView appIconImageViewDemo = (ImageView) view.findViewById( R.id.app_icon_confrm_install);
		        appIconImageViewDemo.setVisibility(View.GONE);
		        ProximaNovaTextView appIconNameTextView = (ProximaNovaTextView) view.findViewById( R.id.app_icon_text_confrm_install);
		        
		        appIconNameTextView.setVisibility(View.VISIBLE);
		        appIconNameTextView.setText((String)notificationMap.get("appIconName").toUpperCase());
		        
			    LayerDrawable bgDrawableRight = (LayerDrawable)(LayerDrawable) getResources().getDrawable(R.drawable.round_corner_app_icon);
			    GradientDrawable shape = (GradientDrawable)  bgDrawableRight.findDrawableByLayerId(R.id.shape_app_icon);		    	
			    int colorID=MobileUtil.getThemeColorId(Integer.parseInt((String)notificationMap.get("themeColor")));
			    shape.setColor(getResources().getColor(colorID));
	        		appIconNameTextView.setBackgroundDrawable(bgDrawableRight);
			  
			}
			else if (iconsMap != null)
			{
			    Bitmap bitmap =  iconsMap.get((String)notificationMap.get("appLinkName")+"##"+(String)notificationMap.get("appOwner"));
				
			    ImageView appIconImageViewDemo = (ImageView) view
					.findViewById(R.id.app_icon_confrm_install);
			   if (bitmap != null) {
				appIconImageViewDemo.setVisibility(View.VISIBLE);
				appIconImageViewDemo.setImageBitmap(MobileUtil.roundCornerImage(bitmap, 10));
				((ProximaNovaTextView)view.findViewById(R.id.app_icon_text_confrm_install)).setVisibility(View.GONE);
			   }
			}
			final ProximaNovaTextView dialogMessagePostiveBtnTxt = (ProximaNovaTextView) view
					.findViewById(R.id.installButtonTextview);
			final LinearLayout installButton = (LinearLayout)view.findViewById(R.id.installButton);
			// The first click inserts a ZohoBoxTable row for the app, shows an installing label
			// and, after 1 s, relabels the button "OPEN". A later click finds that row and opens
			// the app through the same section load as a grid tap, then dismisses the dialog.
			installButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {

					/** Opens the app if it is already in the ZohoBoxTable, otherwise inserts its details there **/
                    
					HashMap<String, String> installedAppList = dbHelper.readValuesFromZohoBoxTable((String)notificationMap.get("appLinkName"), (String)notificationMap.get("appOwner"));
					if (installedAppList.size() > 0) {
						
						String appLinkName = (String)notificationMap.get("appLinkName");
						String appOwner = (String)notificationMap.get("appOwner");
						String appDispName = (String)notificationMap.get("appDisplayName");
						ZOHOCreator.setAppLinkName(appLinkName);
						ZOHOCreator.setAppDisplayName(appDispName);
						ZOHOCreator.setAppOwner(appOwner);
						ZOHOCreator.setLayout("1");
						MobileUtil.saveURLRequirements(ZohoBoxDashBoardActivity.this, ZOHOCreator.getPrefix(), ZOHOCreator.getCreatorURL(), ZOHOCreator.getAccountsURL(), ZOHOCreator.getServiceName(), "creatorapi", appLinkName, appOwner, appDispName, "");

						ZOHOCreator.setCurrentApplication(appOwner.trim(), appDispName.trim(), appLinkName.trim());
						Handler dbLoadHandler = new Handler();
						loadTask = new ZCAsyncTask(ZohoBoxDashBoardActivity.this);
						MobileUtil.setLoaderType(999);
						MobileUtil.setLoaderText(getResources().getString(R.string.ui_label_loading));
						state = LOAD_SECTIONS_CODE;
						if (MobileUtil.isNetworkAvailable(getContext())) {
							loadTask.execute();
						} else {
							File chachedFile = new File(ZOHOCreator.getFilesDir() + "/" + "sections" + "_" + appOwner + "_"
										+ appLinkName.trim() + "List.xml");
							if (chachedFile.exists()) {
								loadTask.execute();
							} else {
								MobileUtil.showAlertDialog(getContext(), getResources()
										.getString(R.string.commonerror_nonetwork), "");
							}
						}
						dialog.dismiss();
						return;
					}
					
					
					// For the 1 s install delay the button cannot be clicked again and an outside
					// tap cannot dismiss the dialog. Both are restored in the delayed runnable.
					installButton.setClickable(false);
					dialog.setCanceledOnTouchOutside(false);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("APP_LINK_NAME", notificationMap.get("appLinkName"));
					map.put("APP_DISP_NAME", notificationMap.get("appDisplayName"));
					map.put("CREATOR_URL", "");
					map.put("ACCOUNTS_URL", "");
					map.put("APP_OWNER", notificationMap.get("appOwner"));
					map.put("SERVICE_TYPE", notificationMap.get("serviceType"));
					map.put("APP_ICON_NAME", notificationMap.get("appIconName"));
					map.put("THEME_COLOR", notificationMap.get("themeColor"));
					map.put("IS_ALPHABET_ICON", notificationMap.get("isAlphabetIcon"));
					// Status "0" marks the row as openable by the grid tap and by the notification
					// path. The install time is stored in milliseconds as text.
					map.put("APP_STATUS", "0");
					map.put("INSTALLED_TIME", System.currentTimeMillis() + "");
					
					dbHelper.insertValuesIntoZohoBoxTable(map);
					
					int applicationNameLength = notificationMap.get("appDisplayName").length();

					dialogMessagePostiveBtnTxt
							.setText(getResources()
									.getString(
											R.string.creatordashboard_galleryinstall_message_installing)
									+ "...");
					
					installButton.getHandler().postDelayed(new Runnable() {

						@Override
						public void run() {
							dialogMessagePostiveBtnTxt.setText("OPEN");
							installButton.setClickable(true);
							dialog.setCanceledOnTouchOutside(true);
						}
					}, 1000);
				}
			});
			dialog.show();
		}
		}
		// Runs after every branch, re-enabling delete even when the branch started another task.
		enableAction();
	  }

	@Override																																										
	public Context getContext() {
		return ZohoBoxDashBoardActivity.this;
	}

	private ZCAsyncTask loadTask;
	private ZOHOUser user;

	@Override
	public void doInBackground() throws ZCException {

		// The login and splash flags are cleared only when the network is available, so when
		// offline they stay set for a later load.
		if ((MobileUtil.isFromLogin() || MobileUtil.isFromSplash()) && MobileUtil.isNetworkAvailable(this)) {
			if (MobileUtil.isFromLogin()) {
			}

			MobileUtil.setIsFromLogin(false);
			MobileUtil.setIsFromSplash(false);
		}

		ZCRecordsDBHelper dbHelper = ZOHOCreator.getRecordDBHelper();
		// The first load asks once for the updated display names of all apps. For each app,
		// appDetails[1] of the returned value is its alphabet-icon flag. The name is written back
		// only for status "0", and an icon is downloaded only when it is not cached, the status is
		// "0" and the flag is 0.
		if (state == LOAD) {
			appNames = dbHelper.readAppLinkNamesZohoBoxTable();
			if (appNames.size() > 0) {
				if (MobileUtil.isNetworkAvailable(this))
				 {
					HashMap<String, String> updatedDispName = ZOHOCreator
							.getUpdatedApplicationDisplayNames( appNames);
					if (updatedDispName.size() > 0) {
						for (int i = 0; i < appNames.size(); i++) {
							String appLinkName=appNames.get(i);
							String [] token = appLinkName.split("##");
							HashMap<String,String> map = dbHelper.readValuesFromZohoBoxTable(token[0], token[1]);
							String [] appDetails = updatedDispName.get(appLinkName).split("##");	
							String appOwner=map.get("APP_OWNER");
							String creatorUrl=map.get("CREATOR_URL");
							String appStatus=map.get("APP_STATUS");
							String isAlphabetIcon=appDetails[1];
							if (appStatus.equals("0")) {
							//updated apps display_name	
								
							dbHelper.updateAppDispNameZohoBoxTable(updatedDispName.get(appLinkName), token[0], token[1]);
							}
							URL url;
							try {
								if (!iconsMap.containsKey(token[0]+"##"+appOwner) && appStatus.equals("0"))
									if (Integer.parseInt(isAlphabetIcon)== 0) {
										
										// The icon URL uses the stored creator URL. The stream is
										// closed in the finally block even if decoding throws.
										url = new URL(ZOHOCreator.getZohoBoxAppIconURL(appOwner, token[0], creatorUrl));
								    	InputStream iconStream = url.openConnection().getInputStream();
								    	Bitmap bmp;
								    	try {
								    		bmp = BitmapFactory.decodeStream(iconStream);
								    	} finally {
								    		iconStream.close();
								    	}
								    	
								         // A failed decode still stores a null entry, so
								         // containsKey skips this icon on later loads.
								         if (bmp != null) {
								        	 iconsMap.put(token[0]+"##"+appOwner, bmp);
								         } else {
								        	 BitmapFactory.decodeResource(getResources(), R.drawable.appicon_1);
								        	 iconsMap.put(token[0]+"##"+appOwner, null);
								         } 
								    } 
							} catch (MalformedURLException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}	
				}
			}
		} else if (state == RELOAD) {		
			// A reload does not refresh display names or check status. It takes the alphabet-icon
			// flag from the database and builds the icon URL without a creator URL.
			appNames = dbHelper.readAppLinkNamesZohoBoxTable();
			if (appNames.size() > 0) {
				for (int i = 0; i < appNames.size(); i++) {
					String appInfoStirng=appNames.get(i);
					String [] token = appInfoStirng.split("##");
					HashMap<String,String> map = dbHelper.readValuesFromZohoBoxTable(token[0], token[1]);
					String appOwner=map.get("APP_OWNER");
					String isAlphabetIcon=map.get("IS_ALPHABET_ICON");
					if (!iconsMap.containsKey(token[0]+"##"+appOwner) && Integer.parseInt(isAlphabetIcon) == 0) {
						URL url;
						try {
							url = new URL(ZOHOCreator.getZohoBoxAppIconURL(appOwner, token[0], null));
							if (url!=null) {
							 InputStream iconStream = url.openConnection().getInputStream();
							 Bitmap bmp;
							 try {
							 	bmp = BitmapFactory.decodeStream(iconStream);
							 } finally {
							 	iconStream.close();
							 }
							 if (bmp != null) {
														        	 iconsMap.put(token[0]+"##"+appOwner, bmp);
														         } else {
														        	 BitmapFactory.decodeResource(getResources(), R.drawable.appicon_1);
														        	 iconsMap.put(token[0]+"##"+appOwner, null);
														         } 
							}
							
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}  
				}

			}
		
		} else if (state == LOAD_SECTIONS_CODE) {
			try {
				if (MobileUtil.isNetworkAvailable(this)) {
					user = ZOHOCreator.getZohoUser( MobileUtil.isNetworkAvailable( getContext() ) );
				}
				
			} catch (ZCException e) {
				e.printStackTrace();
			}
			ZOHOCreator.loadSelectedApplication(ZOHOCreator.getCurrentApplication(),MobileUtil.isNetworkAvailable(this),MobileUtil.isZohoBoxApp(getContext())); 
		} else if(state == LOAD_RECORD_FOR_NOTIFICATION){
			// Fetches the record named by RFIDCONTENT and looks for an installed app whose link
			// name matches its APP_LINK_NAME. On a match the map is replaced by that app's
			// database row plus appLinkName and the search stops. When none match, or none are
			// installed, it is replaced by details fetched by APP_ID.
			String rfid =getIntent().getStringExtra("RFIDCONTENT");
			String jsonNotification = ZOHOCreator.getRecordInfoFromRefId(rfid);
			notificationMap = JSONParser.parseFornotificationMap(jsonNotification);
			List<String> installedApps= dbHelper.readAppLinkNamesZohoBoxTable();
			for (int i = 0; i < installedApps.size(); i++) {
				String appDetails=installedApps.get(i);
				String [] token = appDetails.split("##");
				
				if (token[0].equals(notificationMap.get("APP_LINK_NAME"))) 
				{
				   isAppInstalled = true;
				   notificationMap.clear();
				   notificationMap=dbHelper.readValuesFromZohoBoxTable(token[0],token[1]);
				   notificationMap.put("appLinkName", token[0]);
				   break;
				} else {
					isAppInstalled = false;
				}
			}
			if (installedApps.size() == 0 || isAppInstalled == false ) {
				String appId=notificationMap.get("APP_ID");
				notificationMap.clear();
				notificationMap=ZOHOCreator.getAppDetailsHashMapFromAppID(appId);
			}

		}
		
	}
	

	@Override
	public void setProgressBarId(int progressBarId) {
		this.progressBarId = progressBarId;
	}

	@Override
	public int getProgressBarId() {
		return progressBarId;
	}

	@Override
	public void setReloadPageId(int reloadPageId) {
		this.reloadPageId = reloadPageId;
	}

	@Override
	public int getReloadPageId() {
		return reloadPageId;
	}

	@Override
	public void setShowCrouton(boolean isShowCrouton) {
		
	}

	@Override
	public boolean getShowCrouton() {
		return false;
	}

    public void setVisibilityForActionIcons(int visibility) {
   	 findViewById(R.id.close_del_zohobox).setVisibility(View.GONE);
   }
     
    /**
     * Reloads the grid when an app was installed from the notification dialog, clearing the flag
     * first so the reload happens once. The grid then gets 5 columns in landscape and 3 in
     * portrait, and super.onResume runs last.
     */
    @Override
	public void onResume()
     {
       if (MobileUtil.isAppConfigurationDifferentFromSystem(this))
       {
         onConfigurationChanged(Resources.getSystem().getConfiguration());
       }
       if (MobileUtil.isNewAppInstalledFromRecordSummary()) {
         ZCAsyncTask loadZohoBoxAppsTask = new ZCAsyncTask(this);
         MobileUtil.setLoaderType(999);
         state = LOAD;
         MobileUtil.setNewAppInstalledFromRecordSummary(false);
         lineCount=0;
         loadZohoBoxAppsTask.execute();
       }
       if ((TouchyGridView)findViewById(R.id.gridView1) != null) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
         ((TouchyGridView)findViewById(R.id.gridView1)).setNumColumns(5);
        } else {
         ((TouchyGridView)findViewById(R.id.gridView1)).setNumColumns(3);
        }
       }
   
    super.onResume();

    }
    
    /**
     * deleteActionLayout is null when onCreate took the splash path, hence the null check.
     */
    private void disableAction() {
        if (deleteActionLayout != null) {
      	  deleteActionLayout.setEnabled(false);
        }

       }
    
    private void enableAction() {
        if (deleteActionLayout != null) {
      	  deleteActionLayout.setEnabled(true);
        }

       }
    
    @Override
    protected void onToggleOfflineAndOnlineMode(boolean isOfflineMode
            ,boolean isNetworkAvailable) {

    }

	/**
	 * Any value other than 45 rotates to 45, so 0 gives 0→45 when entering delete mode and 45
	 * gives 45→0 when leaving. The icon turns about its centre for 500 ms, and setFillAfter keeps
	 * the final angle.
	 */
	public void animationForAddIcon(int fromDegree) {
    	int toDegree = fromDegree==45?0:45;   

    	rotateAnimation = new RotateAnimation(fromDegree, toDegree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    	rotateAnimation.setDuration(500);
    	rotateAnimation.setFillAfter(true);
    	rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

    	findViewById(R.id.add_zohobox).startAnimation(rotateAnimation);
    }
    
    /**
     * Sets the column count and the adapter's width value. Height in landscape and width in
     * portrait are both the shorter screen side, e.g. 1080 on a 1080×1920 screen.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
      Display display = getWindowManager().getDefaultDisplay();
      if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
       ((TouchyGridView)findViewById(R.id.gridView1)).setNumColumns(5);

       ZohoBoxDashBoardAdapter.setScreenWidthValue(display.getHeight());
      } else {
       ((TouchyGridView)findViewById(R.id.gridView1)).setNumColumns(3);

       ZohoBoxDashBoardAdapter.setScreenWidthValue(display.getWidth());
      }
    }
}
