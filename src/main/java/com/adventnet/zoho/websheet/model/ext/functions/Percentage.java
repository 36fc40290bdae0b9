/*
 * Divides one numeric argument by 100 and returns the quotient as a FLOAT value. The evaluate path
 * walks the parse tree and reads text in the calling cell's function locale, while run pops an
 * already evaluated operand off the stack and uses the locale passed in. Both paths apply the same
 * rules. A blank or null argument counts as 0, text must parse to a non-text, non-error value or
 * the result is #VALUE, and an error value stops evaluation with that error's message.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

public class Percentage extends PostfixMathCommand implements ScalarFunctionI, CallbackEvaluationI {

    public Percentage() {
        super();
        // Exactly one argument is expected, and both evaluate and run reject any other count with
        // #VALUE.
        numberOfParameters = 1;
    }

    @Override
    public Object evaluate(Node node, Object objCtx, Evaluator eval) throws EvaluationException {
        if (node.jjtGetNumChildren() != 1) {
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        Node child = node.jjtGetChild(0);
        // The child is evaluated as a scalar, so a range argument reaches this code as a single
        // value rather than a Range.
        Object obj = ((ZSEvaluator) eval).evaluate(child, (Cell) objCtx, true, false);
        if (obj instanceof Value) {
            obj = ((Value) obj).getValue();
        }
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        // An empty cell yields null and is treated as 0, so the result is 0.0 rather than an
        // error.
        if(obj == null){
            obj = 0;
        }
       else if(obj instanceof String){
           // Text such as "50" is parsed with the cell's function locale and becomes 50, which
           // gives 0.5 below; text that stays text after parsing gives #VALUE.
           Value val = Value.getInstance((String) obj, ((Cell) objCtx).getFunctionLocale());
           obj = val.getValue(); 
           if(obj == null || obj instanceof String || obj instanceof Throwable){
               throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
           }
        }
        Double d = FunctionUtil.objectToNumber(obj).doubleValue();
        // Worked example: an argument of 25 becomes 25.0 / 100 = 0.25.
        d = d/ 100; 
        
        return Value.getInstance(Type.FLOAT, d);
    }

    @Override
    public void run(Stack<Object> operands, Locale locale) throws EvaluationException {
        checkStack(operands);
        // On the stack path the operand count is checked after checkStack, and any count other
        // than one gives #VALUE.
        if(curNumberOfParameters!=1){
            throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
        }
        Object obj = operands.pop();
    if (obj instanceof Value) {
                obj = ((Value) obj).getValue();
            } 
        if (obj instanceof Throwable) {
            throw new EvaluationException(((Throwable) obj).getMessage());
        }
        if(obj == null){
            obj = 0;
        }
      else if(obj instanceof String){
          // Here text is parsed with the locale handed to run, not with a cell's locale, because
          // the stack path has no cell context.
          Value val = Value.getInstance((String) obj, locale);
          obj = val.getValue(); 
          if(obj == null || obj instanceof String || obj instanceof Throwable){
              throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
          }
       }
        Double d = FunctionUtil.objectToNumber(obj).doubleValue() / 100;
        operands.push(Value.getInstance(Type.FLOAT, d));
    }
}
