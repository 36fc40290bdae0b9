/*
 * Shows the image of a form file-upload field full screen and lets the user replace it from the
 * gallery or the camera before returning it. onCreate takes the starting bitmap and field from
 * MobileUtil's user-object store, prefers a full-size bitmap cached in the form fragment, and
 * otherwise starts OriginalBitmapDownloadTask, which fills the view and that cache later. Camera
 * and gallery results come back through onActivityResult by request code, where the file is
 * decoded and rotated by camera facing or EXIF data. Done writes the current bitmap back under
 * BITMAPIMAGE and finishes with RESULT_OK, while cancel finishes with RESULT_CANCELED. Camera
 * intents are saved by storeCameraDetails before the permission check so
 * onRequestPermissionsResult can launch them after a grant.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCApplication;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCUserInput;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageViewerForFileUploadActivity extends ZCActionBarActivity {
	/**
	 * Request codes 996 to 999 tell apart the results that onActivityResult switches on, so they
	 * must stay distinct from each other.
	 */
	private final static int PREVIEW_IMAGE_VIEWER = 996;
	/**
	 * Parent layout height, refreshed by updateSizeInfo on every window focus change, since the
	 * size is only known after layout.
	 */
	private int height = 0;
	private ImageView imgViewer = null;
	/**
	 * The image on screen and the one handed back on Done; it is replaced by a cached full-size
	 * image in onCreate and by each gallery, camera or preview result.
	 */
	private Bitmap bitmap;
	private final static int SELECTED_PICTURE_IMAGE_VIEWER = 999;
	private final static int CAMERA_ACTIVITY_IMAGE_VIEWER = 997;
	private final static int CAMERA_PIC_REQUEST_IMAGE_VIEWER = 998;
	/**
	 * Camera launch saved by storeCameraDetails so that onRequestPermissionsResult can start the
	 * same intent and request code after the user grants permission.
	 */
	private Intent cameraIntent = null;
	private int cameraRequestCode = 0;
	private static final int REQUEST_CODE_PERMISSION_TO_USE_CAMERA = 995;
	/**
	 * System font scale at the last check; onConfigurationChanged compares the current scale with
	 * it to decide whether the gallery and camera labels need resizing.
	 */
	private float activityFontScale = 0;
	private RelativeLayout cancelLayout = null;
	private String zcFieldDisplayName;
	private ZCUserInput zcUserInput;
	private FormFragment formFragmentInstance = null;
	/**
	 * Starts from the IS_CANCEL_REQUIRED extra and becomes true once the image is replaced from
	 * the gallery or the system camera; it drives cancel visibility and the IS_IMAGE_SET_PROCESS
	 * result extra.
	 */
	private Boolean isCancelBtnRequired;
	private ZCRecordValue recvalue;
	/**
	 * Kept so that onBackPressed can cancel a download that is still pending or running.
	 */
	private OriginalBitmapDownloadTask orgBitmapDownloadTask;

	/**
	 * Downloads a larger version of the field's image off the UI thread, then shows it and stores
	 * it in the form fragment's bitmap cache. The display value and current view are captured in
	 * the constructor, so the background work uses the state from when the task was created.
	 */
	static class OriginalBitmapDownloadTask extends AsyncTask<Object, Object, Object>
	{
		ZCField zcField;
		/**
		 * Weak reference so a download outliving the screen does not hold the ImageView;
		 * onPostExecute skips the view when it has been collected.
		 */
		WeakReference<ImageView> imageViewReference;
		String value;
		ZCView zcView = null;
		FormFragment formFragmentInstance;
		public OriginalBitmapDownloadTask(ZCField zcField, ImageView imageView, FormFragment formFragmentInstance) {
			this.zcField = zcField;
			imageViewReference = new WeakReference<ImageView>(imageView);
			this.value = zcField.getRecordValue().getDisplayValue();
			this.zcView = ZOHOCreator.getCurrentView();
			this.formFragmentInstance = formFragmentInstance;
		}
		
		@Override
		protected Object doInBackground(Object... params) {
			URL url = null;
			Bitmap returnBitmap = null;
			try {
				String imageResolutionSize = null;
				// Only IMAGE fields ask for the fixed resolution size; other field types pass null
				// to the URL builder.
				if(zcField.getType().equals(FieldType.IMAGE))
				{
					imageResolutionSize = "1310";
				}
				
				// A download is attempted only for a non-empty value that either starts with "/"
				// or has no "/" at all, and the last path segment is the file name. For example,
				// "/a/b/photo.jpg" gives "photo.jpg" and "photo.jpg" stays as is, while
				// "a/photo.jpg" leaves url null so the task returns null.
				if ((value != null) && (value.length() > 0) && (value.startsWith("/") || !value.contains("/"))) {
					String[] array = value.split("/");
					url = new URL(ZOHOCreator.getFileUploadURLForSummary(array[array.length-1], zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), 1, zcField.getFieldName(), imageResolutionSize));
				}
				if(url!=null)
				{
					returnBitmap = MobileUtil.downloadBitmapFromUrl(url, true, false, zcView.getComponentName());
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			return returnBitmap;
		}
		
		@Override
		  protected void onPostExecute(Object result) {
		   // Runs on the UI thread and does nothing when the download produced no bitmap.
		   if(result!=null && imageViewReference!=null)
		   {
			    Bitmap originalBitmap = (Bitmap)result;
			    ImageView imageView = imageViewReference.get();
			    if (imageView != null) {
			    	imageView.setImageBitmap(originalBitmap);
			    }
			    if(ZOHOCreator.getCurrentView()!=null && zcField!=null)
				{
					String[] array = value.split("/");
					String fileName = array[array.length-1];
					// The key joins owner, app, component, field name and file name with
					// underscores; for owner "o", app "a", component "c", field "f" and file
					// "x.jpg" it is "o_a_c_f_x.jpg". It uses the view that is current at
					// completion, not the one captured in the constructor.
					String key = ZOHOCreator.getCurrentView().getAppOwner()+"_"+ZOHOCreator.getCurrentView().getAppLinkName()+"_"+ZOHOCreator.getCurrentView().getComponentLinkName()+"_"+zcField.getFieldName()+"_"+fileName;
					if(formFragmentInstance!=null)
					{
						formFragmentInstance.addBitmapToCache(key, originalBitmap);
					}
				}
		   }
		}
		   
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityFontScale = android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
		// Screen setup runs only when startAppFromSplashIfAppKilled returns false; otherwise the
		// activity builds no UI and starts no download.
		if (!MobileUtil.startAppFromSplashIfAppKilled(this)) {
			ZCApplication zcApp = ZOHOCreator.getCurrentApplication();
			MobileUtil.setTheme(zcApp.getThemeColor(), this);
			
			setContentView(R.layout.activity_image_viewer_for_file_upload);
			
			Toolbar mToolbar = (Toolbar) findViewById(R.id.toolBar);
			mToolbar.setTitle("");
			setSupportActionBar(mToolbar);

			// It is used to set the title bar from the zcApp
			MobileUtil.setTitleBarFromTheme(this, mToolbar, 2, "");
			// Also assigns cancelLayout, which setCancelButtonVisibility needs before the menu
			// callbacks can show or hide cancel.
			setListenerForToolbarButtons(mToolbar);

			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			getSupportActionBar().setDisplayShowCustomEnabled(true);
			getSupportActionBar().setDisplayShowTitleEnabled(false);
			getSupportActionBar().setDisplayUseLogoEnabled(false);
			getSupportActionBar().setDisplayShowHomeEnabled(false);
			LayoutInflater.from(this);
			
			
			zcFieldDisplayName = getIntent().getStringExtra("ZCFIELD_DISPLAY_NAME");
			isCancelBtnRequired = getIntent().getBooleanExtra("IS_CANCEL_REQUIRED", false);
		    
		    ProximaNovaTextView titleTextView = (ProximaNovaTextView) findViewById(R.id.actionBarTitle);
		    titleTextView.setText(zcFieldDisplayName);
		    titleTextView.setTextStyle(ProximaNovaTextStyle.SEMI_BOLD);
			
			// The starting bitmap and field record are read from MobileUtil's user-object store
			// under BITMAPIMAGE and CAMERA_FIELD; a null record leaves zcUserInput null and skips
			// both the cache lookup and the download.
			bitmap = (Bitmap) MobileUtil.getUserObject("BITMAPIMAGE");
			recvalue = (ZCRecordValue) MobileUtil.getUserObject("CAMERA_FIELD");
			if(recvalue!=null)
			{
				zcUserInput = recvalue.getField().getZCUserInput();
			}
			Object obj = MobileUtil.getUserObject("FORMACTIVITY");
			boolean isOriginalImage = false;
			// When the stored form activity holds a FormFragment at fragment_place, that
			// fragment's cache is checked for this field. A hit replaces the preview bitmap and
			// marks it original so no download starts.
			if(obj!=null && recvalue!=null)
			{
				Activity activity = (Activity)obj;
				Fragment fragment = ((AppCompatActivity)activity).getSupportFragmentManager().findFragmentById(R.id.fragment_place);
				if(fragment instanceof FormFragment)
				{
					formFragmentInstance = (FormFragment)fragment;
					String key = formFragmentInstance.getCacheKeyForBitmap(recvalue.getField());
					if(key!=null)
					{
						Bitmap origBitmap = formFragmentInstance.getBitmapFromCache(formFragmentInstance.getCacheKeyForBitmap(recvalue.getField()));
						if(origBitmap!=null)
						{
							bitmap = origBitmap;
							isOriginalImage = true;
						}
					}
				}
			}
			
			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			int heightInPixel = displaymetrics.heightPixels;
			imgViewer = (ImageView) findViewById(R.id.imgViewer);
			imgViewer.setVisibility(View.VISIBLE);
			imgViewer.setImageBitmap(bitmap);
			
			imgViewer.setAdjustViewBounds(true);
			int stausBarHeight = getStatusBarHeight();
			int pxOfActionBarAndButtonLayout = dpToPx(170);
			// The image is capped at screen height minus status bar and 170 dp for toolbar and
			// buttons. For example, with a 1920 px screen, xdpi 480 (factor 3) and a 72 px status
			// bar, the cap is 1920 - (510 + 72) = 1338 px.
			imgViewer.setMaxHeight(heightInPixel - (pxOfActionBarAndButtonLayout + stausBarHeight));
			ProximaNovaTextView textViewGallery = (ProximaNovaTextView) findViewById(R.id.textViewGallery);
			ProximaNovaTextView textViewCamera = (ProximaNovaTextView) findViewById(R.id.textViewCamera);

			textViewGallery.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Picks from external image storage; the returned content URI is handled in
					// the SELECTED_PICTURE_IMAGE_VIEWER branch.
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, SELECTED_PICTURE_IMAGE_VIEWER);
				}
			});
			
			// With configured field input settings, the camera button opens CameraActivity with
			// the field's options, and gallery is hidden when disallowed; otherwise the system
			// camera intent is used.
			if(MobileUtil.isImageFieldZCUserInputConfigured(zcUserInput))
			{
				if(!zcUserInput.isImageFromGalleryAllowed())
				{
					((View)findViewById(R.id.seperatorView)).setVisibility(View.GONE);
					textViewGallery.setVisibility(View.GONE);
				}
				textViewCamera.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The record is stored under CAMERA_FIELD and under its field name,
						// because onActivityResult looks it up again by the FIELD_ID extra
						// returned from the camera and preview screens.
						MobileUtil.setUserObject("CAMERA_FIELD", recvalue);
						MobileUtil.setUserObject(recvalue.getField().getFieldName(), recvalue);
						Intent intent = new Intent(ImageViewerForFileUploadActivity.this, CameraActivity.class);
						intent.putExtra("FIELD_ID", recvalue.getField().getFieldName());

						if(zcUserInput!=null)
						{
							intent.putExtra("DEFAULT_CAMERA", zcUserInput.getDefaultCamera());
							intent.putExtra("COMPONENT_DISP_NAME", zcFieldDisplayName);
							intent.putExtra("IS_CAMEAR_SWITCHING_ALLOWED", zcUserInput.isCameraSwitchAllowed());
							intent.putExtra("IS_IMG_FROM_GALLERY_ALLOWED", zcUserInput.isImageFromGalleryAllowed());
							intent.putExtra("IS_SELF_TIMER_ENABLED", zcUserInput.isTimerEnabled());
						}
						
						// Saved before the permission check so that, if a permission request is
						// shown, onRequestPermissionsResult can start this exact intent.
						storeCameraDetails(intent, CAMERA_ACTIVITY_IMAGE_VIEWER);


						if (MobileUtil.checkAppPermission(ImageViewerForFileUploadActivity.this, null, 100, REQUEST_CODE_PERMISSION_TO_USE_CAMERA, true)) 
						{
							startActivityForResult(intent, CAMERA_ACTIVITY_IMAGE_VIEWER);
						}
					}
				});
			}
			else
			{
				textViewCamera.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The system camera writes its full image to a fixed file in external
						// storage; the CAMERA_PIC_REQUEST_IMAGE_VIEWER branch decodes that same
						// path.
						cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
						startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST_IMAGE_VIEWER);
					}
				});
			}
			// A download starts only when no cached original was found and a field record exists.
			if(!isOriginalImage && recvalue!=null)
			{
				orgBitmapDownloadTask = new OriginalBitmapDownloadTask(recvalue.getField(), imgViewer, formFragmentInstance);
				orgBitmapDownloadTask.execute();
			}
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// Both menu callbacks only sync cancel visibility with isCancelBtnRequired and return
		// true.
		setCancelButtonVisibility(isCancelBtnRequired);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		setCancelButtonVisibility(isCancelBtnRequired);
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_cancel_image:
			Intent intentcancel = new Intent();
			// Cancel returns RESULT_CANCELED with an empty intent and leaves BITMAPIMAGE
			// untouched.
			setResult(RESULT_CANCELED, intentcancel);
			finish();

			break;
		case R.id.action_done_image:
			Intent intent = new Intent();

			intent.putExtra("PICTURE_PATH", getIntent().getExtras().getString("PICTURE_PATH"));
			// This path reports the original IS_CANCEL_REQUIRED extra, while the toolbar Done
			// button reports the current isCancelBtnRequired.
			intent.putExtra("IS_IMAGE_SET_PROCESS", getIntent().getBooleanExtra("IS_CANCEL_REQUIRED", false));

			MobileUtil.setUserObject("BITMAPIMAGE", bitmap);
			setResult(RESULT_OK, intent);
			finish();

		default:
			return false;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// After a preview, a retake relaunches CameraActivity with IS_ONLOAD_CALL false; otherwise
		// the bitmap stored under "CapturedImage" plus the field name by the camera branch is
		// shown. Nothing happens when the record or its input settings are missing.
		case PREVIEW_IMAGE_VIEWER: {
			if (resultCode == RESULT_OK && data != null) {
				String fieldId = data.getExtras().getString("FIELD_ID");
				ZCField fieldObject = null;
				ZCUserInput zcUserInput = null;
				
				ZCRecordValue recordValue = (ZCRecordValue) MobileUtil.getUserObject(fieldId);
				if(recordValue!=null)
				{
					fieldObject = recordValue.getField();
					zcUserInput = fieldObject.getZCUserInput();
				}
				
				boolean isRetake = data.getBooleanExtra("IS_RETAKE", false);
				if(fieldObject!=null && zcUserInput!=null)
				{
					if(isRetake)
					{
						Intent intent = new Intent(ImageViewerForFileUploadActivity.this, CameraActivity.class);
						intent.putExtra("FIELD_ID", fieldId);
						intent.putExtra("DEFAULT_CAMERA", zcUserInput.getDefaultCamera());
						intent.putExtra("COMPONENT_DISP_NAME", fieldObject.getDisplayName());
						intent.putExtra("IS_CAMEAR_SWITCHING_ALLOWED", zcUserInput.isCameraSwitchAllowed());
						intent.putExtra("IS_IMG_FROM_GALLERY_ALLOWED", zcUserInput.isImageFromGalleryAllowed());
						intent.putExtra("IS_SELF_TIMER_ENABLED", zcUserInput.isTimerEnabled());
						intent.putExtra("IS_ONLOAD_CALL", false);
						storeCameraDetails(intent,CAMERA_ACTIVITY_IMAGE_VIEWER);


						if (MobileUtil.checkAppPermission(ImageViewerForFileUploadActivity.this, null, 100, REQUEST_CODE_PERMISSION_TO_USE_CAMERA, true)) {
							startActivityForResult(intent, CAMERA_ACTIVITY_IMAGE_VIEWER);
						}
					}
					else
					{
						bitmap = (Bitmap)MobileUtil.getUserObject("CapturedImage"+recordValue.getField().getFieldName());
						imgViewer.setImageBitmap(bitmap);
					}
				}
			}
		}
			break;
		case CAMERA_ACTIVITY_IMAGE_VIEWER: {
			if (resultCode == RESULT_OK && data != null) {

				// Camera results are decoded from the returned file path toward 900 by 900 through
				// decodeBitmapFromFile, then rotated.
				String filePath = data.getExtras().getString("CAPTURED_IMAGE_FILE_PATH");
				String fieldId = data.getExtras().getString("FIELD_ID");
				// Defaults are -1 for facing, which matches neither camera branch so no rotation
				// is applied, and 100 for orientation.
				int cameraFacing = data.getIntExtra("CAMERA_FACING", -1);
				int cameraOrientation = data.getIntExtra("CAMERA_ORIENTATION", 100);
				boolean isFromGallery = data.getBooleanExtra("IS_FROM_CAMERA", false);

				int requiredWidth = 900;

				int requiredHeight = 900;

				bitmap = MobileUtil.decodeBitmapFromFile(filePath, requiredWidth, requiredHeight);

				ZCRecordValue recordValue = (ZCRecordValue) MobileUtil.getUserObject(fieldId);
				int preViewDuration = 0;
				boolean isPreViewEnabled = false;
				if(recordValue!=null)
				{
					preViewDuration = recordValue.getField().getZCUserInput().getPreViewDuration();
					isPreViewEnabled = recordValue.getField().getZCUserInput().isPreViewEnabled();
				}
				// The IS_FROM_CAMERA extra is read into isFromGallery; when it is false (also its
				// default) the rotation comes from camera facing and orientation code, and when
				// true it comes from the file's EXIF tag.
				if(!isFromGallery)
				{
					Matrix matrixPortrait = new Matrix();
					// Back camera: code 100 rotates 90 degrees and 102 rotates 180; other codes
					// keep the image as is. For example, a 1200 x 900 bitmap with code 100 becomes
					// 900 x 1200.
					if(cameraFacing == 0)//back camera
					{
						if(cameraOrientation == 100)
						{
							matrixPortrait.postRotate(90);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixPortrait, false);
						}
						else if(cameraOrientation == 102)
						{
							matrixPortrait.postRotate(180);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixPortrait, false);
						}

						// Extra 180 degree rotation for the Nexus 5X back camera
						if(Build.MANUFACTURER.equals("LGE") && Build.MODEL.equals("Nexus 5X"))
						{
							Matrix matrix = new Matrix();
							matrix.postRotate(180);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
						}
					}
					else if(cameraFacing == 1)//front camera
					{
						// Front camera: code 100 rotates 270 degrees and 102 rotates 180; other
						// codes keep the image.
						if(cameraOrientation == 100)
						{
							matrixPortrait.postRotate(270);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixPortrait, false);
						}
						else if(cameraOrientation == 102)
						{
							matrixPortrait.postRotate(180);
							bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixPortrait, false);
						}
					}
				}
				else//Image from gallery
				{
					// The raw EXIF orientation value goes to MobileUtil.rotateBitmap; an
					// unreadable file leaves it at 0.
					int rotation = 0;
					try {
						ExifInterface exif = new ExifInterface(filePath);
						rotation= exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED );

					} catch (IOException e) {
						e.printStackTrace();
					}
					bitmap = MobileUtil.rotateBitmap(bitmap, rotation);
				}
				// isPreViewEnabled can only be true when recordValue was found, so the stores
				// below have a record. The rotated bitmap is parked for PreviewActivity, whose
				// result returns to the PREVIEW_IMAGE_VIEWER branch.
				if(isPreViewEnabled)
				{
					MobileUtil.setUserObject(fieldId, recordValue);
					MobileUtil.setUserObject("CapturedImage"+recordValue.getField().getFieldName(), bitmap);
					Intent intent = new Intent(ImageViewerForFileUploadActivity.this, PreviewActivity.class);
					intent.putExtra("FIELD_ID", fieldId);
					intent.putExtra("PREVIEW_DURATION", preViewDuration);
					intent.putExtra("IS_ONLOAD_PERVIEW", false);
					startActivityForResult(intent, PREVIEW_IMAGE_VIEWER);
				}
				else
				{
					imgViewer.setImageBitmap(bitmap);
				}
			}
		}
			break;
		case CAMERA_PIC_REQUEST_IMAGE_VIEWER: {
			if (resultCode == RESULT_OK) {
				// Replacing the image makes cancel visible and makes the toolbar Done report
				// IS_IMAGE_SET_PROCESS as true.
				isCancelBtnRequired = true;
				setCancelButtonVisibility(isCancelBtnRequired);
				File file = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg");
				bitmap = MobileUtil.decodeBitmapFromFile(file.getAbsolutePath(), 900, 900);
				try {
					ExifInterface ei = new ExifInterface(file.getAbsolutePath());
					// Only 90, 180 and 270 degree EXIF tags rotate the image; the default 1 and
					// any other value, including mirrored ones, leave it unchanged.
					int orientation = ei.getAttributeInt(
							ExifInterface.TAG_ORIENTATION, 1);
					Matrix matrix;
					switch (orientation)
					{
					case ExifInterface.ORIENTATION_ROTATE_90:
						matrix = new Matrix();
						matrix.postRotate(90);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						matrix = new Matrix();
						matrix.postRotate(180);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						matrix = new Matrix();
						matrix.postRotate(270);
						bitmap = Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true);
						break;
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

				imgViewer.setImageBitmap(bitmap);

			}

		}
			break;
		case SELECTED_PICTURE_IMAGE_VIEWER: {
			if (resultCode == RESULT_OK && data != null) {
				// The content URI is turned into a file path through the MediaStore DATA column; a
				// null path stops the branch and keeps the old image, although cancel has already
				// been made visible.
				Uri selectedImage = data.getData();
				isCancelBtnRequired = true;
				setCancelButtonVisibility(isCancelBtnRequired);
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);

				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);

				String picturePath = cursor.getString(columnIndex);

				cursor.close();
				if (picturePath == null) {
					break;
				}
				int rotation = 0;
				try {
					ExifInterface exif = new ExifInterface(picturePath);
					rotation= exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED );

				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The same 900 by 900 decode as the camera paths, then rotation by the EXIF tag,
				// which is 0 when the file cannot be read.
				Bitmap actualBitmap = MobileUtil.decodeBitmapFromFile(picturePath, 900, 900);
				bitmap = MobileUtil.rotateBitmap(actualBitmap, rotation);
				imgViewer.setImageBitmap(bitmap);

			}

		}
			break;
		default:
			break;
		}

	}

	/**
	 * Both conversions scale by xdpi over the default density of 160, not by the density field;
	 * with xdpi 320 the factor is 2, so 170 dp becomes 340 px and back.
	 */
	private int pxToDp(int px) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return dp;
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		updateSizeInfo();
	}

	private void updateSizeInfo() {
		RelativeLayout parentLayout = (RelativeLayout) findViewById(R.id.imageViewActivityParent);
		height = parentLayout.getHeight();
	}

	/**
	 * Reads the framework status_bar_height dimension; when the resource is missing the identifier
	 * is 0 and the height counts as 0.
	 */
	private int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Reapplies the app's display metrics, resizes the gallery and camera labels only when the
	 * system font scale changed, and always recomputes the image height cap because the screen
	 * height can change with rotation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		MobileUtil.changeDisplayMetricsForConfiguration(this, newConfig);
		float currentDeviceFontScale = android.provider.Settings.System.getFloat(getContentResolver(), Settings.System.FONT_SCALE, 1);
		if (currentDeviceFontScale != activityFontScale) {
			activityFontScale = currentDeviceFontScale;
			MobileUtil.changeDisplayMetricsForConfiguration(ImageViewerForFileUploadActivity.this, getResources().getConfiguration());
			ProximaNovaTextView textViewGallery = (ProximaNovaTextView) findViewById(R.id.textViewGallery);
			ProximaNovaTextView textViewCamera = (ProximaNovaTextView) findViewById(R.id.textViewCamera);
			if(textViewGallery != null && textViewCamera != null)
			{
				textViewGallery.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.camera_or_galery_size));
				textViewCamera.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.camera_or_galery_size));
			}
		}

		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		int stausBarHeight = getStatusBarHeight();
		int heightInPixel = displaymetrics.heightPixels;
		int pxOfActionBarAndButtonLayout = dpToPx(170);
		imgViewer.setMaxHeight(heightInPixel - (pxOfActionBarAndButtonLayout + stausBarHeight));
		
		
	}

	public void storeCameraDetails(Intent intent, int cameraRequestCode) {
		this.cameraIntent = intent;
		this.cameraRequestCode = cameraRequestCode;
	}

	/**
	 * Only request code 100 with a first-result grant launches the saved camera intent; a denial,
	 * empty results or any other code do nothing.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
		switch(requestCode)
		{
		case 100 :
		{
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivityForResult(cameraIntent, cameraRequestCode);
			}
			break;
		}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// When the app's configuration no longer matches the system's, for example after a font
		// scale change made while paused, the system configuration is replayed through
		// onConfigurationChanged.
		if(MobileUtil.isAppConfigurationDifferentFromSystem(this))
		{
			onConfigurationChanged(Resources.getSystem().getConfiguration());
		}
	}

	/**
	 * The toolbar layouts mirror the done and cancel menu actions; a null toolbar leaves
	 * cancelLayout null, which makes setCancelButtonVisibility do nothing.
	 */
	private void setListenerForToolbarButtons(Toolbar mToolbar) {
		if (mToolbar != null) {
			RelativeLayout doneLayout = (RelativeLayout) mToolbar.findViewById(R.id.doneActionLayout);
			cancelLayout = (RelativeLayout) mToolbar.findViewById(R.id.backCancelActionLayout);
			ProximaNovaTextView view = (ProximaNovaTextView) cancelLayout.findViewById(R.id.backCancelActionTextView);
			doneLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();

					intent.putExtra("PICTURE_PATH", getIntent().getExtras().getString("PICTURE_PATH"));
					// This flag is true after any gallery or system-camera replacement, letting
					// the caller tell a replaced image from an unchanged one.
					intent.putExtra("IS_IMAGE_SET_PROCESS", isCancelBtnRequired);

					MobileUtil.setUserObject("BITMAPIMAGE", bitmap);
					setResult(RESULT_OK, intent);
					finish();

				}
			});
			cancelLayout.setOnClickListener(new OnClickListener() {
			
				@Override
				public void onClick(View v) {
					{
						Intent intentcancel = new Intent();
						setResult(RESULT_CANCELED, intentcancel);
						
						finish();

					
					}

				}
			});
		}
	}
	
	/**
	 * INVISIBLE rather than GONE keeps the cancel area's space, so the toolbar layout does not
	 * shift when it is hidden.
	 */
	private void setCancelButtonVisibility(boolean isVisible)
	{
		if(cancelLayout!=null)
		{
			if(isVisible)
			{
				cancelLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				cancelLayout.setVisibility(View.INVISIBLE);
			}
			
		}
	}
	
	/**
	 * Switching between offline and online mode has no effect on this screen.
	 */
	@Override
	protected void onToggleOfflineAndOnlineMode(boolean isOfflineSet, boolean isNetworkAvailable) {
		
	}
	
	@Override
	public void onBackPressed()
	{
		// Cancelling an unfinished download means AsyncTask will not call onPostExecute, so the
		// closing screen's view and the form cache are left alone.
		if(orgBitmapDownloadTask!=null && orgBitmapDownloadTask.getStatus() != AsyncTask.Status.FINISHED)//Returns the current status of this task ie., PENDING, FINISHED, RUNNING 
		{
			orgBitmapDownloadTask.cancel(true);
		}
		super.onBackPressed();
	}
	
}
