/*
 * Wraps a SheetTransientQaidPreview that tracks action ids as strings. RequestManagerImplPreview
 * adds the server qaid here after a request with action code 680 completes.
 */
package com.zoho.sheet.android.integration.editor.model.client;

public class SheetTransientActionHolderPreview {


    SheetTransientQaidPreview sheetTransientQaid;

    public SheetTransientActionHolderPreview(){
        sheetTransientQaid = new SheetTransientQaidPreview();
    }

    public void addSheetInsertActionId(String qaid){
        sheetTransientQaid.addActionId(qaid);
    }

    public void removeSheetActionId(String qaid){
        sheetTransientQaid.removeActionId(qaid);
    }

    public boolean isActionIdAvailable(String qaid){
        return sheetTransientQaid.has(qaid);
    }
}
