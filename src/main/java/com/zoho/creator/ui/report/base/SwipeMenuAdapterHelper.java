package com.zoho.creator.ui.report.base;

import com.zoho.creator.framework.model.components.report.ZCRecord;

import java.util.List;

/**
 * An adapter wrapped by SwipeMenuAdapter that supplies the records behind its rows itself (instead of
 * the report's records).
 */
public interface SwipeMenuAdapterHelper {

	List<ZCRecord> getItems();

	boolean isOfflineFormArrayAdapter();
}
