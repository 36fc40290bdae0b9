/*
 * Computes a z-test result from a sample, a comparison value x and an optional standard deviation
 * d. evaluate accepts two or three arguments and evaluates the first as a possibly multi-item
 * value and the later ones as single values. It gathers the numbers of the first argument into a
 * list and reads the others into x and d. With two arguments the deviation is derived from the
 * sample itself before getZTest runs; with three, the given d is used. The statistic compares the
 * sample mean with x, and the result is one minus Distribution.getNormsDist of it.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class ZTest extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI {
    
    public static Logger logger = Logger.getLogger(ZTest.class.getName());
    
    public ZTest() {
        // -1 leaves the count open here; evaluate itself accepts only two or three arguments.
        this.numberOfParameters = -1;
    }
    /**
     * @see com.brarovel.jep.functions.CallbackEvaluationI#evaluate(com.brarovel.jep.parser.Node, Object, com.brarovel.jep.Evaluator) 
     */

    public Object evaluate(Node node, Object o, Evaluator ezr) throws EvaluationException {
        int noOfChild = node.jjtGetNumChildren();
        // Any other argument count gives the NAME error rather than VALUE.
        if(noOfChild!=2 && noOfChild !=3) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Vector<Number> values = new Vector<Number>();
        double x = 0;
        double d = 0;
        for(int i=0; i < noOfChild; i++) {
            Node n = node.jjtGetChild(i);
            ZSEvaluator eval = (ZSEvaluator)ezr;
            Cell cell = (Cell)o;
            Object evalValue = eval.evaluate(n,cell,isScalarArgument(i),false);

            NonScalarObjectIterator values_iterator = new NonScalarObjectIterator(evalValue);
            // The iterator walks the items of the evaluated argument; x and d must each yield
            // exactly one item, otherwise the VALUE error follows.
            if(i != 0 && values_iterator.size() != 1){
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }

            while (values_iterator.hasNext()) {
               Object value = values_iterator.next();
               if(value instanceof Value) value = ((Value)value).getValue();
                // In the sample (argument 0), blanks and text are skipped and do not count toward
                // the sample size; for x and d, a blank counts as 0.
                if (value == null || value instanceof ASTEmptyNode) {
                    if (i == 0) {
                        continue;
                    } else {
                        value = 0;
                    }
                } else if (value instanceof Throwable) {
                    // An error value in any argument ends evaluation with that error's message.
                    throw new EvaluationException(((Throwable)value).getMessage());
                }
                if (value instanceof String) {
                    if (i == 0) {
                        continue;
                    }
                    // Text for x or d must parse to a number with the cell's locale, or the VALUE
                    // error follows.
                    value = Value.getInstance((String)value,cell.getFunctionLocale()).getValue();
                    if (value instanceof String || value == null || value instanceof Throwable) {
                        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                    }
                }
               double d_value = FunctionUtil.objectToNumber(value).doubleValue(); 
               if(i == 1) {
                   x = d_value;
               } else if(i == 2) {
                   d = d_value;                   
               } else {
                   values.add(d_value);
               }
            }
        }
        // evaluate ZTEST
        if(noOfChild == 2) {
            // Two arguments: the deviation is derived from the sample by the overload below.
            return Value.getInstance(Cell.Type.FLOAT, getZTest(values,x,((Cell)o).getFunctionLocale()) );
        }
        return Value.getInstance(Cell.Type.FLOAT, getZTest(values,x,d,((Cell)o).getFunctionLocale()) );        
    }

    public static double getZTest(Vector<Number> values, double x,Locale locale) throws EvaluationException {
        if(values.isEmpty()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        // An empty sample gives the NA error; otherwise the deviation comes from Deviation(4)
        // applied to the same values and the same locale.
        return getZTest(values, x, new Deviation(4).getResult(values,locale),locale);
    }

    public static double getZTest(Vector<Number> values, double x, double d,Locale locale) throws EvaluationException {
        // getAverage
        double average = Mean.average(values,locale);
        // A zero deviation would make the divisor zero, so it gives the DIV error instead.
        if(d == 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        // Example: values 1, 2 and 3 with x = 1 and d = 1 give an average of 2 and a result of (2
        // - 1) / (1 / sqrt(3)) ≈ 1.732.
        double result = (average-x)/(d/Math.sqrt(values.size()));
        return 1-Distribution.getNormsDist(result);
    }
    
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("ZTest: Should not call run.");
    }

    /**
     * Only the first argument, the sample, may be a range or array; every later argument is read
     * as a single value.
     */
    public boolean isScalarArgument(int i) {
        if(i != 0) return true;
        return false;
    }
}
