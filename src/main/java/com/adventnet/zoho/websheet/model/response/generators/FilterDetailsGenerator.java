/*
 * Takes a sheet name and its FilterBean in one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.zoho.sheet.util.FilterBean;

public interface FilterDetailsGenerator extends ResponseGenerator {
    void generateFilterDetails(String sheetName, FilterBean filterBean);
}
