/*
 * Gives the video recorder fragment typed access to its camera preview, focus ring, duration
 * timer, indicator and buttons. Either inflate overload inflates the layout, optionally adds it to
 * a parent, and hands the root to bind, which casts it and finds the nine children by id once into
 * final fields. The holder keeps no other state, and getRoot returns the same root on every call.
 */
package com.zoho.creator.ui.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zoho.creator.ui.camera.R;
import com.zoho.creator.ui.camera.views.CircularAutoFocusView;

/**
 * View binding of the fragment_video_record layout (what the build's view binding makes of it):
 * the camera preview, the focus ring and the recorder's buttons.
 */
public final class FragmentVideoRecordBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView cameraSwitchButton;
    public final FrameLayout captureButton;
    public final TextView captureIcon;
    public final TextView flashButton;
    public final CircularAutoFocusView mAutoFocusView;
    public final PreviewView previewView;
    public final TextView recordDurationTimer;
    public final LinearLayout recordIndicatorContainer;
    public final TextView stopButton;

    private FragmentVideoRecordBinding(ConstraintLayout rootView, TextView cameraSwitchButton, FrameLayout captureButton,
            TextView captureIcon, TextView flashButton, CircularAutoFocusView mAutoFocusView, PreviewView previewView,
            TextView recordDurationTimer, LinearLayout recordIndicatorContainer, TextView stopButton) {
        this.rootView = rootView;
        this.cameraSwitchButton = cameraSwitchButton;
        this.captureButton = captureButton;
        this.captureIcon = captureIcon;
        this.flashButton = flashButton;
        this.mAutoFocusView = mAutoFocusView;
        this.previewView = previewView;
        this.recordDurationTimer = recordDurationTimer;
        this.recordIndicatorContainer = recordIndicatorContainer;
        this.stopButton = stopButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes are not resolved against any container until it
     * is later added to one.
     */
    public static FragmentVideoRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVideoRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the root's layout attributes become the parent's
        // LayoutParams without attaching it; addView below does the attaching, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_video_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentVideoRecordBinding bind(View rootView) {
        // The root itself must be the ConstraintLayout or the cast throws; each child field holds
        // what findViewById returns for its id, so an id absent from the layout leaves that field
        // null.
        return new FragmentVideoRecordBinding((ConstraintLayout) rootView,
                rootView.findViewById(R.id.cameraSwitchButton),
                rootView.findViewById(R.id.captureButton),
                rootView.findViewById(R.id.captureIcon),
                rootView.findViewById(R.id.flashButton),
                rootView.findViewById(R.id.mAutoFocusView),
                rootView.findViewById(R.id.previewView),
                rootView.findViewById(R.id.recordDurationTimer),
                rootView.findViewById(R.id.recordIndicatorContainer),
                rootView.findViewById(R.id.stopButton));
    }
}
