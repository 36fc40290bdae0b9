/*
 * Carries a set of sheet names and an all-sheets flag, and on execute passes both to
 * generateFaultySheets on a FaultySheetsGenerators instance.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FaultySheetsGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.HashSet;

public class FaultySheetsCommandImpl implements Command {
 
	
		/**
		 * A HashSet, so each name appears once; held by reference from the constructor.
		 */
		private HashSet<String> sheetList;        
		private boolean makeAllSheetsFaulty;     
    public FaultySheetsCommandImpl(HashSet<String> sheetList , boolean makeAllSheetsFaulty ) {  
    
    	this.sheetList = sheetList; 
    	this.makeAllSheetsFaulty = makeAllSheetsFaulty;
   }

	/**
	 * Both values go over unchanged; how the flag and the set combine is decided by the generator.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
	 ((FaultySheetsGenerators)generator).generateFaultySheets(this.sheetList,this.makeAllSheetsFaulty );

	}
	
	@Override
	public String toString(){
		return "FalultySheetsCommand";
	}
}
