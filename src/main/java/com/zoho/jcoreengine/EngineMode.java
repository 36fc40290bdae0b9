package com.zoho.jcoreengine;

/**
 *<h1>EngineMode</h1>
 *<p>
 *	Enumeration for application type.
 *</p>
 */

class EngineMode {
	/**
	 * The numeric values are not in order: LIVE is 1 and TEST_OR_DEBUG is 2.
	 */
	public static final int UNDER_DEVELOPMENT = 0;
	public static final int TEST_OR_DEBUG     = 2;
	public static final int LIVE              = 1;
}
