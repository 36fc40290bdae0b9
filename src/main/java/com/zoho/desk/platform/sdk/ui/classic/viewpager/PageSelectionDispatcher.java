/*
 * Turns a page-position callback into a launched coroutine that records the selection. Each call
 * builds a fresh PageSelectionSaver carrying the host, page key, tab item, position and adapter,
 * and hands it to UiUtils.launchCoroutine.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.ChildFragmentPagerAdapter;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;


public final class PageSelectionDispatcher extends Lambda implements Function1 {
    public final ClassicConfig host;
    public final String pageKey;
    public final ZPItem item;
    public final ChildFragmentPagerAdapter adapter;

    public PageSelectionDispatcher(ClassicConfig host, String pageKey, ZPItem item, ChildFragmentPagerAdapter adapter) {
        super(1);
        this.host = host;
        this.pageKey = pageKey;
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object pn1) {
        int position = ((Number) pn1).intValue();
        // The saver starts without a completion; create later builds the copy that runs with the
        // continuation supplied at launch.
        UiUtils.launchCoroutine(new PageSelectionSaver(host, pageKey, item, position, adapter, null));
        return Unit.INSTANCE;
    }
}
