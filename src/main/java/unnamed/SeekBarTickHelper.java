/*
 * Adds tick marks to an AppCompatSeekBar. loadStyleAttributes reads the thumb, the tick-mark
 * drawable, the tick tint and the tint mode from the seek bar's styled attributes, and installs
 * the drawable. applyTickMarkTint applies only the tint settings that were set, and the two has
 * flags record which tint attributes were present. drawTicks paints the drawable at evenly spaced
 * points across the padded width.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarTickHelper extends DialogHelper {
   public boolean hasTickTint;
   public boolean hasTickTintMode;
   public Drawable tickDrawable;
   public ColorStateList tickTintList = null;
   public PorterDuff.Mode tickTintMode = null;
   public final AppCompatSeekBar seekBar;

   public SeekBarTickHelper(AppCompatSeekBar seekBar) {
      super(seekBar);
      this.hasTickTint = false;
      this.hasTickTintMode = false;
      this.seekBar = seekBar;
   }

   @Override
   public final void loadStyleAttributes(AttributeSet attrs, int defStyleAttr) {
      super.loadStyleAttributes(attrs, defStyleAttr);
      AppCompatSeekBar seekBar = this.seekBar;
      TintedAttributes attributes = TintedAttributes.obtain(defStyleAttr, 0, seekBar.getContext(), attrs, R.styleable.AppCompatSeekBar);
      TypedArray typedArray = (TypedArray)attributes.wrapped;
      ViewAttrCompat.saveAttributeData(seekBar, seekBar.getContext(), R.styleable.AppCompatSeekBar, attrs, (TypedArray)attributes.wrapped, defStyleAttr);
      // The thumb is replaced only when the attribute resolves to a drawable.
      Drawable drawable = attributes.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
      if (drawable != null) {
         seekBar.setThumb(drawable);
      }

      drawable = attributes.getDrawable(R.styleable.AppCompatSeekBar_tickMark);
      Drawable previous = this.tickDrawable;
      // Detaching the old drawable stops it from invalidating the seek bar after it is replaced.
      if (previous != null) {
         previous.setCallback(null);
      }

      this.tickDrawable = drawable;
      if (drawable != null) {
         drawable.setCallback(seekBar);
         drawable.setLayoutDirection(seekBar.getLayoutDirection());
         if (drawable.isStateful()) {
            drawable.setState(seekBar.getDrawableState());
         }

         // Runs with whatever flags earlier calls left; the call after the tint attributes are
         // read applies this call's values again.
         this.applyTickMarkTint();
      }

      seekBar.invalidate();
      if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
         // Reads the raw mode int, -1 if absent, and parses it together with the current mode.
         this.tickTintMode = TintModeUtils.parseTintMode(typedArray.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), this.tickTintMode);
         this.hasTickTintMode = true;
      }

      if (typedArray.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
         this.tickTintList = attributes.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
         this.hasTickTint = true;
      }

      // The tint values are already copied into fields, so the attributes can be recycled before
      // tinting.
      attributes.recycle();
      this.applyTickMarkTint();
   }

   public final void applyTickMarkTint() {
      Drawable drawable = this.tickDrawable;
      if (drawable != null && (this.hasTickTint || this.hasTickTintMode)) {
         // mutate keeps the tint from spreading to other drawables that share this one's constant
         // state.
         drawable = drawable.mutate();
         this.tickDrawable = drawable;
         if (this.hasTickTint) {
            drawable.setTintList(this.tickTintList);
         }

         if (this.hasTickTintMode) {
            this.tickDrawable.setTintMode(this.tickTintMode);
         }

         if (this.tickDrawable.isStateful()) {
            this.tickDrawable.setState(this.seekBar.getDrawableState());
         }
      }

   }

   public final void drawTicks(Canvas canvas) {
      if (this.tickDrawable != null) {
         AppCompatSeekBar seekBar = this.seekBar;
         int max = seekBar.getMax();
         // At least two intervals are needed; a max of 0 or 1 draws no ticks.
         if (max > 1) {
            int intrinsicWidth = this.tickDrawable.getIntrinsicWidth();
            int intrinsicHeight = this.tickDrawable.getIntrinsicHeight();
            int halfWidth;
            // A negative intrinsic size, such as -1 for none, falls back to a 2-pixel box.
            if (intrinsicWidth >= 0) {
               halfWidth = intrinsicWidth / 2;
            } else {
               halfWidth = 1;
            }

            int halfHeight;
            if (intrinsicHeight >= 0) {
               halfHeight = intrinsicHeight / 2;
            } else {
               halfHeight = 1;
            }

            this.tickDrawable.setBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
            // Example: width 220 with 10 padding on each side and max 4 gives spacing 50, so five
            // ticks sit at 0, 50, 100, 150 and 200 from the left padding.
            float spacing = (float)(seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / (float)max;
            int saveCount = canvas.save();
            // The bounds are centred on the origin, so moving the origin to the left padding and
            // the vertical centre centres each tick on its position.
            canvas.translate((float)seekBar.getPaddingLeft(), (float)(seekBar.getHeight() / 2));
            int tick = 0;

            while(tick <= max) {
               this.tickDrawable.draw(canvas);
               canvas.translate(spacing, 0.0F);
               ++tick;
            }

            canvas.restoreToCount(saveCount);
         }
      }

   }
}
