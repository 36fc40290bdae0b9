/*
 * Command that wraps a list of HideGridWrapper entries and, when executed, forwards it to a
 * HideGridGenerator, which builds the grid-visibility response from the list it is given.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.HideGridGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.HideGridWrapper;

import java.util.List;

public class HideGridCommandImpl implements Command{

  /**
   * Kept as the caller's own list reference, so the caller should not change it after handing it
   * over unless the generator is meant to see the change.
   */
  List<HideGridWrapper> hideGridWrapperList;

  public HideGridCommandImpl(List<HideGridWrapper> hideGridWrapperList)
  {
    this.hideGridWrapperList = hideGridWrapperList;
  }

/**
 * Requires a HideGridGenerator; the annotation only silences the compiler's cast warning, and a
 * wrong type still throws ClassCastException.
 */
@SuppressWarnings("cast")
@Override
  public void execute(ResponseGenerator generator)
  {
    ((HideGridGenerator)generator).generateHideGrid(hideGridWrapperList);
  }
/**
 * Fixed label printed for this command in logs.
 */
@Override
public String toString()
{
	return "HideGridCommand" ;
}
}
