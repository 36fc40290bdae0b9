/*
 * Drives the two-sided shake-feedback card. The front side shows the screenshot with its
 * annotation tools (scribble, blur and arrow through the floating button) and a Next control. The
 * back side holds the feedback text, the email details and Send/Back. Next and Back flip the card
 * with a FlipAnimation, and face_states chooses which set of controls and which keyboard state is
 * applied when the flip ends. All views come from the ShakeBinding returned by getBinding(), and
 * all resources and the input method service come from Utils.getContextForFeedback().
 */
package com.zoho.zanalytics;

import com.zoho.janalytics.UInfo;
import com.zoho.janalytics.FlipAnimation;

import com.zoho.janalytics.JpFabClickListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

public class DefaultFeedbackModel extends BaseFeedbackModel
{
    /**
     * Tells flipCard which side's controls to apply when the animation ends; onBack resets it to
     * SCREEN_SHOT, and the two hide/show helpers switch it when they find the expected card
     * hidden.
     */
    enum CURRENT_FACE_STATES
    {
        SCREEN_SHOT,
        FEEDBACK
    }
    // The default view state to show while entering the shake feedback UI.
    CURRENT_FACE_STATES face_states = CURRENT_FACE_STATES.SCREEN_SHOT;

    /**
     * Transparent background drawable, loaded from the feedback context in the same way as the
     * icon getters below.
     */
    public Drawable getBackgroundRes() {
        Drawable background = Utils.getContextForFeedback().getResources().getDrawable(android.R.color.transparent);
        return background;
    }

