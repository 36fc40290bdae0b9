/*
 * Holds an immutable set of camera feature options (mode, bit depth, video capture, stabilization,
 * Ultra HDR, high speed, two feature-combination flags, a target frame-rate range and a strict-fps
 * flag) and gives it value semantics. copyWith$default builds a new instance that can differ only
 * in the feature-combination query flag and, depending on a bit mask, the frame-rate range.
 * equals, hashCode and toString each cover all ten fields in constructor order, so two instances
 * built from the same values compare equal and hash alike.
 */
package unnamed;

import android.util.Range;

public final class CameraFeatureSettings {
   public final int cameraMode;
   public final int requiredMaxBitDepth;
   public final boolean hasVideoCapture;
   /**
    * Compared by reference in equals and hashed through its own hashCode, so it must be non-null
    * wherever instances are hashed.
    */
   public final CaptureMode videoStabilization;
   public final boolean ultraHdrOn;
   public final boolean highSpeedOn;
   public final boolean featureComboInvocation;
   public final boolean requiresFeatureCombo;
   /**
    * equals compares this through MediaUtils2.areEqual, but hashCode calls
    * targetFpsRange.hashCode() directly, so instances used as hash keys need a non-null range.
    */
   public final Range targetFpsRange;
   public final boolean strictFpsRequired;

   public CameraFeatureSettings(int cameraMode, int requiredMaxBitDepth, boolean hasVideoCapture, CaptureMode videoStabilization, boolean ultraHdrOn, boolean highSpeedOn, boolean featureComboInvocation, boolean requiresFeatureCombo, Range targetFpsRange, boolean strictFpsRequired) {
      this.cameraMode = cameraMode;
      this.requiredMaxBitDepth = requiredMaxBitDepth;
      this.hasVideoCapture = hasVideoCapture;
      this.videoStabilization = videoStabilization;
      this.ultraHdrOn = ultraHdrOn;
      this.highSpeedOn = highSpeedOn;
      this.featureComboInvocation = featureComboInvocation;
      this.requiresFeatureCombo = requiresFeatureCombo;
      this.targetFpsRange = targetFpsRange;
      this.strictFpsRequired = strictFpsRequired;
   }

   /**
    * Every field is copied from settings except two: requiresFeatureCombo always comes from the
    * argument, and the range comes from the argument unless bit 256 of mask is set. Example: mask
    * 256 with requiresFeatureCombo true gives a copy that keeps the old range and has the flag
    * true, while mask 0 replaces both values.
    */
   public static CameraFeatureSettings copyWith$default(CameraFeatureSettings settings, boolean requiresFeatureCombo, Range targetFpsRange, int mask) {
      int cameraMode = settings.cameraMode;
      int requiredMaxBitDepth = settings.requiredMaxBitDepth;
      boolean hasVideoCapture = settings.hasVideoCapture;
      CaptureMode videoStabilization = settings.videoStabilization;
      boolean ultraHdrOn = settings.ultraHdrOn;
      boolean highSpeedOn = settings.highSpeedOn;
      boolean featureComboInvocation = settings.featureComboInvocation;
      Range range;
      // A set bit 256 means the range argument was not supplied, so the original range is kept.
      if ((mask & 256) != 0) {
         range = settings.targetFpsRange;
      } else {
         range = targetFpsRange;
      }

      boolean strictFpsRequired = settings.strictFpsRequired;
      return new CameraFeatureSettings(cameraMode, requiredMaxBitDepth, hasVideoCapture, videoStabilization, ultraHdrOn, highSpeedOn, featureComboInvocation, requiresFeatureCombo, range, strictFpsRequired);
   }

   @Override
   public final boolean equals(Object other) {
      // Identity returns true at once; a null or non-CameraFeatureSettings argument fails the
      // instanceof test and falls through to false.
      if (this != other) {
         if (other instanceof CameraFeatureSettings) {
            CameraFeatureSettings settings = (CameraFeatureSettings)other;
            // Only the range goes through MediaUtils2.areEqual; every other field, including
            // videoStabilization, is compared with ==.
            if (this.cameraMode == settings.cameraMode && this.requiredMaxBitDepth == settings.requiredMaxBitDepth && this.hasVideoCapture == settings.hasVideoCapture && this.videoStabilization == settings.videoStabilization && this.ultraHdrOn == settings.ultraHdrOn && this.highSpeedOn == settings.highSpeedOn && this.featureComboInvocation == settings.featureComboInvocation && this.requiresFeatureCombo == settings.requiresFeatureCombo && MediaUtils2.areEqual(this.targetFpsRange, settings.targetFpsRange) && this.strictFpsRequired == settings.strictFpsRequired) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // The hash is built as a chain with 31 as the multiplier, folding the fields in the same
      // order as the constructor, so reordering the steps changes every resulting hash.
      int hash = Integer.hashCode(this.cameraMode) * 31;
      int withCapture = ViewAndMathUtils.hashMixBoolean(HashUtils.mixInt(this.requiredMaxBitDepth, hash, 31), 31, this.hasVideoCapture);
      int withFlags = ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean(ViewAndMathUtils.hashMixBoolean((this.videoStabilization.hashCode() + withCapture) * 31, 31, this.ultraHdrOn), 31, this.highSpeedOn), 31, this.featureComboInvocation), 31, this.requiresFeatureCombo);
      int withRange = (this.targetFpsRange.hashCode() + withFlags) * 31;
      // The last field is added without a further multiply by 31.
      return Boolean.hashCode(this.strictFpsRequired) + withRange;
   }

   @Override
   public final String toString() {
      // The printed labels differ from the field names (FeatureSettings, isUltraHdrOn,
      // requiresFeatureComboQuery and so on), and the output is closed with ')'.
      StringBuilder builder = new StringBuilder("FeatureSettings(cameraMode=");
      builder.append(this.cameraMode);
      builder.append(", requiredMaxBitDepth=");
      builder.append(this.requiredMaxBitDepth);
      builder.append(", hasVideoCapture=");
      builder.append(this.hasVideoCapture);
      builder.append(", videoStabilization=");
      builder.append(this.videoStabilization);
      builder.append(", isUltraHdrOn=");
      builder.append(this.ultraHdrOn);
      builder.append(", isHighSpeedOn=");
      builder.append(this.highSpeedOn);
      builder.append(", isFeatureComboInvocation=");
      builder.append(this.featureComboInvocation);
      builder.append(", requiresFeatureComboQuery=");
      builder.append(this.requiresFeatureCombo);
      builder.append(", targetFpsRange=");
      builder.append(this.targetFpsRange);
      builder.append(", isStrictFpsRequired=");
      return ViewAndMathUtils.appendBooleanAndChar(builder, this.strictFpsRequired, ')');
   }
}
