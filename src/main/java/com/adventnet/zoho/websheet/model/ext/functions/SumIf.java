/*
 * Configures CountIf with id 2 for SUMIF and marks which argument holds the values summed.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

/**
 * SUMIF(range, criterion, [sum_range]): the COUNTIF family's sum variant.
 */
public class SumIf extends CountIf implements PartiallyExclusiveFunctionI {
	public SumIf(){
		super();
		this.id = 2;
		numberOfParameters = -1;
	}

	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
		// With two arguments the tested range is also the summed one; with three it is sum_range;
		// any other count marks none.
		if (numArgs == 2) {
			if (idx == 0) {
				return true;
			}
		} else if (numArgs == 3) {
			if (idx == 2) {
				return true;
			}
		}
		return false;
	}

}
