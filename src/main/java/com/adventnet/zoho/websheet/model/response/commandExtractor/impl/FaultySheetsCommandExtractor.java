/*
 * Collects the names of sheets whose tiles must be reloaded and emits them as one command with a
 * full-invalidate flag. The set starts from the macro response's reload set when that response is
 * non-null and non-empty. The associated sheet is added when the action's first range spans rows 0
 * to 65535 and columns 0 to 255, and also for codes 777, 778 and 779. Codes 275 and 692 set the
 * full-invalidate flag and skip the range check.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FaultySheetsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONObject;

public class FaultySheetsCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<Command>();

    public FaultySheetsCommandExtractor (JSONObject actionObj, MacroResponse macroResponse) {
        HashSet<String> faultySheets = new HashSet<>();

        if ((macroResponse != null) && !macroResponse.isEmpty()) {
            faultySheets = macroResponse.getReloadTileSheetsSet();
        }
        int actionCode = actionObj.has("a") ? actionObj.getInt("a") : -1;
        boolean isFullInvalidate = actionCode == 275 || actionCode == 692;
        if (!isFullInvalidate) {
            String associateSheetNameClient = ActionJsonUtil.getAssociateSheetName(actionObj);
            JSONObject rangeObj = ActionJsonUtil.getFirstRangeFromJsonArray(actionObj.optJSONArray("rangeList"));
            // Without a first range all four bounds are -1, so the whole-sheet test below fails
            // and nothing is added.
            int sr = rangeObj != null ? rangeObj.getInt("sr") : -1;
            int sc = rangeObj != null ? rangeObj.getInt("sc") : -1;
            int er = rangeObj != null ? rangeObj.getInt("er") : -1;
            int ec = rangeObj != null ? rangeObj.getInt("ec") : -1;
            // a range covering the whole sheet marks the sheet for reload
            boolean isInvalidSheet = sr == 0 && sc == 0 && er == 65535 && ec == 255;
            if (isInvalidSheet) {
                faultySheets.add(associateSheetNameClient);
            }

        }
        // This runs even for full-invalidate codes; the set is a HashSet, so a sheet already added
        // by the range check is not duplicated.
        if (actionCode == 777 || actionCode == 778 || actionCode == 779) {
            faultySheets.add(ActionJsonUtil.getAssociateSheetName(actionObj));
        }
        FaultySheetsCommandImpl impl = new FaultySheetsCommandImpl(faultySheets, isFullInvalidate);
        commandList.add(impl);

    }
    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
