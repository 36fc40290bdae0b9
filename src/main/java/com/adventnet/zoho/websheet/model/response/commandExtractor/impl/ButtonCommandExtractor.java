/*
 * Turns a button action JSON into one ButtonCommandImpl holding a single ButtonBean. Without an
 * action code, it requests the full button list for sheet asn. Otherwise it maps the code to an
 * operation and records the target button id.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.ButtonCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.ButtonBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class ButtonCommandExtractor implements CommandExtractor {

	List<Command> commandList = new ArrayList<>();
	
	public ButtonCommandExtractor(JSONObject jobj) {
		// -1 marks a missing a key and selects the list branch below.
		Integer interactions = jobj.has("a") ? jobj.getInt("a") : -1;
		List<ButtonBean> beanList = new ArrayList<>();
		if(interactions == -1) {
			// getString throws when asn is missing in this branch.
			String sheetName = jobj.getString("asn");
			OperationType type = OperationType.GENERATE_LIST;
			
			ButtonBean buttonBean = new ButtonBean(sheetName, type);
			beanList.add(buttonBean);
		}
		else {
		String associatedSheetName = ActionJsonUtil.getAssociateSheetName(jobj);
		OperationType operation = null;
		// Codes 230 to 236 each map to one operation; any other code leaves the operation null,
		// and the bean is still built with it.
		switch(interactions){
		
		case 230:
			operation = OperationType.INSERT;break;
	
		case 231:
			operation = OperationType.CLONE;break;
			
		case 232:
			operation = OperationType.MOVE;break;
			
		case 235:
			operation = OperationType.ASSIGNMACRO;break;
			
		case 233:
			operation = OperationType.RESIZE;break;
			
		case 234:
			operation = OperationType.EDIT;break;
			
		case 236:
			operation = OperationType.DELETE;break;
			
		}
		// id is optional; actions without it pass a null button id.
		String buttonId = jobj.has("id") ? jobj.getString("id") : null;
		ButtonBean buttonBean = new ButtonBean(associatedSheetName, buttonId, operation);
		beanList.add(buttonBean);
		}
		ButtonCommandImpl buttonCommandImpl = new ButtonCommandImpl(beanList);
		commandList.add(buttonCommandImpl);

	}
	@Override
	public Iterator<Command> iterator() {
		return commandList.iterator();
	}

}
