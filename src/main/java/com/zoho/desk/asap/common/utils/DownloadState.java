/*
 * Four stages of a download: not started, running, finished, failed.
 */
package com.zoho.desk.asap.common.utils;

public enum DownloadState {
   DOWNLOAD_NOT_STARTED,
   DOWNLOADING,
   DOWNLOADED,
   DOWNLOAD_FAILED;
}
