package com.zoho.creator.framework.model.components.page;

import com.zoho.creator.framework.model.components.ZCComponentType;

/** A page component with the HTML the server rendered for it. */
public class ZCHtmlView {

    private final String appOwner;
    private final String appLinkName;
    private final ZCComponentType type;
    private final String componentName;
    private final String componentLinkName;
    private final String htmlContent;

    public ZCHtmlView(String appOwner, String appLinkName, ZCComponentType type, String componentName,
                      String componentLinkName, String htmlContent) {
        this.appOwner = appOwner;
        this.appLinkName = appLinkName;
        this.type = type;
        this.componentName = componentName;
        this.componentLinkName = componentLinkName;
        this.htmlContent = htmlContent;
    }

    public String getAppOwner() { return appOwner; }

    public String getAppLinkName() { return appLinkName; }

    public ZCComponentType getType() { return type; }

    public String getComponentName() { return componentName; }

    public String getComponentLinkName() { return componentLinkName; }

    public String getHtmlContent() { return htmlContent; }
}
