/*
 * Holds a list of chart beans and forwards it to generateChartInfo when executed.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.response.generators.ChartInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.List;

public class ChartCommandImpl implements Command{
	
	 /**
	  * A list stored by reference from the constructor; it is not copied or checked for null.
	  */
	 List<ChartBean> chartBean;
	
	public ChartCommandImpl(List<ChartBean> chartBean) {
		 this.chartBean = chartBean;
	}
	
	/**
	 * Needs a ChartInfoGenerator; otherwise the cast throws.
	 */
	@Override
	public void execute(ResponseGenerator generator) {
		((ChartInfoGenerator)generator).generateChartInfo(chartBean);
	}

	@Override
	public String toString(){
		return "ChartCommand";
	}
}
