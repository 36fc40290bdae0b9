package com.zoho.creator.ui.page.model;

import com.zoho.creator.framework.model.components.ZCComponentType;

import org.jsoup.nodes.Element;

/**
 * A pivot chart or table embedded in an HTML page whose element still needs the report's URL name
 * (zcReportName) filled in once the report's details are fetched.
 */
public class PivotElementData {

    private final Element element;
    private final String appOwnerName;
    private final String appLinkName;
    private final String compLinkName;
    private final ZCComponentType componentType;

    public PivotElementData(Element element, String appOwnerName, String appLinkName, String compLinkName,
                            ZCComponentType componentType) {
        this.element = element;
        this.appOwnerName = appOwnerName;
        this.appLinkName = appLinkName;
        this.compLinkName = compLinkName;
        this.componentType = componentType;
    }

    public Element getElement() {
        return element;
    }

    public String getAppOwnerName() {
        return appOwnerName;
    }

    public String getAppLinkName() {
        return appLinkName;
    }

    public String getCompLinkName() {
        return compLinkName;
    }

    public ZCComponentType getComponentType() {
        return componentType;
    }
}
