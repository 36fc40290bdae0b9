/*
 * Creates Material snackbars with a shared action text colour, taking the message either as a
 * string resource id or as a string. Each overload attaches the action only when a listener is
 * given, so a null listener gives a plain message. The snackbar is returned unshown, and the
 * caller must call show.
 */
package com.zoho.sheet.android.integration.zscomponents;

import android.view.View;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zoho.sheet.android.integration.R;

public class ZSFactoryPreview {

    /**
     * Snackbar.make looks upward from rootView for a suitable parent, so rootView must be attached
     * to a view hierarchy. actionMesssage is ignored when listener is null.
     */
    public static Snackbar getSnackbar(View rootView, @StringRes int message, 
                                       @StringRes int actionMesssage, 
                                       View.OnClickListener listener, int duration) {
        Snackbar snackbar = Snackbar.make(rootView,message,duration);
        if (listener != null) {
            snackbar.setAction(actionMesssage, listener);
        }
        snackbar.setActionTextColor(ContextCompat.getColor(rootView.getContext(), R.color.snackbar_action_label_color));
        return snackbar;
    }

    public static Snackbar getSnackbar(View rootView, String message, 
                                       @StringRes int actionMesssage,
                                       View.OnClickListener listener,int duration) {
        Snackbar snackbar = Snackbar.make(rootView,message,duration);
        if (listener != null) {
            snackbar.setAction(actionMesssage, listener);
        }
        snackbar.setActionTextColor(ContextCompat.getColor(rootView.getContext(), R.color.snackbar_action_label_color));
        return snackbar;
    }
}
