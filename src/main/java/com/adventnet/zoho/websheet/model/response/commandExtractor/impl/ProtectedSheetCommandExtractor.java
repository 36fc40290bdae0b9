/*
 * Turns one action JSON into exactly one ProtectedSheetCommandImpl. The constructor reads the
 * action code under "a" and builds a list of SheetWrapper entries whose operation type depends on
 * that code. It wraps the whole list in a single command, which iterator() then yields. The
 * command is added even when no wrapper was built, so a caller iterating the extractor always gets
 * one command, possibly carrying an empty list.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ProtectedSheetCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ProtectedSheetCommandExtractor implements CommandExtractor
{
    /**
     * Filled only by the constructor, which adds one command; iterator() just exposes it.
     */
    List<Command> commandList = new ArrayList<>();

    @Override
    public Iterator<Command> iterator()
    {
        return commandList.iterator();
    }

    public ProtectedSheetCommandExtractor(JSONObject obj)
    {
        // Defaults to -1 when "a" is absent, which routes to the GENERATE_LIST case below; a code
        // not listed in the switch leaves the wrapper list empty.
        int a = -1;
        if (obj.has("a"))
        {
            a = obj.getInt("a");
        }
        List<SheetWrapper> sheetwrapperList = new ArrayList<>();
        List<String> sheetnames = null;
        // Looked up for every action, although only the 284 and 285 branches iterate it.
        sheetnames = ActionJsonUtil.getListOfAssociateSheetNames(obj, false);
        switch (a)
        {
            case 284://sheetProtect
                for (String sheetname : sheetnames)
                {
                    // The sheet name goes in the second slot with the first left null; cases 288,
                    // 762 and 768 instead fill only the first slot.
                    SheetWrapper temp = new SheetWrapper(null, sheetname, false, CommandConstants.OperationType.LOCK_SHEET);
                    sheetwrapperList.add(temp);
                }
                break;
            case 285://sheetunProtect
                for (String sheetname : sheetnames)
                {
                    SheetWrapper temp = new SheetWrapper(null, sheetname, false, CommandConstants.OperationType.UNLOCK_SHEET);
                    sheetwrapperList.add(temp);
                }
                break;
            case 288://Protect sheet object changed
                JSONArray protectObj = obj.getJSONArray("prObj");
                // When isSheet is false nothing is added, so the command carries an empty list.
                boolean isSheet = obj.getBoolean("isSheet");
                if (isSheet)
                {
                    for (int i = 0; i < protectObj.length(); i++)
                    {
                        JSONObject obj1 = protectObj.getJSONObject(i);
                        String PrObjName = obj1.getString("pr");//ProtectedObject Name
                        // Counts as fully unlocked only when isAllUnlocked is present and true, so
                        // {"pr":"P1"} with no flag yields MODIFY_LOCK_SHEET.
                        OperationType type = ((obj1.has("isAllUnlocked")) && obj1.getBoolean("isAllUnlocked") == true) ? OperationType.REMOVE_SHEET_PROTECTION : OperationType.MODIFY_LOCK_SHEET;
                        SheetWrapper temp = new SheetWrapper(PrObjName, null, false, type);
                        sheetwrapperList.add(temp);
                    }
                }
                break;
            case 762:
                // Each name in the psn array gets its own CLONE wrapper, whereas case 768 reads a
                // single name from nsn.
                JSONArray sheets = obj.getJSONArray("psn");
                for (int i = 0; i < sheets.length(); ++i)
                {
                    JSONArray sheetlist = new JSONArray();
                    String sheetname = sheets.getString(i);
                    SheetWrapper temp = new SheetWrapper(sheetname, null, false, CommandConstants.OperationType.CLONE);
                    sheetwrapperList.add(temp);
                }
                break;
            case 768:
                String sheetname = obj.get("nsn").toString();
                SheetWrapper temp = new SheetWrapper(sheetname, null, false, CommandConstants.OperationType.CLONE);
                sheetwrapperList.add(temp);
                break;
            case -1:
                SheetWrapper wp = new SheetWrapper(null,null, false, CommandConstants.OperationType.GENERATE_LIST);
                sheetwrapperList.add(wp);
                break;
        }
        // Built even when the wrapper list is empty.
        ProtectedSheetCommandImpl impl = new ProtectedSheetCommandImpl(sheetwrapperList);
        commandList.add(impl);

    }
}
