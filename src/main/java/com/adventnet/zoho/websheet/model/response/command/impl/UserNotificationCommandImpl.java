/*
 * Holds a list of notification beans and, on execute, casts the generator to
 * UserNotificationGenerator and passes it that list unchanged, with no filtering.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UserNotificationGenerator;

import java.util.List;

public class UserNotificationCommandImpl implements Command {

	/**
	 * Only the reference is stored, so changes the caller makes to the list before execute are
	 * seen by the generator.
	 */
	List<NotificationBean> notificationBeans;
	
	public UserNotificationCommandImpl(List<NotificationBean> notificationBeans) {
		this.notificationBeans = notificationBeans;
	}
	
	@Override
	public void execute(ResponseGenerator generator) {
		((UserNotificationGenerator)generator).generateUserNotification(notificationBeans);
	}
	
	@Override
	 public String toString() {
		 return "UserNotificationCommandImpl";
	}

}
