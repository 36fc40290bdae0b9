/*
 * Seeds the variable table with the constants pi and e, the imaginary unit i as Complex(0, 1), and
 * true and false, after first installing the given variable factory.
 */
package com.brarovel.jep.standard;

import com.brarovel.jep.VariableFactory;
import com.brarovel.jep.VariableTable;

/**
 * The built in constants.
 */
public class StandardVariableTable extends VariableTable {
	
	/** Create a new variable table */
    public StandardVariableTable(VariableFactory varFactory) {
    	setVariableFactory(varFactory);    
        addConstant("pi", Math.PI);
        addConstant("e", Math.E);
        addConstant("i", new Complex(0, 1));
        addConstant("true", true);
        addConstant("false", false);
    }
}
