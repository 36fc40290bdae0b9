/*
 * Turns form-related actions into at most one form-sheets command holding a FormBean of sheet id,
 * form id, a permission number, a deleted flag and an operation type. Codes 633 and 704 give ADD,
 * but only when the parsed fr JSON has is set to true. Codes 100 and 642 give DELETE. Codes 920
 * and 921 give MODIFY, with 920 also carrying fpt. Any other code adds nothing.
 */
package com.adventnet.zoho.websheet.model.response.commandExtractor.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.command.impl.FormSheetsCommandImpl;
import com.adventnet.zoho.websheet.model.response.commandExtractor.CommandExtractor;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.util.ActionJsonUtil;
import com.adventnet.zoho.websheet.model.util.CommandConstants.OperationType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.json.JSONObject;

public class FormSheetsCommandExtractor implements CommandExtractor {
    List<Command> commandList = new ArrayList<>();

    public FormSheetsCommandExtractor(JSONObject action) {
        int actionCode = action.has("a") ? action.getInt("a") : -1;
        FormSheetsCommandImpl formSheetsCommandImpl;
        String sheetId = null;
        switch (actionCode) {
            case 633:
            case 704:
                String frString = action.getString("fr");
                // fr arrives as a JSON string and is parsed here; form_rid inside it becomes the
                // form id, while formSheetId from the action becomes the sheet id.
                JSONObject frObject = new JSONObject(frString);
                if (frObject.has("is") && frObject.getBoolean("is")) {
                    sheetId = frObject.getString("form_rid");
                    String formSheetId = action.getString("formSheetId");
                    FormBean formBean1 = new FormBean(formSheetId,sheetId, 0, false, OperationType.ADD);
                    formSheetsCommandImpl = new FormSheetsCommandImpl(formBean1);
                    this.commandList.add(formSheetsCommandImpl);
                }
                break;

            case 100:
            case 642:
                // isFormDeleted defaults to false.
                boolean isFormDeleted = action.has("isFormDeleted") ? action.getBoolean("isFormDeleted") : false;
                // sheetId is still null at this point, so without form_rid the form id is null;
                // the sheet id then falls back to the associated sheet name.
                String deletedFormRid = action.has("form_rid") ?  action.getString("form_rid") : sheetId;
                sheetId = action.has("formSheetId") ?  action.getString("formSheetId") : ActionJsonUtil.getAssociateSheetName(action);
                FormBean formBean2 = new FormBean(sheetId, deletedFormRid, 0, isFormDeleted, OperationType.DELETE);
                formSheetsCommandImpl = new FormSheetsCommandImpl(formBean2);
                this.commandList.add(formSheetsCommandImpl);
                break;
            case 920:
                // Both fallbacks use sheetId, which is null in this branch, so a missing form_rid
                // or formSheetId leaves that value null.
                String permissionFormRid = action.has("form_rid") ?  action.getString("form_rid") : sheetId;
                String permissionSheetId = action.has("formSheetId") ?  action.getString("formSheetId") : sheetId;
                int fpt;
                // fpt is required for code 920; getInt fails if it is missing.
                fpt=action.getInt("fpt");
                FormBean formBean3 = new FormBean(permissionSheetId, permissionFormRid, fpt, false, OperationType.MODIFY);
                formSheetsCommandImpl = new FormSheetsCommandImpl(formBean3);
                this.commandList.add(formSheetsCommandImpl);
                break;
            case 921:
                String modifiedFormRid = action.has("form_rid") ?  action.getString("form_rid") : sheetId;
                String modifiedSheetId = action.has("formSheetId") ?  action.getString("formSheetId") : sheetId;
                // Unlike 920, this branch passes 0 as the permission number.
                FormBean formBean4 = new FormBean(modifiedSheetId, modifiedFormRid, 0, false, OperationType.MODIFY);
                formSheetsCommandImpl = new FormSheetsCommandImpl(formBean4);
                this.commandList.add(formSheetsCommandImpl);
        }
    }

    @Override
    public Iterator<Command> iterator(){
        return commandList.iterator();
    }
}
