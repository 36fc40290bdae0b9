/*
 * Success callback for a lookup bottom sheet search. It turns fetched products (callbackId 0) or
 * accounts (any other id) into pattern-data rows and marks a row "selectedCell" when the binder
 * reports its id as selected. The rows are appended to the resultList given at construction and
 * that list is handed to invokeSuccess. Responses for a search that is no longer current are
 * dropped.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.text.TextUtils;

import com.zoho.desk.asap.api.response.ASAPAccount;
import com.zoho.desk.asap.api.response.Product;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class LookupResultHandler extends Lambda implements Function2 {

    // 0 handles products, anything else accounts
    public final int callbackId;
    public final AddEditTicketLookupBottomSheetBinder binder;
    public final ArrayList resultList;
    public final Function1 onSuccess;
    public final Function1 onFailure;

    public LookupResultHandler(AddEditTicketLookupBottomSheetBinder binder, ArrayList resultList, Function1 onSuccess, Function1 onFailure, int callbackId) {
        super(2);
        this.callbackId = callbackId;
        this.binder = binder;
        this.resultList = resultList;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke(Object obj,  Object obj2) {
        Unit unitValue = Unit.INSTANCE; 
        Function1 onFailure = this.onFailure;
        Function1 onSuccess = this.onSuccess;
        AddEditTicketLookupBottomSheetBinder binder = this.binder;
        ArrayList resultList = this.resultList;
        switch (callbackId) {
            case 0:
                {
                    ArrayList productsList = (ArrayList)obj;
                    String searchString = (String)obj2;
                    // A response is applied only when the binder has no current search string or
                    // its current one equals the search this response was fetched for. For
                    // example, if the user types "ab" and then "abc", the late "ab" response is
                    // ignored and neither onSuccess nor onFailure is called.
                    if(TextUtils.isEmpty(binder.getSearchString()) || Intrinsics.areEqual(binder.getSearchString(), searchString)) {
                        for (Product product : (Iterable<Product>) productsList) {
                            String id = product.getId();
                            String productName = product.getProductName();
                            String selectedId = product.getId();
                            // The row id and the selection check both use the product id, so a
                            // selected product is highlighted in its own row.
                            ZPlatformContentPatternData patternData = new ZPlatformContentPatternData(id, productName, binder.isSelected(selectedId) ? "selectedCell" : null, null, 8, null);
                            resultList.add(patternData);
                        }

                        // The first argument is true only when the binder's search string is null;
                        // an empty non-null search passes the guard above but gives false here.
                        binder.invokeSuccess(binder.getSearchString() == null, resultList, onSuccess, onFailure);
                    }

                    return unitValue;
                }
            default:
                {
                    ArrayList accountsList = (ArrayList)obj;
                    String searchString = (String)obj2;
                    if(TextUtils.isEmpty(binder.getSearchString()) || Intrinsics.areEqual(binder.getSearchString(), searchString)) {
                        for (ASAPAccount account : (Iterable<ASAPAccount>) accountsList) {
                            String id = account.getId();
                            String accountName = account.getAccountName();
                            ZPlatformContentPatternData patternData = new ZPlatformContentPatternData(id, accountName, binder.isSelected(account.getId()) ? "selectedCell" : null, null, 8, null);
                            resultList.add(patternData);
                        }

                        // Unlike the products branch, accounts always pass true, whatever the
                        // search string.
                        binder.invokeSuccess(true, resultList, onSuccess, onFailure);
                    }

                    return unitValue;
                }
        }
    }
}
