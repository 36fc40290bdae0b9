/*
 * Computes the z-score (x − mean) / sd of three arguments, by one of two paths. The evaluate
 * callback evaluates each argument node itself, while run pops arguments that were already
 * evaluated off the Jep stack. Both paths unwrap Values, turn error values into exceptions, parse
 * text as numbers in the given locale, and leave a blank argument at 0. Both then call
 * standardize, which rejects a non-positive sd with #NUM.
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

import java.util.Locale;
import java.util.Stack;

public class Standardize extends PostfixMathCommand implements ScalarFunctionI, PartiallyExclusiveFunctionI, CallbackEvaluationI {

    public Standardize() {
        this.numberOfParameters = 3;
    }

    @Override
    public Object evaluate(Node node, Object userData, Evaluator evaluator) throws
            EvaluationException {

        int n = node.jjtGetNumChildren();

        // Any count other than three arguments is reported as #VALUE.
        if (n != 3) {
            throw new EvaluationException(CellUtil.getErrorString(
                    Cell.Error.VALUE));
        }

        // Defaults of 0 stand in for blank arguments. A blank sd therefore stays 0, and
        // standardize turns it into #NUM.
        double x = 0, mean = 0, sd = 0;

        for (int i = 0; i < n; i++) {
            Node node1 = node.jjtGetChild(i);
            ZSEvaluator zEvaluator = (ZSEvaluator) evaluator;
            Cell userCell = (Cell) userData;
            Object result = zEvaluator.evaluate(node1, userCell, true, false);
            if (result instanceof Value) {
                result = ((Value) result).getValue();
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            if (result == null) {
                continue;
            }
            // Text is read as a number in the owner cell's function locale. Text such as "abc"
            // parses to a String, which gives #VALUE.
            if (result instanceof String) {
                result = Value.getInstance(result.toString(), userCell.
                        getFunctionLocale()).getValue();
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(
                            Cell.Error.VALUE));
                }
            }
            // In this path, argument order matches position: child 0 is x, child 1 is mean and
            // child 2 is sd.
            if (i == 0) {
                if (result instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(
                            Cell.Error.VALUE));
                } else {
                    x = FunctionUtil.objectToNumber(result).doubleValue();
                }
            } else if (i == 1) {
                if (result instanceof ASTEmptyNode) {
                    continue;
                }
                mean = FunctionUtil.objectToNumber(result).doubleValue();
            } else {
                if (result instanceof ASTEmptyNode) {
                    continue;
                }
                sd = FunctionUtil.objectToNumber(result).doubleValue();
            }
        }
        return Value.getInstance(Cell.Type.FLOAT, standardize(x, mean, sd));
    }

    @Override
    public void run(Stack<Object> stack, Locale locale) throws EvaluationException {

        double x = 0, mean = 0, sd = 0;

        if (curNumberOfParameters != 3) {
            throw new EvaluationException(CellUtil.getErrorString(
                    Cell.Error.VALUE));
        }

        // check the stack
        checkStack(stack);

        // get the parameter from the stack
        for (int i = 0; i < curNumberOfParameters; i++) {
            // The stack returns arguments last-first, so i = 0 pops sd, i = 1 pops mean and i = 2
            // pops x, which is why x is read at i == 2.
            Object param = stack.pop();
            Object result = param;
            if (param instanceof Value) {
                result = ((Value) param).getValue();
            }
            if (result instanceof Throwable) {
                throw new EvaluationException(((Throwable) result).getMessage());
            }
            if (result == null) {
                continue;
            }
            if (result instanceof String) {
                result = Value.getInstance(result.toString(), locale).getValue();
                if (result == null || result instanceof String || result instanceof Throwable) {
                    throw new EvaluationException(CellUtil.getErrorString(
                            Cell.Error.VALUE));
                }
            }
            if (i == 2) {
                if (result instanceof ASTEmptyNode) {
                    throw new EvaluationException(CellUtil.getErrorString(
                            Cell.Error.VALUE));
                } else {
                    x = FunctionUtil.objectToNumber(result).doubleValue();
                }
            } else if (i == 1) {
                if (result instanceof ASTEmptyNode) {
                    continue;
                }
                mean = FunctionUtil.objectToNumber(result).doubleValue();
            } else {
                if (result instanceof ASTEmptyNode) {
                    continue;
                }
                sd = FunctionUtil.objectToNumber(result).doubleValue();
            }
        }

        // push the result on the stack
        stack.push(Value.getInstance(Cell.Type.FLOAT, standardize(x, mean, sd)));
    }

    /**
     * Example: x = 5, mean = 3 and sd = 2 give (5 − 3) / 2 = 1. An sd of 0 or below throws #NUM
     * before the division happens.
     */
    public static double standardize(double x, double mean, double sd) throws EvaluationException {
        if (sd <= 0) {
            throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        }
        double z = (x - mean) / sd;
        return z;
    }

    @Override
    public boolean isNonExclusiveArgument(int argIndex, int totalArgs) {
        // Marks only the first argument, x, as non-exclusive; mean and sd are not.
        return argIndex == 0;
    }
}
