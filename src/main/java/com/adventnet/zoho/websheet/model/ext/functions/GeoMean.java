/*
 * Hands the collected numeric values and the locale straight to Mean.geomean and returns its
 * result.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.Locale;
import java.util.Vector;

public class GeoMean extends Mean{
	public GeoMean() {
		numberOfParameters = -1;
	}
        
        
        @Override
	public double getResult(Vector<Number> numericValues, Locale locale) throws EvaluationException{
		return Mean.geomean(numericValues, locale);
	}
}
