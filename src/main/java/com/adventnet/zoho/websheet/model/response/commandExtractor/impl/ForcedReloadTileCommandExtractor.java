/*
 * Emits one forced tile-reload command built with true; the action JSON itself is not read.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ForcedReloadTileCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ForcedReloadTileCommandExtractor  implements CommandExtractor{
    List<Command> commandList = new ArrayList<Command>();

    public ForcedReloadTileCommandExtractor(JSONObject action) {
        ForcedReloadTileCommandImpl forcedReloadTileBean=new ForcedReloadTileCommandImpl(true);
        commandList.add(forcedReloadTileBean);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
