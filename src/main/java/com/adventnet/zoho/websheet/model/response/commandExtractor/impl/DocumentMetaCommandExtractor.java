/*
 * Wraps an action into one document-metadata command; only an action without an a key gets a bean,
 * built with true.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.DocumentMetaCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class DocumentMetaCommandExtractor  implements CommandExtractor{
    List<Command> commandList = new ArrayList<Command>();

    public DocumentMetaCommandExtractor(JSONObject action) {
        DocumentMetaBean documentMetaBean = null;
        int actionCode = -1;

        // The -1 set above is overwritten here, and any present code leaves documentMetaBean null,
        // so the command is then built with null.
        actionCode = action.has("a") ? action.getInt("a") : -1;
        if (actionCode == -1) {
            documentMetaBean = new DocumentMetaBean(true);
        } 

        DocumentMetaCommandImpl documentMetaCommandImpl = new DocumentMetaCommandImpl(documentMetaBean);
        commandList.add(documentMetaCommandImpl);

    }

    @Override
    public Iterator<Command> iterator() {
        return commandList.iterator();
    }
}
