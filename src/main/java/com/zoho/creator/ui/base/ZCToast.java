/*
 * Wraps an Android Toast so that showing one cancels the toast of the previously shown wrapper,
 * which is tracked through a static weak reference; the factory methods build the Toast and wrap
 * it.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ZCToast {

    public final Toast toast;
    /**
     * The last ZCToast shown, held weakly, so once it has been garbage collected there is nothing
     * to cancel.
     */
    public static volatile WeakReference<ZCToast> currentToast;

    public ZCToast(Toast toast) {
        if(toast == null) {
            throw new NullPointerException("ZCToast.ZCToast(Toast) requires a non-null parameter.");
        }

        this.toast = toast;
    }

    public static ZCToast makeText(Context context, int resId, int duration) {
        return new ZCToast(Toast.makeText(context, resId, duration));
    }

    public static ZCToast makeText(Context context, CharSequence text, int duration) {
        return makeTextWithSequence(context, text, duration);
    }

    public static ZCToast makeTextWithSequence(Context context, CharSequence text, int duration) {
        return new ZCToast(Toast.makeText(context, text, duration));
    }

    public final void show() {
        ZCToast current = currentToast == null ? null : ((ZCToast) currentToast.get());
        if (current != null) {
            current.toast.cancel();
        }

        currentToast = new WeakReference<>(this);
        this.toast.show();
    }
}
