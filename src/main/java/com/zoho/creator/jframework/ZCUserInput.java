/*
 * Holds the settings for a camera-based scan input. The three code and manual-entry flags are
 * fixed at construction. The camera, preview, timer and gallery options start at false or 0 and
 * are filled in later through package-private setters. Only setSubmitAfterScan is public, so other
 * packages can read every option but change just that one.
 */
package com.zoho.creator.jframework;

public class ZCUserInput 
{
	/**
	 * These are the values meant for defaultCamera; an unset int is 0, so an input whose camera
	 * was never set reports PRIMARY_CAMERA.
	 */
	public static final int PRIMARY_CAMERA=0;
	public static final int SECONDARY_CAMERA=1;
	
	private boolean isShowOnLoad;
	private int preViewDuration;	
	private int defaultCamera;	
	private boolean isCameraSwitchAllowed;
	private boolean isImageFromGalleryAllowed;
	private boolean isTimerEnabled;
	private boolean isPreViewEnabled;
	private boolean isPreViewTimerEnabled;
	private boolean isSubmitAfterScan;
	private boolean isManualEntryDisabled;
	private boolean isBarCode;
	private boolean isQRCode;

	/**
	 * Package-private, so instances are created only from code in this package.
	 */
	ZCUserInput(boolean isManualEntryDisabled,boolean isBarCode,boolean isQRCode)
	{
		this.isManualEntryDisabled=isManualEntryDisabled;
		this.isBarCode=isBarCode;
		this.isQRCode=isQRCode;
	}
	
	public boolean isManualEntryDisabled()
	{
		return this.isManualEntryDisabled;
	}
	public boolean isBarCode()
	{
		return this.isBarCode;
	}
	public boolean isQRCode()
	{
		return this.isQRCode;
	}

	public boolean isShowOnLoad()
	{
		return this.isShowOnLoad;
	}
	public int getPreViewDuration()
	{
		return this.preViewDuration;
	}
	public int getDefaultCamera()
	{
		return this.defaultCamera;
	}
	public boolean isCameraSwitchAllowed()
	{
		return this.isCameraSwitchAllowed;
	}
	public boolean isImageFromGalleryAllowed()
	{
		return this.isImageFromGalleryAllowed;
	}
	public boolean isTimerEnabled()
	{
		return this.isTimerEnabled;
	}
	public boolean isPreViewEnabled()
	{
		return this.isPreViewEnabled;
	}
	public boolean isPreViewTimerEnabled()
	{
		return this.isPreViewTimerEnabled;
	}
	public boolean isSubmitAfterScan()
	{
		return this.isSubmitAfterScan;
	}
	public void setSubmitAfterScan(boolean isSubmitAfterScan)
	{
		this.isSubmitAfterScan=isSubmitAfterScan;
	}

	void setIsShowOnLoad(boolean isShowOnLoad)
	{
		this.isShowOnLoad=isShowOnLoad;
	}
	/**
	 * No range check is applied, so zero or negative durations are stored as given.
	 */
	void setPreViewDuration(int preViewDuration)
	{
		this.preViewDuration=preViewDuration;
	}
	void setDefaultCamera(int defaultCamera)
	{
		this.defaultCamera=defaultCamera;
	}
	/**
	 * Sets the flag that isCameraSwitchAllowed reads back, even though the setter name differs.
	 */
	void setIsSwitchCamera(boolean isCameraSwitchAllowed)
	{
		this.isCameraSwitchAllowed=isCameraSwitchAllowed;
	}
	void setIsImageFromGalleryAllowed(boolean isImageFromGalleryAllowed)
	{
		this.isImageFromGalleryAllowed=isImageFromGalleryAllowed;
	}
	void setIsTimerEnabled(boolean isTimerEnabled)
	{
		this.isTimerEnabled=isTimerEnabled;
	}
	void setIsPreViewEnabled(boolean isPreViewEnabled)
	{
		this.isPreViewEnabled=isPreViewEnabled;
	}
	void setIsPreViewTimerEnabled(boolean isPreViewTimerEnabled)
	{
		this.isPreViewTimerEnabled=isPreViewTimerEnabled;
	}

}
