/*
 * Adds one parameterless void step, generateServerStyleClipObj, to ResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface ChartServerClipObjGenerator extends ResponseGenerator {
    void generateServerStyleClipObj();
}
