/*
 * Runs circular reveal and hide animations on the end view, centred from the pivot view's position
 * in the window. reveal grows the clip from radius zero to the larger of end's measured sides and
 * makes end visible when the animation starts. hide shrinks the clip back to zero and makes end
 * invisible when it finishes. Listeners held in the fields are added after the built-in visibility
 * listener.
 */
package com.zoho.sheet.android.integration.zscomponents.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularRevealAnimation {

    View pivot, end;
    int animTime;
    Animator.AnimatorListener revealListener;
    Animator.AnimatorListener hideListener;

    public CircularRevealAnimation(View pivot, View end,int animTime) {
        this.pivot = pivot;
        this.end = end;
        this.animTime = animTime;
    }

    public void reveal() {
        // Circular reveal by start position
        int[] locationOfPivot = new int[]{0, 0};
        pivot.getLocationInWindow(locationOfPivot);
        // cx is the pivot's horizontal centre, and cy lies half a pivot height above its top edge,
        // both in window coordinates. For example, a pivot at (100, 500) sized 40x60 gives (120,
        // 470).
        int cx = (locationOfPivot[0] + pivot.getMeasuredWidth() / 2) ;
        int cy = (locationOfPivot[1] - pivot.getMeasuredHeight() / 2) ;
        // reveal does not measure end itself, so end must already have a measured size or the
        // radius is 0.
        int finalRadius = Math.max(end.getMeasuredWidth(), end.getMeasuredHeight());
        Animator anim =
                ViewAnimationUtils.createCircularReveal(end, cx, cy, 0, finalRadius);
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // end is shown only once the animation starts, so it does not appear at full size
                // before the clip begins.
                end.setVisibility(View.VISIBLE);
            }
        });
        if(revealListener  != null)  {
            anim.addListener(revealListener);
        }
        anim.setDuration(animTime);
        anim.start();
    }

    public void hide() {
        int w = end.getMeasuredWidth();
        int h = end.getMeasuredHeight();
        // A view that has never been measured reports 0, which would give a zero-radius animation.
        // end is therefore measured unconstrained first to get its natural size.
        if(w == 0 || h== 0)  {
            end.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            w =  end.getMeasuredWidth();
            h =  end.getMeasuredHeight();
        }

        int[] locationOfPivot = new int[]{0, 0};
        pivot.getLocationInWindow(locationOfPivot);
        int cx =  (locationOfPivot[0] +pivot.getMeasuredWidth() / 2);
        int cy = (locationOfPivot[1] - pivot.getMeasuredHeight() / 2);
        int initialRadius = Math.max(w, h);
        // create the animator for this view (the end radius is zero)
        Animator anim =
                ViewAnimationUtils.createCircularReveal(end, cx, cy, initialRadius, 0);
        anim.setDuration(animTime);
        anim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // INVISIBLE, unlike GONE, keeps end's space in the layout and its measured size
                // for a later reveal.
                end.setVisibility(View.INVISIBLE);
            }
        });
        if(hideListener != null)  {
            anim.addListener(hideListener);
        }
        anim.start();
    }

    public void setHideListener( Animator.AnimatorListener listener){
        this.hideListener = listener;
    }

}
