/*
 * Holds the manifest meta-data key names and the two authentication type codes. Gasoline picks
 * OAUTH only when the OAuth key holds exactly OUATH_VALUE, and AUTHTOKEN otherwise.
 */
package com.zoho.jcoreengine;

/**
 * <h1>NutsAndBolts</h1>
 *<p>
 *	All the MetaKey value maintain in this class.
 *</p>
 */

class NutsAndBolts {
	final static String JPROXY_API_TOKEN = "com.zoho.janalytics.apitoken";
	final static String JPROXY_APP_NAME = "com.zoho.janalytics.appname";
	final static String JPROXY_APP_MODE = "com.zoho.janalytics.appmode";
	final static String JPROXY_OAUTH_INTEGRATION = "com.zoho.janalytics.integration.oauth";
	final static String JPROXY_EU_API_TOKEN = "com.zoho.janalytics.eu.apitoken";
	final static String OUATH_VALUE = "OAuthIntegration";
	final static int OAUTH = 1;
	final static int AUTHTOKEN = 2;

}
