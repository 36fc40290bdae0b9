/*
 * Exposes the cell response and its faulty ranges and cells as untyped Objects.
 */
package com.adventnet.zoho.websheet.model.response.data;

public interface CellResponse {

    public Object getCellResponse();

    public Object getFaultyRanges();

    public Object getFaultyCells();

}
