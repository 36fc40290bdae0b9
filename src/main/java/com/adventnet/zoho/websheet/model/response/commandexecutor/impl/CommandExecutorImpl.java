/*
 * Because add drops null, execute never meets a null entry. The list is never cleared, so a second
 * execute runs every command again.
 */
package com.adventnet.zoho.websheet.model.response.commandexecutor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.commandexecutor.CommandExecutor;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues commands and runs them against a response generator in the order they were added.
 */
public class CommandExecutorImpl implements CommandExecutor {

    private final List<Command> commands = new ArrayList<>();

    @Override
    public void add(Command command) {
        if (command != null) {
            commands.add(command);
        }
    }

    @Override
    public void execute(ResponseGenerator responseGen) {
        // An exception from one command ends the loop, and later commands do not run.
        for (Command command : commands) {
            command.execute(responseGen);
        }
    }
}
