/*
 * Holds a list of macro modules. clone takes super.clone's shallow copy and gives it a new list of
 * cloned modules, so the two libraries share no list. A null list stays null in the copy.
 */
package com.adventnet.zoho.websheet.model;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class MacroLibrary implements Cloneable {

    private static Logger logger = Logger.getLogger(MacroLibrary.class.getName());
    
    private List<MacroModule> macroModuleList;

	@Override
	public MacroLibrary clone() {
		MacroLibrary ml = null;
		try {
			ml = (MacroLibrary) super.clone();
		} catch (CloneNotSupportedException ex) {
			logger.info("MacroLibrary can't clone");
		}
		if (macroModuleList != null) {
			ml.macroModuleList = new ArrayList<MacroModule>();
			for (MacroModule prop : macroModuleList) {
				ml.macroModuleList.add(prop.clone());
			}
		}
		return ml;
	}
}
