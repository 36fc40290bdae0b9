/*
 * A base insets implementation that reports empty insets and ignores every setter. Gesture,
 * mandatory-gesture and tappable-element insets fall back to the system window insets. A static
 * IMPL is chosen by SDK level when the class loads, then built and reduced to its consumed insets;
 * inset returns that shared value.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsCompat2 {
   public static final WindowInsetsState IMPL;
   public final WindowInsetsState impl;

   static {
      int sdkInt = Build.VERSION.SDK_INT;
      // The first matching threshold wins, checked in the order 36, 35, 34, 31, 30, 29, with
      // Impl20 as the fallback. For example, SDK 33 picks FeatureBase.
      IMPL = (sdkInt >= 36 ? new Impl36()
            : sdkInt >= 35 ? new Impl35()
            : sdkInt >= 34 ? new Impl34() : sdkInt >= 31 ? new FeatureBase() : sdkInt >= 30 ? new WindowInsetsApplier() : sdkInt >= 29 ? new WindowInsetsCompatBuilder() : new Impl20()).build().impl
            .getInsetsCompat().impl.getRootInsetsCompat().impl.getConsumedInsetsCompat();
   }

   public WindowInsetsCompat2(WindowInsetsState impl) {
      this.impl = impl;
   }

   /**
    * Every setter in this base is a no-op, so calling one leaves the reported insets unchanged.
    */
   public void setOverriddenInsets(Insets2[] insets) {
   }

   public void setDisplayCutoutRects(Rect[][] rects) {
   }

   public void setRoundedCornerRects(Rect[][] rects) {
   }

   public void setSystemGestureInsets(Insets2 insets) {
   }

   public void setDisplayCutout(DisplayCutoutInfo displayCutout) {
   }

   public void setVisibilityFlags(int flags) {
   }

   public WindowInsetsState getInsetsCompat() {
      return this.impl;
   }

   public void setRootInsetsCompat(WindowInsetsState rootInsets) {
   }

   public WindowInsetsState getRootInsetsCompat() {
      return this.impl;
   }

   public void setStableInsets(Insets2 insets) {
   }

   public WindowInsetsState getConsumedInsetsCompat() {
      return this.impl;
   }

   public void attachToView(View view) {
   }

   public void detachFromView(View view) {
   }

   public void consume() {
   }

   public void onConsumed(WindowInsetsState insets) {
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WindowInsetsCompat2)) {
         return false;
      }
      WindowInsetsCompat2 that = (WindowInsetsCompat2) other;
      // Values are compared through the getters, so a subclass that overrides any of them also
      // changes equality.
      return this.isConsumed() == that.isConsumed() && this.isRound() == that.isRound()
            && Objects.equals(this.getSystemWindowInsets(), that.getSystemWindowInsets())
            && Objects.equals(this.getStableInsets(), that.getStableInsets())
            && Objects.equals(this.getDisplayCutout(), that.getDisplayCutout());
   }

   public List<Rect> getBoundingRects(int type) {
      return Collections.EMPTY_LIST;
   }

   public List<Rect> getCutoutBoundingRects(int type) {
      return Collections.EMPTY_LIST;
   }

   public DisplayCutoutHolder getDisplayCutout() {
      return null;
   }

   public Insets2 getInsets(int type) {
      return Insets2.EMPTY;
   }

   /**
    * Defaults to the system window insets, which are empty in this base.
    */
   public Insets2 getMandatorySystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets2 getMaxInsets(int type) {
      // A type with bit 8 set makes the query fail: the error is logged and null is returned. Any
      // other type gives empty insets.
      if ((type & 8) != 0) {
         Logger4.illegalArgument("Unable to query the maximum insets for IME");
         return null;
      } else {
         return Insets2.EMPTY;
      }
   }

   public Insets2 getStableInsets() {
      return Insets2.EMPTY;
   }

   public Insets2 getSystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets2 getSystemWindowInsets() {
      return Insets2.EMPTY;
   }

   public Insets2 getTappableElementInsets() {
      return this.getSystemWindowInsets();
   }

   @Override
   public int hashCode() {
      // Hashes the same five values that equals compares, keeping the two consistent.
      return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getStableInsets(), this.getDisplayCutout());
   }

   public WindowInsetsState inset(int left, int top, int right, int bottom) {
      // Ignores the four amounts and returns the shared static IMPL.
      return IMPL;
   }

   public boolean isConsumed() {
      return false;
   }

   public boolean isRound() {
      return false;
   }

   public boolean isVisible(int type) {
      return true;
   }
}
