/*
 * Holds one border entry's per-side properties and diagonal direction flags. Plain getters return
 * null for a side never present, while each FromParser getter creates the side on its first call
 * and returns that same instance afterwards, so the parser can fill it in place.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXBorderBean
{
	/**
	 * Sides stay null unless a FromParser getter created them; horizontal and vertical are reached
	 * only through their FromParser getters.
	 */
	private XLSXBorderPrBean start;
	private XLSXBorderPrBean end;
	private XLSXBorderPrBean top;
	private XLSXBorderPrBean bottom;
	private XLSXBorderPrBean horizontal;
	private XLSXBorderPrBean vertical;
	private XLSXBorderPrBean diagonal;

	// boolean to check if a diagonal border is present
	// for the specified cells.

	private boolean isDiagonalUp =  false;
	private boolean isDiagonalDown = false;
	private boolean isOutline = false;
	//the value false is default for the outline attribute of the border element

	XLSXBorderPrBean getStart()
	{
		return start;
	}

	/**
	 * Calling this twice returns the same object, so values set through the first call are kept.
	 */
	XLSXBorderPrBean getStartFromParser()
	{
		if(start == null)
		{
			start = new XLSXBorderPrBean();
		}
		return start;
	}

	XLSXBorderPrBean getEnd()
	{
		return end;
	}

	XLSXBorderPrBean getEndFromParser()
	{
		if(end == null)
		{
			end = new XLSXBorderPrBean();
		}
		return end;
	}

	XLSXBorderPrBean getTop()
	{
		return top;
	}

	XLSXBorderPrBean getTopFromParser()
	{
		if(top == null)
		{
			top = new XLSXBorderPrBean();
		}
		return top;
	}

	XLSXBorderPrBean getBottom()
	{
		return bottom;
	}
	
	XLSXBorderPrBean getBottomFromParser()
	{
		if(bottom == null)
		{
			bottom = new XLSXBorderPrBean();
		}
		return bottom;
	}

	XLSXBorderPrBean getDiagonal()
	{
		return diagonal;
	}

	XLSXBorderPrBean getDiagonalFromParser()
	{
		if(diagonal == null)
		{
			diagonal = new XLSXBorderPrBean();
		}
		return diagonal;
	}
	
	XLSXBorderPrBean getVerticalFromParser()
	{
		if(vertical == null)
		{
			vertical = new XLSXBorderPrBean();
		}
		return vertical;
	}
	
	XLSXBorderPrBean getHorizontalFromParser()
	{
		if(horizontal == null)
		{
			horizontal = new XLSXBorderPrBean();
		}
		return horizontal;
	}
	
	/**
	 * The diagonal flags default to false and change only through their setters.
	 */
	boolean isIsDiagonalUp()
	{
		return isDiagonalUp;
	}

	boolean isIsDiagonalDown()
	{
		return isDiagonalDown;
	}

	void setIsDiagonalUp(boolean isDiagonalUp)
	{
		this.isDiagonalUp = isDiagonalUp;
	}

	void setIsDiagonalDown(boolean isDiagonalDown)
	{
		this.isDiagonalDown = isDiagonalDown;
	}
	
	/**
	 * Prints isDiagonalDown, isDiagonalUp and isOutline first, then every side, showing null for
	 * absent ones.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("isDiagonalDown :");
		sb.append(isDiagonalDown);
		sb.append(";isDiagonalUp :");
		sb.append(isDiagonalUp);
		sb.append(";isOutline :");
		sb.append(isOutline);
		sb.append(";start :");
		sb.append(start);
		sb.append(";end :");
		sb.append(end);
		sb.append(";top :");
		sb.append(top);
		sb.append(";bottom :");
		sb.append(bottom);
		sb.append(";horizontal :");
		sb.append(horizontal);
		sb.append(";vertical :");
		sb.append(vertical);
		sb.append(";diagonal :");
		sb.append(diagonal);		
		return sb.toString();
	}
}
