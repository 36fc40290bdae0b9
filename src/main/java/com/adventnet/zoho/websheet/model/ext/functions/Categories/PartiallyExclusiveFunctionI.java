package com.adventnet.zoho.websheet.model.ext.functions.Categories;

/**
 * Function which implements this interface would be able to say whether its kth
 * argument has to be included or excluded while calling toString() on the
 * function's nodes.
 */
public interface PartiallyExclusiveFunctionI {

    /**
     * argNum is the argument's index and totArg is the call's argument count, so the answer may
     * depend on arity.
     */
    public boolean isNonExclusiveArgument(int argNum, int totArg);
}
