package com.zoho.quartz.util.permission;

/**
 * PermissionRequest is an interface that defines a generalized way of representing permission data.
 * Implementations of this interface should return a {@link String} that corresponds to the specific
 * permission needed (e.g., "android.permission.CAMERA", "android.permission.RECORD_AUDIO").
 */
public interface PermissionRequest {
    /**
     * Permission name string as used by the platform.
     */
    String getPermission();
}
