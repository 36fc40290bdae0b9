/*
 * Reduces a sparkline-related action to one SparklineBean, wrapped in one SparklineCommandImpl.
 * The bean carries the operation type, the groups, the data ranges, the sheet name and the undo
 * and replicate flags. Undo/redo of a recognised sparkline action takes priority. Next, an edit
 * with an explicit range is handled, and after that the action code maps through a switch.
 * isSparklineAction decides both the undo priority and the flag handed to the bean.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.SparklineCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class SparklineCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<Command>();

    public SparklineCommandExtractor(JSONObject jsonObject, List<SparklinesGroup> sparklinesGroups, Range range)
    {
        // A missing "a" gives -1, which maps to GENERATE_LIST unless the undo path applies.
        int act = jsonObject.has("a") ? jsonObject.getInt("a"): -1;
        // Because && binds tighter than ||, either a true "fromundo" or a true "fromredo" sets
        // fromUndo.
        boolean fromUndo = jsonObject.has("fromundo") && jsonObject.getBoolean("fromundo") || jsonObject.has("fromredo") && jsonObject.getBoolean("fromredo");
        boolean isReplicate = jsonObject.has("is_vc") && jsonObject.getBoolean("is_vc");
        // "asn" takes precedence. Only when it is absent is the associated sheet name derived from
        // the JSON.
        String sheetName = jsonObject.has("asn") ? jsonObject.getString("asn") : ActionJsonUtil.getAssociateSheetName(jsonObject);
        // Ranges are read with true here. The undo branch re-reads them with false and replaces
        // this list.
        List<DataRange> dataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, true);
        OperationType operationType;
        // Undo or redo counts only for codes in isSparklineAction. For example, undoing 4005 gives
        // UNDO. Undoing 149 is not covered, so it falls to the switch and becomes INSERT.
        if(fromUndo && isSparklineAction(act))
        {
            operationType = OperationType.UNDO;
            dataRanges = ActionJsonUtil.getListOfDataRangesFromJsonObject(jsonObject, false);
        }
        else if (act == 4005 && range != null) {
            dataRanges = Arrays.asList(range.toDataRange());
            operationType = OperationType.EDIT;
        }
        else
        {
            switch(act)
            {
                case -1:
                    operationType = OperationType.GENERATE_LIST;
                    break;
                case 61:
                case 4003:
                    operationType = OperationType.REMOVE;
                    break;
                case 42:
                case 43:
                case 44:
                case 45:
                case 149:
                case 150:
                case 151:
                case 152:
                case 673:
                case 674:
                case 675:
                case 676:
                    operationType = OperationType.INSERT;
                    break;
                case 52:
                case 53:
                case 54:
                case 121:
                case 122:
                case 123:
                case 124:
                    operationType = OperationType.PASTE;
                    break;
                case 4000:
                case 4007:
                    operationType = OperationType.ADD;
                    break;
                case 4001:
                    operationType = OperationType.UNGROUP;
                    break;
                case 4002:
                    operationType = OperationType.GROUP;
                    break;
                case 4004:
                    operationType = OperationType.REMOVE_GROUP;
                    break;
                case 4005:
                    operationType = OperationType.EDIT;
                    break;
                case 4006:
                    operationType = OperationType.EDIT_GROUP;
                    break;
                case 4008:
                    operationType = OperationType.MODIFY;
                    break;
                // Any code not listed, such as 0, becomes PUBLISH.
                default:
                    operationType = OperationType.PUBLISH;
            }
        }
        // The final argument tells the bean whether the code is one of the recognised sparkline
        // actions.
        SparklineBean sparklineBean =  new SparklineBean(sparklinesGroups, dataRanges, sheetName, operationType, isReplicate, fromUndo, isSparklineAction(act));
        commandList.add(new SparklineCommandImpl(sparklineBean));
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

    /**
     * Matches 25 codes. These are every switch code except -1 and 149 to 152, so those four insert
     * codes never take the undo path.
     */
    private boolean isSparklineAction (int action) {
        return action == 4000 || 
                action == 4004 || 
                action == 4002 || 
                action == 4003 || 
                action == 4001 || 
                action == 4008 || 
                action == 4007 || 
                action == 4005 || 
                action == 4006 || 
                action == 52 || 
                action == 54 || 
                action == 53 || 
                action == 42 || 
                action == 43 || 
                action == 123 || 
                action == 124 || 
                action == 121 || 
                action == 122 || 
                action == 674 || 
                action == 673 || 
                action == 676 || 
                action == 675 || 
                action == 44 || 
                action == 45 || 
                action == 61;
    }
}
