/*
 * Runs the CountIf logic as variant 4, taking range/criterion pairs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

public class CountIfs extends CountIf {
	public CountIfs() {
		this.id = 4;
		this.numberOfParameters = -1;
	}
	@Override
	public boolean isScalarArgument(int index) {
		return (index % 2 == 1);
	}
	


}
