/*
 * Finds the form sheet an action touches and emits one form-range command with an ADD wrapper for
 * it. The sheet id comes from the first entry of the first sheetList array for codes 638 to 641,
 * from formSheetId for 633 and 704, and from asn when a is absent.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FormRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class FormRangeCommandExtractor implements CommandExtractor {
    ArrayList<Command> commandList = new ArrayList<Command>();

    public FormRangeCommandExtractor(JSONObject action) {
        int actionCode = action.has("a") ? action.getInt("a") : -1;
        final RangeWrapper rangeBean;
        String sheetId = null;
        switch (actionCode) {
            case 638:
            case 639:
            case 640:
            case 641:
                JSONArray sheetListArr = action.getJSONArray("sheetList");
                JSONArray sheetArr = sheetListArr.getJSONArray(0);
                sheetId = sheetArr.getString(0);
                break;
            case 633:
            case 704:
                sheetId = action.getString("formSheetId");
                break;
            // Any other code leaves sheetId null, so no command is added and iterator() yields
            // nothing.
            case -1:
                sheetId = action.getString("asn");
                break;
        }
        if (sheetId != null) {
            // All four indexes are -1, so only the sheet id is carried.
            rangeBean = new RangeWrapper(sheetId, -1, -1, -1, -1, OperationType.ADD);
            FormRangeCommandImpl formRangeCommandImpl = new FormRangeCommandImpl(rangeBean);
            commandList.add(formRangeCommandImpl);
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
