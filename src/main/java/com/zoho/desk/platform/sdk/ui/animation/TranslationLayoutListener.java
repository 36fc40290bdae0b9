/*
 * Global layout listener that turns a translate animation's configured start and end sizes into
 * pixel bounds, using ViewLayoutUtils.resolveBounds against the view's measured width and height.
 * It writes the bounds into the EventSinks shared with runFadeAnimation, and stays registered
 * until the view has a non-zero width and height.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import unnamed.BooleanRef;
import unnamed.EventSink;
import unnamed.Pair3;

public final class TranslationLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewTreeObserver observer;
    public final View view;
    public final Activity activity;
    public final ZPlatformUIProto.ZPAnimation animation;
    public final EventSink startY;
    public final EventSink endY;
    public final EventSink startX;
    public final EventSink endX;
    public final BooleanRef visible;

    public TranslationLayoutListener(View view, FragmentActivity activity, ZPlatformUIProto.ZPAnimation animation, EventSink startX, EventSink endX, EventSink startY, EventSink endY, BooleanRef visible, ViewTreeObserver observer) {
        this.view = view;
        this.activity = activity;
        this.animation = animation;
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.visible = visible;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {

        View view2 = view;
        Activity activity2 = activity;

        int measuredWidth = view2.getMeasuredWidth();
        ZPlatformUIProto.ZPSize startXSize = animation.getConfiguration().getTranslationValue().getStartX();

        // The pair's first value is the start bound and its second is the end bound; both are read
        // as Number and converted to float.
        Pair3 bounds = ViewLayoutUtils.resolveBounds(view2, activity2, measuredWidth, startXSize, animation.getConfiguration().getTranslationValue().getEndX());

        startX.element = ((Number) bounds.first).floatValue();

        endX.element = ((Number) bounds.second).floatValue();

        // The y bounds come from the same call, using the measured height instead of the width.
        int measuredHeight = view2.getMeasuredHeight();
        ZPlatformUIProto.ZPSize startYSize = animation.getConfiguration().getTranslationValue().getStartY();

        Pair3 bounds2 = ViewLayoutUtils.resolveBounds(view2, activity2, measuredHeight, startYSize, animation.getConfiguration().getTranslationValue().getEndY());

        startY.element =
                ((Number) bounds2.first).floatValue();

        endY.element = ((Number) bounds2.second).floatValue();

        // Bounds are written on every pass, even a zero-sized one, so runFadeAnimation can read
        // bounds taken from an unmeasured view until this flag turns true.
        visible.element = (view.getMeasuredWidth() != 0) && view.getMeasuredHeight() != 0;

        if (visible.element) {
            // If the stored observer has died, the view's current observer is used, and removal
            // happens only when that observer is alive.
            ViewTreeObserver liveObserver = observer.isAlive() ? observer : view.getViewTreeObserver();
            if (liveObserver.isAlive()) {
                liveObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
