/*
 * Hands out integer IDs 0 through 20000 in order, then restarts at 0.
 */
package com.zoho.sheet.android.integration.utils;

public class IDGeneratorPreview{
	private static Integer id = 0;
	public static Integer get(){
		if(id.intValue()>20000){
			flush();
		}
		return id++;
	}
	
	public static void flush(){
		id = 0;
	}

}
