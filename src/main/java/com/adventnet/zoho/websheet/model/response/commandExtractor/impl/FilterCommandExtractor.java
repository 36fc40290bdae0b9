/*
 * Produces filter commands per sheet. The one-argument constructor gives a single command for the
 * sheet in asn with no filter bean. The two-argument one uses the given bean, or builds one for
 * undo and redo when none is passed, and then adds one command per associated sheet.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FilterCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.zoho.sheet.util.FilterBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FilterCommandExtractor implements CommandExtractor{
    ArrayList<Command> commandList = new ArrayList<Command>();

    public FilterCommandExtractor(JSONObject action) {
        FilterCommandImpl filterCommandImpl = new FilterCommandImpl(action.getString("asn"), null);
        commandList.add(filterCommandImpl);
    }

    public FilterCommandExtractor(JSONObject action, FilterBean filterBean) {
        int actionCode = action.has("a") ? action.getInt("a") : -1;
        boolean fromUndo = action.has("fromundo") && action.getBoolean("fromundo");
        boolean fromRedo = action.has("fromredo") && action.getBoolean("fromredo");
        List<String> associatedSheetList = ActionJsonUtil.getListOfAssociateSheetNames(action, false);
        // On undo or redo without a bean, isApply depends on the code: 644, 646, 647 and 260 apply
        // on undo, 262 applies on redo, and any other code leaves it false. Example: a=262 with
        // fromredo true gives isApply true.
        if (filterBean == null && (fromUndo || fromRedo)) {
            boolean isApply = false;
            switch(actionCode) {
                case 644 :
                case 646 :
                case 647 :
                    isApply = fromUndo;
                    break;

                case 260 :
                    isApply = fromUndo;
                    break;

                case 262 :
                    isApply = fromRedo;
                    break;
                }
            filterBean = new FilterBean(false, isApply, false, false, null);
        }

        // No commands are added when the bean is still null or the sheet list is null.
        if (filterBean != null && associatedSheetList != null) {
            for(String associatedSheetName :  associatedSheetList){
                FilterCommandImpl filterCommandImpl = new FilterCommandImpl(associatedSheetName, filterBean);
                commandList.add(filterCommandImpl);
            }
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
