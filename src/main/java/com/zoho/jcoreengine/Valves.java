package com.zoho.jcoreengine;

import android.app.Activity;

/**
 *<h1>Valves</h1>
 *<p>
 *	Interface for the Activity Lifecycle CallBack component.
 *</p>
 */
public interface Valves {
	/**
	 * Implementations receive the activity lifecycle events forwarded by Strokes.
	 */
	void stopped(Activity activity);
	void paused(Activity activity);
	void resumed(Activity activity);
	void started(Activity activity);
}
