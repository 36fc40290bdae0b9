/*
 * Extractors expose the commands they build from action data as an iterable sequence of Command
 * objects.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor;

import com.adventnet.zoho.websheet.model.response.command.Command;

import java.util.Iterator;

public interface CommandExtractor extends Iterable<Command> {
    
    public Iterator<Command> iterator();
    
}
