package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

/**
 * Currently, only the sheet is held with the chart
 *
 */
class XLSXChart
{
	/**
	 * Only the owning sheet is kept here.
	 */
	private Sheet sheet;

	Sheet getSheet()
	{
		return sheet;
	}

	void setSheet(Sheet sheet)
	{
		this.sheet = sheet;
	}
}
