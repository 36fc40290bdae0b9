/*
 * Wraps a fetch-data request into one command built from the sheet name in sn, the ranges array
 * and the caller's protection flag.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FetchDataCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FetchDataCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<Command>();

    public FetchDataCommandExtractor(JSONObject action, boolean isProtected) {
        // Both sn and ranges are required; a missing key makes getString or getJSONArray fail
        // before anything is added.
        FetchDataCommandImpl fdCommandImpl = new FetchDataCommandImpl(action.getString("sn"), action.getJSONArray("ranges"), isProtected);
        commandList.add(fdCommandImpl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
