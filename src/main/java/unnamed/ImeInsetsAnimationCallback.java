/*
 * Keeps an InsetsHost in step with IME inset animations. onPrepare sets animating and
 * deferredDispatch, and onStart clears animating. While deferredDispatch stays set,
 * onApplyWindowInsets only refreshes topInsets and stores lastInsets, leaving per-frame updates to
 * onProgress. onEnd, or run() when posted on API 30, pushes the stored insets into bottomInsets
 * and updateInsets and then clears the state. Insets come back as wdh.b when the host consumes
 * them and pass on unchanged otherwise.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.List;

public final class ImeInsetsAnimationCallback extends ValueReader
        implements Runnable, ViewInsetsListener, View.OnAttachStateChangeListener {
    public boolean deferredDispatch;
    public final InsetsHost insetsHost;
    public boolean animating;
    public wdh lastInsets;

    public ImeInsetsAnimationCallback(InsetsHost insetsHost) {
        super(!insetsHost.consumes ? 1 : 0);
        this.insetsHost = insetsHost;
    }

    @Override
    public final wdh onApplyWindowInsets(View view, wdh insets) {
        lastInsets = insets;
        boolean wasAnimating = this.animating;
        InsetsHost delegate = this.insetsHost;
        delegate.topInsets.update(InsetsConverter.convert(insets.a.i(8)));
        // animating is true only between onPrepare and onStart, and insets that arrive in that
        // window stay in lastInsets for the posted run() to apply.
        if (wasAnimating) {
            // Android 11 may not deliver the final animation callback, so dispatch again after layout
            if (Build.VERSION.SDK_INT == 30) {
                view.post(this);
            }
        } else if (!deferredDispatch) {
            delegate.bottomInsets.update(InsetsConverter.convert(insets.a.i(8)));
            InsetsHost.updateInsets(delegate, insets);
        }
        return delegate.consumes ? wdh.b : insets;
    }

    @Override
    public final void onEnd(AnimationInfo info) {
        animating = false;
        deferredDispatch = false;
        wdh insets = lastInsets;
        ControlsProviderAdapter animation = info.timing;
        // A zero-length animation or missing stored insets leaves the host untouched, but
        // lastInsets is still cleared below.
        if (animation.getDurationMillis() > 0L && insets != null) {
            InsetsHost delegate = this.insetsHost;
            delegate.bottomInsets.update(InsetsConverter.convert(insets.a.i(8)));
            delegate.topInsets.update(InsetsConverter.convert(insets.a.i(8)));
            InsetsHost.updateInsets(delegate, insets);
        }
        lastInsets = null;
    }

    @Override
    public final void onPrepare(AnimationInfo info) {
        animating = true;
        deferredDispatch = true;
    }

    @Override
    public final wdh onProgress(wdh insets, List list) {
        InsetsHost delegate = this.insetsHost;
        InsetsHost.updateInsets(delegate, insets);
        return delegate.consumes ? wdh.b : insets;
    }

    @Override
    public final TaggedHolder onStart(AnimationInfo info, TaggedHolder bounds) {
        animating = false;
        return bounds;
    }

    @Override
    public final void run() {
        // Acts only when onStart has not cleared animating since onPrepare; in every other case
        // onEnd applies the final insets.
        if (animating) {
            animating = false;
            deferredDispatch = false;
            wdh insets = lastInsets;
            if (insets != null) {
                InsetsHost delegate = this.insetsHost;
                delegate.bottomInsets.update(InsetsConverter.convert(insets.a.i(8)));
                InsetsHost.updateInsets(delegate, insets);
                lastInsets = null;
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Requests a fresh inset pass so the host gets current values as soon as the view is
        // attached.
        view.requestApplyInsets();
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
