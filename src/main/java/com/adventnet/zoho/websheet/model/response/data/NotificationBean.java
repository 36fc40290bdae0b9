/*
 * Keeps only the extra response object; the opcode argument is not stored.
 */
package com.adventnet.zoho.websheet.model.response.data;

@SuppressWarnings("unused")
public class NotificationBean {

	public NotificationBean(int notificationOpcode, Object extraResponse) {

		this.content = extraResponse;

	}

	private Object content;

}
