/*
 * Receives a FormBean through one void method added to ResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.FormBean;

public interface FormSheetsGenerator extends ResponseGenerator {
    void generateFormSheets(FormBean formBean);
}
