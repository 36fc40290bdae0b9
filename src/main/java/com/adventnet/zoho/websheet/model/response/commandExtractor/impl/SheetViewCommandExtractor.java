/*
 * Builds exactly one SheetViewCommandImpl from an action JSON. Code 1281 gives one SHEET_VIEW
 * wrapper per associated sheet, and -1 gives a single GENERATE_LIST wrapper. Any other code gives
 * an empty wrapper list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetViewCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SheetViewCommandExtractor implements CommandExtractor {

    List<Command> commandList = new ArrayList<>();

    public SheetViewCommandExtractor(JSONObject jsonObject) {
        // A missing "a" defaults to -1, the list-generation case.
        int action = jsonObject != null && jsonObject.has("a") ? jsonObject.getInt("a") : -1;
        SheetWrapper sheetWrapper = null;
        List<SheetWrapper> list = new ArrayList<SheetWrapper>();
        List<String> listOfAssociateSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(jsonObject, false);
        switch (action) {
            case -1:
                OperationType ot =  OperationType.GENERATE_LIST;
                // The list case reads only "asn", so it yields one wrapper whatever the associated
                // sheets are.
                list.add(new SheetWrapper(-1, jsonObject.getString("asn"), ot));
                break;

            case 1281:
                for (String sheetName : listOfAssociateSheetNames) {
                    // Enum valueOf needs "sheet_view" to match a Workbook.View constant name
                    // exactly, or it throws IllegalArgumentException. The value is the same for
                    // every sheet in the loop.
                    Workbook.View view = Workbook.View.valueOf(jsonObject.getString("sheet_view"));
                    sheetWrapper = new SheetWrapper(view, sheetName, OperationType.SHEET_VIEW);
                    list.add(sheetWrapper);
                }
                break;
        }
        // Added in every case, so the iterator always returns exactly one command.
        commandList.add(new SheetViewCommandImpl(list));
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
