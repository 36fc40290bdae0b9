/*
 * Builds one random id for each page of the adapter's page view; PageFragmentAdapter wraps it in a
 * lazy value, so the list is built once.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.viewpager.adapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayList;
import java.util.UUID;


public final class ItemIdsLambda extends Lambda implements Function0 {
    public final PageFragmentAdapter adapter;

    public ItemIdsLambda(PageFragmentAdapter adapter) {
        super(0);
        this.adapter = adapter;
    }

    @Override // unnamed.Function0
    public final Object invoke() {
        // One random id for every page
        ArrayList list = new ArrayList<>();
        int numberOfPages = this.adapter.pageView.numberOfPages();
        for (int i = 0; i < numberOfPages; i++) {
            // Each id is the int hash code of a random UUID string, widened to long, so 3 pages
            // give 3 such values in page order.
            list.add(Long.valueOf(UUID.randomUUID().toString().hashCode()));
        }
        return list;
    }
}
