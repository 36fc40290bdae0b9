/*
 * Implements a three-argument Poisson distribution function on top of Distribution, which supplies
 * the already converted numeric arguments and the getPoisson calculation. getResult maps those
 * arguments onto getPoisson, and only the first argument is reported as a non-exclusive argument.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class Poisson extends Distribution implements PartiallyExclusiveFunctionI {
    
    public Poisson(){
        super(); 
        numberOfParameters = 3; 
    }
       
    @Override
    public double getResult(Number[] args) throws EvaluationException {
        // Any non-zero third argument passes true. The first argument is truncated to int.
        return getPoisson(args[0].intValue(), args[1].doubleValue(), args[2].doubleValue() == 0 ? false : true);
    }
    
     @Override
    public boolean checkNumberOfParameters(int n) {
        // Only exactly three arguments are accepted.
        return n == 3 ? true : false; 
    }
    
    @Override
    public boolean isNonExclusiveArgument(int indexArg, int totalArgs) {
        // Returns true only for argument index 0.
        return indexArg == 0;
    }
}
