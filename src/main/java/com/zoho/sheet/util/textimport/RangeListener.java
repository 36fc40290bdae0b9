/*
 * Receives cell, row-break and end events from a text parser.
 */
package com.zoho.sheet.util.textimport;

public interface RangeListener {
    public void newRow();
    public void newCell(String val);
    public void end();
}
