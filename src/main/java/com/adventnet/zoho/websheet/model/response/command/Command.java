/*
 * Contract for response commands: each pushes its stored data into a generator.
 */
package com.adventnet.zoho.websheet.model.response.command;

import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public interface Command {
	
	public void execute(ResponseGenerator generator);

}
