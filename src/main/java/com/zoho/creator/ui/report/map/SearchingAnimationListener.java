/*
 * Drives the "searching" state of the fragment's prompt text. When the watched animation ends, the
 * text becomes the searching label followed by "...", and the fade animation given at construction
 * starts on the same view.
 */
package com.zoho.creator.ui.report.map;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import unnamed.MediaUtils2;

public final class SearchingAnimationListener implements Animation.AnimationListener {
    public final AlphaAnimation fadeAnimation;
    public final AbstractMapReportFragment mapFragment;

    public SearchingAnimationListener(AbstractMapReportFragment abstractMapReportFragment, AlphaAnimation alphaAnimation) {
        this.mapFragment = abstractMapReportFragment;
        this.fadeAnimation = alphaAnimation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.getClass();
        TextView searchThisAreaText = this.mapFragment.searchThisAreaText;
        if (searchThisAreaText != null) {
            searchThisAreaText.setText(this.mapFragment.getFragmentContext().getResources().getString(R.string.mapview_message_searching) + "...");
            // The field is read again before starting the fade; a missing view at either read ends
            // in the uninitialized-property helper.
            searchThisAreaText = this.mapFragment.searchThisAreaText;
            if (searchThisAreaText != null) {
                // If this listener is attached to this same fade animation, each end starts it
                // again.
                searchThisAreaText.startAnimation(this.fadeAnimation);
                return;
            } else {
                MediaUtils2.throwUninitializedProperty("searchThisAreaTextView");
                throw null;
            }
        }
        MediaUtils2.throwUninitializedProperty("searchThisAreaTextView");
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        animation.getClass();
    }

    @Override
    public void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
