package com.zoho.jcoreengine;

/**
 *<h1>EngineFailure</h1>
 *<p>
 *	Handling the Application Environmental exception. 
 *</p>
 */

public class EngineFailure extends Exception {
	/**
	 * Carries only a message; the constants below are the messages used for missing metadata and a
	 * bad app mode.
	 */
	public EngineFailure(String message){ super(message); }
	// Expected to given in manifest
	final static String FAILED_META_DATA = "Need to set Meta Data for Application";	
	final static String FAILED_APP_MODE = "Appmode should be given as specifed";
}
