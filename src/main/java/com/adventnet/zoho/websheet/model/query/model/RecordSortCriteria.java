/*
 * Subclasses supply an ordered list of record sort conditions, each pairing an expression with an
 * ascending or descending SortOrder.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

import java.util.List;

public abstract class RecordSortCriteria {
	
	public abstract List<RecordSortCondition> getRecordSortCriterias();
	
	public static class RecordSortCondition {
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
