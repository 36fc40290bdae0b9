/*
 * Stores the pager adapter's saved state in the host's state bundle under "VIEW_PAGER_STATE",
 * without the page index that PageSelectionSaver also records. When there is no bundle nothing is
 * written, and a null adapter writes a null value under the key.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.ChildFragmentPagerAdapter;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;

import unnamed.StateSavable;

public final class ViewPagerStateSaver extends Lambda implements Function0 {
    public final ClassicConfig host;
    public final ChildFragmentPagerAdapter adapter;

    public ViewPagerStateSaver(ClassicConfig host, ChildFragmentPagerAdapter adapter) {
        super(0);
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke() {
        Bundle bundle = UiUtils.getStateBundle(host);
        if (bundle != null) {
            StateSavable savable = adapter;
            bundle.putParcelable("VIEW_PAGER_STATE", savable != null ? savable.saveState() : null);
        }
        return Unit.INSTANCE;
    }
}
