/*
 * A full-screen camera screen that opens the front or back camera, lets the user shoot a photo or
 * pick one from the gallery, and returns the image path to the caller as the activity result.
 * onResume opens a camera and hands it to the CameraPreview. onPause releases it, so each resume
 * reopens one. A capture goes through optional auto focus, then the self-timer or an immediate
 * shot. The rotation computed by the orientation listener is applied just before each shot. The
 * picture callback writes the JPEG and finishes with RESULT_OK. The isSafeToTakePicture and
 * isCapturing flags gate every takePicture call.
 */
package com.zoho.creator.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Also listens to the orientation sensor, to classify the device pose into one of the
 * ORIENTATION_* codes that is returned with the photo.
 */
public class CameraActivity extends Activity implements SensorEventListener {

	// Intent extras keys
	public static final String IMAGE_FILE_PATH = "CAPTURED_IMAGE_FILE_PATH";
	public static final String CAMERA_FACING = "CAMERA_FACING";
	public static final String CAMERA_ORIENTATION = "CAMERA_ORIENTATION";
	public static final String IS_FROM_CAMERA = "IS_FROM_CAMERA";

	/**
	 * Static, so it is shared by all instances. It stays -1 until the first onResume has chosen a
	 * camera, and getCurrentCameraFacing exposes it.
	 */
	private static int currentCameraFacing = -1;

	private RelativeLayout titleLayout;
	private ProximaNovaTextView titleTextView;
	private ProximaNovaTextView timerTextView;
	private View capture;
	private View borderView;
	private RelativeLayout switchCamera;
	private RelativeLayout footerlLayout;
	private RelativeLayout gallery;
	private RelativeLayout flashIconLayout;
	private FrameLayout mainLayout;

	private Camera mCamera;
	private CameraPreview mPreview;
	private CameraAutoFocusView drawingView;
	private Camera.PictureCallback mPicture;
	private Camera.ShutterCallback shutterCallback;
	private boolean isCameraFacingFront = false;
	private boolean isCapturing = false;
	private String fieldId;

	private String compDisplayName;

	private CountDownTimer countDownTimer;
	/**
	 * Static self-timer length in seconds: 3 when the IS_SELF_TIMER_ENABLED extra is true,
	 * otherwise 0. initialize sets it.
	 */
	private static int timer = 0;
	private boolean isTimerEnabled;
	private View timerView;

	private int defaultCamer = 0;
	private boolean isCameraSwitchEnabled;
	private boolean isImageFromGalleryEnabled;

	// Camera ids and gallery request code
	public static final int SECONDARY_CAMERA = 1;
	public static final int PRIMARY_CAMERA = 0;
	public static final int SELECTED_PICTURE = 1;

	/**
	 * Holds one of ORIENTATION_PORTRAIT, ORIENTATION_LANDSCAP_LEFT or ORIENTATION_LANDSCAP_RIGHT
	 * once the first sensor event arrives. It stays -1 before that.
	 */
	int cameraOrientation = -1;
	public static final int ORIENTATION_PORTRAIT = 100;
	public static final int ORIENTATION_LANDSCAP_LEFT = 101;
	public static final int ORIENTATION_LANDSCAP_RIGHT = 102;

	private boolean isOnLoadCall = false;

	private boolean isFlashOn = false;
	private Context myContext;
	private Sensor mySensor;

	private SensorManager sensorManager;
	private AlphaAnimation blinkanimation;
	/**
	 * Every takePicture call requires this to be true and clears it right after. In this class it
	 * becomes true again only through the flash helpers, a picture callback that had no file or
	 * data, or setSafeToTakePicture.
	 */
	private boolean isSafeToTakePicture = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Start app from splash Activity if its killed or
		// terminated while running in background
		if (!MobileUtil.startAppFromSplashIfAppKilled(this))
		{
			setContentView(R.layout.activity_camera);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			myContext = this;

			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			mySensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);

			initialize();

