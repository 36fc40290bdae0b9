/*
 * Computes a treasury bill price per 100 of face value from two dates and a discount rate.
 * evaluate evaluates the three argument nodes in order and unwraps Value results. It turns errors,
 * empty arguments and unparseable text into EvaluationExceptions, and parses other text in the
 * cell's function locale. The dates and rate then go to the static tBillPrice, whose
 * IllegalArgumentException is rethrown as an EvaluationException carrying the same error string.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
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

public class TBillPrice extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

  public static Logger logger = Logger.getLogger(TBillPrice.class.getName());

  public TBillPrice() {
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
      // Text such as a date string is parsed in the cell's locale. If parsing leaves a string,
      // null or error, the result is #VALUE.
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
      return Value.getInstance(Cell.Type.FLOAT, tBillPrice(d1, d2, disc));
    } catch (IllegalArgumentException ex) {
      throw new EvaluationException(ex.getMessage());
    }
  }

  @Override
  public void run(Stack<Object> stk, Locale locale) throws EvaluationException
  {
    logger.info("TBILLPRICE : Should not call run.");
  }

  public static double tBillPrice(Date d1, Date d2, double disc) throws IllegalArgumentException {
    // Both checks run before the formula, so a reversed date pair or a rate of 0 or less gives
    // #NUM.
    if(!d1.before(d2) || disc<=0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // Date pairs for which Years.years with basis 0 returns anything but zero are rejected with
    // #NUM.
    if(Years.years(d1, d2, 0) != 0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // For example, disc 0.09 with a day count of 90 from Days.days(d2, d1) gives (1 -
    // 0.09*90/360)*100 = (1 - 0.0225)*100 = 97.75.
    return (1-(disc*Days.days(d2, d1))/360.0)*100;
  }
}
