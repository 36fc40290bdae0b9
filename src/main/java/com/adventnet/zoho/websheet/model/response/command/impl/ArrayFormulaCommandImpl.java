/*
 * Carries a list of array-formula range wrappers and passes it to generateArrayFormulas on
 * execute.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ArrayFormulasGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ArrayFormulaCommandImpl implements Command {

	List <RangeWrapper> arrayFormulaRanges;
	   
	public ArrayFormulaCommandImpl(List <RangeWrapper>  arrayFormulaRanges) {
		this.arrayFormulaRanges = arrayFormulaRanges;
	}

/**
 * Implements Command.execute without the annotation; the generator must be an
 * ArrayFormulasGenerator, and the list goes over as the same object given to the constructor.
 */
public void execute(ResponseGenerator generator) {
	    
	    ((ArrayFormulasGenerator)generator).generateArrayFormulas(arrayFormulaRanges);
  }

	@Override
	public String toString(){
		return "ArrayFormulaCommand";
	}
}
