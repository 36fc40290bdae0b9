/*
 * Holds a tab's wmsRSID and an optional Constraints object. The TabType passed to the constructor
 * is not stored. Constraints stay null until setConstraints is called.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.response.data.Constraints;

import java.util.logging.Logger;

public class TabInfo {

    public static enum TabType {
        NON_CACHED,
        CACHED
    }
    private static final Logger LOGGER = Logger.getLogger(TabInfo.class.getName());
    private Constraints constraints = null;
    private String wmsRSID = null;

    public TabInfo(String wmsRSID, TabType tabType) {

        this.wmsRSID = wmsRSID;
    }

    /**
     * @return the constraints
     */
    public Constraints getConstraints() {
        return constraints;
    }

    /**
     * @param constraints the constraints to set
     */
    public void setConstraints(Constraints constraints) {
        this.constraints = constraints;
    }

    public String getWmsRSID() {
        return wmsRSID;
    }
}
