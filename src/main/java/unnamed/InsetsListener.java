/*
 * Handles window insets in one of two ways, chosen by kind. Kind 0 treats the target as a keyboard
 * dialog and dismisses it once the keyboard inset is no longer visible. Any other kind treats the
 * target as a video player activity. It marks whether the system bars are hidden and either passes
 * the activity bar insets or tells it the bars are gone. Both paths return the insets unchanged,
 * so they keep propagating to the view.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.zoho.quartz.ui.VideoPlayerActivity;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int kind;
    public final Object target;

    public InsetsListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View receiver, WindowInsets insets) {
        int kind = this.kind;
        Object target = this.target;
        // The cast of target depends on kind. A target of the wrong class for its kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                {
                    BaseDialog dialog = (KeyboardDialog) target;
                    // Type 8 is the keyboard; close the dialog once it is hidden
                    if (!WindowInsetsWrapper.wrap(null, insets).impl.isVisible(8)) {
                        dialog.dismiss();
                    }
                    return insets;
                }
            default:
                {
                    VideoPlayerActivity activity = (VideoPlayerActivity) target;
                    int stableFlags = VideoPlayerActivity.stable;
                    InsetsImpl impl = WindowInsetsWrapper.wrap(null, insets).impl;
                    // Types 1 and 2 are the status and navigation bars
                    if (!impl.isVisible(2) && !impl.isVisible(1)) {
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Neither bar is reported visible here. Below API 30, a clear
                        // View.SYSTEM_UI_FLAG_FULLSCREEN bit (value 4) on the decor view still
                        // means the bars are shown, so real bar sizes are applied.
                        if (sdkInt < 30 && sdkInt < 30 && (activity.getWindow().getDecorView().getSystemUiVisibility() & 4) == 0) {
                            InsetValues barInsets;
                            if (sdkInt < 30) {
                                // Bar sizes are not reported here, so read them from the system resources
                                int statusBarId = activity.getResources()
                                        .getIdentifier("status_bar_height", "dimen", "android");
                                // A missing resource gives 0. A device without the navigation bar
                                // config therefore gets InsetValues (0, statusBarHeight, 0, 0).
                                int statusBarHeight = statusBarId > 0 ? activity.getResources().getDimensionPixelSize(statusBarId) : 0;
                                int navBarConfigId = activity.getResources()
                                        .getIdentifier("config_showNavigationBar", "bool", "android");
                                int navBarHeightId;
                                int navigationBarHeight;
                                if (navBarConfigId > 0 && activity.getResources().getBoolean(navBarConfigId)
                                        && (navBarHeightId = activity.getResources()
                                        .getIdentifier("navigation_bar_height", "dimen", "android")) > 0) {
                                    navigationBarHeight = activity.getResources().getDimensionPixelSize(navBarHeightId);
                                } else {
                                    navigationBarHeight = 0;
                                }
                                barInsets = InsetValues.of(0, statusBarHeight, 0, navigationBarHeight);
                            } else {
                                barInsets = InsetValues.EMPTY;
                            }
                            // The flag is cleared before applySystemBarInsets runs, so the
                            // activity sees a consistent state during that call.
                            activity.systemBarsHidden = false;
                            activity.applySystemBarInsets(barInsets);
                        } else {
                            // Reached on API 30 and above when neither bar is visible, or below 30
                            // when the fullscreen bit is set. Both cases count as hidden bars.
                            activity.systemBarsHidden = true;
                            activity.onSystemBarsHidden();
                        }
                    } else {
                        // At least one bar is visible, so the insets for type mask 519 are read
                        // from the wrapper and applied directly.
                        InsetValues barInsets = impl.getInsets(519);
                        activity.systemBarsHidden = false;
                        activity.applySystemBarInsets(barInsets);
                    }
                    return insets;
                }
        }
    }
}
