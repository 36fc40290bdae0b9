package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.report.base.detailview.relatedrecords.RelatedRecordsListActivity;

import java.util.ArrayList;

import unnamed.LazyValue;
import unnamed.EventRunnable;
import unnamed.AnimatorFinishedListener;
import unnamed.AnimationTask;
import unnamed.CustomItemAnimator;
import unnamed.LoadMoreListener;
import unnamed.AnimationQueue;

/**
 * RecyclerView that asks for more data when it nears the end and finishes pending item animations
 * when it is detached.
 */
public class CustomRecyclerView extends RecyclerView {

    public static final int NONE = 0;
    public LoadMoreListener loadMoreListener;
    public boolean loadMoreHandled = false;

    public EventRunnable postedRunnable = null;
    public RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animatorFinishedRunnable = null;
    public Handler handler = null;
    public CustomItemAnimator customItemAnimator = null;

    public CustomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreHandled(boolean loadMoreHandled) {
        this.loadMoreHandled = loadMoreHandled;
    }

    @Override
    public void d0(int dx, int dy) {
        // Load-more needs a LinearLayoutManager, an adapter and a listener; if any is missing,
        // nothing happens.
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null || this.loadMoreListener == null) {
            return;
        }
        // A load is triggered once the last visible position comes within two of the end; with 20
        // items that is position 18 or later. It keeps firing on each call until loadMoreHandled
        // is set.
        if (!loadMoreHandled && getAdapter().getItemCount() - 2 <= ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()) {
            ((RelatedRecordsListActivity) this.loadMoreListener).loadMore();
        }
    }

    public CustomItemAnimator getCustomItemAnimator() {
        return customItemAnimator;
    }

    public void setCustomItemAnimator(CustomItemAnimator customItemAnimator) {
        this.customItemAnimator = customItemAnimator;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (customItemAnimator != null) {
            AnimationQueue animationQueue = (AnimationQueue) customItemAnimator;
            LazyValue pendingTasks = animationQueue.pendingTasks;
            // ends the first pending task until none is left
            while (((ArrayList) pendingTasks.getValue()).size() > 0) {
                animationQueue.endTask((AnimationTask) ((ArrayList) pendingTasks.getValue()).get(0));
            }
        }
    }

    public void setAnimatorFinishedListener(AnimatorFinishedListener listener) {
        // A null listener leaves any existing handler and runnables as they are.
        if (listener == null) {
            return;
        }
        // Setup handling for the animator finished checks.
        if (handler == null)
            handler = new Handler();
        // Each helper is created only once, so calling this again reuses them and posts the check
        // again.
        if (postedRunnable == null)
            postedRunnable = new EventRunnable(this, 8);
        if (animatorFinishedRunnable == null)
            animatorFinishedRunnable = () -> post(postedRunnable);

        // Start initial animator finished check cycle.
        this.post(postedRunnable);
    }
}
