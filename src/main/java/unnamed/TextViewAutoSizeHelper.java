/*
 * Static helpers that pass straight through to TextView's uniform auto-size, step granularity and
 * font variation settings methods. Those platform methods need API level 26 or later, so callers
 * must check the level first.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewAutoSizeHelper {
    public static void setAutoSizeUniformWithConfiguration(TextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize, int stepGranularity, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize, stepGranularity, unit);
    }

    public static void setAutoSizeUniformWithPresetSizes(TextView textView, int[] presetSizes, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, unit);
    }

    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static boolean setFontVariationSettings(TextView textView, String fontVariationSettings) {
        // Returns the platform's result, which is false when the settings were not applied.
        return textView.setFontVariationSettings(fontVariationSettings);
    }
}
