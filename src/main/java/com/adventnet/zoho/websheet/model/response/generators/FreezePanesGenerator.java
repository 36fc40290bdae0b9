/*
 * Receives freeze pane settings as a list of FreezeWrapper objects in one void call.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;

import java.util.List;

public interface FreezePanesGenerator extends ResponseGenerator {
    void generateFreezeResponse(List<FreezeWrapper> freezeResponseList);
}
