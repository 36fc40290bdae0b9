/*
 * Configures CountIf with id 5 for SUMIFS.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

/**
 * SUMIFS(sum_range, range1, criterion1, ...): the COUNTIF family's sum over several criteria.
 */
public class SumIfs extends CountIf implements PartiallyExclusiveFunctionI{
	public SumIfs(){
		super();
		this.id = 5;
		numberOfParameters = -1;
	}

	@Override
	public boolean isScalarArgument(int idx) {
		// Criteria sit at indices 2, 4 and so on and are taken as single values; sum_range and
		// each criteria range are not.
		return (idx != 0 && idx%2 == 0);
	}

	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
		// Only sum_range at index 0 is marked non-exclusive.
		if(idx == 0){
			return true;
		}
		return false;
	}
}
