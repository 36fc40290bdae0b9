/*
 * Callback that rebinds the captured ProgressBar with new view data through
 * ProgressBarBinder.bindProgressBar, with enabled fixed to true so progress updates are not turned
 * off.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;


public final class ProgressBarDataUpdater extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;

    public ProgressBarDataUpdater(ProgressBar progressBar, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext) {
        super(1);
        this.progressBar = progressBar;
        this.item = item;
        this.viewContext = viewContext;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast is unchecked: null passes through, but any other type throws
        // ClassCastException.
        ZPlatformViewData data = (ZPlatformViewData) value;
        ProgressBarBinder.bindProgressBar(progressBar, data, item, viewContext, true);
        return Unit.INSTANCE;
    }
}
