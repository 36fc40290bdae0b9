package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;

import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

/**
 * Returns the kurtosis of a data set.
 * <BR>
 * Kurtosis characterizes the relative peakedness or flatness of a
 * distribution compared with the normal distribution. Positive kurtosis
 * indicates a relatively peaked distribution. Negative kurtosis indicates a
 * relatively flat distribution.
 * <BR>
 * Format : Kurt( number1, number2, ...)
 *  <BR>
 * number1, number2, ...   Number1, number2, and so on are arguments for which you want to calculate kurtosis.
 * 
 * <BR>
 * Arguments  can be text, numbers, names, arrays, constants, formulas, or references to cells that contain text, numbers, names, arrays, constants, formulas, or references. 
 *
 */
public class Kurt extends Skew {

    public Kurt() {
        numberOfParameters = -1;
    }

    /**
     * Called by the Skew base class with the collected numeric arguments.
     */
    double getResult(Vector<Number> args, Locale lc) throws EvaluationException {
        return kurt(args, lc);
    }

    public static double kurt(Vector<Number> argsVector, Locale lc) throws EvaluationException {

        int size = argsVector.size();
        // Fewer than four values makes the nSize - 2 divisor below zero or the formula undefined,
        // so it is rejected with a divide error.
        if (size < 4) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }

        double nSize = size - 1;
        double avg = Mean.average(argsVector, lc);
        // Deviation(4) is taken as the sample standard deviation; a zero value, as for all equal
        // inputs, would divide by zero.
        double stdDev = (new Deviation(4)).getResult(argsVector, avg);
        if (stdDev == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double x = 0;
        double total = 0;
        for (Iterator it = argsVector.iterator(); it.hasNext();) {
            x = ((Number) it.next()).doubleValue();
            total += ((x - avg) / stdDev) * ((x - avg) / stdDev) * ((x - avg) / stdDev) * ((x - avg) / stdDev);
        }

        // Sample excess kurtosis: n(n+1)/((n-1)(n-2)(n-3)) times the sum of fourth powers minus
        // 3(n-1)^2/((n-2)(n-3)), with nSize = n - 1.
        return ((double) size * (size + 1) * total / ((nSize) * (nSize - 1) * (nSize - 2))) - ((3 * (nSize * nSize) / ((nSize - 1) * (nSize - 2))));
    }
}
