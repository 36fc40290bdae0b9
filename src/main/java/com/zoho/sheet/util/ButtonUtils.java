/*
 * Builds JSON descriptions of the button controls drawn on a sheet. The public methods find form
 * elements, either all of them across the sheet's forms or one by name. Each element goes to a
 * private builder that pairs it with the sheet's draw control of the same id. Elements without a
 * matching draw control are skipped.
 */
package com.zoho.sheet.util;

import com.adventnet.zoho.websheet.model.DrawControl;
import com.adventnet.zoho.websheet.model.Form;
import com.adventnet.zoho.websheet.model.Forms;
import com.adventnet.zoho.websheet.model.ScriptEventListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;

import java.util.List;

import net.sf.json.JSONArray;

public class ButtonUtils {
	
	/**
	 * Returns an empty array when the sheet has no forms; otherwise it holds one entry per form
	 * element that has a matching draw control.
	 */
	public static JSONArray getAllButtonDetailsInSheet(WorkbookContainer workbookContainer, Workbook workbook, Sheet sheet) {
		JSONArray btnParam = new JSONArray();
	    
		Forms forms  = sheet.getForms();
		List<Form> formList = null;
		
		if(forms !=null){
			formList = forms.getFormList();
		}
				
		if(formList != null){
			for (int j =0 ; j<formList.size();j++){
				Form f = formList.get(j);
				
				int num=0; 
				JSONArray btnDeatils=null;
				
				// The buttons come from each form's element list, not from the form itself.
				while(num<f.getFormElementList().size()){
					Form formElement = f.getFormElementList().get(num);
					btnDeatils = getButtonDetailsAsArray(workbookContainer, sheet, formElement);
					if(btnDeatils != null){
						btnParam.put(btnDeatils);
					}
					num++;
				}
			}
		}    
		return btnParam;
    }
	
	/**
	 * Returns null, not an empty array, when no form has this name or the form has no draw
	 * control.
	 */
	public static JSONArray getButtonDetailsAsArray(WorkbookContainer workbookContainer, Sheet sheet, String formName) {
	    JSONArray btnParamArr = null;
	    
		Form formElement = sheet.getForm(formName);
		if(formElement != null){
			btnParamArr =getButtonDetailsAsArray(workbookContainer, sheet, formElement);
		}
		
	    return btnParamArr;
    }
	
	/**
	 * The result is [id, label, x, y, width, height] in pixels, plus a seventh [module, macro]
	 * array only when one is found; it is null when the sheet has no draw control for the
	 * element's id.
	 */
	private static JSONArray getButtonDetailsAsArray(WorkbookContainer workbookContainer, Sheet sheet, Form formElement) {
	    JSONArray btnParamArr = null; 
		
	    DrawControl drawControl = sheet.getDrawControl(formElement.getId());
		if(drawControl != null){
			btnParamArr = new JSONArray();
			
			String buttonId = formElement.getId();
			String label = formElement.getLabel();
			if(label == null) {
				label = "";
			}
			String labelEscaped = label.replace("'", "'");
			
			int xInPixels = drawControl.getXInPixels();
			int yInPixels = drawControl.getYInPixels();
			int widthInPixels = drawControl.getWidthInPixels();
			int heightInPixels = drawControl.getHeightInPixels();
			
			btnParamArr.put(buttonId);
			btnParamArr.put(labelEscaped);
			btnParamArr.put(xInPixels);
			btnParamArr.put(yInPixels);
			btnParamArr.put(widthInPixels);
			btnParamArr.put(heightInPixels);
			
			JSONArray  macroDetailArr =  addMacroDetails(workbookContainer, formElement);
			if(!macroDetailArr.isEmpty()){
				btnParamArr.put(macroDetailArr); // macro details
			}
		}
		
	    return btnParamArr;
    }

	
	/**
	 * With no listener, the macro name falls back to the element name plus "_Click" but the module
	 * stays null, so the array comes back empty; only a first listener with non-null module and
	 * macro names yields [module, macro].
	 */
	private static JSONArray addMacroDetails(WorkbookContainer workbookContainer, Form formElement){
		String macroName = null;
		String moduleName = null;
	
		JSONArray macroDetailParam = new JSONArray();

		List<ScriptEventListener> listeners = formElement.getScriptEventListenerList();
		if(listeners.isEmpty()){
			macroName = formElement.getName();
			macroName = macroName.concat("_Click");
		}
		else{
			ScriptEventListener seListener = listeners.get(0);
			macroName = seListener.getMacroName();
			moduleName = seListener.getModuleName();
		}

		if(moduleName == null || "".equals(moduleName) ){
			workbookContainer.getMacroInterface();
		}
		
		if(moduleName != null && macroName != null){
			macroDetailParam.put(moduleName);
			macroDetailParam.put(macroName);
		}
	
		
		return macroDetailParam;
	}
}
