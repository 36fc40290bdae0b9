/*
 * For the list-generation case only (a missing "a", read as -1), wraps the "ver" string in a
 * VersionInfoBean inside one VersionInfoCommandImpl.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.VersionInfoCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class VersionInfoCommandExtractor implements CommandExtractor
{
    List<Command> commandList = new ArrayList<Command>();

    public VersionInfoCommandExtractor(JSONObject jsonObject)
    {
        // Any present action code skips the block below, leaving the iterator empty.
        int action = jsonObject.has("a") ? jsonObject.getInt("a") : -1;
        //Generate List
        if (action == -1) {
            // With net.sf.json, getString throws if "ver" is absent, so the list case needs that
            // key.
            String version = jsonObject.getString("ver");
            if(version != null) {
                VersionInfoBean versionInfoBean = new VersionInfoBean(version);
                commandList.add(new VersionInfoCommandImpl(versionInfoBean));
            }
        }
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }

}
