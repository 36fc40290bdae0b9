/*
 * Bodies of a progress bar's delayed-show, delayed-hide, show and hide actions, chosen by kind.
 * All four share the bar's posted-show and posted-hide flags, its dismissed flag and its start
 * time. A show request makes the bar appear only after 500 ms, and a hide request keeps an already
 * visible bar on screen for at least 500 ms.
 */
package unnamed;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarRunnable implements Runnable {
    public final int kind;
    public final ContentLoadingProgressBar progressBar;

    public ProgressBarRunnable(final ContentLoadingProgressBar progressBar, final int kind) {
        this.kind = kind;
        this.progressBar = progressBar;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // delayed hide
                this.progressBar.mPostedHide = false;
                // A start time of -1 marks the bar as not shown, which the hide path checks.
                this.progressBar.mStartTime = -1L;
                this.progressBar.setVisibility(8);
                return;
            }
            case 1: {
                // delayed show
                this.progressBar.mPostedShow = false;
                // A hide request made in the meantime sets mDismissed, so the bar stays hidden.
                if (!this.progressBar.mDismissed) {
                    // Records when the bar became visible, so a later hide can work out the
                    // remaining minimum time.
                    this.progressBar.mStartTime = System.currentTimeMillis();
                    this.progressBar.setVisibility(0);
                }
                return;
            }
            case 2: {
                // show
                this.progressBar.mStartTime = -1L;
                this.progressBar.mDismissed = false;
                // Cancels any pending hide so it cannot hide the bar after this show.
                this.progressBar.removeCallbacks(this.progressBar.mDelayedHide);
                this.progressBar.mPostedHide = false;
                // The flag stops a second delayed show from being queued while one is pending.
                if (!this.progressBar.mPostedShow) {
                    this.progressBar.postDelayed(this.progressBar.mDelayedShow, 500L);
                    this.progressBar.mPostedShow = true;
                }
                return;
            }
            default: {
                // hide, keeping a visible bar on screen for at least 500 ms
                this.progressBar.mDismissed = true;
                this.progressBar.removeCallbacks(this.progressBar.mDelayedShow);
                this.progressBar.mPostedShow = false;
                final long currentTimeMillis = System.currentTimeMillis();
                final long startTime = this.progressBar.mStartTime;
                final long elapsed = currentTimeMillis - startTime;
                // Example: shown at 1000 and hidden at 1200 gives an elapsed time of 200, so the
                // hide is posted 300 ms later. A start time of -1 means the bar never appeared, so
                // it hides at once.
                if (elapsed < 500L && startTime != -1L) {
                    if (!this.progressBar.mPostedHide) {
                        this.progressBar.postDelayed(this.progressBar.mDelayedHide, 500L - elapsed);
                        this.progressBar.mPostedHide = true;
                    }
                }
                else {
                    // 8 is View.GONE.
                    this.progressBar.setVisibility(8);
                }
                return;
            }
        }
    }
}
