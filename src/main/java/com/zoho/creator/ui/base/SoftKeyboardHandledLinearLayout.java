/*
 * Tracks whether the soft keyboard is open, and tells a SoftKeyboardVisibilityChangeListener only
 * when that state flips. Below API 30, or while newFlow is false, onMeasure infers visibility from
 * how much shorter the visible window frame is than the display. Otherwise the state changes only
 * through updateKeyboardShown, whose flag comes from its caller; isImeVisible offers a
 * window-inset check for that. Back presses seen before the IME go to an OnBackPressedListener,
 * and every pre-IME key also updates lastKeyIsHardware, which a later hide reports.
 */
package com.zoho.creator.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {
    public Context context;
    public final Rect visibleFrame;
    /**
     * Last known keyboard state. Both detection paths compare against it, so listeners fire only
     * on a change.
     */
    public boolean isKeyboardShown;
    public SoftKeyboardVisibilityChangeListener visibilityChangeListener;
    public OnBackPressedListener backPressedListener;
    /**
     * Selects inset-driven updates through updateKeyboardShown. It takes effect only on API 30 and
     * above, as isNewFlowActive checks.
     */
    public Boolean newFlow;
    /**
     * True after a back key and after each reported hide; false after any other key from a
     * non-virtual input device. updateKeyboardShown passes it as byBackKey.
     */
    public Boolean lastKeyIsHardware;

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = null;
        this.visibleFrame = new Rect();
        this.backPressedListener = null;
        this.newFlow = false;
        this.lastKeyIsHardware = true;
        this.context = context;
    }

    public final Boolean isNewFlowActive() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this.newFlow;
    }

    /**
     * Returns false when the view has no root insets yet, as before it is attached to a window.
     */
    public final Boolean isImeVisible() {
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(this);
        return windowInsets != null && windowInsets.isVisible(WindowInsetsCompat.Type.ime());
    }

    /**
     * Fires onKeyboardShown on a change from hidden to shown, and
     * onKeyboardVisibilityChanged(lastKeyIsHardware) on a change back. Repeating the current state
     * does nothing.
     */
    public final void updateKeyboardShown(Boolean shown) {
        if (shown.booleanValue()) {
            if (!this.isKeyboardShown) {
                setKeyboardShown(true);
                if (this.visibilityChangeListener != null) {
                    this.visibilityChangeListener.onKeyboardShown();
                }
            }
        } else if (this.isKeyboardShown) {
            setKeyboardShown(false);
            if (this.visibilityChangeListener != null) {
                this.visibilityChangeListener.onKeyboardVisibilityChanged(Boolean.valueOf(this.lastKeyIsHardware));
                // The reset happens only when a listener is set; without one, the flag keeps its
                // last value.
                this.lastKeyIsHardware = Boolean.valueOf(true);
            }
        }
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (this.backPressedListener != null) {
                    this.backPressedListener.onBackPressed();
                }

                // In the measure-based mode, a focused ZCCustomEditText forces the state to shown
                // first, so the block below always reports a hide by the back key. Without such
                // focus, it reports only if the keyboard was already marked shown.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.R) || (!this.newFlow)) {
                    if ((this.context instanceof ZCBaseActivity)) {
                        View focusedView = ((ZCBaseActivity) this.context).getCurrentFocus();
                        if ((focusedView instanceof ZCCustomEditText)) {
                            setKeyboardShown(true);
                        }
                    }
                    if (this.isKeyboardShown) {
                        setKeyboardShown(false);
                        if (this.visibilityChangeListener != null) {
                            this.visibilityChangeListener.onKeyboardVisibilityChanged(true);
                        }
                    }
                }

            }
        }

        // Runs for every key event, both down and up, before the IME sees it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.lastKeyIsHardware = true;
        } else if (event.getDevice() != null) {
            if (!event.getDevice().isVirtual()) {
                this.lastKeyIsHardware = false;
            }
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public boolean getKeyboardState() {
        return this.isKeyboardShown;
    }

    public Boolean getNewFlow() {
        return this.newFlow;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isNewFlowActive()) {
            getWindowVisibleDisplayFrame(this.visibleFrame);
            Rect rect = this.visibleFrame;
            // Example: on a 2400 px display with a 1500 px visible frame the gap is 900 px. At
            // density 2.75 the 200 dp threshold is 550 px, so the keyboard counts as shown.
            int heightDiff = getResources().getDisplayMetrics().heightPixels - (rect.bottom - rect.top);
            int threshold = ZCBaseUtil.dpToPxInt(this.context, 200);
            boolean keyboardVisible = heightDiff > threshold;

            if (keyboardVisible) {
                boolean wasShown = this.isKeyboardShown;
                if (!wasShown) {
                    setKeyboardShown(true);
                    SoftKeyboardVisibilityChangeListener listener = this.visibilityChangeListener;
                    if (listener != null) {
                        listener.onKeyboardShown();
                    }
                }
            } else {
                boolean wasShown = this.isKeyboardShown;
                if (wasShown) {
                    setKeyboardShown(false);
                    SoftKeyboardVisibilityChangeListener listener = this.visibilityChangeListener;
                    if (listener != null) {
                        listener.onKeyboardVisibilityChanged(false);
                    }
                }
            }
        }
        // State updates and listener calls happen before the layout measures itself, so listeners
        // run during the measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setKeyboardShown(boolean shown) {
        this.isKeyboardShown = shown;
    }

    public void setNewFlow(Boolean newFlow) {
        this.newFlow = newFlow;
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.backPressedListener = listener;
    }

    public void setOnSoftKeyboardVisibilityChangeListener(SoftKeyboardVisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    public static abstract interface OnBackPressedListener {
        public abstract void onBackPressed();
    }

    /**
     * byBackKey is false from onMeasure, true from a back press in dispatchKeyEventPreIme, and
     * lastKeyIsHardware from updateKeyboardShown.
     */
    public static abstract interface SoftKeyboardVisibilityChangeListener {
        public abstract void onKeyboardShown();

        public abstract void onKeyboardVisibilityChanged(boolean byBackKey);
    }
}
