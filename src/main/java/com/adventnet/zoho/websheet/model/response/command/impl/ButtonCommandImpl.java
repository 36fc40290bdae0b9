/*
 * Carries button beans and passes them to generateButtonInfo when executed; the generator must
 * implement ButtonInfoGenerator.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.response.generators.ButtonInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ButtonCommandImpl implements Command {

	private List<ButtonBean> buttonBeans = new ArrayList<>();
	
	/**
	 * Replaces the field's starting list with the caller's list itself, so later changes by the
	 * caller are visible to execute.
	 */
	public ButtonCommandImpl(List<ButtonBean> buttonBeans){
		this.buttonBeans = buttonBeans;
	}
	
	public void execute(ResponseGenerator generator) {
		((ButtonInfoGenerator) generator).generateButtonInfo(buttonBeans);
	}
}
