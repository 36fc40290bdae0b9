/*
 * Stores only the xlink href of an image; the type, show and actuate setters accept values but do
 * not store them.
 */
package com.adventnet.zoho.websheet.model;

public class Image {
    private String xlinkHref;

    public String getXlinkHref() {
        return xlinkHref;
    }

    public void setXlinkHref(String href) {
        xlinkHref = href;
    }

    public void setXlinkType(String string) {
        
    }

    public void setXlinkShow(String xlinkShow) {
        
    }

    public void setXlinkActuate(String xlinkActuate) {
        
    }
}
