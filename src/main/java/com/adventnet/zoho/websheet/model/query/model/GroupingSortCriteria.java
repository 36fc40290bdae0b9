/*
 * Holds an ordered list of sort conditions for grouped results, each pairing an expression with an
 * ascending or descending SortOrder; CollateJob looks one up per column.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

import java.util.List;

public class GroupingSortCriteria {
	private List<GroupingSortCondition> groupingSortCondition;

	public List<GroupingSortCondition> getGroupingSortCondition() {
		return groupingSortCondition;
	}

	public static class GroupingSortCondition {
		private Expression expression;
		private SortOrder sortCriteria;

		public Expression getExpression() {
		  return expression;
		}

		public SortOrder getSortCriteria() {
		  return sortCriteria;
		}
	}
}
