/*
 * Takes a list of HideGridWrapper entries in one void method alongside generateResponse.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;

import java.util.List;

public interface HideGridGenerator extends ResponseGenerator {
    void generateHideGrid(List<HideGridWrapper> hideGridList);
}
