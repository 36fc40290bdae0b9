/*
 * Works out an ImageView's content size, its width and height minus padding. getSize tries the
 * layout params first and the current drawn size second, and returns null if either side is
 * unresolved. resolveSize returns that size at once when it is known. Otherwise it suspends on a
 * cancellable continuation that is handed to a pre-draw listener on the view's tree observer, with
 * a cancellation handler given the same observer and listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class n1d implements iqe {

    public final View view;

    public n1d(ImageView imageView) {
        this.view = imageView;
    }

    /**
     * Example with padding 16: a layout size of 100 gives x15(84). MATCH_PARENT (-1) gives -17, so
     * the drawn size is used instead, and 200 gives x15(184). A drawn size of 0, as before layout,
     * gives null.
     */
    public static DragCallback getDimensionConstraint(int layoutDim, int rawDim, int paddingDim) {
        int paddedDim;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutDim == -2) {
            return DimensionDefaults.UNDEFINED;
        }
        paddedDim = layoutDim - paddingDim;
        if (paddedDim > 0) {
            return new x15(paddedDim);
        }
        paddedDim = rawDim - paddingDim;
        if (paddedDim > 0) {
            return new x15(paddedDim);
        }
        return null;
    }

    public Size2 getSize() {
        Object obj;
        View view = this.view;

        // A view with no LayoutParams is treated like layout size -1, so only its drawn size
        // counts.
        int width = -1;
        if (view.getLayoutParams() != null) {
            width = view.getLayoutParams().width;
        }
        int actualWidth = view.getWidth();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        DragCallback sizeWidth = getDimensionConstraint(width, actualWidth, paddingRight + paddingLeft);
        // A null width returns at once, without reading the height.
        if (sizeWidth == null) {
            return null;
        } else {
            width = -1;
            if (view.getLayoutParams() != null) {
                width = view.getLayoutParams().height;
            }
            int actualHeight = view.getHeight();
            int paddingTop = view.getPaddingTop();
            int paddingBottom = view.getPaddingBottom();
            DragCallback sizeHeight = getDimensionConstraint(width, actualHeight, paddingBottom + paddingTop);
            if (sizeHeight == null) {
                return null;
            } else {
                obj = new Size2(sizeWidth, sizeHeight);
                return (Size2) obj;
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof n1d) {
            n1d other = (n1d) obj;
            return EqualityUtils.areEqual(this.view, other.view);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the constant hash of true, so the value varies only with the view, as equals does.
        return Boolean.hashCode(true) + (this.view.hashCode() * 31);
    }

    // suspends until a pre-draw pass makes the view's size known
    @Override
    public Object resolveSize(ContinuationFrame continuation) {
        Size2 size = getSize();
        if (size != null) {
            return size;
        }
        Continuation3 cancellable = new Continuation3(1, ViewMetadataBuilder.intercept(continuation));
        // Set up before anything can resume or cancel the continuation.
        cancellable.initCancellability();
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        PreDrawSizeListener listener = new PreDrawSizeListener(this, viewTreeObserver, cancellable);
        viewTreeObserver.addOnPreDrawListener(listener);
        // On cancellation the remover gets the same observer and listener that were added above.
        cancellable.invokeOnCancellation(new PreDrawListenerRemover(this, viewTreeObserver, listener, 3));
        return cancellable.getResult();
    }
}
