package com.zoho.creator.ui.page.model;

import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

import java.util.ArrayList;

/**
 * One outstanding permission request of an embedded page: the callbacks of every caller that asked
 * for permissionCode while the system request was pending.
 */
public class PermissionRequestDataHolder {

    private final int permissionCode;
    private final ArrayList<AppPermissionRequestCallback> permissionRequestCallbacks = new ArrayList<>();

    public PermissionRequestDataHolder(int permissionCode) {
        this.permissionCode = permissionCode;
    }

    public int getPermissionCode() {
        return permissionCode;
    }

    public ArrayList<AppPermissionRequestCallback> getPermissionRequestCallbacks() {
        return permissionRequestCallbacks;
    }

    public void addRequestCallback(AppPermissionRequestCallback callback) {
        permissionRequestCallbacks.add(callback);
    }
}
