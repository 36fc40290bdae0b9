/*
 * Turns a freeze or unfreeze action into one freeze-panes command holding a list of FreezeWrapper
 * entries. The action code only picks the operation type, while the freezePane or unfreezePane
 * object decides the entries. A freeze gives one wrapper with optional row and column ranges. An
 * unfreeze gives up to two wrappers, one for rows and one for columns. freezePane is checked
 * first, so an action carrying both is treated as a freeze.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.ext.LinearIntegralRange;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FreezePanesCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FreezePanesCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<Command>();

    public FreezePanesCommandExtractor(JSONObject action) {
        int actionCode = action.has("a") ? action.getInt("a") : -1;
        List<FreezeWrapper> freezeWrappers = new ArrayList<>();

        final OperationType operationType;

        // Codes 162 and 196 give MODIFY; every other code, including -1 for a missing a, gives
        // GENERATE_LIST.
        switch (actionCode) {
            case 162:
                operationType = OperationType.MODIFY;
                break;
            case 196:
                operationType = OperationType.MODIFY;
                break;
            case -1:
                operationType = OperationType.GENERATE_LIST;
                break;
            default:
                operationType = OperationType.GENERATE_LIST;
        }

        if (action.has("freezePane")) {
            JSONObject freezeObj = action.getJSONObject("freezePane");

            // A missing freezeRowRange or freezeColRange leaves that range null in the wrapper.
            LinearIntegralRange rowRange = null, columnRange = null;

            if (freezeObj.has("freezeRowRange")) {
                JSONObject freezeRowRang = freezeObj.getJSONObject("freezeRowRange");
                // The end passed is er + 1: sr 0 and er 2 give LinearIntegralRange(0, 3); columns
                // work the same way with sc and ec.
                rowRange = new LinearIntegralRange(freezeRowRang.getInt("sr"), freezeRowRang.getInt("er") + 1);
            }

            if (freezeObj.has("freezeColRange")) {
                JSONObject freezeColRange = freezeObj.getJSONObject("freezeColRange");
                columnRange = new LinearIntegralRange(freezeColRange.getInt("sc"), freezeColRange.getInt("ec") + 1);
            }

            // The sheet name comes from asn inside freezePane, not from the top level of the
            // action.
            FreezeWrapper freezeWrapper = new FreezeWrapper(freezeObj.getString("asn"), rowRange, columnRange, operationType);

            freezeWrappers.add(freezeWrapper);
        } else if(action.has("unfreezePane")) {
            // an unfreeze action is a special action wherein we need to decide what to unfreeze and what not to based on
            // the properties - unfreezeRows and unfreezeCols

            JSONObject unfreezeObj = action.getJSONObject("unfreezePane");
            // optBoolean treats a missing flag as false, so with neither flag set no wrapper is
            // added. Each wrapper passes LinearIntegralRange(0, -1) for its own axis and null for
            // the other.
            if(unfreezeObj.optBoolean("unfreezeRows")) {
                freezeWrappers.add(new FreezeWrapper(unfreezeObj.getString("asn"), new LinearIntegralRange(0, -1), null, operationType));
            }

            if(unfreezeObj.optBoolean("unfreezeCols")) {
                freezeWrappers.add(new FreezeWrapper(unfreezeObj.getString("asn"), null, new LinearIntegralRange(0, -1), operationType));
            }
        }

        // The command is added even when the wrapper list is empty, which happens when neither
        // freezePane nor unfreezePane is present.
        FreezePanesCommandImpl freezePanesCommandImpl = new FreezePanesCommandImpl(freezeWrappers);

        commandList.add(freezePanesCommandImpl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
