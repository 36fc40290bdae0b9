/*
 * Carries a list of checkbox range wrappers and passes it to generateCheckBox on a
 * CheckBoxGenerator when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.CheckBoxGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class CheckBoxCommandImpl implements Command {
		
	/**
	 * Same list object the caller supplied; no copy is made, so caller edits before execute take
	 * effect.
	 */
	List <RangeWrapper>  checkBoxList;
	
	public CheckBoxCommandImpl(List <RangeWrapper> checkBoxList) {
		 this.checkBoxList = checkBoxList;
	}

  public void execute(ResponseGenerator generator) {
	    
	    ((CheckBoxGenerator)generator).generateCheckBox(checkBoxList);
  }

@Override
public String toString(){
	return "CheckBoxCommand";
}
}
