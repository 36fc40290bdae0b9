/*
 * Takes a single DataValidationMessageInfo object, not a list, through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;

public interface DataValidationMessageGenerators extends ResponseGenerator {
    void generateDataValidationMessage(DataValidationMessageInfo dataValidationMessageInfo);
}
