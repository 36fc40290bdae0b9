/*
 * Wraps the Material bottom-sheet fragment so a caller configures it through setters and then
 * shows it. The content view and minimum height are read in onCreateDialog, so they must be set
 * before the dialog is created. Swiping, fullscreen and maximum height are read only when the
 * dialog shows, and the back listener is read on each key press.
 */
package com.zoho.sheet.android.integration.zscomponents.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * A bottom sheet that shows a view given by the caller. It can cover the whole screen, keep
 * itself from being swiped away, bound the content height, and hand the back key to a listener.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public interface BackPressListener {
        /** Returns true when the back press was handled. */
        boolean onBackPressed();
    }

    private View contentView;
    private boolean fullscreen;
    private boolean swipeDownToDismiss = true;
    /**
     * A value of -1 means no bound, and only values above zero take effect.
     */
    private int minHeight = -1;
    private int maxHeight = -1;
    /**
     * With no listener, the back key falls through to the dialog's default handling.
     */
    private BackPressListener backPressListener;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so setters
     * rather than constructor arguments carry the settings.
     */
    public BottomSheetDialog() {
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    public void showFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setSwipeDownToDismiss(boolean swipeDownToDismiss) {
        this.swipeDownToDismiss = swipeDownToDismiss;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setBackPressListener(BackPressListener backPressListener) {
        this.backPressListener = backPressListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog =
                (com.google.android.material.bottomsheet.BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        if (contentView != null) {
            // The same view may be shown again after a dismiss: detach it from the old sheet first.
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            // The minimum applies to the content view, not to the sheet container.
            if (minHeight > 0) {
                contentView.setMinimumHeight(minHeight);
            }
            dialog.setContentView(contentView);
        }
        // Only the key-up of back is consumed, and only when the listener reports it handled. The
        // down event and unhandled presses return false, so the dialog still closes as usual.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP
                && backPressListener != null && backPressListener.onBackPressed());
        dialog.setOnShowListener(d -> {
            FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet == null) {
                return;
            }
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
            // When this is false, the user can't drag the sheet down to close it.
            behavior.setDraggable(swipeDownToDismiss);
            // Fullscreen takes precedence over maxHeight. Skipping the collapsed state keeps the
            // sheet from resting at a partial height.
            if (fullscreen) {
                ViewGroup.LayoutParams params = sheet.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                sheet.setLayoutParams(params);
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else if (maxHeight > 0 && sheet.getHeight() > maxHeight) {
                ViewGroup.LayoutParams params = sheet.getLayoutParams();
                params.height = maxHeight;
                sheet.setLayoutParams(params);
            }
        });
        return dialog;
    }
}
