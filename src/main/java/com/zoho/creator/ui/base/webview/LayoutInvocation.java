/*
 * Captures every argument of one onLayout call and replays it on the wrapped print adapter when
 * invoke is called. This lets the layout run later than the framework asked, for example after the
 * page has applied new print margins.
 */
package com.zoho.creator.ui.base.webview;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

import kotlin.jvm.functions.Function0;
import unnamed.UnitValue;

public final class LayoutInvocation implements Function0 {
    public final WebViewWindowPrintHandler.FrameWidthAwarePrintAdapter $adapter;
    public final PrintAttributes $old;
    public final PrintAttributes $new;
    public final CancellationSignal $cancellationSignal;
    public final PrintDocumentAdapter.LayoutResultCallback $layoutCallback;
    public final Bundle $extras;

    public LayoutInvocation(WebViewWindowPrintHandler.FrameWidthAwarePrintAdapter adapter, PrintAttributes old, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle bundle) {
        this.$adapter = adapter;
        this.$old = old;
        this.$new = newAttributes;
        this.$cancellationSignal = cancellationSignal;
        this.$layoutCallback = callback;
        this.$extras = bundle;
    }

    @Override
    public final Object invoke() {
        // The call goes to the delegate adapter, not to the wrapping adapter, so invoking this
        // cannot re-enter the wrapper's own layout handling.
        this.$adapter.delegate.onLayout(this.$old, this.$new, this.$cancellationSignal, this.$layoutCallback, this.$extras);
        return UnitValue.INSTANCE;
    }
}
