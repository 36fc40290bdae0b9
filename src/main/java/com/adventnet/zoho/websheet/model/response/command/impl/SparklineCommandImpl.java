/*
 * Holds one sparkline bean and, on execute, passes it to the generator after casting it to
 * SparklineInfoGenerator; any other generator type throws ClassCastException.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.SparklineBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SparklineInfoGenerator;

public class SparklineCommandImpl implements Command {
	
	/**
	 * Package-private and set once by the constructor; a null bean reaches the generator
	 * unchecked.
	 */
	SparklineBean bean;
	
	public SparklineCommandImpl(SparklineBean bean) {
		this.bean = bean;
	}

	@Override
	public void execute(ResponseGenerator generator) {
		((SparklineInfoGenerator)generator).generateSparklineInfo(bean);
	}
	
	@Override
	 public String toString() {
		 return "SparklineCommand";
	}

}
