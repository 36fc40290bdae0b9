package com.adventnet.zoho.websheet.model;

import com.brarovel.jep.parser.Node;

/**
 * This class represents the functions and formulas available in spreadsheet 
 */
public interface Expression extends Cloneable
{
	/**
	 * Parsed formula tree; pool lookups and equality are based on this node.
	 */
	public abstract Node getNode();
	public boolean hasFilterFunction();
	public boolean hasDynamicFunction();
	public boolean isThroughPool();
	public void setIsThroughPool(boolean isThroughPool);
}
