/*
 * Holds a single version info bean and, on execute, casts the generator to VersionInfoGenerator
 * and hands it the bean; unlike its sibling commands it keeps Object's default toString.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.VersionInfoGenerator;

public class VersionInfoCommandImpl implements Command {
	
	VersionInfoBean versionInfoBean;
	
	public VersionInfoCommandImpl(VersionInfoBean versionInfoBean) {
		this.versionInfoBean = versionInfoBean;
	}

	@Override
	public void execute(ResponseGenerator generator) {
		((VersionInfoGenerator)generator).generateVersionInfo(versionInfoBean);
	}

}
