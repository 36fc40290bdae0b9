/*
 * Holds action ids in an insertion-ordered list, with add, remove and membership checks.
 */
package com.zoho.sheet.android.integration.editor.model.client;

import java.util.ArrayList;

public class SheetTransientQaidPreview {

    /**
     * Because this is an ArrayList, duplicate ids are kept, remove drops only the first match, and
     * has scans the list linearly.
     */
    ArrayList<String> actionQueue;

    public SheetTransientQaidPreview(){
        actionQueue = new ArrayList<String>();
    }

    public void addActionId(String actionId){
        actionQueue.add(actionId);
    }

    public void removeActionId(String actionId){
        actionQueue.remove(actionId);
    }

    public boolean has(String actionId){

        return actionQueue.contains(actionId);

    };
}
