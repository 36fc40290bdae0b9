/*
 * Style callback for a ProgressBar that is called with a ZPItemStyle. It passes the style, the
 * captured data and the enabled flag to ViewStyleHelper.applyProgressBarStyle.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import android.widget.ProgressBar;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


public final class ProgressBarStyleApplier extends Lambda implements Function1 {
    public final ProgressBar progressBar;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicConfig viewContext;
    public final ZPlatformViewData data;
    /**
     * The same flag that bindProgressBar received, so the styling matches whether progress updates
     * are allowed.
     */
    public final boolean enabled;

    public ProgressBarStyleApplier(ProgressBar progressBar, ZPlatformViewData data, ZPlatformUIProto.ZPItem item, ClassicConfig viewContext, boolean enabled) {
        super(1);
        this.progressBar = progressBar;
        this.item = item;
        this.viewContext = viewContext;
        this.data = data;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value) {
        // The cast is unchecked: the argument must be a ZPItemStyle or null.
        ZPlatformUIProto.ZPItemStyle itemStyle = (ZPlatformUIProto.ZPItemStyle) value;
        ViewStyleHelper.applyProgressBarStyle(progressBar, item, viewContext, itemStyle, data, enabled);
        return Unit.INSTANCE;
    }
}
