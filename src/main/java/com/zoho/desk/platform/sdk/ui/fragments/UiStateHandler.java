/*
 * Maps a UI state to screen fragment updates: load shows the loader with no pattern, while
 * dataError, networkError and noData post an action to the progress bar and then call
 * updateUiState. Any other state does nothing.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.core.widget.ContentLoadingProgressBar;

import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import unnamed.ProgressBarAction;

public final class UiStateHandler extends Lambda implements Function1 {

    public final ScreenFragment fragment;

    public UiStateHandler(ScreenFragment screenFragment) {
        super(1);
        this.fragment = screenFragment;
    }

    @Override
    public final Object invoke(Object zPUIStateType) {
        ZPlatformUIProtoConstants.ZPUIStateType uiState = (ZPlatformUIProtoConstants.ZPUIStateType) zPUIStateType;
        // A null state throws NullPointerException here rather than inside the switch.
        uiState.getClass();
        switch (uiState) {
            case load:
                // The cast to String picks the showLoader overload that takes a pattern; null
                // means no specific loader pattern.
                this.fragment.showLoader((String) null);
                break;
            case dataError:
            case networkError:
            case noData:
                ContentLoadingProgressBar progressBar = this.fragment.progressBar;

                if (progressBar != null) {
                    // post queues the action on the progress bar's message queue, so it runs later
                    // on the UI thread, and a null bar skips it.
                    progressBar.post(new ProgressBarAction(progressBar, 3));
                }

                // updateUiState runs right away, before the posted progress bar action; the
                // fall-through into default only reaches break.
                this.fragment.updateUiState(uiState, true, null);
            default:
                break;
        }
        return Unit.INSTANCE;
    }
}
