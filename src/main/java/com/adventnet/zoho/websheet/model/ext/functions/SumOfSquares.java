/*
 * Evaluates a sum-of-squares spreadsheet function by walking each argument node, squaring every
 * numeric entry and adding it to a running total through a shared Add instance in the calling
 * cell's function locale. A Range argument is passed whole to RangeFunctions in SUMOFSQ mode.
 * Scalars and arrays are unwrapped one element at a time by NonScalarObjectIterator. The total is
 * wrapped as a FLOAT Value, and the stack-based run path only logs a message.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.Add;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class SumOfSquares extends PostfixMathCommand implements CallbackEvaluationI, NonExclusiveFunctionI {

  public static Logger logger = Logger.getLogger(SumOfSquares.class.getName());
  /**
   * A single Add instance is shared by all evaluations, and every call to it passes the precedent
   * cell's function locale.
   */
  private static Add addFun = new Add();
    public SumOfSquares()
    {
        // A value of -1 lets the parser accept any number of arguments.
        this.numberOfParameters = -1;
    }
    @Override
    @SuppressWarnings("unchecked")
    public Object evaluate(Node node, Object precedent, Evaluator evaluator) throws EvaluationException {
        int nbrArgs = node.jjtGetNumChildren();
        // The total starts as Integer 0, so a call whose entries are all skipped yields 0.
        Object sum = 0;
        for (int i=0; i<nbrArgs; i++) {
            Node child = node.jjtGetChild(i);
            Object object = ((ZSEvaluator)evaluator).evaluate(child, (Cell)precedent, false, true);
            boolean bool = object instanceof Range;
            if(bool) {
                Range rg = (Range)object;
                // A whole range is reduced to its sum of squares in one call and added to the
                // total, which skips the per-element loop below.
                sum = addFun.add(RangeFunctions.getRangeValue(rg, RangeFunctions.RangeValType.SUMOFSQ), sum, ((Cell)precedent).getFunctionLocale());
                continue;
            }
            NonScalarObjectIterator iterator = new NonScalarObjectIterator(object);
            while(iterator.hasNext()) {
                object = iterator.next();
                if (object instanceof Value) {
                    object = ((Value)object).getValue();
                }
                if((object instanceof String && bool) || object instanceof ASTEmptyNode) {
                    continue;
                }
                // An empty reference counts as 0, so it adds nothing to the total instead of
                // failing.
                if (object == null) {
                    object = 0;
                }
                if( object instanceof Throwable) {
                    throw new EvaluationException(((Throwable)object).getMessage());
                }
                // Text is parsed as a number in the cell's locale. For example, arguments 2 and
                // "3" give 4 + 9 = 13. Text that stays a string, such as "abc", raises #VALUE.
                if(object instanceof String) {
                    object = Value.getInstance((String)object, ((Cell)precedent).getFunctionLocale()).getValue();
                    if( object == null || object instanceof String || object instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
                double val = FunctionUtil.objectToNumber(object).doubleValue();
                sum = addFun.add(Double.valueOf(val*val), sum, ((Cell)precedent).getFunctionLocale()); 
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, sum);
    }

  @Override
  public void run(Stack<Object> stk, Locale locale) throws EvaluationException {
    logger.info("SUMOFSQUARES : should not call run.");
  }

 }
