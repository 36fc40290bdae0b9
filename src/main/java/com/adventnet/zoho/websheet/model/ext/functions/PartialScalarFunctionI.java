/*
 * Declares which argument positions a function evaluates as single scalar values.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

public interface PartialScalarFunctionI {
    
    public boolean isScalarArgument(int argnum); 

}
