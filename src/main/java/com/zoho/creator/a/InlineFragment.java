/*
 * Abstract fragment that reports two moments to an optional print helper: its creation, and the
 * point where its initial loading is marked finished. setPrintHelper must be called before
 * onCreate, or the creation callback is skipped.
 */
package com.zoho.creator.a;

import android.os.Bundle;
import android.support.annotation.Nullable;

public abstract class InlineFragment extends ZCFragment {
    public interface InlineComponentPrintHelper {
        void onInlineViewAdded(InlineFragment fragment);

        void onIntialLoadingFinished();
    }

    private boolean isInitialLoadingFinished = false;
    private InlineComponentPrintHelper printHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no helper set yet, creation goes unreported.
        if (printHelper != null) {
            printHelper.onInlineViewAdded(this);
        }
    }

    public void setPrintHelper(InlineComponentPrintHelper printHelper) {
        this.printHelper = printHelper;
    }

    public InlineComponentPrintHelper getPrintHelper() {
        return printHelper;
    }

    public void setInitialLoadingFinished(boolean isInitialLoadingFinished) {
        this.isInitialLoadingFinished = isInitialLoadingFinished;
        // Passing false only stores the flag. Passing true notifies the helper on every such call,
        // repeats included.
        if (isInitialLoadingFinished && printHelper != null) {
            printHelper.onIntialLoadingFinished();
        }
    }

    public boolean isInitialLoadingFinished() {
        return isInitialLoadingFinished;
    }
}