			// Keeps camRotation up to date so that setcameraRotation can stamp the JPEG with the
			// right rotation. The camera searches inside also rewrite isCameraFacingFront and
			// cameraFacing on every event.
			myOrientationEventListener = new OrientationEventListener(this,
					SensorManager.SENSOR_DELAY_NORMAL) {
				@Override
				public void onOrientationChanged(int orientation) {
					if (orientation == ORIENTATION_UNKNOWN)
						return;

					android.hardware.Camera.CameraInfo camInfo = new android.hardware.Camera.CameraInfo();
					int cameraId = -1;
					if (isCameraFacingFront) {
						cameraId = findFrontFacingCamera();
					} else {
						cameraId = findBackFacingCamera();
					}
					android.hardware.Camera.getCameraInfo(cameraId, camInfo);
					// Snaps the raw angle to the nearest multiple of 90 through integer division.
					// For example 100 becomes 145/90*90 = 90, and 350 becomes 395/90*90 = 360.
					orientation = (orientation + 45) / 90 * 90;

					// The front camera is mirrored, so the device angle is subtracted instead of
					// added. With a sensor orientation of 270 and a device angle of 90, front
					// gives (270-90+360)%360 = 180, while a back camera at 90 gives (90+90)%360 =
					// 180.
					if (camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
						camRotation = (camInfo.orientation - orientation + 360) % 360;
					} else { 
						camRotation = (camInfo.orientation + orientation) % 360;
					}
				}
			};

