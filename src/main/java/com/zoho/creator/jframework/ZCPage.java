/*
 * Represents a page component built on ZCComponent, with -1 as the sixth super-constructor
 * argument in both constructors. It keeps ZCView objects keyed by int id and Android View objects
 * keyed by string, along with the page's XML text and two strings, a log message and a return
 * value. All of these are filled in through the adders and setters.
 */
package com.zoho.creator.jframework;

import android.view.View;

import java.util.HashMap;

public class ZCPage extends ZCComponent{

	private HashMap<Integer, ZCView> zcviewsMap = new HashMap<>();
	private String xmlStringForPage = "";
	private HashMap<String, View> customViewsMap = new HashMap<>();
	private String zmlFnLogMesage = "";
	private String zmlFnReturnValue = "";
	
	public ZCPage(String appOwner, String appLinkName, String componentType, String componentName,
			String componentLinkName) {
		super(appOwner, appLinkName, componentType, componentName, componentLinkName, -1);
	}

	/**
	 * Package-private variant that also forwards a query string to ZCComponent.
	 */
	ZCPage(String appOwner, String appLinkName, String componentType, String componentName,
			String componentLinkName, String queryString) {
		super(appOwner, appLinkName, componentType, componentName, componentLinkName, -1, queryString);
	}

	/**
	 * Returns null for an id that was never added.
	 */
	public ZCView getView(int id) {
		ZCView toReturn = zcviewsMap.get(Integer.valueOf(id));
		return toReturn;
	}

	/**
	 * A second call with the same id replaces the earlier view.
	 */
	public void addToViewsMap(int id, ZCView zcView) {
		zcviewsMap.put(id, zcView);
	}

	public String getXmlStringForPage() {
		return xmlStringForPage;
	}

	public void setXmlStringForPage(String xmlStringForPage) {
		this.xmlStringForPage = xmlStringForPage;
	}

	/**
	 * Returns the live map, so changes made by the caller show up in this page.
	 */
	public HashMap<String, View> getCustomViewsMap() {
		return customViewsMap;
	}

	public void addToCustomViewsMap(String key, View toAdd) {
		this.customViewsMap.put(key, toAdd);
	}

	public String getZmlFnLogMesage() {
		return zmlFnLogMesage;
	}

	public void setZmlFnLogMesage(String zmlFnLogMesage) {
		this.zmlFnLogMesage = zmlFnLogMesage;
	}

	public String getZmlFnReturnValue() {
		return zmlFnReturnValue;
	}

	public void setZmlFnReturnValue(String zmlFnReturnValue) {
		this.zmlFnReturnValue = zmlFnReturnValue;
	}
}
