package com.zoho.janalytics;

import android.hardware.SensorManager;

import com.zoho.jcoreengine.EngineFailure;

/**
 * Static facade over the shake detector; the setters and switches act only once
 * EngineImpl.mShakeDetector exists, otherwise they are silent no-ops.
 */
public class ShakeForFeedback {

	/**
	 * Initialize the shake for feedback ad-hoc of janalytics
	 */
	public static void init() throws Exception{

			// Any exception from the engine is rethrown as EngineFailure; a null engine is skipped
			// without error.
			try {
				if (Singleton.engine != null) {
					Singleton.engine.shakeDetectorInitialization();
				}
			}//Called after initialization only
			catch (Exception e) {
				throw new EngineFailure("Make sure you have initialized janlytics");
			}

	}

	/**
	 * Sets the acceleration threshold used to detect a shake.
	 */
	public static void setShakeThreshold(float value){
		// Before the detector exists the value is dropped, not stored for later, so call this
		// after init().
		if(EngineImpl.mShakeDetector != null) {
			ShakeDetector.thresholdForShake = value;
		}
	}

	/**
	 * Sets the number of shakes needed to trigger feedback.
	 */
	public static void setShakeCount(int value){
		// Same rule as the threshold: ignored until the detector has been created.
		if(EngineImpl.mShakeDetector != null) {
			ShakeDetector.shakeCount = value;
		}
	}

	/**
	 * Switch on shake for feedback
	 */
	public static void switchOn() {
		try {
		if (EngineImpl.mShakeDetector != null) {
				// The preference is written before registering, so a failed registration still
				// leaves the flag on and later start/resume callbacks register again.
				PrefWrapper.setData(true, "shake_to_feedback_new");
				EngineImpl.mSensorManager.registerListener(EngineImpl.mShakeDetector, EngineImpl.mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Switch off shake for feedback
	 */
	public static void switchOff() {
		try {
			PrefWrapper.setData(false, "shake_to_feedback_new");
			if (EngineImpl.mShakeDetector != null) {
				// Only this path guards the sensor manager; switchOn relies on the catch block
				// when it is null.
				if (EngineImpl.mSensorManager != null)
					EngineImpl.mSensorManager.unregisterListener(EngineImpl.mShakeDetector);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Called when shake for feedback is disabled
	 */
	public static void setOnDisableListener(ShakeForFeedbackOnDisableListener shakeForFeedbackOnDisableListener) {
		try {
			ConfigLoaders.setShakeForFeedbackOnDisableListener(shakeForFeedbackOnDisableListener);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Checks if the shake for feedback is in on mode or not
	 */
	public static Boolean isShakeForFeedbackOn() {
		// Falls back to false when the preference read throws.
		Boolean isShakeForFeedbackOn = false;
		try {
			isShakeForFeedbackOn = PrefWrapper.getData("shake_to_feedback_new");
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return isShakeForFeedbackOn;
	}

	/**
	* Opens the feedback page without shaking
	*/
	public static void openFeedback() {
		try{
			ShakeDialogModel sign=new ShakeDialogModel();
			// A null argument opens feedback without a captured screenshot.
			sign.feedback(null);
		}catch(Exception e){
			e.printStackTrace();
		}
	}






}
