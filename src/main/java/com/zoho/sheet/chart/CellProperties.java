/*
 * Wraps a list of cell property values and reads it through a getter that returns null for any
 * index past the end of the list.
 */
package com.zoho.sheet.chart;

import java.util.ArrayList;
import java.util.List;

public class CellProperties {
    List<Object> properties = new ArrayList<>();

    static {
        new CellProperties();
    }
    
    public CellProperties() {
    }
    
    public Object get(int index) {
        // Only the upper bound is checked; a negative index reaches List.get, which throws.
        if(index>=properties.size())
            return null;
        return this.properties.get(index);
    }
    
    @Override
    public String toString()
    {
        // Shows null as the value when the list is empty.
        return "CellProperties{"+"value="+this.get(0)+"}";
    }
}
