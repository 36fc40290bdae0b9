/*
 * Permission request naming the Android RECORD_AUDIO permission for microphone recording.
 */
package com.zoho.quartz.util.permission;

import android.Manifest;

public final class AudioPermissionRequest implements PermissionRequest {
  @Override
  public String getPermission() {
    return Manifest.permission.RECORD_AUDIO;
  }
}
