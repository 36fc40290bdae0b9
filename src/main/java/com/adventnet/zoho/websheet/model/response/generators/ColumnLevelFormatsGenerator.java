/*
 * Takes a list of RangeWrapper values for column-level formats in one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface ColumnLevelFormatsGenerator extends ResponseGenerator {
    void generateColumnLevelFormats(List<RangeWrapper> columniList);
}
