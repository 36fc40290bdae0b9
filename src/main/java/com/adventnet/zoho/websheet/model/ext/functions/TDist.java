/*
 * Computes a t-distribution value by passing a three-element Number array to the inherited
 * getTDist. Exactly three arguments are accepted, and only the first argument is marked
 * non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.brarovel.jep.EvaluationException;

public class TDist extends Distribution implements PartiallyExclusiveFunctionI {

  public TDist() {
    numberOfParameters = 3;
  }
  
  @Override
  public double getResult(Number[] objects) throws EvaluationException {
    // The third argument is truncated by intValue, so 2.7 becomes 2.
    return getTDist(objects[0].doubleValue(),objects[1].doubleValue(),objects[2].intValue());
  }

  @Override
  public boolean checkNumberOfParameters(int numberOfParams) {
    if (numberOfParams == 3) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isNonExclusiveArgument(int index, int numOfParamsInFunction) {
    if (index == 0) {
      return true;
    }
    return false;
  }
}
