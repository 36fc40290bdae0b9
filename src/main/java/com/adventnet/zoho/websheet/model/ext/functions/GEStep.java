/*
 * Yields 1 when the first value is at least the second, otherwise 0.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

public class GEStep extends Equal{

	public GEStep() {
		numberOfParameters = -1;
	}
        
        
        @Override
	public int getResult(double x, double y){
		return (x>=y)?1:0;
	}
	
}
