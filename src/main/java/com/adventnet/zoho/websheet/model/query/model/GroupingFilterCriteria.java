/*
 * Holds the single expression that CollateJob returns as a column's grouping filter.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

public class GroupingFilterCriteria {
	private Expression expressions;

	public Expression getExpression() {
		return expressions;
	}
}
