/*
 * Supplies property values by key, returning an empty string for any key.
 */
package com.zoho.sheet.util;

public class AppResources {
	public AppResources(){
	    
    }
    
	public static String getProperty(String key) {
		return "";        
    }
	
}
