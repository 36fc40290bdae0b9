package com.zoho.creator.jframework;

/**
 * A report of the older model (the older classes call a report a view): a component of type "view". A page
 * keeps the views it embeds by id.
 */
public class ZCView extends ZCComponent {

    public ZCView(String appOwner, String appLinkName, String type, String componentName, String componentLinkName) {
        super(appOwner, appLinkName, type, componentName, componentLinkName, -1);
    }
}
