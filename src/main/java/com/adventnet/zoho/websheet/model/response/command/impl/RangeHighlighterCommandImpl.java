/*
 * Command that carries a list of RangeWrapper entries to highlight and, when executed, forwards it
 * to a RangeHighlighterGenerator to build the highlight response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.RangeHighlighterGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class RangeHighlighterCommandImpl implements Command{

  /**
   * Stored as the caller's own list; an empty list is forwarded unchanged.
   */
  List<RangeWrapper> rangeList;

  public RangeHighlighterCommandImpl(List<RangeWrapper> rangeList)
  {
    this.rangeList = rangeList;
  }

/**
 * Casts to RangeHighlighterGenerator; the annotation only silences the compiler's cast warning,
 * and a wrong type still throws ClassCastException.
 */
@SuppressWarnings("cast")
@Override
  public void execute(ResponseGenerator generator)
  {
    ((RangeHighlighterGenerator)generator).generateHighlightRange(rangeList);
  }
/**
 * Fixed label printed for this command.
 */
@Override
public String toString()
{
	return "RangeHighlighterCommand" ;
}

}
