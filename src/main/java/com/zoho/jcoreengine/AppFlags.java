package com.zoho.jcoreengine;

/**
 * <h1>AppFlags</h1>
 *<p>
 *	AppFlag is maintainng a boolean and integet type of flag value throghout all software  classes  
 *</p>
 */
public class AppFlags {

	/**
	 * Counts started minus stopped activities; Strokes raises it on each start and lowers it on
	 * each stop, so zero means no activity is visible.
	 */
	public static int totalActivityCount = 0;
	public static boolean appBackgroundFlag = false;
	public static boolean appFirstStarted = false;

}
