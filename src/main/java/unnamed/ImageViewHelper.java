/*
 * Applies AppCompat-style image loading and tinting to a wrapped ImageView. loadFromAttributes
 * reads srcCompat, tint and tintMode from the view's attributes, and setImageResource swaps the
 * drawable by resource id; both pass drawables through DrawableFixes.fixDrawable. applyImageTint
 * tints the current drawable with the stored imageTint against the view's drawable state.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.R;

public final class ImageViewHelper {
    /**
     * Tint used by applyImageTint; while it is null the drawable is left untinted.
     */
    public RecordingTimer imageTint;
    public int resourceId = 0;
    public final ImageView imageView;

    public ImageViewHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    public final void applyImageTint() {
        ImageView imageView = this.imageView;
        Drawable drawable = imageView.getDrawable();
        // A view without a drawable is skipped.
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable);
        }
        if (drawable != null) {
            RecordingTimer recordingTimer = this.imageTint;
            if (recordingTimer != null) {
                DrawableTinter.tintDrawable(drawable, recordingTimer, imageView.getDrawableState());
            }
        }
    }

    public final void loadFromAttributes(AttributeSet attributeSet, int defStyleAttr) {
        ImageView imageView = this.imageView;
        // The styled attributes are recycled in the finally block below, even when reading throws.
        StyledAttributes styledAttributes = StyledAttributes.obtain(defStyleAttr, 0, imageView.getContext(), attributeSet, R.styleable.AppCompatImageView);
        TypedArray typedArray = (TypedArray) styledAttributes.typedArray;
        ViewAttributeHelper.saveAttributeData(imageView, imageView.getContext(), R.styleable.AppCompatImageView, attributeSet, (TypedArray) styledAttributes.typedArray, defStyleAttr);
        try {
            Drawable drawable = imageView.getDrawable();
            // srcCompat is used only when the view has no drawable yet, so a drawable already set
            // on the view wins; an absent attribute gives -1 and is skipped.
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(R.styleable.AppCompatImageView_srcCompat, -1);
                if (resourceId != -1 && (drawable = DrawableLoader.loadDrawable(imageView.getContext(), resourceId)) != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tint)) {
                imageView.setImageTintList(styledAttributes.getColorStateList(R.styleable.AppCompatImageView_tint));
            }
            if (typedArray.hasValue(R.styleable.AppCompatImageView_tintMode)) {
                // The raw tintMode integer, -1 when absent, is converted by parseTintMode with a
                // null fallback.
                imageView.setImageTintMode(DrawableFixes.parseTintMode(typedArray.getInt(R.styleable.AppCompatImageView_tintMode, -1), null));
            }
        } finally {
            styledAttributes.recycle();
        }
    }

    public final void setImageResource(int resId) {
        ImageView imageView = this.imageView;
        // Resource id 0 clears the image; a failed load also leaves the view with a null drawable.
        if (resId != 0) {
            Drawable drawable = DrawableLoader.loadDrawable(imageView.getContext(), resId);
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable);
            }
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageDrawable(null);
        }
        // The stored tint is reapplied because the newly loaded drawable does not carry it.
        applyImageTint();
    }
}
