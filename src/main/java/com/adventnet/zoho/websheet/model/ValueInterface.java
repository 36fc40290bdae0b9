/*
 * Declares how callers obtain a Value and its cell-specific display string.
 */
package com.adventnet.zoho.websheet.model;

import java.util.Locale;

public interface ValueInterface {
    
    public Value getValue();
    
    public String getValueString(Locale locale, Cell cell);
       
}
