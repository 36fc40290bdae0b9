package com.zoho.desk.platform.sdk.data;

import unnamed.iai;
import unnamed.iie;
import unnamed.lx3;
import unnamed.msa;
import unnamed.ug8;

/**
 * Pairs a coroutine scope with a notifier type; the bridge holds a back reference so its actions
 * run on this scope.
 */
public final class WebViewData {

    public final WebViewBridge bridge;

    public final msa notifierType;

    public final iie stateFlow;

    public final lx3 scope;

    public WebViewData(lx3 coroutineScope, msa actionNotifierType) {
        this.scope = coroutineScope;
        this.notifierType = actionNotifierType;
        this.stateFlow = iai.p(actionNotifierType);
        // Assigned last so that the bridge sees a fully initialised owner.
        this.bridge = new WebViewBridge(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WebViewData)) {
            return false;
        }
        WebViewData webViewData = (WebViewData) obj;
        // Identity depends only on scope and notifierType; stateFlow and bridge are left out
        // because they derive from these.
        return ug8.p(this.scope, webViewData.scope) && ug8.p(this.notifierType, webViewData.notifierType);
    }

    @Override
    public final int hashCode() {
        return this.notifierType.hashCode() + (this.scope.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ZPWebViewData(viewModelScope=" + this.scope + ", mNotifierType=" + this.notifierType + ")";
    }
}
