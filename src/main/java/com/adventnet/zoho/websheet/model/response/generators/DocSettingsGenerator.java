/*
 * Receives document settings, wrapped in a DocumentSettingsWrapper, through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

public interface DocSettingsGenerator extends ResponseGenerator {
    void generateDocSettingsInfo(DocumentSettingsWrapper documentSettingsWrapper);
}
