/*
 * Adds one parameterless void step to the ResponseGenerator contract.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface ForcedReloadTileGenerator extends ResponseGenerator {
    void generateForcedReloadInfo();
}
