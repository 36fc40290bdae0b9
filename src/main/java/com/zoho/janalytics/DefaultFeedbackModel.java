/*
 * Drives the two-sided feedback card. The front shows a screenshot with an annotation menu and
 * undo, redo and next controls. The back shows a feedback text field with send and back. onNext
 * and onBack flip the card through flipCard, and face_states, which is shared with the animation
 * listener, picks the layout and keyboard state to apply once the flip ends. The drawable getters
 * load icons through the application context, and the three tool handlers all go through the same
 * menu mapping.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

public class DefaultFeedbackModel extends BaseFeedbackModel {
    /**
     * Starts on the screenshot side. It becomes FEEDBACK only inside hideFeedbackShowScreenshot,
     * when the front face is gone after a flip, and onBack resets it.
     */
    CURRENT_FACE_STATES face_states = CURRENT_FACE_STATES.SCREEN_SHOT;

    public Drawable getBackgroundRes() {
        Drawable back = Utils.getContext().getResources().getDrawable(android.R.color.transparent);
        return back;
    }

    public Drawable getFabBg() {
        Drawable back = Utils.getContext().getResources().getDrawable(R.drawable.janalytics_round_rect);
        return back;
    }

    public Drawable getScribbleIcon() {
        Drawable back = Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_scribble);
        return back;
    }

    public Drawable getBlurIcon() {
        Drawable back = Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_blur);
        return back;
    }

    public Drawable getArrowIcon() {
        Drawable back = Utils.getContext().getResources().getDrawable(R.drawable.janalytics_ic_arrow);
        return back;
    }

    public void onSend(View view) {
        send(view);
    }

    public void onArrow(View view) {
        onFabClick(view);
    }

    public void onBlur(View view) {
        onFabClick(view);
    }

    public void onScribble(View view) {
        onFabClick(view);
    }

    /**
     * face_states is left unchanged here; the switch to FEEDBACK happens when the flip ends.
     */
    public void onNext(View view) {
        saveState();
        flipCard();
    }

    /**
     * SCREEN_SHOT is set before the flip so the end handler lays out the screenshot side. If the
     * front face is still gone at that point, the helpers switch back to FEEDBACK.
     */
    public void onBack(View view) {
        face_states = CURRENT_FACE_STATES.SCREEN_SHOT;
        flipCard();
    }

    /**
     * Hands the tapped view and a listener to the menu's mapper. Whichever tool is chosen, the
     * matching touch mode receives that same view.
     */
    private void onFabClick(final View view) {
        ShakeBinding bind = (ShakeBinding) getBinding();
        bind.hellofab.mapper(view, new JpFabClickListener() {
            @Override
            public void onScribbleSelected() {
                touchScribbleMode(view);
            }

            @Override
            public void onBlurSelected() {
                touchBlurMode(view);

            }

            @Override
            public void onArrowSelected() {
                touchArrowMode(view);
            }
        });
    }

    /**
     * The direction is reversed when the front face is currently gone, so the same call flips
     * either way.
     */
    private void flipCard() {
        final ShakeBinding bind = (ShakeBinding) getBinding();
        final FlipAnimation flipAnimation = new FlipAnimation(bind.mainActivityCardFace, bind.mainActivityCardBack);
        if (bind.mainActivityCardFace.getVisibility() == View.GONE) {
            flipAnimation.reverse();
        }
        bind.mainActivityRoot.startAnimation(flipAnimation);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Next and back stay disabled for the whole animation, so a second flip cannot
                // begin until onAnimationEnd enables them again.
                disableNextAndBack(bind);
                switch (face_states) {
                    case SCREEN_SHOT:
                        // The screenshot side is being entered, so the keyboard is closed as the
                        // flip starts.
                        hideSoftKeyboard(bind.etFeedback);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                switch (face_states) {
                    case SCREEN_SHOT:
                        hideFeedbackShowScreenshot(bind);
                        break;
                    case FEEDBACK:
                        hideScreenShotShowFeedback(bind);
                        showSoftKeyboard(bind.etFeedback);
                        break;
                }
                enableNextAndBack(bind);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the send and back controls and hides the menu, next, undo and redo. If the back face
     * is gone, it falls back to the screenshot layout, closes the keyboard and sets SCREEN_SHOT.
     */
    private void hideScreenShotShowFeedback(ShakeBinding bind) {
        bind.llSend.setVisibility(View.VISIBLE);
        bind.llBack.setVisibility(View.VISIBLE);
        bind.hellofab.setVisibility(View.GONE);
        bind.llNext.setVisibility(View.GONE);
        bind.llUndo.setVisibility(View.GONE);
        bind.llRedo.setVisibility(View.GONE);
        if (bind.mainActivityCardBack.getVisibility() == View.GONE) {
            hideFeedbackShowScreenshot(bind);
            hideSoftKeyboard(bind.etFeedback);
            face_states = CURRENT_FACE_STATES.SCREEN_SHOT;
        }
    }

    /**
     * Shows the screenshot controls and lets the touch view decide undo and redo. When the front
     * face is gone, it switches to the feedback layout, opens the keyboard and sets FEEDBACK.
     */
    private void hideFeedbackShowScreenshot(ShakeBinding bind) {
        bind.llSend.setVisibility(View.GONE);
        bind.llBack.setVisibility(View.GONE);
        bind.llNext.setVisibility(View.VISIBLE);
        bind.civTouchview.toggleVisibilityOfUndoRedo();
        bind.hellofab.setVisibility(View.VISIBLE);
        if (bind.mainActivityCardFace.getVisibility() == View.GONE) {
            hideScreenShotShowFeedback(bind);
            showSoftKeyboard(bind.etFeedback);
            face_states = CURRENT_FACE_STATES.FEEDBACK;
        }
    }

    private void disableNextAndBack(ShakeBinding bind) {
        bind.ivNext.setEnabled(false);
        bind.ivBack.setEnabled(false);
    }

    private void enableNextAndBack(ShakeBinding bind) {
        bind.ivNext.setEnabled(true);
        bind.ivBack.setEnabled(true);
    }

    /**
     * Helper method to hide keyboard
     */
    private void hideSoftKeyboard(View view) {
        // Skips the call when there is no view, since the window token comes from it.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) Utils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because the input method shows only for a focused view.
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }

    enum CURRENT_FACE_STATES {
        SCREEN_SHOT, FEEDBACK
    }


}
