package com.zoho.creator.jframework;

/**
 * A section of an application's menu in the older model. It is the framework's ZCSection (name, link name,
 * hidden flag, section id and space id), under the name the older classes use.
 */
public class ZCSection extends com.zoho.creator.framework.model.ZCSection {

    public ZCSection(ZCApplication application, String sectionName, String sectionLinkName, boolean isHidden,
            String sectionID, String spaceId) {
        super(application, sectionName, sectionLinkName, isHidden, sectionID, spaceId);
    }
}
