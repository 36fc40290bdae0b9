/*
 * Provides a window-insets listener whose mode picks between two ZDPBaseActivity inset handlers.
 * It also provides a value consumer that forwards any value to
 * CommunityAPIRepo.invokeDefaultCallback, whatever the mode.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import android.os.VibratorManager;
import android.view.View;

import com.zoho.desk.asap.common.activities.ZDPBaseActivity;

import unnamed.ValueConsumer;
import unnamed.ViewInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsForwarder implements ViewInsetsListener, ValueConsumer {

    public final int mode;

    public WindowInsetsForwarder(int n) {
        this.mode = n;
    }

    /**
     * A plain cast, so an object of any other type throws ClassCastException.
     */
    public static VibratorManager asVibratorManager(Object o) {
        return (VibratorManager) o;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.mode) {
            case 1:
                return ZDPBaseActivity.applyTopSpaceInsets(view, windowInsetsCompat);
            // Every mode other than 1 applies root padding insets.
            default:
                return ZDPBaseActivity.applyRootPaddingInsets(view, windowInsetsCompat);
        }
    }

    @Override
    public void accept(Object value) {
        CommunityAPIRepo.invokeDefaultCallback(value);
    }

}
