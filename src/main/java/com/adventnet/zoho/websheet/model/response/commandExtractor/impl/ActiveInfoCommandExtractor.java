/*
 * Builds one ActiveInfoCommandImpl from an action JSON. It carries the active sheet name, active
 * cell, active range and pers_pos array, and fills in defaults where keys are missing. iterator()
 * yields that single command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ActiveInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActiveInfoCommandExtractor implements CommandExtractor{
    
    List<Command> commandList = new ArrayList();

    public ActiveInfoCommandExtractor(JSONObject jsonObject) {
        // An explicit asn key wins; otherwise the sheet name is looked up from the rest of the
        // object through ActionJsonUtil.
        String asn = jsonObject.has("asn") ? jsonObject.getString("asn") : ActionJsonUtil.getAssociateSheetName(jsonObject);
        JSONArray actCell ;
        if(jsonObject.has("act_cell")) {
        	actCell = jsonObject.getJSONArray("act_cell");
        }
        else {
        	// Without act_cell, the active cell defaults to the array [0, 0].
        	actCell = new JSONArray();
        	actCell.put(0);
        	actCell.put(0);
        }
        // act_rng and pers_pos are passed as null when absent, unlike act_cell, which always gets
        // a value.
        JSONArray actRng = jsonObject.has("act_rng") ? jsonObject.getJSONArray("act_rng") : null;
        JSONArray persPos = jsonObject.has("pers_pos") ? jsonObject.getJSONArray("pers_pos")  : null;
        ActiveInfoBean bean = new ActiveInfoBean(asn, actCell, persPos, actRng);
        ActiveInfoCommandImpl impl = new ActiveInfoCommandImpl(bean);
        commandList.add(impl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
    
}
