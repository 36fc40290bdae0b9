/*
 * Returns Mean.harmean computed over the collected numeric values alone.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Vector;

public class HarMean extends Mean{
	public HarMean() {
		numberOfParameters = -1;
	}
        
        
        @Override
	public double getResult(Vector<Number> numericValues, Locale locale) throws EvaluationException{
		return Mean.harmean(numericValues);
	}
}
