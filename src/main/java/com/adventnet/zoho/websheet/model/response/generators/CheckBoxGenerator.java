/*
 * Receives checkbox ranges as RangeWrapper objects in one void method call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface CheckBoxGenerator extends ResponseGenerator {
    void generateCheckBox(List<RangeWrapper> checkBoxList);
}
