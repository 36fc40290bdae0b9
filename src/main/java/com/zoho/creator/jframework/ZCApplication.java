package com.zoho.creator.jframework;

import java.util.Date;

/**
 * An application of the older model. It is the framework's ZCApplication (owner, name, link name, private flag,
 * creation time), under the name the older classes use.
 */
public class ZCApplication extends com.zoho.creator.framework.model.ZCApplication {

    public ZCApplication(String appOwner, String appName, String appLinkName, boolean isPrivate, Date createdTime) {
        super(appOwner, appName, appLinkName, isPrivate, createdTime);
    }
}
