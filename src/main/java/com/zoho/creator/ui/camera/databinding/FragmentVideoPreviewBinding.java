/*
 * Turns the fragment_video_preview layout into a holder of its root and four child views. Both
 * inflate overloads end in bind, which casts the root and looks each child up by id once, so
 * callers read the final fields instead of searching the view tree again.
 */
package com.zoho.creator.ui.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.zoho.creator.ui.camera.R;

/**
 * View binding of the fragment_video_preview layout (what the build's view binding makes of it):
 * the recorded video's thumbnail with play, accept and discard buttons.
 */
public final class FragmentVideoPreviewBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button cancelButton;
    public final Button okButton;
    public final ImageView playButton;
    public final ImageView thumbnailImage;

    private FragmentVideoPreviewBinding(RelativeLayout rootView, Button cancelButton, Button okButton,
            ImageView playButton, ImageView thumbnailImage) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.playButton = playButton;
        this.thumbnailImage = thumbnailImage;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentVideoPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout attributes are resolved against it;
        // attaching is done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a RelativeLayout fails here with a ClassCastException; each button and
     * image field holds whatever findViewById returns under that root.
     */
    public static FragmentVideoPreviewBinding bind(View rootView) {
        return new FragmentVideoPreviewBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.cancelButton),
                rootView.findViewById(R.id.okButton),
                rootView.findViewById(R.id.playButton),
                rootView.findViewById(R.id.thumbnailImage));
    }
}
