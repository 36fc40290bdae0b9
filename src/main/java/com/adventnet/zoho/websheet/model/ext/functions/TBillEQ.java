/*
 * Computes a bond-equivalent yield for a treasury bill from two dates and a rate. evaluate
 * resolves the three argument nodes to plain values and converts text in the cell's function
 * locale. Errors, empty arguments and non-numeric text become EvaluationExceptions. The dates and
 * rate are then passed to the static tBillEQ, and its IllegalArgumentException is rethrown as an
 * EvaluationException carrying the same error string.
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

public class TBillEQ extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

  public static Logger logger = Logger.getLogger(TBillEQ.class.getName());

  public TBillEQ() {
    this.numberOfParameters = 3;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException {
    int numOfChildren = node.jjtGetNumChildren();

    Object[] oArr = new Object[numOfChildren];

    // Arguments are checked in order, so the first failing argument decides the error: a
    // propagated error message, #NUM for an empty argument, or #VALUE for text that does not
    // parse.
    for(int i=0; i<numOfChildren; i++) {
      Node child = node.jjtGetChild(i);
      Object object = ((ZSEvaluator)evaluator).evaluate(child, (Cell)precedent, true, false);
      if(object instanceof Value) {
        object = ((Value)object).getValue();
      }
      if( object instanceof Throwable) {
        throw new EvaluationException(((Throwable)object).getMessage());
      }
      if(object == null || object instanceof ASTEmptyNode) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
      }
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
      return Value.getInstance(Cell.Type.FLOAT, tBillEQ(d1, d2, disc));
    } catch (IllegalArgumentException ex) {
      throw new EvaluationException(ex.getMessage());
    }
  }

  @Override
  public void run(Stack<Object> stk, Locale locale) throws EvaluationException
  {
    logger.info("TBILLYIELD : Should not call run.");
  }

  public static double tBillEQ(Date d1, Date d2, double disc) throws IllegalArgumentException {
    // The first date must fall strictly before the second, and the rate must be positive;
    // otherwise the method throws #NUM.
    if(!d1.before(d2) || disc<=0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // Date pairs for which Years.years with basis 0 returns anything but zero are rejected with
    // #NUM.
    if(Years.years(d1, d2, 0) != 0) {
      throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
    }
    // For example, disc 0.09 with a Days360 count of 90 gives 365*0.09 / (360 - 0.09*90) = 32.85 /
    // 351.9, which is about 0.0933.
    return (365*disc)/(360-disc*Days360.days360(d1, d2, true));
  }
}
