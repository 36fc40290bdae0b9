/*
 * Declares a two-step contract: commands are handed over through add, and execute runs them
 * against a ResponseGenerator.
 */
package com.adventnet.zoho.websheet.model.response.commandexecutor;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public interface CommandExecutor {
    public void add(Command command);
    public void execute(ResponseGenerator responseGen);
}
