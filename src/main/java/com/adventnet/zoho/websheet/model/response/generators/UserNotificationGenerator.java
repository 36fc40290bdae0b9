/*
 * Receives user notifications as a list of NotificationBean objects through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.NotificationBean;

import java.util.List;

public interface UserNotificationGenerator extends ResponseGenerator {
    public void generateUserNotification(List<NotificationBean> notificationList);
}
