/*
 * Subclasses supply the single expression used as a record filter.
 */
package com.adventnet.zoho.websheet.model.query.model;

import com.adventnet.zoho.websheet.model.Expression;

public abstract class RecordFilterCriteria {

	public abstract Expression getRecordFilterCriteria();
}
