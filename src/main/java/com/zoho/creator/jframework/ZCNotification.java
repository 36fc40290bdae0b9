/*
 * Carries one in-app notification: the type code, message, title and timestamp from the
 * constructor, plus application, component, record and URL details filled in through setters. It
 * implements Android Parcelable: writeToParcel and the Parcel constructor flatten and rebuild it
 * field by field in one fixed order. CREATOR is the hook Android uses to rebuild single instances
 * and arrays. The short constants list the values expected in notificationType, componentType and
 * notificationDisplayType.
 */
package com.zoho.creator.jframework;

import android.os.Parcel;
import android.os.Parcelable;

public class ZCNotification implements Parcelable {

	/**
	 * Values for notificationType; the field starts at 1, which is TYPE_RECORD.
	 */
	public static final short TYPE_RECORD = 1;
	public static final short TYPE_COMPONENT_SHARED = 2;
	public static final short TYPE_ANNOUNCEMENT = 3;
	public static final short TYPE_SUBSCRIPTION_PLAN_RECURRING_FAILURE = 4;
	public static final short TYPE_CUSTOM_MESSAGE = 5;
	public static final short TYPE_RATE_US = 6;
	/**
	 * Values for componentType, which starts at COMPONENT_TYPE_FORM.
	 */
	public static final short COMPONENT_TYPE_FORM = 2;
	public static final short COMPONENT_TYPE_REPORT = 3;
	public static final short COMPONENT_TYPE_HTML_PAGE = 4;
	
	/**
	 * Values for notificationDisplayType, which starts at 1, DISPLAYTYPE_SHOW_NOTIFICATION.
	 */
	public static final short DISPLAYTYPE_SHOW_NOTIFICATION = 1;
	public static final short DISPLAYTYPE_HIDE_NOTIFICATION_AND_DISPLAY_MESSAGE_LATER = 2;

	private short notificationType = 1;
	private short notificationDisplayType = 1;
	private String rfID = "";
	private String appOwnerName = "";
	private String notificationMessage = "";
	private String title = "";
	private String timeStamp = "";
	private String applicationType = null;
	private String appId = null;
	private String appLinkName = null;
	private int themeColor = 1;
	private String compLinkName = null;
	private short componentType = COMPONENT_TYPE_FORM;
	private String appDisplayName = null;
	private String recordId = null;
	private String viewLinkName = null;
	private String formLinkName = null;
	private String urlToLoad = null;
	private String customMessage = null;
	private String sharedBy = null;
	/**
	 * Package-private, so only framework code builds notifications; app and link details stay null
	 * until their setters run.
	 */
	ZCNotification(String rfID, String appOwnerName, String notificationMessage, String title, String timeStamp,
			short notificationType) {
		this.rfID = rfID;
		this.appOwnerName = appOwnerName;
		this.notificationMessage = notificationMessage;
		this.title = title;
		this.timeStamp = timeStamp;
		this.notificationType = notificationType;
	}

	@Override
	public String toString() {
		// Joins title, message and timestamp with colons; a null part prints as "null".
		return (title + ":" + notificationMessage + ":" + timeStamp);
	}

	public String getRfID() {
		return rfID;
	}

	public String getAppOwnerName() {
		return appOwnerName;
	}

	public String getNotificationMessage() {
		return notificationMessage;
	}

	public String getTitle() {
		return title;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setAppLinkName(String appLinkName) {
		this.appLinkName = appLinkName;
	}

	public void setCompLinkName(String compLinkName) {
		this.compLinkName = compLinkName;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppDisplayName(String appDisplayName) {
		this.appDisplayName = appDisplayName;
	}

	public void setViewLinkName(String viewLinkName) {
		this.viewLinkName = viewLinkName;
	}

	public void setFormLinkName(String formLinkName) {
		this.formLinkName = formLinkName;
	}

	public short getNotificationType() {
		return notificationType;
	}

	public String getAppId() {
		return appId;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public String getAppLinkName() {
		return appLinkName;
	}

	public String getCompLinkName() {
		return compLinkName;
	}

	public String getFormLinkName() {
		return formLinkName;
	}

	public String getViewLinkName() {
		return viewLinkName;
	}

	public String getAppDisplayName() {
		return appDisplayName;
	}

	public String getRecordId() {
		return recordId;
	}

	public int getThemeColor() {
		return themeColor;
	}

	public void setThemeColor(int themeColor) {
		this.themeColor = themeColor;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them, because a Parcel has no field
	 * names. Swapping two reads, or adding a field on only one side, shifts every later value into
	 * the wrong field. The type is written as an int and narrowed back to a short here.
	 */
	ZCNotification(Parcel in) {
		notificationType = (short) in.readInt();
		rfID = in.readString();
		appOwnerName = in.readString();
		notificationMessage = in.readString();
		title = in.readString();
		timeStamp = in.readString();
		applicationType = in.readString();
		appId = in.readString();
		appLinkName = in.readString();
		themeColor = in.readInt();
		compLinkName = in.readString();
		appDisplayName = in.readString();
		recordId = in.readString();
		viewLinkName = in.readString();
		formLinkName = in.readString();
		sharedBy = in.readString();
		urlToLoad = in.readString();
	}

	@Override
	public int describeContents() {
		// Returns 0 because nothing written to the parcel is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(notificationType);
		parcel.writeString(rfID);
		parcel.writeString(appOwnerName);
		parcel.writeString(notificationMessage);
		parcel.writeString(title);
		parcel.writeString(timeStamp);
		parcel.writeString(applicationType);
		parcel.writeString(appId);
		parcel.writeString(appLinkName);
		parcel.writeInt(themeColor);
		parcel.writeString(compLinkName);
		parcel.writeString(appDisplayName);
		parcel.writeString(recordId);
		parcel.writeString(viewLinkName);
		parcel.writeString(formLinkName);
		parcel.writeString(sharedBy);
		parcel.writeString(urlToLoad);
	}

	/**
	 * Android looks up this public static field by name to unmarshal the class; createFromParcel
	 * delegates to the Parcel constructor.
	 */
	public static final Parcelable.Creator<ZCNotification> CREATOR = new Parcelable.Creator<ZCNotification>() {

		@Override
		public ZCNotification createFromParcel(Parcel in) {
			return new ZCNotification(in);
		}

		@Override
		public ZCNotification[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcelable array handling
			// expects.
			return new ZCNotification[size];
		}
	};

	public void setUrlToLoad(String urlToLoad) {
		this.urlToLoad = urlToLoad;
	}

	public String getUrlToLoad() {
		return urlToLoad;
	}

	public void setComponentType(short componentType) {
		this.componentType = componentType;
	}

	public short getComponentType() {
		return componentType;
	}

	public void setCustomMessage(String customMessage) {
		this.customMessage = customMessage;
	}
	
	public String getCustomMessage() {
		return customMessage;
	}

	public void setNotificationDisplayType(short notificationDisplayType) {
		this.notificationDisplayType = notificationDisplayType;		
	}
	
	public short getNotificationDisplayType() {
		return notificationDisplayType;
	}
}
