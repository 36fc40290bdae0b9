/*
 * Record value that also supplies an annotate JSON string.
 */
package com.zoho.creator.framework.model.offline;

import com.zoho.creator.framework.model.components.report.ZCRecordValue;

public interface OfflineRecordValue extends ZCRecordValue {
    String getAnnotateJson();
}
