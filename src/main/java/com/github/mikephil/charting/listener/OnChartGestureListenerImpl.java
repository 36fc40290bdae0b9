/*
 * Answers each gesture callback (start, end, long press, double tap, fling, scale and translate)
 * with an empty body, so every event is accepted and ignored. A subclass can override only the
 * callbacks it cares about and inherit no-ops for the rest.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

/**
 * Default implementation of the OnChartGestureListener
 *
 */
public class OnChartGestureListenerImpl implements OnChartGestureListener {

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) { }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) { }

    @Override
    public void onChartLongPressed(MotionEvent me) { }

    @Override
    public void onChartDoubleTapped(MotionEvent me) { }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) { }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) { }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) { }
}
