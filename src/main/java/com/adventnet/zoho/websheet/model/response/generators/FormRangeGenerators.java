/*
 * Takes a single RangeWrapper, not a list, in one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public interface FormRangeGenerators extends ResponseGenerator {
    void generateFormRangeResponse(RangeWrapper rangeWrapper);
}
