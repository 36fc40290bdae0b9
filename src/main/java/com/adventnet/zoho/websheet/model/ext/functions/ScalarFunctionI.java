package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * Marker interface for functions that work on single values rather than on a whole range.
 * Such a function acts the same way on every cell of a range, independent of the other cells.
 */
public interface ScalarFunctionI {
}
