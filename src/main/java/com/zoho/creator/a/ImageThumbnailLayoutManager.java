/*
 * Lays items out horizontally. On a smooth scroll request it runs a fresh scroller that centres
 * the target item at a fixed speed, instead of stopping once the item comes into view.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

public class ImageThumbnailLayoutManager extends LinearLayoutManager   {

    private static final float MILLISECONDS_PER_INCH = 100f;
    Context context;


    public ImageThumbnailLayoutManager(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        this.context = context;

    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        // Scrolls so that the target view ends up centred in the box
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: a box from 0 to 300 and a view from 500 to 600 give (300 - 100) / 2 - 500 +
            // 0 = -400, which moves the view to 100..200, centred. snapPreference is ignored.
            return (boxEnd - boxStart - (viewEnd - viewStart)) / 2 - viewStart + boxStart;
        }


        @Nullable
        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return super.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected float calculateSpeedPerPixel (DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 400 dpi this is 100 / 400 = 0.25, so every scroll runs at
            // one inch per 100 ms.
            return MILLISECONDS_PER_INCH/displayMetrics.densityDpi;
        }

    }

}
