/*
 * Adapts two kinds of cache-clearing targets to the API provider's clear-data contract, choosing
 * by a type code fixed at construction. When clearData runs, the stored target is cast to the
 * class that code implies, so a mismatched pair fails with a ClassCastException.
 */
package com.zoho.desk.asap.asap_tickets.utils;

import android.content.Context;

import com.zoho.desk.asap.api.util.APIProviderContract;
import com.zoho.desk.asap.common.utils.DeskCommonUtil;

public final class ClearDataListener implements APIProviderContract.ClearDataContract {
    public final int listenerType;
    public final Object target;

    public ClearDataListener(Object obj, int type) {
        this.listenerType = type;
        this.target = obj;
    }

    @Override
    public final void clearData(Context context) {
        int type = this.listenerType;
        Object obj = this.target;
        // 0: target is a TicketsManager, otherwise a DeskCommonUtil
        switch (type) {
            case 0:
                ((TicketsManager) obj).clearCachedData(context);
                return;
            default:
                DeskCommonUtil.clearSDKDataOf((DeskCommonUtil) obj, context);
                return;
        }
    }
}
