/*
 * Requires an ArrayList of RangeWrapper, not any List, in its single void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.ArrayList;

public interface RangeInfoGenerator extends ResponseGenerator {
    void generateRangeInfo(ArrayList<RangeWrapper> rangeResponseList);
}
