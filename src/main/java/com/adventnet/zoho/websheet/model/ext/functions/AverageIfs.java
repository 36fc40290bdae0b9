/*
 * Reuses CountIf with id 6 and an open argument count. Even indices from 2 upward are reported as
 * scalar arguments, and only index 0 is reported as non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

public class AverageIfs extends CountIf implements PartiallyExclusiveFunctionI{
	public AverageIfs(){
		super();
		this.id = 6;
		numberOfParameters = -1;
	}
	
	@Override
	public boolean isScalarArgument(int idx) {
		return (idx != 0 && idx%2 == 0);
	}
	
	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
		if(idx == 0){
			return true;
		}
		return false;
	}
}
