/*
 * A macro module with no fields of its own. clone is a plain field-by-field copy and returns null
 * after logging if cloning fails.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class MacroModule implements Cloneable {

    private static Logger logger = Logger.getLogger(MacroModule.class.getName());

	@Override
	public MacroModule clone() {
		MacroModule mm = null;
		try {
			mm = (MacroModule) super.clone();
		} catch (CloneNotSupportedException ex) {
			logger.info("MacroModule can't clone");
		}
		return mm;
	}
}
