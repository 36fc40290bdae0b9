/*
 * Coroutine body that, for one selected page position, notifies the input action bridge and then
 * records the position and the pager adapter's saved state in the host's state bundle. All
 * captured values are fixed at construction. create clones the lambda with a new continuation, and
 * invoke runs that clone straight through invokeSuspend, which has no suspension points.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.ChildFragmentPagerAdapter;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import kotlinx.coroutines.CoroutineScope;
import unnamed.FormUtils;
import unnamed.StateSavable;

public final class PageSelectionSaver extends SuspendLambda implements Function2 {
    public final ClassicConfig host;
    public final String pageKey;
    public final ZPItem item;
    public final int position;
    public final ChildFragmentPagerAdapter adapter;

    public PageSelectionSaver(ClassicConfig host, String pageKey, ZPItem item, int position, ChildFragmentPagerAdapter adapter, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.pageKey = pageKey;
        this.item = item;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PageSelectionSaver(host, pageKey, item, position, adapter, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PageSelectionSaver) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FormUtils.throwIfFailed(result);
        ZPlatformInputActionBridge inputActionBridge = host.inputActionBridge;
        if (inputActionBridge != null) {
            // The bridge receives the page key, the tab item's own key and the index, in that
            // order. A null bridge skips only this step; the bundle writes still run.
            inputActionBridge.onPageSelected(pageKey, item.getKey(), this.position);
        }
        Bundle bundle = UiUtils.getStateBundle(this.host);
        if (bundle != null) {
            // "VIEW_PAGER_PAGE" holds the index and "VIEW_PAGER_STATE" the adapter snapshot.
            // ViewPagerStateSaver writes the same state key, so whichever runs last leaves its
            // value.
            bundle.putInt("VIEW_PAGER_PAGE", this.position);
        }
        Bundle bundle2 = UiUtils.getStateBundle(this.host);
        if (bundle2 != null) {
            StateSavable savable = adapter;
            // A null adapter stores a null value under the key, which replaces any earlier
            // snapshot instead of leaving it in place.
            bundle2.putParcelable("VIEW_PAGER_STATE", savable == null ? null : savable.saveState());
        }
        return Unit.INSTANCE;
    }
}
