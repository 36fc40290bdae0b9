package com.zoho.creator.ui.report.base;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


/**
 * RecyclerView that asks for more data when it nears the end and finishes pending item animations
 * when it is detached.
 */
public class CustomRecyclerView extends RecyclerView {

    public static final int NONE = 0;

    /** Told when the list nears its end, so the next page can be fetched. */
    public interface OnLoadMoreListener {
        void onLoadMore(CustomRecyclerView recyclerView);
    }

    /** Animates the item views on its own (RecyclerView's item animator stays off for them). */
    public interface CustomItemAnimator {
        void animateItem(RecyclerView.ViewHolder holder, int position);

        void endAnimations();
    }

    /** Told once the item animations running when it was set have finished. */
    public interface AnimatorFinishedListener {
        void onAnimatorFinished();
    }

    public OnLoadMoreListener loadMoreListener;
    public boolean loadMoreHandled = false;

    public Runnable postedRunnable = null;
    public AnimatorFinishedListener animatorFinishedListener = null;
    public RecyclerView.ItemAnimator.ItemAnimatorFinishedListener animatorFinishedRunnable = null;
    public Handler handler = null;
    public CustomItemAnimator customItemAnimator = null;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setLoadMoreHandled(boolean loadMoreHandled) {
        this.loadMoreHandled = loadMoreHandled;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        // Load-more needs a LinearLayoutManager, an adapter and a listener; if any is missing,
        // nothing happens.
        if (!(getLayoutManager() instanceof LinearLayoutManager) || getAdapter() == null || this.loadMoreListener == null) {
            return;
        }
        // A load is triggered once the last visible position comes within two of the end; with 20
        // items that is position 18 or later. It keeps firing on each call until loadMoreHandled
        // is set.
        if (!loadMoreHandled && getAdapter().getItemCount() - 2 <= ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()) {
            this.loadMoreListener.onLoadMore(this);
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
            // ends every pending item animation
            customItemAnimator.endAnimations();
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
        animatorFinishedListener = listener;
        // The check asks the item animator to call back once its running animations are over;
        // without an item animator the listener is told at once.
        if (postedRunnable == null)
            postedRunnable = () -> {
                ItemAnimator itemAnimator = getItemAnimator();
                if (itemAnimator == null) {
                    animatorFinishedListener.onAnimatorFinished();
                } else {
                    itemAnimator.isRunning(animatorFinishedRunnable);
                }
            };
        if (animatorFinishedRunnable == null)
            animatorFinishedRunnable = () -> animatorFinishedListener.onAnimatorFinished();

        // Start initial animator finished check cycle.
        this.post(postedRunnable);
    }
}
