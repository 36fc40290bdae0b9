/*
 * Computes the Pearson correlation coefficient of two equally sized ranges, or its square when
 * built with id 1. evaluate walks both argument ranges in step. It rejects a blank cell or an
 * error on either side, skips any pair where either side is text or null, and collects the
 * remaining numeric pairs. getResult then computes the coefficient from deviations about the two
 * means, and the answer is returned as a FLOAT value.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.NonExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.Evaluator;
import com.brarovel.jep.functions.CallbackEvaluationI;
import com.brarovel.jep.functions.Divide;
import com.brarovel.jep.functions.PostfixMathCommand;
import com.brarovel.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.Vector;
import java.util.logging.Logger;

public class Correlation extends PostfixMathCommand implements CallbackEvaluationI, ArrayFunctionI, NonExclusiveFunctionI {

    /**
     * Used only by run.
     */
    public static Logger logger = Logger.getLogger(Correlation.class.getName());


    /**
     * The id 2 used here selects the plain coefficient, since only id 1 squares it.
     */
    public Correlation() {
        this(2);
    }

    // if id equals 1 then we have RSQ
    //else we have CORREL
    public Correlation(int id) {
        this.id = id;
        numberOfParameters = 2;
    }

    @Override
    public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
        // Anything but two arguments gives the NAME error.
        if(!checkNumberOfParameters(node.jjtGetNumChildren())) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
        }
        Node child0 = node.jjtGetChild(0);
        Node child1 = node.jjtGetChild(1);

        ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
        Cell cell = (Cell) data;
        // Both arguments are evaluated as whole ranges and read through iterators that are
        // advanced together.
        NonScalarObjectIterator iterator0 = new NonScalarObjectIterator(zsEvaluator.evaluate(child0, cell, false, false));
        NonScalarObjectIterator iterator1 = new NonScalarObjectIterator(zsEvaluator.evaluate(child1, cell, false, false));

        // Sizes are compared before the loop, so iterator1 never runs out while iterator0 still
        // has items.
        if(iterator0.size() != iterator1.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        Vector<Number> objs_x = new Vector<Number>();
        Vector<Number> objs_y = new Vector<Number>();

        while (iterator0.hasNext()) {
            Object o0, o1;
            o0 = iterator0.next();
            o1 = iterator1.next();

            if(o0 instanceof Value) {
                o0 = ((Value) o0).getValue();
            }

            if(o1 instanceof Value) {
                o1 = ((Value) o1).getValue();
            }

            // if either are empty then we consider as #VALUE!
            // else an error on either side is passed on, and if either is string or NULL we ignore this pair
            if(o0 instanceof ASTEmptyNode || o1 instanceof ASTEmptyNode) {
                throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
            }else if(o0 instanceof Throwable) {
                throw new EvaluationException(((Throwable) o0).getMessage());
            }else if(o1 instanceof Throwable) {
                throw new EvaluationException(((Throwable) o1).getMessage());
            }else if(o0 == null || (o0 instanceof String) || o1 == null || (o1 instanceof String)) {
                // A skipped pair adds nothing to either vector, so the two vectors always keep
                // equal length and matching positions.
                continue;
            }

            objs_x.add(FunctionUtil.objectToNumber(o0));
            objs_y.add(FunctionUtil.objectToNumber(o1));
        }


        try {
            // The cell's function locale is passed through to the mean calculation.
            return (Value.getInstance(Cell.Type.FLOAT, Double.valueOf(getResult(objs_x, objs_y, ((Cell)data).getFunctionLocale()))));
        }catch (IllegalArgumentException e) {
            throw new EvaluationException(e.getMessage());
        }
    }


    @Override
    public void run(Stack<Object> stack, Locale option) throws EvaluationException {
        // Only logs; results come from evaluate.
        logger.info("CORREL or RSQ: should not call run.");
    }

    /**
     * Example: x = 1,2,3 and y = 2,4,6 have means 2 and 4. That gives ssxy = 2+0+2 = 4, ssx = 2
     * and ssy = 8, so r = 4 / sqrt(16) = 1, and RSQ is also 1.
     */
    public double getResult(Vector<Number> arr_x, Vector<Number> arr_y, Locale option) throws EvaluationException {
        // A single pair cannot give a coefficient and yields the DIV error.
        if(arr_x.size() == 1) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }else if(arr_x.size() != arr_y.size()) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NA));
        }
        double x_mean = Mean.average(arr_x, option);
        double y_mean = Mean.average(arr_y, option);
        double ssxy = 0.0;
        double ssx = 0.0;
        double ssy = 0.0;
        for(int i = 0; i < arr_x.size(); i++) {
            double num_x, num_y;
            num_x =  arr_x.get(i).doubleValue();
            num_y = arr_y.get(i).doubleValue();

            num_x -= x_mean;
            num_y -= y_mean;
            ssxy += num_x*num_y;
            ssx  += num_x*num_x;
            ssy += num_y*num_y;
        }
        // Zero when either list has no spread, e.g. all x equal makes ssx 0, and the result is the
        // DIV error.
        double temp = Math.sqrt(ssx * ssy);
        if(temp == 0.0) {
            // denominator cannot be 0.0
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.DIV));
        }
        double res =  new Divide().div(Double.valueOf(ssxy),Double.valueOf(temp));
        // Squaring the coefficient gives the RSQ result for id 1.
        return id == 1  ? res*res :  res;
    }

    @Override
    public boolean checkNumberOfParameters(int n) {
        if(n != 2) {
            return false;
        }
        return true;
    }
    /**
     * Set only by the constructors: 1 squares the result, and any other value returns the
     * coefficient as is.
     */
    private int id;

}
