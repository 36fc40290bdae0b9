/*
 * Receives a PivotBean through one void method alongside generateResponse.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.PivotBean;

public interface PivotResponseGenerator extends ResponseGenerator {
    void generatePivotResponse(PivotBean pivotBean);
}
