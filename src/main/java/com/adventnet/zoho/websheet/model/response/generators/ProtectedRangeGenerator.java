/*
 * Receives protected ranges as a list of RangeWrapper objects through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface ProtectedRangeGenerator extends ResponseGenerator {
    void generateProtectedRange(List<RangeWrapper> protectedRangeList);
}
