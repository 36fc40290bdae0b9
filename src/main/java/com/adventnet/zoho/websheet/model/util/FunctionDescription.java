/*
 * Keeps a fixed public array of twelve commonly used spreadsheet function names, such as SUM, IF
 * and VLOOKUP, readable without an instance.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.Arrays;
import java.util.HashMap;

public class FunctionDescription {

	private static HashMap<String, String> fn_list = new HashMap<String, String>();
	public static String[] commonlyUsedFNName = new String[] { "SUM",
			"AVERAGE", "PRODUCT", "MIN", "MAX", "ROUND", "COUNT", "IF",
			"COUNTIF", "SUMIF", "VLOOKUP", "TODAY" };
	static {
		Arrays.asList(commonlyUsedFNName);
	}

}
