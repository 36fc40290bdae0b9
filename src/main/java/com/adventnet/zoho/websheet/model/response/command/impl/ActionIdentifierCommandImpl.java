/*
 * Wraps one action identifier bean and, on execute, passes it to the generator's
 * generateActionIdentifier method.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.generators.ActionIdentifierGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ActionIdentifierCommandImpl implements Command {

	/**
	 * Kept by reference, so edits to the bean after construction appear in what execute hands
	 * over.
	 */
	ActionIdentifierBean actionIdentifier;
	
	public ActionIdentifierCommandImpl(ActionIdentifierBean actionIdentifier) {
		this.actionIdentifier = actionIdentifier;
	}
	
	/**
	 * The generator must implement ActionIdentifierGenerator, or the cast throws
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ActionIdentifierGenerator)generator).generateActionIdentifier(actionIdentifier);
	}

	@Override
	public String toString(){
		return "ActionIdentifierCommand";
	}
}
