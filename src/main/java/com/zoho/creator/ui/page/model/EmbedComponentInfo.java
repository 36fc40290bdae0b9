package com.zoho.creator.ui.page.model;

import com.zoho.creator.framework.model.ZCApplication;
import com.zoho.creator.framework.model.components.ZCComponentType;
import com.zoho.creator.framework.model.components.page.ZCHtmlTag;

/**
 * A component embedded in an HTML page (found from its embed link or tag): its application, link
 * name, query params and tag settings, and its type once known (UNKNOWN until the component's
 * details are fetched). recordId is set for an embedded record summary.
 */
public class EmbedComponentInfo {

    private final ZCApplication zcApplication;
    private final String componentLinkName;
    private final String queryParams;
    private ZCComponentType componentType;
    private final ZCHtmlTag zcHtmlTag;
    private final String recordId;

    public EmbedComponentInfo(ZCApplication zcApplication, String componentLinkName, String queryParams,
                              ZCComponentType componentType, ZCHtmlTag zcHtmlTag, String recordId) {
        this.zcApplication = zcApplication;
        this.componentLinkName = componentLinkName;
        this.queryParams = queryParams;
        this.componentType = componentType;
        this.zcHtmlTag = zcHtmlTag;
        this.recordId = recordId;
    }

    public ZCApplication getZcApplication() {
        return zcApplication;
    }

    public String getComponentLinkName() {
        return componentLinkName;
    }

    public String getQueryParams() {
        return queryParams;
    }

    public ZCComponentType getComponentType() {
        return componentType;
    }

    public void setComponentType(ZCComponentType componentType) {
        this.componentType = componentType;
    }

    public ZCHtmlTag getZcHtmlTag() {
        return zcHtmlTag;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getAppOwnerName() {
        return zcApplication.getAppOwner();
    }

    public String getAppLinkName() {
        return zcApplication.getAppLinkName();
    }
}
