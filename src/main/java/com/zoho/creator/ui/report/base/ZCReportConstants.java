/*
 * Integer image download sizes for reports, parsed from strings when the class initializes.
 */
package com.zoho.creator.ui.report.base;

public abstract class ZCReportConstants {
    public static final int REPORT_IMAGE_DOWNLOAD_RESOLUTION_SIZE_HIGH = Integer.parseInt("1310");
    public static final int REPORT_IMAGE_DOWNLOAD_RESOLUTION_SIZE_LOW = Integer.parseInt("220");
    public static final int REPORT_IMAGE_DOWNLOAD_RESOLUTION_SIZE_MEDIUM = Integer.parseInt("710");
}
