/*
 * Builds exactly one SheetZoomCommandImpl from an action JSON. Code 291 gives a SHEET_ZOOM wrapper
 * per associated sheet, carrying "zoomVal". A missing code (-1) gives one GENERATE_LIST wrapper
 * for the "asn" sheet. Any other code leaves the list empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetZoomCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SheetZoomCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public SheetZoomCommandExtractor(JSONObject jsonObject) {
        // When "a" is absent, action becomes -1 and the list-generation case runs.
        int action = jsonObject != null && jsonObject.has("a") ? jsonObject.getInt("a") : -1;
        SheetWrapper sheetWrapper = null;
        List<SheetWrapper> list =  new ArrayList<SheetWrapper>();
        List<String> listOfAssociateSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(jsonObject, false);
        switch(action)
        {
            case 291:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    // The zoom value is read on each pass but is the same for every associated
                    // sheet.
                    sheetWrapper = new SheetWrapper(jsonObject.getInt("zoomVal"), sheetName, OperationType.SHEET_ZOOM);
                    list.add(sheetWrapper);
                }
                break;
            case -1:
                OperationType ot =  OperationType.GENERATE_LIST;
                // As the last case it needs no break.
                list.add(new SheetWrapper(-1, jsonObject.getString("asn"), ot));
        }
        // Always added, so callers get one command even for unmatched codes.
        commandList.add(new SheetZoomCommandImpl(list));
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
