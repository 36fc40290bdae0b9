package com.zoho.creator.framework.model.components.form;

import java.util.ArrayList;
import java.util.List;

/** A saved draft of a form as listed for the user: its id, when it was changed and what it shows. */
public class DraftForPreview {

    private String draftID;
    private String modifiedDate;
    private List<String> displayValues = new ArrayList<>();

    public String getDraftID() { return draftID; }

    public void setDraftID(String draftID) { this.draftID = draftID; }

    public String getModifiedDate() { return modifiedDate; }

    public void setModifiedDate(String modifiedDate) { this.modifiedDate = modifiedDate; }

    public List<String> getDisplayValues() { return displayValues; }

    public void setDisplayValues(List<String> displayValues) { this.displayValues = displayValues; }
}
