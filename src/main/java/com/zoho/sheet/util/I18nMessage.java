/*
 * Fills numbered placeholders in a message with the given texts.
 */
package com.zoho.sheet.util;

import java.util.HashMap;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class I18nMessage {


	public static Logger logger = Logger.getLogger(I18nMessage.class.getName());

	private static HashMap<String, String> scriptsInfo = new HashMap<String, String>();


	/**
	 * Each {i} is replaced by paramsArray[i], with $ and \ escaped so they stay literal: "Cost
	 * {0}" with ["$5"] gives "Cost $5". The escaped texts are written back into the caller's
	 * array.
	 */
	public static String replaceParams(String message, String[] paramsArray) {
		if (paramsArray != null && message != null) {
			for (int i = 0; i < paramsArray.length; i++) {
				paramsArray[i] = Matcher.quoteReplacement(paramsArray[i]);
				message = message.replaceAll("\\{" + i + "\\}", paramsArray[i]);
			}
		}
		return message;
	}

}
