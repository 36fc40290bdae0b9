package com.zoho.quartz.core;

import com.zoho.quartz.core.model.QuartzClient;
import com.zoho.quartz.core.model.UserInfo;

/**
 * What the host app told Quartz about itself: the product (workspace and department) the issues
 * go to, and the signed-in user.
 */
public interface ClientDataRepository {

    QuartzClient getQuartzClient();

    /** The signed-in user, or null when the host knows none. */
    UserInfo getUserInfo();
}
