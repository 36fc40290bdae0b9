/*
 * Turns a parsed subtotal function name into a PivotField.Function through
 * PivotField.getFunctionFromString and passes it to setFunction. clone makes a shallow copy,
 * logging a warning and returning null if copying fails.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotSubtotal implements Cloneable {
    
    public static Logger logger = Logger.getLogger(PivotSubtotal.class.getName());

    public void setFunction(PivotField.Function function) {}

    public void setFunctionFromParser(String fun) {
        PivotField.Function f = PivotField.getFunctionFromString(fun);
        this.setFunction(f);
    }

    @Override
    public PivotSubtotal clone() {
        PivotSubtotal ps = null;
        try {
            ps = (PivotSubtotal) super.clone();
        }
        catch (Exception ex) {
            logger.log(Level.WARNING, "Error in cloning {0}", ex);
        }
        return ps;
    }
}
