/*
 * Reuses CountIf with id 3 and an open argument count. It marks argument 0 as non-exclusive in the
 * two-argument form and argument 2 in the three-argument form.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;

public class AverageIF extends CountIf implements PartiallyExclusiveFunctionI {
	public AverageIF(){
		super();
		this.id = 3;
		numberOfParameters = -1;
	}
        
	@Override
	public boolean isNonExclusiveArgument(int idx, int numArgs) {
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
