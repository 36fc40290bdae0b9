/*
 * Computes four chi-square functions, chosen by an id given at construction: 1 CHIDIST, 2 CHIINV,
 * 3 CHISQDIST and 4 CHISQINV. Each delegates to a static Distribution helper, with the first
 * argument as a double and the second truncated to an int.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class ChiDistribution extends Distribution implements PartiallyExclusiveFunctionI {

    private int id;

    public ChiDistribution(int id) {
        this.id = id;
        // Ids 1, 2 and 4 take exactly two arguments. Id 3 is marked variable (-1), and
        // checkNumberOfParameters accepts two or three.
        numberOfParameters = id == 1 || id == 2 || id == 4 ? 2 : -1;
    }

    @Override
    public boolean checkNumberOfParameters(int i) {
        return id == 1 || id == 2 || id == 4 ? i == 2 : (i == 2 || i == 3);
    }

    @Override
    public double getResult(Number[] args) throws EvaluationException {
        if (id == 1) { // CHIDIST
            return Distribution.getChiDist(args[0].doubleValue(), args[1].intValue());
        } else if (id == 2) { // CHIINV
            return Distribution.getChiInv(args[0].doubleValue(), args[1].intValue());
        } else if (id == 3) { // CHISQDIST
            boolean cumulative = true;
            // Only an explicit third argument whose integer part is 0 turns off the cumulative
            // form, so 0.7 also gives false, while a missing argument stays cumulative.
            if (args.length == 3 && args[2].intValue() == 0) {
                cumulative = false;
            }
            return Distribution.getChiSqDist(args[0].doubleValue(), args[1].intValue(), cumulative);
        } else if (id == 4) { // CHISQINV
            return Distribution.getChiSqInv(args[0].doubleValue(), args[1].intValue());
        } else {
            throw new EvaluationException("WRONG ID IN FUNCTION :CHIDIST");
        }
    }

    @Override
    public boolean isNonExclusiveArgument(int index, int i1) {
        // Only the first argument of ids 1 and 3 is reported non-exclusive.
        if (id == 1 || id == 3) {
            return index == 0 ? true : false;
        }
        return false;
    }
}
