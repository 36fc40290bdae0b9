package com.zoho.creator.ui.report.base.actions;

import android.content.Intent;

import com.zoho.creator.framework.model.components.report.ZCAction;
import com.zoho.creator.framework.model.components.report.ZCRecord;

import java.util.List;

/**
 * Lets a report screen take over record actions before ReportActionHandler runs them (returning
 * true means handled), and add its own extras to the intents the handler starts.
 */
public interface ReportActionClientInterceptor {

    default boolean handleAction(ZCAction action) {
        return false;
    }

    default boolean handleAction(ZCAction action, List<ZCRecord> records) {
        return false;
    }

    default void customizeIntentDataForAction(Intent intent, ZCAction action) {
    }
}
