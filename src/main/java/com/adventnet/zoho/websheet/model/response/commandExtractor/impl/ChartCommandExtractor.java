/*
 * Turns one chart action JSON into a single ChartCommandImpl that wraps a list of ChartBean
 * entries, each pairing a sheet name and chart id with the action code and an OperationType. The
 * constructor reads the action code ("a"), the sub-action code and the "fromundo" flag. A switch
 * on the action code then decides how many beans to build and with which operation types: some
 * cases read the sheet and chart id from the action, others walk the dataset object. Sub-action
 * codes are mapped to operation types by chooseOperationTypeForSubAction, and callers read the
 * result through iterator().
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ChartCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ChartBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ChartCommandExtractor implements CommandExtractor
{
	/**
	 * Filled only by the constructor, which always adds exactly one ChartCommandImpl, even when no
	 * bean was built.
	 */
	List<Command> commandList = new ArrayList<>();

	public ChartCommandExtractor(JSONObject action, JSONObject dataset)
	{
		// A missing "a" gives -1, which the switch routes to the GENERATE_LIST case for the sheet
		// named by "asn"; a missing "subAction" likewise gives -1, which the sub-action mapping
		// treats as CHART_MODIFY plus MODIFY.
		int actionCode = action.has("a") ? action.getInt("a") : -1 ;
		int subActionCode = action.has("subAction") ? action.getInt("subAction") : -1 ;
		List<ChartBean> listChartBean = new ArrayList<>();

		boolean isFromUndo = action.has("fromundo") && action.getBoolean("fromundo");
		switch (actionCode)
		{
		case 6002:
			// the chart is added on the new sheet and removed from its current sheet (reversed on undo)
			String sheetName = action.getString("newSheetName");
			String associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			String chartId = action.getString("chartId");
			// Traced for a normal action: the new sheet gets INSERT with code 75 and the associate
			// sheet gets DELETE with code 73. With fromundo true both halves swap, so the new
			// sheet gets DELETE/73 and the associate sheet INSERT/75.
			OperationType addOT = isFromUndo ? OperationType.DELETE : OperationType.INSERT;
			int addedChartAction = isFromUndo ? 73 : 75;
			ChartBean bean1 = new ChartBean(sheetName, chartId, addedChartAction, addOT);
			listChartBean.add(bean1);

			OperationType deleteOT = !isFromUndo ? OperationType.DELETE : OperationType.INSERT;
			int deletedChartAction = isFromUndo ? 75 : 73;
			ChartBean bean2 = new ChartBean(associateSheetName, chartId, deletedChartAction, deleteOT);
			listChartBean.add(bean2);
			break;
		case -1:
			// No chart id is read here; the bean carries a null id together with the sheet from
			// "asn" and the code -1.
			chartId = null;
			OperationType generateOT = OperationType.GENERATE_LIST;
			listChartBean.add(new ChartBean(action.getString("asn"), chartId, actionCode, generateOT));
			break;

		// Cases 74, 73, 75 and 650 each add one bean for the associate sheet and "chartId",
		// differing only in the fixed operation type. A missing "chartId" makes getString throw a
		// JSONException.
		case 74:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			OperationType chartMakeFullScreenOT = OperationType.MOVE;

			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, chartMakeFullScreenOT));
			break;

		case 73:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			OperationType deleteChartOT = OperationType.DELETE;
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, deleteChartOT));
			break;

		case 75:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			OperationType insertChartOT = OperationType.INSERT;
			chartId = action.getString("chartId");
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, insertChartOT));
			break;

		case 650:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			OperationType resizeOT = OperationType.RESIZE;
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, resizeOT));
			break;

		case 102:
			// dataset maps each sheet name to the ids of its charts
			OperationType renameOT = OperationType.RENAME;
			// One RENAME bean is added per chart id under every sheet key, so two sheets with 2
			// and 3 ids give 5 beans. Unlike the default branch, this branch does not check
			// dataset for null.
			Iterator<String> keysForRenameAction = dataset.keys();
			while (keysForRenameAction.hasNext())
			{
				String sheetNameForRenameAction = keysForRenameAction.next();
				JSONArray chartIdsForRenameAction = dataset.getJSONArray(sheetNameForRenameAction);
				for (int index = 0; index < chartIdsForRenameAction.length(); index++)
				{
					String chartIdForRenameAction = chartIdsForRenameAction.getString(index);
					listChartBean.add(new ChartBean(sheetNameForRenameAction, chartIdForRenameAction, actionCode, renameOT));
				}
			}
			break;

		case 6001:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			// One bean is added per returned operation type, and all of them share the same value
			// and isYAxis flag; e.g. sub-action 152 yields a CHART_MODIFY bean followed by an EDIT
			// bean.
			List<OperationType> listOT = chooseOperationTypeForSubAction(subActionCode);
			String value = action.has("value") ? action.getString("value") : null;
			// isYAxis is read only from the first element of "actionList". The flag is false when
			// the list is absent or its first element lacks the key.
			boolean isAllCategorySelected = action.has("actionList")
					&& action.getJSONArray("actionList").getJSONObject(0).has("isYAxis")
					? action.getJSONArray("actionList").getJSONObject(0).getBoolean("isYAxis")
					: false;

			for (OperationType tempOT : listOT)
			{
				listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, tempOT, subActionCode, value, isAllCategorySelected));
			}
			break;

		case 6004:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			// Always two beans, CHART_MODIFY before MODIFY, the same pair that sub-action -1
			// produces for 6001.
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, OperationType.CHART_MODIFY));
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, OperationType.MODIFY));
			break;

		case 653:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			OperationType publishOT = OperationType.PUBLISH;
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, publishOT));
			break;

		case 654:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			OperationType unPublishOT = OperationType.UNPUBLISH;
			listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, unPublishOT));
			break;
		
		case 652:
			associateSheetName = ActionJsonUtil.getAssociateSheetName(action);
			chartId = action.getString("chartId");
			// Case 652 builds its beans exactly as 6001 does.
			listOT = chooseOperationTypeForSubAction(subActionCode);
			value = action.has("value") ? action.getString("value") : null;
			isAllCategorySelected = action.has("actionList")
					&& action.getJSONArray("actionList").getJSONObject(0).has("isYAxis")
					? action.getJSONArray("actionList").getJSONObject(0).getBoolean("isYAxis")
					: false;

			for (OperationType tempOT : listOT)
			{
				listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, tempOT, subActionCode, value, isAllCategorySelected));
			}
			break;

		case 1122:
			// Unlike 6001 and 652, the sheet comes straight from "s", and isYAxis is read from the
			// top level of the action rather than from "actionList".
			associateSheetName = action.getString("s");
			chartId = action.getString("chartId");
			listOT = chooseOperationTypeForSubAction(subActionCode);
			value = action.has("value") ? action.getString("value") : null;
			isAllCategorySelected = action.has("isYAxis") ? action.getBoolean("isYAxis") : false;
			for (OperationType tempOT : listOT)
			{
				listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, tempOT, subActionCode, value, isAllCategorySelected));
			}
			// UPDATE is chosen only for sub-action codes the mapping does not list, and it then
			// gets a trailing EDIT bean. For example, sub-action 200 yields UPDATE followed by
			// EDIT.
			if(listOT.contains(OperationType.UPDATE))
			{
				listChartBean.add(new ChartBean(associateSheetName, chartId, actionCode, OperationType.EDIT, subActionCode, value, isAllCategorySelected));
			}
			break;

		default:
			// For any unlisted action code, each chart id in dataset gets an UPDATE bean followed
			// by a MODIFY bean. With a null dataset the command is still built, with an empty bean
			// list.
			if(dataset != null){
				Iterator<String> keysForChartClient =  dataset.keys();
				while (keysForChartClient.hasNext())
				{
					String sheetNameForClient = keysForChartClient.next();
					JSONArray jsonArrayForClient = dataset.getJSONArray(sheetNameForClient);
					for (int index = 0; index < jsonArrayForClient.length(); index++)
					{
						String chartIdForClient =  jsonArrayForClient.getString(index);
						listChartBean.add(new ChartBean(sheetNameForClient, chartIdForClient, actionCode, OperationType.UPDATE));
						listChartBean.add(new ChartBean(sheetNameForClient, chartIdForClient, actionCode, OperationType.MODIFY));
					}
				}
			}
			break;
		}
		ChartCommandImpl commandImpl = new ChartCommandImpl(listChartBean);
		this.commandList.add(commandImpl);
	}

	/**
	 * Maps sub-action codes to operation types by fixed groups; each call returns a new list. 133,
	 * -1 and 154 give CHART_MODIFY then MODIFY. 137, 138, 148 and 107 give EDIT alone, and 151–153
	 * give CHART_MODIFY then EDIT. Every other code gives only UPDATE.
	 */
	private List<OperationType> getMobileAndWebConstantsForEachSubAction(int subActionCode)
	{
		List<OperationType> list = new ArrayList<>();

		if (subActionCode == 133
				|| subActionCode == -1
				|| subActionCode == 154)
		{
			list.add(OperationType.CHART_MODIFY);
			list.add(OperationType.MODIFY);
		}else if (subActionCode == 138 
				|| subActionCode == 137 
				|| subActionCode == 148 )
		{
			list.add(OperationType.EDIT);
		} else if (subActionCode == 152 
				|| subActionCode == 153 
				|| subActionCode == 151)
		{
			list.add(OperationType.CHART_MODIFY);
			list.add(OperationType.EDIT);
		} else if(subActionCode == 107)
		{
			list.add(OperationType.EDIT);
		} else 
		{
			list.add(OperationType.UPDATE);
		}
		return list;
	}
	/**
	 * Public entry to the mapping; the constructor calls it for action codes 6001, 652 and 1122.
	 */
	public List<OperationType> chooseOperationTypeForSubAction(int subActionCode)
	{
		return getMobileAndWebConstantsForEachSubAction(subActionCode);
	}
	
	@Override
	public Iterator<Command> iterator() 
	{
		return this.commandList.iterator();
	}
}
