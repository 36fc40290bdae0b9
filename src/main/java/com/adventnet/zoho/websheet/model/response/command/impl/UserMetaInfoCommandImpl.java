/*
 * Carries no data; execute only casts the generator to UserMetaInfoGenerators and asks it to
 * produce user meta info, so other generator types throw ClassCastException.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UserMetaInfoGenerators;

public class UserMetaInfoCommandImpl implements Command {

	@Override
	public void execute(ResponseGenerator generator) {
		((UserMetaInfoGenerators) generator).generateUserMetaInfo();
	}

}
