/*
 * Command that carries a list of FreezeWrapper entries and, when executed, forwards the whole list
 * to a FreezePanesGenerator to build the freeze panes response, so one command can describe
 * several frozen views.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.FreezePanesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.FreezeWrapper;

import java.util.List;

public class FreezePanesCommandImpl implements Command{

  /**
   * Holds the list exactly as passed in; an empty list is forwarded unchanged, since the command
   * checks nothing.
   */
  List<FreezeWrapper> freezepaneWrapper;
  public FreezePanesCommandImpl(List<FreezeWrapper> freezepaneWrapper) {
    this.freezepaneWrapper = freezepaneWrapper;
  }

/**
 * Casts to FreezePanesGenerator; a generator of any other type throws ClassCastException, and the
 * annotation only silences the compiler's cast warning.
 */
@SuppressWarnings("cast")
@Override
  public void execute(ResponseGenerator generator) {
    ((FreezePanesGenerator) generator).generateFreezeResponse(  freezepaneWrapper ) ;
  }
/**
 * Fixed label used when the command is printed or logged.
 */
@Override
public String toString()
{
	return "FreezePanesCommand" ;
}
}
