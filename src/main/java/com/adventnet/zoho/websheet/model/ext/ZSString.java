/*
 * Holds cell text with a flag for a leading apostrophe. Ordering goes through a STRING ZSSubValue
 * built from the base text, and toString puts the apostrophe back.
 */
package com.adventnet.zoho.websheet.model.ext;

public class ZSString implements Comparable<ZSString> {

	private final String baseStringValue;
	private ZSSubValue subValue = null;
	
	private final boolean apostrophePrefixed ;

	public ZSString(String String, boolean apostrophePrefixed) {
		this.apostrophePrefixed = apostrophePrefixed;
		this.baseStringValue = String;
		subValue = new ZSSubValue(ZSSubValue.SubType.STRING, String);
	}

	public String getBaseStringValue() {
		return baseStringValue;
	}

	@Override
	public int compareTo(ZSString zstring) {
		// The apostrophe flag plays no part in ordering, so "'abc" and "abc" compare as equal.
		return subValue.compareTo(zstring.subValue);
	}

	@Override
	public String toString() {
		return apostrophePrefixed ? "'"+this.baseStringValue :this.baseStringValue;
	}
}
