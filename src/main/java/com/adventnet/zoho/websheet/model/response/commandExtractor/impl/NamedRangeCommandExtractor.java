/*
 * Builds named-range commands from a grid action and, when given, from the named-expression
 * entries of a MacroResponse. The constructor maps the action code "a" to an OperationType plus
 * either a name or a list of ranges, and wraps them in a NamedRangeWrapper inside a
 * NamedRangeCommandImpl. It then adds one more command per macro named expression, and iterator
 * returns the commands in that order.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.NamedRangeCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;
import com.adventnet.zoho.websheet.model.util.MacroResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class NamedRangeCommandExtractor implements CommandExtractor
{

	ArrayList<Command> commandList = new ArrayList<Command>();
	HashMap<String,ArrayList<Command>> commandMapList = new HashMap<String,ArrayList<Command>>();
	
	/**
	 * Holds the last command built: after the constructor, that is the final macro command if
	 * there is one, otherwise the grid command.
	 */
	Command namedRangeCommand;
	/**
	 * Remains null for codes the switch does not handle, and that null is passed into the wrapper.
	 */
	OperationType optype;

	public NamedRangeCommandExtractor(net.sf.json.JSONObject grid_action, MacroResponse macroresponsemap)
	{

		int actionType = -1;
		if (grid_action.has("a"))
			actionType = grid_action.getInt("a");
		// A missing "sn" or "ssn" leaves that sheet name null rather than failing.
		String sheetName = grid_action.has("sn") ? grid_action.getString("sn") : null;
		String subSheetName = grid_action.has("ssn") ? grid_action.getString("ssn"):null;
		String name = null;
		List<RangeWrapper> listOfDataRanges = new ArrayList<RangeWrapper>();
		switch (actionType)
		{
		case -1:
			optype = OperationType.GENERATE_LIST;
			break;
		case 137:
			optype = OperationType.ADD;
			name = grid_action.getString("nor");
			break;
		case 138:
			optype = OperationType.MODIFY;
			name = grid_action.getString("nor");
			break;
		case 139:
			optype = OperationType.DELETE;
			name = grid_action.getString("nor");
			break;
		case 100:
			optype = OperationType.REMOVE;
			// Only the sheet name carries data here; all four coordinates are set to -1.
			listOfDataRanges.add(new RangeWrapper(sheetName, -1, -1, -1, -1, optype));
			break;
		case 53:
			optype = OperationType.MODIFY;
			// The end row is stored as given for the first range of type 53, like every other
			// value taken here.
			listOfDataRanges.add(new RangeWrapper(sheetName, grid_action.getInt("sr"), grid_action.getInt("sc"), 
					grid_action.getInt("er"), grid_action.getInt("ec"), optype));
			// The second range reads the "ss"-prefixed keys with "ssn" as its sheet, so code 53
			// yields two ranges sharing the MODIFY type.
			listOfDataRanges.add(new RangeWrapper(subSheetName, grid_action.getInt("ssr"), grid_action.getInt("ssc"), 
					grid_action.getInt("ser"), grid_action.getInt("sec"), optype));
		}
		NamedRangeWrapper	namedRangeWrapper = new NamedRangeWrapper(listOfDataRanges, optype, name);
		namedRangeCommand = new NamedRangeCommandImpl(namedRangeWrapper);
		commandList.add((NamedRangeCommandImpl) namedRangeCommand);

		// Skipped for a null or empty response; otherwise each named expression adds one command
		// after the grid command.
		if (macroresponsemap != null && !macroresponsemap.isEmpty())
		{

			ArrayList<JSONObject> namedExpList = macroresponsemap.getNamedExpressionList();
			int size = namedExpList.size();
			for (int i = 0; i < size; i++)
			{
				JSONObject jObject = namedExpList.get(i);
				// Each entry needs an integer "a"; codes 137, 138 and 139 map to ADD, MODIFY and
				// DELETE, with the name read from "n".
				int na = jObject.getInt("a");
				switch (na)
				{
				case 137:
					optype = OperationType.ADD;
					name = jObject.getString("n");
					break;
				case 138:
					optype = OperationType.MODIFY;
					name = jObject.getString("n");
					break;
				case 139:
					optype = OperationType.DELETE;
					name = jObject.getString("n");
					break;
				}
				// Every macro command is given the same range list object that was built for the
				// grid action.
				NamedRangeWrapper namedrangeWrapper = new NamedRangeWrapper(listOfDataRanges,optype, name);
				namedRangeCommand = new NamedRangeCommandImpl(namedrangeWrapper);
				commandList.add((NamedRangeCommandImpl) namedRangeCommand);
			}
		}
		commandMapList.put("gridCommand",commandList);
	}

	@Override
	public Iterator<Command> iterator()
	{
		return commandList.iterator();
	}

}
