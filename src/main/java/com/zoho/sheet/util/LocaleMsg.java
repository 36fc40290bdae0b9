/*
 * Looks up localized messages for the locale supplied by DocIdentityBroadCaster, using resource
 * bundles held in a static map keyed by the supported-locale string.
 */
package com.zoho.sheet.util;

import com.zoho.sheet.authorization.DocIdentityBroadCaster;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class LocaleMsg {

	private static Map<String, ResourceBundle> resourceBundles = new HashMap<String, ResourceBundle>();

	/**
	 * Returns whatever bundle the map holds for the supported-locale string; any exception while
	 * resolving the locale yields null.
	 */
	public static ResourceBundle getResourceBundle(Locale locale) {
		try {
			String localeStr = ClientUtils.getSupportedLocale(locale);
			ResourceBundle reBundle = resourceBundles.get(localeStr);
			if (reBundle == null) {
				resourceBundles.put(localeStr, reBundle);
			}
			return reBundle;

		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * A null key returns null. A failed lookup, including one against a null bundle, logs the key
	 * and returns the key itself.
	 */
	public static String getMsg(String key) {

		ResourceBundle resourceBundle = getResourceBundle(DocIdentityBroadCaster.getLocale());
		String value = null;
		try {
			if(key != null){
				value = resourceBundle.getString(key);
			}
		} catch (Exception e) {
			I18nMessage.logger.log(Level.INFO, "MISSED KEY ENTRY IN PROPERTY FILE FOR : {0}", key);
		}
		return (value != null) ? value : key;
	}

}
