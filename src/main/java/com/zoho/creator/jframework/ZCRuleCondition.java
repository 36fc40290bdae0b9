/*
 * Extends the base condition with a parse index and result and checked flags.
 */
package com.zoho.creator.jframework;

public class ZCRuleCondition extends ZCCondition {
	int indexInParseString;
	boolean result;
	boolean isChecked;
	public ZCRuleCondition(String condition, int type) {
		super(condition, type);
	}

}
