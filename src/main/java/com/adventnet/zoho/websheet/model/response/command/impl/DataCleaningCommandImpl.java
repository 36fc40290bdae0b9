/*
 * Wraps a data-cleaning bean and passes it to generateDataCleaningInfo on a DataCleaningGenerator
 * when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.DataCleaningBean;
import com.adventnet.zoho.websheet.model.response.generators.DataCleaningGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

public class DataCleaningCommandImpl implements Command
{
	DataCleaningBean bean;
	
	public DataCleaningCommandImpl(DataCleaningBean bean){
		this.bean = bean;
	}
	
	/**
	 * The cast throws ClassCastException for other generator types; the bean goes through as
	 * stored.
	 */
	@Override
	public void execute(ResponseGenerator generator) 
	{
		((DataCleaningGenerator)generator).generateDataCleaningInfo(bean);
	}

}