    public Drawable getFabBg() {
        Drawable fabBg = Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_round_rect);
        return fabBg;
    }

    public Drawable getScribbleIcon() {
        Drawable scribbleIcon = Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_scribble);
        return scribbleIcon;
    }

    public Drawable getBlurIcon() {
        Drawable blurIcon = Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_blur);
        return blurIcon;
    }

    public Drawable getArrowIcon() {
        Drawable arrowIcon = Utils.getContextForFeedback().getResources().getDrawable(R.drawable.janalytics_ic_arrow);
        return arrowIcon;
    }

    /**
     * When the email details row is visible, the outcome depends on anoynSwitch: if it is checked,
     * a non-empty JpId is preferred and the email is used only when no JpId exists; with neither,
     * or with the switch off, no send call is made here. Without the email row, the plain
     * send(view) path is used.
     */
    public void onSend(View view) {
        if (((ShakeBinding) getBinding()).mailDetail.getVisibility() == View.VISIBLE)
        {
            if (((ShakeBinding) getBinding()).anoynSwitch.isChecked())
            {
                // used to get the UInfo if it is available else return null.
                UInfo uInfo = BasicInfo.getUInfo();
                if(uInfo != null && uInfo.getJpId() != null && !uInfo.getJpId().equals(""))
                {
                    sendWithUserId(uInfo.getJpId());
                }
                else if(uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().equals(""))
                {
                    sendWithUserData(uInfo.getEmailId());
                }
            }
        }
        else {
            send(view);
        }
    }

    /**
     * The arrow, blur and scribble handlers all route to onFabClick, where the fab's mapper
     * decides which mode the clicked view selects.
     */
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
     * saveState runs before flipCard starts; unlike onBack, face_states is not changed here, so
     * the end-of-flip handling follows its current value.
     */
    public void onNext(View view){
        saveState();
        flipCard();
    }

    public void onBack(View view){
        // reset the view state as it has been reached from mainfacecard.
        face_states = CURRENT_FACE_STATES.SCREEN_SHOT;
        flipCard();
    }

    /**
     * The view is captured as final so that each JpFabClickListener callback can hand the same
     * view to its matching touch mode.
     */
    private void onFabClick(final View view){
        ((ShakeBinding) getBinding()).hellofab.mapper(view, new JpFabClickListener() {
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
     * A new FlipAnimation between the front and back card views is built on every call; if the
     * front is already GONE it is reversed, so the card turns back toward the front. The animation
     * runs on the root view, and its listener brackets the flip: controls are disabled at the
     * start and re-enabled at the end, after the controls chosen by face_states are applied.
     */
    private void flipCard(){

        final ShakeBinding bind = (ShakeBinding) getBinding();
        final FlipAnimation flipAnimation = new FlipAnimation(bind.mainActivityCardFace, bind.mainActivityCardBack);

        if (bind.mainActivityCardFace.getVisibility() == View.GONE)
        {
            flipAnimation.reverse();
        }
        bind.mainActivityRoot.startAnimation(flipAnimation);
        flipAnimation.setAnimationListener(new Animation.AnimationListener() {

            //Trigger before starting the animation
            @Override
            public void onAnimationStart(Animation animation)
            {
                // Next and Back are disabled first, so a second tap cannot start another flip
                // while this one is still running.
                disableNextAndBack(bind);
                switch (face_states)
                {
                    case SCREEN_SHOT:
                        // Hide soft keyboard in backface and show in mainface.
                        hideSoftKeyboard(bind.etFeedback);
                        break;

                    case FEEDBACK:
                        break;
                }
            }

            //Trigger after the animation ends
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // SCREEN_SHOT applies the front-side controls; FEEDBACK applies the back-side
                // controls and opens the keyboard on the feedback text. Each helper may still
                // switch to the other side if it finds its own card hidden.
                switch (face_states)
                {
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
     * Shows Send and Back, and hides the fab, Next, Undo and Redo.
     */
    private void hideScreenShotShowFeedback(ShakeBinding bind)
    {
        // enable user save option here
        bind.llSend.setVisibility(View.VISIBLE);
        bind.llBack.setVisibility(View.VISIBLE);

        // disable visibility
        bind.hellofab.setVisibility(View.GONE);
        bind.llNext.setVisibility(View.GONE);
        bind.llUndo.setVisibility(View.GONE);
        bind.llRedo.setVisibility(View.GONE);

        // A known non-empty email fills the email row and turns anoynSwitch on, which onSend later
        // reads to choose between the JpId and the email. Without an email, the visibility of the
        // row is left unchanged.
        UInfo uInfo = BasicInfo.getUInfo();
        if (uInfo != null && uInfo.getEmailId() != null && !uInfo.getEmailId().equals("")) {
            bind.mailDetail.setVisibility(View.VISIBLE);
            bind.email.setText(uInfo.getEmailId());
            bind.anoynSwitch.setChecked(true);
        }

        // Show the screenshot controls again when the back card is hidden.
        if (bind.mainActivityCardBack.getVisibility() == View.GONE) {
            // Falls back to the screenshot controls and the SCREEN_SHOT state. This helper and
            // hideFeedbackShowScreenshot call each other only when the opposite card is GONE, so a
            // flip that ends on the other side still leaves controls that match it.
            hideFeedbackShowScreenshot(bind);
            hideSoftKeyboard(bind.etFeedback);
            face_states = CURRENT_FACE_STATES.SCREEN_SHOT;
        }
    }

    private void hideFeedbackShowScreenshot(ShakeBinding bind)
    {
        // hide the send and back options
        bind.llSend.setVisibility(View.GONE);
        bind.llBack.setVisibility(View.GONE);

        // enable the screenshot controls
        bind.llNext.setVisibility(View.VISIBLE);
        // Undo and Redo are not simply made visible; the touch view sets their visibility itself.
        bind.civTouchview.toggleVisibilityOfUndoRedo();
        bind.hellofab.setVisibility(View.VISIBLE);

        // Show the feedback controls again when the front card is hidden.
        if (bind.mainActivityCardFace.getVisibility() == View.GONE) {
            // Mirrors the fallback in hideScreenShotShowFeedback: with the front card hidden, the
            // feedback controls, the keyboard and the FEEDBACK state are applied instead.
            hideScreenShotShowFeedback(bind);
            showSoftKeyboard(bind.etFeedback);
            face_states = CURRENT_FACE_STATES.FEEDBACK;
        }
    }

    private void disableNextAndBack(ShakeBinding bind)
    {
        bind.ivNext.setEnabled(false);
        bind.ivBack.setEnabled(false);
    }

    private void enableNextAndBack(ShakeBinding bind)
    {
        bind.ivNext.setEnabled(true);
        bind.ivBack.setEnabled(true);
    }

    /**
     * Hiding uses the view's window token and is skipped for a null view. showSoftKeyboard has no
     * such check, and it requests focus first so the input method has a focused target.
     */
    private void hideSoftKeyboard(View view) {
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) Utils.getContextForFeedback().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) Utils.getContextForFeedback().getSystemService(Context.INPUT_METHOD_SERVICE);
        view.requestFocus();
        imm.showSoftInput(view, 0);
    }
}
