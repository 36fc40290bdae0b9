/*
 * Produces one document-settings command. For action code 275 it carries the user id, locale and
 * time zone read from the action; for any other code it carries a wrapper built with the flag
 * true.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DocumentSettingsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DocumentSettingsCommandExtractor  implements CommandExtractor{
    List<Command> commandList = new ArrayList<Command>();

    public DocumentSettingsCommandExtractor(JSONObject action) {
        DocumentSettingsWrapper settings = null;
        int actionCode = -1;
        actionCode = action.has("a") ? action.getInt("a") : -1;
        if(actionCode == 275) {
            // All three keys are required for code 275, and the time-zone key must match
            // userDocTimeZOne exactly, case included, or getString fails.
            String zuid = action.getString("zuid");
            String defLocale = action.getString("userDocLocale");
            String defTimeZone = action.getString("userDocTimeZOne");
            settings = new DocumentSettingsWrapper(zuid, defLocale, defTimeZone);
        } else {
            settings = new DocumentSettingsWrapper(true);
        }

        DocumentSettingsCommandImpl documentSettingsCommandImpl = new DocumentSettingsCommandImpl(settings);
        commandList.add(documentSettingsCommandImpl);
    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
