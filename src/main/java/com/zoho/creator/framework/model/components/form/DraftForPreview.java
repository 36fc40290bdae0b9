package com.zoho.creator.framework.model.components.form;

import java.util.LinkedHashMap;

/** A saved draft of a form as listed for the user: its id, when it was changed and what it shows. */
public class DraftForPreview {

    private long draftID;
    private String modifiedDate;
    /** The values shown for the draft, by field display name, in form order. */
    private LinkedHashMap<String, String> displayValues = new LinkedHashMap<>();

    public long getDraftID() { return draftID; }

    public void setDraftID(long draftID) { this.draftID = draftID; }

    public String getModifiedDate() { return modifiedDate; }

    public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }

    public LinkedHashMap<String, String> getDisplayValues() { return displayValues; }

    public void setDisplayValues(LinkedHashMap<String, String> displayValues) { this.displayValues = displayValues; }
}
