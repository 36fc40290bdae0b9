/*
 * Direction of a sort condition, shared by record and grouping sort criteria.
 */
package com.adventnet.zoho.websheet.model.query.model;

public enum SortOrder {
	  ASCENDING, DESCENDING;
}