			if (myOrientationEventListener.canDetectOrientation()) {
				myOrientationEventListener.enable();
			}
		}
	}

	OrientationEventListener myOrientationEventListener;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (myOrientationEventListener != null) {
			myOrientationEventListener.disable();
		}
	};

	/**
	 * Written by the orientation listener and read only in setcameraRotation.
	 */
	int camRotation = 0;

	/**
	 * Called right before each takePicture. It applies camRotation and picks the supported picture
	 * size with the largest width; on equal widths the strict comparison keeps the first one
	 * listed.
	 */
	private void setcameraRotation() {
		Camera.Parameters mParameters = mCamera.getParameters();
		mParameters.setRotation(camRotation);

		Camera.Size defaultSize = mParameters.getPictureSize();
		try {
			List<Camera.Size> supportedPictureSizeList = mParameters.getSupportedPictureSizes();
			if (supportedPictureSizeList != null && supportedPictureSizeList.size() > 0) {
				Camera.Size result = null;
				int position = 0;
				int currentwidth = 0;
				for (int i = 0; i < supportedPictureSizeList.size(); i++) {
					result = supportedPictureSizeList.get(i);

					if (result.width > currentwidth) {
						currentwidth = result.width;
						position = i;
					}
				}
				Camera.Size selectedSize = supportedPictureSizeList.get(position);
				mParameters.setPictureSize(selectedSize.width,
						selectedSize.height);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to the size that was active before the search, so setParameters below
			// still gets a valid size.
			mParameters.setPictureSize(defaultSize.width, defaultSize.height);
		}

		mCamera.setParameters(mParameters);
	}

	public boolean isCameraFacingFront() {
		return isCameraFacingFront;
	}

	/**
	 * Returns -1 when no front camera exists, and then leaves isCameraFacingFront and cameraFacing
	 * untouched. On a match it also sets both of them, so calling it changes state and does more
	 * than query.
	 */
	private int findFrontFacingCamera() {
		int cameraId = -1;
		// Search for the front facing camera
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				cameraId = i;
				isCameraFacingFront = true;
				cameraFacing = info.facing;
				break;
			}
		}
		return cameraId;
	}

	private int findBackFacingCamera() {
		int cameraId = -1;
		// Search for the back facing camera
		int numberOfCameras = Camera.getNumberOfCameras();
		for (int i = 0; i < numberOfCameras; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				cameraId = i;
				isCameraFacingFront = false;
				cameraFacing = info.facing;
				break;
			}
		}
		return cameraId;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-arms the capture button after a return, for example from the gallery or a pause.
		isCapturing = false;

		if (sensorManager != null)
			sensorManager.registerListener(this, mySensor,
					SensorManager.SENSOR_DELAY_NORMAL);

		// Finish if the device has no camera
		if (!hasCamera(myContext)) {
			Toast toast = Toast.makeText(myContext,
					getResources().getString(R.string.form_mediafield_message_nocamera),
					Toast.LENGTH_LONG);
			toast.show();
			// Finish the activity.
			finish();
		}

		// The front-camera probe below also sets isCameraFacingFront to true. The back-camera
		// search that follows resets it, so the last successful search decides the facing.
		if (mCamera == null) {

			// Checking whether front facing camera is present.
			if (findFrontFacingCamera() < 0) {
				Toast.makeText(this,
						getResources().getString(R.string.form_mediafield_message_nofrontcamera),
						Toast.LENGTH_LONG).show();
				switchCamera.setVisibility(View.GONE);
			}
			int cameraIndex = -1;

			// DEFAULT_CAMERA 0 prefers the back camera and falls back to the front. A value of 1
			// wants only the front camera. Any other value leaves cameraIndex at -1.
			if (defaultCamer == PRIMARY_CAMERA) {

				cameraIndex = findBackFacingCamera();

				if (cameraIndex == -1) {
					cameraIndex = findFrontFacingCamera();
				}

			} else if (defaultCamer == SECONDARY_CAMERA) {

				cameraIndex = findFrontFacingCamera();

				if (cameraIndex == -1) {
					Toast.makeText(this,
							getResources().getString(
									R.string.form_mediafield_message_nofrontcamera),
							Toast.LENGTH_LONG).show();
				}
			}
            // Records the facing of the camera found, also after a fallback.
            currentCameraFacing = cameraFacing;
			
			try
			{
				// A failure to open, for example when another app holds the camera, ends the
				// activity with RESULT_CANCELED.
				mCamera = Camera.open(cameraIndex);
			}
			catch (Exception e)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
			// The callbacks are rebuilt on each open so that they work with the current mCamera
			// field.
			mPicture = getPictureCallback();
			shutterCallback = getShutterCallBack();
			mPreview.refreshCamera(mCamera);
		}
	}

	/**
	 * Reads the launch extras once, builds the preview and wires the buttons. It must run before
	 * onResume, which uses mPreview and switchCamera.
	 */
	public void initialize() {
		mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
		Intent intent = getIntent();
		if (intent.hasExtra("FIELD_ID")) {
			fieldId = intent.getExtras().getString("FIELD_ID");
		}

		if (intent.hasExtra("DEFAULT_CAMERA")) {
			defaultCamer = intent.getIntExtra("DEFAULT_CAMERA", PRIMARY_CAMERA);
		}

		if (intent.hasExtra("IS_CAMEAR_SWITCHING_ALLOWED")) {
			isCameraSwitchEnabled = intent.getBooleanExtra(
					"IS_CAMEAR_SWITCHING_ALLOWED", false);
		}

		if (intent.hasExtra("IS_IMG_FROM_GALLERY_ALLOWED")) {
			isImageFromGalleryEnabled = intent.getBooleanExtra(
					"IS_IMG_FROM_GALLERY_ALLOWED", false);
		}

		if (intent.hasExtra("IS_SELF_TIMER_ENABLED")) {
			isTimerEnabled = intent
					.getBooleanExtra("IS_SELF_TIMER_ENABLED", false);
		}

		if (intent.hasExtra("COMPONENT_DISP_NAME")) {
			compDisplayName = intent.getExtras().getString(
					"COMPONENT_DISP_NAME");
		}

		if (intent.hasExtra("IS_ONLOAD_CALL")) {
			isOnLoadCall = intent.getExtras().getBoolean("IS_ONLOAD_CALL");
		}

		// Must be set before countDownTimer is built below, because the timer length is fixed when
		// it is constructed.
		if (isTimerEnabled) {
			timer = 3;
		} else {
			timer = 0;
		}

		// Create our Preview view and set it as the content of our activity.
		LinearLayout preview = (LinearLayout) findViewById(R.id.camera_preview);
		// mCamera is still null at this point. The opened camera reaches the preview later through
		// refreshCamera in onResume or chooseCamera.
		mPreview = new CameraPreview(myContext, mCamera);
		preview.addView(mPreview);

		titleTextView = (ProximaNovaTextView) findViewById(R.id.titleTextView);
		timerTextView = (ProximaNovaTextView) findViewById(R.id.timerTextView);
		timerView = findViewById(R.id.selfTimerView);
		capture = findViewById(R.id.cameraShutter);
		capture.setOnClickListener(captureListener);

		switchCamera = (RelativeLayout) findViewById(R.id.cameraSwitchIconLayout);
		switchCamera.setOnClickListener(switchCameraListener);

		drawingView = (CameraAutoFocusView) findViewById(R.id.drawingView);
		mPreview.setDrawingView(drawingView);
		borderView = (View) findViewById(R.id.borderView);

		flashIconLayout = (RelativeLayout) findViewById(R.id.flashIconLayout);

		gallery = (RelativeLayout) findViewById(R.id.albumIconLayout);
		gallery.setOnClickListener(galleryListener);

		footerlLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		// Consumes clicks on the footer
		footerlLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
		// Consumes clicks on the title bar
		titleLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		titleTextView.setText(compDisplayName);

		// Hiding the switch camera icon if camera switching is not allowed
		if (!isCameraSwitchEnabled) {
			switchCamera.setVisibility(View.GONE);
		} else {
			switchCamera.setVisibility(View.VISIBLE);
		}

		// Hiding the gallery icon if image from gallery is not allowed
		if (!isImageFromGalleryEnabled) {
			gallery.setVisibility(View.GONE);
		} else {
			gallery.setVisibility(View.VISIBLE);
		}

		// check for flash support
		boolean hasFlash = getApplicationContext().getPackageManager()
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

		if (hasFlash)
			flashIconLayout.setVisibility(View.VISIBLE);
		else
			flashIconLayout.setVisibility(View.GONE);

		final ProximaNovaTextView flashIconImageView = (ProximaNovaTextView) findViewById(R.id.flashIconImageView);

		// Toggles torch mode. Capture is blocked during the toggle and allowed again only if a
		// camera was open to take the new mode.
		flashIconLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isSafeToTakePicture = false;
				if (isFlashOn) {
					isFlashOn = false;
					turnOffFlash();
					flashIconImageView.setText(getString(R.string.icon_flash_on));
				} else {
					isFlashOn = true;
					turnOnFlash();
					flashIconImageView.setText(getString(R.string.icon_flash_off));
				}
			}
		});

		// Runs for timer + 2 seconds and ticks once per second. With timer 3 it lasts 5000 ms, so
		// a first tick with about 4999 ms left shows 4999/1000-1 = 3.
		countDownTimer = new CountDownTimer((timer + 2) * 1000, 1000) {
			public void onTick(long millisUntilFinished) {
				timerTextView.setText(String.valueOf((millisUntilFinished / 1000) - 1));

				// The tick with 1 whole second left ends the visible countdown and fires the shot.
				// onFinish does nothing, so the shot happens here and not at the end of the
				// countdown.
				if ((millisUntilFinished / 1000) == 1) {
					timerTextView.setVisibility(View.GONE);
					timerView.setVisibility(View.GONE);

					if (mCamera == null) {
						return;
					}
					setcameraRotation();
					try {
						if (isSafeToTakePicture) {
							mCamera.takePicture(shutterCallback, null, mPicture);
							isSafeToTakePicture = false;
						}
					}
					catch (Exception e) {
						Toast.makeText(
										getApplicationContext(),
										getResources().getString( R.string.form_error_failedtotakephoto),
										Toast.LENGTH_SHORT).show();
						setResult(RESULT_CANCELED);
						finish();
						MobileUtil.addJAnalyticsNonFatalException("Failed to take picture on timer", e);
					}
				}
			}

			public void onFinish() {
			}
		}
		;
	}
	
	/**
	 * Expects the previous camera to be released already, as switchCameraListener does. It opens
	 * the opposite facing and leaves the current state unchanged if that facing is not found.
	 */
	public void chooseCamera() {
		// if the front facing camera is in use, switch to the back one
		if (isCameraFacingFront) {
			int cameraId = findBackFacingCamera();
			if (cameraId >= 0) {
				currentCameraFacing = PRIMARY_CAMERA;
				// open the backFacingCamera
				// set a picture callback
				// refresh the preview
				mCamera = Camera.open(cameraId);
				mCamera.getParameters();
				mPicture = getPictureCallback();
				shutterCallback = getShutterCallBack();
				mPreview.refreshCamera(mCamera);
			}
		} else {
			int cameraId = findFrontFacingCamera();
			if (cameraId >= 0) {
				currentCameraFacing = SECONDARY_CAMERA;
				mCamera = Camera.open(cameraId);
				mCamera.getParameters();
				mPicture = getPictureCallback();
				shutterCallback = getShutterCallBack();
				mPreview.refreshCamera(mCamera);
			}
		}
	}

	/**
	 * Switching needs at least two cameras. With one, the click does nothing and the current
	 * camera stays open.
	 */
	View.OnClickListener switchCameraListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (Camera.getNumberOfCameras() > 1) {
				releaseCamera();
				chooseCamera();
			}
		}
	};

	View.OnClickListener captureListener = new View.OnClickListener() {
		@SuppressLint("NewApi") @Override
		public void onClick(View v) {
			// isCapturing blocks repeated taps until the next onResume, even though the photo path
			// may still be pending.
			if (!isCapturing && isSafeToTakePicture) {
				isCapturing = true;
				
				// When the preview already reports focus, or fixed infinity focus, the auto-focus
				// step is skipped.
				if (mPreview != null
						&& ( mPreview.isFocused()|| mPreview.isFocusInfinity()  )) {
					
					if (timer > 0) {
						timerTextView.setVisibility(View.VISIBLE);
						timerView.setVisibility(View.VISIBLE);
						countDownTimer.start();
					} else {
						setcameraRotation();
						try {
							if (isSafeToTakePicture) {
								mCamera.takePicture(shutterCallback, null, mPicture);
								isSafeToTakePicture = false;
							}
						} catch (Exception e) {
							Toast.makeText(
											getApplicationContext(),
											getResources().getString( R.string.form_error_failedtotakephoto),
											Toast.LENGTH_SHORT).show();
							setResult(RESULT_CANCELED);
							finish();
							MobileUtil.addJAnalyticsNonFatalException("Failed to take picture After focused", e);
						}
					}
				}// Not focused yet: auto focus first, then take the photo
				else {
					// Show the focus area at the center of the preview window
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					// Centers a 200 by 200 focus box on the display. On a 1080x1920 screen this
					// gives the rect (440, 860, 640, 1060).
					int tapX = display.getWidth() / 2;
					int tapY = display.getHeight() / 2;
					int left = tapX - 100;
					int top = tapY - 100;
					int right = tapX + 100;
					int bottom = tapY + 100;
					Rect rect = new Rect(left, top, right, bottom);
					drawingView.setHaveTouch(true, rect);
					drawingView.invalidate();
					// Hide the focus rectangle after 1 second.
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							drawingView.setHaveTouch(false, new Rect(0, 0, 0,
									0));
							drawingView.invalidate();
						}
					}, 1000);

					// The shot is taken whether or not focus succeeded. The success flag is
					// ignored.
					mCamera.autoFocus(new Camera.AutoFocusCallback() {
						@Override
						public void onAutoFocus(boolean success, Camera camera) 
						{
							if (timer > 0)
							{
								timerTextView.setVisibility(View.VISIBLE);
								timerView.setVisibility(View.VISIBLE);
								countDownTimer.start();
							}
							else
							{
								setcameraRotation();
								
								try
								{
									if (isSafeToTakePicture)
									{
										mCamera.takePicture(shutterCallback, null, mPicture);
										isSafeToTakePicture = false;
									}
								}
								catch(Exception e)
								{
									Toast.makeText(
											getApplicationContext(),
											getResources().getString( R.string.form_error_failedtotakephoto),
											Toast.LENGTH_SHORT).show();

									setResult(RESULT_CANCELED);
									finish();
									MobileUtil.addJAnalyticsNonFatalException("Failed to take picture auto focus", e);
								}
							}

						}
					});
				}
			}

		}
	};
	
	/**
	 * The gallery opens only when MobileUtil reports the storage permission as granted. Otherwise
	 * the click ends there.
	 */
	View.OnClickListener galleryListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Check storage permission before opening the gallery
			boolean isStoragePermissionGranted = MobileUtil.checkAppPermission(CameraActivity.this, null, 103,
					200, true);

			if (isStoragePermissionGranted) {
				Intent i = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, SELECTED_PICTURE);
			}

		}
	};

	/**
	 * Releasing here sets mCamera to null, and onResume then reopens a camera.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		if (sensorManager != null)
			sensorManager.unregisterListener(this);

		releaseCamera();
	}

	private boolean hasCamera(Context context) {
		// check if the device has camera
		int numberOfCameras = Camera.getNumberOfCameras();
		return numberOfCameras != 0;
	}

	/**
	 * On success the callback ends the activity with the path, field id, facing, on-load flag and
	 * orientation code. A write error ends it with RESULT_CANCELED instead.
	 */
	private Camera.PictureCallback getPictureCallback() {
		Camera.PictureCallback picture = new Camera.PictureCallback() {

			@Override
			public void onPictureTaken(byte[] data, Camera camera) {

				// A null file means the storage folder could not be created. Together with null
				// data, this re-enables capture instead of finishing.
				File pictureFile = getOutputMediaFile(myContext);
				if(pictureFile != null && data != null)
				{
					FileOutputStream fos = null;
					// Write and open errors end the activity with RESULT_CANCELED.
					try
					{
						fos = new FileOutputStream(pictureFile);
						fos.write(data);
					}
					catch (FileNotFoundException e)
					{
						setResult(RESULT_CANCELED);
						finish();
						return;
					}
					catch (IOException e)
					{
						setResult(RESULT_CANCELED);
						finish();
						return;
					}
					finally {
						try
						{
							if (fos != null)
							{
								fos.close();
							}
						}
						catch (IOException e)
						{
							e.printStackTrace();
						}
					}
					
					// CAMERA_FACING carries the static cameraFacing, that is
					// CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1).
					Intent i = new Intent();
					i.putExtra(CameraActivity.IMAGE_FILE_PATH, pictureFile.getAbsolutePath());
					i.putExtra("FIELD_ID", fieldId);
					i.putExtra(CAMERA_FACING, cameraFacing);
					i.putExtra("IS_ONLOAD_CALL", isOnLoadCall);
					i.putExtra(CAMERA_ORIENTATION, cameraOrientation);
					setResult(RESULT_OK, i);
					finish();
					// Refresh camera preview here
					mPreview.refreshCamera(mCamera);
					
				}
				else
				{
					isSafeToTakePicture = true;
				}
			}
		};
		return picture;
	}

	/**
	 * Flashes borderView for 150 ms when the shutter fires, as visual feedback.
	 */
	private Camera.ShutterCallback getShutterCallBack() {
		Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {

			@Override
			public void onShutter() {

				borderView.setVisibility(View.VISIBLE);

				// To give blink effect to border.
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						borderView.setVisibility(View.GONE);

					}
				}, 150);

			}
		};

		return shutterCallback;
	}

	/**
	 * Names files IMG_yyyyMMdd_HHmmss.jpg. Two shots within the same second get the same name, and
	 * FileOutputStream then replaces the earlier file.
	 */
	private static File getOutputMediaFile(Context myContext)
	{
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		File image_file_path = new File(Environment.getExternalStorageDirectory()
				+ MobileUtil.getOriginalImageStorageLocation(myContext));

		// Create the storage directory if it does not exist
		if (!image_file_path.exists() && !image_file_path.mkdirs())
		{
			return null;
		}
		
		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		// Only a File object is built here. The file itself is created when the picture callback
		// opens its stream.
		File mediaFile = new File(image_file_path.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");

		return mediaFile;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// resultCode is not examined. Only a non-null data intent for the gallery request is
		// handled.
		if (requestCode == SELECTED_PICTURE && data != null)
		{
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			if (cursor == null) {
				return;
			}
			String picturePath = null;
			try {
				// An empty cursor returns without a result, and the finally block still closes the
				// cursor.
				if (!cursor.moveToFirst()) {
					return;
				}
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
			} finally {
				cursor.close();
			}
			
			Intent i = new Intent();
			i.putExtra(CameraActivity.IMAGE_FILE_PATH, picturePath);
			i.putExtra("FIELD_ID", fieldId);
			// IS_FROM_CAMERA is set to true on this gallery path. The camera result path sets
			// CAMERA_FACING and CAMERA_ORIENTATION instead.
			i.putExtra(CameraActivity.IS_FROM_CAMERA, true);
			i.putExtra("IS_ONLOAD_CALL", isOnLoadCall);
			setResult(RESULT_OK, i);
			finish();
		}
	}

	/**
	 * Clears the field after release, so later null checks such as those in the flash helpers and
	 * onResume treat the camera as closed.
	 */
	private void releaseCamera() {
		// Release the camera if a camera exists
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	@Override
	public void onBackPressed() {
		// For an on-load launch the caller receives RESULT_FIRST_USER with an empty path and the
		// field id.
		if (isOnLoadCall) {
			Intent i = new Intent();
			i.putExtra(CameraActivity.IMAGE_FILE_PATH, "");
			i.putExtra("FIELD_ID", fieldId);
			setResult(RESULT_FIRST_USER, i);
			finish();
		}
		super.onBackPressed();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			float orientation = 0;
			// Uses pitch (values[1]) or roll (values[2]) of TYPE_ORIENTATION, negated as needed,
			// so that one tilt value is measured against the current screen rotation.
			switch (getWindowManager().getDefaultDisplay().getRotation()) {
				// Device in normal orientation
				case Surface.ROTATION_0 :
					orientation = event.values[2];
					break;
		
				// Device oriented 90 degress counterclockwise (landscape left)
				case Surface.ROTATION_90 :
					orientation = event.values[1];
					break;
		
				// Device upside down
				case Surface.ROTATION_180 :
					orientation = -event.values[2];
					break;
		
				// Device oriented 90 degress clockwise (landscape right)
				case Surface.ROTATION_270 :
					orientation = -event.values[1];
					break;
			}
		
			// Tilts strictly between -45 and 45 are portrait. For example -60 gives LANDSCAP_RIGHT
			// and 60 gives LANDSCAP_LEFT, while exactly ±45 reaches the final else and is
			// portrait.
			if (orientation < 45 && orientation > -45) {
				// Portrait
				if (cameraOrientation != ORIENTATION_PORTRAIT) {
					cameraOrientation = ORIENTATION_PORTRAIT;
				}
			}
			else if (orientation < -45) {
				// We inverted landscape
				if (cameraOrientation != ORIENTATION_LANDSCAP_RIGHT) {
					cameraOrientation = ORIENTATION_LANDSCAP_RIGHT;
				}
			}
			else if (orientation > 45) {
				// Landscape
				if (cameraOrientation != ORIENTATION_LANDSCAP_LEFT) {
					cameraOrientation = ORIENTATION_LANDSCAP_LEFT;
				}
			}
			else {
				// Exactly on the boundary: treated as portrait
				cameraOrientation = ORIENTATION_PORTRAIT;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * Written by the camera search methods and read when the result intent is built.
	 */
	private static int cameraFacing = PRIMARY_CAMERA;

	/**
	 * Gets the current camera facing.
	 */
	public static int getCurrentCameraFacing() {
		return currentCameraFacing;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);
	}
	
	/**
	 * Restarts the preview after the mode change and re-enables capture. With no camera open it
	 * does nothing, and capture stays blocked.
	 */
	private void turnOnFlash() {
		if (mCamera != null) {
			Camera.Parameters p = mCamera.getParameters();
			p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			mCamera.setParameters(p);
			mCamera.startPreview();
			isSafeToTakePicture = true;
		}
	}

	private void turnOffFlash() {
		if (mCamera != null) {
			Camera.Parameters p = mCamera.getParameters();
			p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(p);
			mCamera.startPreview();
			isSafeToTakePicture = true;
		}
	}
	
	public boolean isSafeToTakePicture()
	{
		return isSafeToTakePicture;
	}

	/**
	 * Lets other code reopen the capture gate, which every takePicture call in this class checks.
	 */
	public void setSafeToTakePicture(boolean value)
	{
		isSafeToTakePicture = value;
	}
}
