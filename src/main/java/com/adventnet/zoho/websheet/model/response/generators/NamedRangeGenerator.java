/*
 * Takes a single NamedRangeWrapper through one void method added to ResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;

public interface NamedRangeGenerator extends ResponseGenerator {
    void generateNamedRangeResponse(NamedRangeWrapper namedRangeWrapper);
}
