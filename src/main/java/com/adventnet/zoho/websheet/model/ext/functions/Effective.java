/*
 * Computes the effective annual interest rate from a nominal rate and a number of compounding
 * periods per year. All the work is done in evaluate: it evaluates both argument nodes against the
 * cell and pops them back off a local stack. It then rejects errors, empty arguments and nulls,
 * converts text with the cell's function locale and passes the numbers to effective. run only logs
 * a message and leaves the stack untouched.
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

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

public class Effective extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI {

    public static Logger logger = Logger.getLogger(Effective.class.getName());
    
	public Effective() {
        this.numberOfParameters = 2;
	}
	
    @Override
    public Object evaluate(Node node, Object data, Evaluator eval) throws EvaluationException {
        
        int children = node.jjtGetNumChildren();
		Stack stack = new Stack();

        for(int i = 0 ; i < children ; i++) {
            Node nd = node.jjtGetChild(i);
            Object nc;
            nc = ((ZSEvaluator)eval).evaluate(nd, (Cell)data, true, false);
            stack.push(nc);
        }

        // Children were pushed in argument order, so the periods argument is popped first and the
        // nominal rate second.
        Object perYear = stack.pop();
        Object nominalRate = stack.pop();
        if(nominalRate instanceof Value) {
            nominalRate = ((Value) nominalRate).getValue();
        }
        if(perYear instanceof Value) {
            perYear = ((Value) perYear).getValue();
        }

        if (nominalRate instanceof Throwable) {
            throw new EvaluationException(((Throwable) nominalRate).getMessage());
        }
        if (perYear instanceof Throwable) {
            throw new EvaluationException(((Throwable) perYear).getMessage());
        }
        // An empty argument is checked first and gives VALUE, while a null value gives NUM.
        if(nominalRate instanceof ASTEmptyNode || perYear instanceof ASTEmptyNode) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
        if ((nominalRate == null || perYear == null)) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        if(nominalRate != null) {
            if(nominalRate instanceof String) {
                nominalRate = Value.getInstance((String) nominalRate, ((Cell) data).getFunctionLocale()).getValue();
                if(nominalRate == null || nominalRate instanceof String || nominalRate instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            nominalRate = FunctionUtil.objectToNumber(nominalRate).doubleValue();
        }
        if(perYear != null) {
            if(perYear instanceof String) {
                perYear = Value.getInstance((String) perYear, ((Cell) data).getFunctionLocale()).getValue();
                if(perYear == null || perYear instanceof String || perYear instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
                }
            }
            // Periods are truncated to an int, so 4.9 compounds 4 times.
            perYear = FunctionUtil.objectToNumber(perYear).intValue();
        }
        try {
            return Value.getInstance(Cell.Type.FLOAT, effective(((Number) nominalRate).doubleValue(), ((Number) perYear).intValue()));
        } catch(IllegalArgumentException iae) {
            throw new EvaluationException(iae.getMessage());
        }
        
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
        logger.info("EFFECTIVE : should not call run.");
    }
    
    public double effective(double nominalRatee, int perYeare) throws IllegalArgumentException {

        // A rate or period count of zero or below fails with NUM before the formula runs.
        if (nominalRatee <= 0 || perYeare <= 0) {
            throw new IllegalArgumentException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double perYear = perYeare;
        // The per-period rate is compounded over the year: for 0.12 with 12 periods, 1.01^12 - 1
        // is about 0.1268.
        return Math.pow(1 + nominalRatee / perYear, perYear) - 1;
    }

}
