package com.zoho.creator.jframework;

/**
 * A component of an application in the older model (a form, a view, a page): the application's owner and link
 * name, the component's type as the older classes name it ("form", "view", "html", ...), its display name and
 * link name, its position among its section's components (-1 when unknown) and the query string it opens with.
 */
public class ZCComponent {

    private String appOwner;
    private String appLinkName;
    private String type;
    private String componentName;
    private String componentLinkName;
    private int sequenceNumber = -1;
    private String queryString = null;

    public ZCComponent(String appOwner, String appLinkName, String type, String componentName,
            String componentLinkName, int sequenceNumber) {
        this.appOwner = appOwner;
        this.appLinkName = appLinkName;
        this.type = type;
        this.componentName = componentName;
        this.componentLinkName = componentLinkName;
        this.sequenceNumber = sequenceNumber;
    }

    ZCComponent(String appOwner, String appLinkName, String type, String componentName,
            String componentLinkName, int sequenceNumber, String queryString) {
        this(appOwner, appLinkName, type, componentName, componentLinkName, sequenceNumber);
        this.queryString = queryString;
    }

    public String getAppOwner() {
        return appOwner;
    }

    public String getAppLinkName() {
        return appLinkName;
    }

    public String getType() {
        return type;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getComponentLinkName() {
        return componentLinkName;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public String getQueryString() {
        return queryString;
    }
}
