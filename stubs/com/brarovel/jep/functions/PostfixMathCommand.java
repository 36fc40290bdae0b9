/* Stand-in for the outside Jep core (not served by any registry): the base of every function
   class, holding the expected and the current argument counts. */
package com.brarovel.jep.functions;

import com.brarovel.jep.EvaluationException;
import com.brarovel.jep.PostfixMathCommandI;

import java.util.Stack;

public abstract class PostfixMathCommand implements PostfixMathCommandI {

    /** Expected number of arguments; -1 means any number. */
    protected int numberOfParameters;

    /** Number of arguments of the call being evaluated. */
    protected int curNumberOfParameters;

    public PostfixMathCommand() {
        numberOfParameters = 0;
        curNumberOfParameters = 0;
    }

    protected void checkStack(Stack<?> inStack) throws EvaluationException {
        if (inStack == null) {
            throw new EvaluationException("Stack argument null");
        }
        if (inStack.size() < curNumberOfParameters) {
            throw new EvaluationException("Stack holds fewer values than the function takes");
        }
    }

    public int getNumberOfParameters() {
        return numberOfParameters;
    }

    public void setCurNumberOfParameters(int n) {
        curNumberOfParameters = n;
    }

    public boolean checkNumberOfParameters(int n) {
        if (numberOfParameters == -1) {
            return true;
        }
        return numberOfParameters == n;
    }

    public boolean isDynamicFunction() {
        return false;
    }

    public boolean isDynamicDependentFunction() {
        return false;
    }

    public boolean isStockFunction() {
        return false;
    }

    public boolean isFilterFunction() {
        return false;
    }
}
