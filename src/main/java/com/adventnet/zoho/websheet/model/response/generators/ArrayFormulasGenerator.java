/*
 * Receives array formula ranges as a list of RangeWrapper in a single void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public interface ArrayFormulasGenerator extends ResponseGenerator {
    void generateArrayFormulas(List<RangeWrapper> arrayFormulaList);
}
