package com.adventnet.zoho.websheet.model.ext.functions.Categories;

/**
 * Implementing this interface would mean that all the arguments of a function are non exclusive
 * Hence all its arguments' toString() would be included in the result of Node.toString()
 * call on the function.
 */
public interface NonExclusiveFunctionI {
}
