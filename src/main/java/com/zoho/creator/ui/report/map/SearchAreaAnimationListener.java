/*
 * Finishes the hide animation of the fragment's "search this area" prompt. When the animation
 * ends, the prompt layout is set to GONE and its text is reset to the default label, ready for the
 * next time it appears.
 */
package com.zoho.creator.ui.report.map;

import android.view.animation.Animation;
import android.widget.TextView;

import unnamed.MediaUtils2;

public final class SearchAreaAnimationListener implements Animation.AnimationListener {
    public final AbstractMapReportFragment mapFragment;

    public SearchAreaAnimationListener(AbstractMapReportFragment abstractMapReportFragment) {
        this.mapFragment = abstractMapReportFragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.getClass();
        this.mapFragment.getSearchThisAreaLayout().setVisibility(8);
        TextView searchThisAreaText = this.mapFragment.searchThisAreaText;
        if (searchThisAreaText != null) {
            searchThisAreaText.setText(R.string.mapview_message_searchthisarea);
        } else {
            // Reached only when the fragment's text view field was never set; the helper is given
            // the property name.
            MediaUtils2.throwUninitializedProperty("searchThisAreaTextView");
            throw null;
        }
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
