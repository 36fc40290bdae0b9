/*
 * Holds static ThreadLocal slots, so each thread keeps its own values for commitCount, clearUndoT
 * and reevaluateT; of these, only reevaluateT is public.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class ActionManager {
    private static Logger logger = Logger.getLogger(ActionManager.class.getName());

    private static ThreadLocal<Integer> commitCount = new ThreadLocal<Integer>(); 

    private static ThreadLocal<Boolean> clearUndoT = new ThreadLocal<Boolean>();

    public static ThreadLocal<Long> reevaluateT = new ThreadLocal<Long>();

    static {
        new ThreadLocal<Object>();
        new ThreadLocal<Object>();
    }
}
