/*
 * Holds no state of its own. clone returns a shallow copy, or logs the error and returns null.
 * PivotLevel owns one of these and copies it in its own clone.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotFilterInfo implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotFilterInfo.class.getName());

    @Override
    public PivotFilterInfo clone() {
        try {
            PivotFilterInfo clonedPivotFilterInfo = (PivotFilterInfo) super.clone();
            return clonedPivotFilterInfo;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }
}
