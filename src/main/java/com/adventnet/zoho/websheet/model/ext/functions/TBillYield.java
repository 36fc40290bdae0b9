/*
 * Computes a treasury bill yield from two dates and a third numeric argument. evaluate evaluates
 * the three argument nodes in order and unwraps Value results. It turns errors, empty arguments
 * and non-numeric text into EvaluationExceptions, and parses other text in the cell's function
 * locale. The converted values go to the static tBillYield, and its IllegalArgumentException is
 * rethrown as an EvaluationException. isNonExclusiveArgument marks only the third argument as
 * non-exclusive.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class TBillYield extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, PartiallyExclusiveFunctionI {

  public static Logger logger = Logger.getLogger(TBillYield.class.getName());

  public TBillYield() {
    this.numberOfParameters = 3;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException {
    int numOfChildren = node.jjtGetNumChildren();

    Object[] oArr = new Object[numOfChildren];

    for(int i=0; i<numOfChildren; i++) {
      Node child = node.jjtGetChild(i);
      Object object = ((ZSEvaluator)evaluator).evaluate(child, (Cell)precedent, true, false);
      if(object instanceof Value) {
        object = ((Value)object).getValue();
      }
      if( object instanceof Throwable) {
        throw new EvaluationException(((Throwable)object).getMessage());
      }
      // A missing or empty argument is reported as #NUM rather than being treated as zero.
      if(object == null || object instanceof ASTEmptyNode) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
      }
      // Text is parsed in the cell's locale. If parsing leaves a string, null or error, the result
      // is #VALUE.
      if(object instanceof String) {
        object = Value.getInstance((String)object, ((Cell)precedent).getFunctionLocale()).getValue();
        if( object == null || object instanceof String || object instanceof Throwable) {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }
      oArr[i] = object;
    }
    Date d1 = FunctionUtil.objectToDate(oArr[0]);
    Date d2 = FunctionUtil.objectToDate(oArr[1]);
    double disc = FunctionUtil.objectToNumber(oArr[2]).doubleValue();
    try {
      return Value.getInstance(Cell.Type.FLOAT, tBillYield(d1, d2, disc));
    } catch (IllegalArgumentException ex) {
      throw new EvaluationException(ex.getMessage());
    }
  }

  @Override
  public void run(Stack<Object> stk, Locale locale) throws EvaluationException
  {
    logger.info("TBILLYIELD : Should not call run.");
  }

  public static double tBillYield(Date d1, Date d2, double disc) throws IllegalArgumentException {
    // The first date must fall strictly before the second, and disc must be positive, which also
    // keeps the division below from dividing by zero.
    if(!d1.before(d2) || disc<=0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // Date pairs for which Years.years with basis 0 returns anything but zero are rejected with
    // #NUM.
    if(Years.years(d1, d2, 0) != 0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // Here disc is used as a price per 100. For example, disc 98 with a day count of 90 gives
    // (100-98)/98 * (360/90) = 0.0204 * 4, which is about 0.0816.
    return (100-disc)/disc*(360.0/Days.days(d2,d1));
  }

  @Override
  public boolean isNonExclusiveArgument(int index, int numOfParamsInFunction) {
    // Only index 2, the third argument, is reported as non-exclusive; both dates are not.
    if (index == 2) {
      return true;
    }
    return false;
  }
}
