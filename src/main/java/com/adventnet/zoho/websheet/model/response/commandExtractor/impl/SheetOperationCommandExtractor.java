/*
 * Turns one sheet-level action JSON into SheetOperationCommandImpl commands that carry
 * SheetWrapper entries. The action code under "a" selects how the wrappers are built, usually one
 * per associated sheet name. All work happens in the constructor, which fills commandList before
 * iterator() is ever called. The first command always describes the action itself. Any sheet
 * actions recorded in a non-empty MacroResponse then add more commands, which share one
 * accumulating wrapper list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SheetOperationCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class SheetOperationCommandExtractor implements CommandExtractor
{
    /**
     * Holds the commands in the order the constructor adds them: the main action's command first,
     * then any from the macro response.
     */
    List<Command> commandList = new ArrayList<>();

    public SheetOperationCommandExtractor(JSONObject jsonObject, MacroResponse response) 
    {
        SheetWrapper sheetWrapper = null;
        // A null object or a missing "a" gives -1, which builds the single SheetWrapper(true)
        // entry.
        int action = jsonObject != null && jsonObject.has("a") ? jsonObject.getInt("a") : -1;
        List<SheetWrapper> list =  new ArrayList<SheetWrapper>();
        List<String> listOfAssociateSheetNames = ActionJsonUtil.getListOfAssociateSheetNames(jsonObject, false);
        // An action code that matches no case leaves list empty, yet a command is still created
        // from it below.
        switch (action) 
        {
            case -1:
                    sheetWrapper = new SheetWrapper(true);
                    list.add(sheetWrapper);
                break;
            case 100:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    sheetWrapper = new SheetWrapper(sheetName, false, CommandConstants.OperationType.DELETE);
                    list.add(sheetWrapper);
                }
                break;
            case 102:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    // For a rename, every associated sheet is paired with the same "sn" value.
                    sheetWrapper = new SheetWrapper(jsonObject.getString("sn"), sheetName, false, CommandConstants.OperationType.RENAME);
                    list.add(sheetWrapper);
                }
                break;
            case 99:
            case 104:
            case 768:
                // These insert codes read the new sheet name from "nsn" and ignore the associated
                // sheets, so they always yield exactly one wrapper.
                sheetWrapper = new SheetWrapper(jsonObject.getString("nsn"), null, false, CommandConstants.OperationType.INSERT);
                list.add(sheetWrapper);
                break;
            case 633:
                JSONObject fr = jsonObject.getJSONObject("fr");
                // The 633 action only produces insert wrappers when the "is" flag inside "fr" is
                // true. Otherwise the command carries an empty list.
                if(fr.getBoolean("is"))
                {
                    for (String sheetName : listOfAssociateSheetNames)
                    {
                        sheetWrapper = new SheetWrapper(jsonObject.getString("nsn"), sheetName, false, CommandConstants.OperationType.INSERT);
                        list.add(sheetWrapper);
                    }
                }

                break;
            case 680:
            case 681:
            case 686:
            case 1602:
            case 10011:
                // These codes add an insert wrapper only when "ins" is true, again using "nsn" as
                // the sheet name.
                if(jsonObject.getBoolean("ins")) {
                    sheetWrapper = new SheetWrapper(jsonObject.getString("nsn"), null, false, CommandConstants.OperationType.INSERT);
                    list.add(sheetWrapper);
                }
                break;
            case 277:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    sheetWrapper = new SheetWrapper(sheetName, jsonObject.getString("stbc"), CommandConstants.OperationType.SHEET_TABCOLOR);
                    list.add(sheetWrapper);
                }
                break;
            case 101:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    sheetWrapper = new SheetWrapper(sheetName, jsonObject.getInt("pos"), CommandConstants.OperationType.MOVE);
                    list.add(sheetWrapper);
                }
                break;
            case 103:
                for (String sheetName : listOfAssociateSheetNames)
                {
                    // The flag is re-read on each pass but is the same for every sheet. true maps
                    // to HIDE and false to UNHIDE, and the flag also goes to the wrapper.
                    boolean isHide = jsonObject.getBoolean("isHide");
                    CommandConstants.OperationType hideType = isHide ? CommandConstants.OperationType.HIDE : CommandConstants.OperationType.UNHIDE;
                    sheetWrapper = new SheetWrapper(sheetName, isHide, hideType);
                    list.add(sheetWrapper);
                }
                break;
            case 775:
            case 762:
                // 762 maps to PASTE and 775 to IMPORT_SHEET_INSERT. The one "psn" array object is
                // handed to every wrapper in the loop.
                CommandConstants.OperationType operationType = action == 762 ? CommandConstants.OperationType.PASTE : CommandConstants.OperationType.IMPORT_SHEET_INSERT;
                JSONArray jsonArray = jsonObject.getJSONArray("psn");
                for (String sheetName : listOfAssociateSheetNames)
                {
                    sheetWrapper = new SheetWrapper(jsonArray, sheetName, operationType);
                    list.add(sheetWrapper);
                }
                break;
        }
        // Added unconditionally, so the iterator always yields at least this one command, even
        // when list is empty.
        commandList.add(new SheetOperationCommandImpl(list));
        // Macro sheet actions are processed only when a response exists and reports itself
        // non-empty.
        if(response != null && !response.isEmpty())
        {
            ArrayList<JSONObject> sheetActionsList = response.getSheetActionsList();
            int size = sheetActionsList.size();
            List<SheetWrapper> wrappers = new ArrayList<>();
            for(int index =0;index < size ; index++)
            {
                JSONObject jobj = sheetActionsList.get(index);
                // Recorded actions use their own keys. 100 becomes REMOVE by "cn" (the main path
                // uses DELETE). Insert and rename take "sn" and "cn", and move takes "cn" and
                // "pos".
                int act = jobj.getInt("a");
                sheetWrapper = null;
                // sheetWrapper is reset on every iteration. An unmatched action therefore adds
                // no wrapper and no command.
                switch(act)
                {
                    case 100:
                        sheetWrapper = new SheetWrapper(jobj.getString("cn"), false, CommandConstants.OperationType.REMOVE);
                        break;
                    case 768:
                    case 104:
                    case 99:
                        sheetWrapper = new SheetWrapper(jobj.getString("sn"), jobj.getString("cn"), false, CommandConstants.OperationType.INSERT);
                        break;
                    case 102:
                        sheetWrapper = new SheetWrapper(jobj.getString("sn"), jobj.getString("cn"), false, CommandConstants.OperationType.RENAME);
                        break;
                    case 101:
                        // Last case, so it needs no break to avoid falling through.
                        sheetWrapper = new SheetWrapper(jobj.getString("cn"), jobj.getInt("pos"), CommandConstants.OperationType.MOVE);
                }
                if(sheetWrapper != null) {
                    wrappers.add(sheetWrapper);
                    // The same growing wrappers list is passed to each new command. After three
                    // actions, there are three commands over one list holding three wrappers. The
                    // generator keeps only the last list it is given, so it ends with all three.
                    commandList.add(new SheetOperationCommandImpl(wrappers));
                }
            }  
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
