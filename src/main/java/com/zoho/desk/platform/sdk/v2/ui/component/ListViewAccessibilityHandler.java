/*
 * Turns an accessibility item into feedback on a list view component. Each call passes the list
 * and the item to AccessibilityFeedbackUtil.performFeedback, along with the haptic-feedback flag
 * from the SDK configuration for the list's own provider id.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPDataItem;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.BaseListView;
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListViewComponent;
import com.zoho.desk.platform.sdk.v2.ui.util.AccessibilityFeedbackUtil;


public final class ListViewAccessibilityHandler extends Lambda implements Function1 {
    public final ListViewComponent listView;

    public ListViewAccessibilityHandler(ListViewComponent listView) {
        super(1);
        this.listView = listView;
    }

    @Override
    public final Object invoke(Object obj) {
        ZPDataItem.ZPAccessibility it = (ZPDataItem.ZPAccessibility)obj;
        // A null item throws NullPointerException here, before the list or the configuration is
        // touched.
        it.getClass();
        // The list, seen as a BaseListView, is both the feedback target and the source of the
        // component listener, so the provider id comes from the list itself.
        BaseListView baseListView = this.listView;
        AccessibilityFeedbackUtil.performFeedback(baseListView, it, ZPlatformSDK.Companion.getConfiguration(baseListView.getComponentListener().provider.providerId).getAccessibility().getEnableHapticFeedback());
        return Unit.INSTANCE;
    }
}
