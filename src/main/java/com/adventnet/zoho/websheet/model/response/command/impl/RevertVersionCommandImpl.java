/*
 * Command with no state that, when executed, asks a RevertVersionGenerator to produce
 * revert-version information, so every execution makes the same single call.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RevertVersionGenerator;

public class RevertVersionCommandImpl implements Command {


	public RevertVersionCommandImpl(){}
	
	/**
	 * The generator must be a RevertVersionGenerator, or the cast throws ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator responseGen) {
		((RevertVersionGenerator)responseGen).generateRevertVersionInfo();
		
	}
	
	/**
	 * Fixed label used when the command is printed.
	 */
	@Override
    public String toString() {
    	return "RevertVersionCommand" ;
    }
	
}
