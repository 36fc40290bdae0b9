/*
 * A median function built on MedianOrMode that takes any number of arguments; getResult delegates
 * to the inherited getMedian.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.brarovel.jep.EvaluationException;

import java.util.List;

public class Median extends MedianOrMode {

    public Median() {
        this.numberOfParameters = -1;
    }

    @Override
    public double getResult(List<Double> values) throws EvaluationException {
        return getMedian(values);
    }

}
