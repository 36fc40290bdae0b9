/*
 * Waits for an animation on a passcode entry view to end, then schedules a second stage: it loads
 * the "contract" and "expand" letter animators with the entry view's context. It passes them to a
 * DelayedAnimatorRunnable, together with a new AnimatorSet, this listener and the value 1. The
 * runnable is posted to run 1500 ms later. The start, repeat and cancel callbacks do nothing.
 */
package com.zoho.creator.app;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;

import unnamed.DelayedAnimatorRunnable;

public final class PasscodeAnimationListener implements Animator.AnimatorListener {
    public final CustomPasscodeEntryView entryView;
    public final PinView pinView;

    public PasscodeAnimationListener(CustomPasscodeEntryView entryView, PinView pinView) {
        this.entryView = entryView;
        this.pinView = pinView;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        CustomPasscodeEntryView entryView = this.entryView;
        Context context = entryView.context;

        Animator contract = AnimatorInflater.loadAnimator(context, R.animator.lp_contract_letter);
        Animator expand = AnimatorInflater.loadAnimator(context, R.animator.lp_expand_letter);
        AnimatorSet animatorSet = new AnimatorSet();

        // Schedules the letter animators after 1.5 seconds
        new Handler().postDelayed(new DelayedAnimatorRunnable(this, contract, expand, animatorSet, 1), 1500);
    }
}
