/*
 * Holds one record of an application component the user opened: its app and component identifiers,
 * owner, type, access time, environment and optional type-specific info, all fixed at
 * construction. Only the offline flag can change afterwards. The time and date helpers turn the
 * stored timestamp into display strings: a 12-hour clock time, or a date in year-month-day or
 * day-month-year order. setComponentSpecificPropertiesInZCComponent copies the type-specific info
 * onto a component the caller passes in.
 */
package com.zoho.creator.a;

import com.zoho.creator.framework.model.ZCEnvironment;
import com.zoho.creator.framework.model.components.ComponentTypeSpecificInfo;
import com.zoho.creator.framework.model.components.ZCComponent;
import com.zoho.creator.framework.model.components.ZCComponentType;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AccessedComponents {
	private String applicationId;
	private String demoUserId;
	private String appName;
	private String appLinkName;
	private String componentId;
	private String componentName;
	private String componentLinkName;
	private String appOwner;
	private ZCComponentType componentType;
	private Timestamp timeStamp;
	private ComponentTypeSpecificInfo componentInfo;
	private ZCEnvironment currentEnvironment;

    /**
     * Changed only through setStoredOffline, and false for every newly built record.
     */
    private boolean isStoredOffline = false;

	/**
	 * Shared by both getDateValue overloads; the zero-padded year-month-day output sorts in time
	 * order when compared as plain text.
	 */
	private static final SimpleDateFormat DATE_FORMAT_FOR_DATE_VALUE_PARSING = new SimpleDateFormat("yyyy-MM-dd");

	public AccessedComponents(String applicationId, String applicationName,
							  String applicationLinkName, String componentId,
							  String componentName, String componentLinkName,
							  String applicationOwner, ZCComponentType componentType,
							  Timestamp timeStamp, ComponentTypeSpecificInfo componentInfo,
							  ZCEnvironment currentEnvironment, String demoUserId) {

		this.applicationId = applicationId;
		this.appName = applicationName;
		this.appLinkName = applicationLinkName;
		this.componentId = componentId;
		this.componentName = componentName;
		this.componentLinkName = componentLinkName;
		this.appOwner = applicationOwner;
		this.componentType = componentType;
		this.timeStamp = timeStamp;
		this.componentInfo = componentInfo;
		this.currentEnvironment = currentEnvironment;
		this.demoUserId = demoUserId;
	} 
	
	public String getApplicationId(){
		return applicationId;
	}
	public String getAppName(){
		return appName;
	}
	public String getAppLinkName(){
		return appLinkName;
	}
	public String getComponentId(){
		return componentId;
	}
	public String getComponentName(){
		return componentName;
	}
	public String getComponentLinkName(){
		return componentLinkName;
	}
	public String getAppOwner(){
		return appOwner;
	}
	public ZCComponentType getComponentType(){
		return componentType;
	}
	public Timestamp getTimeStamp(){
		return timeStamp;
	}
	/**
	 * Reads the hour from characters 11 to 13 of Date.toString(), whose default form puts HH:mm:ss
	 * there, then maps it to a 12-hour clock: 13 becomes 01 PM, 12 stays 12 PM and 0 becomes 12
	 * AM. The minutes come from characters 13 to 16, which include the leading colon. For example,
	 * an access time of 14:05 gives "02:05 PM".
	 */
	public String getTime(){
		Calendar cal = Calendar.getInstance();
		cal.setTime(timeStamp);
		int timeHour =  Integer.parseInt(cal.getTime().toString().substring(11, 13));
		String time = null;		
		if(timeHour>=12){		  	
			time="PM";
			if(timeHour!=12){
				timeHour = timeHour-12;
			}
			if(timeHour==0){
				timeHour=12;
			}
		}else if(timeHour>=12){
				time=null;
		}else{
				time="AM";
				if(timeHour==0){
					timeHour=12;
				}
		}
		// Hours below ten get a leading zero, so every result has the same hh:mm width.
		if(timeHour<10){
			return "0"+timeHour+cal.getTime().toString().substring(13, 16)+" "+time;
		
		}
		else{
			return timeHour+cal.getTime().toString().substring(13, 16)+" "+time;
		}
	}

	/**
	 * Static form for callers that hold only a Timestamp; it formats in the device's default time
	 * zone, and a null timestamp throws a NullPointerException.
	 */
	public static String getDateValue(Timestamp timeStamp) {
		Date date = new Date(timeStamp.getTime());
		return DATE_FORMAT_FOR_DATE_VALUE_PARSING.format(date);
	}

	/**
	 * Puts the day first, then the month, then the four-digit year, each zero-padded and joined by
	 * dashes.
	 */
	public static String getDateValueInNormalDateFormat(Timestamp timeStamp) {
		SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
		Date date = new Date(timeStamp.getTime());
		return format.format(date);
	}

	/**
	 * Gives the same output as the static overload, applied to this record's own access time.
	 */
	public String getDateValue() {
		Date date = new Date(timeStamp.getTime());
		return DATE_FORMAT_FOR_DATE_VALUE_PARSING.format(date);
	}

	public boolean isStoredOffline() {
		return isStoredOffline;
	}

	public void setStoredOffline(boolean storedOffline) {
		isStoredOffline = storedOffline;
	}

	/**
	 * When no type-specific info was recorded, the component is left unchanged, so any info it
	 * already has is not overwritten with null.
	 */
	public void setComponentSpecificPropertiesInZCComponent(ZCComponent component) {
		if(componentInfo != null) {
			component.setComponentInfo(componentInfo);
		}
	}

	public ZCEnvironment getCurrentEnvironment() {
		return currentEnvironment;
	}

	public String getDemoUserId() {
		return demoUserId;
	}
}
