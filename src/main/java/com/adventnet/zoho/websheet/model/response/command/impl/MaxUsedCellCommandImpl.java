/*
 * Command that holds one RangeWrapper and, when executed, hands it to a MaxUsedCellsGenerator,
 * which produces the max-used-cell information for that range.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.MaxUsedCellsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

public class MaxUsedCellCommandImpl implements Command{

  /**
   * Stores the caller's wrapper without copying; the generator receives exactly this reference.
   */
  RangeWrapper rangeWrapper;
  public MaxUsedCellCommandImpl(RangeWrapper rangeWrapper)
  {
    this.rangeWrapper = rangeWrapper;
  }

/**
 * Casts to MaxUsedCellsGenerator; the annotation only silences the compiler's cast warning, and a
 * wrong type still throws ClassCastException.
 */
@SuppressWarnings("cast")
@Override
  public void execute(ResponseGenerator generator)
  {
    ((MaxUsedCellsGenerator)generator).generateMaxUsedCells(rangeWrapper);
  }
/**
 * The label reads MaxUsedCellsCommand, plural, which differs from the class name.
 */
@Override
public String toString()
{
	return "MaxUsedCellsCommand" ;
}
}
