/*
 * Reads action identifier fields from an action JSON object and builds a single
 * ActionIdentifierCommandImpl from them, which iterator() then yields as the extractor's only
 * command.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ActionIdentifierCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ActionIdentifierCommandExtractor implements CommandExtractor {
    
    List<Command> commandList = new ArrayList();
    
    public ActionIdentifierCommandExtractor(JSONObject jsonObject) {
        
        // optInt returns -1 when aid, leaid, lsid or docServedState is absent or not numeric, so
        // -1 stands for "not supplied".
        int aid = jsonObject.optInt("aid", -1);
        int leaid = jsonObject.optInt("leaid", -1);
        int lsid = jsonObject.optInt("lsid", -1);
        String rsid = jsonObject.optString("rsid", null);
        // utid falls back to rsid when absent; if rsid is also absent, both end up null.
        String utid = (jsonObject.has("utid"))?jsonObject.getString("utid"):rsid;
        int docServedState = jsonObject.optInt("docServedState", -1);
        // Only the presence of the key counts, so an isServerAction value of false still yields
        // true here.
        boolean isServerAction = jsonObject.has("isServerAction");
        ActionIdentifierBean bean = new ActionIdentifierBean(aid, leaid, lsid, docServedState, utid, rsid, isServerAction);
        ActionIdentifierCommandImpl impl = new ActionIdentifierCommandImpl(bean);
        commandList.add(impl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
    
}
