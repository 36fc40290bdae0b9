/*
 * Abstract base whose static block runs once, on first class initialization.
 */
package com.adventnet.zoho.websheet.store;

import java.util.HashMap;
import java.util.logging.Logger;

public abstract class AbstractStore 
{
	/** Java Logging reference */
	static 
	{
		Logger.getLogger(AbstractStore.class.getName());
		new HashMap();
	}
}
