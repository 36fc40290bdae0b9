/*
 * Command that holds one RangeWrapper and, when executed, passes it to a FormRangeGenerators
 * instance to build the form range response; the wrapper given at construction is its only state.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FormRangeGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public class FormRangeCommandImpl implements Command {

	/**
	 * Stores the caller's reference as is, so changes made to the wrapper before execute runs are
	 * what the generator sees.
	 */
	RangeWrapper rangeWrapper;
	public FormRangeCommandImpl(RangeWrapper rangeWrapper) {
		this.rangeWrapper = rangeWrapper;
	}

	/**
	 * Needs a FormRangeGenerators instance; a different generator type fails the cast with
	 * ClassCastException.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((FormRangeGenerators) generator).generateFormRangeResponse(rangeWrapper);
	}
	
	/**
	 * The label reads FormInfoCommand, not the class name, so log searches must use that text.
	 */
	@Override
    public String toString() {
    	return "FormInfoCommand" ;
    }
}
