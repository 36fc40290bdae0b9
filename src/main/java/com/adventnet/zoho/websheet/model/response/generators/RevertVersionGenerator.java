/*
 * Adds a parameterless void step to the ResponseGenerator contract.
 */
package com.adventnet.zoho.websheet.model.response.generators;

public interface RevertVersionGenerator extends ResponseGenerator {
    void generateRevertVersionInfo();
}
