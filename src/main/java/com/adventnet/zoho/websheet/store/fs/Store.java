package com.adventnet.zoho.websheet.store.fs;

import com.adventnet.zoho.websheet.store.AbstractStore;

import java.util.logging.Logger;

/**
 * The constructor keeps nothing; it only looks up a logger.
 */
public class Store extends AbstractStore 
{
	/** Creates a new instance of Store */
	public Store() 
	{
		Logger.getLogger(Store.class.getName());
	}
}
