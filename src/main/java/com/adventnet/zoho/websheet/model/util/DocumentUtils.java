/*
 * Flags right-to-left languages by code, ignoring case: Arabic, Hebrew under Java's legacy code
 * iw, and Urdu.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.logging.Logger;

public class DocumentUtils {
	private static Logger logger = Logger.getLogger(DocumentUtils.class.getName());

	public static boolean isRTLLanguage(String language) {
		return "ar".equalsIgnoreCase(language) || "iw".equalsIgnoreCase(language) || "ur".equalsIgnoreCase(language);
	}

}
