/*
 * Exposes a PermissionHandler for callers that need one.
 */
package com.zoho.quartz.util.permission;

public interface PermissionHandlerHelper {

    PermissionHandler getPermissionHandler();
}
