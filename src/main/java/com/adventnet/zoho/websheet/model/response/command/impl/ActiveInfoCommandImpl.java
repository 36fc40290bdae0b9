/*
 * Wraps an active-info bean and forwards it unchanged to generateActiveInfo when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class ActiveInfoCommandImpl implements Command{

	ActiveInfoBean activeInfo;

	public ActiveInfoCommandImpl(ActiveInfoBean activeInfo) {
		this.activeInfo = activeInfo;  
	}

	/**
	 * Casts the generator to ActiveInfoGenerator, so any other generator type throws
	 * ClassCastException; a null bean is passed through as is.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ActiveInfoGenerator)generator).generateActiveInfo(activeInfo);
	}
	
	@Override
	public String toString(){
		return "ActiveInfoCommand";
	}
	
}
