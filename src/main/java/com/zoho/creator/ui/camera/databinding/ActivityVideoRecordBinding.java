package com.zoho.creator.ui.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.zoho.creator.ui.camera.R;

/**
 * View binding of the activity_video_record layout (what the build's view binding makes of it):
 * the root frame that the video recorder and previewer fragments are placed in.
 */
public final class ActivityVideoRecordBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout fragmentPlace;

    private ActivityVideoRecordBinding(FrameLayout rootView, FrameLayout fragmentPlace) {
        this.rootView = rootView;
        this.fragmentPlace = fragmentPlace;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityVideoRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityVideoRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityVideoRecordBinding bind(View rootView) {
        // The root view itself carries the fragment_place id.
        FrameLayout root = (FrameLayout) rootView;
        return new ActivityVideoRecordBinding(root, root);
    }
}
