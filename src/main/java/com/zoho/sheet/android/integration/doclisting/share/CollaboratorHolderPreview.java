/*
 * Keeps one process-wide holder, created lazily by getInstance, for a list and a map of
 * collaborator entries. The package code fills these collections directly. Because the
 * check-then-create in getInstance has no locking, it assumes calls come from a single thread.
 */
package com.zoho.sheet.android.integration.doclisting.share;

import java.util.ArrayList;
import java.util.HashMap;

public class CollaboratorHolderPreview {
    ArrayList<CollaboratorInfoPreview> collaboratorList = new  ArrayList<CollaboratorInfoPreview>();
    HashMap collaboratorMap=new HashMap();
    private static CollaboratorHolderPreview ourInstance;
    public static CollaboratorHolderPreview getInstance() {
        if(ourInstance ==null)
            ourInstance = new CollaboratorHolderPreview();
        return ourInstance;
    }

    private CollaboratorHolderPreview() {
    }

    /**
     * Empties the list and drops the instance, so the next getInstance call creates a new holder
     * with empty collections.
     */
    public void reset(){
        collaboratorList.clear();
        ourInstance = null;
    }

}
