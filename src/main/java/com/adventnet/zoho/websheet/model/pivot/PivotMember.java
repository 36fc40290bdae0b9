/*
 * Holds a member's name and whether it is displayed, which defaults to true. PivotLevel keys its
 * members by getName and marks itself filtered when a member with display false is added. A
 * shallow clone is enough, because the fields are a String and a boolean.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotMember implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotMember.class.getName());

    private String name;

    private boolean display = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // A null name is logged and stored as an empty string, so once setName has run, getName
        // never returns null.
        if (name == null) {
            logger.info("name is null ");
            name = "";
        }
        this.name = name;
    }

    public void setShowDetails(boolean isShowDetails) {
    }

    public boolean getDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    @Override
    public PivotMember clone() {
        try {
            PivotMember clonedPivotMember = (PivotMember) super.clone();
            return clonedPivotMember;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }
}
