package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

/**
 * MINIFS / MAXIFS(range, range1, criterion1, ...): the least or greatest value of range in the rows
 * meeting every criterion, 0 when none does; the COUNTIF family's variants 7 and 8.
 */
public class MinMaxIfs extends CountIf implements PartiallyExclusiveFunctionI {
	public MinMaxIfs(boolean isMin) {
		super();
		this.id = isMin ? 7 : 8;
		numberOfParameters = -1;
	}

	@Override
	public boolean isScalarArgument(int idx) {
		return (idx != 0 && idx%2 == 0);
	}

	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
		return idx == 0;
	}
}
