/*
 * Converts a pivot-related action JSON into PivotCommandImpl commands, each carrying a PivotBean
 * made of an OperationType and a pivot id. Direct pivot codes produce a single command for the id
 * in "id". Several other codes instead read id arrays from a "pivotinfo" object and produce one
 * command per id. Codes that match nothing produce no command at all, so the iterator can be
 * empty.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.PivotCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotCommandExtractor implements CommandExtractor
{

	List<Command> commandList = new ArrayList<Command>();

	public PivotCommandExtractor(JSONObject action)
	{
		int actionType = -1;
		String id = null;
		OperationType optype = null;
		if (action.has("a"))
		{
			actionType = action.getInt("a");
		}
		boolean fromundo = action.has("fromundo");
		switch (actionType)
		{
		case -1:
			optype = OperationType.GENERATE_LIST;
			break;
		case 1602:
		case 680:
			optype = OperationType.ADD;
			id = action.getString("id");
			break;
		case 691:
		case 694:
		case 686:
		case 687:
		case 1695:
		case 1696:
		case 681:
		case 682:
		case 684:
		{
			optype = OperationType.MODIFY;
			id = action.getString("id");
			break;
		}
		case 683:
			optype = OperationType.DELETE;
			id = action.getString("id");
			break;
		// These codes contribute only the commands built from "pivotinfo"; optype stays null, so
		// no trailing command is added.
		case 675:
		case 676:
		case 43:
		case 44:
		case 45:
			if (action.has("pivotinfo"))
			{
				JSONObject pivotinfo = action.getJSONObject("pivotinfo");
				// Keys are the string form of the integers, so pivotinfo must hold "49" for ids to
				// delete and "265" for ids to update; delete commands are listed before update
				// commands.
				if (pivotinfo.has(Integer.toString(49)))
				{
					JSONArray deletedArray = pivotinfo.getJSONArray(Integer.toString(49));
					for (int i = 0; i < deletedArray.length(); i++)
					{
						id = deletedArray.getString(i);
						PivotBean bean = new PivotBean(OperationType.DELETE, id);
						PivotCommandImpl pivotImpl = new PivotCommandImpl(bean);
						commandList.add(pivotImpl);
					}
				}
				if (pivotinfo.has(Integer.toString(265)))
				{
					JSONArray updatedArray = pivotinfo.getJSONArray(Integer.toString(265));
					for (int i = 0; i < updatedArray.length(); i++)
					{
						id = updatedArray.getString(i);
						PivotBean bean = new PivotBean(OperationType.UPDATE, id);
						PivotCommandImpl pivotImpl = new PivotCommandImpl(bean);
						commandList.add(pivotImpl);
					}
				}
				// Removing the key changes the caller's action object, so later readers of the
				// same JSON no longer see "pivotinfo".
				action.remove("pivotinfo");
			}
			break;
		case 99:
		case 768:
			if (action.has("pivotinfo"))
			{
				JSONObject pivotinfo = action.getJSONObject("pivotinfo");
				// Under key "45" each id becomes an ADD command; this path leaves "pivotinfo" in
				// the action.
				if (pivotinfo.has(Integer.toString(45)))
				{
					JSONArray addedArray = pivotinfo.getJSONArray(Integer.toString(45));
					for (int i = 0; i < addedArray.length(); i++)
					{
						id = addedArray.getString(i);
						PivotBean bean = new PivotBean(OperationType.ADD, id);
						PivotCommandImpl pivotImpl = new PivotCommandImpl(bean);
						commandList.add(pivotImpl);
					}
				}
				break;
			}
		}
		// Only codes that set optype add this final command, after any pivotinfo commands; for -1
		// the bean gets a null id.
		if (optype != null)
		{
			PivotBean bean = new PivotBean(optype, id);
			PivotCommandImpl pivotImpl = new PivotCommandImpl(bean);
			commandList.add(pivotImpl);
		}
	}

	@Override
	public Iterator<Command> iterator()
	{
		return commandList.iterator();
	}

}
